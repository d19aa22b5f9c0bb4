// Stand-in for the modeling host's API (see README, "stubs/"): enumeration literals, note links and model services.
package com.rational.standin;

/** Element members for enumerations, notes and models that mean more than a name rule. */
public final class ModelServices {
    private ModelServices() {}

    public static Element createEnumerationLiteral(Element e, String name, String value) {
        Element l = e.create(Kinds.kind("EnumerationLiteral"), name, e.owned.size() + 1);
        l.set("Value", value);
        return l;
    }

    public static Object ResolveLinkedDiagram(Element note) {
        return note.get("LinkedDiagram");
    }
}
