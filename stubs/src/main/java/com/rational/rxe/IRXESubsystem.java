// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRXESubsystem extends IRXEElement {
    default IRXEActor createActor(String sName) throws IOException { return Host.call(this, "createActor", sName); }
    default IRXEAssociation createAggregationFrom(IRXEElement whole, boolean bBidirectional) throws IOException { return Host.call(this, "createAggregationFrom", whole, bBidirectional); }
    default IRXEArtifact createArtifact(String sName) throws IOException { return Host.call(this, "createArtifact", sName); }
    default IRXEAssociation createAssociationWith(IRXEElement other, boolean bIsNavigable) throws IOException { return Host.call(this, "createAssociationWith", other, bIsNavigable); }
    default IRXEAttribute createAttribute(String sName, String sType) throws IOException { return Host.call(this, "createAttribute", sName, sType); }
    default IRXEClass createClass(String sName) throws IOException { return Host.call(this, "createClass", sName); }
    default IRXEDependency createDependencyTo(IRXEElement other) throws IOException { return Host.call(this, "createDependencyTo", other); }
    default IRXEEnumeration createEnumeration(String sName) throws IOException { return Host.call(this, "createEnumeration", sName); }
    default IRXEGeneralization createGeneralizationTo(IRXEElement parent) throws IOException { return Host.call(this, "createGeneralizationTo", parent); }
    default IRXEInterface createInterface(String sName) throws IOException { return Host.call(this, "createInterface", sName); }
    default IRXEOperation createOperation(String sName, String sRetType) throws IOException { return Host.call(this, "createOperation", sName, sRetType); }
    default IRXEPackage createPackage(String sName) throws IOException { return Host.call(this, "createPackage", sName); }
    default IRXERealization createRealizationTo(IRXEElement other) throws IOException { return Host.call(this, "createRealizationTo", other); }
    default IRXESubsystem createSubsystem(String sName) throws IOException { return Host.call(this, "createSubsystem", sName); }
    default IRXEUseCase createUseCase(String sName) throws IOException { return Host.call(this, "createUseCase", sName); }
    default IRXEElements findElementsByName(String sName, String sKinds, boolean bCase) throws IOException { return Host.call(this, "findElementsByName", sName, sKinds, bCase); }
    default IRXEAttributes getAttributesByDefinitionLocation(String sName, String sType) throws IOException { return Host.call(this, "getAttributesByDefinitionLocation", sName, sType); }
    default IRXEOperations getOperationsByDefinitionLocation(String sName, String sType) throws IOException { return Host.call(this, "getOperationsByDefinitionLocation", sName, sType); }
    default IRXEActors getActors() throws IOException { return Host.call(this, "getActors"); }
    default IRXEActors getAllNestedActors() throws IOException { return Host.call(this, "getAllNestedActors"); }
    default IRXEArtifacts getAllNestedArtifacts() throws IOException { return Host.call(this, "getAllNestedArtifacts"); }
    default IRXEClasses getAllNestedClasses() throws IOException { return Host.call(this, "getAllNestedClasses"); }
    default IRXEEnumerations getAllNestedEnumerations() throws IOException { return Host.call(this, "getAllNestedEnumerations"); }
    default IRXEInterfaces getAllNestedInterfaces() throws IOException { return Host.call(this, "getAllNestedInterfaces"); }
    default IRXEPackages getAllNestedPackages() throws IOException { return Host.call(this, "getAllNestedPackages"); }
    default IRXESubsystems getAllNestedSubsystems() throws IOException { return Host.call(this, "getAllNestedSubsystems"); }
    default IRXEUseCases getAllNestedUseCases() throws IOException { return Host.call(this, "getAllNestedUseCases"); }
    default IRXEArtifacts getArtifacts() throws IOException { return Host.call(this, "getArtifacts"); }
    default IRXEAssociations getAssociationRelationships() throws IOException { return Host.call(this, "getAssociationRelationships"); }
    default IRXEClasses getClasses() throws IOException { return Host.call(this, "getClasses"); }
    default IRXEDependencies getDependencyRelationships() throws IOException { return Host.call(this, "getDependencyRelationships"); }
    default IRXEEnumerations getEnumerations() throws IOException { return Host.call(this, "getEnumerations"); }
    default IRXEGeneralizations getGeneralizationRelationships() throws IOException { return Host.call(this, "getGeneralizationRelationships"); }
    default IRXEInterfaces getInterfaces() throws IOException { return Host.call(this, "getInterfaces"); }
    default boolean IsAbstract() throws IOException { return Host.call(this, "IsAbstract"); }
    default boolean IsLeaf() throws IOException { return Host.call(this, "IsLeaf"); }
    default boolean IsRoot() throws IOException { return Host.call(this, "IsRoot"); }
    default boolean IsSpecification() throws IOException { return Host.call(this, "IsSpecification"); }
    default IRXEOperations getOperations() throws IOException { return Host.call(this, "getOperations"); }
    default IRXEPackages getPackages() throws IOException { return Host.call(this, "getPackages"); }
    default String getPersistenceKind() throws IOException { return Host.call(this, "getPersistenceKind"); }
    default IRXERealizations getRealizationRelationships() throws IOException { return Host.call(this, "getRealizationRelationships"); }
    default IRXERelationships getRelationships() throws IOException { return Host.call(this, "getRelationships"); }
    default IRXESubsystems getSubsystems() throws IOException { return Host.call(this, "getSubsystems"); }
    default IRXEUseCases getUseCases() throws IOException { return Host.call(this, "getUseCases"); }
    default String getVisibilityKind() throws IOException { return Host.call(this, "getVisibilityKind"); }
    default void setIsAbstract(boolean flag) throws IOException { Host.call(this, "setIsAbstract", flag); }
    default void setIsLeaf(boolean flag) throws IOException { Host.call(this, "setIsLeaf", flag); }
    default void setIsRoot(boolean flag) throws IOException { Host.call(this, "setIsRoot", flag); }
    default void setIsSpecification(boolean flag) throws IOException { Host.call(this, "setIsSpecification", flag); }
    default void setPersistenceKind(String sPersistnce) throws IOException { Host.call(this, "setPersistenceKind", sPersistnce); }
    default void setVisibilityKind(String sType) throws IOException { Host.call(this, "setVisibilityKind", sType); }
    default void setContainer(IRXEElement other) throws IOException { Host.call(this, "setContainer", other); }
    default void setContainerByRef(IRXEElement container) throws IOException { Host.call(this, "setContainerByRef", container); }
    default void destroy() throws IOException { Host.call(this, "destroy"); }
    default IRXEElements getContainedElements() throws IOException { return Host.call(this, "getContainedElements"); }
    default IRXEConstraints getAttachedConstraints() throws IOException { return Host.call(this, "getAttachedConstraints"); }
    default IRXEConstraint createConstraint(String pszSpecification) throws IOException { return Host.call(this, "createConstraint", pszSpecification); }
}
