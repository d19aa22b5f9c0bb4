// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rose.codetemplates;

import com.rational.standin.Host;
import java.io.IOException;

public interface ICTBodyScriptExternal extends ICTBodyScript {
    default String getFilename() throws IOException { return Host.call(this, "getFilename"); }
    default void setFilename(String filename) throws IOException { Host.call(this, "setFilename", filename); }
}
