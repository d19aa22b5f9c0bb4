// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRXESignal extends IRXEElement {
    default IRXEAttributes getAttributesByDefinitionLocation(String definitionPackage, String definitionName) throws IOException { return Host.call(this, "getAttributesByDefinitionLocation", definitionPackage, definitionName); }
    default IRXEOperations getOperationsByDefinitionLocation(String definitionPackage, String definitionName) throws IOException { return Host.call(this, "getOperationsByDefinitionLocation", definitionPackage, definitionName); }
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
    default void setIsAbstract(boolean isAbstract) throws IOException { Host.call(this, "setIsAbstract", isAbstract); }
    default void setIsLeaf(boolean isLeaf) throws IOException { Host.call(this, "setIsLeaf", isLeaf); }
    default void setIsRoot(boolean isRoot) throws IOException { Host.call(this, "setIsRoot", isRoot); }
    default void setIsSpecification(boolean specification) throws IOException { Host.call(this, "setIsSpecification", specification); }
    default void setPersistenceKind(String kind) throws IOException { Host.call(this, "setPersistenceKind", kind); }
    default void setVisibilityKind(String kind) throws IOException { Host.call(this, "setVisibilityKind", kind); }
    default IRXEElements getContainedElements() throws IOException { return Host.call(this, "getContainedElements"); }
    default IRXEConstraints getAttachedConstraints() throws IOException { return Host.call(this, "getAttachedConstraints"); }
    default IRXEConstraint createConstraint(String expression) throws IOException { return Host.call(this, "createConstraint", expression); }
}
