// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.rms.IRMSElementCollection;
import com.rational.rms.IRMSElements;
import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLPackage extends IUMLNamedModelElement {
    default IRMSElementCollection GetClassifierCollection() throws IOException { return Host.call(this, "GetClassifierCollection"); }
    default IRMSElements GetClassifiers() throws IOException { return Host.call(this, "GetClassifiers"); }
    default IRMSElementCollection GetNestedPackageCollection() throws IOException { return Host.call(this, "GetNestedPackageCollection"); }
    default IRMSElements GetRealizations() throws IOException { return Host.call(this, "GetRealizations"); }
}
