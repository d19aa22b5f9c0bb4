// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rose.ea.sdk.bridge;

import com.rational.rms.IRMSElement;
import com.rational.standin.Host;
import java.io.IOException;

public interface IPatternParameter extends IRMSElement {
    default String getName() throws IOException { return Host.call(this, "getName"); }
    default Object getTransientArgument() throws IOException { return Host.call(this, "getTransientArgument"); }
    default IPatternTemplate getType() throws IOException { return Host.call(this, "getType"); }
}
