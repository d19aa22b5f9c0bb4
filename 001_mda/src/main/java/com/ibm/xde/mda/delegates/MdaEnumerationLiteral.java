package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.MdaOption;
import com.rational.rxe.IRXEActionResults;
import com.rational.rxe.IRXEApplication;
import com.rational.rxe.IRXEConstraint;
import com.rational.rxe.IRXEConstraints;
import com.rational.rxe.IRXEDiagrams;
import com.rational.rxe.IRXEElement;
import com.rational.rxe.IRXEElementProxy;
import com.rational.rxe.IRXEEnumerationLiteral;
import com.rational.rxe.IRXEEnumerationLiteralProxy;
import com.rational.rxe.IRXEModel;
import com.rational.rxe.IRXENotes;

import java.io.IOException;

/**
 * A class representing XDE's EnumerationLiteral element.
 */

public class MdaEnumerationLiteral extends MdaNamedModelElement
	implements IRXEEnumerationLiteral
{
	/**
	 * Constructs a new instance that delegates to the given RXE implementation interface
	 * @param impl the RXE implementation
	 * @throws IOException
	 */
	public MdaEnumerationLiteral(IRXEEnumerationLiteral impl) throws IOException {
		// As in MdaEnumeration, the literal is held as a generic element proxy. getImplementation
		// rebuilds the literal-typed view from it.
		super(new IRXEElementProxy(impl));
	}
	
	/**
	 * Returns the RXE delegate of this instance
	 * Generally, it is not necessary to use this method.  All methods defined by
	 * the RXE interface for MdaEnumerationLiteral delegate to this implementation. 
	 * @return the RXE delegate of this instance
	 * @throws IOException
	 */
	public IRXEEnumerationLiteral getImplementation() throws IOException {
		// A new proxy is built on every call, and each delegate method below calls this once, so
		// nothing is cached between calls.
		IRXEEnumerationLiteral rxeEnumLiteral =
			(IRXEEnumerationLiteral)new IRXEEnumerationLiteralProxy(getRXEElement());
		return rxeEnumLiteral;
	}
	/**
	 * Copies the state handled by the superclass copy (with no options) first, then the
	 * specification flag and the value. Because the value is set last, the value of other is what
	 * this literal ends with.
	 */
	public void copy(MdaEnumerationLiteral other)
			throws IOException {
		// This calls the two-argument copy, so this one-argument overload is not re-entered.
		super.copy(other, MdaOption.NONE);
		this.setIsSpecification(other.IsSpecification());
		this.setValue(other.getValue());
	}
	
	//START DELEGATE	

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#getApplicableStereotypesAsString(java.lang.String)
	 */
	public String getApplicableStereotypesAsString(String scope) throws IOException {
		return getImplementation().getApplicableStereotypesAsString(scope);
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#getStereotypesAsString(java.lang.String)
	 */
	public String getStereotypesAsString(String nameSpace) throws IOException {
		return getImplementation().getStereotypesAsString(nameSpace);
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#getTaggedValueAsString(java.lang.String)
	 */
	public String getTaggedValueAsString(String name) throws IOException {
		return getImplementation().getTaggedValueAsString(name);
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#validate(boolean)
	 */
	public IRXEActionResults validate(boolean performCheckWithFix) throws IOException {
		return getImplementation().validate(performCheckWithFix);
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#getAllNestedDiagrams()
	 */
	public IRXEDiagrams getAllNestedDiagrams() throws IOException {
		return getImplementation().getAllNestedDiagrams();
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEEnumerationLiteral#getApplication()
	 */
	public IRXEApplication getApplication() throws IOException {
		return getImplementation().getApplication();
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#getContainer()
	 */
	public IRXEElement getContainer() throws IOException {
		return getImplementation().getContainer();
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#getDescription()
	 */
	public String getDescription() throws IOException {
		return getImplementation().getDescription();
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#getDiagrams()
	 */
	public IRXEDiagrams getDiagrams() throws IOException {
		return getImplementation().getDiagrams();
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEEnumerationLiteral#getFullyQualifiedName()
	 */
	public String getFullyQualifiedName() throws IOException {
		return getImplementation().getFullyQualifiedName();
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#getID()
	 */
	public String getID() throws IOException {
		return getImplementation().getID();
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#IsObjectModifiable()
	 */
	public boolean IsObjectModifiable() throws IOException {
		return getImplementation().IsObjectModifiable();
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#IsObjectModified()
	 */
	public boolean IsObjectModified() throws IOException {
		return getImplementation().IsObjectModified();
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#IsObjectValid()
	 */
	public boolean IsObjectValid() throws IOException {
		return getImplementation().IsObjectValid();
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#IsSpecification()
	 */
	public boolean IsSpecification() throws IOException {
		return getImplementation().IsSpecification();
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#getModel()
	 */
	public IRXEModel getModel() throws IOException {
		return getImplementation().getModel();
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#getName()
	 */
	public String getName() throws IOException {
		// MdaEnumeration finds literals by comparing this name with String.equals. Renaming a
		// literal therefore changes which literal a later lookup or merge matches.
		return getImplementation().getName();
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#getObjectState()
	 */
	public String getObjectState() throws IOException {
		return getImplementation().getObjectState();
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEEnumerationLiteral#getValue()
	 */
	public String getValue() throws IOException {
		// The value is a plain string. Literals created through
		// MdaEnumeration.findEnumerationLiteral(String, BitSet) start with the empty value "".
		return getImplementation().getValue();
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#getViewedInDiagrams()
	 */
	public IRXEDiagrams getViewedInDiagrams() throws IOException {
		return getImplementation().getViewedInDiagrams();
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#setDescription(java.lang.String)
	 */
	public void setDescription(String description) throws IOException {
		getImplementation().setDescription(description);		
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#setIsSpecification(boolean)
	 */
	public void setIsSpecification(boolean isSpecification) throws IOException {
		getImplementation().setIsSpecification(isSpecification);		
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#setName(java.lang.String)
	 */
	public void setName(String name) throws IOException {
		getImplementation().setName(name);		
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEEnumerationLiteral#setValue(java.lang.String)
	 */
	public void setValue(String value) throws IOException {
		// copy calls this after the superclass copy, so a value set here before a copy is
		// overwritten by the value of the source.
		getImplementation().setValue(value);		
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#setContainer(com.rational.rxe.IRXEElement)
	 */
	public void setContainer(IRXEElement element) throws IOException {
		getImplementation().setContainer(element);		
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#setContainerByRef(com.rational.rxe.IRXEElement)
	 */
	public void setContainerByRef(IRXEElement element) throws IOException {
		getImplementation().setContainerByRef(element);		
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#addStereotypeByString(java.lang.String)
	 */
	public void addStereotypeByString(String strStereotype) throws IOException {
		getImplementation().addStereotypeByString(strStereotype);		
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#destroy()
	 */
	public void destroy() throws IOException {
		getImplementation().destroy();
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#removeStereotypeByString(java.lang.String)
	 */
	public void removeStereotypeByString(String strStereotype) throws IOException {
		getImplementation().removeStereotypeByString(strStereotype);
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#setTaggedValueFromString(java.lang.String, java.lang.String)
	 */
	public void setTaggedValueFromString(String name, String value) throws IOException {
		getImplementation().setTaggedValueFromString(name, value);
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#getAttachedNotes()
	 */
	public IRXENotes getAttachedNotes() throws IOException {
		return getImplementation().getAttachedNotes();
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#getAttachedConstraints()
	 */
	public IRXEConstraints getAttachedConstraints() throws IOException {
		return getImplementation().getAttachedConstraints();
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#createConstraint(java.lang.String)
	 */
	public IRXEConstraint createConstraint(String constraintBody) throws IOException {
		return getImplementation().createConstraint(constraintBody);
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEExtensibleElement#getObjectStr()
	 */
	public String getObjectStr() throws IOException {
		return getImplementation().getObjectStr();
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEExtensibleElement#getObjectKind()
	 */
	public String getObjectKind() throws IOException {
		return getImplementation().getObjectKind();
	}

	//END DELEGATE
}
