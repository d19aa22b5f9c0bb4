package com.ibm.xde.mdatoolkit.profiletools.ui.dialogs;

import com.ibm.xde.mdatoolkit.profiletools.transform.Refresh_ProfileTransformer;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;

/**
 * Listens to its own action check boxes so OK is disabled whenever none is checked.
 */
public class Refresh_ProfileDialog extends Dialog implements SelectionListener
{  
   Refresh_ProfileDialogPage _page = new Refresh_ProfileDialogPage("Refresh Profile dialog"); //$NON-NLS-1$

   Button _buttonValidate = null;

   Button _buttonTransform = null;

   Button _buttonVerify = null;

   /**
    * Constructs a new dialog with given parent shell.
    * @param parentShell the parent shell, or null to create a top-level shell
    */
   public Refresh_ProfileDialog(org.eclipse.swt.widgets.Shell parentShell)
   {
      super(parentShell);
      // MODELESS leaves other windows usable while the dialog is open.
      this.setShellStyle(SWT.CLOSE | SWT.MAX | SWT.MIN | SWT.MODELESS | SWT.RESIZE | SWT.TITLE);
   }

   /**
    * Configures shell.
    * @param newShell the shell to be configured
    */
   protected void configureShell(org.eclipse.swt.widgets.Shell newShell)
   {
      super.configureShell(newShell);
      newShell.setText("Refresh Profile dialog"); //$NON-NLS-1$
   }

   protected Control createDialogArea(org.eclipse.swt.widgets.Composite parent)
   {
      Group parametersGroup = new Group(parent, SWT.NONE);  
      parametersGroup.setText("Parameters: "); //$NON-NLS-1$

      // The page builds its editors inside the group. The three columns below fit the widest
      // editor, the file field with its label, text and Browse button.
      Composite fields = _page.createMainPanel(parametersGroup);

      GridLayout layout = new GridLayout();
      layout.numColumns = 1;
      parametersGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      parametersGroup.setLayout(layout);
      fields.setLayout(new GridLayout());
      fields.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      ((GridLayout)fields.getLayout()).numColumns = 3;

      Group actionsGroup = new Group(parent, SWT.NONE);
      actionsGroup.setText("Actions to be executed: "); //$NON-NLS-1$
      layout = new GridLayout();
      layout.numColumns = 1;
      actionsGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      actionsGroup.setLayout(layout);

      _buttonValidate = new Button(actionsGroup, SWT.CHECK);
      _buttonValidate.setText("Validate parameters"); //$NON-NLS-1$
      _buttonValidate.addSelectionListener(this); 

      _buttonTransform = new Button(actionsGroup, SWT.CHECK);
      _buttonTransform.setText("Execute transformation"); //$NON-NLS-1$
      _buttonTransform.addSelectionListener(this); 

      _buttonVerify = new Button(actionsGroup, SWT.CHECK);
      _buttonVerify.setText("Verify transformation results"); //$NON-NLS-1$
      _buttonVerify.addSelectionListener(this); 

      // All three actions start checked, so OK starts enabled.
      _buttonValidate.setSelection(true);
      _buttonTransform.setSelection(true);
      _buttonVerify.setSelection(true);

      ((GridLayout)parent.getLayout()).marginWidth = 5;
      return parent;
   }

   /**
    * Initializes the bounds of this dialog: one third of the screen width wide,
    * centered on the screen.
    */  
   protected void initializeBounds()
   {
      Shell shell = getShell();
      Rectangle screenBounds = shell.getDisplay().getBounds();

      Point dialogSize = getInitialSize();
      int widthScreen  = screenBounds.width;
      int heightScreen = screenBounds.height;

      // Only the width is overridden, and the height stays from getInitialSize. For example, on a
      // 1920x1080 screen with a height of 400, the size is 640x400 at x = 960 - 320 = 640, y = 540
      // - 200 = 340.
      dialogSize.x = widthScreen/3;

      int dialogX = widthScreen/2  - dialogSize.x/2;
      int dialogY = heightScreen/2 - dialogSize.y/2;

      shell.setLocation(dialogX, dialogY);
      shell.setSize(dialogSize);
   }

   /**
    * Notifies that the OK button of this dialog was pressed. 
    * This method is called by the default implementation of the buttonPressed framework method
    * for OK buttons. The default implementation of this framework method closes this dialog 
    * with Window.OK as the return code. Subclasses may override.
    */
   protected void okPressed()
   {
      // Runs first so the page store holds the edited values before the transformation reads them.
      _page.performOk();
      // action flags: 1 validate, 2 transform, 4 verify
      int actions = 0;
      if (_buttonValidate.getSelection())
         actions |= 1;
      
      if (_buttonTransform.getSelection())
         actions |= 2;
      
      if (_buttonVerify.getSelection())
         actions |= 4;
      
      Refresh_ProfileTransformer.launchTransformation(_page.getPreferenceStore(),actions);
      // The dialog closes only after launchTransformation returns.
      super.okPressed();
   }

   /**
    * Sent when default button selection occurs. This occurs when the user presses
    * the Return key. The current implementation does nothing.
    * @param e an event containing information about the selection
    */
   public void widgetDefaultSelected(SelectionEvent e)
   {
   }

   /*
    * @see SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
    */   
   public void widgetSelected(SelectionEvent e)
   {
      // OK is re-enabled on every change and disabled again only if all three boxes are unchecked.
      Button button = getButton(IDialogConstants.OK_ID);
      button.setEnabled(true);
      if (!_buttonValidate.getSelection() && !_buttonTransform.getSelection() && !_buttonVerify.getSelection())
         button.setEnabled(false);
   }
}
