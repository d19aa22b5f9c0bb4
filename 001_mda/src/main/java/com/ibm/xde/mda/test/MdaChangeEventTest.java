/*
 * Checks MdaChangeEvent's change string and its copy. The test builds a state machine with a top
 * composite state and two substates joined by one transition, and adds two change-event triggers
 * to that transition. The first trigger is given "ready == true" and must return it. The second is
 * filled by copy() from the first and must then report the same string. All of this runs in one
 * write action that the finally block closes.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaChangeEvent;
import com.ibm.xde.mda.delegates.MdaCompositeState;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaStateMachine;
import com.ibm.xde.mda.delegates.MdaStateVertex;
import com.ibm.xde.mda.delegates.MdaTransition;
import com.ibm.xde.mda.util.MdaOption;

import java.io.IOException;

import junit.framework.Assert;

public class MdaChangeEventTest 
	extends MdaTest
{

	public MdaChangeEventTest(String arg0) 
	{
		super(arg0);
	}

	public void testMdaChangeEvent()
	{
		try
		{
			// Every model edit below happens inside this action; completeAction() in the finally
			// block ends it.
			xde.startWriteAction("testMdaChangeEvent");

			// Create a state machine.
			MdaStateMachine SM = ((MdaPackage) model).createStateMachine("StateMachine", MdaOption.NONE);
			Assert.assertNotNull("Failed to create state machine via createStateMachine()", SM);
			
			// Create a top for the state machine.
			MdaCompositeState CS = SM.createTop();
			Assert.assertNotNull("Failed to create composite state via createTop()", CS);

			// Add two composite states.
			MdaStateVertex srcCS = CS.createStateVertex("SourceCS", "CompositeState", MdaOption.CREATE_IF_MISSING);
			Assert.assertNotNull("Failed to create SourceCS via createStateVertex()", srcCS);
			MdaStateVertex trgCS = CS.createStateVertex("TargetCS", "CompositeState", MdaOption.CREATE_IF_MISSING);
			Assert.assertNotNull("Failed to create TargetCS via createStateVertex()", trgCS);
			
			// Connect the two states with a transition.
			MdaTransition srcTransition = CS.createTransition("SourceTransition", srcCS, trgCS, MdaOption.NONE);
			// This transition from SourceCS to TargetCS owns both event triggers created below.
			Assert.assertNotNull("Failed to create SourceTransition", srcTransition);
  	  
  	  // Add a change event trigger to the transition.
  	  MdaChangeEvent srcEvent = (MdaChangeEvent)srcTransition.createEventTrigger("SourceChangeEvent", "ChangeEvent", MdaOption.NONE);
  	  // The cast depends on createEventTrigger returning the type named by its "ChangeEvent"
  	  // argument; any other type ends the test with a ClassCastException rather than an assertion
  	  // failure.
  	  Assert.assertNotNull("createEventTrigger() failed to create SourceChangeEvent", srcEvent);
  	  
  	  // Set its change string.
		  srcEvent.setChangeString("ready == true");
		  String srcChangeString = srcEvent.getChangeString();
  	  Assert.assertNotNull("getChangeString() failed", srcChangeString);
  	  Assert.assertTrue("getChangeString() mismatch", srcChangeString.equals("ready == true"));

  	  // Add a second change event trigger to the transition.
  	  MdaChangeEvent trgEvent = (MdaChangeEvent)srcTransition.createEventTrigger("TargetChangeEvent", "ChangeEvent", MdaOption.NONE);
  	  Assert.assertNotNull("createEventTrigger() failed to create TargetChangeEvent", trgEvent);
  	  
  	  // Copy the source change event into the target one.
  	  trgEvent.copy(srcEvent, MdaOption.NONE);
		  // The string is read only after copy(), so a match shows that copy() carried the change
		  // string from the source event to the target.
		  String trgChangeString = trgEvent.getChangeString();
  	  Assert.assertNotNull("After copy(), getChangeString() failed", trgChangeString);
  	  Assert.assertTrue("After copy(), getChangeString() mismatch", trgChangeString.equals(srcChangeString));
		}
		catch (IOException e)
		{
			e.printStackTrace();
			// An IOException from any model call fails the test with its message.
			Assert.fail(e.getMessage());
		}
		finally
		{
			try 
			{
				// Runs on every path; an IOException here is only printed and does not fail the
				// test.
				xde.completeAction();
			}
			catch (IOException e1)
			{
				e1.printStackTrace();
			}
		}
	}
}
