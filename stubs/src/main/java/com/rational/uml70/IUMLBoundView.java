// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLBoundView extends IUMLPositionalGeneralView {
    default IUMLPositionalGeneralView ResolveIsBoundBy() throws IOException { return Host.call(this, "ResolveIsBoundBy"); }
    default int getFromEdge() throws IOException { return Host.call(this, "getFromEdge"); }
    default void SetIsBoundBy(IUMLPositionalGeneralView positionalGeneralView) throws IOException { Host.call(this, "SetIsBoundBy", positionalGeneralView); }
    default void setFromEdge(int n) throws IOException { Host.call(this, "setFromEdge", n); }
}
