/*
 * Runs the Refresh Profile dialog, preference page and launchTransformation without a workbench.
 * setUp points the plug-in's file-backed preference store into a fresh temporary folder, so
 * outside a running platform getPreferenceStore reads and writes prefs.ini there. Each test writes
 * shop.xml with model(), runs one entry point and reads the file back through saved(). stdout
 * captures printed output, which is how completion messages and parameter errors are checked.
 */
package com.ibm.xde.mdatoolkit.profiletools;

import com.ibm.xde.mdatoolkit.profiletools.transform.Refresh_ProfileTransformer;
import com.ibm.xde.mdatoolkit.profiletools.ui.Refresh_ProfileGUICreator;
import com.ibm.xde.mdatoolkit.profiletools.ui.dialogs.Refresh_ProfileDialog;
import com.ibm.xde.mdatoolkit.profiletools.ui.preferences.Refresh_ProfilePreferencePage;
import com.rational.standin.Application;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Iterator;

import junit.framework.TestCase;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import r_mda_profiletools.profiletoolsPlugin;

/** The Refresh Profile jobs: the dialog, the preference page and launchTransformation, on model files. */
public class RefreshProfileTest extends TestCase {
    private File dir;
    private profiletoolsPlugin plugin;

    protected void setUp() throws Exception {
        dir = Files.createTempDirectory("refresh").toFile();
        // The property must be set before the plug-in first builds its store, because that store
        // is made once per instance and kept.
        System.setProperty("r_mda_profiletools.preferences", new File(dir, "prefs.ini").getPath());
        // The constructor records this instance as the shared one.
        plugin = new profiletoolsPlugin();
    }

    /** A model applying Java, whose class Order has the JavaInterface stereotype and overrides JavaFinal. */
    private String model() throws IOException {
        File f = new File(dir, "shop.xml");
        FileWriter w = new FileWriter(f);
        // The folder name serves as the model id, and the stereotype and tag references start with
        // that same id.
        w.write("<Model name=\"Shop\" id=\"" + dir.getName() + "\" profiles=\"Java\">\n"
                + "  <Class name=\"Order\" TaggedValueSets=\"" + dir.getName() + "/Java/JavaInterface " + dir.getName() + "/Java/Class\">\n"
                + "    <TaggedValue tagDefinition=\"" + dir.getName() + "/Java/Class/JavaFinal\" Value=\"true\"/>\n"
                + "  </Class>\n</Model>\n");
        w.close();
        return f.getPath();
    }

    private static String saved(String path) throws IOException {
        // saveAll writes the open models to their files, so the bytes read back show the run's
        // changes.
        Application.instance().saveAll();
        return new String(Files.readAllBytes(new File(path).toPath()));
    }

    private static PreferenceStore params(String path, String profile, String clean, boolean expungeOnly) {
        // An in-memory store with no file, so launchTransformation can be given parameters without
        // touching the plug-in's store.
        PreferenceStore s = new PreferenceStore();
        s.setValue(Refresh_ProfileGUICreator.P_FILE_INPUT_MODEL, path);
        s.setValue(Refresh_ProfileGUICreator.P_STRING_PROFILE_NAME, profile);
        s.setValue(Refresh_ProfileGUICreator.P_STRING_DEEP_CLEAN, clean);
        s.setValue(Refresh_ProfileGUICreator.P_BOOLEAN_EXPUNGE_ONLY, expungeOnly);
        return s;
    }

    private static String stdout(Runnable r) {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Autoflush is on so printed lines reach the buffer; finally puts the old stream back even
        // when the run throws.
        System.setOut(new PrintStream(buf, true));
        try {
            r.run();
        } finally {
            System.setOut(old);
        }
        return buf.toString();
    }

    private static Button button(Control c, String text) {
        // Mnemonic ampersands are stripped before comparing labels; the search is depth-first and
        // the first match wins.
        if (c instanceof Button && ((Button) c).getText().replace("&", "").equals(text)) return (Button) c;
        if (c instanceof Composite)
            for (Control child : ((Composite) c).getChildren()) {
                Button b = button(child, text);
                if (b != null) return b;
            }
        return null;
    }

    private static void click(Button b, boolean selected) {
        b.setSelection(selected);
        // setSelection alone fires no listeners, so a Selection event is sent for the UI code to
        // react as it would to a click.
        b.notifyListeners(SWT.Selection, null);
    }

    /** Sets the page's two text editors, picks a clean mode and the expunge-only box, as a user would. */
    private static void fill(Shell shell, String path, String profile, String cleanLabel, boolean expungeOnly) {
        // The editors come from the static getFields rather than from the shell; only the model
        // path and profile name editors are set.
        for (Iterator i = Refresh_ProfileGUICreator.getFields(); i.hasNext();) {
            FieldEditor f = (FieldEditor) i.next();
            if (f.getPreferenceName().equals(Refresh_ProfileGUICreator.P_FILE_INPUT_MODEL)) ((StringFieldEditor) f).setStringValue(path);
            if (f.getPreferenceName().equals(Refresh_ProfileGUICreator.P_STRING_PROFILE_NAME)) ((StringFieldEditor) f).setStringValue(profile);
        }
        click(button(shell, cleanLabel), true);
        click(button(shell, "Don't re-apply the profile (Clean the model only)"), expungeOnly);
    }

    public void testDialogRefreshesTheProfile() throws Exception {
        String path = model();
        Refresh_ProfileDialog dialog = new Refresh_ProfileDialog(null);
        // Without blocking, open returns at once and the test can drive the shell directly.
        dialog.setBlockOnOpen(false);
        dialog.open();
        Shell shell = dialog.getShell();
        fill(shell, path, "Java", "Remove profile and references to profile", false);
        Button ok = button(shell, "OK");
        for (String action : new String[] {"Validate parameters", "Execute transformation", "Verify transformation results"})
            click(button(shell, action), false);
        assertFalse("OK with no action ticked", ok.isEnabled());
        click(button(shell, "Execute transformation"), true);
        assertTrue(ok.isEnabled());
        // Pressing OK runs the transformation, prints the completion line and disposes the shell.
        String log = stdout(() -> ok.notifyListeners(SWT.Selection, null));
        assertTrue(log, log.contains("[Refresh Profile] Refresh Profile is complete"));
        assertTrue(shell.isDisposed());
        String xml = saved(path);
        // Expunge-only was unticked, so the profile is re-applied.
        assertTrue(xml, xml.contains("profiles=\"Java\"") && xml.contains("<Profile"));
        // The trailing space in "<TaggedValue " keeps it from matching TaggedValueSets.
        assertFalse("deep clean drops the references", xml.contains("TaggedValueSets") || xml.contains("<TaggedValue "));
    }

    public void testPreferencePageValuesReachTheStore() throws Exception {
        Shell shell = new Shell(Display.getDefault());
        Refresh_ProfilePreferencePage page = new Refresh_ProfilePreferencePage();
        page.createControl(shell);
        fill(shell, "/models/shop.xml", "Java", "Remove profile and references to profile", true);
        // performOk must succeed for the values to be written to the plug-in's store.
        assertTrue(page.performOk());
        shell.dispose();
        IPreferenceStore store = plugin.getPreferenceStore();
        assertEquals("/models/shop.xml", store.getString(Refresh_ProfileGUICreator.P_FILE_INPUT_MODEL));
        assertEquals("Java", store.getString(Refresh_ProfileGUICreator.P_STRING_PROFILE_NAME));
        // The deep-clean radio label is stored as CLEAN_MODE_DEEP.
        assertEquals(Refresh_ProfileGUICreator.CLEAN_MODE_DEEP, store.getString(Refresh_ProfileGUICreator.P_STRING_DEEP_CLEAN));
        assertTrue(store.getBoolean(Refresh_ProfileGUICreator.P_BOOLEAN_EXPUNGE_ONLY));
    }

    public void testLaunchTransformationReadsThePluginStore() throws Exception {
        String path = model();
        IPreferenceStore store = plugin.getPreferenceStore();
        store.setValue(Refresh_ProfileGUICreator.P_FILE_INPUT_MODEL, path);
        store.setValue(Refresh_ProfileGUICreator.P_STRING_PROFILE_NAME, "Java");
        store.setValue(Refresh_ProfileGUICreator.P_BOOLEAN_EXPUNGE_ONLY, true);
        // With no store passed, parameters come from the plug-in's store; the clean mode is left
        // unset here.
        Refresh_ProfileTransformer.launchTransformation(7);
        String xml = saved(path);
        // Expunge-only removes the profile without re-applying it.
        assertFalse(xml, xml.contains("profiles=") || xml.contains("<Profile"));
    }

    public void testShallowCleanKeepsReferencesDeepCleanDropsThem() throws Exception {
        String path = model();
        Refresh_ProfileTransformer.launchTransformation(params(path, "Java", "shallow", false), 7);
        String xml = saved(path);
        // A shallow clean leaves the stereotype references and tag values exactly as written.
        assertTrue(xml, xml.contains("TaggedValueSets=\"" + dir.getName() + "/Java/JavaInterface " + dir.getName() + "/Java/Class\""));
        assertTrue(xml, xml.contains("Value=\"true\""));
        // The second run works on the same file that the shallow run already saved.
        Refresh_ProfileTransformer.launchTransformation(params(path, "Java", "deep", true), 7);
        xml = saved(path);
        assertFalse("expunge only leaves the profile off", xml.contains("profiles=") || xml.contains("<Profile"));
        assertFalse(xml, xml.contains("TaggedValueSets") || xml.contains("<TaggedValue "));
    }

    public void testParameterErrorsChangeNothing() throws Exception {
        String path = model();
        // Read straight from disk before any run, to compare with after the failed runs.
        String before = new String(Files.readAllBytes(new File(path).toPath()));
        // A path that names no file is rejected during parameter checks.
        String log = stdout(() -> Refresh_ProfileTransformer.launchTransformation(params(path + ".missing", "Java", "deep", false), 7));
        assertTrue(log, log.contains("Parameter error: invalid file name for the input model."));
        log = stdout(() -> Refresh_ProfileTransformer.launchTransformation(params(path, "", "deep", false), 7));
        assertTrue(log, log.contains("Parameter error: empty profile name."));
        // The empty profile name stops the run before it begins.
        assertFalse(log, log.contains("has begun"));
        assertEquals(before, saved(path));
    }
}
