// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.oclast;

import com.rational.standin.View;

public class IOclExpressionProxy extends View implements IOclExpression {
    public IOclExpressionProxy(Object o) throws java.io.IOException { super(o, IOclExpression.class); }
}
