// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.rms.IRMSReferenceCollection;
import com.rational.rms.IRMSReferences;
import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLPartition extends IUMLNamedModelElement {
    default IRMSReferenceCollection GetContentCollection() throws IOException { return Host.call(this, "GetContentCollection"); }
    default IRMSReferences GetContents() throws IOException { return Host.call(this, "GetContents"); }
}
