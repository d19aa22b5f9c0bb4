/*
 * Builds a small state machine inside one write action: a top composite state holding two
 * composite-state vertices joined by one transition. It then attaches call, change, signal and
 * time event triggers to that transition. Each trigger must report, through getElementKind, the
 * kind string it was created with. A fifth change-event trigger then receives copy from the
 * change-event trigger, which exercises event copy without checking its result. completeAction
 * runs in finally, so the write action is closed however the test ends.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaCompositeState;
import com.ibm.xde.mda.delegates.MdaEvent;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaStateMachine;
import com.ibm.xde.mda.delegates.MdaStateVertex;
import com.ibm.xde.mda.delegates.MdaTransition;
import com.ibm.xde.mda.util.MdaOption;

import java.io.IOException;

public class MdaEventTest extends MdaTest
{
	public MdaEventTest(String arg0)
	{
		super(arg0);
	}

    public void testMdaEvent()
    {
        try
        {
            // Every model element below is created inside this write action.
            xde.startWriteAction("testMdaEvent");
            
            //create the state machine
            MdaStateMachine SM = ((MdaPackage)model).createStateMachine( "StateMachine", MdaOption.NONE );
            assertNotNull("Failed to create state machine via createStateMachine()", SM );
            
            //create the top-level composite state
            MdaCompositeState CS = SM.createTop();
            // The top state is the container for both vertices and the transition created next.
            assertNotNull( "Failed to create composite state via createTop()", CS );
            
            //create the source composite state
            MdaStateVertex srcCS = CS.createStateVertex("SourceCS", "CompositeState", MdaOption.CREATE_IF_MISSING );
            // Both vertices must exist before createTransition can link them as source and target.
            assertNotNull( "Failed to create SourceCS via createStateVertex()", srcCS );
            
            //create the target composite state
            MdaStateVertex trgCS = CS.createStateVertex("TargetCS", "CompositeState", MdaOption.CREATE_IF_MISSING );
            assertNotNull( "Failed to create TargetCS via createStateVertex()", trgCS );

            //create the source transition
            MdaTransition srcTransition = CS.createTransition("SourceTransition", srcCS, trgCS, MdaOption.NONE );
            // srcTransition owns every event trigger created below.
            assertNotNull( "Failed to create SourceTransition", srcTransition );
            
            //create the Call Event trigger for the source transition
            MdaEvent callEvent = srcTransition.createEventTrigger("CallEventTrigger", "CallEvent", MdaOption.NONE );
            assertNotNull( "createEventTrigger() failed to create CallEventTrigger", callEvent );
            String kind = callEvent.getElementKind();
            assertNotNull( "getElementKind() failed for CallEventTrigger", kind );
            // The second argument of createEventTrigger is the kind, and getElementKind must
            // return it unchanged, e.g. CallEvent for this trigger.
            assertTrue( "getElementKind() mismatch for CallEventTrigger", kind.equals("CallEvent") );
            
            //create the Change Event trigger for the source transition
            MdaEvent changeEvent = srcTransition.createEventTrigger( "ChangeEventTrigger", "ChangeEvent", MdaOption.NONE );
            assertNotNull( "createEventTrigger() failed to create ChangeEventTrigger", changeEvent );
            kind = changeEvent.getElementKind();
            assertNotNull( "getElementKind() failed for ChangeEventTrigger", kind );
            // The same create-then-check pattern repeats for each event kind, with only the kind
            // string changing.
            assertTrue( "getElementKind() mismatch for ChangeEventTrigger", kind.equals("ChangeEvent") );
            
            //create the Signal Event trigger for the source transition
            MdaEvent signalEvent = srcTransition.createEventTrigger( "SignalEventTrigger", "SignalEvent", MdaOption.NONE );
            assertNotNull( "createEventTrigger() failed to create SignalEventTrigger", signalEvent );
            kind = signalEvent.getElementKind();
            assertNotNull( "getElementKind() failed for SignalEventTrigger", kind );
            assertTrue( "getElementKind() mismatch for SignalEventTrigger", kind.equals("SignalEvent") );
            
            //create the Time Event trigger for the source transition
            MdaEvent timeEvent = srcTransition.createEventTrigger( "TimeEventTrigger", "TimeEvent", MdaOption.NONE );
            assertNotNull( "createEventTrigger() failed to create TimeEventTrigger", timeEvent );
            kind = timeEvent.getElementKind();
            assertNotNull( "getElementKind() failed for TimeEventTrigger", kind );
            assertTrue( "getElementKind() mismatch for TimeEventTrigger", kind.equals("TimeEvent") );
            
            // create an event for the target transition
            MdaEvent trgEvent = srcTransition.createEventTrigger("TargetEventTrigger", "ChangeEvent", MdaOption.NONE);
            // Despite its name, this trigger is also created on srcTransition, the only transition
            // in the test, with the same kind as changeEvent.
            assertNotNull( "createEventTrigger() failed to create TargetEventTrigger", trgEvent );
            
            // copy the change event (copy all the attributes from changeEvent into the newly created trgEvent)
            trgEvent.copy( changeEvent, MdaOption.NONE );
            
        }
        catch (IOException e)
        {
            e.printStackTrace();
            // fail throws, so the test stops here and the finally block below still completes the
            // action.
            fail(e.getMessage());
        }
        finally
        {
        	try {
        		xde.completeAction();
        	}
        	catch (IOException e) {
        		e.printStackTrace();
        	}
        }
    }
}
