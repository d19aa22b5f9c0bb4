package com.ibm.xde.mdatoolkit.profiletools.transform;

import com.ibm.xde.mda.Transformer;
import com.ibm.xde.mda.delegates.MdaModel;
import com.ibm.xde.mda.profile.MdaProfileUpgradeFacility;
import com.ibm.xde.mda.util.Log;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;

import r_mda_profiletools.profiletoolsPlugin;

public class Refresh_ProfileTransformer extends com.ibm.xde.mda.Transformer
{
   /**
    * Static and reassigned by every constructor, so getLog() returns the log of the most recently
    * constructed transformer.
    */
   private static Log _myLog = null;  

   private static final String CLIENT_DESCRIPTION = profiletoolsPlugin.getResourceString("Refresh_ProfileTransformer.Refresh_Profile_1"); //$NON-NLS-1$

   /**
    * Constructs a new Refresh_ProfileTransformer.
    */
   public Refresh_ProfileTransformer() 
   {
      _myLog = Transformer.createLog(CLIENT_DESCRIPTION);
      this.setPreferenceStore(((AbstractUIPlugin) profiletoolsPlugin.getDefault()).getPreferenceStore());
   }

   private static Log getLog()
   {
      return _myLog;
   }

   /**
    * Executes the stand-alone transformation
    */
   public void transform() throws Exception
   {
      // These keys must stay identical to the persistent keys in Refresh_ProfileGUICreator, which
      // stores the dialog values under the same strings.
      String inputModel = this.getStringParameter("inputModelRefresh_Profile");
      String profileName = this.getStringParameter("profileNameRefresh_Profile");
      // Only the exact value "deep" selects a deep clean. Any other value, including "shallow",
      // gives a shallow expunge.
      String cleanMode   = this.getStringParameter("isDeepCleanRefresh_Profile");
      boolean bIsExpungeOnly = this.getBooleanParameter("isExpungeOnlyRefresh_Profile");
      // checking parameters
      File inputFile = new File(inputModel);
      if (!inputFile.exists() || !inputFile.isFile())
      {
         getLog().writeln(profiletoolsPlugin.getResourceString("Refresh_ProfileTransformer.Parameter_error__invalid_file_name_for_the_input_model._3")); //$NON-NLS-1$
         return;
      }
      // An empty profile name stops here, before any model is opened.
      if(profileName.equals(""))
      {
         getLog().writeln(profiletoolsPlugin.getResourceString("Refresh_ProfileTransformer.Parameter_error__empty_profile_name._5")); //$NON-NLS-1$
         return;
      }
      // performing transformation
      MdaModel myModel = openModelPrivately(inputModel,inputModel);
      getLog().writeln(profiletoolsPlugin.getFormattedString("Refresh_ProfileTransformer.Refresh_Profile___has_begun_for_model",inputModel)); //$NON-NLS-1$
      // The profile is always expunged first, so re-applying it below starts from a model without
      // the old profile.
      MdaProfileUpgradeFacility.expungeProfile(myModel, profileName, cleanMode.equals("deep") );
      if(bIsExpungeOnly == false)
      {
          getLog().writeln(profiletoolsPlugin.getResourceString("Refresh_ProfileTransformer.Refresh_Profile__applying_the_profile_again")); //$NON-NLS-1$
          myModel.addAppliedProfileByString(profileName);
      }
      getLog().writeln(profiletoolsPlugin.getResourceString("Refresh_ProfileTransformer.Refresh_Profile__is_complete")); //$NON-NLS-1$
   }
  
   /**
    * Method for validation of the transformation parameters
    * @return the boolean result of validation
    */
   public boolean validate()
   {    
      return true;
   }

   /**
    * Method for verification of the results of transformation
    * @return the boolean result of verification
    */
   public boolean verify()
   {
      return true;
   }

   /**
    * Launches validation, transformation and verification.
    */
   public static void launchTransformation(int actions)
   {
      Refresh_ProfileTransformer transformer = new Refresh_ProfileTransformer();
      // The log passed here is the one created by the constructor just above.
      Transformer.performAction(transformer, CLIENT_DESCRIPTION, isModelWritten(), getLog(), actions);
   }

   /**
    * Launches transformation with passed preference store
    * @param store the preference store for this dialog
    * @param actions the actions that should be performed
    */
   public static void launchTransformation(IPreferenceStore store, int actions)
   {
      Refresh_ProfileTransformer transformer = new Refresh_ProfileTransformer();
      transformer.setPreferenceStore(store);
      Transformer.performAction(transformer, CLIENT_DESCRIPTION, isModelWritten(), getLog(), actions);
   }

   /**
    * Method for identification of the write (true) or read (false) mode
    * @return the boolean flag of read or write mode
    */
   public static boolean isModelWritten()
   {
      return true;
   }
   
   /**
    * Returns null when the path cannot be resolved to a local file.
    */
   public static File getFileInPlugin(String path)
   {
      Plugin thePlugin = profiletoolsPlugin.getDefault();
      
      try {
         URL installURL = new URL(thePlugin.getDescriptor().getInstallURL(), path);
         URL localURL = Platform.asLocalURL(installURL);
         return new File(localURL.getFile());
      } 
      catch (IOException ioe) { } // unresolvable path, null is returned below
        
      return null;
   }
   /**
    * Any pending application action is completed before the model opens, and a new action is
    * started after it. Since isModelWritten returns true, this is always a write action.
    */
   public MdaModel openModel(String name, String fileName) throws java.io.IOException
   {
      MdaModel result = null;
      Transformer.getRXEApplication().completeAction();
      result =  super.openModel(name,fileName);
      if(isModelWritten())
         Transformer.getRXEApplication().startWriteAction(CLIENT_DESCRIPTION);
      else
         Transformer.getRXEApplication().startReadAction(CLIENT_DESCRIPTION);
      
      return result;
   }
}
