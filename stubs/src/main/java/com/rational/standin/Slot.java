// Stand-in for the modeling host's API (see README, "stubs/"): a live collection of an element's owned elements.
package com.rational.standin;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** The elements of one category owned by an element (directly, or at any depth), read afresh on each use. */
final class Slot extends AbstractList<Object> {
    final Element owner;
    final String category;
    final boolean deep;
    /** When set, only the elements that play this role in the owner (e.g. a state's "entry" actions). */
    String role;
    /** When set, only the elements this host interface shows (an RXE collection holds no subsystem among packages). */
    Class<?> view;

    Slot(Element owner, String category, boolean deep) {
        this.owner = owner;
        this.category = category;
        this.deep = deep;
    }

    Slot(Element owner, String category, String role) {
        this(owner, category, false);
        this.role = role;
    }

    List<Element> items() {
        List<Element> out = new ArrayList<>();
        collect(owner, out);
        return out;
    }

    private void collect(Element e, List<Element> out) {
        for (Element c : e.owned) {
            if (Kinds.isA(c.kind, category) && (role == null || role.equals(c.get("role"))) && (view == null || Kinds.accepts(view, c.kind))) out.add(c);
            if (deep) collect(c, out);
        }
    }

    @Override
    public Object get(int i) {
        return items().get(i);
    }

    @Override
    public int size() {
        return items().size();
    }

    /** Creates an owned element of a kind so that it stands at a 1-based position of this collection. */
    Element create(int kind, String name, int position) {
        List<Element> items = items();
        int at = owner.owned.size() + 1;
        if (position >= 1 && position <= items.size()) at = owner.owned.indexOf(items.get(position - 1)) + 1;
        else if (!items.isEmpty()) at = owner.owned.indexOf(items.get(items.size() - 1)) + 2;
        Element e = owner.create(kind, name, at);
        if (role != null) e.set("role", role);
        // a directed relationship made in an element's collection starts at that element
        if (Kinds.isA(kind, "DirectedRelationship")) e.set("from", owner);
        return e;
    }
}
