// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.rms.IRMSElementCollection;
import com.rational.rms.IRMSElements;
import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLCompositeState extends IUMLState {
    default IRMSElementCollection GetNestedTransitionCollection() throws IOException { return Host.call(this, "GetNestedTransitionCollection"); }
    default IRMSElements GetNestedTransitions() throws IOException { return Host.call(this, "GetNestedTransitions"); }
    default IRMSElementCollection GetSubvertexCollection() throws IOException { return Host.call(this, "GetSubvertexCollection"); }
    default IRMSElements GetSubvertices() throws IOException { return Host.call(this, "GetSubvertices"); }
}
