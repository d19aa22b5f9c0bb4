// Stand-in for the modeling host's API (see README, "stubs/"): the runtime access provider and its model session.
package com.rational.standin;

import java.io.FileNotFoundException;
import java.io.IOException;

/** The model server session (IRMSSession) that RuntimeAccessProvider and RMSServer give, and its clients. */
public final class Session {
    static final Session INSTANCE = new Session();

    private Session() {}

    public static Session instance() {
        return INSTANCE;
    }

    // members of IRuntimeAccessProvider

    public Session getSession() {
        return this;
    }

    /** The service of an id, or null when the host has none. */
    public Object queryService(String id) throws IOException {
        if (JavaAddin.ID.equals(id)) return Host.proxy(com.rational.rose.javaaddin.legacy.IJavaAddin.class, JavaAddin.INSTANCE);
        if (id.equals(CodeTemplates.KEY)) return new com.rational.rose.codetemplates.ICTFactoryProxy(CodeTemplates.INSTANCE);
        if (id.equals(Patterns.KEY)) return new com.rational.rose.ea.sdk.bridge.IPatternsClientFactoryProxy(Patterns.INSTANCE);
        return null;
    }

    // members of the model server (IRMSServerProxy)

    public Session CreateSession() {
        return this;
    }

    // members of IRMSSession

    /** Opens a model file (or gives the open one); a path with no file throws. */
    public Model OpenModelEx(String path, int mode) throws IOException {
        Model m = Repository.open(path);
        if (m == null) throw new FileNotFoundException(path);
        return m;
    }

    public Client CreateClient(String name, String title, String description, int mode) {
        return new Client();
    }

    /** A client of the session (IRMSClient): its actions are the application's actions. */
    public static final class Client {
        public void OpenUndoInterval(String name, String description, int mode) {
        }

        public void CloseUndoInterval() {
        }

        public void StartAction(int kind, String name, int mode) {
            if (kind == 2) Application.INSTANCE.startWriteAction(name);
            else Application.INSTANCE.startReadAction(name);
        }

        public void CompleteAction() {
            Application.INSTANCE.completeAction();
        }
    }
}
