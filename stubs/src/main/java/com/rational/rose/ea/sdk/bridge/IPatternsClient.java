// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rose.ea.sdk.bridge;

import com.rational.standin.Host;
import java.io.IOException;

public interface IPatternsClient {
    default Object getClassFactory() throws IOException { return Host.call(this, "getClassFactory"); }
}
