// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rose.ea.sdk.bridge;

import com.rational.standin.Host;
import com.rational.uml70.IUMLExtensibleElement;
import java.io.IOException;

public interface IPatternArgument {
    default void AddIntrinsicValue(Object paramValue) throws IOException { Host.call(this, "AddIntrinsicValue", paramValue); }
    default void AddValue(IUMLExtensibleElement umlElm) throws IOException { Host.call(this, "AddValue", umlElm); }
}
