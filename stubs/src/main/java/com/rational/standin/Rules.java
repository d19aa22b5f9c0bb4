// Stand-in for the modeling host's API (see README, "stubs/"): the member-name rules of elements and collections.
package com.rational.standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The members with no method of their own in {@link Members}: getX/setX/IsX/setIsX read and write properties,
 * create&lt;Kind&gt;(name) and create&lt;Kind&gt;To(target) add owned elements and relationships,
 * get&lt;Kinds&gt;(), Get&lt;Kind&gt;Collection() and getAllNested&lt;Kinds&gt;() list owned elements;
 * collections are 1-based (Item, GetElementAt, get&lt;X&gt;ByPosition) except get(i).
 */
final class Rules {
    /** Other names of the two ends of a relationship. */
    static final Map<String, String> ENDS = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    static {
        for (String s : new String[] {"consumer", "client", "source", "sourceElement", "child", "specific", "subtype", "clientElement", "subElement", "implementationElement"}) ENDS.put(s, "from");
        for (String s : new String[] {"supplier", "target", "targetElement", "parent", "general", "supertype", "supplierElement", "superElement", "specificationElement"}) ENDS.put(s, "to");
    }

    private static final Pattern LIST = Pattern.compile("(?i)get(AllNested|Nested)?(\\w+?)(Collection)?");
    private static final Pattern CREATE = Pattern.compile("(?i)create(\\w+?)(To)?");

    private Rules() {}

    static Object element(Element e, String member, Object[] args, Class<?> returns) throws IOException {
        Matcher m;
        if (args.length == 0 && isCollection(returns) && (m = LIST.matcher(member)).matches()) {
            String category = singular(m.group(2));
            if (category != null) {
                Slot s = new Slot(e, category, "AllNested".equalsIgnoreCase(m.group(1)));
                if (returns.getName().startsWith("com.rational.rxe.")) s.view = Kinds.interfaceOf("com.rational.rxe.IRXE" + category);
                return s;
            }
        }
        if ((m = CREATE.matcher(member)).matches() && Kinds.kind(m.group(1)) >= 0) {
            int kind = Kinds.kind(m.group(1));
            if (m.group(2) != null && args.length >= 1 && args[0] instanceof Element) {
                Element r = e.create(kind, "", e.owned.size() + 1);
                r.set("from", e);
                r.set("to", args[0]);
                return r;
            }
            if (m.group(2) == null && (args.length == 0 || args[0] instanceof String))
                return e.create(kind, args.length == 0 ? "" : (String) args[0], e.owned.size() + 1);
        }
        String lower = member.toLowerCase();
        if (args.length == 0 && (lower.startsWith("get") || lower.startsWith("is") || lower.startsWith("has"))) {
            String key = lower.startsWith("get") ? member.substring(3) : member;
            if (key.equalsIgnoreCase("name")) return e.name;
            Object v = e.get(ENDS.getOrDefault(key, key));
            if (v == null && "from".equalsIgnoreCase(ENDS.getOrDefault(key, key))) v = Relations.from(e);
            if (v == null && returns == String.class) return "";
            return v;
        }
        if (args.length == 1 && lower.startsWith("set")) {
            String key = member.substring(3).replaceFirst("ByRef$", "");
            if (key.equalsIgnoreCase("name")) {
                e.name = args[0] == null ? "" : args[0].toString();
                e.touch();
            } else {
                e.set(ENDS.getOrDefault(key, key), args[0]);
            }
            return null;
        }
        throw new IOException(e.metaclass() + "." + member + " is not supported by the stand-in of the modeling host");
    }

    static boolean isCollection(Class<?> type) {
        if (type == List.class) return true;
        String n = type.getSimpleName();
        return type.isInterface() && type.getName().startsWith("com.rational.") && !Host.isElementView(type)
                && (n.endsWith("s") || n.endsWith("Collection"));
    }

    /** The metaclass or category a plural names: "Classes" gives "Class", "Dependencies" "Dependency". */
    static String singular(String plural) {
        String[] tries = {plural, plural.replaceAll("ies$", "y"), plural.replaceAll("es$", ""), plural.replaceAll("s$", ""), plural.replaceAll("Relationships?$", "")};
        for (String t : tries) if (!t.isEmpty() && Kinds.known(t)) return t;
        return null;
    }

    @SuppressWarnings("unchecked")
    static Object list(Object target, String member, Object[] args, Class<?> returns) throws IOException {
        List<Object> list = (List<Object>) target;
        String m = member.toLowerCase();
        if (args.length == 0 && (m.equals("getcount") || m.equals("count") || m.equals("size"))) return list.size();
        if (args.length == 1 && args[0] instanceof Number) {
            int i = ((Number) args[0]).intValue();
            if (m.equals("get")) return list.get(i);
            if (m.equals("remove")) return list.remove(i);
            if (m.equals("item") || m.equals("getelementat") || m.matches("get\\w+byposition") || m.equals("resolvereferenceat")) {
                if (i == 0 || i == list.size() + 1) return null;
                if (i < 0 || i > list.size()) throw new IOException("no position " + i + " in a collection of " + list.size());
                return list.get(i - 1);
            }
            if (m.equals("detachelementat") && list instanceof Slot) {
                Element d = (Element) list.get(i - 1);
                d.owner.owned.remove(d);
                d.owner.touch();
                d.owner = null;
                return d;
            }
        }
        if (args.length == 1 && (m.equals("add"))) return list.add(args[0]);
        if (args.length == 2 && m.equals("replace")) return list.set(((Number) args[0]).intValue(), args[1]);
        if (list instanceof Slot) {
            Slot s = (Slot) list;
            if (m.equals("createelementbykindat")) return s.create(((Number) args[0]).intValue(), "", ((Number) args[1]).intValue());
            if (m.equals("createelementwithnamebykindat")) return s.create(((Number) args[1]).intValue(), (String) args[0], ((Number) args[2]).intValue());
            if (m.equals("insertelementat")) {
                Element x = (Element) args[0];
                if (x.owner != null) x.owner.owned.remove(x);
                x.owner = s.owner;
                List<Element> items = s.items();
                int pos = ((Number) args[1]).intValue();
                int at = pos >= 1 && pos <= items.size() ? s.owner.owned.indexOf(items.get(pos - 1)) : s.owner.owned.size();
                s.owner.owned.add(at, x);
                s.owner.touch();
                return null;
            }
        }
        if (args.length == 1 && args[0] instanceof String && (m.equals("getelementbyname") || m.equals("getelementbyuniquename"))) {
            List<Object> found = new ArrayList<>();
            for (Object o : list) if (o instanceof Element && ((Element) o).name.equals(args[0])) found.add(o);
            if (m.equals("getelementbyname")) return found;
            return found.isEmpty() ? null : found.get(0);
        }
        throw new IOException(member + " is not supported on a collection by the stand-in of the modeling host");
    }
}
