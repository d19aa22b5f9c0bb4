// Stand-in for the modeling host's API (see README, "stubs/").
package com.rational.rose.common.interaction.reno;

import com.rational.rcsi.IRSShell;
import com.rational.rcsi.IRSShellProxy;
import com.rational.standin.Shell;
import java.io.IOException;

/** Gives the host's shell. */
public class RenoFactory {
    private static final RenoFactory INSTANCE = new RenoFactory();

    public static RenoFactory getInstance() {
        return INSTANCE;
    }

    public IRSShell getShell() throws IOException {
        return new IRSShellProxy(Shell.instance());
    }
}
