/*
 * Adapts an RXE generalization into the Mda named-model-element hierarchy while implementing
 * IRXEGeneralization itself. Almost every interface method builds a typed proxy from the stored
 * RXE element through getImplementation and forwards the call unchanged, so this class keeps no
 * state of its own. Consumer and supplier are found another way: the proxy is converted to a UML
 * generalization, its consumer-supplier ends are read, and each end is wrapped in a new
 * MdaNamedModelElement. copy runs the inherited copy first and then carries over visibility and
 * the specification flag.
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
import com.rational.rxe.IRXEGeneralization;
import com.rational.rxe.IRXEGeneralizationProxy;
import com.rational.rxe.IRXEModel;
import com.rational.rxe.IRXENotes;
import com.rational.rxe.IRXEReference;
import com.rational.rxe.IRXERelationships;
import com.rational.uml70.IUMLConsumerSupplierRelationship;
import com.rational.uml70.IUMLGeneralization;
import com.rational.uml70.IUMLNamedModelElement;

import java.util.BitSet;

public class MdaGeneralization extends MdaNamedModelElement implements
        IRXEGeneralization {
    public MdaGeneralization(IRXEGeneralization impl)
            throws java.io.IOException {
        // The element is wrapped in a generic element proxy so the superclass can store it;
        // getImplementation later builds the generalization-typed view back from that stored
        // element.
        super(new IRXEElementProxy(impl));
    }

    /**
     * Builds a new proxy on every call and caches nothing, so each forwarded method below pays for
     * one proxy creation. The cast reaches getRXEElement through the MdaExtensibleElement
     * ancestor.
     */
    public IRXEGeneralization getImplementation() throws java.io.IOException {
        IRXEGeneralization rxeGen = new IRXEGeneralizationProxy(
                ((MdaExtensibleElement) this).getRXEElement());
        return rxeGen;
    }

    public void copy(MdaGeneralization src, BitSet options)
            throws java.io.IOException {
        // The inherited copy runs first; the two generalization properties are then read from src
        // through src's own proxy and written through this one.
        super.copy(src, options);
        setVisibilityKind(src.getVisibilityKind());
        setIsSpecification(src.IsSpecification());
    }

    public MdaNamedModelElement getMdaConsumer() throws java.io.IOException {
        IRXEGeneralization rxe = getImplementation();
        // MdaConvert turns the RXE proxy into its UML form. The cast that follows assumes the UML
        // generalization is a consumer-supplier relationship; if it is not, the cast throws
        // ClassCastException.
        IUMLGeneralization uml = MdaConvert.toUML(rxe);
        IUMLNamedModelElement consumer = ((IUMLConsumerSupplierRelationship) uml)
                .getConsumer();
        // Each call wraps the end in a new MdaNamedModelElement, so two calls return different
        // wrapper objects for the same model element.
        MdaNamedModelElement result = new MdaNamedModelElement(consumer);
        return result;
    }

    /**
     * Same path as getMdaConsumer but reads the supplier end; in a generalization these are the
     * two related classifiers.
     */
    public MdaNamedModelElement getMdaSupplier() throws java.io.IOException {
        IRXEGeneralization rxe = getImplementation();
        IUMLGeneralization uml = MdaConvert.toUML(rxe);
        IUMLNamedModelElement supplier = ((IUMLConsumerSupplierRelationship) uml)
                .getSupplier();
        MdaNamedModelElement result = new MdaNamedModelElement(supplier);
        return result;
    }

    /**
     * From here to the end, each method forwards its arguments to a freshly built generalization
     * proxy and returns that proxy's result unchanged.
     */
    public String getApplicableStereotypesAsString(String arg0)
            throws java.io.IOException {
        return getImplementation().getApplicableStereotypesAsString(arg0);
    }

    public String getStereotypesAsString(String arg0)
            throws java.io.IOException {
        return getImplementation().getStereotypesAsString(arg0);
    }

    public String getTaggedValueAsString(String arg0)
            throws java.io.IOException {
        return getImplementation().getTaggedValueAsString(arg0);
    }

    public IRXEActionResults validate(boolean arg0) throws java.io.IOException {
        return getImplementation().validate(arg0);
    }

    public IRXEApplication getApplication() throws java.io.IOException {
        return getImplementation().getApplication();
    }

    public com.rational.rxe.IRXEElement getContainer()
            throws java.io.IOException {
        return getImplementation().getContainer();
    }

    public String getDescription() throws java.io.IOException {
        return getImplementation().getDescription();
    }

    public String getFullyQualifiedName() throws java.io.IOException {
        return getImplementation().getFullyQualifiedName();
    }

    public String getID() throws java.io.IOException {
        return getImplementation().getID();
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

    public IRXEElements getRelatedElements() throws java.io.IOException {
        return getImplementation().getRelatedElements();
    }

    public IRXERelationships getRelationships() throws java.io.IOException {
        return getImplementation().getRelationships();
    }

    /**
     * The source/target accessors and the sub/super accessors are forwarded separately; this class
     * does not link them, so any relation between the two pairs is set by the underlying
     * implementation.
     */
    public IRXEElement getSourceElement() throws java.io.IOException {
        return getImplementation().getSourceElement();
    }

    public IRXEElement getSubElement() throws java.io.IOException {
        return getImplementation().getSubElement();
    }

    public IRXEElement getSuperElement() throws java.io.IOException {
        return getImplementation().getSuperElement();
    }

    public IRXEElement getTargetElement() throws java.io.IOException {
        return getImplementation().getTargetElement();
    }

    public IRXEReference getTargetElementReference() throws java.io.IOException {
        return getImplementation().getTargetElementReference();
    }

    public IRXEDiagrams getViewedInDiagrams() throws java.io.IOException {
        return getImplementation().getViewedInDiagrams();
    }

    public String getVisibilityKind() throws java.io.IOException {
        return getImplementation().getVisibilityKind();
    }

    public void setDescription(String arg0) throws java.io.IOException {
        getImplementation().setDescription(arg0);
    }

    public void setIsSpecification(boolean arg0) throws java.io.IOException {
        getImplementation().setIsSpecification(arg0);
    }

    public void setName(String arg0) throws java.io.IOException {
        getImplementation().setName(arg0);
    }

    public void setVisibilityKind(String arg0) throws java.io.IOException {
        getImplementation().setVisibilityKind(arg0);
    }

    /**
     * The plain setters and the ByRef setters go to different proxy methods; this wrapper passes
     * each one through without choosing between them.
     */
    public void setSourceElement(IRXEElement arg0) throws java.io.IOException {
        getImplementation().setSourceElement(arg0);
    }

    public void setSourceElementByRef(IRXEElement arg0)
            throws java.io.IOException {
        getImplementation().setSourceElementByRef(arg0);
    }

    public void setSubElement(IRXEElement arg0) throws java.io.IOException {
        getImplementation().setSubElement(arg0);
    }

    public void setSubElementByRef(IRXEElement arg0) throws java.io.IOException {
        getImplementation().setSubElementByRef(arg0);
    }

    public void setSuperElement(IRXEElement arg0) throws java.io.IOException {
        getImplementation().setSuperElement(arg0);
    }

    public void setSuperElementByRef(IRXEElement arg0)
            throws java.io.IOException {
        getImplementation().setSuperElementByRef(arg0);
    }

    public void setTargetElement(IRXEElement arg0) throws java.io.IOException {
        getImplementation().setTargetElement(arg0);
    }

    public void setTargetElementByRef(IRXEElement arg0)
            throws java.io.IOException {
        getImplementation().setTargetElementByRef(arg0);
    }

    public void addStereotypeByString(String arg0) throws java.io.IOException {
        getImplementation().addStereotypeByString(arg0);
    }

    /**
     * Destruction is carried out by the underlying element through the proxy; this wrapper adds no
     * cleanup of its own.
     */
    public void destroy() throws java.io.IOException {
        getImplementation().destroy();
    }

    public void removeStereotypeByString(String arg0)
            throws java.io.IOException {
        getImplementation().removeStereotypeByString(arg0);
    }

    public void setTaggedValueFromString(String arg0, String arg1)
            throws java.io.IOException {
        getImplementation().setTaggedValueFromString(arg0, arg1);
    }

    public IRXENotes getAttachedNotes() throws java.io.IOException {
        return getImplementation().getAttachedNotes();
    }

    public IRXEConstraints getAttachedConstraints() throws java.io.IOException {
        return getImplementation().getAttachedConstraints();
    }

    /**
     * The new constraint comes from the proxy as returned, not wrapped in an Mda type.
     */
    public IRXEConstraint createConstraint(String arg0)
            throws java.io.IOException {
        return getImplementation().createConstraint(arg0);
    }

    public String getObjectStr() throws java.io.IOException {
        return getImplementation().getObjectStr();
    }

    public java.lang.String getObjectKind() throws java.io.IOException {
        return getImplementation().getObjectKind();
    }

}
