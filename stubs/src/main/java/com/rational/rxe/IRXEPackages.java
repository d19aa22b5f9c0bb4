// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRXEPackages {
    default int getCount() throws IOException { return Host.call(this, "getCount"); }
    default IRXEPackage getPackageByPosition(int i) throws IOException { return Host.call(this, "getPackageByPosition", i); }
}
