/*
 * Sets up two activity graphs in a test package, each with a root composite state that holds one
 * synchronization vertex, and copies the source vertex onto the target with no options. All steps
 * run inside a single write action on the application object from MdaTest's setUp, and the finally
 * block ends it whether or not a step throws.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaActivityGraph;
import com.ibm.xde.mda.delegates.MdaCompositeState;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaStateMachine;
import com.ibm.xde.mda.delegates.MdaSynchronization;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;

import java.io.IOException;

/**
 * Test suite for the MdaSynchronization class.
 *
 */
public class MdaSynchronizationTest extends MdaTest
{
	/**
	 * The constructor.
	 */
	public MdaSynchronizationTest(String arg0)
	{
		super(arg0);
	}

	/**
	 * Test MdaSynchronization.copy().
	 */
	public void testMdaSynchronization()
	{
		try {
			xde.startWriteAction("testMdaSynchronization");

			TypeExpression exp = new TypeExpression("mdatest.synchronization");
			MdaPackage pkg = model.createPackage(exp, MdaOption.CREATE_IF_MISSING);
			assertNotNull("Failed to create package", pkg);

			MdaActivityGraph srcAG = pkg.createMdaActivityGraph("SourceAG", MdaOption.CREATE_IF_MISSING);
			assertNotNull("Failed to create source activity graph", srcAG);

			// Casting the graph to MdaStateMachine gives access to createTop, whose root composite
			// state is where the synchronization vertex is then created.
			MdaCompositeState srcCS = ((MdaStateMachine)srcAG).createTop();
			assertNotNull("Failed to create source root composite state", srcCS);

			// The kind string "Synchronization" selects the vertex type. If the result is not an
			// MdaSynchronization, the cast throws ClassCastException, which escapes the
			// IOException handler.
			MdaSynchronization srcSynchronization = (MdaSynchronization)srcCS.createStateVertex("SourceSynchronization", "Synchronization", MdaOption.NONE);
			assertNotNull("Failed to create SourceSynchronization", srcSynchronization);

			MdaActivityGraph trgAG = pkg.createMdaActivityGraph("TargetAG", MdaOption.CREATE_IF_MISSING);
			assertNotNull("Failed to create target activity graph", trgAG);

			MdaCompositeState trgCS = ((MdaStateMachine)trgAG).createTop();
			assertNotNull("Failed to create target root composite state", trgCS);

			MdaSynchronization trgSynchronization = (MdaSynchronization)trgCS.createStateVertex("TargetSynchronization", "Synchronization", MdaOption.NONE);
			assertNotNull("Failed to create TargetSynchronization", trgSynchronization);

			// The test passes as long as copy returns without throwing; the target is not read
			// back afterwards.
			trgSynchronization.copy(srcSynchronization, MdaOption.NONE);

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
