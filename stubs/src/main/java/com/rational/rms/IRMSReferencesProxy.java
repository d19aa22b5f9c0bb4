// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rms;

import com.rational.standin.View;

public class IRMSReferencesProxy extends View implements IRMSReferences {
    public IRMSReferencesProxy(Object o) throws java.io.IOException { super(o, IRMSReferences.class); }
}
