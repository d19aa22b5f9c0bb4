package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaActivityGraph;
import com.ibm.xde.mda.delegates.MdaCompositeState;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaStateMachine;
import com.ibm.xde.mda.delegates.MdaSubmachineState;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;

import java.io.IOException;

/**
 * Checks that copy() with MdaOption.NONE keeps a submachine state's reference to its backing state
 * machine.
 */
public class MdaSubmachineStateTest extends MdaTest
{
	public MdaSubmachineStateTest ( String name )
	{
		super ( name ) ;
	}
    	
    public void testMdaSubmachineState()
	{
		try {
			xde.startWriteAction("testMdaSubmachineState");
			
			// Test scratch package
            TypeExpression exp = new TypeExpression("mdatest.submachine") ;
            // Own package, so the SourceAG and TargetAG names shared with the other tests do not
            // meet here.
            MdaPackage pkg = model.createPackage(exp, MdaOption.CREATE_IF_MISSING) ;
            assertNotNull("Failed to create package", pkg) ;

			// Create a source activity graph under the test package
			MdaActivityGraph srcAG = pkg.createMdaActivityGraph("SourceAG", MdaOption.CREATE_IF_MISSING) ;
			assertNotNull("Failed to create source activity graph", srcAG) ;

			// Create a root under the source activity graph
			MdaCompositeState srcCS = ((MdaStateMachine)srcAG).createTop() ;
			assertNotNull("Failed to create source root composite state", srcCS) ;
			
			// create a submachine state under the root
			MdaSubmachineState srcSubmachine = (MdaSubmachineState)srcCS.createStateVertex("SourceSubmachine", "SubmachineState", MdaOption.NONE) ;
			assertNotNull("Failed to create SourceSubmachine", srcSubmachine) ;
			
			// create a backing state machine for the submachine state
			MdaStateMachine backingSM = pkg.createStateMachine("BackingSM", MdaOption.NONE) ;
			// The backing machine is created directly in the package, outside both activity
			// graphs, so it belongs to neither the source nor the target graph.
			assertNotNull("Failed to create BackingSM", backingSM) ;
			
			// set the backing state machine
      	    srcSubmachine.setStateMachine(backingSM) ;

            // verify the backing state machine
            MdaStateMachine srcBackingSM = srcSubmachine.getStateMachine() ;
            assertNotNull("getStateMachine() failed for source submachine", srcBackingSM) ;
            // The reference must read back as the machine just set before copy() is exercised.
            assertTrue("getStateMachine() backing state mismatch", ((MdaNamedModelElement)srcBackingSM).equals(backingSM)) ;
			
			
			// Create a target activity graph under the test package
			MdaActivityGraph trgAG = pkg.createMdaActivityGraph("TargetAG", MdaOption.CREATE_IF_MISSING) ;
			assertNotNull("Failed to create target activity graph", trgAG) ;

			// Create a root under the target activity graph
			MdaCompositeState trgCS = ((MdaStateMachine)trgAG).createTop() ;
			assertNotNull("Failed to create target root composite state", trgCS) ;
			
			// create a submachine state under the root
			MdaSubmachineState trgSubmachine = (MdaSubmachineState)trgCS.createStateVertex("TargetSubmachine", "SubmachineState", MdaOption.NONE) ;
			assertNotNull("Failed to create TargetSubmachine", trgSubmachine) ;

			// copy the source submachine state to the target
			trgSubmachine.copy(srcSubmachine, MdaOption.NONE) ;

            // verify the backing state machine
            MdaStateMachine trgBackingSM = trgSubmachine.getStateMachine() ;
            assertNotNull("After copy(), getStateMachine() failed", trgBackingSM) ;
            // The copy must refer to a machine equal to the source's backing machine. No backing
            // machine is set on the target directly.
            assertTrue("After copy(), getStateMachine() backing state mismatch", ((MdaNamedModelElement)trgBackingSM).equals(srcBackingSM)) ;
			
			
		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e) {
				// Swallowed so it cannot replace an assertion failure already propagating from the
				// try block.
				e.printStackTrace();
			}
		}
    }
}
