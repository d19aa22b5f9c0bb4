// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rms;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRMSLanguageItem {
    default String getName() throws IOException { return Host.call(this, "getName"); }
}
