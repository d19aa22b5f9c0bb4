// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.xdepkg;

import com.rational.standin.Host;
import java.io.IOException;

public interface IXDEApp {
    default IXDEDiagramRender getDiagramRender() throws IOException { return Host.call(this, "getDiagramRender"); }
    default IXDEDiagramUtility getDiagramUtility() throws IOException { return Host.call(this, "getDiagramUtility"); }
    default IXDEModelExplorer getModelExplorer() throws IOException { return Host.call(this, "getModelExplorer"); }
    default IXDEUtility getUtility() throws IOException { return Host.call(this, "getUtility"); }
    default IXDEViewFactory getViewFactory() throws IOException { return Host.call(this, "getViewFactory"); }
}
