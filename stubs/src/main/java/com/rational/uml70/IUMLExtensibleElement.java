// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.rms.IRMSElements;
import com.rational.rms.IRMSReferenceCollection;
import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLExtensibleElement extends IUMLElement {
    default IRMSElements GetApplicableStereotypeElements() throws IOException { return Host.call(this, "GetApplicableStereotypeElements"); }
    default IRMSElements GetOverrideTaggedValues() throws IOException { return Host.call(this, "GetOverrideTaggedValues"); }
    default IUMLProfile GetProfile(String profileName) throws IOException { return Host.call(this, "GetProfile", profileName); }
    default IRMSElements GetStereotypes() throws IOException { return Host.call(this, "GetStereotypes"); }
    default IUMLTaggedValue GetTaggedValue(String profileName, String property) throws IOException { return Host.call(this, "GetTaggedValue", profileName, property); }
    default String GetTaggedValueAsString(String profileName, String tagName) throws IOException { return Host.call(this, "GetTaggedValueAsString", profileName, tagName); }
    default IRMSReferenceCollection GetTaggedValueSetReferenceCollection() throws IOException { return Host.call(this, "GetTaggedValueSetReferenceCollection"); }
    default String getStereotypeName() throws IOException { return Host.call(this, "getStereotypeName"); }
    default void ClearStereotype(IUMLStereotype stereotype) throws IOException { Host.call(this, "ClearStereotype", stereotype); }
    default void SetStereotype(IUMLStereotype stereotype) throws IOException { Host.call(this, "SetStereotype", stereotype); }
    default void SetTaggedValueFromString(String profileName, String tagName, String value) throws IOException { Host.call(this, "SetTaggedValueFromString", profileName, tagName, value); }
    default void SetTaggedValueFromVariant(String profileName, String name, String tagValStr) throws IOException { Host.call(this, "SetTaggedValueFromVariant", profileName, name, tagValStr); }
    default String getLocalizedStereotypeName() throws IOException { return Host.call(this, "getLocalizedStereotypeName"); }
    default void setLocalizedStereotypeName(Object objectValue) throws IOException { Host.call(this, "setLocalizedStereotypeName", objectValue); }
    default void setStereotypeName(String stereotypeName) throws IOException { Host.call(this, "setStereotypeName", stereotypeName); }
}
