package r_mda_profiletools;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The plug-in class of r_mda_profiletools (see plugin.xml): the shared instance, the plug-in's resource strings
 * and its preference store.
 */
public class profiletoolsPlugin extends AbstractUIPlugin
{
   private static profiletoolsPlugin plugin;
   private static final ResourceBundle resourceBundle = ResourceBundle.getBundle("r_mda_profiletools.profiletoolsPluginResources"); //$NON-NLS-1$

   /**
    * Outside a running platform the preferences are kept in this file, named by the system property
    * "r_mda_profiletools.preferences" (by default .r_mda_profiletools.ini in the user's home folder).
    */
   private PreferenceStore fileStore;

   public profiletoolsPlugin()
   {
      plugin = this;
   }

   /**
    * Returns the shared instance.
    */
   public static profiletoolsPlugin getDefault()
   {
      return plugin;
   }

   /**
    * Returns the string from the plug-in's resource bundle, or the key when it is not found.
    */
   public static String getResourceString(String key)
   {
      try
      {
         return resourceBundle.getString(key);
      }
      catch (MissingResourceException e)
      {
         return key;
      }
   }

   /**
    * Returns the string from the plug-in's resource bundle with {0} replaced by the argument.
    */
   public static String getFormattedString(String key, String arg)
   {
      return MessageFormat.format(getResourceString(key), new Object[] { arg });
   }

   public IPreferenceStore getPreferenceStore()
   {
      if (Platform.isRunning())
         return super.getPreferenceStore();
      if (fileStore == null)
      {
         String path = System.getProperty("r_mda_profiletools.preferences", //$NON-NLS-1$
               new File(System.getProperty("user.home"), ".r_mda_profiletools.ini").getPath()); //$NON-NLS-1$ //$NON-NLS-2$
         fileStore = new PreferenceStore(path);
         try
         {
            fileStore.load();
         }
         catch (IOException e)
         {
            // no file yet: it is written on the first save
         }
      }
      return fileStore;
   }
}
