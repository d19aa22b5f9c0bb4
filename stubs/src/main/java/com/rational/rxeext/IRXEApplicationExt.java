// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxeext;

import com.rational.rcsi.IRSShell;
import com.rational.rxe.IRXEElement;
import com.rational.standin.Host;
import java.io.IOException;

public interface IRXEApplicationExt {
    default IRXEElement wrapObject(Object umlModel) throws IOException { return Host.call(this, "wrapObject", umlModel); }
    default Object getInternalObject(IRXEElement rxeElm) throws IOException { return Host.call(this, "getInternalObject", rxeElm); }
    default void setShellContext(IRSShell iRSShell) throws IOException { Host.call(this, "setShellContext", iRSShell); }
}
