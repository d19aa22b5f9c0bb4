// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.rms.IRMSElements;
import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLStateVertex extends IUMLNamedModelElement {
    default IRMSElements GetAdjacentTransitions() throws IOException { return Host.call(this, "GetAdjacentTransitions"); }
    default IRMSElements GetIncomingTransitions() throws IOException { return Host.call(this, "GetIncomingTransitions"); }
    default IRMSElements GetOutgoingTransitions() throws IOException { return Host.call(this, "GetOutgoingTransitions"); }
}
