/*
 * Checks how a proxy state's backing-state link behaves on its own and under copy(). The test
 * builds two activity graphs, each holding one proxy state in its root composite state. The first
 * copy happens before any backing state exists, so the target is expected to report a null state,
 * and its simple name is expected to equal its own name. A CompositeState is then created in the
 * source root and set as the source proxy's backing state. A second copy must carry that link
 * over, so the target's state and simple name match the source's backing state. The order of the
 * two copies relative to setState is what the assertions depend on.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaActivityGraph;
import com.ibm.xde.mda.delegates.MdaCompositeState;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaProxyState;
import com.ibm.xde.mda.delegates.MdaState;
import com.ibm.xde.mda.delegates.MdaStateMachine;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;

import java.io.IOException;

public class MdaProxyStateTest extends MdaTest
{
	
	public MdaProxyStateTest(String arg0)
	{
		super(arg0);
	}
	
	public void testMdaProxyState()
	{
		try
		{
			xde.startWriteAction("testMdaProxyState");
			
// create SourceAG with SourceProxy
			TypeExpression exp = new TypeExpression("mdatest.proxystate");
			MdaPackage pkg = model.createPackage(exp, MdaOption.CREATE_IF_MISSING);
			assertNotNull("Failed to create package", pkg);
			
			MdaActivityGraph srcAG = pkg.createMdaActivityGraph("SourceAG", MdaOption.CREATE_IF_MISSING);
			assertNotNull("Failed to create source activity graph", srcAG);
			MdaCompositeState srcCS = ( (MdaStateMachine) srcAG).createTop();
			assertNotNull("Failed to create source root composite state", srcCS);
			
			// The cast holds only because the kind string is "ProxyState"; a different kind would
			// throw ClassCastException here.
			MdaProxyState srcPS = (MdaProxyState) srcCS.createStateVertex("SourceProxy", "ProxyState", MdaOption.NONE);
			assertNotNull("Failed to create SourceProxy", srcPS);
			
// create TargetAG with TargetProxy
			MdaActivityGraph trgAG = pkg.createMdaActivityGraph("TargetAG", MdaOption.CREATE_IF_MISSING);
			assertNotNull("Failed to create target activity graph", trgAG);
			MdaCompositeState trgCS = ( (MdaStateMachine) trgAG).createTop();
			assertNotNull("Failed to create target root composite state", trgCS);
			
			MdaProxyState trgPS = (MdaProxyState) trgCS.createStateVertex("TargetProxy", "ProxyState", MdaOption.NONE);
			assertNotNull("Failed to create TargetProxy", trgPS);
			
// copy() & getState() without backing state
			trgPS.copy(srcPS, MdaOption.NONE);
			MdaState bstate = trgPS.getState();
			assertNull("Non-null backing state", bstate);
			String simpleName = trgPS.getSimpleName();
			assertNotNull("getSimpleName() failed (without backing state)", simpleName);
			// With no backing state, the test expects the simple name to equal the proxy's own
			// name, "TargetProxy".
			assertTrue("getSimpleName() mismatch (without backing state)", simpleName.equals(((MdaNamedModelElement) trgPS).getName()));
			
// create & set backing state
			MdaState backingState = (MdaState) srcCS.createStateVertex("BackingState", "CompositeState", MdaOption.NONE);
			srcPS.setState(backingState);
			MdaState srcBackingState = srcPS.getState();
			assertNotNull("getState() failed", srcBackingState);
			assertTrue("getState() mismatch", ((MdaNamedModelElement) srcBackingState).equals(backingState));
			simpleName = srcPS.getSimpleName();
			assertNotNull("getSimpleName() failed", simpleName);
			// Once a backing state is set, the simple name is expected to become "BackingState"
			// rather than "SourceProxy".
			assertTrue("getSimpleName mismatch", simpleName.equals(((MdaNamedModelElement) srcBackingState).getName()));
			
// copy() & getState() with backing state
			trgPS.copy(srcPS, MdaOption.NONE);
			MdaState trgBackingState = trgPS.getState();
			assertNotNull("After copy(), getState() failed (with backing state)", trgBackingState);
			assertTrue("After copy(), getState() mismatch (with backing state", ((MdaNamedModelElement) trgBackingState).equals(srcBackingState));
			simpleName = trgPS.getSimpleName();
			assertNotNull("After copy(), getSimpleName() failed (with backing state)", simpleName);
			assertTrue("After copy(), getSimpleName() mismatch (with backing state)", simpleName.equals(((MdaNamedModelElement) srcBackingState).getName()));
		}
		catch (IOException e)
		{
			e.printStackTrace();
			fail(e.getMessage());
		}
		finally
		{
			try {
				// Closes the write action even after a failed assertion; an IOException here is
				// printed and not rethrown.
				xde.completeAction();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
	}
}
