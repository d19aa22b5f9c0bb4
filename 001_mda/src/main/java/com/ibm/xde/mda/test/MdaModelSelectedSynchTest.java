package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaAttribute;
import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaClassifier;
import com.ibm.xde.mda.delegates.MdaModel;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.Signature;
import com.rational.rxe.IRXEModel;

import java.io.IOException;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 *  The test case class for synchronization tests
 */
public class MdaModelSelectedSynchTest extends MdaCodeModelPlusTest
{
    /**
     * Set before any model elements are created, so tearDown deletes the package folder even when
     * a later step fails. tearDown clears it again.
     */
    private static IPath _synchFolderPath = null;
    
    private static final String SYNCH_CLASS_CODE =  
                "package synccodetest;\r\n" + 
                "\r\n" + 
                "public class ClassFoo {\r\n" + 
                "\tpublic boolean attr1;\r\n" + 
                "\tpublic String attr2;\r\n" + 
                "\r\n" + 
                "}";
    
    public MdaModelSelectedSynchTest(String testName)
    {
        super(testName);
    }
    
    /*
     * @see MdaTest#setUp
     */
    protected void setUp() throws Exception {
        
        // Go with the basic setUp from MdaTest
        super.setUp();
        
        IRXEModel rxeModel = null;
        
        // The model is opened, closed and reopened. The tests use only the reloaded instance left
        // in codeModel.
        rxeModel = xde.openModel(getModelsFolder() + "\\UnitTestCode.mdx");
        codeModel = new MdaModel(rxeModel);
        assertNotNull(codeModel);
        
        codeModel.close();
        
        rxeModel = xde.openModel(getModelsFolder() + "\\UnitTestCode.mdx");
        codeModel = new MdaModel(rxeModel);
        assertNotNull(codeModel);        
    }

    protected void tearDown() throws Exception
    {
        // Delete the folder holding any generated files
        if (_synchFolderPath != null)
        {
            // A CoreException is only printed, so super.tearDown still runs.
            try {
                IWorkspace theWorkspace = ResourcesPlugin.getWorkspace();
                IWorkspaceRoot theWorkspaceRoot = theWorkspace.getRoot();
                IFolder srcFolder = (IFolder) theWorkspaceRoot.getContainerForLocation(_synchFolderPath);
                // Refresh first so files written directly to disk are seen. exists() and the
                // forced delete then cover them.
                srcFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
                if (srcFolder.exists())
                    srcFolder.delete(true, null);
                _synchFolderPath = null;
            } catch (CoreException e) {
                e.printStackTrace();
            }
        }
        
        super.tearDown();
    }

    
    public void testSynchronizeCode()
    {
        try
        {
            // Always closed by completeAction in the finally block, including after a failed
            // assertion.
            xde.startWriteAction("testSynchronizeCode");
           
            if (codeModel.canRTE())
            {
                // We're going to use a "synccodetest" folder in the source directory for "codeModel".

                // Get the source folder for the model.
                IPath srcPath = MdaTestUtils.getSrcPath(codeModel);
                // Make the path to the package folder 
                _synchFolderPath = srcPath.append("synccodetest");
                
                // Now create the package and class in the model.
                MdaPackage pkg = codeModel.createPackage("synccodetest", MdaOption.NONE);
                // The package and class names fix where the generated file lands: SynchClass1.java
                // in the "synccodetest" folder, which synchFilePath below must match.
                MdaClass synchClass = pkg.createClass("SynchClass1", MdaOption.NONE);
                ((MdaClassifier) synchClass).createAttribute("attr1", "int", MdaOption.NONE);
                ((MdaClassifier) synchClass).createAttribute("attr2", "String", MdaOption.NONE);
                Signature sig = new Signature("doThis(param1:int,param2:String):void");
                ((MdaClassifier) synchClass).createOperation(sig, MdaOption.NONE);

                // We use ForwardEngineerCode to put the code into the source folder for the package.
                MdaClass[] classes = new MdaClass[1];
                classes[0] = synchClass;
                // Forward engineering is expected to create the package folder and file under the
                // source path. This test never creates the folder itself.
                codeModel.forwardEngineerCode(classes);

                
                // Look for the file and get the original file contents.
                IPath synchFilePath = _synchFolderPath.append("SynchClass1.java");
                // One-element out-parameter: openTextFile puts the file content in element 0.
                String [] sourceFileBuf = new String[1];
                
                if (MdaTestUtils.openTextFile(synchFilePath, sourceFileBuf))
                {
                    // Check that both attributes were generated.
                    int ix = sourceFileBuf[0].indexOf("attr1");
                    assertTrue("Could not find attr1 in source file after FE", ix > 0);
                    ix = sourceFileBuf[0].indexOf("attr2");
                    assertTrue("Could not find attr2 in source file after FE", ix > 0);
                }
                else
                    fail("FE did not generate SynchClass1.java file");  
                
                // Make a change in the model: add an attribute to the class.
                ((MdaClassifier) synchClass).createAttribute("newAttr1", "byte", MdaOption.NONE);

                // newAttr1 was added to the model only after the buffer was read, so the file
                // written below lacks it. An interrupted sleep fails the test through the catch
                // below.
                Thread.sleep(2000);
                
                // Insert a new attr after the attr2 declaration in the file
                int attr2Ix = sourceFileBuf[0].indexOf("attr2");
                // Splice point is the first ';' after the first "attr2". For a buffer "\tString
                // attr2;\r\n}", attr2Ix is 8 and insertIx is 13. The result is "\tString
                // attr2;\r\n\tprivate int insertedAttr = 0;\r\n}".
                int insertIx = sourceFileBuf[0].indexOf(";", attr2Ix);
                
                assertTrue("Could not find closing semicolon for attr2 statement", insertIx > 0);

                // So, break up the original buffer.               
                String outputBuf = sourceFileBuf[0].substring(0,insertIx + 1) +  "\r\n" +
                        "\tprivate int insertedAttr = 0;" + sourceFileBuf[0].substring(insertIx + 1);

                // Now write the buffer.
                boolean writeSucceeded = MdaTestUtils.writeContents(synchFilePath, outputBuf);
                // The file now differs from the model in both directions. It has insertedAttr,
                // which the model lacks, and the model has newAttr1, which the file lacks.
                // Synchronizing must carry each one to the other side.
                assertTrue("Could not write modified file with insertedAttr", writeSucceeded);
                
                // Time for the Synch to work its magic.
                codeModel.synchronizeCode(classes);

                // Peek at the sourcefile.
                if (MdaTestUtils.openTextFile(synchFilePath, sourceFileBuf))
                {
                    // Search for the strings that should be there after sync.   
                    int ix = sourceFileBuf[0].indexOf("newAttr1");
                    // sourceFileBuf[0] now holds the re-read file, not the edited buffer.
                    assertTrue("Could not find newAttr1 in source file after Synch", ix > 0);
                    
                }
                else
                    fail("SynchClass1.java file does not exist after Synch.");
                
                // Now, see if the insertedAttr is in the model.
                MdaAttribute insertedAttr = ((MdaClassifier) synchClass).findAttribute("insertedAttr", MdaOption.NONE);
                // Looked up with NONE, so it is found only if synchronization added it to the
                // model.
                assertNotNull("Model does not contain insertedAttr after sync", insertedAttr);
                
                // Cleanup the generated source file
                MdaTestUtils.removeFile(synchFilePath);  
                
                // Synchronize again now that the file is gone.
                codeModel.synchronizeCode(classes);
            }
            else
                fail("not a code model");
        }
        catch (IOException e)
        {
            // Only I/O, workspace and interrupt errors are caught. Each is printed and turned into
            // fail().
            e.printStackTrace();
            fail(e.getMessage());     
        }
        catch (CoreException e)
        {
            e.printStackTrace();
            fail(e.getMessage());       
        } 
        catch (InterruptedException e) 
        {
            e.printStackTrace();
            fail(e.getMessage());
        }
        finally
        {          
            try {
                xde.completeAction();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same scenario as testSynchronizeCode, except that synchronization is driven by file path
     * instead of by class.
     */
    public void testSynchronizeFile()
    {
        try
        {
            // Always closed by completeAction in the finally block.
            xde.startWriteAction("testSynchronizeFile");
            
            // Make sure that the model supports round-trip engineering
            if (codeModel.canRTE())
            {
                // We're going to use a "synccodetest" folder in the source directory for "codeModel".

                // Get the source folder for the model.
                IPath srcPath = MdaTestUtils.getSrcPath(codeModel);
                // Make the path to the package folder 
                _synchFolderPath = srcPath.append("synccodetest");
                
                // Now create the package and class in the model.
                MdaPackage pkg = codeModel.createPackage("synccodetest", MdaOption.NONE);
                MdaClass synchClass = pkg.createClass("SynchClass1", MdaOption.NONE);
                ((MdaClassifier) synchClass).createAttribute("attr1", "int", MdaOption.NONE);
                ((MdaClassifier) synchClass).createAttribute("attr2", "String", MdaOption.NONE);
                Signature sig = new Signature("doThis(param1:int,param2:String):void");
                ((MdaClassifier) synchClass).createOperation(sig, MdaOption.NONE);

                // We use ForwardEngineerCode to put the code into the source folder for the package.
                MdaClass[] classes = new MdaClass[1];
                classes[0] = synchClass;
                codeModel.forwardEngineerCode(classes);
                
                // Look for the file and get the original file contents.
                IPath synchFilePath = _synchFolderPath.append("SynchClass1.java");
                String [] sourceFileBuf = new String[1];
                
                if (MdaTestUtils.openTextFile(synchFilePath, sourceFileBuf))
                {
                    // Check that both attributes were generated.
                    int ix = sourceFileBuf[0].indexOf("attr1");
                    assertTrue("Could not find attr1 in source file after FE", ix > 0);
                    ix = sourceFileBuf[0].indexOf("attr2");
                    assertTrue("Could not find attr2 in source file after FE", ix > 0);
                }
                else
                    fail("FE did not generate SynchClass1.java file");  
                
                // Make a change in the model: add an attribute to the class.
                ((MdaClassifier) synchClass).createAttribute("newAttr1", "byte", MdaOption.NONE);

                // newAttr1 exists only in the model at this point, so the rewritten file will lack
                // it.
                Thread.sleep(2000);
                
                // Insert a new attr after the attr2 declaration in the file
                int attr2Ix = sourceFileBuf[0].indexOf("attr2");
                // Same splice as in testSynchronizeCode: the inserted line goes right after the
                // first ';' that follows "attr2".
                int insertIx = sourceFileBuf[0].indexOf(";", attr2Ix);
                
                assertTrue("Could not find closing semicolon for attr2 statement", insertIx > 0);
                                
                // So, break up the original buffer.               
                String outputBuf = sourceFileBuf[0].substring(0,insertIx + 1) +  "\r\n" +
                        "\tprivate int insertedAttr = 0;" + sourceFileBuf[0].substring(insertIx + 1);

                // Now write the buffer.
                boolean writeSucceeded = MdaTestUtils.writeContents(synchFilePath, outputBuf);
                // Model and file now each hold one field the other lacks.
                assertTrue("Could not write modified file with insertedAttr", writeSucceeded);

                // Time for the Synch to work its magic.
                String synchFilename = synchFilePath.toOSString();
                String [] synchFilenames = {synchFilename};
                // Passes one OS-specific path string. The model side is then checked through the
                // same synchClass object.
                codeModel.synchronizeFile(synchFilenames);
                
                // Peek at the sourcefile.
                if (MdaTestUtils.openTextFile(synchFilePath, sourceFileBuf))
                {
                    // Search for the strings that should be there after sync.   
                    int ix = sourceFileBuf[0].indexOf("newAttr1");
                    assertTrue("Could not find newAttr1 in source file after Synch", ix > 0);
                }
                else
                    fail("SynchClass1.java file does not exist after Synch.");

                // Now, see if the insertedAttr is in the model.
                MdaAttribute insertedAttr = ((MdaClassifier) synchClass).findAttribute("insertedAttr", MdaOption.NONE);
                // Found only if synchronizing the file added the field to the model.
                assertNotNull("Model does not contain insertedAttr after sync", insertedAttr);

                // Cleanup the generated source file
                MdaTestUtils.removeFile(synchFilePath);  
                               
                // Synchronize again now that the file is gone.
                codeModel.synchronizeCode(classes);
            }
            else
                fail("not a code model");
        }
        catch (IOException e)
        {
            // Assertion failures pass through. Only I/O, workspace and interrupt errors are
            // printed and failed here.
            e.printStackTrace();
            fail(e.getMessage());     
        }
        catch (CoreException e)
        {
            e.printStackTrace();
            fail(e.getMessage());       
        } 
        catch (InterruptedException e) 
        {
            e.printStackTrace();
            fail(e.getMessage());
        }
        finally
        {          
            try {
                xde.completeAction();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }
    
}
