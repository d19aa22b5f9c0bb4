// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rms;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRMSClient {
    default void CloseUndoInterval() throws IOException { Host.call(this, "CloseUndoInterval"); }
    default void CompleteAction() throws IOException { Host.call(this, "CompleteAction"); }
    default void OpenUndoInterval(String text, String text2, int n) throws IOException { Host.call(this, "OpenUndoInterval", text, text2, n); }
    default void StartAction(int n, String text, int n2) throws IOException { Host.call(this, "StartAction", n, text, n2); }
}
