// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.View;

public class IRXEPackageProxy extends View implements IRXEPackage {
    public IRXEPackageProxy(Object o) throws java.io.IOException { super(o, IRXEPackage.class); }
}
