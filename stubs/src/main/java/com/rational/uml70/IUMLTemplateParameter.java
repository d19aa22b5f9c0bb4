// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLTemplateParameter extends IUMLElement {
    default void setTypeByRef(IUMLNamedModelElement umlClass) throws IOException { Host.call(this, "setTypeByRef", umlClass); }
}
