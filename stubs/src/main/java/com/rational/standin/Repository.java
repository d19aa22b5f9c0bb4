// Stand-in for the modeling host's API (see README, "stubs/"): open models, element ids and model files.
package com.rational.standin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * The models the host has open. A model file is XML: each element is written as a tag named by its
 * metaclass, with its name, id and properties as attributes; a value "@x" refers to the element with id x,
 * and "profiles" on the root lists the applied profiles (a copy of each is added when the file lacks it).
 */
final class Repository {
    private static final Map<String, Element> IDS = new HashMap<>();
    private static final Map<String, Model> OPEN = new LinkedHashMap<>();

    private Repository() {}

    static String newId() {
        return "{" + java.util.UUID.randomUUID().toString().toUpperCase() + "}";
    }

    static void register(Element e) {
        IDS.put(e.id, e);
    }

    static void unregister(Element e) {
        IDS.remove(e.id);
    }

    static Element find(String id) {
        return id == null ? null : IDS.get(id);
    }

    static String key(String path) {
        return new File(path).getAbsoluteFile().toPath().normalize().toString();
    }

    /** Opens a model file, or returns it if it is open already; null when there is no such file. */
    static Model open(String path) throws IOException {
        Model m = OPEN.get(key(path));
        if (m != null) return m;
        File f = new File(path);
        if (!f.isFile()) return null;
        Element root = read(f.toURI().toString());
        m = new Model(path, root);
        String profiles = (String) root.props.remove("profiles");
        if (profiles != null)
            for (String p : profiles.split(",")) if (!p.isBlank()) m.profiles.add(p.trim());
        resolve(root);
        for (String p : new ArrayList<>(m.profiles)) Profiles.apply(m, p);
        m.modified = false;
        OPEN.put(key(path), m);
        return m;
    }

    static void close(Model m) {
        m.open = false;
        OPEN.values().remove(m);
        List<Element> all = new ArrayList<>();
        Element.collect(m.root, all);
        for (Element e : all) unregister(e);
    }

    private static Element read(String uri) throws IOException {
        try {
            Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(uri);
            return element(d.getDocumentElement(), null);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("not a model file: " + uri + ": " + e.getMessage(), e);
        }
    }

    static Element element(org.w3c.dom.Element x, Element owner) throws IOException {
        int kind = Kinds.kind(x.getTagName());
        if (kind < 0) throw new IOException("unknown metaclass " + x.getTagName());
        String id = x.hasAttribute("id") ? x.getAttribute("id") : null;
        if (id != null && IDS.containsKey(id)) throw new IOException("id used twice: " + id);
        Element e = new Element(kind, x.getAttribute("name"), id);
        e.owner = owner;
        NamedNodeMap attrs = x.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Node a = attrs.item(i);
            if (!a.getNodeName().equals("name") && !a.getNodeName().equals("id")) e.props.put(a.getNodeName(), a.getNodeValue());
        }
        for (Node c = x.getFirstChild(); c != null; c = c.getNextSibling())
            if (c instanceof org.w3c.dom.Element) e.owned.add(element((org.w3c.dom.Element) c, e));
        return e;
    }

    /** Turns "@..." values into the elements they name. */
    private static void resolve(Element root) throws IOException {
        List<Element> all = new ArrayList<>();
        Element.collect(root, all);
        for (Element e : all) {
            for (Map.Entry<String, Object> p : e.props.entrySet()) {
                Object v = p.getValue();
                if (v instanceof String && ((String) v).startsWith("@")) {
                    String ref = ((String) v).substring(1);
                    Element target = IDS.get(ref);
                    if (target == null) throw new IOException("no element " + ref + " for " + e + "." + p.getKey());
                    p.setValue(target);
                }
            }
        }
    }

    static void saveAll() throws IOException {
        for (Model m : new ArrayList<>(OPEN.values())) if (m.modified) save(m, m.path);
    }

    static void save(Model m, String path) throws IOException {
        try {
            Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            org.w3c.dom.Element x = write(d, m.root);
            if (!m.profiles.isEmpty()) x.setAttribute("profiles", String.join(",", m.profiles));
            d.appendChild(x);
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.INDENT, "yes");
            t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            t.transform(new DOMSource(d), new StreamResult(new File(path)));
            m.modified = false;
        } catch (Exception e) {
            throw new IOException("cannot save " + path + ": " + e.getMessage(), e);
        }
    }

    private static org.w3c.dom.Element write(Document d, Element e) {
        org.w3c.dom.Element x = d.createElement(e.metaclass());
        x.setAttribute("name", e.name);
        x.setAttribute("id", e.id);
        for (Map.Entry<String, Object> p : e.props.entrySet()) {
            Object v = p.getValue();
            x.setAttribute(p.getKey(), v instanceof Element ? "@" + ((Element) v).id : String.valueOf(v));
        }
        for (Element c : e.owned) x.appendChild(write(d, c));
        return x;
    }
}
