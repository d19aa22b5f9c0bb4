// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRXEEnumeration extends IRXEClassifier {
    default IRXEAssociation createAggregationFrom(IRXEElement element, boolean navigable) throws IOException { return Host.call(this, "createAggregationFrom", element, navigable); }
    default IRXEAssociation createAssociationWith(IRXEElement element, boolean navigable) throws IOException { return Host.call(this, "createAssociationWith", element, navigable); }
    default IRXEDependency createDependencyTo(IRXEElement element) throws IOException { return Host.call(this, "createDependencyTo", element); }
    default IRXEEnumerationLiteral createEnumerationLiteral(String name, String value) throws IOException { return Host.call(this, "createEnumerationLiteral", name, value); }
    default IRXEGeneralization createGeneralizationTo(IRXEElement element) throws IOException { return Host.call(this, "createGeneralizationTo", element); }
    default IRXEOperation createOperation(String signature, String openString) throws IOException { return Host.call(this, "createOperation", signature, openString); }
    default IRXEEnumerationLiterals getEnumerationLiterals() throws IOException { return Host.call(this, "getEnumerationLiterals"); }
    default void setContainer(IRXEElement element) throws IOException { Host.call(this, "setContainer", element); }
    default void setContainerByRef(IRXEElement element) throws IOException { Host.call(this, "setContainerByRef", element); }
    default void destroy() throws IOException { Host.call(this, "destroy"); }
}
