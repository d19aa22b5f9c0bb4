/*
 * Exercises the signal list of a signal event. The test builds a state machine on the model, with
 * two composite states joined by one transition, and gives the transition a SignalEvent trigger.
 * It then creates a package holding three signals, A, B and C. All three are appended, B is
 * removed, and after each step the list from getMdaSignals() and the answers from hasSignal() are
 * checked. A second trigger on the same transition is then filled by copy() and must hold the same
 * two signals, A and C. The signals live in a package apart from the state machine that references
 * them.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaCompositeState;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaSignal;
import com.ibm.xde.mda.delegates.MdaSignalEvent;
import com.ibm.xde.mda.delegates.MdaStateMachine;
import com.ibm.xde.mda.delegates.MdaStateVertex;
import com.ibm.xde.mda.delegates.MdaTransition;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;

import java.io.IOException;

public class MdaSignalEventTest extends MdaTest {
	public MdaSignalEventTest(String arg0) {
		super(arg0);
	}
	
	public void testMdaSignalEvent() {
		try {
			xde.startWriteAction("testMdaSignalEvent");
			
			// The model is cast to MdaPackage to call createStateMachine, so this state machine
			// sits at the model root rather than in the package created further down.
			MdaStateMachine SM = ((MdaPackage) model).createStateMachine("StateMachine", MdaOption.NONE);
			assertNotNull("Failed to create state machine via createStateMachine()", SM);
			MdaCompositeState CS = SM.createTop();
			assertNotNull("Failed to create composite state via createTop()", CS);
			
			// Both states are of kind "CompositeState" but are typed as MdaStateVertex, which is
			// all createTransition needs.
			MdaStateVertex srcCS = CS.createStateVertex("SourceCS", "CompositeState", MdaOption.CREATE_IF_MISSING);
			assertNotNull("Failed to create SourceCS via createStateVertex()", srcCS);
			MdaStateVertex trgCS = CS.createStateVertex("TargetCS", "CompositeState", MdaOption.CREATE_IF_MISSING);
			assertNotNull("Failed to create TargetCS via createStateVertex()", trgCS);
			MdaTransition srcTransition = CS.createTransition("SourceTransition", srcCS, trgCS, MdaOption.NONE);
			assertNotNull("Failed to create SourceTransition", srcTransition);
			
			// The event is created by the transition as its trigger; the "SignalEvent" kind string
			// is what makes the cast valid.
			MdaSignalEvent srcEvent = (MdaSignalEvent) srcTransition.createEventTrigger("SourceSignalEvent", "SignalEvent", MdaOption.NONE);
			assertNotNull("createEventTrigger() failed to create SourceSignalEvent", srcEvent);
			
			TypeExpression pkgExp = new TypeExpression("mdatest.signalevent");
			assertNotNull("Failed to create TypeExpression for package", pkgExp);
			MdaPackage pkg = model.createPackage(pkgExp, MdaOption.NONE);
			assertNotNull("Failed to create package", pkg);
			
			// Each signal's expression repeats the package path "mdatest.signalevent", and
			// createSignal is called on that package.
			TypeExpression signalExp = new TypeExpression("mdatest.signalevent.SignalA");
			assertNotNull("Failed to create TypeExpression for SignalA", signalExp);
			MdaSignal signalA = pkg.createSignal(signalExp, MdaOption.NONE);
			assertNotNull("Failed to create SignalA", signalA);
			signalExp = new TypeExpression("mdatest.signalevent.SignalB");
			assertNotNull("Failed to create TypeExpression for SignalB", signalExp);
			MdaSignal signalB = pkg.createSignal(signalExp, MdaOption.NONE);
			assertNotNull("Failed to create SignalB", signalB);
			signalExp = new TypeExpression("mdatest.signalevent.SignalC");
			assertNotNull("Failed to create TypeExpression for SignalC", signalExp);
			MdaSignal signalC = pkg.createSignal(signalExp, MdaOption.NONE);
			assertNotNull("Failed to create SignalC", signalC);
			
			srcEvent.appendSignal(signalA);
			srcEvent.appendSignal(signalB);
			srcEvent.appendSignal(signalC);
			// After three appends the length must be 3. The membership loop alone would accept a
			// list such as A, A, C, so the three hasSignal() checks below confirm that each signal
			// is actually present.
			MdaSignal[] signals = srcEvent.getMdaSignals();
			assertNotNull("After appendSignal(), getMdaSignals() failed", signals);
			assertEquals("After appendSignal(), getMdaSignals() length mismatch", 3, signals.length);
			for (int i = 0; i < signals.length; i++) {
				assertTrue("After appendSignal(), getMdaSignals() signal mismatch", ((MdaNamedModelElement) signals[i]).equals(signalA) || ((MdaNamedModelElement) signals[i]).equals(signalB) || ((MdaNamedModelElement) signals[i]).equals(signalC));
			}
			assertTrue("After appendSignal(), hasSignal() cannot find SignalA", srcEvent.hasSignal(signalA));
			assertTrue("After appendSignal(), hasSignal() cannot find SignalB", srcEvent.hasSignal(signalB));
			assertTrue("After appendSignal(), hasSignal() cannot find SignalC", srcEvent.hasSignal(signalC));
			
			// B is removed from the middle of the list, leaving A and C with a length of 2, in
			// whatever order.
			srcEvent.removeSignal(signalB);
			signals = srcEvent.getMdaSignals();
			assertNotNull("After removeSignal(), getMdaSignals() failed", signals);
			assertEquals("After removeSignal(), getMdaSignals() length mismatch", 2, signals.length);
			for (int i = 0; i < signals.length; i++) {
				assertTrue("After removeSignal(), getMdaSignals() signal mismatch", ((MdaNamedModelElement) signals[i]).equals(signalA) || ((MdaNamedModelElement) signals[i]).equals(signalC));
			}
			assertTrue("After removeSignal(), hasSignal() cannot find SignalA", srcEvent.hasSignal(signalA));
			// The removed signal must no longer be reported by hasSignal().
			assertFalse("After appendSignal(), hasSignal() found SignalB", srcEvent.hasSignal(signalB));
			assertTrue("After appendSignal(), hasSignal() cannot find SignalC", srcEvent.hasSignal(signalC));
			
			// A second trigger on the same transition; nothing is appended to it, so any signals
			// it holds after the copy come from srcEvent.
			MdaSignalEvent trgEvent = (MdaSignalEvent) srcTransition.createEventTrigger("TargetSignalEvent", "SignalEvent", MdaOption.NONE);
			assertNotNull("createEventTrigger() failed to create TargetSignalEvent", trgEvent);
			
			// The copy runs after B was removed, so the target is expected to get the current two
			// signals, A and C, not all three that were appended.
			trgEvent.copy(srcEvent, MdaOption.NONE);
			signals = trgEvent.getMdaSignals();
			assertNotNull("After copy(), getMdaSignals() failed", signals);
			assertEquals("After copy(), getMdaSignals() length mismatch", 2, signals.length);
			for (int i = 0; i < signals.length; i++) {
				assertTrue("After copy(), getMdaSignals() signal mismatch", ((MdaNamedModelElement) signals[i]).equals(signalA) || ((MdaNamedModelElement) signals[i]).equals(signalC));
			}
			assertTrue("After copy(), hasSignal() cannot find SignalA", trgEvent.hasSignal(signalA));
			assertFalse("After copy(), hasSignal() found SignalB", trgEvent.hasSignal(signalB));
			assertTrue("After copy(), hasSignal() cannot find SignalC", trgEvent.hasSignal(signalC));
		}
		catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		}
		finally {
			try {
				// Closes the write action even after a failed assertion; an IOException here is
				// printed and not rethrown.
				xde.completeAction();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
