/*
 * Checks state-vertex behaviour of the model API inside one write action. It builds a state
 * machine whose top composite state gets one vertex of each of thirteen kinds, and links the
 * initial, pseudo and final vertices with three transitions. It then checks each linked vertex's
 * adjacent, incoming and outgoing transition lists and every vertex's element kind. Next it builds
 * a second machine and copies four source vertices into freshly created target vertices, expecting
 * no transitions on the copies. The inherited `xde` and `model` fields supply the editing session
 * and the package everything is created under, and every step relies on the write action started
 * first and ended in the finally block.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaCompositeState;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaStateMachine;
import com.ibm.xde.mda.delegates.MdaStateVertex;
import com.ibm.xde.mda.delegates.MdaTransition;
import com.ibm.xde.mda.util.MdaOption;

import java.io.IOException;

/**
 * Relies on MdaTest for the `xde` session object, the `model` element (cast to MdaPackage below)
 * and the assertion methods used throughout.
 */
public class MdaStateVertexTest extends MdaTest
{

	/**
	 * The name is handed unchanged to the MdaTest base, which owns all setup of the shared fields.
	 */
	public MdaStateVertexTest ( String name )
	{
		super (name) ;
	}
	
    /**
     * Runs as one long sequence in which later checks use vertices and transitions made earlier,
     * so the first failed assertion stops everything after it.
     */
    public void testMdaStateVertex()
	{	
        try {
        	// Opens the write action that all create, set and copy calls below run inside; the
        	// finally block closes it even when an assertion throws part way through.
        	xde.startWriteAction("testMdaStateVertex");
            
            // Create a state machine under the test package
            MdaStateMachine SM = ((MdaPackage)model).createStateMachine("StateMachine", MdaOption.NONE) ;
            // Stopping here on null keeps the later calls from dereferencing a missing machine and
            // failing with a less useful error.
            assertNotNull("Failed to create state machine via createStateMachine()", SM) ;
            
            // Create a top under the state machine
            MdaCompositeState CS = SM.createTop() ;
            // Every vertex and transition below is created through this root composite state, so
            // they all share one container.
            assertNotNull("Failed to create composite state via createTop()", CS) ;
            
            // Create state vertices under the root
            MdaStateVertex activity = CS.createStateVertex("Activity1", "Activity", MdaOption.CREATE_IF_MISSING) ;
            assertNotNull("Failed to create activity via createStateVertex()", activity) ;
            
            // This composite vertex is reused as the copy source at the end, and it never gets a
            // transition.
            MdaStateVertex cs2 = CS.createStateVertex("Composite2", "CompositeState", MdaOption.CREATE_IF_MISSING);
            assertNotNull("Failed to create composite state via createStateVertex()", cs2) ;
            
            // Decision, like most kinds created here, is only checked for its element kind and
            // takes no part in the transition or copy checks.
            MdaStateVertex decision = CS.createStateVertex("Decision1", "Decision", MdaOption.CREATE_IF_MISSING);
            assertNotNull("Failed to create decision via createStateVertex()", decision) ;
            
            MdaStateVertex fs = CS.createStateVertex("FinalState1", "FinalState", MdaOption.CREATE_IF_MISSING);
            assertNotNull("Failed to create final state via createStateVertex()", fs) ;
            
            // Only `is`, `ps` and `fs` get transitions; their counts below depend on the three
            // createTransition calls that follow.
            MdaStateVertex is = CS.createStateVertex("InitialState1", "InitialState", MdaOption.CREATE_IF_MISSING);
            assertNotNull("Failed to create initial state via createStateVertex()", is) ;
            
            MdaStateVertex ofs = CS.createStateVertex("ObjectFlowState1", "ObjectFlowState", MdaOption.CREATE_IF_MISSING);
            assertNotNull("Failed to create object flow state via createStateVertex()", ofs) ;
            
            MdaStateVertex proxy = CS.createStateVertex("ProxyState1", "ProxyState", MdaOption.CREATE_IF_MISSING);
            assertNotNull("Failed to create proxy state via createStateVertex()", proxy) ;
            
            MdaStateVertex ps = CS.createStateVertex("PseudoState1", "PseudoState", MdaOption.CREATE_IF_MISSING);
            assertNotNull("Failed to create pseudo state via createStateVertex()", ps) ;
            
            MdaStateVertex stub = CS.createStateVertex("StubState1", "StubState", MdaOption.CREATE_IF_MISSING);
            assertNotNull("Failed to create stub state via createStateVertex()", stub) ;
            
            MdaStateVertex sas = CS.createStateVertex("SubactivityState1", "SubactivityState", MdaOption.CREATE_IF_MISSING);
            assertNotNull("Failed to create subactivity state via createStateVertex()", sas) ;
            
            MdaStateVertex sms = CS.createStateVertex("SubmachineState1", "SubmachineState", MdaOption.CREATE_IF_MISSING);
            assertNotNull("Failed to create submachine state via createStateVertex()", sms) ;
            
            MdaStateVertex ss = CS.createStateVertex("SynchState1", "SynchState", MdaOption.CREATE_IF_MISSING);
            assertNotNull("Failed to create synch state via createStateVertex()", ss) ;
            
            MdaStateVertex synchronization = CS.createStateVertex("Synchronization1", "Synchronization", MdaOption.CREATE_IF_MISSING);
            assertNotNull("Failed to create synchronization via createStateVertex()", synchronization) ;
            
            // Create transitions among the state vertices
            MdaTransition i2fTransition = CS.createTransition("InitialToFinal", is, fs, MdaOption.NONE) ;
            assertNotNull("Failed to create transition InitialToFinal", i2fTransition) ;
            
            // With this and the next transition, `ps` becomes the target of one transition and the
            // source of one.
            MdaTransition i2pTransition = CS.createTransition("InitialToPseudo", is, ps, MdaOption.NONE) ;
            assertNotNull("Failed to create transition InitialToPseudo", i2pTransition) ;
            
            // Together with InitialToFinal, this gives the final state its two incoming
            // transitions.
            MdaTransition p2fTransition = CS.createTransition("PseudoToFinal", ps, fs, MdaOption.NONE) ;
            assertNotNull("Failed to create transition PseudoToFinal", p2fTransition) ;
            
            // Check adjacent transitions of the initial state
            MdaTransition[] adjacentTransitions = is.getAdjacentTransitions() ;
            // Adjacent is expected to equal incoming plus outgoing: for `is` that is 0 + 2 = 2,
            // for `ps` 1 + 1 = 2 and for `fs` 2 + 0 = 2.
            assertEquals("Initial State getAdjacentTransitions() length mismatch", 2, adjacentTransitions.length) ;
            
            // The loop tests each returned transition for membership in the expected set, so the
            // order of the returned array does not matter.
            for (int i = 0 ; i < adjacentTransitions.length ; i++)
            {
            	MdaTransition t = adjacentTransitions[i] ;
            	// Comparison uses equals() through the MdaNamedModelElement cast, not ==, so the
            	// check does not depend on the getter returning the same object references that
            	// createTransition gave back.
            	assertTrue("Initial State getAdjacentTransitions() transition mismatch",
                			((MdaNamedModelElement)t).equals(i2fTransition) || ((MdaNamedModelElement)t).equals(i2pTransition)) ;
            }
            
            // Check incoming transitions of the initial state
            MdaTransition[] incomingTransitions = is.getIncomingTransitions() ;
            // Zero follows from the setup: of the three transitions, none has `is` as its target.
            assertEquals("Initial State getIncomingTransitions() length mismatch", 0, incomingTransitions.length) ;
            
            // Check outgoing transitions of the initial state
            MdaTransition[] outgoingTransitions = is.getOutgoingTransitions() ;
            // Both InitialToFinal and InitialToPseudo leave `is`, so two outgoing entries are
            // expected.
            assertEquals("Initial State getOutgoingTransitions() length mismatch", 2, outgoingTransitions.length) ;
            
            for (int i = 0 ; i < outgoingTransitions.length ; i++)
            {
            	MdaTransition t = outgoingTransitions[i] ;
            	assertTrue("Initial State getOutgoingTransitions() transition mismatch",
                			((MdaNamedModelElement)t).equals(i2fTransition) || ((MdaNamedModelElement)t).equals(i2pTransition)) ;
            }
            
            // Check adjacent transitions of the pseudo state
            adjacentTransitions = ps.getAdjacentTransitions() ;
            // The pseudo state sits between the other two vertices, so its two adjacent
            // transitions are InitialToPseudo arriving and PseudoToFinal leaving.
            assertEquals("Pseudo State getAdjacentTransitions() length mismatch", 2, adjacentTransitions.length) ;
            
            for (int i = 0 ; i < adjacentTransitions.length ; i++)
            {
            	MdaTransition t = adjacentTransitions[i] ;
            	assertTrue("Pseudo State getAdjacentTransitions() transition mismatch",
                			((MdaNamedModelElement)t).equals(i2pTransition) || ((MdaNamedModelElement)t).equals(p2fTransition)) ;
            }
            
            // Check incoming transitions of the pseudo state
            incomingTransitions = ps.getIncomingTransitions() ;
            // Only InitialToPseudo ends at `ps`, so exactly one incoming transition is expected.
            assertEquals("Pseudo State getIncomingTransitions() length mismatch", 1, incomingTransitions.length) ;
            
            for (int i = 0 ; i < incomingTransitions.length ; i++)
            {
            	MdaTransition t = incomingTransitions[i] ;
            	assertTrue("Pseudo State getIncomingTransitions() transition mismatch",
                			((MdaNamedModelElement)t).equals(i2pTransition)) ;
            }
            
            // Check outgoing transitions of the pseudo state
            outgoingTransitions = ps.getOutgoingTransitions() ;
            // Only PseudoToFinal starts at `ps`, so exactly one outgoing transition is expected.
            assertEquals("Pseudo State getOutgoingTransitions() length mismatch", 1, outgoingTransitions.length) ;
            
            for (int i = 0 ; i < outgoingTransitions.length ; i++)
            {
            	MdaTransition t = outgoingTransitions[i] ;
            	assertTrue("Pseudo State getOutgoingTransitions() transition mismatch",
                			((MdaNamedModelElement)t).equals(p2fTransition)) ;
            }
            
            // Check adjacent transitions of the final state
            adjacentTransitions = fs.getAdjacentTransitions() ;
            // Both transitions that touch `fs` end there, so adjacent and incoming hold the same
            // two transitions.
            assertEquals("Final State getAdjacentTransitions() length mismatch", 2, adjacentTransitions.length) ;
            
            for (int i = 0 ; i < adjacentTransitions.length ; i++)
            {
            	MdaTransition t = adjacentTransitions[i] ;
            	assertTrue("Final State getAdjacentTransitions() transition mismatch",
                			((MdaNamedModelElement)t).equals(i2fTransition) || ((MdaNamedModelElement)t).equals(p2fTransition)) ;
            }
            
            // Check incoming transitions of the final state
            incomingTransitions = fs.getIncomingTransitions() ;
            // InitialToFinal and PseudoToFinal both target `fs`, giving two incoming transitions.
            assertEquals("Final State getIncomingTransitions() length mismatch", 2, incomingTransitions.length) ;
            
            for (int i = 0 ; i < incomingTransitions.length ; i++)
            {
            	MdaTransition t = incomingTransitions[i] ;
            	assertTrue("Final State getIncomingTransitions() transition mismatch",
                			((MdaNamedModelElement)t).equals(i2fTransition) || ((MdaNamedModelElement)t).equals(p2fTransition)) ;
            }
            
            // Check outgoing transitions of the final state
            outgoingTransitions = fs.getOutgoingTransitions() ;
            // No transition starts at `fs`, so its outgoing list must be empty.
            assertEquals("Final State getOutgoingTransitions() length mismatch", 0, outgoingTransitions.length) ;
                        
            // Ensure that getElementKind() returns the proper kind of each state
            assertEquals("Activity getElementKind() mismatch", "Activity", activity.getElementKind()) ;
            
            // Each expected kind string matches the one passed to createStateVertex for that
            // vertex, so a mismatch means the vertex was created or reported as a different kind.
            assertEquals("Composite State getElementKind() mismatch", "CompositeState", cs2.getElementKind()) ;
            
            assertEquals("Decision getElementKind() mismatch", "Decision", decision.getElementKind()) ;
            
            assertEquals("Final State getElementKind() mismatch", "FinalState", fs.getElementKind()) ;
            
            assertEquals("Initial State getElementKind() mismatch", "InitialState", is.getElementKind()) ;
            
            assertEquals("Object Flow State getElementKind() mismatch", "ObjectFlowState", ofs.getElementKind()) ;
            
            assertEquals("Proxy State getElementKind() mismatch", "ProxyState", proxy.getElementKind()) ;
            
            assertEquals("Pseudo State getElementKind() mismatch", "PseudoState", ps.getElementKind()) ;
            
            assertEquals("Stub State getElementKind() mismatch", "StubState", stub.getElementKind()) ;
            
            assertEquals("Subactivity State getElementKind() mismatch", "SubactivityState", sas.getElementKind()) ;
            
            assertEquals("Submachine State getElementKind() mismatch", "SubmachineState", sms.getElementKind()) ;
            
            assertEquals("Synch State getElementKind() mismatch", "SynchState", ss.getElementKind()) ;
            
            assertEquals("Synchronization getElementKind() mismatch", "Synchronization", synchronization.getElementKind());
            
            // Create a target state machine under the test package
            MdaStateMachine trgSM = ((MdaPackage)model).createStateMachine("TargetStateMachine", MdaOption.NONE) ;
            // The copy targets live in this separate machine, so they are distinct elements from
            // the sources they copy.
            assertNotNull("Failed to create target state machine via createStateMachine()", trgSM) ;
            
            // Create a target root under the target state machine
            MdaCompositeState trgTop = trgSM.createTop() ;
            // Target vertices are created under this root, mirroring the source layout.
            assertNotNull("Failed to create target root state via createTop()", trgTop) ;
            
            // Create a target state vertex
            MdaStateVertex trgCS = trgTop.createStateVertex("TargetCS", "CompositeState", MdaOption.NONE) ;
            // Uses NONE rather than CREATE_IF_MISSING; the target must exist before copy() can be
            // called on it.
            assertNotNull("Failed to create target composite state via createStateVertex()", trgCS) ;
            
            // Copy the source composite state into the target
            trgCS.copy(cs2, MdaOption.RECURSE) ;
            
            // Check the adjacent transitions of the copied state
            adjacentTransitions = trgCS.getAdjacentTransitions() ;
            // cs2 never had transitions, so zero is expected here whether or not copy() carries
            // them over.
            assertEquals("Target Composite State getAdjacentTransitions() length mismatch", 0, adjacentTransitions.length) ;
            
            // Check incoming transitions of the copied state
            incomingTransitions = trgCS.getIncomingTransitions() ;
            assertEquals("Target Composite State getIncomingTransitions() length mismatch", 0, incomingTransitions.length) ;
            
            // Check outgoing transitions of the copied state
            outgoingTransitions = trgCS.getOutgoingTransitions() ;
            assertEquals("Target Composite State getOutgoingTransitions() length mismatch", 0, outgoingTransitions.length) ;
            
            // Copy the initial state into the target
            MdaStateVertex trgIS = trgTop.createStateVertex("TargetIS", "InitialState", MdaOption.NONE) ;
            assertNotNull("Failed to create target Initial State via createStateVertex()", trgIS) ;
            // `is` has two outgoing transitions, which makes this the case that shows whether
            // copy() with RECURSE brings transitions along.
            trgIS.copy(is, MdaOption.RECURSE) ;
            
            // Check the adjacent transitions of the copied state
            adjacentTransitions = trgIS.getAdjacentTransitions() ;
            // Zero after copying `is` means the copy does not take on the source's transitions,
            // even though the source still has them.
            assertEquals("Target Initial State getAdjacentTransitions() length mismatch", 0, adjacentTransitions.length) ;
            
            // Check incoming transitions of the copied state
            incomingTransitions = trgIS.getIncomingTransitions() ;
            assertEquals("Target Initial State getIncomingTransitions() length mismatch", 0, incomingTransitions.length) ;
            
            // Check outgoing transitions of the copied state
            outgoingTransitions = trgIS.getOutgoingTransitions() ;
            assertEquals("Target Initial State getOutgoingTransitions() length mismatch", 0, outgoingTransitions.length) ;
            
            // Copy the pseudo state into the target
            MdaStateVertex trgPS = trgTop.createStateVertex("TargetPS", "PseudoState", MdaOption.NONE) ;
            // Each target vertex is created with the same kind as its source before copy() is
            // called on it.
            assertNotNull("Failed to create target Pseudo State via createStateVertex()", trgPS) ;
            // `ps` has one incoming and one outgoing transition, so this copy checks both
            // directions.
            trgPS.copy(ps, MdaOption.RECURSE) ;
            
            // Check the adjacent transitions of the copied state
            adjacentTransitions = trgPS.getAdjacentTransitions() ;
            // Expected adjacent count is 0 even though the source pseudo state has 2.
            assertEquals("Target Pseudo State getAdjacentTransitions() length mismatch", 0, adjacentTransitions.length) ;
            
            // Check incoming transitions of the copied state
            incomingTransitions = trgPS.getIncomingTransitions() ;
            assertEquals("Target Pseudo State getIncomingTransitions() length mismatch", 0, incomingTransitions.length) ;
            
            // Check outgoing transitions of the copied state
            outgoingTransitions = trgPS.getOutgoingTransitions() ;
            // The source pseudo state's single outgoing transition must not show up on the copy.
            assertEquals("Target Pseudo State getOutgoingTransitions() length mismatch", 0, outgoingTransitions.length) ;
            
            // Copy the final state into the target
            MdaStateVertex trgFS = trgTop.createStateVertex("TargetFS", "FinalState", MdaOption.NONE) ;
            // Same pattern for the final state, whose transitions are all incoming.
            assertNotNull("Failed to create target Final State via createStateVertex()", trgFS) ;
            // `fs` has two incoming transitions, so this copy covers the incoming-only case.
            trgFS.copy(fs, MdaOption.RECURSE) ;
            
            // Check the adjacent transitions of the copied state
            adjacentTransitions = trgFS.getAdjacentTransitions() ;
            assertEquals("Target Final State getAdjacentTransitions() length mismatch", 0, adjacentTransitions.length) ;
            
            // Check incoming transitions of the copied state
            incomingTransitions = trgFS.getIncomingTransitions() ;
            // The source final state has 2 incoming transitions while the copy is expected to have
            // none.
            assertEquals("Target Final State getIncomingTransitions() length mismatch", 0, incomingTransitions.length) ;
            
            // Check outgoing transitions of the copied state
            outgoingTransitions = trgFS.getOutgoingTransitions() ;
            // Both the source and the copy have no outgoing transitions, so this count stays at
            // zero either way.
            assertEquals("Target Final State getOutgoingTransitions() length mismatch", 0, outgoingTransitions.length) ;
            
        } catch (IOException e) {
			// Any IOException from the API lands here, and its stack trace is printed before the
			// test is failed.
			e.printStackTrace();
			// Fails with the exception message so the report shows which API call's I/O failed.
			fail(e.getMessage());
        } finally {
			try {
				// Ends the write action on every path, including after a failed assertion, so the
				// next test does not start inside an open action.
				xde.completeAction();
			} catch (IOException e) {
				// Only printed, so an error while closing the action cannot replace an assertion
				// failure already thrown from the try block.
				e.printStackTrace();
			}
		}
	}
}
