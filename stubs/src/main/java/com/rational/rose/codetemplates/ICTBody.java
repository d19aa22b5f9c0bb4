// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rose.codetemplates;

import com.rational.standin.Host;
import java.io.IOException;

public interface ICTBody {
    default int getKind() throws IOException { return Host.call(this, "getKind"); }
}
