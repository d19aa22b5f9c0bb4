// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.standin.View;

public class IUMLPackageProxy extends View implements IUMLPackage {
    public IUMLPackageProxy(Object o) throws java.io.IOException { super(o, IUMLPackage.class); }
}
