// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rms;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRMSSlotSelector {
    default void MatchSourceBaseSlot(short n) throws IOException { Host.call(this, "MatchSourceBaseSlot", n); }
    default void MatchSourceElementType(short n, int n2, boolean flag) throws IOException { Host.call(this, "MatchSourceElementType", n, n2, flag); }
    default void MatchTargetBaseSlot(short n) throws IOException { Host.call(this, "MatchTargetBaseSlot", n); }
    default void MatchTargetElementType(short n, int n2, boolean flag) throws IOException { Host.call(this, "MatchTargetElementType", n, n2, flag); }
}
