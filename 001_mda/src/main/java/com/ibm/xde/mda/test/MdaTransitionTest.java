/*
 * Exercises the transition API of the model delegates through three JUnit tests, each building a
 * fresh state machine in the shared model inside one write action. Every test creates a top
 * composite state, adds state vertices under it with CREATE_IF_MISSING, and links them with
 * transitions made on that top state. The tests check endpoints, guard and action text, and event
 * triggers, then copy one transition onto another to see which of these carry over. Each test
 * closes its write action in a finally block, so the action is released even when an assertion
 * fails.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaCompositeState;
import com.ibm.xde.mda.delegates.MdaEvent;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaStateMachine;
import com.ibm.xde.mda.delegates.MdaStateVertex;
import com.ibm.xde.mda.delegates.MdaTransition;
import com.ibm.xde.mda.util.MdaOption;

import java.io.IOException;

import junit.framework.Assert;

/**
 * Relies on MdaTest to supply the xde and model fields; model must be an MdaPackage, or the cast
 * at the start of each test throws ClassCastException.
 */
public class MdaTransitionTest extends MdaTest {
    
    /**
     * Takes the test name and hands it to MdaTest unchanged.
     */
    public MdaTransitionTest(String arg0) {
        super(arg0);
    }
    
    /**
     * Checks creating vertices and transitions, moving both endpoints, a self-transition, and that
     * copy leaves the target transition's endpoints alone.
     */
    public void testMdaTransition() {
        try {
            // Opens the write action that the finally block closes; all model edits below happen
            // inside it.
            xde.startWriteAction("testMdaTransition");

            MdaStateMachine SM = ((MdaPackage) model).createStateMachine("StateMachine", MdaOption.NONE);
            Assert.assertNotNull("Failed to create state machine via createStateMachine()", SM);

            // createTop gives the composite state in which all vertices and transitions of this
            // test are made, so later vertices hang off CS, not SM.
            MdaCompositeState CS = SM.createTop();
            Assert.assertNotNull("Failed to create composite state via createTop()", CS);
            
            // The second argument selects the vertex kind by string; four kinds are made so that
            // endpoints can later be switched between different kinds.
            MdaStateVertex is = CS.createStateVertex("InitialState1", "InitialState", MdaOption.CREATE_IF_MISSING);
            Assert.assertNotNull("Failed to create initial state via createStateVertex()", is);

            MdaStateVertex cs2 = CS.createStateVertex("Composite2", "CompositeState", MdaOption.CREATE_IF_MISSING);
            Assert.assertNotNull("Failed to create composite state via createStateVertex()", cs2);

            MdaStateVertex fs = CS.createStateVertex("FinalState1", "FinalState", MdaOption.CREATE_IF_MISSING);
            Assert.assertNotNull("Failed to create final state via createStateVertex()", fs);

            MdaStateVertex ps = CS.createStateVertex("PseudoState1", "PseudoState", MdaOption.CREATE_IF_MISSING);
            Assert.assertNotNull("Failed to create pseudo state via createStateVertex()", ps);

            // Starts with initial as source and final as target; these values are checked before
            // setFrom and setTo move them.
            MdaTransition srcTransition = CS.createTransition("SourceTransition", is, fs, MdaOption.NONE);
            Assert.assertNotNull("Failed to create source transition", srcTransition);

            MdaStateVertex fromSV = srcTransition.getFrom();
            Assert.assertNotNull("getFrom() failed for initial value", fromSV);
            // Compared with equals rather than identity, so the check holds for any vertex object
            // equal to is.
            Assert.assertTrue("getFrom() initial value mismatch", fromSV.equals(is));
            MdaStateVertex toSV = srcTransition.getTo();
            Assert.assertNotNull("getTo() failed for initial value", toSV);
            Assert.assertTrue("getTo() initial value mismatch", toSV.equals(fs));

            // Moves the source from the initial state to the pseudo state; the target stays fs
            // until the next step.
            srcTransition.setFrom(ps);
            fromSV = srcTransition.getFrom();
            Assert.assertNotNull("getFrom() failed for updated value", fromSV);
            Assert.assertTrue("setFrom() updated value mismatch", fromSV.equals(ps));
            
            // After this, srcTransition runs from ps to cs2, which are the endpoints it has when
            // it is copied later.
            srcTransition.setTo(cs2);
            toSV = srcTransition.getTo();
            Assert.assertNotNull("getTo() failed for updated value", toSV);
            Assert.assertTrue("setTo() updated value mismatch", toSV.equals(cs2));

            // Source and target are the same vertex, and both getters must return ps.
            MdaTransition selfTransition = CS.createTransition("PseudoToPseudo", ps, ps, MdaOption.NONE);
            Assert.assertNotNull("Failed to create self-transition", selfTransition);

            fromSV = selfTransition.getFrom();
            Assert.assertNotNull("getFrom() failed for self-transition", fromSV);
            Assert.assertTrue("getFrom() self-transition mismatch", fromSV.equals(ps));
            toSV = selfTransition.getTo();
            Assert.assertNotNull("getTo() failed for self-transition", toSV);
            Assert.assertTrue("getTo() self-transition mismatch", toSV.equals(ps));

            // Created with the same endpoints srcTransition had at first, is to fs, so the checks
            // after copy can tell whether ps and cs2 were taken over.
            MdaTransition trgTransition = CS.createTransition("TargetTransition", is, fs, MdaOption.NONE);
            Assert.assertNotNull("Failed to create target transition", trgTransition);

            // Even with RECURSE, the asserts below require the target's endpoints to stay is and
            // fs, so copy must not carry over srcTransition's from and to.
            trgTransition.copy(srcTransition, MdaOption.RECURSE);

            fromSV = trgTransition.getFrom();
            Assert.assertNotNull("getFrom() failed after copy()", fromSV);
            Assert.assertTrue("copy() changed from state", fromSV.equals(is));
            toSV = trgTransition.getTo();
            Assert.assertNotNull("getTo() failed after copy()", toSV);
            Assert.assertTrue("copy() changed to state", toSV.equals(fs));
            
        } catch (IOException e) {
            // The trace is printed and the test is failed with the exception message, which may be
            // null.
            e.printStackTrace();
            Assert.fail(e.getMessage());
        }
        finally {
            // The finally block also runs when an assertion throws, since AssertionFailedError is
            // not an IOException and passes through the catch, so the action is closed either way.
            try {
                xde.completeAction();
            } catch (IOException e1) {
                // An error while closing the action is only printed and does not fail the test.
                e1.printStackTrace();
            }
        }
    }
    
    /**
     * Checks the three text properties of a transition and that copy with NONE carries them to
     * another transition.
     */
    public void testMdaTransitionProperties() {
        try {
            xde.startWriteAction("testMdaTransitionProperties");

            MdaStateMachine SM = ((MdaPackage) model).createStateMachine("StateMachine", MdaOption.NONE);
            Assert.assertNotNull("Failed to create state machine via createStateMachine()", SM);

            MdaCompositeState CS = SM.createTop();
            Assert.assertNotNull("Failed to create composite state via createTop()", CS);
            
            // Both endpoints are composite states, so this test does not depend on initial or
            // final kinds.
            MdaStateVertex srcCS = CS.createStateVertex("SourceCS", "CompositeState", MdaOption.CREATE_IF_MISSING);
            Assert.assertNotNull("Failed to create SourceCS via createStateVertex()", srcCS);

            MdaStateVertex trgCS = CS.createStateVertex("TargetCS", "CompositeState", MdaOption.CREATE_IF_MISSING);
            Assert.assertNotNull("Failed to create TargetCS via createStateVertex()", trgCS);

            MdaTransition srcTransition = CS.createTransition("SourceTransition", srcCS, trgCS, MdaOption.NONE);
            Assert.assertNotNull("Failed to create SourceTransition", srcTransition);

            // Each setter is checked right after its call against the literal it stored.
            srcTransition.setActionString("f(x)");
            String actionString = srcTransition.getActionString();
            Assert.assertNotNull("getActionString() failed", actionString);
            Assert.assertTrue("getActionString() mismatch", actionString.equals("f(x)"));
            
            srcTransition.setGuardCondition("status == ready");
            String guardCondition = srcTransition.getGuardCondition();
            Assert.assertNotNull("getGuardCondition() failed", guardCondition);
            Assert.assertTrue("getGuardCondition() mismatch", guardCondition.equals("status == ready"));

            srcTransition.setGuardLanguage("javascript");
            String guardLanguage = srcTransition.getGuardLanguage();
            Assert.assertNotNull("getGuardLanguage() failed", guardLanguage);
            Assert.assertTrue("getGuardLanguage() mismatch", guardLanguage.equals("javascript"));

            // A third vertex gives the target transition endpoints different from srcTransition's.
            MdaStateVertex fs = CS.createStateVertex("FS", "FinalState", MdaOption.CREATE_IF_MISSING);
            Assert.assertNotNull("Failed to create FS via createStateVertex()", fs);

            MdaTransition trgTransition = CS.createTransition("TargetTransition", trgCS, fs, MdaOption.NONE);
            Assert.assertNotNull("Failed to create TargetTransition", trgTransition);

            // Copy with NONE; the checks compare against srcTransition's getters, so action
            // string, guard condition and guard language must all carry over, e.g. the target's
            // guard must read "status == ready" afterwards.
            trgTransition.copy(srcTransition, MdaOption.NONE);

            actionString = trgTransition.getActionString();
            Assert.assertNotNull("After copy(), getActionString() failed", actionString);
            Assert.assertTrue("After copy(), getActionString() mismatch", actionString.equals(srcTransition.getActionString()));
            guardCondition = trgTransition.getGuardCondition();
            Assert.assertNotNull("After copy(), getGuardCondition() failed", guardCondition);
            Assert.assertTrue("After copy(), getGuardCondition() mismatch", guardCondition.equals(srcTransition.getGuardCondition()));
            guardLanguage = trgTransition.getGuardLanguage();
            Assert.assertNotNull("After copy(), getGuardLanguage() failed", guardLanguage);
            Assert.assertTrue("After copy(), getGuardLanguage() mismatch", guardLanguage.equals(srcTransition.getGuardLanguage()));

        } catch (IOException e) {
            e.printStackTrace();
            Assert.fail(e.getMessage());
        }
        finally {
            try {
                // Same cleanup as in the first test: the action closes whether the body passed,
                // failed an assertion or threw.
                xde.completeAction();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Checks that a transition keeps at most one trigger across create, clear and set, and that
     * copy carries the trigger over.
     */
    public void testMdaTransitionEvents() {
        try {
            xde.startWriteAction("testMdaTransitionEvents");

            MdaStateMachine SM = ((MdaPackage) model).createStateMachine("StateMachine", MdaOption.NONE);
            Assert.assertNotNull("Failed to create state machine via createStateMachine()", SM);

            MdaCompositeState CS = SM.createTop();
            Assert.assertNotNull("Failed to create composite state via createTop()", CS);
            
            MdaStateVertex srcCS = CS.createStateVertex("SourceCS", "CompositeState", MdaOption.CREATE_IF_MISSING);
            Assert.assertNotNull("Failed to create SourceCS via createStateVertex()", srcCS);

            MdaStateVertex trgCS = CS.createStateVertex("TargetCS", "CompositeState", MdaOption.CREATE_IF_MISSING);
            Assert.assertNotNull("Failed to create TargetCS via createStateVertex()", trgCS);

            MdaTransition srcTransition = CS.createTransition("SourceTransition", srcCS, trgCS, MdaOption.NONE);
            Assert.assertNotNull("Failed to create SourceTransition", srcTransition);

            // Four triggers of different event kinds are created on one transition, one after
            // another.
            MdaEvent callEvent = srcTransition.createEventTrigger("CallEventTrigger", "CallEvent", MdaOption.NONE);
            Assert.assertNotNull("createEventTrigger() failed to create CallEventTrigger", callEvent);

            MdaEvent changeEvent = srcTransition.createEventTrigger("ChangeEventTrigger", "ChangeEvent", MdaOption.NONE);
            Assert.assertNotNull("createEventTrigger() failed to create ChangeEventTrigger", changeEvent);

            MdaEvent signalEvent = srcTransition.createEventTrigger("SignalEventTrigger", "SignalEvent", MdaOption.NONE);
            Assert.assertNotNull("createEventTrigger() failed to create SignalEventTrigger", signalEvent);

            MdaEvent timeEvent = srcTransition.createEventTrigger("TimeEventTrigger", "TimeEvent", MdaOption.NONE);
            Assert.assertNotNull("createEventTrigger() failed to create TimeEventTrigger", timeEvent);

            // Only one trigger remains, and it is timeEvent, the last created, so each
            // createEventTrigger call must replace the transition's trigger rather than add to it;
            // after the four calls the count is 1, not 4.
            MdaEvent[] triggers = srcTransition.getTriggers();
            Assert.assertNotNull("After createEventTrigger(), getTriggers() failed", triggers);
            Assert.assertEquals("After createEventTrigger(), getTriggers() count mismatch", 1, triggers.length);
            Assert.assertTrue("After createEventTrigger(), getTriggers() event mismatch", ((MdaNamedModelElement) triggers[0]).equals(timeEvent));
            
            // After clearing, getTriggers must return an empty array, not null.
            srcTransition.clearTrigger();
            triggers = srcTransition.getTriggers();
            Assert.assertNotNull("After clearTrigger(), getTriggers() failed", triggers);
            Assert.assertEquals("After clearTrigger(), getTriggers() count mismatch", 0, triggers.length);
            
            // Re-attaches changeEvent, whose trigger was replaced earlier, so an event must still
            // be accepted by setTrigger after being replaced.
            srcTransition.setTrigger(changeEvent);
            triggers = srcTransition.getTriggers();
            Assert.assertNotNull("After setTrigger(), getTriggers() failed", triggers);
            Assert.assertEquals("After setTrigger(), getTriggers() count mismatch", 1, triggers.length);
            Assert.assertTrue("After setTrigger(), getTriggers() event mismatch", ((MdaNamedModelElement) triggers[0]).equals(changeEvent));

            MdaStateVertex fs = CS.createStateVertex("FS", "FinalState", MdaOption.CREATE_IF_MISSING);
            Assert.assertNotNull("Failed to create FS via createStateVertex()", fs);

            MdaTransition trgTransition = CS.createTransition("TargetTransition", trgCS, fs, MdaOption.NONE);
            Assert.assertNotNull("Failed to create TargetTransition", trgTransition);
                        
            // Copy with NONE must carry the trigger over: the target ends with exactly one trigger
            // equal to changeEvent, the event srcTransition holds.
            trgTransition.copy(srcTransition, MdaOption.NONE);

            triggers = trgTransition.getTriggers();
            Assert.assertNotNull("After copy(), getTriggers() failed", triggers);
            Assert.assertEquals("After copy(), getTriggers() count mismatch", 1, triggers.length);
            Assert.assertTrue("After copy(), getTriggers() event mismatch", ((MdaNamedModelElement) triggers[0]).equals(changeEvent));
            
        } catch (IOException e) {
            e.printStackTrace();
            Assert.fail(e.getMessage());
        }
        finally {
            try {
                // Same cleanup as above; a failure to close the action is printed but not reported
                // as a test failure.
                xde.completeAction();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }
}
