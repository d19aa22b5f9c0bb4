// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rose.javaaddin.legacy;

import com.rational.standin.Host;
import java.io.IOException;

public interface IJavaAddin {
    default void rteSourceFiles(String[] filenames, int rteMode) throws IOException { Host.call(this, "rteSourceFiles", filenames, rteMode); }
    default void synchronizeElements(Object elements, int rteMode) throws IOException { Host.call(this, "synchronizeElements", elements, rteMode); }
}
