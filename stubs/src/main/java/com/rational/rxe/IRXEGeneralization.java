// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRXEGeneralization extends IRXERelationship {
    default IRXEElement getSourceElement() throws IOException { return Host.call(this, "getSourceElement"); }
    default IRXEElement getSubElement() throws IOException { return Host.call(this, "getSubElement"); }
    default IRXEElement getSuperElement() throws IOException { return Host.call(this, "getSuperElement"); }
    default IRXEElement getTargetElement() throws IOException { return Host.call(this, "getTargetElement"); }
    default IRXEReference getTargetElementReference() throws IOException { return Host.call(this, "getTargetElementReference"); }
    default String getVisibilityKind() throws IOException { return Host.call(this, "getVisibilityKind"); }
    default void setVisibilityKind(String arg0) throws IOException { Host.call(this, "setVisibilityKind", arg0); }
    default void setSourceElement(IRXEElement arg0) throws IOException { Host.call(this, "setSourceElement", arg0); }
    default void setSourceElementByRef(IRXEElement arg0) throws IOException { Host.call(this, "setSourceElementByRef", arg0); }
    default void setSubElement(IRXEElement arg0) throws IOException { Host.call(this, "setSubElement", arg0); }
    default void setSubElementByRef(IRXEElement arg0) throws IOException { Host.call(this, "setSubElementByRef", arg0); }
    default void setSuperElement(IRXEElement arg0) throws IOException { Host.call(this, "setSuperElement", arg0); }
    default void setSuperElementByRef(IRXEElement arg0) throws IOException { Host.call(this, "setSuperElementByRef", arg0); }
    default void setTargetElement(IRXEElement arg0) throws IOException { Host.call(this, "setTargetElement", arg0); }
    default void setTargetElementByRef(IRXEElement arg0) throws IOException { Host.call(this, "setTargetElementByRef", arg0); }
    default void destroy() throws IOException { Host.call(this, "destroy"); }
    default IRXEConstraints getAttachedConstraints() throws IOException { return Host.call(this, "getAttachedConstraints"); }
    default IRXEConstraint createConstraint(String arg0) throws IOException { return Host.call(this, "createConstraint", arg0); }
}
