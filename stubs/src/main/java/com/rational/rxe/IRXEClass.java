// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRXEClass extends IRXEClassifier {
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
    default IRXEActors getActors() throws IOException { return Host.call(this, "getActors"); }
    default IRXEActors getAllNestedActors() throws IOException { return Host.call(this, "getAllNestedActors"); }
    default IRXEArtifacts getAllNestedArtifacts() throws IOException { return Host.call(this, "getAllNestedArtifacts"); }
    default IRXEClasses getAllNestedClasses() throws IOException { return Host.call(this, "getAllNestedClasses"); }
    default IRXEEnumerations getAllNestedEnumerations() throws IOException { return Host.call(this, "getAllNestedEnumerations"); }
    default IRXEInterfaces getAllNestedInterfaces() throws IOException { return Host.call(this, "getAllNestedInterfaces"); }
    default IRXEUseCases getAllNestedUseCases() throws IOException { return Host.call(this, "getAllNestedUseCases"); }
    default IRXEArtifacts getArtifacts() throws IOException { return Host.call(this, "getArtifacts"); }
    default IRXEAttributes getAttributes() throws IOException { return Host.call(this, "getAttributes"); }
    default IRXEClasses getClasses() throws IOException { return Host.call(this, "getClasses"); }
    default IRXEEnumerations getEnumerations() throws IOException { return Host.call(this, "getEnumerations"); }
    default IRXEInterfaces getImplementedInterfaces() throws IOException { return Host.call(this, "getImplementedInterfaces"); }
    default IRXEInterfaces getInterfaces() throws IOException { return Host.call(this, "getInterfaces"); }
    default IRXERealizations getRealizationRelationships() throws IOException { return Host.call(this, "getRealizationRelationships"); }
    default IRXEClasses getSubClasses() throws IOException { return Host.call(this, "getSubClasses"); }
    default IRXEClasses getSuperClasses() throws IOException { return Host.call(this, "getSuperClasses"); }
    default IRXEUseCases getUseCases() throws IOException { return Host.call(this, "getUseCases"); }
    default void setContainer(IRXEElement container) throws IOException { Host.call(this, "setContainer", container); }
    default void setContainerByRef(IRXEElement container) throws IOException { Host.call(this, "setContainerByRef", container); }
    default void destroy() throws IOException { Host.call(this, "destroy"); }
    default IRXETemplateParameters getTemplateParameters() throws IOException { return Host.call(this, "getTemplateParameters"); }
    default IRXEElements getContainedElements() throws IOException { return Host.call(this, "getContainedElements"); }
}
