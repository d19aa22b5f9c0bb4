// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rms;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRMSQuery {
    default IRMSSlotSelector CreateSlotSelector(int n, int n2) throws IOException { return Host.call(this, "CreateSlotSelector", n, n2); }
    default IRMSElements ResolveName(String name, boolean bIsCaseSensitive, short n) throws IOException { return Host.call(this, "ResolveName", name, bIsCaseSensitive, n); }
    default IRMSElements SearchForElementReferencers(IRMSElement eltTvd, IRMSSlotSelector selector) throws IOException { return Host.call(this, "SearchForElementReferencers", eltTvd, selector); }
    default IRMSElements SelectElements(IRMSSlotSelector searcher) throws IOException { return Host.call(this, "SelectElements", searcher); }
}
