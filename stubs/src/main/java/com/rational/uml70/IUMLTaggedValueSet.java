// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.rms.IRMSElementCollection;
import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLTaggedValueSet extends IUMLNamedModelElement {
    default String GetName() throws IOException { return Host.call(this, "GetName"); }
    default IRMSElementCollection GetTagDefinitionCollection() throws IOException { return Host.call(this, "GetTagDefinitionCollection"); }
}
