/*
 * Presents a model relationship as an IRXERelationship by forwarding the interface calls it
 * defines to a relationship proxy over the element the superclass holds. The constructors accept
 * an RXE relationship, a plain RXE element or a UML relationship and hand each to the superclass,
 * so getRXEElement() and getUMLExtensibleElement() come from there. getImplementation() builds a
 * fresh IRXERelationshipProxy on each call and caches nothing, so each forwarding method pays for
 * one proxy and sees the element the superclass holds at that moment. getUMLRelationship() reaches
 * the UML side instead, converting the UML extensible element to IUMLRelationship through Convert.
 */
package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.Convert;
import com.rational.rxe.IRXEActionResults;
import com.rational.rxe.IRXEApplication;
import com.rational.rxe.IRXEDiagrams;
import com.rational.rxe.IRXEElement;
import com.rational.rxe.IRXEElementProxy;
import com.rational.rxe.IRXEElements;
import com.rational.rxe.IRXEModel;
import com.rational.rxe.IRXENotes;
import com.rational.rxe.IRXERelationship;
import com.rational.rxe.IRXERelationshipProxy;
import com.rational.rxe.IRXERelationships;
import com.rational.uml70.IUMLExtensibleElement;
import com.rational.uml70.IUMLRelationship;

import java.io.IOException;

/**
* Delegate class representing RXE Relationships.
*/
public class MdaRelationship 
extends MdaNamedModelElement
implements IRXERelationship
{
    /**************************************************************************************************************
     * CONSTRUCTORS
     **************************************************************************************************************/
    /**
     * Constructor.
     * @param impl -- is the implementation object.
     * @throws IOException
     */
	public MdaRelationship (IRXERelationship impl) 
	throws IOException
    {
		// Wrapping the relationship in an IRXEElementProxy gives the superclass the same element
		// type that the second constructor takes; getImplementation() later wraps that element
		// again, this time as a relationship proxy.
		super( new IRXEElementProxy (impl ) );
    }//RXERelationship IRXERelationship
	
    /**************************************************************************************************************
     * CONSTRUCTORS
     **************************************************************************************************************/
    /**
     * Constructor.
     * @param impl -- is the RXE implementation object.
     * @throws IOException
     */
	public MdaRelationship (IRXEElement impl) 
	throws IOException
    {
		// The element goes to the superclass unchanged and nothing here checks that it is a
		// relationship; every relationship call made later through this delegate reaches it
		// through the IRXERelationshipProxy that getImplementation() builds over it.
		super (impl);
    }//RXERelationship IRXEElement
	
    /**************************************************************************************************************
     * CONSTRUCTORS
     **************************************************************************************************************/
    /**
     * Constructor.
     * @param umlRelationship -- is the implementation object.
     * @throws IOException
     */
	public MdaRelationship (IUMLRelationship umlRelationship) 
	throws IOException
    {
		// Builds the delegate from the UML side; the RXE element that getRXEElement() later
		// returns for forwarding is whatever the superclass derives from this UML relationship.
		super (umlRelationship);
    }//RXERelationship IUMLRelationship
  
	
    /***************************************************************************
     * Returns the implementation for this delegator.
     * @return
     * @throws IOException
     */
    public IRXERelationship getImplementation ()
    throws IOException
    {
    	// A new proxy is created on every call rather than kept in a field, so no proxy outlives
    	// the call that used it; any IOException thrown while building it reaches the caller of
    	// the forwarding method.
    	IRXERelationship rxeRel = (IRXERelationshipProxy)new IRXERelationshipProxy (getRXEElement ());
    	return rxeRel;
    }//getImplementation()
    
	//--------------------------------------------------------------------------
    // Lazy initialization of the get methods for IUMLRelationship retrieval.
    //--------------------------------------------------------------------------
	static Class umlRelationshipClass = null;

	/**
	 * Returns the UML view of this relationship by converting the superclass's UML extensible
	 * element to the IUMLRelationship interface; the Class object for that interface is looked up
	 * by name only once and then kept in the static umlRelationshipClass shared by all instances.
	 */
	protected IUMLRelationship getUMLRelationship() throws IOException 
	{
		IUMLExtensibleElement umlExt  = getUMLExtensibleElement ();
		
		// Reading the static field into a local means the null test and the later use see the same
		// value; if two threads both find it null, each loads the same class and stores the same
		// result, so the race only repeats work.
		Class c = umlRelationshipClass;
		if (c == null)
		{
			try 
			{
				c = Class.forName ("com.rational.uml70.IUMLRelationship");
			} 
			catch (ClassNotFoundException e) 
			{
				// A missing interface class surfaces as NoClassDefFoundError, an Error rather than
				// an IOException, so callers that only catch IOException do not handle it.
				throw new NoClassDefFoundError (e.getMessage ());
			}
			umlRelationshipClass = c;
		}//if
		
		// Convert.to is given the target interface and the extensible element, and its result is
		// cast straight to IUMLRelationship, so a conversion that yields an object of another type
		// fails here with ClassCastException.
		IUMLRelationship umlRel = (IUMLRelationship) Convert.to(c,umlExt); 
		return umlRel;
	}//getUMLRelationship()

    
    /**************************************************************************************************************
     * Access Methods
     **************************************************************************************************************/

    /**
     * Returns the more specific kind of this relationship.
     * @return
     * @throws IOException
     */
    public String getKind ()
    throws IOException
    {
    	// Returns exactly what getObjectKind() returns, since both read getObjectKind() from a
    	// freshly built implementation proxy.
    	return getImplementation ().getObjectKind ();
    }//getKind(()
    
    
    /**************************************************************************************************************
     * FORWARDING METHODS
     **************************************************************************************************************/
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEObject#getApplicableStereotypesAsString(java.lang.String)
	 */
	public String getApplicableStereotypesAsString ( String stereotype ) throws IOException {
		// Each forwarding method from here on obtains a new proxy from getImplementation() and
		// passes its arguments through unchanged, returning the proxy's result as is; this
		// delegate adds no checks or caching of its own.
		return getImplementation ().getApplicableStereotypesAsString (stereotype );
	}//getApplicableStereotypesAsString(String)

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEObject#getStereotypesAsString(java.lang.String)
	 */
	public String getStereotypesAsString ( String stereotype ) throws IOException {
		return getImplementation ().getStereotypesAsString ( stereotype );
	}//getStereotypesAsString(String)

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEObject#getTaggedValueAsString(java.lang.String)
	 */
	public String getTaggedValueAsString ( String tag ) throws IOException {
		return getImplementation ().getTaggedValueAsString (tag );
	}//getTaggedValueAsString(String)

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEObject#validate(boolean)
	 */
	public IRXEActionResults validate ( boolean deep ) throws IOException {
		// The deep flag is passed through untouched; what a deep validation covers is decided by
		// the implementation.
		return getImplementation ().validate(deep );
	}//validate(boolean)

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#getApplication()
	 */
	public IRXEApplication getApplication () throws IOException {
		return getImplementation ().getApplication();
	}//getApplication(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#getContainer()
	 */
	public IRXEElement getContainer () throws IOException {
		// The container comes back as the implementation's own IRXEElement, not wrapped in any
		// delegate class.
		return getImplementation ().getContainer();
	}//getContainer(()

	
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#getDescription()
	 */
	public String getDescription () throws IOException {
		return getImplementation ().getDescription();
	}//getDescription(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#getFullyQualifiedName()
	 */
	public String getFullyQualifiedName () throws IOException {
		return getImplementation ().getFullyQualifiedName();
	}//getFullyQualifiedName(()

	
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#getID()
	 */
	public String getID () throws IOException {
		return getImplementation ().getID();
	}//getID(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#IsObjectModifiable()
	 */
	public boolean IsObjectModifiable () throws IOException {
		return getImplementation ().IsObjectModifiable();
	}//IsObjectModifiable(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#IsObjectModified()
	 */
	public boolean IsObjectModified () throws IOException {
		return getImplementation ().IsObjectModified();
	}//IsObjectModified(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#IsObjectValid()
	 */
	public boolean IsObjectValid () throws IOException {
		return getImplementation ().IsObjectValid();
	}//IsObjectValid(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#IsSpecification()
	 */
	public boolean IsSpecification () throws IOException {
		return getImplementation ().IsSpecification();
	}//IsSpecification(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#IsSupportedByRXE()
	 */
	public boolean IsSupportedByRXE () throws IOException {
		return getImplementation ().IsSupportedByRXE();
	}//IsSupportedByRXE(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#getModel()
	 */
	public IRXEModel getModel () throws IOException {
		return getImplementation ().getModel();
	}//getModel(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#getName()
	 */
	public String getName () throws IOException {
		return getImplementation ().getName();
	}//getName(()

	
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#getObjectState()
	 */
	public String getObjectState () throws IOException {
		return getImplementation ().getObjectState();
	}//getObjectState(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#getRelatedElements()
	 */
	public IRXEElements getRelatedElements () throws IOException {
		return getImplementation ().getRelatedElements();
	}//getRelatedElements(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#getRelationships()
	 */
	public IRXERelationships getRelationships () throws IOException {
		return getImplementation ().getRelationships();
	}//getRelationships(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#getViewedInDiagrams()
	 */
	public IRXEDiagrams getViewedInDiagrams () throws IOException {
		return getImplementation ().getViewedInDiagrams();
	}//getViewedInDiagrams(()

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#setDescription(java.lang.String)
	 */
	public void setDescription ( String  description ) throws IOException {
		// Setters write straight through to the model element behind the proxy; this delegate
		// keeps no copy of the description, name or specification flag, so later getters read the
		// new value from the model.
		getImplementation ().setDescription(description );
	}//setDescription(String )

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#setIsSpecification(boolean)
	 */
	public void setIsSpecification ( boolean specification ) throws IOException {
		getImplementation ().setIsSpecification (specification );
	}//setIsSpecification(boolean)

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#setName(java.lang.String)
	 */
	public void setName ( String  name ) throws IOException {
		getImplementation ().setName(name );
	}//setName(String )

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElementExt#addStereotypeByString(java.lang.String)
	 */
	public void addStereotypeByString ( String   stereotype ) throws IOException {
		// Stereotype and tagged-value changes likewise go straight to the implementation with the
		// string arguments as given.
		getImplementation ().addStereotypeByString (stereotype );
	}//addStereotypeByString(String )

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElementExt#removeStereotypeByString(java.lang.String)
	 */
	public void removeStereotypeByString ( String   stereotype ) throws IOException {
		getImplementation ().removeStereotypeByString (stereotype );
	}//removeStereotypeByString(String )

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElementExt#setTaggedValueFromString(java.lang.String, java.lang.String)
	 */
	public void setTaggedValueFromString ( String   name, String   value ) throws IOException {
		getImplementation ().setTaggedValueFromString (name, value );
	}//setTaggedValueFromString(String , String )

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEModelElement#getAttachedNotes()
	 */
	public IRXENotes getAttachedNotes () throws IOException {
		return getImplementation ().getAttachedNotes();
	}//getAttachedNotes(()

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
		// Same call that getKind() makes, so the two always agree.
		return getImplementation ().getObjectKind();
	}//getObjectKind(()

}
