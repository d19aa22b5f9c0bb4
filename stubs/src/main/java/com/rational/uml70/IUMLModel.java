// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.rms.IRMSElements;
import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLModel extends IUMLPackage {
    default IUMLProfile GetDefaultProfile() throws IOException { return Host.call(this, "GetDefaultProfile"); }
    default IRMSElements GetOwnedProfiles() throws IOException { return Host.call(this, "GetOwnedProfiles"); }
    default String getAppliedProfiles() throws IOException { return Host.call(this, "getAppliedProfiles"); }
    default void setAppliedProfiles(String s) throws IOException { Host.call(this, "setAppliedProfiles", s); }
}
