// Stand-in for the modeling host's API (see README, "stubs/"): profiles, stereotypes and tagged values.
package com.rational.standin;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Node;

/**
 * A model applies profiles by name (the "profiles" list of its file) and owns a copy of each, read from
 * {@code profiles/<name>.xml} beside this class. A profile holds tagged value sets (a "metaclass" property names
 * the elements they serve) and stereotypes (tagged value sets an element takes by choice); these hold tag
 * definitions, each with a StringValue child giving its default. The ids of a copy are the model's id plus the
 * path of names, so a profile applied again has the ids it had. An element keeps the ids of the sets it uses
 * (its stereotypes, the sets of the tags it overrides) in its "TaggedValueSets" property; a reference whose set
 * is gone resolves to null. A tag the element overrides is a TaggedValue it owns ("tagDefinition" holds the
 * definition's id, "Value" the value); the default one sits under its tag definition.
 */
public final class Profiles {
    static final String DEFAULT = "Default";
    static final String REFS = "TaggedValueSets";

    private Profiles() {}

    // the profiles of a model

    /** Copies the named profile into the model unless it owns one already, and lists it as applied. */
    static Element apply(Model m, String name) throws IOException {
        Element p = owned(m, name);
        if (p == null) {
            try (InputStream in = Profiles.class.getResourceAsStream("profiles/" + name + ".xml")) {
                if (in == null) throw new IOException("the host has no profile " + name);
                org.w3c.dom.Element x = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
                ids(x, m.root.id);
                p = Repository.element(x, m.root);
                m.root.owned.add(p);
                m.root.touch();
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw new IOException("profile " + name + ": " + e.getMessage(), e);
            }
        }
        if (!name.equals(DEFAULT) && !m.profiles.contains(name)) {
            m.profiles.add(name);
            m.modified = true;
        }
        return p;
    }

    private static void ids(org.w3c.dom.Element x, String scope) {
        String seg = x.getAttribute("name").isEmpty() ? x.getTagName() : x.getAttribute("name");
        x.setAttribute("id", scope + "/" + seg);
        for (Node c = x.getFirstChild(); c != null; c = c.getNextSibling())
            if (c instanceof org.w3c.dom.Element) ids((org.w3c.dom.Element) c, scope + "/" + seg);
    }

    private static Element owned(Model m, String name) {
        for (Element c : m.root.owned) if (c.kind == Kinds.kind("Profile") && c.name.equals(name)) return c;
        return null;
    }

    /** The profiles whose stereotypes and tags an element of the model may use: Default and the applied ones. */
    private static List<Element> usable(Model m) throws IOException {
        List<Element> out = new ArrayList<>();
        out.add(apply(m, DEFAULT));
        for (String n : m.profiles) {
            Element p = owned(m, n);
            if (p != null && !out.contains(p)) out.add(p);
        }
        return out;
    }

    public static String getAppliedProfiles(Element e) {
        return String.join(",", e.model().profiles);
    }

    public static void setAppliedProfiles(Element e, String list) {
        Model m = e.model();
        m.profiles.clear();
        for (String p : list.split(",")) if (!p.isBlank()) m.profiles.add(p.trim());
        m.modified = true;
    }

    public static String getAppliedProfilesAsString(Element e, String delimiter) {
        return String.join(delimiter.isEmpty() ? "," : delimiter, e.model().profiles);
    }

    public static void addAppliedProfileByString(Element e, String name) throws IOException {
        apply(e.model(), name);
    }

    public static void removeAppliedProfileByString(Element e, String name) {
        if (e.model().profiles.remove(name)) e.model().modified = true;
    }

    public static String getDefaultProfileAsString(Element e) {
        return DEFAULT;
    }

    public static List<Object> GetOwnedProfiles(Element e) {
        return new Slot(e.root(), "Profile", false);
    }

    /** The named profile of the element's model, or null; the Default profile is there whenever it is asked for. */
    public static Element GetProfile(Element e, String name) throws IOException {
        return name.equals(DEFAULT) ? apply(e.model(), DEFAULT) : owned(e.model(), name);
    }

    public static Element GetDefaultProfile(Element e) throws IOException {
        return apply(e.model(), DEFAULT);
    }

    // references to tagged value sets

    /** The ids an element's references hold, in order (IRMSReferenceCollection). */
    public static final class Refs {
        final Element owner;
        final String prop;

        Refs(Element owner, String prop) {
            this.owner = owner;
            this.prop = prop;
        }

        List<String> ids() {
            Object v = owner.get(prop);
            List<String> out = new ArrayList<>();
            if (v != null) for (String id : v.toString().split(" ")) if (!id.isEmpty()) out.add(id);
            return out;
        }

        void store(List<String> ids) {
            owner.set(prop, ids.isEmpty() ? null : String.join(" ", ids));
        }

        public short getCount() {
            return (short) ids().size();
        }

        /** The element of a 1-based position, or null when it is gone. */
        public Element ResolveReferenceAt(int i) {
            return Repository.find(ids().get(i - 1));
        }

        public void InsertReferenceAt(Element e, int i) {
            List<String> ids = ids();
            ids.add(Math.max(0, Math.min(ids.size(), i - 1)), e.id);
            store(ids);
        }

        public void RemoveReferenceAt(int i) {
            List<String> ids = ids();
            dropOverrides(ids.remove(i - 1));
            store(ids);
        }

        public void RemoveAllReferencesTo(Element e) {
            List<String> ids = ids();
            ids.removeIf(e.id::equals);
            dropOverrides(e.id);
            store(ids);
        }

        /** An element that no longer uses a tagged value set loses its overrides of that set's tags. */
        private void dropOverrides(String set) {
            if (!prop.equals(REFS)) return;
            for (Element c : new ArrayList<>(owner.owned)) {
                Element d = c.kind == Kinds.kind("TaggedValue") ? Repository.find((String) c.get("tagDefinition")) : null;
                if (d != null && d.owner.id.equals(set)) c.destroy();
            }
        }
    }

    /** A reference to one element by id (IRMSReference). */
    public static final class Ref {
        final String id;

        Ref(String id) {
            this.id = id;
        }

        public Element Resolve() {
            return Repository.find(id);
        }
    }

    public static Refs GetTaggedValueSetReferenceCollection(Element e) {
        return new Refs(e, REFS);
    }

    private static void use(Element e, Element set) {
        Refs r = new Refs(e, REFS);
        if (!r.ids().contains(set.id)) r.InsertReferenceAt(set, r.getCount() + 1);
    }

    private static List<Element> sets(Element e) {
        List<Element> out = new ArrayList<>();
        for (String id : new Refs(e, REFS).ids()) {
            Element s = Repository.find(id);
            if (s != null) out.add(s);
        }
        return out;
    }

    // stereotypes

    public static List<Object> GetStereotypes(Element e) {
        List<Object> out = new ArrayList<>();
        for (Element s : sets(e)) if (s.kind == Kinds.kind("Stereotype")) out.add(s);
        return out;
    }

    public static void SetStereotype(Element e, Element stereotype) {
        use(e, stereotype);
    }

    public static void ClearStereotype(Element e, Element stereotype) {
        new Refs(e, REFS).RemoveAllReferencesTo(stereotype);
    }

    /** Whether a stereotype or tagged value set serves elements of this one's kind. */
    private static boolean serves(Element set, Element e) {
        Object mc = set.get("metaclass");
        return mc == null || Kinds.isA(e.kind, mc.toString());
    }

    public static List<Object> GetApplicableStereotypeElements(Element e) throws IOException {
        List<Object> out = new ArrayList<>();
        for (Element p : usable(e.model()))
            for (Element s : p.owned) if (s.kind == Kinds.kind("Stereotype") && serves(s, e)) out.add(s);
        return out;
    }

    /** A stereotype by "Profile::Name" or by name alone; one unknown by name alone is made in the Default profile. */
    private static Element stereotype(Element e, String qualified) throws IOException {
        int at = qualified.lastIndexOf("::");
        String profile = at < 0 ? null : qualified.substring(0, at), name = qualified.substring(at < 0 ? 0 : at + 2).trim();
        for (Object o : GetApplicableStereotypeElements(e)) {
            Element s = (Element) o;
            if (s.name.equalsIgnoreCase(name) && (profile == null || s.owner.name.equals(profile))) return s;
        }
        if (profile != null) throw new IOException("no stereotype " + qualified + " for " + e);
        Element d = apply(e.model(), DEFAULT);
        return d.create(Kinds.kind("Stereotype"), name, d.owned.size() + 1);
    }

    public static void setStereotypeName(Element e, String name) throws IOException {
        use(e, stereotype(e, name));
    }

    public static String getStereotypeName(Element e) {
        List<Object> s = GetStereotypes(e);
        return s.isEmpty() ? "" : ((Element) s.get(0)).name;
    }

    /** Adds each stereotype of a comma-separated list. */
    public static void addStereotypeByString(Element e, String names) throws IOException {
        for (String n : names.split(",")) if (!n.isBlank()) use(e, stereotype(e, n.trim()));
    }

    public static void removeStereotypeByString(Element e, String names) throws IOException {
        for (String n : names.split(",")) if (!n.isBlank()) ClearStereotype(e, stereotype(e, n.trim()));
    }

    /** The names of the stereotypes that match a wildcard pattern ("" or "*" for all), comma-separated. */
    private static String names(List<Object> stereotypes, String pattern) {
        String regex = pattern.isEmpty() ? ".*" : ("\\Q" + pattern + "\\E").replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q");
        List<String> out = new ArrayList<>();
        for (Object o : stereotypes) if (((Element) o).name.matches(regex)) out.add(((Element) o).name);
        return String.join(",", out);
    }

    public static String getStereotypesAsString(Element e, String pattern) {
        return names(GetStereotypes(e), pattern);
    }

    public static String getApplicableStereotypesAsString(Element e, String pattern) throws IOException {
        return names(GetApplicableStereotypeElements(e), pattern);
    }

    // tagged values

    /** The definition of a tag of a profile that serves the element (by its metaclass or its stereotypes), or null. */
    private static Element definition(Element e, String profile, String tag) throws IOException {
        Element p = GetProfile(e, profile);
        if (p == null) return null;
        List<Element> stereotypes = sets(e);
        for (Element set : p.owned) {
            boolean serving = set.kind == Kinds.kind("Stereotype") ? stereotypes.contains(set) : serves(set, e);
            if (!serving || !Kinds.isA(set.kind, "TaggedValueSet")) continue;
            for (Element d : set.owned) if (d.kind == Kinds.kind("TagDefinition") && d.name.equalsIgnoreCase(tag)) return d;
        }
        return null;
    }

    private static Element override(Element e, Element definition) {
        for (Element c : e.owned)
            if (c.kind == Kinds.kind("TaggedValue") && definition.id.equals(c.get("tagDefinition"))) return c;
        return null;
    }

    /** The tagged values the element overrides: those whose definition's set it still uses. */
    public static List<Object> GetOverrideTaggedValues(Element e) {
        List<Object> out = new ArrayList<>();
        List<Element> sets = sets(e);
        for (Element c : e.owned) {
            if (c.kind != Kinds.kind("TaggedValue")) continue;
            Element d = Repository.find((String) c.get("tagDefinition"));
            if (d != null && sets.contains(d.owner)) out.add(c);
        }
        return out;
    }

    /** The element's tagged value of a tag: its override, else the default one held by the definition; null if none. */
    public static Element GetTaggedValue(Element e, String profile, String tag) throws IOException {
        Element d = definition(e, profile, tag);
        if (d == null) return null;
        Element o = override(e, d);
        if (o != null && GetOverrideTaggedValues(e).contains(o)) return o;
        for (Element c : d.owned) if (c.kind == Kinds.kind("TaggedValue")) return c;
        Element t = d.create(Kinds.kind("TaggedValue"), "", d.owned.size() + 1);
        t.set("tagDefinition", d.id);
        return t;
    }

    public static String GetTaggedValueAsString(Element e, String profile, String tag) throws IOException {
        Element t = GetTaggedValue(e, profile, tag);
        return t == null ? null : GetValueAsString(t);
    }

    /**
     * Overrides a tag with a value; the default value removes the override. Throws when no profile set serves the
     * tag, or when a boolean tag is given another value.
     */
    public static void SetTaggedValueFromString(Element e, String profile, String tag, String value) throws IOException {
        Element d = definition(e, profile, tag);
        if (d == null) throw new IOException("no tag " + profile + "::" + tag + " for " + e);
        if ("boolean".equals(d.get("type")) && !value.equalsIgnoreCase("true") && !value.equalsIgnoreCase("false"))
            throw new IOException(profile + "::" + tag + " takes true or false, not " + value);
        Element o = override(e, d);
        if (value.equals(GetValueAsString(defaultOf(d)))) {
            if (o != null) o.destroy();
            return;
        }
        if (o == null) {
            o = e.create(Kinds.kind("TaggedValue"), "", e.owned.size() + 1);
            o.set("tagDefinition", d.id);
        }
        o.set("Value", value);
        use(e, d.owner);
    }

    public static void SetTaggedValueFromVariant(Element e, String profile, String tag, String value) throws IOException {
        SetTaggedValueFromString(e, profile, tag, value);
    }

    /** "Profile::tag" or "Profile::Set::tag", each of a ";"-separated list; the values are joined by ";". */
    public static String getTaggedValueAsString(Element e, String names) throws IOException {
        List<String> out = new ArrayList<>();
        for (String n : names.split(";")) {
            String[] p = n.trim().split("::");
            String v = p.length < 2 ? null : GetTaggedValueAsString(e, p[0], p[p.length - 1]);
            out.add(v == null ? "" : v);
        }
        return String.join(";", out);
    }

    public static void setTaggedValueFromString(Element e, String name, String value) throws IOException {
        String[] p = name.split("::");
        if (p.length < 2) throw new IOException("not a tag name: " + name);
        SetTaggedValueFromString(e, p[0], p[p.length - 1], value);
    }

    /** The value of a tagged value (the default's is its definition's default) or of a string value. */
    public static String GetValueAsString(Element v) {
        Object value = v.get("Value");
        if (value == null && v.owner != null && v.owner.kind == Kinds.kind("TagDefinition")) value = defaultOf(v.owner).get("Value");
        return value == null ? "" : value.toString();
    }

    public static boolean IsADefault(Element v) {
        return v.owner != null && v.owner.kind == Kinds.kind("TagDefinition");
    }

    public static Ref getTagDefinition(Element v) {
        return new Ref((String) v.get("tagDefinition"));
    }

    public static Element ResolveTagDefinition(Element v) {
        return Repository.find((String) v.get("tagDefinition"));
    }

    /** A tag definition's default (its StringValue); for other elements the DefaultValue property. */
    public static Object getDefaultValue(Element d) {
        if (d.kind == Kinds.kind("TagDefinition")) return defaultOf(d);
        Object v = d.get("DefaultValue");
        return v == null ? "" : v;
    }

    private static Element defaultOf(Element d) {
        for (Element c : d.owned) if (c.kind == Kinds.kind("StringValue")) return c;
        return d.create(Kinds.kind("StringValue"), "", d.owned.size() + 1);
    }

    // referencers (IRMSQuery)

    /** A slot selector: the kind of element that the matched slots point at. */
    public static final class Selector {
        int targetKind = -1;
        /** All the target and source kinds matched, for {@link Queries#SelectElements}. */
        final List<Integer> targets = new ArrayList<>(), sources = new ArrayList<>();

        public void MatchTargetElementType(int kind, int mode, boolean exact) {
            targetKind = kind;
            targets.add(kind);
        }

        public void MatchTargetBaseSlot(int slot) {
        }

        public void MatchSourceElementType(int kind, int mode, boolean exact) {
            sources.add(kind);
        }

        public void MatchSourceBaseSlot(int slot) {
        }
    }

    public static Selector CreateSlotSelector(Element e, int n, int n2) {
        return new Selector();
    }

    /**
     * The elements of the model that refer to an element (by a property or a reference), when it is of the kind the
     * selector asks for; the stand-in's references carry no slot numbers, so the slot is not matched.
     */
    public static List<Object> SearchForElementReferencers(Element e, Element target, Selector s) {
        List<Object> out = new ArrayList<>();
        if (s.targetKind >= 0 && !Kinds.isA(target.kind, Kinds.name(s.targetKind))) return out;
        List<Element> all = new ArrayList<>();
        Element.collect(e.root(), all);
        for (Element x : all) {
            for (Object v : x.props.values()) {
                boolean refers = v == target || (v instanceof String && List.of(((String) v).split(" ")).contains(target.id));
                if (refers) {
                    out.add(x);
                    break;
                }
            }
        }
        return out;
    }
}
