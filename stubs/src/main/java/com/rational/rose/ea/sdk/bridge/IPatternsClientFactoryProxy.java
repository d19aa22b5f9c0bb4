// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rose.ea.sdk.bridge;

import com.rational.standin.View;

public class IPatternsClientFactoryProxy extends View implements IPatternsClientFactory {
    public IPatternsClientFactoryProxy(Object o) throws java.io.IOException { super(o, IPatternsClientFactory.class); }
}
