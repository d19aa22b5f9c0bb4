// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.xdepkg;

import com.rational.rms.IRMSElements;
import com.rational.standin.Host;
import java.io.IOException;

public interface IXDEModelExplorer {
    default boolean isVisibility() throws IOException { return Host.call(this, "isVisibility"); }
    default void SetSelection(IRMSElements val) throws IOException { Host.call(this, "SetSelection", val); }
}
