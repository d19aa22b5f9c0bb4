// Stand-in for the modeling host's API (see README, "stubs/").
package com.rational.rms;

import com.rational.standin.Session;
import java.io.IOException;

/** The model server; its session is the one RuntimeAccessProvider gives. */
public class RMSServer extends IRMSServerProxy {
    public RMSServer() throws IOException {
        super(Session.instance());
    }
}
