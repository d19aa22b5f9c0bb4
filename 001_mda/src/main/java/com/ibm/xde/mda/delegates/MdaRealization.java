/*
 * Wraps an RXE realization as an MDA named model element that also implements IRXERealization, and
 * adds navigation to the UML consumer and supplier of the relationship. The constructor stores the
 * realization in the superclass as a generic IRXEElementProxy. getImplementation rebuilds a
 * realization-typed proxy around getRXEElement on each call, and all interface methods forward
 * through that proxy. getMdaConsumer and getMdaSupplier convert the RXE view to its UML form
 * through MdaConvert.toUML and wrap the element they find there.
 */
package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.MdaConvert;
import com.rational.rxe.IRXEActionResults;
import com.rational.rxe.IRXEApplication;
import com.rational.rxe.IRXEConstraint;
import com.rational.rxe.IRXEConstraints;
import com.rational.rxe.IRXEDiagrams;
import com.rational.rxe.IRXEElement;
import com.rational.rxe.IRXEElementProxy;
import com.rational.rxe.IRXEElements;
import com.rational.rxe.IRXEModel;
import com.rational.rxe.IRXENotes;
import com.rational.rxe.IRXERealization;
import com.rational.rxe.IRXERealizationProxy;
import com.rational.rxe.IRXEReference;
import com.rational.rxe.IRXERelationships;
import com.rational.uml70.IUMLConsumerSupplierRelationship;
import com.rational.uml70.IUMLNamedModelElement;
import com.rational.uml70.IUMLRealization;

import java.io.IOException;
import java.util.BitSet;

/**
 * An MDA representation of a UML realization.
 * 
 * @see com.rational.rxe.IRXERealization
 * @see com.rational.uml70.IUMLRealization
 */
public class MdaRealization extends MdaNamedModelElement implements
		IRXERealization {

	/**
	 * Only the generic element view is kept, and this class has no realization-specific field, so
	 * the typed view must be recovered through getImplementation.
	 */
	public MdaRealization(IRXERealization impl) throws IOException {
		super(new IRXEElementProxy(impl));
	}

	/**
	 * Builds a fresh IRXERealizationProxy each time, so every delegating method below constructs
	 * one proxy per call and none is shared between calls.
	 */
	public IRXERealization getImplementation() throws IOException {
		IRXERealization rsRealization = new IRXERealizationProxy(getRXEElement());
		return rsRealization;
	}
		
	/**
	 * Copies the contents of the specified realization to this realization
	 * using the specified options in the copy.
	 * 
	 * @param src
	 *            the source Realization.
	 * @param options
	 *            the options to control this copy action.
	 * @throws IOException
	 *             indicates an error occurred during the copy.
	 */
	public void copy(MdaRealization src, BitSet options) throws IOException {
		// The inherited copy runs first with the same options. Then the specification flag is read
		// from the source's underlying realization and written to this one's.
		super.copy(src, options);
		setIsSpecification(src.IsSpecification());
	}

	/**
	 * Gets the consumer of the relationship between this realization and
	 * another.
	 * 
	 * @return the consumer element.
	 * @throws IOException
	 */
	public MdaNamedModelElement getMdaConsumer() throws IOException {
		// Starts from the RXE realization because the consumer can only be reached on the UML
		// side, after conversion through MdaConvert.toUML.
		IRXERealization rxe = getImplementation();
		IUMLRealization uml = MdaConvert.toUML(rxe);
		// The cast to IUMLConsumerSupplierRelationship is what exposes getConsumer, and the
		// converted realization is used here only through that view.
		IUMLNamedModelElement consumer = ((IUMLConsumerSupplierRelationship)uml).getConsumer();
		// A new MdaNamedModelElement is built on every call, so two calls return distinct wrapper
		// objects around the same UML consumer.
		MdaNamedModelElement result = new MdaNamedModelElement(consumer);
		return result;
	}

	/**
	 * Gets the supplier of the relationship between this realization and
	 * another.
	 * 
	 * @return the supplier element.
	 * @throws IOException
	 */
	public MdaNamedModelElement getMdaSupplier() throws IOException {
		// Mirrors getMdaConsumer step for step and differs only in calling getSupplier, so a
		// change to one path should be matched in the other.
		IRXERealization rxe = getImplementation();
		IUMLRealization uml = MdaConvert.toUML(rxe);		
		IUMLNamedModelElement supplier = ((IUMLConsumerSupplierRelationship)uml).getSupplier();
		MdaNamedModelElement result = new MdaNamedModelElement(supplier);
		return result;
	}

	/**
	 * Every method from here to the end is a one-line forward to a freshly built proxy, so results
	 * and IOExceptions come straight from the underlying realization.
	 */
	public String getApplicableStereotypesAsString(String stereotypeName) throws IOException {
			return getImplementation().getApplicableStereotypesAsString(stereotypeName);
		}	
	
		public String getStereotypesAsString(String stereotypeName) throws IOException {
			return getImplementation().getStereotypesAsString(stereotypeName);
		}	
	
		public String getTaggedValueAsString(String tagName) throws IOException {
			return getImplementation().getTaggedValueAsString(tagName);
		}
	
		public IRXEActionResults validate(boolean recursive) throws IOException {
			return getImplementation().validate(recursive);
		}
	
		public IRXEDiagrams getAllNestedDiagrams() throws IOException {
			return getImplementation().getAllNestedDiagrams();
		}
		
		public IRXEApplication getApplication() throws IOException {
			return getImplementation().getApplication();
		}
		
		public IRXEElement getContainer() throws IOException {
			return getImplementation().getContainer();
		}
		public String getDescription() throws IOException {
			return getImplementation().getDescription();
		}
		public IRXEDiagrams getDiagrams() throws IOException {
			return getImplementation().getDiagrams();
		}
		public String getFullyQualifiedName() throws IOException {
			return getImplementation().getFullyQualifiedName();
		}
		public String getID() throws IOException {
			return getImplementation().getID();
		}
		/**
		 * The implementation, source, specification and target elements each have a getter here
		 * and two setters further down, one plain and one ByRef, all forwarded unchanged.
		 */
		public IRXEElement getImplementationElement() throws IOException {
			return getImplementation().getImplementationElement();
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
		/**
		 * copy reads this flag on the source and writes it on the target through
		 * setIsSpecification.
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
		public IRXEElements getRelatedElements() throws IOException {
			return getImplementation().getRelatedElements();
		}
		public IRXERelationships getRelationships() throws IOException {
			return getImplementation().getRelationships();
		}
		/**
		 * getSourceElement and getTargetElement are answered by the RXE realization itself. They
		 * are separate from the UML consumer and supplier that getMdaConsumer and getMdaSupplier
		 * reach.
		 */
		public IRXEElement getSourceElement() throws IOException {
			return getImplementation().getSourceElement();
		}
		public IRXEElement getSpecificationElement() throws IOException {
			return getImplementation().getSpecificationElement();
		}
		public IRXEElement getTargetElement() throws IOException {
			return getImplementation().getTargetElement();
		}
		/**
		 * Unlike getTargetElement, this returns an IRXEReference to the target rather than the
		 * target element itself.
		 */
		public IRXEReference getTargetElementReference() throws IOException {
			return getImplementation().getTargetElementReference();
		}
		public IRXEDiagrams getViewedInDiagrams() throws IOException {
			return getImplementation().getViewedInDiagrams();
		}
		public void setDescription(String description) throws IOException {
			getImplementation().setDescription(description);
		}
		public void setIsSpecification(boolean value) throws IOException {
			getImplementation().setIsSpecification(value);
		}
		public void setName(String name) throws IOException {
			getImplementation().setName(name);
		}
		public void setImplementationElement(IRXEElement value) throws IOException {
			getImplementation().setImplementationElement(value);
		}
		public void setImplementationElementByRef(IRXEElement value) throws IOException {
			getImplementation().setImplementationElementByRef(value);
		}
		public void setSourceElement(IRXEElement value) throws IOException {
			getImplementation().setSourceElement(value);
		}
		public void setSourceElementByRef(IRXEElement value) throws IOException {
			getImplementation().setSourceElementByRef(value);
		}
		public void setSpecificationElement(IRXEElement value) throws IOException {
			getImplementation().setSpecificationElement(value);
		}
		public void setSpecificationElementByRef(IRXEElement value) throws IOException {
			getImplementation().setSpecificationElementByRef(value);
		}
		public void setTargetElement(IRXEElement value) throws IOException {
			getImplementation().setTargetElement(value);
		}
		public void setTargetElementByRef(IRXEElement value) throws IOException {
			getImplementation().setTargetElementByRef(value);
		}
		/**
		 * The stereotype name is passed on exactly as given. This class does not check it against
		 * getApplicableStereotypesAsString before forwarding.
		 */
		public void addStereotypeByString(String stereotypeName) throws IOException {
			getImplementation().addStereotypeByString(stereotypeName);
		}
		public void destroy() throws IOException {
			getImplementation().destroy();
		}
		public void removeStereotypeByString(String stereotypeName)
			throws IOException {
			getImplementation().removeStereotypeByString(stereotypeName);
		}
		/**
		 * Tagged values are written as strings, the counterpart of getTaggedValueAsString above,
		 * and the underlying realization decides how they are stored.
		 */
		public void setTaggedValueFromString(String tagName, String taggedValue)
			throws IOException {
			getImplementation().setTaggedValueFromString(tagName, taggedValue);
		}
		public IRXENotes getAttachedNotes() throws IOException {
			return getImplementation().getAttachedNotes();
		}
		public IRXEConstraints getAttachedConstraints() throws IOException {
			return getImplementation().getAttachedConstraints();
		}
		public IRXEConstraint createConstraint(String body) throws IOException {
			return getImplementation().createConstraint(body);
		}
	   
	   /**
	    * getObjectStr and getObjectKind close the forwarding set and, like the other delegates,
	    * keep no state in this class.
	    */
	   public String getObjectStr() throws IOException {
	      return getImplementation().getObjectStr();
	   }

	   public String getObjectKind() throws IOException {
	      return getImplementation().getObjectKind();
	   }
	   
}
