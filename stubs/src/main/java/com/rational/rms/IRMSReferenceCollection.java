// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rms;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRMSReferenceCollection {
    default IRMSReference GetReferenceAt(short i) throws IOException { return Host.call(this, "GetReferenceAt", i); }
    default IRMSElement ResolveReferenceAt(short tvsRefPos) throws IOException { return Host.call(this, "ResolveReferenceAt", tvsRefPos); }
    default short getCount() throws IOException { return Host.call(this, "getCount"); }
    default void InsertReferenceAt(IRMSElement rms, short ix2) throws IOException { Host.call(this, "InsertReferenceAt", rms, ix2); }
    default void RemoveAllReferencesTo(IRMSElement rmsSignal) throws IOException { Host.call(this, "RemoveAllReferencesTo", rmsSignal); }
    default void RemoveReferenceAt(short i) throws IOException { Host.call(this, "RemoveReferenceAt", i); }
}
