/*
 * Preference page whose field editors are built by Refresh_ProfileGUICreator; the page registers
 * each one with the page so JFace can load and store its value.
 */
package com.ibm.xde.mdatoolkit.profiletools.ui.preferences;

import com.ibm.xde.mdatoolkit.profiletools.ui.Refresh_ProfileGUICreator;

import java.util.Iterator;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class Refresh_ProfilePreferencePage  extends  FieldEditorPreferencePage  implements IWorkbenchPreferencePage {
	public Refresh_ProfilePreferencePage() {
		super(GRID);
		// Runs once per page instance, before JFace calls createFieldEditors.
		Refresh_ProfileGUICreator.initialize(this);
	}
	//
	// Create field editors
	//
	public void createFieldEditors() {
	    Composite parent = getFieldEditorParent();
	    
	    // Editors must be created here before getFields is read, or the loop adds nothing.
	    Refresh_ProfileGUICreator.createFieldEditors(parent);
	    
	    Iterator iter = Refresh_ProfileGUICreator.getFields();
	    while(iter.hasNext()) {
	      FieldEditor element = (FieldEditor)iter.next();
	      addField(element);
	    }
	}

	/**
	 * No workbench setup is needed.
	 */
	public void init(IWorkbench workbench)
		{
		}
}
