// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRXEGui {
    default void clearGuiOutputWindow(String _outputWindowTabName) throws IOException { Host.call(this, "clearGuiOutputWindow", _outputWindowTabName); }
    default void createGuiOutputWindowTab(String outputWindowTabName) throws IOException { Host.call(this, "createGuiOutputWindowTab", outputWindowTabName); }
    default void writeToGuiOutputWindow(String msg, String _outputWindowTabName) throws IOException { Host.call(this, "writeToGuiOutputWindow", msg, _outputWindowTabName); }
}
