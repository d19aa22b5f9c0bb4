// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLPseudoState extends IUMLStateVertex {
    default int getKind() throws IOException { return Host.call(this, "getKind"); }
    default void setKind(int i) throws IOException { Host.call(this, "setKind", i); }
}
