// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLStringValue extends IUMLElement {
    default String GetValueAsString() throws IOException { return Host.call(this, "GetValueAsString"); }
}
