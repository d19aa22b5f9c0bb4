// Stand-in for the modeling host's API (see README, "stubs/"): element members that mean more than a name rule.
package com.rational.standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Members of the element interfaces with behaviour of their own. Each is a static method taking the
 * element first; the dispatcher matches its name in any case, so getContainer also serves GetContainer.
 */
public final class Members {
    private Members() {}

    /** The metaclass of an element (IRMSLanguageItem). */
    public static final class Metaclass {
        final int kind;

        Metaclass(int kind) {
            this.kind = kind;
        }

        public String getName() {
            return Kinds.name(kind);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Metaclass && ((Metaclass) o).kind == kind;
        }

        @Override
        public int hashCode() {
            return kind;
        }
    }

    public static String getID(Element e) {
        return e.id;
    }

    public static String getIdStr(Element e) {
        return e.id;
    }

    public static short getLanguageElementKind(Element e) {
        return (short) e.kind;
    }

    public static Metaclass getLanguageElement(Element e) {
        return new Metaclass(e.kind);
    }

    public static String getObjectKind(Element e) {
        return Kinds.objectKind(e.kind);
    }

    public static Application getApplication(Element e) {
        return Application.INSTANCE;
    }

    public static Element getContainer(Element e) {
        return e.owner;
    }

    public static Element getModel(Element e) {
        Element r = e.root();
        return r.kind == Kinds.kind("Model") ? r : null;
    }

    public static Model GetRMSModel(Element e) {
        return e.model();
    }

    /** A model answers the path of the file it was opened from. */
    public static String getPath(Element e) {
        return e.model().path;
    }

    /** A parameter's direction is "in" unless it was given. */
    public static String getParameterDirectionKind(Element e) {
        Object d = e.get("ParameterDirectionKind");
        return d == null ? "in" : d.toString();
    }

    public static String getFullyQualifiedName(Element e) {
        return e.qualifiedName();
    }

    public static String GetFullyQualifiedName(Element e, boolean withModel) {
        String q = e.qualifiedName();
        return withModel || e.owner == null ? q : q.substring(q.indexOf("::") + 2);
    }

    /** An element by its qualified name below the model, e.g. "a::C" (the model's own name may lead). */
    public static Element findElementByFullyQualifiedName(Element e, String name, boolean caseSensitive) {
        Element r = e.root();
        String[] parts = name.split("::");
        int i = parts.length > 1 && same(parts[0], r.name, caseSensitive) && child(r, parts[0], caseSensitive) == null ? 1 : 0;
        Element at = r;
        for (; at != null && i < parts.length; i++) at = child(at, parts[i], caseSensitive);
        return at;
    }

    /**
     * The elements a qualified name such as "a::C" names, seen from this element's namespace and then from each
     * enclosing one (IRMSQuery), that are of the kind given (or of a kind of that category).
     */
    public static List<Object> ResolveName(Element e, String name, boolean caseSensitive, short kind) {
        List<Object> found = new ArrayList<>();
        String[] parts = name.split("::");
        for (Element scope = e; scope != null && found.isEmpty(); scope = scope.owner) {
            List<Element> at = new ArrayList<>(List.of(scope));
            for (String part : parts) {
                List<Element> next = new ArrayList<>();
                for (Element x : at) for (Element c : x.owned) if (same(c.name, part, caseSensitive)) next.add(c);
                at = next;
            }
            for (Element x : at) if (Kinds.isA(x.kind, Kinds.name(kind))) found.add(x);
        }
        return found;
    }

    private static Element child(Element e, String name, boolean caseSensitive) {
        for (Element c : e.owned) if (same(c.name, name, caseSensitive)) return c;
        return null;
    }

    private static boolean same(String a, String b, boolean caseSensitive) {
        return caseSensitive ? a.equals(b) : a.equalsIgnoreCase(b);
    }

    public static void destroy(Element e) {
        e.destroy();
    }

    // models

    public static boolean IsOpen(Element e) {
        Model m = e.model();
        return m != null && m.open;
    }

    public static boolean IsObjectModified(Element e) {
        Model m = e.model();
        return m != null && m.modified;
    }

    public static void save(Element e) throws IOException {
        Model m = e.model();
        Repository.save(m, m.path);
    }

    public static void saveAs(Element e, String path) throws IOException {
        e.model().SaveAs(path, false);
    }

    public static void close(Element e) {
        e.model().Close();
    }

    // features

    public static Element createAttribute(Element e, String name, String type) {
        Element a = e.create(Kinds.kind("Attribute"), name, e.owned.size() + 1);
        a.set("TypeExpression", type);
        return a;
    }

    public static Element createOperation(Element e, String name, String returnType) {
        Element o = e.create(Kinds.kind("Operation"), name, e.owned.size() + 1);
        if (returnType != null && !returnType.isEmpty()) createParameter(o, "", returnType, "return", 1);
        return o;
    }

    /** A parameter at a 1-based position among the operation's parameters. */
    public static Element createParameter(Element op, String name, String type, String direction, int position) {
        Element p = new Slot(op, "Parameter", false).create(Kinds.kind("Parameter"), name, position);
        p.set("TypeExpression", type);
        p.set("ParameterDirectionKind", direction);
        return p;
    }
}
