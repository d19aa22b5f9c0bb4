// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.View;

public class IRXEInterfacesProxy extends View implements IRXEInterfaces {
    public IRXEInterfacesProxy(Object o) throws java.io.IOException { super(o, IRXEInterfaces.class); }
}
