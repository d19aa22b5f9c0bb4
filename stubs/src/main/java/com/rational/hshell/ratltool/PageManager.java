// Stand-in for the modeling host's API (see README, "stubs/").
package com.rational.hshell.ratltool;

import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/** Gives the workbench's main page; there is none outside a running workbench. */
public class PageManager {
    private static final PageManager INSTANCE = new PageManager();

    public static PageManager getInstance() {
        return INSTANCE;
    }

    public IWorkbenchPage getMainPage() {
        if (!PlatformUI.isWorkbenchRunning()) return null;
        IWorkbenchWindow w = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        return w == null ? null : w.getActivePage();
    }
}
