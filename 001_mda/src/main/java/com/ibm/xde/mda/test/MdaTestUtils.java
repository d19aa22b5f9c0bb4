package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaExtensibleElement;
import com.ibm.xde.mda.delegates.MdaModel;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Static helpers that map file system paths to workspace resources; a path outside the workspace
 * makes getFileForLocation return null, and the helpers then skip the work.
 */
public class MdaTestUtils{


  // Given a MDA Model object, returns the path to the location where the source
  // code should be generated.
  public static IPath getSrcPath(MdaModel codeModel)  {
    // Stays null if an exception occurs before the source path is built; otherwise the project
    // location plus the "Root Directory" property is returned, even if folder creation stops
    // partway.
    IPath srcPath = null;
    try {
        // Get the path of the Eclipse project that references the model
        IWorkspace            theWorkspace     = ResourcesPlugin.getWorkspace();
        IWorkspaceRoot        theWorkspaceRoot = theWorkspace.getRoot();
        // get the model path
        String modelFilename          = codeModel.getPath();
        IPath modelPath   = new Path(modelFilename);
        IFile modelFile   = theWorkspaceRoot.getFileForLocation(modelPath);
        if (modelFile == null)
          return srcPath;
        IProject theProject           = modelFile.getProject();
        IPath projectPath = theProject.getLocation();
      // Get the source directory
        // Get the "Java root directory" entry on the tagged values of the model
        String srcDir = ((MdaExtensibleElement)codeModel).getJavaProperty("Root Directory");
        // Append it to the project path
        srcPath = projectPath.append(srcDir);
        // Walks from the first segment past the project down to the full path, so parents are
        // created before children; e.g. project /ws/p and srcDir "src/gen" create /ws/p/src, then
        // /ws/p/src/gen.
        for (int segmentIx = projectPath.segmentCount(); segmentIx < srcPath.segmentCount(); segmentIx++){
          IPath subfolderPath = srcPath.uptoSegment(segmentIx + 1);
          IFolder theFolder = (IFolder)theWorkspaceRoot.getContainerForLocation(subfolderPath);
          if (theFolder != null) {
            // Inform Eclipse of the resource we are about to reference
            theFolder.refreshLocal(IResource.DEPTH_ZERO, null);
            if (theFolder.exists() == false) {
              theFolder.create(false, true, null);
              theFolder.refreshLocal(IResource.DEPTH_ZERO, null);
            }
          }
        }
    } catch (java.io.IOException e) {
      e.printStackTrace();
    } catch (CoreException e){
        e.printStackTrace();
    }
    return srcPath;
  }



  // Filepath is the path of the file.
  // Buffer is array of only one string; on return it holds the text in the file.
  // Returns true if the file was read, false if it could not be opened.
  public static boolean openTextFile(IPath filePathname, String[] fileBuffer) throws IOException, CoreException{
  // Reset first so the buffer is empty, not stale, on every false return and for an empty file.
  fileBuffer[0] = new String("");
  IWorkspace            theWorkspace     = ResourcesPlugin.getWorkspace();
  IWorkspaceRoot        theWorkspaceRoot = theWorkspace.getRoot();
  IFile theFile = theWorkspaceRoot.getFileForLocation(filePathname);
  InputStream  iStream = null;
  if (theFile != null) {
    theFile.refreshLocal(IResource.DEPTH_ZERO, null);
    if (theFile.exists()) {
      iStream = theFile.getContents();
    }
  }

    // A positive length returns true with the text, a zero length returns true with an empty
    // buffer, and a missing file or a path outside the workspace returns false.
    if (iStream != null) {
      try {
        int fileLength=iStream.available();
        if(fileLength > 0) {
          InputStreamReader in = new InputStreamReader(iStream);
          char[] buf  = new char[fileLength];
          StringBuffer text = new StringBuffer();
          int count;
          while ((count = in.read(buf, 0, buf.length)) != -1)
            text.append(buf, 0, count);
          in.close();
          fileBuffer[0] = text.toString();
          return true;
        }
        else
          if(fileLength == 0)  // File is empty
            return true;
      } finally {
        iStream.close();
      }
    }
    return false;
  }



  /**
   * Always returns true; an empty file is created only when none exists, so existing content is
   * left untouched.
   */
  public static boolean createFile(IPath filePathname) throws IOException, CoreException {
    boolean return_value = true;
    IWorkspace            theWorkspace     = ResourcesPlugin.getWorkspace();
    IWorkspaceRoot        theWorkspaceRoot = theWorkspace.getRoot();
    IFile theFile = theWorkspaceRoot.getFileForLocation(filePathname);
    if (theFile != null) {
      theFile.refreshLocal(IResource.DEPTH_ZERO, null);
      if (theFile.exists() == false) {
        String empty = new String("");
        ByteArrayInputStream source = new ByteArrayInputStream(empty.getBytes());
        theFile.create(source, false, null);
        theFile.refreshLocal(IResource.DEPTH_ZERO, null);
      }
    }
    return return_value;
  }




   // Filepath is the path of the file.
   // Buffer is the complete new content of the file
   public static boolean writeContents(IPath filePathname, String fileBuffer) throws IOException, CoreException {

     // Returns true whenever the path maps to a workspace file, even if the file does not exist
     // and nothing was written; only existing files are overwritten.
     boolean return_value = false;
     IWorkspace            theWorkspace     = ResourcesPlugin.getWorkspace();
     IWorkspaceRoot        theWorkspaceRoot = theWorkspace.getRoot();
     IFile theFile = theWorkspaceRoot.getFileForLocation(filePathname);
     if (theFile != null) {
       ByteArrayInputStream source = new ByteArrayInputStream(fileBuffer.getBytes());
       theFile.refreshLocal(IResource.DEPTH_ZERO, null);
       if (theFile.exists() == true) {
         theFile.setContents(source, false, true, null);
         theFile.refreshLocal(IResource.DEPTH_ZERO, null);
       }
       source.close();
       return_value = true;
     }

      return return_value;

   }



  public static boolean fileExists(IPath filePathname) throws IOException, CoreException {
    IWorkspace            theWorkspace     = ResourcesPlugin.getWorkspace();
    IWorkspaceRoot        theWorkspaceRoot = theWorkspace.getRoot();
    IFile theFile = theWorkspaceRoot.getFileForLocation(filePathname);
    if (theFile != null) {
      // Refresh before exists() so a file created on disk outside Eclipse is seen.
      theFile.refreshLocal(IResource.DEPTH_ZERO, null);
      if (theFile.exists())
        return true;
    }
    return false;
  }



  public static void removeFile(IPath filePathname) throws IOException, CoreException {

    IWorkspace            theWorkspace     = ResourcesPlugin.getWorkspace();
    IWorkspaceRoot        theWorkspaceRoot = theWorkspace.getRoot();
    IFile theFile = theWorkspaceRoot.getFileForLocation(filePathname);
    if (theFile != null) {
      theFile.refreshLocal(IResource.DEPTH_ZERO, null);
      // force is true, so the delete goes ahead even if the workspace copy is out of sync with the
      // disk.
      theFile.delete(true, null);
    }
  }

}
