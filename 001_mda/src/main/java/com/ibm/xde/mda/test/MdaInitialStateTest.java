package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaActivityGraph;
import com.ibm.xde.mda.delegates.MdaCompositeState;
import com.ibm.xde.mda.delegates.MdaInitialState;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaStateMachine;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;

import java.io.IOException;

import junit.framework.Assert;

public class MdaInitialStateTest extends MdaTest {


	/**
	 * Constructor
	 * @param testName the name of the test
	 */
	public MdaInitialStateTest(String testName) {
		super(testName);
	}

	/**
	 * Test the copy functionality of Initial State
	 */
	 public void testMdaInitialState() {
	 	try
	 	{
         xde.startWriteAction("testMdaInitialState");	 		
	 		
         // create a package
         TypeExpression exp = new TypeExpression("mdatest.initialstate");
         MdaPackage pkg = model.createPackage(exp, MdaOption.CREATE_IF_MISSING);
         Assert.assertNotNull("Failed to create package", pkg);
        
         //////////////////////////////////////////////////////////////////
         // create source elements
        
         // create an activity graph sourceAG
         MdaActivityGraph srcAG = pkg.createMdaActivityGraph("sourceAG", MdaOption.CREATE_IF_MISSING);
         Assert.assertNotNull("Failed to create source activity graph", srcAG);
        
         // create a root composite state for sourceAG
         MdaCompositeState srcCS = ((MdaStateMachine)srcAG).createTop();
         Assert.assertNotNull("Failed to create source root composite state", srcCS);
        
         // create an initial state srcIS
         MdaInitialState srcIS = (MdaInitialState) srcCS.createStateVertex("sourceIS", "InitialState", MdaOption.CREATE_IF_MISSING);
         // The cast above runs before this check; a null result passes the cast and fails here,
         // while a vertex of another type fails with ClassCastException instead.
         Assert.assertNotNull("Failed to create source initial state via createStateVertex()", srcIS);
        
         //////////////////////////////////////////////////////////////////
         // create target elements
        
         // create an activity graph targetAG
         MdaActivityGraph trgAG = pkg.createMdaActivityGraph("targetAG", MdaOption.CREATE_IF_MISSING);
         // The target gets its own graph, top state and initial state, so the copy goes between
         // two separate graphs in the same package.
         Assert.assertNotNull("Failed to create target activity graph", trgAG);
        
         // create a root composite state for targetAG
         MdaCompositeState trgCS = ((MdaStateMachine)trgAG).createTop();
         Assert.assertNotNull("Failed to create target root composite state", trgCS);
        
         // create an initial state trgIS
         MdaInitialState trgIS = (MdaInitialState) trgCS.createStateVertex("targetIS", "InitialState", MdaOption.CREATE_IF_MISSING);
         Assert.assertNotNull("Failed to create target initial state via createStateVertex()", trgIS);
        
         // copy attributes from srcIS to trgIS
         trgIS.copy(srcIS, MdaOption.NONE);
	 	}
	 	catch(IOException e)
	 	{
	 		// Only an IOException from setup or from the copy fails this test; the copied
	 		// attributes are never compared.
	 		e.printStackTrace();
	 		Assert.fail(e.getMessage());
	 	}
	 	finally
	 	{
	 		try 
	 		{
	 			// Runs even when an assertion failed, so the write action opened above is always
	 			// completed.
	 			xde.completeAction();
	 		}
	 		catch(IOException e)
	 		{
	 			e.printStackTrace();
	 		}
	 	}
	}
}
