// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.standin.View;

public class IUMLIncludeProxy extends View implements IUMLInclude {
    public IUMLIncludeProxy(Object o) throws java.io.IOException { super(o, IUMLInclude.class); }
}
