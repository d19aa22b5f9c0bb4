// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rose.codetemplates;

import com.rational.standin.Host;
import java.io.IOException;

public interface ICTParameter {
    default String getName() throws IOException { return Host.call(this, "getName"); }
    default Object getValue() throws IOException { return Host.call(this, "getValue"); }
    default void setValue(Object value) throws IOException { Host.call(this, "setValue", value); }
}
