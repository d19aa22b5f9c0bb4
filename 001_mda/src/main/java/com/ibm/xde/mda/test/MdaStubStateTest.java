package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaActivityGraph;
import com.ibm.xde.mda.delegates.MdaCompositeState;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaStateMachine;
import com.ibm.xde.mda.delegates.MdaStateVertex;
import com.ibm.xde.mda.delegates.MdaStubState;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;

import java.io.IOException;

/**
 * Checks that copying a stub state with MdaOption.NONE carries its backing-state reference over to
 * the same vertex the source points at.
 */
public class MdaStubStateTest extends MdaTest
{
	public MdaStubStateTest ( String name )
	{
		super ( name ) ;
	}
    	
    public void testMdaStubState()
	{
		try {
			xde.startWriteAction("testMdaStubState");
			
			// Test scratch package
            TypeExpression exp = new TypeExpression("mdatest.stubstate") ;
            // Each test uses its own package, so the SourceAG and TargetAG names reused by the
            // other tests sit in different packages.
            MdaPackage pkg = model.createPackage(exp, MdaOption.CREATE_IF_MISSING) ;
            assertNotNull("Failed to create package", pkg) ;

			// Create a source activity graph under the test package
			MdaActivityGraph srcAG = pkg.createMdaActivityGraph("SourceAG", MdaOption.CREATE_IF_MISSING) ;
			assertNotNull("Failed to create source activity graph", srcAG) ;

			// Create a root under the source activity graph
			MdaCompositeState srcCS = ((MdaStateMachine)srcAG).createTop() ;
			assertNotNull("Failed to create source root composite state", srcCS) ;
			
			// create a stub state under the root
			MdaStubState srcStub = (MdaStubState)srcCS.createStateVertex("SourceStub", "StubState", MdaOption.NONE) ;
			// The cast needs the vertex made for kind "StubState" to be an MdaStubState. A
			// ClassCastException is not caught below, so it errors the test.
			assertNotNull("Failed to create Sourcestub", srcStub) ;
			
			// create a backing state for the stub
			MdaStateVertex backingState = srcCS.createStateVertex("BackingState", "CompositeState", MdaOption.NONE) ;
			assertNotNull("Failed to create BackingState", backingState) ;
			
			// set the backing state
      	    srcStub.setStateVertex(backingState) ;

            // verify the backing state
            MdaStateVertex srcBackingState = srcStub.getStateVertex() ;
            assertNotNull("getStateVertex() failed for source stub state", srcBackingState) ;
            assertTrue("getStateVertex() backing state mismatch", ((MdaNamedModelElement)srcBackingState).equals(backingState)) ;
			
			
			// Create a target activity graph under the test package
			MdaActivityGraph trgAG = pkg.createMdaActivityGraph("TargetAG", MdaOption.CREATE_IF_MISSING) ;
			assertNotNull("Failed to create target activity graph", trgAG) ;

			// Create a root under the target activity graph
			MdaCompositeState trgCS = ((MdaStateMachine)trgAG).createTop() ;
			assertNotNull("Failed to create target root composite state", trgCS) ;
			
			// create a stub state under the root
			MdaStubState trgStub = (MdaStubState)trgCS.createStateVertex("TargetStub", "StubState", MdaOption.NONE) ;
			assertNotNull("Failed to create TargetStub", trgStub) ;

			// copy the source stub to the target
			trgStub.copy(srcStub, MdaOption.NONE) ;

            // verify the backing state
            MdaStateVertex trgBackingState = trgStub.getStateVertex() ;
            assertNotNull("After copy(), getStateVertex() failed", trgBackingState) ;
            // The target must refer to the source's backing state, which lives in SourceAG. No
            // backing state is created in TargetAG.
            assertTrue("After copy(), getStateVertex() backing state mismatch", ((MdaNamedModelElement)trgBackingState).equals(srcBackingState)) ;
			
			
		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				// Runs on every exit path, so the write action is completed even after a failed
				// assertion.
				xde.completeAction();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
    }
}
