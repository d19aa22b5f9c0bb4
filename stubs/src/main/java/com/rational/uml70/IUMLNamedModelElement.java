// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.rms.IRMSElementCollection;
import com.rational.rms.IRMSElements;
import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLNamedModelElement extends IUMLModelElement {
    default IUMLAssociation CreateAssociationTo(IUMLNamedModelElement umlOtherNme) throws IOException { return Host.call(this, "CreateAssociationTo", umlOtherNme); }
    default IRMSElements GetDependencies() throws IOException { return Host.call(this, "GetDependencies"); }
    default String GetFullyQualifiedName() throws IOException { return Host.call(this, "GetFullyQualifiedName"); }
    default IRMSElementCollection GetOwnedDiagramCollection() throws IOException { return Host.call(this, "GetOwnedDiagramCollection"); }
    default IRMSElements GetOwnedDiagrams() throws IOException { return Host.call(this, "GetOwnedDiagrams"); }
    default IRMSElementCollection GetRelationshipCollection() throws IOException { return Host.call(this, "GetRelationshipCollection"); }
    default IRMSElements GetRelationships() throws IOException { return Host.call(this, "GetRelationships"); }
    default IRMSElements GetUMLRelationshipsByKind(int n, int n2) throws IOException { return Host.call(this, "GetUMLRelationshipsByKind", n, n2); }
    default boolean IsSpecification() throws IOException { return Host.call(this, "IsSpecification"); }
    default IRMSElements QueryForAssociationEnds(int n) throws IOException { return Host.call(this, "QueryForAssociationEnds", n); }
    default String getAliasName() throws IOException { return Host.call(this, "getAliasName"); }
    default String getDescription() throws IOException { return Host.call(this, "getDescription"); }
    default String getName() throws IOException { return Host.call(this, "getName"); }
    default void setAliasName(String aliasName) throws IOException { Host.call(this, "setAliasName", aliasName); }
    default void setDescription(String desc) throws IOException { Host.call(this, "setDescription", desc); }
    default void setIsSpecification(Object objectValue) throws IOException { Host.call(this, "setIsSpecification", objectValue); }
    default void setName(String name) throws IOException { Host.call(this, "setName", name); }
    default IRMSElementCollection GetCollaborationCollection() throws IOException { return Host.call(this, "GetCollaborationCollection"); }
    default IRMSElements GetCollaborations() throws IOException { return Host.call(this, "GetCollaborations"); }
    default IRMSElements GetGeneralizations() throws IOException { return Host.call(this, "GetGeneralizations"); }
    default IRMSElementCollection GetStateMachineCollection() throws IOException { return Host.call(this, "GetStateMachineCollection"); }
    default IRMSElements GetStateMachines() throws IOException { return Host.call(this, "GetStateMachines"); }
}
