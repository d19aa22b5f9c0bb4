/*
 * Exercises partition membership inside an activity graph. The test builds a package holding an
 * activity graph with two partitions, PartA and PartB. It gives the graph's root composite state
 * an initial vertex and a final vertex joined by one transition, and registers all three with
 * PartA. It then checks that getMdaVertices, getMdaTransitions and getContents report exactly
 * those elements, and ends by copying PartA onto PartB. Every model edit runs inside a write
 * action opened on the inherited xde object and closed in the finally block.
 */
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

public class MdaPartitionTest extends MdaTest
{	
	/**
	 * Passes its argument straight through to the MdaTest constructor.
	 */
	public MdaPartitionTest(String arg0) {
		super(arg0);
	}
	
	public void testMdaPartition()
	{
		try
		{
			xde.startWriteAction("testMdaPartition");
			
// create src package & components
			TypeExpression exp = new TypeExpression("mdatest.partitiontest");
			MdaPackage pkg = model.createPackage(exp, MdaOption.CREATE_IF_MISSING);
			assertNotNull("Failed to create packages", pkg);
			
			MdaActivityGraph srcAG = pkg.createMdaActivityGraph("AG", MdaOption.CREATE_IF_MISSING);
			assertNotNull("Failed to create source activity graph", srcAG);
			MdaPartition partA = srcAG.createPartition("PartA", MdaOption.CREATE_IF_MISSING);
			assertNotNull("Failed to create partition PartA", partA);
			MdaPartition partB = srcAG.createPartition("PartB", MdaOption.CREATE_IF_MISSING);
			assertNotNull("Failed to create partition PartB", partB);
			
			// The activity graph is cast to MdaStateMachine to reach createTop(), and that root
			// composite state owns the vertices and the transition created below.
			MdaCompositeState srcCS = ( (MdaStateMachine) srcAG).createTop();
			assertNotNull("Failed to create source root composite state", srcCS);
			
			// The second argument picks the vertex kind by string, here "InitialState" and below
			// "FinalState".
			MdaStateVertex srcIS = srcCS.createStateVertex("IS", "InitialState", MdaOption.CREATE_IF_MISSING);
			assertNotNull("Failed to create source initial state via createStateVertex()", srcIS);
			// Membership is recorded through the activity graph, with the partition passed in,
			// rather than through a method on the partition itself.
			srcAG.addStateVertexToPartition(partA, srcIS);
			
			MdaStateVertex srcFS = srcCS.createStateVertex("FS", "FinalState", MdaOption.CREATE_IF_MISSING);
			assertNotNull("Failed to create source final state via createStateVertex()", srcFS);
			srcAG.addStateVertexToPartition(partA, srcFS);
			
			MdaTransition srcTransition = srcCS.createTransition("InitialToFinal", srcIS, srcFS, MdaOption.NONE);
			assertNotNull("Failed to create source transition", srcTransition);
			srcAG.addTransitionToPartition(partA, srcTransition);

// get & test vertices
			MdaStateVertex[] srcVertices = partA.getMdaVertices();
			// The count of 2 rules out extra vertices, and the loop accepts each vertex in either
			// order, so the check does not depend on the order the partition returns.
			assertEquals("Source partition: vertices length mismatch", 2, srcVertices.length);
			for (int vIx=0; vIx<srcVertices.length; vIx++)
			{
				MdaStateVertex vertex = srcVertices[vIx];
				assertTrue("getMdaVertices() vertex mismatch", ((MdaNamedModelElement) vertex).equals(srcIS) || ((MdaNamedModelElement) vertex).equals(srcFS));
			}
			
// get & test transitions
			MdaTransition[] transitions = partA.getMdaTransitions();
			assertEquals("Source partition: transition length mismatch", 1, transitions.length);
			assertTrue("getMdaTransitions() transition mismatch", ((MdaNamedModelElement) transitions[0]).equals(srcTransition));
			
// get & test contents
			MdaNamedModelElement[] partitionElements = partA.getContents();
			// getContents is expected to be the union of both lists, 2 vertices plus 1 transition
			// giving 3; an element of any other kind fails the test.
			assertEquals("getContents() length mismatch", 3, partitionElements.length);
			for (int i=0; i<partitionElements.length; i++)
			{
				MdaNamedModelElement el = partitionElements[i];
				if (el instanceof MdaStateVertex)
				{
					assertTrue("getContents() vertex mismatch", el.equals(srcIS) || el.equals(srcFS));
				}
				else if (el instanceof MdaTransition)
					assertTrue("getContents() transition mismatch", el.equals(srcTransition));
				else fail("getContents() returned unexpected element kind");
			}
			
// copy
			partB.copy(partA, MdaOption.NONE);

		}
		catch (IOException e)
		{
			// An IOException from any model call becomes a test failure carrying its message,
			// after its stack trace is printed.
			e.printStackTrace();
			fail(e.getMessage());
		}
		finally
		{
			try {
				// Running in finally closes the write action whether the body passes, fails an
				// assertion or throws; an IOException here is only printed, so it cannot replace
				// the original failure.
				xde.completeAction();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
	}
}
