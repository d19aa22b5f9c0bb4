/*
 * Dialog page that takes its field editors from Refresh_ProfileGUICreator and exposes its contents
 * so Refresh_ProfileDialog can place them in its own group.
 */
package com.ibm.xde.mdatoolkit.profiletools.ui.dialogs;

import com.ibm.xde.mda.interaction.dialogs.FieldEditorDialogPage;
import com.ibm.xde.mdatoolkit.profiletools.ui.Refresh_ProfileGUICreator;

import java.util.Iterator;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.swt.widgets.Composite;

public class Refresh_ProfileDialogPage extends FieldEditorDialogPage
{

   /**
    * Constructs a new Refresh_ProfileDialogPage with defined title.
    * @param title the title for new dialog
    */
   public Refresh_ProfileDialogPage(String title)
   {
      super(title, GRID);
      // Makes this page the creator's host, which sets the plugin store and its defaults before
      // any editor exists.
      Refresh_ProfileGUICreator.initialize(this);
   }

   /**
    *  Creates field editors building the main panel.
    */
   protected void createFieldEditors()
   {
      Refresh_ProfileGUICreator.createFieldEditors(getFieldEditorParent());
      for (Iterator iter = Refresh_ProfileGUICreator.getFields(); iter.hasNext(); )
      {
         FieldEditor element = (FieldEditor)iter.next();
         this.addField(element);
      }  
      // From here on the page uses the store that clonePreferenceStore builds from the same
      // editors; the dialog hands this store to the transformer on OK.
      super._cloneStore = this.clonePreferenceStore(getPreferenceStore(), Refresh_ProfileGUICreator.getFields(), "Refresh_ProfileDialogPage"); //$NON-NLS-1$
      setPreferenceStore(super._cloneStore);
   }
   
   public Composite createMainPanel(Composite parent)
   {
      return (Composite)createContents(parent);
   }
}
