// Stand-in for the modeling host's API (see README, "stubs/"): diagrams, their views and the diagram services.
package com.rational.standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Element members of diagrams and views. A diagram is owned by its context and owns its views; a view refers
 * to the element it shows ("ModelReference"), a connector view to the views it joins ("FromView", "ToView").
 * An IRMSReference is a view of the element it refers to.
 */
public final class Diagrams {
    /** The id the view factory creates a diagram by. */
    static final String DIAGRAM = "{7D6D74A9-D7C9-41EC-A889-8DBCFA95C142}";

    private Diagrams() {}

    public static Slot GetOwnedDiagrams(Element e) {
        return new Slot(e, "Diagram", false);
    }

    public static Slot GetOwnedDiagramCollection(Element e) {
        return GetOwnedDiagrams(e);
    }

    /** The views a diagram or a container view holds. */
    public static Slot GetChildren(Element e) {
        return new Slot(e, "View", false);
    }

    public static Slot GetChildCollection(Element e) {
        return GetChildren(e);
    }

    public static Object ResolveModelReference(Element view) {
        return view.get("ModelReference");
    }

    public static Object ResolveFromView(Element connector) {
        return connector.get("FromView");
    }

    public static Object ResolveToView(Element connector) {
        return connector.get("ToView");
    }

    public static Object ResolveIsBoundBy(Element view) {
        return view.get("IsBoundBy");
    }

    public static boolean isHideAllCompartmentItems(Element view) {
        return Boolean.parseBoolean(String.valueOf(view.get("HideAllCompartmentItems")));
    }

    public static void SetPositionX(Element view, int x, boolean moveNestedViews) {
        move(view, "PositionX", x - number(view, "PositionX"), moveNestedViews);
    }

    public static void SetPositionY(Element view, int y, boolean moveNestedViews) {
        move(view, "PositionY", y - number(view, "PositionY"), moveNestedViews);
    }

    private static void move(Element view, String axis, int by, boolean nested) {
        view.set(axis, number(view, axis) + by);
        if (nested) for (Object c : GetChildren(view)) move((Element) c, axis, by, true);
    }

    private static int number(Element e, String prop) {
        Object v = e.get(prop);
        return v == null ? 0 : Integer.parseInt(v.toString().trim());
    }

    // references

    public static Element Resolve(Element e) {
        return e;
    }

    public static String getTargetSimpleName(Element e) {
        return e.name;
    }

    /** The diagram a view stands on. */
    static Element diagramOf(Element view) {
        Element d = view;
        while (d != null && d.kind != Kinds.kind("Diagram")) d = d.owner;
        return d;
    }

    /** The views of an element on a diagram, at any depth. */
    static List<Element> viewsOf(Element diagram, Element element) {
        List<Element> out = new ArrayList<>();
        for (Object v : new Slot(diagram, "View", true)) if (((Element) v).get("ModelReference") == element) out.add((Element) v);
        return out;
    }

    /**
     * The view factory, diagram utility, renderer and utility of the application. Rendering, layout and opening a
     * diagram are the host's renderer: they leave the model as it is.
     */
    public static final class Service {
        static final Service INSTANCE = new Service();

        public Element CreateModelByGuidStr(Element context, String guid) throws IOException {
            if (!DIAGRAM.equalsIgnoreCase(guid)) throw new IOException("no model kind " + guid);
            return GetOwnedDiagrams(context).create(Kinds.kind("Diagram"), "", 0);
        }

        public Element CreateView(Element diagram, Element element, int x, int y) {
            Element v = diagram.create(Kinds.kind("PositionalGeneralView"), "", diagram.owned.size() + 1);
            v.set("ModelReference", element);
            v.set("IsVisible", true);
            v.set("PositionX", x);
            v.set("PositionY", y);
            return v;
        }

        public Element CreateConnectorView(Element relationship, Element from, Element to) {
            Element d = diagramOf(from);
            Element c = d.create(Kinds.kind("ConnectorView"), "", d.owned.size() + 1);
            c.set("ModelReference", relationship);
            c.set("IsVisible", true);
            c.set("FromView", from);
            c.set("ToView", to);
            return c;
        }

        public void AddViewForModelElement(Element diagram, Element element) {
            CreateView(diagram, element, 0, 0);
        }

        public Element GetViewForElement(Element diagram, Element element) {
            List<Element> views = viewsOf(diagram, element);
            return views.isEmpty() ? null : views.get(0);
        }

        /** Deletes a view with what it holds and the connector views that join it. */
        public void DeleteView(Element diagram, Element view) {
            List<Element> gone = new ArrayList<>();
            Element.collect(view, gone);
            for (Object c : new ArrayList<>(new Slot(diagram, "ConnectorView", true)))
                if (gone.contains(((Element) c).get("FromView")) || gone.contains(((Element) c).get("ToView"))) ((Element) c).destroy();
            view.destroy();
        }

        public void DeleteViewForModelElement(Element diagram, Element element) {
            for (Element v : viewsOf(diagram, element)) if (!v.destroyed) DeleteView(diagram, v);
        }

        public void LayoutDiagram(Element diagram) {
        }

        public void OpenDiagram(Element diagram) {
        }

        public void RenderToClipboard(Element diagram, int format, boolean onlySelected) {
        }

        public void RenderToFile(Element diagram, int format, boolean onlySelected, String file) {
        }
    }
}
