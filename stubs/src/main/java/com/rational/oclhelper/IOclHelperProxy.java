// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.oclhelper;

import com.rational.standin.View;

public class IOclHelperProxy extends View implements IOclHelper {
    public IOclHelperProxy(Object o) throws java.io.IOException { super(o, IOclHelper.class); }
}
