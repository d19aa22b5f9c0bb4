/*
 * Wraps a model package so callers can list, find, create and copy the UML elements it owns, kind
 * by kind, steered by BitSet options such as RECURSE, CREATE_IF_MISSING and DUPLICATE. Each
 * operation reaches the underlying package afresh through getImplementation or
 * getUMLImplementation, which convert the stored element to its RXE or UML package view. The
 * IRXEPackage methods at the end forward to that RXE view. Every element kind follows one pattern:
 * a getMda* method gathers and wraps elements, a find* method scans them by exact name and may
 * fall back to create*, and create* reuses an existing element unless DUPLICATE is set. copy
 * mirrors a whole source package in two passes: first elements and sub-packages, then
 * relationships.
 */
package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.Convert;
import com.ibm.xde.mda.util.MdaConvert;
import com.ibm.xde.mda.util.MdaOclUtil;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.MdaResolver;
import com.ibm.xde.mda.util.QueryHelper;
import com.ibm.xde.mda.util.TypeExpression;
import com.ibm.xde.mda.util.XDEJavaFacade;
import com.rational.rms.IRMSElement;
import com.rational.rms.IRMSElementCollection;
import com.rational.rms.IRMSElements;
import com.rational.rxe.IRXEActionResults;
import com.rational.rxe.IRXEActor;
import com.rational.rxe.IRXEActorProxy;
import com.rational.rxe.IRXEActors;
import com.rational.rxe.IRXEApplication;
import com.rational.rxe.IRXEArtifact;
import com.rational.rxe.IRXEArtifactProxy;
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
import com.rational.rxe.IRXENotes;
import com.rational.rxe.IRXEPackage;
import com.rational.rxe.IRXEPackages;
import com.rational.rxe.IRXERelationships;
import com.rational.rxe.IRXESignal;
import com.rational.rxe.IRXESubsystem;
import com.rational.rxe.IRXESubsystems;
import com.rational.rxe.IRXEUseCase;
import com.rational.rxe.IRXEUseCases;
import com.rational.uml70.IUMLActivityGraph;
import com.rational.uml70.IUMLComponent;
import com.rational.uml70.IUMLExtensibleElement;
import com.rational.uml70.IUMLNamedModelElement;
import com.rational.uml70.IUMLNode;
import com.rational.uml70.IUMLPackage;
import com.rational.uml70.IUMLSignal;
import com.rational.uml70.IUMLStateMachine;

import java.io.IOException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

/**
 * Extends the named-element wrapper and also implements IRXEPackage itself, so an MdaPackage can
 * be passed wherever the model API expects a package. The Mda-level methods hold the logic, while
 * the interface methods only delegate.
 */
public class MdaPackage extends MdaNamedModelElement implements IRXEPackage {
    /**
     * Lazily filled caches of the UML interface classes handed to Convert.to. Each one is looked
     * up by name with Class.forName on first use and reused afterwards. Because the fields are
     * static, all instances share them; if two first uses overlap, the lookup simply runs twice
     * and stores the same class.
     */
    static Class umlPackageClass;
	static Class umlActivityGraphClass;
	static Class umlComponentClass;
	static Class umlNodeClass;
	static Class umlSignalClass;
	static Class umlStateMachineClass;

    /**
     * Accepts a package view and wraps it in an IRXEElementProxy because the superclass
     * constructor takes a plain element. The package view is recovered later through
     * getImplementation.
     */
    public MdaPackage(IRXEPackage impl)
	throws IOException 
	{
		super(new IRXEElementProxy(impl));
	}
	
    /**
     * Wraps an element that callers already treat as a package, as the nested-package and resolver
     * code do. No kind check is made here.
     */
    public MdaPackage(IRXEElement impl)
	throws IOException 
	{
		super(impl);
	}

	/**
	 * Builds the RXE package view of the stored element in three steps: element to UML named
	 * element, then to IUMLPackage, then back to an RXE package. Nothing is cached on the
	 * instance, so each delegating IRXEPackage method below repeats this conversion on every call.
	 */
	private IRXEPackage getImplementation()
	throws IOException
	{
		IUMLNamedModelElement nme = 
			MdaConvert.toUMLNamedModelElement(getRXEElement());
		
		IUMLPackage uml = null;
		// This is the lazy lookup shared by all the Class caches: read the static field, load the
		// class once if it is still null, and store it for later calls. A missing class surfaces
		// as NoClassDefFoundError, an unchecked Error, which is why callers that declare only
		// IOException still compile.
		Class implClass = umlPackageClass;
		if (implClass == null) {
			try {
				implClass = Class
						.forName("com.rational.uml70.IUMLPackage");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			umlPackageClass = implClass;
		}
		uml = (IUMLPackage) Convert.to(implClass, nme);			

		IRXEPackage rxe = MdaConvert.toRXE(uml);
		return rxe;
	}

	/**
	 * Returns the UML view of the stored package. The listing and creation methods need this view
	 * to reach collections such as GetClassifiers, GetClassifierCollection and
	 * GetStateMachineCollection. It is the same conversion as getImplementation, stopping before
	 * the final RXE step.
	 */
	protected IUMLPackage getUMLImplementation()
	throws IOException
	{
		IUMLNamedModelElement nme = 
			MdaConvert.toUMLNamedModelElement(getRXEElement());

		IUMLPackage uml = null;
		Class implClass = umlPackageClass;
		if (implClass == null) {
			try {
				implClass = Class
						.forName("com.rational.uml70.IUMLPackage");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			umlPackageClass = implClass;
		}
		uml = (IUMLPackage) Convert.to(implClass, nme);

		return uml;
	}
	
	/**
	 * Copies src into this package in two passes driven by option bits. The first pass copies the
	 * package's own properties and each directly owned element kind, with NO_COPY_RELATIONSHIPS
	 * added. The second pass copies relationships, with COPY_RELATIONSHIPS_ONLY added. Because of
	 * this order, relationship copying begins only after the first pass has created the target
	 * elements. For options {RECURSE}, pass one runs with {RECURSE, NO_COPY_RELATIONSHIPS} and
	 * pass two with {RECURSE, COPY_RELATIONSHIPS_ONLY}. With {NO_COPY_RELATIONSHIPS} only pass one
	 * runs; with {COPY_RELATIONSHIPS_ONLY} only pass two runs.
	 */
	public void copy(MdaPackage src, BitSet options)
	throws IOException 
	{
		// Cloning leaves the caller's BitSet unchanged. Calling or() on options itself would leak
		// NO_COPY_RELATIONSHIPS back to the caller and would also make the relationship-pass test
		// below always false.
		BitSet optionsNoCopyRels = (BitSet) options.clone();
		optionsNoCopyRels.or(MdaOption.NO_COPY_RELATIONSHIPS);
		
		super.copy(src, optionsNoCopyRels);

		// Read from the original options so that both passes agree on whether sub-packages are
		// visited.
		boolean bRecursiveCopy = MdaOption.isOptionBitSet(options, MdaOption.RECURSE);
		
		if (!MdaOption.isOptionBitSet(options, MdaOption.COPY_RELATIONSHIPS_ONLY)) {
			
			// Only alias name, description, specification flag and localized stereotype name are
			// moved across here, through the UML views of both packages. The target keeps its own
			// name and identity.
			IUMLPackage srcUml = src.getUMLImplementation();
			IUMLPackage trgUml = getUMLImplementation();
	
			((IUMLNamedModelElement)trgUml).setAliasName(
				((IUMLNamedModelElement)srcUml).getAliasName());
			((IUMLNamedModelElement)trgUml).setDescription(
				((IUMLNamedModelElement)srcUml).getDescription());
			((IUMLNamedModelElement)trgUml).setIsSpecification( 
				((IUMLNamedModelElement)srcUml).IsSpecification());
			((IUMLExtensibleElement)trgUml).setLocalizedStereotypeName(
				((IUMLExtensibleElement)srcUml).getLocalizedStereotypeName());

			// Element kinds are copied one after another in this fixed order. Each helper lists
			// only the source's direct members of its kind, maps each name through resolveName,
			// and finds or creates the target under that name before copying into it.
			copyActorsFrom(src, optionsNoCopyRels);
			copyMdaActivityGraphsFrom(src, optionsNoCopyRels);
			copyStateMachinesFrom(src, optionsNoCopyRels); 
			copyArtifactsFrom(src, optionsNoCopyRels);
			copyClassesFrom(src, optionsNoCopyRels);
            copyCollaborationsFrom(src, optionsNoCopyRels);
			copyComponentsFrom(src, optionsNoCopyRels);
			copyEnumerationsFrom(src, optionsNoCopyRels);
			copyInterfacesFrom(src, optionsNoCopyRels);
			copyNodesFrom(src, optionsNoCopyRels);
			copySignalsFrom(src, optionsNoCopyRels);
			copySubsystemsFrom(src, optionsNoCopyRels);
			copyUseCasesFrom(src, optionsNoCopyRels);
			// Sub-packages are matched by resolved name and created when missing, so after this
			// loop every direct source sub-package has a counterpart here. Each nested copy
			// receives the caller's options plus NO_COPY_ASSOCIATIONS, not optionsNoCopyRels, so
			// it decides its own passes from those bits.
			if (bRecursiveCopy) {
				IRXEPackages srcSubPackages = src.getPackages();
				int count = srcSubPackages.getCount();
				for (int i = 1; i <= count; i++) {
					IRXEPackage srcSubPkg = srcSubPackages.getPackageByPosition(i);
					MdaPackage mdaSrcSubPkg = new MdaPackage(srcSubPkg);
					String name = srcSubPkg.getName();
					
					// The same mapping is applied again in the relationship pass below. That is
					// what lets both passes reach the same target sub-package when the resolver
					// renames it.
					name = resolveName(name, "package");
					
					MdaPackage targetSubPkg = 
						findNestedPackage(name, MdaOption.CREATE_IF_MISSING);
					// Passing this package's resolver down keeps renaming consistent through the
					// whole copied tree.
					targetSubPkg.setNameResolver(super.nameResolver);
					
					BitSet optionsNoCopyAssocs = (BitSet)options.clone();
					optionsNoCopyAssocs.or(MdaOption.NO_COPY_ASSOCIATIONS);
					targetSubPkg.copy(mdaSrcSubPkg, optionsNoCopyAssocs);
				}
			}
		}
		
		// Built before the test so that the relationship pass and its recursion share one option
		// set.
		BitSet optionsCopyRelsOnly = (BitSet)options.clone();
		optionsCopyRelsOnly.or(MdaOption.COPY_RELATIONSHIPS_ONLY);
		
		// Runs when the caller asked for relationships only, or did not forbid them. Example:
		// options {} gives true because NO_COPY_RELATIONSHIPS is absent; {NO_COPY_RELATIONSHIPS}
		// gives false; {COPY_RELATIONSHIPS_ONLY, NO_COPY_RELATIONSHIPS} gives true because the
		// first test already holds.
		if (MdaOption.isOptionBitSet(options, MdaOption.COPY_RELATIONSHIPS_ONLY) || 
			!MdaOption.isOptionBitSet(options, MdaOption.NO_COPY_RELATIONSHIPS))
		{
			// The superclass and every kind helper are called again, now with
			// COPY_RELATIONSHIPS_ONLY in the bits they receive. The first pass sent
			// NO_COPY_RELATIONSHIPS instead.
			super.copy(src, optionsCopyRelsOnly);
	
			copyActorsFrom(src, optionsCopyRelsOnly);
			copyMdaActivityGraphsFrom(src, optionsCopyRelsOnly);
			copyStateMachinesFrom(src, optionsCopyRelsOnly); 
			copyArtifactsFrom(src, optionsCopyRelsOnly);
			copyClassesFrom(src, optionsCopyRelsOnly);
            copyCollaborationsFrom(src, optionsCopyRelsOnly);
			copyComponentsFrom(src, optionsCopyRelsOnly);
			copyEnumerationsFrom(src, optionsCopyRelsOnly);
			copyInterfacesFrom(src, optionsCopyRelsOnly);
			copyNodesFrom(src, optionsCopyRelsOnly);
			copySignalsFrom(src, optionsCopyRelsOnly);
			copySubsystemsFrom(src, optionsCopyRelsOnly);
			copyUseCasesFrom(src, optionsCopyRelsOnly);
			if (bRecursiveCopy) {
				IRXEPackages srcSubPackages = src.getPackages();
				int count = srcSubPackages.getCount();
				for (int i = 1; i <= count; i++) {
					IRXEPackage srcSubPkg = srcSubPackages.getPackageByPosition(i);
					MdaPackage mdaSrcSubPkg = new MdaPackage(srcSubPkg);
					String name = srcSubPkg.getName();
					
					name = resolveName(name, "package");
					
					// Lookup uses NONE, so this pass never creates anything. A sub-package missing
					// from the target, for example because pass one was skipped, is simply passed
					// over.
					MdaPackage targetSubPkg = 
						findNestedPackage(name, MdaOption.NONE);
					
					if (targetSubPkg != null) {
						targetSubPkg.setNameResolver(super.nameResolver);
						targetSubPkg.copy(mdaSrcSubPkg, optionsCopyRelsOnly);
					}
				}
			}
		}
		
	}
	
	/**
	 * Mirrors only the sub-package tree of src into this package, together with stereotypes and
	 * tags at each level unless NO_COPY_STEREOTYPES or NO_COPY_TAGS is set. Classes and other
	 * elements are not touched. Missing sub-packages are created and existing ones reused, and the
	 * recursion goes as deep as src's tree, passing the same options at every level.
	 */
	public void copyPackageStructure(MdaPackage src, BitSet options)
	throws IOException 
    {
		if (!MdaOption.isOptionBitSet(options, MdaOption.NO_COPY_STEREOTYPES))
			copyStereotypesFrom(src);
		if (!MdaOption.isOptionBitSet(options, MdaOption.NO_COPY_TAGS))
			copyTagsFrom(src);
			
		IRXEPackages srcSubPackages = src.getPackages();
		int count = srcSubPackages.getCount();
		for (int i = 1; i <= count; i++) {
			IRXEPackage srcSubPkg = srcSubPackages.getPackageByPosition(i);
			MdaPackage mdaSrcSubPkg = new MdaPackage(srcSubPkg);
			
			// Resolving before lookup means the search and any creation both use the mapped name,
			// so an already mirrored package is found rather than added again.
			String name = resolveName(srcSubPkg.getName(), "package");
			
			MdaPackage targetSubPkg = 
				findNestedPackage(name, MdaOption.CREATE_IF_MISSING);
			
			targetSubPkg.copyPackageStructure(mdaSrcSubPkg, options);
		}
	}
	
	/**
	 * Copies under the class's own name. Unlike the copy*From helpers, this name is not passed
	 * through resolveName.
	 */
	public MdaClass copyClass(MdaClass sourceCls, BitSet options)
    throws IOException 
    {
        String name = sourceCls.getName();
        return copyClass(sourceCls, name, options);
    }
	
	/**
	 * Finds the target among this package's direct classes, creating it when absent, then copies
	 * into it with the given options. The target is returned whether it is new or existing.
	 */
	public MdaClass copyClass(MdaClass sourceClass, String toName, BitSet options)
	throws IOException 
	{
		MdaClass targetClass = findClass(toName, MdaOption.CREATE_IF_MISSING);
		targetClass.copy(sourceClass, options);
		return targetClass;
	}
	
	/**
	 * Creates without checking. findNestedPackage calls it only after its searches failed, which
	 * is what keeps sub-package names from being doubled.
	 */
	private MdaPackage createMdaPackage(String name)
	throws IOException
	{
		IRXEPackage p = createPackage(name);
		MdaPackage pkg = new MdaPackage(p);
		return pkg;
	}
	
	/**
	 * Looks for a sub-package by exact, case-sensitive name. Direct children are checked first.
	 * Only if none matches and RECURSE is set is the full nested set searched. Only if both fail
	 * and CREATE_IF_MISSING is set is a new package made, always as a direct child of this package
	 * even when RECURSE was given. Otherwise the result is null; if several packages share the
	 * name, the first in collection order wins.
	 */
	public MdaPackage findNestedPackage(String name, BitSet options)
    throws IOException 
    {
        MdaPackage pkg = null;

        IRXEPackages packages = getPackages();
        int count = packages.getCount();       

        // Collections from the model API are indexed from 1, hence the range 1..count here and in
        // the other loops over RXE and RMS collections.
        for (int i=1; i<=count; i++) {        	
            IRXEPackage p = packages.getPackageByPosition(i);
            String pname = p.getName();
            if (pname.equals(name)) {
                pkg = new MdaPackage(p);
                break;
            }
        }
        
        // A direct child that was already found is kept, so it takes precedence over a deeper
        // package of the same name.
        if ((pkg == null) && MdaOption.isOptionBitSet(options, MdaOption.RECURSE)) {
            packages = getAllNestedPackages();

            count = packages.getCount(); 
            for (int i=1; i<=count; i++) {        	
                IRXEPackage p = packages.getPackageByPosition(i);
                String pname = p.getName();
                if (pname.equals(name)) {
                    pkg = new MdaPackage(p);
                    break;
                }
            }
        }

        if ((pkg == null) && 
                MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) 
        {
            pkg = createMdaPackage(name);
        }

        return pkg;
    }
	
	/**
	 * Resolves a segmented package path starting at the model, not at this package, so the result
	 * does not depend on which package it is called on. An empty path returns the model itself.
	 * Example: segments [a, b] with CREATE_IF_MISSING find or create a under the model, then b
	 * under a. Without that bit, a missing a stops the walk and null is returned.
	 */
	public MdaPackage findNestedPackage(TypeExpression exp, BitSet options)
	throws IOException  
	{
		String[] packages = exp.getSegmentsAsArray();
		MdaModel model = getMdaModel();
		
		if (packages.length == 0)
			return model;
		
		MdaPackage pkg = model.findPackage(packages[0], options);
		int i = 1;
		// Each step searches only inside the previous result, with the same options. The loop ends
		// early once a step yields null.
		while ((i < packages.length) && (pkg != null)) {
			String packageName = packages[i];
			pkg = pkg.findNestedPackage(packageName, options);
			++i;
		}
		return pkg;
	}
	
    /**
     * Wraps every package from getAllNestedPackages in an MdaPackage, in that collection's order.
     * Position i of the 1-based collection goes to array index i-1, so a count of 3 fills indices
     * 0..2. An empty collection yields a zero-length array, never null.
     */
    public MdaPackage[] getAllNestedMdaPackages()
		throws IOException 
	{
		MdaPackage[] mdaPackages = new MdaPackage[0];
		IRXEPackages rxePackages = getAllNestedPackages();
		int nPackages = rxePackages.getCount();
		if (nPackages > 0) {
			mdaPackages = new MdaPackage[nPackages];
			for (int i = 1; i <= nPackages; ++i) {
				IRXEPackage rxePackage = rxePackages.getPackageByPosition(i);
				MdaPackage mdaPackage = new MdaPackage(rxePackage);
				mdaPackages[i - 1] = mdaPackage;
			}			
			return mdaPackages;
		}
		return mdaPackages;
	}
	
	/**
	 * With RECURSE, a query over the package's contents supplies the elements, and each hit is
	 * converted in place with no type filter. Without RECURSE, only the direct classifiers are
	 * scanned, and only those the resolver maps to MdaClassifier are kept.
	 */
	public MdaClassifier[] getMdaClassifiers(BitSet options)
	throws IOException 
	{
		List results = null;
		IUMLPackage umlPkg = getUMLImplementation();
		if (MdaOption.isOptionBitSet(options, MdaOption.RECURSE)) {
			results = QueryHelper.findAllMumble(umlPkg,
					new short[] { 30 });
			for (int i = 0; i < results.size(); ++i) {
				MdaNamedModelElement mda = MdaResolver
						.recognizeMdaType((IRMSElement) results.get(i));
				results.set(i, mda);
			}
		} else {
			results = new ArrayList();			
			IRMSElements rmsElements = umlPkg.GetClassifiers();
			int count = rmsElements.getCount();
			for( int i =1; i<=count; i++)
			{
				IRMSElement rmsElement = rmsElements.Item(i);
				MdaNamedModelElement mda = MdaResolver.recognizeMdaType(rmsElement);
				if( mda instanceof MdaClassifier)
					results.add(mda);
			}

		}

		// The empty check is needed because toArray into a length-1 array with an empty list would
		// return that array holding one null. With one result the seed array is filled; with more,
		// a new array of exactly results.size() is returned. Every getMda* method below uses the
		// same pattern.
		MdaClassifier[] mdaArray = new MdaClassifier[0];
        if (!results.isEmpty()) {
            mdaArray = (MdaClassifier[]) results.toArray(new MdaClassifier[1]);
        }
        return mdaArray;
	}
	
	/**
	 * Matches the exact name over getMdaClassifiers(options), and the first hit wins. Options only
	 * affect the listing, so CREATE_IF_MISSING has no effect here and a miss returns null.
	 */
	public MdaClassifier findClassifier(String name, BitSet options)
	throws IOException
	{
		MdaClassifier result = null;
		MdaClassifier[] mdaCls = getMdaClassifiers(options);
		
		for (int i = 0; i < mdaCls.length; ++i) {
			MdaClassifier cls = mdaCls[i];			
			String curName = cls.getName();
			if (curName.equals(name)) {
				result = mdaCls[i];
				break;
			}
		}
		return result;
	}

    /**
     * Gets the activity graphs of this package. 
     * 
     * @param	options		RECURSE
     * @return  an array of activity graphs owned by this package
     * @see com.ibm.xde.mda.util.MdaOption
     */
    public MdaActivityGraph[] getMdaActivityGraphs(BitSet options) throws IOException {

        List result = new ArrayList();
        getUMLImplementation();
        
        //find contained elements using ocl expression
        String oclExpression = "self.containedElements(ActivityGraph)->asSet()";
        
        if (MdaOption.isOptionBitSet(options, MdaOption.RECURSE)){
            //include nested elements as well
            oclExpression = "self.allContainedElements(ActivityGraph)->asSet()";
        }
        
        // asSet removes repeated hits from the query. The instanceof check then drops any result
        // that is not an activity graph, so the array holds only MdaActivityGraph wrappers.
        MdaOclUtil util = new MdaOclUtil();
        MdaNamedModelElement mdaElements[] = util.navigateExpression(this,oclExpression);
        
        for (int i = 0; i < mdaElements.length; ++i) {
            MdaNamedModelElement mdaElement = mdaElements[i];
            if (mdaElement instanceof MdaActivityGraph){
                MdaActivityGraph mdaActivity = (MdaActivityGraph) mdaElement;
                result.add(mdaActivity);
            }
        }
        		
        MdaActivityGraph [] mdaArray = new MdaActivityGraph[0];
        
        if (!result.isEmpty()) {
            mdaArray = (MdaActivityGraph[]) result.toArray(new MdaActivityGraph[1]);
        }
        return mdaArray;
    }
    
	/**
	 * Finds the ActivityGraph with the given name. With RECURSE the search also 
	 * checks the nested packages for the ActivityGraph.
	 * 
	 * @param		name		The name of the ActivityGraph.
	 * @param		options     NONE, CREATE_IF_MISSING, RECURSE
	 * @return		The ActivityGraph with the given name.
	 * @see 		com.ibm.xde.mda.util.MdaOption
	 */
	public MdaActivityGraph findMdaActivityGraph(String name, BitSet options) throws IOException {
		MdaActivityGraph theActivityGraph = null;
        // The first search is always limited to this package's own graphs, whatever bits options
        // holds. RECURSE is honoured only by the nested-package loop below.
        MdaActivityGraph[] activityGraphs = getMdaActivityGraphs(MdaOption.NONE);
        
        for (int i=0; i<activityGraphs.length; i++) {        	
            MdaActivityGraph mdaActivityGraph = activityGraphs[i];
            String activityGraphName = mdaActivityGraph.getName();
            if (activityGraphName.equals(name)) {
				theActivityGraph = mdaActivityGraph;
				break;
            }
        }
        
        if( theActivityGraph == null && MdaOption.isOptionBitSet(options, MdaOption.RECURSE)){
            //find in all the nested packages of the current package
            IRXEPackages packages = getAllNestedPackages();
           
            int i=1;
			// The loop stops at the first nested package that yields a graph, in
			// getAllNestedPackages order. Each nested call receives the same options without
			// CREATE_IF_MISSING, RECURSE included.
			BitSet nestedOptions = (BitSet) options.clone();
			nestedOptions.andNot(MdaOption.CREATE_IF_MISSING);
			while ( (theActivityGraph == null) && (i <= packages.getCount())) {                                 
				IRXEPackage rxePackage = packages.getPackageByPosition(i);
				MdaPackage nestedPackage = new MdaPackage(rxePackage);
				
				//find recursively in the nested package
				theActivityGraph = nestedPackage.findMdaActivityGraph(name,nestedOptions);
				++i;
            }    
        }

		// Creation happens in this package even when RECURSE was set. options is passed on so that
		// DUPLICATE still reaches createMdaActivityGraph.
		if( (theActivityGraph == null) && 
			MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) 
		{
			theActivityGraph = createMdaActivityGraph(name, options);
		}
		
		return theActivityGraph;
	}
	
	public MdaActivityGraph createMdaActivityGraph(String name, BitSet options)
	throws IOException
	{
		// Reuses an existing graph unless DUPLICATE is set, checking two sources. First the graph
		// list from findMdaActivityGraph, then a unique-name lookup in the package's state-machine
		// collection. A new element is made only when the second lookup also misses or DUPLICATE
		// is set.
		MdaActivityGraph mdaActivityGraph = findMdaActivityGraph(name, MdaOption.NONE);
		if( (mdaActivityGraph == null) || 
			MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
		{
			IUMLPackage umlPkg = getUMLImplementation();
			IRMSElementCollection rmsElementCollection = umlPkg.GetStateMachineCollection();
			IRMSElement elm = rmsElementCollection.GetElementByUniqueName(name);
			if( (elm == null) || 
				MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
			{				
				// New elements are appended, so with 3 existing members pos is 4. The short cast
				// keeps positions within the short range, so this holds up to 32766 existing
				// members. The kind code 6 is passed through unchanged.
				int pos = rmsElementCollection.getCount()+1;
				elm = rmsElementCollection.CreateElementWithNameByKindAt(name, (short) 6, (short)pos);
			}

            IUMLActivityGraph uml = null;
			Class implClass = umlActivityGraphClass;
			if (implClass == null) {
				try {
					implClass = Class
							.forName("com.rational.uml70.IUMLActivityGraph");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				umlActivityGraphClass = implClass;
			}
			uml = (IUMLActivityGraph) Convert.to(implClass, elm);

			// When the collection lookup finds an element that findMdaActivityGraph did not list,
			// that element is wrapped and returned instead of a new one.
			mdaActivityGraph = new MdaActivityGraph(uml);
		}
		return mdaActivityGraph;
	}
		
	public void copyMdaActivityGraphsFrom(MdaPackage other, BitSet options) 
	throws IOException
	{
		// Copies each direct activity graph of other into this package. The target lookup uses the
		// caller's options plus CREATE_IF_MISSING, so a RECURSE bit coming from copy lets an
		// existing graph in a nested package serve as the target. Example: with options {RECURSE},
		// a graph named G absent here but present in a nested package is found there and copied
		// into, not created here.
		MdaActivityGraph[] srcMdas = other.getMdaActivityGraphs(MdaOption.NONE);
		for( int i=0; i<srcMdas.length; i++)
		{
			MdaActivityGraph srcMda = srcMdas[i];
			String name = srcMda.getName();
			name = resolveName(name, "activitygraph");
			BitSet optionsCreateIfMissing = (BitSet)options.clone();
			optionsCreateIfMissing.or(MdaOption.CREATE_IF_MISSING);
			MdaActivityGraph targetMda = findMdaActivityGraph(name, optionsCreateIfMissing);
			targetMda.copy(srcMda, options);
		}
	}
	
	/**
	 * Creates an actor in the current package.
	 * 
	 * @param		name		The name of the actor to create.
	 * @param		options		NONE or DUPLICATE
	 * @return		An MdaActor representing the actor.
	 * @see 		com.ibm.xde.mda.util.MdaOption
	 */
	public MdaActor createActor(String name, BitSet options)
	throws IOException
	{
		// With DUPLICATE, a new actor is made without looking for an existing one. Otherwise a
		// direct actor of this name is reused, and only a miss creates one. The lookup uses NONE,
		// so an actor of the same name in a nested package does not prevent creation here.
		MdaActor actor = null;
		if( MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE) )
		{
			actor = new MdaActor(createActor(name));
		}
		else
		{
			actor = findActor(name, MdaOption.NONE);
			if( actor == null )
			{
				IRXEActor rxeActor = createActor(name);
				actor = new MdaActor(rxeActor);
			}
		}			
		return actor;
	}
	
	public MdaActor createActor(TypeExpression exp, BitSet options)
	throws IOException
	{
		// Resolves the owning package from the model root, creating missing packages on the way,
		// then creates the actor there with the given options. Example: a path with package
		// segments a, b and name Actor1 ends in package b, where createActor("Actor1", options)
		// runs.
		MdaActor actor = null;
		TypeExpression expPkg = exp.owningPackage();
		String name = exp.getName();
		MdaPackage pkg = findNestedPackage(expPkg, MdaOption.CREATE_IF_MISSING);
		actor = pkg.createActor(name, options);
		return actor;
	}

	/**
	 * Finds the actor with the specified name in the current package.
	 * 
	 * @param		name		The name of the actor.
	 * @param		options     NONE, CREATE_IF_MISSING, RECURSE
	 * @return		An MdaActor object representing the actor.
	 * @see 		com.ibm.xde.mda.util.MdaOption
	 */ 
	public MdaActor findActor(String name, BitSet options)
    throws IOException 
	{
		// options reach getMdaActors, so RECURSE widens the search. When nothing matches and
		// CREATE_IF_MISSING is set, createActor receives the same options. It searches again with
		// NONE and creates locally, which ends the mutual recursion.
		MdaActor result = null;
		MdaActor[] artifacts = getMdaActors(options);
		
		for (int i = 0; i < artifacts.length; ++i) {
			MdaActor mda = artifacts[i];			
			String curName = mda.getName();
			if (curName.equals(name)) {
				result = mda;
				break;
			}
		}
		
		if( result == null && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) {
			result = createActor(name, options);
		}
		
		return result;
	}
	
	public MdaActor findActor(TypeExpression exp, BitSet options)
    throws IOException 
	{
		// Works only for paths with at least one segment; an empty path returns null without
		// searching or creating. If the element is found, it is wrapped only when its object kind
		// is the string actor, so an element of another kind yields null and nothing is created. A
		// miss with CREATE_IF_MISSING creates through the path overload with NONE, so DUPLICATE
		// never applies on this route.
		MdaActor actor = null;
		String[] packages = exp.getSegmentsAsArray();
		if( packages.length > 0) {
			String fqn = exp.asFullyQualifiedName(packages);
			IRXEModel rxeModel = getModel();
			IRXEElement rxeElement = rxeModel.findElementByFullyQualifiedName(fqn, false);
			if( rxeElement != null ) {
				String elementKind = rxeElement.getObjectKind();
				if( "actor".equals(elementKind)) {
					IRXEActor rxeActor = new IRXEActorProxy(rxeElement);
					actor = new MdaActor(rxeActor);
				}
			}
			else if( MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) {
				actor = createActor(exp, MdaOption.NONE);
			}			
		}		
		return actor;
	}
		
	/**
	 * Gets an array of all nested actors in the current package.
	 * 
	 * @param		options		NONE, RECURSE
	 * @return		An array of MdaActor objects, representing the 
	 * 				actors. If no actors are found, the array will have a
	 * 				length of zero.
	 * @see			com.ibm.xde.mda.util.MdaOption
	 */
	public MdaActor[] getMdaActors(BitSet options)
    throws IOException 
	{
		// With RECURSE, the facade search returns raw elements, and each is replaced in place by
		// its wrapper without a type filter. Without RECURSE, the direct classifiers are scanned
		// and only MdaActor wrappers are kept. Result order is whatever order the underlying
		// search or collection returns.
		List result = null;
		IUMLPackage umlPkg = getUMLImplementation();
		if (MdaOption.isOptionBitSet(options, MdaOption.RECURSE)) {
			result = XDEJavaFacade.findAllMumble(umlPkg, (short) 7, true, true);
			for (int i = 0; i < result.size(); ++i) {
				MdaNamedModelElement mda = MdaResolver.recognizeMdaType((IRMSElement) result.get(i));
				result.set(i, mda);
			}
		} else {
			result = new ArrayList();
			IRMSElements rmsElements = umlPkg.GetClassifiers();
			int count = rmsElements.getCount();
			for( int i =1; i<=count; i++)
			{
				IRMSElement rmsElement = rmsElements.Item(i);
				MdaNamedModelElement mda = MdaResolver.recognizeMdaType(rmsElement);
				if( mda instanceof MdaActor)
					result.add(mda);
			}

		}		

		MdaActor [] mdaArray = new MdaActor[0];
		if (!result.isEmpty()) {
			mdaArray = (MdaActor[]) result.toArray(new MdaActor[1]);
		}
		return mdaArray;
	}
	
	public void copyActorsFrom(MdaPackage other, BitSet options) 
	throws IOException
	{
		// Only direct actors of other are copied, whatever options holds. The target lookup uses
		// CREATE_IF_MISSING alone, so it stays within this package's direct actors. The cast to
		// MdaClassifier makes the compiler choose among the copy overloads declared for
		// classifiers.
		MdaActor [] actors = other.getMdaActors(MdaOption.NONE);
		for( int i=0; i<actors.length; i++)
		{
			MdaActor sourceActor = actors[i];
			String actorName = sourceActor.getName();

			actorName = resolveName(actorName, "actor");
			
			MdaActor targetActor = findActor(actorName, MdaOption.CREATE_IF_MISSING);
			((MdaClassifier) targetActor).copy(sourceActor, options);
		}
	}
	
	/**
	 * Get all the artifacts in the current package
	 * 
	 * @param		options		NONE, RECURSE
	 * @return		An array of MdaArtifact objects, representing the 
	 * 				artifacts. If no artifacts are found, the array will have a
	 * 				length of zero.
	 * @see			com.ibm.xde.mda.util.MdaOption
	 */
	public MdaArtifact[] getMdaArtifacts(BitSet options)
	throws IOException 
	{
		// Same listing scheme as getMdaActors: a facade search with the artifact kind code under
		// RECURSE, or an MdaArtifact filter over the direct classifiers otherwise.
		List result = null;
		IUMLPackage umlPkg = getUMLImplementation();
		if (MdaOption.isOptionBitSet(options, MdaOption.RECURSE)) {
			result = XDEJavaFacade.findAllMumble(umlPkg, (short) 9, true, true);
			for (int i = 0; i < result.size(); ++i) {
				MdaNamedModelElement mda = MdaResolver.recognizeMdaType((IRMSElement) result.get(i));
				result.set(i, mda);
			}
		} else {
			result = new ArrayList();
			IRMSElements rmsElements = umlPkg.GetClassifiers();
			int count = rmsElements.getCount();
			for( int i =1; i<=count; i++)
			{
				IRMSElement rmsElement = rmsElements.Item(i);
				MdaNamedModelElement mda = MdaResolver.recognizeMdaType(rmsElement);
				if( mda instanceof MdaArtifact)
					result.add(mda);
			}

		}		

		MdaArtifact [] mdaArray = new MdaArtifact[0];
		if (!result.isEmpty()) {
			mdaArray = (MdaArtifact[]) result.toArray(new MdaArtifact[1]);
		}
		return mdaArray;
	}

	/**
	 * Finds an Artifact with the given name and options
	 * 
	 * @param		name		Finds an artifact based on it's name.
	 * @param		options		NONE, CREATE_IF_MISSING, RECURSE
	 * @return		An MdaArtifact with the specified name or null if not found
	 * @see 		com.ibm.xde.mda.util.MdaOption
	 */
	public MdaArtifact findArtifact(String name, BitSet options)
    throws IOException 
	{
		// Exact-name scan over getMdaArtifacts(options), where the first match wins. A miss with
		// CREATE_IF_MISSING hands the same options to createArtifact, which creates in this
		// package.
		MdaArtifact result = null;
		MdaArtifact[] artifacts = getMdaArtifacts(options);

		for (int i = 0; i < artifacts.length; ++i) {
			MdaArtifact mda = artifacts[i];
			String curName = mda.getName();
			if (curName.equals(name)) {
				result = mda;
				break;
			}
		}
		
		if (result == null && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) {
			result = createArtifact(name, options);
		}

		return result;
	}
	
	public MdaArtifact createArtifact(TypeExpression exp, BitSet options)
	throws IOException
	{
		// Path overload: the owning package is found or created from the model root, and the
		// artifact is then created there with the caller's options.
		MdaArtifact result = null;
		TypeExpression expPkg = exp.owningPackage();
		String name = exp.getName();
		MdaPackage pkg = findNestedPackage(expPkg, MdaOption.CREATE_IF_MISSING);
		result = pkg.createArtifact(name, options);
		return result;
	}
	
	public MdaArtifact findArtifact(TypeExpression exp, BitSet options)
    throws IOException 
	{
		// Same flow as findActor with a path, accepting only elements whose object kind is the
		// string artifact. An empty path or a found element of another kind gives null.
		MdaArtifact artifact = null;
		String[] packages = exp.getSegmentsAsArray();
		if( packages.length > 0) {
			String fqn = exp.asFullyQualifiedName(packages);
			IRXEModel rxeModel = getModel();
			IRXEElement rxeElement = rxeModel.findElementByFullyQualifiedName(fqn, false);
			if( rxeElement != null ) {
				String elementKind = rxeElement.getObjectKind();
				if( "artifact".equals(elementKind)) {
					IRXEArtifact rxeArtifact = new IRXEArtifactProxy(rxeElement);
					artifact = new MdaArtifact(rxeArtifact);
				}
			}
			else if( MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) {
				artifact = createArtifact(exp, MdaOption.NONE);
			}			
		}		
		return artifact;
	}
	
   /**
     * Creates an Artifact with the given name,
     * then returns an instance of the MdaArtifact class representing that Artifact.
     * 
     * @param		name		The name of the artifact.
     * @param		options		NONE, DUPLICATE
     * @return		The MdaArtifact object representing the created artifact.
     * @see 		com.ibm.xde.mda.util.MdaOption
     */
    public MdaArtifact createArtifact(String name, BitSet options)
    throws IOException 
    {
		// Same reuse rule as createActor: DUPLICATE always adds an artifact, and otherwise a
		// direct artifact of that name is returned if one exists.
		MdaArtifact theArtifact = null;
		if( MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE) ) {
			theArtifact = new MdaArtifact(createArtifact(name));
		}
		else {
			theArtifact = findArtifact(name, MdaOption.NONE);
			if( theArtifact == null ) {
				IRXEArtifact rxeArtifact = createArtifact(name);
				theArtifact = new MdaArtifact(rxeArtifact);
			}
		}
        return theArtifact;
    }

	public void copyArtifactsFrom(MdaPackage other, BitSet options) 
	throws IOException
	{
		// Copies direct source artifacts into direct targets found or created under their resolved
		// names. The cast selects the classifier copy overloads, as in copyActorsFrom.
		MdaArtifact [] artifacts = other.getMdaArtifacts(MdaOption.NONE);
		for( int i=0; i<artifacts.length; i++)
		{
			MdaArtifact sourceArtifact = artifacts[i];
			String name = sourceArtifact.getName();			
			name = resolveName(name, "artifact");
			MdaArtifact targetArtifact = findArtifact(name, MdaOption.CREATE_IF_MISSING);
			((MdaClassifier) targetArtifact).copy(sourceArtifact, options);
		}
	}
	
	/**
	 * Creates a class with the given name.
	 * 
	 * @param		name		The name of a class.
	 * @param		options		NONE or DUPLICATE
	 * @return		An MdaClass object representing the class.
	 * @see 		com.ibm.xde.mda.util.MdaOption
	 * @see			com.ibm.xde.mda.delegates.MdaClass
	 */
	public MdaClass createClass(String name, BitSet options)
	throws IOException 
	{
		// The lookup runs even with DUPLICATE, but its result is then ignored and a new class is
		// created. Without DUPLICATE, a direct class of that name is reused.
		MdaClass cls = findClass(name, MdaOption.NONE);
		if( cls == null || MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE)) {
			IRXEClass rxeCls = createClass(name);
			cls = new MdaClass(rxeCls);
		}
		return cls;
	}
	
	public MdaClass createClass(TypeExpression exp, BitSet options)
	throws IOException
	{
		// Path overload: the owning package is resolved from the model root with
		// CREATE_IF_MISSING, and creation is delegated to that package with the caller's options.
		MdaClass result = null;
		TypeExpression expPkg = exp.owningPackage();
		String name = exp.getName();
		MdaPackage pkg = findNestedPackage(expPkg, MdaOption.CREATE_IF_MISSING);
		result = pkg.createClass(name, options);
		return result;
	}

	/**
	 * Finds a class with the given name.
	 * 
	 * @param		name		The name of the class.
	 * @param 		options 	NONE, CREATE_IF_MISSING, RECURSE
	 * @return		An MdaClass object representing the class.
	 * @see 		com.ibm.xde.mda.util.MdaOption
	 */
	public MdaClass findClass(String name, BitSet options)
    throws IOException 
	{
		// Searches getMdaClasses(options), so RECURSE also covers nested packages, while a miss
		// with CREATE_IF_MISSING creates in this package. copyClass and copyClassesFrom rely on
		// this find-or-create called with CREATE_IF_MISSING alone.
		MdaClass result = null;
		MdaClass[] classes = getMdaClasses(options);
		
		for (int i = 0; i < classes.length; ++i) {
			MdaClass mda = classes[i];			
			String curName = mda.getName();
			if (curName.equals(name)) {
				result = mda;
				break;
			}
		}
		
		if( result == null && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) {
			result = createClass(name, options);
		}
		
		return result;
	}
	
	public MdaClass findClass(TypeExpression exp, BitSet options)
    throws IOException 
	{
		// Resolves through findMdaElementByFullyQualifiedName and keeps the result only if it is
		// an MdaClass. An element of another kind at that name gives null and blocks creation, and
		// an empty path returns null.
		MdaClass result = null;
		String[] packages = exp.getSegmentsAsArray();
		if( packages.length > 0) {
			String fqn = exp.asFullyQualifiedName(packages);
			MdaNamedModelElement nma = findMdaElementByFullyQualifiedName(fqn, false);
			if( nma != null ) {
				if( nma instanceof MdaClass ) 
					result = (MdaClass) nma;				
			}
			else if( MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) {
				result = createClass(exp, MdaOption.NONE);
			}			
		}		
		return result;
	}
	
	/**
	 * Gets an array of all the MdaClass objects in the current package.
	 * 
	 * @param		options		NONE, RECURSE
	 * @return		An array of MdaClass objects, representing the 
	 * 				classes. If no classes are found, the array will have a
	 * 				length of zero.
	 * @see			com.ibm.xde.mda.util.MdaOption
	 */
	public MdaClass[] getMdaClasses(BitSet options)
    throws IOException 
	{
		// Same two-branch listing as the other kinds: a facade search with the class kind code
		// under RECURSE, or an MdaClass filter over the direct classifiers.
		List result = null;
		IUMLPackage umlPkg = getUMLImplementation();
		if (MdaOption.isOptionBitSet(options, MdaOption.RECURSE)) {
			result = XDEJavaFacade.findAllMumble(umlPkg, (short) 29, true, true);
			for (int i = 0; i < result.size(); ++i) {
				MdaNamedModelElement mda = MdaResolver.recognizeMdaType((IRMSElement) result.get(i));
				result.set(i, mda);
			}
		} else {
			result = new ArrayList();
			IRMSElements rmsElements = umlPkg.GetClassifiers();
			int count = rmsElements.getCount();
			for( int i =1; i<=count; i++)
			{
				IRMSElement rmsElement = rmsElements.Item(i);
				MdaNamedModelElement mda = MdaResolver.recognizeMdaType(rmsElement);
				if( mda instanceof MdaClass)
					result.add(mda);
			}

		}		

		MdaClass [] mdaArray = new MdaClass[0];
		if (!result.isEmpty()) {
			mdaArray = (MdaClass[]) result.toArray(new MdaClass[1]);
		}
		return mdaArray;
	}

	public void copyClassesFrom(MdaPackage other, BitSet options) 
	throws IOException
	{
		// Unlike most copy helpers, each target class gets this package's name resolver before
		// copying. This keeps names inside the class mapped the same way as the package's own.
		MdaClass [] classes = other.getMdaClasses(MdaOption.NONE);
		for( int i=0; i<classes.length; i++)
		{
			MdaClass sourceClass = classes[i];
			String name = sourceClass.getName();		
			name = resolveName(name, "class");
			MdaClass targetClass = findClass(name, MdaOption.CREATE_IF_MISSING);
			
			targetClass.setNameResolver(super.nameResolver);
			
			targetClass.copy(sourceClass, options);
		}
	}
	
	/**
	 * Finds a collaboration with the given name.
	 * 
	 * @param		name		The name of the collaboration.
	 * @param		options		NONE, CREATE_IF_MISSING, RECURSE
	 * @return		The MdaCollaboration object representing the collaboration, or null if the 
	 * 				collaboration was not found.
	 * @see 		com.ibm.xde.mda.util.MdaOption
	 * @see 		com.ibm.xde.mda.delegates.MdaCollaboration
	 */
	public MdaCollaboration findCollaboration(String name, BitSet options)
    throws IOException 
	{
		MdaCollaboration result = null;
		// options go straight to getMdaCollaborations, so RECURSE widens the search.
		// CREATE_IF_MISSING creates in this package with the same options.
		MdaCollaboration[] collection = getMdaCollaborations(options);
		
		for (int i = 0; i < collection.length; ++i) {
			MdaCollaboration mdaCollaboration = collection[i];			
			String curName = mdaCollaboration.getName();
			if (curName.equals(name)) {
				result = mdaCollaboration;
				break;
			}
		}
		
		if (result == null && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) {
			result = createCollaboration(name, options);
		}
		
		return result;
	}
	
	public MdaCollaboration findCollaboration(TypeExpression exp, BitSet options)
    throws IOException 
	{
		// Path lookup keeps only MdaCollaboration results. A miss with CREATE_IF_MISSING creates
		// through the path overload with NONE.
		MdaCollaboration result = null;
		String[] packages = exp.getSegmentsAsArray();
		if( packages.length > 0) {
			String fqn = exp.asFullyQualifiedName(packages);
			MdaNamedModelElement nma = findMdaElementByFullyQualifiedName(fqn, false);
			if( nma != null ) {
				if( nma instanceof MdaCollaboration ) 
					result = (MdaCollaboration) nma;				
			}
			else if( MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) {
				result = createCollaboration(exp, MdaOption.NONE);
			}			
		}		
		return result;
	}

	/**
	 * Gets an array of all the collaborations in the current package.
	 * 
	 * @param		options		NONE, RECURSE
	 * @return		An array of MdaCollaboration objects, representing the 
	 * 				collaborations. If no collaborations are found, the array will have a
	 * 				length of zero.
	 * @see			com.ibm.xde.mda.util.MdaOption
	 */
	public MdaCollaboration[] getMdaCollaborations(BitSet options)
    throws IOException 
	{
		// The direct listing reads GetCollaborations rather than GetClassifiers, still filtering
		// to MdaCollaboration wrappers. The recursive search uses its own kind code.
		List collaborations = null;
		IUMLPackage umlPkg = getUMLImplementation();
		if (MdaOption.isOptionBitSet(options, MdaOption.RECURSE)) {
			collaborations = XDEJavaFacade.findAllMumble(umlPkg, (short) 32, true, true);
			for (int i = 0; i < collaborations.size(); ++i) {
				MdaNamedModelElement mda = MdaResolver.recognizeMdaType((IRMSElement) collaborations.get(i));
				collaborations.set(i, mda);
			}
		} else {
			collaborations = new ArrayList();
			IRMSElements rmsElements = umlPkg.GetCollaborations();
			int count = rmsElements.getCount();
			for( int i =1; i<=count; i++)
			{
				IRMSElement rmsElement = rmsElements.Item(i);
				MdaNamedModelElement mda = MdaResolver.recognizeMdaType(rmsElement);
				if( mda instanceof MdaCollaboration)
					collaborations.add(mda);
			}			
		}		

		MdaCollaboration [] mdaArray = new MdaCollaboration[0];
		if (!collaborations.isEmpty()) {
			mdaArray = (MdaCollaboration[]) collaborations.toArray(new MdaCollaboration[1]);
		}
		return mdaArray;
	}

    public void copyCollaborationsFrom(MdaPackage sourceCls, BitSet options)
    throws IOException 
    {
        // Copies each direct collaboration of sourceCls into a direct target of the resolved name,
        // created when missing, forwarding the caller's options to the element copy.
        MdaCollaboration[] sourceCollaborations = sourceCls.getMdaCollaborations(MdaOption.NONE);
        
        for (int i = 0; i < sourceCollaborations.length; ++i) {
            MdaCollaboration sourceCollaboration = sourceCollaborations[i];
            String name = sourceCollaboration.getName();
            name = resolveName(name, "collaboration");
            MdaCollaboration targetCollaboration = 
                findCollaboration(name, MdaOption.CREATE_IF_MISSING);            
            targetCollaboration.copy(sourceCollaboration, options);
        }        
    }

	/**
	 * Creates a collaboration with the given name.
	 * 
	 * @param		name		The name of the collaboration.
	 * @param		options		NONE, DUPLICATE
	 * @return		The collaboration.
	 * @see 		com.ibm.xde.mda.delegates.MdaCollaboration
	 * @see 		com.ibm.xde.mda.util.MdaOption
	 */
	public MdaCollaboration createCollaboration(String name, BitSet options)
	throws IOException 
	{
		// Like createClass, the lookup result is ignored when DUPLICATE is set. Otherwise an
		// existing direct collaboration is returned rather than creating a second one.
		MdaCollaboration collab = findCollaboration(name, MdaOption.NONE);

		if( collab == null || 
			MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE) ) 
		{	
			IRXECollaboration rxeCollab = createCollaboration(name);
			collab = new MdaCollaboration(rxeCollab);
		}
	
		return collab;
	}
	
	public MdaCollaboration createCollaboration(TypeExpression exp, BitSet options)
	throws IOException
	{
		// Resolves the owning package path from the model root, creating missing packages, then
		// creates there with the caller's options.
		MdaCollaboration collab = null;
		TypeExpression expPkg = exp.owningPackage();
		String name = exp.getName();
		MdaPackage pkg = findNestedPackage(expPkg, MdaOption.CREATE_IF_MISSING);
		collab = pkg.createCollaboration(name, options);
		return collab;
	}
	
	/**
	 * Gets an array of all the components in the current package.
	 * 
	 * @param		options		NONE, RECURSE
	 * @return		An array of MdaComponent objects, representing the 
	 * 				components. If no components are found, the array will have a
	 * 				length of zero.
	 * @see			com.ibm.xde.mda.util.MdaOption
	 */
	public MdaComponent[] getMdaComponents(BitSet options)
	throws IOException 
	{
		// Listing follows the usual scheme, with an MdaComponent filter over the direct
		// classifiers when RECURSE is not set.
		List result = null;
		IUMLPackage umlPkg = getUMLImplementation();
		if (MdaOption.isOptionBitSet(options, MdaOption.RECURSE)) {
			result = XDEJavaFacade.findAllMumble(umlPkg, (short) 35, true, true);
			for (int i = 0; i < result.size(); ++i) {
				MdaNamedModelElement mda = MdaResolver.recognizeMdaType((IRMSElement) result.get(i));
				result.set(i, mda);
			}
		} else {
			result = new ArrayList();
			IRMSElements rmsElements = umlPkg.GetClassifiers();
			int count = rmsElements.getCount();
			for( int i =1; i<=count; i++)
			{
				IRMSElement rmsElement = rmsElements.Item(i);
				MdaNamedModelElement mda = MdaResolver.recognizeMdaType(rmsElement);
				if( mda instanceof MdaComponent)
					result.add(mda);
			}

		}		
		MdaComponent [] mdaArray = new MdaComponent[0];
		if (!result.isEmpty()) {
			mdaArray = (MdaComponent[]) result.toArray(new MdaComponent[1]);
		}
		return mdaArray;
	}
	
	
	/**
	 * Finds the component with the given name.
	 * 
	 * @param		name		The name of the component.
	 * @param		options		NONE, CREATE_IF_MISSING, RECURSE
	 * @return		The MdaComponent object that was found matching the given name. If no 
	 * 				component was found, this will be null.
	 * @see 		com.ibm.xde.mda.util.MdaOption
	 * @see 		com.ibm.xde.mda.delegates.MdaComponent
	 */
	public MdaComponent findComponent(String name, BitSet options)
    throws IOException 
	{
		MdaComponent theComponent = null;
		// First exact-name match wins. A miss with CREATE_IF_MISSING calls createComponent with
		// the same options, which searches again with NONE before creating.
		MdaComponent[] components = getMdaComponents(options);
		for (int i = 0; i < components.length; ++i) {
			MdaComponent mdaComponent = components[i];			
			String componentName = mdaComponent.getName();
			if (componentName.equals(name)) {
				theComponent = mdaComponent;
				break;
			}
		}
		
		if (theComponent == null && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) {
			theComponent = createComponent(name, options);
		}
		
		return theComponent;
	}

	public MdaComponent findComponent(TypeExpression exp, BitSet options)
	throws IOException 
	{
		// Path lookup accepts only MdaComponent results. An empty path or a found element of
		// another kind gives null.
		MdaComponent result = null;
		String[] packages = exp.getSegmentsAsArray();
		if( packages.length > 0) {
			String fqn = exp.asFullyQualifiedName(packages);
			MdaNamedModelElement nma = findMdaElementByFullyQualifiedName(fqn, false);
			if( nma != null ) {
				if( nma instanceof MdaComponent) 
					result = (MdaComponent) nma;				
			}
			else if( MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) {
				result = createComponent(exp, MdaOption.NONE);
			}			
		}		
		return result;
	}

	/**
	 * Creates a component in the current package.
	 *	
	 * @param		name		The name of the component to create.
	 * @param		options		NONE, DUPLICATE
	 * @return		The created or already existing component.
	 * @see 		com.ibm.xde.mda.util.MdaOption
	 * @see 		com.ibm.xde.mda.delegates.MdaComponent
	 */
	public MdaComponent createComponent(String name, BitSet options)
	throws IOException 
	{
		MdaComponent theComponent = null;
		// Both branches use the private createComponent, which works on the UML classifier
		// collection. Without DUPLICATE, a direct component of that name is reused.
		if( MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE) ) {
			theComponent = createComponent(name);
		}
		else {
			theComponent = findComponent(name, MdaOption.NONE);
			if( theComponent == null ) {
				theComponent = createComponent(name);
			}
		}
		return theComponent;
	}

	/**
	 * Creates a component with the given name.
	 * @param name Component name
	 * @return MdaComponent representing the created component
	 * @throws IOException
	 */
	private MdaComponent createComponent(String name) throws IOException {
		// Appends a component to the UML classifier collection at position count+1 with kind code
		// 35, then converts the new element to IUMLComponent and wraps it. Example: 5 existing
		// classifiers give pos 6. The short cast keeps positions within the short range.
		IUMLPackage umlPackage = getUMLImplementation();
		IRMSElementCollection classifierCollection = umlPackage
				.GetClassifierCollection();
		short pos = (short) (classifierCollection.getCount() + 1);
		IRMSElement rmsElm = classifierCollection.CreateElementWithNameByKindAt(
				name, (short) 35,
				pos);
		IUMLComponent umlComponent = null;
		Class implClass = umlComponentClass;
		if (implClass == null) {
			try {
				implClass = Class.forName("com.rational.uml70.IUMLComponent");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			umlComponentClass = implClass;
		}
		umlComponent = (IUMLComponent) Convert.to(implClass, rmsElm);
		MdaComponent theComponent = new MdaComponent(umlComponent);
		return theComponent;
	}

	public MdaComponent createComponent(TypeExpression exp, BitSet options)
	throws IOException
	{
		// Path overload: the owning package is found or created from the model root, and creation
		// then uses the caller's options.
		MdaComponent result = null;
		TypeExpression expPkg = exp.owningPackage();
		String name = exp.getName();
		MdaPackage pkg = findNestedPackage(expPkg, MdaOption.CREATE_IF_MISSING);
		result = pkg.createComponent(name, options);
		return result;
	}

	public void copyComponentsFrom(MdaPackage other, BitSet options) 
	throws IOException
	{
		// Copies each direct source component into a direct target of the resolved name, created
		// when missing.
		MdaComponent[] components = other.getMdaComponents(MdaOption.NONE);
		for( int i=0; i<components.length; i++)
		{
			MdaComponent sourceComponent = components[i];
			String name = sourceComponent.getName();			
			name = resolveName(name, "component");
			MdaComponent targetComponent = findComponent(name, MdaOption.CREATE_IF_MISSING);
			targetComponent.copy(sourceComponent, options);
		}
	}
	
	/**
	 * Returns all enumerations of this package as an array of MdaEnumeration objects.
	 * If there are no enumerations in this package, this will return an empty array.
	 * 
	 * @param		options		NONE, RECURSE
	 * @return		MdaEnumerations the result
	 * @see 		com.ibm.xde.mda.delegates.MdaEnumeration
	 * @see 		com.ibm.xde.mda.util.MdaOption
	 */
	public MdaEnumeration[] getMdaEnumerations(BitSet options)
	throws IOException 
	{
		// Usual listing scheme, with an MdaEnumeration filter over the direct classifiers when
		// RECURSE is not set.
		List results = null;
		IUMLPackage umlPkg = getUMLImplementation();
		if (MdaOption.isOptionBitSet(options, MdaOption.RECURSE)) {
			results = XDEJavaFacade.findAllMumble(umlPkg, (short) 60, true, true);
			for (int i = 0; i < results.size(); ++i) {
				MdaNamedModelElement mda = MdaResolver.recognizeMdaType((IRMSElement) results.get(i));
				results.set(i, mda);
			}
		} else {
			results = new ArrayList();
			IRMSElements rmsElements = umlPkg.GetClassifiers();
			int count = rmsElements.getCount();
			for( int i =1; i<=count; i++)
			{
				IRMSElement rmsElement = rmsElements.Item(i);
				MdaNamedModelElement mda = MdaResolver.recognizeMdaType(rmsElement);
				if( mda instanceof MdaEnumeration)
					results.add(mda);
			}
		}		
		MdaEnumeration [] mdaArray = new MdaEnumeration[0];
		if (!results.isEmpty()) {
			mdaArray = (MdaEnumeration[]) results.toArray(new MdaEnumeration[1]);
		}
		return mdaArray;
	}
	
   /**
     * Finds the MdaEnumeration with the given name. If the MdaEnumeration is not found
     * and CREATE_IF_MISSING is not set, then null is returned. Nested packages are only
     * searched with RECURSE.
     * 
     * @param 		name		The name of the MdaEnumeration to find.
     * @param		options		NONE, CREATE_IF_MISSING, RECURSE
     * @return		The MdaEnumeration with the given name.
     * @see 		com.ibm.xde.mda.util.MdaOption
     * @see 		com.ibm.xde.mda.delegates.MdaEnumeration
     */
    public MdaEnumeration findEnumeration(String name, BitSet options)
    	throws IOException 
    {
		MdaEnumeration result = null;
    	// The first match from getMdaEnumerations(options) wins. On a miss with CREATE_IF_MISSING,
    	// the same options go to createEnumeration, whose own lookup uses NONE.
    	MdaEnumeration[] enums = getMdaEnumerations(options);
    	
		for (int i = 0; i < enums.length; ++i) {
			MdaEnumeration mda = enums[i];			
			String curName = mda.getName();
			if (curName.equals(name)) {
				result = mda;
				break;
			}
		}

    	if( result == null && 
    		MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) 
	    {
    		result = createEnumeration(name, options);
    	}
    	
		return result;
    }

    public MdaEnumeration findEnumeration(TypeExpression exp, BitSet options)
    throws IOException 
    {
		// Path lookup accepts only MdaEnumeration results, creating through the path overload with
		// NONE on a miss when CREATE_IF_MISSING is set.
		MdaEnumeration result = null;
		String[] packages = exp.getSegmentsAsArray();
		if( packages.length > 0) {
			String fqn = exp.asFullyQualifiedName(packages);
			MdaNamedModelElement nma = findMdaElementByFullyQualifiedName(fqn, false);
			if( nma != null ) {
				if( nma instanceof MdaEnumeration ) 
					result = (MdaEnumeration) nma;				
			}
			else if( MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) {
				result = createEnumeration(exp, MdaOption.NONE);
			}			
		}		
		return result;
	}

  /**
     * Creates an enumeration with the given name.
     * 
     * @param 		name		The name of the MdaEnumeration.
     * @param		options		NONE or DUPLICATE
     * @return		The MdaEnumeration that was created.
     * @see 		com.ibm.xde.mda.util.MdaOption
     */
    public MdaEnumeration createEnumeration(String name, BitSet options)
    throws IOException 
    {
		MdaEnumeration theEnumeration = null;
		// DUPLICATE creates without searching. Otherwise an existing direct enumeration is reused.
		if( MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE) ) {
			theEnumeration = new MdaEnumeration(createEnumeration(name));
		}
		else {
			theEnumeration = findEnumeration(name, MdaOption.NONE);
			if( theEnumeration == null ) {
				IRXEEnumeration rxeEnumeration = createEnumeration(name);
				theEnumeration = new MdaEnumeration(rxeEnumeration);
			}
		}
    	return theEnumeration;
    }
    
	public MdaEnumeration createEnumeration(TypeExpression exp, BitSet options)
	throws IOException
	{
		// Finds or creates the owning package from the model root before creating the enumeration
		// there.
		MdaEnumeration result = null;
		TypeExpression expPkg = exp.owningPackage();
		String name = exp.getName();
		MdaPackage pkg = findNestedPackage(expPkg, MdaOption.CREATE_IF_MISSING);
		result = pkg.createEnumeration(name, options);
		return result;
	}

	
	public void copyEnumerationsFrom(MdaPackage other, BitSet options) 
	throws IOException
	{
		// The one-argument copy is called, so the options given here are not forwarded to the
		// enumeration copy. This includes COPY_RELATIONSHIPS_ONLY during copy's second pass.
		MdaEnumeration[] enumerations = other.getMdaEnumerations(MdaOption.NONE);
		for( int i=0; i<enumerations.length; i++)
		{
			MdaEnumeration sourceEnumeration = enumerations[i];
			String name = sourceEnumeration.getName();			
			name = resolveName(name, "enumeration");
			MdaEnumeration targetEnumeration = findEnumeration(name, MdaOption.CREATE_IF_MISSING);
			targetEnumeration.copy(sourceEnumeration);
		}
	}
    
	/**
	 * Get all generalizations in this package
	 *
	 * @param		options		NONE, RECURSE
	 * @return		An array of MdaGeneralization objects, representing the 
	 * 				generalizations. If no relations are found, the array will have a
	 * 				length of zero.
	 * @see			com.ibm.xde.mda.util.MdaOption
	 */
	public MdaGeneralization[] getMdaGeneralizations(BitSet options)
	throws IOException 
	{
		// The direct listing reads GetGeneralizations and keeps MdaGeneralization wrappers. These
		// are relationship elements, so the classifier collection is not involved.
		List results = null;
		IUMLPackage umlPkg = getUMLImplementation();
		if (MdaOption.isOptionBitSet(options, MdaOption.RECURSE)) {
			results = XDEJavaFacade.findAllMumble(umlPkg, (short) 76, true, true);
			for (int i = 0; i < results.size(); ++i) {
				MdaNamedModelElement mda = MdaResolver.recognizeMdaType((IRMSElement) results.get(i));
				results.set(i, mda);
			}
		} else {

			results = new ArrayList();
			IRMSElements rmsElements = umlPkg.GetGeneralizations();
			int count = rmsElements.getCount();
			for( int i =1; i<=count; i++)
			{
				IRMSElement rmsElement = rmsElements.Item(i);
				MdaNamedModelElement mda = MdaResolver.recognizeMdaType(rmsElement);
				if( mda instanceof MdaGeneralization)
					results.add(mda);
			}
		}
		MdaGeneralization [] mdaGeneralizations = new MdaGeneralization[0];
        if (!results.isEmpty()) {
            mdaGeneralizations = (MdaGeneralization[]) results.toArray(new MdaGeneralization[1]);
        }
        return mdaGeneralizations;
	}
	
	/**
	 * Gets all the associations in this IRXEPackage
	 * 
	 * @param		options		NONE, RECURSE
	 * @return		An array of MdaAssociation objects, representing the 
	 * 				relations. If no relations are found, the array will have a
	 * 				length of zero.
	 * @see			com.ibm.xde.mda.util.MdaOption
	 */
	public MdaAssociation[] getMdaAssociations(BitSet options)
	throws IOException 
	{
		// The direct listing reads GetRelationships, and the instanceof filter keeps only
		// MdaAssociation wrappers from it.
		List results = null;
		IUMLPackage umlPkg = getUMLImplementation();
		if (MdaOption.isOptionBitSet(options, MdaOption.RECURSE)) {
			results = XDEJavaFacade.findAllMumble(umlPkg, (short) 12, true, true);
			for (int i = 0; i < results.size(); ++i) {
				MdaNamedModelElement mda = MdaResolver.recognizeMdaType((IRMSElement) results.get(i));
				results.set(i, mda);
			}
		} 
		else 
		{
			results = new ArrayList();			
			IRMSElements rmsElements = umlPkg.GetRelationships();
			int count = rmsElements.getCount();
			for( int i =1; i<=count; i++)
			{
				IRMSElement rmsElement = rmsElements.Item(i);
				MdaNamedModelElement mda = MdaResolver.recognizeMdaType(rmsElement);
				if( mda instanceof MdaAssociation)
					results.add(mda);
			}
		}


		MdaAssociation [] mdaAssociations = new MdaAssociation[0];
        if (!results.isEmpty()) {
            mdaAssociations = (MdaAssociation[]) results.toArray(new MdaAssociation[1]);
        }
        return mdaAssociations;
	}
	   
	
    /**
     * Searches the package for the generalization to the given Mda class.
     * @param mdaCls - the target of the search
     * @param options - NONE, RECURSE
     * @return MdaGeneralization if found otherwise it returns null.
     */
    public MdaGeneralization findGeneralizationTo(MdaClassifier mdaCls, BitSet options)
    	throws IOException
    {
    	// Matches by element ID rather than name: the first generalization whose target element's
    	// ID equals mdaCls's ID is returned. Generalizations without a target element are skipped.
    	// Example: with mdaCls ID X and generalizations targeting Y then X, the second one is
    	// returned; with none matching, the result is null.
    	MdaGeneralization mdaGen = null;
    	
    	String srcId = mdaCls.getID();

    	MdaGeneralization[] mdaGens = getMdaGeneralizations(options);
    	
    	for( int i=0; i<mdaGens.length; i++)
    	{
    		MdaGeneralization gen = mdaGens[i];
    		IRXEElement targetElm = gen.getTargetElement();
    		if(targetElm != null)
    		{
    			String targetId = targetElm.getID();
    			if( targetId.equals(srcId))
    			{
    				mdaGen = mdaGens[i];
    				break;
    			}
    		}
    	}
    	return mdaGen;
    }   
    
	/**
	 * Returns the Realizations found in this package.
	 * 
	 * @param options NONE or RECURSE
	 * @return		MdaRealization array that contains Realizations found in this package. If the package
	 * 				contains no realizations (or if it contains nested packages and RECURSE is not an option),
	 * 				this will return an empty array.
	 * @see			com.ibm.xde.mda.util.MdaOption
	 */
	public MdaRealization[] getMdaRealizations(BitSet options)
		throws IOException 
	{
		// The direct listing reads GetRealizations and keeps MdaRealization wrappers. The
		// recursive search uses its own kind code.
		List results = null;
		IUMLPackage umlPkg = getUMLImplementation();
		if (MdaOption.isOptionBitSet(options, MdaOption.RECURSE)) {
			results = XDEJavaFacade.findAllMumble(umlPkg, (short) 125, true, true);
			for (int i = 0; i < results.size(); ++i) {
				MdaNamedModelElement mda = MdaResolver.recognizeMdaType((IRMSElement) results.get(i));
				results.set(i, mda);
			}
		} else {
			results = new ArrayList();			
			IRMSElements rmsElements = umlPkg.GetRealizations();
			int count = rmsElements.getCount();
			for( int i =1; i<=count; i++)
			{
				IRMSElement rmsElement = rmsElements.Item(i);
				MdaNamedModelElement mda = MdaResolver.recognizeMdaType(rmsElement);
				if( mda instanceof MdaRealization)
					results.add(mda);
			}
		}		
		MdaRealization[] mdaArray = new MdaRealization[0];
		if (!results.isEmpty()) {
			mdaArray = (MdaRealization[]) results.toArray(new MdaRealization[1]);
		}

		return mdaArray;
	}
	
	public MdaRealization findRealizationTo(MdaClassifier mdaCls, BitSet options)
		throws IOException 
	{
		// Same ID matching as findGeneralizationTo, applied to getMdaRealizations(options). The
		// first realization whose target ID equals mdaCls's ID is returned, otherwise null.
		MdaRealization result = null;
    	String srcId = mdaCls.getID();

    	MdaRealization[] mdaRels = getMdaRealizations(options);
    	
    	for( int i=0; i<mdaRels.length; i++)
    	{
    		MdaRealization gen = mdaRels[i];
    		IRXEElement targetElm = gen.getTargetElement();
    		if(targetElm != null)
    		{
    			String targetId = targetElm.getID();
    			if( targetId.equals(srcId))
    			{
    				result = mdaRels[i];
    				break;
    			}
    		}
    	}
    	return result;
	}
	
	/**
	 * Returns all interfaces of this package as an array of MdaInterface objects.
	 * If there are no interfaces in this package, this will return an empty array.
	 * 
	 * @param		options		NONE, RECURSE
	 * @return		MdaInterfaces the result
	 * @see 		com.ibm.xde.mda.delegates.MdaInterface
	 * @see 		com.ibm.xde.mda.util.MdaOption
	 */
	public MdaInterface[] getMdaInterfaces(BitSet options)
	throws IOException 
	{
		// Usual listing scheme, with an MdaInterface filter over the direct classifiers when
		// RECURSE is not set.
		List results = null;
		IUMLPackage umlPkg = getUMLImplementation();
		if (MdaOption.isOptionBitSet(options, MdaOption.RECURSE)) {
			results = XDEJavaFacade.findAllMumble(umlPkg, (short) 90, true, true);
			for (int i = 0; i < results.size(); ++i) {
				MdaNamedModelElement mda = MdaResolver.recognizeMdaType((IRMSElement) results.get(i));
				results.set(i, mda);
			}
		} else {
			results = new ArrayList();
			IRMSElements rmsElements = umlPkg.GetClassifiers();
			int count = rmsElements.getCount();
			for( int i =1; i<=count; i++)
			{
				IRMSElement rmsElement = rmsElements.Item(i);
				MdaNamedModelElement mda = MdaResolver.recognizeMdaType(rmsElement);
				if( mda instanceof MdaInterface)
					results.add(mda);
			}

		}		

		MdaInterface [] mdaArray = new MdaInterface[0];
        if (!results.isEmpty()) {
            mdaArray = (MdaInterface[]) results.toArray(new MdaInterface[1]);
        }
        return mdaArray;
	}
	
	/**
	 * Find the interface in this package 
	 * 
	 * @param name The name of the interface
	 * @param options RECURSE, CREATE_IF_MISSING
	 * @return the interface or null if not found
	 * @see com.ibm.xde.mda.delegates.MdaInterface
	 */
	public MdaInterface findInterface(String name, BitSet options)
	throws IOException 
	{
		MdaInterface result = null;
		// The first exact-name match from getMdaInterfaces(options) wins. CREATE_IF_MISSING hands
		// the same options to createInterface, which creates in this package.
		MdaInterface[] collection = getMdaInterfaces(options);
		
		for (int i = 0; i < collection.length; ++i) {
			MdaInterface mdaInterface = collection[i];			
			String curName = mdaInterface.getName();
			if (curName.equals(name)) {
				result = mdaInterface;
				break;
			}
		}
		
		if (result == null && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) {
			result = createInterface(name, options);
		}
		
		return result;
	}
	
	
	public MdaInterface findInterface(TypeExpression exp, BitSet options)
    throws IOException 
	{
		// Path lookup accepts only MdaInterface results. An empty path returns null without
		// creating.
		MdaInterface result = null;
		String[] packages = exp.getSegmentsAsArray();
		if( packages.length > 0) {
			String fqn = exp.asFullyQualifiedName(packages);
			MdaNamedModelElement nma = findMdaElementByFullyQualifiedName(fqn, false);
			if( nma != null ) {
				if( nma instanceof MdaInterface ) 
					result = (MdaInterface) nma;				
			}
			else if( MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) {
				result = createInterface(exp, MdaOption.NONE);
			}			
		}		
		return result;
	}	 

	/**
	 * Creates an interface with the given name.
	 * 
	 * @param		name		The name of the interface.
	 * @param		options		NONE or DUPLICATE
	 * @return		An MdaInterface representing the interface.
	 * @see 		com.ibm.xde.mda.util.MdaOption
	 * @see			com.ibm.xde.mda.delegates.MdaInterface
	 */
	public MdaInterface createInterface(String name, BitSet options)
	throws IOException 
	{
		MdaInterface theInterface = null;
		// DUPLICATE always adds an interface. Otherwise an existing direct interface of that name
		// is returned.
		if( MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE) ) {
			theInterface = new MdaInterface(createInterface(name));
		}
		else {
			theInterface = findInterface(name, MdaOption.NONE);
			if( theInterface == null ) {
			IRXEInterface rxeInterface = createInterface(name);
				theInterface = new MdaInterface(rxeInterface);
			}
		}
		return theInterface;
	}
	
	public MdaInterface createInterface(TypeExpression exp, BitSet options)
	throws IOException
	{
		// The owning package is resolved from the model root, with missing packages created, and
		// creation is delegated to it.
		MdaInterface result = null;
		TypeExpression expPkg = exp.owningPackage();
		String name = exp.getName();
		MdaPackage pkg = findNestedPackage(expPkg, MdaOption.CREATE_IF_MISSING);
		result = pkg.createInterface(name, options);
		return result;
	}

	public void copyInterfacesFrom(MdaPackage other, BitSet options) 
	throws IOException
	{
		// Copies each direct source interface into a direct target of the resolved name,
		// forwarding options to the element copy.
		MdaInterface[] interfaces = other.getMdaInterfaces(MdaOption.NONE);
		for( int i=0; i<interfaces.length; i++)
		{
			MdaInterface sourceInterface = interfaces[i];
			String name = sourceInterface.getName();
			name = resolveName(name, "interface");
			MdaInterface targetInterface = findInterface(name, MdaOption.CREATE_IF_MISSING);
			targetInterface.copy(sourceInterface, options);
		}
	}
	
    /**
     * Gets an array containing all the MdaNodes in the current package.
     * If there are no nodes, the array will be empty.
     * 
     * @param		options		NONE, RECURSE
     * @return		An array of MdaNode objects.
     * @see 		com.ibm.xde.mda.util.MdaOption
     */
    public MdaNode[] getMdaNodes(BitSet options)
    	throws IOException 
    {
		// Usual listing scheme, with an MdaNode filter over the direct classifiers when RECURSE is
		// not set.
		List results = null;
		IUMLPackage umlPkg = getUMLImplementation();
		if (MdaOption.isOptionBitSet(options, MdaOption.RECURSE)) {
			results = XDEJavaFacade.findAllMumble(umlPkg, (short) 106, true, true);
			for (int i = 0; i < results.size(); ++i) {
				MdaNamedModelElement mda = MdaResolver.recognizeMdaType((IRMSElement) results.get(i));
				results.set(i, mda);
			}
		} else {
			results = new ArrayList();
			IRMSElements rmsElements = umlPkg.GetClassifiers();
			int count = rmsElements.getCount();
			for( int i =1; i<=count; i++)
			{
				IRMSElement rmsElement = rmsElements.Item(i);
				MdaNamedModelElement mda = MdaResolver.recognizeMdaType(rmsElement);
				if( mda instanceof MdaNode)
					results.add(mda);
			}

		}

		MdaNode [] mdaArray = new MdaNode[0];
        if (!results.isEmpty()) {
            mdaArray = (MdaNode[]) results.toArray(new MdaNode[1]);
        }
        return mdaArray;
    }
    
   /**
     * Finds the node with the given name. Nodes in packages nested in this 
     * package are only found with RECURSE.
     * 
     * @param		name		The name of the Mda node.
     * @param		options		NONE, CREATE_IF_MISSING, RECURSE
     * @return		The MdaNode found or created if missing
     * @see 		com.ibm.xde.mda.util.MdaOption
     * @see			com.ibm.xde.mda.delegates.MdaNode
     */
    public MdaNode findNode(String name, BitSet options)
    	throws IOException 
    {
		MdaNode result = null;
    	// The first exact-name match from getMdaNodes(options) wins. A miss with CREATE_IF_MISSING
    	// creates in this package through createNode with the same options.
    	MdaNode[] nodes = getMdaNodes(options);
    	
		for (int i = 0; i < nodes.length; ++i) {
			MdaNode mda = nodes[i];			
			String curName = mda.getName();
			if (curName.equals(name)) {
				result = mda;
				break;
			}
		}
    	
    	if( result == null && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) {
    		result = createNode(name, options);
    	}
    	return result;
    }
    
    public MdaNode findNode(TypeExpression exp, BitSet options)
    throws IOException 
    {
		// Path lookup accepts only MdaNode results and creates through the path overload with NONE
		// on a miss.
		MdaNode result = null;
		String[] packages = exp.getSegmentsAsArray();
		if( packages.length > 0) {
			String fqn = exp.asFullyQualifiedName(packages);
			MdaNamedModelElement nma = findMdaElementByFullyQualifiedName(fqn, false);
			if( nma != null ) {
				if( nma instanceof MdaNode ) 
					result = (MdaNode) nma;				
			}
			else if( MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) {
				result = createNode(exp, MdaOption.NONE);
			}			
		}		
		return result;
	}

    /**
     * Creates a node with the given name, 
     * then returns an instance of the MdaNode class representing that Node.
     * 
     * @param		name		The name of the node.
     * @param		options		NONE or DUPLICATE
     * @return		The Mda node created.
     * @see 		com.ibm.xde.mda.util.MdaOption
     * @see			com.ibm.xde.mda.delegates.MdaNode
     */   
    public MdaNode createNode(String name, BitSet options)
    throws IOException 
    {
    	// Searches direct nodes only, then creates when there is a miss or DUPLICATE is set. The
    	// new node is appended to the classifier collection at count+1 with kind code 106 and
    	// converted to IUMLNode.
    	MdaNode mda = findNode(name, MdaOption.NONE);
    	if( mda == null || MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE)) 
    	{
			IUMLPackage umlPkg = getUMLImplementation();
        	IRMSElementCollection nestedClassifierCollection = umlPkg.GetClassifierCollection();
			int pos = nestedClassifierCollection.getCount()+1;
			IRMSElement rms = nestedClassifierCollection.CreateElementWithNameByKindAt(name,(short) 106, (short)pos);

			IUMLNode uml = null;
			Class implClass = umlNodeClass;
			if (implClass == null) {
				try {
					implClass = Class
							.forName("com.rational.uml70.IUMLNode");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				umlNodeClass = implClass;
			}
			uml = (IUMLNode) Convert.to(implClass, rms);									
			
    		mda = new MdaNode(uml);
    	}
    	return mda;
    }

	public MdaNode createNode(TypeExpression exp, BitSet options)
	throws IOException
	{
		// Finds or creates the owning package from the model root, then creates the node there.
		MdaNode result = null;
		TypeExpression expPkg = exp.owningPackage();
		String name = exp.getName();
		MdaPackage pkg = findNestedPackage(expPkg, MdaOption.CREATE_IF_MISSING);
		result = pkg.createNode(name, options);
		return result;
	}
 
	public void copyNodesFrom(MdaPackage other, BitSet options) 
	throws IOException
	{
		// The target lookup carries the caller's options plus CREATE_IF_MISSING, so a RECURSE bit
		// from copy can select an existing node in a nested package. The one-argument copy means
		// options are not forwarded to the node copy itself.
		MdaNode[] srcMdas = other.getMdaNodes(MdaOption.NONE);
		for( int i=0; i<srcMdas.length; i++)
		{
			MdaNode srcMda = srcMdas[i];
			String name = srcMda.getName();
			name = resolveName(name, "node");
			BitSet optionsCreateIfMissing = (BitSet)options.clone();
			optionsCreateIfMissing.or(MdaOption.CREATE_IF_MISSING);
			MdaNode targetMda = findNode(name, optionsCreateIfMissing);
			targetMda.copy(srcMda);
		}
	}
    
   /**
     * Gets an array containing all the MdaSignals in the current package.
     * If there are no signals, the array will be empty.
     * 
     * @param		options		NONE, RECURSE
     * @return		An array of MdaSignal objects.
     * @see 		com.ibm.xde.mda.util.MdaOption
     * @see			com.ibm.xde.mda.delegates.MdaSignal
     */
    public MdaSignal[] getMdaSignals(BitSet options)
    	throws IOException 
    {
		// Usual listing scheme, with an MdaSignal filter over the direct classifiers when RECURSE
		// is not set.
		List results = null;
		IUMLPackage umlPkg = getUMLImplementation();
		if (MdaOption.isOptionBitSet(options, MdaOption.RECURSE)) {
			results = XDEJavaFacade.findAllMumble(umlPkg, (short) 135, true, true);
			for (int i = 0; i < results.size(); ++i) {
				MdaNamedModelElement mda = MdaResolver.recognizeMdaType((IRMSElement) results.get(i));
				results.set(i, mda);
			}
		} else {
			results = new ArrayList();
			IRMSElements rmsElements = umlPkg.GetClassifiers();
			int count = rmsElements.getCount();
			for( int i =1; i<=count; i++)
			{
				IRMSElement rmsElement = rmsElements.Item(i);
				MdaNamedModelElement mda = MdaResolver.recognizeMdaType(rmsElement);
				if( mda instanceof MdaSignal)
					results.add(mda);
			}
		}
		MdaSignal [] mdaArray = new MdaSignal[0];
	    if (!results.isEmpty()) {
	        mdaArray = (MdaSignal[]) results.toArray(new MdaSignal[1]);
	    }
	    return mdaArray;
    }
    
   /**
     * Finds the signal with the given name. Signals in packages nested in this 
     * package are only found with RECURSE.
     * 
     * @param		name		The name of the signal.
     * @param		options		NONE, CREATE_IF_MISSING, RECURSE
     * @return		The MdaSignal object.
     * @see 		com.ibm.xde.mda.util.MdaOption
     * @see			com.ibm.xde.mda.delegates.MdaSignal
     */
    public MdaSignal findSignal(String name, BitSet options)
    	throws IOException 
    {
		MdaSignal result = null;
    	// The first exact-name match from getMdaSignals(options) wins. A miss with
    	// CREATE_IF_MISSING calls the private createSignal with the same options.
    	MdaSignal[] signals = getMdaSignals(options);
		
		for (int i = 0; i < signals.length; ++i) {
			MdaSignal mda = signals[i];			
			String curName = mda.getName();
			if (curName.equals(name)) {
				result = mda;
				break;
			}
		}
    	
    	if( result == null && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) {
    		result = createSignal(name, options);
    	}
    	return result;

    }
    
    public MdaSignal findSignal(TypeExpression exp, BitSet options)
    throws IOException 
    {
		// Path lookup accepts only MdaSignal results. An empty path or a found element of another
		// kind gives null.
		MdaSignal result = null;
		String[] packages = exp.getSegmentsAsArray();
		if( packages.length > 0) {
			String fqn = exp.asFullyQualifiedName(packages);
			MdaNamedModelElement nma = findMdaElementByFullyQualifiedName(fqn, false);
			if( nma != null ) {
				if( nma instanceof MdaSignal ) 
					result = (MdaSignal) nma;				
			}
			else if( MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) {
				result = createSignal(exp, MdaOption.NONE);
			}			
		}		
		return result;
	}

    /**
     * Creates a signal with the given name.
     * 
     * @param		name		The name of the signal.
     * @param		options		NONE or DUPLICATE
     * @return		The MdaSignal object.
     * @see 		com.ibm.xde.mda.util.MdaOption
     * @see			com.ibm.xde.mda.delegates.MdaSignal
     */    
    private MdaSignal createSignal(String name, BitSet options)
    throws IOException 
    {
    	// Private, so callers reach it through findSignal with CREATE_IF_MISSING or through the
    	// path overload. A new signal is appended to the classifier collection with kind code 135,
    	// converted to IUMLSignal, and wrapped through its RXE view.
    	MdaSignal signal = findSignal(name, MdaOption.NONE);
    	if( signal == null || MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE)) 
    	{
			IUMLPackage umlPkg = getUMLImplementation();
        	IRMSElementCollection signalCollection = (IRMSElementCollection) umlPkg.GetClassifierCollection();
    		short pos = (short) (signalCollection.getCount() + 1);

    		//create the signal
    		IRMSElement rmsElm = signalCollection.CreateElementWithNameByKindAt(
    				name, (short) 135, pos);
    		
    		IUMLSignal umlSignal = null;
    		Class implClass = umlSignalClass;
    		if (implClass == null) {
    			try {
    				implClass = Class.forName("com.rational.uml70.IUMLSignal");
    			} catch (ClassNotFoundException e) {
    				throw new NoClassDefFoundError(e.getMessage());
    			}
    			umlSignalClass = implClass;
    		}
    		umlSignal = (IUMLSignal) Convert.to(implClass, rmsElm);
    		IRXESignal rxeSignal = MdaConvert.toRXE(umlSignal);    		
    		signal = new MdaSignal(rxeSignal);
    	}
    	return signal;
    }
    
	public MdaSignal createSignal(TypeExpression exp, BitSet options)
	throws IOException
	{
		// The owning package is resolved from the model root, with missing packages created,
		// before the private creator runs there.
		MdaSignal result = null;
		TypeExpression expPkg = exp.owningPackage();
		String name = exp.getName();
		MdaPackage pkg = findNestedPackage(expPkg, MdaOption.CREATE_IF_MISSING);
		result = pkg.createSignal(name, options);
		return result;
	}

	public void copySignalsFrom(MdaPackage src, BitSet options) 
	throws IOException
	{
		// Copies each direct source signal into a direct target of the resolved name, created when
		// missing.
		MdaSignal[] sourceSignals = src.getMdaSignals(MdaOption.NONE);
		for( int i=0; i<sourceSignals.length; i++)
		{
			MdaSignal sourceSignal = sourceSignals[i];
			String name = sourceSignal.getName();
			name = resolveName(name, "signal");
			MdaSignal targetSignal = findSignal(name, MdaOption.CREATE_IF_MISSING);
			targetSignal.copy(sourceSignal, options);
		}
	}

    /**
     * Gets an array containing all the MdaStateMachines in the current package.
     * If there are no MdaStateMachines, the array will be empty.
     * 
     * @param		options		NONE, RECURSE
     * @return		An array of MdaStateMachine objects.
     * @see 		com.ibm.xde.mda.util.MdaOption
     */
    public MdaStateMachine[] getMdaStateMachines(BitSet options)
    	throws IOException 
    {
        // RECURSE is handled by walking packages rather than by a facade search. This package's
        // own state machines come first, then those of each package from getAllNestedPackages, in
        // that order. No duplicate removal is done.
        List result = new ArrayList();
        IUMLPackage umlPkg = getUMLImplementation();
        
        IRMSElements rmsElements = umlPkg.GetStateMachines(); 
		int count = rmsElements.getCount();
		for( int i =1; i<=count; i++) {
			IRMSElement rmsElement = rmsElements.Item(i);
			MdaNamedModelElement mda = MdaResolver.recognizeMdaType(rmsElement);
			if( mda instanceof MdaStateMachine)
			    result.add(mda);
		}

        if( MdaOption.isOptionBitSet(options, MdaOption.RECURSE)){
            // find and check all the nested packages of the current package
            IRXEPackages packages = getAllNestedPackages();
            
            for(int pkgIx=1; pkgIx<=packages.getCount(); pkgIx++) {
            	IRXEPackage rxeNestedPkg = packages.getPackageByPosition(pkgIx);
            	IUMLPackage umlNestedPkg = MdaConvert.toUML(rxeNestedPkg);
            	
    	        rmsElements = umlNestedPkg.GetStateMachines(); 
    			count = rmsElements.getCount();
    	    	for( int i =1; i<=count; i++) {
    				IRMSElement rmsElement = rmsElements.Item(i);
    				MdaNamedModelElement mda = MdaResolver.recognizeMdaType(rmsElement);
    				if( mda instanceof MdaStateMachine)
    				    result.add(mda);
    			}
            }
        }

        MdaStateMachine [] mdaArray = new MdaStateMachine[0];
        if (!result.isEmpty()) {
            mdaArray = (MdaStateMachine[]) result.toArray(new MdaStateMachine[1]);
        }

        return mdaArray;
    }
    
    /**
     * Finds the MdaStatemachine with the given name. 
     * 
     * @param		name		The name of the stateMachine to find.
	 * @param		options		NONE, CREATE_IF_MISSING, RECURSE
     * 
     * @return		An MdaStateMachine object that represents the stateMachine.
     * @see			com.ibm.xde.mda.delegates.MdaStateMachine
     * @see 		com.ibm.xde.mda.util.MdaOption     
     */
    public MdaStateMachine findStateMachine(String name, BitSet options)
    	throws IOException 
    {
        MdaStateMachine theStateMachine = null;
        // The first search covers this package's own state machines only, regardless of options.
        // Any creation on a miss happens in this package.
        MdaStateMachine[] stateMachines = getMdaStateMachines(MdaOption.NONE);
        
        for (int i=0; i<stateMachines.length; i++) {        	
            MdaStateMachine mdaStateMachine = stateMachines[i];
            String stateMachineName = mdaStateMachine.getName();
            if (stateMachineName.equals(name)) {
            	theStateMachine = mdaStateMachine;
				break;
            }
        }
        
        if( theStateMachine == null && MdaOption.isOptionBitSet(options, MdaOption.RECURSE)){
            //find in all the nested packages of the current package
            IRXEPackages packages = getAllNestedPackages();
            int i=1;
			// Stops at the first nested package that yields a match, in getAllNestedPackages
			// order. Each nested call gets the same options without CREATE_IF_MISSING.
			BitSet nestedOptions = (BitSet) options.clone();
			nestedOptions.andNot(MdaOption.CREATE_IF_MISSING);
			while ( (theStateMachine == null) && (i <= packages.getCount())) {                                 
				IRXEPackage rxePackage = packages.getPackageByPosition(i);
				MdaPackage nestedPackage = new MdaPackage(rxePackage);
				
				//find recursively in the nested package
				theStateMachine = nestedPackage.findStateMachine(name, nestedOptions);
				++i;
            }    
        }

		if( (theStateMachine == null) && 
			(MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING))) 
		{
			theStateMachine = createStateMachine(name, options);
		}
        		
        return theStateMachine;    	
    }

    /**
     * Creates a MdaStateMachine with the given name, 
     * then returns an MdaStateMachine object representing that statemachine.
     * 
     * @param		name		The name of the state Machine.
     * @param		options		NONE, DUPLICATE
     * @return		The MdaStateMachine object representing the created state machine.
     * @see 		com.ibm.xde.mda.util.MdaOption
     * @see			com.ibm.xde.mda.delegates.MdaStateMachine     
     */
    public MdaStateMachine createStateMachine(String name, BitSet options)
    throws IOException 
    {
    	// Mirrors createMdaActivityGraph: check the listed state machines, then look up the unique
    	// name in the state-machine collection. A new element is appended with kind code 141 only
    	// when both miss or DUPLICATE is set.
    	MdaStateMachine mdaStateMachine = findStateMachine(name, MdaOption.NONE);
    	if( mdaStateMachine == null || 
    		MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE)) 
    	{
			IUMLPackage umlPkg = getUMLImplementation();
        	IRMSElementCollection rmsElementCollection = umlPkg.GetStateMachineCollection();
			IRMSElement elm = rmsElementCollection.GetElementByUniqueName(name);
			if( (elm == null) || 
				MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
			{				
				int pos = rmsElementCollection.getCount() + 1;
				elm = rmsElementCollection.CreateElementWithNameByKindAt(name, (short) 141, (short)pos);
			}

            IUMLStateMachine uml = null;
			Class implClass = umlStateMachineClass;
			if (implClass == null) {
				try {
					implClass = Class
							.forName("com.rational.uml70.IUMLStateMachine");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				umlStateMachineClass = implClass;
			}
			uml = (IUMLStateMachine) Convert.to(implClass, elm);									
	
			mdaStateMachine = new MdaStateMachine(uml);
    	}
        return mdaStateMachine;
    }
    
    public void copyStateMachinesFrom(MdaPackage other, BitSet options) 
    throws IOException
    {
        // Like copyMdaActivityGraphsFrom, it takes the direct source machines and looks up the
        // target with the caller's options plus CREATE_IF_MISSING, so RECURSE can pick a target in
        // a nested package.
        MdaStateMachine[] srcMdas =other.getMdaStateMachines(MdaOption.NONE);
        
        for( int i=0; i<srcMdas.length; i++) {
            MdaStateMachine srcMda = srcMdas[i];
            String name = srcMda.getName();
            name = resolveName(name, "statemachine");
            BitSet optionsCreateIfMissing = (BitSet)options.clone();
            optionsCreateIfMissing.or(MdaOption.CREATE_IF_MISSING);
            MdaStateMachine targetMda = findStateMachine(name, optionsCreateIfMissing);
            targetMda.copy(srcMda, options);
        }
    }
    
    /**
     * Gets all the MdaSubsystems in the current package.
     * 
     * @param		options		NONE, RECURSE
     * @return		An array of MdaSubsystem objects.
     * @see 		com.ibm.xde.mda.util.MdaOption
     * @see			com.ibm.xde.mda.delegates.MdaSubsystem
     */
	public MdaSubsystem[] getMdaSubsystems(BitSet options)
    	throws IOException 
    {
		// Usual listing scheme, with an MdaSubsystem filter over the direct classifiers when
		// RECURSE is not set.
		List results = null;
		IUMLPackage umlPkg = getUMLImplementation();
		if (MdaOption.isOptionBitSet(options, MdaOption.RECURSE)) {
			results = XDEJavaFacade.findAllMumble(umlPkg, (short) 154, true, true);
			for (int i = 0; i < results.size(); ++i) {
				MdaNamedModelElement mda = MdaResolver.recognizeMdaType((IRMSElement) results.get(i));
				results.set(i, mda);
			}
		} else {
			results = new ArrayList();
			IRMSElements rmsElements = umlPkg.GetClassifiers();
			int count = rmsElements.getCount();
			for( int i =1; i<=count; i++)
			{
				IRMSElement rmsElement = rmsElements.Item(i);
				MdaNamedModelElement mda = MdaResolver.recognizeMdaType(rmsElement);
				if( mda instanceof MdaSubsystem)
					results.add(mda);
			}

		}	

		MdaSubsystem [] mdaArray = new MdaSubsystem[0];
        if (!results.isEmpty()) {
            mdaArray = (MdaSubsystem[]) results.toArray(new MdaSubsystem[1]);
        }
        return mdaArray;
    }
    
    /**
     * Finds a MdaSubsystem with the given name. If not found and CREATE_IF_MISSING 
     * is not set, null is returned. Subsystems in packages nested within this 
     * package are only found with RECURSE.
     * 
     * @param		name		The name of the Mda subsystem.
     * @param		options		NONE, CREATE_IF_MISSING, RECURSE
     * @return		The subsystem found.
     * @see 		com.ibm.xde.mda.util.MdaOption
     * @see			com.ibm.xde.mda.delegates.MdaSubsystem
     */
    public MdaSubsystem findSubsystem(String name, BitSet options)
    	throws IOException 
    {
		MdaSubsystem result = null;
    	// The first exact-name match from getMdaSubsystems(options) wins. CREATE_IF_MISSING
    	// creates in this package with the same options.
    	MdaSubsystem[] subs = getMdaSubsystems(options);
    	
		for (int i = 0; i < subs.length; ++i) {
			MdaSubsystem mda = subs[i];			
			String curName = mda.getName();
			if (curName.equals(name)) {
				result = mda;
				break;
			}
		}
    	
    	if( result == null && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) {
    		result = createSubsystem(name, options);    	
    	}
    	
		return result;
    }

    public MdaSubsystem findSubsystem(TypeExpression exp, BitSet options)
    throws IOException 
    {
		// Path lookup accepts only MdaSubsystem results and creates through the path overload with
		// NONE on a miss.
		MdaSubsystem result = null;
		String[] packages = exp.getSegmentsAsArray();
		if( packages.length > 0) {
			String fqn = exp.asFullyQualifiedName(packages);
			MdaNamedModelElement nma = findMdaElementByFullyQualifiedName(fqn, false);
			if( nma != null ) {
				if( nma instanceof MdaSubsystem ) 
					result = (MdaSubsystem) nma;				
			}
			else if( MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) {
				result = createSubsystem(exp, MdaOption.NONE);
			}			
		}		
		return result;
	}

    /**
     * Creates a subsystem with the given name.
     * 
     * @param		name		The name of the subsystem.
     * @param		options		NONE or DUPLICATE
     * @return		An MdaSubsystem object.
     * @see 		com.ibm.xde.mda.util.MdaOption
     * @see			com.ibm.xde.mda.delegates.MdaSubsystem
     */
    public MdaSubsystem createSubsystem(String name, BitSet options)
    throws IOException 
    {	
		MdaSubsystem theSubsystem = null;
		// DUPLICATE always adds a subsystem. Otherwise an existing direct subsystem of that name
		// is reused.
		if( MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE) ) {
			theSubsystem = new MdaSubsystem(createSubsystem(name));
		}
		else {
			theSubsystem = findSubsystem(name, MdaOption.NONE);
			if( theSubsystem == null ) {
				IRXESubsystem rxeSubsystem = createSubsystem(name);
				theSubsystem = new MdaSubsystem(rxeSubsystem);
			}
		}
		return theSubsystem;
    }
	
	public MdaSubsystem createSubsystem(TypeExpression exp, BitSet options)
	throws IOException
	{
		// Finds or creates the owning package from the model root, then creates the subsystem
		// there.
		MdaSubsystem result = null;
		TypeExpression expPkg = exp.owningPackage();
		String name = exp.getName();
		MdaPackage pkg = findNestedPackage(expPkg, MdaOption.CREATE_IF_MISSING);
		result = pkg.createSubsystem(name, options);
		return result;
	}
 
	public void copySubsystemsFrom(MdaPackage other, BitSet options) 
	throws IOException
	{
		// Copies each direct source subsystem into a direct target, using the classifier copy
		// overloads through the cast on the target.
		MdaSubsystem[] subsystems = other.getMdaSubsystems(MdaOption.NONE);
		for( int i=0; i<subsystems.length; i++)
		{
			MdaSubsystem sourceSubsystem = subsystems[i];
			String name = sourceSubsystem.getName();			
			name = resolveName(name, "subsystem");
			MdaSubsystem targetSubsystem = findSubsystem(name, MdaOption.CREATE_IF_MISSING);
			((MdaClassifier) targetSubsystem).copy(sourceSubsystem, options);
		}
	}
	
   /**
     * Gets an array containing all the MdaUseCases in the current package.
     * If there are no MdaUseCases, the array will be empty.
     * 
     * @param		options		NONE, RECURSE
     * @return		The MdaUseCase array found.
     * @see 		com.ibm.xde.mda.util.MdaOption
     * @see			com.ibm.xde.mda.delegates.MdaUseCase
     */
	public MdaUseCase[] getMdaUseCases(BitSet options)
		throws IOException 
	{
		// Usual listing scheme, with an MdaUseCase filter over the direct classifiers when RECURSE
		// is not set.
		List results = null;
		IUMLPackage umlPkg = getUMLImplementation();
		if (MdaOption.isOptionBitSet(options, MdaOption.RECURSE)) {
			results = XDEJavaFacade.findAllMumble(umlPkg, (short) 175, true, true);
			for (int i = 0; i < results.size(); ++i) {
				MdaNamedModelElement mda = MdaResolver.recognizeMdaType((IRMSElement) results.get(i));
				results.set(i, mda);
			}
		} else {
			results = new ArrayList();
			IRMSElements rmsElements = umlPkg.GetClassifiers();
			int count = rmsElements.getCount();
			for( int i =1; i<=count; i++)
			{
				IRMSElement rmsElement = rmsElements.Item(i);
				MdaNamedModelElement mda = MdaResolver.recognizeMdaType(rmsElement);
				if( mda instanceof MdaUseCase)
					results.add(mda);
			}

		}	

		MdaUseCase [] mdaArray = new MdaUseCase[0];
        if (!results.isEmpty()) {
            mdaArray = (MdaUseCase[]) results.toArray(new MdaUseCase[1]);
        }
        return mdaArray;
    }
    
   /**
     * Finds a MdaUseCase with the given name. If the usecase is not found and 
     * CREATE_IF_MISSING is not set, then null is returned. 
     * 
     * @param		name		The name of the usecase.
     * @param		options		NONE, CREATE_IF_MISSING, RECURSE
     * @return		MdaUseCase found.
     * @see 		com.ibm.xde.mda.util.MdaOption
     * @see			com.ibm.xde.mda.delegates.MdaUseCase
     */
    public MdaUseCase findUseCase(String name, BitSet options)
    	throws IOException 
    {
		MdaUseCase result = null;
    	// The first exact-name match from getMdaUseCases(options) wins. A miss with
    	// CREATE_IF_MISSING creates in this package.
    	MdaUseCase[] subs = getMdaUseCases(options);
		
		for (int i = 0; i < subs.length; ++i) {
			MdaUseCase mda = subs[i];			
			String curName = mda.getName();
			if (curName.equals(name)) {
				result = mda;
				break;
			}
		}
    	
    	if( result == null && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) {
    		result = createUseCase(name, options);
    	}
    	
		return result;
    }
    
    public MdaUseCase findUseCase(TypeExpression exp, BitSet options)
    throws IOException 
    {
    	// Path lookup accepts only MdaUseCase results. An empty path returns null without
    	// creating.
    	MdaUseCase result = null;
		String[] packages = exp.getSegmentsAsArray();
		if( packages.length > 0) {
			String fqn = exp.asFullyQualifiedName(packages);
			MdaNamedModelElement nma = findMdaElementByFullyQualifiedName(fqn, false);
			if( nma != null ) {
				if( nma instanceof MdaUseCase) 
					result = (MdaUseCase) nma;				
			}
			else if( MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) {
				result = createUseCase(exp, MdaOption.NONE);
			}			
		}		
		return result;
	}

    /**
     * Creates a usecase with the given name.
     * 
     * @param		name		The name of the usecase.
     * @param		options		NONE or DUPLICATE
     * @return		The MdaUseCase object.
     * @see 		com.ibm.xde.mda.util.MdaOption
     * @see			com.ibm.xde.mda.delegates.MdaUseCase
     */
    public MdaUseCase createUseCase(String name, BitSet options)
    	throws IOException 
    {	
		MdaUseCase theUseCase = null;
		// DUPLICATE always adds a use case. Otherwise an existing direct use case of that name is
		// returned.
		if( MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE) ) {
			theUseCase = new MdaUseCase(createUseCase(name));
		}
		else {
			theUseCase = findUseCase(name, MdaOption.NONE);
			if( theUseCase == null ) {
				IRXEUseCase rxeUseCase = createUseCase(name);
				theUseCase = new MdaUseCase(rxeUseCase);
			}
		}
		return theUseCase;
    }
	
	public MdaUseCase createUseCase(TypeExpression exp, BitSet options)
	throws IOException
	{
		// Resolves the owning package path from the model root, creating missing packages, before
		// creating the use case there.
		MdaUseCase result = null;
		TypeExpression expPkg = exp.owningPackage();
		String name = exp.getName();
		MdaPackage pkg = findNestedPackage(expPkg, MdaOption.CREATE_IF_MISSING);
		result = pkg.createUseCase(name, options);
		return result;
	}
 
	public void copyUseCasesFrom(MdaPackage other, BitSet options) 
	throws IOException
	{
		// Copies each direct source use case into a direct target of the resolved name, forwarding
		// options to the element copy.
		MdaUseCase[] useCases = other.getMdaUseCases(MdaOption.NONE);
		for( int i=0; i<useCases.length; i++)
		{
			MdaUseCase sourceUseCase = useCases[i];
			String name = sourceUseCase.getName();		
			name = resolveName(name, "usecase");				
			MdaUseCase targetUseCase = findUseCase(name, MdaOption.CREATE_IF_MISSING);
			targetUseCase.copy(sourceUseCase, options);
		}
	}
    

    /**
     * Looks up a direct member by unique name, first among nested packages and then among
     * classifiers. A package hit is accepted only when its kind matches, and it is wrapped as
     * MdaPackage through its RXE view. Otherwise the classifier lookup result, which may be null,
     * is handed to MdaResolver.recognizeMdaType. A nested package whose kind does not match
     * therefore falls through to the classifier search.
     */
    public MdaNamedModelElement findMdaElementInPackage(String name)
	throws IOException
	{
		MdaNamedModelElement nme = null;
		IUMLPackage umlPkg = getUMLImplementation();
		
		IRMSElementCollection packages = umlPkg.GetNestedPackageCollection();
		IRMSElement rmsElm = (IRMSElement) packages.GetElementByUniqueName(name);
		
		// 114 is the language element kind of a package
		if( (rmsElm != null) && 
			rmsElm.getLanguageElementKind() == 114)
		{
            IUMLPackage umlPackage = null;
			Class implClass = umlPackageClass;
			if (implClass == null) {
				try {
					implClass = Class.forName("com.rational.uml70.IUMLPackage");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				umlPackageClass = implClass;
			}
			umlPackage = (IUMLPackage) Convert.to(implClass, rmsElm);
			IRXEPackage rxePackage = MdaConvert.toRXE(umlPackage);
			MdaPackage mdaPkg = new MdaPackage(rxePackage);
			nme = mdaPkg;
		}
		else {
			IRMSElementCollection classifiers = umlPkg.GetClassifierCollection();
			rmsElm = (IRMSElement) classifiers.GetElementByUniqueName(name);
			
			nme = MdaResolver.recognizeMdaType(rmsElm);
		}
		
		return nme;
	}
    
    //------------------------------------------------------------
    // IRXEPackage
    //------------------------------------------------------------
    public IRXEActor createActor(String arg0) 
        throws IOException
    {
        // Each IRXEPackage method from here on follows one rule: fetch a fresh RXE package view
        // with getImplementation and forward the call unchanged. Their results and exceptions are
        // therefore those of the underlying model API.
        return getImplementation().createActor(arg0);
    }

    public IRXEArtifact createArtifact(String arg0) 
        throws IOException       
    {
        return getImplementation().createArtifact(arg0);
    }

    public IRXEClass createClass(String arg0) 
        throws IOException       
    {
        return getImplementation().createClass(arg0);
    }

    public IRXECollaboration createCollaboration(String arg0) 
        throws IOException
    {
        return getImplementation().createCollaboration(arg0);
    }

    public IRXEDependency createDependencyTo(IRXEElement arg0) 
        throws IOException       
    {
        return getImplementation().createDependencyTo(arg0);
    }

    public IRXEEnumeration createEnumeration(String arg0) 
        throws IOException       
    {
        return getImplementation().createEnumeration(arg0);
    }

    public IRXEGeneralization createGeneralizationTo(IRXEElement arg0) 
        throws IOException       
    {
        return getImplementation().createGeneralizationTo(arg0);
    }

    public IRXEInterface createInterface(String arg0) 
        throws IOException       
    {
        return getImplementation().createInterface(arg0);
    }

    public IRXEPackage createPackage(String arg0) 
        throws IOException       
    {
        // Used by createMdaPackage. It forwards directly and does not check for an existing child
        // of the same name.
        return getImplementation().createPackage(arg0);
    }

    public IRXESubsystem createSubsystem(String arg0) 
        throws IOException
    {
        return getImplementation().createSubsystem(arg0);
    }

    public IRXEUseCase createUseCase(String arg0) 
        throws IOException       
    {
        return getImplementation().createUseCase(arg0);
    }

    public IRXEElements findElementsByName(String arg0, String arg1, boolean arg2) 
        throws IOException       
    {
        return getImplementation().findElementsByName(arg0, arg1, arg2);
    }

    public String getApplicableStereotypesAsString(String arg0) 
        throws IOException
    {
        return getImplementation().getApplicableStereotypesAsString(arg0);
    }

    public String getStereotypesAsString(String arg0) 
        throws IOException       
    {
        return getImplementation().getStereotypesAsString(arg0);
    }

    public String getTaggedValueAsString(String arg0) 
        throws IOException       
    {
        return getImplementation().getTaggedValueAsString(arg0);
    }

    public IRXEActionResults validate(boolean arg0) 
        throws IOException       
    {
        return getImplementation().validate(arg0);
    }

    public IRXEActors getActors() 
        throws IOException       
    {
        return getImplementation().getActors();
    }

    public IRXEActors getAllNestedActors() 
        throws IOException       
    {
        return getImplementation().getAllNestedActors();
    }

    public IRXEArtifacts getAllNestedArtifacts() 
        throws IOException       
    {
        return getImplementation().getAllNestedArtifacts();
    }

    public IRXEClasses getAllNestedClasses() 
        throws IOException       
    {
        return getImplementation().getAllNestedClasses();
    }

    public IRXECollaborations getAllNestedCollaborations() 
        throws IOException       
    {
        return getImplementation().getAllNestedCollaborations();
    }

    public IRXEDiagrams getAllNestedDiagrams() 
        throws IOException       
    {
        return getImplementation().getAllNestedDiagrams();
    }

    public IRXEEnumerations getAllNestedEnumerations() 
        throws IOException       
    {
        return getImplementation().getAllNestedEnumerations();
    }

    public IRXEInterfaces getAllNestedInterfaces() 
        throws IOException       
    {
        return getImplementation().getAllNestedInterfaces();
    }

    public IRXEPackages getAllNestedPackages() 
        throws IOException       
    {
        // Supplies the nested-package sets walked by findNestedPackage with RECURSE,
        // getAllNestedMdaPackages, and the activity-graph and state-machine searches.
        return getImplementation().getAllNestedPackages();
    }

    public IRXESubsystems getAllNestedSubsystems() 
        throws IOException       
    {
        return getImplementation().getAllNestedSubsystems();
    }

    public IRXEUseCases getAllNestedUseCases() 
        throws IOException       
    {
        return getImplementation().getAllNestedUseCases();
    }

    public IRXEApplication getApplication() 
        throws IOException       
    {
        return getImplementation().getApplication();
    }

    public IRXEArtifacts getArtifacts() 
        throws IOException       
    {
        return getImplementation().getArtifacts();
    }

    public IRXEClasses getClasses() 
        throws IOException       
    {
        return getImplementation().getClasses();
    }

    public IRXECollaborations getCollaborations() 
        throws IOException       
    {
        return getImplementation().getCollaborations();
    }

    public IRXEElement getContainer() 
        throws IOException       
    {
        return getImplementation().getContainer();
    }

    public IRXEDependencies getDependencyRelationships() 
        throws IOException       
    {
        return getImplementation().getDependencyRelationships();
    }

    public String getDescription() 
        throws IOException       
    {
        return getImplementation().getDescription();
    }

    public IRXEDiagrams getDiagrams() 
        throws IOException       
    {
        return getImplementation().getDiagrams();
    }

    public IRXEEnumerations getEnumerations() 
        throws IOException       
    {
        return getImplementation().getEnumerations();
    }

    public String getFullyQualifiedName() 
        throws IOException
    {
        return getImplementation().getFullyQualifiedName();
    }

    public IRXEGeneralizations getGeneralizationRelationships() 
        throws IOException       
    {
        return getImplementation().getGeneralizationRelationships();
    }

    public String getID() 
        throws IOException       
    {
        return getImplementation().getID();
    }

    public IRXEInterfaces getInterfaces() 
        throws IOException       
    {
        return getImplementation().getInterfaces();
    }

    public boolean IsObjectModifiable() 
        throws IOException       
    {
        return getImplementation().IsObjectModifiable();
    }

    public boolean IsObjectModified() 
        throws IOException       
    {
        return getImplementation().IsObjectModified();
    }

    public boolean IsObjectValid() 
        throws IOException
    {
        return getImplementation().IsObjectValid();
    }

    public boolean IsSpecification() 
        throws IOException
    {
        return getImplementation().IsSpecification();
    }

    public IRXEModel getModel() 
        throws IOException
    {
        // findActor and findArtifact with a path use this model for their fully qualified name
        // lookup.
        return getImplementation().getModel();
    }

    public String getName() 
        throws IOException
    {
        return getImplementation().getName();
    }

    public String getObjectState() 
        throws IOException
    {
        return getImplementation().getObjectState();
    }

    public IRXEPackages getPackages() 
        throws IOException
    {
        // copy and copyPackageStructure walk this 1-based collection to reach the direct
        // sub-packages of the source.
        return getImplementation().getPackages();
    }

    public IRXERelationships getRelationships() 
        throws IOException
    {
        return getImplementation().getRelationships();
    }

    public IRXESubsystems getSubsystems() 
        throws IOException
    {
        return getImplementation().getSubsystems();
    }

    public IRXEUseCases getUseCases() 
        throws IOException
    {
        return getImplementation().getUseCases();
    }

    public IRXEDiagrams getViewedInDiagrams() 
        throws IOException
    {
        return getImplementation().getViewedInDiagrams();
    }

    public void setDescription(String arg0) 
        throws IOException
    {
        getImplementation().setDescription(arg0);
    }

    public void setIsSpecification(boolean arg0) 
        throws IOException 
    {
        getImplementation().setIsSpecification(arg0);
    }

    public void setName(String arg0) 
        throws IOException
    {
        getImplementation().setName(arg0);
    }

    public void setContainer(IRXEElement arg0) 
        throws IOException
    {
        getImplementation().setContainer(arg0);
    }

    public void setContainerByRef(IRXEElement arg0) 
        throws IOException
    {
        getImplementation().setContainerByRef(arg0);
    }

    public void addStereotypeByString(String arg0) 
        throws IOException
    {
        getImplementation().addStereotypeByString(arg0);
    }

    public void destroy() 
        throws IOException
    {
        getImplementation().destroy();
    }

    public void removeStereotypeByString(String arg0) 
        throws IOException
    {
        getImplementation().removeStereotypeByString(arg0);
    }

    public void setTaggedValueFromString(String arg0, String arg1) 
        throws IOException       
    {
        getImplementation().setTaggedValueFromString(arg0, arg1);
    }

	public IRXENotes getAttachedNotes() throws IOException {
		return getImplementation().getAttachedNotes();
	}

	public IRXEElements getContainedElements() throws IOException {
		return getImplementation().getContainedElements();
	}

	public IRXEConstraints getAttachedConstraints() throws IOException
    {
        return getImplementation().getAttachedConstraints();
    }

    public IRXEConstraint createConstraint(String arg0) throws IOException
    {
        return getImplementation().createConstraint(arg0);
    }

	/**
	 * @see com.rational.rxe.IRXEElement#getObjectStr()
	 */
	public String getObjectStr() throws IOException 
	{
		return getImplementation().getObjectStr();
	}
	
	public String getObjectKind() throws IOException
	{
		return getImplementation().getObjectKind();
	}
	
}
