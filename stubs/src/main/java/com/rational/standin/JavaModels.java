// Stand-in for the modeling host's API (see README, "stubs/"): what the host's Java add-in tells about a model.
package com.rational.standin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/** Code models, realizing components, source file paths and element searches, read from the model. */
public final class JavaModels {
    private JavaModels() {}

    /** A code model applies the Java profile. */
    public static boolean isCodeModel(Object model) throws IOException {
        Model m = ((Element) Host.target(model)).model();
        return m != null && m.profiles.contains("Java");
    }

    /** The component with an element residence of the class, as an IUMLComponent; null when there is none. */
    public static Object realizingComponent(Object cls) throws IOException {
        Element c = (Element) Host.target(cls);
        List<Element> all = new ArrayList<>();
        Element.collect(c.root(), all);
        for (Element e : all)
            if (e.kind == Kinds.kind("ElementResidence") && e.get("to") == c && e.owner != null && e.owner.kind == Kinds.kind("Component"))
                return Host.wrap(e.owner, com.rational.uml70.IUMLComponent.class, "IUML");
        return null;
    }

    /** The source file of a class or component: its package path below the model file's folder, "Name.java". */
    public static String filePath(Object element) throws IOException {
        Element e = (Element) Host.target(element);
        Model m = e.model();
        if (m == null) return null;
        String name = e.kind == Kinds.kind("Component") || e.name.endsWith(".java") ? e.name : e.name + ".java";
        File f = new File(new File(m.path).getAbsoluteFile().getParentFile(), name);
        for (Element o = e.owner; o != null && o.owner != null; o = o.owner)
            if (o.kind == Kinds.kind("Package")) f = new File(new File(f.getParentFile(), o.name), f.getName());
        return f.getPath();
    }

    /** The elements of a model with a property that refers to the element, as IRMSElements. */
    public static LinkedList<Object> referencers(Object model, Object element) throws IOException {
        Element target = (Element) Host.target(element);
        List<Element> all = new ArrayList<>();
        Element.collect(((Element) Host.target(model)).root(), all);
        LinkedList<Object> out = new LinkedList<>();
        for (Element e : all) if (e.props.containsValue(target)) out.add(Host.wrap(e, com.rational.rms.IRMSElement.class, "IRMS"));
        return out;
    }

    /** The elements of a kind in a package, in nested packages when deep, and in classifiers when childClasses. */
    public static LinkedList<Object> elements(Object pkg, short kind, boolean deep, boolean childClasses) throws IOException {
        LinkedList<Object> out = new LinkedList<>();
        collect((Element) Host.target(pkg), kind, deep, childClasses, out);
        return out;
    }

    private static void collect(Element e, int kind, boolean deep, boolean childClasses, LinkedList<Object> out) throws IOException {
        for (Element c : e.owned) {
            if (c.kind == kind) out.add(Host.wrap(c, com.rational.rms.IRMSElement.class, "IRMS"));
            boolean pkg = Kinds.isA(c.kind, "Package");
            if (pkg ? deep : childClasses && Kinds.isA(c.kind, "Classifier")) collect(c, kind, deep, childClasses, out);
        }
    }
}
