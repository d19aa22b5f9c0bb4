// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRXEPackage extends IRXEElement {
    default IRXEActor createActor(String arg0) throws IOException { return Host.call(this, "createActor", arg0); }
    default IRXEArtifact createArtifact(String arg0) throws IOException { return Host.call(this, "createArtifact", arg0); }
    default IRXEClass createClass(String arg0) throws IOException { return Host.call(this, "createClass", arg0); }
    default IRXECollaboration createCollaboration(String arg0) throws IOException { return Host.call(this, "createCollaboration", arg0); }
    default IRXEDependency createDependencyTo(IRXEElement arg0) throws IOException { return Host.call(this, "createDependencyTo", arg0); }
    default IRXEEnumeration createEnumeration(String arg0) throws IOException { return Host.call(this, "createEnumeration", arg0); }
    default IRXEGeneralization createGeneralizationTo(IRXEElement arg0) throws IOException { return Host.call(this, "createGeneralizationTo", arg0); }
    default IRXEInterface createInterface(String arg0) throws IOException { return Host.call(this, "createInterface", arg0); }
    default IRXEPackage createPackage(String arg0) throws IOException { return Host.call(this, "createPackage", arg0); }
    default IRXESubsystem createSubsystem(String arg0) throws IOException { return Host.call(this, "createSubsystem", arg0); }
    default IRXEUseCase createUseCase(String arg0) throws IOException { return Host.call(this, "createUseCase", arg0); }
    default IRXEElements findElementsByName(String arg0, String arg1, boolean arg2) throws IOException { return Host.call(this, "findElementsByName", arg0, arg1, arg2); }
    default IRXEActors getActors() throws IOException { return Host.call(this, "getActors"); }
    default IRXEActors getAllNestedActors() throws IOException { return Host.call(this, "getAllNestedActors"); }
    default IRXEArtifacts getAllNestedArtifacts() throws IOException { return Host.call(this, "getAllNestedArtifacts"); }
    default IRXEClasses getAllNestedClasses() throws IOException { return Host.call(this, "getAllNestedClasses"); }
    default IRXECollaborations getAllNestedCollaborations() throws IOException { return Host.call(this, "getAllNestedCollaborations"); }
    default IRXEEnumerations getAllNestedEnumerations() throws IOException { return Host.call(this, "getAllNestedEnumerations"); }
    default IRXEInterfaces getAllNestedInterfaces() throws IOException { return Host.call(this, "getAllNestedInterfaces"); }
    default IRXEPackages getAllNestedPackages() throws IOException { return Host.call(this, "getAllNestedPackages"); }
    default IRXESubsystems getAllNestedSubsystems() throws IOException { return Host.call(this, "getAllNestedSubsystems"); }
    default IRXEUseCases getAllNestedUseCases() throws IOException { return Host.call(this, "getAllNestedUseCases"); }
    default IRXEArtifacts getArtifacts() throws IOException { return Host.call(this, "getArtifacts"); }
    default IRXEClasses getClasses() throws IOException { return Host.call(this, "getClasses"); }
    default IRXECollaborations getCollaborations() throws IOException { return Host.call(this, "getCollaborations"); }
    default IRXEDependencies getDependencyRelationships() throws IOException { return Host.call(this, "getDependencyRelationships"); }
    default IRXEEnumerations getEnumerations() throws IOException { return Host.call(this, "getEnumerations"); }
    default IRXEGeneralizations getGeneralizationRelationships() throws IOException { return Host.call(this, "getGeneralizationRelationships"); }
    default IRXEInterfaces getInterfaces() throws IOException { return Host.call(this, "getInterfaces"); }
    default boolean IsSpecification() throws IOException { return Host.call(this, "IsSpecification"); }
    default IRXEPackages getPackages() throws IOException { return Host.call(this, "getPackages"); }
    default IRXERelationships getRelationships() throws IOException { return Host.call(this, "getRelationships"); }
    default IRXESubsystems getSubsystems() throws IOException { return Host.call(this, "getSubsystems"); }
    default IRXEUseCases getUseCases() throws IOException { return Host.call(this, "getUseCases"); }
    default void setIsSpecification(boolean arg0) throws IOException { Host.call(this, "setIsSpecification", arg0); }
    default void setContainer(IRXEElement arg0) throws IOException { Host.call(this, "setContainer", arg0); }
    default void setContainerByRef(IRXEElement arg0) throws IOException { Host.call(this, "setContainerByRef", arg0); }
    default void destroy() throws IOException { Host.call(this, "destroy"); }
    default IRXEElements getContainedElements() throws IOException { return Host.call(this, "getContainedElements"); }
    default IRXEConstraints getAttachedConstraints() throws IOException { return Host.call(this, "getAttachedConstraints"); }
    default IRXEConstraint createConstraint(String arg0) throws IOException { return Host.call(this, "createConstraint", arg0); }
}
