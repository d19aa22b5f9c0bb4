/*
 * Builds a temporary one-class model carrying the profile "Java" and a preferences file that names
 * that model, that profile and the expunge-only flag, then points the system property at the
 * preferences file and runs the host on the plug-in's plugin.xml action. A timer queued on the SWT
 * display presses the dialog's OK button. The test passes when the saved model no longer contains
 * "Java".
 */
package example;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import junit.framework.TestCase;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/** The host's start of the Refresh Profile plug-in from its plugin.xml: the action's dialog, OK, then save all. */
public class ProfileToolsHostTest extends TestCase {

    /**
     * Searches the widget tree depth first and fires a Selection event at the first Button whose
     * label equals the text. It returns true as soon as one is pressed, which stops the search.
     */
    private static boolean press(Control c, String text) {
        if (c instanceof Button && ((Button) c).getText().equals(text)) {
            c.notifyListeners(SWT.Selection, null);
            return true;
        }
        if (c instanceof Composite) for (Control child : ((Composite) c).getChildren()) if (press(child, text)) return true;
        return false;
    }

    public void testActionOpensTheDialogAndTheModelIsSaved() throws Exception {
        File dir = Files.createTempDirectory("host").toFile();
        File model = new File(dir, "shop.xml");
        FileWriter w = new FileWriter(model);
        w.write("<Model name=\"Shop\" profiles=\"Java\"><Class name=\"Order\"/></Model>\n");
        w.close();
        File prefs = new File(dir, "prefs.ini");
        w = new FileWriter(prefs);
        // The three keys hold the model path, the profile name and the expunge flag that the
        // dialog should show.
        w.write("inputModelRefresh_Profile=" + model.getPath() + "\nprofileNameRefresh_Profile=Java\nisExpungeOnlyRefresh_Profile=true\n");
        w.close();
        System.setProperty("r_mda_profiletools.preferences", prefs.getPath());
        // the user presses OK once the dialog shows the stored values
        Display.getDefault().timerExec(500, () -> {
            for (Shell s : Display.getDefault().getShells()) if (press(s, "OK")) return;
            for (Shell s : Display.getDefault().getShells()) s.dispose(); // no OK: the test fails, not hangs
        });
        // The plugin.xml path is resolved against the working directory.
        ProfileToolsHost.run("action", "../002_profiletools/plugin.xml");
        String saved = new String(Files.readAllBytes(model.toPath()));
        // "Java" occurs in the written model only as the profiles value, so its absence means the
        // profile was removed and the file rewritten.
        assertFalse("the profile is expunged and the model saved: " + saved, saved.contains("Java"));
    }
}
