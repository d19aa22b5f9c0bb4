// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.standin.View;

public class IUMLSignalEventProxy extends View implements IUMLSignalEvent {
    public IUMLSignalEventProxy(Object o) throws java.io.IOException { super(o, IUMLSignalEvent.class); }
}
