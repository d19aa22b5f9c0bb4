// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.View;

public class IRXEExtendProxy extends View implements IRXEExtend {
    public IRXEExtendProxy(Object o) throws java.io.IOException { super(o, IRXEExtend.class); }
}
