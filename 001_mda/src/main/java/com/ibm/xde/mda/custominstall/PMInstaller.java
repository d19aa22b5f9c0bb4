/*
 * Installs and uninstalls a profile-modeling add-in into an Eclipse-based tool. It copies files
 * out of a toolkit plugin folder, registers the add-in's DLLs with regsvr32, imports a registry
 * file and edits the tool's main plugin.xml. Install and unInstall first store the toolkit name
 * and call getDirectories, which fills the folder fields that later steps read, so that call must
 * come first. Install copies the add-in files before registering them, because the registry step
 * reads profile.reg from the add-in folder. Most steps catch and print their own exceptions, so a
 * failed step does not stop the next one.
 */
package com.ibm.xde.mda.custominstall;

import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;

class PMInstaller {
	
	/**
	 * Relative to the folder returned by IA.getXDEInstallFolder(). It names the same folder that
	 * getDirectories builds into XMLDir from ECLIPSE_PLUGINS_PATH_CHUNK and
	 * COM_RATIONAL_XDE_1_5_0.
	 */
	private static final String MAIN_PLUGIN_XML_RELATIVE_PATH =  "eclipse\\plugins\\com.rational.xde_1.5.0";
	private static final String PLUGIN_XML = "plugin.xml";
	private static final String RUNTIME_TAG = "<runtime>";

	/**
	 * Install or unInstall sets _pluginToolkitName. getDirectories then derives the folder fields
	 * below from that name and from the install folder.
	 */
	private String _pluginToolkitName = "";
	private String pluginToolkitDir = "";
	private String FeatureToolkitDir = "";
	private String _profileModelerAddinFolder = "";
	private String XMLDir = "";
	/**
	 * Both commands end in a space so that a quoted path can be appended directly. /u makes
	 * regsvr32 unregister and /s suppresses its dialogs.
	 */
	private static final String CMD_REGSVR32 = "regsvr32 /s ";
	private static final String CMD_UNREGISTER = "regsvr32 /u /s ";
	
	private static final String SEPARATOR = "\\";
	private static final String QUOTE = "\"";
	
	private static final String NEWLINE = "\n";

	private static final String PROFILEMODELER = "ProfileModeler";
	private static final String PM_FILESSUBFOLDER = "pmfiles";
	private static final String ADDINS = "addins";
	private static final String ECLIPSE_PLUGINS_PATH_CHUNK = "\\eclipse\\plugins\\";
	private static final String COM_RATIONAL_XDE_1_5_0 = "com.rational.xde_1.5.0";
	
	/**
	 * Issued as one command line, and only on the register path of setupDLLsAndProfiles, after the
	 * four DLLs are registered.
	 */
	private static final String REGISTERCLASS_CMD = "registerClass /s " +
												    "ProfileModelerAddin.ProfileModeler {D13576DA-6F67-4FCD-A47E-15DBA6C0F9A0} " + 
												    "com.rational.profilemodeler.ProfileModelerAddin " + 
												    "XdeJavascriptJvm";
	/**
	 * Source folders under the toolkit plugin folder. setupProfileModelerPackageInfo copies the
	 * files listed for each one into the matching DEST_ path plus its _DIR subfolder.
	 */
	private static final String PMFILES_PACKAGES = "pmfiles\\com.rational.xde_1.5.0\\packages\\com.rational.xde\\addins\\com.rational.profilemodeler";
	private static final String PMFILES_TEMPLATES = "pmfiles\\com.rational.xde_1.5.0\\templates\\Rational XDE\\MDA Profile Tool";
	
	private static final String DEST_PACKAGES_DIR = "com.rational.profilemodeler";
	private static final String DEST_PACKAGES = "eclipse\\plugins\\com.rational.xde_1.5.0\\packages\\com.rational.xde\\addins";
	
	private static final String DEST_TEMPLATES_DIR = "MDA Profile Tool";
	private static final String DEST_TEMPLATES = "eclipse\\plugins\\com.rational.xde_1.5.0\\templates\\Rational XDE";
	
	/**
	 * These are the three parts of one library element: MAIN_PLUGIN_LIBRARY_FILE, then the install
	 * folder, then one of the two jar suffixes. BuildCorrectPluginPath joins them.
	 */
	private static final String MAIN_PLUGIN_LIBRARY_FILE = "<library name=\"file:";
	private static final String MAIN_PLUGIN_PROFILEENGINEBRIDGE_JAR = "\\Addins\\ProfileModeler\\ProfileEngineBridge.jar\"/>";
	private static final String MAIN_PLUGIN_PROFILEMODELER_JAR = "\\Addins\\ProfileModeler\\ProfileModeler.jar\"/>";
	
	private static final String PROFILE_REG = "profile.reg";
	private static final String PROFILE_PRX = "profile.prx";
	private static final String PROFILE_ENGINE_BRIDGE_JAR = "ProfileEngineBridge.jar";
	private static final String PROFILE_MODELER_JAR = "ProfileModeler.jar";
	private static final String PROFILE_ENGINE_BRIDGE_DLL = "ProfileEngineBridge.dll";
	private static final String PROFILE_ENGINE_DLL = "ProfileEngine.dll";
	private static final String UML70_PROFILEADDINSEMANTICS_DLL = "UML70ProfileAddinSEMANTICS.dll";
	private static final String PROFILEMODELERSADDINPROXY_DLL = "ProfileModelerAddinProxy.dll";
	private static final String PROFILEGEN_EXE = "ProfileGen.exe";
	private static final String REGISTER_BAT = "register.bat";
	private static final String UNREGISTER_BAT = "unregister.bat";
	private static final String ADDIN_XML = "addin.xml";
	
	/**
	 * Each OLD_ tag is a self-closing library entry. Its NEW_ tag drops the slash so that the
	 * element can hold an export child and a closing LIBRARY_END_TAG.
	 */
	private static final String EXPORT_ALL_TAG = "<export name=\"*\" />";
	private static final String LIBRARY_END_TAG = "</library>";
	private static final String OLD_PATTERNS_JAR_TAG_TO_FIND = "Patterns.jar\"/>";
	private static final String NEW_PATTERNS_JAR_TAG =         "Patterns.jar\">";
	
	private static final String OLD_CODETEMPLATES_JAR_TAG_TO_FIND = "codetemplates.jar\"/>";
	private static final String NEW_CODETEMPLATES_JAR_TAG =         "codetemplates.jar\">";

	private static final String OLD_PLF_JAR_TAG_TO_FIND = "commonrte.jar\"/>";
	private static final String NEW_PLF_JAR_TAG =         "commonrte.jar\">";
	
	private static final String OLD_OCLAST_JAR_TAG_TO_FIND = "OclAst.jar\"/>";
	private static final String NEW_OCLAST_JAR_TAG = 	     "OclAst.jar\">";
	
	private static final String OLD_OCLHELPER_JAR_TAG_TO_FIND = "OclHelper.jar\"/>";
	private static final String NEW_OCLHELPER_JAR_TAG = 		"OclHelper.jar\">";
	
	private static final String OLD_OCLPARSER_JAR_TAG_TO_FIND = "OclParser.jar\"/>";
	private static final String NEW_OCLPARSER_JAR_TAG = 		"OclParser.jar\">";
	
	
	
	//--------------------------------------------
	//  Helper objects
	//
    private InstallAssistant IA = null;
    
    //--------------------------------------------------------------------------
    // Initialize pmInstaller
    //--------------------------------------------------------------------------
    PMInstaller()
    {
    	IA = new InstallAssistant();
    }
    
    //--------------------------------------------------------------------------
    // End Initialize pmInstaller
    //--------------------------------------------------------------------------

    //--------------------------------------------------------------------------
    // Install part 1 : This will copy the toolkit files to the install folder
    //--------------------------------------------------------------------------
   
   	
   	
    private void copyProfileToolFiles(String addinFolder) {
		// Exceptions are printed and swallowed, so Install goes on to registration even if this
		// copy fails.
		try {
    		if (pluginToolkitDir != null)
    		{   		
				// The trailing separator lets each file name be appended directly, e.g. toolkit
				// "C:\T" gives "C:\T\pmfiles\profile.prx".
				String PMFilesFolder = pluginToolkitDir + SEPARATOR + PM_FILESSUBFOLDER + SEPARATOR ;
	    		String[] buffer = new String[1];
	    		ArrayList list = new ArrayList();
	    		list.add(PMFilesFolder+PROFILE_PRX);
	    		list.add(PMFilesFolder+PROFILE_ENGINE_BRIDGE_JAR);
	    		list.add(PMFilesFolder+PROFILEGEN_EXE);
				list.add(PMFilesFolder+PROFILE_MODELER_JAR);
				list.add(PMFilesFolder+REGISTER_BAT);
				list.add(PMFilesFolder+UNREGISTER_BAT);
				list.add(PMFilesFolder+ADDIN_XML);
				list.add(PMFilesFolder+PROFILE_REG);
							    					
				// buffer has room for only one element, so toArray allocates and returns a new
				// String[8] holding the eight paths.
				buffer = (String[])list.toArray(buffer);
	    		// profile.reg and profile.prx land in the add-in folder here, which is where
	    		// RegisterProfileModelerProfile later looks for them.
	    		IA.copyFiles(buffer, addinFolder);
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
    /**
     * Hands the profiles directory reported by IA to IA.DeletePRXFilesInFolder. Nothing is done
     * when that directory is null.
     */
    private void DeleteProfiles()
    {    	
    	try {
    		String ProfilesDir = IA.getXDEProfilesDirectory();
    		if (ProfilesDir != null)
    		{    			
    			IA.DeletePRXFilesInFolder(ProfilesDir);
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    
    void setupDLLsAndProfiles(boolean bRegister)
    {
    	try {
    		
    		// The same four DLLs are handled either way; only the regsvr32 switches differ. E.g.
    		// false gives regsvr32 /u /s "<toolkit>\pmfiles\ProfileEngine.dll".
    		String REGCMD = (bRegister == true)?CMD_REGSVR32:CMD_UNREGISTER;
    		String PMFilesFolder = pluginToolkitDir + SEPARATOR + PM_FILESSUBFOLDER + SEPARATOR ;
			
			// The quotes keep a folder path that contains spaces as a single regsvr32 argument.
			String Command = REGCMD + QUOTE + PMFilesFolder + PROFILE_ENGINE_DLL + QUOTE;
    		// All four commands share one try block, so an exception here skips the remaining DLLs
    		// and the register-only steps.
    		IA.executeCommand(Command);
    		
    		Command = REGCMD + QUOTE + PMFilesFolder + PROFILE_ENGINE_BRIDGE_DLL + QUOTE;
    		IA.executeCommand(Command);
    		
    		Command = REGCMD + QUOTE + PMFilesFolder + UML70_PROFILEADDINSEMANTICS_DLL + QUOTE;
    		IA.executeCommand(Command);
    		
    		Command = REGCMD + QUOTE + PMFilesFolder + PROFILEMODELERSADDINPROXY_DLL + QUOTE;
    		IA.executeCommand(Command);		    		
    		
    		// Unregistering stops after the DLLs. The class registration, profile import and
    		// profile deletion run only when installing.
    		if (bRegister == true)
    		{
    			Command = REGISTERCLASS_CMD;
                IA.executeCommand(Command);
                // The trailing backslash is needed because RegisterProfileModelerProfile appends
                // file names without a separator. This step needs getDirectories and
                // copyProfileToolFiles to have run first.
                RegisterProfileModelerProfile(this._profileModelerAddinFolder + "\\");
                DeleteProfiles();
    		}
    		
    	} 
    	catch (Exception e) {
    		e.printStackTrace();
    	}	
    }
    
    private void RegisterProfileModelerProfile(String PathToFolder)
    {
		try {
		    // Both paths share PathToFolder, e.g. "C:\X\addins\ProfileModeler\" gives
		    // "C:\X\addins\ProfileModeler\profile.reg" and "...\profile.prx".
		    String RegFile = PathToFolder + PROFILE_REG;
		    String Profile = PathToFolder + PROFILE_PRX;
		    // The update runs first and gets the profile path, so the import below reads the
		    // already-edited .reg file.
		    IA.updateRegistryFilePathStatement(RegFile, Profile);
			IA.addRegFileToRegistry(RegFile);
	    }
		catch (Exception E)
		{
			E.printStackTrace();
		}
    }
    
    
    void setupProfileModelerPackageInfo()
    {
    	try {
    		// Sources sit under the toolkit folder and targets under the install folder. Each
    		// target is a DEST_ path plus its _DIR subfolder, and it is created before anything is
    		// copied into it.
    		String FQPSourcePackagesDir = pluginToolkitDir + SEPARATOR + PMFILES_PACKAGES;
    		String FQPSourceTemplateDir = pluginToolkitDir + SEPARATOR + PMFILES_TEMPLATES;
    		String XDEInstallLoc = IA.getXDEInstallFolder();
    		String FQPathTargetAddinPackages = XDEInstallLoc + SEPARATOR + DEST_PACKAGES;
    		FQPathTargetAddinPackages += SEPARATOR + DEST_PACKAGES_DIR;
    		IA.createFolder(FQPathTargetAddinPackages);
    		
    		String FQPathTargetAddinTemplates = XDEInstallLoc + SEPARATOR + DEST_TEMPLATES;
    		FQPathTargetAddinTemplates += SEPARATOR + DEST_TEMPLATES_DIR; 
    		IA.createFolder(FQPathTargetAddinTemplates);
    		
    		String[] PackageFiles = IA.getListOfFilesforFolder(FQPSourcePackagesDir);
    		String[] TemplateFiles = IA.getListOfFilesforFolder(FQPSourceTemplateDir);
    		
    		IA.copyFiles(PackageFiles, FQPathTargetAddinPackages);
    		IA.copyFiles(TemplateFiles, FQPathTargetAddinTemplates);
    		
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    /**
     * Joins the three parts in order; substring(0, length) yields all of Middle. If Middle is
     * null, the exception is printed and null is returned. E.g. install folder "C:\X" gives
     * <library name="file:C:\X\Addins\ProfileModeler\ProfileEngineBridge.jar"/>.
     */
    private String BuildCorrectPluginPath(String Start, String Middle, String Finish)
    {
    	String Final = null;    	    	    	
    	try {
	    	String Path = Middle.substring(0, Middle.length());
			Final = Start;
	    	Final = Final + Path;
			Final = Final + Finish;
	    	               	
    	} catch (Exception e) {
    		e.printStackTrace();
    	}    
    	return Final;
    }

    void updateXDEPlugin()
    {    	
    	try {    		
    		String InstallDir = IA.getXDEInstallFolder();
    		String PluginDir = InstallDir + SEPARATOR + MAIN_PLUGIN_XML_RELATIVE_PATH;
    		String pluginFile = PluginDir + SEPARATOR + PLUGIN_XML;
    		
    		// Backs up plugin.xml before the edits below. Uninstall passes a different label for
    		// its own backup.
    		IA.BackupFile(PluginDir, PLUGIN_XML, "MDA_InstallBackup");
    		
    		String ToBeAdded = null;
    		String Start = MAIN_PLUGIN_LIBRARY_FILE;
    		String Middle = InstallDir;
    		String Finish = MAIN_PLUGIN_PROFILEENGINEBRIDGE_JAR;
    		// The file type is read once and passed to every later lookup and edit of this file.
    		String FileType = IA.getFileType(pluginFile);
    		
    		// Checking for the jar name first keeps a repeat install from adding a second library
    		// entry. The entry is inserted after the <runtime> tag.
    		if (!IA.hasText(pluginFile,PROFILE_ENGINE_BRIDGE_JAR,FileType))
    		{    					
		    	ToBeAdded = BuildCorrectPluginPath(Start, Middle, Finish);
	    		IA.addTextToFileAfter(ToBeAdded, pluginFile,RUNTIME_TAG,FileType);
    		}
    		
    		// we need to add the profile as well ProfileModeler.jar
    		if (!IA.hasText(pluginFile,PROFILE_MODELER_JAR,FileType))
    		{
    			// Only Finish changes, so the second entry has the same prefix and folder as the
    			// first.
    			Finish = MAIN_PLUGIN_PROFILEMODELER_JAR;    			    			
    			ToBeAdded = BuildCorrectPluginPath(Start, Middle, Finish);
	    		IA.addTextToFileAfter(ToBeAdded, pluginFile, RUNTIME_TAG,FileType);
    		}
   		 		
    		// The export rewrites run on every install, whether or not the library entries above
    		// were added.
    		updatePluginExports(pluginFile, FileType);    		
    		
    	} 
    	catch (Exception e) 
    	{
    		e.printStackTrace();
    	}    	
    }
    
    /**
     * Rewrites six self-closing library entries into open elements that export all names. E.g.
     * ...Patterns.jar"/> becomes ...Patterns.jar"> followed by <export name="*" />, then
     * </library>, each on its own line. The search text ends in "/>", which the replacement no
     * longer contains, so a file that was already rewritten gives no match.
     */
    private void updatePluginExports(String pluginFile, String FileType)
    {
    	//<export name="*" />
    	String  exportToBeAdded = EXPORT_ALL_TAG;
    	String LibraryToBeAdded = LIBRARY_END_TAG;
    	String NewLine = NEWLINE;
    	String PatternsText = OLD_PATTERNS_JAR_TAG_TO_FIND;
    	String NewPatternsText = NEW_PATTERNS_JAR_TAG + NewLine + exportToBeAdded + NewLine + LibraryToBeAdded + NewLine;
    	// we need to find the Patterns.jar entry line and change it 
    	// then we need to change the ending to make it a tag
    	// then we need to add the export line
    	// finally we need to add the end library tag
    	IA.ReplaceTextInFileAt(pluginFile, FileType, PatternsText, NewPatternsText);
    	
    	// codetemplate changes    	
    	String CodeTemplatesText = OLD_CODETEMPLATES_JAR_TAG_TO_FIND;
    	String NewCTText = NEW_CODETEMPLATES_JAR_TAG +  NewLine + exportToBeAdded + NewLine + LibraryToBeAdded + NewLine;
    	IA.ReplaceTextInFileAt(pluginFile, FileType, CodeTemplatesText, NewCTText);
    	
    	// PLF changes
    	String plfText = OLD_PLF_JAR_TAG_TO_FIND;
    	String newPlfText = NEW_PLF_JAR_TAG + NewLine + exportToBeAdded + NewLine + LibraryToBeAdded + NewLine;
    	IA.ReplaceTextInFileAt(pluginFile, FileType, plfText, newPlfText);
    	
    	// OclAst changes
    	String OclAstText = OLD_OCLAST_JAR_TAG_TO_FIND;
    	String NewOclAstText = NEW_OCLAST_JAR_TAG + NewLine + exportToBeAdded + NewLine + LibraryToBeAdded + NewLine;
    	IA.ReplaceTextInFileAt(pluginFile, FileType, OclAstText, NewOclAstText);
    	 	
    	// OclHelper changes
    	String OclHelperText = OLD_OCLHELPER_JAR_TAG_TO_FIND;
    	String NewOclHelperText = NEW_OCLHELPER_JAR_TAG + NewLine + exportToBeAdded + NewLine + LibraryToBeAdded + NewLine;
    	IA.ReplaceTextInFileAt(pluginFile, FileType, OclHelperText, NewOclHelperText);
    	
    	// OclParser changes
    	String OclParserText = OLD_OCLPARSER_JAR_TAG_TO_FIND;
    	String NewOclParserText = NEW_OCLPARSER_JAR_TAG + NewLine + exportToBeAdded + NewLine + LibraryToBeAdded + NewLine;
    	IA.ReplaceTextInFileAt(pluginFile, FileType, OclParserText, NewOclParserText);    	
    }
    
    
    
    /**
     * Derives every folder field from the install folder and the toolkit name. It must run after
     * _pluginToolkitName is set and before any step reads these fields. E.g. install folder "C:\X"
     * gives _profileModelerAddinFolder "C:\X\addins\ProfileModeler".
     */
    private void getDirectories() throws CoreException
    {
		String XDEInstallLoc = IA.getXDEInstallFolder();
		
		_profileModelerAddinFolder = XDEInstallLoc;
		_profileModelerAddinFolder+= SEPARATOR +  ADDINS + SEPARATOR + PROFILEMODELER;
		
		XMLDir = XDEInstallLoc;
		XMLDir += ECLIPSE_PLUGINS_PATH_CHUNK + COM_RATIONAL_XDE_1_5_0;
						    	    	
    	// If IA returns null here, copyProfileToolFiles copies nothing.
    	pluginToolkitDir = IA.getPluginFolder(_pluginToolkitName); 
	    FeatureToolkitDir = IA.getFeatureFolder(_pluginToolkitName); 
	    
    }

	/**
	 * Runs the two fix-ups, in this order, on a helper that shares this installer's IA. A
	 * CoreException reaches Install's caller.
	 */
	private void FixUpExportIssues() throws CoreException 
	{
		FixCCExportIssue EI = new FixCCExportIssue(IA);
		EI.FixupXdePlugin();
		EI.FixupRCSI();
	
	}

	/**
	 * The order matters. Folders are resolved first, then the add-in folder is created before
	 * files are copied into it, and registration reads profile.reg from that folder. A
	 * CoreException from getDirectories or FixUpExportIssues reaches the caller.
	 */
	public void Install(String pluginName) throws CoreException {
		_pluginToolkitName = pluginName;
		getDirectories();
		
		IA.createFolder(_profileModelerAddinFolder);
    	copyProfileToolFiles(_profileModelerAddinFolder);
    	setupDLLsAndProfiles(true);
		setupProfileModelerPackageInfo();
		updateXDEPlugin();
		FixUpExportIssues();	
	}
	
	/**
	 * plugin.xml entries and addin.xml are removed before the DLLs are unregistered. The other
	 * copied add-in files and templates are not deleted here.
	 */
	public void unInstall(String PluginName) throws CoreException
	{
		_pluginToolkitName = PluginName;
		getDirectories();
		removeProfileModelerEntriesFromPluginXML();
		removeProfileModelerAddinXML();
		setupDLLsAndProfiles(false);
	}

	private void removeProfileModelerAddinXML() throws CoreException {
		String XDEInstallLoc = IA.getXDEInstallFolder();
		String FQPathTargetAddinPackages = XDEInstallLoc + SEPARATOR + DEST_PACKAGES;
		FQPathTargetAddinPackages += SEPARATOR + DEST_PACKAGES_DIR;
		// Only addin.xml is deleted from the package folder; the other copied package files stay.
		FQPathTargetAddinPackages += SEPARATOR + ADDIN_XML; 
		ArrayList A = new ArrayList();
		A.add(FQPathTargetAddinPackages);			
		IA.deleteFiles(A);
	}

	/**
	 * Removes the two library entries that updateXDEPlugin added, by rebuilding the same strings
	 * and replacing them with "". They match only if the install folder is unchanged since
	 * install. The export rewrites are not undone.
	 */
	private void removeProfileModelerEntriesFromPluginXML() throws CoreException 
	{
		String InstallDir = IA.getXDEInstallFolder();
		String PluginDir = InstallDir + SEPARATOR + MAIN_PLUGIN_XML_RELATIVE_PATH;
		String pluginFile = PluginDir + SEPARATOR + PLUGIN_XML;
		
		IA.BackupFile(PluginDir, PLUGIN_XML, "MDA_uninstall_Backup");
		
		String ToBeAdded = null;
		String Start = MAIN_PLUGIN_LIBRARY_FILE;
		String Middle = InstallDir;
		String Finish = MAIN_PLUGIN_PROFILEENGINEBRIDGE_JAR;
		String FileType = IA.getFileType(pluginFile);
		InstallAssistant.DebugOut("looking in : " + pluginFile);
		
		ToBeAdded = BuildCorrectPluginPath(Start, Middle, Finish);
		IA.ReplaceTextInFileAt(pluginFile, FileType, ToBeAdded, "");
		
		// remove the ProfileModeler.jar entry as well
		Finish = MAIN_PLUGIN_PROFILEMODELER_JAR;    			    			
		ToBeAdded = BuildCorrectPluginPath(Start, Middle, Finish);
		IA.ReplaceTextInFileAt(pluginFile, FileType, ToBeAdded, "");
	}
	

	/**
	 * With exactly one argument, the toolkit plugin name, this runs a full Install. Any other
	 * argument count only prints usage.
	 */
	public static void main(String[] args) 
    {
    	try {

    		if (args.length != 1)
    		{
    			System.out.println("-----Instrutions for use (also in fixup.bat file)-------");
    			System.out.println("");
    			System.out.println("1) Put the fixup.bat file in the ...\\rational\\xde\\eclipse directory");
    			System.out.println("2) Edit the fixup.bat file and do the following to it");
    			System.out.println("3) Edit the -classpath to point to mdacustominstall.jar in the toolkit feature you are trying to fix");
    			System.out.println("      such as: -classpath .;D:\\eclipse213\\eclipse\\features\\com.ibm.xde.mda.toolkit_0.0.6\\mdacustominstall.jar");
				System.out.println("");
    			System.out.println("4) Pass in the version of the feature you are working with");
    			System.out.println("               such as: com.ibm.xde.mda.toolkit_0.0.6 ");
    			System.out.println(" ");
    			System.out.println("5) Save the changes to this file and then run it.");
    			System.out.println("6) Restart XDE.");
    			System.out.println("");
    			System.out.println("The Command in fixup.bat should look something like");
    			System.out.println("");
    			System.out.println("java -DDEBUG_MDA_INSTALL -classpath .;D:\\eclipse213\\eclipse\\features\\com.ibm.xde.mda.toolkit_0.0.6\\mdacustominstall.jar com.ibm.xde.mda.custominstall.PMInstaller com.ibm.xde.mda.toolkit_0.0.6");	
    			System.out.println("");
    			System.out.println("");
    			System.out.println("7) Save the file");
    			System.out.println("8) From command line, run the file as: fixup.bat");    			
    		}
    		else
    		{
	    		PMInstaller PM = new PMInstaller();	    		
				PM.Install(args[0]);
    		}    		
    	} catch (Exception e) {
    		e.printStackTrace();
    	}    	    	
    }	
	
}
