// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRXEUtil {
    default IRXEElements findElementsByOCLExpression(IRXEElement impl, String oclExpression) throws IOException { return Host.call(this, "findElementsByOCLExpression", impl, oclExpression); }
}
