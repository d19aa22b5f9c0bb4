// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.rms.IRMSElements;
import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLComponent extends IUMLClassifier {
    default IRMSElements GetImplementations() throws IOException { return Host.call(this, "GetImplementations"); }
    default IRMSElements GetNodes() throws IOException { return Host.call(this, "GetNodes"); }
    default IRMSElements GetRealizations() throws IOException { return Host.call(this, "GetRealizations"); }
}
