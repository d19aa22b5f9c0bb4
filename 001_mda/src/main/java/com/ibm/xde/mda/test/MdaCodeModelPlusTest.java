/*
 * A test base that opens UnitTestCode.mdx from the models folder before each test and closes it
 * after each one.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaModel;
import com.rational.rxe.IRXEModel;

import junit.framework.Assert;

public class MdaCodeModelPlusTest extends MdaTest
{
	/**
	 * Static, so every setUp replaces it with a newly opened model.
	 */
	protected static MdaModel codeModel = null;
	
	public MdaCodeModelPlusTest(String testName) 
	{
		super(testName);
	}

	protected void setUp() throws java.lang.Exception 
	{
		super.setUp();

		IRXEModel rxeModel = xde.openModel(getModelsFolder() + "\\UnitTestCode.mdx");		
		codeModel = new MdaModel(rxeModel);
		Assert.assertNotNull(codeModel);	
	}

	protected void tearDown() throws java.lang.Exception {
		super.tearDown();

		// close the model as we are done with it
		codeModel.close();
	}

}
