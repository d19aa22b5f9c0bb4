// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLAction extends IUMLNamedModelElement {
    default boolean IsAsynchronous() throws IOException { return Host.call(this, "IsAsynchronous"); }
    default String getRecurrence() throws IOException { return Host.call(this, "getRecurrence"); }
    default String getScriptString() throws IOException { return Host.call(this, "getScriptString"); }
    default String getTarget() throws IOException { return Host.call(this, "getTarget"); }
    default void setIsAsynchronous(boolean value) throws IOException { Host.call(this, "setIsAsynchronous", value); }
    default void setRecurrence(String recurrence) throws IOException { Host.call(this, "setRecurrence", recurrence); }
    default void setScriptString(String script) throws IOException { Host.call(this, "setScriptString", script); }
    default void setTarget(String target) throws IOException { Host.call(this, "setTarget", target); }
}
