// Stand-in for the modeling host's API (see README, "stubs/"): relationships, associations and their ends.
package com.rational.standin;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Relationship members. A relationship is owned by its consumer ("from", the owner when not set) and points
 * at its supplier ("to"). An association is owned by the element it was created from and owns its two ends;
 * an end points at the element it attaches ("to"), its consumer is the element of the other end.
 */
public final class Relations {
    private static final String[] AGGREGATION = {"none", "aggregate", "composite"};

    private Relations() {}

    /** The consumer of a relationship when no "from" is set. */
    static Object from(Element e) {
        if (e.kind == Kinds.kind("AssociationEnd")) {
            Element other = otherEnd(e);
            return other == null ? null : other.get("to");
        }
        return Kinds.isA(e.kind, "Relationship") ? e.owner : null;
    }

    private static Element otherEnd(Element end) {
        if (end.owner == null) return null;
        for (Element c : end.owner.owned) if (c != end && c.kind == end.kind) return c;
        return null;
    }

    // associations

    public static Element CreateAssociationTo(Element e, Element other) {
        return createAssociationWith(e, other, true);
    }

    /** An association owned by this element, end 1 at this element, end 2 at the other (navigable or not). */
    public static Element createAssociationWith(Element e, Element other, boolean navigable) {
        Element a = e.create(Kinds.kind("Association"), "", e.owned.size() + 1);
        Element near = a.create(Kinds.kind("AssociationEnd"), "", 1);
        near.set("to", e);
        near.set("IsNavigable", true);
        Element far = a.create(Kinds.kind("AssociationEnd"), "", 2);
        far.set("to", other);
        far.set("IsNavigable", navigable);
        return a;
    }

    public static Slot GetEnds(Element association) {
        return new Slot(association, "AssociationEnd", false);
    }

    /** The ends an element reaches through its associations: the other end of each end attached to it. */
    public static List<Object> QueryForAssociationEnds(Element e, int mask) {
        List<Object> out = new ArrayList<>();
        for (Element x : all(e)) if (x.kind == Kinds.kind("AssociationEnd") && x.get("to") == e) {
            Element other = otherEnd(x);
            if (other != null) out.add(other);
        }
        return out;
    }

    /** The consumer and the supplier of a relationship. */
    public static List<Object> GetEndElements(Element r) {
        List<Object> out = new ArrayList<>();
        Object from = r.get("from") != null ? r.get("from") : from(r);
        if (from != null) out.add(from);
        if (r.get("to") != null) out.add(r.get("to"));
        return out;
    }

    public static Element getAssociation(Element end) {
        return end.owner;
    }

    public static Object getElement(Element e) {
        return e.get(e.kind == Kinds.kind("AssociationEnd") ? "to" : "element");
    }

    public static void setElement(Element e, Element element) {
        e.set(e.kind == Kinds.kind("AssociationEnd") ? "to" : "element", element);
    }

    public static void setElementByRef(Element e, Element element) {
        setElement(e, element);
    }

    public static String getRole(Element end) {
        return end.name;
    }

    public static void setRole(Element end, String role) {
        end.name = role == null ? "" : role;
        end.touch();
    }

    public static String getNavigationKind(Element end) {
        return "false".equalsIgnoreCase(String.valueOf(end.get("IsNavigable"))) ? "none" : "navigable";
    }

    public static void setNavigationKind(Element end, String kind) {
        end.set("IsNavigable", !"none".equals(kind));
    }

    public static String getAggregationKind(Element end) {
        Object n = end.get("Aggregation");
        return AGGREGATION[n == null ? 0 : Integer.parseInt(n.toString())];
    }

    public static void setAggregationKind(Element end, String kind) {
        for (int i = 0; i < AGGREGATION.length; i++) if (AGGREGATION[i].equals(kind)) end.set("Aggregation", i);
    }

    /** The relationships of one kind the element owns. */
    public static List<Object> GetUMLRelationshipsByKind(Element e, int kind, int flags) {
        List<Object> out = new ArrayList<>();
        for (Element c : e.owned) if (c.kind == kind) out.add(c);
        return out;
    }

    /** For a component, the nodes that deploy it; else the nodes the element owns. */
    public static List<Object> GetNodes(Element e) {
        if (e.kind != Kinds.kind("Component")) return new Slot(e, "Node", false);
        List<Object> out = new ArrayList<>();
        for (Element x : all(e)) if (x.kind == Kinds.kind("Deploy") && x.get("to") == e) out.add(GetEndElements(x).get(0));
        return out;
    }

    // queries

    public static List<Object> GetContainedElements(Element e) {
        return new ArrayList<>(e.owned);
    }

    /** An element of this element's model by its id. */
    public static Element findElement(Element e, String id) {
        Element x = Repository.find(id);
        return x != null && x.root() == e.root() ? x : null;
    }

    /** The OCL forms the code passes: self.referencers(Kind)[.container()][.oclAsType(Kind)][->asSet()]. */
    static List<Object> ocl(Element self, String expression) {
        List<Element> at = new ArrayList<>();
        for (String step : expression.replace("->", ".").split("\\.(?![^(]*\\))")) {
            String name = step.replaceAll("\\(.*", ""), arg = step.replaceAll(".*\\((.*)\\)", "$1");
            if (name.equals("self")) at.add(self);
            else if (name.equals("referencers")) {
                List<Element> next = new ArrayList<>();
                for (Element x : all(self)) if (ofType(x, arg)) for (Element t : at) if (refers(x, t)) next.add(x);
                at = next;
            } else if (name.equals("container")) {
                List<Element> next = new ArrayList<>();
                for (Element x : at) if (x.owner != null) next.add(x.owner);
                at = next;
            } else if (name.equals("oclAsType")) at.removeIf(x -> !ofType(x, arg));
            else if (name.equals("asSet")) at = new ArrayList<>(new LinkedHashSet<>(at));
        }
        return new ArrayList<>(at);
    }

    /** Whether x refers to t; a relationship's consumer that owns it is its container, not a referencer. */
    private static boolean refers(Element x, Element t) {
        for (java.util.Map.Entry<String, Object> p : x.props.entrySet())
            if (p.getValue() == t && !(p.getKey().equalsIgnoreCase("from") && t == x.owner)) return true;
        return false;
    }

    /** Whether an element is of an OCL type: its RXE interface shows it (a realization is no Dependency there). */
    private static boolean ofType(Element x, String type) {
        try {
            return Kinds.accepts(Class.forName("com.rational.rxe.IRXE" + type), x.kind);
        } catch (ClassNotFoundException e) {
            return Kinds.isA(x.kind, type);
        }
    }

    static List<Element> all(Element e) {
        List<Element> out = new ArrayList<>();
        Element.collect(e.root(), out);
        return out;
    }
}
