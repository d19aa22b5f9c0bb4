// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

/**
 * Each default method forwards its own name and arguments to Host.call and returns what that call
 * gives, so this interface holds no state and makes no checks of its own; any behaviour of
 * creating, finding, listing, moving or destroying subsystem contents comes from Host.call and the
 * proxy the element is viewed through.
 */
public interface IRXESubsystem extends IRXEClassifier {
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
    default IRXEClasses getClasses() throws IOException { return Host.call(this, "getClasses"); }
    default IRXEEnumerations getEnumerations() throws IOException { return Host.call(this, "getEnumerations"); }
    default IRXEInterfaces getInterfaces() throws IOException { return Host.call(this, "getInterfaces"); }
    default IRXEPackages getPackages() throws IOException { return Host.call(this, "getPackages"); }
    default IRXERealizations getRealizationRelationships() throws IOException { return Host.call(this, "getRealizationRelationships"); }
    default IRXESubsystems getSubsystems() throws IOException { return Host.call(this, "getSubsystems"); }
    default IRXEUseCases getUseCases() throws IOException { return Host.call(this, "getUseCases"); }
    default void setContainer(IRXEElement other) throws IOException { Host.call(this, "setContainer", other); }
    default void setContainerByRef(IRXEElement container) throws IOException { Host.call(this, "setContainerByRef", container); }
    default void destroy() throws IOException { Host.call(this, "destroy"); }
    default IRXEElements getContainedElements() throws IOException { return Host.call(this, "getContainedElements"); }
}
