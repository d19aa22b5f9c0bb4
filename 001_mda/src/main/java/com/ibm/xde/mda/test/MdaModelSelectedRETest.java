/*
 * JUnit tests check that Java source placed in a reversecodetest folder under the model's source
 * path is read back into the UnitTestCode model. Each test opens a write action and makes sure the
 * folder exists. It writes fixed source text and runs reverse engineering, either for a model
 * class or for a list of file names. It then asserts on the attributes and their type strings, and
 * closes the action in a finally block. The static _reFolderPath is set by each test and read by
 * tearDown, so the folder is deleted even after a failed assertion.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaAttribute;
import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaClassifier;
import com.ibm.xde.mda.delegates.MdaModel;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;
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
 *  The test case class for reverse engineer tests
 */
public class MdaModelSelectedRETest extends MdaCodeModelPlusTest
{
    /**
     * Holds the package folder location from the time a test builds it until tearDown deletes the
     * folder; null means there is nothing to delete.
     */
    private static IPath _reFolderPath = null;
    
    /**
     * Source for reversecodetest.ClassFoo with CRLF line ends; the tests expect its two fields to
     * come back as attributes typed "boolean" and "String".
     */
    private static final String REV_CLASS_CODE =  
        "package reversecodetest;\r\n" + 
        "\r\n" + 
        "public class ClassFoo {\r\n" + 
        "\tpublic boolean attr1;\r\n" + 
        "\tpublic String attr2;\r\n" + 
        "\r\n" + 
        "}";
    
    /**
     * Source for reversecodetest.SecondClass; testReverseEngineerFile expects attributes count
     * typed "int" and dd typed "double".
     */
    private static final String SECOND_CLASS_CODE = 
        "package reversecodetest;\r\n" + 
        "\r\n" + 
        "public class SecondClass {\r\n" + 
        "\tpublic int count;\r\n" + 
        "\tpublic double dd;\r\n" + 
        "\r\n" + 
        "}";
    
    /**
     *  Constructor for MdaModelSelectedRETest
     */
    public MdaModelSelectedRETest(String testName)
    {
        super(testName);
    }
    
    /*
     * @see MdaTest#setUp
     */
    protected void setUp() throws Exception {
        
        // Go with the basic setUp from MdaTest
        super.setUp();
        
        // The model is opened, wrapped, closed and opened again, so every test works on the second
        // instance that codeModel holds after setUp.
        IRXEModel rxeModel = null;
        
        // The path is joined with a backslash, so it follows Windows separator rules.
        rxeModel = xde.openModel(getModelsFolder() + "\\UnitTestCode.mdx");
        codeModel = new MdaModel(rxeModel);
        assertNotNull(codeModel);
        
        codeModel.close();
        
        rxeModel = xde.openModel(getModelsFolder() + "\\UnitTestCode.mdx");
        codeModel = new MdaModel(rxeModel);
        assertNotNull(codeModel);        
    }

    /*
     * @see MdaTest#tearDown
     */
    protected void tearDown() throws Exception
    {
        // Delete the folder holding any re-engineered files
        if (_reFolderPath != null)
        {
            // CoreException is only printed here, so super.tearDown still runs after a failed
            // delete.
            try {
                IWorkspace theWorkspace = ResourcesPlugin.getWorkspace();
                IWorkspaceRoot theWorkspaceRoot = theWorkspace.getRoot();
                // getContainerForLocation returns null for a location outside the workspace; in
                // that case nothing is deleted but the path is still cleared.
                IFolder srcFolder = (IFolder) theWorkspaceRoot.getContainerForLocation(_reFolderPath);
                if (srcFolder != null)
                {
                    // A full-depth refresh makes the workspace see files written straight to disk
                    // by MdaTestUtils, so exists() and delete() cover them.
                    srcFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
                    if (srcFolder.exists())
                        srcFolder.delete(true, null);
                }
                // This is skipped when a CoreException is thrown, so the path stays set and a
                // later tearDown tries the delete again.
                _reFolderPath = null;
            } catch (CoreException e) {
                e.printStackTrace();
            }
        }

        // The folder is removed before the base class tears down its own state.
        super.tearDown();
    }
    
    /**
     *  Tests reverse engineering of a selected class in the model
     */
    public void testReverseEngineerCode()
    {
        try
        {
            // Every model change below happens inside this write action; completeAction in the
            // finally block ends it whether the asserts pass or fail.
            xde.startWriteAction("testReverseEngineerCode");
            
            // Make sure that the model supports round-trip engineering
            if (codeModel.canRTE())
            {
                // Focus our extra effort on the ClassFoo class in the package "reversecodetest"
                TypeExpression exp = new TypeExpression("reversecodetest.ClassFoo");
                // CREATE_IF_MISSING makes sure ClassFoo exists in the model even on a fresh model,
                // so the later reverse engineering has a target class.
                MdaClass foo = ((MdaPackage) codeModel).findClass(exp, MdaOption.CREATE_IF_MISSING);
                assertNotNull("Model does not contain ClassFoo before RE", foo);
                // MdaOption.NONE looks up without creating, so a null result means the attribute
                // is absent; both attributes must be absent before reverse engineering runs.
                MdaAttribute attr1 = ((MdaClassifier) foo).findAttribute("attr1", MdaOption.NONE);
                assertNull("Model contains attr1 before RE", attr1);
                MdaAttribute attr2 = ((MdaClassifier) foo).findAttribute("attr2", MdaOption.NONE);
                assertNull("Model contains attr2 before RE", attr2);
                
                // We're going to create a "reversecodetest" folder in the source directory for "codeModel".
                IWorkspace theWorkspace = ResourcesPlugin.getWorkspace();
                IWorkspaceRoot theWorkspaceRoot = theWorkspace.getRoot();

                // Get the source folder for the model.
                IPath srcPath = MdaTestUtils.getSrcPath(codeModel);
                // Make the path to the package folder and get the folder object.
                
                _reFolderPath = srcPath.append("reversecodetest");
                
                // If the location maps to no workspace container, folder creation is skipped and
                // the test goes on with the path alone.
                IFolder theFolder = (IFolder) theWorkspaceRoot.getContainerForLocation(_reFolderPath);
              
                // Now see if the folder exists in the file system.
                if (theFolder != null)
                {            
                    // A DEPTH_ZERO refresh brings only the folder itself in line with the disk
                    // before exists() is checked.
                    theFolder.refreshLocal(IResource.DEPTH_ZERO, null);
                    if (!theFolder.exists())
                    {
                        // Create it if it's not there.
                        boolean forceFlag = false;
                        boolean localFlag = true;
                                                
                        // Eclipse create(force=false, local=true, monitor) creates the folder on
                        // the local file system and fails if the resource is out of sync.
                        theFolder.create(forceFlag, localFlag, null);
                        theFolder.refreshLocal(IResource.DEPTH_ZERO, null);
                    }
                }
                // Forward engineer the class before writing its source file.
                MdaClass[] reverseEngineerClasses = new MdaClass[1];
                // The same one-element array is passed to forward engineering, reverse engineering
                // and the final synchronize.
                reverseEngineerClasses[0] = foo;
                // Forward engineering generates ClassFoo.java from the model class; the next steps
                // then overwrite it with REV_CLASS_CODE.
                codeModel.forwardEngineerCode(reverseEngineerClasses);
                
                try {
                    // Pauses two seconds before the file is rewritten; an interrupt only ends the
                    // pause early.
                    Thread.sleep(2000);
                }
                catch (InterruptedException e)
                {}
                
                // The file lives in the package folder, for example
                // <src>/reversecodetest/ClassFoo.java.
                IPath fooPath = _reFolderPath.append("ClassFoo.java");
                boolean writeSucceeded = MdaTestUtils.writeContents(fooPath, REV_CLASS_CODE);
                assertTrue("Could not write ClassFoo.java file for RE test", writeSucceeded);

                // Reverse engineering updates the existing foo element, so the same reference is
                // queried afterwards instead of a new lookup.
                codeModel.reverseEngineerCode(reverseEngineerClasses);
                
                // Peruse the results.
                attr1 = ((MdaClassifier) foo).findAttribute("attr1", MdaOption.NONE);
                assertNotNull("Model does not contain attr1 after RE", attr1);
                String attrType = attr1.getTypeExpression();
                // The type is compared as an exact string, so the test expects the short name
                // "String" rather than a qualified one.
                assertEquals("attr1 type mismatch", attrType, "boolean");

                attr2 = ((MdaClassifier) foo).findAttribute("attr2", MdaOption.NONE);
                assertNotNull("Model does not contain attr2 after RE", attr2);
                attrType = attr2.getTypeExpression();
                assertEquals("attr2 type mismatch", attrType, "String");
                
                // Cleanup
                MdaTestUtils.removeFile(fooPath);
                
                // Synchronize runs after the source file is removed; no assertion checks its
                // effect.
                codeModel.synchronizeCode(reverseEngineerClasses);
            }
            else
                fail("not a code model");
        }
        catch (IOException e)
        {
            // Both checked exception types print the trace and then fail the test with the
            // exception message.
            e.printStackTrace();
            fail(e.getMessage());     
        }
        catch (CoreException e)
        {
            e.printStackTrace();
            fail(e.getMessage());       
        }
        finally
        {          
            try {
                // An IOException here is only printed, so it cannot replace an earlier assertion
                // failure.
                xde.completeAction();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     *  Tests reverse engineering code from a file
     */
    public void testReverseEngineerFile()
    {
        try
        {
            // No class is created in the model beforehand, so ClassFoo and SecondClass can only
            // appear through the files read below.
            xde.startWriteAction("testReverseEngineerFile");
            
            // Make sure that the model supports round-trip engineering
            if (codeModel.canRTE())
            {
                // We're going to create (or reveal to exist) a "reversecodetest" folder in the source directory for "codeModel".
                IWorkspace theWorkspace = ResourcesPlugin.getWorkspace();
                IWorkspaceRoot theWorkspaceRoot = theWorkspace.getRoot();

                // Get the source folder for the model.
                IPath srcPath = MdaTestUtils.getSrcPath(codeModel);
                // Make the path to the package folder and get the folder object.
                
                _reFolderPath = srcPath.append("reversecodetest");
                
                IFolder theFolder = (IFolder) theWorkspaceRoot.getContainerForLocation(_reFolderPath);
              
                // Now see if the folder exists in the file system.
                if (theFolder != null)
                {            
                    theFolder.refreshLocal(IResource.DEPTH_ZERO, null);
                    if (!theFolder.exists())
                    {
                        // Create it if it's not there.
                        boolean forceFlag = false;
                        boolean localFlag = true;
                        
                        theFolder.create(forceFlag, localFlag, null);
                        theFolder.refreshLocal(IResource.DEPTH_ZERO, null);
                    }
                }

                // Now, write the ClassFoo file
                IPath fooPath = _reFolderPath.append("ClassFoo.java");
                // The file is created explicitly here because, unlike the first test, no forward
                // engineering step produces it.
                MdaTestUtils.createFile(fooPath);

                boolean writeSucceeded = MdaTestUtils.writeContents(fooPath, REV_CLASS_CODE);
                assertTrue("Could not write ClassFoo.java file for RE test", writeSucceeded);
                
                // Now write the SecondClass file
                IPath secondPath = _reFolderPath.append("SecondClass.java");
                MdaTestUtils.createFile(secondPath);
                
                writeSucceeded = MdaTestUtils.writeContents(secondPath, SECOND_CLASS_CODE);
                assertTrue("Could not write SecondClass.java file for RE test", writeSucceeded);
                
                // toOSString turns the workspace paths into native file names, which
                // reverseEngineerFile takes as plain strings.
                String fooFilename = fooPath.toOSString();
                String secondFilename = secondPath.toOSString();
                String [] reFilenames = {fooFilename, secondFilename};
                
                // Both files are reverse engineered in one call.
                codeModel.reverseEngineerFile(reFilenames);

                // Peruse the results.
                
                // Focus our extra effort on the ClassFoo class in the package "reversecodetest"
                TypeExpression exp = new TypeExpression("reversecodetest.ClassFoo");
                // NONE is used here, unlike the CREATE_IF_MISSING in the first test, so a null
                // result shows that reverse engineering did not add the class.
                MdaClass foo = ((MdaPackage) codeModel).findClass(exp, MdaOption.NONE);
                assertNotNull("Model does not contain ClassFoo after RE", foo);
                MdaAttribute attr1 = ((MdaClassifier) foo).findAttribute("attr1", MdaOption.NONE);
                assertNotNull("Model does not contain attr1 after RE", attr1);
                String attrType = attr1.getTypeExpression();
                assertEquals("attr1 type mismatch", attrType, "boolean");
                MdaAttribute attr2 = ((MdaClassifier) foo).findAttribute("attr2", MdaOption.NONE);
                assertNotNull("Model does not contain attr2 after RE", attr2);
                attrType = attr2.getTypeExpression();
                assertEquals("attr2 type mismatch", attrType, "String");

                // The lookup expression is reused for the second class in the same package.
                exp = new TypeExpression("reversecodetest.SecondClass");
                MdaClass secondClass = ((MdaPackage) codeModel).findClass(exp, MdaOption.NONE);
                assertNotNull("Model does not contain SecondClass after RE", secondClass);
                MdaAttribute countAttr = ((MdaClassifier) secondClass).findAttribute("count", MdaOption.NONE);
                assertNotNull("Model does not contain count attribute after RE", countAttr);
                attrType = countAttr.getTypeExpression();
                assertEquals("count attribute type mismatch", attrType, "int");
                MdaAttribute ddAttr = ((MdaClassifier) secondClass).findAttribute("dd", MdaOption.NONE);
                assertNotNull("Model does not contain dd attribute after RE", ddAttr);
                attrType = ddAttr.getTypeExpression();
                assertEquals("dd attribute type mismatch", attrType, "double");

                // Cleanup
                MdaTestUtils.removeFile(fooPath);
                // Both source files are removed before the two classes are synchronized.
                MdaTestUtils.removeFile(secondPath);
                // Synchronize both classes now that their files are gone.
                MdaClass[] reClasses = {foo, secondClass};
                // The array holds both classes found above, so a single synchronize covers both.
                codeModel.synchronizeCode(reClasses);
            }
            else
                fail("not a code model");
        }
        catch (IOException e)
        {
            e.printStackTrace();
            fail(e.getMessage());     
        }
        catch (CoreException e)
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
