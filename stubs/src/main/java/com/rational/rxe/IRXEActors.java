// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRXEActors {
    default int getCount() throws IOException { return Host.call(this, "getCount"); }
}
