// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.rms.IRMSReference;
import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLTaggedValue extends IUMLElement {
    default String GetValueAsString() throws IOException { return Host.call(this, "GetValueAsString"); }
    default boolean IsADefault() throws IOException { return Host.call(this, "IsADefault"); }
    default IRMSReference getTagDefinition() throws IOException { return Host.call(this, "getTagDefinition"); }
    default IUMLTagDefinition ResolveTagDefinition() throws IOException { return Host.call(this, "ResolveTagDefinition"); }
}
