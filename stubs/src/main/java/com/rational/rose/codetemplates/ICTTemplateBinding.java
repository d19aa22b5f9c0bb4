// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rose.codetemplates;

import com.rational.standin.Host;
import java.io.IOException;

public interface ICTTemplateBinding {
    default ICTParameterCollection getArguments() throws IOException { return Host.call(this, "getArguments"); }
    default String getDescription() throws IOException { return Host.call(this, "getDescription"); }
    default ICTBody getICTBody() throws IOException { return Host.call(this, "getICTBody"); }
    default String getName() throws IOException { return Host.call(this, "getName"); }
    default boolean isFirstTimeExpansionOnly() throws IOException { return Host.call(this, "isFirstTimeExpansionOnly"); }
}
