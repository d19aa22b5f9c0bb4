// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRXEParameters {
    default int getCount() throws IOException { return Host.call(this, "getCount"); }
    default IRXEParameter getParameterByPosition(int i) throws IOException { return Host.call(this, "getParameterByPosition", i); }
}
