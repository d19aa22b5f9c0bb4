/*
 * Exercises InstallAssistant's text-file helpers and CustomInstallHandler on files in a per-test
 * folder under target. Each helper is called the way the install steps named in the comments use
 * it: inserting library lines after the runtime tag, replacing or removing an entry, searching for
 * text, detecting a file's character set from its byte order mark, rewriting the Path line of a
 * registry file, and deleting a list of files. The character set returned by getFileType is passed
 * back into the other helpers, so a UTF-16LE file is read and written in that encoding. The last
 * test feeds the handler in-memory features with two plug-ins and with one, built by feature().
 */
package com.ibm.xde.mda.custominstall;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;

import junit.framework.TestCase;

import org.eclipse.update.core.Feature;
import org.eclipse.update.core.IPluginEntry;
import org.eclipse.update.core.PluginEntry;
import org.eclipse.update.core.VersionedIdentifier;

/** The install tooling's file rules, on files in a temporary folder. */
public class InstallAssistantTest extends TestCase {

    /**
     * Library lines for two add-in jars, used as text to insert and remove; the doubled
     * backslashes are Java escapes, so the file holds single ones.
     */
    private static final String BRIDGE = "<library name=\"file:C:\\XDE\\Addins\\ProfileModeler\\ProfileEngineBridge.jar\"/>";
    private static final String MODELER = "<library name=\"file:C:\\XDE\\Addins\\ProfileModeler\\ProfileModeler.jar\"/>";

    /**
     * JUnit 3 makes a new test object for each test method, so each test gets its own
     * InstallAssistant.
     */
    private InstallAssistant ia = new InstallAssistant();
    private File dir;

    protected void setUp() throws Exception {
        // The folder is created under target relative to the working directory, which must already
        // exist or createTempFile throws; the registry test relies on this folder sharing the
        // working directory's file system.
        dir = File.createTempFile("install", "", new File("target"));
        dir.delete();
        dir.mkdirs();
    }

    /**
     * Writes the text encoded in charset, so tests can create UTF-16 files with a byte order mark
     * as well as plain ASCII ones.
     */
    private String file(String name, String text, String charset) throws IOException {
        File f = new File(dir, name);
        FileOutputStream out = new FileOutputStream(f);
        out.write(text.getBytes(charset));
        out.close();
        return f.getPath();
    }

    private String read(String path, String charset) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), charset);
    }

    public void testAddTextToFileAfterRuntimeTag() throws Exception {
        // as updateXDEPlugin adds the add-in's two libraries: each goes right after <runtime>
        String plugin = file("plugin.xml", "<plugin id=\"com.rational.xde\">\n\t<runtime>\n\t\t<library name=\"rxe.jar\"/>\n\t</runtime>\n</plugin>\n", "US-ASCII");
        // A plain ASCII file is detected as ISO-8859-1, and the same charset is then used for the
        // insert and the read-back.
        String type = ia.getFileType(plugin);
        ia.addTextToFileAfter(BRIDGE, plugin, "<runtime>", type);
        // Each insert goes directly after the tag, so MODELER, added second, ends up above BRIDGE;
        // inserted lines carry no indentation.
        ia.addTextToFileAfter(MODELER, plugin, "<runtime>", type);
        assertEquals("<plugin id=\"com.rational.xde\">\n\t<runtime>\n" + MODELER + "\n" + BRIDGE + "\n"
                + "\t\t<library name=\"rxe.jar\"/>\n\t</runtime>\n</plugin>\n", read(plugin, type));

        // a line that is the tag alone stays whole; one that goes on is split after the tag
        String whole = file("whole.xml", "<runtime>\n</runtime>\n", "US-ASCII");
        ia.addTextToFileAfter(BRIDGE, whole, "<runtime>", "US-ASCII");
        assertEquals("<runtime>\n" + BRIDGE + "\n</runtime>\n", read(whole, "US-ASCII"));
        String oneLine = file("one.xml", "<plugin><runtime><library name=\"a.jar\"/></runtime></plugin>", "US-ASCII");
        ia.addTextToFileAfter(BRIDGE, oneLine, "<runtime>", "US-ASCII");
        // The text after <runtime> on the same line moves to a line of its own below the insert,
        // and the file gains a trailing newline although the input had none.
        assertEquals("<plugin><runtime>\n" + BRIDGE + "\n<library name=\"a.jar\"/></runtime></plugin>\n", read(oneLine, "US-ASCII"));
    }

    public void testReplaceTextInFileAt() throws Exception {
        // as updatePluginExports opens a self-closing library entry, once
        String plugin = file("plugin.xml", "<runtime>\n   <library name=\"Patterns.jar\"/>\n" + BRIDGE + "\n</runtime>\n", "US-ASCII");
        // Turns the self-closing Patterns.jar entry into an open library element with an export
        // child.
        String open = "Patterns.jar\">\n<export name=\"*\" />\n</library>\n";
        ia.ReplaceTextInFileAt(plugin, "US-ASCII", "Patterns.jar\"/>", open);
        String expected = "<runtime>\n   <library name=\"" + open + BRIDGE + "\n</runtime>\n";
        assertEquals(expected, read(plugin, "US-ASCII"));
        // A second call finds no self-closing entry left, so the file stays as expected.
        ia.ReplaceTextInFileAt(plugin, "US-ASCII", "Patterns.jar\"/>", open);
        assertEquals(expected, read(plugin, "US-ASCII"));

        // as uninstall removes an entry: a whole line leaves an empty line; within a line only the
        // first occurrence goes
        ia.ReplaceTextInFileAt(plugin, "US-ASCII", BRIDGE, "");
        // The BRIDGE line becomes empty, which leaves a blank line between the final newline of
        // open and </runtime>.
        assertEquals("<runtime>\n   <library name=\"" + open + "\n</runtime>\n", read(plugin, "US-ASCII"));
        String twice = file("twice.txt", "a.jar a.jar\nend\n", "US-ASCII");
        ia.ReplaceTextInFileAt(twice, "US-ASCII", "a.jar", "b.jar");
        // Only the first match on the line is replaced: "a.jar a.jar" becomes "b.jar a.jar".
        assertEquals("b.jar a.jar\nend\n", read(twice, "US-ASCII"));
    }

    public void testHasText() throws Exception {
        String plugin = file("plugin.xml", "<runtime>\n" + BRIDGE + "\n</runtime>\n", "UTF-16LE");
        assertTrue(ia.hasText(plugin, "ProfileEngineBridge.jar", "UTF-16LE"));
        assertFalse(ia.hasText(plugin, "ProfileModeler.jar", "UTF-16LE"));
        // The test expects no match for text that spans a line break, and false rather than an
        // exception for a missing file.
        assertFalse(ia.hasText(plugin, "<runtime>\n<library", "UTF-16LE"));
        assertFalse(ia.hasText(new File(dir, "missing.xml").getPath(), "<runtime>", "US-ASCII"));
    }

    public void testGetFileType() throws Exception {
        // Only a UTF-16LE byte order mark yields UTF-16LE; a big-endian mark, no mark, a one-byte
        // file and a missing file all fall back to ISO-8859-1.
        assertEquals("UTF-16LE", ia.getFileType(file("nt5.reg", "\uFEFFWindows Registry Editor Version 5.00\r\n", "UTF-16LE")));
        assertEquals("ISO-8859-1", ia.getFileType(file("be.reg", "\uFEFFREGEDIT4\r\n", "UTF-16BE")));
        assertEquals("ISO-8859-1", ia.getFileType(file("plugin.xml", "<plugin/>", "US-ASCII")));
        assertEquals("ISO-8859-1", ia.getFileType(file("short.txt", "x", "US-ASCII")));
        assertEquals("ISO-8859-1", ia.getFileType(new File(dir, "missing.reg").getPath()));
    }

    public void testUpdateRegistryFilePathStatement() throws Exception {
        // as RegisterProfileModelerProfile points profile.reg at its profile before regedit imports it
        String reg = file("profile.reg", "\uFEFFWindows Registry Editor Version 5.00\r\n\r\n"
                + "[HKEY_LOCAL_MACHINE\\SOFTWARE\\Profiles\\ProfileModeler]\r\n"
                + ";\"Path\"=\"old\"\r\n\"Path\"=\"c:\\\\old\\\\profile.prx\"\r\n\"Name\"=\"ProfileModeler\"\r\n", "UTF-16LE");
        // Returns true once a Path line is rewritten: the two Path lines, one commented out with
        // ;, become a single line holding the new path with its backslashes doubled, CRLF endings
        // become LF, and the file stays UTF-16LE with its mark.
        assertTrue(ia.updateRegistryFilePathStatement(reg, "C:\\Program Files\\XDE\\Addins\\ProfileModeler\\profile.prx"));
        assertEquals("UTF-16LE", ia.getFileType(reg));
        assertEquals("\uFEFFWindows Registry Editor Version 5.00\n\n"
                + "[HKEY_LOCAL_MACHINE\\SOFTWARE\\Profiles\\ProfileModeler]\n"
                + "\"Path\"=\"C:\\\\Program Files\\\\XDE\\\\Addins\\\\ProfileModeler\\\\profile.prx\"\n"
                + "\"Name\"=\"ProfileModeler\"\n", read(reg, "UTF-16LE"));

        // a reg file on another file system than the working directory keeps its lines
        File shm = new File("/dev/shm");
        // Runs only where /dev/shm exists, to put the file on a different file system than the
        // working directory; there the ASCII file keeps its other lines and only the Path value
        // changes.
        if (shm.isDirectory()) {
            File other = File.createTempFile("profile", ".reg", shm);
            other.deleteOnExit();
            Files.write(other.toPath(), "REGEDIT4\n\"Path\"=\"old\"\n\"Name\"=\"P\"\n".getBytes("US-ASCII"));
            assertTrue(ia.updateRegistryFilePathStatement(other.getPath(), "C:\\p.prx"));
            assertEquals("REGEDIT4\n\"Path\"=\"C:\\\\p.prx\"\n\"Name\"=\"P\"\n", read(other.getPath(), "ISO-8859-1"));
        }

        String noPath = file("nopath.reg", "REGEDIT4\n\"Name\"=\"P\"\n", "US-ASCII");
        // Without a Path line the result is false and the file is left unchanged.
        assertFalse(ia.updateRegistryFilePathStatement(noPath, "C:\\p.prx"));
        assertEquals("REGEDIT4\n\"Name\"=\"P\"\n", read(noPath, "US-ASCII"));
    }

    public void testDeleteFiles() throws Exception {
        // as removeProfileModelerAddinXML deletes addin.xml; a missing file is no failure
        ArrayList files = new ArrayList();
        files.add(file("addin.xml", "<addin/>", "US-ASCII"));
        files.add(file("profile.prx", "p", "US-ASCII"));
        files.add(new File(dir, "missing.xml").getPath());
        // A missing entry in the list does not make the result false.
        assertTrue(ia.deleteFiles(files));
        assertFalse(new File(dir, "addin.xml").exists());
        assertFalse(new File(dir, "profile.prx").exists());

        File full = new File(dir, "full");
        full.mkdir();
        file("full/kept.txt", "k", "US-ASCII");
        files.add(full.getPath());
        // A folder that still holds a file cannot be deleted, so the result is false and the
        // folder stays, even though the other entries in the list are already gone or missing.
        assertFalse(ia.deleteFiles(files));
        assertTrue(full.exists());
    }

    /**
     * Builds an in-memory feature holding the given number of plug-in entries, so the handler can
     * be tested with counts other than one.
     */
    private static Feature feature(int plugins) {
        Feature feature = new Feature() {
            // the platform filters the entries by environment; here they are all taken
            public IPluginEntry[] getPluginEntries() {
                return getRawPluginEntries();
            }
        };
        // All features share one id and version; the plug-in ids differ only by index, arch0,
        // arch1 and so on.
        feature.setFeatureIdentifier("com.ibm.xde.mda.toolkit");
        feature.setFeatureVersion("1.0.0");
        for (int i = 0; i < plugins; i++) {
            PluginEntry entry = new PluginEntry();
            entry.setVersionedIdentifier(new VersionedIdentifier("com.ibm.xde.mda.arch" + i, "1.0.0"));
            feature.addPluginEntryModel(entry);
        }
        return feature;
    }

    public void testInstallHandlerNeedsExactlyOnePlugin() throws Exception {
        System.setProperty("DEBUG_MDA_INSTALL", "");
        // DEBUG_MDA_INSTALL is set and a new InstallAssistant created before output is captured;
        // the property is cleared in finally so other tests do not see it.
        new InstallAssistant();
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            CustomInstallHandler handler = new CustomInstallHandler();
            handler.initialize(0, feature(2), null, null);
            // With two plug-ins the handler fails its check, and none of the later callbacks may
            // print any install or configure output.
            handler.installCompleted(true);
            handler.configureCompleted(true);
            handler.unconfigureInitiated();
        } finally {
            System.setOut(old);
            System.clearProperty("DEBUG_MDA_INSTALL");
        }
        String out = buf.toString();
        // Splitting with limit -1 counts the occurrences: the message must appear exactly once
        // across all four calls.
        assertEquals(out, 1, out.split("doesn't have exactly one plugin", -1).length - 1);
        assertFalse(out, out.contains("INSTALL") || out.contains("CONFIGURE"));

        // one plug-in passes the gate and is looked up in the plug-in registry of the running platform
        try {
            // Outside a running platform the test expects that registry lookup to end in
            // IllegalStateException.
            new CustomInstallHandler().initialize(0, feature(1), null, null);
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
