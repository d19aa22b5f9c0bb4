// Stand-in for the modeling host's API (see README, "stubs/"): the code-template service (factory, binder, persister).
package com.rational.standin;

import com.rational.rose.codetemplates.ICTBodyJavaProxy;
import com.rational.rose.codetemplates.ICTBodyProxy;
import com.rational.rose.codetemplates.ICTBodyScriptExternalProxy;
import com.rational.rose.codetemplates.ICTBodyScriptInternalProxy;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The service that queryService gives for {@link #KEY}. A binding is a CodeTemplateBinding element owned by its
 * operation, in binding order: its name, body kind ("Kind": 0 internal script, 1 Java class, 4 external script),
 * the body's fields and isFirstTimeExpansionOnly as properties, its arguments as owned CodeTemplateArgument
 * elements with a "Value". Templates and bodies not yet bound are elements of no model.
 */
public final class CodeTemplates {
    static final String KEY = "{29D06EE7-00E5-1000-5002-AC1414A90000}";
    static final CodeTemplates INSTANCE = new CodeTemplates();
    private static final int BINDING = Kinds.kind("CodeTemplateBinding");
    private static final int ARGUMENT = Kinds.kind("CodeTemplateArgument");

    /** The bind rules given to the binder: profile and metaclass pairs. */
    final List<String[]> rules = new ArrayList<>();

    private CodeTemplates() {}

    /** A binding list read from an operation (ICTTemplateInstantiationCollection), 0-based; persisted on demand. */
    public static final class Bindings {
        final List<Element> items;

        Bindings(List<Element> items) {
            this.items = items;
        }

        public Element get(int i) {
            return items.get(i);
        }

        public int size() {
            return items.size();
        }

        public void add(Element binding) {
            items.add(binding);
        }

        public void remove(int i) {
            items.remove(i);
        }

        public void replace(int i, Element binding) {
            items.set(i, binding);
        }
    }

    /** Parameters of a template or arguments of a binding (ICTParameterCollection), 1-based. */
    public static final class Arguments {
        final List<Element> items;

        Arguments(List<Element> items) {
            this.items = items;
        }

        public Element get(int i) {
            return items.get(i - 1);
        }

        public int size() {
            return items.size();
        }

        public void add(Element argument) {
            items.add(argument);
        }
    }

    private static List<Element> owned(Element e, int kind) {
        List<Element> out = new ArrayList<>();
        for (Element c : e.owned) if (c.kind == kind) out.add(c);
        return out;
    }

    /** Gives an element copies of the arguments, in place of those it holds. */
    private static void arguments(Element holder, Arguments args) {
        for (Element a : owned(holder, ARGUMENT)) a.destroy();
        for (Element a : args.items) holder.create(ARGUMENT, a.name, holder.owned.size() + 1).set("Value", a.get("Value"));
    }

    // members of ICTFactory

    public Element createCodeTemplate() {
        return new Element(BINDING, "", null);
    }

    public Object createBody(int kind, int n) throws IOException {
        Element b = new Element(BINDING, "", null);
        b.set("Kind", kind);
        return getICTBody(b);
    }

    public Element createParameter(String name, Object value) {
        Element p = new Element(ARGUMENT, name, null);
        p.set("Value", value);
        return p;
    }

    public Arguments createParameterCollection() {
        return new Arguments(new ArrayList<>());
    }

    public CodeTemplates createTemplateBinder() {
        return this;
    }

    public CodeTemplates createTemplateInstantiationCollectionPersister() {
        return this;
    }

    // members of ICTTemplateBinder and ICTTemplateInstantiationCollectionPersister

    public Bindings getBindings(Element e) {
        return new Bindings(owned(e, BINDING));
    }

    public void addBindRules(String profile, String metaclass) {
        rules.add(new String[] {profile, metaclass});
    }

    public void bind(Element template, Arguments args, Element operation) {
        bind(template, args, operation, false);
    }

    public void bindWithFirstTimeExpansion(Element template, Arguments args, Element operation) {
        bind(template, args, operation, true);
    }

    private void bind(Element template, Arguments args, Element operation, boolean firstTimeOnly) {
        Element b = operation.create(BINDING, template.name, operation.owned.size() + 1);
        b.props.putAll(template.props);
        b.set("isFirstTimeExpansionOnly", firstTimeOnly);
        arguments(b, args);
    }

    public void setIsBodyReplaced(Element operation, boolean replaced) {
        operation.set("IsBodyReplaced", replaced);
    }

    /** The operation's bindings become those of the list, in its order. */
    public void persistBindings(Bindings bindings, Element e) {
        for (Element b : owned(e, BINDING)) if (!bindings.items.contains(b)) b.destroy();
        e.owned.removeAll(bindings.items);
        for (Element b : bindings.items) {
            if (b.owner != null) b.owner.owned.remove(b);
            b.owner = e;
            e.owned.add(b);
        }
        e.touch();
    }

    // members of ICTCodeTemplate and ICTTemplateBinding

    /** The body of a template or binding, in the view of its kind. */
    public static Object getICTBody(Element b) throws IOException {
        Object kind = b.get("Kind");
        switch (kind == null ? -1 : Integer.parseInt(kind.toString())) {
            case 0: return new ICTBodyScriptInternalProxy(b);
            case 1: return new ICTBodyJavaProxy(b);
            case 4: return new ICTBodyScriptExternalProxy(b);
            default: return new ICTBodyProxy(b);
        }
    }

    public static void setICTBody(Element template, Element body) {
        template.props.putAll(body.props);
        template.touch();
    }

    public static void setFormalParameters(Element template, Arguments parameters) {
        arguments(template, parameters);
    }

    public static Arguments getArguments(Element binding) {
        return new Arguments(owned(binding, ARGUMENT));
    }
}
