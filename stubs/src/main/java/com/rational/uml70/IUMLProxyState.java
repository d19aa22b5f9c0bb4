// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLProxyState extends IUMLStateVertex {
    default IUMLState ResolveState() throws IOException { return Host.call(this, "ResolveState"); }
    default void SetState(IUMLState umlState) throws IOException { Host.call(this, "SetState", umlState); }
}
