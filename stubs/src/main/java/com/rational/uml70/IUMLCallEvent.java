// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.rms.IRMSReference;
import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLCallEvent extends IUMLEvent {
    default IUMLOperation ResolveOperation() throws IOException { return Host.call(this, "ResolveOperation"); }
    default IRMSReference getOperation() throws IOException { return Host.call(this, "getOperation"); }
    default void SetOperation(IUMLOperation umlOp) throws IOException { Host.call(this, "SetOperation", umlOp); }
}
