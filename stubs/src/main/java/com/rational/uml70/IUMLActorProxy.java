// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.standin.View;

public class IUMLActorProxy extends View implements IUMLActor {
    public IUMLActorProxy(Object o) throws java.io.IOException { super(o, IUMLActor.class); }
}
