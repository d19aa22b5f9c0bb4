// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.xde.sdk;

import com.rational.standin.View;

public class IRuntimeAccessProviderProxy extends View implements IRuntimeAccessProvider {
    public IRuntimeAccessProviderProxy(Object o) throws java.io.IOException { super(o, IRuntimeAccessProvider.class); }
}
