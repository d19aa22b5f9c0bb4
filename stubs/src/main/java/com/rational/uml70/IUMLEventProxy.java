// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.standin.View;

public class IUMLEventProxy extends View implements IUMLEvent {
    public IUMLEventProxy(Object o) throws java.io.IOException { super(o, IUMLEvent.class); }
}
