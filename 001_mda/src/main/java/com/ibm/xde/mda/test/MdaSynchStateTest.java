/*
 * Creates two activity graphs in a test package, each with a root composite state holding one
 * synch state, and copies the source synch state onto the target. All steps share one write
 * action, which the finally block ends even when a step throws.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaActivityGraph;
import com.ibm.xde.mda.delegates.MdaCompositeState;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaStateMachine;
import com.ibm.xde.mda.delegates.MdaSynchState;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;

import java.io.IOException;

/**
 * Test suite for the MdaSynchState class.
 *
 */
public class MdaSynchStateTest extends MdaTest
{
	/**
	 * The constructor.
	 */
	public MdaSynchStateTest(String arg0)
	{
		super(arg0);
	}

	/**
	 * Test MdaSynchState.copy().
	 */
	public void testMdaSynchState()
	{
		try {
			// Model edits below need an open write action, which completeAction in the finally
			// block closes.
			xde.startWriteAction("testMdaSynchState");

			TypeExpression exp = new TypeExpression("mdatest.synchstate");
			MdaPackage pkg = model.createPackage(exp, MdaOption.CREATE_IF_MISSING);
			assertNotNull("Failed to create package", pkg);

			MdaActivityGraph srcAG = pkg.createMdaActivityGraph("SourceAG", MdaOption.CREATE_IF_MISSING);
			assertNotNull("Failed to create source activity graph", srcAG);

			MdaCompositeState srcCS = ((MdaStateMachine)srcAG).createTop();
			assertNotNull("Failed to create source root composite state", srcCS);

			// A null result passes the cast and fails the next assertion. An object of another
			// type throws ClassCastException, which the catch below does not handle, so JUnit
			// reports an error rather than a failure.
			MdaSynchState srcSS = (MdaSynchState)srcCS.createStateVertex("SourceSS", "SynchState", MdaOption.NONE);
			assertNotNull("Failed to create SourceSS", srcSS);

			MdaActivityGraph trgAG = pkg.createMdaActivityGraph("TargetAG", MdaOption.CREATE_IF_MISSING);
			assertNotNull("Failed to create target activity graph", trgAG);

			MdaCompositeState trgCS = ((MdaStateMachine)trgAG).createTop();
			assertNotNull("Failed to create target root composite state", trgCS);

			MdaSynchState trgSS = (MdaSynchState)trgCS.createStateVertex("TargetSS", "SynchState", MdaOption.NONE);
			assertNotNull("Failed to create TargetSS", trgSS);

			trgSS.copy(srcSS, MdaOption.NONE);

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
