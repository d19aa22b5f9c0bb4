// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLTagDefinition extends IUMLNamedModelElement {
    default IUMLStringValue getDefaultValue() throws IOException { return Host.call(this, "getDefaultValue"); }
}
