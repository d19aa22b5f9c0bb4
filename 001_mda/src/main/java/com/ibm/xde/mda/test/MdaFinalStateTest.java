/*
 * Builds two activity graphs in package mdatest.finalstate, and gives each a top composite state
 * holding one final state. It then copies the source final state onto the target final state, all
 * inside a single write action. Only the creations are asserted; the copy has no result check, so
 * that step passes if copy throws no exception. completeAction runs in finally.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaActivityGraph;
import com.ibm.xde.mda.delegates.MdaCompositeState;
import com.ibm.xde.mda.delegates.MdaFinalState;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaStateMachine;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;

import java.io.IOException;

public class MdaFinalStateTest extends MdaTest
{
    public MdaFinalStateTest(String arg0)
    {
        super(arg0);
    }

    public void testMdaFinalState()
    {
        try
        {
            xde.startWriteAction("testMdaFinalState");
            
            //create the package
            TypeExpression exp = new TypeExpression("mdatest.finalstate");
            MdaPackage pkg = model.createPackage( exp, MdaOption.CREATE_IF_MISSING );
            assertNotNull( "Failed to create package", pkg );
            
            //create the source activity graph
            MdaActivityGraph srcAG = pkg.createMdaActivityGraph("sourceAG", MdaOption.CREATE_IF_MISSING );
            assertNotNull( "Failed to create source activity graph", srcAG );
            
            //create the source root composite state
            MdaCompositeState srcCS = ((MdaStateMachine)srcAG).createTop();
            // createTop is reached through a cast to MdaStateMachine, and the returned root state
            // is where the final state gets added.
            assertNotNull( "Failed to create source root composite state", srcCS );
            
            //create the source final state
            MdaFinalState srcFS = (MdaFinalState)srcCS.createStateVertex( "sourceFS", "FinalState", MdaOption.CREATE_IF_MISSING );
            // createStateVertex returns a general vertex; if the FinalState kind produced another
            // type, the cast would throw ClassCastException, which the IOException handler does
            // not catch.
            assertNotNull( "Failed to create source final state via createStateVertex()", srcFS );
            
            //create the target activity graph
            MdaActivityGraph trgAG = pkg.createMdaActivityGraph("targetAG", MdaOption.CREATE_IF_MISSING );
            assertNotNull( "Failed to create target activity graph", trgAG );
            
            //create the target root composite state
            MdaCompositeState trgCS = ((MdaStateMachine)trgAG).createTop();
            assertNotNull( "Failed to create target root composite state", trgCS );
            
            //create the target final state
            MdaFinalState trgFS = (MdaFinalState)trgCS.createStateVertex( "targetFS", "FinalState", MdaOption.CREATE_IF_MISSING );
            // The target side repeats the source setup under different names, so the copy below
            // runs between two final states in separate graphs.
            assertNotNull( "Failed to create target final state via createStateVertex()", trgFS );
            
            // copy the source final state
            trgFS.copy( srcFS, MdaOption.NONE );
            
        }
        catch (IOException e)
        {
            e.printStackTrace();
            fail(e.getMessage());
        }
        finally
        {
            try {
                xde.completeAction();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
