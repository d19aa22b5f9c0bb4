// Stand-in for the modeling host's API (see README, "stubs/"): the language element kinds of its model.
package com.rational.standin;

import java.util.HashMap;
import java.util.Map;

/** Language element kinds: number, metaclass name, and the view interfaces that show an element of a kind. */
final class Kinds {
    private static final Map<Integer, String> NAMES = new HashMap<>();
    private static final Map<String, Integer> KINDS = new HashMap<>();
    private static final Map<Integer, String> SHOWN_AS = new HashMap<>();

    static {
        // the numbers the toolkit's code uses
        k(2, "Access"); k(3, "Action"); k(4, "ActionSequence"); k(5, "Activity"); k(6, "ActivityGraph"); k(7, "Actor");
        k(9, "Artifact"); k(12, "Association"); k(13, "AssociationEnd"); k(16, "Attribute"); k(24, "BoundView");
        k(27, "CallEvent"); k(28, "ChangeEvent"); k(29, "Class"); k(30, "Classifier"); k(32, "Collaboration");
        k(35, "Component"); k(37, "CompositeState"); k(38, "ConnectorView"); k(42, "ContainerView"); k(48, "Decision");
        k(49, "Dependency"); k(50, "Deploy"); k(52, "Diagram"); k(58, "ElementResidence"); k(60, "Enumeration");
        k(63, "Event"); k(66, "Extend"); k(67, "ExtensibleElement"); k(70, "FinalState"); k(76, "Generalization");
        k(78, "GroupView"); k(80, "Include"); k(81, "InitialState"); k(90, "Interface"); k(102, "Model"); k(105, "NamedModelElement"); k(106, "Node");
        k(108, "Note"); k(109, "NoteAttachment"); k(111, "ObjectFlowState"); k(113, "Operation"); k(114, "Package");
        k(115, "Parameter"); k(116, "Partition"); k(118, "PositionalGeneralView"); k(121, "ProxyState");
        k(122, "PseudoState"); k(125, "Realization"); k(135, "Signal"); k(136, "SignalEvent"); k(140, "State");
        k(141, "StateMachine"); k(142, "StateVertex"); k(143, "Stereotype"); k(149, "StubState");
        k(152, "SubactivityState"); k(153, "SubmachineState"); k(154, "Subsystem"); k(157, "SwimmingPoolView");
        k(158, "SynchState"); k(159, "Synchronization"); k(161, "TagDefinition"); k(165, "TemplateParameter");
        k(168, "TimeEvent"); k(169, "Transition"); k(175, "UseCase"); k(176, "View");
        // metaclasses the code names without a number: these numbers are the stand-in's own
        k(1, "Abstraction"); k(39, "Constrain"); k(40, "Constraint"); k(61, "EnumerationLiteral");
        k(73, "FriendPermission"); k(79, "Import"); k(85, "Instantiate"); k(87, "IntegerValue"); k(120, "Profile");
        k(124, "RealValue"); k(146, "StringValue"); k(162, "TaggedValue"); k(163, "TaggedValueSet");
        k(164, "TemplateArgument"); k(174, "Usage");
        // what the code-template service keeps on an operation: the stand-in's own numbers
        k(201, "CodeTemplateBinding"); k(202, "CodeTemplateArgument");
        SHOWN_AS.put(4, "Action");
    }

    private Kinds() {}

    private static void k(int kind, String name) {
        NAMES.put(kind, name);
        KINDS.put(name.toLowerCase(), kind);
    }

    /** The metaclass name of a kind, e.g. "Class" for 29. */
    static String name(int kind) {
        String n = NAMES.get(kind);
        return n == null ? "Element" : n;
    }

    /** The kind of a metaclass name (any case), or -1. */
    static int kind(String metaclass) {
        Integer k = KINDS.get(metaclass.toLowerCase());
        return k == null ? -1 : k;
    }

    /** The object-kind string of a kind, e.g. "class", "package", "model". */
    static String objectKind(int kind) {
        return name(kind).toLowerCase();
    }

    /** The interface prefix of a view family: "IRXE", "IUML" or "IRMS", taken from the interface's package. */
    static String family(Class<?> iface) {
        String p = iface.getPackage().getName();
        return p.endsWith(".uml70") ? "IUML" : p.endsWith(".rms") ? "IRMS" : "IRXE";
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** The interface of that name, or null. */
    static Class<?> interfaceOf(String name) {
        Class<?> c = load(name);
        return c != null && c.isInterface() ? c : null;
    }

    /** The most specific view interface of a family for a kind, e.g. IUMLClass for 29 in "IUML". */
    static Class<?> view(String family, int kind) {
        if (family.equals("IRMS")) return load("com.rational.rms.IRMSElement");
        String pkg = family.equals("IUML") ? "com.rational.uml70." : "com.rational.rxe.";
        String shown = SHOWN_AS.getOrDefault(kind, name(kind));
        Class<?> c = load(pkg + family + shown);
        if (c != null && c.isInterface()) return c;
        if (family.equals("IRXE")) return load(pkg + (isA(kind, "Relationship") ? "IRXERelationship" : "IRXEElement"));
        return load(pkg + (name(kind).endsWith("View") ? "IUMLView" : "IUMLNamedModelElement"));
    }

    /** Whether an element of this kind may be shown through the given view interface. */
    static boolean accepts(Class<?> iface, int kind) {
        Class<?> v = view(family(iface), kind);
        return v != null && iface.isAssignableFrom(v);
    }

    /**
     * Whether an element of this kind belongs to the category a member names, e.g. "Classifier",
     * "Relationship" or "Class": taken from the UML interfaces, else an exact metaclass match. A profile is only a
     * Profile, so that it is not listed among the packages of its model.
     */
    static boolean isA(int kind, String category) {
        if (kind == kind("Profile")) return category.equalsIgnoreCase("Profile"); // not among the model's packages
        Class<?> c = load("com.rational.uml70.IUML" + category);
        if (c != null && c.isInterface()) return accepts(c, kind);
        return name(kind).equalsIgnoreCase(category);
    }

    /** Whether a word names a metaclass or a category of them. */
    static boolean known(String category) {
        if (kind(category) >= 0) return true;
        Class<?> c = load("com.rational.uml70.IUML" + category);
        return c != null && c.isInterface();
    }
}
