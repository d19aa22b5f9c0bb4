/*
 * Exercises Transformer's job runner, model opening and lookup, parameter storage and profile
 * upgrade facility, using a Recipe subclass whose validate, transform and verify steps only set
 * flags. Before each test, setUp completes any action left open on the shared application object
 * and makes a fresh temporary folder for the model files written by model(). The application
 * object and the MdaProfileUpgradeFacility providers are static and shared across tests, so tests
 * that add providers remove them in finally blocks, and tests that run actions assert that none is
 * left started. modelFile is public and static so that other test classes can write their own
 * model text.
 */
package com.ibm.xde.mda;

import com.ibm.xde.mda.delegates.MdaModel;
import com.ibm.xde.mda.profile.IMdaProfileUpgradeProvider;
import com.ibm.xde.mda.profile.MdaProfileUpgradeFacility;
import com.ibm.xde.mda.util.TypeExpression;
import com.rational.rxe.IRXEApplication;
import com.rational.standin.Shell;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.List;

import junit.framework.TestCase;

import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;

/** The Transformer jobs, run on small model files through the host's stand-in. */
public class TransformerJobsTest extends TestCase {

    /** A recipe whose steps record that they ran; transform may throw. */
    public static class Recipe extends Transformer {
        /**
         * valid is what validate returns, and fail makes transform throw after it has set its
         * flags, so a test can see that a failing step still ran.
         */
        boolean valid = true;
        boolean fail;
        /**
         * One flag per step; writingDuringTransform records whether the application reported a
         * write action open while transform ran, which shows whether performAction wraps the steps
         * in one.
         */
        boolean validated, transformed, verified, writingDuringTransform;

        public boolean validate() {
            validated = true;
            return valid;
        }

        public void transform() throws Exception {
            transformed = true;
            writingDuringTransform = getRXEApplication().IsWriteActionStarted();
            if (fail) throw new IllegalStateException("broken recipe");
        }

        public boolean verify() {
            verified = true;
            return true;
        }
    }

    private Recipe recipe;
    private File dir;

    protected void setUp() throws Exception {
        recipe = new Recipe();
        IRXEApplication app = Transformer.getRXEApplication();
        while (app.IsAnyActionStarted()) app.completeAction();
        // createTempFile reserves a unique name; deleting that file and making a folder with the
        // same name gives each test a fresh, empty folder.
        dir = File.createTempFile("models", "");
        dir.delete();
        dir.mkdirs();
    }

    /**
     * Writes a minimal model called name, with a package demo holding a class Order, into the test
     * folder and returns the path; lookups such as findClass("demo.Order") depend on this
     * structure.
     */
    private String model(String name) throws IOException {
        File f = new File(dir, name + ".xml");
        FileWriter w = new FileWriter(f);
        w.write("<Model name=\"" + name + "\">\n  <Package name=\"demo\">\n    <Class name=\"Order\"/>\n  </Package>\n</Model>\n");
        w.close();
        return f.getPath();
    }

    /** Writes the text of a model file to a new temporary file and gives its path. */
    public static String modelFile(String xml) throws IOException {
        File f = File.createTempFile("model", ".xml");
        f.deleteOnExit();
        FileWriter w = new FileWriter(f);
        w.write(xml);
        w.close();
        return f.getPath();
    }

    /**
     * Runs r with System.out redirected to a buffer and returns what it printed; the finally
     * restores the old stream even if r throws, so later tests still print normally.
     */
    private String stdout(Runnable r) {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            r.run();
        } finally {
            System.setOut(old);
        }
        return buf.toString();
    }

    public void testPerformActionRunsTheStepsInOneWriteAction() throws Exception {
        // All three action flags are OR'ed into one mask; the test expects every step to run
        // inside a write action that is closed again by the time performAction returns.
        assertTrue(Transformer.performAction(recipe, "job", true, Transformer.createLog("Test"),
                Transformer.ACTION_VALIDATE | Transformer.ACTION_TRANSFORM | Transformer.ACTION_VERIFY));
        assertTrue(recipe.validated && recipe.transformed && recipe.verified);
        assertTrue(recipe.writingDuringTransform);
        assertFalse(Transformer.getRXEApplication().IsAnyActionStarted());
    }

    public void testFailedValidationSkipsTransformOnly() throws Exception {
        recipe.valid = false;
        // With validate returning false, performAction still returns true: only transform is
        // skipped, and verify still runs.
        assertTrue(Transformer.performAction(recipe, "job", false, Transformer.createLog("Test"),
                Transformer.ACTION_VALIDATE | Transformer.ACTION_TRANSFORM | Transformer.ACTION_VERIFY));
        assertFalse(recipe.transformed);
        assertTrue(recipe.verified);
    }

    public void testThrowInTransformIsLoggedAndTheActionCompleted() throws Exception {
        recipe.fail = true;
        final boolean[] result = new boolean[1];
        String out = stdout(new Runnable() {
            public void run() {
                // Only ACTION_TRANSFORM is requested; the exception the recipe throws turns into a
                // false result and a line on System.out prefixed with the log name in brackets.
                result[0] = Transformer.performAction(recipe, "job", true, Transformer.createLog("Recipe"), Transformer.ACTION_TRANSFORM);
            }
        });
        assertFalse(result[0]);
        assertTrue(out, out.contains("[Recipe] Problem happened during transformation execution. java.lang.IllegalStateException: broken recipe"));
        // Even after the throw, no action may remain started.
        assertFalse(Transformer.getRXEApplication().IsAnyActionStarted());
    }

    public void testOpenModelKeepsItByNameAndSelectsIt() throws Exception {
        String path = model("Shop");
        // The model is kept under the first argument, not under the name inside the file: key
        // "shop", model name "Shop".
        MdaModel m = recipe.openModel("shop", path);
        assertEquals("Shop", m.getName());
        assertSame(m, recipe.getModel("shop"));
        // A second open with the same key returns the same object instead of loading the file
        // again.
        assertSame(m, recipe.openModel("shop", path));
        // Opening also selects the model in the explorer; the selection entry is wrapped in an
        // element proxy so its id can be compared with the model's.
        List selection = Shell.Explorer.INSTANCE.GetSelection();
        assertEquals(1, selection.size());
        assertEquals(m.getID(), ((com.rational.rms.IRMSElement) new com.rational.rms.IRMSElementProxy(selection.get(0))).getIdStr());
        assertFalse(Transformer.getRXEApplication().IsAnyActionStarted());
        // An unknown key gives null rather than an exception.
        assertNull(recipe.getModel("other"));
    }

    public void testVisibleExplorerKeepsItsSelection() throws Exception {
        Shell.Explorer explorer = Shell.Explorer.INSTANCE;
        recipe.openModel("a", model("A"));
        List before = explorer.GetSelection();
        // While the explorer is visible, opening another model must leave the selection as it was;
        // visibility is reset in finally so later tests see a hidden explorer again.
        explorer.setVisibility(true);
        try {
            recipe.openModel("b", model("B"));
        } finally {
            explorer.setVisibility(false);
        }
        assertEquals(before, explorer.GetSelection());
    }

    public void testModelNoLongerOpenIsReopened() throws Exception {
        String path = model("Shop");
        MdaModel first = recipe.openModel("shop", path);
        first.close();
        // Once the cached model is closed, the same key loads a new, open instance instead of
        // returning the closed one, and findClass works on it.
        MdaModel again = recipe.openModel("shop", path);
        assertNotSame(first, again);
        assertTrue(again.IsOpen());
        assertNotNull(recipe.findClass("demo.Order", "shop"));
    }

    public void testMissingModelFileFails() throws Exception {
        try {
            // A path to a file that does not exist makes both openModel and openModelPrivately
            // throw IOException and leaves no entry under the key.
            recipe.openModel("none", new File(dir, "none.xml").getPath());
            fail();
        } catch (IOException expected) {
        }
        assertNull(recipe.getModel("none"));
        try {
            recipe.openModelPrivately("none", new File(dir, "none.xml").getPath());
            fail();
        } catch (IOException expected) {
        }
    }

    public void testOpenModelPrivatelyHandsTheWriteActionBack() throws Exception {
        IRXEApplication app = Transformer.getRXEApplication();
        // With no action open beforehand, openModelPrivately leaves none open afterwards.
        MdaModel m = recipe.openModelPrivately("a", model("A"));
        assertEquals("A", m.getName());
        assertFalse(app.IsAnyActionStarted());

        // With a caller's write action already open, openModelPrivately must leave it open, so the
        // caller still completes its own action.
        app.startWriteAction("caller");
        recipe.openModelPrivately("b", model("B"));
        assertTrue(app.IsWriteActionStarted());
        app.completeAction();
        assertFalse(app.IsAnyActionStarted());
    }

    public void testFindClassAndPackageByDottedName() throws Exception {
        MdaModel m = recipe.openModel("shop", model("Shop"));
        // Adds the nested package demo.shop with a class Cart, so the lookups below cover both a
        // one-level and a two-level package path.
        m.createClass(new TypeExpression("demo.shop.Cart"), com.ibm.xde.mda.util.MdaOption.NONE);
        assertEquals("Order", recipe.findClass("demo.Order", "shop").getName());
        assertEquals("Cart", recipe.findClass(new TypeExpression("demo.shop.Cart"), "shop").getName());
        assertNull(recipe.findClass("demo.Nothing", "shop"));
        assertNull(recipe.findClass("demo.Order", "unopened"));
        // Dotted names map to ::-separated qualified names prefixed with the model name: demo.shop
        // in Shop gives Shop::demo::shop.
        assertEquals("Shop::demo::shop", recipe.findPackage("demo.shop", "shop").getFullyQualifiedName());
        assertEquals("Shop::demo", recipe.findPackage("demo", "shop").getFullyQualifiedName());
        assertNull(recipe.findPackage("demo.none", "shop"));
    }

    public void testParametersLiveInThePreferenceStore() throws Exception {
        // Before any preference store is set, a missing string gives null, a missing integer gives
        // -1, and setParameter does not throw.
        assertNull(recipe.getStringParameter("target"));
        assertEquals(-1, recipe.getIntegerParameter("depth"));
        recipe.setParameter("target", "out");

        PreferenceStore store = new PreferenceStore();
        store.setDefault("depth", 2);
        recipe.setPreferenceStore(store);
        recipe.setParameter("target", "src");
        recipe.setParameter("depth", 5);
        recipe.setParameter("verbose", true);
        assertEquals("src", recipe.getStringParameter("target"));
        assertEquals(5, recipe.getIntegerParameter("depth"));
        assertTrue(recipe.getBooleanParameter("verbose"));
        // restoreDefaultParameter brings depth back to the store default 2, replacing the 5 set
        // above.
        recipe.restoreDefaultParameter("depth");
        assertEquals(2, recipe.getIntegerParameter("depth"));
    }

    /** A provider that asks for an upgrade and records whether it was made to do one. */
    static class Provider implements IMdaProfileUpgradeProvider {
        /**
         * required is what isProfileUpgradeRequired answers and upgradeResult is what
         * upgradeProfile returns; asked and upgraded count the calls.
         */
        boolean required = true, upgradeResult = true;
        int asked, upgraded;

        public boolean isProfileUpgradeRequired(MdaModel model) {
            asked++;
            return required;
        }

        public boolean upgradeProfile(MdaModel model) {
            upgraded++;
            return upgradeResult;
        }
    }

    public void testUpgradeIsAskedOnOpenAndDeclined() throws Exception {
        Provider provider = new Provider();
        MdaProfileUpgradeFacility.addProvider(provider);
        try {
            final Display display = Display.getDefault();
            // the user answers the question with Escape, which declines
            display.timerExec(1000, new Runnable() {
                public void run() {
                    Event key = new Event();
                    key.type = SWT.KeyDown;
                    key.keyCode = SWT.ESC;
                    key.character = SWT.ESC;
                    display.post(key);
                    key.type = SWT.KeyUp;
                    display.post(key);
                }
            });
            MdaModel m = recipe.openModel("shop", model("Shop"));
            // The provider is asked once but, since the upgrade is declined, it is never told to
            // upgrade; the model still opens and is kept under its key.
            assertEquals(1, provider.asked);
            assertEquals(0, provider.upgraded);
            assertSame(m, recipe.getModel("shop"));
        } finally {
            MdaProfileUpgradeFacility.deleteProvider(provider);
        }
    }

    public void testUpgradeStopsAtTheFirstFailure() throws Exception {
        Provider failing = new Provider(), later = new Provider(), notRequired = new Provider();
        failing.upgradeResult = false;
        notRequired.required = false;
        MdaProfileUpgradeFacility.addProvider(notRequired);
        MdaProfileUpgradeFacility.addProvider(failing);
        MdaProfileUpgradeFacility.addProvider(later);
        try {
            // The test expects providers to be tried in the order they were added: notRequired is
            // skipped, failing upgrades and returns false, and later is never reached, so the
            // overall result is false; null works as the model because these providers ignore it.
            assertFalse(MdaProfileUpgradeFacility.upgradeProfile(null));
            assertEquals(0, notRequired.upgraded);
            assertEquals(1, failing.upgraded);
            assertEquals(0, later.upgraded);
        } finally {
            MdaProfileUpgradeFacility.deleteProvider(notRequired);
            MdaProfileUpgradeFacility.deleteProvider(failing);
            MdaProfileUpgradeFacility.deleteProvider(later);
        }
    }
}
