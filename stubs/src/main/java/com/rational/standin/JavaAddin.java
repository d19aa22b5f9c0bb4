// Stand-in for the modeling host's API (see README, "stubs/"): the Java add-in's round-trip code engineering.
package com.rational.standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The code engineering engine, kept plain: it generates and reads no code, it takes each request as it
 * reaches it from the model. A request is recorded as "mode name", the mode the caller passed (0 forward,
 * 1 reverse, 2 synchronize, ...) and the element's qualified name or the file's name.
 */
public final class JavaAddin {
    static final JavaAddin INSTANCE = new JavaAddin();
    /** The service id the host's Java add-in is queried by. */
    static final String ID = "{66B14ED0-C620-11D4-BF3D-00B0D045255C}";

    /** The requests received, oldest first. */
    public final List<String> requests = new ArrayList<>();

    private JavaAddin() {}

    public static JavaAddin instance() {
        return INSTANCE;
    }

    public void synchronizeElements(Object elements, int mode) throws IOException {
        for (Object o : (Object[]) elements) requests.add(mode + " " + ((Element) Host.target(o)).qualifiedName());
    }

    public void rteSourceFiles(String[] files, int mode) {
        for (String f : files) requests.add(mode + " " + f);
    }
}
