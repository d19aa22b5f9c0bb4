// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rose.codetemplates;

import com.rational.standin.View;

public class ICTParameterProxy extends View implements ICTParameter {
    public ICTParameterProxy(Object o) throws java.io.IOException { super(o, ICTParameter.class); }
}
