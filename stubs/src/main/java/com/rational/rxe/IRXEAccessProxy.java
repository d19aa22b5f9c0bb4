// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.View;

public class IRXEAccessProxy extends View implements IRXEAccess {
    public IRXEAccessProxy(Object o) throws java.io.IOException { super(o, IRXEAccess.class); }
}
