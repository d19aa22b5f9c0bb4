/*
 * Converts elements between the RXE facade interfaces and the UML 7.0 interfaces, and builds the
 * MDA delegate wrappers, using the RXE application extension fetched from Transformer on every
 * call. In the RXE-to-UML direction, each method views its argument as a generic RXE element, asks
 * the extension for the internal object behind it, and wraps that object in the matching UML
 * proxy. In the UML-to-RXE direction, each method hands its argument to Convert.to along with a
 * lazily loaded Class, has the extension wrap the result as an RXE element, and puts that in the
 * matching RXE proxy. The lazily loaded Class objects sit in package-level static fields that many
 * methods share, and each is filled the first time it is needed. No method keeps state about the
 * elements it converts.
 */
package com.ibm.xde.mda.util;

import com.ibm.xde.mda.delegates.MdaDiagram;
import com.ibm.xde.mda.delegates.MdaModel;
import com.ibm.xde.mda.delegates.MdaModelElement;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.rational.rms.IRMSElement;
import com.rational.rxe.IRXEAbstraction;
import com.rational.rxe.IRXEAbstractionProxy;
import com.rational.rxe.IRXEAccess;
import com.rational.rxe.IRXEAccessProxy;
import com.rational.rxe.IRXEActor;
import com.rational.rxe.IRXEActorProxy;
import com.rational.rxe.IRXEApplication;
import com.rational.rxe.IRXEArtifact;
import com.rational.rxe.IRXEArtifactProxy;
import com.rational.rxe.IRXEAssociation;
import com.rational.rxe.IRXEAssociationEnd;
import com.rational.rxe.IRXEAssociationEndProxy;
import com.rational.rxe.IRXEAssociationProxy;
import com.rational.rxe.IRXEAttribute;
import com.rational.rxe.IRXEAttributeProxy;
import com.rational.rxe.IRXEClass;
import com.rational.rxe.IRXEClassProxy;
import com.rational.rxe.IRXECollaboration;
import com.rational.rxe.IRXECollaborationProxy;
import com.rational.rxe.IRXEConstraint;
import com.rational.rxe.IRXEConstraintAttachment;
import com.rational.rxe.IRXEConstraintAttachmentProxy;
import com.rational.rxe.IRXEConstraintProxy;
import com.rational.rxe.IRXEDependency;
import com.rational.rxe.IRXEDependencyProxy;
import com.rational.rxe.IRXEDiagram;
import com.rational.rxe.IRXEElement;
import com.rational.rxe.IRXEElementProxy;
import com.rational.rxe.IRXEEnumeration;
import com.rational.rxe.IRXEEnumerationLiteral;
import com.rational.rxe.IRXEEnumerationLiteralProxy;
import com.rational.rxe.IRXEEnumerationProxy;
import com.rational.rxe.IRXEExtend;
import com.rational.rxe.IRXEExtendProxy;
import com.rational.rxe.IRXEFriendPermission;
import com.rational.rxe.IRXEFriendPermissionProxy;
import com.rational.rxe.IRXEGeneralization;
import com.rational.rxe.IRXEGeneralizationProxy;
import com.rational.rxe.IRXEImport;
import com.rational.rxe.IRXEImportProxy;
import com.rational.rxe.IRXEInclude;
import com.rational.rxe.IRXEIncludeProxy;
import com.rational.rxe.IRXEInstantiate;
import com.rational.rxe.IRXEInstantiateProxy;
import com.rational.rxe.IRXEIntegerValue;
import com.rational.rxe.IRXEIntegerValueProxy;
import com.rational.rxe.IRXEInterface;
import com.rational.rxe.IRXEInterfaceProxy;
import com.rational.rxe.IRXEModel;
import com.rational.rxe.IRXENote;
import com.rational.rxe.IRXENoteAttachment;
import com.rational.rxe.IRXENoteAttachmentProxy;
import com.rational.rxe.IRXENoteProxy;
import com.rational.rxe.IRXEOperation;
import com.rational.rxe.IRXEOperationProxy;
import com.rational.rxe.IRXEPackage;
import com.rational.rxe.IRXEParameter;
import com.rational.rxe.IRXEParameterProxy;
import com.rational.rxe.IRXERealValue;
import com.rational.rxe.IRXERealValueProxy;
import com.rational.rxe.IRXERealization;
import com.rational.rxe.IRXERealizationProxy;
import com.rational.rxe.IRXERelationship;
import com.rational.rxe.IRXERelationshipProxy;
import com.rational.rxe.IRXESignal;
import com.rational.rxe.IRXESignalProxy;
import com.rational.rxe.IRXEStringValue;
import com.rational.rxe.IRXEStringValueProxy;
import com.rational.rxe.IRXESubsystem;
import com.rational.rxe.IRXESubsystemProxy;
import com.rational.rxe.IRXETemplateArgument;
import com.rational.rxe.IRXETemplateArgumentProxy;
import com.rational.rxe.IRXETemplateParameter;
import com.rational.rxe.IRXETemplateParameterProxy;
import com.rational.rxe.IRXEUsage;
import com.rational.rxe.IRXEUsageProxy;
import com.rational.rxe.IRXEUseCase;
import com.rational.rxe.IRXEUseCaseProxy;
import com.rational.rxeext.IRXEApplicationExt;
import com.rational.uml70.IUMLAbstraction;
import com.rational.uml70.IUMLAbstractionProxy;
import com.rational.uml70.IUMLAccess;
import com.rational.uml70.IUMLAccessProxy;
import com.rational.uml70.IUMLActor;
import com.rational.uml70.IUMLActorProxy;
import com.rational.uml70.IUMLArtifact;
import com.rational.uml70.IUMLArtifactProxy;
import com.rational.uml70.IUMLAssociation;
import com.rational.uml70.IUMLAssociationEnd;
import com.rational.uml70.IUMLAssociationEndProxy;
import com.rational.uml70.IUMLAssociationProxy;
import com.rational.uml70.IUMLAttribute;
import com.rational.uml70.IUMLAttributeProxy;
import com.rational.uml70.IUMLClass;
import com.rational.uml70.IUMLClassProxy;
import com.rational.uml70.IUMLClassifier;
import com.rational.uml70.IUMLClassifierProxy;
import com.rational.uml70.IUMLCollaboration;
import com.rational.uml70.IUMLCollaborationProxy;
import com.rational.uml70.IUMLConstrain;
import com.rational.uml70.IUMLConstrainProxy;
import com.rational.uml70.IUMLConstraint;
import com.rational.uml70.IUMLConstraintProxy;
import com.rational.uml70.IUMLDependency;
import com.rational.uml70.IUMLDependencyProxy;
import com.rational.uml70.IUMLDiagram;
import com.rational.uml70.IUMLDiagramProxy;
import com.rational.uml70.IUMLElement;
import com.rational.uml70.IUMLElementProxy;
import com.rational.uml70.IUMLEnumeration;
import com.rational.uml70.IUMLEnumerationLiteral;
import com.rational.uml70.IUMLEnumerationLiteralProxy;
import com.rational.uml70.IUMLEnumerationProxy;
import com.rational.uml70.IUMLExtend;
import com.rational.uml70.IUMLExtendProxy;
import com.rational.uml70.IUMLExtensibleElement;
import com.rational.uml70.IUMLExtensibleElementProxy;
import com.rational.uml70.IUMLFriendPermission;
import com.rational.uml70.IUMLFriendPermissionProxy;
import com.rational.uml70.IUMLGeneralization;
import com.rational.uml70.IUMLGeneralizationProxy;
import com.rational.uml70.IUMLImport;
import com.rational.uml70.IUMLImportProxy;
import com.rational.uml70.IUMLInclude;
import com.rational.uml70.IUMLIncludeProxy;
import com.rational.uml70.IUMLInstantiate;
import com.rational.uml70.IUMLInstantiateProxy;
import com.rational.uml70.IUMLIntegerValue;
import com.rational.uml70.IUMLIntegerValueProxy;
import com.rational.uml70.IUMLInterface;
import com.rational.uml70.IUMLInterfaceProxy;
import com.rational.uml70.IUMLModel;
import com.rational.uml70.IUMLModelProxy;
import com.rational.uml70.IUMLNamedModelElement;
import com.rational.uml70.IUMLNote;
import com.rational.uml70.IUMLNoteAttachment;
import com.rational.uml70.IUMLNoteAttachmentProxy;
import com.rational.uml70.IUMLNoteProxy;
import com.rational.uml70.IUMLOperation;
import com.rational.uml70.IUMLOperationProxy;
import com.rational.uml70.IUMLPackage;
import com.rational.uml70.IUMLPackageProxy;
import com.rational.uml70.IUMLParameter;
import com.rational.uml70.IUMLParameterProxy;
import com.rational.uml70.IUMLRealValue;
import com.rational.uml70.IUMLRealValueProxy;
import com.rational.uml70.IUMLRealization;
import com.rational.uml70.IUMLRealizationProxy;
import com.rational.uml70.IUMLRelationship;
import com.rational.uml70.IUMLRelationshipProxy;
import com.rational.uml70.IUMLSignal;
import com.rational.uml70.IUMLSignalProxy;
import com.rational.uml70.IUMLStringValue;
import com.rational.uml70.IUMLStringValueProxy;
import com.rational.uml70.IUMLSubsystem;
import com.rational.uml70.IUMLSubsystemProxy;
import com.rational.uml70.IUMLTemplateArgument;
import com.rational.uml70.IUMLTemplateArgumentProxy;
import com.rational.uml70.IUMLTemplateParameter;
import com.rational.uml70.IUMLTemplateParameterProxy;
import com.rational.uml70.IUMLUsage;
import com.rational.uml70.IUMLUsageProxy;
import com.rational.uml70.IUMLUseCase;
import com.rational.uml70.IUMLUseCaseProxy;

import java.io.IOException;

public class MdaConvert {
    /**
     * Cached Class for IRXEModel; it stays null until the first toRXE(IUMLModel) call loads it by
     * name, and later calls reuse it.
     */
    static Class rxeModelClass;
    /**
     * Cached Class for IRMSElement, shared by every generic toRXE overload, by
     * toRXE(IUMLExtensibleElement) and by toMDAModelElement; whichever of them runs first loads
     * it, so there is no required call order.
     */
    static Class rmsElementClass;
    /**
     * Cached Class for IRXEPackage; only toRXE(IUMLPackage) reads or fills it.
     */
    static Class rxePackageClass;
    /**
     * Cached Class for IUMLNamedModelElement; only toUMLNamedModelElement reads or fills it, and
     * it stays null until the first such call.
     */
    static Class umlNamedModelElementClass;

/**
 * Fetches the application extension from Transformer on each call instead of holding it in a
 * field, so every conversion uses whatever Transformer returns at that moment; an IOException from
 * Transformer passes straight through to the conversion method that asked.
 */
private static IRXEApplicationExt getRXEApplicationExt() throws IOException {
  IRXEApplicationExt rxeApplicationExt = com.ibm.xde.mda.Transformer.getRXEApplicationExt();
  return rxeApplicationExt;
}

/**
 * Same delegation as getRXEApplicationExt, but it returns the plain application object rather than
 * the extension; like the extension it is fetched fresh on each call.
 */
private static IRXEApplication getRXEApplication() throws IOException {
  IRXEApplication rxeApplication = com.ibm.xde.mda.Transformer.getRXEApplication();
  return rxeApplication;
}

/**
 * The model is first wrapped as a generic IRXEElementProxy because getInternalObject takes an
 * IRXEElement; the internal object it returns is then put behind an IUMLModelProxy, so a new
 * wrapper is built on each call and two results for the same model are never == to each other.
 */
public static IUMLModel toUML(IRXEModel rxeModel) throws IOException {
    IRXEElement rxeElm = new IRXEElementProxy(rxeModel);
    IRXEApplicationExt rxeApplicationExt = getRXEApplicationExt();
    IUMLModel umlModel = new IUMLModelProxy(rxeApplicationExt.getInternalObject(rxeElm));
    return umlModel;
}

/**
 * Unlike most toRXE overloads, this one has the extension wrap the UML model first and then passes
 * the wrapped element to Convert.to with the IRXEModel class, rather than converting to
 * IRMSElement and then wrapping.
 */
public static IRXEModel toRXE(IUMLModel umlModel) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    // The local copy lets the null check and the later use read one value even if the static field
    // is changed in between.
    Class cls = rxeModelClass;
    if (cls==null) 
    {
        try {            
            // The interface is loaded by name through the current class loader; once it has
            // loaded, the field makes later calls skip this lookup.
            cls = Class.forName("com.rational.rxe.IRXEModel");
        } catch (ClassNotFoundException e) {            
            // A ClassNotFoundException is rethrown as NoClassDefFoundError, which is an Error and
            // not an IOException, so callers that only catch IOException will not catch this
            // failure.
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rxeModelClass = cls;
    }        

    // The cast to IRXEModel throws ClassCastException if Convert.to returns an object that does
    // not implement that interface.
    IRXEModel rxeModel = (com.rational.rxe.IRXEModel)Convert.to(cls, rxeAppExt.wrapObject(umlModel));
    return rxeModel;
}

/**
 * Follows the same three steps as toUML(IRXEModel): view the abstraction as an IRXEElementProxy,
 * get its internal object from the extension, and wrap that in an IUMLAbstractionProxy.
 */
public static IUMLAbstraction toUML(IRXEAbstraction rxeAbstraction) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IRXEElement rxeElm = new IRXEElementProxy(rxeAbstraction);
    IUMLAbstraction umlAbstraction = new IUMLAbstractionProxy(rxeAppExt.getInternalObject(rxeElm));
    return umlAbstraction;
}

/**
 * Turns a UML abstraction back into the RXE facade in three steps: Convert.to with the IRMSElement
 * class, wrapObject on the extension, then an IRXEAbstractionProxy around the facade element; most
 * of the toRXE overloads below repeat these steps and change only the proxy type.
 */
public static IRXEAbstraction toRXE(IUMLAbstraction umlAbstraction) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    // The IRMSElement Class is shared with the other toRXE overloads, so if any of them has
    // already run, this branch is skipped and no class lookup happens.
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            // The load is lazy, so the class only has to be on the classpath the first time a
            // UML-to-RXE conversion runs, not when MdaConvert itself is loaded.
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            // A missing IRMSElement type ends the call with NoClassDefFoundError, and the field is
            // left null, so the next call tries the load again.
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        // The field is filled only after a successful load, so a failed attempt never leaves a
        // half-set cache.
        rmsElementClass = cls;
    }        

    // Convert.to receives the UML object together with the target Class; its result is cast, so
    // anything that is not an IRMSElement fails here with ClassCastException before the extension
    // is called.
    IRMSElement rmsElm = (com.rational.rms.IRMSElement) Convert.to(cls, umlAbstraction);
    // The extension turns the repository element into a facade element; this generic element is
    // what the typed proxy on the next line wraps.
    IRXEElement facadeElement = rxeAppExt.wrapObject(rmsElm);
    // The typed proxy is built around the generic facade element whatever its real kind, so
    // passing in a UML element of a different kind is not caught at this point.
    IRXEAbstraction rxeAbstraction = new IRXEAbstractionProxy(facadeElement);
    return rxeAbstraction;
}

/**
 * The access dependency goes RXE element proxy, then internal object, then IUMLAccessProxy; a new
 * proxy is made on each call.
 */
public static IUMLAccess toUML(IRXEAccess rxeAccess) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IRXEElement rxeElm = new IRXEElementProxy(rxeAccess);
    IUMLAccess umlAccess = new IUMLAccessProxy(rxeAppExt.getInternalObject(rxeElm));
    return umlAccess;
}

/**
 * Same IRMSElement route as toRXE(IUMLAbstraction), ending in an IRXEAccessProxy; it shares the
 * cached IRMSElement Class with the other overloads.
 */
public static IRXEAccess toRXE(IUMLAccess umlAccess) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        

    IRMSElement rmsElm = (com.rational.rms.IRMSElement) Convert.to(cls, umlAccess);
    IRXEElement facadeElement = rxeAppExt.wrapObject(rmsElm);
    IRXEAccess rxeAccess = new IRXEAccessProxy(facadeElement);
    return rxeAccess;
}

/**
 * The actor is viewed as a generic RXE element so the extension can find its internal object,
 * which is then given the UML actor interface through IUMLActorProxy.
 */
public static IUMLActor toUML(IRXEActor rxeActor) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IRXEElement rxeElm = new IRXEElementProxy(rxeActor);
    IUMLActor umlActor = new IUMLActorProxy(rxeAppExt.getInternalObject(rxeElm));
    return umlActor;
}

/**
 * Converts a UML actor by way of IRMSElement and wrapObject, then exposes the facade element as an
 * IRXEActor through a new proxy.
 */
public static IRXEActor toRXE(IUMLActor umlActor) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        

    IRMSElement rmsElm = (com.rational.rms.IRMSElement) Convert.to(cls, umlActor);
    IRXEElement facadeElement = rxeAppExt.wrapObject(rmsElm);
    IRXEActor rxeActor = new IRXEActorProxy(facadeElement);
    return rxeActor;
}

/**
 * Each call makes two new wrappers, the generic element proxy and the UML artifact proxy, so
 * results for the same artifact are distinct objects.
 */
public static IUMLArtifact toUML(IRXEArtifact rxeArtifact) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IRXEElement rxeElm = new IRXEElementProxy(rxeArtifact);
    IUMLArtifact umlArtifact = new IUMLArtifactProxy(rxeAppExt.getInternalObject(rxeElm));
    return umlArtifact;
}

/**
 * Artifact counterpart of the IRMSElement route; a missing IRMSElement class raises
 * NoClassDefFoundError, not IOException.
 */
public static IRXEArtifact toRXE(IUMLArtifact umlArtifact) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        

    IRMSElement rmsElm = (com.rational.rms.IRMSElement) Convert.to(cls, umlArtifact);
    IRXEElement facadeElement = rxeAppExt.wrapObject(rmsElm);
    IRXEArtifact rxeArtifact = new IRXEArtifactProxy(facadeElement);
    return rxeArtifact;
}

/**
 * Association conversion; which overload is used depends on the static type of the argument, so an
 * association held in an IRXEElement variable goes to toUML(IRXEElement) and comes back as a plain
 * IUMLElement.
 */
public static IUMLAssociation toUML(IRXEAssociation rxeAssociation) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IRXEElement rxeElm = new IRXEElementProxy(rxeAssociation);
    IUMLAssociation umlAssociation = new IUMLAssociationProxy(rxeAppExt.getInternalObject(rxeElm));
    return umlAssociation;
}

/**
 * Ends in an IRXEAssociationProxy around the facade element that wrapObject returned for the
 * converted repository element.
 */
public static IRXEAssociation toRXE(IUMLAssociation umlAssociation) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        

    IRMSElement rmsElm = (com.rational.rms.IRMSElement) Convert.to(cls, umlAssociation);
    IRXEElement facadeElement = rxeAppExt.wrapObject(rmsElm);
    IRXEAssociation rxeAssociation = new IRXEAssociationProxy(facadeElement);
    return rxeAssociation;
}

/**
 * Association ends get their own overload, separate from the association, so the returned proxy
 * exposes the end-specific UML interface.
 */
public static IUMLAssociationEnd toUML(IRXEAssociationEnd rxeAssociationEnd) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IRXEElement rxeElm = new IRXEElementProxy(rxeAssociationEnd);
    IUMLAssociationEnd umlAssociationEnd = new IUMLAssociationEndProxy(rxeAppExt.getInternalObject(rxeElm));
    return umlAssociationEnd;
}

/**
 * Routes a UML association end through IRMSElement and the extension's wrapObject before wrapping
 * it as an IRXEAssociationEnd.
 */
public static IRXEAssociationEnd toRXE(IUMLAssociationEnd umlAssociationEnd) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        

    IRMSElement rmsElm = (com.rational.rms.IRMSElement) Convert.to(cls, umlAssociationEnd);
    IRXEElement facadeElement = rxeAppExt.wrapObject(rmsElm);
    IRXEAssociationEnd rxeAssociationEnd = new IRXEAssociationEndProxy(facadeElement);
    return rxeAssociationEnd;
}

/**
 * Attribute conversion through an element proxy and the extension's internal object; the
 * argument's static type has to be IRXEAttribute for this overload to be picked.
 */
public static IUMLAttribute toUML(IRXEAttribute rxeAttribute) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IRXEElement rxeElm = new IRXEElementProxy(rxeAttribute);
    IUMLAttribute umlAttribute = new IUMLAttributeProxy(rxeAppExt.getInternalObject(rxeElm));
    return umlAttribute;
}

/**
 * Attribute version of the UML-to-RXE route; the result is a new IRXEAttributeProxy on each call.
 */
public static IRXEAttribute toRXE(IUMLAttribute umlAttribute) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        

    IRMSElement rmsElm = (com.rational.rms.IRMSElement) Convert.to(cls, umlAttribute);
    IRXEElement facadeElement = rxeAppExt.wrapObject(rmsElm);
    IRXEAttribute rxeAttribute = new IRXEAttributeProxy(facadeElement);
    return rxeAttribute;
}

/**
 * Class conversion; the result is an IUMLClassProxy, and toUMLClassifier further down can view the
 * same RXE element through the wider classifier interface.
 */
public static IUMLClass toUML(IRXEClass rxeClass) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IRXEElement rxeElm = new IRXEElementProxy(rxeClass);
    IUMLClass umlClass = new IUMLClassProxy(rxeAppExt.getInternalObject(rxeElm));
    return umlClass;
}

/**
 * Brings a UML class back to the RXE facade through IRMSElement and wrapObject, then wraps it as
 * an IRXEClass.
 */
public static IRXEClass toRXE(IUMLClass umlClass) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        

    IRMSElement rmsElm = (com.rational.rms.IRMSElement) Convert.to(cls, umlClass);
    IRXEElement facadeElement = rxeAppExt.wrapObject(rmsElm);
    IRXEClass rxeClass = new IRXEClassProxy(facadeElement);
    return rxeClass;
}

/**
 * Collaboration conversion; the intermediate IRXEElementProxy is needed because getInternalObject
 * is declared on the generic element type.
 */
public static IUMLCollaboration toUML(IRXECollaboration rxeCollaboration) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IRXEElement rxeElm = new IRXEElementProxy(rxeCollaboration);
    IUMLCollaboration umlCollaboration = new IUMLCollaborationProxy(rxeAppExt.getInternalObject(rxeElm));
    return umlCollaboration;
}

/**
 * Collaboration version of the IRMSElement route, ending in IRXECollaborationProxy.
 */
public static IRXECollaboration toRXE(IUMLCollaboration umlCollaboration) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        

    IRMSElement rmsElm = (com.rational.rms.IRMSElement) Convert.to(cls, umlCollaboration);
    IRXEElement facadeElement = rxeAppExt.wrapObject(rmsElm);
    IRXECollaboration rxeCollaboration = new IRXECollaborationProxy(facadeElement);
    return rxeCollaboration;
}

/**
 * Constraint conversion from the RXE facade to an IUMLConstraintProxy over the same internal
 * object.
 */
public static IUMLConstraint toUML(IRXEConstraint rxeConstraint) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IRXEElement rxeElm = new IRXEElementProxy(rxeConstraint);
    IUMLConstraint umlConstraint = new IUMLConstraintProxy(rxeAppExt.getInternalObject(rxeElm));
    return umlConstraint;
}

/**
 * Constraint version of the UML-to-RXE route; it shares the cached IRMSElement Class with every
 * other such overload.
 */
public static IRXEConstraint toRXE(IUMLConstraint umlConstraint) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        

    IRMSElement rmsElm = (com.rational.rms.IRMSElement) Convert.to(cls, umlConstraint);
    IRXEElement facadeElement = rxeAppExt.wrapObject(rmsElm);
    IRXEConstraint rxeConstraint = new IRXEConstraintProxy(facadeElement);
    return rxeConstraint;
}

/**
 * Here the names differ between the two APIs: an RXE constraint attachment maps to the UML
 * IUMLConstrain type, and the internal object is wrapped in IUMLConstrainProxy.
 */
public static IUMLConstrain toUML(IRXEConstraintAttachment rxeConstraintAttachment) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IRXEElement rxeElm = new IRXEElementProxy(rxeConstraintAttachment);
    IUMLConstrain umlConstrain = new IUMLConstrainProxy(rxeAppExt.getInternalObject(rxeElm));
    return umlConstrain;
}

/**
 * Reverse of the mapping above: a UML IUMLConstrain becomes an IRXEConstraintAttachment, so code
 * looking for a constraint-attachment converter has to pass an IUMLConstrain.
 */
public static IRXEConstraintAttachment toRXE(IUMLConstrain umlConstrain) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        

    IRMSElement rmsElm = (com.rational.rms.IRMSElement) Convert.to(cls, umlConstrain);
    IRXEElement facadeElement = rxeAppExt.wrapObject(rmsElm);
    IRXEConstraintAttachment rxeConstraintAttachment = new IRXEConstraintAttachmentProxy(facadeElement);
    return rxeConstraintAttachment;
}

/**
 * Dependency conversion; since the argument's static type decides the overload, more specific
 * dependency kinds such as usage or realization go to their own overloads only when declared with
 * those types.
 */
public static IUMLDependency toUML(IRXEDependency rxeDependency) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IRXEElement rxeElm = new IRXEElementProxy(rxeDependency);
    IUMLDependency umlDependency = new IUMLDependencyProxy(rxeAppExt.getInternalObject(rxeElm));
    return umlDependency;
}

/**
 * Dependency version of the IRMSElement route, wrapped last in an IRXEDependencyProxy.
 */
public static IRXEDependency toRXE(IUMLDependency umlDependency) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        

    IRMSElement rmsElm = (com.rational.rms.IRMSElement) Convert.to(cls, umlDependency);
    IRXEElement facadeElement = rxeAppExt.wrapObject(rmsElm);
    IRXEDependency rxeDependency = new IRXEDependencyProxy(facadeElement);
    return rxeDependency;
}

/**
 * The argument is already an IRXEElement, so it goes straight to getInternalObject without an
 * intermediate proxy; this is also the fallback overload for any RXE element whose static type is
 * only IRXEElement.
 */
public static IUMLElement toUML(IRXEElement rxeElement) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IUMLElement umlElement = new IUMLElementProxy(rxeAppExt.getInternalObject(rxeElement));
    return umlElement;
}

/**
 * Generic reverse conversion: the facade element from wrapObject is returned as-is, with no typed
 * proxy around it.
 */
public static IRXEElement toRXE(IUMLElement umlElement) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        

    IRMSElement rmsElm = (com.rational.rms.IRMSElement) Convert.to(cls, umlElement);
    IRXEElement rxeElement = rxeAppExt.wrapObject(rmsElm);
    return rxeElement;
}

/**
 * Enumeration conversion through the generic element proxy to an IUMLEnumerationProxy.
 */
public static IUMLEnumeration toUML(IRXEEnumeration rxeEnumeration) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IRXEElement rxeElm = new IRXEElementProxy(rxeEnumeration);
    IUMLEnumeration umlEnumeration = new IUMLEnumerationProxy(rxeAppExt.getInternalObject(rxeElm));
    return umlEnumeration;
}

/**
 * Enumeration version of the UML-to-RXE route, ending in IRXEEnumerationProxy.
 */
public static IRXEEnumeration toRXE(IUMLEnumeration umlEnumeration) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        

    IRMSElement rmsElm = (com.rational.rms.IRMSElement) Convert.to(cls, umlEnumeration);
    IRXEElement facadeElement = rxeAppExt.wrapObject(rmsElm);
    IRXEEnumeration rxeEnumeration = new IRXEEnumerationProxy(facadeElement);
    return rxeEnumeration;
}

/**
 * Enumeration literals convert separately from their enumeration; the result wraps the literal's
 * own internal object.
 */
public static IUMLEnumerationLiteral toUML(IRXEEnumerationLiteral rxeEnumerationLiteral) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IRXEElement rxeElm = new IRXEElementProxy(rxeEnumerationLiteral);
    IUMLEnumerationLiteral umlEnumerationLiteral = new IUMLEnumerationLiteralProxy(rxeAppExt.getInternalObject(rxeElm));
    return umlEnumerationLiteral;
}

/**
 * Literal version of the IRMSElement route; the returned proxy is new on each call.
 */
public static IRXEEnumerationLiteral toRXE(IUMLEnumerationLiteral umlEnumerationLiteral) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        

    IRMSElement rmsElm = (com.rational.rms.IRMSElement) Convert.to(cls, umlEnumerationLiteral);
    IRXEElement facadeElement = rxeAppExt.wrapObject(rmsElm);
    IRXEEnumerationLiteral rxeEnumerationLiteral = new IRXEEnumerationLiteralProxy(facadeElement);
    return rxeEnumerationLiteral;
}

/**
 * Converts an RXE extend relationship to its UML form over the same internal object.
 */
public static IUMLExtend toUML(IRXEExtend rxeExtend) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IRXEElement rxeElm = new IRXEElementProxy(rxeExtend);
    IUMLExtend umlExtend = new IUMLExtendProxy(rxeAppExt.getInternalObject(rxeElm));
    return umlExtend;
}

/**
 * Extend version of the UML-to-RXE route, wrapped in IRXEExtendProxy.
 */
public static IRXEExtend toRXE(IUMLExtend umlExtend) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        

    IRMSElement rmsElm = (com.rational.rms.IRMSElement) Convert.to(cls, umlExtend);
    IRXEElement facadeElement = rxeAppExt.wrapObject(rmsElm);
    IRXEExtend rxeExtend = new IRXEExtendProxy(facadeElement);
    return rxeExtend;
}

/**
 * Friend permission conversion through the element proxy and internal object lookup.
 */
public static IUMLFriendPermission toUML(IRXEFriendPermission rxeFriendPermission) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IRXEElement rxeElm = new IRXEElementProxy(rxeFriendPermission);
    IUMLFriendPermission umlFriendPermission = new IUMLFriendPermissionProxy(rxeAppExt.getInternalObject(rxeElm));
    return umlFriendPermission;
}

/**
 * Friend permission version of the IRMSElement route, ending in IRXEFriendPermissionProxy.
 */
public static IRXEFriendPermission toRXE(IUMLFriendPermission umlFriendPermission) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        

    IRMSElement rmsElm = (com.rational.rms.IRMSElement) Convert.to(cls, umlFriendPermission);
    IRXEElement facadeElement = rxeAppExt.wrapObject(rmsElm);
    IRXEFriendPermission rxeFriendPermission = new IRXEFriendPermissionProxy(facadeElement);
    return rxeFriendPermission;
}

/**
 * Generalization conversion; as with other relationship kinds, the overload is chosen by the
 * declared argument type.
 */
public static IUMLGeneralization toUML(IRXEGeneralization rxeGeneralization) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IRXEElement rxeElm = new IRXEElementProxy(rxeGeneralization);
    IUMLGeneralization umlGeneralization = new IUMLGeneralizationProxy(rxeAppExt.getInternalObject(rxeElm));
    return umlGeneralization;
}

/**
 * Generalization version of the UML-to-RXE route; a failed IRMSElement load is reported as
 * NoClassDefFoundError.
 */
public static IRXEGeneralization toRXE(IUMLGeneralization umlGeneralization) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        

    IRMSElement rmsElm = (com.rational.rms.IRMSElement) Convert.to(cls, umlGeneralization);
    IRXEElement facadeElement = rxeAppExt.wrapObject(rmsElm);
    IRXEGeneralization rxeGeneralization = new IRXEGeneralizationProxy(facadeElement);
    return rxeGeneralization;
}

/**
 * Import relationship conversion to an IUMLImportProxy.
 */
public static IUMLImport toUML(IRXEImport rxeImport) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IRXEElement rxeElm = new IRXEElementProxy(rxeImport);
    IUMLImport umlImport = new IUMLImportProxy(rxeAppExt.getInternalObject(rxeElm));
    return umlImport;
}

/**
 * Import version of the IRMSElement route, wrapped in IRXEImportProxy.
 */
public static IRXEImport toRXE(IUMLImport umlImport) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        

    IRMSElement rmsElm = (com.rational.rms.IRMSElement) Convert.to(cls, umlImport);
    IRXEElement facadeElement = rxeAppExt.wrapObject(rmsElm);
    IRXEImport rxeImport = new IRXEImportProxy(facadeElement);
    return rxeImport;
}

/**
 * Include relationship conversion to an IUMLIncludeProxy over the element's internal object.
 */
public static IUMLInclude toUML(IRXEInclude rxeInclude) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IRXEElement rxeElm = new IRXEElementProxy(rxeInclude);
    IUMLInclude umlInclude = new IUMLIncludeProxy(rxeAppExt.getInternalObject(rxeElm));
    return umlInclude;
}

/**
 * Include version of the UML-to-RXE route.
 */
public static IRXEInclude toRXE(IUMLInclude umlInclude) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        

    IRMSElement rmsElm = (com.rational.rms.IRMSElement) Convert.to(cls, umlInclude);
    IRXEElement facadeElement = rxeAppExt.wrapObject(rmsElm);
    IRXEInclude rxeInclude = new IRXEIncludeProxy(facadeElement);
    return rxeInclude;
}

/**
 * Instantiate dependency conversion through the generic proxy and getInternalObject.
 */
public static IUMLInstantiate toUML(IRXEInstantiate rxeInstantiate) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IRXEElement rxeElm = new IRXEElementProxy(rxeInstantiate);
    IUMLInstantiate umlInstantiate = new IUMLInstantiateProxy(rxeAppExt.getInternalObject(rxeElm));
    return umlInstantiate;
}

/**
 * Instantiate version of the IRMSElement route, ending in IRXEInstantiateProxy.
 */
public static IRXEInstantiate toRXE(IUMLInstantiate umlInstantiate) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        

    IRMSElement rmsElm = (com.rational.rms.IRMSElement) Convert.to(cls, umlInstantiate);
    IRXEElement facadeElement = rxeAppExt.wrapObject(rmsElm);
    IRXEInstantiate rxeInstantiate = new IRXEInstantiateProxy(facadeElement);
    return rxeInstantiate;
}

/**
 * Integer value conversion; the internal object is shared, not copied, so the result views the
 * same stored value.
 */
public static IUMLIntegerValue toUML(IRXEIntegerValue rxeIntegerValue) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IRXEElement rxeElm = new IRXEElementProxy(rxeIntegerValue);
    IUMLIntegerValue umlIntegerValue = new IUMLIntegerValueProxy(rxeAppExt.getInternalObject(rxeElm));
    return umlIntegerValue;
}

/**
 * Integer value version of the UML-to-RXE route.
 */
public static IRXEIntegerValue toRXE(IUMLIntegerValue umlIntegerValue) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        

    IRMSElement rmsElm = (com.rational.rms.IRMSElement) Convert.to(cls, umlIntegerValue);
    IRXEElement facadeElement = rxeAppExt.wrapObject(rmsElm);
    IRXEIntegerValue rxeIntegerValue = new IRXEIntegerValueProxy(facadeElement);
    return rxeIntegerValue;
}

/**
 * Interface conversion to an IUMLInterfaceProxy; toUMLClassifier can also view the same element as
 * a classifier.
 */
public static IUMLInterface toUML(IRXEInterface rxeInterface) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IRXEElement rxeElm = new IRXEElementProxy(rxeInterface);
    IUMLInterface umlInterface = new IUMLInterfaceProxy(rxeAppExt.getInternalObject(rxeElm));
    return umlInterface;
}

/**
 * Interface version of the IRMSElement route, wrapped in IRXEInterfaceProxy.
 */
public static IRXEInterface toRXE(IUMLInterface umlInterface) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        

    IRMSElement rmsElm = (com.rational.rms.IRMSElement) Convert.to(cls, umlInterface);
    IRXEElement facadeElement = rxeAppExt.wrapObject(rmsElm);
    IRXEInterface rxeInterface = new IRXEInterfaceProxy(facadeElement);
    return rxeInterface;
}

/**
 * Note conversion through the element proxy and internal object lookup.
 */
public static IUMLNote toUML(IRXENote rxeNote) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IRXEElement rxeElm = new IRXEElementProxy(rxeNote);
    IUMLNote umlNote = new IUMLNoteProxy(rxeAppExt.getInternalObject(rxeElm));
    return umlNote;
}

/**
 * Note version of the UML-to-RXE route.
 */
public static IRXENote toRXE(IUMLNote umlNote) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        

    IRMSElement rmsElm = (com.rational.rms.IRMSElement) Convert.to(cls, umlNote);
    IRXEElement facadeElement = rxeAppExt.wrapObject(rmsElm);
    IRXENote rxeNote = new IRXENoteProxy(facadeElement);
    return rxeNote;
}

/**
 * Note attachments convert separately from the note they attach; the result wraps the attachment's
 * own internal object.
 */
public static IUMLNoteAttachment toUML(IRXENoteAttachment rxeNoteAttachment) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IRXEElement rxeElm = new IRXEElementProxy(rxeNoteAttachment);
    IUMLNoteAttachment umlNoteAttachment = new IUMLNoteAttachmentProxy(rxeAppExt.getInternalObject(rxeElm));
    return umlNoteAttachment;
}

/**
 * Note attachment version of the IRMSElement route, ending in IRXENoteAttachmentProxy.
 */
public static IRXENoteAttachment toRXE(IUMLNoteAttachment umlNoteAttachment) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        

    IRMSElement rmsElm = (com.rational.rms.IRMSElement) Convert.to(cls, umlNoteAttachment);
    IRXEElement facadeElement = rxeAppExt.wrapObject(rmsElm);
    IRXENoteAttachment rxeNoteAttachment = new IRXENoteAttachmentProxy(facadeElement);
    return rxeNoteAttachment;
}

/**
 * Operation conversion to an IUMLOperationProxy; its parameters have their own overload below.
 */
public static IUMLOperation toUML(IRXEOperation rxeOperation) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IRXEElement rxeElm = new IRXEElementProxy(rxeOperation);
    IUMLOperation umlOperation = new IUMLOperationProxy(rxeAppExt.getInternalObject(rxeElm));
    return umlOperation;
}

/**
 * Operation version of the UML-to-RXE route.
 */
public static IRXEOperation toRXE(IUMLOperation umlOperation) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        

    IRMSElement rmsElm = (com.rational.rms.IRMSElement) Convert.to(cls, umlOperation);
    IRXEElement facadeElement = rxeAppExt.wrapObject(rmsElm);
    IRXEOperation rxeOperation = new IRXEOperationProxy(facadeElement);
    return rxeOperation;
}

/**
 * Package conversion by the usual proxy route; toUMLPackage below does the same for an argument
 * typed only as IRXEElement.
 */
public static IUMLPackage toUML(IRXEPackage rxePkg) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IRXEElement rxeElm = new IRXEElementProxy(rxePkg);
    IUMLPackage umlPackage = new IUMLPackageProxy(rxeAppExt.getInternalObject(rxeElm));
    return umlPackage;
}

/**
 * Unlike the generic toRXE overloads, the UML package is passed to wrapObject directly without
 * first going through IRMSElement, and the result comes from Convert.to with the IRXEPackage class
 * rather than from a new typed proxy.
 */
public static IRXEPackage toRXE(IUMLPackage umlPackage) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    // The package object itself is handed to the extension, so the facade element wraps whatever
    // the UML package object is.
    IRXEElement rxeElt = rxeAppExt.wrapObject(umlPackage);

    // the object kind is queried but not used
    rxeElt.getObjectKind();
    // The package conversion has its own Class cache, separate from the IRMSElement one, so it is
    // loaded here even if other toRXE overloads have already run.
    Class cls = rxePackageClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rxe.IRXEPackage");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rxePackageClass = cls;
    }        
    // The fully qualified Convert here is the same class used unqualified elsewhere in this file;
    // the cast to IRXEPackage fails with ClassCastException if the converted object lacks that
    // interface.
    IRXEPackage rxe = (com.rational.rxe.IRXEPackage)com.ibm.xde.mda.util.Convert.to(cls, rxeElt);
   return rxe;
}

/**
 * Parameter conversion through the element proxy and internal object.
 */
public static IUMLParameter toUML(IRXEParameter rxeParameter) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IRXEElement rxeElm = new IRXEElementProxy(rxeParameter);
    IUMLParameter umlParameter = new IUMLParameterProxy(rxeAppExt.getInternalObject(rxeElm));
    return umlParameter;
}

/**
 * Parameter version of the IRMSElement route, wrapped in IRXEParameterProxy.
 */
public static IRXEParameter toRXE(IUMLParameter umlParameter) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        

    IRMSElement rmsElm = (com.rational.rms.IRMSElement) Convert.to(cls, umlParameter);
    IRXEElement facadeElement = rxeAppExt.wrapObject(rmsElm);
    IRXEParameter rxeParameter = new IRXEParameterProxy(facadeElement);
    return rxeParameter;
}

/**
 * Realization conversion to an IUMLRealizationProxy.
 */
public static IUMLRealization toUML(IRXERealization rxeRealization) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IRXEElement rxeElm = new IRXEElementProxy(rxeRealization);
    IUMLRealization umlRealization = new IUMLRealizationProxy(rxeAppExt.getInternalObject(rxeElm));
    return umlRealization;
}

/**
 * Realization version of the UML-to-RXE route.
 */
public static IRXERealization toRXE(IUMLRealization umlRealization) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        

    IRMSElement rmsElm = (com.rational.rms.IRMSElement) Convert.to(cls, umlRealization);
    IRXEElement facadeElement = rxeAppExt.wrapObject(rmsElm);
    IRXERealization rxeRealization = new IRXERealizationProxy(facadeElement);
    return rxeRealization;
}

/**
 * Real value conversion; as with integer values, the proxy views the same internal object, not a
 * copy of its number.
 */
public static IUMLRealValue toUML(IRXERealValue rxeRealValue) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IRXEElement rxeElm = new IRXEElementProxy(rxeRealValue);
    IUMLRealValue umlRealValue = new IUMLRealValueProxy(rxeAppExt.getInternalObject(rxeElm));
    return umlRealValue;
}

/**
 * Real value version of the IRMSElement route, ending in IRXERealValueProxy.
 */
public static IRXERealValue toRXE(IUMLRealValue umlRealValue) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        

    IRMSElement rmsElm = (com.rational.rms.IRMSElement) Convert.to(cls, umlRealValue);
    IRXEElement facadeElement = rxeAppExt.wrapObject(rmsElm);
    IRXERealValue rxeRealValue = new IRXERealValueProxy(facadeElement);
    return rxeRealValue;
}

/**
 * General relationship conversion, used when the argument is declared only as IRXERelationship and
 * not as a specific kind.
 */
public static IUMLRelationship toUML(IRXERelationship rxeRelationship) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IRXEElement rxeElm = new IRXEElementProxy(rxeRelationship);
    IUMLRelationship umlRelationship = new IUMLRelationshipProxy(rxeAppExt.getInternalObject(rxeElm));
    return umlRelationship;
}

/**
 * Relationship version of the UML-to-RXE route, wrapped in IRXERelationshipProxy.
 */
public static IRXERelationship toRXE(IUMLRelationship umlRelationship) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        

    IRMSElement rmsElm = (com.rational.rms.IRMSElement) Convert.to(cls, umlRelationship);
    IRXEElement facadeElement = rxeAppExt.wrapObject(rmsElm);
    IRXERelationship rxeRelationship = new IRXERelationshipProxy(facadeElement);
    return rxeRelationship;
}

/**
 * Signal conversion through the generic element proxy.
 */
public static IUMLSignal toUML(IRXESignal rxeSignal) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IRXEElement rxeElm = new IRXEElementProxy(rxeSignal);
    IUMLSignal umlSignal = new IUMLSignalProxy(rxeAppExt.getInternalObject(rxeElm));
    return umlSignal;
}

/**
 * Signal version of the IRMSElement route.
 */
public static IRXESignal toRXE(IUMLSignal umlSignal) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        

    IRMSElement rmsElm = (com.rational.rms.IRMSElement) Convert.to(cls, umlSignal);
    IRXEElement facadeElement = rxeAppExt.wrapObject(rmsElm);
    IRXESignal rxeSignal = new IRXESignalProxy(facadeElement);
    return rxeSignal;
}

/**
 * String value conversion to an IUMLStringValueProxy over the same internal object.
 */
public static IUMLStringValue toUML(IRXEStringValue rxeStringValue) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IRXEElement rxeElm = new IRXEElementProxy(rxeStringValue);
    IUMLStringValue umlStringValue = new IUMLStringValueProxy(rxeAppExt.getInternalObject(rxeElm));
    return umlStringValue;
}

/**
 * String value version of the UML-to-RXE route.
 */
public static IRXEStringValue toRXE(IUMLStringValue umlStringValue) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        

    IRMSElement rmsElm = (com.rational.rms.IRMSElement) Convert.to(cls, umlStringValue);
    IRXEElement facadeElement = rxeAppExt.wrapObject(rmsElm);
    IRXEStringValue rxeStringValue = new IRXEStringValueProxy(facadeElement);
    return rxeStringValue;
}

/**
 * Subsystem conversion; a subsystem declared as IRXEPackage would go to the package overload
 * instead.
 */
public static IUMLSubsystem toUML(IRXESubsystem rxeSubsystem) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IRXEElement rxeElm = new IRXEElementProxy(rxeSubsystem);
    IUMLSubsystem umlSubsystem = new IUMLSubsystemProxy(rxeAppExt.getInternalObject(rxeElm));
    return umlSubsystem;
}

/**
 * Subsystem version of the IRMSElement route, ending in IRXESubsystemProxy.
 */
public static IRXESubsystem toRXE(IUMLSubsystem umlSubsystem) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        

    IRMSElement rmsElm = (com.rational.rms.IRMSElement) Convert.to(cls, umlSubsystem);
    IRXEElement facadeElement = rxeAppExt.wrapObject(rmsElm);
    IRXESubsystem rxeSubsystem = new IRXESubsystemProxy(facadeElement);
    return rxeSubsystem;
}

/**
 * Template argument conversion through the element proxy and internal object lookup.
 */
public static IUMLTemplateArgument toUML(IRXETemplateArgument rxeTemplateArgument) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IRXEElement rxeElm = new IRXEElementProxy(rxeTemplateArgument);
    IUMLTemplateArgument umlTemplateArgument = new IUMLTemplateArgumentProxy(rxeAppExt.getInternalObject(rxeElm));
    return umlTemplateArgument;
}

/**
 * Template argument version of the UML-to-RXE route.
 */
public static IRXETemplateArgument toRXE(IUMLTemplateArgument umlTemplateArgument) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        

    IRMSElement rmsElm = (com.rational.rms.IRMSElement) Convert.to(cls, umlTemplateArgument);
    IRXEElement facadeElement = rxeAppExt.wrapObject(rmsElm);
    IRXETemplateArgument rxeTemplateArgument = new IRXETemplateArgumentProxy(facadeElement);
    return rxeTemplateArgument;
}

/**
 * Template parameter conversion to an IUMLTemplateParameterProxy.
 */
public static IUMLTemplateParameter toUML(IRXETemplateParameter rxeTemplateParameter) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IRXEElement rxeElm = new IRXEElementProxy(rxeTemplateParameter);
    IUMLTemplateParameter umlTemplateParameter = new IUMLTemplateParameterProxy(rxeAppExt.getInternalObject(rxeElm));
    return umlTemplateParameter;
}

/**
 * Template parameter version of the IRMSElement route.
 */
public static IRXETemplateParameter toRXE(IUMLTemplateParameter umlTemplateParameter) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        

    IRMSElement rmsElm = (com.rational.rms.IRMSElement) Convert.to(cls, umlTemplateParameter);
    IRXEElement facadeElement = rxeAppExt.wrapObject(rmsElm);
    IRXETemplateParameter rxeTemplateParameter = new IRXETemplateParameterProxy(facadeElement);
    return rxeTemplateParameter;
}

/**
 * Usage dependency conversion through the generic proxy and getInternalObject.
 */
public static IUMLUsage toUML(IRXEUsage rxeUsage) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IRXEElement rxeElm = new IRXEElementProxy(rxeUsage);
    IUMLUsage umlUsage = new IUMLUsageProxy(rxeAppExt.getInternalObject(rxeElm));
    return umlUsage;
}

/**
 * Usage version of the UML-to-RXE route, wrapped in IRXEUsageProxy.
 */
public static IRXEUsage toRXE(IUMLUsage umlUsage) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        

    IRMSElement rmsElm = (com.rational.rms.IRMSElement) Convert.to(cls, umlUsage);
    IRXEElement facadeElement = rxeAppExt.wrapObject(rmsElm);
    IRXEUsage rxeUsage = new IRXEUsageProxy(facadeElement);
    return rxeUsage;
}

/**
 * Use case conversion to an IUMLUseCaseProxy over the element's internal object.
 */
public static IUMLUseCase toUML(IRXEUseCase rxeUseCase) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IRXEElement rxeElm = new IRXEElementProxy(rxeUseCase);
    IUMLUseCase umlUseCase = new IUMLUseCaseProxy(rxeAppExt.getInternalObject(rxeElm));
    return umlUseCase;
}

/**
 * Use case version of the IRMSElement route, the last of the per-kind pairs.
 */
public static IRXEUseCase toRXE(IUMLUseCase umlUseCase) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        

    IRMSElement rmsElm = (com.rational.rms.IRMSElement) Convert.to(cls, umlUseCase);
    IRXEElement facadeElement = rxeAppExt.wrapObject(rmsElm);
    IRXEUseCase rxeUseCase = new IRXEUseCaseProxy(facadeElement);
    return rxeUseCase;
}

/**
 * Has its own name instead of overloading toUML, because its parameter type IRXEElement is already
 * taken by the generic toUML; the internal object is wrapped to expose the extensible-element
 * interface.
 */
public static IUMLExtensibleElement toUMLExtensibleElement(IRXEElement rxeElement) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IUMLExtensibleElement umlExtElm = new IUMLExtensibleElementProxy(rxeAppExt.getInternalObject(rxeElement));
    return umlExtElm;
}

/**
 * Unlike the proxy-based converters, this one passes the internal object to Convert.to with the
 * IUMLNamedModelElement class and casts the result, so an element that cannot be presented as a
 * named element fails with ClassCastException rather than producing a proxy.
 */
public static IUMLNamedModelElement toUMLNamedModelElement(IRXEElement rxeElement) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    Class cls = umlNamedModelElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.uml70.IUMLNamedModelElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        umlNamedModelElementClass = cls;
    }        
    IUMLNamedModelElement umlNme;
    // Reads the internal object the same way the toUML overloads do; only the final step differs,
    // using Convert.to in place of a proxy constructor.
    umlNme  = (com.rational.uml70.IUMLNamedModelElement)Convert.to(cls, rxeAppExt.getInternalObject(rxeElement));
    return umlNme;
}

/**
 * Named method for viewing any RXE element as a UML classifier; the proxy is built without
 * checking the element's kind.
 */
public static IUMLClassifier toUMLClassifier(IRXEElement rxeElement) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IUMLClassifier umlCls = new IUMLClassifierProxy(rxeAppExt.getInternalObject(rxeElement));
    return umlCls;
}

/**
 * Package view for an argument typed only as IRXEElement; it yields the same kind of proxy as
 * toUML(IRXEPackage) without needing the caller to cast first.
 */
public static IUMLPackage toUMLPackage(IRXEElement rxeElement) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    IUMLPackage uml = new IUMLPackageProxy(rxeAppExt.getInternalObject(rxeElement));
    return uml;
}

/**
 * Has the same steps as toRXE(IUMLElement) but accepts an extensible element, returning the
 * untyped facade element from wrapObject.
 */
public static IRXEElement toRXE(IUMLExtensibleElement umlExtensibleElement) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        
    IRMSElement rmsElm = (com.rational.rms.IRMSElement)Convert.to(cls, umlExtensibleElement);
    IRXEElement rxeElement = rxeAppExt.wrapObject(rmsElm);
    return rxeElement;
}

/**
 * Goes through IRMSElement and wrapObject like the generic toRXE, then puts the facade element
 * into a new MdaModelElement, so each call yields a distinct delegate.
 */
public static MdaModelElement toMDAModelElement(IUMLElement umlElement) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();    
    Class cls = rmsElementClass;
    if (cls==null) 
    {
        try {            
            cls = Class.forName("com.rational.rms.IRMSElement");
        } catch (ClassNotFoundException e) {            
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }        
        rmsElementClass = cls;
    }        
    IRMSElement rmsElm = (com.rational.rms.IRMSElement)Convert.to(cls, umlElement);
    IRXEElement rxeElement = rxeAppExt.wrapObject(rmsElm);
    MdaModelElement mdaElm = new MdaModelElement(rxeElement);    
    return mdaElm;
}

/**
 * The only converter that never touches the application extension: it wraps the given RXE element
 * directly, so it cannot fail on the Transformer lookup even though it declares IOException.
 */
public static MdaNamedModelElement toMDANamedModelElement(IRXEElement rxeElement) throws IOException {
    MdaNamedModelElement nme = new MdaNamedModelElement(rxeElement);    
    return nme;
}

/**
 * The diagram is cast to IRXEElement rather than wrapped in an IRXEElementProxy, so an argument
 * whose object does not implement IRXEElement throws ClassCastException here.
 */
public static IUMLDiagram toUML(IRXEDiagram rxeDiagram) throws IOException {
    IRXEApplicationExt rxeAppExt = getRXEApplicationExt();
    // The internal object gets a new IUMLDiagramProxy on each call.
    IUMLDiagram uml = new IUMLDiagramProxy(rxeAppExt.getInternalObject((IRXEElement) rxeDiagram));
    return uml;
}

/**
 * Finds the MDA delegate for an RXE diagram by building a model delegate from the diagram's own
 * model and looking the diagram up by its ID.
 */
public static MdaDiagram toMDA(IRXEDiagram rxeDiagram) throws IOException {
    MdaDiagram mdaDiagram = null;
    // The model comes from the diagram itself, so the lookup is limited to the model that owns
    // this diagram.
    IRXEModel rxeModel = rxeDiagram.getModel();
    // A new MdaModel is built on every call; nothing is cached across calls.
    MdaModel mdaModel = new MdaModel(rxeModel);
    String id = rxeDiagram.getID();
    // The diagram's ID is the key; if the model has no element for it, the lookup result is null.
    MdaModelElement mdaElm = mdaModel.getMdaModelElementFromID(id);
    // Both a missing element and an element of some other delegate type leave mdaDiagram null; for
    // example, an ID that resolves to a plain MdaModelElement gives null, not a cast error.
    if (mdaElm != null && mdaElm instanceof MdaDiagram)
    {
        mdaDiagram = (MdaDiagram)mdaElm;
    }
    // Callers must handle null, which means the ID did not resolve to an MdaDiagram in the
    // diagram's model.
    return mdaDiagram;
}

}
