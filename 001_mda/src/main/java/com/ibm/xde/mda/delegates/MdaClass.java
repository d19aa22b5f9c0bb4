/*
 * Wraps a modeling-tool class element and adds helpers for the component that realizes it. Nearly
 * every IRXEClass method forwards to a class proxy that getImplementation builds over the element
 * held by MdaClassifier. getRealizingComponent is the hub: addImport, removeImport and
 * getAccessCount all go through it. Adds pass CREATE_IF_MISSING, while removals and counting pass
 * NONE, so only adding an import can create a component. copy lets the superclass copy its part
 * first, then copies the class-level properties.
 */
package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.MdaConvert;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.MdaResolver;
import com.ibm.xde.mda.util.XDEJavaFacade;
import com.rational.rcsi.Convert;
import com.rational.rms.IRMSElement;
import com.rational.rms.IRMSElements;
import com.rational.rxe.IRXEActionResults;
import com.rational.rxe.IRXEActor;
import com.rational.rxe.IRXEActors;
import com.rational.rxe.IRXEApplication;
import com.rational.rxe.IRXEArtifact;
import com.rational.rxe.IRXEArtifacts;
import com.rational.rxe.IRXEAssociation;
import com.rational.rxe.IRXEAssociations;
import com.rational.rxe.IRXEAttribute;
import com.rational.rxe.IRXEAttributes;
import com.rational.rxe.IRXEClass;
import com.rational.rxe.IRXEClassProxy;
import com.rational.rxe.IRXEClasses;
import com.rational.rxe.IRXEConstraint;
import com.rational.rxe.IRXEConstraints;
import com.rational.rxe.IRXEDependencies;
import com.rational.rxe.IRXEDependency;
import com.rational.rxe.IRXEDiagrams;
import com.rational.rxe.IRXEElement;
import com.rational.rxe.IRXEElementProxy;
import com.rational.rxe.IRXEElements;
import com.rational.rxe.IRXEEnumeration;
import com.rational.rxe.IRXEEnumerations;
import com.rational.rxe.IRXEGeneralization;
import com.rational.rxe.IRXEGeneralizations;
import com.rational.rxe.IRXEInterface;
import com.rational.rxe.IRXEInterfaces;
import com.rational.rxe.IRXEModel;
import com.rational.rxe.IRXENotes;
import com.rational.rxe.IRXEOperation;
import com.rational.rxe.IRXEOperations;
import com.rational.rxe.IRXEPackage;
import com.rational.rxe.IRXERealization;
import com.rational.rxe.IRXERealizations;
import com.rational.rxe.IRXERelationships;
import com.rational.rxe.IRXETemplateParameters;
import com.rational.rxe.IRXEUseCase;
import com.rational.rxe.IRXEUseCases;
import com.rational.uml70.IUMLClass;
import com.rational.uml70.IUMLClassifier;
import com.rational.uml70.IUMLComponent;
import com.rational.uml70.IUMLElement;
import com.rational.uml70.IUMLModel;
import com.rational.uml70.IUMLNamedModelElement;
import com.rational.uml70.IUMLPackage;

import java.io.IOException;
import java.util.BitSet;

/**
 * Implementing IRXEClass lets this wrapper be passed wherever the tool's class interface is
 * expected, while still carrying the component and import helpers defined here.
 */
public class MdaClass extends MdaClassifier implements IRXEClass {

    /**
     * The class handle is wrapped in a generic element proxy before it reaches MdaClassifier, so
     * the superclass stores an element-level view; getImplementation narrows it back to a class
     * proxy on demand.
     */
    public MdaClass(IRXEClass impl) throws IOException {
        super(new IRXEElementProxy(impl));
    }

    /**
     * Narrows the classifier held by the superclass to the UML class interface, which is the form
     * XDEJavaFacade.getRealizingComponent takes.
     */
    protected IUMLClass getUMLClass() throws IOException {
        return (IUMLClass) Convert.to(IUMLClass.class, getUMLClassifier());
    }

    /**
     * A new class proxy is built on every call instead of being cached, and every delegating
     * method below goes through here, so each forwarded call works against whatever getRXEElement
     * currently returns.
     */
    public IRXEClass getImplementation() throws IOException {
        IRXEClass rxeCls = new IRXEClassProxy(getRXEElement());
        return rxeCls;
    }

    /**
     * super.copy runs first, so classifier-level state is in place before the class flags are set.
     * The options bit set goes only to the superclass; the six properties below are copied
     * regardless of options, each read through src's own delegating getters.
     */
    public void copy(MdaClass src, BitSet options) throws IOException {
        super.copy(src, options);
        IRXEClass impl = getImplementation();
        impl.setDescription(src.getDescription());
        impl.setIsAbstract(src.IsAbstract());
        impl.setIsLeaf(src.IsLeaf());
        impl.setIsRoot(src.IsRoot());
        impl.setPersistenceKind(src.getPersistenceKind());
        impl.setVisibilityKind(src.getVisibilityKind());
    }

    /**
     * Returns the component realizing this class. When none exists and
     * CREATE_IF_MISSING is set, a "<name>.java" component is created in the
     * owning package or model; nested classes use their owner's component.
     */
    public MdaComponent getRealizingComponent(BitSet options) throws IOException {
        // Stays null unless an existing component is found or one is made by the creation branches
        // below.
        MdaComponent result = null;
        IUMLClass cls = getUMLClass();
        // Lookup of an already existing realizing component; when one is found, no creation is
        // attempted, whatever the options.
        IUMLComponent component = XDEJavaFacade.getRealizingComponent(cls);
        if (component != null) {
            result = new MdaComponent(component);
        }
        // Creation happens only when the lookup failed and the CREATE_IF_MISSING bit is set; with
        // NONE a class without a component yields null.
        if (result == null && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) {
            IUMLClassifier umlClassifier = getUMLClassifier();
            // The container of the classifier decides where a new component is placed, so the
            // owner is read before any creation.
            IUMLElement owner = umlClassifier.GetContainer();
            // The owner is viewed as an RMS element only to read its language element kind, which
            // selects the branch below; an owner of any other kind leaves result null even when
            // creation was requested.
            IRMSElement rmsOwner = (IRMSElement) com.rational.rcsi.Convert.to(IRMSElement.class, owner);
            // language element kinds: 114 package, 102 model, 29 class
            if (rmsOwner.getLanguageElementKind() == 114) {
                // The owner is converted to the RXE package form so the MdaPackage wrapper can
                // search and create components in it.
                IUMLPackage umlPkg = (IUMLPackage) com.rational.rcsi.Convert.to(IUMLPackage.class, rmsOwner);
                IRXEPackage rxePkg = MdaConvert.toRXE(umlPkg);
                MdaPackage mdaPkg = new MdaPackage(rxePkg);
                // The component name is the class name plus ".java"; for a class named Order the
                // package is asked for "Order.java".
                String compName = getName() + ".java";
                // With CREATE_IF_MISSING, findComponent returns the package's existing component
                // of that name or makes one, so a component left from earlier work is reused
                // rather than duplicated.
                result = mdaPkg.findComponent(compName, MdaOption.CREATE_IF_MISSING);
                // The residence link from the component to this class is created in both cases,
                // whether the component was found or newly made by findComponent.
                result.createElementResidenceTo(this, MdaOption.NONE);
            } else if (rmsOwner.getLanguageElementKind() == 102) {
                // Same steps as the package branch, but the component is searched for and created
                // directly under the model.
                IUMLModel umlModel = (IUMLModel) com.rational.rcsi.Convert.to(IUMLModel.class, rmsOwner);
                IRXEModel rxeModel = MdaConvert.toRXE(umlModel);
                MdaModel mdaModel = new MdaModel(rxeModel);
                String compName = getName() + ".java";
                result = mdaModel.findComponent(compName, MdaOption.CREATE_IF_MISSING);
                result.createElementResidenceTo(this, MdaOption.NONE);
            } else if (rmsOwner.getLanguageElementKind() == 29) {
                // The cast relies on recognizeMdaType returning an MdaClass for an owner of this
                // kind.
                MdaClass clsOwner = (MdaClass) MdaResolver.recognizeMdaType(rmsOwner);
                result = clsOwner.getRealizingComponent(options);
            }
        }
        return result;
    }

    /**
     * Adds an access from the realizing component to the given class,
     * creating the component if missing.
     * 
     * @param mdaCls
     * 
     * @throws IOException
     */
    public void addImport(MdaClass mdaCls) throws IOException {
        // Passing CREATE_IF_MISSING means a class with no component gets one, placed by
        // getRealizingComponent, before the access to the other class is recorded.
        MdaComponent comp = getRealizingComponent(MdaOption.CREATE_IF_MISSING);
        comp.createAccessTo(mdaCls, MdaOption.NONE);
    }

    /**
     * Removes the access from the realizing component to the given class.
     * 
     * @param mdaCls
     * 
     * @throws IOException
     */
    public void removeImport(MdaClass mdaCls) throws IOException {
        // Passing NONE means removal never creates a component; a class with no component, or a
        // component with no access to mdaCls, is left unchanged.
        MdaComponent comp = getRealizingComponent(MdaOption.NONE);
        if (comp != null) {
            // Only the access found by findAccessTo is destroyed; the component itself stays even
            // if this was its last access.
            MdaAccess access = comp.findAccessTo(mdaCls, MdaOption.NONE);
            if (access != null) {
                access.destroy();
            }
        }
    }

    /**
     * Adds an access from the realizing component to the given package,
     * creating the component if missing.
     * 
     * @param mdaPkg
     * 
     * @throws IOException
     */
    public void addImport(MdaPackage mdaPkg) throws IOException {
        // Same flow as the class overload, but the access targets a whole package.
        MdaComponent comp = getRealizingComponent(MdaOption.CREATE_IF_MISSING);
        comp.createAccessTo(mdaPkg, MdaOption.NONE);
    }

    /**
     * Removes the access from the realizing component to the given package.
     * 
     * @param mdaPkg
     * 
     * @throws IOException
     */
    public void removeImport(MdaPackage mdaPkg) throws IOException {
        // As with the class overload, a missing component or a missing access makes this a no-op.
        MdaComponent comp = getRealizingComponent(MdaOption.NONE);
        if (comp != null) {
            MdaAccess access = comp.findAccessTo(mdaPkg, MdaOption.NONE);
            if (access != null) {
                access.destroy();
            }
        }
    }
    
    /**
     * getRTEFilePath.
     * find filename, including relevant path, for the MdaClass instance
     *  
     * @return String containing the file path, or null if it could not be determined
     */
    public String getRTEFilePath() {
        // Null is the result both when the path cannot be determined and when any step throws, so
        // callers cannot tell the two apart.
        String result = null;
        try {
            
            //get the RMS element that represents the class
            IRMSElement rms = (IRMSElement) com.rational.rcsi.Convert.to(IRMSElement.class, getUMLClassifier());
            
            //determine filepath for the class item
            result = XDEJavaFacade.getFilepathFromElement( rms );
        } catch( Exception e ) {
            // Every exception is caught here and printed to standard output rather than thrown,
            // which is why the method declares no IOException.
            System.out.println("Exception in MdaClass.getRTEFilePath: "+e);
        }
        return result;
    }
    
    /**
     * getAccessCount.
     * 
     * @return the number of relationships of kind 2 on the realizing component,
     *   or 0 if there is no realizing component
     * 
     * @throws IOException
     */
    public int getAccessCount() throws IOException {
        // Zero is returned both when there is no realizing component and when the component has no
        // matching relationships.
        int result = 0;
        // NONE keeps this query free of side effects: counting never creates a component.
        MdaComponent component = getRealizingComponent( MdaOption.NONE );
        if (component == null) {
            return result;
        }
        IUMLComponent umlComponent = component.getUMLComponent();
        // The component is cast to the named-element interface to reach the by-kind query; the
        // arguments 2 and 0 are passed as they stand, and the size of the returned collection is
        // the result.
        IRMSElements collection = ((IUMLNamedModelElement) umlComponent).GetUMLRelationshipsByKind(2, 0);
        result = collection.getCount();
        return result;
    }

    /**
     * From here on, each method forwards its arguments to a fresh proxy from getImplementation and
     * returns the result unchanged, adding no checks or conversions.
     */
    public IRXEActor createActor(String name) throws IOException {
        return getImplementation().createActor(name);
    }

    /**
     * The element and navigability flag go to the proxy as given; which end is the aggregate is
     * decided by the tool.
     */
    public IRXEAssociation createAggregationFrom(IRXEElement element, boolean navigable)
            throws IOException {
        return getImplementation().createAggregationFrom(element, navigable);
    }

    public IRXEArtifact createArtifact(String name) throws IOException {
        return getImplementation().createArtifact(name);
    }

    public IRXEAssociation createAssociationWith(IRXEElement element, boolean navigable)
            throws IOException {
        return getImplementation().createAssociationWith(element, navigable);
    }

    /**
     * Name and type are passed as plain strings; the tool resolves the type text.
     */
    public IRXEAttribute createAttribute(String name, String type) throws IOException {
        return getImplementation().createAttribute(name, type);
    }

    public IRXEClass createClass(String name) throws IOException {
        return getImplementation().createClass(name);
    }

    public IRXEDependency createDependencyTo(IRXEElement element) throws IOException {
        return getImplementation().createDependencyTo(element);
    }

    public IRXEEnumeration createEnumeration(String name) throws IOException {
        return getImplementation().createEnumeration(name);
    }

    public IRXEGeneralization createGeneralizationTo(IRXEElement element) throws IOException {
        return getImplementation().createGeneralizationTo(element);
    }

    public IRXEInterface createInterface(String name) throws IOException {
        return getImplementation().createInterface(name);
    }

    public IRXEOperation createOperation(String name, String returnType) throws IOException {
        return getImplementation().createOperation(name, returnType);
    }

    public IRXERealization createRealizationTo(IRXEElement element) throws IOException {
        return getImplementation().createRealizationTo(element);
    }

    public IRXEUseCase createUseCase(String name) throws IOException {
        return getImplementation().createUseCase(name);
    }

    public String getApplicableStereotypesAsString(String metaclass) throws IOException {
        return getImplementation().getApplicableStereotypesAsString(metaclass);
    }

    public IRXEAttributes getAttributesByDefinitionLocation(String location, String name)
            throws IOException {
        return getImplementation().getAttributesByDefinitionLocation(location, name);
    }

    public IRXEOperations getOperationsByDefinitionLocation(String location, String name)
            throws IOException {
        return getImplementation().getOperationsByDefinitionLocation(location, name);
    }

    public String getStereotypesAsString(String separator) throws IOException {
        return getImplementation().getStereotypesAsString(separator);
    }

    public String getTaggedValueAsString(String tag) throws IOException {
        return getImplementation().getTaggedValueAsString(tag);
    }

    /**
     * The recursive flag is forwarded as is, so whether nested elements are validated is decided
     * by the underlying implementation.
     */
    public IRXEActionResults validate(boolean recursive) throws IOException {
        return getImplementation().validate(recursive);
    }

    public IRXEActors getActors() throws IOException {
        return getImplementation().getActors();
    }

    public IRXEActors getAllNestedActors() throws IOException {
        return getImplementation().getAllNestedActors();
    }

    public IRXEArtifacts getAllNestedArtifacts() throws IOException {
        return getImplementation().getAllNestedArtifacts();
    }

    public IRXEClasses getAllNestedClasses() throws IOException {
        return getImplementation().getAllNestedClasses();
    }

    public IRXEDiagrams getAllNestedDiagrams() throws IOException {
        return getImplementation().getAllNestedDiagrams();
    }

    public IRXEEnumerations getAllNestedEnumerations() throws IOException {
        return getImplementation().getAllNestedEnumerations();
    }

    public IRXEInterfaces getAllNestedInterfaces() throws IOException {
        return getImplementation().getAllNestedInterfaces();
    }

    public IRXEUseCases getAllNestedUseCases() throws IOException {
        return getImplementation().getAllNestedUseCases();
    }

    public IRXEApplication getApplication() throws IOException {
        return getImplementation().getApplication();
    }

    public IRXEArtifacts getArtifacts() throws IOException {
        return getImplementation().getArtifacts();
    }

    public IRXEAssociations getAssociationRelationships() throws IOException {
        return getImplementation().getAssociationRelationships();
    }

    public IRXEAttributes getAttributes() throws IOException {
        return getImplementation().getAttributes();
    }

    public IRXEClasses getClasses() throws IOException {
        return getImplementation().getClasses();
    }

    public IRXEElement getContainer() throws IOException {
        return getImplementation().getContainer();
    }

    public IRXEDependencies getDependencyRelationships() throws IOException {
        return getImplementation().getDependencyRelationships();
    }

    /**
     * Also used by copy to read the source description.
     */
    public  String getDescription() throws IOException {
        return getImplementation().getDescription();
    }

    public IRXEDiagrams getDiagrams() throws IOException {
        return getImplementation().getDiagrams();
    }

    public IRXEEnumerations getEnumerations() throws IOException {
        return getImplementation().getEnumerations();
    }

    public String getFullyQualifiedName() throws IOException {
        return getImplementation().getFullyQualifiedName();
    }

    public IRXEGeneralizations getGeneralizationRelationships() throws IOException {
        return getImplementation().getGeneralizationRelationships();
    }

    public String getID() throws IOException {
        return getImplementation().getID();
    }

    public IRXEInterfaces getImplementedInterfaces() throws IOException {
        return getImplementation().getImplementedInterfaces();
    }

    public IRXEInterfaces getInterfaces() throws IOException {
        return getImplementation().getInterfaces();
    }

    /**
     * Read by copy from the source class along with IsLeaf and IsRoot.
     */
    public boolean IsAbstract() throws IOException {
        return getImplementation().IsAbstract();
    }

    public  boolean IsLeaf() throws IOException {
        return getImplementation().IsLeaf();
    }

    public  boolean IsObjectModifiable() throws IOException {
        return getImplementation().IsObjectModifiable();
    }

    public  boolean IsObjectModified() throws IOException {
        return getImplementation().IsObjectModified();
    }

    public  boolean IsObjectValid() throws IOException {
        return getImplementation().IsObjectValid();
    }

    public  boolean IsRoot() throws IOException {
        return getImplementation().IsRoot();
    }

    public  boolean IsSpecification() throws IOException {
        return getImplementation().IsSpecification();
    }

    public  IRXEModel getModel() throws IOException {
        return getImplementation().getModel();
    }

    /**
     * Supplies the base of the "<name>.java" component name in getRealizingComponent, so renaming
     * a class changes which component later lookups in its package or model will find or create.
     */
    public String getName() throws IOException {
        return getImplementation().getName();
    }

    public String getObjectState() throws IOException {
        return getImplementation().getObjectState();
    }

    public  IRXEOperations getOperations() throws IOException {
        return getImplementation().getOperations();
    }

    /**
     * Read by copy together with getVisibilityKind; both are plain strings forwarded without
     * validation.
     */
    public String getPersistenceKind() throws IOException {
        return getImplementation().getPersistenceKind();
    }

    public IRXERealizations getRealizationRelationships() throws IOException {
        return getImplementation().getRealizationRelationships();
    }

    public  IRXERelationships getRelationships() throws IOException {
        return getImplementation().getRelationships();
    }

    public  IRXEClasses getSubClasses() throws IOException {
        return getImplementation().getSubClasses();
    }

    public  IRXEClasses getSuperClasses() throws IOException {
        return getImplementation().getSuperClasses();
    }

    public  IRXEUseCases getUseCases() throws IOException {
        return getImplementation().getUseCases();
    }

    public  IRXEDiagrams getViewedInDiagrams() throws IOException {
        return getImplementation().getViewedInDiagrams();
    }

    public String getVisibilityKind() throws IOException {
        return getImplementation().getVisibilityKind();
    }

    public void setDescription(String description) throws IOException {
        getImplementation().setDescription(description);
    }

    public void setIsAbstract(boolean isAbstract) throws IOException {
        getImplementation().setIsAbstract(isAbstract);
    }

    public void setIsLeaf(boolean isLeaf) throws IOException {
        getImplementation().setIsLeaf(isLeaf);
    }

    public void setIsRoot(boolean isRoot) throws IOException {
        getImplementation().setIsRoot(isRoot);
    }

    public void setIsSpecification(boolean isSpecification) throws IOException {
        getImplementation().setIsSpecification(isSpecification);
    }

    /**
     * Renaming only forwards to the tool; an existing "<old name>.java" component is not renamed
     * here.
     */
    public void setName(String name) throws IOException {
        getImplementation().setName(name);
    }

    public void setPersistenceKind(String persistenceKind) throws IOException {
        getImplementation().setPersistenceKind(persistenceKind);
    }

    public void setVisibilityKind(String visibilityKind) throws IOException {
        getImplementation().setVisibilityKind(visibilityKind);
    }

    /**
     * setContainer and setContainerByRef both forward the container unchanged; any difference
     * between them lies in the underlying implementation.
     */
    public void setContainer(IRXEElement container) throws IOException {
        getImplementation().setContainer(container);
    }

    public void setContainerByRef(IRXEElement container) throws IOException {
        getImplementation().setContainerByRef(container);
    }

    public void addStereotypeByString(String stereotype) throws IOException {
        getImplementation().addStereotypeByString(stereotype);
    }

    /**
     * Destroys through the proxy only; a component that getRealizingComponent created or the
     * accesses recorded for this class are not touched by this method.
     */
    public void destroy() throws IOException {
        getImplementation().destroy();
    }

    public void removeStereotypeByString(String stereotype) throws IOException {
        getImplementation().removeStereotypeByString(stereotype);
    }

    /**
     * Tag and value are passed as strings exactly as given.
     */
    public void setTaggedValueFromString(String tag, String value) throws IOException {
        getImplementation().setTaggedValueFromString(tag, value);
    }

    public IRXENotes getAttachedNotes() throws IOException {
        return getImplementation().getAttachedNotes();
    }

    public IRXETemplateParameters getTemplateParameters() throws IOException {
        return getImplementation().getTemplateParameters();
    }

    public IRXEElements getContainedElements() throws IOException {
        return getImplementation().getContainedElements();
    }

    public IRXEConstraints getAttachedConstraints() throws IOException {
        return getImplementation().getAttachedConstraints();
    }

    public IRXEConstraint createConstraint(String name) throws IOException {
        return getImplementation().createConstraint(name);
    }

    public String getObjectStr() throws IOException {
        return getImplementation().getObjectStr();
    }

    /**
     * Last of the forwarding methods; like the rest it keeps no state in this wrapper.
     */
    public String getObjectKind() throws IOException {
        return getImplementation().getObjectKind();
    }
}
