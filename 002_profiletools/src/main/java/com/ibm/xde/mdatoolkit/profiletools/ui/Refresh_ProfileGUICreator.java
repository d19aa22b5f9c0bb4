/*
 * Builds the four field editors that collect the Refresh Profile parameters and keeps them, with
 * the page that hosts them, in static fields shared by every caller. initialize binds a preference
 * page, gives it the plugin preference store and registers defaults. createFieldEditors then fills
 * the shared editor list, which the page reads back through getFields. Each editor is keyed by a
 * P_ constant, the same key the transformer reads with getStringParameter or getBooleanParameter,
 * so a key renamed here must be renamed there too.
 */
package com.ibm.xde.mdatoolkit.profiletools.ui;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.FileFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.plugin.AbstractUIPlugin;

import r_mda_profiletools.profiletoolsPlugin;

public class Refresh_ProfileGUICreator
{
   /**
    * Values stored by the clean-mode radio group; the transformer asks for a deep clean only when
    * the stored string equals "deep", so any other value acts as shallow.
    */
   public static final String CLEAN_MODE_SHALLOW = "shallow";
   public static final String CLEAN_MODE_DEEP = "deep";
   /**
    * Last page passed to initialize; a later call replaces it for every user of this class.
    */
   private static FieldEditorPreferencePage _host = null;
   
   //------------------------------------
   // These are key identifiers for the
   // persistent form of each parameter.
   //------------------------------------
   public static final String P_FILE_INPUT_MODEL        = "inputModelRefresh_Profile";   //$NON-NLS-1$
   public static final String P_STRING_PROFILE_NAME     = "profileNameRefresh_Profile";  //$NON-NLS-1$
   public static final String P_STRING_DEEP_CLEAN       = "isDeepCleanRefresh_Profile";  //$NON-NLS-1$
   public static final String P_BOOLEAN_EXPUNGE_ONLY    = "isExpungeOnlyRefresh_Profile";   //$NON-NLS-1$


   /**
    * Editors from the most recent createFieldEditors call, shared by all hosts.
    */
   private static ArrayList _editors = new ArrayList();
 
   public static void initialize(FieldEditorPreferencePage host)
   {
      setHost(host);
      IPreferenceStore store = ((AbstractUIPlugin)profiletoolsPlugin.getDefault()).getPreferenceStore();
      getHost().setPreferenceStore(store);
      getHost().setDescription(profiletoolsPlugin.getResourceString("Refresh_ProfileGUICreator.Refresh_Profile_settings_7")); //$NON-NLS-1$
      initializeDefaults();
   }

   private static void initializeDefaults()
   {
      IPreferenceStore store = getHost().getPreferenceStore();
      store.setDefault(P_FILE_INPUT_MODEL,  ""); //$NON-NLS-1$
      // Defaults are no input file, a profile named Profile, a shallow clean, and re-applying the
      // profile after the expunge.
      store.setDefault(P_STRING_PROFILE_NAME, "Profile"); //$NON-NLS-1$
      store.setDefault(P_STRING_DEEP_CLEAN, "shallow"); //$NON-NLS-1$
      store.setDefault(P_BOOLEAN_EXPUNGE_ONLY, false);
   }

   private static void clearFields()
   {
      _editors.clear();
   }

   private static void addField(FieldEditor editor)
   {
      _editors.add(editor);
   }

   /**
    * Iterates the live list, so the iterator fails if createFieldEditors clears the list while it
    * is being walked.
    */
   public static Iterator getFields()
   {
      return _editors.iterator();
   }

   public static void createFieldEditors(Composite parent)
   {
      // Clearing first stops a repeated call from adding a second set of editors.
      clearFields();
      addField(new FileFieldEditor(P_FILE_INPUT_MODEL, profiletoolsPlugin.getResourceString("Refresh_ProfileGUICreator.&Input_Model_file__10"), parent)); //$NON-NLS-1$
      addField(new StringFieldEditor(P_STRING_PROFILE_NAME,profiletoolsPlugin.getResourceString("Refresh_ProfileGUICreator.&Profile_name__11"), parent)); //$NON-NLS-1$
      // One column; each pair is a label then its stored value, so the store receives shallow or
      // deep.
      RadioGroupFieldEditor editor = new RadioGroupFieldEditor(P_STRING_DEEP_CLEAN, profiletoolsPlugin.getResourceString("Refresh_ProfileGUICreator.clean_phase_12"), 1, //$NON-NLS-1$
                                                               new String[][]{{profiletoolsPlugin.getResourceString("Refresh_ProfileGUICreator.Remove_profile_only_13"), CLEAN_MODE_SHALLOW}, //$NON-NLS-1$
                                                                              {profiletoolsPlugin.getResourceString("Refresh_ProfileGUICreator.Remove_profile_and_references_to_profile_14"), CLEAN_MODE_DEEP}}, parent); //$NON-NLS-1$
      addField(editor);
      addField(new BooleanFieldEditor(P_BOOLEAN_EXPUNGE_ONLY, profiletoolsPlugin.getResourceString("Refresh_ProfileGUICreator.Don__t_re-apply_the_profile_(&Clean_the_model_only)_15"), parent)); //$NON-NLS-1$
   }

   private static void setHost(FieldEditorPreferencePage host)
   {
      _host = host;
   }
 
   private static FieldEditorPreferencePage getHost()
   {
      return _host;
   }
}
