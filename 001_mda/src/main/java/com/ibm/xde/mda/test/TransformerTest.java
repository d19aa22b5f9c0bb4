/*
 * Checks that a Transformer can open the same test model in three ways: plainly, privately, and
 * through the workbench, and that each returned model can then be closed. setUp fills the static
 * transformer, log and application handle only while they are still null, so every test instance
 * after the first reuses them. It then bumps the inherited test counter and logs the test's number
 * and name. The inner subclass gives the abstract base empty or always-true bodies only so it can
 * be instantiated.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.Transformer;
import com.ibm.xde.mda.delegates.MdaModel;
import com.ibm.xde.mda.util.Log;
import com.rational.rxe.IRXEApplication;

import java.io.IOException;

public class TransformerTest extends MdaTest
	{
	protected static MdaModel model;
	protected static IRXEApplication xde = null;
	protected static Log _myLog=null;

	/**
	 * Shared by all test instances and created on the first setUp.
	 */
	private static TestTransformer transformer = null;

	/**
	 * Kept from the constructor only for the "Running test" log line.
	 */
	private String testName = "";

	public TransformerTest(String name)
		{
		super(name);
		this.testName = name;
		}

	protected void setUp() throws Exception
		{
		if(transformer == null) transformer = new TestTransformer();
		if(_myLog == null) _myLog = Transformer.createLog("MdaTest");		
		if (xde == null)
			xde = Transformer.getRXEApplication();

		// The counter is static in the base and never reset here, so numbering runs across the
		// whole suite.
		++nTest;
		getLog().writeln( "Running test (#" + nTest + "): " + testName );
		}

	protected void tearDown() throws Exception
		{
		// Do nothing
		}

	private Log getLog()
		{
		return _myLog;
		}

	/**
	 * Test opening an XDE model
	 * @see Transformer#openModel(String, String)
	 */
	public void testOpenModel()
		{
		try
			{
			// Open the model
			MdaModel model = transformer.openModel( "UnitTest",  getModelsFolder() + "\\UnitTest.mdx" );
			assertNotNull( model );

			model.close();
			}
		catch (IOException e)
			{
			e.printStackTrace();
			// An IOException from opening or closing fails the test with its message after the
			// stack trace is printed.
			fail( e.getMessage() );
			}
		}

	/**
	 * Test opening an XDE model privately
	 * @see Transformer#openModelPrivately(String, String)
	 */
	public void testOpenModelPrivately()
		{
		try
			{
			// Open the model
			MdaModel model = transformer.openModelPrivately( "UnitTest",  getModelsFolder() + "\\UnitTest.mdx" );
			assertNotNull( model );

			model.close();
			}
		catch (IOException e)
			{
			e.printStackTrace();
			fail( e.getMessage() );
			}	
		}

	/**
	 * Test opening an XDE model via Workbench
	 * @see Transformer#openModelViaWorkbench(String, String)
	 */
	public void testOpenModelViaWorkbench()
		{
		try
			{
			// Open the model
			MdaModel model = transformer.openModelViaWorkbench( "UnitTest",  getModelsFolder() + "\\UnitTest.mdx" );
			assertNotNull( model );

			model.close();
			}
		catch (IOException e)
			{
			e.printStackTrace();
			fail( e.getMessage() );
			}	
		}

	/**
	 * Inner class used to implement abstract base class.
	 */
	private class TestTransformer extends Transformer
		{
		public TestTransformer()
			{
			}

		public void transform() throws Exception
			{
			}

		public boolean verify()
			{
			return true;
			}

		public boolean validate()
			{
			return true;
			}

		}
	}
