// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.oclhelper;

import com.rational.oclast.IOclExpression;
import com.rational.standin.Host;
import java.io.IOException;

public interface IOclHelper {
    default IOclExpression ParseAndValidateOclExpression(String ocl) throws IOException { return Host.call(this, "ParseAndValidateOclExpression", ocl); }
    default void SetContext(Object objectValue) throws IOException { Host.call(this, "SetContext", objectValue); }
}
