/*
 * Wraps a collaboration element of the model so that MDA transformations can copy one
 * collaboration onto another and can create or reuse association ends on it. Each interface method
 * forwards to a proxy that getImplementation builds fresh from the underlying RXE element. Apart
 * from one lazily loaded class reference, this class keeps no state of its own. copy runs the base
 * copy first, then copies the specification flag, the generalizations, the realizations and the
 * template parameters, in that order. Generalizations and realizations are copied either
 * absolutely or relatively, and each is found or created by looking up its target's ID.
 */
package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.Convert;
import com.ibm.xde.mda.util.MdaConvert;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.MdaResolver;
import com.ibm.xde.mda.util.RelativeExpression;
import com.ibm.xde.mda.util.TypeExpression;
import com.rational.rms.IRMSElement;
import com.rational.rms.IRMSElements;
import com.rational.rxe.IRXEActionResults;
import com.rational.rxe.IRXEApplication;
import com.rational.rxe.IRXEAssociation;
import com.rational.rxe.IRXEAssociationEnd;
import com.rational.rxe.IRXEAssociationEnds;
import com.rational.rxe.IRXEAssociations;
import com.rational.rxe.IRXEBindings;
import com.rational.rxe.IRXECollaboration;
import com.rational.rxe.IRXECollaborationProxy;
import com.rational.rxe.IRXEConstraint;
import com.rational.rxe.IRXEConstraints;
import com.rational.rxe.IRXEDependencies;
import com.rational.rxe.IRXEDependency;
import com.rational.rxe.IRXEDiagrams;
import com.rational.rxe.IRXEElement;
import com.rational.rxe.IRXEElementProxy;
import com.rational.rxe.IRXEGeneralization;
import com.rational.rxe.IRXEGeneralizations;
import com.rational.rxe.IRXEModel;
import com.rational.rxe.IRXENotes;
import com.rational.rxe.IRXERealization;
import com.rational.rxe.IRXERealizations;
import com.rational.rxe.IRXERelationships;
import com.rational.rxe.IRXETemplateParameters;
import com.rational.uml70.IUMLAssociationEnd;
import com.rational.uml70.IUMLNamedModelElement;

import java.io.IOException;
import java.util.BitSet;

/**
 * Adds collaboration-specific copying and association-end handling to the named-element base
 * class, and implements IRXECollaboration by delegating every call to the wrapped element.
 */
public class MdaCollaboration extends MdaNamedModelElement implements IRXECollaboration {
    /**
     * Cache of the IUMLAssociationEnd Class object shared by all instances. It stays null until
     * findAssociationEnd first loads it by name, and later calls reuse it.
     */
    static Class associationEndClass;

    /**
     * The collaboration is stored through a generic element proxy. Typed collaboration access is
     * rebuilt on demand by getImplementation.
     */
    public MdaCollaboration(IRXECollaboration impl) throws IOException {
        super(new IRXEElementProxy(impl));
    }

    /**
     * Builds a new collaboration proxy over the stored RXE element on every call. Each delegating
     * method below therefore pays for one proxy creation per call.
     */
    public IRXECollaboration getImplementation() throws IOException {
        IRXECollaboration rxeCollab = new IRXECollaborationProxy(((MdaExtensibleElement) this).getRXEElement());
        return rxeCollab;
    }

    /**
     * Steps run in a fixed order: base attributes, then the specification flag, then
     * generalizations, realizations and template parameters. The options bitset chooses, among
     * other things, between relative and absolute copying of relationships.
     */
    public void copy(MdaCollaboration other, BitSet options) throws IOException {
        super.copy(other, options);
        setIsSpecification(other.IsSpecification());
        copyGeneralizationsFrom(other, options);
        copyRealizationsFrom(other, options);
        copyTemplateParametersFrom(other, options);
    }

    // Template parameters are not copied.
    private void copyTemplateParametersFrom(MdaCollaboration other, BitSet options) throws IOException {
    }

    /**
     * Resolves the type expression to a collaboration in the owning model and then reuses the
     * element-based overload. Any existing end with the same role name is therefore found and
     * retargeted there instead of being duplicated.
     */
    public MdaAssociationEnd createAssociationEnd(String roleName, TypeExpression exp, BitSet options) throws IOException {
        // The model is cast to MdaPackage because findCollaboration is called on that type.
        MdaModel model = ((MdaModelElement) this).getMdaModel();
        MdaCollaboration mdaCollaboration = ((MdaPackage) model).findCollaboration(exp, options);
        // The found collaboration is rewrapped as a plain MdaModelElement over the same RXE
        // element so it matches the other overload's parameter type.
        MdaModelElement mdaElm = new MdaModelElement(((MdaExtensibleElement) mdaCollaboration).getRXEElement());
        MdaAssociationEnd theEnd = createAssociationEnd(roleName, mdaElm, options);
        return theEnd;
    }

    /**
     * Returns the first association end of this collaboration whose name equals roleName, or null
     * if none matches. A null roleName never matches, so it always yields null.
     */
    public MdaAssociationEnd findAssociationEnd(String roleName, BitSet options) throws IOException {
        MdaAssociationEnd mdaEnd = null;
        // The numeric argument is passed unchanged to the query that lists this element's
        // association ends.
        IRMSElements rmsElements = ((MdaNamedModelElement) this).getUMLNamedModelElement().QueryForAssociationEnds(16354);
        int count = rmsElements.getCount();
        // The RMS collection is indexed from 1 to count inclusive.
        for (int i = 1; i <= count; i++) {
            IRMSElement elm = rmsElements.Item(i);
            Class cls = associationEndClass;
            // The class is loaded reflectively only once. A lookup failure is rethrown as
            // NoClassDefFoundError, so it surfaces as an Error rather than as an IOException.
            if (cls == null) {
                try {
                    cls = Class.forName("com.rational.uml70.IUMLAssociationEnd");
                    associationEndClass = cls;
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
            }
            // Convert.to casts the generic RMS element to the UML association-end interface so
            // that its name can be read.
            IUMLAssociationEnd umlEnd = (IUMLAssociationEnd) Convert.to(cls, elm);
            if (roleName != null && roleName.equals(umlEnd.getName())) {
                // The match is turned back into an RXE end and wrapped. The break keeps the first
                // match when several ends share a name.
                mdaEnd = new MdaAssociationEnd(MdaConvert.toRXE(umlEnd));
                break;
            }
        }
        return mdaEnd;
    }

    /**
     * Returns an association end that points at mdaElement and is named roleName. An existing end
     * with that role name is reused and retargeted, while a missing one is created together with a
     * new association from this collaboration.
     */
    public MdaAssociationEnd createAssociationEnd(String roleName, MdaModelElement mdaElement, BitSet options) throws IOException {
        IRXEElement rxeElm = ((MdaExtensibleElement) mdaElement).getRXEElement();
        // The lookup uses no options, so the caller's options affect only navigability and the
        // association kind below.
        MdaAssociationEnd mdaEnd = findAssociationEnd(roleName, MdaOption.NONE);
        if (mdaEnd == null) {
            // The new association is navigable unless CREATE_NOT_NAVIGATABLE is set.
            boolean nav = !MdaOption.isOptionBitSet(options, MdaOption.CREATE_NOT_NAVIGATABLE);
            IRXEAssociation rxeAssociation = createAssociationWith(rxeElm, nav);
            // Aggregation takes precedence over composition. When both bits are set the kind
            // becomes "aggregation", and when neither is set it becomes "simple".
            if (MdaOption.isOptionBitSet(options, MdaOption.CREATE_AGGREGATION)) {
                rxeAssociation.setAssociationKind("aggregation");
            } else if (MdaOption.isOptionBitSet(options, MdaOption.CREATE_COMPOSITION)) {
                rxeAssociation.setAssociationKind("composition");
            } else {
                rxeAssociation.setAssociationKind("simple");
            }
            // A new association has exactly two ends, read here by position 1 and 2.
            IRXEAssociationEnds ends = rxeAssociation.getAssociationEnds();
            IRXEAssociationEnd E1 = ends.getAssociationEndByPosition(1);
            IRXEAssociationEnd E2 = ends.getAssociationEndByPosition(2);
            String srcID = mdaElement.getID();
            IRXEElement End1Element = E1.getElement();
            String End1ID = End1Element.getID();
            IRXEAssociationEnd otherEnd = null;
            // Whichever end is attached to the target element, found by comparing IDs, gets the
            // role name. If end 1 holds mdaElement's ID it is chosen, and otherwise end 2 is
            // assumed to be the target's end.
            if (srcID.equals(End1ID)) {
                otherEnd = E1;
            } else {
                otherEnd = E2;
            }
            // With a null roleName the end keeps its default name. Such ends can never be found
            // again by findAssociationEnd, so a null role creates a new association on every call.
            if (roleName != null) {
                otherEnd.setName(roleName);
            }
            mdaEnd = new MdaAssociationEnd(otherEnd);
        } else {
            // The existing end's association is brought in line with the requested kind, and it is
            // written only when the current value differs.
            IRXEAssociation rxeAssociation = mdaEnd.getAssociation();
            String kind = rxeAssociation.getAssociationKind();
            // The precedence matches the create branch. With aggregation set the kind becomes
            // "aggregation", with only composition set it becomes "composition", and with neither
            // it becomes "simple".
            if (MdaOption.isOptionBitSet(options, MdaOption.CREATE_AGGREGATION)) {
                if (!kind.equals("aggregation")) {
                    rxeAssociation.setAssociationKind("aggregation");
                }
            } else if (!MdaOption.isOptionBitSet(options, MdaOption.CREATE_COMPOSITION)) {
                if (!kind.equals("simple")) {
                    rxeAssociation.setAssociationKind("simple");
                }
            } else if (!kind.equals("composition")) {
                rxeAssociation.setAssociationKind("composition");
            }
            // The reused end is repointed by reference at the requested element, so calling again
            // with a different target moves the end rather than adding one.
            mdaEnd.setElementByRef(rxeElm);
        }
        return mdaEnd;
    }

    /**
     * Walks the source collaboration's generalizations from position 1 to the count.
     * COPY_GENERALIZATIONS_RELATIVE in the options selects relative copying for every one of them.
     */
    private void copyGeneralizationsFrom(MdaCollaboration src, BitSet options) throws IOException {
        IRXEGeneralizations generalizations = src.getGeneralizationRelationships();
        int nGeneralizations = generalizations.getCount();
        for (int generalizationIx = 1; generalizationIx <= nGeneralizations; generalizationIx++) {
            MdaGeneralization srcGeneralization = new MdaGeneralization(generalizations.getGeneralizationByPosition(generalizationIx));
            if (MdaOption.isOptionBitSet(options, MdaOption.COPY_GENERALIZATIONS_RELATIVE)) {
                copyRelativeGeneralization(src, srcGeneralization);
            } else {
                copyAbsoluteGeneralization(srcGeneralization);
            }
        }
    }

    /**
     * Makes this collaboration generalize the same supertype as the source does. Supertypes that
     * do not resolve to an MdaCollaboration are skipped without notice.
     */
    private void copyAbsoluteGeneralization(MdaGeneralization srcGeneralization) throws IOException {
        IRXEElement rxeSuper = srcGeneralization.getSuperElement();
        MdaNamedModelElement nmeSuper = MdaConvert.toMDANamedModelElement(rxeSuper);
        MdaNamedModelElement nme = MdaResolver.recognizeMdaType(nmeSuper);
        // The double negation is true exactly when nme is an MdaCollaboration, because instanceof
        // is false for null.
        if (!(nme == null || !(nme instanceof MdaCollaboration))) {
            MdaCollaboration mdaSuper = (MdaCollaboration) nme;
            // An existing generalization to that supertype is reused, and only a missing one is
            // created. Repeated copies therefore do not stack duplicate relationships.
            MdaGeneralization destGeneralization = findGeneralizationTo(mdaSuper, MdaOption.CREATE_IF_MISSING);
            // The source name goes through resolveName with the kind "generalization" before it is
            // applied, and only then are the remaining attributes copied with no options.
            String generalizationName = ((MdaNamedModelElement) this).resolveName(srcGeneralization.getName(), "generalization");
            destGeneralization.setName(generalizationName);
            destGeneralization.copy(srcGeneralization, MdaOption.NONE);
        }
    }

    /**
     * Re-expresses the source supplier as a path relative to the source collaboration and resolves
     * that path from this collaboration. If nothing resolves there, it falls back to the source's
     * own supplier.
     */
    private void copyRelativeGeneralization(MdaCollaboration srcCollaboration, MdaGeneralization srcGeneralization) throws IOException {
        MdaCollaboration supplier = null;
        MdaGeneralization result = null;
        MdaNamedModelElement srcSupplier = srcGeneralization.getMdaSupplier();
        RelativeExpression relExp = new RelativeExpression(srcCollaboration, srcSupplier);
        // The name part of the relative expression is passed through resolveName with the
        // supplier's object kind before resolving. The lookup therefore searches for the name as
        // resolveName returns it.
        String supplierName = ((MdaNamedModelElement) this).resolveName(relExp.getName(), ((MdaModelElement) srcSupplier).getObjectKind());
        relExp.setName(supplierName);
        // A null result means no element matches the relative path from this collaboration, which
        // triggers the fallback below.
        MdaNamedModelElement localSupplier = relExp.resolveElement((MdaNamedModelElement) this);
        if (localSupplier != null) {
            MdaNamedModelElement mda = MdaResolver.recognizeMdaType(localSupplier.getUMLNamedModelElement());
            if (mda instanceof MdaCollaboration) {
                supplier = (MdaCollaboration) mda;
            }
        } else {
            // In the fallback the original supplier is used directly, so the copy links back to
            // the source's supertype as an absolute copy would.
            MdaNamedModelElement mda2 = MdaResolver.recognizeMdaType(srcSupplier.getUMLNamedModelElement());
            if (mda2 instanceof MdaCollaboration) {
                supplier = (MdaCollaboration) mda2;
            }
        }
        // When neither candidate is a collaboration, supplier stays null and no generalization is
        // created.
        if (supplier != null) {
            result = findGeneralizationTo(supplier, MdaOption.CREATE_IF_MISSING);
            String name = ((MdaNamedModelElement) this).resolveName(srcGeneralization.getName(), "generalization");
            result.setName(name);
            result.copy(srcGeneralization, MdaOption.NONE);
        }
    }

    /**
     * Searches this collaboration's generalizations for one whose super element has
     * superCollaboration's ID and returns the first such match. The options control whether a
     * missing one is created.
     */
    private MdaGeneralization findGeneralizationTo(MdaCollaboration superCollaboration, BitSet options) throws IOException {
        MdaGeneralization theGeneralization = null;
        String superID = superCollaboration.getID();
        IRXEGeneralizations rxeGens = getGeneralizationRelationships();
        // getCount is read again on every pass. Entries with no super element are skipped by the
        // null check below.
        for (int i = 1; i <= rxeGens.getCount(); i++) {
            MdaGeneralization mdaGen = new MdaGeneralization(rxeGens.getGeneralizationByPosition(i));
            IRXEElement superElem = mdaGen.getSuperElement();
            if (superElem != null && superElem.getID().equals(superID)) {
                theGeneralization = mdaGen;
                break;
            }
        }
        // Because && binds tighter than ||, a missing generalization is created only when
        // CREATE_IF_MISSING is set. DUPLICATE alone, however, always creates a new one, even when
        // a match was found.
        if (theGeneralization == null && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING) || MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE)) {
            theGeneralization = new MdaGeneralization(createGeneralizationTo(((MdaExtensibleElement) superCollaboration).getRXEElement()));
        }
        return theGeneralization;
    }

    /**
     * Mirrors copyGeneralizationsFrom for realizations. COPY_REALIZATIONS_RELATIVE selects the
     * relative path for every entry.
     */
    private void copyRealizationsFrom(MdaCollaboration src, BitSet options) throws IOException {
        IRXERealizations realizations = src.getRealizationRelationships();
        int nRealizations = realizations.getCount();
        for (int realizationIx = 1; realizationIx <= nRealizations; realizationIx++) {
            MdaRealization srcRealization = new MdaRealization(realizations.getRealizationByPosition(realizationIx));
            if (MdaOption.isOptionBitSet(options, MdaOption.COPY_REALIZATIONS_RELATIVE)) {
                copyRelativeRealization(src, srcRealization);
            } else {
                copyAbsoluteRealization(srcRealization);
            }
        }
    }

    /**
     * Links this collaboration to the same specification that the source realization targets,
     * reusing an existing realization where one exists. Suppliers that are not collaborations are
     * ignored.
     */
    private void copyAbsoluteRealization(MdaRealization srcRealization) throws IOException {
        MdaRealization destRealization;
        // The supplier is resolved to its MDA type through its UML element. A result that is not
        // an MdaCollaboration, including null, fails the instanceof test.
        IUMLNamedModelElement uml = srcRealization.getMdaSupplier().getUMLNamedModelElement();
        MdaNamedModelElement mda = MdaResolver.recognizeMdaType(uml);
        if (mda instanceof MdaCollaboration) {
            MdaCollaboration supplier = (MdaCollaboration) mda;
            destRealization = findRealizationTo(supplier, MdaOption.CREATE_IF_MISSING);
            String realizationName = ((MdaNamedModelElement) this).resolveName(srcRealization.getName(), "realization");
            destRealization.setName(realizationName);
            destRealization.copy(srcRealization, MdaOption.NONE);
        }
    }

    /**
     * The relative form works like copyRelativeGeneralization. The specification path is resolved
     * from this collaboration, and when that fails the source's own specification is used instead.
     */
    private void copyRelativeRealization(MdaCollaboration srcCollaboration, MdaRealization srcRealization) throws IOException {
        MdaCollaboration specification = null;
        MdaRealization result = null;
        MdaNamedModelElement srcSpecification = srcRealization.getMdaSupplier();
        RelativeExpression relExp = new RelativeExpression(srcCollaboration, srcSpecification);
        // The renamed expression is resolved from this collaboration, so the lookup searches for
        // the name as resolveName returns it.
        String specificationName = ((MdaNamedModelElement) this).resolveName(relExp.getName(), ((MdaModelElement) srcSpecification).getObjectKind());
        relExp.setName(specificationName);
        MdaNamedModelElement localSpecification = relExp.resolveElement((MdaNamedModelElement) this);
        if (localSpecification != null) {
            MdaNamedModelElement mda = MdaResolver.recognizeMdaType(localSpecification.getUMLNamedModelElement());
            if (mda instanceof MdaCollaboration) {
                specification = (MdaCollaboration) mda;
            }
        } else {
            MdaNamedModelElement mda2 = MdaResolver.recognizeMdaType(srcSpecification.getUMLNamedModelElement());
            if (mda2 instanceof MdaCollaboration) {
                specification = (MdaCollaboration) mda2;
            }
        }
        // No realization is made when neither the local nor the original specification is a
        // collaboration.
        if (specification != null) {
            result = findRealizationTo(specification, MdaOption.CREATE_IF_MISSING);
            String name = ((MdaNamedModelElement) this).resolveName(srcRealization.getName(), "realization");
            result.setName(name);
            result.copy(srcRealization, MdaOption.NONE);
        }
    }

    /**
     * Finds the first realization of this collaboration whose specification element has the given
     * collaboration's ID. It creates one under the same option rules as findGeneralizationTo, so
     * DUPLICATE alone still forces a new realization.
     */
    private MdaRealization findRealizationTo(MdaCollaboration specificationCollaboration, BitSet options) throws IOException {
        MdaRealization theRealization = null;
        String specificationID = specificationCollaboration.getID();
        IRXERealizations realizations = getRealizationRelationships();
        for (int i = 1; i <= realizations.getCount(); i++) {
            MdaRealization mdaExistingRealization = new MdaRealization(realizations.getRealizationByPosition(i));
            // Realizations are matched on their specification element, whereas generalizations are
            // matched on their super element.
            IRXEElement specificationElem = mdaExistingRealization.getSpecificationElement();
            if (specificationElem != null && specificationElem.getID().equals(specificationID)) {
                theRealization = mdaExistingRealization;
                break;
            }
        }
        // When no match is found and neither CREATE_IF_MISSING nor DUPLICATE is set, the method
        // returns null.
        if (theRealization == null && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING) || MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE)) {
            theRealization = new MdaRealization(createRealizationTo(((MdaExtensibleElement) specificationCollaboration).getRXEElement()));
        }
        return theRealization;
    }

    /**
     * Every method from here to the end of the class delegates one-to-one to a freshly built proxy
     * and adds no logic of its own.
     */
    public IRXEAssociation createAggregationFrom(IRXEElement element, boolean navigable) throws IOException {
        return getImplementation().createAggregationFrom(element, navigable);
    }

    /**
     * createAssociationEnd calls this to make a new association from this collaboration, with
     * navigability set by the caller.
     */
    public IRXEAssociation createAssociationWith(IRXEElement element, boolean navigable) throws IOException {
        return getImplementation().createAssociationWith(element, navigable);
    }

    public IRXEDependency createDependencyTo(IRXEElement element) throws IOException {
        return getImplementation().createDependencyTo(element);
    }

    /**
     * findGeneralizationTo calls this to create a missing or duplicate generalization.
     */
    public IRXEGeneralization createGeneralizationTo(IRXEElement element) throws IOException {
        return getImplementation().createGeneralizationTo(element);
    }

    /**
     * findRealizationTo calls this to create a missing or duplicate realization.
     */
    public IRXERealization createRealizationTo(IRXEElement element) throws IOException {
        return getImplementation().createRealizationTo(element);
    }

    public String getApplicableStereotypesAsString(String stereotype) throws IOException {
        return getImplementation().getApplicableStereotypesAsString(stereotype);
    }

    public String getStereotypesAsString(String stereotype) throws IOException {
        return getImplementation().getStereotypesAsString(stereotype);
    }

    public String getTaggedValueAsString(String s) throws IOException {
        return getImplementation().getTaggedValueAsString(s);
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

    public IRXEAssociations getAssociationRelationships() throws IOException {
        return getImplementation().getAssociationRelationships();
    }

    public IRXEBindings getBindings() throws IOException {
        return getImplementation().getBindings();
    }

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

    public IRXEGeneralizations getGeneralizationRelationships() throws IOException {
        return getImplementation().getGeneralizationRelationships();
    }

    /**
     * findGeneralizationTo and findRealizationTo compare these IDs to decide whether a
     * relationship already exists.
     */
    public String getID() throws IOException {
        return getImplementation().getID();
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
     * The name's capitalization follows the interface being implemented. copy reads this value
     * from the source collaboration.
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

    public IRXERealizations getRealizationRelationships() throws IOException {
        return getImplementation().getRealizationRelationships();
    }

    public IRXERelationships getRelationships() throws IOException {
        return getImplementation().getRelationships();
    }

    public IRXETemplateParameters getTemplateParameters() throws IOException {
        return getImplementation().getTemplateParameters();
    }

    public IRXEDiagrams getViewedInDiagrams() throws IOException {
        return getImplementation().getViewedInDiagrams();
    }

    public void setDescription(String d) throws IOException {
        getImplementation().setDescription(d);
    }

    /**
     * copy calls this with the source's flag before any relationships are copied.
     */
    public void setIsSpecification(boolean s) throws IOException {
        getImplementation().setIsSpecification(s);
    }

    public void setName(String s) throws IOException {
        getImplementation().setName(s);
    }

    public void addStereotypeByString(String appliedStereotype) throws IOException {
        getImplementation().addStereotypeByString(appliedStereotype);
    }

    /**
     * Destroys the underlying model element through the proxy, after which this wrapper still
     * refers to it.
     */
    public void destroy() throws IOException {
        getImplementation().destroy();
    }

    public void removeStereotypeByString(String appliedStereotype) throws IOException {
        getImplementation().removeStereotypeByString(appliedStereotype);
    }

    public void setTaggedValueFromString(String arg0, String arg1) throws IOException {
        getImplementation().setTaggedValueFromString(arg0, arg1);
    }

    public IRXENotes getAttachedNotes() throws IOException {
        return getImplementation().getAttachedNotes();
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

    public String getObjectKind() throws IOException {
        return getImplementation().getObjectKind();
    }
}
