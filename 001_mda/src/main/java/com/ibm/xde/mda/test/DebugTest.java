/*
 * Reverse-engineers two Java source files, written during the test, into a code model, then checks
 * that the model holds the classes and attributes they declare. setUp creates a do-nothing
 * transformer only once and fetches the application handle only once, because both live in static
 * fields shared by every test instance. It then reopens UnitTestCode.mdx before each test. The
 * test runs inside a write action that the finally block always completes, even when an assertion
 * or exception ends the test early.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.Transformer;
import com.ibm.xde.mda.delegates.MdaAttribute;
import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaClassifier;
import com.ibm.xde.mda.delegates.MdaModel;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;

import java.io.IOException;

import junit.framework.Assert;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

public class DebugTest extends MdaTest {

	/**
	 * Set during the test from the model's source path; it is static, so the value outlives the
	 * test instance.
	 */
	private static IPath _reFolderPath = null;
	
	protected static MdaModel codeModel = null;
	  
	private static DebugTestTransformer debugTransformer = null;
	
	/**
	 * The attributes asserted after synchronizing (attr1 as boolean, attr2 as String) must match
	 * the fields declared in this text.
	 */
	private static final String REV_CLASS_CODE =
		"package reversecodetest;\r\n\r\npublic class ClassFoo {\r\n\tpublic boolean attr1;\r\n\tpublic String attr2;\r\n\r\n}";
					
	private static final String SECOND_CLASS_CODE =
		"package reversecodetest;\r\n\r\npublic class SecondClass {\r\n\tpublic int count;\r\n\tpublic double dd;\r\n\r\n}";
					
	public DebugTest(String testName)
	{
		super(testName);
	}
	
	protected void setUp() throws Exception {

		if (debugTransformer == null)
			debugTransformer = new DebugTestTransformer();

		// xde is static in MdaTest, so an application handle fetched by an earlier test is reused.
		if (MdaTest.xde == null)
			MdaTest.xde = Transformer.getRXEApplication();
		// The path is joined with a backslash separator.
		codeModel = debugTransformer.openModelViaWorkbench("UnitTestCode.mdx", getModelsFolder() + "\\UnitTestCode.mdx");
    
		Assert.assertNotNull(codeModel);
	}

	/**
	 * Nothing is released: the model, transformer and application handle stay in static fields for
	 * later tests.
	 */
	protected void tearDown() throws Exception {
		
	}

	public void testReverseEngineerFile()
	{
		try
		{
			// Model changes happen inside this write action; the finally block closes it.
			xde.startWriteAction("testReverseEngineerFile");
			
			// Reverse engineering applies only to models that report round-trip support; any other
			// model fails the test outright.
			if (codeModel.canRTE()) {	
	          	IWorkspace theWorkspace = ResourcesPlugin.getWorkspace();
	          	IWorkspaceRoot theWorkspaceRoot = theWorkspace.getRoot();
	          	
	          	IPath srcPath = MdaTestUtils.getSrcPath(codeModel);
	           	_reFolderPath = srcPath.append("reversecodetest");
	           	// Returns null when the location lies outside the workspace, in which case folder
	           	// creation is skipped.
	           	IFolder theFolder = (IFolder) theWorkspaceRoot.getContainerForLocation(_reFolderPath);
	          	if (theFolder != null) {
	              	// Refreshing first makes exists() reflect the file system rather than a stale
	              	// workspace view.
	              	theFolder.refreshLocal(IResource.DEPTH_ZERO, null);
	           		
	             	if (!theFolder.exists()) {
	                 	theFolder.create(false, true, null);
	                 	theFolder.refreshLocal(IResource.DEPTH_ZERO, null);
	             	}
	          	}
	          	
	          	IPath fooPath = _reFolderPath.append("ClassFoo.java");
	          	MdaTestUtils.createFile(fooPath);
	          	boolean writeSucceeded = MdaTestUtils.writeContents(fooPath, REV_CLASS_CODE);
	          	Assert.assertTrue("Could not write ClassFoo.java file for RE test", writeSucceeded );

	          	IPath secondPath = _reFolderPath.append("SecondClass.java");
	          	MdaTestUtils.createFile(secondPath);
	          	writeSucceeded = MdaTestUtils.writeContents(secondPath, SECOND_CLASS_CODE);
	          	Assert.assertTrue("Could not write SecondClass.java file for RE test", writeSucceeded );
	          	
				String fooFilename = fooPath.toOSString();
				String secondFilename = secondPath.toOSString();
				String[] reFilenames = { fooFilename, secondFilename };
		
				// Both files are synchronized in one call; the lookups below depend on it having
				// placed their classes in package reversecodetest.
				codeModel.synchronizeFile(reFilenames);
					
				TypeExpression exp = new TypeExpression("reversecodetest.ClassFoo");
				MdaClass foo = ((MdaPackage) codeModel).findClass(exp, MdaOption.NONE);
				Assert.assertNotNull("Model does not contain ClassFoo after RE", foo);
				
				MdaAttribute attr1 = ((MdaClassifier) foo).findAttribute("attr1", MdaOption.NONE);
				Assert.assertNotNull("Model does not contain attr1 after RE", attr1);
				
				String attrType = attr1.getTypeExpression();
				Assert.assertEquals("attr1 type mismatch", attrType, "boolean");
				   					
				MdaAttribute attr2 = ((MdaClassifier) foo).findAttribute("attr2", MdaOption.NONE);
				Assert.assertNotNull("Model does not contain attr2 after RE", attr2);

				attrType = attr2.getTypeExpression();
				// The expected type is the simple name String, not a qualified name.
				Assert.assertEquals("attr2 type mismatch", attrType, "String");

				exp = new TypeExpression("reversecodetest.SecondClass");
				MdaClass secondClass = ((MdaPackage) codeModel).findClass(exp, MdaOption.NONE);
				Assert.assertNotNull("Model does not contain SecondClass after RE", secondClass);
			}
			else
				Assert.fail("not a code model");
		}
		catch (IOException e)
		{
			e.printStackTrace();
			Assert.fail(e.getMessage());
		}
		catch (CoreException e)
		{
			e.printStackTrace();
			Assert.fail(e.getMessage());
		}
		finally
		{
			try 
			 {
		        // An IOException from closing the action is only printed, so it cannot replace an
		        // earlier assertion failure.
		        xde.completeAction();
			 }
			 catch (IOException e)
			 {
				e.printStackTrace();
			 }
		}
	}

    /////////////////////////////////////////////////////////
    // Empty transformer class - only used for opening models
    /////////////////////////////////////////////////////////
    private class DebugTestTransformer extends Transformer {

        public DebugTestTransformer() { }
            
        public void transform() throws Exception { }

        /**
         * validate and verify report success unconditionally, so nothing blocks use of this
         * transformer for opening models.
         */
        public boolean validate() { return true; }

        public boolean verify() { return true; }

   }
}
