package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaCompositeState;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaStateMachine;
import com.ibm.xde.mda.delegates.MdaStateVertex;
import com.ibm.xde.mda.delegates.MdaTransition;
import com.ibm.xde.mda.util.MdaOption;

import java.io.IOException;

import junit.framework.Assert;

/**
 * Builds one state machine, copies it recursively into a second one and checks that the copy has
 * the same structure.
 */
public class MdaStateMachineTest extends MdaTest
{

	public MdaStateMachineTest(String arg0) {
		super(arg0);
	}

	/**
	 * Test ability to create a StateMachine with root CompositeState containing 2
	 * StateVertices and a single Transition from Initial State to Final State,
	 * and to copy it recursively into a second StateMachine.
	 * Names and counts of the copied elements are spot checked.
	 */
    public void testMdaStateMachine() {
        try {
        	/**
        	 * ===== BEGIN TRANSACTION ======
			 * Turn on updates to the model.
        	 */
            xde.startWriteAction("testMdaStateMachine");
            
           	// Create a StateMachine for source
			MdaStateMachine srcSM = ((MdaPackage)model).createStateMachine("StateMachine", MdaOption.NONE);
			Assert.assertNotNull("Failed to create state machine via createStateMachine()", srcSM);
			
			// Create the top CompositeState
			MdaCompositeState srcCS = srcSM.createTop();
			Assert.assertNotNull("Failed to create composite state via createTop()", srcCS);
			
			// Create InitialState and FinalState StateVertex objects in the top CompositeState
			MdaStateVertex is = srcCS.createStateVertex("InitialState1", "InitialState", MdaOption.CREATE_IF_MISSING);
			Assert.assertNotNull("Failed to create initial state via createStateVertex()", is);
			
			MdaStateVertex fs = srcCS.createStateVertex("FinalState1", "FinalState", MdaOption.CREATE_IF_MISSING);
			Assert.assertNotNull("Failed to create final state via createStateVertex()", fs);
			
			// Create a transition from InitialState to FinalState
			MdaTransition i2fTransition = srcCS.createTransition("InitialToFinal", is, fs, MdaOption.NONE);
			Assert.assertNotNull("Failed to create transition InitialToFinal", i2fTransition);
			
			
			// Create a target StateMachine
			MdaStateMachine trgSM = ((MdaPackage)model).createStateMachine("StateMachine", MdaOption.NONE);
			Assert.assertNotNull("Failed to create state machine via createStateMachine()", trgSM);

			// RECURSE is what brings the top CompositeState, its two vertices and the transition
			// into trgSM; the checks below read only from the copy.
			trgSM.copy(srcSM, MdaOption.RECURSE);
						
			MdaCompositeState trgCS = trgSM.getTop();
			Assert.assertNotNull("Failed to get target root composite state via getTop()", trgCS);
			
			// Spot check StateVertex objects
			MdaStateVertex[] vertices = trgCS.getMdaStateVertices();
			// Each vertex must carry the name of one of the two source vertices. Together with the
			// length of 2 this accepts the names in any order.
			Assert.assertEquals("copy() state vertices length mismatch", 2, vertices.length);
			for (int vIx = 0; vIx < vertices.length; vIx++) {
				String vertexName = ((MdaNamedModelElement)vertices[vIx]).getName();
				Assert.assertTrue("copy() state vertex mismatch", 
					vertexName.equals(((MdaNamedModelElement)fs).getName()) || vertexName.equals(((MdaNamedModelElement)is).getName()));
			}
			
			// Spot check Transition
			MdaTransition[] transitions = trgCS.getMdaNestedTransitions();
			Assert.assertEquals("copy() transitions length mismatch", 1, transitions.length);
			for (int tIx = 0; tIx < transitions.length; tIx++) {
				String tName = ((MdaNamedModelElement)transitions[tIx]).getName();
				Assert.assertTrue("copy() transition mismatch", 
					tName.equals(((MdaNamedModelElement)i2fTransition).getName()) );
			}
        }
        catch (IOException e) {
            e.printStackTrace();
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
                e.printStackTrace();
            }
        }
    }
    
}
