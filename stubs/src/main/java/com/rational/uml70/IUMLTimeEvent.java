// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLTimeEvent extends IUMLEvent {
    default String getWhenString() throws IOException { return Host.call(this, "getWhenString"); }
    default void setWhenString(String whenString) throws IOException { Host.call(this, "setWhenString", whenString); }
}
