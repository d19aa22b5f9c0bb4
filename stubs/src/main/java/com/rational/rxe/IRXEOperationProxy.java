// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.View;

public class IRXEOperationProxy extends View implements IRXEOperation {
    public IRXEOperationProxy(Object o) throws java.io.IOException { super(o, IRXEOperation.class); }
}
