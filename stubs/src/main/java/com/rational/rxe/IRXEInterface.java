// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRXEInterface extends IRXEClassifier {
    default IRXEAssociation createAggregationFrom(IRXEElement target, boolean aggregationContainsSource) throws IOException { return Host.call(this, "createAggregationFrom", target, aggregationContainsSource); }
    default IRXEAssociation createAssociationWith(IRXEElement target, boolean associationIsNavigable) throws IOException { return Host.call(this, "createAssociationWith", target, associationIsNavigable); }
    default IRXEAttribute createAttribute(String definitionLocation, String type) throws IOException { return Host.call(this, "createAttribute", definitionLocation, type); }
    default IRXEDependency createDependencyTo(IRXEElement dependencySupplier) throws IOException { return Host.call(this, "createDependencyTo", dependencySupplier); }
    default IRXEGeneralization createGeneralizationTo(IRXEElement generalizedClassifier) throws IOException { return Host.call(this, "createGeneralizationTo", generalizedClassifier); }
    default IRXEOperation createOperation(String definitionLocation, String returnType) throws IOException { return Host.call(this, "createOperation", definitionLocation, returnType); }
    default IRXERealization createRealizationTo(IRXEElement realizedSpecification) throws IOException { return Host.call(this, "createRealizationTo", realizedSpecification); }
    default IRXEAttributes getAttributesByDefinitionLocation(String location, String direction) throws IOException { return Host.call(this, "getAttributesByDefinitionLocation", location, direction); }
    default IRXEAttributes getAttributes() throws IOException { return Host.call(this, "getAttributes"); }
    default IRXEClasses getImplementingClasses() throws IOException { return Host.call(this, "getImplementingClasses"); }
    default IRXERealizations getRealizationRelationships() throws IOException { return Host.call(this, "getRealizationRelationships"); }
    default IRXEInterfaces getSubInterfaces() throws IOException { return Host.call(this, "getSubInterfaces"); }
    default IRXEInterfaces getSuperInterfaces() throws IOException { return Host.call(this, "getSuperInterfaces"); }
    default void setContainer(IRXEElement element) throws IOException { Host.call(this, "setContainer", element); }
    default void setContainerByRef(IRXEElement containerRef) throws IOException { Host.call(this, "setContainerByRef", containerRef); }
    default void destroy() throws IOException { Host.call(this, "destroy"); }
    default IRXEElements getContainedElements() throws IOException { return Host.call(this, "getContainedElements"); }
}
