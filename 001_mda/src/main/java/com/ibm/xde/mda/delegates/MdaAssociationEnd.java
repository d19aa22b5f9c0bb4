/*
 * Wraps a model association end so that it can be used wherever an IRXEAssociationEnd is expected.
 * Nearly every interface method is forwarded to a proxy that getImplementation rebuilds over the
 * stored element on each call. On top of that the class adds several helpers. One copies the
 * properties of another end, with stereotypes and tagged values optional through option bits.
 * Others find the opposite end of the owning association by comparing IDs, read the end element,
 * and get or set the default value expression through the UML interfaces.
 */
package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.MdaConvert;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.MdaResolver;
import com.rational.rms.IRMSElement;
import com.rational.rms.IRMSElements;
import com.rational.rxe.IRXEActionResults;
import com.rational.rxe.IRXEApplication;
import com.rational.rxe.IRXEAssociation;
import com.rational.rxe.IRXEAssociationEnd;
import com.rational.rxe.IRXEAssociationEndProxy;
import com.rational.rxe.IRXEAssociationEnds;
import com.rational.rxe.IRXEConstraint;
import com.rational.rxe.IRXEConstraints;
import com.rational.rxe.IRXEDiagrams;
import com.rational.rxe.IRXEElement;
import com.rational.rxe.IRXEElementProxy;
import com.rational.rxe.IRXEModel;
import com.rational.rxe.IRXENotes;
import com.rational.uml70.IUMLAssociationEnd;
import com.rational.uml70.IUMLRelationship;
import com.rational.uml70.IUMLTypeUsage;

import java.io.IOException;
import java.util.BitSet;

public class MdaAssociationEnd extends MdaNamedModelElement implements
        IRXEAssociationEnd
{
    /**
     * The end is wrapped in a generic element proxy so that the superclass can hold it as a plain
     * element; getImplementation narrows it back to an association end when needed.
     */
    public MdaAssociationEnd(IRXEAssociationEnd impl) throws IOException
    {
        super(new IRXEElementProxy(impl));
    }

    /**
     * A new association-end proxy is built over the stored element on every call and is never
     * cached. Each forwarding method below therefore creates one proxy per call, and copy, which
     * touches about a dozen properties, creates many.
     */
    public IRXEAssociationEnd getImplementation() throws IOException
    {
        final IRXEAssociationEnd rxeAssociationEnd = new IRXEAssociationEndProxy(
                getRXEElement());
        return rxeAssociationEnd;
    }

    /**
     * Each call wraps the owning association in a new MdaAssociation, so two calls return two
     * distinct wrapper objects.
     */
    public MdaAssociation getMdaAssociation() throws IOException
    {
        final MdaAssociation assoc = new MdaAssociation(this.getAssociation());
        return assoc;
    }

    /**
     * The two-argument copy does not touch the end element, so this overload copies the properties
     * first and then attaches the end to the raw model element wrapped by element.
     */
    public void copy(MdaAssociationEnd src, MdaNamedModelElement element,
            BitSet options) throws IOException
    {
        copy(src, options);
        setElement(element.getRXEElement());
    }

    /**
     * Converts this end to its UML form and reads its end elements through the relationship
     * interface. The result is null when fewer than two end elements are listed. Otherwise
     * MdaResolver picks the wrapper type for the item at position 2.
     */
    public MdaNamedModelElement getMdaEndElement() throws IOException
    {
        MdaNamedModelElement mdaEndElement = null;
        final IUMLAssociationEnd umlEnd = MdaConvert
                .toUML(this.getImplementation());
        final IRMSElements rmsEndElements = ((IUMLRelationship) umlEnd).GetEndElements();
        final int count = rmsEndElements.getCount();
        // The end element is the second item of the end elements.
        if (count > 1)
        {
            // Together with the count check of more than one, position 2 treats the collection as
            // numbered from one.
            final IRMSElement rmsElement = rmsEndElements.Item(2);
            mdaEndElement = MdaResolver.recognizeMdaType(rmsElement);
        }
        return mdaEndElement;
    }

    /**
     * Copies the scalar properties from src in a fixed order; the name is first passed through the
     * inherited resolveName with the label "association end". Stereotypes and tagged values are
     * copied unless their bit is set in options. For example, options with only NO_COPY_TAGS set
     * copies the stereotypes and skips the tags. The end element is not copied here; use the
     * three-argument overload for that.
     */
    public void copy(MdaAssociationEnd src, BitSet options) throws IOException
    {
        setAggregationKind(src.getAggregationKind());
        setDescription(src.getDescription());
        setIsSpecification(src.IsSpecification());
        setMultiplicity(src.getMultiplicity());
        String name = src.getName();
        name = resolveName(name, "association end");
        setName(name);
        setNavigationKind(src.getNavigationKind());
        setVisibilityKind(src.getVisibilityKind());
        // The default value expression is read and written through the UML type-usage path below,
        // because it is not reached through the RXE proxy in this class.
        setDefaultValueExpression(src.getDefaultValueExpression());

        // Copy Stereotypes
        if (!MdaOption.isOptionBitSet(options,
                MdaOption.NO_COPY_STEREOTYPES))
        {
            copyStereotypesFrom(src);
        }
        // Copy Tagged Values
        if (!MdaOption.isOptionBitSet(options, MdaOption.NO_COPY_TAGS))
        {
            copyTagsFrom(src);
        }

    }

    /**
     * Reads only positions 1 and 2 of the owning association's ends. If the end at position 1 has
     * this end's ID, the end at position 2 is returned; in every other case the end at position 1
     * is returned. So when this end sits at position 2, the result wraps position 1. Ends beyond
     * position 2 are never returned.
     */
    public MdaAssociationEnd getOtherEnd() throws IOException
    {
        MdaAssociationEnd other = null;

        final IRXEAssociation assoc = getAssociation();

        final IRXEAssociationEnds ends = assoc.getAssociationEnds();

        final IRXEAssociationEnd firstEnd = ends.getAssociationEndByPosition(1);
        final IRXEAssociationEnd secondEnd = ends
                .getAssociationEndByPosition(2);

        // Ends are matched by ID string and not by reference, because this class builds a new
        // proxy on every call.
        if (firstEnd.getID().equals(getID()))
            other = new MdaAssociationEnd(secondEnd);
        else
            other = new MdaAssociationEnd(firstEnd);

        return other;
    }

    /**
     * Converts this end to its UML form and casts it to IUMLTypeUsage to reach the expression. The
     * cast throws ClassCastException if the UML object is not a type usage.
     */
    public String getDefaultValueExpression() throws IOException
    {
        final IUMLAssociationEnd umlAE = MdaConvert
                .toUML(this.getImplementation());
        final String dve = ((IUMLTypeUsage) umlAE).getDefaultValueExpression();
        return dve;
    }

    /**
     * Uses the same UML conversion and IUMLTypeUsage cast as the getter; copy calls this with the
     * value read from the source end.
     */
    public void setDefaultValueExpression(String defaultValueExpression)
            throws IOException
    {
        final IUMLAssociationEnd umlAE = MdaConvert
                .toUML(this.getImplementation());
        ((IUMLTypeUsage) umlAE).setDefaultValueExpression(defaultValueExpression);
    }

    /**
     * This method and every one after it forward their arguments unchanged to the proxy from
     * getImplementation and return its result as is.
     */
    public String getApplicableStereotypesAsString(String name)
            throws IOException
    {
        return getImplementation().getApplicableStereotypesAsString(name);
    }

    public String getStereotypesAsString(String name) throws IOException
    {
        return getImplementation().getStereotypesAsString(name);
    }

    public String getTaggedValueAsString(String tagName) throws IOException
    {
        return getImplementation().getTaggedValueAsString(tagName);
    }

    public IRXEActionResults validate(boolean recursive) throws IOException
    {
        return getImplementation().validate(recursive);
    }

    public String getAggregationKind() throws IOException
    {
        return getImplementation().getAggregationKind();
    }

    public IRXEApplication getApplication() throws IOException
    {
        return getImplementation().getApplication();
    }

    public IRXEAssociation getAssociation() throws IOException
    {
        return getImplementation().getAssociation();
    }

    public IRXEElement getContainer() throws IOException
    {
        return getImplementation().getContainer();
    }

    public String getDescription() throws IOException
    {
        return getImplementation().getDescription();
    }

    public IRXEElement getElement() throws IOException
    {
        return getImplementation().getElement();
    }

    public String getFullyQualifiedName() throws IOException
    {
        return getImplementation().getFullyQualifiedName();
    }

    public String getID() throws IOException
    {
        return getImplementation().getID();
    }

    public boolean IsObjectModifiable() throws IOException
    {
        return getImplementation().IsObjectModifiable();
    }

    public boolean IsObjectModified() throws IOException
    {
        return getImplementation().IsObjectModified();
    }

    public boolean IsObjectValid() throws IOException
    {
        return getImplementation().IsObjectValid();
    }

    public boolean IsSpecification() throws IOException
    {
        return getImplementation().IsSpecification();
    }

    public IRXEModel getModel() throws IOException
    {
        return getImplementation().getModel();
    }

    public String getMultiplicity() throws IOException
    {
        return getImplementation().getMultiplicity();
    }

    public String getName() throws IOException
    {
        return getImplementation().getName();
    }

    public String getNavigationKind() throws IOException
    {
        return getImplementation().getNavigationKind();
    }

    public String getObjectState() throws IOException
    {
        return getImplementation().getObjectState();
    }

    public String getRole() throws IOException
    {
        return getImplementation().getRole();
    }

    public IRXEDiagrams getViewedInDiagrams() throws IOException
    {
        return getImplementation().getViewedInDiagrams();
    }

    public String getVisibilityKind() throws IOException
    {
        return getImplementation().getVisibilityKind();
    }

    public void setAggregationKind(String aggregationKind) throws IOException
    {
        getImplementation().setAggregationKind(aggregationKind);
    }

    public void setDescription(String description) throws IOException
    {
        getImplementation().setDescription(description);
    }

    public void setIsSpecification(boolean isSpecification) throws IOException
    {
        getImplementation().setIsSpecification(isSpecification);
    }

    public void setMultiplicity(String multiplicity) throws IOException
    {
        getImplementation().setMultiplicity(multiplicity);
    }

    public void setName(String name) throws IOException
    {
        getImplementation().setName(name);
    }

    public void setNavigationKind(String navigationKind) throws IOException
    {
        getImplementation().setNavigationKind(navigationKind);
    }

    public void setRole(String role) throws IOException
    {
        getImplementation().setRole(role);
    }

    public void setVisibilityKind(String visibilityKind) throws IOException
    {
        getImplementation().setVisibilityKind(visibilityKind);
    }

    public void setElement(IRXEElement element) throws IOException
    {
        getImplementation().setElement(element);
    }

    public void setElementByRef(IRXEElement element) throws IOException
    {
        getImplementation().setElementByRef(element);
    }

    public void addStereotypeByString(String stereotype) throws IOException
    {
        getImplementation().addStereotypeByString(stereotype);
    }

    public void removeStereotypeByString(String stereotype) throws IOException
    {
        getImplementation().removeStereotypeByString(stereotype);
    }

    public void setTaggedValueFromString(String tagName, String value)
            throws IOException
    {
        getImplementation().setTaggedValueFromString(tagName, value);
    }

    public IRXENotes getAttachedNotes() throws IOException
    {
        return getImplementation().getAttachedNotes();
    }

    public IRXEConstraints getAttachedConstraints() throws IOException
    {
        return getImplementation().getAttachedConstraints();
    }

    public IRXEConstraint createConstraint(String constraint)
            throws IOException
    {
        return getImplementation().createConstraint(constraint);
    }

    public String getObjectStr() throws IOException
    {
        return getImplementation().getObjectStr();
    }

    public String getObjectKind() throws IOException
    {
        return getImplementation().getObjectKind();
    }
}
