// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.rms.IRMSElementCollection;
import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLConnectorView extends IUMLView {
    default IRMSElementCollection GetBoundByEndViewCollection() throws IOException { return Host.call(this, "GetBoundByEndViewCollection"); }
    default IUMLView ResolveFromView() throws IOException { return Host.call(this, "ResolveFromView"); }
    default IUMLView ResolveToView() throws IOException { return Host.call(this, "ResolveToView"); }
}
