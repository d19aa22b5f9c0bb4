// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.xdepkg;

import com.rational.rms.IRMSElement;
import com.rational.standin.Host;
import com.rational.uml70.IUMLConnectorView;
import com.rational.uml70.IUMLDiagram;
import com.rational.uml70.IUMLPositionalGeneralView;
import com.rational.uml70.IUMLView;
import java.io.IOException;

public interface IXDEViewFactory {
    default IUMLConnectorView CreateConnectorView(IRMSElement rmsRelationship, IUMLView umlSourceView, IUMLView umlTargetView) throws IOException { return Host.call(this, "CreateConnectorView", rmsRelationship, umlSourceView, umlTargetView); }
    default IRMSElement CreateModelByGuidStr(IRMSElement rmsElm, String text) throws IOException { return Host.call(this, "CreateModelByGuidStr", rmsElm, text); }
    default IUMLPositionalGeneralView CreateView(IUMLDiagram umlDiagram, IRMSElement rmsElm, int x, int y) throws IOException { return Host.call(this, "CreateView", umlDiagram, rmsElm, x, y); }
}
