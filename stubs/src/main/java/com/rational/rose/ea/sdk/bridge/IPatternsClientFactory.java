// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rose.ea.sdk.bridge;

import com.rational.rms.IRMSClient;
import com.rational.standin.Host;
import java.io.IOException;

public interface IPatternsClientFactory {
    default Object CreateClient(IRMSClient client, boolean flag) throws IOException { return Host.call(this, "CreateClient", client, flag); }
}
