// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rose.ea.sdk.bridge;

import com.rational.rms.IRMSElement;
import com.rational.standin.Host;
import java.io.IOException;

public interface IPatternElements {
    default int getCount() throws IOException { return Host.call(this, "getCount"); }
    default IRMSElement Item(int i) throws IOException { return Host.call(this, "Item", i); }
}
