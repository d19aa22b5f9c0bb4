// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.rms.IRMSElementCollection;
import com.rational.rms.IRMSElements;
import com.rational.rms.IRMSReference;
import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLTransition extends IUMLNamedModelElement {
    default IRMSElementCollection GetTriggerCollection() throws IOException { return Host.call(this, "GetTriggerCollection"); }
    default IRMSElements GetTriggers() throws IOException { return Host.call(this, "GetTriggers"); }
    default String getActionString() throws IOException { return Host.call(this, "getActionString"); }
    default IRMSReference getFrom() throws IOException { return Host.call(this, "getFrom"); }
    default String getGuardCondition() throws IOException { return Host.call(this, "getGuardCondition"); }
    default String getGuardLanguage() throws IOException { return Host.call(this, "getGuardLanguage"); }
    default IRMSReference getTo() throws IOException { return Host.call(this, "getTo"); }
    default void SetFrom(IUMLNamedModelElement NME) throws IOException { Host.call(this, "SetFrom", NME); }
    default void SetTo(IUMLNamedModelElement NME) throws IOException { Host.call(this, "SetTo", NME); }
    default void setActionString(String actionString) throws IOException { Host.call(this, "setActionString", actionString); }
    default void setGuardCondition(String guardCondition) throws IOException { Host.call(this, "setGuardCondition", guardCondition); }
    default void setGuardLanguage(String guardLanguage) throws IOException { Host.call(this, "setGuardLanguage", guardLanguage); }
}
