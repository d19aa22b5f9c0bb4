// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRXEInterface extends IRXEElement {
    default IRXEAssociation createAggregationFrom(IRXEElement target, boolean aggregationContainsSource) throws IOException { return Host.call(this, "createAggregationFrom", target, aggregationContainsSource); }
    default IRXEAssociation createAssociationWith(IRXEElement target, boolean associationIsNavigable) throws IOException { return Host.call(this, "createAssociationWith", target, associationIsNavigable); }
    default IRXEAttribute createAttribute(String definitionLocation, String type) throws IOException { return Host.call(this, "createAttribute", definitionLocation, type); }
    default IRXEDependency createDependencyTo(IRXEElement dependencySupplier) throws IOException { return Host.call(this, "createDependencyTo", dependencySupplier); }
    default IRXEGeneralization createGeneralizationTo(IRXEElement generalizedClassifier) throws IOException { return Host.call(this, "createGeneralizationTo", generalizedClassifier); }
    default IRXEOperation createOperation(String definitionLocation, String returnType) throws IOException { return Host.call(this, "createOperation", definitionLocation, returnType); }
    default IRXERealization createRealizationTo(IRXEElement realizedSpecification) throws IOException { return Host.call(this, "createRealizationTo", realizedSpecification); }
    default IRXEAttributes getAttributesByDefinitionLocation(String location, String direction) throws IOException { return Host.call(this, "getAttributesByDefinitionLocation", location, direction); }
    default IRXEOperations getOperationsByDefinitionLocation(String location, String direction) throws IOException { return Host.call(this, "getOperationsByDefinitionLocation", location, direction); }
    default IRXEAssociations getAssociationRelationships() throws IOException { return Host.call(this, "getAssociationRelationships"); }
    default IRXEAttributes getAttributes() throws IOException { return Host.call(this, "getAttributes"); }
    default IRXEDependencies getDependencyRelationships() throws IOException { return Host.call(this, "getDependencyRelationships"); }
    default IRXEGeneralizations getGeneralizationRelationships() throws IOException { return Host.call(this, "getGeneralizationRelationships"); }
    default IRXEClasses getImplementingClasses() throws IOException { return Host.call(this, "getImplementingClasses"); }
    default boolean IsAbstract() throws IOException { return Host.call(this, "IsAbstract"); }
    default boolean IsLeaf() throws IOException { return Host.call(this, "IsLeaf"); }
    default boolean IsRoot() throws IOException { return Host.call(this, "IsRoot"); }
    default boolean IsSpecification() throws IOException { return Host.call(this, "IsSpecification"); }
    default IRXEOperations getOperations() throws IOException { return Host.call(this, "getOperations"); }
    default String getPersistenceKind() throws IOException { return Host.call(this, "getPersistenceKind"); }
    default IRXERealizations getRealizationRelationships() throws IOException { return Host.call(this, "getRealizationRelationships"); }
    default IRXERelationships getRelationships() throws IOException { return Host.call(this, "getRelationships"); }
    default IRXEInterfaces getSubInterfaces() throws IOException { return Host.call(this, "getSubInterfaces"); }
    default IRXEInterfaces getSuperInterfaces() throws IOException { return Host.call(this, "getSuperInterfaces"); }
    default String getVisibilityKind() throws IOException { return Host.call(this, "getVisibilityKind"); }
    default void setIsAbstract(boolean value) throws IOException { Host.call(this, "setIsAbstract", value); }
    default void setIsLeaf(boolean value) throws IOException { Host.call(this, "setIsLeaf", value); }
    default void setIsRoot(boolean value) throws IOException { Host.call(this, "setIsRoot", value); }
    default void setIsSpecification(boolean isSpecification) throws IOException { Host.call(this, "setIsSpecification", isSpecification); }
    default void setPersistenceKind(String valueinStr) throws IOException { Host.call(this, "setPersistenceKind", valueinStr); }
    default void setVisibilityKind(String valueinStr) throws IOException { Host.call(this, "setVisibilityKind", valueinStr); }
    default void setContainer(IRXEElement element) throws IOException { Host.call(this, "setContainer", element); }
    default void setContainerByRef(IRXEElement containerRef) throws IOException { Host.call(this, "setContainerByRef", containerRef); }
    default void destroy() throws IOException { Host.call(this, "destroy"); }
    default IRXEElements getContainedElements() throws IOException { return Host.call(this, "getContainedElements"); }
    default IRXEConstraints getAttachedConstraints() throws IOException { return Host.call(this, "getAttachedConstraints"); }
    default IRXEConstraint createConstraint(String initialName) throws IOException { return Host.call(this, "createConstraint", initialName); }
}
