// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rms;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRMSElementCollection {
    default IRMSElement CreateElementByKindAt(short umlKind, short pos) throws IOException { return Host.call(this, "CreateElementByKindAt", umlKind, pos); }
    default IRMSElement CreateElementWithNameByKindAt(String name, short umlKind, short pos) throws IOException { return Host.call(this, "CreateElementWithNameByKindAt", name, umlKind, pos); }
    default IRMSElement DetachElementAt(short i) throws IOException { return Host.call(this, "DetachElementAt", i); }
    default IRMSElement GetElementAt(short tvdPos) throws IOException { return Host.call(this, "GetElementAt", tvdPos); }
    default IRMSElements GetElementByName(String name) throws IOException { return Host.call(this, "GetElementByName", name); }
    default IRMSElement GetElementByUniqueName(String name) throws IOException { return Host.call(this, "GetElementByUniqueName", name); }
    default short getCount() throws IOException { return Host.call(this, "getCount"); }
    default void InsertElementAt(IRMSElement rmsEvent, short pos) throws IOException { Host.call(this, "InsertElementAt", rmsEvent, pos); }
}
