// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.rms.IRMSReference;
import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLView extends IUMLExtensibleElement {
    default boolean IsVisible() throws IOException { return Host.call(this, "IsVisible"); }
    default IRMSReference getModelReference() throws IOException { return Host.call(this, "getModelReference"); }
    default Object ResolveModelReference() throws IOException { return Host.call(this, "ResolveModelReference"); }
    default void SetModelReference(IUMLNamedModelElement element) throws IOException { Host.call(this, "SetModelReference", element); }
    default void setIsVisible(boolean cfrVisible) throws IOException { Host.call(this, "setIsVisible", cfrVisible); }
}
