/*
 * Finds the configured update sites and the feature or plugin folders inside them, all as
 * Windows-style path strings. getLocalSites reads the platform configuration and resolves each
 * site URL to a local file path. It drops one trailing slash and turns forward slashes into
 * backslashes. findFeatureFolderFor and findPluginFolderFor call it again on every use. For each
 * site they build a candidate folder path and keep it only if it exists, is readable and is a
 * directory. Problems are logged through InstallAssistant.DebugOut rather than thrown, so callers
 * get an array that may be empty.
 */
package com.ibm.xde.mda.custominstall;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;

import org.eclipse.core.boot.BootLoader;
import org.eclipse.core.boot.IPlatformConfiguration;
import org.eclipse.core.runtime.Platform;

/**
 * helpers for locating the local update sites and the feature and plugin
 * folders inside them
 */
public class InstallUpdateUtils
{
	private static InstallAssistant gAssistant = null;

	protected InstallUpdateUtils() {}  // no creation is allowed
	
	
	/**
	 *  getLocalSites()  --  RETURNS the configured local site folders (as Win32 path strings)
	 */
	public static String[] getLocalSites()
	{
		ArrayList list = new ArrayList();
		String method = "InstallUpdateUtils.getLocalSites(): ";
		InstallAssistant.DebugOut(method+" calling out to SiteManager for site info ");
		// Returned when the configuration or its site list is null, so callers get an empty array
		// instead of null.
		String[] errorResult = new String[0];

		try 
		{
			IPlatformConfiguration platformConfig = BootLoader.getCurrentPlatformConfiguration();
			if (platformConfig == null) {
				InstallAssistant.DebugOut(method+"platformConfig is NULL");
				return errorResult;
			}

			IPlatformConfiguration.ISiteEntry[] newSiteEntries = platformConfig.getConfiguredSites();
			if (newSiteEntries == null)  {
				InstallAssistant.DebugOut(method+"newSiteEntries is NULL");
				return errorResult;
			}

			// Sites that are null or have no URL are skipped, so the result can hold fewer entries
			// than there are configured sites.
			for (int i =0; i < newSiteEntries.length; i++) { 
				IPlatformConfiguration.ISiteEntry configuredSite = newSiteEntries[i];
				if (configuredSite == null) {
					InstallAssistant.DebugOut(method+"configuredSite["+i+"] is NULL");
					continue;
				}
				
				URL url1 = configuredSite.getURL();
				if (url1 == null) {
					InstallAssistant.DebugOut(method+"configuredSite["+i+"] has NULL URL");
					continue;
				}
				// resolve the platform URL to a local one
				URL url2 = Platform.resolve(url1);
				// For example, a file part of "/D:/sites/a/" becomes "/D:/sites/a" and then
				// "\D:\sites\a".
				String address = url2.getFile();
				if (address.lastIndexOf("/") == (address.length() - 1)) {
					// remove the trailing /
					address = address.substring(0, (address.length()-1));
				}
				// convert UNIX separators to Win32 ones
				String win32address = address.replace('/','\\');
				list.add(win32address);
			}
		}
		catch (Exception e) 
		{
			// An exception ends the loop, but the sites gathered before it are still returned.
			InstallAssistant.DebugOut(method+"unexpected exception "+e.getMessage());
			e.printStackTrace();
		}
			
		String[] result = new String[list.size()];
		// Passing a sized String[] makes toArray return a String[] rather than an Object[].
		result = (String[])list.toArray(result);
		return result;
	}
	

	/**
	 *  findFeatureFolderFor(String featureID) --  RETURNS the readable feature folders
	 *  found for the feature in the local sites
	 */
	public static String[] findFeatureFolderFor(String featureID)
	{
		String method = "InstallUpdateUtils.findFeatureFolderFor("+featureID+"): ";
		String[] localSites = getLocalSites();  // only local sites are searched
		StringBuffer b = new StringBuffer();
		ArrayList list = new ArrayList();
		for (int i = 0; i < localSites.length; i++)
		{
			// The buffer is reused across sites, so it is cleared first. For the site "D:\sites\a"
			// and the ID "x", the path becomes "D:\sites\a\features\x".
			b.setLength(0);
			b.append(localSites[i]).append("\\");
			final String FEATURES = "features";  
			b.append(FEATURES).append("\\");
			b.append(featureID);

			String dirname = b.toString();
			File dirfile = new File(dirname);
			try {
				// The try sits inside the loop, so an exception here skips only this site and the
				// search goes on.
				if (dirfile.exists() && dirfile.canRead() && dirfile.isDirectory()) {
					InstallAssistant.DebugOut(method+"found match at dir="+dirfile);
					list.add(dirname);
				}
			} catch (Exception e) {
				InstallAssistant.DebugOut(method+"unexpected exception "+e.getMessage());
				e.printStackTrace();
			}					
		}
	    String[] result = new String[list.size()];
		result = (String[])list.toArray(result);
		return result;
	}

	
    /**
     * findPluginFolderFor(String pluginID)
     * 
     * 	  RETURNS the readable plugin folders found for the plugin in the local sites
     */
    public static String[] findPluginFolderFor(String pluginID)
    {
        String method = "InstallUpdateUtils.findPluginFolderFor("+pluginID+"): ";
        String[] localSites = getLocalSites();  // only local sites are searched
        StringBuffer b = new StringBuffer();
        ArrayList list = new ArrayList();
        for (int i = 0; i < localSites.length; i++)
        {
            b.setLength(0);
            b.append(localSites[i]).append("\\");
            final String PLUGINS = "plugins";  
            b.append(PLUGINS).append("\\");
            b.append(pluginID);

            String dirname = b.toString();
            File dirfile = new File(dirname);
            try {
                if (dirfile.exists() && dirfile.canRead() && dirfile.isDirectory()) {
                    InstallAssistant.DebugOut(method+"found match at dir="+dirfile);
                    // Unlike the feature search, this turns any forward slash into a backslash,
                    // including one that comes from pluginID.
                    String win32dirname = dirname.replace('/','\\');
                    list.add(win32dirname);
                }
            } catch (Exception e) {
                InstallAssistant.DebugOut(method+"unexpected exception "+e.getMessage());
                e.printStackTrace();
            }                   
        }
        String[] result = new String[list.size()];
        result = (String[])list.toArray(result);
        return result;
    }
	
}
