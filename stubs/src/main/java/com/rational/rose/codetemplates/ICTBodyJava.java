// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rose.codetemplates;

import com.rational.standin.Host;
import java.io.IOException;

public interface ICTBodyJava extends ICTBody {
    default String getClassname() throws IOException { return Host.call(this, "getClassname"); }
    default String getClasspath() throws IOException { return Host.call(this, "getClasspath"); }
    default void setClassname(String classname) throws IOException { Host.call(this, "setClassname", classname); }
    default void setClasspath(String classpath) throws IOException { Host.call(this, "setClasspath", classpath); }
}
