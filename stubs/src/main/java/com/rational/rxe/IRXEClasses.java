// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRXEClasses {
    default IRXEClass getClassByPosition(int i) throws IOException { return Host.call(this, "getClassByPosition", i); }
    default int getCount() throws IOException { return Host.call(this, "getCount"); }
}
