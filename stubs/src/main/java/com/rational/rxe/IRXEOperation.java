// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRXEOperation extends IRXEElement {
    default void copyCodeTemplatesFrom(IRXEOperation rxeOp) throws IOException { Host.call(this, "copyCodeTemplatesFrom", rxeOp); }
    default IRXEParameter createParameter(String name, String typeExpression, String direction, int position) throws IOException { return Host.call(this, "createParameter", name, typeExpression, direction, position); }
    default String getConcurrencyKind() throws IOException { return Host.call(this, "getConcurrencyKind"); }
    default IRXEParameter getFirstReturnParameter() throws IOException { return Host.call(this, "getFirstReturnParameter"); }
    default boolean IsAbstract() throws IOException { return Host.call(this, "IsAbstract"); }
    default boolean IsLeaf() throws IOException { return Host.call(this, "IsLeaf"); }
    default boolean IsQuery() throws IOException { return Host.call(this, "IsQuery"); }
    default boolean IsRoot() throws IOException { return Host.call(this, "IsRoot"); }
    default boolean IsSpecification() throws IOException { return Host.call(this, "IsSpecification"); }
    default String getOwnerScopeKind() throws IOException { return Host.call(this, "getOwnerScopeKind"); }
    default IRXEParameters getParameters() throws IOException { return Host.call(this, "getParameters"); }
    default String getVisibilityKind() throws IOException { return Host.call(this, "getVisibilityKind"); }
    default void setConcurrencyKind(String concurrencyKindKind) throws IOException { Host.call(this, "setConcurrencyKind", concurrencyKindKind); }
    default void setIsAbstract(boolean isAbstract) throws IOException { Host.call(this, "setIsAbstract", isAbstract); }
    default void setIsLeaf(boolean isLeaf) throws IOException { Host.call(this, "setIsLeaf", isLeaf); }
    default void setIsQuery(boolean isQuery) throws IOException { Host.call(this, "setIsQuery", isQuery); }
    default void setIsRoot(boolean isRoot) throws IOException { Host.call(this, "setIsRoot", isRoot); }
    default void setIsSpecification(boolean isSpecification) throws IOException { Host.call(this, "setIsSpecification", isSpecification); }
    default void setOwnerScopeKind(String ownerScopeKindKind) throws IOException { Host.call(this, "setOwnerScopeKind", ownerScopeKindKind); }
    default void setVisibilityKind(String visibilityKindKind) throws IOException { Host.call(this, "setVisibilityKind", visibilityKindKind); }
    default void setContainer(IRXEElement container) throws IOException { Host.call(this, "setContainer", container); }
    default void setContainerByRef(IRXEElement container) throws IOException { Host.call(this, "setContainerByRef", container); }
    default void destroy() throws IOException { Host.call(this, "destroy"); }
    default void repositionParameter(int fromPosition, int toPosition) throws IOException { Host.call(this, "repositionParameter", fromPosition, toPosition); }
    default IRXEConstraints getAttachedConstraints() throws IOException { return Host.call(this, "getAttachedConstraints"); }
    default IRXEConstraint createConstraint(String name) throws IOException { return Host.call(this, "createConstraint", name); }
}
