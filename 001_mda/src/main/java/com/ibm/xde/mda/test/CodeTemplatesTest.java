package com.ibm.xde.mda.test;

import com.ibm.xde.mda.codetemplates.CodeTemplate;
import com.ibm.xde.mda.codetemplates.CodeTemplateAdapter;
import com.ibm.xde.mda.codetemplates.ExternalCodeTemplate;
import com.ibm.xde.mda.codetemplates.InternalCodeTemplate;
import com.ibm.xde.mda.codetemplates.JavaCodeTemplate;
import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaClassifier;
import com.ibm.xde.mda.delegates.MdaModel;
import com.ibm.xde.mda.delegates.MdaModelElement;
import com.ibm.xde.mda.delegates.MdaOperation;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.Signature;
import com.ibm.xde.mda.util.TypeExpression;

import java.io.IOException;
import java.util.HashMap;

import junit.framework.Assert;

/**
 * Tests for getting and setting various types of code template
 * information.  These tests cover the following classes:
 * 
 * <ul>
 * <li>CodeTemplate</li>
 * <li>CodeTemplateAdapter</li>
 * <li>ExternalCodeTemplate</li>
 * <li>InternalCodeTemplate</li>
 * <li>JavaCodeTemplate</li>
 * </ul>
 */
public class CodeTemplatesTest extends MdaTest
{
	/**
	 * Test for getting and setting various types of code
	 * template information.  This checking in done here by
	 * checking for an InternalCodeTemplate.
	 * 
	 * Tests for class InternalCodeTemplate.
	 */
	public void testInternalCodeTemplate()
	{
		try
		{
			// Each test opens a write action and closes it in finally. An assertion failure is not
			// an IOException, so it passes through finally after completeAction() has run.
			xde.startWriteAction("testInternalCodeTemplate");

			// Each test creates a class with its own name, distinct from the classes created by
			// the other tests in this file.
			TypeExpression exp = new TypeExpression("org.test.ct.TestInternalCodeTemplate");
			MdaClass cls = model.createClass(exp, MdaOption.NONE);
			Assert.assertNotNull("createClass() failed", cls);
			Assert.assertEquals("createClass() set wrong name","TestInternalCodeTemplate",cls.getName());
			Signature sig = new Signature("theOp():void");
			// createOperation() is reached through MdaClassifier, so the created class must also
			// be an MdaClassifier.
			MdaOperation op = ((MdaClassifier)cls).createOperation(sig, MdaOption.NONE);
			Assert.assertNotNull("createOperation() failed", op);
			Assert.assertEquals("createOperation() set wrong name","theOp",op.getName());
			// The signature "theOp():void" must yield the return type expression "void".
			String retType = op.getFirstReturnParameterTypeExpression();
			Assert.assertEquals("Wrong return parameter type","void",retType);

			/* Create instance of CodeTemplateAdapter on the operation just created. */
			CodeTemplateAdapter cta = new CodeTemplateAdapter(op);
			Assert.assertNotNull("Could not create CodeTemplateAdapter", cta);
			
			/* Create instances of each of the three types of code templates. */
			InternalCodeTemplate ict = cta.createInternalCodeTemplate("Internal Template", "// test script", null);
			ExternalCodeTemplate ect = cta.createExternalCodeTemplate("External Template", "external_template.txt", null);
			JavaCodeTemplate     jct = cta.createJavaCodeTemplate("Java Template", "CTClass", "C:\\ClassPath", null);
			
			/* Find template with the name "Internal Template" and check it. */
			CodeTemplate ct = cta.find("Internal Template");
			Assert.assertNotNull("Could not find Internal Template",ct);
			// ct came from find(), so this checks that a looked-up template is deep-equal to the
			// object returned at creation. The next two check that templates of other kinds never
			// are.
			Assert.assertTrue("InternalCodeTemplate.deepEquals() with same code template",     ict.deepEquals(ct));
			Assert.assertFalse("InternalCodeTemplate.deepEquals() with External Template", ict.deepEquals(ect));
			Assert.assertFalse("InternalCodeTemplate.deepEquals() with Java Template",     ict.deepEquals(jct));
			InternalCodeTemplate ict2 = cta.createInternalCodeTemplate("ICT #2", "// ICT #2 test script", null);
			Assert.assertNotNull("Could not create second Internal Template",ict2);
			// ict2 is the same kind as ict but has a different name and script, so deepEquals()
			// must compare contents, not only the type.
			Assert.assertFalse("InternalCodeTemplate.deepEquals with different Internal Template", ict.deepEquals(ict2));

			String ictScript = ict.getScript();
			Assert.assertNotNull("InternalCodeTemplate.getScript() failed",ictScript);
			Assert.assertEquals("InternalCodeTemplate.getScript() mismatch","// test script",ictScript);
		}
		catch(IOException e)
		{
			e.printStackTrace();
			// An IOException from the model becomes a test failure with its message instead of an
			// error.
			Assert.fail(e.getMessage());
		}
		finally
		{
			try
			{
                // An IOException here is only printed. It never fails the test, and it does not
                // hide an assertion failure already propagating from the try block.
                xde.completeAction();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Test for getting and setting various types of code
	 * template information.
	 * 
     * Tests for class ExternalCodeTemplate.
	 */
	public void testExternalCodeTemplate()
	{
		try
		{
			xde.startWriteAction("testExternalCodeTemplate");

			TypeExpression exp = new TypeExpression("org.test.ct.TestExternalCodeTemplate");
			MdaClass cls = model.createClass(exp, MdaOption.NONE);
			Assert.assertNotNull("createClass() failed", cls);
			Assert.assertEquals("createClass() set wrong name","TestExternalCodeTemplate",cls.getName());
			Signature sig = new Signature("theOp():void");
			MdaOperation op = ((MdaClassifier)cls).createOperation(sig, MdaOption.NONE);
			Assert.assertNotNull("createOperation() failed", op);
			Assert.assertEquals("createOperation() set wrong name","theOp",op.getName());
			String retType = op.getFirstReturnParameterTypeExpression();
			Assert.assertEquals("Wrong return parameter type","void",retType);

			/* Create instance of CodeTemplateAdapter on the operation just created. */
			CodeTemplateAdapter cta = new CodeTemplateAdapter(op);
			Assert.assertNotNull("Could not create CodeTemplateAdapter", cta);
			
			/* Create instances of each of the three types of code templates. */
			InternalCodeTemplate ict = cta.createInternalCodeTemplate("Internal Template", "// test script", null);
			ExternalCodeTemplate ect = cta.createExternalCodeTemplate("External Template", "external_template.txt", null);
			JavaCodeTemplate     jct = cta.createJavaCodeTemplate("Java Template", "CTClass", "C:\\ClassPath", null);
			
			/* Find template with the name "External Template" and verify that it is an external one. */
			CodeTemplate ct = cta.find("External Template");
			Assert.assertNotNull("Could not find External Template",ct);
			Assert.assertTrue("ExternalCodeTemplate.deepEquals() with same code template",    ect.deepEquals(ct));
			Assert.assertFalse("ExternalCodeTemplate.deepEquals() with Internal Template", ect.deepEquals(ict));
			Assert.assertFalse("ExternalCodeTemplate.deepEquals() with Java Template",     ect.deepEquals(jct));
			ExternalCodeTemplate ect2 = cta.createExternalCodeTemplate("ECT #2", "external_template_2.txt", null);
			Assert.assertNotNull("Could not create second External Template",ect2);
			// ect2 differs from ect in both name and file name.
			Assert.assertFalse("ExternalCodeTemplate.deepEquals with different External Template", ect.deepEquals(ect2));
			
			// getFilename() does not return the raw "external_template.txt" passed at creation.
			// The expected value is built below from the model path.
			String ectFilename = ect.getFilename();
			Assert.assertNotNull("ExternalCodeTemplate.getFilename() failed",ectFilename);

			/* Get the MdaModel and use the path that MdaModel returns to generate the expected value of ectFilename. */
			MdaModel theModel = ((MdaModelElement)op).getMdaModel();
			Assert.assertNotNull("MdaOperation.getMdaModel() failed",theModel);
			String expectedFilename = theModel.getPath();
			Assert.assertNotNull("MdaModel.getPath() failed",expectedFilename);

			/* Substitute "external_template.txt" for "UnitTest.mdx" at the end of the path. */
			int endIx = expectedFilename.lastIndexOf("UnitTest.mdx");
			// lastIndexOf returns -1 when the model path lacks "UnitTest.mdx", and substring(0,
			// -1) then throws StringIndexOutOfBoundsException, so this test needs the model file
			// to have that exact name. For a path of "D:\models\UnitTest.mdx" the expected value
			// is "D:\models\external_template.txt". The relative name given at creation must come
			// back resolved against the model's directory.
			expectedFilename = expectedFilename.substring(0,endIx) +
				"external_template.txt";
			Assert.assertEquals("ExternalCodeTemplate.getFilename() name mismatch",expectedFilename,ectFilename);
		}
		catch(IOException e)
		{
			e.printStackTrace();
			Assert.fail(e.getMessage());
		}
		finally
		{
			try
			{
                xde.completeAction();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Test for getting and setting various types of code
	 * template information.
	 * 
     * Tests for class JavaCodeTemplate.
	 */
	public void testJavaCodeTemplate()
	{
		try
		{
			xde.startWriteAction("testJavaCodeTemplate");
	
			TypeExpression exp = new TypeExpression("org.test.ct.TestJavaCodeTemplate");
			MdaClass cls = model.createClass(exp, MdaOption.NONE);
			Assert.assertNotNull("createClass() failed", cls);
			Assert.assertEquals("createClass() set wrong name","TestJavaCodeTemplate",cls.getName());
			Signature sig = new Signature("theOp():void");
			MdaOperation op = ((MdaClassifier)cls).createOperation(sig, MdaOption.NONE);
			Assert.assertNotNull("createOperation() failed", op);
			Assert.assertEquals("createOperation() set wrong name","theOp",op.getName());
			String retType = op.getFirstReturnParameterTypeExpression();
			Assert.assertEquals("Wrong return parameter type","void",retType);

			/* Create instance of CodeTemplateAdapter on the operation just created. */
			CodeTemplateAdapter cta = new CodeTemplateAdapter(op);
			Assert.assertNotNull("Could not create CodeTemplateAdapter", cta);
			
			/* Create instances of each of the three types of code templates. */
			InternalCodeTemplate ict = cta.createInternalCodeTemplate("Internal Template", "// test script", null);
			ExternalCodeTemplate ect = cta.createExternalCodeTemplate("External Template", "external_template.txt", null);
			// This classpath ends in a semicolon, unlike the other tests. Line 224 requires
			// getClasspath() to return it unchanged, trailing ";" included.
			JavaCodeTemplate     jct = cta.createJavaCodeTemplate("Java Template", "CTClass", "C:\\ClassPath;", null);
			
			/* Find template with the name "Java Template" and verify that it is a Java one. */
			CodeTemplate ct = cta.find("Java Template");
			Assert.assertNotNull("Could not find Java Template",ct);
			Assert.assertTrue("JavaCodeTemplate.deepEquals() with same code template",    jct.deepEquals(ct));
			Assert.assertFalse("JavaCodeTemplate.deepEquals() with External Template", jct.deepEquals(ect));
			Assert.assertFalse("JavaCodeTemplate.deepEquals() with Internal Template", jct.deepEquals(ict));
			// jct2 differs from jct in name, class name and classpath (no trailing semicolon), so
			// deepEquals() must see at least one of these.
			JavaCodeTemplate jct2 = cta.createJavaCodeTemplate("JCT #2", "CTClass2", "C:\\ClassPath", null);
			Assert.assertNotNull("Could not create second Java Template",jct2);
			Assert.assertFalse("JavaCodeTemplate.deepEquals with different Java Template", jct.deepEquals(jct2));

			String jctClassname = jct.getClassname();
			Assert.assertNotNull("JavaCodeTemplate.getClassname() failed",jctClassname);
			Assert.assertEquals("JavaCodeTemplate.getClassname() mismatch","CTClass",jctClassname);
			String jctClasspath = jct.getClasspath();
			Assert.assertNotNull("JavaCodeTemplate.getClasspath() failed",jctClasspath);
			Assert.assertEquals("JavaCodeTemplate.getClasspath() mismatch","C:\\ClassPath;",jctClasspath);
		}
		catch(IOException e)
		{
			e.printStackTrace();
			Assert.fail(e.getMessage());
		}
		finally
		{
			try
			{
                xde.completeAction();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Test for getting and setting various types of code
	 * template information.
	 * 
	 * Tests for class CodeTemplate.
	 */
	public void testCodeTemplate()
	{
		try
		{
			xde.startWriteAction("testCodeTemplate");

			TypeExpression exp = new TypeExpression("org.test.ct.TestCodeTemplate");
			MdaClass cls = model.createClass(exp, MdaOption.NONE);
			Assert.assertNotNull("createClass() failed", cls);
			Assert.assertEquals("createClass() set wrong name","TestCodeTemplate",cls.getName());
			Signature sig = new Signature("theOp():void");
			MdaOperation op = ((MdaClassifier)cls).createOperation(sig, MdaOption.NONE);
			Assert.assertNotNull("createOperation() failed", op);
			Assert.assertEquals("createOperation() set wrong name","theOp",op.getName());
			String retType = op.getFirstReturnParameterTypeExpression();
			Assert.assertEquals("Wrong return parameter type","void",retType);

			/* Create instance of CodeTemplateAdapter on the operation just created. */
			CodeTemplateAdapter cta = new CodeTemplateAdapter(op);
			Assert.assertNotNull("Could not create CodeTemplateAdapter", cta);
			
			/* Create instances of each of the three types of code templates. */
			InternalCodeTemplate ict = cta.createInternalCodeTemplate("Internal Template", "// test script", null);
			ExternalCodeTemplate ect = cta.createExternalCodeTemplate("External Template", "external_template.txt", null);
			JavaCodeTemplate     jct = cta.createJavaCodeTemplate("Java Template", "CTClass", "C:\\ClassPath", null);
			
			/* Find template with the name "Internal Template" and verify that it is an internal one. */
			CodeTemplate ct = cta.find("Internal Template");
			Assert.assertNotNull("Could not find Internal Template",ct);
			// equals() must hold between the found template and the one returned at creation, and
			// must fail across template kinds.
			Assert.assertTrue("CodeTemplate.equals() returned false for Internal Template",   ct.equals(ict));
			Assert.assertFalse("CodeTemplate.equals() returned true for Internal Template", ct.equals(ect));

			/* Retrieve the template with the name "External Template" and verify that it is an external one. */
			ct = cta.find("External Template");
			Assert.assertNotNull("Could not find External Template",ct);
			Assert.assertTrue("CodeTemplate.equals() returned false for External Template",   ct.equals(ect));
			Assert.assertFalse("CodeTemplate.equals() returned true for External Template", ct.equals(jct));

			/* Retrieve the template with the name "Java Template" and verify that it is a java one. */
			ct = cta.find("Java Template");
			Assert.assertNotNull("Could not find Java Template",ct);
			Assert.assertTrue("CodeTemplate.equals() returned false for Java Template",   ct.equals(jct));
			Assert.assertFalse("CodeTemplate.equals() returned true for Java Template", ct.equals(ict));

			/* Verify that the name returned by each template is correct. */
			Assert.assertEquals("Internal Template name mismatch","Internal Template",ict.getName());
			Assert.assertEquals("External Template name mismatch","External Template",ect.getName());
			Assert.assertEquals("Java Template name mismatch","Java Template",jct.getName());
			
			/* Each description should be the empty string. */ 
			Assert.assertEquals("CodeTemplate.getDescription() failed for Internal Template","",ict.getDescription());
			Assert.assertEquals("CodeTemplate.getDescription() failed for External Template","",ect.getDescription());
			Assert.assertEquals("CodeTemplate.getDescription() failed for Java Template","",jct.getDescription());
			
			/* No template has any parameters. */
			HashMap parameters = ict.getParameters();
			// getParameters() must return an empty map rather than null when a template has no
			// parameters.
			Assert.assertNotNull("CodeTemplate.getParameters() failed for Internal Template", parameters);
			Assert.assertEquals("Internal Template number of parameters mismatch",0,parameters.size());
			parameters = ect.getParameters();
			Assert.assertNotNull("CodeTemplate.getParameters() failed for External Template", parameters);
			Assert.assertEquals("External Template number of parameters mismatch",0,parameters.size());
			parameters = jct.getParameters();
			Assert.assertNotNull("CodeTemplate.getParameters() failed for Java Template", parameters);
			Assert.assertEquals("Java Template number of parameters mismatch",0,parameters.size());
		}
		catch(IOException e)
		{
			e.printStackTrace();
			Assert.fail(e.getMessage());
		}
		finally
		{
			try
			{
                xde.completeAction();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}


	/**
	   Tests for class CodeTemplateAdapter.
	*/
	public void testCodeTemplateAdapter()
	{
		try
		{
		    xde.startWriteAction("testCodeTemplateAdapter");

			TypeExpression exp = new TypeExpression("org.test.ct.TestCodeTemplateAdapter");
			MdaClass cls = model.createClass(exp, MdaOption.NONE);
			Assert.assertNotNull("createClass() failed", cls);
			Assert.assertEquals("createClass() set wrong name","TestCodeTemplateAdapter",cls.getName());
			Signature sig = new Signature("myOp():void");
			MdaOperation op = ((MdaClassifier)cls).createOperation(sig, MdaOption.NONE);
			Assert.assertNotNull("createOperation() failed", op);
			Assert.assertEquals("createOperation() set wrong name","myOp",op.getName());
			String retType = op.getFirstReturnParameterTypeExpression();
			Assert.assertEquals("Wrong return parameter type","void",retType);

			/* Create instance of CodeTemplateAdapter on the operation just created. */
			CodeTemplateAdapter cta = new CodeTemplateAdapter(op);
			Assert.assertNotNull("Could not create CodeTemplateAdapter", cta);
			
			/* Create instances of each of the three types of code templates. */
			InternalCodeTemplate ict = cta.createInternalCodeTemplate("Internal Template", "// test script", null);
			ExternalCodeTemplate ect = cta.createExternalCodeTemplate("External Template", "external_template.txt", null);
			JavaCodeTemplate     jct = cta.createJavaCodeTemplate("Java Template", "CTClass", "C:\\ClassPath", null);
			
			/* Verify that the CodeTemplateAdapter contains three code template objects. */
			Assert.assertEquals("Wrong number of code templates",3,cta.count());

			/* Verify that each of the three objects has the expected type. */
			CodeTemplate ct;
			CodeTemplate[] templates = cta.getCodeTemplates();
			Assert.assertEquals("getCodeTemplates() returned wrong number of code templates",3,
				   templates.length);
			// Templates are matched by name, so this loop does not depend on the order
			// getCodeTemplates() returns. Any name outside the three created fails the test.
			for(int ctIx=0;ctIx < templates.length;ctIx++)
			{
				ct = templates[ctIx];
				// compareTo() == 0 is an exact, case-sensitive name match.
				if (ct.getName().compareTo("Internal Template")== 0)
				{
					Assert.assertTrue("Code template is not of type InternalCodeTemplate",ct 
						instanceof InternalCodeTemplate);
				}
				else if (ct.getName().compareTo("External Template")== 0)
				{
					Assert.assertTrue("Code template is not of type ExternalCodeTemplate",ct 
						instanceof ExternalCodeTemplate);
				}
				else if (ct.getName().compareTo("Java Template")== 0)
				{
					Assert.assertTrue("Code template is not of type JavaCodeTemplate",ct 
						instanceof JavaCodeTemplate);
				}
				else
				{
					Assert.fail("Unexpected code template parameter found after copy: " + ct.getName());
				}
			}

			/* find(name) returns a CodeTemplate. */
			CodeTemplate theCT;
			theCT = cta.find("Internal Template");
			Assert.assertNotNull("Could not find Internal Template",theCT);
			Assert.assertEquals("Internal Template name mismatch after find()","Internal Template",theCT.getName());
			Assert.assertTrue("Internal Template type mismatch after find()",theCT 
				instanceof InternalCodeTemplate);
			theCT = cta.find("External Template");
			Assert.assertNotNull("Could not find External Template",theCT);
			Assert.assertEquals("External Template name mismatch after find()","External Template",theCT.getName());
			Assert.assertTrue("External Template type mismatch after find()",theCT 
				instanceof ExternalCodeTemplate);
			theCT = cta.find("Java Template");
			Assert.assertNotNull("Could not find Java Template",theCT);
			Assert.assertEquals("Java Template name mismatch after find()","Java Template",theCT.getName());
			Assert.assertTrue("Java Template type mismatch after find()",theCT 
				instanceof JavaCodeTemplate);

			/* Add three more internal code templates. */
			ict = cta.createInternalCodeTemplate("ICT #2", "// test script #2", null);
			ict = cta.createInternalCodeTemplate("ICT #3", "// test script #3", null);
			ict = cta.createInternalCodeTemplate("ICT #4", "// test script #4", null);

			/* Remove one of the code templates and check that it is gone. */
			theCT = cta.find("ICT #3");
			Assert.assertNotNull("Could not find ICT #3 before removeBinding()",theCT);
			Assert.assertEquals("CodeTemplateAdapter.find() ICT #3 name mismatch","ICT #3",theCT.getName());
			Assert.assertTrue("CodeTemplateAdapter.find() ICT #3 type mismatch",theCT 
				instanceof InternalCodeTemplate);
			cta.removeBinding("ICT #3");
			// Three templates plus ICT #2, #3 and #4 make six, and one removal leaves five.
			Assert.assertEquals("Incorrect count() after removeBinding()",5,cta.count());
			Assert.assertNull("ICT #3 not removed by removeBinding()",cta.find("ICT #3"));

			/* Create a new operation to use as the target of the copy of the CodeTemplateAdapter above. */
			sig = new Signature("myOpDest():void");
			MdaOperation opDest = ((MdaClassifier)cls).createOperation(sig, MdaOption.NONE);
			Assert.assertNotNull("Second createOperation() failed", opDest);
			Assert.assertEquals("Second createOperation() name mismatch","myOpDest",opDest.getName());
			retType = opDest.getFirstReturnParameterTypeExpression();
			Assert.assertEquals("Second createOperation() return parameter type mismatch","void",retType);

			/*
			 * Create a CodeTemplateAdapter for the new operation and verify that it equals
			 * the adapter returned by the operation's getCodeTemplateAdapter().
			 */
			CodeTemplateAdapter ctaTarget = new CodeTemplateAdapter(opDest);
			Assert.assertNotNull("Could not create CodeTemplateAdapter for target operation", ctaTarget);
			// The operation hands back its own adapter, which is compared with the one constructed
			// above.
			CodeTemplateAdapter ctaDest = opDest.getCodeTemplateAdapter();
			Assert.assertNotNull("MdaOperation.getCodeTemplateAdapter() failed",ctaDest);
			// Two adapters on the same operation must compare equal even though they are separate
			// objects. Line 531 checks that adapters on different operations do not.
			Assert.assertTrue("Target CodeTemplateAdapter mismatch",ctaTarget.equals(ctaDest));

			/* Copy the code templates from the original code template adapter to the target. */
			ctaTarget.copyCodeTemplatesFrom(op);
			CodeTemplate[] cpTemplates = ctaTarget.getCodeTemplates();
			// The target adapter's operation had no templates before the copy, so all five come
			// from op. The removed ICT #3 is not among them.
			Assert.assertEquals("Wrong number of code templates after copy",5,cpTemplates.length);
			// This lookup goes through ctaDest, not ctaTarget. It passes only if both adapters
			// read the same templates of opDest, which line 444 asserts by equality.
			theCT = ctaDest.find("ICT #2");
			Assert.assertNotNull("After copy, could not find ICT #2",theCT);
			Assert.assertEquals("Code template name mismatch after copyCodeTemplatesFrom()","ICT #2",theCT.getName());
			Assert.assertTrue("Code template type mismatch after copyCodeTemplatesFrom()",theCT 
				instanceof InternalCodeTemplate);

			/* Verify that the code templates copied into the target name and type match the original code templates. */
			templates = ctaTarget.getCodeTemplates();
			Assert.assertEquals("getCodeTemplates() returned wrong number of code templates after copy",5,
				   templates.length);
			// Only the five names left after the removal are accepted here. A copied "ICT #3"
			// would reach the fail branch.
			for(int ctIx=0;ctIx < templates.length;ctIx++)
			{
				ct = templates[ctIx];
				if (ct.getName().compareTo("Internal Template")== 0)
				{
					Assert.assertTrue("Copied Internal Template is not of type InternalCodeTemplate",ct 
						instanceof InternalCodeTemplate);
				}
				else if (ct.getName().compareTo("External Template")== 0)
				{
					Assert.assertTrue("Copied External Template is not of type ExternalCodeTemplate",ct 
						instanceof ExternalCodeTemplate);
				}
				else if (ct.getName().compareTo("Java Template")== 0)
				{
					Assert.assertTrue("Copied Java Template is not of type JavaCodeTemplate",ct 
						instanceof JavaCodeTemplate);
				}
				else if (ct.getName().compareTo("ICT #2")== 0)
				{
					Assert.assertTrue("Copied ICT #2 is not of type InternalCodeTemplate",ct 
						instanceof InternalCodeTemplate);
				}
				else if (ct.getName().compareTo("ICT #4")== 0)
				{
					Assert.assertTrue("Copied ICT #4 is not of type InternalCodeTemplate",ct 
						instanceof InternalCodeTemplate);
				}
				else
				{
					Assert.fail("Unexpected code template found after copy: " + ct.getName());
				}
			}

			/* Find each code template by name and verify that each code template has the correct type. */
			theCT = ctaTarget.find("Internal Template");
			Assert.assertNotNull("Could not find Internal Template after copy",theCT);
			Assert.assertEquals("Internal Template name mismatch after copy","Internal Template",theCT.getName());
			Assert.assertTrue("Internal Template type mismatch after copy",theCT instanceof InternalCodeTemplate);
			theCT = ctaTarget.find("External Template");
			Assert.assertNotNull("Could not find External Template after copy",theCT);
			Assert.assertEquals("External Template name mismatch after copy)","External Template",theCT.getName());
			Assert.assertTrue("External Template type mismatch after copy",theCT instanceof ExternalCodeTemplate);
			theCT = ctaTarget.find("Java Template");
			Assert.assertNotNull("Could not find Java Template after copy",theCT);
			Assert.assertEquals("Java Template name mismatch after copy","Java Template",theCT.getName());
			Assert.assertTrue("Java Template type mismatch after copy",theCT instanceof JavaCodeTemplate);
			theCT = ctaTarget.find("ICT #2");
			Assert.assertNotNull("Could not find ICT #2 after copy",theCT);
			Assert.assertEquals("ICT #2 name mismatch after copy","ICT #2",theCT.getName());
			Assert.assertTrue("ICT #2 type mismatch after copy",theCT instanceof InternalCodeTemplate);
			theCT = ctaTarget.find("ICT #4");
			Assert.assertNotNull("Could not find ICT #4 after copy",theCT);
			Assert.assertEquals("ICT #4 name mismatch after copy","ICT #4",theCT.getName());
			Assert.assertTrue("ICT #4 type mismatch after copy",theCT instanceof InternalCodeTemplate);

			/* Create a new model element with one operation, and shuffle a few code templates between the two objects. */
			exp = new TypeExpression("org.test.ct.CTClass3");
			MdaClass cls3 = model.createClass(exp, MdaOption.NONE);
			Assert.assertNotNull("createClass() failed for CTClass3", cls3);
			Assert.assertEquals("createClass() set wrong name","CTClass3",cls3.getName());

			/* Create an operation with which to create a third code template adapter. */
			sig = new Signature("op3():void");
			MdaOperation op3 = ((MdaClassifier)cls3).createOperation(sig, MdaOption.NONE);
			Assert.assertNotNull("Third createOperation() failed", op3);
			Assert.assertEquals("Third createOperation() name mismatch","op3",op3.getName());
			retType = op3.getFirstReturnParameterTypeExpression();
			Assert.assertEquals("Third createOperation() return parameter type mismatch","void",retType);
			CodeTemplateAdapter cta3 = new CodeTemplateAdapter(op3);
			Assert.assertNotNull("Could not create third CodeTemplateAdapter", cta3);
			// cta3 wraps op3 on another class, so equality must follow the operation rather than
			// the template contents.
			Assert.assertFalse("CodeTemplateAdapter.equals() failed for cta3", cta3.equals(ctaTarget));

			/* Copy a few code templates from the other code template adapters using copyCodeTemplateFrom(). */
			CodeTemplate srcCT = cta.find("Java Template");
			Assert.assertNotNull("Could not find Java Template via cta.find()",srcCT);
			// The sources come from two different adapters, cta and ctaTarget.
			// copyCodeTemplateFrom() must accept a template owned by any operation. After these
			// three copies, cta3 must hold exactly three templates.
			cta3.copyCodeTemplateFrom(srcCT);
			srcCT = ctaTarget.find("External Template");
			Assert.assertNotNull("Could not find External Template via ctaTarget.find()",srcCT);
			cta3.copyCodeTemplateFrom(srcCT);
			srcCT = cta.find("ICT #4");
			Assert.assertNotNull("Could not find ICT #4 via cta.find()",srcCT);
			cta3.copyCodeTemplateFrom(srcCT);

			/* Verify the names and types of all the copied code templates. */
			Assert.assertEquals("Wrong number of code templates copied via copyCodeTemplateFrom()",3,cta3.count());
			theCT = cta3.find("Java Template");
			Assert.assertNotNull("Could not find Java Template after copyCodeTemplateFrom()",theCT);
			Assert.assertEquals("Java Template name mismatch after copyCodeTemplateFrom()","Java Template",theCT.getName());
			Assert.assertTrue("Java Template type mismatch after copyCodeTemplateFrom()",theCT instanceof JavaCodeTemplate);
			theCT = cta3.find("External Template");
			Assert.assertNotNull("Could not find External Template after copyCodeTemplateFrom()",theCT);
			Assert.assertEquals("External Template name mismatch after copyCodeTemplateFrom()","External Template",theCT.getName());
			Assert.assertTrue("External Template type mismatch after copyCodeTemplateFrom()",theCT instanceof ExternalCodeTemplate);
			theCT = cta3.find("ICT #4");
			Assert.assertNotNull("Could not find ICT #4 after copyCodeTemplateFrom()",theCT);
			Assert.assertEquals("ICT #4 name mismatch after copyCodeTemplateFrom()","ICT #4",theCT.getName());
			Assert.assertTrue("ICT #4 type mismatch after copyCodeTemplateFrom()",theCT instanceof InternalCodeTemplate);
			
			/*
             * Now do a test of setPosition() to see if it does what we expect.  The test
			 * is done on a new operation on CTClass3.
             */
			sig = new Signature("op4():Double");
			MdaOperation op4 = ((MdaClassifier)cls3).createOperation(sig, MdaOption.NONE);
			Assert.assertNotNull("Fourth createOperation() failed", op4);
			Assert.assertEquals("Fourth createOperation() name mismatch","op4",op4.getName());
			retType = op4.getFirstReturnParameterTypeExpression();
			// The return type written as "Double" in the signature must come back exactly as
			// "Double".
			Assert.assertEquals("Fourth createOperation() return parameter type mismatch","Double",retType);
			CodeTemplateAdapter cta4 = new CodeTemplateAdapter(op4);
			Assert.assertNotNull("Could not create fourth CodeTemplateAdapter", cta4);

			/* Set this operation to replace the body before creating code templates on it. */
			cta4.setIsBodyReplaced(false);
			cta4.setIsBodyReplaced(true);

			/* Create a code template of each type on this operation in the order "Internal, External, Java". */
			ict = cta4.createInternalCodeTemplate("Internal Template with One Time Expansion", "// test script", null, true);
			ect = cta4.createExternalCodeTemplate("External Template with One Time Expansion", "external_template.txt", null, true);
			jct = cta4.createJavaCodeTemplate("Java Template with One Time Expansion", "CTClass", "C:\\ClassPath", null, true);
			
			/*
             * Check for the three expected code templates.
			 * Then use setPosition() to move each into all three potential locations, verifying after each change.
             */
			templates = cta4.getCodeTemplates();
			Assert.assertEquals("Fourth operation has incorrect number of code templates",3,templates.length);
			// setPosition() moves a template to the index, shifting the others; it does not swap.
			// From the creation order [Internal, External, Java], these three calls give
			// [Internal, Java, External].
			cta4.setPosition(ict.getName(),0);
			cta4.setPosition(jct.getName(),1);
			cta4.setPosition(ect.getName(),2);
			templates = cta4.getCodeTemplates();
			Assert.assertEquals("Incorrect number of code templates after first setPosition()",3,templates.length);
			Assert.assertTrue("Internal Template not in position 0",templates[0].equals(ict));
			Assert.assertTrue("Java Template not in position 1",    templates[1].equals(jct));
			Assert.assertTrue("External Template not in position 2",templates[2].equals(ect));
			// From [Internal, Java, External]: Internal to 2 gives [Java, External, Internal],
			// Java to 1 gives [External, Java, Internal], and External to 0 leaves that order
			// unchanged.
			cta4.setPosition(ict.getName(),2);
			cta4.setPosition(jct.getName(),1);
			cta4.setPosition(ect.getName(),0);
			templates = cta4.getCodeTemplates();
			Assert.assertEquals("Incorrect number of code templates after second setPosition()",3,templates.length);
			Assert.assertTrue("External Template not in position 0",templates[0].equals(ect));
			Assert.assertTrue("Java Template not in position 1",    templates[1].equals(jct));
			Assert.assertTrue("Internal Template not in position 2",templates[2].equals(ict));
			// From [External, Java, Internal], moving Internal to 0 gives [Internal, External,
			// Java]. A swap would give [Internal, Java, External], so this assertion tells a move
			// apart from a swap.
			cta4.setPosition(ict.getName(),0);
			templates = cta4.getCodeTemplates();
			Assert.assertEquals("Incorrect number of code templates after third setPosition()",3,templates.length);
			Assert.assertTrue("Internal Template not in position 0",templates[0].equals(ict));
			Assert.assertTrue("External Template not in position 1",templates[1].equals(ect));
			Assert.assertTrue("Java Template not in position 2",    templates[2].equals(jct));
			// From [Internal, External, Java], moving External to the last index gives [Internal,
			// Java, External].
			cta4.setPosition(ect.getName(),2);
			templates = cta4.getCodeTemplates();
			Assert.assertEquals("Incorrect number of code templates after fourth setPosition()",3,templates.length);
			Assert.assertTrue("Internal Template not in position 0",templates[0].equals(ict));
			Assert.assertTrue("Java Template not in position 1",    templates[1].equals(jct));
			Assert.assertTrue("External Template not in position 2",templates[2].equals(ect));

			// The finally block still runs after this return, so the write action is completed on
			// the normal path too.
			return;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			Assert.fail(e.getMessage());
		}
		finally
		{
			try
			{
                xde.completeAction();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * The JUnit runner passes the name of the test method to run.
	 */
	public CodeTemplatesTest(String testName)
	{
		super(testName);
	}
}
