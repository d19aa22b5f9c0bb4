/*
 * Builds a state machine whose root composite state holds two composite sub-states and a
 * transition between them, then adds two time events to that transition as triggers. The first
 * event's string is set and read back. The second is filled by copy from the first and must yield
 * the same string.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaCompositeState;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaStateMachine;
import com.ibm.xde.mda.delegates.MdaStateVertex;
import com.ibm.xde.mda.delegates.MdaTimeEvent;
import com.ibm.xde.mda.delegates.MdaTransition;
import com.ibm.xde.mda.util.MdaOption;

import java.io.IOException;

/**
 * Test suite for the MdaTimeEvent class.
 *
 */
public class MdaTimeEventTest extends MdaTest
{
	/**
	 * The constructor.
	 */
	public MdaTimeEventTest(String arg0)
	{
		super(arg0);
	}
	/**
	 * Test MdaTimeEvent.copy().
	 */
	public void testMdaTimeEvent()
	{
		try {
			xde.startWriteAction("testMdaTimeEvent");

			MdaStateMachine SM = ((MdaPackage)model).createStateMachine("StateMachine", MdaOption.NONE);
			assertNotNull("Failed to create state machine via createStateMachine()", SM);

			MdaCompositeState CS = SM.createTop();
			assertNotNull("Failed to create composite state via createTop()", CS);

			MdaStateVertex srcCS = CS.createStateVertex("SourceCS", "CompositeState", MdaOption.CREATE_IF_MISSING);
			assertNotNull("Failed to create SourceCS via createStateVertex()", srcCS);
			MdaStateVertex trgCS = CS.createStateVertex("TargetCS", "CompositeState", MdaOption.CREATE_IF_MISSING);
			assertNotNull("Failed to create TargetCS via createStateVertex()", trgCS);

			// The transition is created through the root composite state and runs from SourceCS to
			// TargetCS. Both event triggers below are created on it.
			MdaTransition srcTransition = CS.createTransition("SourceTransition", srcCS, trgCS, MdaOption.NONE);
			assertNotNull("Failed to create SourceTransition", srcTransition);

			MdaTimeEvent srcEvent = (MdaTimeEvent)srcTransition.createEventTrigger("SourceTimeEvent", "TimeEvent", MdaOption.NONE);
			assertNotNull("createEventTrigger() failed to create SourceTimeEvent", srcEvent);
			String theChangeString = "when (date = August 31, 2004";
			// The text is stored through setChangeString and read back through getWhenString. The
			// assertion compares with equals, so any change in content fails the test.
			srcEvent.setChangeString(theChangeString);
			String srcChangeString = srcEvent.getWhenString();
			assertNotNull("getWhenString() failed", srcChangeString);
			assertTrue("getWhenString() mismatch", srcChangeString.equals(theChangeString));

			MdaTimeEvent trgEvent = (MdaTimeEvent)srcTransition.createEventTrigger("TargetTimeEvent", "TimeEvent", MdaOption.NONE);
			assertNotNull("createEventTrigger() failed to create TargetTimeEvent", trgEvent);
			// Both events are triggers on the same transition, so the copy here runs between
			// siblings. The check after it passes only when the copied string equals the source
			// string read above.
			trgEvent.copy(srcEvent, MdaOption.NONE);
			String trgChangeString = trgEvent.getWhenString();
			assertNotNull("After copy(), getWhenString() failed", trgChangeString);
			assertTrue("After copy(), getWhenString() mismatch", trgChangeString.equals(srcChangeString));

		}
		catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		}
		finally {
			try {
				xde.completeAction();
			}
			catch (IOException e) { e.printStackTrace(); }
		}
	}
}
