// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rose.codetemplates;

import com.rational.standin.View;

public class ICTBodyJavaProxy extends View implements ICTBodyJava {
    public ICTBodyJavaProxy(Object o) throws java.io.IOException { super(o, ICTBodyJava.class); }
}
