// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRXEAssociation extends IRXERelationship {
    default IRXEClass getAssociatedClass() throws IOException { return Host.call(this, "getAssociatedClass"); }
    default IRXEAssociationEnds getAssociationEnds() throws IOException { return Host.call(this, "getAssociationEnds"); }
    default String getAssociationKind() throws IOException { return Host.call(this, "getAssociationKind"); }
    default IRXEElement getEnd1Element() throws IOException { return Host.call(this, "getEnd1Element"); }
    default IRXEElement getEnd2Element() throws IOException { return Host.call(this, "getEnd2Element"); }
    default boolean IsBinary() throws IOException { return Host.call(this, "IsBinary"); }
    default void setAssociationKind(String arg0) throws IOException { Host.call(this, "setAssociationKind", arg0); }
    default void setAssociatedClass(IRXEClass arg0) throws IOException { Host.call(this, "setAssociatedClass", arg0); }
    default void setAssociatedClassByRef(IRXEClass arg0) throws IOException { Host.call(this, "setAssociatedClassByRef", arg0); }
    default void destroy() throws IOException { Host.call(this, "destroy"); }
    default IRXEConstraints getAttachedConstraints() throws IOException { return Host.call(this, "getAttachedConstraints"); }
    default IRXEConstraint createConstraint(String arg0) throws IOException { return Host.call(this, "createConstraint", arg0); }
}
