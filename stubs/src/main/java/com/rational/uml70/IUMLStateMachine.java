// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLStateMachine extends IUMLNamedModelElement {
    default IUMLCompositeState CreateTopByKind(short kind) throws IOException { return Host.call(this, "CreateTopByKind", kind); }
    default IUMLCompositeState getTop() throws IOException { return Host.call(this, "getTop"); }
}
