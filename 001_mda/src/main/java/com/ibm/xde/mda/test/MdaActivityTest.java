package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaActivity;
import com.ibm.xde.mda.delegates.MdaActivityGraph;
import com.ibm.xde.mda.delegates.MdaCompositeState;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaStateMachine;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;

import java.io.IOException;

import junit.framework.Assert;

/**
 * Creates an activity in each of two activity graphs and copies one into the other.
 */
public class MdaActivityTest extends MdaTest {

	public MdaActivityTest(String arg0) {
		super(arg0);
	}

	public void testMdaActivity()
	{		
		try
		{
			xde.startWriteAction("testMdaActivity");
						
			TypeExpression		exp;
			MdaPackage			pkg;

            /////////////////////////////////////////////////////////////////////////////
			// Create a package and a source activity graph, add a top composite state 
			//  under the graph, and create and exercise an activity
			// A: source activity graph's top composite state: an activity
			// B: target activity graph's top composite state: an activity
			/////////////////////////////////////////////////////////////////////////////

			// Create a package for the data
			exp = new TypeExpression("mdatest.activity");
			pkg = model.createPackage(exp, MdaOption.CREATE_IF_MISSING);
			Assert.assertNotNull("Failed to create package", pkg);
			
			// Create a named activity graph
			MdaActivityGraph srcAG = pkg.createMdaActivityGraph("SourceAG", MdaOption.CREATE_IF_MISSING);
			Assert.assertNotNull("Failed to create source activity graph", srcAG);
			
			// Create the top composite state
			MdaCompositeState srcCS = ((MdaStateMachine) srcAG).createTop();
			Assert.assertNotNull("Failed to create source root composite state", srcCS);

			// Create the activity
			MdaActivity srcActivity = (MdaActivity) srcCS.createStateVertex("SourceActivity", "Activity", MdaOption.NONE);
			// The cast assumes the kind "Activity" yields an MdaActivity. Any other result throws
			// ClassCastException before this null check runs.
			Assert.assertNotNull("Failed to create SourceActivity", srcActivity);

            /////////////////////////////////////////////////////////////////////////////
            //          	 		 Create a target activity, 
            //                          then copy the source activity into it
            /////////////////////////////////////////////////////////////////////////////
				
			// Create another activity graph, a target area for copying
			MdaActivityGraph trgAG = pkg.createMdaActivityGraph("TargetAG", MdaOption.CREATE_IF_MISSING);
			Assert.assertNotNull("Failed to create target activity graph", trgAG);

			// Create the top composite state
			MdaCompositeState trgCS = ((MdaStateMachine) trgAG).createTop();
			Assert.assertNotNull("Failed to create target root composite state", trgCS);
			
			// Create the activity
			MdaActivity trgActivity = (MdaActivity) trgCS.createStateVertex("TargetActivity", "Activity", MdaOption.NONE);
			// The copy call after this is not followed by any assertion. The test passes as long
			// as the copy throws nothing.
			Assert.assertNotNull("Failed to create target activity", trgActivity);
			
			// Copy the source activity into target
			trgActivity.copy(srcActivity, MdaOption.NONE);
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
				// Always completes the write action. An error here is only printed.
				xde.completeAction();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
}
