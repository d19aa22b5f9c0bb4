// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rose.codetemplates;

import com.rational.standin.Host;
import java.io.IOException;

public interface ICTParameterCollection {
    default ICTParameter get(int i) throws IOException { return Host.call(this, "get", i); }
    default int size() throws IOException { return Host.call(this, "size"); }
    default void add(ICTParameter arg) throws IOException { Host.call(this, "add", arg); }
}
