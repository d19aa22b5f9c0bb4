// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.rms.IRMSElementCollection;
import com.rational.rms.IRMSElements;
import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLActivityGraph extends IUMLStateMachine {
    default IRMSElementCollection GetPartitionCollection() throws IOException { return Host.call(this, "GetPartitionCollection"); }
    default IRMSElements GetPartitions() throws IOException { return Host.call(this, "GetPartitions"); }
}
