// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rose.javaaddin.legacy;

import com.rational.standin.View;

public class IJavaAddinProxy extends View implements IJavaAddin {
    public IJavaAddinProxy(Object o) throws java.io.IOException { super(o, IJavaAddin.class); }
}
