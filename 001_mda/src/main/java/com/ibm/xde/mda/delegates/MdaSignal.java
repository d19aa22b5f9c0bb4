/*
 * Presents a signal as an IRXESignal, forwarding its IRXESignal calls to an IRXESignalProxy built
 * on demand over the element the superclass holds, and adds copying and dependency lookup on top.
 * copy() first runs the superclass copy and then transfers six properties from another signal,
 * each through a getter on the source and a setter on this delegate. findDependency() scans this
 * signal's dependency relationships for one whose supplier has the same ID as the given
 * dependency's supplier and, depending on the option bits, creates one through
 * createDependencyTo(), which wraps the supplier and hands off to the superclass.
 */
package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.MdaOption;
import com.rational.rxe.IRXEActionResults;
import com.rational.rxe.IRXEApplication;
import com.rational.rxe.IRXEAssociations;
import com.rational.rxe.IRXEAttributes;
import com.rational.rxe.IRXEConstraint;
import com.rational.rxe.IRXEConstraints;
import com.rational.rxe.IRXEDependencies;
import com.rational.rxe.IRXEDependency;
import com.rational.rxe.IRXEDiagrams;
import com.rational.rxe.IRXEElement;
import com.rational.rxe.IRXEElementProxy;
import com.rational.rxe.IRXEElements;
import com.rational.rxe.IRXEGeneralizations;
import com.rational.rxe.IRXEModel;
import com.rational.rxe.IRXENotes;
import com.rational.rxe.IRXEOperations;
import com.rational.rxe.IRXERelationships;
import com.rational.rxe.IRXESignal;
import com.rational.rxe.IRXESignalProxy;

import java.io.IOException;
import java.util.BitSet;

/**
* Delegate class representing RXE Signals.
*/
public class MdaSignal 
extends MdaClassifier
implements IRXESignal
{
    //************************************************************************
    // CONSTRUCTORS
    //************************************************************************

	/**
	 * Constructor.
	 * @param impl
	 * @throws IOException
	 */
	public MdaSignal (IRXESignal impl) 
	throws IOException
    {
		// The signal is wrapped in an IRXEElementProxy so the superclass stores a plain element;
		// getImplementation() re-wraps that element as a signal proxy each time it is needed.
		super (new IRXEElementProxy (impl));
    }//MdaSignal (IRXESignal)
	
    /***************************************************************************
     * Returns the implementation for this delegator.
     * @return
     * @throws IOException
     */
    public IRXESignal getImplementation ()
    throws IOException
    {
    	// No proxy is cached: every forwarding call and every setter used by copy() creates its
    	// own, so each sees the element the superclass holds at that moment.
    	IRXESignal rxeSig = (IRXESignalProxy)new IRXESignalProxy (getRXEElement ());
    	return rxeSig;
    }//getImplementation()

	

    //************************************************************************
    // Interface Impementation
    //************************************************************************

	public void copy (MdaSignal other, BitSet options) 
	throws IOException 
	{
		// The superclass copy runs before the signal-level properties, so if it throws an
		// IOException none of the values below are changed.
		super.copy (other, options);
		// Each line reads one value from other and writes it to this signal's model element
		// through a new proxy; a failure partway leaves the earlier values already written.
		setIsAbstract (other.IsAbstract ());
		setIsLeaf (other.IsLeaf ());
		setIsRoot (other.IsRoot ());
		setIsSpecification (other.IsSpecification ());
		// Persistence and visibility kinds are strings copied exactly as other reports them, with
		// no check of their values here.
		setPersistenceKind (other.getPersistenceKind ());
		setVisibilityKind (other.getVisibilityKind ());
	}//copy(MdaSignal,BitSet)

	
	/**
	 * Locate a dependency.
	 * @param srcDependency
	 * @return
	 * @throws IOException
	 */
	private MdaDependency findDependency (MdaDependency srcDependency, 
									 BitSet options)
	throws IOException
	{
		// Stays null unless a dependency with a matching supplier is found or one is created under
		// the option bits below, so null comes back when no match is found and nothing is created.
		MdaDependency theDependency = null;
		
		// The dependency collection is fetched once and indexed from 1 up to getCount() inclusive;
		// an empty collection skips the loop and leaves the result to the option test.
		IRXEDependencies dependencies = getDependencyRelationships ();
		for (int dependencyIx=1; dependencyIx <= dependencies.getCount(); dependencyIx++)
		{
			IRXEDependency rxeDependency = dependencies.getDependencyByPosition (dependencyIx);
			// Each RXE dependency is wrapped in a new MdaDependency so its supplier can be read
			// through the delegate API.
			MdaDependency existingDependency = new MdaDependency (rxeDependency);

			IRXEElement el = existingDependency.getSupplierElement ();
			// Suppliers are matched by ID rather than by object identity, so two different
			// wrappers of the same model element count as the same supplier; the source supplier
			// is re-read on each pass.
			String aID  = el.getID ();
			IRXEElement sel = srcDependency.getSupplierElement ();
			if (aID.equals (sel.getID ()))
			{
				// The first dependency whose supplier matches is kept and the scan stops, so a
				// later dependency to the same supplier is never returned.
				theDependency = existingDependency;
				break;
			}//if
		}//for
		// Because && binds tighter than ||, this reads as (no match and CREATE_IF_MISSING) or
		// DUPLICATE. Example: with only DUPLICATE set and a matching dependency found, a new
		// dependency is still created and replaces the match as the result; with only
		// CREATE_IF_MISSING set, creation happens only when the scan found nothing.
		if ((theDependency == null) && (MdaOption.isOptionBitSet (options, MdaOption.CREATE_IF_MISSING)) ||
			MdaOption.isOptionBitSet (options, MdaOption.DUPLICATE))
		{
			IRXEElement El = srcDependency.getSupplierElement ();
			// The result may be null here if createDependencyTo() caught an exception, and that
			// null is what the caller receives.
			theDependency = createDependencyTo (El,options);
		}//if
		
		return theDependency;
	}//findDependency(MdaDependency,BitSet)
	
	/**
	 * Wraps the supplier element in an MdaNamedModelElement and creates the dependency through the
	 * superclass; every exception, IOException included, is caught and printed, so the method
	 * declares none and returns null when wrapping or creation fails.
	 */
	private MdaDependency createDependencyTo (IRXEElement El, BitSet options)
	{
		MdaDependency dep = null;
		try
		{
			// The supplier is turned into an MdaNamedModelElement because that is the form passed
			// to the superclass's createDependencyTo.
			MdaNamedModelElement NME = new MdaNamedModelElement (El);
			dep = super.createDependencyTo (NME, options);
		}//try
		catch (Exception e)
		{
			// The stack trace goes to standard error and the failure is otherwise dropped; callers
			// only see the null result.
			e.printStackTrace ();
		}//catch
		
		return dep;
	}//createDependencyTo(IRXEElement, BitSet)


	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#getApplicableStereotypesAsString(java.lang.String)
	 */
	public String getApplicableStereotypesAsString ( String stereotype ) throws IOException {
		// The methods from here down each build a proxy through getImplementation() and pass their
		// arguments through unchanged, returning the proxy's result as is; none adds checks or
		// state of its own.
		return getImplementation ().getApplicableStereotypesAsString (stereotype );
	}//getApplicableStereotypesAsString(String)

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#getAttributesByDefinitionLocation(java.lang.String, java.lang.String)
	 */
	public IRXEAttributes getAttributesByDefinitionLocation ( String  definitionPackage, String  definitionName ) throws IOException {
		// Both location strings are passed through as given; how a null or empty package or name
		// is treated is up to the implementation.
		return getImplementation ().getAttributesByDefinitionLocation (definitionPackage, definitionName );
	}//getAttributesByDefinitionLocation(String , String )

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#getOperationsByDefinitionLocation(java.lang.String, java.lang.String)
	 */
	public IRXEOperations getOperationsByDefinitionLocation ( String  definitionPackage, String  definitionName ) throws IOException {
		return getImplementation ().getOperationsByDefinitionLocation (definitionPackage, definitionName );
	}//getOperationsByDefinitionLocation(String , String )

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#getStereotypesAsString(java.lang.String)
	 */
	public String getStereotypesAsString ( String stereotype ) throws IOException {
		return getImplementation ().getStereotypesAsString (stereotype );
	}//getStereotypesAsString(String)

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#getTaggedValueAsString(java.lang.String)
	 */
	public String getTaggedValueAsString ( String tag ) throws IOException {
		return getImplementation ().getTaggedValueAsString (tag );
	}//getTaggedValueAsString(String)

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#validate(boolean)
	 */
	public IRXEActionResults validate ( boolean deep ) throws IOException {
		// The deep flag is forwarded untouched to the implementation's validation.
		return getImplementation ().validate (deep);
	}//validate(boolean)

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#getAllNestedDiagrams()
	 */
	public IRXEDiagrams getAllNestedDiagrams () throws IOException {
		return getImplementation ().getAllNestedDiagrams();
	}//getAllNestedDiagrams(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#getApplication()
	 */
	public IRXEApplication getApplication () throws IOException {
		return getImplementation ().getApplication();
	}//getApplication(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#getAssociationRelationships()
	 */
	public IRXEAssociations getAssociationRelationships () throws IOException {
		return getImplementation ().getAssociationRelationships();
	}//getAssociationRelationships(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#getAttributes()
	 */
	public IRXEAttributes getAttributes () throws IOException {
		return getImplementation ().getAttributes();
	}//getAttributes(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#getContainer()
	 */
	public IRXEElement getContainer () throws IOException {
		return getImplementation ().getContainer();
	}//getContainer(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#getDependencyRelationships()
	 */
	public IRXEDependencies getDependencyRelationships () throws IOException {
		// findDependency() iterates this collection, so the dependencies it can match are exactly
		// those the implementation reports here.
		return getImplementation ().getDependencyRelationships();
	}//getDependencyRelationships(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#getDescription()
	 */
	public String getDescription () throws IOException {
		return getImplementation ().getDescription();
	}//getDescription(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#getDiagrams()
	 */
	public IRXEDiagrams getDiagrams () throws IOException {
		return getImplementation ().getDiagrams();
	}//getDiagrams(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#getFullyQualifiedName()
	 */
	public String getFullyQualifiedName () throws IOException {
		return getImplementation ().getFullyQualifiedName();
	}//getFullyQualifiedName(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#getGeneralizationRelationships()
	 */
	public IRXEGeneralizations getGeneralizationRelationships () throws IOException {
		return getImplementation ().getGeneralizationRelationships();
	}//getGeneralizationRelationships(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#getID()
	 */
	public String getID () throws IOException {
		return getImplementation ().getID();
	}//getID(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#IsAbstract()
	 */
	public boolean IsAbstract () throws IOException {
		// This getter and IsLeaf, IsRoot, IsSpecification, getPersistenceKind and
		// getVisibilityKind are what copy() reads from the source signal.
		return getImplementation ().IsAbstract();
	}//IsAbstract(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#IsLeaf()
	 */
	public boolean IsLeaf () throws IOException {
		return getImplementation ().IsLeaf();
	}//IsLeaf(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#IsObjectModifiable()
	 */
	public boolean IsObjectModifiable () throws IOException {
		return getImplementation ().IsObjectModifiable();
	}//IsObjectModifiable(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#IsObjectModified()
	 */
	public boolean IsObjectModified () throws IOException {
		return getImplementation ().IsObjectModified();
	}//IsObjectModified(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#IsObjectValid()
	 */
	public boolean IsObjectValid () throws IOException {
		return getImplementation ().IsObjectValid();
	}//IsObjectValid(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#IsRoot()
	 */
	public boolean IsRoot () throws IOException {
		return getImplementation ().IsRoot();
	}//IsRoot(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#IsSpecification()
	 */
	public boolean IsSpecification () throws IOException {
		return getImplementation ().IsSpecification();
	}//IsSpecification(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#getModel()
	 */
	public IRXEModel getModel () throws IOException {
		return getImplementation ().getModel();
	}//getModel(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#getName()
	 */
	public String getName () throws IOException {
		return getImplementation ().getName();
	}//getName(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#getObjectState()
	 */
	public String getObjectState () throws IOException {
		return getImplementation ().getObjectState();
	}//getObjectState(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#getOperations()
	 */
	public IRXEOperations getOperations () throws IOException {
		return getImplementation ().getOperations();
	}//getOperations(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#getPersistenceKind()
	 */
	public String getPersistenceKind () throws IOException {
		return getImplementation ().getPersistenceKind();
	}//getPersistenceKind(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#getRelationships()
	 */
	public IRXERelationships getRelationships () throws IOException {
		return getImplementation ().getRelationships();
	}//getRelationships(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#getViewedInDiagrams()
	 */
	public IRXEDiagrams getViewedInDiagrams () throws IOException {
		return getImplementation ().getViewedInDiagrams();
	}//getViewedInDiagrams(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#getVisibilityKind()
	 */
	public String getVisibilityKind () throws IOException {
		return getImplementation ().getVisibilityKind();
	}//getVisibilityKind(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#setDescription(java.lang.String)
	 */
	public void setDescription ( String  description ) throws IOException {
		getImplementation ().setDescription(description );
	}//setDescription(String )

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#setIsAbstract(boolean)
	 */
	public void setIsAbstract ( boolean isAbstract ) throws IOException {
		// This setter and the other flag and kind setters below are what copy() calls on the
		// target; each writes straight to the model element, so the delegate holds no copy of the
		// value.
		getImplementation ().setIsAbstract(isAbstract );
	}//setIsAbstract(boolean)

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#setIsLeaf(boolean)
	 */
	public void setIsLeaf ( boolean isLeaf ) throws IOException {
		getImplementation ().setIsLeaf(isLeaf );
	}//setIsLeaf(boolean)

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#setIsRoot(boolean)
	 */
	public void setIsRoot ( boolean isRoot ) throws IOException {
		getImplementation ().setIsRoot(isRoot );
	}//setIsRoot(boolean)

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#setIsSpecification(boolean)
	 */
	public void setIsSpecification ( boolean specification ) throws IOException {
		getImplementation ().setIsSpecification(specification );
	}//setIsSpecification(boolean)

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#setName(java.lang.String)
	 */
	public void setName ( String  name ) throws IOException {
		getImplementation ().setName(name );
	}//setName(String )

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#setPersistenceKind(java.lang.String)
	 */
	public void setPersistenceKind ( String  kind ) throws IOException {
		// The kind string is handed on as given; this delegate checks no values.
		getImplementation ().setPersistenceKind(kind );
	}//setPersistenceKind(String )

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#setVisibilityKind(java.lang.String)
	 */
	public void setVisibilityKind ( String  kind ) throws IOException {
		getImplementation ().setVisibilityKind(kind );
	}//setVisibilityKind(String )

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#addStereotypeByString(java.lang.String)
	 */
	public void addStereotypeByString ( String   stereotype ) throws IOException {
		getImplementation ().addStereotypeByString (stereotype );
	}//addStereotypeByString(String )

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#removeStereotypeByString(java.lang.String)
	 */
	public void removeStereotypeByString ( String   stereotype ) throws IOException {
		getImplementation ().removeStereotypeByString (stereotype );
	}//removeStereotypeByString(String )

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#setTaggedValueFromString(java.lang.String, java.lang.String)
	 */
	public void setTaggedValueFromString ( String   name, String   value ) throws IOException {
		getImplementation ().setTaggedValueFromString(name, value );
	}//setTaggedValueFromString(String , String )

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEModelElement#getAttachedNotes()
	 */
	public IRXENotes getAttachedNotes () throws IOException {
		return getImplementation ().getAttachedNotes();
	}//getAttachedNotes(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEDatatype#getContainedElements()
	 */
	public IRXEElements getContainedElements () throws IOException {
		// Contained elements come back as the implementation's own collection, without delegate
		// wrapping.
		return getImplementation ().getContainedElements();
	}//getContainedElements(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEModelElement#getAttachedConstraints()
	 */
	public IRXEConstraints getAttachedConstraints () throws IOException {
		return getImplementation ().getAttachedConstraints();
	}//getAttachedConstraints(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEModelElement#createConstraint(java.lang.String)
	 */
	public IRXEConstraint createConstraint ( String  expression ) throws IOException {
		// The new constraint is created on the model element behind the proxy from the expression
		// string as given and returned as the implementation's own object.
		return getImplementation ().createConstraint(expression );
	}//createConstraint(String )

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEObject#getObjectStr()
	 */
	public String getObjectStr () throws IOException {
		return getImplementation ().getObjectStr();
	}//getObjectStr(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEObject#getObjectKind()
	 */
	public String getObjectKind () throws IOException {
		// Read from a new proxy like every other getter here, so it reflects the element the
		// superclass holds at call time.
		return getImplementation ().getObjectKind();
	}//getObjectKind(()

}
