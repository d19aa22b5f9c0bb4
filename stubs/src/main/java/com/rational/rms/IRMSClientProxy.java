// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rms;

import com.rational.standin.View;

public class IRMSClientProxy extends View implements IRMSClient {
    public IRMSClientProxy(Object o) throws java.io.IOException { super(o, IRMSClient.class); }
}
