/*
 * Wraps a model attribute so that it can be used wherever an IRXEAttribute is expected, forwarding
 * each interface call to a proxy rebuilt over the stored element. It adds generation of getter and
 * setter operations on the owning class. Each generated operation gets a default body template
 * built from GETTER_BODY or SETTER_BODY, with the attribute passed in under the key "attr". copy
 * brings over attribute-specific properties after the superclass copy has run.
 */
package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.codetemplates.CodeTemplateAdapter;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.Signature;
import com.rational.rxe.IRXEActionResults;
import com.rational.rxe.IRXEApplication;
import com.rational.rxe.IRXEAttribute;
import com.rational.rxe.IRXEAttributeProxy;
import com.rational.rxe.IRXEClass;
import com.rational.rxe.IRXEClassProxy;
import com.rational.rxe.IRXEConstraint;
import com.rational.rxe.IRXEConstraints;
import com.rational.rxe.IRXEDiagrams;
import com.rational.rxe.IRXEElement;
import com.rational.rxe.IRXEElementProxy;
import com.rational.rxe.IRXEModel;
import com.rational.rxe.IRXENotes;

import java.io.IOException;
import java.util.BitSet;
import java.util.HashMap;

public class MdaAttribute extends MdaNamedModelElement implements IRXEAttribute
{
    /**
     * Default body for getters.
     */
    private static final String GETTER_BODY =
        "return <%=attr.getName()%>;";

    /**
     * Default body for setters.
     */
    private static final String SETTER_BODY =
        "this.<%=attr.getName()%> = <%=attr.getName()%>;";


    /**
     * The attribute is wrapped in a generic element proxy for the superclass; getImplementation
     * narrows it back to an attribute proxy.
     */
    public MdaAttribute(IRXEAttribute impl) throws IOException
    {
        super(new IRXEElementProxy(impl));
    }

    /**
     * A new attribute proxy is built on every call and never cached, so each forwarding method
     * below creates one.
     */
    public IRXEAttribute getImplementation() throws IOException
    {
        final IRXEAttribute rxeAttr = new IRXEAttributeProxy(getRXEElement());
        return rxeAttr;
    }

    /**
     * Creates a getter operation for this attribute. If the attribute is owned
     * by a class, the operation is inserted into the class.
     *
     * @return the getter, if one was created.
     */
    public MdaOperation createGetter() throws IOException
    {
        // Stays null unless the container's object kind is "class", so attributes owned by
        // anything else produce no getter.
        MdaOperation getter = null;

        String name = getName();
        final String typeExp = getTypeExpression();
        // The first letter is upper-cased and the rest kept, so an attribute "count" of type "int"
        // gives the signature "getCount():int". An empty name makes substring(0, 1) throw
        // StringIndexOutOfBoundsException.
        name = "get" + name.substring(0, 1).toUpperCase() + name.substring(1);
        final Signature sig =
            new Signature(name + "():" + typeExp);

        final IRXEElement containerElm = getContainer();
        // The kind string is compared without regard to case.
        if (containerElm.getObjectKind().equalsIgnoreCase("class"))
        {
            final IRXEClass rxeCls = new IRXEClassProxy(containerElm);
            final MdaClass cls = new MdaClass(rxeCls);

            // The operation is looked up on the class by signature with CREATE_IF_MISSING, so it
            // is returned whether it already existed or has just been added.
            getter = cls.findOperation(sig, MdaOption.CREATE_IF_MISSING);
            final CodeTemplateAdapter cta = new CodeTemplateAdapter(getter);
            final int templateCount = cta.count();
            // A body template is attached only when the operation has none. Calling createGetter
            // again therefore adds no second body, and an existing operation with its own template
            // keeps it.
            if (templateCount == 0)
            {
                final HashMap params = new HashMap();
                final IRXEAttribute rxeAttr = getImplementation();
                // The key "attr" must match the name used in the <%=attr.getName()%> placeholders
                // of GETTER_BODY; renaming one means renaming the other.
                params.put("attr", rxeAttr);
                cta.createInternalCodeTemplate("getter_body",
                    GETTER_BODY, params);
            }
        }
        return getter;
    }

    /**
     * Creates a setter operation for this attribute. If the attribute is owned
     * by a class, the operation is inserted into the class.
     *
     * @return the setter, if one was created.
     */
    public MdaOperation createSetter() throws IOException
    {
        // Stays null unless the container's object kind is "class", mirroring createGetter.
        MdaOperation setter = null;

        String name = getName();
        final String typeExp = getTypeExpression();
        name = "set" + name.substring(0, 1).toUpperCase() + name.substring(1);
        // The parameter takes the attribute's own name, not the capitalised one. An attribute
        // "count" of type "int" gives "setCount(count:int):void", which matches SETTER_BODY's
        // assignment of the parameter to the field of the same name.
        final Signature sig =
            new Signature(name + "(" + getName() + ":" + typeExp + "):void");

        final IRXEElement containerElm = getContainer();
        if (containerElm.getObjectKind().equalsIgnoreCase("class"))
        {
            final IRXEClass rxeCls = new IRXEClassProxy(containerElm);
            final MdaClass cls = new MdaClass(rxeCls);

            // Looked up or created by signature on the owning class, exactly as in createGetter.
            setter = cls.findOperation(sig, MdaOption.CREATE_IF_MISSING);
            final CodeTemplateAdapter cta = new CodeTemplateAdapter(setter);
            final int templateCount = cta.count();
            // As in createGetter, the body template is added only when the operation has no
            // template yet.
            if (templateCount == 0)
            {
                final HashMap params = new HashMap();
                final IRXEAttribute rxeAttr = getImplementation();
                // The key "attr" must match the placeholders in SETTER_BODY.
                params.put("attr", rxeAttr);
                cta.createInternalCodeTemplate("setter_body",
                    SETTER_BODY, params);
            }
        }
        return setter;
    }

    /**
     * Copies data from the specified MdaAttribute into this attribute.
     *
     * @param src the source attribute.
     * @param options controls validation and copying.
     */
    public void copy(MdaAttribute src, BitSet options) throws IOException
    {
        // The inherited copy runs first. Afterwards the type expression and default value are each
        // passed through resolveName with their own label, and the remaining properties are copied
        // directly from src.
        super.copy(src, options);
        final String typeExpression =
            resolveName(src.getTypeExpression(), "type expression");
        setTypeExpression(typeExpression);
        final String defValue = resolveName(src.getDefaultValue(), "default value");
        setDefaultValue(defValue);
        setIsDerived(src.IsDerived());
        setIsSpecification(src.IsSpecification());
        setOwnerScopeKind(src.getOwnerScopeKind());
        setPersistenceKind(src.getPersistenceKind());
        setVisibilityKind(src.getVisibilityKind());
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

    public String getTaggedValueAsString(String tagName)
        throws IOException
    {
        return getImplementation().getTaggedValueAsString(tagName);
    }

    public IRXEActionResults validate(boolean recursive)
        throws IOException
    {
        return getImplementation().validate(recursive);
    }

    public IRXEApplication getApplication() throws IOException
    {
        return getImplementation().getApplication();
    }

    public IRXEElement getContainer() throws IOException
    {
        return getImplementation().getContainer();
    }

    public String getDefaultValue() throws IOException
    {
        return getImplementation().getDefaultValue();
    }

    public String getDescription() throws IOException
    {
        return getImplementation().getDescription();
    }

    public String getFullyQualifiedName() throws IOException
    {
        return getImplementation().getFullyQualifiedName();
    }

    public String getID() throws IOException
    {
        return getImplementation().getID();
    }

    public boolean IsDerived() throws IOException
    {
        return getImplementation().IsDerived();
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

    public String getName() throws IOException
    {
        return getImplementation().getName();
    }

    public String getObjectState() throws IOException
    {
        return getImplementation().getObjectState();
    }

    public String getOwnerScopeKind() throws IOException
    {
        return getImplementation().getOwnerScopeKind();
    }

    public String getTypeExpression() throws IOException
    {
        return getImplementation().getTypeExpression();
    }

    public IRXEDiagrams getViewedInDiagrams() throws IOException
    {
        return getImplementation().getViewedInDiagrams();
    }

    public String getVisibilityKind() throws IOException
    {
        return getImplementation().getVisibilityKind();
    }

    public void setDefaultValue(String defaultValue) throws IOException
    {
        getImplementation().setDefaultValue(defaultValue);
    }

    public void setDescription(String description) throws IOException
    {
        getImplementation().setDescription(description);
    }

    public void setIsDerived(boolean isDerived) throws IOException
    {
        getImplementation().setIsDerived(isDerived);
    }

    public void setIsSpecification(boolean isSpecification)
        throws IOException
    {
        getImplementation().setIsSpecification(isSpecification);
    }

    public void setName(String name) throws IOException
    {
        getImplementation().setName(name);
    }

    public void setOwnerScopeKind(String ownerScopeKind)
        throws IOException
    {
        getImplementation().setOwnerScopeKind(ownerScopeKind);
    }

    public void setTypeExpression(String typeExpression) throws IOException
    {
        getImplementation().setTypeExpression(typeExpression);
    }

    public void setVisibilityKind(String visibilityKind) throws IOException
    {
        getImplementation().setVisibilityKind(visibilityKind);
    }

    public void setContainer(IRXEElement container) throws IOException
    {
        getImplementation().setContainer(container);
    }

    public void setContainerByRef(IRXEElement container)
        throws IOException
    {
        getImplementation().setContainerByRef(container);
    }

    public void addStereotypeByString(String stereotype)
        throws IOException
    {
        getImplementation().addStereotypeByString(stereotype);
    }

    public void destroy() throws IOException
    {
        getImplementation().destroy();
    }

    public void removeStereotypeByString(String stereotype)
        throws IOException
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

    public String getPersistenceKind() throws IOException
    {
        return getImplementation().getPersistenceKind();
    }

    public void setPersistenceKind(String persistenceKind) throws IOException
    {
        getImplementation().setPersistenceKind(persistenceKind);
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
