/*
 * An Eclipse update-manager install handler for a feature. initialize keeps the feature's plugin
 * entries, and after a successful install, installCompleted passes each entry's versioned
 * identifier string to IA.registerInstalledProfiles. unconfigureInitiated only writes two debug
 * lines.
 */
package com.ibm.xde.mda.custominstall;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.update.core.BaseInstallHandler;
import org.eclipse.update.core.IFeature;
import org.eclipse.update.core.IInstallHandlerEntry;
import org.eclipse.update.core.IPluginEntry;
import org.eclipse.update.core.InstallMonitor;

public class TransformationCustomInstall extends BaseInstallHandler {

	
	private IFeature _feature = null;
	private String _featureName = "";
	/**
	 * Starts empty, so installCompleted loops zero times when initialize has not run.
	 */
	private IPluginEntry[] _plugins = new IPluginEntry[0];
	
	
	public void initialize(	int type, IFeature feature, IInstallHandlerEntry installHandler, InstallMonitor monitor) throws  CoreException		
	{
		super.initialize(type, feature, installHandler, monitor);
		_feature = feature;		
		// Cached here because installCompleted, called later by the update manager, reads this
		// list.
		_plugins = feature.getPluginEntries();
		_featureName = _feature.getVersionedIdentifier().toString();
		InstallAssistant.DebugOut("!!! Transformation Custom Install :'" + _featureName + "'" );					
	}
	
	/**
	 * Nothing is registered unless the install succeeded. An exception stops the remaining plugins
	 * but is never passed to the update manager.
	 */
	public void installCompleted(boolean success) throws CoreException
	{
		if (!success)
			return;
		try {
			
			InstallAssistant.DebugOut("!!! install Completed doing attempting post install work to :'" + _featureName + "'" );
			InstallAssistant IA = new InstallAssistant();
			String pluginName = "";			
			for(int i = 0; i < _plugins.length; i++)
			{										
				// The identifier string, which includes the version, is the name that
				// registerInstalledProfiles receives.
				pluginName = _plugins[i].getVersionedIdentifier().toString();				
				IA.registerInstalledProfiles(pluginName);
			}
			
    	} catch (Exception e) {
    		
    	}		
	}
	
	
	public void unconfigureInitiated()	throws CoreException
	{
		try {			
		   			
			InstallAssistant.DebugOut("!!!! RUNTIME UNCONFIGURE INITIATED on plugin: '" + _featureName + "'" );						
			InstallAssistant.DebugOut("!!!! RUNTIME UNCONFIGURE Completed on plugin: '" + _featureName + "'" );						
			
		} 
		catch (Exception E) 
		{
			E.printStackTrace();
		}		
	}
	
	

	public static void main(String[] args) 
    {
    	try {    		
	        // The handler is built without initialize, so _plugins is empty and installCompleted
	        // registers nothing; only its debug line runs.
	        TransformationCustomInstall TIH = new TransformationCustomInstall();	        
	        TIH.installCompleted(true);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	
    	
    }
	
	
	
}
