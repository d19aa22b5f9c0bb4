// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.xdepkg;

import com.rational.standin.Host;
import com.rational.uml70.IUMLDiagram;
import java.io.IOException;

public interface IXDEDiagramRender {
    default void RenderToClipboard(IUMLDiagram umlDiagram, int renderFormatToClipboard, boolean onlySelectedElementsBoolean) throws IOException { Host.call(this, "RenderToClipboard", umlDiagram, renderFormatToClipboard, onlySelectedElementsBoolean); }
    default void RenderToFile(IUMLDiagram umlDiagram, int renderFormatToClipboard, boolean onlySelectedElementsBoolean, String filename) throws IOException { Host.call(this, "RenderToFile", umlDiagram, renderFormatToClipboard, onlySelectedElementsBoolean, filename); }
}
