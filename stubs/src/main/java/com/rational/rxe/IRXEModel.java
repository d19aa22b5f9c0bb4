// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRXEModel extends IRXEPackage {
    default IRXEElement findElementByFullyQualifiedName(String fqn) throws IOException { return Host.call(this, "findElementByFullyQualifiedName", fqn); }
    default boolean canRTE() throws IOException { return Host.call(this, "canRTE"); }
    default IRXEElement findElement(String arg0) throws IOException { return Host.call(this, "findElement", arg0); }
    default IRXEElement findElementByFullyQualifiedName(String arg0, boolean arg1) throws IOException { return Host.call(this, "findElementByFullyQualifiedName", arg0, arg1); }
    default String getAppliedProfilesAsString(String arg0) throws IOException { return Host.call(this, "getAppliedProfilesAsString", arg0); }
    default String getDefaultProfileAsString() throws IOException { return Host.call(this, "getDefaultProfileAsString"); }
    default boolean IsOpen() throws IOException { return Host.call(this, "IsOpen"); }
    default String getModelKind() throws IOException { return Host.call(this, "getModelKind"); }
    default String getPath() throws IOException { return Host.call(this, "getPath"); }
    default void open() throws IOException { Host.call(this, "open"); }
    default void save() throws IOException { Host.call(this, "save"); }
    default void saveAs(String arg0) throws IOException { Host.call(this, "saveAs", arg0); }
    default void addAppliedProfileByString(String arg0) throws IOException { Host.call(this, "addAppliedProfileByString", arg0); }
    default void removeAppliedProfileByString(String arg0) throws IOException { Host.call(this, "removeAppliedProfileByString", arg0); }
}
