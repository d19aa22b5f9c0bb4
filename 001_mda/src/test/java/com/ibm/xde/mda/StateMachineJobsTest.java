/*
 * Tests the state machine and activity graph jobs of the delegates: copying machines, creating and
 * finding vertices, transitions, events, actions, pseudo state kinds and partitions. setUp writes
 * a "Shop" model in which class Order owns operations pay and charge and a machine Life whose top
 * state holds entry, do and exit actions, vertices start, Open (with a nested final state) and
 * done, and transitions open and close with a call event and a time event. Tests work mostly
 * through the demo package, the Order and Item classes, and a Flow machine created on demand by
 * newTop. Each find is checked with the options NONE, CREATE_IF_MISSING, DUPLICATE and RECURSE.
 */
package com.ibm.xde.mda;

import com.ibm.xde.mda.delegates.MdaAction;
import com.ibm.xde.mda.delegates.MdaChangeEvent;
import com.ibm.xde.mda.delegates.MdaObjectFlowState;
import com.ibm.xde.mda.delegates.MdaPartition;
import com.ibm.xde.mda.delegates.MdaProxyState;
import com.ibm.xde.mda.delegates.MdaPseudoState;
import com.ibm.xde.mda.delegates.MdaSignal;
import com.ibm.xde.mda.delegates.MdaSignalEvent;
import com.ibm.xde.mda.delegates.MdaState;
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

import java.io.IOException;
import java.util.BitSet;

import junit.framework.TestCase;

/** The state machine and activity graph jobs of the delegates, on a model file. */
public class StateMachineJobsTest extends TestCase {

    private Transformer recipe;
    private MdaModel model;
    /**
     * Looked up once in setUp after the model opens, so each test starts with fresh delegates from
     * its own model.
     */
    private MdaPackage demo;
    private MdaClass order, item;

    protected void setUp() throws Exception {
        recipe = new TransformerJobsTest.Recipe();
        // The "@s0", "@s1" and "@pay" references tie transitions to vertices and the call event to
        // operation pay by their id attributes.
        String file = TransformerJobsTest.modelFile("<Model name=\"Shop\">\n  <Package name=\"demo\">\n"
                + "    <Class name=\"Order\">\n      <Operation name=\"pay\" id=\"pay\"/>\n      <Operation name=\"charge\"/>\n"
                + "      <StateMachine name=\"Life\">\n        <CompositeState>\n"
                + "          <ActionSequence name=\"greet\" role=\"entry\" ScriptString=\"hello()\" IsAsynchronous=\"true\" Target=\"log\"/>\n"
                + "          <ActionSequence name=\"work\" role=\"do\" ScriptString=\"work()\" Recurrence=\"*\"/>\n"
                + "          <ActionSequence name=\"bye\" role=\"exit\" ScriptString=\"bye()\"/>\n"
                + "          <InitialState name=\"start\" id=\"s0\"/>\n"
                + "          <CompositeState name=\"Open\" id=\"s1\"><ActionSequence name=\"lock\" role=\"entry\"/><FinalState name=\"paid\"/></CompositeState>\n"
                + "          <FinalState name=\"done\" id=\"s2\"/>\n"
                + "          <Transition name=\"open\" from=\"@s0\" to=\"@s1\" GuardCondition=\"ok\" GuardLanguage=\"OCL\" ActionString=\"start()\">\n"
                + "            <CallEvent name=\"paid\" Operation=\"@pay\"/>\n          </Transition>\n"
                + "          <Transition name=\"close\" from=\"@s1\" to=\"@s2\">\n"
                + "            <TimeEvent name=\"later\" WhenString=\"after(5)\"/>\n          </Transition>\n"
                + "        </CompositeState>\n      </StateMachine>\n    </Class>\n"
                + "    <Class name=\"Item\"/>\n    <Signal name=\"Ping\"/>\n    <Signal name=\"Pong\"/>\n  </Package>\n  <Package name=\"copy\"/>\n</Model>\n");
        // Opened under the name "shop", which the following lookups must use.
        model = recipe.openModel("shop", file);
        demo = recipe.findPackage("demo", "shop");
        order = recipe.findClass("demo.Order", "shop");
        item = recipe.findClass("demo.Item", "shop");
    }

    protected void tearDown() throws Exception {
        model.close();
    }

    private MdaOperation pay() throws Exception {
        // Depends on operations coming back in file order, pay first; charge is taken from index 1
        // later on.
        return order.getMdaOperations()[0];
    }

    public void testStateMachineIsCopiedVerticesThenTransitions() throws Exception {
        MdaStateMachine life = order.findStateMachine("Life", MdaOption.NONE);
        assertEquals(1, order.getMdaStateMachines().length);
        // Copying Order's machines into Item makes a new machine, not the same object.
        item.copyStateMachinesFrom(order, MdaOption.NONE);
        MdaStateMachine copy = item.findStateMachine("Life", MdaOption.NONE);
        assertFalse(copy.equals(life));
        MdaCompositeState top = copy.getTop();
        MdaStateVertex[] vertices = top.getMdaStateVertices();
        // Vertices come back in file order: start, Open, done.
        assertEquals(3, vertices.length);
        assertEquals("InitialState start", vertices[0].getElementKind() + " " + vertices[0].getName());
        assertEquals("CompositeState Open", vertices[1].getElementKind() + " " + vertices[1].getName());
        assertEquals("FinalState done", vertices[2].getElementKind() + " " + vertices[2].getName());

        MdaTransition open = top.findTransition("open", MdaOption.NONE);
        // The copied transitions connect the copied vertices, not the source's, and keep their
        // guard, language, action and triggers.
        assertTrue(open.getFrom().equals(vertices[0]));
        assertTrue(open.getTo().equals(vertices[1]));
        assertEquals("ok", open.getGuardCondition());
        assertEquals("OCL", open.getGuardLanguage());
        assertEquals("start()", open.getActionString());
        MdaEvent[] triggers = open.getTriggers();
        assertEquals(1, triggers.length);
        assertEquals("paid", triggers[0].getName());
        // The copied call event still refers to operation pay on Order.
        assertEquals("pay", ((MdaCallEvent) triggers[0]).getOperation().getName());
        assertEquals("after(5)", ((MdaTimeEvent) top.findTransition("close", MdaOption.NONE).getTriggers()[0]).getWhenString());
        assertEquals("the source keeps its trigger", 1, life.getTop().findTransition("open", MdaOption.NONE).getTriggers().length);

        // State actions are copied by role: one entry, one do and one exit action, each keeping
        // script, target, asynchrony and recurrence.
        MdaAction greet = top.getEntryActions()[0];
        assertEquals("greet hello() log", greet.getName() + " " + greet.getScript() + " " + greet.getTarget());
        assertTrue(greet.isAsynchronous());
        assertEquals("*", top.getDoActions()[0].getRecurrence());
        assertEquals("bye()", top.getExitActions()[0].getScript());
        assertEquals(1, top.getEntryActions().length);
        assertEquals(1, top.getDoActions().length);
        assertEquals(1, top.getExitActions().length);

        // In the copy, start has only the outgoing "open"; Open has two adjacent transitions,
        // "open" coming in and "close" going out.
        assertEquals(1, vertices[0].getOutgoingTransitions().length);
        assertEquals(0, vertices[0].getIncomingTransitions().length);
        assertEquals(2, vertices[1].getAdjacentTransitions().length);
        assertEquals("close", vertices[1].getOutgoingTransitions()[0].getName());
        MdaCompositeState open2 = (MdaCompositeState) vertices[1];
        assertEquals("a nested state is copied as a composite", "paid", open2.getMdaStateVertices()[0].getName());
        assertEquals("lock", open2.getEntryActions()[0].getName());

        // a copy with DUPLICATE joins its transitions to the vertices it copied
        item.copyStateMachinesFrom(order, MdaOption.DUPLICATE);
        // The DUPLICATE copy is the second machine on Item, at index 1, and also holds all three
        // vertices.
        assertEquals(3, item.getMdaStateMachines()[1].getTop().getMdaStateVertices().length);
    }

    public void testStateMachinesOnPackagesAndOperations() throws Exception {
        MdaPackage copy = recipe.findPackage("copy", "shop");
        MdaStateMachine flow = demo.findStateMachine("Flow", MdaOption.CREATE_IF_MISSING);
        // A machine made through a find with CREATE_IF_MISSING has no top state until createTop is
        // called, and a second createTop returns the same top.
        assertNull(flow.getTop());
        MdaCompositeState top = flow.createTop();
        assertTrue(top.equals(flow.createTop()));
        top.createStateVertex("a", "InitialState", MdaOption.NONE);
        MdaActivityGraph steps = demo.createMdaActivityGraph("Steps", MdaOption.NONE);
        // Activity graphs are counted among the package's state machines: Flow and Steps give 2
        // machines, of which only Steps is a graph.
        assertEquals(2, demo.getMdaStateMachines(MdaOption.NONE).length);
        assertEquals(1, demo.getMdaActivityGraphs(MdaOption.NONE).length);
        assertTrue(steps.equals(demo.findMdaActivityGraph("Steps", MdaOption.NONE)));

        copy.copyMdaActivityGraphsFrom(demo, MdaOption.NONE);
        copy.copyStateMachinesFrom(demo, MdaOption.NONE);
        // The copy package ends up with the same two, Flow and Steps, and Flow's top keeps its
        // vertex "a".
        assertEquals(2, copy.getMdaStateMachines(MdaOption.NONE).length);
        assertEquals("a", copy.findStateMachine("Flow", MdaOption.NONE).getTop().getMdaStateVertices()[0].getName());

        MdaOperation pay = pay();
        MdaActivityGraph payFlow = pay.createMdaActivityGraph("PayFlow", MdaOption.NONE);
        payFlow.createTop().createStateVertex("check", "Decision", MdaOption.NONE);
        MdaStateMachine payLife = pay.createStateMachine("PayLife", MdaOption.NONE);
        // DUPLICATE adds a second PayLife instead of returning the first, on operations as on
        // classes.
        assertFalse(payLife.equals(pay.findStateMachine("PayLife", MdaOption.DUPLICATE)));
        MdaStateMachine life = order.findStateMachine("Life", MdaOption.NONE);
        assertFalse(life.equals(order.findStateMachine("Life", MdaOption.DUPLICATE)));
        // pay counts PayFlow, PayLife and the duplicate PayLife as 3 machines, one of them a
        // graph.
        assertEquals(3, pay.getMdaStateMachines().length);
        assertEquals(1, pay.getMdaActivityGraphs(MdaOption.NONE).length);
        MdaOperation charge = order.getMdaOperations()[1];
        // Copying only activity graphs brings PayFlow with its Decision vertex but not PayLife,
        // which arrives only with copyStateMachinesFrom.
        charge.copyMdaActivityGraphsFrom(pay, MdaOption.NONE);
        assertEquals("Decision", charge.findMdaActivityGraph("PayFlow", MdaOption.NONE).getTop().getMdaStateVertices()[0].getElementKind());
        assertNull(charge.findStateMachine("PayLife", MdaOption.NONE));
        charge.copyStateMachinesFrom(pay, MdaOption.NONE);
        assertNotNull(charge.findStateMachine("PayLife", MdaOption.NONE));

        // a machine missing everywhere is made in the package searched, not in a nested one
        demo.findNestedPackage("inner", MdaOption.CREATE_IF_MISSING);
        // The option is cloned before or-ing, so the shared RECURSE set is not altered for other
        // callers.
        BitSet recurseCreate = (BitSet) MdaOption.RECURSE.clone();
        recurseCreate.or(MdaOption.CREATE_IF_MISSING);
        demo.findStateMachine("Late", recurseCreate);
        demo.findMdaActivityGraph("LateSteps", recurseCreate);
        // Late and LateSteps raise demo's totals from 2 to 4 machines and from 1 to 2 graphs.
        assertEquals(4, demo.getMdaStateMachines(MdaOption.NONE).length);
        assertEquals(2, demo.getMdaActivityGraphs(MdaOption.NONE).length);
    }

    private MdaCompositeState newTop() throws Exception {
        // Every call in a test gives the same top of Flow, because the find returns the existing
        // machine and createTop returns its existing top.
        return demo.findStateMachine("Flow", MdaOption.CREATE_IF_MISSING).createTop();
    }

    public void testVertexKindsAreCreatedAndNamedByTheirTable() throws Exception {
        MdaCompositeState top = newTop();
        // Thirteen kinds; each creates a vertex whose class is "Mda" plus the kind and whose
        // element kind reads back unchanged.
        String[] kinds = {"Activity", "CompositeState", "Decision", "FinalState", "InitialState", "ObjectFlowState", "ProxyState",
                "PseudoState", "StubState", "SubactivityState", "SubmachineState", "SynchState", "Synchronization"};
        for (int i = 0; i < kinds.length; i++) {
            MdaStateVertex v = top.createStateVertex("v" + i, kinds[i], MdaOption.NONE);
            assertEquals(kinds[i], v.getElementKind());
            assertEquals("Mda" + kinds[i], v.getClass().getSimpleName());
            assertTrue(v.equals(top.findStateVertex("v" + i, kinds[i], MdaOption.NONE)));
        }
        assertEquals(kinds.length, top.getMdaStateVertices().length);
        // The initial state is the vertex made with kind InitialState, at index 4, so its name is
        // "v4".
        assertEquals("v4", top.getInitialState().getName());
        try {
            // "State" is not among the creatable kinds, so creation fails with an IOException.
            top.createStateVertex("s", "State", MdaOption.NONE);
            fail();
        } catch (IOException expected) {
        }
        // A find must match both name and kind; v0 is an Activity, so searching for it as a
        // Decision returns null.
        assertNull(top.findStateVertex("v0", "Decision", MdaOption.NONE));
    }

    public void testVerticesAndTransitionsAreFoundInNestedStatesAndCreatedOnDemand() throws Exception {
        MdaCompositeState top = newTop();
        MdaCompositeState outer = (MdaCompositeState) top.createStateVertex("outer", "CompositeState", MdaOption.NONE);
        MdaStateVertex a = outer.createStateVertex("a", "SynchState", MdaOption.NONE);
        MdaStateVertex b = outer.createStateVertex("b", "FinalState", MdaOption.NONE);
        MdaTransition ab = outer.createTransition("ab", a, b, MdaOption.NONE);
        // Without RECURSE, a find looks only at the top's direct contents; RECURSE also searches
        // nested composite states.
        assertNull(top.findStateVertex("a", "SynchState", MdaOption.NONE));
        assertTrue(a.equals(top.findStateVertex("a", "SynchState", MdaOption.RECURSE)));
        assertNull(top.findTransition("ab", MdaOption.NONE));
        assertTrue(ab.equals(top.findTransition("ab", MdaOption.RECURSE)));

        // With NONE, creating "ab" again returns the existing transition and rewires it, so it now
        // runs from b to a.
        assertTrue(ab.equals(outer.createTransition("ab", b, a, MdaOption.NONE)));
        assertTrue(ab.getFrom().equals(b));
        assertEquals(1, outer.getMdaNestedTransitions().length);
        // DUPLICATE adds a second "ab" from a to b, so a is touched by both transitions.
        outer.createTransition("ab", a, b, MdaOption.DUPLICATE);
        assertEquals(2, outer.getMdaNestedTransitions().length);
        assertEquals(2, a.getAdjacentTransitions().length);

        // The transition made through CREATE_IF_MISSING belongs to top; the "ab" transitions stay
        // in outer, so top counts only 1.
        MdaTransition loose = top.findTransition("loose", MdaOption.CREATE_IF_MISSING);
        assertEquals("loose", loose.getName());
        assertEquals(1, top.getMdaNestedTransitions().length);
        MdaStateVertex c = top.findStateVertex("c", "Decision", MdaOption.CREATE_IF_MISSING);
        assertTrue(c.equals(top.findStateVertex("c", "Decision", MdaOption.NONE)));
        // DUPLICATE adds a second "c", giving top three vertices: outer and two named c.
        top.findStateVertex("c", "Decision", MdaOption.DUPLICATE);
        assertEquals(3, top.getMdaStateVertices().length);
    }

    public void testTriggersAreReplacedAndEventsKeepTheirKind() throws Exception {
        MdaCompositeState top = order.findStateMachine("Life", MdaOption.NONE).getTop();
        MdaTransition open = top.findTransition("open", MdaOption.NONE);
        MdaEvent paid = open.getTriggers()[0];
        assertEquals("CallEvent", paid.getElementKind());
        // A call event's simple name is its operation's name "pay", while getName returns the
        // event's own name "paid".
        assertEquals("pay", ((MdaCallEvent) paid).getSimpleName());

        String[] kinds = {"CallEvent", "ChangeEvent", "SignalEvent", "TimeEvent"};
        for (int i = 0; i < kinds.length; i++) {
            // Each new event replaces the transition's single trigger, so the count stays 1 and
            // the trigger is always the latest one.
            MdaEvent e = open.createEventTrigger("e" + i, kinds[i], MdaOption.NONE);
            assertEquals(kinds[i], e.getElementKind());
            assertEquals(1, open.getTriggers().length);
            assertEquals("e" + i, open.getTriggers()[0].getName());
        }
        try {
            // "Event" is not among the accepted event kinds and is rejected with an IOException.
            open.createEventTrigger("x", "Event", MdaOption.NONE);
            fail();
        } catch (IOException expected) {
        }

        MdaTransition close = top.findTransition("close", MdaOption.NONE);
        MdaChangeEvent changed = (MdaChangeEvent) open.createEventTrigger("changed", "ChangeEvent", MdaOption.NONE);
        changed.setChangeString("total > 0");
        // setTrigger returns the trigger it replaced; here an event created on "open" is then set
        // on "close" and keeps its change string.
        MdaEvent old = close.setTrigger(changed);
        assertEquals("later", old.getName());
        assertEquals("total > 0", ((MdaChangeEvent) close.getTriggers()[0]).getChangeString());
        // clearTrigger returns the removed event, and returns null when there is no trigger left.
        assertEquals("changed", close.clearTrigger().getName());
        assertEquals(0, close.getTriggers().length);
        assertNull(close.clearTrigger());

        MdaSignal ping = demo.findSignal("Ping", MdaOption.NONE), pong = demo.findSignal("Pong", MdaOption.NONE);
        MdaSignalEvent sent = (MdaSignalEvent) open.createEventTrigger("sent", "SignalEvent", MdaOption.NONE);
        // Signals are kept in the order appended, so Pong is at index 1 until Ping is removed.
        sent.appendSignal(ping);
        sent.appendSignal(pong);
        assertEquals("Pong", sent.getMdaSignals()[1].getName());
        sent.removeSignal(ping);
        assertFalse(sent.hasSignal(ping));
        assertTrue(sent.hasSignal(pong));
        MdaSignalEvent other = (MdaSignalEvent) close.createEventTrigger("other", "SignalEvent", MdaOption.NONE);
        // Copying a signal event carries its remaining signal list, here only Pong.
        other.copy(sent, MdaOption.NONE);
        assertEquals(1, other.getMdaSignals().length);
        assertTrue(other.hasSignal(pong));
    }

    public void testStateActionsAreFoundByNameOrScriptAndCreated() throws Exception {
        MdaCompositeState top = order.findStateMachine("Life", MdaOption.NONE).getTop();
        // Actions are searched by name or by script within one role: "greet" is an entry action,
        // so the exit and do lookups for it return null.
        assertEquals("greet", top.findEntryActionName("greet", MdaOption.NONE).getName());
        assertEquals("work", top.findDoActionScript("work()", MdaOption.NONE).getName());
        assertEquals("bye", top.findExitActionScript("bye()", MdaOption.NONE).getName());
        assertNull(top.findExitActionName("greet", MdaOption.NONE));
        assertNull(top.findDoActionName("greet", MdaOption.NONE));

        top.findEntryActionName("more", MdaOption.CREATE_IF_MISSING);
        assertEquals(2, top.getEntryActions().length);
        // Creating a do action named "work" with NONE returns the existing one, leaving one do
        // action.
        assertTrue(top.createDoActionName("work", MdaOption.NONE).getName().equals("work"));
        assertEquals(1, top.getDoActions().length);
        // A do action created from a script through CREATE_IF_MISSING gets that script, giving two
        // do actions.
        MdaAction rest = top.findDoActionScript("rest()", MdaOption.CREATE_IF_MISSING);
        assertEquals("rest()", rest.getScript());
        assertEquals(2, top.getDoActions().length);
        top.findExitActionScript("close()", MdaOption.CREATE_IF_MISSING);
        // DUPLICATE adds a third entry action even though greet already has the script "hello()";
        // new actions go after existing ones, so "more" is second.
        top.findEntryActionScript("hello()", MdaOption.DUPLICATE);
        assertEquals(3, top.getEntryActions().length);
        assertEquals("close()", top.getExitActions()[1].getScript());
        assertEquals("more", top.getEntryActions()[1].getName());
    }

    public void testPseudoStateKindsMapBothWays() throws Exception {
        MdaPseudoState p = (MdaPseudoState) newTop().createStateVertex("p", "PseudoState", MdaOption.NONE);
        // A new PseudoState reads as Junction until its kind is set.
        assertEquals("Junction", p.getKind());
        String[] kinds = {"Choice", "DeepHistory", "ShallowHistory", "Junction"};
        for (int i = 0; i < kinds.length; i++) {
            p.setKind(kinds[i]);
            assertEquals(kinds[i], p.getKind());
        }
        try {
            // Only the four listed kinds map both ways; "Fork" is rejected with an IOException.
            p.setKind("Fork");
            fail();
        } catch (IOException expected) {
        }
        p.setKind("DeepHistory");
        MdaPseudoState q = (MdaPseudoState) newTop().createStateVertex("q", "PseudoState", MdaOption.NONE);
        // Copying carries the pseudo state kind.
        q.copy(p, MdaOption.NONE);
        assertEquals("DeepHistory", q.getKind());
    }

    public void testStatesThatReferToOtherElements() throws Exception {
        MdaCompositeState top = newTop();
        MdaState done = (MdaState) top.createStateVertex("done", "FinalState", MdaOption.NONE);
        MdaProxyState proxy = (MdaProxyState) top.createStateVertex("proxy", "ProxyState", MdaOption.NONE);
        // A proxy state's simple name is its own name until a state is set, then the referenced
        // state's name.
        assertEquals("proxy", proxy.getSimpleName());
        proxy.setState(done);
        assertEquals("done", proxy.getSimpleName());

        MdaObjectFlowState flow = (MdaObjectFlowState) top.createStateVertex("flow", "ObjectFlowState", MdaOption.NONE);
        // An object flow state likewise reads its own name until a classifier is set; the copy
        // shows both the classifier's name and the synch flag carried over.
        assertEquals("flow", flow.getSimpleName());
        flow.setClassifier(item);
        flow.setIsSynch(true);
        MdaObjectFlowState again = (MdaObjectFlowState) top.createStateVertex("again", "ObjectFlowState", MdaOption.NONE);
        again.copy(flow, MdaOption.NONE);
        assertEquals("Item", again.getSimpleName());
        assertTrue(again.getIsSynch());
    }

    public void testPartitionsHoldVerticesAndTransitionsOfTheirGraph() throws Exception {
        MdaActivityGraph steps = demo.createMdaActivityGraph("Steps", MdaOption.NONE);
        MdaCompositeState top = steps.createTop();
        MdaStateVertex a = top.createStateVertex("a", "Activity", MdaOption.NONE);
        MdaStateVertex b = top.createStateVertex("b", "FinalState", MdaOption.NONE);
        MdaTransition ab = top.createTransition("ab", a, b, MdaOption.NONE);
        MdaPartition lane = steps.findPartition("lane", MdaOption.CREATE_IF_MISSING);
        assertTrue(lane.equals(steps.findPartition("lane", MdaOption.NONE)));
        // Adding the same vertex twice keeps a single entry, so the partition holds a, b and ab:
        // three contents, two of them vertices.
        steps.addStateVertexToPartition(lane, a);
        steps.addStateVertexToPartition(lane, a);
        steps.addStateVertexToPartition(lane, b);
        steps.addTransitionToPartition(lane, ab);
        assertEquals(3, lane.getContents().length);
        assertEquals(2, lane.getMdaVertices().length);
        assertEquals("ab", lane.getMdaTransitions()[0].getName());

        MdaActivityGraph other = demo.createMdaActivityGraph("Other", MdaOption.NONE);
        MdaStateVertex c = other.createTop().createStateVertex("c", "Activity", MdaOption.NONE);
        try {
            // A vertex from another graph is rejected with an IOException, whether the call is
            // made on that graph or on the partition's own graph.
            other.addStateVertexToPartition(lane, c);
            fail();
        } catch (IOException expected) {
        }
        try {
            steps.addStateVertexToPartition(lane, c);
            fail();
        } catch (IOException expected) {
        }

        // Copying steps into other brings the partition with its contents remapped to other's own
        // copy of "ab"; other's top then holds c plus the copied a and b.
        other.copy(steps, MdaOption.NONE);
        MdaPartition copied = other.findPartition("lane", MdaOption.NONE);
        assertEquals(3, copied.getContents().length);
        assertTrue(copied.getMdaTransitions()[0].equals(other.getTop().findTransition("ab", MdaOption.NONE)));
        assertEquals(3, other.getTop().getMdaStateVertices().length);

        // Removing b and ab leaves only a, and the partition itself stays on the graph.
        steps.removeStateVertexFromPartition(lane, b);
        steps.removeTransitionFromPartition(lane, ab);
        assertEquals(1, lane.getContents().length);
        assertEquals("a", lane.getMdaVertices()[0].getName());
        assertEquals(1, steps.getPartitions().length);
    }
}
