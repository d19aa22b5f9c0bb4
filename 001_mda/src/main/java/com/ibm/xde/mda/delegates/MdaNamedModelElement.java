package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.Transformer;
import com.ibm.xde.mda.util.Convert;
import com.ibm.xde.mda.util.DiagramUtil;
import com.ibm.xde.mda.util.MdaConvert;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.MdaResolver;
import com.ibm.xde.mda.util.RelativeExpression;
import com.ibm.xde.mda.util.TypeExpression;
import com.ibm.xde.mda.util.XDEJavaFacade;
import com.rational.rms.IRMSElement;
import com.rational.rms.IRMSElementCollection;
import com.rational.rms.IRMSElements;
import com.rational.rms.IRMSLanguageItem;
import com.rational.rms.IRMSQuery;
import com.rational.rxe.IRXEApplication;
import com.rational.rxe.IRXEAssociation;
import com.rational.rxe.IRXEAssociationEnd;
import com.rational.rxe.IRXEAssociationEnds;
import com.rational.rxe.IRXEAssociationProxy;
import com.rational.rxe.IRXEClass;
import com.rational.rxe.IRXEClassProxy;
import com.rational.rxe.IRXEDependency;
import com.rational.rxe.IRXEElement;
import com.rational.rxe.IRXEElements;
import com.rational.rxe.IRXEModel;
import com.rational.rxe.IRXEPackage;
import com.rational.rxe.IRXEPackageProxy;
import com.rational.rxe.IRXEUtil;
import com.rational.uml70.IUMLAssociation;
import com.rational.uml70.IUMLAssociationEnd;
import com.rational.uml70.IUMLClass;
import com.rational.uml70.IUMLConsumerSupplierRelationship;
import com.rational.uml70.IUMLDependency;
import com.rational.uml70.IUMLDiagram;
import com.rational.uml70.IUMLDirectedRelationship;
import com.rational.uml70.IUMLElement;
import com.rational.uml70.IUMLExtensibleElement;
import com.rational.uml70.IUMLModel;
import com.rational.uml70.IUMLNamedModelElement;
import com.rational.uml70.IUMLStructuralFeature;

import java.io.IOException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class MdaNamedModelElement extends MdaModelElement
{
    /**
     * Name resolver used when elements are copied or created.
     */
    protected IMdaNameResolver nameResolver = null;
    
    /**
     * Assign an IMdaNameResolver to be used to resolve names of elements that
     * must be copied or created via object and/or relationship methods.
     * If an exception is thrown during the callback it is printed and otherwise
     * ignored. Pass a null reference to remove the name resolver.
     * @param resolver the new name resolver; can be <code>null</code> to cancel the previous name resolver
     */
    public void setNameResolver(IMdaNameResolver resolver)
    {
    	nameResolver = resolver;
    }
    
    /**
     * Remove any name resolver; equivalent to setNameResolver(null).
     */
    public void clearNameResolver()
    {
        nameResolver = null;
    }
    
    public IMdaNameResolver getNameResolver()
    {
    	return nameResolver;
    }

    /**
     * Helper method to give an IMdaNameResolver a chance to resolve names of elements
     * that must be created or copied via object or relationship methods.
     * @param name the name of an element
     * @param typeName the kind of the element being named
     * @return the name to use
     */
    protected String resolveName(String name, String typeName)
    {
    	String result = name;
        if (this.nameResolver != null)
    	{
        	try
        	{
        		// The resolver gets this element and the kind name as context. If the callback
        		// throws anything, including an Error, the exception is printed and the unresolved
        		// name is returned.
        		result = this.nameResolver.resolveName(name, new MdaNameResolutionContext(this, typeName));
        	}
        	catch (Throwable t)
        	{
        		System.out.println("Exception thrown during callback to nameResolver: " + t);
        		// otherwise ignore exceptions thrown from the callback
        	}
    	}
    	return result;
    }
    /**
     * Wraps an RXE element. The UML view is obtained on demand through getUMLNamedModelElement.
     */
    public MdaNamedModelElement(IRXEElement impl) throws IOException
    {
        super(impl);
    }
    /**
     * Construct a new MdaNamedModelElement Delegate with the specified IUMLNamedModelElement backing object.
     */
    public MdaNamedModelElement(IUMLNamedModelElement impl) throws IOException
    {
        super(impl);
    }
    
    /**
     * These fields cache the Class objects used by Convert.to. Each is filled on first use by the
     * Class.forName blocks below.
     */
    static private Class umlNamedModelElementClass;
    static private Class umlAssociationClass;
    static private Class umlAssociationEndClass;
    static private Class rmsElementClass;
    static private Class umlDependencyClass;
    static private Class umlClassClass;
    static private Class rxeAssociationClass;
    static private Class rxeDependencyClass;
    static private Class rmsQueryClass;
    static private Class umlDiagramClass;
    
    
    protected IUMLNamedModelElement getUMLNamedModelElement() throws IOException
    {
    	IUMLExtensibleElement extElm = this.getUMLExtensibleElement();
        Class c;
        // The Class object is looked up once and cached in a static field shared by all instances.
        // A missing interface is rethrown as NoClassDefFoundError, which escapes callers that
        // declare only IOException.
        if ((c = umlNamedModelElementClass) == null)
        {
            try
            {
                c = Class.forName("com.rational.uml70.IUMLNamedModelElement");
            }
            catch(ClassNotFoundException e)
            {
                throw new NoClassDefFoundError(e.getMessage());
            }
            umlNamedModelElementClass = c;
        }
        IUMLNamedModelElement namedModelElm = (IUMLNamedModelElement) Convert.to(c, extElm);
        return namedModelElm;
    }
    
    /**
     * Returns the name of the UMLNamedModelelement.
     * @return the name
     */
    public String getName() throws IOException
    {
        IUMLNamedModelElement nme = getUMLNamedModelElement();
        return nme.getName();
    }
    
    /**
     * Sets the name of the UMLNamedModelelement.
     * @param name the new name
     */
    public void setName(String name) throws IOException
    {
        IUMLNamedModelElement nme = getUMLNamedModelElement();
        nme.setName(name);
    }
    
    /**
     * Returns the description of the UMLNamedModelelement.
     * @return the description
     */
    public String getDescription() throws IOException
    {
        IUMLNamedModelElement nme = getUMLNamedModelElement();
        return nme.getDescription();
    }
    
    /**
     * Sets the description of the UMLNamedModelelement.
     * @param desc the new description
     */
    public void setDescription(String desc) throws IOException
    {
        IUMLNamedModelElement nme = getUMLNamedModelElement();
        nme.setDescription(desc);
    }
    
    /**
     * Returns the fully qualified name of the UMLNamedModelelement.
     * @return the qualified name
     */
    public String getFullyQualifiedName() throws IOException
    {
        IUMLNamedModelElement nme = getUMLNamedModelElement();
        return nme.GetFullyQualifiedName();
    }
    
    /**
     * Determines whether an NamedModelElement is a specification of another NamedModelElement.
     * @return true if this NamedModelElement is a specification, otherwise false
     */
    public boolean isSpecification() throws IOException
    {
        IUMLNamedModelElement nme = getUMLNamedModelElement();
        return nme.IsSpecification();
    }
    
    /**
     * Gets the alias name of the UMLNamedModelElement.
     * @return the alias name
     */
    public String getAliasName() throws IOException
    {
        IUMLNamedModelElement nme = getUMLNamedModelElement();
        return nme.getAliasName();
    }
    
    /**
     * Sets the alias name of this UMLNamedModelElement.
     * @param aliasName the new alias name
     */
    public void setAliasName(String aliasName) throws IOException
    {
        IUMLNamedModelElement nme = getUMLNamedModelElement();
        nme.setAliasName(aliasName);
    }
    
    /**
     * Copies the description, alias, association ends, dependencies, stereotypes
     * and tags from another element, as allowed by the options.
     * @param src the element to copy from
     */
    public void copy(MdaNamedModelElement src, BitSet options) throws IOException
    {
        String srcDescription = src.getDescription();
        // Description and alias are always copied, whatever the options.
        this.setDescription(srcDescription);
        this.setAliasName(src.getAliasName());
        // copy all the association ends for which this element is a consumer
        if(!MdaOption.isOptionBitSet(options, MdaOption.NO_COPY_ASSOCIATIONS) &&
           !MdaOption.isOptionBitSet(options, MdaOption.NO_COPY_RELATIONSHIPS))
        	this.copyAssociationEndsFrom(src, options);
        // copy all the dependencies for which this element is a consumer
        if(!MdaOption.isOptionBitSet(options, MdaOption.NO_COPY_DEPENDENCIES) &&
           !MdaOption.isOptionBitSet(options, MdaOption.NO_COPY_RELATIONSHIPS))
        	this.copyDependenciesFrom(src, options);
        // copy the stereotypes
        if(!MdaOption.isOptionBitSet(options, MdaOption.NO_COPY_STEREOTYPES))
        	this.copyStereotypesFrom(src);
        // copy the tags
        if(!MdaOption.isOptionBitSet(options, MdaOption.NO_COPY_TAGS))
        	this.copyTagsFrom(src);
    }

    public boolean equals(MdaNamedModelElement other) throws IOException
    {
    	// Identity is decided by ID only, so two wrappers of the same element compare equal. other
    	// must not be null.
    	if(this.getID().compareTo(other.getID()) == 0)
    		return true;
    	else 
    		return false;
    }
    
    // copies the associations of src onto this element
    public void copyAssociationEndsFrom(MdaNamedModelElement src, BitSet options) throws IOException
    {
    	MdaAssociationEnd targetEnd = null;
    	// get the UMLNamedModelElement of src so we can call GetRelationships on it.
        IUMLNamedModelElement nme = src.getUMLNamedModelElement();
        // get all the elements related to this one
        IRMSElements relationships = nme.GetRelationships();
        // count the number of relationships
        int count = relationships.getCount(); 
        // cycle through looking for associations connected to this element
        for (int i = 1; i <= count; i++)
        {
            // Get the specific relationship
            IRMSElement elmRelationship = relationships.Item(i);
            // now we need to check the Kind of the relationship
            if(elmRelationship.getLanguageElementKind() == 12)
            {
                // convert the rms element into an IUMLAssociation object
        		Class c = umlAssociationClass;
                if (c == null)
        		{
        			try
        			{
        				c = Class.forName("com.rational.uml70.IUMLAssociation");
        			}
        			catch (ClassNotFoundException e)
        			{
        				throw new NoClassDefFoundError(e.getMessage());
        			}
        			umlAssociationClass = c;
        		}
                IUMLAssociation umlAssociation =  (IUMLAssociation) Convert.to(c, elmRelationship);
            			
                // now get the RXE object for the association
                IRXEAssociation rxeAssociation = MdaConvert.toRXE(umlAssociation);
                // get the ends from the Association
                IRXEAssociationEnds ends = rxeAssociation.getAssociationEnds();
                IRXEAssociationEnd e1 = ends.getAssociationEndByPosition(1);
                IRXEAssociationEnd e2 = ends.getAssociationEndByPosition(2);
            				
            	IRXEAssociationEnd ConsumerEnd = null; 
            	IRXEAssociationEnd SupplierEnd = null; 
            	MdaAssociationEnd mdaSupplierEnd = null;
            	MdaAssociationEnd mdaConsumerEnd = null;
            				
                String srcID = src.getID();
                IRXEElement End1Element =  e1.getElement();
        		String End1ID = End1Element.getID();
        		// if the element has the same id as the src element, then the source side of this
        		// association should equal src
        		if(srcID.equals(End1ID))
        		{
                    ConsumerEnd = e1;
                    SupplierEnd = e2;
                }
                else
                {
                    ConsumerEnd = e2;
                    SupplierEnd = e1;
                }
                // wrap both ends as MdaAssociationEnds
                mdaSupplierEnd = new MdaAssociationEnd(SupplierEnd);
                mdaConsumerEnd = new MdaAssociationEnd(ConsumerEnd);
                // get the supplier element and its name
                IRXEElement SupplierEl = SupplierEnd.getElement();
                String SupplierElName = SupplierEl.getName();
                // get the navigation kind
                String SupplierEnd_RoleTitleName = SupplierEnd.getNavigationKind();
                String ConsumerElName = src.getName();
                // get the element on the consumer end
                IRXEElement ConsumerEl = ConsumerEnd.getElement();
                String ConsumerElName1 = ConsumerEl.getName();
                String ConsumerID = ConsumerEl.getID();
                // get the navigation kind
                String ConsumerEnd_RoleTitleName = ConsumerEnd.getNavigationKind(); 
                // get the container of the association
                IRXEElement container = rxeAssociation.getContainer();
                String AssocName = container.getName();
                String AssocID = container.getID();
                String srcElmID = getID();
                String srcElmName = getName();
                String srcID1 = src.getID();
                // only copy assoc ends where this elm is the consumer
                if(srcID.equals(ConsumerID))
                {
                    // For relative hierachy.....
                    if(MdaOption.isOptionBitSet(options, MdaOption.COPY_ASSOCIATIONS_RELATIVE))
                    {
                    	// With COPY_ASSOCIATIONS_RELATIVE the supplier is looked up relative to
                    	// this element. copyEndRelative falls back to the absolute copy itself
                    	// when that lookup finds nothing.
                    	targetEnd = copyEndRelative(src, mdaSupplierEnd);
                    }
                    else
                    {
                        // For absolute hierarchy.....                    
                        targetEnd = copyEndAbsolute(mdaSupplierEnd);                        
                    }
                   	// The new association takes the source association's name after it passes
                   	// through the name resolver with type name "association".
                   	String associationName = resolveName( ((IUMLNamedModelElement) umlAssociation).getName(), "association");
                    MdaAssociation mdaNewAssociation = targetEnd.getMdaAssociation();
                    mdaNewAssociation.setName(associationName);
                } 
                else
                {
                	// src is not the consumer: copy the association with both ends resolved relative to this element
                	copyNonDirectedAssociationRelative(src, rxeAssociation, mdaConsumerEnd, mdaSupplierEnd);
                }
            }
        }
    }
    
    private void copyNonDirectedAssociationRelative(MdaNamedModelElement src,
    							IRXEAssociation rxeNonDirectedAssociationToCopy, 
    							MdaAssociationEnd mdaConsumerEnd,
    							MdaAssociationEnd mdaSupplierEnd) throws IOException 
    {
    
    	IRXEElement rxeRelativeConsumer = null;
    	IRXEElement rxeRelativeSupplier = null;
    	
		// relative domain.
		IRXEModel model = getModel();
		String supplierName = src.getName();
		//	 Get our IUMLNamedModelElement, cause this is where the association will be.
		IUMLNamedModelElement myUMLNME = getUMLNamedModelElement();
		rxeRelativeConsumer = getRelativeElementHelper(
			src, mdaConsumerEnd, model, myUMLNME);
		rxeRelativeSupplier = getRelativeElementHelper(
			src, mdaSupplierEnd, model, myUMLNME);
		// nothing is copied unless both ends were resolved
		//TODO: we should copy the non-directed association regardless...
		if (rxeRelativeConsumer == null || rxeRelativeSupplier == null)
			return;
		// create the copy in this element's relationship collection
	    IRMSElementCollection Col = myUMLNME.GetRelationshipCollection();
		wireUpBothEndsOfAssociationHelper(
			rxeNonDirectedAssociationToCopy,
			rxeRelativeConsumer,
			rxeRelativeSupplier,
			mdaConsumerEnd,
			mdaSupplierEnd,
			Col);
    }
    
    /**
     * Creates a new association in <code>Col</code> between the relative consumer and
     * supplier and copies the properties of the old ends onto the new ones.
     * @param rxeNonDirectedAssociationToCopy the association being copied
     * @param rxeRelativeConsumer the consumer of the new association
     * @param rxeRelativeSupplier the supplier of the new association
     * @param mdaOldConsumerEnd the consumer end of the copied association
     * @param mdaOldSupplierEnd the supplier end of the copied association
     * @param Col the collection to create the new association in
     * @throws IOException
     */
    private void wireUpBothEndsOfAssociationHelper(
    	IRXEAssociation rxeNonDirectedAssociationToCopy,
		IRXEElement rxeRelativeConsumer,
		IRXEElement rxeRelativeSupplier,
		MdaAssociationEnd mdaOldConsumerEnd,  
		MdaAssociationEnd mdaOldSupplierEnd,
		IRMSElementCollection Col) throws IOException
	{
    	// get the old association name
		String AssocName = rxeNonDirectedAssociationToCopy.getName();
		// The name is resolved before creation, but the element is created under the old name. The
		// resolved name is applied only after both ends are wired.
		String newAssociationName = resolveName(AssocName, "association");
		// Appending at count + 1 puts the new element last. Positions are 1-based shorts, as are
		// the end positions below.
		short pos = (short) (Col.getCount() + 1);
		// add the association to the collection
		IRMSElement rmsElement = Col.CreateElementWithNameByKindAt(AssocName, (short) 12, pos);
    	Class c = umlAssociationClass;
        if (c == null)
		{
			try
			{
				c = Class.forName("com.rational.uml70.IUMLAssociation");
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
			umlAssociationClass = c;
		}

		IUMLAssociation umlNewAssoc =  (IUMLAssociation) Convert.to(c, rmsElement);
		// so now I have a new association,
		// Let's add ends to it
		// by using IRMSElementCollection.CreateElementByKindAt
		IRMSElementCollection rmsEndCollection = umlNewAssoc.GetEndCollection();
		// make an IUMLModelEelement out of the relative consumer/supplier
		MdaNamedModelElement mdaNMEConsumer = MdaConvert.toMDANamedModelElement(rxeRelativeConsumer);
		IUMLNamedModelElement relativeConsumerElement = mdaNMEConsumer.getUMLNamedModelElement();
		MdaNamedModelElement mdaNMESupplier = MdaConvert.toMDANamedModelElement(rxeRelativeSupplier);
		IUMLNamedModelElement relativeSupplierElement = mdaNMESupplier.getUMLNamedModelElement();

    	// create consumer end
		pos = (short) (rmsEndCollection.getCount() + 1);
    	IRMSElement EndConsumer = rmsEndCollection.CreateElementByKindAt( (short) 13, pos);
    	c = umlAssociationEndClass;
        if (c == null)
		{
			try
			{
				c = Class.forName("com.rational.uml70.IUMLAssociationEnd");
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
			umlAssociationEndClass = c;
		}

		IUMLAssociationEnd umlNewEndConsumer =  (IUMLAssociationEnd) Convert.to(c, EndConsumer);
    	
		((IUMLConsumerSupplierRelationship)umlNewEndConsumer).setConsumerByRef(relativeConsumerElement);
    	((IUMLConsumerSupplierRelationship)umlNewEndConsumer).setSupplierByRef(relativeSupplierElement);

    	// create supplier end
    	pos = (short) (rmsEndCollection.getCount() + 1);
    	IRMSElement EndSupplier = rmsEndCollection.CreateElementByKindAt( (short) 13, pos);
    	c = umlAssociationEndClass;
        if (c == null)
		{
			try
			{
				c = Class.forName("com.rational.uml70.IUMLAssociationEnd");
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
			umlAssociationEndClass = c;
		}

		IUMLAssociationEnd umlNewEndSupplier =  (IUMLAssociationEnd) Convert.to(c, EndSupplier);
		((IUMLConsumerSupplierRelationship)umlNewEndSupplier).setConsumerByRef(relativeConsumerElement);
    	((IUMLConsumerSupplierRelationship)umlNewEndSupplier).setSupplierByRef(relativeSupplierElement);

    	// give the new association its resolved name
    	((IUMLNamedModelElement)umlNewAssoc).setName(newAssociationName);
		// make a IRXEAssociationEnd to break back down for com.ibm.xde.mda
		IRXEAssociationEnd rxeEnd1 = MdaConvert.toRXE(umlNewEndConsumer);		
		MdaAssociationEnd mdaNewEndConsumer = new MdaAssociationEnd(rxeEnd1);
		// make a IRXEAssociationEnd to break back down for com.ibm.xde.mda
		IRXEAssociationEnd rxeEnd2 = MdaConvert.toRXE(umlNewEndSupplier);	
		MdaAssociationEnd mdaNewEndSupplier = new MdaAssociationEnd(rxeEnd2);
	
		// copy the properties from old assoc end to new one
		mdaNewEndConsumer.copy( mdaOldConsumerEnd, MdaOption.NONE);
		mdaNewEndSupplier.copy( mdaOldSupplierEnd, MdaOption.NONE);        		
	}
    
    /**
     * Resolves the element at the end <code>AssocEnd</code> relative to this element,
     * following the package hierarchy from <code>src</code> to that end's element.
     * @param src the source element
     * @param AssocEnd the association end whose element is resolved
     * @param model the model to search
     * @param myUMLNME this element
     * @return the resolved element, or null
     * @throws IOException
     */
    private IRXEElement getRelativeElementHelper(MdaNamedModelElement src, 
    										      MdaAssociationEnd AssocEnd, 
                                                  IRXEModel model,
    										      IUMLNamedModelElement myUMLNME) throws IOException
    {
    	IRXEElement rxeElm = null;
    	IRXEElement rxeEl = AssocEnd.getElement();
	    TypeExpression expA = new TypeExpression(src);
		MdaNamedModelElement NME = MdaConvert.toMDANamedModelElement(rxeEl);
	    TypeExpression expB = new TypeExpression(NME);
	    String[] relativePath = expA.relativePackageHierarchy(expB);
	    IRXEElement curContainer = MdaConvert.toRXE(myUMLNME).getContainer();
	    
	    int p = 0;
	    // Each leading null segment means one step up. As in findMdaElementRelative, the walk
	    // starts at this element's container. The loop stops when the path ends,
	    // a non-null segment is reached or the container chain runs out. If it runs out, no lookup
	    // is made and null is returned.
	    while (p < relativePath.length && relativePath[p] == null && curContainer != null)
	    {
	       p++;
	       curContainer = curContainer.getContainer();
	    }
	    if (curContainer != null)
	    {
	    	String fqn = findFQN(model, relativePath, curContainer, p);
			rxeElm = model.findElementByFullyQualifiedName(fqn, true );
	    }
	    return rxeElm;
    }
    
    /**
     * Copies the association end <code>otherSrcEnd</code> onto this element, resolving
     * its element relative to this element. Falls back to an absolute copy if
     * no relative element is found.
     * @param src the source element of the association
     * @param otherSrcEnd the supplier end to copy
     * @return the copied AssociationEnd
     * @throws IOException
     **/
    private MdaAssociationEnd copyEndRelative(MdaNamedModelElement src, MdaAssociationEnd otherSrcEnd)
        throws IOException
    {
    	MdaAssociationEnd end = null;
		MdaNamedModelElement mdaOtherElm = otherSrcEnd.getMdaEndElement();
		String otherElmName = mdaOtherElm.getName();
           
        RelativeExpression relativeExp = new RelativeExpression(src, mdaOtherElm);
        String supplierName = relativeExp.getName();
		// The supplier's name is passed through the resolver with the supplier's object kind as
		// type name, before the relative lookup. The resolved name therefore decides which element
		// is found.
		supplierName = resolveName(supplierName, mdaOtherElm.getObjectKind());
        relativeExp.setName(supplierName);
		MdaNamedModelElement targetEndElement = relativeExp.resolveElement(this);
		if (targetEndElement != null) 
		{
			String role = otherSrcEnd.getRole();
			role = resolveName(role, "role");
			// CREATE_IF_MISSING makes findAssociationEnds add a newly created end when none
			// matches, so ends holds at least one element here.
			MdaAssociationEnd[] ends = this.findAssociationEnds(role, targetEndElement, MdaOption.CREATE_IF_MISSING);		
		    end = ends[0];
		    // The end shares this element's resolver, so its own copy and naming steps resolve
		    // names the same way.
		    end.setNameResolver(this.getNameResolver());
			end.copy(otherSrcEnd, MdaOption.NONE);
		}
		else
		{
			end = copyEndAbsolute(otherSrcEnd);
		}
        return end;
    }
    
    /**
     * Builds the fully qualified name, without the model name, of the element
     * reached from <code>curContainer</code> by the rest of the relative path.
     * @param relativePath
     * @param curContainer
     * @param p index of the first path segment to append
     * @return the fully qualified name
     */
    private String findFQN(IRXEModel model, String[] relativePath, 
                           IRXEElement curContainer, int p)  throws IOException
    {
        String fqn = "";
        String cName = curContainer.getName();
        String conType = curContainer.getObjectKind();
        if (conType.equals("model"))
        {
	       fqn = model.getFullyQualifiedName();
        }
        else if (conType.equals("package"))
        {
	       IRXEPackage curPkg = new IRXEPackageProxy(curContainer);
	       MdaPackage mdaPkg = new MdaPackage(curPkg);
	       fqn = mdaPkg.getFullyQualifiedName();
        }
        else if (conType.equals("class"))
        {
	       IRXEClass curClass = new IRXEClassProxy(curContainer);
	       MdaClass mdaCls = new MdaClass(curClass);
	       fqn = mdaCls.getFullyQualifiedName();
        }
	   String modelName = model.getName();
       int len = modelName.length();
	   // The model name and the following "::" are stripped only when something comes after them.
	   // For example, with model "M" and container "M::a::b" this gives "a::b", and the remaining
	   // segments ["c"] then give "a::b::c". A bare model name is kept as it is.
	   if ( (len+2) < fqn.length() ) 
       {
	       fqn = fqn.substring(len + 2);
       }	
	   // Segments before p were consumed by climbing the container chain, so only the rest are
	   // appended, joined by "::".
	   for (int q = p; q < relativePath.length; q++)
	   {
	       if (fqn.length() > 0)
	       {
	           fqn += "::";
	       }
	       fqn += relativePath[q];
	   }
        
        return fqn;
    }
    
    
    private MdaAssociationEnd copyEndAbsolute(MdaAssociationEnd mdaOtherSrcEnd) throws IOException 
    {
		MdaAssociationEnd trgMdaEnd = null;
       
		String otherEndName = mdaOtherSrcEnd.getName();
		IRXEElement otherElm = mdaOtherSrcEnd.getElement();
		String otherElmName = otherElm.getName();
       
		MdaNamedModelElement otherNme = new MdaNamedModelElement(otherElm);       
		MdaAssociationEnd[] trgMdaEnds = this.findAssociationEnds(otherEndName, otherNme, MdaOption.NONE);

		if (trgMdaEnds.length == 0) 
		{
			// No end with this role name points at otherElm yet, so a new association is created
			// from this element to it.
			trgMdaEnd = createAssociationEndTo(otherEndName, otherNme);           
		}
		else
		{
			trgMdaEnd = trgMdaEnds[0];
		}
		// if trgMdaEnd is not mdaOtherSrcEnd then fill the end with
		// mdaOtherSrcEnd's values
		String idTarget = trgMdaEnd.getID();
		String idOtherEnd = mdaOtherSrcEnd.getID();
       
		// Properties are copied only when the end found or created is not the source end itself,
		// so an end is never copied onto itself.
		if (!idTarget.equals(idOtherEnd)) trgMdaEnd.copy(mdaOtherSrcEnd, MdaOption.NONE);    
       
		return trgMdaEnd;
    }
    
    
    private MdaAssociationEnd createAssociationEndTo(String otherEndName, MdaNamedModelElement otherNme) throws IOException 
    {
		// A new association is created
	    // by the IUMLNamedModelElement.CreateAssociationTo method
		IUMLNamedModelElement umlNme = getUMLNamedModelElement();
      
		IUMLNamedModelElement umlOtherNme = otherNme.getUMLNamedModelElement();
		IUMLAssociation newAssoc = umlNme.CreateAssociationTo(umlOtherNme);
       
		Class c = rmsElementClass;
		if(c == null)
		{
		    try
		    {
		        c = Class.forName("com.rational.rms.IRMSElement");
		    }
		    catch(ClassNotFoundException e)
		    {
		        throw new NoClassDefFoundError(e.getMessage());
		    }
		    rmsElementClass = c;
		}
		// Convert the IUMLAssociation to a IRMSElement and get its id string
		IRMSElement rmsElm = (IRMSElement)Convert.to(c, newAssoc);
		String id = rmsElm.getIdStr();
		// use the IDString of the newly created association to find in RXE
		IRXEModel rxeModel = getModel();
		// The association was created through the UML API. Its RXE counterpart is looked up by the
		// same ID string so it can be wrapped as MdaAssociationEnd.
		IRXEElement rxeElm = (IRXEElement) rxeModel.findElement(id);
		// TODO check this for appropriate deconstruction consumer vs supplier detection
		// Now get a cast version of rxeElm as an IRXEAssociation
		IRXEAssociation trgRxeAssoc = new IRXEAssociationProxy(rxeElm);
		IRXEAssociationEnd e1 = (IRXEAssociationEnd)trgRxeAssoc.getAssociationEnds().getAssociationEndByPosition(1);
		IRXEAssociationEnd e2 = (IRXEAssociationEnd)trgRxeAssoc.getAssociationEnds().getAssociationEndByPosition(2);
      
		IRXEElement End1Element = e1.getElement();
		String TargetElementID = otherNme.getID();
		String End1ID = End1Element.getID();
      
		MdaAssociationEnd trgMdaEnd = null;
		// The end returned is the one whose element has otherNme's ID, so the role name is set on
		// otherNme's side. Otherwise end 2 is assumed.
		if (TargetElementID.equals(End1ID))
		{
		    trgMdaEnd = new MdaAssociationEnd(e1);
		}
		else
		{
		    trgMdaEnd = new MdaAssociationEnd(e2);
		}
       
		trgMdaEnd.setRole(otherEndName);
       
		return trgMdaEnd;
    }
    
    
    /**
     * Resolves <code>exp</code> in the model of this element and creates an association
     * end with the given role name to the resolved element.
     * @param roleName the role name for the new end
     * @param exp the type expression used to resolve the element at the other end
     * @param options the bitset of options used to resolve the element
     * @return the newly constructed AssociationEnd, or null if <code>exp</code> could not be resolved
     * @throws IOException
     **/
    public MdaAssociationEnd createAssociationEnd(String roleName, TypeExpression exp, BitSet options) throws IOException
    {
        MdaAssociationEnd mdaEnd = null;
        MdaModel model = this.getMdaModel();
        // The model does the lookup, so exp is resolved in the whole model and not relative to
        // this element. It returns null when nothing matches.
        MdaNamedModelElement mdaCls = ((MdaNamedModelElement) model).findNamedModelElement(exp, options);
        if (mdaCls != null)
        {
        	mdaEnd = createAssociationEndTo(roleName, mdaCls);
        }
        return mdaEnd;
    }
    
    /**
     * Find all the MdaAssociationEnds associated with this element whose name equals roleName.
     * @return array of MdaAssociationEnds; may be empty
     * @throws IOException
     */
    public MdaAssociationEnd[] findAssociationEnds(String roleName, BitSet options) throws IOException
    {
        Vector endsVector = new Vector();
        IRXEApplication App = Transformer.getRXEApplication();
        IUMLNamedModelElement umlNme = getUMLNamedModelElement();
        IRMSElements rmsElements = umlNme.QueryForAssociationEnds(16354);
        int count = rmsElements.getCount();
        for (int i = 1; i <= count; i++)
        {
            IRMSElement elm = rmsElements.Item(i);
        	Class c = umlAssociationEndClass;
            if (c == null)
    		{
    			try
    			{
    				c = Class.forName("com.rational.uml70.IUMLAssociationEnd");
    			}
    			catch (ClassNotFoundException e)
    			{
    				throw new NoClassDefFoundError(e.getMessage());
    			}
    			umlAssociationEndClass = c;
    		}
        	IUMLAssociationEnd umlEnd = (IUMLAssociationEnd) Convert.to(c, elm);
        	String umlEndName = ((IUMLNamedModelElement) umlEnd).getName();
        	// Role names match exactly and case-sensitively. roleName is dereferenced, so it must
        	// not be null.
        	if (roleName.equals(umlEndName))
        	{
        	    IRXEAssociationEnd rxeEnd = MdaConvert.toRXE(umlEnd);
        	    MdaAssociationEnd mdaEnd = new MdaAssociationEnd(rxeEnd);
        	    endsVector.add(mdaEnd);
        	}
        }
        
        MdaAssociationEnd[] ends = new MdaAssociationEnd[0];
        ends = (MdaAssociationEnd[]) endsVector.toArray(ends);
        return ends;
    }

    /**
     * Find all the MdaAssociationEnds associated with this element.
     * @param roleName the name of the role to match
     * @param mdaNme the supplier element the matching ends must point to
     * @param options the bitset of options to use; CREATE_IF_MISSING creates an end if none is found
     * @return array of matching MdaAssociationEnds; may be empty
     * @throws IOException
     */
    public MdaAssociationEnd[] findAssociationEnds(String roleName, MdaNamedModelElement mdaNme, BitSet options) throws IOException
    {
        Vector endsVector = new Vector();
        IRXEApplication App = Transformer.getRXEApplication();
        IUMLNamedModelElement umlNme = getUMLNamedModelElement();
        IRMSElements rmsElements = umlNme.QueryForAssociationEnds(16354);
        String findId = mdaNme.getID();
        int count = rmsElements.getCount();
        for (int i = 1; i <= count; i++)
        {
	        IRMSElement elmEnd = rmsElements.Item(i);
	        Class c = umlAssociationEndClass;
            if (c == null)
    		{
    			try
    			{
    				c = Class.forName("com.rational.uml70.IUMLAssociationEnd");
    			}
    			catch (ClassNotFoundException e)
    			{
    				throw new NoClassDefFoundError(e.getMessage());
    			}
    			umlAssociationEndClass = c;
    		}
	        IUMLAssociationEnd umlEnd = (IUMLAssociationEnd) Convert.to(c, elmEnd);
	        IUMLNamedModelElement supplier = ((IUMLConsumerSupplierRelationship) umlEnd).getSupplier();

	        c =  rmsElementClass;
	        if (c == null)
			{
				try
				{
					c = Class.forName("com.rational.rms.IRMSElement");
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				rmsElementClass = c;
			}
	        IRMSElement rmsElm = (IRMSElement) Convert.to(c, supplier);
	        String elmId = rmsElm.getIdStr();

	        String umlEndName = ((IUMLNamedModelElement) umlEnd).getName();
            // An end matches only when both its role name and its supplier's ID match. Ends with
            // the right name but another supplier are skipped.
            if (roleName.equals(umlEndName))
            {
                if (findId.equals(elmId))
                {
                    IRXEAssociationEnd rxeEnd = MdaConvert.toRXE(umlEnd);
                    MdaAssociationEnd mdaEnd = new MdaAssociationEnd(rxeEnd);
                    endsVector.add(mdaEnd);
                }
            }
        }
        
        // When CREATE_IF_MISSING is set and nothing matched, the returned array holds exactly the
        // one new end.
        if ((endsVector.size() == 0) && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING))
        {
            MdaAssociationEnd mdaEnd = createAssociationEnd(roleName, mdaNme, MdaOption.NONE);
            endsVector.add(mdaEnd);
        }
        
        MdaAssociationEnd[] ends = new MdaAssociationEnd[0];
        ends = (MdaAssociationEnd[]) endsVector.toArray(ends);
        return ends;
    }
    
    /**
     * Returns the end to <code>mdaNme</code> with the given role name, creating a new
     * association from this element to <code>mdaNme</code> if there is none. On a new
     * association the role name is assigned to the supplier's end, and the aggregation
     * kind (aggregation, composition or none, chosen by CREATE_AGGREGATION or
     * CREATE_COMPOSITION in options) is set on the supplier's end.
     * @param roleName the role name to assign to the supplier side of the relationship
     * @param mdaNme the supplier
     * @param options the bitset of options to use
     * @return the supplier's end
     */
    public MdaAssociationEnd createAssociationEnd(String roleName, MdaNamedModelElement mdaNme, BitSet options) throws IOException
    {	
        IRXEApplication App = Transformer.getRXEApplication();
        MdaAssociationEnd mdaEnd = null;
        MdaAssociationEnd[] mdaEnds = this.findAssociationEnds(roleName, mdaNme, MdaOption.NONE);
        // An existing end with the same role and supplier is reused as is. Its aggregation is not
        // changed, and options apply only to a new association.
        if (mdaEnds.length == 0)
        {
            IUMLNamedModelElement umlNme = getUMLNamedModelElement(); // the consumer
            IUMLNamedModelElement umlToNme = mdaNme.getUMLNamedModelElement(); // the supplier
            
            IUMLAssociation umlAssoc = umlNme.CreateAssociationTo(umlToNme); // HERE WE CREATE THE RELATIONSHIP
            IRMSElements rmsEnds = umlAssoc.GetEnds();

            IRMSElement rmsE1 = rmsEnds.Item(1);
            IRMSElement rmsE2 = rmsEnds.Item(2);
            
	        Class c;
	        c = umlAssociationEndClass;
            if (c == null)
    		{
    			try
    			{
    				c = Class.forName("com.rational.uml70.IUMLAssociationEnd");
    			}
    			catch (ClassNotFoundException e)
    			{
    				throw new NoClassDefFoundError(e.getMessage());
    			}
    			umlAssociationEndClass = c;
    		}
        	IUMLAssociationEnd umlE1 = (IUMLAssociationEnd) Convert.to(c, rmsE1);
        	c = umlAssociationEndClass;
            if (c == null)
    		{
    			try
    			{
    				c = Class.forName("com.rational.uml70.IUMLAssociationEnd");
    			}
    			catch (ClassNotFoundException e)
    			{
    				throw new NoClassDefFoundError(e.getMessage());
    			}
    			umlAssociationEndClass = c;
    		}
        	IUMLAssociationEnd umlE2 = (IUMLAssociationEnd) Convert.to(c, rmsE2);
        	
            IUMLNamedModelElement Sup = ((IUMLConsumerSupplierRelationship) umlE1).getSupplier();
            MdaNamedModelElement SupNME = new MdaNamedModelElement(Sup);
            String rmsID = SupNME.getID();
            String supID = mdaNme.getID();
            IUMLAssociationEnd SupplierEnd = null;
            // if the element has the same id as the Supplier element, then the supplier side of this
            // association should equal the supplier
            if(rmsID.equals(supID))
            {
                SupplierEnd = umlE1;
            }
            else
            {
                SupplierEnd = umlE2;
            }
            // now we have found the supplier.  So let's set the name as we have it
            ((IUMLNamedModelElement)SupplierEnd).setName(roleName);
            
            // if we want composition or aggregation assign it
            if (MdaOption.isOptionBitSet(options, MdaOption.CREATE_AGGREGATION))
            {
                SupplierEnd.setAggregation(1);
            }
            else if (MdaOption.isOptionBitSet(options, MdaOption.CREATE_COMPOSITION))
            {
                SupplierEnd.setAggregation(2);
            }
            else
            {
                SupplierEnd.setAggregation(0);
            }
            
            // wrap the supplier end as an MdaAssociationEnd
            IRXEAssociationEnd rxeEnd = MdaConvert.toRXE(SupplierEnd);
            mdaEnd = new MdaAssociationEnd(rxeEnd);
        }
        else
        {
            mdaEnd = mdaEnds[0];
        }
        return mdaEnd;
    }
    
    /**
     * Returns all navigable association ends (as MdaAssociationEnd instances) attached to
     * this MdaNamedModelElement.
     * @return the navigable MdaAssociationEnd instances connected this element; may be 0 length array
     * @throws IOException
     */
    public MdaAssociationEnd[] getNavigableEnds() throws IOException
    {
        Vector endsVector = new Vector();
        IUMLNamedModelElement umlNme = getUMLNamedModelElement();
        IRMSElements rmsElements = umlNme.QueryForAssociationEnds(16354);
        int count = rmsElements.getCount();
        for (int i = 1; i <= count; i++)
        {
            IRMSElement elm = rmsElements.Item(i);
        	Class c = umlAssociationEndClass;
            if (c == null)
    		{
    			try
    			{
    				c = Class.forName("com.rational.uml70.IUMLAssociationEnd");
    			}
    			catch (ClassNotFoundException e)
    			{
    				throw new NoClassDefFoundError(e.getMessage());
    			}
    			umlAssociationEndClass = c;
    		}
        	IUMLAssociationEnd umlEnd = (IUMLAssociationEnd) Convert.to(c, elm);
        	// Ends that are not navigable are left out, so the result may be shorter than the
        	// query result.
        	if (((IUMLStructuralFeature) umlEnd).IsNavigable())
        	{
                IRXEAssociationEnd rxeEnd = MdaConvert.toRXE(umlEnd);
                MdaAssociationEnd mdaEnd = new MdaAssociationEnd(rxeEnd);
                endsVector.add(mdaEnd);
        	}
        }
        MdaAssociationEnd[] ends = new MdaAssociationEnd[0];
        ends = (MdaAssociationEnd[]) endsVector.toArray(ends);        	
        return ends;
    }
    
    /**
     * Returns all MdaClass object suppliers that this MdaNamedModelElement depends on.
     * @return the MdaClass objects that are suppliers of this element; may be 0 length array
     * @throws IOException
     */
    public MdaClass[] getDependentMdaClasses() throws IOException
    {
    	Vector depClasses = new Vector();
        IUMLNamedModelElement nme = getUMLNamedModelElement();
    	IRMSElements dependencies = nme.GetDependencies();
        int count = dependencies.getCount();
        for (int i = 1; i <= count; i++ )
        {
	        IRMSElement elm = dependencies.Item(i);
	        // now we need to determine if the dependency is a Class or NOT!
	      	Class c = umlDependencyClass;
	        if (c == null)
			{
				try
				{
					c = Class.forName("com.rational.uml70.IUMLDependency");
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				umlDependencyClass = c;
			}
	        IUMLDependency dep = (IUMLDependency) Convert.to(c, elm);
	        IUMLNamedModelElement supplierNme = ((IUMLConsumerSupplierRelationship) dep).getSupplier();
	        c = rmsElementClass;
	        if (c == null)
			{
				try
				{
					c = Class.forName("com.rational.rms.IRMSElement");
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				rmsElementClass = c;
			}
	        IRMSElement rmsElm = (IRMSElement) Convert.to(c,	supplierNme);
	        short kind = rmsElm.getLanguageElementKind();
	        // if it is a a Class then it is a CLASS
	        if (kind == 29)    
	        {
		      	c = umlClassClass;
		        if (c == null)
				{
					try
					{
						c = Class.forName("com.rational.uml70.IUMLClass");
					}
					catch (ClassNotFoundException e)
					{
						throw new NoClassDefFoundError(e.getMessage());
					}
					umlClassClass = c;
				}
		        IUMLClass umlCls = (IUMLClass) Convert.to(c, rmsElm);
		        IRXEClass rxeCls = MdaConvert.toRXE(umlCls);
		        MdaClass mdaCls = new MdaClass(rxeCls);
		        depClasses.add(mdaCls);
	        }
        }
        MdaClass[] mdaClasses = new MdaClass[0];
        mdaClasses = (MdaClass[]) depClasses.toArray(mdaClasses);        	
        
        return mdaClasses;
    }
    
    /**
     * Return all ends of the associations connected to this MdaNamedModelElement.
     * @return array of association ends; may be an empty array
     * @throws IOException
     */
    public MdaAssociationEnd[] getMdaAssociationEnds() throws IOException
    {
        Vector endsVector = new Vector();
        IUMLNamedModelElement umlNme = getUMLNamedModelElement();
        IRXEApplication App = null;
        App = getApplication();
        //// ok, use the ocl guy to find the guys pointing at this guy
        IRXEUtil ut = App.getUtil();
        IRXEElement impl = this.getRXEElement();
        // traverse the referencers to find the associations
        int count = 0;
        // The expression reaches associations through the ends that reference this element. Every
        // end of each such association is returned, including the ends attached to other elements.
        IRXEElements els = ut.findElementsByOCLExpression(impl, "self.referencers(AssociationEnd).container().oclAsType(Association)");
        count = els.getCount(); 
        for (int i = 1; i <= count; i++ )
        {
            IRXEElement rxeElement = els.getElementByPosition(i);
	        // cast each element to an association
	        Class c = rxeAssociationClass;
	        if (c == null)
			{
				try
				{
					c = Class.forName("com.rational.rxe.IRXEAssociation");
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				rxeAssociationClass = c;
			}
	        IRXEAssociation rxeAssoc = (IRXEAssociation) Convert.to(c, rxeElement);
	        IRXEAssociationEnds rxeEnds = rxeAssoc.getAssociationEnds();
	        int endCount = rxeEnds.getCount();
	        // so cycle through the ends
	        for(int iCurEndCount = 1;iCurEndCount <= endCount; iCurEndCount++)
	        {
	            // get the association end
                IRXEAssociationEnd e = rxeEnds.getAssociationEndByPosition(iCurEndCount);
        	    MdaAssociationEnd mdaEnd = new MdaAssociationEnd(e);
        	    endsVector.add(mdaEnd);
	        }
        }
        
        MdaAssociationEnd[] ends = new MdaAssociationEnd[0];
        ends = (MdaAssociationEnd[]) endsVector.toArray(ends);
        return ends;
    }
    
    /**
     * Return all dependencies of this MdaNamedModelElement.
     * @return array of dependencies; may be an empty array
     * @throws IOException
     */
    public MdaDependency[] getMdaDependencies() throws IOException
    {
    	Vector deps = new Vector();
        IUMLNamedModelElement nme = getUMLNamedModelElement();
    	IRMSElements dependencies = nme.GetDependencies();
        int count = dependencies.getCount();
        for (int i = 1; i <= count; i++ )
        {
	        IRMSElement elm = dependencies.Item(i);
	        MdaNamedModelElement mda = MdaResolver.recognizeMdaType(elm);
	        // Dependencies that MdaResolver does not recognize are dropped, so the array can be
	        // shorter than the collection.
	        if (mda != null) deps.add(mda);
        }
        MdaDependency[] mdaDeps = new MdaDependency[0];
        mdaDeps = (MdaDependency[]) deps.toArray(mdaDeps);        	
        return mdaDeps;
    }

    /**
     * Return all the dependencies associated with this MdaNamedModelElement in which this Element acts
     * as a supplier in the relationship.
     * @return array of dependencies; may be empty
     * @throws IOException
     */
    public MdaDependency[] getMdaDependenciesAsSupplier() throws IOException
    {
        Vector depsVector = new Vector();
        IUMLNamedModelElement umlNme = getUMLNamedModelElement();
        IRXEApplication theApp = getApplication();        
        //// ok, use the ocl guy to find the guys pointing at this guy
        IRXEUtil theUtil = theApp.getUtil();
        IRXEElement impl = this.getRXEElement();
        // traverse the referencers to find the dependencies
        IRXEElements els = theUtil.findElementsByOCLExpression(impl, "self.referencers(Dependency)");
        int count = els.getCount(); 
        for (int i = 1; i <= count; i++ )
        {
            IRXEElement rxeElement = els.getElementByPosition(i);
	        Class c = rxeDependencyClass;
	        if (c == null)
			{
				try
				{
					c = Class.forName("com.rational.rxe.IRXEDependency");
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				rxeDependencyClass = c;
			}
	        IRXEDependency rxeDependency = (IRXEDependency) Convert.to(c, rxeElement);
	        MdaDependency mdaDependency = new MdaDependency(rxeDependency);
	        depsVector.add(mdaDependency);
        }
        
        MdaDependency[] mdaDeps = new MdaDependency[0];
        mdaDeps = (MdaDependency[]) depsVector.toArray(mdaDeps);
        return mdaDeps;
    }
    
    /**
     * Returns a Dependency from this MdaNamedModelElement <code>to</code> the 
     * MdaNamedModelElement <code>supplier</code>.
     * @param supplier the supplier MdaNamedModelElement for the sought-after dependency
     * @param options the bitset of options to use.
     * @return the Dependency
     */
    public MdaDependency findDependencyTo(MdaNamedModelElement supplier, BitSet options) throws IOException
    {
        MdaDependency mdaDep = null;
        IUMLNamedModelElement umlSupplier = supplier.getUMLNamedModelElement();
        
        IUMLNamedModelElement nme = getUMLNamedModelElement();
    	IRMSElements dependencies = nme.GetDependencies();
    	int count = dependencies.getCount();
        for (int i = 1; i <= count; i++)
        {
          	IRMSElement elmDep = dependencies.Item(i);
            Class c = umlDependencyClass;
            if (c == null)
    		{
    			try
    			{
    				c = Class.forName("com.rational.uml70.IUMLDependency");
    			}
    			catch (ClassNotFoundException e)
    			{
    				throw new NoClassDefFoundError(e.getMessage());
    			}
    			umlDependencyClass = c;
    		}
            IUMLDependency dep = (IUMLDependency) Convert.to(c, elmDep);
            IUMLNamedModelElement umlDepSupplier = ((IUMLConsumerSupplierRelationship) dep).getSupplier();
            // The first dependency whose supplier equals the requested one wins. The loop stops
            // there, so later duplicates are never seen.
            if (umlDepSupplier.equals(umlSupplier))
            {
                // convert to RXE
                IRXEDependency rxeDep = MdaConvert.toRXE(dep);
                mdaDep = new MdaDependency(rxeDep);
                break;
            }
        }
        // With CREATE_IF_MISSING, a dependency is created when none matched.
        if (((mdaDep == null) && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) || MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
        {
        	mdaDep = createDependencyTo(supplier, MdaOption.DUPLICATE);
        }
        return mdaDep;
    }
    
    /**
     * Create a Dependency from this MdaNamedModelElement to the MdaNamedModelElement designated
     * by <code>supplier</code>, unless one already exists.
     * @param supplier the prospective supplier
     * @param options the bitset of options to use.
     * @return the dependency relationship from consumer to supplier.
     */
    public MdaDependency createDependencyTo(MdaNamedModelElement supplier, BitSet options) throws IOException
    {
    	// The lookup passes no options, so findDependencyTo cannot call back into this method. An
    	// existing dependency to the supplier is returned unchanged unless DUPLICATE is set.
    	MdaDependency mdaDep = this.findDependencyTo(supplier, MdaOption.NONE);
    	if (mdaDep == null || MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
    	{
    		IUMLNamedModelElement umlConsumer = getUMLNamedModelElement();
    	
    		IRMSElementCollection rmsElementCollection = umlConsumer.GetRelationshipCollection();

    		short pos = (short) (rmsElementCollection.getCount() + 1);
    		// The new element of kind 49 is appended as the last relationship of this element. Its
    		// target is set through setToByRef.
    		IRMSElement rmsElement = rmsElementCollection.CreateElementByKindAt( (short) 49, pos);
    		
    		Class c = umlDependencyClass;
            if (c == null)
    		{
    			try
    			{
    				c = Class.forName("com.rational.uml70.IUMLDependency");
    			}
    			catch (ClassNotFoundException e)
    			{
    				throw new NoClassDefFoundError(e.getMessage());
    			}
    			umlDependencyClass = c;
    		}
    		IUMLDependency umlDep = (IUMLDependency) Convert.to(c,	rmsElement);
    		IUMLNamedModelElement umlSupplier = supplier.getUMLNamedModelElement();
    		((IUMLDirectedRelationship) umlDep).setToByRef(umlSupplier);
            IRXEDependency rxeDependency = MdaConvert.toRXE(umlDep);
            mdaDep = new MdaDependency(rxeDependency);
    	}
        return mdaDep;
    }

    /**
     * Copy the dependencies defined on the NME <code>src</code> into this MdaNamedModelElement.
     * @param src the element to copy from
     * @param options the BitSet of options to use.
     */
    public void copyDependenciesFrom(MdaNamedModelElement src, BitSet options) throws IOException
    {
    	// The flags are checked again here, so a direct call honours NO_COPY_RELATIONSHIPS and
    	// NO_COPY_DEPENDENCIES just as copy does.
    	if(MdaOption.isOptionBitSet(options, MdaOption.NO_COPY_RELATIONSHIPS) || 
    	   MdaOption.isOptionBitSet(options, MdaOption.NO_COPY_DEPENDENCIES))
    		return;
    		
    	// cycle through the dependencies from src to this
		MdaDependency[] dependencies = src.getMdaDependencies();
		for (int i = 0; i < dependencies.length; i++)
		{
		    MdaDependency srcDependency = dependencies[i];
		    this.copyDependency(src, srcDependency, options);
		}
    }
   
    /**
     * Copies a single dependency <code>srcDependency</code> onto <code>this</code>. With
     * COPY_DEPENDENCIES_RELATIVE the supplier is resolved relative to this element;
     * otherwise the dependency is made to the same supplier.
     * @param srcConsumer originating consumer element.
     * @param srcDependency the dependency to copy
     * @param options the option bit set to use while copying the dependency
     */
    protected void copyDependency(MdaNamedModelElement srcConsumer, MdaDependency srcDependency, BitSet options)
      throws IOException   
    {
        if (MdaOption.isOptionBitSet(options, MdaOption.COPY_DEPENDENCIES_RELATIVE))
        {
           // resolve the supplier relative to this element
           copyRelativeDependency(srcConsumer, srcDependency);
        }
        else
        {
           // depend on the source supplier itself
           copyAbsoluteDependency(srcDependency);
        }
    }
    
    private void copyAbsoluteDependency(MdaDependency srcDependency) throws IOException 
    {
        MdaNamedModelElement mdaNme = srcDependency.getMdaSupplier();
        MdaDependency targetDep = this.findDependencyTo(mdaNme, MdaOption.NONE);
        if (targetDep == null)
        {
        	// findDependencyTo returned null with NONE, so a new dependency is created.
        	// createDependencyTo repeats the same lookup first.
        	targetDep = this.createDependencyTo(mdaNme, MdaOption.NONE);
        }

		String dependencyName = srcDependency.getName();
		dependencyName = resolveName(dependencyName, "dependency");
        targetDep.setName(dependencyName);
        
        //copy the dependency's properties
        ((MdaNamedModelElement) targetDep).copy(srcDependency, MdaOption.NONE);
    }
    
    private void copyRelativeDependency(MdaNamedModelElement srcConsumer,
                                        MdaDependency srcDependency) throws IOException 
    {
        MdaDependency targetDep = null;
        MdaNamedModelElement srcSupplier = srcDependency.getMdaSupplier();
        
		RelativeExpression relExp = new RelativeExpression(srcConsumer, srcSupplier);
		String supplierName = relExp.getName();
		// The supplier's name, not the dependency's, passes through the resolver here, with the
		// supplier's own kind as type name.
		supplierName = resolveName(supplierName, srcSupplier.getObjectKind());
        relExp.setName(supplierName);        
        MdaNamedModelElement targetConsumer = new MdaNamedModelElement(this.getUMLNamedModelElement());
        MdaNamedModelElement targetSupplier = relExp.resolveElement(targetConsumer);
        
        // if can't resolve supplier relative to this (consumer), then create 
        // a dependency to the source supplier
        if (targetSupplier == null)
        {
            targetDep = this.findDependencyTo(srcSupplier, MdaOption.CREATE_IF_MISSING);
        }
        else
        {
            // otherwise, find relative dependency and copy
        	targetDep = this.findDependencyTo(targetSupplier, MdaOption.CREATE_IF_MISSING);
        }
        
		String dependencyName = srcDependency.getName();
		// The dependency's own name passes through the resolver before the remaining properties
		// are copied.
		dependencyName = resolveName(dependencyName, "dependency");
        targetDep.setName(dependencyName);

        //copy the dependency's properties
        ((MdaNamedModelElement) targetDep).copy(srcDependency, MdaOption.NONE);
    }

    /**
     * Finds matching model element in the current model for the fully 
     * qualified (FQ) name specified as the string <code>name</code>.
     * @param name the fully qualified model element name
     * @param bIsCaseSensitive if false, match the name case-insensitively.
     * @return the first matching MdaNamedModelElement
     * @throws IOException
     */
    public MdaNamedModelElement findMdaElementByFullyQualifiedName(String name, boolean bIsCaseSensitive) throws IOException
    {
    	MdaNamedModelElement mda = null;
       
    	IUMLNamedModelElement theElToQuery = getUMLNamedModelElement();
    		
       Class c = rmsQueryClass;
       if(c == null)
       {
           try
           {
               c = Class.forName("com.rational.rms.IRMSQuery");
           }
           catch(ClassNotFoundException e)
           {
               throw new NoClassDefFoundError(e.getMessage());
           }
           rmsQueryClass = c;
       }
       IRMSQuery query = (IRMSQuery) Convert.to(c, theElToQuery);
       // query with kind filter 105
       IRMSElements elements = query.ResolveName(name,
                                                 bIsCaseSensitive,
												 (short) 105 );
       // The query filters with kind 105. The first non-null item is used and any further matches
       // are ignored. The method returns null when nothing matches or the match is not recognized.
       int count = elements.getCount();
       IRMSElement elt = null;
       for (int i = 1; i <= count; i++)
       {
          elt = elements.Item(i);
          if (elt != null) break;
       }
       if (elt != null)
       {
          mda = MdaResolver.recognizeMdaType(elt);
       }
       return mda;
    }
    
    /**
     * Find all the MdaNamedModelElements that reference this element.
     * @param model the model to query
     * @return an array of MdaNamedModelElements; may be empty
     * @throws IOException
     * @see #findMdaElementRelative(MdaNamedModelElement, String[])
     */
    public MdaNamedModelElement[] findMdaElementRefencers(MdaModel model) throws IOException
    {
        Class c = rmsElementClass;
        if(c == null)
        {
            try
            {
                c = Class.forName("com.rational.rms.IRMSElement");
            }
            catch(ClassNotFoundException e)
            {
                throw new NoClassDefFoundError(e.getMessage());
            }
            rmsElementClass = c;
        }
        IRMSElement element = (IRMSElement) Convert.to(c, this.getUMLNamedModelElement());
        IUMLModel umlModel = model.getUMLModel();
        
        Iterator iter = XDEJavaFacade.findAllMumbleReferencers(umlModel, element).iterator();
        
        ArrayList results = new ArrayList();
        while (iter.hasNext())
        {
        	IRMSElement elt = (IRMSElement) iter.next();
        	MdaNamedModelElement mda = MdaResolver.recognizeMdaType(elt);
        	// Referencers that MdaResolver does not recognize are left out.
        	if (mda != null) results.add(mda);
        }

        MdaNamedModelElement[] mdaResults = new MdaNamedModelElement[0];
        mdaResults = (MdaNamedModelElement[]) results.toArray(mdaResults);
        
        return mdaResults;
    }
    
    private String getModelNamefromfqn (String fqn)
    {
        String Answer = "";
        try {
            int dotdotindex = fqn.indexOf("::");
            // "::" is required to be past index 0. A name that starts with "::" has no model
            // prefix and is returned whole.
            if (dotdotindex >  0) {
                Answer = fqn.substring(0, dotdotindex);
            } else {
                Answer = fqn;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return Answer;
    }

    private String getRelativeFQN(String fqn)
    {
        String Answer = "";
        // A name without "::" has no part after the model name, so the empty string is returned.
        // The caller then builds the path from the top of the model. For example, "M::a::b" yields
        // "a::b".
        if (fqn.indexOf("::") < 0)
        {
            return Answer;
        }
        try {
            String ModelName = getModelNamefromfqn(fqn);
            int length = ModelName.length() + 2; // 2 is for the "::"
            Answer = fqn.substring(length, fqn.length());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return Answer;
    }
    
    /**
     * Find an MdaNamedModelElement <code>from</code>according to the TypeExpression
     * supplied in relativePath.
     * @param from the source MdaNamedModelElement
     * @param relativePath a relative path from <code>from</code> to an element in this model's namespace
     */
    public MdaNamedModelElement findMdaElementRelative(MdaNamedModelElement from, String[] relativePath) throws IOException
    {
        MdaNamedModelElement relativeElement  = null;
        IUMLNamedModelElement nmeFrom = from.getUMLNamedModelElement();
        Class c = rmsElementClass;
        if(c == null)
        {
            try
            {
                c = Class.forName("com.rational.rms.IRMSElement");
            }
            catch(ClassNotFoundException e)
            {
                throw new NoClassDefFoundError(e.getMessage());
            }
            rmsElementClass = c;
        }
        IRMSElement rmsFrom = (IRMSElement) Convert.to(c, nmeFrom);

        IRMSElement curContainer = rmsFrom.getContainer(); 
        
        int p = 0;
         for (; p < relativePath.length; p++)
         {
            // if the element is null, keep going up
            if ( (relativePath[p] == null) && (curContainer != null) )
            {
                       curContainer = curContainer.getContainer();
            }
            else
            {
                break;
            }
         }
         if (curContainer != null)
         {
             String fqn = curContainer.GetFullyQualifiedName(false);
             // now strip out the model name
             String buildFromHere = getRelativeFQN(fqn);
             for (int q = p; q < relativePath.length; q++)
             {
                 if (buildFromHere.length() > 0)
                 {
                     buildFromHere += "::";
                 }
                 buildFromHere += relativePath[q];
             }
             MdaNamedModelElement mdaNme = this.findMdaElementByFullyQualifiedName(buildFromHere, true);
             if (mdaNme != null)  relativeElement = mdaNme;      
         }
        return relativeElement;
        
    }

    /**
     * Method to find an IUMLNamedModelElement in the current model with 
     * the specified type expression.
     * @return the IUMLNamedModelElement with the specified fullname.
     * @throws IOException
     */
    public MdaNamedModelElement findNamedModelElement(TypeExpression exp, BitSet options) throws IOException
    {
    	MdaNamedModelElement nme = null;
    	String[] packages = exp.getSegmentsAsArray();
    	// An expression with no segments yields null without querying. Otherwise the fully
    	// qualified name is matched case-insensitively.
    	if (packages.length > 0)
    	{
    		String fqn = exp.asFullyQualifiedName(packages);
    		nme = this.findMdaElementByFullyQualifiedName(fqn, false);
    	}
    	return nme;
    }

	public MdaDiagram[] getOwnedDiagrams(BitSet options) throws IOException 
	{
		ArrayList diagramList = new ArrayList();
		IUMLNamedModelElement uml = getUMLNamedModelElement();
		IRMSElements rmsElements = uml.GetOwnedDiagrams();
		int count = rmsElements.getCount();
        for (int i = 1; i <= count; i++)
		{
			IRMSElement rms = rmsElements.Item(i);
			MdaNamedModelElement mda = MdaResolver.recognizeMdaType(rms);
			// Only diagrams owned directly by this element are returned. Owned items not
			// recognized as MdaDiagram are skipped.
			if (mda instanceof MdaDiagram) diagramList.add(mda);
		}
		boolean bRecurse = MdaOption.isOptionBitSet(options, MdaOption.RECURSE);
		/// TODO implement recursion
		
		MdaDiagram[] diagrams = new MdaDiagram[0];
		diagrams = (MdaDiagram[]) diagramList.toArray(diagrams);
		return diagrams;
	}
	
	public MdaDiagram[] getOwnedDiagramsByType( String diagramType, BitSet options) throws IOException 
	{
		ArrayList diagramList = new ArrayList();
		IUMLNamedModelElement uml = getUMLNamedModelElement();
		IRMSElements rmsElements = uml.GetOwnedDiagrams();
		int count = rmsElements.getCount();
        for (int i = 1; i <= count; i++)
		{
			IRMSElement rms = rmsElements.Item(i);
			MdaNamedModelElement mda = MdaResolver.recognizeMdaType(rms);
			if (mda instanceof MdaDiagram) 
			{
				MdaDiagram mdaDiagram = ( MdaDiagram ) mda;
				String t = mdaDiagram.getDiagramType();
				// The diagram type is compared ignoring case.
				if( t.equalsIgnoreCase( diagramType ) )
				{					
					diagramList.add(mda);
				}
			}
		}
		boolean bRecurse = MdaOption.isOptionBitSet(options, MdaOption.RECURSE);
		/// TODO implement recursion
		
		MdaDiagram[] diagrams = new MdaDiagram[0];
		diagrams = (MdaDiagram[]) diagramList.toArray(diagrams);
		return diagrams;
	}

	public MdaDiagram findOwnedDiagram(String name, String diagramType, BitSet options) throws IOException {
		MdaDiagram diagram = null;
		MdaDiagram[] diagrams = this.getOwnedDiagrams(options);
		for (int i = 0; i < diagrams.length; i++)
		{
			MdaDiagram d = diagrams[i];
			String dName = d.getName();
			String dType = d.getDiagramType();
			// The name must match exactly, while the type is compared ignoring case.
			if (dName.equals(name) && dType.equalsIgnoreCase(diagramType))
			{
				diagram = d;
				break;
			}
		}
		// DUPLICATE creates a new diagram even when one matched. A newly created diagram gets its
		// type set only if MdaResolver recognizes it as MdaDiagram; otherwise null is returned.
		if ((diagram == null && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) 
		    || MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
		{
			IUMLNamedModelElement uml = getUMLNamedModelElement();
			IRMSElementCollection diagramCollection = uml.GetOwnedDiagramCollection();
			int pos =  diagramCollection.getCount() + 1;
			// The new diagram of kind 52 is appended as the last owned diagram and takes the
			// requested name.
			IRMSElement rmsElm = diagramCollection.CreateElementWithNameByKindAt(name, (short) 52, (short) pos);
			MdaNamedModelElement mda = MdaResolver.recognizeMdaType(rmsElm);
			if (mda instanceof MdaDiagram) 
			{
				diagram = (MdaDiagram) mda;
				diagram.setDiagramType(diagramType);
			}
		}
		return diagram;
	}
    
	public MdaDiagram createOwnedDiagram(String name, String diagramType, BitSet options)  throws IOException 
	{
		MdaDiagram diagram = null;
		MdaDiagram[] diagrams = this.getOwnedDiagrams(MdaOption.NONE);
		for (int i = 0; i < diagrams.length; i++)
		{
			MdaDiagram d = diagrams[i];
			String dType = d.getDiagramType();
			if (d.getName().equals(name) && dType.equalsIgnoreCase(diagramType))
			{
				diagram = d;
				break;
			}
		}
		// An existing diagram with the same name and type is reused unless DUPLICATE is set. New
		// diagrams are made by DiagramUtil with this element as their context, not through the
		// owned-diagram collection.
		if (diagram == null || MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
		{
			IUMLNamedModelElement umlNme = this.getUMLNamedModelElement();
			//  Let's create a diagram for this element as context.
			diagram = DiagramUtil.createDiagramForContext(umlNme, name, diagramType );
		}		
		return diagram;
	}
    
	/**
	 * Find all diagrams in which this element is viewed/appears
	 * @return array of diagrams; may be an empty array.
	 */
	public MdaDiagram[] getMdaDiagramsWithView() throws IOException
	{
		String oclExpression = "self.referencers(View).container()->asSet()";

		// Results are keyed by diagram ID, so a diagram that holds several views of this element
		// appears once. The order of the returned array follows the HashMap and is unspecified.
		HashMap depsVector = new HashMap();
		IUMLNamedModelElement umlNme = getUMLNamedModelElement();
		IRXEApplication theApp = getApplication();
		//// ok, use the ocl guy to find the guys pointing at this guy
		IRXEUtil theUtil = theApp.getUtil();
		IRXEElement impl = this.getRXEElement();

		// traverse the referencers to find the containers of the views
		IRXEElements els = theUtil.findElementsByOCLExpression(impl, oclExpression );

		int count = els.getCount(); 

		for (int i = 1; i <= count; i++ )
		{
			IRXEElement rxeElement = els.getElementByPosition(i);
			IUMLElement umlElement = MdaConvert.toUML(rxeElement);
			Class c = rmsElementClass;
			if (c == null)
			{
				try 
				{
					c = Class.forName("com.rational.rms.IRMSElement");
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				rmsElementClass = c;
			}
			IRMSElement rmsElement = (IRMSElement) Convert.to(c, umlElement);
			String name1 = ((IRMSLanguageItem) rmsElement.getLanguageElement()).getName();
			MdaDiagram mdaDiagram = null;
			// A container of kind 52 is taken as the diagram directly. Any other container is
			// walked upward until a diagram or the top of the chain is reached.
			if (rmsElement.getLanguageElementKind() == 52)
			{
				mdaDiagram = (MdaDiagram) MdaResolver.recognizeMdaType(rmsElement);
			}
			else
			{
				mdaDiagram = getOwningDiagram(rmsElement);
			}
			if (mdaDiagram != null  && !depsVector.containsKey(mdaDiagram.getID()) )
			{
				depsVector.put(mdaDiagram.getID(), mdaDiagram);
			}
		}

		MdaDiagram[] mdaDiagrams = new MdaDiagram[0];
		mdaDiagrams = (MdaDiagram[]) depsVector.values().toArray(mdaDiagrams);

		return mdaDiagrams;
	}
	
    /**
     * Helper method to walk up the container chain until an element of the diagram kind is found.
     * Recurses until an owning diagram or null is found.
     * @param rmsElement
     * @return the owning diagram, or null
     * @throws IOException
     */
	private MdaDiagram getOwningDiagram(IRMSElement rmsElement) throws IOException 
	{
		MdaDiagram mda = null;
		// The recursion ends when an element of kind 52 is found, returning that diagram, or when
		// the container chain ends in null, returning null.
		if (rmsElement != null)
		{
			if (rmsElement.getLanguageElementKind() == 52)
			{
				Class c = umlDiagramClass;
				if (c == null)
				{
					try 
					{
						c = Class.forName("com.rational.uml70.IUMLDiagram");
					}
					catch (ClassNotFoundException e)
					{
						throw new NoClassDefFoundError(e.getMessage());
					}
					umlDiagramClass = c;
				}
				IUMLDiagram umlDiagram = (IUMLDiagram) Convert.to(c, rmsElement);
				mda = new MdaDiagram(umlDiagram);
			}
			else
			{
				IRMSElement rmsContainer = rmsElement.getContainer();
				mda = getOwningDiagram(rmsContainer);
			}
		}
		return mda;
	}
}
