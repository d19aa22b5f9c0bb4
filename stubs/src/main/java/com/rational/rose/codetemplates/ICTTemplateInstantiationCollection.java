// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rose.codetemplates;

import com.rational.standin.Host;
import java.io.IOException;

public interface ICTTemplateInstantiationCollection {
    default ICTTemplateBinding get(int i) throws IOException { return Host.call(this, "get", i); }
    default int size() throws IOException { return Host.call(this, "size"); }
    default void add(ICTTemplateBinding prevBinding) throws IOException { Host.call(this, "add", prevBinding); }
    default void remove(int i) throws IOException { Host.call(this, "remove", i); }
    default void replace(int i, ICTTemplateBinding b) throws IOException { Host.call(this, "replace", i, b); }
}
