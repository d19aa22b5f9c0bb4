/*
 * Checks that a pseudo state's kind survives copy(). The test creates two activity graphs in one
 * package, each with a pseudo state in its root composite state. It sets the source's kind to
 * "Choice" and reads it back at once, then copies the source onto the target and expects the
 * target's kind to be "Choice" too. All edits run inside one write action that the finally block
 * closes.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaActivityGraph;
import com.ibm.xde.mda.delegates.MdaCompositeState;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaPseudoState;
import com.ibm.xde.mda.delegates.MdaStateMachine;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;

import java.io.IOException;

public class MdaPseudoStateTest extends MdaTest {
	public MdaPseudoStateTest(String arg0) {
		super(arg0);
	}
	
	public void testMdaPseudoState() {
		try {
			xde.startWriteAction("testMdaPseudoState");
			
			TypeExpression exp = new TypeExpression("mdatest.pseudostate");
			MdaPackage pkg = model.createPackage(exp, MdaOption.CREATE_IF_MISSING);
			assertNotNull("Failed to create package", pkg);
			
			MdaActivityGraph srcAG = pkg.createMdaActivityGraph("sourceAG", MdaOption.CREATE_IF_MISSING);
			assertNotNull("Failed to create source activity graph", srcAG);
			MdaCompositeState srcCS = ((MdaStateMachine) srcAG).createTop();
			assertNotNull("Failed to create source root composite state", srcCS);
			
			// The cast to MdaPseudoState holds only because the kind string is "PseudoState".
			MdaPseudoState srcPS = (MdaPseudoState) srcCS.createStateVertex("sourcePS", "PseudoState", MdaOption.CREATE_IF_MISSING);
			assertNotNull("Failed to create source pseudo state via createStateVertex()", srcPS);
			// Reading the kind back straight after setting it means a later mismatch at the copy
			// check points at copy() rather than setKind().
			srcPS.setKind("Choice");
			String kind = srcPS.getKind();
			assertEquals("Source pseudo state kind property mismatch", "Choice", kind);
			
			MdaActivityGraph trgAG = pkg.createMdaActivityGraph("targetAG", MdaOption.CREATE_IF_MISSING);
			assertNotNull("Failed to create target activity graph", trgAG);
			MdaCompositeState trgCS = ((MdaStateMachine) trgAG).createTop();
			assertNotNull("Failed to create target root composite state", trgCS);
			
			MdaPseudoState trgPS = (MdaPseudoState) trgCS.createStateVertex("targetPS", "PseudoState", MdaOption.CREATE_IF_MISSING);
			assertNotNull("Failed to create target pseudo state via createStateVertex()", trgPS);
			// The target's kind is never set directly, so "Choice" on the next line can only have
			// come from this copy.
			trgPS.copy(srcPS, MdaOption.NONE);
			kind = trgPS.getKind();
			assertEquals("copy() pseudo state kind property mismatch", "Choice", kind);
		}
		catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		}
		finally {
			try {
				// Closes the write action even after a failed assertion; its own IOException is
				// only printed.
				xde.completeAction();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
