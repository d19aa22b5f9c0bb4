/*
 * Builds Windows-style paths to several plugin.xml files and asks the InstallAssistant to replace
 * fixed text in each of them. One optional ClearCase import entry becomes a plain import entry,
 * and a set of optional etools import entries each become a newline. The constructor must run
 * first, because it stores IA and the XDE plugin path and file type that FixupXdePlugin uses.
 * FixupRCSI works out its own paths from the same install folder, and it backs up each file before
 * changing it.
 */
package com.ibm.xde.mda.custominstall;

import org.eclipse.core.runtime.CoreException;

class FixCCExportIssue {

	/**
	 * The path is written with backslashes and joined with SEPERATOR, so every path built here is
	 * in Windows form.
	 */
	private static final String MAIN_PLUGIN_XML_RELATIVE_PATH = "eclipse\\plugins\\com.rational.xde_1.5.0";
	private static final String PLUGIN_XML = "plugin.xml";
	private static final String XDE = "XDE";
	private static final String SEPERATOR = "\\";

	private final String BadClearCaseEntry =
		"<import plugin=\"com.rational.clearcase\" optional=\"true\" version=\"2.0.4\" match=\"compatible\"/>";
	private final String GoodClearCaseEntry =
		"<import plugin=\"com.rational.clearcase\"/>\n";

	private final String[] BadETools =
		new String[] {
			"<import plugin=\"com.ibm.etools.j2ee.ui\" optional=\"true\"/>",
			"<import plugin=\"com.ibm.etools.commonedit\" optional=\"true\"/>",
			"<import plugin=\"com.ibm.etools.emf\" optional=\"true\"/>",
			"<import plugin=\"com.ibm.etools.j2ee\" optional=\"true\"/>",
			"<import plugin=\"com.ibm.etools.common.command\" optional=\"true\"/>" };

	/**
	 * Each bad etools line is replaced by this newline, so the text is cleared but a line is left
	 * in its place.
	 */
	private final String GoodEtools = "\n";

	private InstallAssistant IA = null;
	private String XdePluginFile = null;
	private String XdeFileType = null;

	FixCCExportIssue(InstallAssistant ia) throws CoreException {
		IA = ia;

		String InstallDir = IA.getXDEInstallFolder();

		// For an install folder of "C:\Rational\XDE", the result is
		// "C:\Rational\XDE\eclipse\plugins\com.rational.xde_1.5.0\plugin.xml".
		XdePluginFile = InstallDir;
		XdePluginFile = XdePluginFile + SEPERATOR + MAIN_PLUGIN_XML_RELATIVE_PATH;
		XdePluginFile = XdePluginFile + SEPERATOR + PLUGIN_XML;
		// The file type is fetched once here and reused for every replacement in FixupXdePlugin.
		XdeFileType = IA.getFileType(XdePluginFile);
	}
	
	public void FixupXdePlugin() {

		// for xde only
		IA.ReplaceTextInFileAt(XdePluginFile, XdeFileType, BadClearCaseEntry, GoodClearCaseEntry);
		// Each bad entry is handled by its own replace call on the same file.
		for (int i = 0; i < BadETools.length; i++)
			IA.ReplaceTextInFileAt(XdePluginFile, XdeFileType, BadETools[i], GoodEtools);
	}

	public void FixupRCSI() throws CoreException {

		String InstallDir = IA.getXDEInstallFolder();
		String RationalDir = null;
		String PLUGIN_DIR, RCSIPlugin;

		// indexOf is case-sensitive and finds the first "XDE". For "C:\Rational\XDE" it gives
		// "C:\Rational\". If "XDE" does not occur, no RCSI file is touched.
		int index = InstallDir.indexOf(XDE);
		if (index != -1)
			RationalDir = InstallDir.substring(0, index);

		if (RationalDir != null) {
			// for RCSI only
			String PLUGIN = PLUGIN_XML;

			// ratltool 1.6.0
			PLUGIN_DIR = RationalDir + "RCSI\\1.x\\1.6.x\\wb.adaptor\\eclipse\\plugins\\com.rational.hshell.ratltool_1.6.0";
			RCSIPlugin = PLUGIN_DIR + SEPERATOR + PLUGIN;
			// For each of the three plugin folders, the steps run in the same order: backup, then
			// reading the file type, then the replacement.
			IA.BackupFile(PLUGIN_DIR, PLUGIN, "MDA_Backup"); // make a backup before fixing
			String FileType = IA.getFileType(RCSIPlugin);
			IA.ReplaceTextInFileAt(RCSIPlugin, FileType, BadClearCaseEntry, GoodClearCaseEntry);

			// ratltool 1.5.0
			PLUGIN_DIR = RationalDir + "RCSI\\1.x\\wb.adaptor\\eclipse\\plugins\\com.rational.hshell.ratltool_1.5.0";
			RCSIPlugin = PLUGIN_DIR + SEPERATOR + PLUGIN;
			IA.BackupFile(PLUGIN_DIR, PLUGIN, "MDA_Backup"); // make a backup before fixing
			FileType = IA.getFileType(RCSIPlugin);
			IA.ReplaceTextInFileAt(RCSIPlugin, FileType, BadClearCaseEntry, GoodClearCaseEntry);

			// ratltool 1.5.1
			PLUGIN_DIR = RationalDir + "RCSI\\1.x\\wb.adaptor\\eclipse\\plugins\\com.rational.hshell.ratltool_1.5.1";
			RCSIPlugin = PLUGIN_DIR + SEPERATOR + PLUGIN;
			IA.BackupFile(PLUGIN_DIR, PLUGIN, "MDA_Backup"); // make a backup before fixing
			FileType = IA.getFileType(RCSIPlugin);
			IA.ReplaceTextInFileAt(RCSIPlugin, FileType, BadClearCaseEntry, GoodClearCaseEntry);
		}
	}

}
