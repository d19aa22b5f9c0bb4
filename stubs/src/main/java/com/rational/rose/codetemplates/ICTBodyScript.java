// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rose.codetemplates;

import com.rational.standin.Host;
import java.io.IOException;

public interface ICTBodyScript extends ICTBody {
    default void setScriptingLanguage(String text) throws IOException { Host.call(this, "setScriptingLanguage", text); }
}
