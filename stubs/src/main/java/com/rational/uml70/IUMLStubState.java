// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLStubState extends IUMLStateVertex {
    default IUMLStateVertex ResolveReferencedState() throws IOException { return Host.call(this, "ResolveReferencedState"); }
    default void SetReferencedState(IUMLStateVertex umlStateVertex) throws IOException { Host.call(this, "SetReferencedState", umlStateVertex); }
}
