// Stand-in for the modeling host's API (see README, "stubs/"): state machines, activity graphs and their parts.
package com.rational.standin;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Element members of state machines. A state machine owns its top composite state (and, for an activity graph,
 * its partitions); a composite state owns its subvertices and nested transitions; a state owns its entry, do
 * and exit actions ("role" entry, do, exit); a transition owns its triggers and refers to its ends ("from",
 * "to"). A partition's contents and a signal event's signals are references, kept as a list of ids.
 */
public final class States {
    private States() {}

    public static Element getTop(Element machine) {
        for (Element c : machine.owned) if (Kinds.isA(c.kind, "CompositeState")) return c;
        return null;
    }

    public static Element CreateTopByKind(Element machine, short kind) {
        return machine.create(kind, "", machine.owned.size() + 1);
    }

    public static Slot GetSubvertices(Element state) {
        return new Slot(state, "StateVertex", false);
    }

    public static Slot GetSubvertexCollection(Element state) {
        return GetSubvertices(state);
    }

    public static Slot GetTriggers(Element transition) {
        return new Slot(transition, "Event", false);
    }

    public static Slot GetTriggerCollection(Element transition) {
        return GetTriggers(transition);
    }

    public static Slot GetEntryActions(Element state) {
        return new Slot(state, "Action", "entry");
    }

    public static Slot GetEntryActionCollection(Element state) {
        return GetEntryActions(state);
    }

    public static Slot GetDoActivities(Element state) {
        return new Slot(state, "Action", "do");
    }

    public static Slot GetDoActivityCollection(Element state) {
        return GetDoActivities(state);
    }

    public static Slot GetExitActions(Element state) {
        return new Slot(state, "Action", "exit");
    }

    public static Slot GetExitActionCollection(Element state) {
        return GetExitActions(state);
    }

    public static List<Object> GetIncomingTransitions(Element vertex) {
        return transitions(vertex, false, true);
    }

    public static List<Object> GetOutgoingTransitions(Element vertex) {
        return transitions(vertex, true, false);
    }

    public static List<Object> GetAdjacentTransitions(Element vertex) {
        return transitions(vertex, true, true);
    }

    /** The transitions of the vertex's model that leave it and/or enter it. */
    private static List<Object> transitions(Element vertex, boolean leaving, boolean entering) {
        List<Object> out = new ArrayList<>();
        for (Element t : Relations.all(vertex))
            if (t.kind == Kinds.kind("Transition") && (leaving && t.get("from") == vertex || entering && t.get("to") == vertex)) out.add(t);
        return out;
    }

    /** An action's target is a string of its own; elsewhere the target is a relationship's "to". */
    public static Object getTarget(Element e) {
        if (!Kinds.isA(e.kind, "Action")) return e.get("to");
        return e.get("Target") == null ? "" : e.get("Target");
    }

    public static void setTarget(Element action, String target) {
        action.set("Target", target);
    }

    public static Object ResolveOperation(Element callEvent) {
        return callEvent.get("Operation");
    }

    public static Object ResolveReferencedState(Element stub) {
        return stub.get("ReferencedState");
    }

    public static Object ResolveState(Element proxy) {
        return proxy.get("State");
    }

    public static Object ResolveClass(Element objectFlowState) {
        return objectFlowState.get("Class");
    }

    public static Refs GetContents(Element partition) {
        return new Refs(partition, "Contents");
    }

    public static Refs GetContentCollection(Element partition) {
        return GetContents(partition);
    }

    public static Refs GetSignals(Element signalEvent) {
        return new Refs(signalEvent, "Signals");
    }

    public static Refs GetSignalCollection(Element signalEvent) {
        return GetSignals(signalEvent);
    }

    /** A 1-based collection of references, kept in a property of the element as ids separated by spaces. */
    static final class Refs extends AbstractList<Object> {
        private final Element owner;
        private final String prop;

        Refs(Element owner, String prop) {
            this.owner = owner;
            this.prop = prop;
        }

        private List<Element> items() {
            List<Element> out = new ArrayList<>();
            Object v = owner.get(prop);
            if (v instanceof Element) out.add((Element) v);
            else if (v != null) for (String id : v.toString().trim().split("\\s+")) {
                Element e = Repository.find(id);
                if (e != null) out.add(e);
            }
            return out;
        }

        private void store(List<Element> items) {
            StringBuilder ids = new StringBuilder();
            for (Element e : items) ids.append(ids.length() == 0 ? "" : " ").append(e.id);
            owner.set(prop, items.isEmpty() ? null : ids.toString());
        }

        @Override
        public Object get(int i) {
            return items().get(i);
        }

        @Override
        public int size() {
            return items().size();
        }

        public Element GetReferenceAt(short i) {
            return items().get(i - 1);
        }

        /** Inserts a reference at a 1-based position; a position past the end (or 0) appends. */
        public void InsertReferenceAt(Element e, short position) {
            List<Element> items = items();
            items.add(position >= 1 && position <= items.size() ? position - 1 : items.size(), e);
            store(items);
        }

        public void RemoveReferenceAt(short i) {
            List<Element> items = items();
            items.remove(i - 1);
            store(items);
        }

        public void RemoveAllReferencesTo(Element e) {
            List<Element> items = items();
            items.removeIf(x -> x == e);
            store(items);
        }
    }
}
