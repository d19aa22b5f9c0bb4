package com.ibm.xde.mda.custominstall;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILibrary;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.IPluginRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * Common things Needed to install a XDE RATLC Plugin
 *
 * These are the basic needs for all the install files
 */
public class InstallAssistant {
/**
 * Windows backslash used for every path this class builds, whatever the host platform.
 */
private static final String SEPARATOR     = "\\";
private static final String XDE      = "XDE";
private static final String RUNTIME_TAG  = "<runtime>";
private static final String RATIONAL  = "rational";
private static final String ECLIPSE  = "eclipse";
private static final String ECLIPSE_DOT_EXE = "eclipse.exe";
private static final String XDE_INI  = "XDE.ini";
private static final String PROFILES = "Profiles";
private static final String USER_HOME = "user.home";
private static final String APPLICATIONDATA = "Application Data";
private static final String FEATURES = "features";
private static final String PLUGINS  = "plugins"; 
private static final String REGEDIT  = "regedit.exe";
private static final String PROFILE_EXTENTION = ".prx";
private static final String REGISTRY_EXTENTION = ".reg";
private static final String ASCII_FILE_FORMAT = "ISO-8859-1";
/**
 * Java's UTF-16LE decoder does not strip a byte order mark. It is read as a U+FEFF character at
 * the head of the first line and written back out unchanged when a file is rewritten.
 */
private static final String NT5REGFILE_FORMAT = "UTF-16LE";
private static final String TEST_FILETEXT = "test Text.txt";
private static final String TEST_FILEBINARY = "test Binary.dat";
private static final String TESTFOLDER = "test folder";
private static final String TESTLOCATION = "c:";


/**
 * Static and shared by all instances. Once any instance is built with the property set, it stays
 * true. Calls made before the first constructor print nothing.
 */
private static boolean _DEBUG = false;

// The installation directory of XDE.
private static String xdeInstallationFolder = null;

public InstallAssistant(){
	// Only the presence of the property matters; its value is ignored.
	String property = System.getProperty("DEBUG_MDA_INSTALL");
	if(property != null){
		_DEBUG = true;
	}
}
protected static void DebugOut(String Message){
	try{
		if(_DEBUG) {
			System.out.println("mda.custominstall: " + Message);
		}
	} catch (Exception e){
		// no debugging for now
	}
}

/**
 * Creates a folder if one is unavailable.
 * Will recursively create the entire folder structure
 * if any of the folders are missing. Both created and
 * already exists will return true
 * @param FolderName The Folder Path to be created
 * @return true if the folder was created or already existed, false otherwise.
 */
public boolean createFolder (String FolderName) {
	boolean Success = true;
	try{
		File Loc = createAFile(FolderName);
		if( !Loc.exists() ){ // well do we already exist
			String ExpandedPath = "";	
			// Each prefix of the path is created in turn, one level at a time. A failed mkdir
			// makes the method report false.
			StringTokenizer st = new StringTokenizer(FolderName, SEPARATOR);
			while(st.hasMoreTokens()){
			   String PathPart = st.nextToken();
			   ExpandedPath += PathPart;
			   if(st.hasMoreTokens()){
				  ExpandedPath += SEPARATOR;
			   }		
			   File TempFold = createAFile(ExpandedPath);
			   if(!TempFold.exists()){
				  if(!TempFold.mkdir()){
					 Success = false;
				  }
			   }
			}
		}
	}catch (Exception e){
		e.printStackTrace();
		Success = false;
	}
	return Success;
}

/**
 * Creates a folder if one is unavailable.
 * Will recursively create the entire folder structure
 * if any of the folders are missing. Both created and
 * already exists will return true.
 * The folder will created at Location\FolderName
 * @param FolderName The Folder to be created
 * @param Location The Folder in which FolderName is created.
 * @return true if the folder was created or already existed, false otherwise.
 */
public boolean createFolder (String FolderName, String Location) {
	boolean Success = true;
	try{
		// The Location chain is created first. The final mkdir result alone then decides the
		// return value.
		if(createFolder(Location)) {
			String Path = "";
			Path = Location + SEPARATOR + FolderName;
			File f = createAFile(Path);
			if (!f.exists()){// wow we never existed
				Success = f.mkdir();
			}
		}
	}catch (Exception e){
		e.printStackTrace();
		Success = false;
	}
	return Success;
}

/**
 * Creates a list of all the files in every folder
 * starting at the startFolder.
 * @param startFolder The folder this routine will begin; must exist
 * @return Array of Strings ie. the Names of the files found
 */
public String[] getListOfFilesforFolder(String startFolder){
	String[] result = new String[0];
	ArrayList fileList = null;
	String fullFileName = null;
	try{
		fileList = new ArrayList();		
		File file = createAFile(startFolder);		 
		if (file.exists()){
			// list() gives null when startFolder is not a directory. The exception that follows is
			// caught and an empty array is returned.
			String[] FolderOfFiles = file.list();
			int size   = FolderOfFiles.length;
			for(int i = 0; i < size; i++){
				fullFileName = startFolder + SEPARATOR;
				fullFileName = fullFileName + FolderOfFiles[i];
				File testFile = createAFile(fullFileName);
				if(testFile.isDirectory()){
					// recursively call
					String[] dirFiles = getListOfFilesforFolder(fullFileName);
					for(int j=0; j<dirFiles.length;j++){
						fileList.add(dirFiles[j]);
					}
				} else {
					fileList.add(fullFileName);
				}
			}
			
			/* put them into the     
			 * result String Array   
			 * Only if needed        */
			if(!fileList.isEmpty()){						
				// The list is known to be non-empty here, so toArray sizes a new array to the
				// list. The returned entries are full paths of files only; directories are
				// recursed into.
				result =  (String[])fileList.toArray(new String[1]);
			}		
		}
		
	}catch (Exception e){
		e.printStackTrace();
	}
	return result;
}

/**
 * Deletes all *.prx Files found in the Folder and in any
 * of the Folder's sub-Folders
 * @param Folder The Folder to start the searching at. Must Exist.
 */
public void DeletePRXFilesInFolder(String Folder){
	try{
	   ArrayList FilesToDelete = new ArrayList();
	   String filename = null;
	   String FullFileName = null;
	   String[] FolderOfFiles = getListOfFilesforFolder(Folder);
	   int size   = FolderOfFiles.length;
	   for(int i = 0; i < size; i++){
				filename = FolderOfFiles[i];
				// does this filename end with .prx
				if(filename.endsWith(PROFILE_EXTENTION)){
					FullFileName = filename; // already a full path from getListOfFilesforFolder
					FilesToDelete.add(FullFileName);					
				 }
	   }
	   deleteFiles(FilesToDelete);
	   
	}catch (Exception e){
		e.printStackTrace();
	}
	
}

/**
 * @return java.lang.String, the Application Data Folder (for the current user)
 */
public String getApplicationDataDirectory(){
   String AppData = null;
   try{
	  // Built as user.home plus "\Application Data". If the property is missing, the result is the
	  // text "null\Application Data".
	  AppData = System.getProperty(USER_HOME);
	  AppData += SEPARATOR + APPLICATIONDATA;
	}catch (Exception e){
	   e.printStackTrace();
	}
	return AppData; 
}

/**
 * @return java.lang.String, the ProfileLocation Folder; may point to a currently non-existant folder
 */
public String getXDEProfilesDirectory(){
	String ProfileDir = null;
	try{
		String AppDir = getApplicationDataDirectory();
		if(AppDir != null){
		  ProfileDir = AppDir;
		  // For example "<home>\Application Data" becomes "<home>\Application
		  // Data\rational\XDE\Profiles".
		  ProfileDir = ProfileDir + (SEPARATOR + RATIONAL + SEPARATOR + XDE + SEPARATOR + PROFILES);	   
		}	
	}catch (Exception e){
	   e.printStackTrace();
	}
	return ProfileDir;
}

/**
 * @return String , the current working directory.
 */
public String getCurrentDirectory(){
	String curDir = null;
	try{
		File dir1 = createAFile(".");
		// Null is returned if the canonical path cannot be resolved.
		curDir  = dir1.getCanonicalPath();
	}catch (Exception e) {
		e.printStackTrace();
	}
	return curDir;

}

/**
 * Searches for the XDE install folder; the result is cached.
 * @return java.lang.String, the XDE install folder
 */
public String getXDEInstallFolder() throws CoreException {
  
	// Return a cached value if set
	if (xdeInstallationFolder != null) {
		return xdeInstallationFolder;
	}
	
	
	// Attempt to get the install folder by working directory
	if (getXdeInstallFolderViaCwd()) {
		DebugOut("XDE installation directory via current working directory: " + xdeInstallationFolder);
		return xdeInstallationFolder;
	}
		
	// Attempt to get the install folder by com.rational.xde.link
	if (getXdeInstallFolderViaLink()) {
		DebugOut("XDE installation directory via link file: " + xdeInstallationFolder);
		return xdeInstallationFolder;
	}
	
	// Attempt to get the install folder by the default location
	if (getXdeInstallFolderViaDefault()) {
		DebugOut("XDE installation directory via default location: " + xdeInstallationFolder);
		return xdeInstallationFolder;
	}
	
	// Attempt to get the install folder by attempting to find rxe.jar
	if (getXdeInstallFolderViaPluginRegistry()) {
		DebugOut("XDE installation directory via Plugin Registry: " + xdeInstallationFolder);
		return xdeInstallationFolder;
	}
	
	// If we get here, we couldn't figure out where XDE is installed
	xdeInstallationFolder = null;		
	System.err.println("com.ibm.xde.mda.runtime: Cannot find XDE install directory.");
	// This is reached only when all four lookups fail. The cache stays null, so the next call
	// searches again.
	throw new CoreException(new Status(IStatus.ERROR, "com.ibm.xde.mda.runtime", 0, "Cannot find XDE installation directory", null));
}

private boolean getXdeInstallFolderViaPluginRegistry(){
	boolean success = false;
	IPluginRegistry registry = Platform.getPluginRegistry();
	IPluginDescriptor xdeDesc = registry.getPluginDescriptor("com.rational.xde");
	if (xdeDesc == null) {
		DebugOut("Cannot get plugin descriptor for com.rational.xde plugin");
		return false; 
	}
	else {
	   try{
		// Run through the libraries for this plugin and get the rxe.jar pathname, then chop on down to the xde.
			ILibrary[] xdelibs = xdeDesc.getRuntimeLibraries();
			// The loop does not stop at a match, so the last library containing "rxe.jar" decides
			// the folder.
			for (int libIx = 0; libIx < xdelibs.length; libIx++) {
				IPath xdelibIpath = xdelibs[libIx].getPath();
				String xdelibPathname = xdelibIpath.toOSString();
				if (xdelibPathname.indexOf("rxe.jar") != -1) {
					DebugOut("rxe.jar pathname: " + xdelibPathname);
					// The path is cut after the last "XDE\". For example
					// "file:C:\Rational\XDE\eclipse\plugins\rxe.jar" gives "C:\Rational\XDE" once
					// the "file:" prefix is dropped.
					int endIndex = xdelibPathname.lastIndexOf("XDE" + SEPARATOR);
					if (endIndex != -1) {
						endIndex += "XDE".length();
					
						int startIndex = 0;
						String filePrefix = "file:";
						if (xdelibPathname.indexOf(filePrefix) == 0) {
							startIndex = filePrefix.length();
						}
						xdeInstallationFolder = xdelibPathname.substring(startIndex, endIndex);
						success = true;
					} else {
						DebugOut("Could not get XDE installation directory via com.rational.xde runtime library entries");
					}
				}
			}
	   }catch (Exception e) {
	  	e.printStackTrace();
	   }
	}
	return success;
}

private boolean getXdeInstallFolderViaCwd() {
	boolean success = false;
	try {
		File cwd = createAFile(".");
		String CurDir = cwd.getCanonicalPath();
		DebugOut("Current Working Directory: " + CurDir );
		// The first "XDE" anywhere in the canonical path is taken. For example "C:\Program
		// Files\Rational\XDE\eclipse" gives "C:\Program Files\Rational\XDE". Any name containing
		// XDE also matches.
		int index = CurDir.indexOf(XDE);
		if(index != -1){
			index +=  XDE.length();
			xdeInstallationFolder = CurDir.substring (0, index);
			success = true;
		}
	}catch (Exception e){
		e.printStackTrace();
	}
	return success;
}

private boolean getXdeInstallFolderViaLink() {
	boolean success = false;
	try {
		File cwd = createAFile(".");
		String CurDir = cwd.getCanonicalPath();
		String FileName = CurDir + SEPARATOR + "links" + SEPARATOR + "com.rational.xde_1.5.0.link"; 
		File XDELinkFile = createAFile(FileName);
		// The link file only has to exist; its contents are not read. The folder is still cut
		// after the first "XDE" in the working directory.
		if ((XDELinkFile != null) && XDELinkFile.exists()) {
			int i = CurDir.indexOf(XDE);
			if(i != -1){
				i +=  XDE.length();
				xdeInstallationFolder = CurDir.substring (0, i);
				success = true;
			}
		}
	}catch (Exception e){
		e.printStackTrace();
	}
	
	return success;
}

private boolean getXdeInstallFolderViaDefault() {
	boolean success = false;
	try {
		String defaultXdeInstallationFolder = "C:\\Program Files\\Rational\\XDE";
		File PROG_XDE = createAFile(defaultXdeInstallationFolder);
		if(PROG_XDE != null && PROG_XDE.exists()) {
			xdeInstallationFolder = defaultXdeInstallationFolder;
			success = true;
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
		
	return success;
}


private String getValueforTag(String Tag, String File){
	String lineOfInterest = null;	
	
	File inFile = createAFile(File);
	lineOfInterest = getValueforTag(Tag, inFile);
	
	return lineOfInterest;
}

/**
 * Returns the whole first line containing Tag, or null if there is none or reading fails.
 */
private String getValueforTag(String Tag, File inFile){
	FileInputStream fis = null;
	BufferedReader in = null;
	String lineOfInterest = null;
		
	try{
		fis = new FileInputStream(inFile); 
		in = new BufferedReader(new InputStreamReader(fis));
		String thisLine = "";
		while ((thisLine = in.readLine()) != null) {
		   if(thisLine.indexOf(Tag) != -1){ //this is a tag
			  lineOfInterest = thisLine;
			  break;				   
		   }		   
		}
		in.close();	
	}catch (Exception e){
		e.printStackTrace();
	}
	
	return lineOfInterest;
}

private boolean copyFileHelper(File in, File out) throws Exception {
	boolean bRet = false;
	FileInputStream fis  = null;
	FileOutputStream fos = null;
	try{
		fis  = new FileInputStream(in);
		fos = new FileOutputStream(out);
		if((fis == null) || (fos == null)){
			// should not be, tried to use our File Preconditions
		}else{
		   byte[] buf = new byte[1024];
		   int i = 0;
		   while((i=fis.read(buf))!=-1){
			  fos.write(buf, 0, i);
		   }
		   fis.close();
		   fos.close();
		   bRet = true;			
		}				
	}catch(Exception e){
		e.printStackTrace();
	}finally{
		closeQuietly(fis);
		closeQuietly(fos);
	}
	return bRet;
}

private String buildNewFilePath(String FQFN, String TargetDir){
	String NewFilepath = null;
	
	try{	
	
	String fileName = null;
	int index = 0;
	/*
	 * Get the last token 
	 * for we expect the file
	 * path to be FQFN and
	 * thus got the last os
	 * specific slash parsing
	 * with that.
	 */
	
	index = FQFN.lastIndexOf(SEPARATOR);
	// When FQFN has no backslash, lastIndexOf gives -1, which becomes 0, so the whole string is
	// kept as the file name. For example "c:\a\b.txt" with "d:\t" gives "d:\t\b.txt".
	index++;
	fileName = FQFN.substring(index);
	/*
	 * Build the new path
	 */
	NewFilepath = TargetDir + SEPARATOR + fileName;
	}catch (Exception e){
		e.printStackTrace();
	}
	return NewFilepath;
}

private File buildUniqueNewFileAt(String Path, String Name, String Prefix){
   File FIN = null;
   try{
   int count = 0;
   String FileName = "";
   DebugOut("Attempting to back up file");
   DebugOut("\t:" + Path + SEPARATOR + Name);
   DebugOut("to");
   // lets prime against an overwrite
   while(true){
	  // The backup name has the form ~Prefix_count_Name, with count starting at 0 and rising until
	  // an unused name is found. For example Path "c:\a", Name "x.ini", Prefix "bak" first tries
	  // "c:\a\~bak_0_x.ini".
	  FileName = Path + SEPARATOR + "~" + Prefix + "_" + count + "_" + Name;
	  DebugOut("\t: " + FileName);
	  FIN = createAFile(FileName);	  
	  if(!FIN.exists()){
		 /*
		  * Found out file name
		  */
		 DebugOut("Unique filename Found");
		 DebugOut("\t: " + FileName);
		 break;
	  }
	  count++;
	  FIN = null;	  
   }
   }catch(Exception e){
   }	  
   return FIN;	  
}

private File buildNewFile(String FQFN, String TargetDir){
	File newFile = null;
	try{
	String newFQFilePath = buildNewFilePath(FQFN, TargetDir);
	newFile = createAFile(newFQFilePath);
	}catch (Exception e){
		e.printStackTrace();
	}
	return newFile;	
}

/**
 * Backs up a file when it exists at Path\Filename, No work will
 * occur if no file at the path and name exists
 * @param Path The Source Path of the file to be backed up.
 * @param Filename The Source FileName of the file to be backed up.
 * @param Prefix The Prefix used for the backup name. IE; ~Prefix_count_Filename
 */
public void BackupFile(String Path, String Filename, String Prefix){
	try{
		String FullFileName = Path + SEPARATOR + Filename;
		File FIN = createAFile(FullFileName);
		if(FIN.exists()){
			File FOUT = buildUniqueNewFileAt(Path, Filename, Prefix);
			copyFileHelper(FIN, FOUT);
		}
		
	}catch (Exception e){
		e.printStackTrace();
	}
	
}

/**
 * Copies all the files provided to the TargetDir.
 * @param Files The array of Filepaths (w/ + filepath) of the files to be copied.
 * @param TargetDir The Directory the files should be copied too. Must Pre-Exist.
 * @return flag to indicate success of the copies. True means all copies succeeded
 * false indicates that some of the copies failed
 */
public boolean copyFiles(String[] Files, String TargetDir){
	boolean bRet = true;
	try{
		DebugOut("Copying files to '"+TargetDir+"'");
		File TarDir = createAFile(TargetDir);
		// With a null list or a missing target, nothing is copied and true is returned. Missing
		// sources are skipped without affecting the result.
		if( (Files == null) || (! TarDir.exists()) ){
			//garbage in
		}else{
		   boolean bTry = true;	
		   for(int x=0; x < Files.length;x++){		   
			   File FIN = createAFile(Files[x]);
			   DebugOut("\tCopying file '"+Files[x] + "'");
			   if(FIN.exists()){
				  File FOUT = buildNewFile(Files[x], TargetDir);				  
				  // go ahead and try to copy just overwrites should be ok
				  bTry = copyFileHelper(FIN, FOUT);
				  if(bTry == false){
					 bRet = false;
				  }
			   }			   
		   }		   
		}		
	}catch (Exception e){
		e.printStackTrace();
	}
	return bRet;
}

/**
 * Copies Files from source (base) to TargetDir
 * @param Files The Files withOUT Path; the path will be prepended to the files
 * found in SourceDir
 * @param SourceDir The Directory the files are located. Must be the directory the
 * Files are in.
 * @param TargetDir The Directory the files should be copied too. Must Pre-Exist.
 * @return flag to indicate success of the copies. True means all copies succeeded
 * false indicates that some of the copies failed
 */
public boolean copyFiles(String[] Files, String SourceDir, String TargetDir){
	boolean bRet = true;
	try{
		// A null Files array throws inside the try and returns true.
		if(Files.length > 0){
		   String[] theFiles = new String[Files.length];
		   for(int x=0; x < Files.length; x++){
		   	String theFile = SourceDir + SEPARATOR + Files[x];
		   	theFiles[x] = theFile;
		   }
		   bRet = copyFiles(theFiles, TargetDir);
		}
	}catch(Exception e){
		e.printStackTrace();
	}
	return bRet;
}

/**
 * Moves all the files provided to the TargetDir.
 * @param Files The array of Filepaths (w/ + filepath) of the files to be moved.
 * @param TargetDir The Directory the files should be moved too. Must Pre-Exist.
 * @return flag to indicate success of the moves. True means all moves succeeded
 * false indicates that some of the moves failed
 */
public boolean moveFiles(String[] Files, String TargetDir){
	boolean bRet = true;
	try{
		File TarDir = createAFile(TargetDir);
		if( (Files == null) || (! TarDir.exists()) ){
			// GIGO
		}else{
		   boolean bFileSuccess = true;	
		   for(int x=0; x < Files.length;x++){		 
			   File FIN = createAFile(Files[x]);
			   if(FIN.exists()){
				  File FOUT = buildNewFile(Files[x], TargetDir); 
				  // do we already exist
				  if(!FOUT.exists()){
					 bFileSuccess = FIN.renameTo(FOUT);
					 if(bFileSuccess == false){
						bRet = false;
					 }
				  } else {
				  	DebugOut("File Move fail because file '" 
					  + FOUT.getCanonicalPath()
					  + "' exists "
					  );
				  	bRet = false;
				  }
			   }			   
		   }
		}
			
	}catch (Exception e){
	  e.printStackTrace();
	}
	return bRet;
}

/**
 * Moves Files from source (base) to TargetDir
 * @param Files The Files withOUT Path; the path will be prepended to the files
 * found in SourceDir
 * @param SourceDir The Directory the files are located. Must be the directory the
 * Files are in.
 * @param TargetDir The Directory the files should be moved too. Must Pre-Exist.
 * @return flag to indicate success of the moves. True means all moves succeeded
 * false indicates that some of the moves failed
 */
public boolean moveFiles(String[] Files, String SourceDir, String TargetDir){
	boolean bRet = true;
	try{
		if(Files.length > 0){
		   String[] theFiles = new String[Files.length];
		   for(int x=0; x < Files.length; x++){
		   	String theFile = SourceDir + SEPARATOR + Files[x];
		   	theFiles[x] = theFile;
		   }
		   bRet = moveFiles(theFiles, TargetDir);
		}
	}catch(Exception e){
		e.printStackTrace();
	}
	return bRet;
}

/**
 * Deletes all the files provided.
 * @param FilesToDelete The ArrayList of Filepaths (w/ + filepath) of the files to be deleted
 * @return flag to indicate success of the Deletion. True means all deleted succeeded
 * false indicates that some of the deleted failed
 */
public boolean deleteFiles(ArrayList FilesToDelete){
	boolean bRet = true;
	try{
		if(FilesToDelete != null){ 
			boolean bFileSuccess = true;
			for(int x=0; x < FilesToDelete.size(); x++){
				String FileName = (String)FilesToDelete.get(x);
				File FIN = createAFile(FileName);	
				// A file that does not exist is skipped and is not counted as a failure.
				if(FIN.exists()) {
					DebugOut("attempting to Delete file: " + FileName);
					bFileSuccess = FIN.delete();
					if(bFileSuccess == false){
					   bRet = false;
					}						
				}				
			}
		}
	}catch(Exception e){
		e.printStackTrace();
	}
	return bRet;
}

/**
 * Adds text to File1, via in place file replacement.
 * @param LineToBeInserted The text to be placed into File1
 * @param File1 The File path to be modified
 * @param TextToFind The text in File1 after which the text will be inserted<br/>
 * If TextToFind == entire line then the text is inserted as a new line after that line.<br/>
 * else the line will be split right after the place at which TextToFind is found<br/>
 * and the text will be inserted between the two parts.<br/>
 * @param FileType The Type of Files which already exists. One of:
 * <ul><li>ASCII_FILE_FORMAT</li>
 * <li>NT5REGFILE_FORMAT</li>
 * </ul>
 */
public void addTextToFileAfter(String LineToBeInserted, String File1, String TextToFind, String FileType){	
	FileInputStream fis = null;
	FileOutputStream fos = null;
	try{
		// The temporary file is written in the edited file's folder, so the rename stays on its
		// drive. All three rewriting methods use the same name. The original is deleted first so
		// the rename can take its name, and neither the delete nor the rename result is checked.
		File outFile = new File(new File(File1).getAbsoluteFile().getParentFile(), "$$$$$$$$.tmp");
		File inFile = createAFile(File1);		
		fis =  new FileInputStream(inFile); 
		BufferedReader in = 
			new BufferedReader(new InputStreamReader(fis, FileType));	
		fos =  new FileOutputStream(outFile); 
		PrintWriter out = new PrintWriter
		(new OutputStreamWriter( fos, FileType));	
		String thisLine = "";
		int index = 0;
		while ((thisLine = in.readLine()) != null) {
		   index = thisLine.indexOf(TextToFind);
		   if(index != -1){
			   /* We found text */
			  if(thisLine.equals(TextToFind)){
				 /* whole line matches: insert after it */ 
				out.println(thisLine);
				out.println(LineToBeInserted);				
			  }else{
				  /* split the line right after TextToFind */
				  int adjustedIndex = index + TextToFind.length();
				  String FirstPart = thisLine.substring(0, adjustedIndex);
				  String LastPart = thisLine.substring(adjustedIndex);
				  out.println(FirstPart);
				  out.println(LineToBeInserted);
				  // LastPart, when not empty, is written as its own line.
				  if(LastPart.length() > 0){
					  out.println(LastPart);
				  }
			  }			  
		   }else {
		   	out.println(thisLine);
		   }		   
	    }
		out.flush();
		out.close();
		in.close();
	    inFile.delete();
		outFile.renameTo(inFile);
	}catch (Exception e){
		e.printStackTrace();
	}finally{
		closeQuietly(fis);
		closeQuietly(fos);
	}
}

/**
 * Replaces each occurance of text TextToFind in File1, via in place file replacement,
 * with ReplacementText.
 * @param File1 The File path to be modified
 * @param FileType The Type of Files which already exists. One of:
 * <ul><li>ASCII_FILE_FORMAT</li>
 * <li>NT5REGFILE_FORMAT</li>
 * </ul>
 * @param TextToFind The text in File1 to be replaced<br/>
 * If TextToFind == entire line then the whole line is replaced.<br/>
 * else the first occurance of TextToFind within the line is replaced.<br/>
 * @param ReplacementText The text to be placed into File1
 */

public void ReplaceTextInFileAt(String File1, String FileType, String TextToFind, String ReplacementText){	
FileInputStream fis = null;
FileOutputStream fos = null;
try{
		DebugOut("Searching for text : " + TextToFind);
		DebugOut("in File: " + File1);
	    File outFile = new File(new File(File1).getAbsoluteFile().getParentFile(), "$$$$$$$$.tmp");
		File inFile = createAFile(File1);		
		fis =  new FileInputStream(inFile); 
		BufferedReader in = 
			new BufferedReader(new InputStreamReader(fis ,FileType));	
		fos =  new FileOutputStream(outFile); 
		PrintWriter out = new PrintWriter
		(new OutputStreamWriter( fos, FileType));	
		String thisLine = "";
		int index = 0;
		while ((thisLine = in.readLine()) != null) {
		   index = thisLine.indexOf(TextToFind);
		   if(index != -1){
		   	DebugOut("Found Text!!");
			   /* We found text */
			  if(thisLine.equals(TextToFind)){
				 /* whole line matches: replace it */ 
				out.println(ReplacementText);				
			  }else{
				  /* replace the text within the line */
				  int adjustedIndex = index + TextToFind.length();
				  // Only the first occurrence in a line is replaced. The rebuilt line ends with a
				  // line end, unless the replacement brings its own and nothing follows it.
				  String FirstPart = thisLine.substring(0, index);
				  String LastPart = thisLine.substring(adjustedIndex);
				  out.print(FirstPart);
				  out.print(ReplacementText);
				  if(LastPart.length() > 0 || !ReplacementText.endsWith("\n")){
					  out.println(LastPart);
				  }
			  }			  
		   }else {
		   	out.println(thisLine);
		   }		   
	    }
		out.flush();
		out.close();
		in.close();
	    inFile.delete();
		outFile.renameTo(inFile);
	}catch (Exception e){
		e.printStackTrace();
	}finally{
		closeQuietly(fis);
		closeQuietly(fos);
	}
}

/**
 * Searches the file to see if TextToFind is present in the file
 * @param File The File path to be searched
 * @param TextToFind The text to look for
 * @param FileType The Type of Files which already exists. One of:
 * <ul><li>ASCII_FILE_FORMAT</li>
 * <li>NT5REGFILE_FORMAT</li>
 * </ul>
 * @return true if the file contains this text
 * other wise will return false.
 */
public boolean hasText(String File,String TextToFind, String FileType){	
	boolean bRet = false;
	try{
		File inFile = createAFile(File);		
		DebugOut("hasText() looking for :" + TextToFind );
		FileInputStream fis =  new FileInputStream(inFile); 
		BufferedReader in = 
			new BufferedReader(new InputStreamReader(fis, FileType));	
		String thisLine = "";
		int index = 0;
		// The match is checked line by line, so text spanning a line break is not found. Read
		// errors also return false.
		while ((thisLine = in.readLine()) != null) {
		   index = thisLine.indexOf(TextToFind);
		   if(index != -1){
		   	DebugOut("hasText() found text");
			  /* We found text */
			   bRet = true;
			   break;
		   }		   
	    }
		in.close();
	}catch (Exception e){
		e.printStackTrace();
	}	
	return bRet;
}

/**
 * Version of ReplaceTextInFileAt that should
 * only be used for setting path statements in NT5 Registry files.<br/>
 * Every line starting with TextToFind is replaced by NewText; other lines
 * containing TextToFind are dropped.<br/>
 * In place file replacement.<br/>
 * @param NewText The text to be placed into File1
 * @param File1 The File path to be modified
 * @param TextToFind The start of the Line in File1 to be modified<br/>
 * @param FileType The Type of Files which already exists. One of:
 * <ul><li>ASCII_FILE_FORMAT</li>
 * <li>NT5REGFILE_FORMAT</li>
 * </ul>
 * @return true if the text was found false otherwise
 */
private boolean ReplaceRegistryFileTextInFileAt(String NewText,
												String File1,
												String TextToFind, 
												String FileType){	
boolean bRet = false;												
FileInputStream fis = null;
FileOutputStream fos = null;
try{
	    File outFile = new File(new File(File1).getAbsoluteFile().getParentFile(), "$$$$$$$$.tmp");
		File inFile = createAFile(File1);		
		fis =  new FileInputStream(inFile); 
		BufferedReader in = 
			new BufferedReader(new InputStreamReader(fis ,FileType));	
		fos =  new FileOutputStream(outFile); 
		PrintWriter out = new PrintWriter
		(new OutputStreamWriter( fos, FileType));	
		String thisLine = "";
		int index = 0;
		while ((thisLine = in.readLine()) != null) {
		   index = thisLine.indexOf(TextToFind);
		   // Lines that start with TextToFind are replaced by NewText. Lines that contain it
		   // elsewhere are dropped from the output, and all other lines are copied unchanged.
		   if(index != -1){
			   /* We found text */
			   if(thisLine.startsWith(TextToFind)){
			   		/*	
						TextToFind = Name "="
						thisLine =
						"Path"="\program files\notpad.exe;\windows;"
					*/
					bRet = true;
					out.println(NewText);
			   } else {
			   		/*
					 * TextToFind is not at the start of the line,
					 * the line is dropped.
					*/
			   }		   			   
		   } else {
		   		out.println(thisLine);
		   }		   
	    }
		out.flush();
		out.close();
		in.close();
	    inFile.delete();
		outFile.renameTo(inFile);
	}catch (Exception e){
		e.printStackTrace();
	}finally{
		closeQuietly(fis);
		closeQuietly(fos);
	}
	return bRet;
}

/**
 *	creates and runs an instance of the Runtime.exec()
 *  @param Command A String that contains the command arguments needed
 */
public void executeCommand(String Command){
	try{
		DebugOut("Executing : '" + Command + "'");
		Process theProcess = Runtime.getRuntime().exec(Command);
		theProcess.getOutputStream().close();
		final InputStream errStream = theProcess.getErrorStream();
		Thread errDrain = new Thread(){
			public void run(){
				drainStream(errStream);
			}
		};
		errDrain.start();
		drainStream(theProcess.getInputStream());
		// The caller blocks until the process exits. The exit code is not examined.
		theProcess.waitFor();
		errDrain.join();
		DebugOut("Returning from  : '" + Command + "'");
	}catch (Exception e){
		System.err.println("Error on exec() method");
		e.printStackTrace();
	}
}

private static void closeQuietly(Closeable stream){
	if(stream != null){
		try{ stream.close(); }catch(Exception e){}
	}
}

private static void drainStream(InputStream is){
	try{
		byte[] buf = new byte[1024];
		while(is.read(buf) != -1){
		}
	}catch(Exception e){
		e.printStackTrace();
	}finally{
		closeQuietly(is);
	}
}

/**
 * Creates a File at FQFN
 * @param FQFN the Fully Qualified File Name aka the File Path
 * @return a File at FQFN
 */
public File createAFile(String FQFN){
   File NewFile = null;
   try{	  
	  // Returns null when FQFN is null, because the NullPointerException is caught.
	  NewFile = new File(FQFN);
	}catch (Exception e){
	   e.printStackTrace();	  
	}	
	return NewFile;
}

/**
 * @param PluginID
 * The name of the plugin installed (by zip)
 * @return String
 * the Plugin folder; the first one if several are found.
 * Throws a RuntimeException if no Plugin folder is found.
 */
public String getPluginFolder(String PluginID){
	String method = "InstallAssistant.getPluginFolder("+PluginID+"): ";
	// returns the plugin folder aka path or exception
	String[] foundPluginFolders = InstallUpdateUtils.findPluginFolderFor(PluginID);
	if (foundPluginFolders.length == 0) {
		DebugOut(method+"no match found");
		// Only the first match is used when several are found. With none, an unchecked exception
		// is thrown to the caller.
		throw new RuntimeException(method); // GIGO...
	} else if (foundPluginFolders.length > 1) {
		DebugOut(method+"found too many matches, choosing first one");
	}
	String PluginFolderToLookIn = foundPluginFolders[0];
	DebugOut("Fetched Plugin Dir: " + PluginFolderToLookIn);
	return PluginFolderToLookIn;
}

/**
 * @param PluginID
 * The name (equal to the <feature id=""> field)
 * of the feature installed (by zip)
 * @return String
 * the feature folder; the first one if several are found.
 * Throws a RuntimeException if no feature folder is found.
 */
public String getFeatureFolder(String PluginID){
	String method = "InstallAssistant.getFeatureFolder("+PluginID+"): ";
	// returns the feature folder aka path or exception
	String[] foundFeatureFolders = InstallUpdateUtils.findFeatureFolderFor(PluginID);
	if (foundFeatureFolders.length == 0) {
		DebugOut(method+"no match found");
		throw new RuntimeException(method); // GIGO...
	} else if (foundFeatureFolders.length > 1) {
		DebugOut(method+"found too many matches, choosing first one");
	}
	String FeatureFolderToLookIn = foundFeatureFolders[0];
	DebugOut("Fetched Feature Dir: " + FeatureFolderToLookIn);
	return FeatureFolderToLookIn;
}


/**
 * @param PluginID
 * The name of the plugin installed (by zip)
 * @return ArrayList
 * Of created (if plugin installed) FQFN of the reg
 * files within the plugin
 */
private ArrayList getPluginInstalledRegistryFiles(String PluginID){
	ArrayList fileList = new ArrayList();
	String PluginFolderToLookIn = "";
	PluginFolderToLookIn = getPluginFolder(PluginID);
	DebugOut("Looking in folder :" + PluginFolderToLookIn + " for Reg files");
	if(PluginFolderToLookIn != null){
		 String filename;
		 String[] FolderOfFiles = getListOfFilesforFolder(PluginFolderToLookIn);
		 int size   = FolderOfFiles.length;
		 for(int i = 0; i < size; i++){
			 filename = FolderOfFiles[i];
			 if(filename.endsWith(REGISTRY_EXTENTION)){
				 DebugOut("Found RegFile '" + filename +"'");
				 fileList.add(filename);
			 }
		 }
	  }
	  return fileList;
}

/**
 * Build the full profile expanded path
 * IE
 * CurrentProfileLocation = "c:\documents\etc";
 * will become "c:\\documents\\etc"
 * @param CurrentProfileLocation the profile location
 * @return String expanded path location
 */
private String BuildExpandedFilePath(String CurrentProfileLocation){
   String ExpandedPath = "";	
   // Each backslash is doubled because string values in a .reg file escape backslashes. For
   // example "c:\documents\etc" becomes "c:\\documents\\etc". Empty tokens are skipped, so leading
   // or repeated separators are not carried over.
   StringTokenizer st = new StringTokenizer(CurrentProfileLocation, SEPARATOR);
   while(st.hasMoreTokens()){
   	  String PathPart1 = st.nextToken();
   	  ExpandedPath += PathPart1;   	  
	  if(st.hasMoreTokens()){
		 ExpandedPath += SEPARATOR;
		 ExpandedPath += SEPARATOR;
	  }
   }   
   return ExpandedPath;	
}

/**
 * Returns the filetype of a File
 * @param theFile full qualified path name. must be an existing location
 * @return String used for encoding the file
 */
public String getFileType(String theFile){
	String FileType = ASCII_FILE_FORMAT;
	try{
		File file = createAFile(theFile);
		if(file.exists()){
			InputStream is = new FileInputStream(file);
			long length = file.length();
			// Files longer than Integer.MAX_VALUE are not inspected and stay ASCII_FILE_FORMAT.
			if (length > Integer.MAX_VALUE) {
			} else {
				byte[] bytes = new byte[2];
				is.read(bytes,0,2);
				// The two bytes are read as signed Java bytes, so 0xFF is -1 and 0xFE is -2. FF FE
				// at the start is the little-endian UTF-16 byte order mark. Any other start, a
				// file shorter than two bytes, or a missing file leaves the ASCII_FILE_FORMAT default.
				if((bytes[0] == -1)  //FFFE (little endian NT5 Unicode) 
				 && (bytes[1] == -2)){
					FileType = NT5REGFILE_FORMAT;
				}else{
					FileType = ASCII_FILE_FORMAT;
				}
			}		
			is.close();
		}				
	}catch(Exception e){
		e.printStackTrace();		
	}	
	return FileType;
}

/**
 * Sets the path statement in NT5/XP registry files to the profile location
 * @param CurrentRegFile the reg file located in the profile folder
 * @param CurrentProfileLocation the location of the profile to be installed to the registry
 * @return true if setting values succeeded
 */
public boolean updateRegistryFilePathStatement(String CurrentRegFile, 
											   String CurrentProfileLocation){
	boolean bRet = false;											   	
	String ExpandedPath = BuildExpandedFilePath(CurrentProfileLocation);
	// The search key is "Path"=, and the replacement line becomes "Path"="<escaped profile path>".
	String RegEntry = "\"Path\"=";
	RegEntry += "\"" + ExpandedPath + "\"";
	String FileType = getFileType(CurrentRegFile);
	bRet = ReplaceRegistryFileTextInFileAt
		(RegEntry, 
		 CurrentRegFile, 
		 "\"Path\"=",//TextToFind, 
		 FileType);
	return bRet;
}


/**
 * Adds the *.reg file to the NT5 Win2K XP registry. Assumes use of regedit.exe
 * @param CurrentRegFile the reg file located in the profile folder
 */
public void addRegFileToRegistry(String CurrentRegFile){
	// we need to launch regedit.exe with /s option
	String args = REGEDIT + " /s \"";
	args += CurrentRegFile;
	args +="\"";
	DebugOut("Executing argument :'" + args + "'");
	executeCommand(args);
}

/**
 * Registers into NT5/XP the installed Profiles
 * @param PluginID the plugin whose reg files are registered
 * @return true if all found profiles were registered
 */
public boolean registerInstalledProfiles(String PluginID){
	boolean bRet = true;
	try{
	  DebugOut("Attempting to register Profiles using ID :" + PluginID);
	  // If the plugin folder is not found, getPluginFolder throws. The catch below then returns
	  // true with nothing registered.
	  ArrayList RegFiles = getPluginInstalledRegistryFiles(PluginID);
	  DebugOut("Found :" + RegFiles.size() + " Reg files to Register");
	  String CurrentRegFile = "";
	  String CurrentProfileLocation = "";
	  boolean success = true;
	  for(int i = 0; i < RegFiles.size(); i++){
		 CurrentRegFile = "";
		 CurrentProfileLocation = "";
		 CurrentRegFile = (String)RegFiles.get(i);
		 DebugOut("Working with Reg file '" + CurrentRegFile + "'");
		 // The profile is expected beside the reg file with the same base name. For example
		 // "...\p.reg" gives "...\p.prx". lastIndexOf takes the final ".reg", the extension.
		 int regIndex = CurrentRegFile.lastIndexOf(REGISTRY_EXTENTION);
		 CurrentProfileLocation = CurrentRegFile.substring(0, regIndex);
		 DebugOut("Profile Location '" + CurrentProfileLocation + "'");
		 CurrentProfileLocation += PROFILE_EXTENTION;
		 DebugOut("Profile Location With Extension '" + CurrentProfileLocation + "'");
		 DebugOut("Looking for Profile at :" + CurrentProfileLocation);
		 File CurFile = createAFile(CurrentProfileLocation);
		 // A reg file without a matching .prx is skipped and does not set bRet to false.
		 if(CurFile.exists()){
		 	DebugOut("Found Profile");		 
			// The path line is rewritten before the import, so the registry receives the profile's
			// own location. If the file has no "Path"= line, it is not imported.
			success = 
				updateRegistryFilePathStatement(CurrentRegFile, CurrentProfileLocation);
			if(success){
				DebugOut("Attempting to register REG FILE :" + CurrentRegFile);
				addRegFileToRegistry(CurrentRegFile);
			}else{
				bRet = false;
			}
		 }
		 }
		}catch(Exception e){
			e.printStackTrace();
		}
		return bRet;
	}
	
private void ListFileContents(String FileToWriteTo){
	try{
		File inFile = createAFile(FileToWriteTo);  
		FileInputStream fis =  new FileInputStream(inFile);
		BufferedReader in = new BufferedReader(new InputStreamReader(fis)); 
		DebugOut("file '"+FileToWriteTo+ "' contents");
		DebugOut("------------------------");
		String thisLine = "";
		while ((thisLine = in.readLine()) != null) {
		   DebugOut(thisLine);
		}
		in.close();			   
		DebugOut("------------------------");	   
	}catch (Exception e){
		e.printStackTrace();
	}
}

private void BuildTheTestFiles(){
	try{

		DebugOut("Building test files 'c:\\test Text.txt' and 'c:\\test Binary.dat");
		File testTxt = createAFile("c:\\test Text.txt");	  
		File testBin = createAFile("c:\\test Binary.dat");	  
		 
	
		String T1 = "<?xml version=\"1.0\"?>";
		String T2 = "<plugin id=\"com.rational.xde\" name=\"%pluginName\" version=\"1.5.0\" provider-name=\"%providerName\">";
		String T3 = "\t<requires>";
		String T4 = "\t\t<import plugin=\"com.ibm.etools.common.command\" optional=\"true\"/>";
		String T5 = "\t</requires>";
		String T6 = "\t<runtime>";
		String T7 =   "<library name=\"\\\\views\\sampleuser_jab_xde_rsr2\\r_jab\\source\\java\\\">";
		String T8 =   "<export name=\"*\"/>";
		String T9 =   "</library>";
		String T10 =  "</runtime>";
		String T11 =  "<!-- This plug-in is an RCSI product, so inform the adaptor of its existence. -->";
	
		Writer output = null;
		// write() adds no line ends, so the whole test text file is a single line and "<runtime>"
		// is found mid-line.
		output = new BufferedWriter(new FileWriter(testTxt));
		output.write(T1);
		output.write(T2);
		output.write(T3);
		output.write(T4); 	   
		output.write(T5);
		output.write(T6);
		output.write(T7);
		output.write(T8);
		output.write(T9);
		output.write(T10);
		output.write(T11);		   
		if( output != null ) {
			output.close();
		}
		  
		// Ten doubles of eight bytes each give an 80-byte binary file.
		double[] data = {1.3,1.6,2.1,3.3,4.8,5.6,6.1,7.9,8.2,9.9};    
		FileOutputStream fileOutput = new FileOutputStream(testBin);
		DataOutputStream dataOut = new DataOutputStream(fileOutput);

		for(int i=0; i < data.length; i++){
		   dataOut.writeDouble(data[i]);	  
		}				  
		dataOut.close();
		}catch (Exception e){
			e.printStackTrace();
		}
}

private void testMoveFiles(){
	boolean bRet = false;
	DebugOut("Moving files'test Text.txt' and 'test Binary.dat' to c:\\test folder");
	String[] filenames = new String[2];
	filenames[0] = "c:\\test Text.txt";
	filenames[1] = "c:\\test Binary.dat";
	bRet = moveFiles(filenames, "c:\\test folder");
	DebugOut("Move file(s) test passed? Ans: " + bRet);
	
	filenames[0] = "test Text.txt";
	filenames[1] = "test Binary.dat";
	// now move them back
	bRet = true;
	DebugOut("Moving files (test 2)'test Text.txt' and 'test Binary.dat' to c:");
	// The second call moves the files back from the test folder to c:, so the copy test that
	// follows finds them there.
	bRet = moveFiles(filenames, "c:\\test folder", "c:");
	DebugOut("Move file(s) test 2 test passed? Ans: " + bRet);
}

private void testCopyFiles(){
	 /* test copypaste*/
	 DebugOut("Copying files'test Text.txt' and 'test Binary.dat' to c:\\test folder");
	 boolean bRet = false;
	 String[] filenames = new String[2];
	 filenames[0] = "c:\\test Text.txt";
	 filenames[1] = "c:\\test Binary.dat";
	 bRet = copyFiles(filenames, "c:\\test folder");
	 DebugOut("Copy files test passed? Ans: " + bRet);   	 
}

private void testDeleteFiles(){
	DebugOut("Deleting files 'test Text.txt' and 'test Binary.dat' in 'c:\\test folder'");
	DebugOut("and 'c:\\'");
	boolean bRet = false;
	ArrayList filenames = new ArrayList();	
	String Arg = "";
	Arg = "c:\\test folder\\test Text.txt";
	filenames.add(Arg);
	Arg = "c:\\test folder\\test Binary.dat";
	filenames.add(Arg);
	Arg = "c:\\test Text.txt";
	filenames.add(Arg);
	Arg = "c:\\test Binary.dat";
	filenames.add(Arg);
	bRet = deleteFiles(filenames);
	DebugOut("Delete files test passed? Ans: " + bRet);
}

private void testCreateFolder(){
	// need to create a test folder, c:\\test folder
	boolean bRet = false;
	DebugOut("Creating folder at c:\\test folder");
	bRet = createFolder("test folder", "c:");
	DebugOut("created folder? : " + bRet);
	// should really test the return value
	bRet = createFolder("test folder", "c:");
	DebugOut("verify FolderCreation (folder exists): " + bRet);	   
}


private void testPathFetching() throws CoreException {
   String result = getCurrentDirectory();
   DebugOut("CurrentDirectory is: " + result);
   result = getApplicationDataDirectory();
   DebugOut("Application Dir: " + result);
   result = getXDEProfilesDirectory();
   DebugOut("Profiles Dir: " + result);
   result = getXDEInstallFolder();
	DebugOut("XDE Install Location: " + result);
}

private void testExecuteCommand(){
	DebugOut("Testing execution of command: cmd /C dir");
	executeCommand("cmd /C dir");
	DebugOut("Finished execution of command");
}

private void testAddTextToFile(){
	   String FileToWriteTo = "c:\\test Text.txt";
	   // inserts two library lines after the <runtime> tag of the test file
	   ListFileContents(FileToWriteTo);
	   DebugOut("Adding text lines :");
	   DebugOut("--->" + "<library name=\"\\\\Program Files\\Rational\\XDE\\Addins\\ProfileModeler\\ProfileEngineBridge.jar\"/>");
	   DebugOut("--->" + "<library name=\"\\\\Program Files\\Rational\\XDE\\Addins\\ProfileModeler\\ProfileModeler.jar\"/>");
	   DebugOut("To File :" + FileToWriteTo);
	   String FileType = getFileType(FileToWriteTo);
	   addTextToFileAfter
	   (
		  "<library name=\"\\\\Program Files\\Rational\\XDE\\Addins\\ProfileModeler\\ProfileEngineBridge.jar\"/>",
		  FileToWriteTo , 
		  RUNTIME_TAG, 
		  FileType );
	   // Both lines are inserted after the same tag, so this second line ends up above the first.
	   addTextToFileAfter
	   (
		"<library name=\"\\\\Program Files\\Rational\\XDE\\Addins\\ProfileModeler\\ProfileModeler.jar\"/>", 
		FileToWriteTo , 
		RUNTIME_TAG, 
		FileType);
	   ListFileContents(FileToWriteTo);
}

private void testFileFolderRoutines(){

/*
	Test that handles all the routines for 
	handling operations over Files or Folders
*/
   testCreateFolder();
   // The order matters: the folder must exist before the moves, and the files must exist before
   // text is added, moved, copied and deleted.
   BuildTheTestFiles();
   testAddTextToFile();
   testMoveFiles();

   testCopyFiles();

    
   testDeleteFiles();

    
   testExecuteCommand();
}

private void testRegisterInstalledProfiles(){
/*  This is a manual test only; a *.prx file with its *.reg file
	must exist in the plugin folder. */
   registerInstalledProfiles("com.ibm.xde.mdatoolkit_1.0.0");	  
}


public static void main(String[] args){
   try{
	  // These two messages run before the constructor reads the property, so they never print.
	  DebugOut("Executing InstallAssistant.java main() tests");
	  DebugOut("----------Start---------");
		 InstallAssistant IA = new InstallAssistant();		  
		 IA.testPathFetching();
		 IA.testFileFolderRoutines();
		 IA.testRegisterInstalledProfiles();
		DebugOut("----------End---------");		
   }catch(Exception e){
	  e.printStackTrace();
   }	
}
}
