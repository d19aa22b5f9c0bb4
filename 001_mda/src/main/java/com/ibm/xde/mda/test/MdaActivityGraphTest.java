package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaActivityGraph;
import com.ibm.xde.mda.delegates.MdaCompositeState;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaPartition;
import com.ibm.xde.mda.delegates.MdaStateMachine;
import com.ibm.xde.mda.delegates.MdaStateVertex;
import com.ibm.xde.mda.delegates.MdaTransition;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;

import java.io.IOException;

import junit.framework.Assert;

/**
 * Exercises activity-graph partitions: creating them, adding and removing vertices and
 * transitions, copyPartitionsFrom(), and a full recursive copy().
 */
public class MdaActivityGraphTest extends MdaTest {
	
	public MdaActivityGraphTest(String arg0) {
		super(arg0);
	}

	// Test partition create, find, get, add, remove, size, copy, and copyPartitionsFrom
	public void testMdaActivityGraph()
	{		
		try
		{
			// All edits happen inside one write action, closed in finally.
			xde.startWriteAction("testMdaActivityGraph");

			TypeExpression		exp;
			MdaPackage			pkg;

            /////////////////////////////////////////////////////////////////////////////
            //          	 		 Create a source activity graph, 
            //                          its partitions, and other state vertices
            /////////////////////////////////////////////////////////////////////////////

			// Create a package for the data
			exp = new TypeExpression("mdatest.activitygraph");
			pkg = model.createPackage(exp, MdaOption.CREATE_IF_MISSING);
			Assert.assertNotNull("Failed to create packages", pkg);
			
			// Create a named activity graph
			MdaActivityGraph srcAG = pkg.createMdaActivityGraph("AG", MdaOption.CREATE_IF_MISSING);
			Assert.assertNotNull("Failed to create source activity graph", srcAG);
		
			// Add two partitions to the activity graph
			MdaPartition partA = srcAG.createPartition("PartA", MdaOption.CREATE_IF_MISSING);
			Assert.assertNotNull("Failed to create partition PartA", partA);
			
			MdaPartition partB = srcAG.createPartition("PartB", MdaOption.CREATE_IF_MISSING);
			Assert.assertNotNull("Failed to create partition PartB", partB);
			 		
			// Create the top composite state
			MdaCompositeState srcCS = ((MdaStateMachine) srcAG).createTop();
			Assert.assertNotNull("Failed to create source root composite state", srcCS);

			// Create an initial state via a very generic method, and add it to "PartA"
			MdaStateVertex srcIS = srcCS.createStateVertex("IS", "InitialState", MdaOption.CREATE_IF_MISSING);
			Assert.assertNotNull("Failed to create source initial state via createStateVertex()", srcIS);
			// The vertex is owned by the top composite state. Adding it to a partition only
			// records membership, which is why removing it later must leave the vertex in the
			// graph.
			srcAG.addStateVertexToPartition(partA, srcIS);

			// Create a final state using the generic createStateVertex() method, and add it to "PartA"
			MdaStateVertex srcFS = srcCS.createStateVertex("FS", "FinalState", MdaOption.CREATE_IF_MISSING);
			Assert.assertNotNull("Failed to create source final state via createStateVertex()", srcFS);
			srcAG.addStateVertexToPartition(partA, srcFS);
			
			// The current partition length should be 2
			MdaStateVertex[] srcVertices = partA.getMdaVertices();
			// Two vertices: the initial state and the final state, both added to PartA. PartB
			// stays empty.
			Assert.assertEquals("Source partition: vertices length mismatch", 2, srcVertices.length);

			// Create a transition within the top composite state, and add it to "PartA"
			MdaTransition srcTransition = srcCS.createTransition("InitialToFinal", srcIS, srcFS, MdaOption.NONE);
			Assert.assertNotNull("Failed to create source transition", srcTransition);
			// The transition is created under the top state first, then added to PartA in the same
			// way as the vertices.
			srcAG.addTransitionToPartition(partA, srcTransition);

			// The current partition length should be 1
			MdaTransition[] srcTransitions = partA.getMdaTransitions();
			Assert.assertEquals("Source partition: transition length mismatch", 1, srcTransitions.length);

			 // Verify proper length and names
			MdaPartition[] srcParts = srcAG.getPartitions();
			// Two partitions, PartA and PartB. Their order is not assumed, so the loop below
			// accepts either name at any index.
			Assert.assertEquals("Source AG: getPartitions() length mismatch", 2, srcParts.length);
			
			for (int partIx = 0; partIx < srcParts.length; partIx++)
			{
				String partitionName = srcParts[partIx].getName();
				Assert.assertTrue("Source AG: getPartitions() partition mismatch", 
					(partitionName.equals("PartA") || partitionName.equals("PartB")));
			}

            /////////////////////////////////////////////////////////////////////////////
            //          	 		 Create a target activity graph, and test 
            //                          Activity Graph copyPartitionsFrom
            /////////////////////////////////////////////////////////////////////////////
			
			// Create another activity graph, a target area for copying
			MdaActivityGraph trgAG = pkg.createMdaActivityGraph("TargetAG", MdaOption.NONE);
			// Created with NONE, unlike the source graph.
			Assert.assertNotNull("Failed to create target activity graph", trgAG);

			// Call the Activity Graph copyPartitionsFrom method
			trgAG.copyPartitionsFrom(srcAG, MdaOption.RECURSE);
			
            /////////////////////////////////////////////////////////////////////////////
			// Verify that the copyPartitionsFrom() call succeeded
			/////////////////////////////////////////////////////////////////////////////

			// Get the set of target partitions
			MdaPartition[] trgParts = trgAG.getPartitions();
	    	// Only the count and names of the copied partitions are checked here, not what they
	    	// contain.
	    	Assert.assertEquals("copyPartitionsFrom() length mismatch", 2, trgParts.length);         				
	    	
	    	for (int partIx = 0; partIx < trgParts.length; partIx++)
	    	{
				String partitionName = trgParts[partIx].getName();
			    Assert.assertTrue("copyPartitionsFrom() partition mismatch", 
				    (partitionName.equals("PartA") || partitionName.equals("PartB")));
		    }

            /////////////////////////////////////////////////////////////////////////////
            //          	 	Create yet another activity graph, and test          
			//                    Activity Graph copy()           	
            /////////////////////////////////////////////////////////////////////////////

			// Create yet another activity graph, a target area for copying
			MdaActivityGraph cpyAG = pkg.createMdaActivityGraph("CopiedAG", MdaOption.NONE);
			Assert.assertNotNull("Failed to create CopiedAG", cpyAG);

			// Call the Activity Graph copy method and request a recursive copy
			cpyAG.copy(srcAG, MdaOption.RECURSE);
			
            /////////////////////////////////////////////////////////////////////////////
			// Verify that the copy() call succeeded - copy the entire activity graph
			// state hierarchy and show it is correct			 	
			/////////////////////////////////////////////////////////////////////////////

			// Get the set of target partitions
			MdaPartition[] cpyParts = cpyAG.getPartitions();
	    	// copy() with RECURSE must bring over both partitions as well as the state hierarchy.
	    	Assert.assertEquals("copy() length mismatch", 2, cpyParts.length);         				
	    	
			for (int partIx = 0; partIx < cpyParts.length; partIx++)
			{
				String partitionName = cpyParts[partIx].getName();
				Assert.assertTrue("copy() partition mismatch", 
					(partitionName.equals("PartA") || partitionName.equals("PartB")));
			}
			
			// Get the partitions of the target activity graph, and show they can be found
			MdaPartition trgPartA = cpyAG.findPartition("PartA", MdaOption.NONE);
			// The partition is looked up by name in the copy, so the later checks run against the
			// copied PartA, not the source one.
			Assert.assertNotNull("findPartition() failed to find PartA in target AG", trgPartA);
			Assert.assertTrue("findPartition(PartA) name mismatch", trgPartA.getName().equals("PartA"));
	    	
			MdaPartition trgPartB = cpyAG.findPartition("PartB", MdaOption.NONE);
			Assert.assertNotNull("findPartition() failed to find PartB in target AG", trgPartB);
			Assert.assertTrue("findPartition(PartB) name mismatch", trgPartB.getName().equals("PartB"));

            /////////////////////////////////////////////////////////////////////////////
			// Verify the state vertices and transition(s) in the target partition
			/////////////////////////////////////////////////////////////////////////////
			MdaStateVertex[] trgVertices = trgPartA.getMdaVertices();
	    	// The copied PartA must hold two vertices, the same as the source PartA.
	    	Assert.assertEquals("Target partition: state vertices length mismatch", 2, trgVertices.length);
				
 			// Order is not assumed. Each vertex must match either the initial or the final state
 			// by name, and either one's element kind.
 			for (int vIx = 0; vIx < trgVertices.length; vIx++)
	    	{
				// Test the name
				String vertexName = trgVertices[vIx].getName();
				Assert.assertTrue("copy(): Target partition state vertex name mismatch",
					(vertexName.equals(srcIS.getName()) || vertexName.equals(srcFS.getName())));

				// Test the element kind
				String vertexKind = trgVertices[vIx].getElementKind();
				Assert.assertTrue("copy(): Target partition state vertex kind mismatch", 
					(vertexKind.equals(srcIS.getElementKind()) || vertexKind.equals(srcFS.getElementKind())));
			}
 			
			// Test the transition name
 			MdaTransition[] trgTransitions = trgPartA.getMdaTransitions();
			// Exactly one transition, so index 0 below is the copied InitialToFinal.
			Assert.assertEquals("Target partition: transitions length mismatch", 1, trgTransitions.length);
	    	Assert.assertTrue("copy(): Target partition  transition mismatch",  
	    		trgTransitions[0].getName().equals(srcTransition.getName()));
	  
            /////////////////////////////////////////////////////////////////////////////
			// Test activity graph removeStateVertexFromPartition() and removeTransitionFromPartition()
			/////////////////////////////////////////////////////////////////////////////
			
			// Remove one of the state vertices from the partition 
	    	MdaStateVertex rmVertex = trgVertices[0];
	    	// Indexes 0 and 1 are valid only because the length was asserted to be 2 above.
	    	MdaStateVertex keptVertex = trgVertices[1];
		
    	    // Removes the vertex from the partition only, not from the state machine.
    	    cpyAG.removeStateVertexFromPartition(trgPartA, rmVertex);
	    	MdaStateVertex[] afterVertices = trgPartA.getMdaVertices();
	    	Assert.assertEquals("removeStateVertexFromPartition() length mismatch", 1, afterVertices.length);
	    	
			// Verify it is the correct vertex that remains in the partition	    	
	    	Assert.assertTrue("removeStateVertexFromPartition() removed wrong vertex", afterVertices[0].equals(keptVertex));
	    	
			// Now verify that the removed vertex still exists in the target activity graph 
			MdaCompositeState cpyCS = ((MdaStateMachine) cpyAG).getTop();
			// The recursive copy must also have built a top composite state, which the lookups
			// below search.
			Assert.assertNotNull("copy() did not create root Composite State", cpyCS);
	    	// The vertex is searched by name and kind, recursing from the top state. Finding it
	    	// shows the partition removal left the vertex in the graph.
	    	MdaStateVertex preservedVertex = cpyCS.findStateVertex(
	    		rmVertex.getName(), 
	    		rmVertex.getElementKind(),
	    		MdaOption.RECURSE);
			Assert.assertNotNull("removeStateVertex() did not preserve the vertex in the Activity Graph", preservedVertex);
		
			// Remove one of the transitions from the partition 
	    	MdaTransition rmTransition = trgTransitions[0];
    	    cpyAG.removeTransitionFromPartition(trgPartA, rmTransition);
	    	MdaTransition[] afterTransitions = trgPartA.getMdaTransitions();
	    	// PartA held one transition, so after removing it none remain.
	    	Assert.assertEquals("removeTransitionFromPartition() length mismatch", 0, afterTransitions.length);
	    	     
	    	// Test to see if the transition can be found in the target model
	    	MdaTransition preservedTransition = cpyCS.findTransition(rmTransition.getName(), MdaOption.RECURSE);
	    	// The transition must still be reachable from the top state after leaving the
	    	// partition.
	    	Assert.assertNotNull("removeTransition() did not preserve the transition in the Activity Graph", preservedTransition);		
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
			         // Always closes the write action, even when an assertion fails.
			         xde.completeAction();
				 }
				 catch (IOException e)
				 {
					e.printStackTrace();
				 }
			 }
	}	
}
