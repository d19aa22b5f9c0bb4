/*
 * Wraps a tool model element so it can be used through the MDA package hierarchy. Most interface
 * methods forward to a model proxy that is rebuilt on every call. The helpers on top add
 * find-or-create lookups for classes, interfaces, actors, collaborations and packages, controlled
 * by the DUPLICATE and CREATE_IF_MISSING option bits. They also add round-trip code engineering
 * calls that turn the model, selected classes or source files into arguments for XDEJavaFacade,
 * and profile queries by name. close() completes and then restores any action the caller had open
 * around the underlying model close.
 */
package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.profile.MdaProfileUpgradeFacility;
import com.ibm.xde.mda.util.Convert;
import com.ibm.xde.mda.util.MdaConvert;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.MdaResolver;
import com.ibm.xde.mda.util.TypeExpression;
import com.ibm.xde.mda.util.XDEJavaFacade;
import com.rational.rms.IRMSElement;
import com.rational.rms.IRMSElementCollection;
import com.rational.rms.IRMSElements;
import com.rational.rms.IRMSModel;
import com.rational.rxe.IRXEActionResults;
import com.rational.rxe.IRXEActor;
import com.rational.rxe.IRXEActors;
import com.rational.rxe.IRXEApplication;
import com.rational.rxe.IRXEArtifact;
import com.rational.rxe.IRXEArtifacts;
import com.rational.rxe.IRXEClass;
import com.rational.rxe.IRXEClasses;
import com.rational.rxe.IRXECollaboration;
import com.rational.rxe.IRXECollaborations;
import com.rational.rxe.IRXEConstraint;
import com.rational.rxe.IRXEConstraints;
import com.rational.rxe.IRXEDependencies;
import com.rational.rxe.IRXEDependency;
import com.rational.rxe.IRXEDiagrams;
import com.rational.rxe.IRXEElement;
import com.rational.rxe.IRXEElementProxy;
import com.rational.rxe.IRXEElements;
import com.rational.rxe.IRXEEnumeration;
import com.rational.rxe.IRXEEnumerations;
import com.rational.rxe.IRXEGeneralization;
import com.rational.rxe.IRXEGeneralizations;
import com.rational.rxe.IRXEInterface;
import com.rational.rxe.IRXEInterfaces;
import com.rational.rxe.IRXEModel;
import com.rational.rxe.IRXEModelProxy;
import com.rational.rxe.IRXENotes;
import com.rational.rxe.IRXEPackage;
import com.rational.rxe.IRXEPackages;
import com.rational.rxe.IRXERelationships;
import com.rational.rxe.IRXESubsystem;
import com.rational.rxe.IRXESubsystems;
import com.rational.rxe.IRXEUseCase;
import com.rational.rxe.IRXEUseCases;
import com.rational.uml70.IUMLClass;
import com.rational.uml70.IUMLCollaboration;
import com.rational.uml70.IUMLElement;
import com.rational.uml70.IUMLModel;
import com.rational.uml70.IUMLPackage;

import java.io.IOException;
import java.util.BitSet;

/**
 * Implements IRXEModel directly and extends MdaPackage, so package-level helpers such as
 * findNestedPackage and createClass on a found package can return to this model when a type
 * expression names no package.
 */
public class MdaModel extends MdaPackage implements IRXEModel, IRXEPackage {
	
	/**
	 * The model is stored as a generic element proxy in the superclass; getImplementation later
	 * re-wraps that same stored element as a model proxy.
	 */
	public MdaModel(IRXEModel impl) throws IOException {
		super(new IRXEElementProxy(impl));
	}
	/**
	 * Builds a new IRXEModelProxy around the stored element on each call and caches nothing, so
	 * every delegated method below pays for one proxy construction.
	 */
	public IRXEModel getImplementation() throws IOException {
		IRXEModel rxeModel = new IRXEModelProxy(((MdaExtensibleElement)this).getRXEElement());
		return rxeModel;
	}

	/**
	 * UML view of this model, used by close, getMdaModelElementFromID, canRTE and getProfiles to
	 * reach the RMS model and its owned profiles.
	 */
	protected IUMLModel getUMLModel() throws IOException {
		IUMLModel result = MdaConvert.toUML(getImplementation());
		return result;
	}
	/**
	 * Fetching the RMS model needs an action, so one is opened just for the lookup when the caller
	 * has none. If the caller already holds an action, it is completed before rms.Close(), and a
	 * new one of the same kind (write or read) is started afterwards. The caller therefore returns
	 * inside an equivalent action, but not the same one. If Close throws, no action is restarted.
	 */
	public void close() throws IOException {
		IUMLModel uml = getUMLModel();
		IRMSModel rms = null;
	
		// Sampled once before anything changes, because the lookup below may itself open and
		// complete an action.
		boolean bIsActionStarted = getApplication().IsAnyActionStarted();
		if(!bIsActionStarted) {		
			getApplication().startReadAction("open to close");
			rms = uml.GetRMSModel();
			getApplication().completeAction();	
		} else {
			rms = uml.GetRMSModel();
		}
		
		// Stays false when the caller had no action; it is only read in the restart branch, which
		// also requires bIsActionStarted.
		boolean isWriteAction = false;
		if(bIsActionStarted) {
			//if we're already in an action, record if we're in a write action and complete it
			isWriteAction = getApplication().IsWriteActionStarted();
			getApplication().completeAction();
		}

		//do close
		rms.Close();
		
		//if we were already in an action, start that action again
		if(bIsActionStarted) {
			//restart it according to whether it was write or not
			if(isWriteAction)
				getApplication().startWriteAction("restart write after model close");
			else 
				getApplication().startReadAction("restart read after model close");
		}
				
	}
	/**
	 * Always throws, so callers cannot delete the model through this wrapper.
	 */
	public void destroy() throws IOException {
		throw new IOException("Can't destroy an entire model");
	}
	/**
	 * Single-argument form that forwards with the boolean flag fixed to false.
	 */
	public IRXEElement findElementByFullyQualifiedName(String fqn) throws IOException {
		return getImplementation().findElementByFullyQualifiedName(fqn, false);
	}
    /**
     * The RMS model lookup sits outside the try, so its IOException reaches the caller. A failed
     * GUID lookup or a failed type recognition is swallowed and yields null, as does an unknown
     * GUID. When an element is found, MdaResolver picks the concrete MDA wrapper type.
     */
    public MdaModelElement getMdaModelElementFromID(String id) throws IOException {
    	MdaModelElement mdaElm = null;
    	IUMLModel umlModel = getUMLModel();
		IRMSModel rmsModel = umlModel.GetRMSModel();
		try {
			IRMSElement rmsElm = rmsModel.FindElementWithGuidStr(id);
			if(rmsElm != null) {
				mdaElm = MdaResolver.recognizeMdaType(rmsElm);
			}
		} catch (IOException ex) {
			//ignore
		}
		return mdaElm;    	
    }
    /**
     * With DUPLICATE set, a new class is always created, even if one with this name exists.
     * Otherwise findClass with NONE only looks, and a class is created only when that lookup
     * returns null. Example: two calls with name "Order" and no DUPLICATE create one class, and
     * the second call wraps the class the first one made.
     */
    public MdaClass createClass(String name, BitSet options) throws IOException {
		IRXEModel impl = getImplementation();
		MdaClass cls = null;
		//see if we can find the class
		if(MdaOption.isOptionBitSet(options,MdaOption.DUPLICATE)) {
			cls = new MdaClass(impl.createClass(name));
		} else {
			cls = findClass(name,MdaOption.NONE);
			if(cls == null) {
				IRXEClass rxeCls = impl.createClass(name);
				cls = new MdaClass(rxeCls);
			}
		}
    	return cls;    	
    }
    /**
     * The owning-package part of the expression is resolved with CREATE_IF_MISSING, so every
     * missing package on the path is created before the class. If that part has no segments,
     * findPackage returns this model and the class lands at model level through the String
     * overload above. The options reach only the final class creation.
     */
    public MdaClass createClass(TypeExpression exp, BitSet options) throws IOException {
		MdaClass cls = null;
		TypeExpression expPkg = exp.owningPackage();
        String name = exp.getName();
		MdaPackage pkg = findPackage(expPkg, MdaOption.CREATE_IF_MISSING);   
		cls = pkg.createClass(name,options);
		return cls;
    	
    }
    /**
     * Same find-or-create rule as createClass: DUPLICATE forces creation, otherwise an interface
     * found by name is reused.
     */
    public MdaInterface createInterface(String name, BitSet options) throws IOException {
		IRXEModel impl = getImplementation();
		MdaInterface mdaInterface = null;
		//see if we can find the interface
		if(MdaOption.isOptionBitSet(options,MdaOption.DUPLICATE)) {
			mdaInterface = new MdaInterface(impl.createInterface(name));
		} else {
			mdaInterface = findInterface(name,MdaOption.NONE);
			if(mdaInterface == null) {
				IRXEInterface rxeInterface = impl.createInterface(name);
				mdaInterface = new MdaInterface(rxeInterface);
			}
		}
    	return mdaInterface;    	
    }
    /**
     * Same find-or-create rule for actors: DUPLICATE always creates, otherwise an existing actor
     * with this name is returned.
     */
    public MdaActor createActor(String name, BitSet options) throws IOException {
		IRXEModel impl = getImplementation();
		MdaActor actor = null;
		//see if we can find the actor
		if(MdaOption.isOptionBitSet(options,MdaOption.DUPLICATE)) {
			actor = new MdaActor(impl.createActor(name));
		} else {
			actor = findActor(name,MdaOption.NONE);
			if(actor == null) {
				IRXEActor rxeActor = impl.createActor(name);;
				actor = new MdaActor(rxeActor);
			}
		}
    	return actor;    	
    }
    /**
     * Resolves or creates the owning package path first, then applies the options only to the
     * actor created in that package.
     */
    public MdaActor createActor(TypeExpression exp, BitSet options) throws IOException {
		MdaActor actor = null; 
		TypeExpression expPkg = exp.owningPackage();
		String name = exp.getName();   
		MdaPackage pkg = findPackage(expPkg, MdaOption.CREATE_IF_MISSING);
		actor = pkg.createActor(name,options);
		return actor;
    	
    }
    /**
     * Creation goes through the overridden createCollaboration(String) below, which adds the
     * element to the model's UML collaboration collection rather than delegating to the RXE model.
     */
    public MdaCollaboration createCollaboration(String name, BitSet options) throws IOException {
		MdaCollaboration mdaCollab = null;
		IRXECollaboration rxeCollab = null;
		//see if we can find the collaboration
		if(MdaOption.isOptionBitSet(options,MdaOption.DUPLICATE)) {
			rxeCollab = createCollaboration(name);
			mdaCollab = new MdaCollaboration(rxeCollab);
		} else {
			mdaCollab = findCollaboration(name,MdaOption.NONE);
			if(mdaCollab == null) {
				rxeCollab = createCollaboration(name);
				mdaCollab = new MdaCollaboration(rxeCollab);
			}
		}
    	return mdaCollab;
    	
    }
    /**
     * Only direct child packages are searched. A new package is created when none matches or when
     * DUPLICATE is set, so with DUPLICATE a second same-named sibling appears even though the
     * lookup found one.
     */
    public MdaPackage createPackage(String name, BitSet options) throws IOException {
		MdaPackage pkg = findPackage(name, MdaOption.NONE);
        if(pkg == null || MdaOption.isOptionBitSet(options,MdaOption.DUPLICATE))
			pkg = createMdaPackage(name);
        return pkg;
    }
    /**
     * Every segment is found or created: the first at model level, each later one nested in the
     * previous. The expression must have at least one segment, because packages[0] is read without
     * a length check. The options argument is not consulted.
     */
    public MdaPackage createPackage(TypeExpression exp, BitSet options) throws IOException {
		String[] packages = exp.getSegmentsAsArray();
		MdaPackage pkg = findPackage(packages[0], MdaOption.CREATE_IF_MISSING);
		
		for(int i = 1 ; i < packages.length; i++) {
			String packageName = packages[i];
			pkg = pkg.findNestedPackage(packageName, MdaOption.CREATE_IF_MISSING); 
		}
        return pkg;	
    }
	
	/**
	 * Always creates a new top-level package with no existence check; callers decide beforehand
	 * whether creation is wanted.
	 */
	private MdaPackage createMdaPackage(String name) throws IOException {
	    IRXEModel impl;
		impl = getImplementation();
		IRXEPackage p =  impl.createPackage(name);
		MdaPackage pkg = new MdaPackage(p);
		return pkg;
	}

	/**
	 * Linear scan of the model's direct packages by 1-based position from 1 to count. The first
	 * package whose name equals the argument exactly is returned, so with duplicates the earliest
	 * one wins. With CREATE_IF_MISSING set, a missing name becomes a new top-level package instead
	 * of null.
	 */
	public MdaPackage findPackage(String name, BitSet options) throws IOException {
		MdaPackage pkg = null;
		IRXEModel impl = getImplementation();
		// see if we can find the package
		IRXEPackages packages = impl.getPackages();
		int count = packages.getCount();
		for (int i = 1; i <= count; i++) {
			IRXEPackage p = packages.getPackageByPosition(i);
			String pname = p.getName();
			if (pname.equals(name)) {
				pkg = new MdaPackage(p);
				break;
			}
		}
		if (pkg == null && MdaOption.isOptionBitSet(options ,MdaOption.CREATE_IF_MISSING))
			pkg = createMdaPackage(name);
		return pkg;
	}
	/**
	 * Walks the segments from model level downward, and the loop stops as soon as a segment is not
	 * found, which returns null. Example: for "a.b" with no package "a" and no CREATE_IF_MISSING,
	 * the result is null and "b" is never looked up. An expression with no segments returns this
	 * model.
	 */
	public MdaPackage findPackage(TypeExpression exp, BitSet options) throws IOException {
		MdaPackage pkg = this;
		String[] packages = exp.getSegmentsAsArray();
		if (packages.length > 0) {
			pkg = findPackage(packages[0], options);
			for (int i = 1; i < packages.length && pkg != null; i++) {
				String packageName = packages[i];
				pkg = pkg.findNestedPackage(packageName, options);
			}
		}
		return pkg;
	}

	/**
	 * Each class is converted to its RMS element in array order and the whole array goes to one
	 * executeRTE call with mode 0. An empty array returns before any call. IOException is printed
	 * and not rethrown, so callers get no signal of failure.
	 */
	public void forwardEngineerCode(MdaClass[] classes) {
		if (classes.length == 0) 
			return;		
		IRMSElement[] rmsElements = new IRMSElement[classes.length];
		try {
			for(int i = 0; i < classes.length; i++) {
				MdaClass mdaClass = classes[i];
				IUMLClass umlClass = mdaClass.getUMLClass();
				IRMSElement rmsClass = (IRMSElement) Convert.to(IRMSElement.class, umlClass);
				rmsElements[i] = rmsClass;
			}
			XDEJavaFacade.executeRTE(getApplication(), rmsElements, 0);			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Whole-model variant: resolves the model returned by getModel() to its RMS model and passes
	 * it to executeRTE with mode 0. Failures are only printed.
	 */
	public void forwardEngineerCode() {
		try {
			IUMLModel umlModel = MdaConvert.toUML(getModel());
			IRMSModel rmsModel = umlModel.GetRMSModel();
			XDEJavaFacade.executeRTE(getApplication(), rmsModel, 0);	
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Whole-model variant with mode 1; otherwise identical to forwardEngineerCode().
	 */
	public void reverseEngineerCode() {
		try {
			IUMLModel umlModel = MdaConvert.toUML(getModel());
			IRMSModel rmsModel = umlModel.GetRMSModel();
			XDEJavaFacade.executeRTE(getApplication(), rmsModel, 1);	
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same per-class conversion as forwardEngineerCode(MdaClass[]), but passes mode 1.
	 */
	public void reverseEngineerCode(MdaClass[] classes) {
		if (classes.length == 0) 
			return;		
		IRMSElement[] rmsElements = new IRMSElement[classes.length];
		try {
			for(int i = 0; i < classes.length; i++) {
				MdaClass mdaClass = classes[i];
				IUMLClass umlClass = mdaClass.getUMLClass();
				IRMSElement rmsClass = (IRMSElement) Convert.to(IRMSElement.class, umlClass);
				rmsElements[i] = rmsClass;
			}
			XDEJavaFacade.executeRTE(getApplication(), rmsElements, 1);			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Whole-model variant with mode 2.
	 */
	public void synchronizeCode() {
		try {
			IUMLModel umlModel = MdaConvert.toUML(getModel());
			IRMSModel rmsModel = umlModel.GetRMSModel();
			XDEJavaFacade.executeRTE(getApplication(), rmsModel, 2);	
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same per-class conversion as the other array variants, passing mode 2.
	 */
	public void synchronizeCode(MdaClass[] classes) {
		if (classes.length == 0) 
			return;		
		IRMSElement[] rmsElements = new IRMSElement[classes.length];
		try {
			for(int i = 0; i < classes.length; i++) {
				MdaClass mdaClass = classes[i];
				IUMLClass umlClass = mdaClass.getUMLClass();
				IRMSElement rmsClass = (IRMSElement) Convert.to(IRMSElement.class, umlClass);
				rmsElements[i] = rmsClass;
			}
			XDEJavaFacade.executeRTE(getApplication(), rmsElements, 2);			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each file name is prefixed with this model's path and a comma before the call. Example: path
	 * "M" and file "A.java" become "M,A.java". The joined names are passed to rteSourceFiles with
	 * mode 2.
	 */
	public void reverseEngineerFile(String[] sourceFilenames) {
		if (sourceFilenames.length == 0) 
			return;		
		try {
			String[] filenames = new String[sourceFilenames.length];
			for(int i = 0; i < filenames.length; i++) {
				filenames[i] = getPath() + "," + sourceFilenames[i];
			}
			XDEJavaFacade.rteSourceFiles(getApplication(), filenames, 2);			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}	

	/**
	 * Builds the same "path,file" strings as reverseEngineerFile but passes mode 3 to
	 * rteSourceFiles.
	 */
	public void synchronizeFile(String[] sourceFilenames) {
		if (sourceFilenames.length == 0) 
			return;		
		try {
			String[] filenames = new String[sourceFilenames.length];
			for(int i = 0; i < filenames.length; i++) {
				filenames[i] = getPath() + "," + sourceFilenames[i];
			}
			XDEJavaFacade.rteSourceFiles(getApplication(), filenames, 3);			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Any exception, including from getUMLModel, is printed to standard output and reported as
	 * false.
	 */
	public boolean canRTE() {
		boolean result = false;
		try {
			IUMLModel umlModel = getUMLModel();
			result = XDEJavaFacade.canRTE(umlModel);
		} catch (Exception e) {
			System.out.println("Exception in MdaModel.canRTE: "+e);
		}
		return result;
	}
	
	// lazily resolved collaboration interface class
	static Class umlCollaborationClass = null;

	/**
	 * Collects the names of the model's owned profiles by 1-based index. The empty array is
	 * returned when there are none, and also when any exception occurs, because result is only
	 * replaced after the loop finishes.
	 */
	public String[] getProfiles() {
		String[] result = new String[0];
		try {
			IUMLModel umlModel = getUMLModel();
			IRMSElements collection = umlModel.GetOwnedProfiles();
			java.util.ArrayList names = new java.util.ArrayList();
			int count = collection.getCount();
			for(int i=1;i<=count;i++) {
				String name = collection.Item(i).getName();
				names.add(name);
			}
			if(!names.isEmpty()) {
				result = (String[]) names.toArray(new String[1]);
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Case-sensitive prefix filter over getProfiles(), so lookup failures there show up here as an
	 * empty result.
	 */
	public String[] findProfiles(String nameBeginning) {
		String[] result = new String[0];
		String[] profiles = getProfiles();
		if(profiles.length>0) {
			java.util.ArrayList names = new java.util.ArrayList();
			for(int i=0;i<profiles.length;i++) {
				if(profiles[i].startsWith(nameBeginning)) {
					names.add(profiles[i]);
				}
			}
			if(!names.isEmpty()) {
				result = (String[]) names.toArray(new String[1]);
			}
			return result;	
		} else
			return result;
	}
	
	/**
	 * Exact, case-sensitive name match. It returns false both when the name is absent and when
	 * getProfiles() failed and returned an empty array.
	 */
	public boolean hasProfile(String name) {
		boolean result = false;
		String[] profiles = getProfiles();
		if(profiles.length>0) {
			for(int i=0;i<profiles.length;i++) {
				if(profiles[i].equals(name)) {
					result = true;
					break;
				}
			}
			return result;	
		} else
			return result;
	}
	
	/**
	 * Removal is handed entirely to MdaProfileUpgradeFacility, and bDeepClean is passed through
	 * unchanged.
	 */
	public void removeProfile(String name,boolean bDeepClean) {
		MdaProfileUpgradeFacility.expungeProfile(this, name, bDeepClean);
	}

	//overridden methods
	public IRXECollaboration createCollaboration(String name) throws IOException {
		IRMSElement rmsElm;
		// The new collaboration is appended at position count+1 of the model's own UML
		// collaboration collection, with a fixed element-kind code.
		IUMLPackage umlPackage = ((MdaPackage)this).getUMLImplementation();
		IRMSElementCollection collaborationCollection = umlPackage.GetCollaborationCollection();
		//Create a collaboration at the model level
		short pos = (short) (collaborationCollection.getCount()+1);
		rmsElm = collaborationCollection.CreateElementWithNameByKindAt(name, (short) 32, pos);
		// The IUMLCollaboration class is resolved once by name and cached in the static field for
		// later calls. A missing class is turned into NoClassDefFoundError.
		Class type = umlCollaborationClass;
		if (type == null) {
			try {
				type = Class.forName("com.rational.uml70.IUMLCollaboration");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			umlCollaborationClass = type;
		}
		// The created RMS element is converted to a UML collaboration and then to its RXE form,
		// which is what callers such as createCollaboration(String, BitSet) wrap.
		IUMLCollaboration umlCollaboration = (IUMLCollaboration) Convert.to(type, rmsElm);
		IRXECollaboration rxeCollaboration = MdaConvert.toRXE(umlCollaboration);	
		return rxeCollaboration;
	}

	//unsupported methods
	public IRXECollaborations getAllNestedCollaborations() throws IOException {
		// Always throws; collaborations here are only reachable through findCollaboration and the
		// creation helpers.
		throw new IOException("IRXEModel#getAllNestedCollaborations() is not implemented");
	}
	
	/**
	 * Always throws, like getAllNestedCollaborations.
	 */
	public IRXECollaborations getCollaborations() throws IOException {
		throw new IOException("IRXEModel#getCollaborations() is not implemented");
	}

	public void setContainer(IRXEElement newContainer) throws IOException {
	}

	public void setContainerByRef(IRXEElement newContainer) throws IOException {
	}
	
	//methods delegated to the implementation
	public IRXEActor createActor(String arg0) throws IOException {
		// Each method from here on fetches a fresh model proxy via getImplementation() and
		// forwards its arguments unchanged. Exceptions propagate to the caller.
		return getImplementation().createActor(arg0);
	}
	public IRXEArtifact createArtifact(String arg0) throws IOException {
		return getImplementation().createArtifact(arg0);
	}
	public IRXEClass createClass(String arg0) throws IOException {
		return getImplementation().createClass(arg0);
	}
	public IRXEDependency createDependencyTo(IRXEElement arg0) throws IOException {
		return getImplementation().createDependencyTo(arg0);
	}
	public IRXEEnumeration createEnumeration(String arg0) throws IOException {
		return getImplementation().createEnumeration(arg0);
	}
	public IRXEGeneralization createGeneralizationTo(IRXEElement arg0) throws IOException {
		return getImplementation().createGeneralizationTo(arg0);
	}
	public IRXEInterface createInterface(String arg0) throws IOException {
		return getImplementation().createInterface(arg0);
	}
	public IRXEPackage createPackage(String arg0) throws IOException {
		return getImplementation().createPackage(arg0);
	}
	public IRXESubsystem createSubsystem(String arg0) throws IOException {
		return getImplementation().createSubsystem(arg0);
	}
	public IRXEUseCase createUseCase(String arg0) throws IOException {
		return getImplementation().createUseCase(arg0);
	}
	public IRXEElement findElement(String arg0) throws IOException {
		return getImplementation().findElement(arg0);
	}
	public IRXEElement findElementByFullyQualifiedName(String arg0, boolean arg1) throws IOException {
		return getImplementation().findElementByFullyQualifiedName(arg0, arg1);
	}
	public IRXEElements findElementsByName(String arg0, String arg1, boolean arg2) throws IOException {
		return getImplementation().findElementsByName(arg0, arg1, arg2);
	}
	public String getApplicableStereotypesAsString(String arg0) throws IOException {
		return getImplementation().getApplicableStereotypesAsString(arg0);
	}
	public String getAppliedProfilesAsString(String arg0) throws IOException {
		return getImplementation().getAppliedProfilesAsString(arg0);
	}
	public String getStereotypesAsString(String arg0) throws IOException {
		return getImplementation().getStereotypesAsString(arg0);
	}
	public String getTaggedValueAsString(String arg0) throws IOException {
		return getImplementation().getTaggedValueAsString(arg0);
	}
	public IRXEActionResults validate(boolean arg0) throws IOException {
		return getImplementation().validate(arg0);
	}
	public IRXEActors getActors() throws IOException {
		return getImplementation().getActors();
	}
	public IRXEActors getAllNestedActors() throws IOException {
		return getImplementation().getAllNestedActors();
	}
	public IRXEArtifacts getAllNestedArtifacts() throws IOException {
		return getImplementation().getAllNestedArtifacts();
	}
	public IRXEClasses getAllNestedClasses() throws IOException {
		return getImplementation().getAllNestedClasses();
	}
	public IRXEDiagrams getAllNestedDiagrams() throws IOException {
		return getImplementation().getAllNestedDiagrams();
	}
	public IRXEEnumerations getAllNestedEnumerations() throws IOException {
		return getImplementation().getAllNestedEnumerations();
	}
	public IRXEInterfaces getAllNestedInterfaces() throws IOException {
		return getImplementation().getAllNestedInterfaces();
	}
	public IRXEPackages getAllNestedPackages() throws IOException {
		return getImplementation().getAllNestedPackages();
	}
	public IRXESubsystems getAllNestedSubsystems() throws IOException {
		return getImplementation().getAllNestedSubsystems();
	}
	public IRXEUseCases getAllNestedUseCases() throws IOException {
		return getImplementation().getAllNestedUseCases();
	}
	/**
	 * Used by close() for action control and by every round-trip method as the first argument to
	 * XDEJavaFacade.
	 */
	public IRXEApplication getApplication() throws IOException {
		return getImplementation().getApplication();
	}
	public IRXEArtifacts getArtifacts() throws IOException {
		return getImplementation().getArtifacts();
	}
	public IRXEClasses getClasses() throws IOException {
		return getImplementation().getClasses();
	}
	public IRXEElement getContainer() throws IOException {
		return getImplementation().getContainer();
	}
	public String getDefaultProfileAsString() throws IOException {
		return getImplementation().getDefaultProfileAsString();
	}
	public IRXEDependencies getDependencyRelationships() throws IOException {
		return getImplementation().getDependencyRelationships();
	}
	public String getDescription() throws IOException {
		return getImplementation().getDescription();
	}
	public IRXEDiagrams getDiagrams() throws IOException {
		return getImplementation().getDiagrams();
	}
	public IRXEEnumerations getEnumerations() throws IOException {
		return getImplementation().getEnumerations();
	}
	public String getFullyQualifiedName() throws IOException {
		return getImplementation().getFullyQualifiedName();
	}
	public IRXEGeneralizations getGeneralizationRelationships() throws IOException {
		return getImplementation().getGeneralizationRelationships();
	}
	public String getID() throws IOException {
		return getImplementation().getID();
	}
	public IRXEInterfaces getInterfaces() throws IOException {
		return getImplementation().getInterfaces();
	}

	public boolean IsObjectModifiable() throws IOException {
		return getImplementation().IsObjectModifiable();
	}
	public boolean IsObjectModified() throws IOException {
		return getImplementation().IsObjectModified();
	}
	public boolean IsObjectValid() throws IOException {
		return getImplementation().IsObjectValid();
	}
	public boolean IsOpen() throws IOException {
		return getImplementation().IsOpen();
	}
	public boolean IsSpecification() throws IOException {
		return getImplementation().IsSpecification();
	}
	/**
	 * The whole-model round-trip methods convert this result, not the wrapper itself, to UML.
	 */
	public IRXEModel getModel() throws IOException {
		return getImplementation().getModel();
	}
	public String getModelKind() throws IOException {
		return getImplementation().getModelKind();
	}
	public String getName() throws IOException {
		return getImplementation().getName();
	}
	public String getObjectState() throws IOException {
		return getImplementation().getObjectState();
	}
	public IRXEPackages getPackages() throws IOException {
		return getImplementation().getPackages();
	}
	/**
	 * Supplies the prefix that reverseEngineerFile and synchronizeFile join to each file name with
	 * a comma.
	 */
	public String getPath() throws IOException {
		return getImplementation().getPath();
	}
	public IRXERelationships getRelationships() throws IOException {
		return getImplementation().getRelationships();
	}
	public IRXESubsystems getSubsystems() throws IOException {
		return getImplementation().getSubsystems();
	}
	public IRXEUseCases getUseCases() throws IOException {
		return getImplementation().getUseCases();
	}
	public IRXEDiagrams getViewedInDiagrams() throws IOException {
		return getImplementation().getViewedInDiagrams();
	}
	public void setDescription(String arg0) throws IOException {
		getImplementation().setDescription(arg0);
	}
	public void setIsSpecification(boolean arg0) throws IOException {
		getImplementation().setIsSpecification(arg0);
	}
	public void setName(String arg0) throws IOException {
		getImplementation().setName(arg0);
	}
	public void addStereotypeByString(String arg0) throws IOException {
		getImplementation().addStereotypeByString(arg0);
	}
	public void open() throws IOException {
		getImplementation().open();
	}
	public void removeStereotypeByString(String arg0) throws IOException {
		getImplementation().removeStereotypeByString(arg0);
	}
	public void save() throws IOException {
		getImplementation().save();
	}
	public void saveAs(String arg0) throws IOException {
		getImplementation().saveAs(arg0);
	}
	public void setTaggedValueFromString(String arg0, String arg1) throws IOException {
		getImplementation().setTaggedValueFromString(arg0, arg1);
	}
	public IRXENotes getAttachedNotes() throws IOException {
		return getImplementation().getAttachedNotes();
	}
	public IRXEElements getContainedElements() throws IOException {
		return getImplementation().getContainedElements();
	}
	public IRXEConstraints getAttachedConstraints() throws IOException {
		return getImplementation().getAttachedConstraints();
	}
	public IRXEConstraint createConstraint(String arg0) throws IOException {
		return getImplementation().createConstraint(arg0);
	}
	public void addAppliedProfileByString(String arg0) throws IOException {
		getImplementation().addAppliedProfileByString(arg0);
	}
	public void removeAppliedProfileByString(String arg0) throws IOException {
		getImplementation().removeAppliedProfileByString(arg0);
	}
	public String getObjectStr() throws IOException {
		return getImplementation().getObjectStr();
	}
	public String getObjectKind() throws IOException {
		return getImplementation().getObjectKind();
	}
}
