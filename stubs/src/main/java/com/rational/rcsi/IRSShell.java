// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rcsi;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRSShell {
    default Object QueryService(Object objectValue) throws IOException { return Host.call(this, "QueryService", objectValue); }
    default Object RSGuid(String text) throws IOException { return Host.call(this, "RSGuid", text); }
}
