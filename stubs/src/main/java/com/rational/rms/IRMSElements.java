// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rms;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRMSElements {
    default IRMSElement Item(int i) throws IOException { return Host.call(this, "Item", i); }
    default int getCount() throws IOException { return Host.call(this, "getCount"); }
    default void Add(Object objectValue) throws IOException { Host.call(this, "Add", objectValue); }
}
