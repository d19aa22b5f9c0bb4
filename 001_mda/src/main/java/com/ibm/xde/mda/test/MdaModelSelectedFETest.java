/*
 * Forward engineers two of four new classes in a code model and checks that each chosen class
 * gains a realizing component whose file exists on disk. setUp opens the code model file, closes
 * it and opens it again, storing the result in the shared static codeModel field. The test records
 * a folder path in a static field, and tearDown deletes that folder from the workspace before the
 * base tearDown runs. After the file checks the two generated files are removed and the same
 * classes are synchronized with code again.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaClassifier;
import com.ibm.xde.mda.delegates.MdaComponent;
import com.ibm.xde.mda.delegates.MdaModel;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.util.MdaOption;
import com.rational.rxe.IRXEModel;

import java.io.IOException;

import junit.framework.Assert;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Tests forward engineering of selected classes in a code model
 */
public class MdaModelSelectedFETest extends MdaCodeModelPlusTest {

	/**
	 * Static so the value set during the test is still there in tearDown; null means nothing to
	 * delete.
	 */
	private static IPath _feFolderPath = null;
	/**
	 * Constructor for MdaModelSelectedFETest.
	 * @param testName Name of the current test.
	 */
	public MdaModelSelectedFETest(String testName) {
		super(testName);
	}

	/**
	 * Opens the code model used by the tests in this class.
	 * 
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() throws Exception 
	{
		super.setUp();
		
		// open the code model, close it and reopen it
		IRXEModel rxeModel = xde.openModel(getModelsFolder() +"\\UnitTestCode.mdx");
		MdaCodeModelPlusTest.codeModel = new MdaModel(rxeModel);
		Assert.assertNotNull((MdaCodeModelPlusTest.codeModel));
		// The model is closed right after the first open, so only the second opening is left in
		// codeModel for the tests.
		MdaCodeModelPlusTest.codeModel.close();
		
		rxeModel = xde.openModel(getModelsFolder() +"\\UnitTestCode.mdx");
		MdaCodeModelPlusTest.codeModel = new MdaModel(rxeModel);
		Assert.assertNotNull((MdaCodeModelPlusTest.codeModel));		
	}

	
	/**
	 * Deletes the folder of forward engineered code, if any
	 * 
	 * @see junit.framework.TestCase#tearDown()
	 */
	protected void tearDown() throws Exception 
	{
		// Only runs when the test got far enough to record the path.
		if (_feFolderPath != null)
		{
			IWorkspace theWorkspace = null;
			IWorkspaceRoot theWorkspaceRoot = null;
			IFolder srcFolder = null;
			
			try
			{
				theWorkspace = ResourcesPlugin.getWorkspace();
				theWorkspaceRoot = theWorkspace.getRoot();
				// The absolute location is mapped to a workspace container, and refreshLocal with
				// DEPTH_INFINITE lets the workspace see files written outside it before exists is
				// checked.
				srcFolder = (IFolder)theWorkspaceRoot.getContainerForLocation(_feFolderPath);
				srcFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
				if (srcFolder.exists())
				{
					// With force set to true, the delete goes ahead even when workspace resources
					// are out of sync with the file system.
					srcFolder.delete(true, null);
				}
				
				// If a CoreException is thrown before this line, the path stays set and
				// super.tearDown still runs, because the exception is caught.
				_feFolderPath = null;			
			}
			catch (CoreException ce)
			{
				ce.printStackTrace();
			}
		}
		
		super.tearDown();
	}
	
	
	/**
	 * Forward engineers two of four classes and checks that their source files are generated
	 */
	public void testForwardEngineerCode()
	{
		try
		{
			xde.startWriteAction("testForwardEngineerCode");
			
			// A model that does not report canRTE fails the test at once with "not a code model".
			if (codeModel.canRTE())
			{
				IPath srcPath = MdaTestUtils.getSrcPath(codeModel);
				// The path is recorded before any generation, so tearDown cleans up even if a
				// later assertion fails.
				_feFolderPath = srcPath.append("codegentest");
				
				MdaPackage pkg = codeModel.createPackage("codegentest", MdaOption.NONE);
				Assert.assertNotNull("Could not create package", pkg);
				MdaClass g1 = pkg.createClass("GenClass1", MdaOption.NONE);
				Assert.assertNotNull("Could not create class GenClass1", g1);
				((MdaClassifier)g1).createAttribute("attr1", "int", MdaOption.NONE);
				((MdaClassifier)g1).createAttribute("attr2", "String", MdaOption.NONE);
				
				MdaClass g2 = pkg.createClass("GenClass2", MdaOption.NONE);
				Assert.assertNotNull("Could not create class GenClass2", g2);
				((MdaClassifier)g2).createAttribute("attr1", "boolean", MdaOption.NONE);
				((MdaClassifier)g2).createAttribute("attr2", "java.util.Vector", MdaOption.NONE);

				MdaClass c1 = pkg.createClass("Class1", MdaOption.NONE);
				Assert.assertNotNull("Could not create class Class1", c1);
				((MdaClassifier)c1).createAttribute("attr1", "boolean", MdaOption.NONE);
				((MdaClassifier)c1).createAttribute("attr2", "java.util.Vector", MdaOption.NONE);
				
				MdaClass c2 = pkg.createClass("Class2", MdaOption.NONE);
				Assert.assertNotNull("Could not create class Class2", c2);
				((MdaClassifier)c2).createAttribute("attr1", "boolean", MdaOption.NONE);
				((MdaClassifier)c2).createAttribute("attr2", "java.util.Vector", MdaOption.NONE);
				
				// Only GenClass1 and GenClass2 are passed to forward engineering; Class1 and
				// Class2 stay unselected.
				MdaClass[] genClasses = new MdaClass[]{g1, g2};
				
				codeModel.forwardEngineerCode(genClasses);

				MdaComponent g1Component = g1.getRealizingComponent(MdaOption.NONE);
				Assert.assertNotNull("FE did not create component for GenClass1",g1Component);
				// The component's file path must be non-null and non-empty before it is wrapped in
				// a Path and checked on disk.
				String filename = g1Component.getRTEFilePath();
				Assert.assertNotNull("getRTEFilePath() failed for GenClass1 component",filename);
				Assert.assertTrue("getRTEFilePath() returned empty pathname for GenClass1 component",filename.length() > 0);

				IPath feFilePath1 = new Path(filename);
				Assert.assertTrue("Generated source file for GenClass1 does not exist",MdaTestUtils.fileExists(feFilePath1));

				MdaComponent g2Component = g2.getRealizingComponent(MdaOption.NONE);
				Assert.assertNotNull("FE did not create component for GenClass2",g2Component);
				filename = g2Component.getRTEFilePath();
				Assert.assertNotNull("getRTEFilePath() failed for GenClass2 component",filename);
				Assert.assertTrue("getRTEFilePath() returned empty pathname for GenClass2 component",filename.length() > 0);

				IPath feFilePath2 = new Path(filename);
				Assert.assertTrue("Generated source file for GenClass2 does not exist",MdaTestUtils.fileExists(feFilePath2));

				// The generated files are removed before synchronizeCode is called for the same
				// two classes.
				MdaTestUtils.removeFile(feFilePath1);
				MdaTestUtils.removeFile(feFilePath2);
				codeModel.synchronizeCode(genClasses);				
			}
			else
			{
				Assert.fail("not a code model");
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			Assert.fail(e.getMessage());
		}
		catch (CoreException ce)
		{
			// A CoreException is handled like an IOException, failing the test with its message.
			ce.printStackTrace();
			Assert.fail(ce.getMessage());
		}
		finally
		{
			try
			{
				xde.completeAction();
			}
			catch (IOException ioe)
			{
				ioe.printStackTrace();
			}
		}
	}
}
