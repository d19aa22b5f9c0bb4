// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxeext;

import com.rational.standin.View;

public class IRXEApplicationExtProxy extends View implements IRXEApplicationExt {
    public IRXEApplicationExtProxy(Object o) throws java.io.IOException { super(o, IRXEApplicationExt.class); }
}
