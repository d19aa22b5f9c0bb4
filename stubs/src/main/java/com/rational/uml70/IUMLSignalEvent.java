// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.rms.IRMSReferenceCollection;
import com.rational.rms.IRMSReferences;
import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLSignalEvent extends IUMLEvent {
    default IRMSReferenceCollection GetSignalCollection() throws IOException { return Host.call(this, "GetSignalCollection"); }
    default IRMSReferences GetSignals() throws IOException { return Host.call(this, "GetSignals"); }
}
