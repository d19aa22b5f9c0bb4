// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rose.codetemplates;

import com.rational.standin.View;

public class ICTTemplateBindingProxy extends View implements ICTTemplateBinding {
    public ICTTemplateBindingProxy(Object o) throws java.io.IOException { super(o, ICTTemplateBinding.class); }
}
