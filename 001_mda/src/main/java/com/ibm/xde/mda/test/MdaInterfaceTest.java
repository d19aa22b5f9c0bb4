/*
 * Copies an interface that holds one boolean attribute and one operation into a second, empty
 * interface, then checks that the copy can find both. Everything runs inside one write action that
 * the finally block completes.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaAttribute;
import com.ibm.xde.mda.delegates.MdaClassifier;
import com.ibm.xde.mda.delegates.MdaInterface;
import com.ibm.xde.mda.delegates.MdaOperation;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.Signature;

import java.io.IOException;

import junit.framework.Assert;

public class MdaInterfaceTest extends MdaTest {

	/**
	 * @param testName the name of the test
	 */
	public MdaInterfaceTest(String testName) {
		super(testName);
	}
	
	/**
	 * Tests copying an interface with an attribute and an operation
	 */
	public void testCopyMdaInterface()
	{
		try
		{
			xde.startWriteAction("testCopyMdaInterface");
    		
			MdaInterface iface1 = model.createInterface("Interface1", MdaOption.NONE);
			Assert.assertNotNull(iface1);
			MdaAttribute attr1 = ((MdaClassifier)iface1).createAttribute("Attr1", "boolean", MdaOption.NONE);
			Assert.assertNotNull(attr1);
			// The same Signature object creates the operation and later looks it up in the copy,
			// so both sides use identical text.
			Signature sig = new Signature("NestedOp1():void");
			MdaOperation op1 = ((MdaClassifier)iface1).createOperation(sig, MdaOption.NONE);
			Assert.assertNotNull(op1);
				
			MdaInterface iface2 = model.createInterface("Interface2", MdaOption.NONE);
			Assert.assertNotNull(iface2);
			
			iface2.copy(iface1, MdaOption.NONE);
			// The lookups go by the source attribute's name and the shared signature, with
			// RECURSE, after a copy made with NONE.
			Assert.assertNotNull(((MdaClassifier)iface2).findAttribute(attr1.getName(), MdaOption.RECURSE));
			Assert.assertNotNull(((MdaClassifier)iface2).findOperation(sig, MdaOption.RECURSE));
			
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
				// Completion errors are only printed, so they never replace a failure from the try
				// block.
				xde.completeAction();
			}
			catch (IOException ioe)
			{
				ioe.printStackTrace();
			}
		}
	}
}
