// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLNote extends IUMLNamedModelElement {
    default IUMLDiagram ResolveLinkedDiagram() throws IOException { return Host.call(this, "ResolveLinkedDiagram"); }
    default void SetLinkedDiagram(IUMLDiagram umlDiagram) throws IOException { Host.call(this, "SetLinkedDiagram", umlDiagram); }
}
