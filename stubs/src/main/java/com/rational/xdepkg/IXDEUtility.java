// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.xdepkg;

import com.rational.standin.Host;
import com.rational.uml70.IUMLDiagram;
import java.io.IOException;

public interface IXDEUtility {
    default void OpenDiagram(IUMLDiagram umlDiagram) throws IOException { Host.call(this, "OpenDiagram", umlDiagram); }
}
