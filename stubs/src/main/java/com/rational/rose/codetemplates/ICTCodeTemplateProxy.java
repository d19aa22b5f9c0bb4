// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rose.codetemplates;

import com.rational.standin.View;

public class ICTCodeTemplateProxy extends View implements ICTCodeTemplate {
    public ICTCodeTemplateProxy(Object o) throws java.io.IOException { super(o, ICTCodeTemplate.class); }
}
