/*
 * Checks three queries on model elements: that a newly created class reports its model, that its
 * applicable stereotypes split into an expected count, and that a class and package already in the
 * test model return IDs. Each test opens its own write action and completes it in finally, and an
 * IOException becomes a test failure. The ID test finds its elements by name and does not create
 * them.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaModel;
import com.ibm.xde.mda.delegates.MdaModelElement;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.util.MdaOption;

import java.io.IOException;
import java.util.StringTokenizer;

import junit.framework.Assert;

 /**
 * Tests the MdaModelElement interface against a test model
 */
public class MdaModelElementTest extends MdaTest {

	/**
	 * 
	 * @param testName the name of this test
	 */
	public MdaModelElementTest(String testName) {
		super(testName);
	}	

	/**
	 * Test getMdaModel method of MdaModelElement
	 */
	 public void testGetMdaModel()
	 {
			try
			{
				xde.startWriteAction("testGetMdaModel");
				
	            MdaClass srcCls = model.createClass("SourceClass", MdaOption.NONE);
				Assert.assertNotNull(srcCls);
				// The cast reaches getMdaModel; only a non-null result is checked, not that it is
				// the same object as model.
				MdaModel result = ((MdaModelElement)srcCls).getMdaModel();
				Assert.assertNotNull("Model Element getMdaModel() failed", result);
			} catch (IOException e) {
				e.printStackTrace();
				Assert.fail(e.getMessage());
			} finally {
				try {
					xde.completeAction();
				} catch (IOException e1) {
					e1.printStackTrace();
				} //complete the action
			}
	 } 
	 

	 /**
	 * Test getApplicableStereotypesAsString method of MdaModelElement
	 */
	 public void testGetApplicableStereotypesAsString()
	 {
			try
			{
				xde.startWriteAction("testGetApplicableStereotypesAsString");
				
	            MdaClass srcCls = model.createClass("SourceClass", MdaOption.NONE);
		        Assert.assertNotNull(srcCls); 
		            
		        // The same separator is passed to StringTokenizer below, so the count matches the
		        // entries as the method joined them.
		        String result = srcCls.getApplicableStereotypesAsString(",");
		        Assert.assertNotNull("Model Element getApplicableStereotypesAsString() failed", result);
		        StringTokenizer st = new StringTokenizer(result, ",");
		        // StringTokenizer skips empty tokens, so an empty result counts zero and adjacent
		        // commas add no entries.
		        int tokenCount = st.countTokens();
		        //this set is expected to always return 11 applicable stereotypes.
		        Assert.assertTrue("Model Element getApplicableStereotypesAsString() is expected to return 11 applicable steretoypes"
						, tokenCount == 11); 
			} catch (IOException e) {
				e.printStackTrace();
				Assert.fail(e.getMessage());
			} finally {
				try {
					xde.completeAction();
				} catch (IOException e1) {
					e1.printStackTrace();
				} //complete the action
			}
	 } 
	 
	 /**
	 * Test getID method of MdaModelElement
	 */
	 public void testGetID()
	 {
			try
			{
				xde.startWriteAction("testGetID");
				
	            // The model is cast to MdaPackage to call findClass with RECURSE, looking the
	            // class up by name from the model itself.
	            MdaClass srcCls = ((MdaPackage)model).findClass("C_Class1", MdaOption.RECURSE); 
		        Assert.assertNotNull(srcCls); 
		        
		        MdaPackage pkg = model.findPackage("Classifiers", MdaOption.RECURSE); 
		        Assert.assertNotNull(pkg); 
		            
		        // Only the class's ID is compared to a fixed string; the model and package IDs
		        // below are checked only for non-null.
		        String result = srcCls.getID();
		        Assert.assertNotNull("Model Element testGetID() failed on MdaClass", result);
		        // test the known ID
		        Assert.assertTrue("Model Element testGetID() did not return correct ID", 
		        					result.equals("{13EE8D08-06B4-4FA7-B30C-227AD92366CE}"));
		        
		        // test the ID on MdaModel
		        result = model.getID();
		        Assert.assertNotNull("Model Element testGetID() failed on MdaModel", result);
		        
		        // test the ID on MdaPackage
		        result = pkg.getID();
		        Assert.assertNotNull("Model Element testGetID() failed on MdaPackage", result);
			} catch (IOException e) {
				e.printStackTrace();
				Assert.fail(e.getMessage());
			} finally {
				try {
					xde.completeAction();
				} catch (IOException e1) {
					e1.printStackTrace();
				} //complete the action
			}
	 } 
}
