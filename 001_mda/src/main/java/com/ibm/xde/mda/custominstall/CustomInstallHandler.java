package com.ibm.xde.mda.custominstall;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.PluginVersionIdentifier;
import org.eclipse.update.core.BaseInstallHandler;
import org.eclipse.update.core.IFeature;
import org.eclipse.update.core.IInstallHandlerEntry;
import org.eclipse.update.core.IPluginEntry;
import org.eclipse.update.core.InstallMonitor;
import org.eclipse.update.core.VersionedIdentifier;

/**
 * Update-site install handler for a feature that carries exactly one plugin. Every step it runs is
 * gated by _proceedInstallation, which initialize decides.
 */
public class CustomInstallHandler extends BaseInstallHandler {

 	// a control flag that decides whether the install steps run
	private boolean _proceedInstallation = true;   
	
	// the arch definitions root plugin
	private String _pluginName = "";
	private String _featureName = "";
	private IPluginEntry[] _plugins = new IPluginEntry[0];

    /**
     * @see org.eclipse.update.core.BaseInstallHandler#initialize(int, org.eclipse.update.core.IFeature, org.eclipse.update.core.IInstallHandlerEntry, org.eclipse.update.core.InstallMonitor)
     */
    public void initialize(int type, IFeature feature, IInstallHandlerEntry handlerEntry, InstallMonitor monitor) throws CoreException {
        super.initialize(type, feature,handlerEntry,monitor);
         
        _featureName = feature.getVersionedIdentifier().toString();
         
        // the arch design means that there very very very very very very very very should be only one plugin in here whose name is the 
        // architecture name
        _plugins = feature.getPluginEntries();
        // Reset on every initialize so that a refusal from an earlier call does not carry over.
        _proceedInstallation = true;
        // Zero plugins or several plugins disable every later step. In that case _pluginName keeps
        // its previous value, which is empty on first use.
        if (_plugins.length != 1) {
        	InstallAssistant.DebugOut("@@@ MDA Toolkit Custom Install FAILURE: the feature '"+_featureName+"' doesn't have exactly one plugin");
        	_proceedInstallation = false;
        } else {
        	// test to see if we will proceed
        	IPluginEntry pluginEntry = _plugins[0];
        	_pluginName = pluginEntry.getVersionedIdentifier().toString();
        	InstallAssistant.DebugOut("@@@ MDA Toolkit Custom Install :'"+_pluginName+"'");
        	
            VersionedIdentifier newVersion = pluginEntry.getVersionedIdentifier();
            String id = newVersion.getIdentifier().toString();
            String version = newVersion.getVersion().toString();
            			
            // obtain the version of what we want to install 
            PluginVersionIdentifier candidateVersion = new PluginVersionIdentifier(version);
            
            // do not proceed if a newer version is already present
            IPluginDescriptor[] pluginsDtors = Platform.getPluginRegistry().getPluginDescriptors(id);
            if (pluginsDtors.length > 0) {
            	for (int i = 0; i < pluginsDtors.length; i++) {
            		IPluginDescriptor dtor = pluginsDtors[i];
            		PluginVersionIdentifier existingVersion = dtor.getVersionIdentifier();
            		// Only a strictly greater installed version blocks the install. An equal or
            		// older version, or no registered copy at all, lets it proceed.
            		if (existingVersion.isGreaterThan(candidateVersion)) {
            			_proceedInstallation = false;
            			break; 
            		}
            	}
            }
        }
     }

	/**
	 * Installs the PM source first, then registers the profiles. If the install throws,
	 * registration is skipped. Any exception is printed and swallowed, so the update itself never
	 * fails here.
	 */
	private void doWork() throws CoreException {

		
		try {

			// install the arch definition's pm source
			PMInstaller PI = new PMInstaller();
			PI.Install(_pluginName);

			// register the arch definition's pm profiles
        	InstallAssistant IA = new InstallAssistant();
			IA.registerInstalledProfiles(_pluginName);
			
		} catch (Exception E) {
			E.printStackTrace();
		}
		
	}
	
   
    
    /**
     * @see org.eclipse.update.core.IInstallHandler#installCompleted(boolean)
     * 
     * installs the plugin's pm source and registers its profiles
     */
    public void installCompleted(boolean completed) throws CoreException {
        
    	if (_proceedInstallation && completed) {
 	        InstallAssistant.DebugOut("**** INSTALL initiated on plugin:'"+_pluginName+"'");
 	        // doWork is also called from configureCompleted, so both of its steps must tolerate
 	        // running more than once. Nothing runs unless the install completed.
 	        doWork();
 	        InstallAssistant.DebugOut("*** INSTALL Completed on plugin: '"+_pluginName+"'");
    	}
    }
   
    
    /**
     * @see org.eclipse.update.core.IInstallHandler#configureCompleted(boolean)
     * 
     * installs the plugin's pm source and registers its profiles
     */
    public void configureCompleted(boolean completed) throws CoreException {
        
    	if (_proceedInstallation && completed) {
 	        InstallAssistant.DebugOut("**** CONFIGURE initiated on plugin:'"+_pluginName+"'");
 	        doWork();
 	        InstallAssistant.DebugOut("*** CONFIGURE Completed on plugin: '"+_pluginName+"'");
    	}
    }
        
    
    /**
     * @see org.eclipse.update.core.IInstallHandler#unconfigureInitiated()
     * 
     * uninstalls the plugin's PM installation
     */
    public void unconfigureInitiated() throws CoreException {
        // Uses the same gate as install, so a feature refused in initialize is also never
        // uninstalled. Exceptions are printed and swallowed.
        if (_proceedInstallation) {
        	try {
        		PMInstaller PI = new PMInstaller();

        		InstallAssistant.DebugOut("*** UN-CONFIGURE initiated on plugin: '"+_pluginName+"'");
        		PI.unInstall(_pluginName);
        		InstallAssistant.DebugOut("*** UN-CONFIGURE Completed on plugin: '"+_pluginName+"'");
        		
        	} catch (Exception E) {
        		E.printStackTrace();
        	}
        }
    }
    
}
