// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRXEAttribute extends IRXEElement {
    default String getDefaultValue() throws IOException { return Host.call(this, "getDefaultValue"); }
    default boolean IsDerived() throws IOException { return Host.call(this, "IsDerived"); }
    default boolean IsSpecification() throws IOException { return Host.call(this, "IsSpecification"); }
    default String getOwnerScopeKind() throws IOException { return Host.call(this, "getOwnerScopeKind"); }
    default String getTypeExpression() throws IOException { return Host.call(this, "getTypeExpression"); }
    default String getVisibilityKind() throws IOException { return Host.call(this, "getVisibilityKind"); }
    default void setDefaultValue(String defaultValue) throws IOException { Host.call(this, "setDefaultValue", defaultValue); }
    default void setIsDerived(boolean isDerived) throws IOException { Host.call(this, "setIsDerived", isDerived); }
    default void setIsSpecification(boolean isSpecification) throws IOException { Host.call(this, "setIsSpecification", isSpecification); }
    default void setOwnerScopeKind(String ownerScopeKind) throws IOException { Host.call(this, "setOwnerScopeKind", ownerScopeKind); }
    default void setTypeExpression(String typeExpression) throws IOException { Host.call(this, "setTypeExpression", typeExpression); }
    default void setVisibilityKind(String visibilityKind) throws IOException { Host.call(this, "setVisibilityKind", visibilityKind); }
    default void setContainer(IRXEElement container) throws IOException { Host.call(this, "setContainer", container); }
    default void setContainerByRef(IRXEElement container) throws IOException { Host.call(this, "setContainerByRef", container); }
    default void destroy() throws IOException { Host.call(this, "destroy"); }
    default String getPersistenceKind() throws IOException { return Host.call(this, "getPersistenceKind"); }
    default void setPersistenceKind(String persistenceKind) throws IOException { Host.call(this, "setPersistenceKind", persistenceKind); }
    default IRXEConstraints getAttachedConstraints() throws IOException { return Host.call(this, "getAttachedConstraints"); }
    default IRXEConstraint createConstraint(String constraint) throws IOException { return Host.call(this, "createConstraint", constraint); }
}
