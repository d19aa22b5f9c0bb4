// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.rms.IRMSElementCollection;
import com.rational.rms.IRMSElements;
import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLProfile extends IUMLPackage {
    default String GetName() throws IOException { return Host.call(this, "GetName"); }
    default IRMSElementCollection GetTaggedValueSetCollection() throws IOException { return Host.call(this, "GetTaggedValueSetCollection"); }
    default IRMSElements GetTaggedValueSets() throws IOException { return Host.call(this, "GetTaggedValueSets"); }
}
