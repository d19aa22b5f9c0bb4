// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRXEActor extends IRXEElement {
    default IRXEAssociation createAggregationFrom(IRXEElement arg0, boolean arg1) throws IOException { return Host.call(this, "createAggregationFrom", arg0, arg1); }
    default IRXEAssociation createAssociationWith(IRXEElement arg0, boolean arg1) throws IOException { return Host.call(this, "createAssociationWith", arg0, arg1); }
    default IRXEAttribute createAttribute(String arg0, String arg1) throws IOException { return Host.call(this, "createAttribute", arg0, arg1); }
    default IRXEDependency createDependencyTo(IRXEElement arg0) throws IOException { return Host.call(this, "createDependencyTo", arg0); }
    default IRXEGeneralization createGeneralizationTo(IRXEElement arg0) throws IOException { return Host.call(this, "createGeneralizationTo", arg0); }
    default IRXEOperation createOperation(String arg0, String arg1) throws IOException { return Host.call(this, "createOperation", arg0, arg1); }
    default IRXEAttributes getAttributesByDefinitionLocation(String arg0, String arg1) throws IOException { return Host.call(this, "getAttributesByDefinitionLocation", arg0, arg1); }
    default IRXEOperations getOperationsByDefinitionLocation(String arg0, String arg1) throws IOException { return Host.call(this, "getOperationsByDefinitionLocation", arg0, arg1); }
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
    default IRXERelationships getRelationships() throws IOException { return Host.call(this, "getRelationships"); }
    default String getVisibilityKind() throws IOException { return Host.call(this, "getVisibilityKind"); }
    default void setIsAbstract(boolean arg0) throws IOException { Host.call(this, "setIsAbstract", arg0); }
    default void setIsLeaf(boolean arg0) throws IOException { Host.call(this, "setIsLeaf", arg0); }
    default void setIsRoot(boolean arg0) throws IOException { Host.call(this, "setIsRoot", arg0); }
    default void setIsSpecification(boolean arg0) throws IOException { Host.call(this, "setIsSpecification", arg0); }
    default void setPersistenceKind(String arg0) throws IOException { Host.call(this, "setPersistenceKind", arg0); }
    default void setVisibilityKind(String arg0) throws IOException { Host.call(this, "setVisibilityKind", arg0); }
    default void setContainer(IRXEElement arg0) throws IOException { Host.call(this, "setContainer", arg0); }
    default void setContainerByRef(IRXEElement arg0) throws IOException { Host.call(this, "setContainerByRef", arg0); }
    default void destroy() throws IOException { Host.call(this, "destroy"); }
    default IRXEElements getContainedElements() throws IOException { return Host.call(this, "getContainedElements"); }
    default IRXEConstraints getAttachedConstraints() throws IOException { return Host.call(this, "getAttachedConstraints"); }
    default IRXEConstraint createConstraint(String arg0) throws IOException { return Host.call(this, "createConstraint", arg0); }
}
