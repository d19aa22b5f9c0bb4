/*
 * Adapts an RXE include into the Mda named-model-element hierarchy and implements IRXEInclude by
 * forwarding each interface method to an include proxy built from the stored RXE element. Supplier
 * and consumer come from the UML side: getUMLImplementation converts the inherited UML named
 * element to IUMLInclude once, caches it per instance, and reads its to and from ends as a
 * directed relationship. The class object used for that conversion is loaded by name on first use
 * into a static field shared by all instances. The only instance state is the cached UML include;
 * the RXE forwarding methods build a new proxy on every call.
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
import com.rational.rxe.IRXEInclude;
import com.rational.rxe.IRXEIncludeProxy;
import com.rational.rxe.IRXEModel;
import com.rational.rxe.IRXENotes;
import com.rational.rxe.IRXEReference;
import com.rational.rxe.IRXERelationships;
import com.rational.uml70.IUMLDirectedRelationship;
import com.rational.uml70.IUMLInclude;
import com.rational.uml70.IUMLNamedModelElement;

public class MdaInclude extends MdaNamedModelElement implements IRXEInclude {
    /**
     * Null until the first getUMLImplementation call; then it holds the converted include for the
     * life of this object and is never reset.
     */
    private IUMLInclude _umlInclude;
    
    public MdaInclude(IRXEInclude impl) 
    throws 
        java.io.IOException 
    {
        // The superclass stores the include as a generic element proxy; getImplementation later
        // builds the include-typed view back from it.
        super(new IRXEElementProxy(impl));
    }

    /**
     * No caching on the RXE side: each call builds a new include proxy, unlike the UML view, which
     * is kept in _umlInclude.
     */
    public IRXEInclude getImplementation() throws java.io.IOException {
        IRXEInclude rxeInclude = new IRXEIncludeProxy((
            (MdaExtensibleElement) this
        ).getRXEElement());
        return rxeInclude;
    }

    protected IUMLInclude getUMLImplementation() 
    throws 
        java.io.IOException 
    {
        // The conversion runs only once per instance; later calls return the cached object even if
        // the underlying element has changed.
        if (_umlInclude == null) {
            // The class object is static, so after the first successful load every instance reuses
            // it. The check-then-assign has no synchronization, so two threads may both load it,
            // but each load produces the same Class object.
            if (umlIncludeClass == null) {
                try {
                    umlIncludeClass = 
                        Class.forName("com.rational.uml70.IUMLInclude");
                } 
                catch (ClassNotFoundException e) {
                    // A missing UML interface class is treated as a broken classpath, so the
                    // checked ClassNotFoundException becomes an Error that callers are not forced
                    // to catch.
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            // Convert.to gives the inherited UML named element the IUMLInclude type; the result is
            // cast and cached.
            _umlInclude = (IUMLInclude) Convert.to(umlIncludeClass, 
                this.getUMLNamedModelElement());
        }        
        return _umlInclude;
    }

    public MdaNamedModelElement getMdaSupplier() 
    throws 
        java.io.IOException 
    { 
        // The include is read as a directed relationship, and its to end is treated as the
        // supplier; the generalization wrapper uses consumer-supplier accessors for the same
        // purpose.
        IUMLNamedModelElement supplier = (
            (IUMLDirectedRelationship) this.getUMLImplementation()
        ).getTo();
        MdaNamedModelElement result = new MdaNamedModelElement(supplier);
        return result;
    }
    /**
     * Mirrors getMdaSupplier: the from end of the directed relationship is the consumer. Each call
     * returns a new wrapper.
     */
    public MdaNamedModelElement getMdaConsumer() 
    throws 
        java.io.IOException 
    { 
        IUMLNamedModelElement consumer = ((IUMLDirectedRelationship) this.getUMLImplementation()).getFrom();
        MdaNamedModelElement result = new MdaNamedModelElement(consumer);
        return result;        
    }
    
    /**
     * From here on, each method forwards its arguments to a fresh include proxy and returns its
     * result or exception unchanged.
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
     * Source and target are read through the RXE proxy, separately from the from/to ends that
     * getMdaConsumer and getMdaSupplier read through the UML include.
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

    /**
     * The plain setters and the ByRef variants go to separate proxy methods; this class passes
     * each one through and does not change _umlInclude.
     */
    public void setSourceElement(IRXEElement arg0) throws java.io.IOException {
        getImplementation().setSourceElement(arg0);
    }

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
     * Destruction goes through the proxy; the cached _umlInclude is not cleared here.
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
     * The new constraint is returned as the RXE proxy creates it, without an Mda wrapper.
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

    // Lazily loaded class object used to convert to IUMLInclude
    static Class umlIncludeClass;
}
