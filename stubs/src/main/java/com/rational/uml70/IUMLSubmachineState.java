// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.rms.IRMSReference;
import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLSubmachineState extends IUMLState {
    default IRMSReference getSubmachine() throws IOException { return Host.call(this, "getSubmachine"); }
    default void SetSubmachine(IUMLStateMachine umlStateMachine) throws IOException { Host.call(this, "SetSubmachine", umlStateMachine); }
}
