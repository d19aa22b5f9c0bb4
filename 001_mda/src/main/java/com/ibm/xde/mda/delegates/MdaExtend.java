/*
 * Adapts a UML extend relationship to the IRXEExtend interface by forwarding nearly every call to
 * an RXE proxy built over the wrapped element. Two views of the same element are used: the RXE
 * view, from getImplementation(), serves the interface methods, and the UML view, from
 * getUMLImplementation(), serves the supplier and consumer lookups. The UML view is converted once
 * per instance and then cached. The interface class it is converted to is loaded by name once and
 * shared by all instances.
 */
package com.ibm.xde.mda.delegates;

import com.rational.rcsi.Convert;
import com.rational.rxe.IRXEActionResults;
import com.rational.rxe.IRXEApplication;
import com.rational.rxe.IRXEConstraint;
import com.rational.rxe.IRXEConstraints;
import com.rational.rxe.IRXEDiagrams;
import com.rational.rxe.IRXEElement;
import com.rational.rxe.IRXEElementProxy;
import com.rational.rxe.IRXEElements;
import com.rational.rxe.IRXEExtend;
import com.rational.rxe.IRXEExtendProxy;
import com.rational.rxe.IRXEModel;
import com.rational.rxe.IRXENotes;
import com.rational.rxe.IRXEReference;
import com.rational.rxe.IRXERelationships;
import com.rational.uml70.IUMLDirectedRelationship;
import com.rational.uml70.IUMLExtend;
import com.rational.uml70.IUMLNamedModelElement;

import java.io.IOException;

public class MdaExtend extends MdaNamedModelElement implements IRXEExtend {
	
    /**
     * Cached UML view of this element; null until getUMLImplementation() first runs, then reused
     * for the life of the object.
     */
    private IUMLExtend _umlExtend;	
    /**
     * Class object for IUMLExtend, shared by every instance and filled on first use so the
     * reflective lookup by name happens once per class load.
     */
    static Class umlExtendClass ;
    
	
	/**
	 * The given extend is re-wrapped as a plain element proxy, so the superclass stores a generic
	 * element rather than the extend-typed interface.
	 */
	public MdaExtend(IRXEExtend impl) throws IOException {
		super(new IRXEElementProxy(impl));
	}
	
	public IRXEExtend getImplementation() throws IOException{
		// A new IRXEExtendProxy is built on every call and none is cached, so each forwarding
		// method below creates its own short-lived proxy over the same underlying element.
		IRXEExtend rxeExtend = new IRXEExtendProxy(this.getRXEElement());
		return rxeExtend;
	}

    //This will be UML Explicit
    protected IUMLExtend getUMLImplementation() throws IOException {
        // Converts only on the first call; later calls return the cached _umlExtend, so a change
        // to the underlying named model element after that point is not picked up.
        if (_umlExtend == null) {
        	Class c = umlExtendClass;
        	if (c == null) {
        		try {
	            	c = Class.forName("com.rational.uml70.IUMLExtend");
        		} catch (ClassNotFoundException e) {
        			// A missing interface class is turned into an unchecked Error rather than an
        			// IOException, so callers that catch only IOException will not see it.
        			throw new NoClassDefFoundError(e.getMessage());
        		}
            umlExtendClass = c;
        	}
                // Convert.to casts the named model element to the IUMLExtend interface given by
                // the loaded class object.
                _umlExtend = (IUMLExtend) Convert.to(c,this.getUMLNamedModelElement());
			}
        return _umlExtend;
    }

	public MdaNamedModelElement getMdaSupplier() throws IOException {
		// The extend is viewed as a directed relationship, and its "to" end is taken as the
		// supplier; each call wraps the result in a fresh MdaNamedModelElement.
		IUMLNamedModelElement supplier = ((IUMLDirectedRelationship)this.getUMLImplementation()).getTo();
		MdaNamedModelElement result = new MdaNamedModelElement(supplier);
		return result;
	}

	public MdaNamedModelElement getMdaConsumer() throws IOException {
		// Mirrors getMdaSupplier but takes the "from" end, so supplier and consumer are the two
		// opposite ends of the same relationship.
		IUMLNamedModelElement consumer = ((IUMLDirectedRelationship)this.getUMLImplementation()).getFrom();
		MdaNamedModelElement result = new MdaNamedModelElement(consumer);
		return result;
	}

	public String getApplicableStereotypesAsString(String stereotypeName) throws IOException {
		// Forwarded unchanged to the RXE proxy, as are the stereotype and tagged-value lookups
		// that follow.
		return (this.getImplementation()).getApplicableStereotypesAsString(stereotypeName);
	}

	public String getStereotypesAsString(String stereotypeName) throws IOException {
		return (this.getImplementation()).getStereotypesAsString(stereotypeName);
	}

	public String getTaggedValueAsString(String tagName) throws IOException {
		return (this.getImplementation()).getTaggedValueAsString(tagName);

	}

	public IRXEActionResults validate(boolean recursive) throws IOException {
		// The recursive flag and the result set pass straight through.
		return (this.getImplementation()).validate(recursive);
	}

	// IRXEElement interface
	public IRXEApplication getApplication() throws IOException {
		// The getters from here on each fetch a fresh proxy and return its answer unchanged, so
		// they always reflect the current RXE state rather than any cache.
		return (this.getImplementation()).getApplication();
	}

	public IRXEElement getContainer() throws IOException {
		return (this.getImplementation()).getContainer();
	}

	public String getDescription() throws IOException {
		return (this.getImplementation()).getDescription();
	}

	public String getFullyQualifiedName() throws IOException {
		return (this.getImplementation()).getFullyQualifiedName();
	}

	public String getID() throws IOException {
		return (this.getImplementation()).getID();
	}

	public boolean IsObjectModifiable() throws IOException {
		return (this.getImplementation()).IsObjectModifiable();
	}

	public boolean IsObjectModified() throws IOException {
		return (this.getImplementation()).IsObjectModified();
	}

	public boolean IsObjectValid() throws IOException {
		return (this.getImplementation()).IsObjectValid();
	}

	public boolean IsSpecification() throws IOException {
		return (this.getImplementation()).IsSpecification();
	}

	public IRXEModel getModel() throws IOException {
		return (this.getImplementation()).getModel();
	}

	public String getName() throws IOException {
		return (this.getImplementation()).getName();
	}

	public String getObjectState() throws IOException {
		return (this.getImplementation()).getObjectState();
	}

	public IRXEElements getRelatedElements() throws IOException {
		return (this.getImplementation()).getRelatedElements();
	}

	public IRXERelationships getRelationships() throws IOException {
		return (this.getImplementation()).getRelationships();
	}

	public IRXEElement getSourceElement() throws IOException {
		return (this.getImplementation()).getSourceElement();
	}

	public IRXEElement getTargetElement() throws IOException {
		return (this.getImplementation()).getTargetElement();
	}

	public IRXEReference getTargetElementReference() throws IOException {
		return (this.getImplementation()).getTargetElementReference();
	}

	public IRXEDiagrams getViewedInDiagrams() throws IOException {
		return (this.getImplementation()).getViewedInDiagrams();
	}

	/**
	 * Setters forward the same way; any IOException from the underlying element reaches the caller
	 * directly.
	 */
	public void setDescription(String description) throws IOException {
		(this.getImplementation()).setDescription(description);
	}

	public void setIsSpecification(boolean isSpecification) throws IOException {
		(this.getImplementation()).setIsSpecification(isSpecification);
	}

	public void setName(String name) throws IOException {
		(this.getImplementation()).setName(name);
	}

	public void setSourceElement(IRXEElement element) throws IOException {
		this.getImplementation().setSourceElement(element);
	}

	public void setSourceElementByRef(IRXEElement element) throws IOException {
		(this.getImplementation()).setSourceElementByRef(element);
	}

	public void setTargetElement(IRXEElement element) throws IOException {
		(this.getImplementation()).setTargetElement(element);
	}

	public void setTargetElementByRef(IRXEElement element) throws IOException {
		(this.getImplementation()).setTargetElementByRef(element);
	}

	public void addStereotypeByString(String stereotypeName) throws IOException {
		(this.getImplementation()).addStereotypeByString(stereotypeName);
	}

	/**
	 * Destroys the underlying element through the proxy; _umlExtend is not cleared, so this object
	 * should not be used afterwards.
	 */
	public void destroy() throws IOException {
		(this.getImplementation()).destroy();
	}

	public void removeStereotypeByString(String stereotypeName) throws IOException {
		(this.getImplementation()).removeStereotypeByString(stereotypeName);
	}

	public void setTaggedValueFromString(String tagName, String value) throws IOException {
		(this.getImplementation()).setTaggedValueFromString(tagName, value);
	}

	// IRXEModelElement interface
	public IRXENotes getAttachedNotes() throws IOException {
		// The model-element queries and constraint creation are forwarded like the element methods
		// above.
		return (this.getImplementation()).getAttachedNotes();
	}

	public IRXEConstraints getAttachedConstraints() throws IOException {
		return (this.getImplementation()).getAttachedConstraints();
	}

	public IRXEConstraint createConstraint(String name) throws IOException {
		return (this.getImplementation()).createConstraint(name);
	}

	public String getObjectStr() throws IOException {
		return (this.getImplementation()).getObjectStr();
	}

	public String getObjectKind() throws IOException {
		return (this.getImplementation()).getObjectKind();
	}
	
}
