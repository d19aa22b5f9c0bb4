// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

/**
 * Each default method passes its name and arguments to Host.call and returns its result, keeping
 * no state and making no checks of its own.
 */
public interface IRXEUseCase extends IRXEClassifier {
    default IRXEAssociation createAggregationFrom(IRXEElement element, boolean navigable) throws IOException { return Host.call(this, "createAggregationFrom", element, navigable); }
    default IRXEAssociation createAssociationWith(IRXEElement element, boolean navigable) throws IOException { return Host.call(this, "createAssociationWith", element, navigable); }
    default IRXEDependency createDependencyTo(IRXEElement element) throws IOException { return Host.call(this, "createDependencyTo", element); }
    default IRXEGeneralization createGeneralizationTo(IRXEElement element) throws IOException { return Host.call(this, "createGeneralizationTo", element); }
    default IRXEOperation createOperation(String operationName, String returnType) throws IOException { return Host.call(this, "createOperation", operationName, returnType); }
    default IRXERealization createRealizationTo(IRXEElement element) throws IOException { return Host.call(this, "createRealizationTo", element); }
    default IRXEAttributes getAttributesByDefinitionLocation(String definitionLocation, String definitionLevelName) throws IOException { return Host.call(this, "getAttributesByDefinitionLocation", definitionLocation, definitionLevelName); }
    default IRXEAttributes getAttributes() throws IOException { return Host.call(this, "getAttributes"); }
    default IRXERealizations getRealizationRelationships() throws IOException { return Host.call(this, "getRealizationRelationships"); }
    default void setContainer(IRXEElement container) throws IOException { Host.call(this, "setContainer", container); }
    default void setContainerByRef(IRXEElement container) throws IOException { Host.call(this, "setContainerByRef", container); }
    default void destroy() throws IOException { Host.call(this, "destroy"); }
    default IRXEElements getContainedElements() throws IOException { return Host.call(this, "getContainedElements"); }
}
