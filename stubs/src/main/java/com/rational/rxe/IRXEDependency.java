// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRXEDependency extends IRXERelationship {
    default IRXEElement getClientElement() throws IOException { return Host.call(this, "getClientElement"); }
    default IRXEElement getSourceElement() throws IOException { return Host.call(this, "getSourceElement"); }
    default IRXEElement getSupplierElement() throws IOException { return Host.call(this, "getSupplierElement"); }
    default IRXEElement getTargetElement() throws IOException { return Host.call(this, "getTargetElement"); }
    default IRXEReference getTargetElementReference() throws IOException { return Host.call(this, "getTargetElementReference"); }
    default void setClientElement(IRXEElement parm1) throws IOException { Host.call(this, "setClientElement", parm1); }
    default void setClientElementByRef(IRXEElement parm1) throws IOException { Host.call(this, "setClientElementByRef", parm1); }
    default void setSourceElement(IRXEElement parm1) throws IOException { Host.call(this, "setSourceElement", parm1); }
    default void setSourceElementByRef(IRXEElement parm1) throws IOException { Host.call(this, "setSourceElementByRef", parm1); }
    default void setSupplierElement(IRXEElement parm1) throws IOException { Host.call(this, "setSupplierElement", parm1); }
    default void setSupplierElementByRef(IRXEElement parm1) throws IOException { Host.call(this, "setSupplierElementByRef", parm1); }
    default void setTargetElement(IRXEElement parm1) throws IOException { Host.call(this, "setTargetElement", parm1); }
    default void setTargetElementByRef(IRXEElement parm1) throws IOException { Host.call(this, "setTargetElementByRef", parm1); }
    default void destroy() throws IOException { Host.call(this, "destroy"); }
    default IRXEConstraints getAttachedConstraints() throws IOException { return Host.call(this, "getAttachedConstraints"); }
    default IRXEConstraint createConstraint(String parm1) throws IOException { return Host.call(this, "createConstraint", parm1); }
}
