package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.MdaOption;
import com.rational.rxe.IRXEActionResults;
import com.rational.rxe.IRXEApplication;
import com.rational.rxe.IRXEAssociation;
import com.rational.rxe.IRXEAssociations;
import com.rational.rxe.IRXEConstraint;
import com.rational.rxe.IRXEConstraints;
import com.rational.rxe.IRXEDependencies;
import com.rational.rxe.IRXEDependency;
import com.rational.rxe.IRXEDiagrams;
import com.rational.rxe.IRXEElement;
import com.rational.rxe.IRXEElementProxy;
import com.rational.rxe.IRXEEnumeration;
import com.rational.rxe.IRXEEnumerationLiteral;
import com.rational.rxe.IRXEEnumerationLiterals;
import com.rational.rxe.IRXEEnumerationProxy;
import com.rational.rxe.IRXEGeneralization;
import com.rational.rxe.IRXEGeneralizations;
import com.rational.rxe.IRXEModel;
import com.rational.rxe.IRXENotes;
import com.rational.rxe.IRXEOperation;
import com.rational.rxe.IRXEOperations;
import com.rational.rxe.IRXERelationships;

import java.io.IOException;
import java.util.BitSet;

/**
 * A class representing XDE's Enumeration element.
 */

public class MdaEnumeration extends MdaClassifier
	implements IRXEEnumeration
{
	
	/**
	 * Constructs a new instance that delegates to the given RXE implementation interface
	 * @param impl the RXE implementation
	 * @throws IOException
	 */
	public MdaEnumeration(IRXEEnumeration impl) throws IOException {
		// The implementation is stored as a generic element proxy. getImplementation rebuilds the
		// enumeration-typed view from that stored element.
		super(new IRXEElementProxy(impl));
	}
	
	/**
	 * Returns the RXE delegate of this instance
	 * Generally, it is not necessary to use this method.  All methods defined by
	 * the RXE interface for MdaEnumeration delegate to this implementation. 
	 * @return the RXE delegate of this instance
	 * @throws IOException
	 */
	public IRXEEnumeration getImplementation() throws IOException {
		// A new proxy is built over the stored element on every call. Every delegate method below
		// goes through here, so no typed proxy is kept between calls.
		IRXEEnumeration rxeEnum =
			(IRXEEnumeration)new IRXEEnumerationProxy(getRXEElement());
		return rxeEnum;
	}
	/**
	 * Copies the state handled by the MdaClassifier copy (with no options) first, then the flags,
	 * the persistence and visibility kinds, and finally the literals. Literals are merged by name
	 * rather than replaced; see copyEnumerationLiteralsFrom.
	 */
	public void copy(MdaEnumeration other)
			throws IOException {
		super.copy(other, MdaOption.NONE);
		this.setIsAbstract(other.IsAbstract());
		this.setIsLeaf(other.IsLeaf());
		this.setIsRoot(other.IsRoot());
		this.setIsSpecification(other.IsSpecification());
		this.setPersistenceKind(other.getPersistenceKind());
		this.setVisibilityKind(other.getVisibilityKind());
		this.copyEnumerationLiteralsFrom(other);
	}
	/**
	 * Looks for a dependency of this enumeration whose supplier has the same ID as the supplier of
	 * srcDependency. With CREATE_IF_MISSING, a new dependency to that supplier is made when none
	 * matches. With DUPLICATE, a new one is made even when one matches, and the match is dropped.
	 * With neither option, the result is null when nothing matches.
	 */
	private MdaDependency findDependency(MdaDependency srcDependency, BitSet options) throws IOException {
		MdaDependency theDependency = null;
		IRXEDependencies dependencies = this.getDependencyRelationships();
		// Collection positions are 1-based, so the loop runs from 1 to getCount() inclusive.
		for (int dependencyIx = 1;
			dependencyIx <= dependencies.getCount(); ++dependencyIx)
		{
			IRXEDependency rxeDependency = dependencies.getDependencyByPosition(dependencyIx);
			MdaDependency existingDependency = new MdaDependency(rxeDependency);
			// There is no break, so when several dependencies share a supplier, the last one in
			// position order is kept.
			if (existingDependency.getSupplierElement().getID().equals(srcDependency.getSupplierElement().getID())) {
				theDependency = existingDependency;
			}
		}
		// DUPLICATE alone is enough to create a new dependency. CREATE_IF_MISSING creates one only
		// when the scan found nothing.
		if ( (theDependency == null && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) ||
			 (MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
		)
		{
			IRXEDependency newDependency = this.createDependencyTo(srcDependency.getSupplierElement());
			theDependency = new MdaDependency(newDependency);
		}
		return theDependency;
	}
	/**
	 * Merges the literals of other into this enumeration, matching them by name. A source literal
	 * with no same-named literal here gets a new one carrying its name and value. Literals here
	 * that other lacks are left in place, and none are removed. Example: if this has A and B and
	 * other has B and C, this ends with A, B and C.
	 */
	public void copyEnumerationLiteralsFrom(MdaEnumeration other)
		throws IOException
	{
		IRXEEnumerationLiterals literals = other.getEnumerationLiterals();
		for (int literalIx = 1; literalIx <= literals.getCount(); ++literalIx) {
			IRXEEnumerationLiteral rxeLiteral = literals.getEnumerationLiteralByPosition(literalIx);
			MdaEnumerationLiteral srcLiteral = new MdaEnumerationLiteral(rxeLiteral);
			MdaEnumerationLiteral destLiteral = this.findEnumerationLiteral(srcLiteral, MdaOption.CREATE_IF_MISSING);
			// copy(MdaEnumerationLiteral) also copies the specification flag and the value.
			destLiteral.copy(srcLiteral);
		}
	}
	/**
	 * Finds the literal of this enumeration whose name equals the name of srcLiteral, by the same
	 * rules as findDependency. The last match wins, CREATE_IF_MISSING creates only when nothing
	 * matches, DUPLICATE always creates, and otherwise null means no match. A created literal
	 * takes the name and value of the source.
	 */
	private MdaEnumerationLiteral findEnumerationLiteral(MdaEnumerationLiteral srcLiteral, BitSet options)
		throws IOException
	{
		MdaEnumerationLiteral theLiteral = null;
		IRXEEnumerationLiterals literals = this.getEnumerationLiterals();
		for (int literalIx = 1; literalIx <= literals.getCount(); ++literalIx) {
			IRXEEnumerationLiteral rxeLiteral = literals.getEnumerationLiteralByPosition(literalIx);
			MdaEnumerationLiteral existingLiteral = new MdaEnumerationLiteral(rxeLiteral);
			// Names are compared with String.equals, so case and surrounding spaces must match
			// exactly.
			if (existingLiteral.getName().equals(srcLiteral.getName())) {
				theLiteral = existingLiteral;
			}
		}
		if ( (theLiteral== null && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) ||
		(MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE)) )
		{
			IRXEEnumerationLiteral newLiteral =
				this.createEnumerationLiteral(srcLiteral.getName(), srcLiteral.getValue());
			theLiteral = new MdaEnumerationLiteral(newLiteral);
		}
		return theLiteral;
	}
	/** Get EnumerationLiterals defined on this Enum.
	 * @return An array of MdaEnumerationLiteral objects..
	 * @throws IOException
	 */
	public MdaEnumerationLiteral[] getMdaEnumerationLiterals() throws IOException {
		// The result is never null: an enumeration with no literals yields an empty array.
		MdaEnumerationLiteral[] retValues = new MdaEnumerationLiteral[0];
		IRXEEnumerationLiterals RXELiterals = getEnumerationLiterals();
		int count = RXELiterals.getCount();
		if (count > 0 ){
			retValues = new MdaEnumerationLiteral[count];
			// Positions are 1-based and array slots are 0-based. With a count of 3, positions 1, 2
			// and 3 fill slots 0, 1 and 2.
			for (int i=1; i<= count;i++){
				IRXEEnumerationLiteral RXELiteral = RXELiterals.getEnumerationLiteralByPosition(i);
				retValues[i-1] = new MdaEnumerationLiteral(RXELiteral);
			}
			return retValues;
		}
		return retValues;
	}
	/** Find EnumerationLiteral on this Enum.
	 * @param name The name of the literal in which we are interested in.
	 * @param options This values you have selected:
	 * MdaOption.CREATE_IF_MISSING or MdaOption.DUPLICATE
	 * @return A MdaEnumerationLiteral related with name passed on parameter.
	 * @throws IOException
	 */
	public MdaEnumerationLiteral findEnumerationLiteral(String name, BitSet options) throws IOException {
		MdaEnumerationLiteral EnumLiteral = null;
		IRXEEnumerationLiterals literals = this.getEnumerationLiterals();
		for (int literalIx = 1; literalIx <= literals.getCount(); ++literalIx) {
			IRXEEnumerationLiteral rxeLiteral = literals.getEnumerationLiteralByPosition(literalIx);
			MdaEnumerationLiteral existingLiteral = new MdaEnumerationLiteral(rxeLiteral);
			if (existingLiteral.getName().equals(name)) {
				EnumLiteral = existingLiteral;
			}
		}
		if ( (EnumLiteral== null && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) ||
		(MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE)) )
		{
			IRXEEnumerationLiteral newLiteral =
				this.createEnumerationLiteral(name, "", options);
			EnumLiteral = new MdaEnumerationLiteral(newLiteral);
		}
		return EnumLiteral;
	}
	/**
	 * Adds a new EnumerationLiteral to the enumeration with the given name and value
	 * @param name The name that the newly created EnumerationLiteral will have
	 * @param value the value that the newly created EnumerationLiteral will have
	 * @param options This values you have selected:
	 * MdaOption.CREATE_IF_MISSING or MdaOption.DUPLICATE
	 * @return the newly created EnumerationLiteral.
	 * @throws IOException wraps any errors occurring when invoking the underlying implementation
	 */
	public MdaEnumerationLiteral createEnumerationLiteral(String name, String value, BitSet options) throws IOException {
		// Returns null and creates nothing when name or value is null. Otherwise it wraps the
		// literal created by the two-argument delegate.
		MdaEnumerationLiteral ME=null;
		if (name!=null && value!=null){
			IRXEEnumerationLiteral RxeLiteral = this.createEnumerationLiteral(name, value);
			ME = new MdaEnumerationLiteral(RxeLiteral);
		} 
		return ME;
	}
	
	//START DELEGATE
	
	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#createAggregationFrom(com.rational.rxe.IRXEElement, boolean)
	 */
	public IRXEAssociation createAggregationFrom(IRXEElement element, boolean navigable) throws IOException {
		// Every method from here to END DELEGATE forwards to a fresh proxy from getImplementation.
		// An IOException from the underlying call propagates unchanged.
		return getImplementation().createAggregationFrom(element,navigable);
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#createAssociationWith(com.rational.rxe.IRXEElement, boolean)
	 */
	public IRXEAssociation createAssociationWith(IRXEElement element, boolean navigable) throws IOException {
		return getImplementation().createAssociationWith(element,navigable);
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#createDependencyTo(com.rational.rxe.IRXEElement)
	 */
	public IRXEDependency createDependencyTo(IRXEElement element) throws IOException {
		return getImplementation().createDependencyTo(element);
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEEnumeration#createEnumerationLiteral(java.lang.String, java.lang.String)
	 */
	public IRXEEnumerationLiteral createEnumerationLiteral(String name, String value) throws IOException {
		return getImplementation().createEnumerationLiteral(name,value);
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEElement#createGeneralizationTo(com.rational.rxe.IRXEElement)
	 */
	public IRXEGeneralization createGeneralizationTo(IRXEElement element) throws IOException {
		return getImplementation().createGeneralizationTo(element);
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#createOperation(java.lang.String, java.lang.String)
	 */
	public IRXEOperation createOperation(String signature, String openString) throws IOException {
		return getImplementation().createOperation(signature,openString);
	}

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
	 * @see com.rational.rxe.IRXEClassifier#getOperationsByDefinitionLocation(java.lang.String, java.lang.String)
	 */
	public IRXEOperations getOperationsByDefinitionLocation(String owner, String directionListString) throws IOException {
		return getImplementation().getOperationsByDefinitionLocation(owner,directionListString);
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
	 * @see com.rational.rxe.IRXEClassifier#getApplication()
	 */
	public IRXEApplication getApplication() throws IOException {
		return getImplementation().getApplication();
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#getAssociationRelationships()
	 */
	public IRXEAssociations getAssociationRelationships() throws IOException {
		return getImplementation().getAssociationRelationships();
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
	 * @see com.rational.rxe.IRXEClassifier#getDependencyRelationships()
	 */
	public IRXEDependencies getDependencyRelationships() throws IOException {
		return getImplementation().getDependencyRelationships();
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
	 * @see com.rational.rxe.IRXEEnumeration#getEnumerationLiterals()
	 */
	public IRXEEnumerationLiterals getEnumerationLiterals() throws IOException {
		return getImplementation().getEnumerationLiterals();
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#getFullyQualifiedName()
	 */
	public String getFullyQualifiedName() throws IOException {
		return getImplementation().getFullyQualifiedName();
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#getGeneralizationRelationships()
	 */
	public IRXEGeneralizations getGeneralizationRelationships() throws IOException {
		return getImplementation().getGeneralizationRelationships();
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
	 * @see com.rational.rxe.IRXEClassifier#IsAbstract()
	 */
	public boolean IsAbstract() throws IOException {
		return getImplementation().IsAbstract();
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#IsLeaf()
	 */
	public boolean IsLeaf() throws IOException {
		return getImplementation().IsLeaf();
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
	 * @see com.rational.rxe.IRXEClassifier#IsRoot()
	 */
	public boolean IsRoot() throws IOException {
		return getImplementation().IsRoot();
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
	 * @see com.rational.rxe.IRXEClassifier#getOperations()
	 */
	public IRXEOperations getOperations() throws IOException {
		return getImplementation().getOperations();
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#getPersistenceKind()
	 */
	public String getPersistenceKind() throws IOException {
		return getImplementation().getPersistenceKind();
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#getRelationships()
	 */
	public IRXERelationships getRelationships() throws IOException {
		return getImplementation().getRelationships();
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
	 * @see com.rational.rxe.IRXEClassifier#getVisibilityKind()
	 */
	public String getVisibilityKind() throws IOException {
		return getImplementation().getVisibilityKind();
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
	 * @see com.rational.rxe.IRXEClassifier#setIsAbstract(boolean)
	 */
	public void setIsAbstract(boolean isAbstract) throws IOException {
		getImplementation().setIsAbstract(isAbstract);		
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#setIsLeaf(boolean)
	 */
	public void setIsLeaf(boolean isLeaf) throws IOException {
		getImplementation().setIsLeaf(isLeaf);		
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#setIsRoot(boolean)
	 */
	public void setIsRoot(boolean isRoot) throws IOException {
		getImplementation().setIsRoot(isRoot);		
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
	 * @see com.rational.rxe.IRXEClassifier#setPersistenceKind(java.lang.String)
	 */
	public void setPersistenceKind(String persistenceKind) throws IOException {
		getImplementation().setPersistenceKind(persistenceKind);		
	}

	/**
	 * Delegates to RXE Delegate
	 */
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXEClassifier#setVisibilityKind(java.lang.String)
	 */
	public void setVisibilityKind(String visibilityKind) throws IOException {
		getImplementation().setVisibilityKind(visibilityKind);		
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
