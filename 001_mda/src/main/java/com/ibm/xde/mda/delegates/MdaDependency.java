/*
 * Adapts a dependency so it can be used both as an RXE dependency and as an MDA named model
 * element. Almost every IRXEDependency operation is forwarded through getImplementation, which
 * wraps the element returned by getRXEElement in a new dependency proxy on each call; the class
 * adds no fields of its own. The supplier and client can be reached in two ways.
 * getSupplierMdaClass and getClientMdaClass read the RXE ends and wrap them only when they are
 * classes. getMdaSupplier and getMdaConsumer convert the dependency to UML and read the
 * consumer-supplier ends there.
 */
package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.MdaConvert;
import com.rational.rxe.IRXEClass;
import com.rational.rxe.IRXEClassProxy;
import com.rational.rxe.IRXEDependency;
import com.rational.rxe.IRXEDependencyProxy;
import com.rational.rxe.IRXEElement;
import com.rational.rxe.IRXEElementProxy;
import com.rational.uml70.IUMLConsumerSupplierRelationship;
import com.rational.uml70.IUMLDependency;
import com.rational.uml70.IUMLNamedModelElement;

import java.io.IOException;

public class MdaDependency extends MdaNamedModelElement implements IRXEDependency
{
  /**
   * getMdaConsumer and getMdaSupplier use a UML Dep that is obtained by converting the RXE dep
   * rather than using a UML implementation directly.
   */
  
  public MdaDependency(IRXEDependency impl) throws IOException{
    // The superclass constructor receives a generic element proxy over the dependency.
    // getImplementation later wraps the element returned by getRXEElement in a dependency proxy
    // again.
    super(new IRXEElementProxy(impl));
  }
  
  /**
   * Builds the wrapper from a UML element instead; nothing here checks that the element is a
   * dependency.
   */
  public MdaDependency(IUMLNamedModelElement umlImpl) throws IOException{
	super(umlImpl);
  }
  
  /**
   * Wraps the underlying RXE element as a dependency
   * @return the dependency proxy
   * @throws IOException
   */
  public IRXEDependency getImplementation() throws IOException{
  	// A new proxy is created on every call and none is kept. Every delegator below goes through
  	// this method, and so do getMdaSupplier and getMdaConsumer.
  	IRXEElement elm = getRXEElement();
  	IRXEDependency rxeDep = new IRXEDependencyProxy(elm);
  	return rxeDep;
  }
  
  public MdaClass getSupplierMdaClass() throws IOException{
  	// Stays null unless the supplier reports the object kind "class". Any other kind string
  	// returns null rather than throwing, and the comparison is case-sensitive.
  	MdaClass cls = null;
    // The supplier is read through the delegating getSupplierElement, so it comes from a fresh
    // dependency proxy.
    IRXEElement supplier = getSupplierElement();
    if( supplier.getObjectKind().equals("class")){
      // The supplier element is wrapped again as a class proxy so that MdaClass gets the IRXEClass
      // type it is built from.
      IRXEClass rxeSupplierCls = new IRXEClassProxy(supplier);
      cls = new MdaClass(rxeSupplierCls);
    }  
    return cls;
  }	  
  public MdaClass getClientMdaClass() throws IOException{
  	// Mirrors getSupplierMdaClass for the client end: the result is null unless the client's
  	// object kind is exactly "class".
  	MdaClass cls = null;
    IRXEElement client = getClientElement();
    if( client.getObjectKind().equals("class")){
      IRXEClass rxeClientCls = new IRXEClassProxy(client);
      cls = new MdaClass(rxeClientCls);
    }  
    return cls;
  }
  /**
   * Returns the supplier of the dependency
   * @return the supplier as a named model element
   * @throws IOException
   */
  public MdaNamedModelElement getMdaSupplier() throws IOException{
    //deal in UML land to get the supplier
  	IRXEDependency rxeDep = getImplementation();
  	// Converts from the RXE proxy to the UML model. The cast below succeeds only if the converted
  	// dependency also implements IUMLConsumerSupplierRelationship.
  	IUMLDependency umlDep = MdaConvert.toUML(rxeDep);
  	
    MdaNamedModelElement mdaNme;
    IUMLNamedModelElement umlNme;
    
  			
	// getSupplier is declared on the consumer-supplier relationship interface rather than on
	// IUMLDependency, which is why the cast is needed.
	umlNme = ((IUMLConsumerSupplierRelationship)umlDep).getSupplier();
		
	// A new wrapper is built on each call, so two calls return different objects for the same
	// supplier.
	mdaNme = new MdaNamedModelElement(umlNme);
	return mdaNme;
  }

  /**
   * Returns the consumer of the dependency
   * @return the consumer as a named model element
   * @throws IOException
   */
  public MdaNamedModelElement getMdaConsumer() throws IOException{
    //deal in UML land to get the consumer
  	IRXEDependency rxeDep = getImplementation();
  	// Takes the same UML route as getMdaSupplier; only the end that is read differs.
  	IUMLDependency umlDep = MdaConvert.toUML(rxeDep);
  	
    MdaNamedModelElement mdaNme;
    IUMLNamedModelElement umlNme;
    
  			
	umlNme = ((IUMLConsumerSupplierRelationship)umlDep).getConsumer();
		
	mdaNme = new MdaNamedModelElement(umlNme);
	return mdaNme;
  }
  
  /*****************************************************************
   * 
   *           Delegator methods 
   * 
   *****************************************************************/

  public java.lang.String getApplicableStereotypesAsString(java.lang.String parm1) throws java.io.IOException {
    // Each delegator from here on forwards unchanged to a fresh proxy from getImplementation.
    // Return values and IOException cases are therefore those of the underlying RXE dependency.
    return getImplementation().getApplicableStereotypesAsString(parm1);
  }

  public java.lang.String getStereotypesAsString(java.lang.String parm1) throws java.io.IOException {
    return getImplementation().getStereotypesAsString(parm1);
  }

  public java.lang.String getTaggedValueAsString(java.lang.String parm1) throws java.io.IOException {
    return getImplementation().getTaggedValueAsString(parm1);
  }

  public com.rational.rxe.IRXEActionResults validate(boolean parm1) throws java.io.IOException {
    return getImplementation().validate(parm1);
  }

  public com.rational.rxe.IRXEApplication getApplication() throws java.io.IOException {
    return getImplementation().getApplication();
  }

  public com.rational.rxe.IRXEElement getClientElement() throws java.io.IOException {
    // getClientMdaClass relies on this; the element is returned as is, not wrapped as an MDA type.
    return getImplementation().getClientElement();
  }

  public com.rational.rxe.IRXEElement getContainer() throws java.io.IOException {
    return getImplementation().getContainer();
  }

  public java.lang.String getDescription() throws java.io.IOException {
    return getImplementation().getDescription();
  }

  public java.lang.String getFullyQualifiedName() throws java.io.IOException {
    return getImplementation().getFullyQualifiedName();
  }

  public java.lang.String getID() throws java.io.IOException {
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

  public com.rational.rxe.IRXEModel getModel() throws java.io.IOException {
    return getImplementation().getModel();
  }

  public java.lang.String getName() throws java.io.IOException {
    return getImplementation().getName();
  }

  public java.lang.String getObjectState() throws java.io.IOException {
    return getImplementation().getObjectState();
  }

  public com.rational.rxe.IRXEElements getRelatedElements() throws java.io.IOException {
    return getImplementation().getRelatedElements();
  }

  public com.rational.rxe.IRXERelationships getRelationships() throws java.io.IOException {
    return getImplementation().getRelationships();
  }

  public com.rational.rxe.IRXEElement getSourceElement() throws java.io.IOException {
    return getImplementation().getSourceElement();
  }

  public com.rational.rxe.IRXEElement getSupplierElement() throws java.io.IOException {
    // getSupplierMdaClass uses this to find the supplier end before checking its kind.
    return getImplementation().getSupplierElement();
  }

  public com.rational.rxe.IRXEElement getTargetElement() throws java.io.IOException {
    return getImplementation().getTargetElement();
  }

  public com.rational.rxe.IRXEReference getTargetElementReference() throws java.io.IOException {
    return getImplementation().getTargetElementReference();
  }

  public com.rational.rxe.IRXEDiagrams getViewedInDiagrams() throws java.io.IOException {
    return getImplementation().getViewedInDiagrams();
  }

  public void setDescription(java.lang.String parm1) throws java.io.IOException {
    getImplementation().setDescription(parm1);
  }

  public void setIsSpecification(boolean parm1) throws java.io.IOException {
    getImplementation().setIsSpecification(parm1);
  }

  public void setName(java.lang.String parm1) throws java.io.IOException {
    getImplementation().setName(parm1);
  }

  public void setClientElement(com.rational.rxe.IRXEElement parm1) throws java.io.IOException {
    // The plain and ByRef setters are forwarded separately; the wrapper treats them no
    // differently.
    getImplementation().setClientElement(parm1);
  }

  public void setClientElementByRef(com.rational.rxe.IRXEElement parm1) throws java.io.IOException {
    getImplementation().setClientElementByRef(parm1);
  }

  public void setSourceElement(com.rational.rxe.IRXEElement parm1) throws java.io.IOException {
    getImplementation().setSourceElement(parm1);
  }

  public void setSourceElementByRef(com.rational.rxe.IRXEElement parm1) throws java.io.IOException {
    getImplementation().setSourceElementByRef(parm1);
  }

  public void setSupplierElement(com.rational.rxe.IRXEElement parm1) throws java.io.IOException {
    getImplementation().setSupplierElement(parm1);
  }

  public void setSupplierElementByRef(com.rational.rxe.IRXEElement parm1) throws java.io.IOException {
    getImplementation().setSupplierElementByRef(parm1);
  }

  public void setTargetElement(com.rational.rxe.IRXEElement parm1) throws java.io.IOException {
    getImplementation().setTargetElement(parm1);
  }

  public void setTargetElementByRef(com.rational.rxe.IRXEElement parm1) throws java.io.IOException {
    getImplementation().setTargetElementByRef(parm1);
  }

  public void addStereotypeByString(java.lang.String parm1) throws java.io.IOException {
    getImplementation().addStereotypeByString(parm1);
  }

  public void destroy() throws java.io.IOException {
    // Nothing in this wrapper is cleared after destroy is forwarded, and later calls still wrap
    // whatever getRXEElement returns.
    getImplementation().destroy();
  }

  public void removeStereotypeByString(java.lang.String parm1) throws java.io.IOException {
    getImplementation().removeStereotypeByString(parm1);
  }

  public void setTaggedValueFromString(java.lang.String parm1, java.lang.String parm2) throws java.io.IOException {
    getImplementation().setTaggedValueFromString(parm1, parm2);
  }

  public com.rational.rxe.IRXENotes getAttachedNotes() throws java.io.IOException {
    return getImplementation().getAttachedNotes();
  }

  public com.rational.rxe.IRXEConstraints getAttachedConstraints() throws java.io.IOException {
    return getImplementation().getAttachedConstraints();
  }

  public com.rational.rxe.IRXEConstraint createConstraint(java.lang.String parm1) throws java.io.IOException {
    return getImplementation().createConstraint(parm1);
  }

  public java.lang.String getObjectStr() throws java.io.IOException {
    return getImplementation().getObjectStr();
  }

  public java.lang.String getObjectKind() throws java.io.IOException {
    // Returns this dependency's own kind; getSupplierMdaClass and getClientMdaClass call
    // getObjectKind on the end elements instead.
    return getImplementation().getObjectKind();
  }

}
