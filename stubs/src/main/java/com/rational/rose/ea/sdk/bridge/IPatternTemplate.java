// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rose.ea.sdk.bridge;

import com.rational.standin.Host;
import com.rational.uml70.IUMLPackage;
import java.io.IOException;

public interface IPatternTemplate {
    default IPatternElements getParameters() throws IOException { return Host.call(this, "getParameters"); }
    default void DirectExpand(IUMLPackage location) throws IOException { Host.call(this, "DirectExpand", location); }
    default String getName() throws IOException { return Host.call(this, "getName"); }
}
