// Stand-in for the modeling host's API (see README, "stubs/").
package com.rational.rose.common.ui.factories;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/** Asks the user in an SWT message box. */
public class MessageFactory {
    /** Asks a yes/no question and answers true for yes. */
    public static boolean displayQuestionMessage(String title, String message) {
        Display display = Display.getCurrent() != null ? Display.getCurrent() : Display.getDefault();
        boolean own = display.getActiveShell() == null;
        Shell parent = own ? new Shell(display) : display.getActiveShell();
        MessageBox box = new MessageBox(parent, SWT.ICON_QUESTION | SWT.YES | SWT.NO);
        box.setText(title);
        box.setMessage(message);
        int answer = box.open();
        if (own) parent.dispose();
        return answer == SWT.YES;
    }
}
