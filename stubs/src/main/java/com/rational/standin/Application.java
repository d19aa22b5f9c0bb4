// Stand-in for the modeling host's API (see README, "stubs/"): the application behind RXEApplication.
package com.rational.standin;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The application service: opens models and keeps the nested read and write actions, which every
 * RXEApplication shares. Its GUI output window prints each line, with its tab's name, to standard output.
 */
public final class Application {
    static final Application INSTANCE = new Application();
    /** Open actions, innermost first: true for a write action. */
    private static final Deque<Boolean> ACTIONS = new ArrayDeque<>();

    private Application() {}

    public static Application instance() {
        return INSTANCE;
    }

    public Element openModel(String path) throws IOException {
        Model m = Repository.open(path);
        return m == null ? null : m.root;
    }

    /** The host's "save all": saves every open model that has changes. */
    public void saveAll() throws IOException {
        Repository.saveAll();
    }

    public synchronized void startReadAction(String name) {
        ACTIONS.push(false);
    }

    public synchronized void startWriteAction(String name) {
        ACTIONS.push(true);
    }

    /** Completes the innermost action; with none open it does nothing. */
    public synchronized void completeAction() {
        ACTIONS.poll();
    }

    public synchronized boolean IsWriteActionStarted() {
        return ACTIONS.contains(true);
    }

    public synchronized boolean IsReadActionStarted() {
        return ACTIONS.contains(false);
    }

    public synchronized boolean IsAnyActionStarted() {
        return !ACTIONS.isEmpty();
    }

    public boolean IsGuiActive() {
        return true;
    }

    public Application getGui() {
        return this;
    }

    public Application getUtil() {
        return this;
    }

    public java.util.List<Object> findElementsByOCLExpression(Element self, String expression) {
        return Relations.ocl(self, expression);
    }

    // the GUI output window

    public void createGuiOutputWindowTab(String tab) {
    }

    public void clearGuiOutputWindow(String tab) {
    }

    public void writeToGuiOutputWindow(String text, String tab) {
        for (String line : text.split("\n", -1)) {
            if (!line.isEmpty()) System.out.println("[" + tab + "] " + line);
        }
    }

    // the extended application: RXE form <-> internal (UML) form of one element

    public void setShellContext(Object shell) {
    }

    public Object getInternalObject(Element e) throws IOException {
        return Host.wrap(e, Object.class, "IUML");
    }

    public Element wrapObject(Element e) {
        return e;
    }
}
