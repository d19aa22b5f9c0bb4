/*
 * Adapts an RXE import into the Mda named-model-element hierarchy while implementing IRXEImport.
 * The class keeps no state of its own; every interface method calls getImplementation, which
 * builds an import-typed proxy around the RXE element stored by the superclass, and forwards the
 * call with its arguments unchanged. Results and IOExceptions reach the caller as the proxy
 * produces them. Unlike the generalization and include wrappers, it offers no consumer or supplier
 * lookup and no copy method.
 */
package com.ibm.xde.mda.delegates;

import com.rational.rxe.IRXEActionResults;
import com.rational.rxe.IRXEApplication;
import com.rational.rxe.IRXEConstraint;
import com.rational.rxe.IRXEConstraints;
import com.rational.rxe.IRXEDiagrams;
import com.rational.rxe.IRXEElement;
import com.rational.rxe.IRXEElementProxy;
import com.rational.rxe.IRXEElements;
import com.rational.rxe.IRXEImport;
import com.rational.rxe.IRXEImportProxy;
import com.rational.rxe.IRXEModel;
import com.rational.rxe.IRXENotes;
import com.rational.rxe.IRXEReference;
import com.rational.rxe.IRXERelationships;

public class MdaImport extends MdaNamedModelElement implements IRXEImport {

    public MdaImport(IRXEImport impl) throws java.io.IOException {
        // The import is wrapped in a generic element proxy so the superclass can hold it as a
        // plain element; getImplementation later builds the typed view back from it.
        super(new IRXEElementProxy(impl));
    }

    /**
     * A new import proxy is built on every call and nothing is cached, so each forwarded method
     * below creates one. The cast to MdaExtensibleElement gives access to the stored RXE element.
     */
    public IRXEImport getImplementation() throws java.io.IOException {
        IRXEImport rxeImport = new IRXEImportProxy(
                ((MdaExtensibleElement) this).getRXEElement());
        return rxeImport;
    }

    /**
     * Each method from here down is a single call on a fresh proxy, with the result or exception
     * returned unchanged.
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
     * An import relates exactly a source and a target here; the two ends are read, and through the
     * setters below written, only via the RXE proxy.
     */
    public IRXEElement getSourceElement() throws java.io.IOException {
        return getImplementation().getSourceElement();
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

    public void setDescription(String arg0) throws java.io.IOException {
        getImplementation().setDescription(arg0);
    }

    public void setIsSpecification(boolean arg0) throws java.io.IOException {
        getImplementation().setIsSpecification(arg0);
    }

    public void setName(String arg0) throws java.io.IOException {
        getImplementation().setName(arg0);
    }

    public void setSourceElement(IRXEElement arg0) throws java.io.IOException {
        getImplementation().setSourceElement(arg0);
    }

    /**
     * The ByRef setter variants reach their own proxy methods; this wrapper passes each one
     * through and does not choose between them.
     */
    public void setSourceElementByRef(IRXEElement arg0)
            throws java.io.IOException {
        getImplementation().setSourceElementByRef(arg0);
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
     * Destruction happens in the underlying element through the proxy; this wrapper has no cleanup
     * of its own.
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

    /**
     * Notes and constraints come back as raw RXE collections, not wrapped in Mda types.
     */
    public IRXENotes getAttachedNotes() throws java.io.IOException {
        return getImplementation().getAttachedNotes();
    }

    public IRXEConstraints getAttachedConstraints() throws java.io.IOException {
        return getImplementation().getAttachedConstraints();
    }

    /**
     * The new constraint is returned exactly as the proxy creates it.
     */
    public IRXEConstraint createConstraint(String arg0)
            throws java.io.IOException {
        return getImplementation().createConstraint(arg0);
    }

    public String getObjectStr() throws java.io.IOException {
        return getImplementation().getObjectStr();
    }

    /**
     * The kind string comes from the underlying element, not from this wrapper class.
     */
    public java.lang.String getObjectKind() throws java.io.IOException {
        return getImplementation().getObjectKind();
    }
}
