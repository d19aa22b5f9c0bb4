// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRXEArtifact extends IRXEClassifier {
    default IRXEAssociation createAggregationFrom(IRXEElement arg0, boolean arg1) throws IOException { return Host.call(this, "createAggregationFrom", arg0, arg1); }
    default IRXEAssociation createAssociationWith(IRXEElement arg0, boolean arg1) throws IOException { return Host.call(this, "createAssociationWith", arg0, arg1); }
    default IRXEAttribute createAttribute(String arg0, String arg1) throws IOException { return Host.call(this, "createAttribute", arg0, arg1); }
    default IRXEDependency createDependencyTo(IRXEElement arg0) throws IOException { return Host.call(this, "createDependencyTo", arg0); }
    default IRXEGeneralization createGeneralizationTo(IRXEElement arg0) throws IOException { return Host.call(this, "createGeneralizationTo", arg0); }
    default IRXEOperation createOperation(String arg0, String arg1) throws IOException { return Host.call(this, "createOperation", arg0, arg1); }
    default IRXEAttributes getAttributesByDefinitionLocation(String arg0, String arg1) throws IOException { return Host.call(this, "getAttributesByDefinitionLocation", arg0, arg1); }
    default IRXEAttributes getAttributes() throws IOException { return Host.call(this, "getAttributes"); }
    default String getExternalReference() throws IOException { return Host.call(this, "getExternalReference"); }
    default void setExternalReference(String arg0) throws IOException { Host.call(this, "setExternalReference", arg0); }
    default void setContainer(IRXEElement arg0) throws IOException { Host.call(this, "setContainer", arg0); }
    default void setContainerByRef(IRXEElement arg0) throws IOException { Host.call(this, "setContainerByRef", arg0); }
    default void destroy() throws IOException { Host.call(this, "destroy"); }
}
