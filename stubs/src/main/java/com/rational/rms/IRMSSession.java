// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rms;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRMSSession {
    default IRMSClient CreateClient(String text, String text2, String text3, int n) throws IOException { return Host.call(this, "CreateClient", text, text2, text3, n); }
    default IRMSModel OpenModelEx(String filename, int n) throws IOException { return Host.call(this, "OpenModelEx", filename, n); }
}
