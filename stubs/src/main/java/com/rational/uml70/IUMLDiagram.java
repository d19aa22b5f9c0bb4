// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.rms.IRMSElementCollection;
import com.rational.rms.IRMSElements;
import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLDiagram extends IUMLNamedModelElement {
    default IRMSElements GetChildren() throws IOException { return Host.call(this, "GetChildren"); }
    default IRMSElementCollection GetOwnedNoteCollection() throws IOException { return Host.call(this, "GetOwnedNoteCollection"); }
    default int getType() throws IOException { return Host.call(this, "getType"); }
    default void setType(int n) throws IOException { Host.call(this, "setType", n); }
}
