// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.xdepkg;

import com.rational.standin.View;

public class IXDEUtilityProxy extends View implements IXDEUtility {
    public IXDEUtilityProxy(Object o) throws java.io.IOException { super(o, IXDEUtility.class); }
}
