// Stand-in for the modeling host's API (see README, "stubs/"): the one element class of its in-memory model.
package com.rational.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A model element: kind, name, id, owner, ordered owned elements, properties (values or other elements,
 * e.g. a relationship's "from" and "to"). Every view of the host's API is a view of one.
 */
public final class Element {
    int kind;
    String name = "";
    final String id;
    Element owner;
    final List<Element> owned = new ArrayList<>();
    final Map<String, Object> props = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    /** Set on the root element of a model. */
    Model model;
    boolean destroyed;

    Element(int kind, String name, String id) {
        this.kind = kind;
        this.name = name == null ? "" : name;
        this.id = id == null ? Repository.newId() : id;
        Repository.register(this);
    }

    /** Creates an element of a kind owned by this one, at a 1-based position (past the end appends). */
    Element create(int kind, String name, int position) {
        Element e = new Element(kind, name, null);
        e.owner = this;
        int i = Math.max(0, Math.min(owned.size(), position - 1));
        owned.add(i, e);
        touch();
        return e;
    }

    Element root() {
        Element e = this;
        while (e.owner != null) e = e.owner;
        return e;
    }

    Model model() {
        return root().model;
    }

    void touch() {
        Model m = model();
        if (m != null) m.modified = true;
    }

    Object get(String prop) {
        return props.get(prop);
    }

    void set(String prop, Object value) {
        if (value == null) props.remove(prop);
        else props.put(prop, value);
        touch();
    }

    String metaclass() {
        return Kinds.name(kind);
    }

    /** Names from the model down, joined by "::", e.g. "Shop::demo::Cart". */
    String qualifiedName() {
        return owner == null ? name : owner.qualifiedName() + "::" + name;
    }

    /** Removes this element, what it owns, and the relationships that point at any of them. */
    void destroy() {
        List<Element> gone = new ArrayList<>();
        collect(this, gone);
        for (Element e : gone) e.destroyed = true;
        Element r = root();
        if (owner != null) {
            owner.owned.remove(this);
            owner.touch();
        }
        for (Element e : gone) Repository.unregister(e);
        List<Element> all = new ArrayList<>();
        collect(r, all);
        for (Element e : all) {
            if (e.destroyed) continue;
            boolean relationship = Kinds.isA(e.kind, "Relationship");
            for (Map.Entry<String, Object> p : new ArrayList<>(e.props.entrySet())) {
                if (!(p.getValue() instanceof Element) || !((Element) p.getValue()).destroyed) continue;
                if (relationship && (p.getKey().equalsIgnoreCase("from") || p.getKey().equalsIgnoreCase("to"))) {
                    e.destroy();
                    break;
                }
                e.props.remove(p.getKey());
            }
        }
    }

    static void collect(Element e, List<Element> out) {
        out.add(e);
        for (Element c : new ArrayList<>(e.owned)) collect(c, out);
    }

    @Override
    public String toString() {
        return metaclass() + " " + qualifiedName();
    }
}
