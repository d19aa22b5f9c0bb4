package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaActivityGraph;
import com.ibm.xde.mda.delegates.MdaCompositeState;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaStateMachine;
import com.ibm.xde.mda.delegates.MdaSubactivityState;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;

import java.io.IOException;

/**
 * Creates a subactivity state in each of two activity graphs and copies the source onto the
 * target.
 */
public class MdaSubactivityStateTest extends MdaTest
{
	public MdaSubactivityStateTest ( String name )
	{
		super ( name ) ;
	}
    	
    public void testMdaSubactivityState()
	{
		try {
			xde.startWriteAction("testMdaSubactivityState");
			
			// Test scratch package
            TypeExpression exp = new TypeExpression("mdatest.subactivity") ;
            // Separate package from the stub and submachine tests, which reuse the SourceAG and
            // TargetAG names.
            MdaPackage pkg = model.createPackage(exp, MdaOption.CREATE_IF_MISSING) ;
            assertNotNull("Failed to create package", pkg) ;

			// Create a source activity graph under the test package
			MdaActivityGraph srcAG = pkg.createMdaActivityGraph("SourceAG", MdaOption.CREATE_IF_MISSING) ;
			assertNotNull("Failed to create source activity graph", srcAG) ;

			// Create a root under the source activity graph
			MdaCompositeState srcCS = ((MdaStateMachine)srcAG).createTop() ;
			assertNotNull("Failed to create source root composite state", srcCS) ;
			
			// create a subactivity state under the root
			MdaSubactivityState srcSubactivityState = (MdaSubactivityState)srcCS.createStateVertex("SourceSubactivityState", "SubactivityState", MdaOption.NONE) ;
			assertNotNull("Failed to create SourceSubactivityState", srcSubactivityState) ;
			
			// Create a target activity graph under the test package
			MdaActivityGraph trgAG = pkg.createMdaActivityGraph("TargetAG", MdaOption.CREATE_IF_MISSING) ;
			assertNotNull("Failed to create target activity graph", trgAG) ;

			// Create a root under the target activity graph
			MdaCompositeState trgCS = ((MdaStateMachine)trgAG).createTop() ;
			assertNotNull("Failed to create target root composite state", trgCS) ;
			
			// create a subactivity state under the root
			MdaSubactivityState trgSubactivityState = (MdaSubactivityState)trgCS.createStateVertex("TargetSubactivityState", "SubactivityState", MdaOption.NONE) ;
			// The copy below is checked only for completing. An IOException becomes a test
			// failure, and a runtime exception errors the test.
			assertNotNull("Failed to create TargetSubactivityState", trgSubactivityState) ;

			// copy the source subactivity state to the target
			trgSubactivityState.copy(srcSubactivityState, MdaOption.NONE) ;

			
		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e) {
				// Swallowed so it cannot replace an exception already thrown from the try block.
				e.printStackTrace();
			}
		}
    }
}
