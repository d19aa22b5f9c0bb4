// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRXERealization extends IRXERelationship {
    default IRXEElement getImplementationElement() throws IOException { return Host.call(this, "getImplementationElement"); }
    default IRXEElement getSourceElement() throws IOException { return Host.call(this, "getSourceElement"); }
    default IRXEElement getSpecificationElement() throws IOException { return Host.call(this, "getSpecificationElement"); }
    default IRXEElement getTargetElement() throws IOException { return Host.call(this, "getTargetElement"); }
    default IRXEReference getTargetElementReference() throws IOException { return Host.call(this, "getTargetElementReference"); }
    default void setImplementationElement(IRXEElement value) throws IOException { Host.call(this, "setImplementationElement", value); }
    default void setImplementationElementByRef(IRXEElement value) throws IOException { Host.call(this, "setImplementationElementByRef", value); }
    default void setSourceElement(IRXEElement value) throws IOException { Host.call(this, "setSourceElement", value); }
    default void setSourceElementByRef(IRXEElement value) throws IOException { Host.call(this, "setSourceElementByRef", value); }
    default void setSpecificationElement(IRXEElement value) throws IOException { Host.call(this, "setSpecificationElement", value); }
    default void setSpecificationElementByRef(IRXEElement value) throws IOException { Host.call(this, "setSpecificationElementByRef", value); }
    default void setTargetElement(IRXEElement value) throws IOException { Host.call(this, "setTargetElement", value); }
    default void setTargetElementByRef(IRXEElement value) throws IOException { Host.call(this, "setTargetElementByRef", value); }
    default void destroy() throws IOException { Host.call(this, "destroy"); }
    default IRXEConstraints getAttachedConstraints() throws IOException { return Host.call(this, "getAttachedConstraints"); }
    default IRXEConstraint createConstraint(String body) throws IOException { return Host.call(this, "createConstraint", body); }
}
