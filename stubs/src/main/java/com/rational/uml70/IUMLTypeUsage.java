// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLTypeUsage extends IUMLNamedModelElement {
    default String getDefaultValueExpression() throws IOException { return Host.call(this, "getDefaultValueExpression"); }
    default void setDefaultValueExpression(String defaultValueExpression) throws IOException { Host.call(this, "setDefaultValueExpression", defaultValueExpression); }
}
