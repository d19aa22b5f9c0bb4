/*
 * Presents an RXE actor through the Mda delegate hierarchy, so one object serves callers that
 * expect an MdaClassifier and callers that expect an IRXEActor. The constructor gives the
 * superclass a generic element proxy. Every interface method then calls getImplementation, which
 * re-wraps whatever getRXEElement returns as a typed actor proxy, and forwards the call with its
 * arguments unchanged. No field is declared here, so nothing is cached between calls and every
 * value is read from or written to the underlying element each time. An IOException from any
 * forwarded call passes straight to the caller.
 */
package com.ibm.xde.mda.delegates;

import com.rational.rxe.IRXEActionResults;
import com.rational.rxe.IRXEActor;
import com.rational.rxe.IRXEActorProxy;
import com.rational.rxe.IRXEApplication;
import com.rational.rxe.IRXEAssociation;
import com.rational.rxe.IRXEAssociations;
import com.rational.rxe.IRXEAttribute;
import com.rational.rxe.IRXEAttributes;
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
import com.rational.rxe.IRXEModel;
import com.rational.rxe.IRXENotes;
import com.rational.rxe.IRXEOperation;
import com.rational.rxe.IRXEOperations;
import com.rational.rxe.IRXERelationships;

import java.io.IOException;

public class MdaActor extends MdaClassifier implements IRXEActor
{
	/**
	 * The actor is kept only in its generic element form. Its actor-specific interface is
	 * recovered later by getImplementation rather than stored here.
	 */
	public MdaActor(IRXEActor impl) throws IOException {
        super(new IRXEElementProxy(impl));
    }

	/**
	 * Builds a new actor proxy on every call instead of holding one, so each forwarding method
	 * below pays for one proxy construction. Two calls return distinct proxy objects, so the
	 * results should not be compared by identity.
	 */
	public IRXEActor getImplementation() throws IOException 
	{
		IRXEActor impl = new IRXEActorProxy(getRXEElement());
		return impl;
	}

	/**
	 * The only method here that returns an Mda wrapper. It takes a fresh actor proxy, wraps it as
	 * a generic element and then in a new MdaModelElement, so each call yields a separate wrapper
	 * over what getRXEElement returns.
	 */
	public MdaModelElement getMdaElement() throws IOException
	{
		return new MdaModelElement(new IRXEElementProxy(getImplementation()));
	}

	/**
	 * Creation methods return the new RXE object exactly as the actor proxy produced it, not
	 * wrapped in an Mda delegate. A caller that wants the delegate form has to wrap the result
	 * itself.
	 */
	public IRXEAssociation createAggregationFrom(IRXEElement arg0, boolean arg1)
			throws IOException {
		return getImplementation().createAggregationFrom(arg0, arg1);
	}

	public IRXEAssociation createAssociationWith(IRXEElement arg0, boolean arg1)
			throws IOException {
		return getImplementation().createAssociationWith(arg0, arg1);
	}

	/**
	 * Both string arguments go through untouched. Null or empty values are not checked here, so
	 * any validation is left to the actor proxy.
	 */
	public IRXEAttribute createAttribute(String arg0, String arg1)
			throws IOException {
		return getImplementation().createAttribute(arg0, arg1);
	}

	public IRXEDependency createDependencyTo(IRXEElement arg0)
			throws IOException {
		return getImplementation().createDependencyTo(arg0);
	}

	public IRXEGeneralization createGeneralizationTo(IRXEElement arg0)
			throws IOException {
		return getImplementation().createGeneralizationTo(arg0);
	}

	public IRXEOperation createOperation(String arg0, String arg1)
			throws IOException {
		return getImplementation().createOperation(arg0, arg1);
	}

	/**
	 * Stereotype lookups return the string the proxy builds; this class neither parses nor caches
	 * it.
	 */
	public String getApplicableStereotypesAsString(String arg0)
			throws IOException {
		return getImplementation().getApplicableStereotypesAsString(arg0);
	}

	public IRXEAttributes getAttributesByDefinitionLocation(String arg0,
			String arg1) throws IOException {
		return getImplementation().getAttributesByDefinitionLocation(arg0, arg1);
	}

	public IRXEOperations getOperationsByDefinitionLocation(String arg0,
			String arg1) throws IOException {
		return getImplementation().getOperationsByDefinitionLocation(arg0, arg1);
	}

	public String getStereotypesAsString(String arg0) throws IOException {
		return getImplementation().getStereotypesAsString(arg0);
	}

	/**
	 * The tagged-value name is forwarded as given, and the returned string comes straight from the
	 * element on each call.
	 */
	public String getTaggedValueAsString(String arg0) throws IOException {
		return getImplementation().getTaggedValueAsString(arg0);
	}

	/**
	 * The boolean flag is passed through as given, and the action results come back unwrapped.
	 */
	public IRXEActionResults validate(boolean arg0) throws IOException {
		return getImplementation().validate(arg0);
	}

	public IRXEDiagrams getAllNestedDiagrams() throws IOException {
		return getImplementation().getAllNestedDiagrams();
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

	/**
	 * The container is returned as a plain IRXEElement, not as an Mda delegate.
	 */
	public IRXEElement getContainer() throws IOException {
		return getImplementation().getContainer();
	}

	public IRXEDependencies getDependencyRelationships() throws IOException {
		return getImplementation().getDependencyRelationships();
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

	public IRXEGeneralizations getGeneralizationRelationships()
			throws IOException {
		return getImplementation().getGeneralizationRelationships();
	}

	public String getID() throws IOException {
		return getImplementation().getID();
	}

	/**
	 * The Is... predicates read their flag from the element on every call. Because nothing is
	 * cached, a value held by a caller from before a matching setter call does not update.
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

	public String getPersistenceKind() throws IOException {
		return getImplementation().getPersistenceKind();
	}

	public IRXERelationships getRelationships() throws IOException {
		return getImplementation().getRelationships();
	}

	public IRXEDiagrams getViewedInDiagrams() throws IOException {
		return getImplementation().getViewedInDiagrams();
	}

	public String getVisibilityKind() throws IOException {
		return getImplementation().getVisibilityKind();
	}

	/**
	 * Setters write straight through to the element via a new proxy. There is no local copy to
	 * keep in sync, so a later getter on this object sees whatever the element then reports.
	 */
	public void setDescription(String arg0) throws IOException {
		getImplementation().setDescription(arg0);
	}

	public void setIsAbstract(boolean arg0) throws IOException {
		getImplementation().setIsAbstract(arg0);
	}

	public void setIsLeaf(boolean arg0) throws IOException {
		getImplementation().setIsLeaf(arg0);
	}

	public void setIsRoot(boolean arg0) throws IOException {
		getImplementation().setIsRoot(arg0);
	}

	public void setIsSpecification(boolean arg0) throws IOException {
		getImplementation().setIsSpecification(arg0);
	}

	public void setName(String arg0) throws IOException {
		getImplementation().setName(arg0);
	}

	public void setPersistenceKind(String arg0) throws IOException {
		getImplementation().setPersistenceKind(arg0);
	}

	public void setVisibilityKind(String arg0) throws IOException {
		getImplementation().setVisibilityKind(arg0);
	}

	/**
	 * setContainer and setContainerByRef are forwarded separately, and any difference between them
	 * comes from the proxy; this class adds none of its own.
	 */
	public void setContainer(IRXEElement arg0) throws IOException {
		getImplementation().setContainer(arg0);
	}

	public void setContainerByRef(IRXEElement arg0) throws IOException {
		getImplementation().setContainerByRef(arg0);
	}

	public void addStereotypeByString(String arg0) throws IOException {
		getImplementation().addStereotypeByString(arg0);
	}

	/**
	 * Nothing here records that destroy was called, so later calls on this wrapper still build
	 * proxies over the same element, and their outcome depends on the proxy.
	 */
	public void destroy() throws IOException {
		getImplementation().destroy();
	}

	public void removeStereotypeByString(String arg0) throws IOException {
		getImplementation().removeStereotypeByString(arg0);
	}

	/**
	 * The two strings reach the proxy in the order they arrive.
	 */
	public void setTaggedValueFromString(String arg0, String arg1)
			throws IOException {
		getImplementation().setTaggedValueFromString(arg0, arg1);
	}

	public IRXENotes getAttachedNotes() throws IOException {
		return getImplementation().getAttachedNotes();
	}

	/**
	 * Contained elements come back as the raw RXE collection, not as Mda delegates.
	 */
	public IRXEElements getContainedElements() throws IOException {
		return getImplementation().getContainedElements();
	}

	public IRXEConstraints getAttachedConstraints() throws IOException {
		return getImplementation().getAttachedConstraints();
	}

	public IRXEConstraint createConstraint(String arg0) throws IOException {
		return getImplementation().createConstraint(arg0);
	}

	/**
	 * Answered by the actor proxy rather than by reading getRXEElement directly.
	 */
	public String getObjectStr() throws IOException
	{
		return getImplementation().getObjectStr();
	}

	/**
	 * Like getObjectStr, routed through a fresh actor proxy, so the kind string is whatever that
	 * proxy reports.
	 */
	public String getObjectKind() throws IOException
	{
		return getImplementation().getObjectKind();
	}
}
