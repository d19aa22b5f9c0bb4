package com.ibm.xde.mdatoolkit.profiletools.ui.actions;

import com.ibm.xde.mdatoolkit.profiletools.ui.dialogs.Refresh_ProfileDialog;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * The menu action of plugin.xml: opens the Refresh Profile dialog, over the workbench window when there is one.
 */
public class Refresh_ProfileAction implements IWorkbenchWindowActionDelegate
{
   private IWorkbenchWindow _window = null;

   public void init(IWorkbenchWindow window)
   {
      _window = window;
   }

   public void run(IAction action)
   {
      new Refresh_ProfileDialog(_window == null ? null : _window.getShell()).open();
   }

   public void selectionChanged(IAction action, ISelection selection)
   {
   }

   public void dispose()
   {
   }
}
