// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.xde.sdk;

import com.rational.rms.IRMSSession;
import com.rational.standin.Host;
import java.io.IOException;

public interface IRuntimeAccessProvider {
    default IRMSSession getSession() throws IOException { return Host.call(this, "getSession"); }
    default Object queryService(String text) { return Host.call(this, "queryService", text); }
}
