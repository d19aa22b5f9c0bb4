// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.rms.IRMSModel;
import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLElement {
    default IUMLElement GetContainer() throws IOException { return Host.call(this, "GetContainer"); }
    default IUMLModel GetModel() throws IOException { return Host.call(this, "GetModel"); }
    default IRMSModel GetRMSModel() throws IOException { return Host.call(this, "GetRMSModel"); }
}
