// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rose.codetemplates;

import com.rational.standin.View;

public class ICTParameterCollectionProxy extends View implements ICTParameterCollection {
    public ICTParameterCollectionProxy(Object o) throws java.io.IOException { super(o, ICTParameterCollection.class); }
}
