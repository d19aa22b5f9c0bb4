// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRXEElement {
    default String getApplicableStereotypesAsString(String delimiter) throws IOException { return Host.call(this, "getApplicableStereotypesAsString", delimiter); }
    default IRXEModel getModel() throws IOException { return Host.call(this, "getModel"); }
    default String getID() throws IOException { return Host.call(this, "getID"); }
    default String getStereotypesAsString(String stereotypeName) throws IOException { return Host.call(this, "getStereotypesAsString", stereotypeName); }
    default String getTaggedValueAsString(String tagName) throws IOException { return Host.call(this, "getTaggedValueAsString", tagName); }
    default IRXEActionResults validate(boolean bounds) throws IOException { return Host.call(this, "validate", bounds); }
    default IRXEDiagrams getAllNestedDiagrams() throws IOException { return Host.call(this, "getAllNestedDiagrams"); }
    default IRXEApplication getApplication() throws IOException { return Host.call(this, "getApplication"); }
    default IRXEElement getContainer() throws IOException { return Host.call(this, "getContainer"); }
    default String getDescription() throws IOException { return Host.call(this, "getDescription"); }
    default IRXEDiagrams getDiagrams() throws IOException { return Host.call(this, "getDiagrams"); }
    default String getFullyQualifiedName() throws IOException { return Host.call(this, "getFullyQualifiedName"); }
    default boolean IsObjectModifiable() throws IOException { return Host.call(this, "IsObjectModifiable"); }
    default boolean IsObjectModified() throws IOException { return Host.call(this, "IsObjectModified"); }
    default boolean IsObjectValid() throws IOException { return Host.call(this, "IsObjectValid"); }
    default boolean IsSupportedByRXE() throws IOException { return Host.call(this, "IsSupportedByRXE"); }
    default String getName() throws IOException { return Host.call(this, "getName"); }
    default String getObjectState() throws IOException { return Host.call(this, "getObjectState"); }
    default IRXEDiagrams getViewedInDiagrams() throws IOException { return Host.call(this, "getViewedInDiagrams"); }
    default void setDescription(String description) throws IOException { Host.call(this, "setDescription", description); }
    default void setName(String newName) throws IOException { Host.call(this, "setName", newName); }
    default void addStereotypeByString(String name) throws IOException { Host.call(this, "addStereotypeByString", name); }
    default void removeStereotypeByString(String name) throws IOException { Host.call(this, "removeStereotypeByString", name); }
    default void setTaggedValueFromString(String elmFQN, String value) throws IOException { Host.call(this, "setTaggedValueFromString", elmFQN, value); }
    default IRXENotes getAttachedNotes() throws IOException { return Host.call(this, "getAttachedNotes"); }
    default String getObjectStr() throws IOException { return Host.call(this, "getObjectStr"); }
    default String getObjectKind() throws IOException { return Host.call(this, "getObjectKind"); }
}
