package com.ibm.xde.mda;

import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaModel;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.profile.MdaProfileUpgradeFacility;
import com.ibm.xde.mda.util.Convert;
import com.ibm.xde.mda.util.Log;
import com.ibm.xde.mda.util.MdaConvert;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;
import com.rational.hshell.ratltool.PageManager;
import com.rational.rcsi.IRSShell;
import com.rational.rms.IRMSElements;
import com.rational.rms.IRMSModel;
import com.rational.rose.common.interaction.reno.RenoFactory;
import com.rational.rose.common.ui.factories.MessageFactory;
import com.rational.rxe.IRXEApplication;
import com.rational.rxe.IRXEModel;
import com.rational.rxe.RXEApplication;
import com.rational.rxeext.IRXEApplicationExt;
import com.rational.rxeext.IRXEApplicationExtProxy;
import com.rational.uml70.IUMLElement;
import com.rational.uml70.IUMLModel;
import com.rational.xde.sdk.IRuntimeAccessProvider;
import com.rational.xde.sdk.RuntimeAccessProvider;
import com.rational.xdepkg.IXDEApp;
import com.rational.xdepkg.IXDEModelExplorer;

import java.io.IOException;
import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;

/**
 * <code>Transformer</code> is the base class for MDA recipes that implement
 * model transformations. Implementations for <code>Transformer</code> must
 * implement the abstract methods validate(), transform() and verify(). These
 * methods will, respectively, perform pre-condition validation, carry out the
 * actual transformation and verify its result. Applications of this class can
 * take advantage of managed access to models and preferences.
 */
public abstract class Transformer{
	
    /**
     * Return the current RXE Application object for the session.
     * <br>
     * @return RXE Application object for MDA Tools
     */
    public static IRXEApplication getRXEApplication() { return _rxeApplication; }

    /**
     * Return the extended RXE Application object for the session.
     * <br>
     * @return Extended RXE Application object for MDA Tools
     */
    public static IRXEApplicationExt getRXEApplicationExt() { return _rxeApplicationExt; }
    /**
     * Signal to the framework to invoke the xform-specific implementation of
     * the validate() method prior to invocation of the transform() method.
     */
    public static final int ACTION_VALIDATE = 1 << 0;
    /**
     * Signal to the framework to invoke the xform-specific implementation of
     * the transform() method.  If a previous requested action was the validate()
     * method, then transform() will not be invoked unless validate() returns true.
     */
    public static final int ACTION_TRANSFORM = 1 << 1;
    /**
     * Signal to the framework to invoke the xform-specific implementation of
     * the verify() method after the transform() method.
     */
    public static final int ACTION_VERIFY = 1 << 2;
    // the set of model files manipulated by this transformation
    private HashMap activeModels = new HashMap();

    // preference parameters
    private IPreferenceStore _preferenceStore;

    // RXE Application objects.  These are static since they are shareable
    // among various applications.  Only one per session may exist.
    protected static IRXEApplication _rxeApplication = null;

    // RXE Extended Application objects, also shareable for efficiency.
    protected static IRXEApplicationExt _rxeApplicationExt = null;

    // MDA Tools (not this framework per se) allows the setting of the
    // model explorer's selected model using a public API call. This grabs
    // the API for the model explorer, and is used by refreshModelExplorer()
    // below.
    private IXDEModelExplorer _modelExplorer = null;

    /**
     * Base constructor for the transformer. Establishes the application for
     * the MDA ModelServer, as well as the Model Explorer used by the application.
     * Subsclasses must chain to this constructor to ensure functionality. 
     */
    public Transformer(){
	// chain to the superconstructor
	super();
	// set up the application and the extended version
	try{ 
	    // Note: the following creates a new vanilla 
           //       implementation of IRXEApplication.
           Transformer._rxeApplication = new RXEApplication();
	    // Each new Transformer replaces both shared statics, so every instance, including ones
	    // built earlier, uses the objects made by the latest constructor.
	    Transformer._rxeApplicationExt = new IRXEApplicationExtProxy(
                              (IRXEApplication)Transformer._rxeApplication);
	    Transformer._rxeApplicationExt.setShellContext(
                                         RenoFactory.getInstance().getShell());
	    // This is the same shell handed to the extended application above; it is queried below for
	    // the model explorer service.
	    IRSShell rseShell = (IRSShell)RenoFactory.getInstance().getShell();
	    // grab the model explorer API
	    IXDEApp xdeApp = (IXDEApp)Convert.to(IXDEApp.class, 
					  (Object)
					  (rseShell.QueryService
					   (rseShell.RSGuid("{27F15062-DCD1-11D2-8D39-00105A133BD7}"))));             
	    // Stays null if anything above throws an IOException, which is only printed.
	    this._modelExplorer = xdeApp.getModelExplorer();
        }
	catch(java.io.IOException ioe){
	    ioe.printStackTrace();
        }
    }

    /**
     * Subclasses of Transformer must implement this
     * method. An exception may be thrown to indicate
     * a problem that would prevent a successful transforma-
     * tion.
     * @return true if validation was successful, false otherwise
     * indicating a pre-transform condition that could cause a failure
     * @exception Exception thrown if a fatal problem occured that prevents
     * validation
     */
    public abstract boolean validate() throws Exception;

    /**
     * Subclasses of Transformer must implement this
     * method, which does the actual work of the transformation.
     * @exception Exception thrown if a fatal problem occured that prevents
     * the transformation
     */
    public abstract void transform() throws Exception;

    /**
     * Subclasses of Transformer must implement this
     * method which performs a verification that the transformation was completed
     * successfully. 
     * @return true if verification was successful, false otherwise
     * @exception Exception thrown if a fatal problem occured that prevents
     * verification
     */
    public abstract boolean verify() throws Exception;

    /**
     * An interface used by transformations to restore a
     * preference parameter to it's default value. If there is no
     * preference store, then nothing is done.
     * @param nameOfparameter the named parameter whose value is to be restored
     * to it's default value.
     * @see #getPreferenceStore()
     * @see #setPreferenceStore(org.eclipse.jface.preference.IPreferenceStore) 
     */ 
    public void restoreDefaultParameter(String nameOfparameter) {
	IPreferenceStore ips = getPreferenceStore();
	if (ips != null) ips.setToDefault(nameOfparameter);
    }

    /**
     * Constructs a new MdaLog instance using the default name. If the
     * transform is running as part of a suite, then optionally one of the
     * other createLog() variants can be used.
     * @return log file
     */
    public static Log createLog() {
	return new com.ibm.xde.mda.util.Log("MDA Transformation");
    }

    /**
     * Create a log file for this operation.
     * @param log_name the name of the operation whose output is being logged
     * @return log file
     */
    public static Log createLog(String log_name) {
	return new com.ibm.xde.mda.util.Log(log_name);
    }

    /**
     * Return a reference to the property set for this transformer. 
     * @return property set for this transformer
     */
    public IPreferenceStore getPreferenceStore(){ return _preferenceStore; }

    /**
     * Set the property set used by this transform.
     * @param ips property set to be used by this transformer.
     */
    public void setPreferenceStore(IPreferenceStore ips){ _preferenceStore = ips; }

    /**
     * Get the value of a named property from the preference store.
     * @param nameOfParameter name of the parameter for which return value is desired
     * @return the described paramater, or null if there is no preference store
     */
    public String getStringParameter(String nameOfParameter){
	String value = null;
	IPreferenceStore ips = getPreferenceStore();
	// null comes back only when there is no preference store.
	if(ips != null) value = ips.getString(nameOfParameter);
	return value;
    }

    /**
     * Get the value of a named property from the preference store.
     * @param nameOfParameter name of the parameter for which return value is desired
     * @return the described paramater, or false if there is no preference store
     */
    public boolean getBooleanParameter(String nameOfParameter){
	boolean value = false;
	IPreferenceStore ips = getPreferenceStore();
	// false can also be a stored value, so the result does not tell a missing store from a stored
	// false.
	if(ips != null) value = ips.getBoolean(nameOfParameter);
	return value;
    }

    /**
     * Get the value of a named property from the preference store.
     * @param nameOfParameter name of the parameter for which return value is desired
     * @return the described paramater, or -1 if there is no preference store
     */
    public int getIntegerParameter(String nameOfParameter){
	// -1 can also be a stored value, so the result does not tell a missing store from a stored -1.
	int value = -1;
	IPreferenceStore ips = getPreferenceStore();
	if(ips != null) value = ips.getInt(nameOfParameter);
	return value;
    }

    /**
     * Set the value of a named property in the xform local property set.
     * @param nameOfParameter name of the parameter to set
     * @param value value of the parameter
     */
    public void setParameter(String nameOfParameter,
			      String value){
	IPreferenceStore ips = getPreferenceStore();
	// Without a preference store the value is silently dropped.
	if (ips != null) ips.setValue(nameOfParameter, value);
    }

    /**
     * Set the value of a named property in the xform local property set.
     * @param nameOfParameter name of the parameter to set
     * @param value value of the parameter
     */
    public void setParameter(String nameOfParameter,
			      boolean value){
	IPreferenceStore ips = getPreferenceStore();
	if (ips != null) ips.setValue(nameOfParameter, value);
    }

    /**
     * Set the value of a named property in the xform local property set.
     * @param nameOfParameter name of the parameter to set
     * @param value value of the parameter
     */
    public void setParameter(String nameOfParameter,
			      int value){
	IPreferenceStore ips = getPreferenceStore();
	if (ips != null) ips.setValue(nameOfParameter, value);
    }

    /**
     * Looks up the given model in the pre-opened model file cache kept by this
     * transform. The given model must have been opened previously using
     * openModel().
     * @param model_file_name name used to refer to model to be accessed
     * @return reference to MdaModel object for the given model_file_name
     * @see #openModel(java.lang.String,java.lang.String)
     */
    public MdaModel getModel(String model_file_name){
	// Returns null for a name never opened. It may also return a model that has since been closed;
	// the open methods check IsOpen() before reusing one.
	return (MdaModel)activeModels.get(model_file_name);
    }

    /**
     * Locate the class with the given package-qualified name loaded into the
     * specified model. If the class is not found, then null is returned.
     * @param class_name Java-style qualified name of class to return
     * @param model_name the model name to which the class is to belong
     * @return the named class if it exists, null otherwise
     * @exception IOException exception raised during attempt to access model
     */ 
    public MdaClass findClass(String class_name, 
			       String model_name) throws IOException {
	MdaClass cls = null;
	MdaModel model = getModel(model_name);
	if(model != null){
	    TypeExpression exp = new TypeExpression(class_name);
	    // The cast requires the cached MdaModel to also be an MdaPackage. A name with no cached
	    // model returns null without parsing class_name.
	    cls = ((MdaPackage)model).findClass(exp, MdaOption.NONE);
	}
	return cls;	
    }

    /**
     * Locate the class with the given qualified name loaded into the given
     * model. If the class is found, then the MdaClass for that class will
     * be returned, otherwise null is returned.
     * @param exp type expression for class to return
     * @param model_name the model name to which the class is to belong
     * @return the found-class if it exists, null otherwise
     * @exception IOException exception raised during attempt to access model
     */
    public MdaClass findClass(TypeExpression exp, 
			       String model_name) throws IOException {
	MdaClass cls = null;
	MdaModel model = getModel(model_name);
	if(model != null){
	    // Same cast rule as the String variant; the expression is used as given.
	    cls = ((MdaPackage)model).findClass(exp, MdaOption.NONE);
	}
	return cls;
    }

    /**
     * Locate the package with the given package-qualified name loaded into
     * into the specified model. If the package is not found, then null is
     * returned. The model must have been loaded previously by openModel(). 
     * @param package_name Java-style qualified name of package to return
     * @param model_name the model name to which the package is to belong
     * @return the found package if it exists, null otherwise
     * @exception IOException exception raised during attempt to access model
     */ 
    public MdaPackage findPackage(String package_name, 
				   String model_name) throws IOException {
	TypeExpression exp = new TypeExpression(package_name);
	return findPackage(exp, model_name);
    }

    /**
     * Locate the package with the given package-qualified name loaded into
     * into the specified model. If the package is not found, then null is
     * returned. The model must have been loaded previously by openModel(). 
     * @param exp type expression for package to return
     * @param model_name the model name into which the package is to belong
     * @return the found package if it exists, null otherwise
     * @exception IOException exception raised during attempt to access model
     */
    public MdaPackage findPackage(TypeExpression exp, 
				   String model_name) throws IOException {
	MdaPackage pkg = null;
	MdaModel model = getModel(model_name);
        if(model != null){
            // The whole expression is resolved as a package path from the root of the cached model.
            pkg = model.findNestedPackage(exp, MdaOption.NONE);
	}
	return pkg;
    }

    /**
     * Open a model (e.g., using the model path name in the property file) as a
     * memory resident object to be used during this recipe transform. Subse-
     * quent accesses of that same model must be done using the returned model
     * package, or one that represents the same model in memory. Once the method
     * returns, the model will be used by transform directly as it operates, thus
     * transform must ensure that the model will be saved back to the file system
     * so that it can be persistently available.
     * @param model_name name used by this xform to refer to model
     * @param model_path full path to model file
     * @return reference to MdaModel object
     * @exception IOException thrown if there's a problem reading the indentified model
     */
    public MdaModel openModel(String model_name, 
			       String model_path) throws IOException {
	MdaModel model = null;
	model = getModel(model_name);
	// A cached model that reports closed, or whose IsOpen() check throws, is reopened from
	// model_path. The put below then overwrites the stale map entry.
	if(model != null){
	    try{
		if(!model.IsOpen()){
		    activeModels.remove(model_name);
		    model = null;
		}
	    }
	    catch(java.io.IOException ioe){
		System.out.println(new StringBuffer().append("Exception during "+
							     "Transformer#openModel(): ")
				   .append(ioe).toString());
		model = null;
	    }
	}
	// model might have closed because of exception...
	if(model == null){
	    IRXEModel rxe_model = Transformer._rxeApplication.openModel(model_path);
	    // A null RXE model is reported as an IOException with no message, and nothing is cached
	    // under model_name.
	    if(rxe_model == null) throw new IOException();
	    model = new MdaModel(rxe_model);
	    // Passes the name this transform uses for the model, which is the text shown to the user
	    // in the upgrade question.
	    checkModelForUpgrades(model_name, model);
	    activeModels.put(model_name, model);
	}
	// The explorer is refreshed for both cached and newly opened models, whereas
	// openModelPrivately and openModelViaWorkbench refresh only newly opened ones.
	refreshModelExplorer(model);
	return(model);
    }



    // Checks to see if the model requires an upgrade, and if so, asks the
    // the user if they want to perform the upgrade.  
    private void checkModelForUpgrades(String model_path, MdaModel model) {
	if((model != null) && 
	   (MdaProfileUpgradeFacility.isProfileUpgradeRequired(model))){
	    // Asked each time a model is newly opened and cached. Declining leaves the profile as it
	    // is, and the model is still cached and returned.
	    boolean answer = MessageFactory.displayQuestionMessage
		("Model Upgrade", new StringBuffer(
		    "The model '").append(model_path).append(
		    "' requires an upgrade. Do you wish to perform the upgrade?").toString());
	    if (answer){
		MdaProfileUpgradeFacility.upgradeProfile(model);
	    }
	}
    } // checkModelForUpgrades()


    /**
     * Example: "C:\models\a.mdx" becomes "/a.mdx"; the last separator is kept in the result.
     */
    private String stripPath(String full_path) {
	// normalize back slashes, since separator across platforms is often different
	String result = full_path.replace('\\', '/');
	// find last path separator and strip
	int pos = result.lastIndexOf('/');
	result = result.substring(pos);
	return result;
    } // stripPath()


    /**
     * Open a model specified by the model path (e.g., using the model path name 
     * in the property file) as a memory resident object to be used during this 
     * recipe transformation. Subsequent accesses of that same model must be done
     * using the returned model, or another model that represents the same model
     * in memory. Once the method returns, the model will be used directly as 
     * transformation operates. Therefore, transformation must ensure that the 
     * model will be saved back to the file system so that it can be persistently 
     * available.
     * @param     model_name   name used by this xform to refer to model.
     * @param     model_path   full path to model file.
     * @return    reference to MdaModel object.
     * @exception IOException thrown if there is a problem reading the identified
     *                        model.
     */
    public MdaModel openModelPrivately(String model_name, String model_path)
	throws IOException
    {
	MdaModel model = null;
	model = getModel(model_name);
	if(model != null){
	    try{
		if(!model.IsOpen()){
		    activeModels.remove(model_name);
		    model = null;
		}
	    }
	    catch(java.io.IOException ioe){
		System.out.println(new StringBuffer().append("Exception during "+
							     "Transformer#openModelPrivately(): ")
				   .append(ioe).toString());
		model = null;
	    }
	}
	// model might have closed because of exception...
	if(model == null){
	    IRXEModel rxe_model;
	    boolean bLeaveWriteAction = false;
	    // A write action already open is completed before the session opens the model, and a new
	    // one is started right after. When this flag is true that new action is left open on
	    // return, so the caller still finds a write action running.
	    if (Transformer._rxeApplication.IsWriteActionStarted())
		{
		    bLeaveWriteAction = true;
		    Transformer._rxeApplication.completeAction();
		}
	    IRuntimeAccessProvider rap = RuntimeAccessProvider.getInstance();
	    // 8 is the open mode flag passed to the model session
	    IRMSModel rms_model = rap.getSession().OpenModelEx(model_path, 8);
	    // The action is started only after OpenModelEx returns, so the model open itself runs
	    // outside any read or write action.
	    Transformer._rxeApplication.startWriteAction("resume transformation");
	    try {
	    // The RMS root is converted to a UML model and then to the RXE form that MdaModel wraps.
	    IUMLModel uml_model = (IUMLModel)Convert.to(IUMLModel.class, (Object)(rms_model.getRoot()));
	    rxe_model = MdaConvert.toRXE(uml_model);
	    if(rxe_model == null) throw new IOException();
	    model = new MdaModel(rxe_model);
	    checkModelForUpgrades(model_name, model);
	    activeModels.put(model_name, model);
	    refreshModelExplorer(model);
	    } finally {
	    // Only an action that did not replace the caller's is closed here. The one that replaced
	    // the caller's action stays open for the caller to complete.
	    if (! bLeaveWriteAction){
		Transformer._rxeApplication.completeAction();
	    }
	    }
	
	}
	return(model);
    }

    /**
     * Open a model specified by the model path (e.g., using the model path name 
     * in the property file) as a memory resident object to be used during this 
     * recipe transformation. The difference with openModelPrivately is that this
     * method first opens the model file in an editor of the workbench's main page.
     * Subsequent accesses of that same model must be done
     * using the returned model, or another model that represents the same model
     * in memory. Once the method returns, the model will be used directly as 
     * transformation operates. Therefore, transformation must ensure that the 
     * model will be saved back to the file system so that it can be persistently 
     * available.
     * @param     model_name   name used by this xform to refer to model.
     * @param     model_path   full path to model file.
     * @return    reference to MdaModel object.
     * @exception IOException thrown if there is a problem reading the identified
     *                        model.
     */
    public MdaModel openModelViaWorkbench(String model_name, String model_path)
	throws IOException
    {
	MdaModel model = null;
	model = getModel(model_name);
	if(model != null){
	    try{
		if(!model.IsOpen()){
		    activeModels.remove(model_name);
		    model = null;
		}
	    }
	    catch(java.io.IOException ioe){
		System.out.println(new StringBuffer().append("Exception during "+
							     "Transformer#openModelViaNavigator(): ")
				   .append(ioe).toString());
		model = null;
	    }
	}
	// model might have closed because of exception...
	if(model == null){
	    IRXEModel rxe_model;
	    boolean bLeaveWriteAction = false;
	    // Same write-action hand-off as openModelPrivately: the caller's open action is completed
	    // here and replaced by the one started below, which then stays open on return.
	    if (Transformer._rxeApplication.IsWriteActionStarted())
		{
		    bLeaveWriteAction = true;
		    Transformer._rxeApplication.completeAction();
		}
            IWorkspace theWorkspace = ResourcesPlugin.getWorkspace();
            IWorkspaceRoot theWorkspaceRoot = theWorkspace.getRoot();
            IPath modelPath = new Path(model_path);
            // getFileForLocation maps a file-system location to a workspace file, so model_path is
            // taken as an absolute path here.
            IFile modelFile = theWorkspaceRoot.getFileForLocation(modelPath);
            PageManager rcsiPM = PageManager.getInstance();
            IWorkbenchPage wbp = rcsiPM.getMainPage();
            try
            {
              // The model file is opened in an editor of the main page before the session opens
              // the same path below. An editor failure is only printed and opening continues.
              IDE.openEditor(wbp, modelFile);
            } catch (PartInitException e) {
              ((CoreException) e).printStackTrace();
            }
            
            IRuntimeAccessProvider rap = RuntimeAccessProvider.getInstance();
            // 8 is the open mode flag passed to the model session
            IRMSModel rms_model = rap.getSession().OpenModelEx(model_path, 8);
            Transformer._rxeApplication.startWriteAction("resume transformation");
            try {
            IUMLModel uml_model = (IUMLModel)Convert.to(IUMLModel.class, (Object)(rms_model.getRoot()));
            // The RMS root is converted to a UML model and then to the RXE form that MdaModel
            // wraps.
            rxe_model = MdaConvert.toRXE(uml_model);
            if(rxe_model == null) throw new IOException();
            model = new MdaModel(rxe_model);
            checkModelForUpgrades(model_name, model);
            activeModels.put(model_name, model);
            refreshModelExplorer(model);
            } finally {
            if (! bLeaveWriteAction){
                Transformer._rxeApplication.completeAction();
            }
            }
        
         }
         return(model);
    }

    /**
     * Refresh the selected resource to the passed in
     * model, unless the Model Explorer is visible.
     *
     * @param model Model to set as selected.
     */
    public void refreshModelExplorer(MdaModel model) {
	// In order to select the model in the Model Explorer, we have to
	// convert the model back to a regular UML Model. 
	try {
	    // When the explorer is visible nothing is selected. If the constructor did not obtain the
	    // explorer, this call throws and the catch below only prints it.
	    if (! _modelExplorer.isVisibility()) {
		IUMLModel uml_model = (IUMLModel) 
		    MdaConvert.toUML(model.getModel());
		// A write action is started only when none is running, and only that one is completed. An
		// action held by the caller, as in openModelPrivately, is never closed here.
		boolean bIsWriteInProgress = getRXEApplication().IsWriteActionStarted();
		if (! bIsWriteInProgress) {
		    getRXEApplication().startWriteAction("Refresh Model Explorer");
		}
		IRMSElements val;
		try {
		IRMSModel rMSModel = ((IUMLElement) uml_model).GetRMSModel();
		val = rMSModel.CreateEmptyElements();
		val.Add(rMSModel.getRoot());
		} finally {
		if (! bIsWriteInProgress) {
		    getRXEApplication().completeAction();
		}
		}
		_modelExplorer.SetSelection(val);
	    }
	}
	// failures to refresh are only reported
	catch (Exception e) {
	    System.out.println(new StringBuffer().append("Exception: ")
			       .append(e).toString());
	}

    } // refreshModelExplorer()

    /**
     * Utility method to perform a given action encompassed within a read or write
     * action, performed by the transformation and properly managed by model server.
     * I.e., if the transformation modifies a model, then the transformation must be run
     * within a write action, while if only read is really needed, then the transformation
     * can run with in a read action.
     * <br>
     * This method is not required to be used by the Transformer to complete the transformation,
     * but rather as a convenience for managing the allocation/release of actions within
     * Model Server. Its use is encouraged
     * when the application knows exactly which action should best be run.
     * @param transform reference to transform for which action is to be performed.
     * @param transform_name name of the transform to include in the action annotation.
     * @param write_action true if a write action is needed.
     * @param log log used to record status and messages during transformation.
     * @param actions bit-wise OR logical flags denoting the actions to be performed.
     */
    public static boolean performAction(Transformer transform, 
					String transform_name, 
					boolean write_action, 
					Log log, int actions){
	// Turns false only when a step throws or when the closing completeAction() throws.
	boolean result = true;
	try{
	    if(write_action) _rxeApplication.startWriteAction(transform_name);
	    else _rxeApplication.startReadAction(transform_name);
	    boolean validated = false;
	    // Without ACTION_VALIDATE the transform counts as validated. With ACTION_VALIDATE |
	    // ACTION_TRANSFORM (value 3) and validate() returning false, transform() is skipped and
	    // the method still returns true unless something throws.
	    if((actions & ACTION_VALIDATE) != 0)
		validated = transform.validate();
	    else
		validated = true;
	    if(((actions & ACTION_TRANSFORM) != 0) && (validated))
		transform.transform();
	    // verify() runs whenever its flag is set, even when transform() was skipped.
	    if((actions & ACTION_VERIFY) != 0)
		transform.verify();
	}
	catch(Exception e){
	    log.writeln(new StringBuffer()
			.append("Problem happened during transformation execution. ")
			.append(e).toString());
	    result = false;
	}
	finally{
	    try { 
		// Runs on every path, including when starting the read or write action threw.
		Transformer._rxeApplication.completeAction();
	    }
	    catch(Exception e){ 
		log.writeln(new StringBuffer()
			    .append("Unable to complete Model Server actions due to: ")
			    .append(e).toString());
		result = false;
	    }
	}
	return result;
    } // performAction()
    
}
