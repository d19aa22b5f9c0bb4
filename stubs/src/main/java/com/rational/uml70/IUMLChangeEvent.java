// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLChangeEvent extends IUMLEvent {
    default String getChangeString() throws IOException { return Host.call(this, "getChangeString"); }
    default void setChangeString(String changeString) throws IOException { Host.call(this, "setChangeString", changeString); }
}
