// Stand-in for the modeling host's API (see README, "stubs/").
package com.rational.rms;

import com.rational.standin.Host;
import com.rational.standin.View;
import java.io.IOException;

/** The model server, as RMSServer is used through it. */
public class IRMSServerProxy extends View {
    public IRMSServerProxy(Object o) throws IOException {
        super(o, IRMSServerProxy.class);
    }

    public IRMSSession CreateSession() throws IOException {
        return Host.call(this, "CreateSession");
    }
}
