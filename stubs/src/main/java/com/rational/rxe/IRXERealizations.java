// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRXERealizations {
    default int getCount() throws IOException { return Host.call(this, "getCount"); }
    default IRXERealization getRealizationByPosition(int realizationIx) throws IOException { return Host.call(this, "getRealizationByPosition", realizationIx); }
}
