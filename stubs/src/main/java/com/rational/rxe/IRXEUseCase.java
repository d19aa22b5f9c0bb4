// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRXEUseCase extends IRXEElement {
    default IRXEAssociation createAggregationFrom(IRXEElement element, boolean navigable) throws IOException { return Host.call(this, "createAggregationFrom", element, navigable); }
    default IRXEAssociation createAssociationWith(IRXEElement element, boolean navigable) throws IOException { return Host.call(this, "createAssociationWith", element, navigable); }
    default IRXEDependency createDependencyTo(IRXEElement element) throws IOException { return Host.call(this, "createDependencyTo", element); }
    default IRXEGeneralization createGeneralizationTo(IRXEElement element) throws IOException { return Host.call(this, "createGeneralizationTo", element); }
    default IRXEOperation createOperation(String operationName, String returnType) throws IOException { return Host.call(this, "createOperation", operationName, returnType); }
    default IRXERealization createRealizationTo(IRXEElement element) throws IOException { return Host.call(this, "createRealizationTo", element); }
    default IRXEAttributes getAttributesByDefinitionLocation(String definitionLocation, String definitionLevelName) throws IOException { return Host.call(this, "getAttributesByDefinitionLocation", definitionLocation, definitionLevelName); }
    default IRXEOperations getOperationsByDefinitionLocation(String definitionLocation, String definitionLevelName) throws IOException { return Host.call(this, "getOperationsByDefinitionLocation", definitionLocation, definitionLevelName); }
    default IRXEAssociations getAssociationRelationships() throws IOException { return Host.call(this, "getAssociationRelationships"); }
    default IRXEAttributes getAttributes() throws IOException { return Host.call(this, "getAttributes"); }
    default IRXEDependencies getDependencyRelationships() throws IOException { return Host.call(this, "getDependencyRelationships"); }
    default IRXEGeneralizations getGeneralizationRelationships() throws IOException { return Host.call(this, "getGeneralizationRelationships"); }
    default boolean IsAbstract() throws IOException { return Host.call(this, "IsAbstract"); }
    default boolean IsLeaf() throws IOException { return Host.call(this, "IsLeaf"); }
    default boolean IsRoot() throws IOException { return Host.call(this, "IsRoot"); }
    default boolean IsSpecification() throws IOException { return Host.call(this, "IsSpecification"); }
    default IRXEOperations getOperations() throws IOException { return Host.call(this, "getOperations"); }
    default String getPersistenceKind() throws IOException { return Host.call(this, "getPersistenceKind"); }
    default IRXERealizations getRealizationRelationships() throws IOException { return Host.call(this, "getRealizationRelationships"); }
    default IRXERelationships getRelationships() throws IOException { return Host.call(this, "getRelationships"); }
    default String getVisibilityKind() throws IOException { return Host.call(this, "getVisibilityKind"); }
    default void setIsAbstract(boolean isAbstract) throws IOException { Host.call(this, "setIsAbstract", isAbstract); }
    default void setIsLeaf(boolean isLeaf) throws IOException { Host.call(this, "setIsLeaf", isLeaf); }
    default void setIsRoot(boolean isRoot) throws IOException { Host.call(this, "setIsRoot", isRoot); }
    default void setIsSpecification(boolean isSpecification) throws IOException { Host.call(this, "setIsSpecification", isSpecification); }
    default void setPersistenceKind(String persistenceKind) throws IOException { Host.call(this, "setPersistenceKind", persistenceKind); }
    default void setVisibilityKind(String visibilityKind) throws IOException { Host.call(this, "setVisibilityKind", visibilityKind); }
    default void setContainer(IRXEElement container) throws IOException { Host.call(this, "setContainer", container); }
    default void setContainerByRef(IRXEElement container) throws IOException { Host.call(this, "setContainerByRef", container); }
    default void destroy() throws IOException { Host.call(this, "destroy"); }
    default IRXEElements getContainedElements() throws IOException { return Host.call(this, "getContainedElements"); }
    default IRXEConstraints getAttachedConstraints() throws IOException { return Host.call(this, "getAttachedConstraints"); }
    default IRXEConstraint createConstraint(String kind) throws IOException { return Host.call(this, "createConstraint", kind); }
}
