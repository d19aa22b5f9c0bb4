package com.ibm.xde.mda.interaction.dialogs;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;

abstract public class FieldEditorDialogPage extends FieldEditorPreferencePage
{
    /**
     * Clone of the preference store we're wrapping
     */
    protected PreferenceStore   _cloneStore = null;
    
    /**
     * Ignores validity changes for this page.
     */
    public void setValid(boolean valid)
    {
    }
    
    public FieldEditorDialogPage(String title, int style)
    {
        super(title, style);
    }

    /**
     * @see FieldEditorPreferencePage.createFieldEditors
     */
    abstract protected void createFieldEditors();
    
    /**
     * Create a preference store using the default and current values present in the specified store.
     * 
     * @param store The preference store we want to clone
     * @param fieldEditors An iterator over the field editors that wrapper these preferences
     * @param filePrefix Prefix of the temporary file the clone is saved to
     * 
     * @return The created preference store clone
     */
    protected PreferenceStore clonePreferenceStore(IPreferenceStore store, java.util.Iterator fieldEditors, String filePrefix)
    {
        // The clone holds only the preferences named by the given field editors. Other keys in the
        // source store are absent.
        PreferenceStore result = new PreferenceStore();
        
        Iterator iter = fieldEditors;
        while (iter.hasNext())
        {
            FieldEditor element = (FieldEditor)iter.next();
    
            String name = element.getPreferenceName();

            String defaultValue = store.getDefaultString(name);
            String currentValue = store.getString(name);

            // Both the default and the current value are copied, so the clone can restore defaults
            // without touching the source store.
            result.setDefault(name, defaultValue);
            result.setValue(name, currentValue);
        }
        
        try
        {
            // Each call creates a new temp file ending in ".ini", which is deleted when the VM exits.
            File file = File.createTempFile(filePrefix, ".ini");
            file.deleteOnExit();
            String filename = file.getAbsolutePath();
            result.setFilename(filename);
            result.save();
        }
        catch (IOException e)
        {
            // On failure the clone is still returned, filled in memory, possibly without a backing
            // file.
            System.out.println("Can't save cloned pref store!");
        }
        
        return result;
    }
}
