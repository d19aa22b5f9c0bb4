// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rose.codetemplates;

import com.rational.standin.Host;
import java.io.IOException;

public interface ICTCodeTemplate {
    default void setFormalParameters(ICTParameterCollection actualArguments) throws IOException { Host.call(this, "setFormalParameters", actualArguments); }
    default void setICTBody(ICTBody realBody) throws IOException { Host.call(this, "setICTBody", realBody); }
    default void setName(String name) throws IOException { Host.call(this, "setName", name); }
}
