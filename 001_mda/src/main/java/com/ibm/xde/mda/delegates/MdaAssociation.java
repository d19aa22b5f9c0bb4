/*
 * Adapts an RXE association to the Mda delegate hierarchy as an MdaNamedModelElement that also
 * implements IRXEAssociation. The constructor stores the association with the superclass as a
 * generic element proxy. Every interface method asks getImplementation for a newly made
 * association proxy and forwards the call unchanged. With no fields of its own, the class caches
 * nothing: ends, kind and associated class are read from the element at each call, and IOException
 * propagates uncaught.
 */
package com.ibm.xde.mda.delegates;

import com.rational.rxe.IRXEActionResults;
import com.rational.rxe.IRXEApplication;
import com.rational.rxe.IRXEAssociation;
import com.rational.rxe.IRXEAssociationEnds;
import com.rational.rxe.IRXEAssociationProxy;
import com.rational.rxe.IRXEClass;
import com.rational.rxe.IRXEConstraint;
import com.rational.rxe.IRXEConstraints;
import com.rational.rxe.IRXEDiagrams;
import com.rational.rxe.IRXEElement;
import com.rational.rxe.IRXEElementProxy;
import com.rational.rxe.IRXEElements;
import com.rational.rxe.IRXEModel;
import com.rational.rxe.IRXENotes;
import com.rational.rxe.IRXERelationships;

import java.io.IOException;

public class MdaAssociation extends MdaNamedModelElement implements IRXEAssociation 
{
	/**
	 * The association is handed on only in its generic element form; its association interface is
	 * rebuilt later by getImplementation.
	 */
	public MdaAssociation(IRXEAssociation impl) throws IOException {
        super(new IRXEElementProxy(impl));
    }

	/**
	 * Creates a new association proxy over getRXEElement on every call, so the objects returned by
	 * two calls are never the same instance.
	 */
	public IRXEAssociation getImplementation() throws IOException 
	{
		IRXEAssociation impl = new IRXEAssociationProxy(getRXEElement());
		return impl;
	}

	public String getApplicableStereotypesAsString(String arg0)
			throws IOException {
		return getImplementation().getApplicableStereotypesAsString(arg0);
	}

	public String getStereotypesAsString(String arg0) throws IOException {
		return getImplementation().getStereotypesAsString(arg0);
	}

	public String getTaggedValueAsString(String arg0) throws IOException {
		return getImplementation().getTaggedValueAsString(arg0);
	}

	public IRXEActionResults validate(boolean arg0) throws IOException {
		return getImplementation().validate(arg0);
	}

	public IRXEApplication getApplication() throws IOException {
		return getImplementation().getApplication();
	}

	/**
	 * The associated class comes back as a raw IRXEClass, not an Mda delegate.
	 */
	public IRXEClass getAssociatedClass() throws IOException {
		return getImplementation().getAssociatedClass();
	}

	/**
	 * Ends are returned as the proxy's collection, so this class does not check how many there
	 * are.
	 */
	public IRXEAssociationEnds getAssociationEnds() throws IOException {
		return getImplementation().getAssociationEnds();
	}

	public String getAssociationKind() throws IOException {
		return getImplementation().getAssociationKind();
	}

	public IRXEElement getContainer() throws IOException {
		return getImplementation().getContainer();
	}

	public String getDescription() throws IOException {
		return getImplementation().getDescription();
	}

	/**
	 * Each end element is fetched separately through its own fresh proxy and returned as a plain
	 * IRXEElement.
	 */
	public IRXEElement getEnd1Element() throws IOException {
		return getImplementation().getEnd1Element();
	}

	public IRXEElement getEnd2Element() throws IOException {
		return getImplementation().getEnd2Element();
	}

	public String getFullyQualifiedName() throws IOException {
		return getImplementation().getFullyQualifiedName();
	}

	public String getID() throws IOException {
		return getImplementation().getID();
	}

	/**
	 * The binary flag is read from the element at call time and never cached.
	 */
	public boolean IsBinary() throws IOException {
		return getImplementation().IsBinary();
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

	public IRXEDiagrams getViewedInDiagrams() throws IOException {
		return getImplementation().getViewedInDiagrams();
	}

	/**
	 * The kind string is forwarded unchanged; whether it is valid is decided by the proxy.
	 */
	public void setAssociationKind(String arg0) throws IOException {
		getImplementation().setAssociationKind(arg0);
	}

	public void setDescription(String arg0) throws IOException {
		getImplementation().setDescription(arg0);
	}

	public void setIsSpecification(boolean arg0) throws IOException {
		getImplementation().setIsSpecification(arg0);
	}

	public void setName(String arg0) throws IOException {
		getImplementation().setName(arg0);
	}

	/**
	 * Setting by value and by reference are forwarded separately, and any difference between them
	 * comes from the proxy.
	 */
	public void setAssociatedClass(IRXEClass arg0) throws IOException {
		getImplementation().setAssociatedClass(arg0);
	}

	public void setAssociatedClassByRef(IRXEClass arg0) throws IOException {
		getImplementation().setAssociatedClassByRef(arg0);
	}

	public void addStereotypeByString(String arg0) throws IOException {
		getImplementation().addStereotypeByString(arg0);
	}

	/**
	 * No destroyed state is kept here, so later calls still build proxies over the same element.
	 */
	public void destroy() throws IOException {
		getImplementation().destroy();
	}

	public void removeStereotypeByString(String arg0) throws IOException {
		getImplementation().removeStereotypeByString(arg0);
	}

	/**
	 * Tag name and value reach the proxy in the order received.
	 */
	public void setTaggedValueFromString(String arg0, String arg1)
			throws IOException {
		getImplementation().setTaggedValueFromString(arg0, arg1);
	}

	public IRXENotes getAttachedNotes() throws IOException {
		return getImplementation().getAttachedNotes();
	}

	public IRXEConstraints getAttachedConstraints() throws IOException {
		return getImplementation().getAttachedConstraints();
	}

	public IRXEConstraint createConstraint(String arg0) throws IOException {
		return getImplementation().createConstraint(arg0);
	}

	/**
	 * Served through the association proxy rather than by reading getRXEElement directly.
	 */
	public String getObjectStr() throws IOException
	{
		return getImplementation().getObjectStr();
	}

	public String getObjectKind() throws IOException
	{
		return getImplementation().getObjectKind();
	}
	
}
