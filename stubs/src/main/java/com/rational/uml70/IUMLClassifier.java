// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.rms.IRMSElementCollection;
import com.rational.rms.IRMSElements;
import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLClassifier extends IUMLNamedModelElement {
    default IRMSElementCollection GetAttributeCollection() throws IOException { return Host.call(this, "GetAttributeCollection"); }
    default IRMSElements GetAttributes() throws IOException { return Host.call(this, "GetAttributes"); }
    default IRMSElementCollection GetNestedClassifierCollection() throws IOException { return Host.call(this, "GetNestedClassifierCollection"); }
    default IRMSElements GetNestedClassifiers() throws IOException { return Host.call(this, "GetNestedClassifiers"); }
    default IRMSElementCollection GetOperationCollection() throws IOException { return Host.call(this, "GetOperationCollection"); }
    default IRMSElements GetOperations() throws IOException { return Host.call(this, "GetOperations"); }
    default String getMultiplicity() throws IOException { return Host.call(this, "getMultiplicity"); }
    default boolean IsAbstract() throws IOException { return Host.call(this, "IsAbstract"); }
    default boolean IsLeaf() throws IOException { return Host.call(this, "IsLeaf"); }
    default boolean IsRoot() throws IOException { return Host.call(this, "IsRoot"); }
    default int getPersistence() throws IOException { return Host.call(this, "getPersistence"); }
    default boolean getPseudoCollections() throws IOException { return Host.call(this, "getPseudoCollections"); }
    default int getVisibility() throws IOException { return Host.call(this, "getVisibility"); }
    default void setAliasName(Object objectValue) throws IOException { Host.call(this, "setAliasName", objectValue); }
    default void setDescription(Object objectValue) throws IOException { Host.call(this, "setDescription", objectValue); }
    default void setIsAbstract(Object objectValue) throws IOException { Host.call(this, "setIsAbstract", objectValue); }
    default void setIsLeaf(Object objectValue) throws IOException { Host.call(this, "setIsLeaf", objectValue); }
    default void setIsRoot(Object objectValue) throws IOException { Host.call(this, "setIsRoot", objectValue); }
    default void setMultiplicity(String multiplicity) throws IOException { Host.call(this, "setMultiplicity", multiplicity); }
    default void setPersistence(Object objectValue) throws IOException { Host.call(this, "setPersistence", objectValue); }
    default void setPseudoCollections(Object objectValue) throws IOException { Host.call(this, "setPseudoCollections", objectValue); }
    default void setVisibility(Object objectValue) throws IOException { Host.call(this, "setVisibility", objectValue); }
}
