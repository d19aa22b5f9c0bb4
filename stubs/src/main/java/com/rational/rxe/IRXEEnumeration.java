// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRXEEnumeration extends IRXEElement {
    default IRXEAssociation createAggregationFrom(IRXEElement element, boolean navigable) throws IOException { return Host.call(this, "createAggregationFrom", element, navigable); }
    default IRXEAssociation createAssociationWith(IRXEElement element, boolean navigable) throws IOException { return Host.call(this, "createAssociationWith", element, navigable); }
    default IRXEDependency createDependencyTo(IRXEElement element) throws IOException { return Host.call(this, "createDependencyTo", element); }
    default IRXEEnumerationLiteral createEnumerationLiteral(String name, String value) throws IOException { return Host.call(this, "createEnumerationLiteral", name, value); }
    default IRXEGeneralization createGeneralizationTo(IRXEElement element) throws IOException { return Host.call(this, "createGeneralizationTo", element); }
    default IRXEOperation createOperation(String signature, String openString) throws IOException { return Host.call(this, "createOperation", signature, openString); }
    default IRXEOperations getOperationsByDefinitionLocation(String owner, String directionListString) throws IOException { return Host.call(this, "getOperationsByDefinitionLocation", owner, directionListString); }
    default IRXEAssociations getAssociationRelationships() throws IOException { return Host.call(this, "getAssociationRelationships"); }
    default IRXEDependencies getDependencyRelationships() throws IOException { return Host.call(this, "getDependencyRelationships"); }
    default IRXEEnumerationLiterals getEnumerationLiterals() throws IOException { return Host.call(this, "getEnumerationLiterals"); }
    default IRXEGeneralizations getGeneralizationRelationships() throws IOException { return Host.call(this, "getGeneralizationRelationships"); }
    default boolean IsAbstract() throws IOException { return Host.call(this, "IsAbstract"); }
    default boolean IsLeaf() throws IOException { return Host.call(this, "IsLeaf"); }
    default boolean IsRoot() throws IOException { return Host.call(this, "IsRoot"); }
    default boolean IsSpecification() throws IOException { return Host.call(this, "IsSpecification"); }
    default IRXEOperations getOperations() throws IOException { return Host.call(this, "getOperations"); }
    default String getPersistenceKind() throws IOException { return Host.call(this, "getPersistenceKind"); }
    default IRXERelationships getRelationships() throws IOException { return Host.call(this, "getRelationships"); }
    default String getVisibilityKind() throws IOException { return Host.call(this, "getVisibilityKind"); }
    default void setIsAbstract(boolean isAbstract) throws IOException { Host.call(this, "setIsAbstract", isAbstract); }
    default void setIsLeaf(boolean isLeaf) throws IOException { Host.call(this, "setIsLeaf", isLeaf); }
    default void setIsRoot(boolean isRoot) throws IOException { Host.call(this, "setIsRoot", isRoot); }
    default void setIsSpecification(boolean isSpecification) throws IOException { Host.call(this, "setIsSpecification", isSpecification); }
    default void setPersistenceKind(String persistenceKind) throws IOException { Host.call(this, "setPersistenceKind", persistenceKind); }
    default void setVisibilityKind(String visibilityKind) throws IOException { Host.call(this, "setVisibilityKind", visibilityKind); }
    default void setContainer(IRXEElement element) throws IOException { Host.call(this, "setContainer", element); }
    default void setContainerByRef(IRXEElement element) throws IOException { Host.call(this, "setContainerByRef", element); }
    default void destroy() throws IOException { Host.call(this, "destroy"); }
    default IRXEConstraints getAttachedConstraints() throws IOException { return Host.call(this, "getAttachedConstraints"); }
    default IRXEConstraint createConstraint(String constraintBody) throws IOException { return Host.call(this, "createConstraint", constraintBody); }
}
