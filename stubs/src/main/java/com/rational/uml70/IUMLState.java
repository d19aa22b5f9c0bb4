// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.rms.IRMSElementCollection;
import com.rational.rms.IRMSElements;
import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLState extends IUMLStateVertex {
    default IRMSElements GetDoActivities() throws IOException { return Host.call(this, "GetDoActivities"); }
    default IRMSElementCollection GetDoActivityCollection() throws IOException { return Host.call(this, "GetDoActivityCollection"); }
    default IRMSElementCollection GetEntryActionCollection() throws IOException { return Host.call(this, "GetEntryActionCollection"); }
    default IRMSElements GetEntryActions() throws IOException { return Host.call(this, "GetEntryActions"); }
    default IRMSElementCollection GetExitActionCollection() throws IOException { return Host.call(this, "GetExitActionCollection"); }
    default IRMSElements GetExitActions() throws IOException { return Host.call(this, "GetExitActions"); }
}
