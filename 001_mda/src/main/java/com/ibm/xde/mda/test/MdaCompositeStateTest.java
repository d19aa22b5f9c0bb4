/*
 * Exercises the root composite state of a state machine, all inside one write action on the
 * inherited `xde` and `model` fixtures. It builds a top state and fills it with one vertex of each
 * kind, chosen by kind name. It also nests a composite state that holds its own final state and
 * transition. It then checks lookup by name with and without RECURSE, the initial-state accessor,
 * and transition creation, lookup and endpoints. Finally it copies the whole tree into a second
 * machine's top state and checks the copied vertices and transitions by name. The finally block
 * closes the write action even when an assertion or IOException ends the test early.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaCompositeState;
import com.ibm.xde.mda.delegates.MdaInitialState;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaStateMachine;
import com.ibm.xde.mda.delegates.MdaStateVertex;
import com.ibm.xde.mda.delegates.MdaTransition;
import com.ibm.xde.mda.util.MdaOption;

public class MdaCompositeStateTest extends MdaTest {
  public MdaCompositeStateTest( String testName ){
    super(testName);
  }

  /**
   * @test.method
   * @test.description
   * <ul>
   *   <li> Test all of the MdaCompositeState methods.
   * </ul>
   * @test.interfaces
   * <ul>
   *   <li> MdaCompositeState 
   * </ul>
   * @test.parameters
   * @test.expectedValues
   *   <li> Success
   * @test.procedures
   * <ul>
   *   <li> Create a root composite state
   * </ul>
   */

  public void testMdaCompositeState() {
    try {
      // The write action must be open before the first create call, because every model change
      // below happens inside it; completeAction in the finally block is its only closing call.
      xde.startWriteAction("testMdaCompositeState");

      // The cast means the test relies on the fixture's `model` being a package.
      MdaStateMachine SM = ((MdaPackage)model).createStateMachine("StateMachine", MdaOption.NONE);
      assertNotNull("Failed to create state machine via createStateMachine()", SM);

      // createTop yields the root composite state; every vertex and transition below is created
      // under it or under its nested composite states.
      MdaCompositeState CS = SM.createTop();
      assertNotNull("Failed to create composite state via createTop()", CS);

      // The second argument names the vertex kind; the result is typed only as MdaStateVertex, so
      // a specific type needs a cast as on the next vertex.
      MdaStateVertex activity = CS.createStateVertex("Activity1",
                                                     "Activity",
                                                     MdaOption.CREATE_IF_MISSING);
      assertNotNull("Failed to create activity via createStateVertex()", activity);

      // If the kind string did not produce a composite state, this cast would throw
      // ClassCastException rather than reach the assertion.
      MdaCompositeState subCS = (MdaCompositeState)CS.createStateVertex("SubComposite",
                                                                        "CompositeState",
                                                                        MdaOption.CREATE_IF_MISSING);
      assertNotNull("Failed to create sub-composite state via createStateVertex()", subCS);

      MdaStateVertex ds = CS.createStateVertex("Decision1",
                                               "Decision",
                                               MdaOption.CREATE_IF_MISSING);
      assertNotNull("Failed to create decision element via createStateVertex()", ds);

      MdaStateVertex fs = CS.createStateVertex("FinalState1",
                                               "FinalState",
                                               MdaOption.CREATE_IF_MISSING);
      assertNotNull("Failed to create final state via createStateVertex()", fs);

      // This is the vertex that getInitialState() is later expected to return, and the source of
      // both transitions owned by CS.
      MdaStateVertex is = CS.createStateVertex("InitialState1",
                                               "InitialState",
                                               MdaOption.CREATE_IF_MISSING);
      assertNotNull("Failed to create initial state via createStateVertex()", is);

      MdaStateVertex ofs = CS.createStateVertex("ObjectFlowState1",
                                                "ObjectFlowState",
                                                MdaOption.CREATE_IF_MISSING);
      assertNotNull("Failed to create Object Flow state via createStateVertex()", ofs);

      MdaStateVertex proxy = CS.createStateVertex("ProxyState1",
                                                  "ProxyState",
                                                  MdaOption.CREATE_IF_MISSING);
      assertNotNull("Failed to create proxy state via createStateVertex()", proxy);

      MdaStateVertex ps = CS.createStateVertex("PseudoState1",
                                               "PseudoState",
                                               MdaOption.CREATE_IF_MISSING);
      assertNotNull("Failed to create pseudo state via createStateVertex()", ps);

      MdaStateVertex stub = CS.createStateVertex("StubState1",
                                                 "StubState",
                                                 MdaOption.CREATE_IF_MISSING);
      assertNotNull("Failed to create stub state via createStateVertex()", stub);

      MdaStateVertex sas = CS.createStateVertex("SubactivityState1",
                                                "SubactivityState",
                                                MdaOption.CREATE_IF_MISSING);
      assertNotNull("Failed to create subactivity state via createStateVertex()", sas);

      MdaStateVertex sms = CS.createStateVertex("SubmachineState1",
                                                "SubmachineState",
                                                MdaOption.CREATE_IF_MISSING);
      assertNotNull("Failed to create submachine state via createStateVertex()", sms);

      MdaStateVertex ss = CS.createStateVertex("SynchState1",
                                               "SynchState",
                                               MdaOption.CREATE_IF_MISSING);
      assertNotNull("Failed to create synch state via createStateVertex()", ss);

      // Name and kind string are both "Synchronization", so the copied-name check later matches it
      // by that shared string.
      MdaStateVertex s = CS.createStateVertex("Synchronization",
                                              "Synchronization",
                                              MdaOption.CREATE_IF_MISSING);
      assertNotNull("Failed to create synchronization via createStateVertex()", s);

      // Created on subCS, not CS, so SubSubComposite sits two levels below the root; from CS it
      // can only be found with RECURSE.
      MdaCompositeState sub2CS = (MdaCompositeState)subCS.createStateVertex("SubSubComposite",
                                                                            "CompositeState",
                                                                            MdaOption.CREATE_IF_MISSING);
      assertNotNull("Failed to create SubSubComposite state via createStateVertex()", sub2CS);

      // Sub2FinalState also belongs to subCS and is the target of the nested transition created
      // later.
      MdaStateVertex sub2FS = subCS.createStateVertex("Sub2FinalState", "FinalState", MdaOption.CREATE_IF_MISSING);
      assertNotNull("Failed to create Sub2FinalState via createStateVertex()", sub2FS);

      // With NONE the lookup is asked only for a vertex that is a direct child of CS, which
      // FinalState1 is.
      MdaStateVertex theFS = CS.findStateVertex("FinalState1", "FinalState", MdaOption.NONE);
      assertNotNull("Failed to find state vertex via findStateVertex()", theFS);
      assertTrue("findStateVertex() mismatch", ((MdaNamedModelElement)theFS).equals(fs));

      // SubSubComposite is not a direct child of CS, so this lookup passes RECURSE; the result
      // must be the same element as sub2CS.
      MdaStateVertex theNestedState = CS.findStateVertex("SubSubComposite", "CompositeState", MdaOption.RECURSE);
      assertNotNull("Failed to find nested state vertex via findStateVertex()", theNestedState);
      assertTrue("findStateVertex() mismatch", ((MdaNamedModelElement)theNestedState).equals(sub2CS));

      MdaInitialState theIS = CS.getInitialState();
      assertNotNull("getInitialState() failed", theIS);
      assertTrue("getInitialState() mismatch", ((MdaNamedModelElement)theIS).equals(is));

      // The test creates exactly two transitions owned by CS, both from the initial state, and the
      // copy check at the end expects exactly these two names.
      MdaTransition i2fTransition = CS.createTransition("InitialToFinal", is, fs, MdaOption.NONE);
      assertNotNull("Failed to create transition InitialToFinal", i2fTransition);

      MdaTransition i2pTransition = CS.createTransition("InitialToPseudo", is, ps, MdaOption.NONE);
      assertNotNull("Failed to create transition InitialToPseudo", i2pTransition);

      MdaTransition theTransition = CS.findTransition("InitialToFinal", MdaOption.NONE);
      assertNotNull("findTransition() failed", theTransition);

      // The name is read back through the MdaNamedModelElement view, because MdaTransition is used
      // here only for its endpoints.
      String transitionName = ((MdaNamedModelElement)theTransition).getName();
      assertTrue("findTransition() name mismatch", transitionName.equals("InitialToFinal"));

      MdaStateVertex srcState = theTransition.getFrom();
      assertNotNull("MdaTransition#getFrom() failed", srcState);
      assertTrue("findTransition() source state mismatch", ((MdaNamedModelElement)srcState).equals(is));

      MdaStateVertex trgState = theTransition.getTo();
      assertNotNull("MdaTransition#getTo() failed", trgState);
      assertTrue("findTransition() target state mismatch", ((MdaNamedModelElement)trgState).equals(fs));

      // This transition is owned by subCS and links sub2CS to sub2FS; CS must therefore search
      // with RECURSE to find it.
      MdaTransition sub2Transition = subCS.createTransition("Sub2Transition", sub2CS, sub2FS, MdaOption.NONE);
      assertNotNull("Failed to create Sub2Transition", sub2Transition);

      MdaTransition theNestedTransition = CS.findTransition("Sub2Transition", MdaOption.RECURSE);
      assertNotNull("findTransition() failed for nested transition", theNestedTransition);

      transitionName = ((MdaNamedModelElement)theNestedTransition).getName();
      assertTrue("findTransition() nested transition name mismatch", transitionName.equals("Sub2Transition"));

      srcState = theNestedTransition.getFrom();
      assertNotNull("MdaTransition#getFrom() failed for nested transition", srcState);
      assertTrue("findTransition() source state mismatch for nested transition",
                 ((MdaNamedModelElement)srcState).equals(sub2CS));

      trgState = theNestedTransition.getTo();
      assertNotNull("MdaTransition#getTo() failed for nested transition", trgState);
      assertTrue("findTransition() target state mismatch for nested transition",
                 ((MdaNamedModelElement)trgState).equals(sub2FS));

      // A separate machine serves as the copy target, so the source tree under CS stays as built.
      MdaStateMachine trgSM = ((MdaPackage)model).createStateMachine("TargetStateMachine", MdaOption.NONE);
      assertNotNull("Failed to create target state machine via createStateMachine()", trgSM);

      MdaCompositeState trgCS = trgSM.createTop();
      assertNotNull("Failed to create target composite state via createTop()", trgCS);

      // copy is called with RECURSE, which passes a recursive option into the copy of the whole
      // source state.
      trgCS.copy(CS, MdaOption.RECURSE);

      MdaStateVertex[] vertices = trgCS.getMdaStateVertices();
      // 13 is the number of vertices created directly under CS: Activity1, SubComposite,
      // Decision1, FinalState1, InitialState1, ObjectFlowState1, ProxyState1, PseudoState1,
      // StubState1, SubactivityState1, SubmachineState1, SynchState1 and Synchronization.
      // SubSubComposite and Sub2FinalState live under subCS and are not counted.
      assertEquals("copy() state vertices length mismatch", 13, vertices.length);

      // Copies are distinct elements, so each is matched by name against the source set; this
      // checks membership only, so two copies with the same name would still pass.
      for (int vIx = 0; vIx < vertices.length; vIx++) {
        String vertexName = ((MdaNamedModelElement)vertices[vIx]).getName();
        assertTrue("copy() state vertex mismatch",
                   (vertexName.equals(((MdaNamedModelElement)activity).getName()) ||
                    vertexName.equals(((MdaNamedModelElement)subCS).getName()) ||
                    vertexName.equals(((MdaNamedModelElement)ds).getName()) ||
                    vertexName.equals(((MdaNamedModelElement)fs).getName()) ||
                    vertexName.equals(((MdaNamedModelElement)is).getName()) ||
                    vertexName.equals(((MdaNamedModelElement)ofs).getName()) ||
                    vertexName.equals(((MdaNamedModelElement)proxy).getName()) ||
                    vertexName.equals(((MdaNamedModelElement)ps).getName()) ||
                    vertexName.equals(((MdaNamedModelElement)stub).getName()) ||
                    vertexName.equals(((MdaNamedModelElement)sas).getName()) ||
                    vertexName.equals(((MdaNamedModelElement)sms).getName()) ||
                    vertexName.equals(((MdaNamedModelElement)ss).getName()) ||
                    vertexName.equals(((MdaNamedModelElement)s).getName())));
      }

      // Only the two transitions owned directly by the root are expected; Sub2Transition, owned by
      // subCS, is not counted in this array.
      MdaTransition[] transitions = trgCS.getMdaNestedTransitions();
      assertEquals("copy() transitions length mismatch", 2, transitions.length);

      for (int tIx = 0; tIx < transitions.length; tIx++) {
        String tName = ((MdaNamedModelElement)transitions[tIx]).getName();
        assertTrue("copy() transition mismatch",
                   (tName.equals(((MdaNamedModelElement)i2fTransition).getName()) ||
                    tName.equals(((MdaNamedModelElement)i2pTransition).getName())));
      }
    }
    catch (java.io.IOException e) {
      // On an IOException the trace is printed and the test is failed with its message; the
      // finally block still runs afterwards.
      e.printStackTrace();
      fail(e.getMessage());
    }
    finally {
      // completeAction sits in its own try, so a failure while closing the action is only printed
      // and does not replace an earlier failure.
      try {
        xde.completeAction();
      }
      catch(java.io.IOException e) {
        e.printStackTrace();
      }
    }
  }

}
