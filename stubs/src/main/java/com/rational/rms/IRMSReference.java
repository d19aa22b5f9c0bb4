// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rms;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRMSReference {
    default IRMSElement Resolve() throws IOException { return Host.call(this, "Resolve"); }
    default String getTargetSimpleName() throws IOException { return Host.call(this, "getTargetSimpleName"); }
}
