// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.xdepkg;

import com.rational.rms.IRMSElement;
import com.rational.standin.Host;
import com.rational.uml70.IUMLDiagram;
import com.rational.uml70.IUMLNamedModelElement;
import com.rational.uml70.IUMLView;
import java.io.IOException;

public interface IXDEDiagramUtility {
    default IUMLView GetViewForElement(IUMLDiagram umlDiagram, IRMSElement rmsElem) throws IOException { return Host.call(this, "GetViewForElement", umlDiagram, rmsElem); }
    default void AddViewForModelElement(IUMLDiagram umlDiagram, IUMLNamedModelElement umlNme) throws IOException { Host.call(this, "AddViewForModelElement", umlDiagram, umlNme); }
    default void DeleteView(IUMLDiagram umlDiagram, IUMLView umlView) throws IOException { Host.call(this, "DeleteView", umlDiagram, umlView); }
    default void DeleteViewForModelElement(IUMLDiagram umlDiagram, IUMLNamedModelElement umlNme) throws IOException { Host.call(this, "DeleteViewForModelElement", umlDiagram, umlNme); }
    default void LayoutDiagram(IUMLDiagram umlDiagram) throws IOException { Host.call(this, "LayoutDiagram", umlDiagram); }
}
