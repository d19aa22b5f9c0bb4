// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRXEClassifier extends IRXEElement {
    default IRXEOperations getOperationsByDefinitionLocation(String arg0, String arg1) throws IOException { return Host.call(this, "getOperationsByDefinitionLocation", arg0, arg1); }
    default IRXEAssociations getAssociationRelationships() throws IOException { return Host.call(this, "getAssociationRelationships"); }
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
    default IRXEConstraints getAttachedConstraints() throws IOException { return Host.call(this, "getAttachedConstraints"); }
    default IRXEConstraint createConstraint(String arg0) throws IOException { return Host.call(this, "createConstraint", arg0); }
}
