// Stand-in for the modeling host's API (see README, "stubs/"): the patterns client (pattern templates and expansion).
package com.rational.standin;

import com.rational.rose.ea.sdk.bridge.IPatternArgumentProxy;
import com.rational.rose.ea.sdk.bridge.IPatternParameterProxy;
import com.rational.rose.ea.sdk.bridge.IPatternTemplateProxy;
import com.rational.rose.ea.sdk.bridge.IPatternsClassFactoryProxy;
import com.rational.rose.ea.sdk.bridge.IPatternsClientProxy;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The patterns client factory that queryService gives for {@link #KEY}, its client and class factory. A pattern
 * template is a collaboration; its parameters are the TemplateParameter elements it owns, each with a "Type"
 * (the element whose name is the parameter's type). Expanding adds copies of what else the collaboration holds.
 */
public final class Patterns {
    static final String KEY = "{IPatternsClientFactory}";
    static final Patterns INSTANCE = new Patterns();

    private Patterns() {}

    // members of IPatternsClientFactory, IPatternsClient and IPatternsClassFactory

    public Object CreateClient(Object rmsClient, boolean flag) throws IOException {
        return new IPatternsClientProxy(this);
    }

    public Object getClassFactory() throws IOException {
        return new IPatternsClassFactoryProxy(this);
    }

    public Object GetPatternTemplate(Element collaboration, boolean flag) throws IOException {
        return new IPatternTemplateProxy(new Template(collaboration));
    }

    /** A collaboration as a pattern template, with the arguments bound to its parameters. */
    public static final class Template {
        final Element collaboration;
        final Map<Element, Argument> arguments = new HashMap<>();

        Template(Element collaboration) {
            this.collaboration = collaboration;
        }

        public String getName() {
            return collaboration.name;
        }

        /** The parameters, 1-based (IPatternElements). */
        public List<Object> getParameters() throws IOException {
            List<Object> out = new ArrayList<>();
            for (Element c : collaboration.owned)
                if (c.kind == Kinds.kind("TemplateParameter")) out.add(new IPatternParameterProxy(new Parameter(this, c)));
            return out;
        }

        public void DirectExpand(Element location) {
            copy(collaboration, location);
        }

        private static void copy(Element from, Element to) {
            for (Element c : from.owned) {
                if (c.kind == Kinds.kind("TemplateParameter")) continue;
                Element x = to.create(c.kind, c.name, to.owned.size() + 1);
                x.props.putAll(c.props);
                copy(c, x);
            }
        }
    }

    /** A template parameter (IPatternParameter). */
    public static final class Parameter {
        final Template template;
        final Element element;

        Parameter(Template template, Element element) {
            this.template = template;
            this.element = element;
        }

        public String getName() {
            return element.name;
        }

        public Object getType() {
            return element.get("Type");
        }

        public Object getTransientArgument() throws IOException {
            return new IPatternArgumentProxy(template.arguments.computeIfAbsent(element, e -> new Argument()));
        }
    }

    /** The values bound to a parameter for the next expansion (IPatternArgument). */
    public static final class Argument {
        final List<Object> values = new ArrayList<>();

        public void AddValue(Element value) {
            values.add(value);
        }

        public void AddIntrinsicValue(Object value) {
            values.add(value);
        }
    }
}
