// Stand-in for the modeling host's API (see README, "stubs/"): one model file opened in memory.
package com.rational.standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A model file held in memory: its root element, the profiles it applies, and whether it is open or modified. */
public final class Model {
    String path;
    final Element root;
    final List<String> profiles = new ArrayList<>();
    boolean open = true;
    boolean modified;

    Model(String path, Element root) {
        this.path = path;
        this.root = root;
        root.model = this;
    }

    // members of IRMSModel

    public Object getRoot() {
        return root;
    }

    public String getIdStr() {
        return root.id;
    }

    public Element FindElementWithGuidStr(String id) {
        Element e = Repository.find(id);
        return e != null && e.model() == this ? e : null;
    }

    public List<Object> CreateEmptyElements() {
        return new ArrayList<>();
    }

    public void SaveAs(String file, boolean asCopy) throws IOException {
        Repository.save(this, file);
        if (!asCopy) path = file;
    }

    // members of IRMSQuery

    public Profiles.Selector CreateSlotSelector(int n, int n2) {
        return new Profiles.Selector();
    }

    public List<Object> SearchForElementReferencers(Element target, Profiles.Selector s) {
        return Profiles.SearchForElementReferencers(root, target, s);
    }

    public void Close() {
        Repository.close(this);
    }
}
