// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.xdepkg;

import com.rational.standin.View;

public class IXDEModelExplorerProxy extends View implements IXDEModelExplorer {
    public IXDEModelExplorerProxy(Object o) throws java.io.IOException { super(o, IXDEModelExplorer.class); }
}
