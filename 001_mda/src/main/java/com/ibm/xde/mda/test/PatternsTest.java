/*
 * Drives pattern support by giving a new collaboration a template parameter typed by the class
 * testpattern.CollabClass, then wrapping it in an MdaPatternAdapter. One test reads the parameter
 * through the adapter, binds it to a class and expands the pattern into a new package. The other
 * checks the parameter's name, type and value round trip. The helper moves between the MDA, RXE
 * and UML views of the same elements through MdaConvert and Convert, and a lazily loaded Class
 * cache feeds Convert.to.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaCollaboration;
import com.ibm.xde.mda.delegates.MdaExtensibleElement;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.patterns.MdaPatternAdapter;
import com.ibm.xde.mda.patterns.MdaPatternParameter;
import com.ibm.xde.mda.util.Convert;
import com.ibm.xde.mda.util.MdaConvert;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;
import com.rational.rms.IRMSElement;
import com.rational.rms.IRMSElementCollection;
import com.rational.rxe.IRXECollaboration;
import com.rational.rxe.IRXEElement;
import com.rational.rxe.IRXETemplateParameter;
import com.rational.uml70.IUMLCollaboration;
import com.rational.uml70.IUMLNamedModelElement;
import com.rational.uml70.IUMLTemplateParameter;

import java.io.IOException;
import java.util.Collection;

import junit.framework.Assert;

public class PatternsTest extends MdaTest
{
	public PatternsTest(String testName)
	{
		super(testName);
	}

	/**
	 * Loaded on first use by Class.forName and then kept for every later call in the process,
	 * since the fields are static.
	 */
	static Class rxeElementClass;
	static Class templateParameterClass;

	public void testMdaPatternAdapter() throws IOException
	{
		try
		{
			xde.startWriteAction("testMdaPatternAdapter");
			MdaCollaboration srcCollab = ((MdaPackage) model)
					.createCollaboration(new TypeExpression("SourcePackage.SourceCollab"), MdaOption.NONE);
			// The template parameter has to exist before the adapter is built, because the
			// adapter's parameter count and lookups are checked right after construction.
			createTemplateParameter(srcCollab, "tp1");
			MdaPatternAdapter mpa = new MdaPatternAdapter(srcCollab);
			Assert.assertNotNull("Failed to create MdaPatternAdapter", mpa);
			Collection parameters = mpa.getTemplateParameters();
			Assert.assertNotNull("MdaPatternAdapter.getTemplateParameters() failed", parameters);
			Assert.assertEquals("MdaPatternAdapter.getTemplateParameters() size mismatch", 1, parameters.size());

			int count = mpa.getParameterCount();
			Assert.assertEquals("Parameter count mismatch", 1, count);
			// Parameters are looked up from 1: with one parameter, index 1 returns the one named
			// tp1.
			MdaPatternParameter patternParam = mpa.getParameter(1);
			Assert.assertNotNull("MdaPatternAdapter.getParameter(1)", patternParam);
			Assert.assertEquals("MdaPatternAdapter.getParameter(1) name mismatch", "tp1", patternParam.getName());
			TypeExpression exp = new TypeExpression("testpattern.ParamClass");
			MdaClass cls = ((MdaPackage) model).findClass(exp, MdaOption.CREATE_IF_MISSING);
			Assert.assertNotNull("Failed to create class", cls);
			// The parameter is bound to the RXE element behind the class, which the expansion
			// below is then given to work with.
			patternParam.setValue(((MdaExtensibleElement) cls).getRXEElement());

			MdaPackage targetPackage = model.createPackage("patterntarget", MdaOption.NONE);
			Assert.assertNotNull("Failed to create target package", targetPackage);
			// Expansion has no assertion of its own; the test only fails here if expand throws.
			mpa.expand(targetPackage);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Assert.fail(e.getMessage());
		}
		finally
		{
			try
			{
				xde.completeAction(); // completes any action
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public void testMdaPatternParameter() throws IOException
	{
		try
		{
			xde.startWriteAction("testMdaPatternParameter");
			MdaCollaboration srcCollab = ((MdaPackage) model)
					.createCollaboration(new TypeExpression("SourcePackage.SourceCollab"), MdaOption.NONE);
			createTemplateParameter(srcCollab, "pp1");
			MdaPatternAdapter mpa = new MdaPatternAdapter(srcCollab);
			Assert.assertNotNull("Failed to create MdaPatternAdapter", mpa);

			MdaPatternParameter patternParam = mpa.getParameter(1);
			Assert.assertNotNull("MdaPatternAdapter.getParameter(1)", patternParam);

			String ppName = patternParam.getName();
			Assert.assertEquals("MdaPatternParameter.getName() mismatch", "pp1", ppName);

			// The expected type CollabClass is the class that createTemplateParameter sets as the
			// parameter's type.
			String ppType = patternParam.gettype();
			Assert.assertEquals("MdaPatternParameter.getttype() mismatch", "CollabClass", ppType);

			TypeExpression exp = new TypeExpression("testpattern.ParamClass");
			MdaClass cls = ((MdaPackage) model).findClass(exp, MdaOption.CREATE_IF_MISSING);
			Assert.assertNotNull("Failed to create class", cls);

			IRXEElement rxeElem = null;

			// A ClassNotFoundException is turned into NoClassDefFoundError, so a missing class
			// ends the test as an Error instead of an ordinary failure.
			if (rxeElementClass == null)
			{
				try
				{
					rxeElementClass = Class.forName("com.rational.rxe.IRXEElement");
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			// The class is converted to its RXE element through Convert.to, not getRXEElement as
			// in the other test, and getValue must then return an object equal to it.
			rxeElem = (IRXEElement) Convert.to(rxeElementClass, cls);

			patternParam.setValue(rxeElem);

			Object ppValue = patternParam.getValue();
			Assert.assertNotNull("MdaPatternParameter.getValue() failed", ppValue);
			Assert.assertTrue("MdaPatternParameter.getValue() mismatch", ppValue.equals(rxeElem));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Assert.fail(e.getMessage());
		}
		finally
		{
			try
			{
				xde.completeAction(); // completes any action
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Appends a template parameter named name to the collaboration through its UML form, types it
	 * by the class testpattern.CollabClass, and returns it in RXE form.
	 */
	private IRXETemplateParameter createTemplateParameter(MdaCollaboration theCollaboration, String name) throws IOException
	{
		IRXECollaboration rxeCollaboration = theCollaboration.getImplementation();
		IUMLCollaboration umlCollaboration = MdaConvert.toUML(rxeCollaboration);

		IRMSElementCollection tpCollection = umlCollaboration.GetTemplateParameterCollection();

		// The new parameter goes to the end of the collection: an empty collection has count 0, so
		// the position is 1, the index at which the tests later look it up.
		short pos = (short) (tpCollection.getCount() + 1);	// add to end of collection
		IRMSElement rmsElm = tpCollection.CreateElementWithNameByKindAt(name, (short) 165, pos);

		if (templateParameterClass == null)
		{
			try
			{
				templateParameterClass = Class.forName("com.rational.uml70.IUMLTemplateParameter");
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
		}

		// Convert.to gives the UML template parameter view of the created element, which is needed
		// to set its type.
		IUMLTemplateParameter umlTP = (IUMLTemplateParameter) Convert.to(templateParameterClass, rmsElm);

		// CREATE_IF_MISSING means repeated calls reuse the same CollabClass instead of failing
		// once it exists.
		TypeExpression exp = new TypeExpression("testpattern.CollabClass");
		MdaClass cls = ((MdaPackage) model).findClass(exp, MdaOption.CREATE_IF_MISSING);
		Assert.assertNotNull("Failed to create class", cls);
		IUMLNamedModelElement umlClass = MdaConvert.toUMLNamedModelElement(((MdaExtensibleElement) cls).getRXEElement());

		// Typing the parameter by this class is what makes gettype() report CollabClass in
		// testMdaPatternParameter.
		umlTP.setTypeByRef(umlClass);

		IRXETemplateParameter rxeTP = MdaConvert.toRXE(umlTP);
		return rxeTP;
	}
}
