package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaAction;
import com.ibm.xde.mda.delegates.MdaActivityGraph;
import com.ibm.xde.mda.delegates.MdaCompositeState;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaState;
import com.ibm.xde.mda.delegates.MdaStateMachine;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;

import java.io.IOException;

import junit.framework.Assert;

/**
 * Checks that each action property set on an action reads back unchanged, and that copy() carries
 * all four properties to another action in a separate activity graph.
 */
public class MdaActionTest extends MdaTest {

	public MdaActionTest(String arg0) {
		super(arg0);
	}

	public void testMdaAction()
	{		
		try
		{
			// Every model change happens inside this write action. The finally block below always
			// completes it.
			xde.startWriteAction("testMdaAction");
			// Recurrence is a plain string, so "3" is compared as text, not as a number.
			String recurrenceValue = "3";
			String scriptValue = "f(x)";
			String targetValue = "TheTarget";
						
			TypeExpression		exp;
			MdaPackage			pkg;

            /////////////////////////////////////////////////////////////////////////////
			// Create a package, activity graphs, top composite state under the graph,
			// and create and exercise a new action under the top state
			/////////////////////////////////////////////////////////////////////////////

			// Create a package for the data
			exp = new TypeExpression("mdatest.action");
			pkg = model.createPackage(exp, MdaOption.CREATE_IF_MISSING);
			Assert.assertNotNull("Failed to create packages", pkg);
			
			// Create a named activity graph
			MdaActivityGraph srcAG = pkg.createMdaActivityGraph("sourceAG", MdaOption.CREATE_IF_MISSING);
			Assert.assertNotNull("Failed to create source activity graph", srcAG);
			
			// Create the top composite state
			MdaCompositeState srcCS = ((MdaStateMachine) srcAG).createTop();
			// The cast assumes an activity graph is also a state machine. The action hangs off the
			// top composite state.
			Assert.assertNotNull("Failed to create source root composite state", srcCS);

			// Create the action
			MdaAction srcAction = ((MdaState) srcCS).createDoActionName("sourceAction", MdaOption.NONE);
			// The action is created as the do-action of the top state.
			Assert.assertNotNull("Failed to create source action", srcAction);
			
			// Set and get "asynchronous" 
			srcAction.setAsynchronous(true);
			// Each getter runs right after its setter. The read-back values, not the literals,
			// become the reference for the copy check.
			boolean srcAsynchronous = srcAction.isAsynchronous();
			Assert.assertTrue("Source action isAsynchronous() is false", srcAsynchronous);
			
			// Set and get "recurrence"
			srcAction.setRecurrence(recurrenceValue);
			String srcRecurrence = srcAction.getRecurrence();
			Assert.assertEquals("Source action getRecurrence() mismatch", recurrenceValue, srcRecurrence);
			
			// Set and get "script"
			srcAction.setScript(scriptValue);
			String srcScript = srcAction.getScript();
			Assert.assertEquals("Source action getScript() mismatch", scriptValue, srcScript);

			// Set and get "target"
			srcAction.setTarget(targetValue);
			String srcTarget = srcAction.getTarget();
			Assert.assertEquals("Source action getTarget() mismatch", targetValue, srcTarget);
				
			// Create another activity graph, a target area for copying
			MdaActivityGraph trgAG = pkg.createMdaActivityGraph("targetAG", MdaOption.CREATE_IF_MISSING);
			Assert.assertNotNull("Failed to create target activity graph", trgAG);

			// Create the top composite state
			MdaCompositeState trgCS = ((MdaStateMachine) trgAG).createTop();
			Assert.assertNotNull("Failed to create target root composite state", trgCS);
			
			// Create the action
			MdaAction trgAction = ((MdaState) trgCS).createDoActionName("targetAction", MdaOption.NONE);
			Assert.assertNotNull("Failed to create target action", trgAction);

			// Copy the source action into the target action
			trgAction.copy(srcAction);

             /////////////////////////////////////////////////////////////////////////////
			// Verify that the copy succeeded
			/////////////////////////////////////////////////////////////////////////////
			
			// Verify "asynchronous" value
			boolean trgAsynchronous = trgAction.isAsynchronous();
			// Source values read back earlier are the expected values. The target's own property
			// setters are never called, so only copy() can make these match.
			Assert.assertEquals("Target action isAsynchronous() mismatch", srcAsynchronous, trgAsynchronous);
			
			// Verify "recurrence" value
			String trgRecurrence = trgAction.getRecurrence();
			Assert.assertEquals("Target action getRecurrence() mismatch", srcRecurrence, trgRecurrence);
			
			// Verify "script" value
			String trgScript = trgAction.getScript();
			Assert.assertEquals("Target action getScript() mismatch", srcScript, trgScript);

			// Verify "target" value
			String trgTarget = trgAction.getTarget();
			Assert.assertEquals("Target action getTarget() mismatch", srcTarget, trgTarget);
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
			         // Always closes the write action. An error here is printed so it does not
			         // mask an earlier failure.
			         xde.completeAction();
				 }
				 catch (IOException e)
				 {
					e.printStackTrace();
				 }
			 }
	}	
}
