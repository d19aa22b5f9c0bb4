// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRXECollaboration extends IRXEElement {
    default IRXEAssociation createAggregationFrom(IRXEElement element, boolean navigable) throws IOException { return Host.call(this, "createAggregationFrom", element, navigable); }
    default IRXEAssociation createAssociationWith(IRXEElement element, boolean navigable) throws IOException { return Host.call(this, "createAssociationWith", element, navigable); }
    default IRXEDependency createDependencyTo(IRXEElement element) throws IOException { return Host.call(this, "createDependencyTo", element); }
    default IRXEGeneralization createGeneralizationTo(IRXEElement element) throws IOException { return Host.call(this, "createGeneralizationTo", element); }
    default IRXERealization createRealizationTo(IRXEElement element) throws IOException { return Host.call(this, "createRealizationTo", element); }
    default IRXEAssociations getAssociationRelationships() throws IOException { return Host.call(this, "getAssociationRelationships"); }
    default IRXEBindings getBindings() throws IOException { return Host.call(this, "getBindings"); }
    default IRXEDependencies getDependencyRelationships() throws IOException { return Host.call(this, "getDependencyRelationships"); }
    default IRXEGeneralizations getGeneralizationRelationships() throws IOException { return Host.call(this, "getGeneralizationRelationships"); }
    default boolean IsSpecification() throws IOException { return Host.call(this, "IsSpecification"); }
    default IRXERealizations getRealizationRelationships() throws IOException { return Host.call(this, "getRealizationRelationships"); }
    default IRXERelationships getRelationships() throws IOException { return Host.call(this, "getRelationships"); }
    default IRXETemplateParameters getTemplateParameters() throws IOException { return Host.call(this, "getTemplateParameters"); }
    default void setIsSpecification(boolean s) throws IOException { Host.call(this, "setIsSpecification", s); }
    default void destroy() throws IOException { Host.call(this, "destroy"); }
    default IRXEConstraints getAttachedConstraints() throws IOException { return Host.call(this, "getAttachedConstraints"); }
    default IRXEConstraint createConstraint(String name) throws IOException { return Host.call(this, "createConstraint", name); }
}
