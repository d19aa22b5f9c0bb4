/*
 * Exercises the do, entry and exit actions of a state in one write transaction on the inherited
 * model. A state machine's top composite state gets two actions of each kind, one made by name and
 * one by script, and each is found again by the same string. Those actions are then copied kind by
 * kind into the top state of a second machine, and all at once by a recursive copy into a third
 * machine. After each copy the test checks that there are two actions and that each matches its
 * source by name or by script. The action is closed in a finally block whatever the outcome.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaAction;
import com.ibm.xde.mda.delegates.MdaCompositeState;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaState;
import com.ibm.xde.mda.delegates.MdaStateMachine;
import com.ibm.xde.mda.util.MdaOption;

import java.io.IOException;

import junit.framework.Assert;

public class MdaStateTest extends MdaTest
{

	/**
	 * The name is passed to the JUnit base class.
	 */
	public MdaStateTest(String arg0) {
		super(arg0);
	}

	/**
	 * Test the basic methods of an MdaState class.
	 * <li> Create the StateMachine and the top CompositeState, and add Do/Entry/Exit Actions to it
	 * <li> Copy each of the Do/Entry/Exit Actions to the top CompositeState of a second StateMachine and validate contents.
	 * <li> Copy the CompositeState to a third StateMachine and ensure its Actions were copied completely
	 */
    public void testMdaState() {
        // Every create, copy and check below runs inside the single write action opened next.
        try {
        	/**
        	 * ===== BEGIN TRANSACTION ======
			 * Turn on updates to the model.
        	 */
            xde.startWriteAction("testMdaState");
            
           	// Create a StateMachine for source
			MdaStateMachine SM = ((MdaPackage)model).createStateMachine("StateMachine", MdaOption.NONE);
			// Each later step uses SM and CS, so a null here would only surface as a
			// NullPointerException further down.
			Assert.assertNotNull("Failed to create state machine via createStateMachine()", SM);
			
			// Create the top CompositeState
			MdaCompositeState CS = SM.createTop();
			Assert.assertNotNull("Failed to create composite state via createTop()", CS);
			
			// Create Do/Entry/Exit Actions on the top CompositeState
			MdaAction StateDoName = ((MdaState)CS).createDoActionName("DoAction1", MdaOption.NONE);
			Assert.assertNotNull("createDoActionName() failed", StateDoName);
			// Looking the action up by the same string it was created with checks that find
			// returns the element create made.
			MdaAction theAction = ((MdaState)CS).findDoActionName("DoAction1",MdaOption.NONE);
			Assert.assertNotNull("findDoActionName() failed to find action created via createDoActionName()", theAction);
			// The found action must equal the created one, not just share its name.
			Assert.assertTrue("findDoActionName() mismatch", ((MdaNamedModelElement)theAction).equals(StateDoName));
					
			// The script action is the second do action, which is why the copies below expect
			// exactly two.
			MdaAction StateDoScript = ((MdaState)CS).createDoActionScript("DoAction1Script", MdaOption.NONE);
			Assert.assertNotNull("createDoActionScript() failed", StateDoScript);
			theAction = ((MdaState)CS).findDoActionScript("DoAction1Script", MdaOption.NONE);
			Assert.assertNotNull("findDoActionScript() failed to find action created via createDoActionScript()", theAction);
			Assert.assertTrue("findDoActionScript() mismatch", ((MdaNamedModelElement)theAction).equals(StateDoScript));
			
			MdaAction StateEntryName = ((MdaState)CS).createEntryActionName("EntryName1", MdaOption.NONE);
			Assert.assertNotNull("createEntryActionName() failed", StateEntryName);
			theAction = ((MdaState)CS).findEntryActionName("EntryName1",MdaOption.NONE);
			Assert.assertNotNull("findEntryActionName() failed to find action created via createEntryActionName()", theAction);
			Assert.assertTrue("findEntryActionName() mismatch", ((MdaNamedModelElement)theAction).equals(StateEntryName));
			
			MdaAction StateEntryScript = ((MdaState)CS).createEntryActionScript("EntryScript", MdaOption.NONE);
			Assert.assertNotNull("createEntryActionScript() failed", StateEntryScript);
			theAction = ((MdaState)CS).findEntryActionScript("EntryScript", MdaOption.NONE);
			Assert.assertNotNull("findEntryActionScript() failed to find action created via createEntryActionScript()", theAction);
			Assert.assertTrue("findEntryActionScript() mismatch", ((MdaNamedModelElement)theAction).equals(StateEntryScript));
			
			MdaAction StateExitName = ((MdaState)CS).createExitActionName("ExitName1", MdaOption.NONE);
			Assert.assertNotNull("createExitActionName() failed", StateExitName);
			theAction = ((MdaState)CS).findExitActionName("ExitName1", MdaOption.NONE);
			Assert.assertNotNull("findExitActionName() failed to find action created via createExitActionName()", theAction);
			Assert.assertTrue("findExitActionName() mismatch", ((MdaNamedModelElement)theAction).equals(StateExitName));

			// The script string holds a space, so lookups must accept more than plain identifiers.
			MdaAction StateExitScript = ((MdaState)CS).createExitActionScript("Script Exit", MdaOption.NONE);
			Assert.assertNotNull("createExitActionScript() failed", StateExitScript);
			theAction = ((MdaState)CS).findExitActionScript("Script Exit", MdaOption.NONE);
			Assert.assertNotNull("findExitActionScript() failed to find action created via createExitActionScript()", theAction);
			Assert.assertTrue("findExitActionScript() mismatch", ((MdaNamedModelElement)theAction).equals(StateExitScript));
			
			// Create a target StateMachine
			MdaStateMachine trgSM = ((MdaPackage)model).createStateMachine("TargetStateMachine1", MdaOption.NONE);
			// The target and copy machines get names other than "StateMachine", unlike the source.
			Assert.assertNotNull("Failed to create target state machine", trgSM);
			
			// Create the target top CompositeState
			MdaCompositeState trgCS = trgSM.createTop();
			Assert.assertNotNull("Failed to create target composite state", trgCS);
					
			((MdaState)trgCS).copyDoActionsFrom(CS, MdaOption.NONE);
			// Spot check do actions
			MdaAction[] doActions = ((MdaState)trgCS).getDoActions();
			// Two do actions are expected: DoAction1 by name and DoAction1Script by script.
			Assert.assertEquals("copyDoActionsFrom() length mismatch", 2, doActions.length);
			for (int i = 0; i < doActions.length; i++) {
				String actionName = ((MdaNamedModelElement)doActions[i]).getName();
				String actionScript = doActions[i].getScript();
				// The || short-circuits, so when the name matches the script is never compared;
				// each element must match one source action by name or the other by script.
				Assert.assertTrue("copyDoActionsFrom() action mismatch", 
					actionName.equals(((MdaNamedModelElement)StateDoName).getName()) || actionScript.equals(StateDoScript.getScript()));
			}
		    
			((MdaState)trgCS).copyEntryActionsFrom(CS, MdaOption.NONE);
			// Spot check entry actions
			MdaAction[] entryActions = ((MdaState)trgCS).getEntryActions();
			// After the entry copy only the entry actions are checked; the do actions copied
			// before are not looked at again.
			Assert.assertEquals("copyEntryActionsFrom() length mismatch", 2, entryActions.length);
			for (int i = 0; i < entryActions.length; i++) {
				String actionName = ((MdaNamedModelElement)entryActions[i]).getName();
				String actionScript = entryActions[i].getScript();
				Assert.assertTrue("copyEntryActionsFrom() action mismatch", 
					actionName.equals(((MdaNamedModelElement)StateEntryName).getName()) || actionScript.equals(StateEntryScript.getScript()));
			}
			((MdaState)trgCS).copyExitActionsFrom(CS, MdaOption.NONE);
			// Spot check Exit actions
			MdaAction[] exitActions = ((MdaState)trgCS).getExitActions();
			// Exit actions are copied last, giving trgCS the same three kinds of action as CS.
			Assert.assertEquals("copyExitActionsFrom() length mismatch", 2, exitActions.length);
			for (int i = 0; i < exitActions.length; i++) {
				String actionName = ((MdaNamedModelElement)exitActions[i]).getName();
				String actionScript = exitActions[i].getScript();
				Assert.assertTrue("copyExitActionsFrom() action mismatch", 
					actionName.equals(((MdaNamedModelElement)StateExitName).getName()) || actionScript.equals(StateExitScript.getScript()));
			}
	    
			// Create a StateMachine to copy the CompositeState into
			MdaStateMachine cpySM = ((MdaPackage)model).createStateMachine("CopiedStateMachine1", MdaOption.NONE);
			// A third machine is used so the recursive copy starts from an empty top state instead
			// of one already holding copied actions.
			Assert.assertNotNull("Failed to create CopiedStateMachine", cpySM);
			        
			// Create its top CompositeState
			MdaCompositeState cpyCS = cpySM.createTop();
			Assert.assertNotNull("Failed to create copied composite state", cpyCS);
		            
			// A single copy with MdaOption.RECURSE is expected to carry all three action kinds
			// that took three separate calls above.
			cpyCS.copy(CS, MdaOption.RECURSE);
			
			// Spot check do actions
			doActions = ((MdaState)cpyCS).getDoActions();
			// The same count of 2 as the per-kind copy shows that the recursive copy does not
			// duplicate actions.
			Assert.assertEquals("copy() do actions length mismatch", 2, doActions.length);
			for (int i = 0; i < doActions.length; i++) {
				String actionName = ((MdaNamedModelElement)doActions[i]).getName();
				String actionScript = doActions[i].getScript();
				Assert.assertTrue("copy() do action mismatch", 
					actionName.equals(((MdaNamedModelElement)StateDoName).getName()) || actionScript.equals(StateDoScript.getScript()));
			}
	    
			// Spot check entry actions
			entryActions = ((MdaState)cpyCS).getEntryActions();
			Assert.assertEquals("copy() entry actions length mismatch", 2, entryActions.length);
			for (int i = 0; i < entryActions.length; i++) {
				String actionName = ((MdaNamedModelElement)entryActions[i]).getName();
				String actionScript = entryActions[i].getScript();
				Assert.assertTrue("copy() entry action mismatch", 
					actionName.equals(((MdaNamedModelElement)StateEntryName).getName()) || actionScript.equals(StateEntryScript.getScript()));
			}
			
			// Spot check Exit actions
			exitActions = ((MdaState)cpyCS).getExitActions();
			// This third check completes the proof that the recursive copy brought all six
			// actions.
			Assert.assertEquals("copy() exit actions length mismatch", 2, exitActions.length);
			for (int i = 0; i < exitActions.length; i++) {
				String actionName = ((MdaNamedModelElement)exitActions[i]).getName();
				String actionScript = exitActions[i].getScript();
				Assert.assertTrue("copy() exit action mismatch", 
					actionName.equals(((MdaNamedModelElement)StateExitName).getName()) || actionScript.equals(StateExitScript.getScript()));
			}
        }
        catch (IOException e) {
            e.printStackTrace();
        	// Only IOException is caught; other exceptions and failed assertions leave the method,
        	// while finally still closes the action.
        	Assert.fail(e.getMessage());
        }
        finally {
            try{
            /**
			 * ===== END TRANSACTION =====
			 */
                xde.completeAction();
            }
            catch (IOException e) {
                // A failure to close is printed but not rethrown, so it cannot hide the result of
                // the test body.
                e.printStackTrace();
            }
        }
    }
    
}
