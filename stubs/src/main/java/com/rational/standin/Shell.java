// Stand-in for the modeling host's API (see README, "stubs/"): the shell and the services it hands out.
package com.rational.standin;

import java.util.ArrayList;
import java.util.List;

/** The shell (IRSShell) and the application object it gives for the XDE service id, with its model explorer. */
public final class Shell {
    static final Shell INSTANCE = new Shell();
    static final String XDE_APP = "{27F15062-DCD1-11D2-8D39-00105A133BD7}";

    private Shell() {}

    public static Shell instance() {
        return INSTANCE;
    }

    public Object RSGuid(String guid) {
        return guid;
    }

    /** The service of an id, or null when the shell has none. */
    public Object QueryService(Object guid) {
        return XDE_APP.equalsIgnoreCase(String.valueOf(guid)) ? App.INSTANCE : null;
    }

    /** The application object (IXDEApp). */
    public static final class App {
        static final App INSTANCE = new App();

        public Explorer getModelExplorer() {
            return Explorer.INSTANCE;
        }

        public Diagrams.Service getViewFactory() {
            return Diagrams.Service.INSTANCE;
        }

        public Diagrams.Service getDiagramUtility() {
            return Diagrams.Service.INSTANCE;
        }

        public Diagrams.Service getDiagramRender() {
            return Diagrams.Service.INSTANCE;
        }

        public Diagrams.Service getUtility() {
            return Diagrams.Service.INSTANCE;
        }
    }

    /** The model explorer: it keeps whether it is visible and what is selected in it. */
    public static final class Explorer {
        public static final Explorer INSTANCE = new Explorer();
        private boolean visible;
        private final List<Object> selection = new ArrayList<>();

        public boolean isVisibility() {
            return visible;
        }

        public void setVisibility(boolean visible) {
            this.visible = visible;
        }

        public void SetSelection(List<Object> elements) {
            selection.clear();
            selection.addAll(elements);
        }

        public List<Object> GetSelection() {
            return new ArrayList<>(selection);
        }
    }
}
