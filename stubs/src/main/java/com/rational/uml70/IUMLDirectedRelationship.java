// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLDirectedRelationship extends IUMLRelationship {
    default IUMLNamedModelElement getFrom() throws IOException { return Host.call(this, "getFrom"); }
    default IUMLNamedModelElement getTo() throws IOException { return Host.call(this, "getTo"); }
    default void setToByRef(IUMLNamedModelElement umlTo) throws IOException { Host.call(this, "setToByRef", umlTo); }
}
