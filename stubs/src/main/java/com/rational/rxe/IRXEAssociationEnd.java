// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRXEAssociationEnd extends IRXEElement {
    default String getDefaultValueExpression() throws IOException { return Host.call(this, "getDefaultValueExpression"); }
    default void setDefaultValueExpression(String defaultValueExpression) throws IOException { Host.call(this, "setDefaultValueExpression", defaultValueExpression); }
    default String getAggregationKind() throws IOException { return Host.call(this, "getAggregationKind"); }
    default IRXEAssociation getAssociation() throws IOException { return Host.call(this, "getAssociation"); }
    default IRXEElement getElement() throws IOException { return Host.call(this, "getElement"); }
    default boolean IsSpecification() throws IOException { return Host.call(this, "IsSpecification"); }
    default String getMultiplicity() throws IOException { return Host.call(this, "getMultiplicity"); }
    default String getNavigationKind() throws IOException { return Host.call(this, "getNavigationKind"); }
    default String getRole() throws IOException { return Host.call(this, "getRole"); }
    default String getVisibilityKind() throws IOException { return Host.call(this, "getVisibilityKind"); }
    default void setAggregationKind(String aggregationKind) throws IOException { Host.call(this, "setAggregationKind", aggregationKind); }
    default void setIsSpecification(boolean isSpecification) throws IOException { Host.call(this, "setIsSpecification", isSpecification); }
    default void setMultiplicity(String multiplicity) throws IOException { Host.call(this, "setMultiplicity", multiplicity); }
    default void setNavigationKind(String navigationKind) throws IOException { Host.call(this, "setNavigationKind", navigationKind); }
    default void setRole(String role) throws IOException { Host.call(this, "setRole", role); }
    default void setVisibilityKind(String visibilityKind) throws IOException { Host.call(this, "setVisibilityKind", visibilityKind); }
    default void setElement(IRXEElement element) throws IOException { Host.call(this, "setElement", element); }
    default void setElementByRef(IRXEElement element) throws IOException { Host.call(this, "setElementByRef", element); }
    default IRXEConstraints getAttachedConstraints() throws IOException { return Host.call(this, "getAttachedConstraints"); }
    default IRXEConstraint createConstraint(String constraint) throws IOException { return Host.call(this, "createConstraint", constraint); }
}
