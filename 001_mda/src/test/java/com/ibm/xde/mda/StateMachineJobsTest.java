package com.ibm.xde.mda;

import com.ibm.xde.mda.delegates.MdaAction;
import com.ibm.xde.mda.delegates.MdaActivityGraph;
import com.ibm.xde.mda.delegates.MdaCallEvent;
import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaCompositeState;
import com.ibm.xde.mda.delegates.MdaEvent;
import com.ibm.xde.mda.delegates.MdaModel;
import com.ibm.xde.mda.delegates.MdaOperation;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaStateMachine;
import com.ibm.xde.mda.delegates.MdaStateVertex;
import com.ibm.xde.mda.delegates.MdaTimeEvent;
import com.ibm.xde.mda.delegates.MdaTransition;
import com.ibm.xde.mda.util.MdaOption;

import java.io.File;
import java.io.FileWriter;

import junit.framework.TestCase;

/** The state machine and activity graph jobs of the delegates, on a model file. */
public class StateMachineJobsTest extends TestCase {

    private Transformer recipe;
    private MdaModel model;
    private MdaPackage demo;
    private MdaClass order, item;

    protected void setUp() throws Exception {
        recipe = new TransformerJobsTest.Recipe();
        File f = File.createTempFile("states", ".xml");
        f.deleteOnExit();
        FileWriter w = new FileWriter(f);
        w.write("<Model name=\"Shop\">\n  <Package name=\"demo\">\n"
                + "    <Class name=\"Order\">\n      <Operation name=\"pay\" id=\"pay\"/>\n      <Operation name=\"charge\"/>\n"
                + "      <StateMachine name=\"Life\">\n        <CompositeState>\n"
                + "          <ActionSequence name=\"greet\" role=\"entry\" ScriptString=\"hello()\" IsAsynchronous=\"true\" Target=\"log\"/>\n"
                + "          <ActionSequence name=\"work\" role=\"do\" ScriptString=\"work()\" Recurrence=\"*\"/>\n"
                + "          <ActionSequence name=\"bye\" role=\"exit\" ScriptString=\"bye()\"/>\n"
                + "          <InitialState name=\"start\" id=\"s0\"/>\n"
                + "          <CompositeState name=\"Open\" id=\"s1\"/>\n"
                + "          <FinalState name=\"done\" id=\"s2\"/>\n"
                + "          <Transition name=\"open\" from=\"@s0\" to=\"@s1\" GuardCondition=\"ok\" GuardLanguage=\"OCL\" ActionString=\"start()\">\n"
                + "            <CallEvent name=\"paid\" Operation=\"@pay\"/>\n          </Transition>\n"
                + "          <Transition name=\"close\" from=\"@s1\" to=\"@s2\">\n"
                + "            <TimeEvent name=\"later\" WhenString=\"after(5)\"/>\n          </Transition>\n"
                + "        </CompositeState>\n      </StateMachine>\n    </Class>\n"
                + "    <Class name=\"Item\"/>\n  </Package>\n  <Package name=\"copy\"/>\n</Model>\n");
        w.close();
        model = recipe.openModel("shop", f.getPath());
        demo = recipe.findPackage("demo", "shop");
        order = recipe.findClass("demo.Order", "shop");
        item = recipe.findClass("demo.Item", "shop");
    }

    protected void tearDown() throws Exception {
        model.close();
    }

    private MdaOperation pay() throws Exception {
        return order.getMdaOperations()[0];
    }

    public void testStateMachineIsCopiedVerticesThenTransitions() throws Exception {
        MdaStateMachine life = order.findStateMachine("Life", MdaOption.NONE);
        assertEquals(1, order.getMdaStateMachines().length);
        item.copyStateMachinesFrom(order, MdaOption.NONE);
        MdaStateMachine copy = item.findStateMachine("Life", MdaOption.NONE);
        assertFalse(copy.equals(life));
        MdaCompositeState top = copy.getTop();
        MdaStateVertex[] vertices = top.getMdaStateVertices();
        assertEquals(3, vertices.length);
        assertEquals("InitialState start", vertices[0].getElementKind() + " " + vertices[0].getName());
        assertEquals("CompositeState Open", vertices[1].getElementKind() + " " + vertices[1].getName());
        assertEquals("FinalState done", vertices[2].getElementKind() + " " + vertices[2].getName());

        MdaTransition open = top.findTransition("open", MdaOption.NONE);
        assertTrue(open.getFrom().equals(vertices[0]));
        assertTrue(open.getTo().equals(vertices[1]));
        assertEquals("ok", open.getGuardCondition());
        assertEquals("OCL", open.getGuardLanguage());
        assertEquals("start()", open.getActionString());
        MdaEvent[] triggers = open.getTriggers();
        assertEquals(1, triggers.length);
        assertEquals("paid", triggers[0].getName());
        assertEquals("pay", ((MdaCallEvent) triggers[0]).getOperation().getName());
        assertEquals("after(5)", ((MdaTimeEvent) top.findTransition("close", MdaOption.NONE).getTriggers()[0]).getWhenString());

        MdaAction greet = top.getEntryActions()[0];
        assertEquals("greet hello() log", greet.getName() + " " + greet.getScript() + " " + greet.getTarget());
        assertTrue(greet.isAsynchronous());
        assertEquals("*", top.getDoActions()[0].getRecurrence());
        assertEquals("bye()", top.getExitActions()[0].getScript());
        assertEquals(1, top.getEntryActions().length + top.getDoActions().length - top.getExitActions().length);

        assertEquals(1, vertices[0].getOutgoingTransitions().length);
        assertEquals(0, vertices[0].getIncomingTransitions().length);
        assertEquals(2, vertices[1].getAdjacentTransitions().length);
        assertEquals("close", vertices[1].getOutgoingTransitions()[0].getName());
    }

    public void testStateMachinesOnPackagesAndOperations() throws Exception {
        MdaPackage copy = recipe.findPackage("copy", "shop");
        MdaStateMachine flow = demo.findStateMachine("Flow", MdaOption.CREATE_IF_MISSING);
        assertNull(flow.getTop());
        MdaCompositeState top = flow.createTop();
        assertTrue(top.equals(flow.createTop()));
        top.createStateVertex("a", "InitialState", MdaOption.NONE);
        MdaActivityGraph steps = demo.createMdaActivityGraph("Steps", MdaOption.NONE);
        assertEquals(2, demo.getMdaStateMachines(MdaOption.NONE).length);
        assertEquals(1, demo.getMdaActivityGraphs(MdaOption.NONE).length);
        assertTrue(steps.equals(demo.findMdaActivityGraph("Steps", MdaOption.NONE)));

        copy.copyMdaActivityGraphsFrom(demo, MdaOption.NONE);
        copy.copyStateMachinesFrom(demo, MdaOption.NONE);
        assertEquals(2, copy.getMdaStateMachines(MdaOption.NONE).length);
        assertEquals("a", copy.findStateMachine("Flow", MdaOption.NONE).getTop().getMdaStateVertices()[0].getName());

        MdaOperation pay = pay();
        MdaActivityGraph payFlow = pay.createMdaActivityGraph("PayFlow", MdaOption.NONE);
        payFlow.createTop().createStateVertex("check", "Decision", MdaOption.NONE);
        pay.createStateMachine("PayLife", MdaOption.NONE);
        assertEquals(2, pay.getMdaStateMachines().length);
        assertEquals(1, pay.getMdaActivityGraphs(MdaOption.NONE).length);
        MdaOperation charge = order.getMdaOperations()[1];
        charge.copyMdaActivityGraphsFrom(pay, MdaOption.NONE);
        assertEquals("Decision", charge.findMdaActivityGraph("PayFlow", MdaOption.NONE).getTop().getMdaStateVertices()[0].getElementKind());
        assertNull(charge.findStateMachine("PayLife", MdaOption.NONE));
        charge.copyStateMachinesFrom(pay, MdaOption.NONE);
        assertNotNull(charge.findStateMachine("PayLife", MdaOption.NONE));
    }
}
