package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.codetemplates.CodeTemplate;
import com.ibm.xde.mda.codetemplates.CodeTemplateAdapter;
import com.ibm.xde.mda.codetemplates.ExternalCodeTemplate;
import com.ibm.xde.mda.codetemplates.InternalCodeTemplate;
import com.ibm.xde.mda.codetemplates.JavaCodeTemplate;
import com.ibm.xde.mda.util.Convert;
import com.ibm.xde.mda.util.MdaConvert;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.MdaResolver;
import com.ibm.xde.mda.util.Signature;
import com.ibm.xde.mda.util.TypeExpression;
import com.rational.rms.IRMSElement;
import com.rational.rms.IRMSElementCollection;
import com.rational.rms.IRMSElements;
import com.rational.rxe.IRXEActionResults;
import com.rational.rxe.IRXEApplication;
import com.rational.rxe.IRXEConstraint;
import com.rational.rxe.IRXEConstraints;
import com.rational.rxe.IRXEDiagrams;
import com.rational.rxe.IRXEElement;
import com.rational.rxe.IRXEElementProxy;
import com.rational.rxe.IRXEModel;
import com.rational.rxe.IRXENotes;
import com.rational.rxe.IRXEOperation;
import com.rational.rxe.IRXEOperationProxy;
import com.rational.rxe.IRXEParameter;
import com.rational.rxe.IRXEParameters;
import com.rational.uml70.IUMLActivityGraph;
import com.rational.uml70.IUMLNamedModelElement;
import com.rational.uml70.IUMLOperation;
import com.rational.uml70.IUMLStateMachine;

import java.io.IOException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * An <code>MdaElement</code> implementing <code>com.rational.rxe.IRXEOperation</code>.
 * <p>
 * When used to "wrap" an existing <code>com.rational.rxe.IRXEOperation</code>, this
 * version of <code>MdaOperation</code> is a local <em>proxy</em> (for a potentially
 * remote object). Network errors are not suppressed.
 * <p>
 * The classes <code>com.rational.rxe.IRXEParameters</code>,
 * <code>com.rational.rms.IRMSElements</code>,
 * <code>com.rational.rxe.IRXEConstraints</code>
 * and <code>com.rational.rxe.IRXENotes</code>
 * are not wrapped by classes in this package.
 **/
public class MdaOperation extends MdaNamedModelElement implements IRXEOperation {

	/** Wrap the given operation. */
	public MdaOperation(IRXEOperation impl) throws IOException {
		// Every call on this object reaches the model through this element proxy. Network and
		// model errors surface as IOException and are not caught anywhere in this class.
		super(new IRXEElementProxy(impl));
	}

	/**
	 * Return the wrapped implementation.
	 */
	public IRXEOperation getImplementation() throws IOException {
		// A new operation proxy is built on each call, and every delegating method below goes
		// through here. One public call may therefore build several proxies, and no proxy is
		// cached.
		IRXEOperation rxeOp = new IRXEOperationProxy(this.getRXEElement());
		return rxeOp;
	}
	
	/**
	 * Convert and return as a <code>com.rational.uml70.IUMLOperation</code>.
	 * Implemented as a protected method to allow reuse.
	 */
	protected IUMLOperation getUMLImplementation() throws IOException {
		// The UML view is looked up again on each call from the current element, so it follows
		// later changes to the wrapped element.
		IUMLNamedModelElement nme = MdaConvert.toUMLNamedModelElement(this.getRXEElement());
		// The interface class is loaded by name once and kept in a static field shared by all
		// instances. Two threads racing here can both load it, but both store the same Class.
		Class c = operationClass;
		if (c == null) {
			try {
				c = Class.forName("com.rational.uml70.IUMLOperation");
			} catch (ClassNotFoundException e) {
				// A missing UML library is reported as an Error, not as an IOException, so callers
				// that catch only IOException will not see it.
				throw new NoClassDefFoundError(e.getMessage());
			}
			operationClass = c;
		}
		IUMLOperation uml = (IUMLOperation) Convert.to(c, nme);
		return uml;
	}

	/**
	 * Set the Java Synchronized property.
	 */
	public void setJavaSynchronized(boolean synchronize) throws IOException {
		// Stored as the string "true" or "false".
		this.setJavaProperty("JavaSynchronized", ""+synchronize);
	}
	
	/**
	 * Return the value of the Java Synchronized property.
	 */
	public boolean getJavaSynchronized() throws IOException {
		// The match ignores case, and any stored value other than "true" reads as false.
		return (this.getJavaProperty("JavaSynchronized").equalsIgnoreCase("true"));
	}
	
	/** JavaProperty setter. */
	public void setJavaThrows(String throwsClause) throws IOException {
		this.setJavaProperty("JavaThrows", throwsClause);
	}
	
	/** JavaProperty getter. */
	public String getJavaThrows() throws IOException {
		return this.getJavaProperty("JavaThrows");
	}

	/** 
	 * Copy src into this operation (also copies parameters).
	 */
	public void copy(MdaOperation src, BitSet options) throws IOException {
		// properties
		this.setConcurrencyKind(src.getConcurrencyKind());
	    // Scalar properties are always copied. Only code templates, stereotypes and tags can be
	    // turned off by options.
	    this.setDescription(src.getDescription());
	    this.setIsAbstract(src.IsAbstract());
	    this.setIsLeaf(src.IsLeaf());
	    this.setIsQuery(src.IsQuery());
	    this.setIsRoot(src.IsRoot());
	    this.setIsSpecification(src.IsSpecification());
	    this.setOwnerScopeKind(src.getOwnerScopeKind());
		this.setVisibilityKind(src.getVisibilityKind());
		// parameters
		{
			{
				// copy parameters
				Signature sigSrc = new Signature(src);
				sigSrc.resolveNames(this.getNameResolver());
				// Existing parameters, including any return parameter, are cleared first. The loop
				// then rebuilds positions 1..count in source order, so the target ends with
				// exactly the source parameter list.
				removeAllParameters();
				IRXEParameters srcParams = src.getParameters();
				int count = srcParams.getCount();
				for (int i = 1; i <= count; i++) {
					IRXEParameter srcParam = srcParams.getParameterByPosition(i);
					MdaParameter mdaSrcParam = new MdaParameter(srcParam);
				  	// create target parameter
					String exp = srcParam.getTypeExpression();
					String name = srcParam.getName();
					String direction = srcParam.getParameterDirectionKind();
					// Position i matches the source position because the target list is empty
					// before the loop starts.
					IRXEParameter trgParam = createParameter(name, exp, direction, i);
					MdaParameter mdaTrgParam = new MdaParameter(trgParam);
					// copy target parameter attributes and code templates (not derived)
					mdaTrgParam.setNameResolver(super.nameResolver);
					// The same options are passed on, so the NO_COPY_* flags also apply to each
					// parameter.
					mdaTrgParam.copy(mdaSrcParam, options);
				}
			}
		}
		// code templates if not suppressed
		if (!MdaOption.isOptionBitSet(options, MdaOption.NO_COPY_CODETEMPLATES)) {
			CodeTemplateAdapter srcAdapter = new CodeTemplateAdapter(src);
			CodeTemplateAdapter targetAdapter = new CodeTemplateAdapter(this);
			CodeTemplate[] cts = srcAdapter.getCodeTemplates();
			for (int t = 0; t < cts.length; t++) {
				CodeTemplate ct = cts[t];
				targetAdapter.copyCodeTemplateFrom(ct);
			}
		}			
		// stereotypes
		if (!MdaOption.isOptionBitSet(options, MdaOption.NO_COPY_STEREOTYPES)) {
			this.copyStereotypesFrom(src);
		}			
		// tags
		if (!MdaOption.isOptionBitSet(options, MdaOption.NO_COPY_TAGS)) {
			this.copyTagsFrom(src);
		}			
	}

	/** Remove all parameters (simple). */
	public void removeAllParameters() throws IOException {
		IRXEParameters params = this.getParameters();
		int count = params.getCount();
		// Destroying runs from the last position down. If destroying a parameter renumbers the
		// ones after it, each remaining position stays valid until its turn.
		for (int i = count; i >= 1; i--) {
			IRXEParameter param = params.getParameterByPosition(i);
			param.destroy();
		}
	}
  
	/**
	 * Return the MdaParameter at the given position.
	 * @param index  Numerical position in iteration (1-based).
	 */
	public MdaParameter getMdaParameter(int index) throws IOException {
		IRXEParameters params = this.getParameters();
		IRXEParameter param = params.getParameterByPosition(index);
		MdaParameter mdaParam = new MdaParameter(param);
		return mdaParam;
	}
	
	/**
	 * Remove the parameter at the given named position.
	 * @param index Numerical iteration position (1-based).
	 */
	public void removeParameter(int index) throws IOException {
		IRXEParameters params = this.getParameters();
		IRXEParameter param = params.getParameterByPosition(index);
		param.destroy();
	}

	/** Get the first return type as an expression. */
	public String getFirstReturnParameterTypeExpression() throws IOException {
		// This returns null when the operation has no return parameter.
		IRXEParameter p = this.getFirstReturnParameter();
		String e = (p == null) ? null : p.getTypeExpression();
		return e;
	}
	
	/** 
	 * Set this operation return parameter type.
	 * Removes existing returns, and then sets from the type expression.
	 * Change occurs only if new type differs from existing first return type.
	 */
	public void setReturnParameterTypeExpression(TypeExpression exp) throws IOException {
		// assume single type expression needs to be set
		if (!exp.asString().equals(this.getFirstReturnParameterTypeExpression())) {
			// Every return parameter is removed, not only the first. This leaves a single return
			// parameter.
			this.removeAllReturnParameters();
			String name = exp.getName();
			// The position is computed after the removals, so the new return goes last. For
			// example, with parameters (a, b, return) the return is removed, the count becomes 2,
			// and the new return is created at 3.
			int pos = this.getParameters().getCount()+1;
			this.createParameter(name, exp.asString(), "return", pos);
		}
	}
	
	/**
	 * Remove all parameters that are return.
	 */
	public void removeAllReturnParameters() throws IOException {
		// The array is taken before any destroy, so destroying does not disturb this loop.
		MdaParameter[] retParams = this.getReturnParameters();
		for (int i = 0; i < retParams.length; i++) {
			MdaParameter param = retParams[i];
			param.destroy();
		}
	}

	/**
	 * Return all parameters.
	 */
	public MdaParameter[] getMdaParameters() throws IOException {
	  	Vector v = new java.util.Vector();
	  	IRXEParameters parameters = this.getParameters();
		int count = parameters.getCount();
		for (int i = 1; i <= count; i++) {
			IRXEParameter rxeParam = parameters.getParameterByPosition(i);
		  	MdaParameter param = new MdaParameter(rxeParam);
		 	v.add(param);
		}
		// A zero-length array makes toArray return a correctly typed array. An operation with no
		// parameters gives an empty array, never null.
		MdaParameter [] params = new MdaParameter[0];
		params = (MdaParameter [])v.toArray(params);
	  	return params;
	}

	/**
	 * Return an array of all parameters not satisfying the return direction criterion.
	 * The iteration order is preserved.
	 */
	public MdaParameter[] getMdaInputParameters() throws IOException {
	  	Vector v = new java.util.Vector();
	  	IRXEParameters parameters = this.getParameters();
		int count = parameters.getCount();
		for (int i = 1; i <= count; i++) {
			IRXEParameter rxeParam = parameters.getParameterByPosition(i);
			// The constant is compared first, so a parameter whose direction is null counts as an
			// input parameter.
			if (!"return".equals(rxeParam.getParameterDirectionKind())) {
		  		MdaParameter param = new MdaParameter(rxeParam);
		 		v.add(param);
			}
		}
		MdaParameter [] params = new MdaParameter[0];
		params = (MdaParameter [])v.toArray(params);
	  	return params;
	}

	/**
	 * Return an array of all parameters satisfying the return direction criterion.
	 * The iteration order is preserved.
	 */
	public MdaParameter[] getReturnParameters() throws IOException {
	  	Vector v = new java.util.Vector();
	  	IRXEParameters parameters = this.getParameters();
		int count = parameters.getCount();
		for (int i = 1; i <= count; i++) {
			IRXEParameter rxeParam = parameters.getParameterByPosition(i);
			// The direction must be exactly "return", including case.
			if ("return".equals(rxeParam.getParameterDirectionKind())) {
		  		MdaParameter param = new MdaParameter(rxeParam);
		 		v.add(param);
			}
		}
		MdaParameter [] params = new MdaParameter[0];
		params = (MdaParameter [])v.toArray(params);
	  	return params;
	}

	/**
	 * Create and return a new internal code template.
	 */
	public InternalCodeTemplate createInternalCodeTemplate(String name, String script, Map params)
	 throws IOException
	{
		CodeTemplateAdapter cta = new CodeTemplateAdapter(this);
		InternalCodeTemplate ct = cta.createInternalCodeTemplate(name, script, params);
		return ct;
	}
	
	/**
	 * Create and return a new external code template.
	 */
	public ExternalCodeTemplate createExternalCodeTemplate(String name, String filename, Map params)
	 throws IOException
	{
		CodeTemplateAdapter cta = new CodeTemplateAdapter(this);
		ExternalCodeTemplate ct = cta.createExternalCodeTemplate(name, filename, params);
		return ct;
	}
	
	/** Create and return a new Java code template. */
	public JavaCodeTemplate createJavaCodeTemplate(String name, String classname, String classpath, Map params)
	 throws IOException
	{
		CodeTemplateAdapter cta = new CodeTemplateAdapter(this);
		JavaCodeTemplate ct = cta.createJavaCodeTemplate(name, classname, classpath, params);
		return ct;
	}

    /** Copy the code templates of the given operation to this operation. */
	public void copyCodeTemplatesFrom(IRXEOperation rxeOp) throws IOException {
		MdaOperation op = new MdaOperation(rxeOp); 
		this.copyCodeTemplatesFrom(op);
	}
	    
    /** Copy the code templates of the given operation to this operation. */
	public void copyCodeTemplatesFrom(MdaOperation op) throws IOException {
		CodeTemplateAdapter cta = this.getCodeTemplateAdapter();
		CodeTemplateAdapter otherCta = new CodeTemplateAdapter(op);
		CodeTemplate[] templates = otherCta.getCodeTemplates();
		for (int i = 0; i < templates.length; i++) {
			CodeTemplate ct = templates[i];
			cta.copyCodeTemplateFrom(ct);
		}
	}
	
	/** Return a code template adapter for this operation. */
	public CodeTemplateAdapter getCodeTemplateAdapter() throws IOException {
		CodeTemplateAdapter cta = new CodeTemplateAdapter(this);
		return cta;
	}

	/** Create a parameter given typeExpression, name and direction. */
	public MdaParameter createMdaParameter(String name, String typeExpression, String direction, int position) throws IOException {
		// The new parameter is inserted at position, which is 1-based, through the wrapped
		// operation.
		IRXEParameter rxeParam = this.getImplementation().createParameter(name, typeExpression, direction, position);
		MdaParameter mdaParam = new MdaParameter(rxeParam);
		return mdaParam;
	}

	/**
	 * Append a parameter.
	 * Created at last position. 
	 */
	public MdaParameter appendMdaParameter(String name, String typeExpression, String direction) throws IOException {
		// Appends after the current last parameter. With 2 parameters it is created at position 3.
		int position = this.getParameters().getCount()+1;
		return this.createMdaParameter(name, typeExpression, direction, position);
	}

	/** Return all activity graphs for this operation. */
	public MdaActivityGraph[] getMdaActivityGraphs(BitSet options) throws IOException {
		// obtain an IUMLElement from this operation and cast to IUMLOperation
		List result = new ArrayList();
		IUMLOperation umlOp = this.getUMLImplementation();
		// get all the state machines (collection, may be empty)
		IRMSElements rmsElements = umlOp.GetStateMachines();
		// Elements are fetched by 1-based index from 1 to count.
		int count = rmsElements.getCount();
		for (int i = 1; i <= count; i++) {
			// create rms wrapped
			IRMSElement rmsElement = rmsElements.Item(i);
			// Only elements recognized as activity graphs are kept. Other state machines of this
			// operation are skipped.
			MdaNamedModelElement mda = MdaResolver.recognizeMdaType(rmsElement);
			if (mda instanceof MdaActivityGraph) {
				result.add(mda);
			}
		}
		// return array
		MdaActivityGraph[] mdaArray = new MdaActivityGraph[0];
		// When nothing is found, a zero-length array is returned, never null.
		if (!result.isEmpty()) {
			mdaArray = (MdaActivityGraph[]) result.toArray(new MdaActivityGraph[1]);
		}
		return mdaArray;
	}
	
	/** Return the activity graph with the given name.
	 * <p>
	 * If none found and CREATE_IF_MISSING specified, creates and returns an activity graph.
	 */
	public MdaActivityGraph findMdaActivityGraph(String name, BitSet options) throws IOException {
		MdaActivityGraph theActivityGraph = null;
		// NONE is passed so this listing never creates anything.
		MdaActivityGraph[] activityGraphs = this.getMdaActivityGraphs(MdaOption.NONE);
		for (int i = 0; i < activityGraphs.length; i++) {
			MdaActivityGraph mdaActivityGraph = activityGraphs[i];
			String activityGraphName = mdaActivityGraph.getName();
			// The name match is exact and case-sensitive, and the first match wins.
			if (activityGraphName.equals(name)) {
				theActivityGraph = mdaActivityGraph;
				break;
			}
		}
		// create if required
		if (theActivityGraph == null && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) {
			// createMdaActivityGraph searches again with NONE. Without CREATE_IF_MISSING that
			// search cannot call back into create, so the two methods do not recurse endlessly.
			theActivityGraph = this.createMdaActivityGraph(name, options);
		}
		// Returns null when there is no match and CREATE_IF_MISSING is not set.
		return theActivityGraph;
	}

	/** Create a new activity graph attached to this operation.
	 * If an activity graph by the name already exists, returns it unless DUPLICATE option set.
	 */
	public MdaActivityGraph createMdaActivityGraph(String name, BitSet options) throws IOException {
		// first search for name
		MdaActivityGraph mdaActivityGraph = this.findMdaActivityGraph(name, MdaOption.NONE);
		// A new graph is made only when none exists by this name, or when DUPLICATE asks for
		// another one.
		if (mdaActivityGraph == null || MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE)) {
			// obtain an IUMLElement from this operation and cast to IUMLOperation
			IUMLOperation umlOp = this.getUMLImplementation();
			// unique names defined in 'state machine' namespace
			IRMSElementCollection rmsElementCollection = umlOp.GetStateMachineCollection();
			// Unique names are shared by all state machines of the operation. Without DUPLICATE,
			// an existing element with this name is reused instead of creating a second one.
			IRMSElement elm = rmsElementCollection.GetElementByUniqueName(name);
			if (elm == null || MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE)) {
				// Appends at the end of the collection. Both the kind and the position are passed
				// as short, so positions above Short.MAX_VALUE would wrap.
				int pos = rmsElementCollection.getCount()+1;
				elm = rmsElementCollection.CreateElementWithNameByKindAt(name, (short)6, (short)pos);
			}
			Class c = activityGraphClass;
			if (c == null) {
				try {
					c = Class.forName("com.rational.uml70.IUMLActivityGraph");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				activityGraphClass = c;
			}
			IUMLActivityGraph uml = (IUMLActivityGraph) Convert.to(c, elm);
			mdaActivityGraph = new MdaActivityGraph(uml);
		}
		return mdaActivityGraph;
	}

	/** Copy the activity graphs from the other operation onto this operation.
	 * If this operation does not have an activity graph of a given name then one will be created.
	 */
	public void copyMdaActivityGraphsFrom(MdaOperation other, BitSet options) throws IOException {
		MdaActivityGraph[] srcMdas = other.getMdaActivityGraphs(MdaOption.NONE);
		for (int i = 0; i < srcMdas.length; i++) {
			MdaActivityGraph srcMda = srcMdas[i];
			// The target name is resolved through this operation's resolver, so it can differ from
			// the source graph's name.
			String name = this.resolveName(srcMda.getName(), "activitygraph");
			// The caller's BitSet is cloned so that adding CREATE_IF_MISSING does not change it.
			BitSet optionsCreateIfMissing = (BitSet)options.clone();
			optionsCreateIfMissing.or(MdaOption.CREATE_IF_MISSING);
			// With CREATE_IF_MISSING set, a graph is always found or created, so the target is not
			// null under normal operation.
			MdaActivityGraph targetMda = this.findMdaActivityGraph(name, optionsCreateIfMissing);
			// The caller's original options are used for the copy, without the added
			// CREATE_IF_MISSING.
			targetMda.copy(srcMda, options);
		}
	}
		
	/**
	 * Return all state machines.
	 */
	public MdaStateMachine[] getMdaStateMachines() throws IOException {
		IUMLOperation umlOp = this.getUMLImplementation();
		IRMSElements rmsElements = umlOp.GetStateMachines();
		int count = rmsElements.getCount();
		// Every element from GetStateMachines is wrapped here, activity graphs included. The array
		// has exactly count entries.
		MdaStateMachine [] mdaStateMachines = new MdaStateMachine[count];
		for (int i = 1; i <= count; i++) {
			IRMSElement rmsElement = rmsElements.Item(i);
			Class c = stateMachineClass;
			if (c == null) {
				try {
					c = Class.forName("com.rational.uml70.IUMLStateMachine");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				stateMachineClass = c;
			}
			 IUMLStateMachine umlStateMachine = (IUMLStateMachine) Convert.to(c, rmsElement);
			 MdaStateMachine mdaStateMachine = new MdaStateMachine(umlStateMachine);
			 // Model indexes start at 1 and array slots at 0, so element i goes into slot i-1.
			 mdaStateMachines[i-1] = mdaStateMachine; 
		}
		return mdaStateMachines;
	}

	/**
	 * Return the state machine with the given name; null if not found,
	 * unless CREATE_IF_MISSING is specified.
	 */
	public MdaStateMachine findStateMachine(String name, BitSet options) throws IOException {
		MdaStateMachine mdaStateMachine = null;
		// obtain an IUMLElement from this operation and cast to IUMLOperation
		IUMLOperation umlOp = this.getUMLImplementation();
		// Unique names are defined in 'state machine' namespace
		IRMSElementCollection rmsElementCollection = umlOp.GetStateMachineCollection();
		// The lookup is by unique name in the same collection used for creation.
		IRMSElement elm = rmsElementCollection.GetElementByUniqueName(name);
		if (elm != null) {
			if (MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE)) {
				mdaStateMachine = this.createStateMachine(name, MdaOption.DUPLICATE);
			}
			else {
				Class c = stateMachineClass;
				if (c == null) {
					try {
						c = Class.forName("com.rational.uml70.IUMLStateMachine");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					stateMachineClass = c;
				}
				IUMLStateMachine uml = (IUMLStateMachine) Convert.to(c, elm);
				mdaStateMachine = new MdaStateMachine(uml);
			}
		}
		else {
			if (MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) {
				// createStateMachine searches again with NONE, which cannot lead back to create,
				// so this path creates the machine once.
				mdaStateMachine = this.createStateMachine(name, MdaOption.NONE);
			}
		}
		// Returns null when the name is absent and CREATE_IF_MISSING is not set.
		return mdaStateMachine;
	}

	/** Create and return a new state machine. */
	public MdaStateMachine createStateMachine(String name, BitSet options) throws IOException {
		// first search for name
		MdaStateMachine mdaStateMachine = this.findStateMachine(name, MdaOption.NONE);
		// Like createMdaActivityGraph, an existing machine by this name is returned unless
		// DUPLICATE is set.
		if (mdaStateMachine == null || MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE)) {
			// obtain an IUMLElement from this operation and cast to IUMLOperation
			IUMLOperation umlOp = this.getUMLImplementation();
			// unique names defined in 'state machine' namespace
			IRMSElementCollection rmsElementCollection = umlOp.GetStateMachineCollection();
			IRMSElement elm = rmsElementCollection.GetElementByUniqueName(name);
			if (elm == null || MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE)) {
				// The new element is appended at count+1, and the same short conversion applies as
				// for activity graphs.
				int pos = rmsElementCollection.getCount()+1;
				elm = rmsElementCollection.CreateElementWithNameByKindAt(name, (short)141, (short)pos);
			}
			Class c = stateMachineClass;
			if (c == null) {
				try {
					c = Class.forName("com.rational.uml70.IUMLStateMachine");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				stateMachineClass = c;
			}
			IUMLStateMachine uml = (IUMLStateMachine) Convert.to(c, elm);
			mdaStateMachine = new MdaStateMachine(uml);
		}
		return mdaStateMachine;
	}

	/** Copy the state machines from another operation to this operation. */
	public void copyStateMachinesFrom(MdaOperation other, BitSet options) throws IOException {
		MdaStateMachine[] srcMdas = other.getMdaStateMachines();
		for (int i = 0; i < srcMdas.length; i++) {
			MdaStateMachine srcMda = srcMdas[i];
			// The clone keeps the caller's options unchanged while this lookup adds
			// CREATE_IF_MISSING.
			BitSet optionsCreateIfMissing = (BitSet)options.clone();
			optionsCreateIfMissing.or(MdaOption.CREATE_IF_MISSING);
			// Unlike activity graphs, the source name is used as is, with no name resolution.
			MdaStateMachine targetMda = this.findStateMachine(srcMda.getName(), optionsCreateIfMissing);
			// The caller's original options govern the copy itself.
			targetMda.copy(srcMda, options);
		}
	}
	
	    // cached UML interface classes, loaded lazily by name
    static Class operationClass;
    static Class activityGraphClass;
    static Class stateMachineClass;

    /**
     * The methods below forward straight to a fresh operation proxy from getImplementation(). Any
     * IOException from the model passes through unchanged.
     */
    public IRXEParameter createParameter(String name, String typeExpression, String direction, int position) throws IOException {
        return getImplementation().createParameter(name, typeExpression, direction, position);

    }

    public String getApplicableStereotypesAsString(String dimension) throws java.io.IOException {
        return getImplementation().getApplicableStereotypesAsString(dimension);

    }

    public String getStereotypesAsString(String dimension) throws java.io.IOException {
        return getImplementation().getStereotypesAsString(dimension);

    }

    public String getTaggedValueAsString(String taggedValueName) throws java.io.IOException {
        return getImplementation().getTaggedValueAsString(taggedValueName);

    }

    public IRXEActionResults validate(boolean onlyOneLevel) throws java.io.IOException {
        return getImplementation().validate(onlyOneLevel);

    }

    public IRXEDiagrams getAllNestedDiagrams() throws java.io.IOException {
        return getImplementation().getAllNestedDiagrams();

    }

    public IRXEApplication getApplication() throws java.io.IOException {
        return getImplementation().getApplication();

    }

    public String getConcurrencyKind() throws java.io.IOException {
        return getImplementation().getConcurrencyKind();

    }

    public IRXEElement getContainer() throws java.io.IOException {
        return getImplementation().getContainer();

    }

    public String getDescription() throws java.io.IOException {
        return getImplementation().getDescription();

    }

    public IRXEDiagrams getDiagrams() throws java.io.IOException {
        return getImplementation().getDiagrams();

    }

    /**
     * May return null when the operation has no return parameter.
     */
    public IRXEParameter getFirstReturnParameter() throws java.io.IOException {
        return getImplementation().getFirstReturnParameter();

    }

    public String getFullyQualifiedName() throws java.io.IOException {
        return getImplementation().getFullyQualifiedName();

    }

    public String getID() throws java.io.IOException {
        return getImplementation().getID();

    }

    public boolean IsAbstract() throws java.io.IOException {
        return getImplementation().IsAbstract();

    }

    public boolean IsLeaf() throws java.io.IOException {
        return getImplementation().IsLeaf();

    }

    public boolean IsObjectModifiable() throws java.io.IOException {
        return getImplementation().IsObjectModifiable();

    }

    public boolean IsObjectModified() throws java.io.IOException {
        return getImplementation().IsObjectModified();

    }

    public boolean IsObjectValid() throws java.io.IOException {
        return getImplementation().IsObjectValid();

    }

    public boolean IsQuery() throws java.io.IOException {
        return getImplementation().IsQuery();

    }

    public boolean IsRoot() throws java.io.IOException {
        return getImplementation().IsRoot();

    }

    public boolean IsSpecification() throws java.io.IOException {
        return getImplementation().IsSpecification();

    }

    public IRXEModel getModel() throws java.io.IOException {
        return getImplementation().getModel();

    }

    public String getName() throws java.io.IOException {
        return getImplementation().getName();

    }

    public String getObjectState() throws java.io.IOException {
        return getImplementation().getObjectState();

    }

    public String getOwnerScopeKind() throws java.io.IOException {
        return getImplementation().getOwnerScopeKind();

    }

    /**
     * The collection's positions are 1-based, as used throughout this class.
     */
    public IRXEParameters getParameters() throws java.io.IOException {
        return getImplementation().getParameters();

    }

    public IRXEDiagrams getViewedInDiagrams() throws java.io.IOException {
        return getImplementation().getViewedInDiagrams();

    }

    public String getVisibilityKind() throws java.io.IOException {
        return getImplementation().getVisibilityKind();

    }

    public void setConcurrencyKind(String concurrencyKindKind) throws java.io.IOException {
        getImplementation().setConcurrencyKind(concurrencyKindKind);
    }

    public void setDescription(String description) throws java.io.IOException {
        getImplementation().setDescription(description);

    }

    public void setIsAbstract(boolean isAbstract) throws java.io.IOException {
        getImplementation().setIsAbstract(isAbstract);

    }

    public void setIsLeaf(boolean isLeaf) throws java.io.IOException {
        getImplementation().setIsLeaf(isLeaf);

    }

    public void setIsQuery(boolean isQuery) throws java.io.IOException {
        getImplementation().setIsQuery(isQuery);

    }

    public void setIsRoot(boolean isRoot) throws java.io.IOException {
        getImplementation().setIsRoot(isRoot);

    }

    public void setIsSpecification(boolean isSpecification) throws java.io.IOException {
        getImplementation().setIsSpecification(isSpecification);

    }

    public void setName(String name) throws java.io.IOException {
        getImplementation().setName(name);

    }

    public void setOwnerScopeKind(String ownerScopeKindKind) throws java.io.IOException {
        getImplementation().setOwnerScopeKind(ownerScopeKindKind);
    }

    public void setVisibilityKind(String visibilityKindKind) throws java.io.IOException {
        getImplementation().setVisibilityKind(visibilityKindKind);
    }

    public void setContainer(IRXEElement container) throws java.io.IOException {
        getImplementation().setContainer(container);
    }

    public void setContainerByRef(IRXEElement container) throws java.io.IOException {
        getImplementation().setContainerByRef(container);
    }

    public void addStereotypeByString(String stereotypeName) throws java.io.IOException {
        getImplementation().addStereotypeByString(stereotypeName);

    }

    /**
     * This destroys the model element itself. This wrapper must not be used afterwards.
     */
    public void destroy() throws java.io.IOException {
        getImplementation().destroy();

    }

    public void removeStereotypeByString(String stereotypeName) throws java.io.IOException {
        getImplementation().removeStereotypeByString(stereotypeName);

    }

    /**
     * Both positions are 1-based, like the other parameter positions in this class.
     */
    public void repositionParameter(int fromPosition, int toPosition)  throws java.io.IOException {
        getImplementation().repositionParameter(fromPosition, toPosition);

    }

    public void setTaggedValueFromString(String tagName, String tagValue) throws java.io.IOException {
        getImplementation().setTaggedValueFromString(tagName, tagValue);
    }

    public IRXENotes  getAttachedNotes()  throws java.io.IOException {
        return getImplementation().getAttachedNotes();
    }

    public IRXEConstraints  getAttachedConstraints()  throws java.io.IOException {
        return getImplementation().getAttachedConstraints();
    }

    public IRXEConstraint  createConstraint(String name)  throws java.io.IOException {
        return getImplementation().createConstraint(name);
    }

  public String getObjectStr() throws java.io.IOException {
    return getImplementation().getObjectStr();
  }

  public String getObjectKind() throws java.io.IOException {
    return getImplementation().getObjectKind();
  }
}
