// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRXEApplication {
    default boolean IsAnyActionStarted() throws IOException { return Host.call(this, "IsAnyActionStarted"); }
    default boolean IsGuiActive() throws IOException { return Host.call(this, "IsGuiActive"); }
    default boolean IsReadActionStarted() throws IOException { return Host.call(this, "IsReadActionStarted"); }
    default boolean IsWriteActionStarted() throws IOException { return Host.call(this, "IsWriteActionStarted"); }
    default IRXEGui getGui() throws IOException { return Host.call(this, "getGui"); }
    default IRXEUtil getUtil() throws IOException { return Host.call(this, "getUtil"); }
    default IRXEModel openModel(String model_path) throws IOException { return Host.call(this, "openModel", model_path); }
    default void completeAction() throws IOException { Host.call(this, "completeAction"); }
    default void startReadAction(String transform_name) throws IOException { Host.call(this, "startReadAction", transform_name); }
    default void startWriteAction(String transform_name) throws IOException { Host.call(this, "startWriteAction", transform_name); }
}
