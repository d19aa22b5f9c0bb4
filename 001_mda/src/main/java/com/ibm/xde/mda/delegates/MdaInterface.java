/*
 * Wraps an interface element from the RXE modeling API so it can be handled as an MdaClassifier.
 * The constructor stores the element in the base class through a generic element proxy. Each
 * IRXEInterface operation then rebuilds an interface proxy over that stored element and forwards
 * the call to it. copy copies the base classifier data first and then the two interface
 * properties. The two private finders scan this interface's dependencies or realizations, match
 * them by the other end's ID, and may create a new relationship depending on the option bits.
 */
package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.MdaOption;
import com.rational.rxe.IRXEApplication;
import com.rational.rxe.IRXEAssociation;
import com.rational.rxe.IRXEAssociations;
import com.rational.rxe.IRXEAttribute;
import com.rational.rxe.IRXEAttributes;
import com.rational.rxe.IRXEClasses;
import com.rational.rxe.IRXEConstraint;
import com.rational.rxe.IRXEConstraints;
import com.rational.rxe.IRXEDependencies;
import com.rational.rxe.IRXEDependency;
import com.rational.rxe.IRXEDiagrams;
import com.rational.rxe.IRXEElement;
import com.rational.rxe.IRXEElementProxy;
import com.rational.rxe.IRXEElements;
import com.rational.rxe.IRXEGeneralization;
import com.rational.rxe.IRXEGeneralizations;
import com.rational.rxe.IRXEInterface;
import com.rational.rxe.IRXEInterfaceProxy;
import com.rational.rxe.IRXEInterfaces;
import com.rational.rxe.IRXEModel;
import com.rational.rxe.IRXENotes;
import com.rational.rxe.IRXEOperation;
import com.rational.rxe.IRXEOperations;
import com.rational.rxe.IRXERealization;
import com.rational.rxe.IRXERealizations;
import com.rational.rxe.IRXERelationships;

import java.io.IOException;
import java.util.BitSet;

/**
 * Delegate implementation of <code>IRXEInterface</code>, which is a variation of <code>MdaClassifier</code>. 
 * <br/>
 * <br/>
 * For more information about the delegates and the MDA interface layer, see the {@link com.ibm.xde.mda com.ibm.xde.mda}
 * top-level package documentation. For information about a specific API operation, refer to the
 * XDE Java API documentation.
 */
public class MdaInterface extends MdaClassifier implements IRXEInterface {
    /**
     * Inheriting constructor.
     * @param impl The implementation to delegate to.
     * @throws java.io.IOException
     */    
    public MdaInterface(IRXEInterface impl) throws IOException {
        // The interface is wrapped as a plain element proxy because the base class stores an
        // element, not an interface; getRXEElement later hands back this stored element.
        super(new IRXEElementProxy(impl));
    }

    /**
     * For internal use only.
     *
     */    
    public IRXEInterface getImplementation() throws IOException {
        // A new IRXEInterfaceProxy is built on every call and nothing is cached. Each forwarding
        // method below therefore creates its own proxy over the same stored element.
        IRXEInterface rxeInterface = new IRXEInterfaceProxy(getRXEElement());
        return rxeInterface;
    }
    
    /**
     * For internal use only.
     *
     */    
    public void copy(MdaInterface other, BitSet optionBitSet) throws IOException {
		// The superclass copy runs first so the base classifier data is in place before the
		// interface-specific persistence and visibility kinds are set; both values are read from
		// the source and written through this object's forwarding setters.
		super.copy(other, optionBitSet);

        // Set the persistence kind
        setPersistenceKind(other.getPersistenceKind());

        // Set the visibility kind
        setVisibilityKind(other.getVisibilityKind());
	}

    /**
     * Finds the specified <code>MdaDependency</code> in this interface, based on the supplier element.
     *
     * @param srcDependency	The dependency to look for.
     * @param optionBitSet		Options for how to execute this operation. For example, looking for the
     *							relationship, creating it if missing, or duplicating an existing relationship.
     * @return The found or created dependency, or null if the relationship does not exist.
     * @throws IOException
     */
    private MdaDependency findDependency(MdaDependency srcDependency, BitSet optionBitSet) throws IOException {
    	// Stays null unless a match is found or one of the creating options applies, so callers
    	// must handle a null result.
    	MdaDependency theDependency = null;
    	IRXEDependencies dependencies = getDependencyRelationships();
    	// Positions run from 1 up to and including getCount; a count of zero skips the loop. The
    	// loop never breaks, so if several dependencies point at the same supplier, the last match
    	// is kept.
    	for (int dependencyIx = 1; dependencyIx <= dependencies.getCount(); dependencyIx++) {
    		IRXEDependency rxeDependency = dependencies.getDependencyByPosition(dependencyIx);
    		MdaDependency existingDependency = new MdaDependency(rxeDependency);
    		// Matching compares the supplier elements' ID strings rather than the wrapper objects,
    		// because each MdaDependency here is a fresh wrapper and would never be the same
    		// object as the source.
    		if (existingDependency.getSupplierElement().getID().equals(srcDependency.getSupplierElement().getID())) {
    			theDependency = existingDependency;
    		}
    	}
		
        // A new dependency is created when none was found and CREATE_IF_MISSING is set, or
        // whenever DUPLICATE is set, even if one was found. For example, with only DUPLICATE set
        // and a match present, a second dependency is created and returned in place of the match.
        // With only CREATE_IF_MISSING set and a match present, the match is returned. With neither
        // bit set, the result is the match or null.
        if ((theDependency == null 
        		&& MdaOption.isOptionBitSet(optionBitSet, MdaOption.CREATE_IF_MISSING))
        		|| MdaOption.isOptionBitSet(optionBitSet, MdaOption.DUPLICATE)) {
        	// The new dependency runs from this interface to the source's supplier. Only the
        	// supplier is taken from the source dependency here.
        	IRXEDependency newDependency = this.createDependencyTo(srcDependency.getSupplierElement());
        	theDependency = new MdaDependency(newDependency);
        }
        return theDependency;
    }

    /**
     * Finds the specified <code>MdaRealization</code> in this interface, based on the specification element.
     *
     * @param srcRealization	The realization to look for.
     * @param optionBitSet		Options for how to execute this operation. For example, looking for the
     *							relationship, creating it if missing, or duplicating an existing relationship.
     * @return The found or created realization, or null if the relationship does not exist.
     * @throws IOException
     */
    private MdaRealization findRealization(MdaRealization srcRealization, BitSet optionBitSet) throws IOException {
    	MdaRealization theRealization = null;
    	IRXERealizations realizations = getRealizationRelationships();
        // The count is read once before the loop, so the upper bound stays fixed while the
        // positions are visited.
        int nRealizations = realizations.getCount();
        // Positions are 1-based, and as in findDependency the loop does not break, so the last
        // realization with a matching specification wins.
        for (int realizationIx = 1; realizationIx <= nRealizations; realizationIx++) {
        	IRXERealization rxeRealization = realizations.getRealizationByPosition(realizationIx);
        	MdaRealization existingRealization = new MdaRealization(rxeRealization);
        	// Realizations are matched by the ID of the specification element, which plays the
        	// role the supplier plays for dependencies.
        	if (existingRealization.getSpecificationElement().getID().equals(srcRealization.getSpecificationElement().getID())) {
        		theRealization = existingRealization;
        	}
        }
        // This uses the same rule as for dependencies: create when missing and CREATE_IF_MISSING
        // is set, or always when DUPLICATE is set.
        if ((theRealization == null
        		&& MdaOption.isOptionBitSet(optionBitSet, MdaOption.CREATE_IF_MISSING))
        		|| MdaOption.isOptionBitSet(optionBitSet, MdaOption.DUPLICATE)) {
        	// The specification comes from the source realization, so the new realization from
        	// this interface points at the same element as the source.
        	IRXEElement theSpecification = srcRealization.getSpecificationElement();
        	IRXERealization newRealization = this.createRealizationTo(theSpecification);
        	theRealization = new MdaRealization(newRealization);
        }
        return theRealization;
    }


    /**
     * This and every method below forward to a fresh proxy from getImplementation. Any IOException
     * raised by the underlying element reaches the caller unchanged.
     */
    public IRXEAssociation createAggregationFrom (IRXEElement target, boolean aggregationContainsSource) throws IOException {
        return getImplementation().createAggregationFrom(target, aggregationContainsSource);                     
    }

    public IRXEAssociation createAssociationWith (IRXEElement target, boolean associationIsNavigable) throws IOException {
        return getImplementation().createAssociationWith(target, associationIsNavigable);  
    }    

    public IRXEAttribute createAttribute (String definitionLocation, String type) throws IOException {
        return getImplementation().createAttribute(definitionLocation, type);
    }

    /**
     * findDependency calls this to create the dependency it returns, so it goes through the same
     * forwarding path as outside callers.
     */
    public IRXEDependency createDependencyTo(IRXEElement dependencySupplier) throws IOException {
        return getImplementation().createDependencyTo(dependencySupplier);
    }

    public IRXEGeneralization createGeneralizationTo(IRXEElement generalizedClassifier) throws IOException {
        return getImplementation().createGeneralizationTo(generalizedClassifier);
    }

    public IRXEOperation createOperation(String definitionLocation, String returnType) throws IOException {
        return getImplementation().createOperation(definitionLocation, returnType);
    }

    /**
     * findRealization uses this to create the realization it returns.
     */
    public IRXERealization createRealizationTo(IRXEElement realizedSpecification) throws IOException {
        return getImplementation().createRealizationTo(realizedSpecification);
    }
    
    public String getApplicableStereotypesAsString(String delimiter) throws IOException {
        return getImplementation().getApplicableStereotypesAsString(delimiter);
    }

    public IRXEAttributes getAttributesByDefinitionLocation(String location, String direction) throws IOException {        
        return getImplementation().getAttributesByDefinitionLocation(location, direction);        
    }


    public IRXEOperations getOperationsByDefinitionLocation(String location, String direction) throws IOException {   
        return getImplementation().getOperationsByDefinitionLocation(location, direction);
    }
    
    public String getStereotypesAsString(String delimiter) throws IOException {
        return getImplementation().getStereotypesAsString(delimiter);
    }    
     
   public String getTaggedValueAsString(String tagElementFullPath) throws IOException {        
        return getImplementation().getTaggedValueAsString(tagElementFullPath);
    }

    public IRXEApplication getApplication() throws IOException {
        return getImplementation().getApplication();
    }

    public IRXEAssociations getAssociationRelationships() throws IOException {
        return getImplementation().getAssociationRelationships();
    }

    public IRXEAttributes getAttributes() throws IOException {
        return getImplementation().getAttributes();
    }

    public IRXEElement getContainer() throws IOException {
        return getImplementation().getContainer();
    }

    /**
     * findDependency iterates the collection returned here by position.
     */
    public IRXEDependencies getDependencyRelationships() throws IOException {
        return getImplementation().getDependencyRelationships();
    }

    public String getDescription() throws IOException {
        return getImplementation().getDescription();
    }

    public String getFullyQualifiedName() throws IOException {
        return getImplementation().getFullyQualifiedName();
    }

    public IRXEGeneralizations getGeneralizationRelationships() throws IOException {
        return getImplementation().getGeneralizationRelationships();
    }

    /**
     * Returns the ID string of this element, the same kind of ID the finders compare.
     */
    public String getID() throws IOException {
        return getImplementation().getID();
    }

    public IRXEClasses getImplementingClasses() throws IOException {
        return getImplementation().getImplementingClasses();
    }

    /**
     * The Is* queries below are named with a capital I, and those names must be kept as they are
     * to implement IRXEInterface.
     */
    public boolean IsAbstract() throws IOException {
        return getImplementation().IsAbstract();
    }

    public boolean IsLeaf() throws IOException {
        return getImplementation().IsLeaf();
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


    public boolean IsRoot() throws IOException {
        return getImplementation().IsRoot();
    }

    /**
     * Checks if the interface is a specification.
     *
     * @return Boolean value that indicates whether the interface is a specification.  
     */
    public boolean IsSpecification() throws IOException {
        return getImplementation().IsSpecification();  
    }


    public IRXEModel getModel() throws IOException {
        return getImplementation().getModel();
    }

    public String getName() throws IOException {
        return getImplementation().getName();
    }


    public String getObjectState() throws IOException {
        return getImplementation().getObjectState();
    }

    public IRXEOperations getOperations() throws IOException {
        return getImplementation().getOperations();
    }

    /**
     * copy reads this value from the source interface and passes it to setPersistenceKind on the
     * target.
     */
    public String getPersistenceKind() throws IOException {
        return getImplementation().getPersistenceKind();
    }
    
    /**
     * findRealization iterates the collection returned here by position.
     */
    public IRXERealizations getRealizationRelationships() throws IOException {
        return getImplementation().getRealizationRelationships();
    }

    public IRXERelationships getRelationships() throws IOException {
        return getImplementation().getRelationships();
    }

    /**
     * Sub- and super-interfaces are returned as the underlying collection type, not as Mda
     * wrappers.
     */
    public IRXEInterfaces getSubInterfaces() throws IOException {
        return getImplementation().getSubInterfaces();
    }    

    public IRXEInterfaces getSuperInterfaces() throws IOException {
        return getImplementation().getSuperInterfaces();
    }

    /**
     * copy reads this value from the source interface in the same way as the persistence kind.
     */
    public String getVisibilityKind() throws IOException {
        return getImplementation().getVisibilityKind();
    }

    public void setDescription(String description) throws IOException {
        getImplementation().setDescription(description);
    }

    public void setIsAbstract(boolean value) throws IOException {
        getImplementation().setIsAbstract(value);
    }

    public void setIsLeaf(boolean value) throws IOException {
        getImplementation().setIsLeaf(value);
    }

    public void setIsRoot(boolean value) throws IOException {
        getImplementation().setIsRoot(value);
    }


    public void setIsSpecification(boolean isSpecification) throws IOException {
        getImplementation().setIsSpecification(isSpecification);
    }

    public void setName(String name) throws IOException {
        getImplementation().setName(name);
    }


    /**
     * The value is passed through as a string exactly as received, including what copy obtained
     * from getPersistenceKind on the source.
     */
    public void setPersistenceKind(String valueinStr) throws IOException {
        getImplementation().setPersistenceKind(valueinStr);
    }

    /**
     * copy calls this with the source's visibility kind after the persistence kind has been set.
     */
    public void setVisibilityKind(String valueinStr) throws IOException {
        getImplementation().setVisibilityKind(valueinStr);
    }


    /**
     * setContainer and setContainerByRef are both forwarded separately, so any difference between
     * them comes from the underlying implementation.
     */
    public void setContainer(IRXEElement element) throws IOException {
        getImplementation().setContainer(element);
    }

    
    public void setContainerByRef(IRXEElement containerRef) throws IOException {
        getImplementation().setContainerByRef(containerRef);
    }

 
    public void addStereotypeByString(String qualifiedName) throws IOException {
        getImplementation().addStereotypeByString(qualifiedName);
    }

    
    /**
     * destroy is forwarded to the underlying element. This wrapper still holds its reference
     * afterwards, so later calls also go to that destroyed element.
     */
    public void destroy() throws IOException {
        getImplementation().destroy();    
    }

    
    public void removeStereotypeByString(String stereotypeElementName) throws IOException {
        getImplementation().removeStereotypeByString(stereotypeElementName);
    }
    
    
    /**
     * The qualified tag name and its value are both passed as strings. Parsing them is left to the
     * underlying element.
     */
    public void setTaggedValueFromString(String qualifiedName, String value) throws IOException {
        getImplementation().setTaggedValueFromString(qualifiedName, value);
    }


    public IRXENotes getAttachedNotes() throws IOException {
        return getImplementation().getAttachedNotes();
    }

    public IRXEDiagrams getAllNestedDiagrams() throws IOException {
        return getImplementation().getAllNestedDiagrams();
    }

    public IRXEDiagrams getDiagrams() throws IOException {
        return getImplementation().getDiagrams();
    }

    /**
     * Contained elements are returned as the underlying collection and are not wrapped in Mda
     * delegates.
     */
    public IRXEElements getContainedElements() throws IOException {
        return getImplementation().getContainedElements();    }

    public IRXEConstraints getAttachedConstraints() throws IOException {
        return getImplementation().getAttachedConstraints();
    }

    /**
     * The constraint is created through the proxy and returned as the underlying type.
     */
    public IRXEConstraint createConstraint(String initialName) throws IOException {
        return getImplementation().createConstraint(initialName);
    }

    /**
     * getObjectStr and getObjectKind are forwarded like the other queries, so both report on the
     * underlying element.
     */
    public String getObjectStr() throws IOException {
    	return getImplementation().getObjectStr();
    }

    public String getObjectKind() throws IOException {
    	return getImplementation().getObjectKind();
    }
}
