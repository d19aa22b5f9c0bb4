// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rose.ea.sdk.bridge;

import com.rational.standin.View;

public class IPatternArgumentProxy extends View implements IPatternArgument {
    public IPatternArgumentProxy(Object o) throws java.io.IOException { super(o, IPatternArgument.class); }
}
