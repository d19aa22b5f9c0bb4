// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rms;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRMSModel {
    default IRMSElements CreateEmptyElements() throws IOException { return Host.call(this, "CreateEmptyElements"); }
    default IRMSElement FindElementWithGuidStr(String id) throws IOException { return Host.call(this, "FindElementWithGuidStr", id); }
    default String getIdStr() throws IOException { return Host.call(this, "getIdStr"); }
    default void Close() throws IOException { Host.call(this, "Close"); }
    default void SaveAs(String text, boolean flag) throws IOException { Host.call(this, "SaveAs", text, flag); }
    default Object getRoot() throws IOException { return Host.call(this, "getRoot"); }
}
