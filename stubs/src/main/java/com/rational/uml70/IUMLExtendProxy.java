// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.standin.View;

public class IUMLExtendProxy extends View implements IUMLExtend {
    public IUMLExtendProxy(Object o) throws java.io.IOException { super(o, IUMLExtend.class); }
}
