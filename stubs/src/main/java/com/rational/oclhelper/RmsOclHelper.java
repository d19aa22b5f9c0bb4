// Stand-in for the modeling host's API (see README, "stubs/").
package com.rational.oclhelper;

import com.rational.standin.Ocl;
import com.rational.standin.View;
import java.io.IOException;

/** Parses OCL expressions against a context metaclass. */
public class RmsOclHelper extends View implements IOclHelper {
    public RmsOclHelper() throws IOException {
        super(new Ocl(), IOclHelper.class);
    }
}
