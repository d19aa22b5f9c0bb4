package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaActivityGraph;
import com.ibm.xde.mda.delegates.MdaCompositeState;
import com.ibm.xde.mda.delegates.MdaDecision;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaStateMachine;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;

/**
 * Checks that one MdaDecision can be copied onto another that lives in a different activity graph.
 */
public class MdaDecisionTest extends MdaTest {
  public MdaDecisionTest(String testName) {
    super(testName);
  }

  /**
   * @test.method
   * @test.description
   * <ul>
   *   <li> Test MdaDecision factory methods.
   * </ul>
   * @test.interfaces
   * <ul>
   *   <li> MdaDecision 
   * </ul>
   * @test.parameters
   * @test.expectedValues
   *   <li> Success
   * @test.procedures
   * <ul>
   *   <li> Create source and target activity graphs
   *   <li> Create MdaDecisions in source and target activity graphs
   *   <li> Copy source MdaDecision to target MdaDecision
   * </ul>
   */

  public void testMdaDecision() {
    try {
      xde.startWriteAction("testMdaDecision");

      /*
       * Create package for MdaDecision
       */
      TypeExpression exp = new TypeExpression("mdatest.decision");

      MdaPackage pkg = model.createPackage(exp, MdaOption.CREATE_IF_MISSING);
      assertNotNull("Failed to create package", pkg);

      // CREATE_IF_MISSING lets a rerun reuse an existing graph of the same name in the package.
      MdaActivityGraph srcAG = pkg.createMdaActivityGraph("SourceAG", MdaOption.CREATE_IF_MISSING);
      assertNotNull("Failed to create source activity graph", srcAG);

      // createTop() is called through MdaStateMachine, so the activity graph is cast to that type
      // first.
      MdaCompositeState srcCS = ((MdaStateMachine)srcAG).createTop();
      assertNotNull("Failed to create source root composite state", srcCS);

      // The cast relies on the kind "Decision" producing an MdaDecision. These vertices use NONE,
      // unlike the graphs above.
      MdaDecision srcDecision = (MdaDecision)srcCS.createStateVertex("SourceDecision", "Decision", MdaOption.NONE);
      assertNotNull("Failed to create SourceDecision", srcDecision);

      MdaActivityGraph trgAG = pkg.createMdaActivityGraph("TargetAG", MdaOption.CREATE_IF_MISSING);
      assertNotNull("Failed to create target activity graph", trgAG);

      MdaCompositeState trgCS = ((MdaStateMachine)trgAG).createTop();
      assertNotNull("Failed to create target root composite state", trgCS);

      MdaDecision trgDecision = (MdaDecision)trgCS.createStateVertex("TargetDecision", "Decision", MdaOption.NONE);
      assertNotNull("Failed to create TargetDecision", trgDecision);

      // Success here means copy() returns without throwing. The target's contents are not examined
      // afterwards.
      trgDecision.copy(srcDecision, MdaOption.NONE);
    }
    catch (java.io.IOException e) {
      e.printStackTrace();
      fail(e.getMessage());
    }
    finally {
      try {
        xde.completeAction();
      }
      catch(java.io.IOException e) {
        e.printStackTrace();
      }
    }
  }
}
