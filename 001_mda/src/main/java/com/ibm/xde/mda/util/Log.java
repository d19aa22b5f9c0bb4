/*
 * Sends text to a named tab of the GUI output window. The constructor gets the application,
 * attaches the current shell context through the extension proxy and, only when the GUI is active,
 * creates the tab and records its name. Every method catches its own exceptions and prints the
 * stack trace, so none of them throws to the caller.
 */
package com.ibm.xde.mda.util;

import com.rational.rose.common.interaction.reno.RenoFactory;
import com.rational.rxe.IRXEApplication;
import com.rational.rxe.IRXEGui;
import com.rational.rxe.RXEApplication;
import com.rational.rxeext.IRXEApplicationExt;
import com.rational.rxeext.IRXEApplicationExtProxy;

public class Log {

	private IRXEApplication rxeApplication = null;

	private IRXEApplicationExt rxeApplicationExt = null;

	private IRXEGui rxeGui = null;

	/**
	 * Stays null, like rxeGui, when the GUI was not active at construction.
	 */
	private String _outputWindowTabName = null;

	public Log(String outputWindowTabName) {
		try {
			rxeApplication = new RXEApplication();

			//wraps the application to hand it the current shell context
			rxeApplicationExt = new IRXEApplicationExtProxy(rxeApplication);
			rxeApplicationExt.setShellContext(RenoFactory.getInstance().getShell());

			if (rxeApplication.IsGuiActive()) {
				rxeGui = rxeApplication.getGui();
				//create the output window tab used for messages, erros, warnings
				rxeGui.createGuiOutputWindowTab(outputWindowTabName);
				_outputWindowTabName = outputWindowTabName;
			}
		} catch (Exception e) {
			// A failure part-way through leaves the fields set so far and the rest null.
			e.printStackTrace();
		}
	}

	public void clear() {
		try {
			rxeGui.clearGuiOutputWindow(_outputWindowTabName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void write(String msg) {
		try {
			rxeGui.writeToGuiOutputWindow(msg, _outputWindowTabName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void writeln(String msg) {
		// For example, writeln("done") passes "done\n" to write.
		write(msg + "\n");
	}
}
