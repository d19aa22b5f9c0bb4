/*
 * Checks that copying a parameter carries over its type, its name and its Java tagged values. The
 * test creates a class with an operation parsed from a signature string and tags the first
 * parameter as JavaFinal. It then adds a boolean parameter p4 and copies the first parameter onto
 * it. Everything runs inside one write action, which the finally block completes.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaClassifier;
import com.ibm.xde.mda.delegates.MdaExtensibleElement;
import com.ibm.xde.mda.delegates.MdaOperation;
import com.ibm.xde.mda.delegates.MdaParameter;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.Signature;
import com.rational.rxe.IRXEParameter;

import java.io.IOException;

import junit.framework.Assert;

public class MdaParameterTest extends MdaTest
{
	public MdaParameterTest(String testName)
	{
		super(testName);
	}
	
	/**
	 * testCopy()
	 * test of MdaParameter.copy
	 */
	public void testCopy()
	{
		try
		{
			/** begin a writing transaction */
			xde.startWriteAction("testCopy");
			/** create the source class */
			MdaClass srcCls = model.createClass("SourceClass", MdaOption.NONE);
			Assert.assertNotNull("Parameter test: failed to create source class", srcCls);
						
			/** create the source operation */
			Signature sig = new Signature("f(p1:mda.test.op.ParamType,p2:float,p3:mda.test.op.ParamType):mda.test.op.MyReturnType");
			// The operation is built from the signature text, so its name "f" and parameters p1–p3
			// come from parsing that string.
			MdaOperation srcOp = ((MdaClassifier)srcCls).createOperation(sig, MdaOption.NONE);
			Assert.assertNotNull("Parameter test: failed to create source operation", srcOp);
			Assert.assertEquals("f", srcOp.getName());
			
			/** get the source parameter */
			MdaParameter param1 = srcOp.getMdaParameter(1);
			// The copy assertions expect "p1" and mda.test.op.ParamType, so index 1 here returns
			// the first declared parameter.
			Assert.assertNotNull("Parameter test: failed to obtain first parameter", param1);
			((MdaExtensibleElement)param1).setTaggedValueAsString("Java", "JavaFinal", "True");
			
			/** create the target parameter; the last argument is the direction */
			IRXEParameter newParamRXE = srcOp.createParameter("p4", "boolean", "", 3);
			// Wraps the raw parameter so that MdaParameter.copy can be called on it.
			MdaParameter newParam = new MdaParameter(newParamRXE);
			
			/** copy source type expression, name and properties to target */
			newParam.copy(param1, MdaOption.NONE);
			String type = newParam.getTypeExpression();
			// The copy must replace the parameter's own type "boolean" with the source's type.
			Assert.assertTrue("Parameter test: failed to copy type", type.equals("mda.test.op.ParamType"));
			String name = newParam.getName();
			// The name p4 must be overwritten by p1.
			Assert.assertTrue("Parameter test: failed to copy name", name.equals("p1"));
			// The value was set as tag "JavaFinal" in the "Java" set, and here it is read back
			// through getJavaProperty.
			String isFinal = ((MdaExtensibleElement)newParam).getJavaProperty("JavaFinal");
			Assert.assertTrue("Parameter test: failed to copy 'JavaFinal'", isFinal.equals("True"));
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
			Assert.fail(ioe.getMessage());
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

}
