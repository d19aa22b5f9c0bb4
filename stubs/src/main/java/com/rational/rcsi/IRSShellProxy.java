// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rcsi;

import com.rational.standin.View;

public class IRSShellProxy extends View implements IRSShell {
    public IRSShellProxy(Object o) throws java.io.IOException { super(o, IRSShell.class); }
}
