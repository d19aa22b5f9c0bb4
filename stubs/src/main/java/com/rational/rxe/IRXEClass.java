// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRXEClass extends IRXEElement {
    default IRXEActor createActor(String name) throws IOException { return Host.call(this, "createActor", name); }
    default IRXEAssociation createAggregationFrom(IRXEElement element, boolean navigable) throws IOException { return Host.call(this, "createAggregationFrom", element, navigable); }
    default IRXEArtifact createArtifact(String name) throws IOException { return Host.call(this, "createArtifact", name); }
    default IRXEAssociation createAssociationWith(IRXEElement element, boolean navigable) throws IOException { return Host.call(this, "createAssociationWith", element, navigable); }
    default IRXEAttribute createAttribute(String name, String type) throws IOException { return Host.call(this, "createAttribute", name, type); }
    default IRXEClass createClass(String name) throws IOException { return Host.call(this, "createClass", name); }
    default IRXEDependency createDependencyTo(IRXEElement element) throws IOException { return Host.call(this, "createDependencyTo", element); }
    default IRXEEnumeration createEnumeration(String name) throws IOException { return Host.call(this, "createEnumeration", name); }
    default IRXEGeneralization createGeneralizationTo(IRXEElement element) throws IOException { return Host.call(this, "createGeneralizationTo", element); }
    default IRXEInterface createInterface(String name) throws IOException { return Host.call(this, "createInterface", name); }
    default IRXEOperation createOperation(String name, String returnType) throws IOException { return Host.call(this, "createOperation", name, returnType); }
    default IRXERealization createRealizationTo(IRXEElement element) throws IOException { return Host.call(this, "createRealizationTo", element); }
    default IRXEUseCase createUseCase(String name) throws IOException { return Host.call(this, "createUseCase", name); }
    default IRXEAttributes getAttributesByDefinitionLocation(String location, String name) throws IOException { return Host.call(this, "getAttributesByDefinitionLocation", location, name); }
    default IRXEOperations getOperationsByDefinitionLocation(String location, String name) throws IOException { return Host.call(this, "getOperationsByDefinitionLocation", location, name); }
    default IRXEActors getActors() throws IOException { return Host.call(this, "getActors"); }
    default IRXEActors getAllNestedActors() throws IOException { return Host.call(this, "getAllNestedActors"); }
    default IRXEArtifacts getAllNestedArtifacts() throws IOException { return Host.call(this, "getAllNestedArtifacts"); }
    default IRXEClasses getAllNestedClasses() throws IOException { return Host.call(this, "getAllNestedClasses"); }
    default IRXEEnumerations getAllNestedEnumerations() throws IOException { return Host.call(this, "getAllNestedEnumerations"); }
    default IRXEInterfaces getAllNestedInterfaces() throws IOException { return Host.call(this, "getAllNestedInterfaces"); }
    default IRXEUseCases getAllNestedUseCases() throws IOException { return Host.call(this, "getAllNestedUseCases"); }
    default IRXEArtifacts getArtifacts() throws IOException { return Host.call(this, "getArtifacts"); }
    default IRXEAssociations getAssociationRelationships() throws IOException { return Host.call(this, "getAssociationRelationships"); }
    default IRXEAttributes getAttributes() throws IOException { return Host.call(this, "getAttributes"); }
    default IRXEClasses getClasses() throws IOException { return Host.call(this, "getClasses"); }
    default IRXEDependencies getDependencyRelationships() throws IOException { return Host.call(this, "getDependencyRelationships"); }
    default IRXEEnumerations getEnumerations() throws IOException { return Host.call(this, "getEnumerations"); }
    default IRXEGeneralizations getGeneralizationRelationships() throws IOException { return Host.call(this, "getGeneralizationRelationships"); }
    default IRXEInterfaces getImplementedInterfaces() throws IOException { return Host.call(this, "getImplementedInterfaces"); }
    default IRXEInterfaces getInterfaces() throws IOException { return Host.call(this, "getInterfaces"); }
    default boolean IsAbstract() throws IOException { return Host.call(this, "IsAbstract"); }
    default boolean IsLeaf() throws IOException { return Host.call(this, "IsLeaf"); }
    default boolean IsRoot() throws IOException { return Host.call(this, "IsRoot"); }
    default boolean IsSpecification() throws IOException { return Host.call(this, "IsSpecification"); }
    default IRXEOperations getOperations() throws IOException { return Host.call(this, "getOperations"); }
    default String getPersistenceKind() throws IOException { return Host.call(this, "getPersistenceKind"); }
    default IRXERealizations getRealizationRelationships() throws IOException { return Host.call(this, "getRealizationRelationships"); }
    default IRXERelationships getRelationships() throws IOException { return Host.call(this, "getRelationships"); }
    default IRXEClasses getSubClasses() throws IOException { return Host.call(this, "getSubClasses"); }
    default IRXEClasses getSuperClasses() throws IOException { return Host.call(this, "getSuperClasses"); }
    default IRXEUseCases getUseCases() throws IOException { return Host.call(this, "getUseCases"); }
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
    default IRXETemplateParameters getTemplateParameters() throws IOException { return Host.call(this, "getTemplateParameters"); }
    default IRXEElements getContainedElements() throws IOException { return Host.call(this, "getContainedElements"); }
    default IRXEConstraints getAttachedConstraints() throws IOException { return Host.call(this, "getAttachedConstraints"); }
    default IRXEConstraint createConstraint(String name) throws IOException { return Host.call(this, "createConstraint", name); }
}
