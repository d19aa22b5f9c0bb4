// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rose.ea.sdk.bridge;

import com.rational.standin.Host;
import com.rational.uml70.IUMLCollaboration;
import java.io.IOException;

public interface IPatternsClassFactory {
    default Object GetPatternTemplate(IUMLCollaboration collab, boolean flag) throws IOException { return Host.call(this, "GetPatternTemplate", collab, flag); }
}
