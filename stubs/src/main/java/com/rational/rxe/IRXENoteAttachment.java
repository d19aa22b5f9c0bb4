// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRXENoteAttachment extends IRXERelationship {
    default IRXEElement getSourceElement() throws IOException { return Host.call(this, "getSourceElement"); }
    default IRXEElement getTargetElement() throws IOException { return Host.call(this, "getTargetElement"); }
    default IRXEReference getTargetElementReference() throws IOException { return Host.call(this, "getTargetElementReference"); }
    default void setSourceElement(IRXEElement element) throws IOException { Host.call(this, "setSourceElement", element); }
    default void setSourceElementByRef(IRXEElement element) throws IOException { Host.call(this, "setSourceElementByRef", element); }
    default void setTargetElement(IRXEElement element) throws IOException { Host.call(this, "setTargetElement", element); }
    default void setTargetElementByRef(IRXEElement element) throws IOException { Host.call(this, "setTargetElementByRef", element); }
    default IRXEConstraints getAttachedConstraints() throws IOException { return Host.call(this, "getAttachedConstraints"); }
    default IRXEConstraint createConstraint(String constraintName) throws IOException { return Host.call(this, "createConstraint", constraintName); }
}
