// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rose.codetemplates;

import com.rational.standin.Host;
import java.io.IOException;

public interface ICTBodyScriptInternal extends ICTBodyScript {
    default String getBody() throws IOException { return Host.call(this, "getBody"); }
    default void setBody(String body) throws IOException { Host.call(this, "setBody", body); }
}
