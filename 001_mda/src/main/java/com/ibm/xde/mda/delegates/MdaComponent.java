/*
 * Wraps a UML component so that another component's access, dependency and element-residence
 * relationships can be copied onto it, and lists its implementations, realizations, nodes and
 * resident classifiers. Copying enters through copy, which runs the classifier copy and then
 * copyResidentsFrom, or through copyDependenciesFrom. Each path checks COPY_DEPENDENCIES_RELATIVE:
 * if set, it tries a RelativeExpression to map the source's target into this component's
 * surroundings, and falls back to the source's own target. Lookups walk the 1-based RMS
 * collections and reuse a matching relationship before appending a new one. The find*To methods
 * match by target name, while findElementResidence matches by class ID.
 */
package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.Convert;
import com.ibm.xde.mda.util.MdaConvert;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.MdaResolver;
import com.ibm.xde.mda.util.RelativeExpression;
import com.ibm.xde.mda.util.XDEJavaFacade;
import com.rational.rms.IRMSElement;
import com.rational.rms.IRMSElementCollection;
import com.rational.rms.IRMSElements;
import com.rational.rms.IRMSLanguageItem;
import com.rational.rxe.IRXEClass;
import com.rational.rxe.IRXEElement;
import com.rational.rxe.IRXERealization;
import com.rational.uml70.IUMLAccess;
import com.rational.uml70.IUMLClass;
import com.rational.uml70.IUMLComponent;
import com.rational.uml70.IUMLConsumerSupplierRelationship;
import com.rational.uml70.IUMLDependency;
import com.rational.uml70.IUMLDirectedRelationship;
import com.rational.uml70.IUMLElementResidence;
import com.rational.uml70.IUMLExtensibleElement;
import com.rational.uml70.IUMLNamedModelElement;
import com.rational.uml70.IUMLNode;
import com.rational.uml70.IUMLRealization;

import java.io.IOException;
import java.util.ArrayList;
import java.util.BitSet;

/**
 * Declares no fields of its own; every method works on the inherited umlImplementation, seen as a
 * component through getUMLComponent.
 */
public class MdaComponent
	extends MdaClassifier
{

	/*
 		Constructor
 */

	public MdaComponent(IRXEElement impl) throws IOException
	{
		super(impl);
		// Construction from an RXE element ends in this IOException after the superclass has run,
		// so usable instances come only from the IUMLComponent constructor.
		throw new IOException("Components do not have an RXE implementation");
	}

	public MdaComponent(IUMLComponent umlComponent) throws IOException
	{
		super(umlComponent);
	}

	protected IUMLComponent getUMLComponent()
	{
		// Relies on umlImplementation holding an IUMLComponent, as passed to the constructor that
		// completes; anything else fails here with ClassCastException.
		return (IUMLComponent)umlImplementation;
	}

	/*
 		Copy
 */
	public void copy(MdaComponent src, BitSet options) throws IOException
	{
		// Classifier state is copied before residents; copyResidentsFrom prints its exceptions
		// instead of throwing them, so an IOException here can only come from the superclass copy.
		super.copy(src, options);

		copyResidentsFrom(src, options);
	}

	/*
 		Dependency copying
 */
	public void copyDependenciesFrom(MdaNamedModelElement src, BitSet options)
		throws IOException
	{
		IUMLNamedModelElement srcNme = src.getUMLNamedModelElement();
		// The kind test below needs the RMS view of the source; a source whose kind is not 35
		// (component) is left as it is and nothing is copied.
		IRMSElement rmsSrc = (IRMSElement)Convert.to(IRMSElement.class,srcNme);

		// kind 35: component
		if(rmsSrc.getLanguageElementKind() == 35)
		{

			IUMLComponent uml = (IUMLComponent)Convert.to(IUMLComponent.class,rmsSrc);
			IRMSElements dependencies = uml.GetDependencies();
			int count = dependencies.getCount();

			// RMS collections are 1-based, so the loop runs from 1 to count inclusive; an empty
			// collection skips it.
			for(int i = 1;i <= count;i++)
			{
				IRMSElement elm = dependencies.Item(i);
				String className = ((IRMSLanguageItem)elm.getLanguageElement()).getName();
				String refName = elm.getName();
				// kind 2: access, kind 49: dependency
				if(elm.getLanguageElementKind() == 2)
				{
					IUMLAccess umlAccess = (IUMLAccess)Convert.to(IUMLAccess.class, elm);
					// With COPY_DEPENDENCIES_RELATIVE the access target is remapped relative to
					// this component; the relative path itself falls back to the absolute copy
					// when no mapping is found.
					if (MdaOption.isOptionBitSet(options, MdaOption.COPY_DEPENDENCIES_RELATIVE)) {
						copyAccessRelative(umlAccess,options);
					} else {
						copyAccessAbsolute(umlAccess,options);
					}
				}
				else if (elm.getLanguageElementKind() == 49)
				{
					IUMLDependency umlDep = (IUMLDependency) Convert.to(IUMLDependency.class, elm);
					MdaDependency mdaDependency = new MdaDependency(umlDep);

					// Plain dependencies go through the inherited copyDependency with the source
					// element and the caller's options.
					copyDependency(src,mdaDependency,options);
					String stereotype = ((IUMLExtensibleElement)umlDep).getStereotypeName();
				}
			}	
			// now check for element residence
			dependencies = uml.GetRelationships();
			count = dependencies.getCount();
			for(int i = 1;i <= count;i++)
			{
				IRMSElement elm = dependencies.Item(i);
				// kind 58: element residence
				if(elm.getLanguageElementKind() == 58)
				{
					IUMLElementResidence umlResidence = (IUMLElementResidence)Convert.to(IUMLElementResidence.class, elm);
					if (MdaOption.isOptionBitSet(options, MdaOption.COPY_DEPENDENCIES_RELATIVE)) {
						copyElementResidenceRelative(umlResidence,options);
					} else {
						copyElementResidenceAbsolute(umlResidence,options);
					}
				}
			}
		}

	}


	/*
	 * ACCESS
	 */

	private void copyAccessRelative(IUMLAccess src, BitSet options) throws IOException
	{
		IUMLNamedModelElement umlFrom = (IUMLNamedModelElement)((IUMLDirectedRelationship)src).getFrom();
		MdaNamedModelElement mdaFrom = new MdaNamedModelElement(umlFrom);
		IUMLNamedModelElement umlTo = (IUMLNamedModelElement)((IUMLDirectedRelationship)src).getTo();
		MdaNamedModelElement mdaTo = new MdaNamedModelElement(umlTo);
				
		// The expression captures where the source access's target sits relative to its owner;
		// resolving it against this component gives the matching target on this side, or null when
		// there is none.
		RelativeExpression relativeExp = new RelativeExpression(mdaFrom,mdaTo);
		MdaNamedModelElement mdaTargetTo = relativeExp.resolveElement(this);
		
		if (mdaTargetTo != null) {
			// CREATE_IF_MISSING makes the lookup add an access when none targets a supplier of
			// that name, so the copy below has a relationship to fill.
			MdaAccess targetAccess = findAccessTo(mdaTargetTo, MdaOption.CREATE_IF_MISSING);	

			MdaAccess mdaSrc = new MdaAccess(src);

			// get the source name to resolve the target name.
			String srcName = ((IUMLNamedModelElement)src).getName();

			// The name comes from the source name through the inherited resolveName with an
			// "access" hint, and it is set before the attributes are copied.
			String accessName = resolveName(srcName, "access");
			((MdaNamedModelElement)targetAccess).setName(accessName);
			
			targetAccess.copy(mdaSrc,options);
		} else {
			// Fallback: without a relative match, the new access points at the same element the
			// source access targets.
			copyAccessAbsolute(src,options);
		}
	}


	private void copyAccessAbsolute(IUMLAccess src, BitSet options) throws IOException
	{
		IUMLNamedModelElement me = ((MdaNamedModelElement) this).getUMLNamedModelElement();

		IUMLNamedModelElement from = (IUMLNamedModelElement)((IUMLDirectedRelationship)src).getFrom();
		String fromName = from.getName();

		IUMLNamedModelElement to = (IUMLNamedModelElement)((IUMLDirectedRelationship)src).getTo();
		String toName = to.getName();
	
		MdaNamedModelElement mdaTo = new MdaNamedModelElement(to);
		
		// createAccessTo first looks for an access to a supplier of the same name, so repeating a
		// copy reuses that access instead of adding another.
		MdaAccess access = createAccessTo(mdaTo,options);
		if (access != null) {
			MdaAccess mdaSrcAccess = new MdaAccess(src);

			// get the source name to resolve the target name.
			String srcName = ((IUMLNamedModelElement)src).getName();
			String accessName = resolveName(srcName, "access");
			((MdaNamedModelElement)access).setName(accessName);

			access.copy(mdaSrcAccess,options);
		}
	}
	/**
	 * Find an acces on this component to the supplier.  Creating me if I'm to be created
	 */
	public MdaAccess findAccessTo(MdaNamedModelElement supplier, BitSet options) throws IOException {
		MdaAccess mdaAccess = null;
		IUMLNamedModelElement umlSupplier = supplier.getUMLNamedModelElement();
		
		IUMLNamedModelElement nme = ((MdaNamedModelElement)this).getUMLNamedModelElement();

		String supplierName = supplier.getName();

		// Existing accesses are searched among this element's dependencies; the first whose target
		// has the same name as supplier wins, so two suppliers that share a name count as one.
		IRMSElements dependencies = nme.GetDependencies();
		int count = dependencies.getCount();

		for(int i = 1;i <= count;i++)
		{
			IRMSElement elm = dependencies.Item(i);
			String className = ((IRMSLanguageItem)elm.getLanguageElement()).getName();
			String refName = elm.getName();
			if(elm.getLanguageElementKind() == 2)
			{
				IUMLAccess umlAccess = (IUMLAccess)Convert.to(IUMLAccess.class, elm);
				IUMLNamedModelElement targetSupplier = (IUMLNamedModelElement)((IUMLDirectedRelationship)umlAccess).getTo();
				String targetSupplierName = targetSupplier.getName();
				if (supplierName.equals(targetSupplierName)) {
					mdaAccess = new MdaAccess(umlAccess);
					break;
				}
			}
		}
		
	    // Creation runs when nothing matched and CREATE_IF_MISSING is set, or whenever DUPLICATE
	    // is set; because createAccessTo looks up by name first, DUPLICATE with an existing match
	    // returns that same access.
	    if (((mdaAccess == null) && MdaOption.isOptionBitSet(options,MdaOption.CREATE_IF_MISSING)) || MdaOption.isOptionBitSet(options,MdaOption.DUPLICATE )) 
		{
			// NONE is passed so that createAccessTo's own lookup does not turn back into creation,
			// as long as NONE carries neither CREATE_IF_MISSING nor DUPLICATE.
			mdaAccess = createAccessTo(supplier, MdaOption.NONE);					
		}
	
		return mdaAccess;
	}


	public MdaAccess createAccessTo(MdaNamedModelElement supplier, BitSet options) throws IOException {
		// An access already aimed at a supplier of the same name is returned unchanged, and the
		// options argument is never consulted.
		MdaAccess mdaAccess = findAccessTo(supplier, MdaOption.NONE);

		if (mdaAccess == null) {
			IUMLComponent uml = getUMLComponent();
			IRMSElementCollection relationships = ((IUMLNamedModelElement)uml).GetRelationshipCollection();
			// The new element is inserted at the index equal to the current count, cast to short,
			// so the position only fits collections of up to 32767 entries.
			int pos = relationships.getCount();
			IRMSElement rmsAccess = relationships.CreateElementByKindAt((short)2, (short)pos);
			IUMLAccess umlAccess = (IUMLAccess)Convert.to(IUMLAccess.class,rmsAccess);

			// Only the target end is set explicitly; the relationship was created inside this
			// component's own relationship collection.
			IUMLNamedModelElement umlTo = supplier.getUMLNamedModelElement();
			String toName = umlTo.getName();
			IUMLNamedModelElement nme = ((MdaNamedModelElement)this).getUMLNamedModelElement();
			((IUMLDirectedRelationship)umlAccess).setToByRef(umlTo);

			mdaAccess = new MdaAccess(umlAccess);
		}
		return mdaAccess;
	}
	
	/*
 	 * elementresidence
 	 */
 	 
	private void copyElementResidenceRelative(IUMLElementResidence src, BitSet options) throws IOException
	{
		IUMLNamedModelElement umlFrom = ((IUMLNamedModelElement)((IUMLDirectedRelationship)src).getFrom());
		String srcName = umlFrom.getName();
		MdaNamedModelElement mdaFrom = new MdaNamedModelElement(umlFrom);
		IUMLNamedModelElement umlTo = (IUMLNamedModelElement)((IUMLDirectedRelationship)src).getTo();
		String srcToName = umlTo.getName();
		MdaNamedModelElement mdaTo = new MdaNamedModelElement(umlTo);
				
		RelativeExpression relativeExp = new RelativeExpression(mdaFrom,mdaTo);
		// Same mapping as for accesses: the residence target's position relative to its owner is
		// replayed against this component, and null means no counterpart.
		MdaNamedModelElement mdaTargetTo = relativeExp.resolveElement(this);
		
		if (mdaTargetTo != null) {
			MdaElementResidence targetResidence = findElementResidenceTo(mdaTargetTo,MdaOption.CREATE_IF_MISSING);	

			MdaElementResidence mdaSrc = new MdaElementResidence(src);

			// get the source name to resolve the target name.
			String srcName2 = ((IUMLNamedModelElement)src).getName();
			// Every residence path in this class names the result through resolveName with the
			// "elementresidence" hint.
			String residenceName = resolveName(srcName2, "elementresidence");
			((MdaNamedModelElement)targetResidence).setName(residenceName);
			
			targetResidence.copy(mdaSrc,options);
		} else {
			// Without a relative match, the residence targets the same element as the source
			// residence.
			copyElementResidenceAbsolute(src,options);
		}
	}


	private void copyElementResidenceAbsolute(IUMLElementResidence src, BitSet options) throws IOException
	{
		IUMLNamedModelElement me = ((MdaNamedModelElement) this).getUMLNamedModelElement();

		IUMLNamedModelElement from = (IUMLNamedModelElement)((IUMLDirectedRelationship)src).getFrom();
		String fromName = from.getName();

		// Unlike the other paths, the target here is read through getSupplier of the
		// consumer-supplier view rather than getTo.
		IUMLNamedModelElement to = ((IUMLConsumerSupplierRelationship)src).getSupplier();
		String toName = to.getName();
	
		MdaNamedModelElement mdaTo = new MdaNamedModelElement(to);
		// An existing residence to a target of the same name is reused before a new one is
		// appended.
		MdaElementResidence residence = createElementResidenceTo(mdaTo,options);

		String srcName2 = ((IUMLNamedModelElement)src).getName();
		String residenceName = resolveName(srcName2, "elementresidence");
		((MdaNamedModelElement)residence).setName(residenceName);

		MdaElementResidence mdaSrcResidence = new MdaElementResidence(src);

		residence.copy(mdaSrcResidence,options);
	}


	/**
	 * Find an element residence on this component to the given element, creating one if requested.
	 */
	public MdaElementResidence findElementResidenceTo(MdaNamedModelElement to, BitSet options) throws IOException {
		MdaElementResidence mdaResidence = null;
		IUMLNamedModelElement umlTo = to.getUMLNamedModelElement();
		IUMLNamedModelElement nme = ((MdaNamedModelElement)this).getUMLNamedModelElement();

		String toName = to.getName();

		// Residences are searched among GetRelationships, keeping only kind 58; the first whose
		// target name equals toName is returned.
		IRMSElements relationships = nme.GetRelationships();
		int count = relationships.getCount();

		for(int i = 1;i <= count;i++)
		{
			IRMSElement elm = relationships.Item(i);
			String className = ((IRMSLanguageItem)elm.getLanguageElement()).getName();
			String refName = elm.getName();
			if(elm.getLanguageElementKind() == 58)
			{
				IUMLElementResidence umlResidence = (IUMLElementResidence)Convert.to(IUMLElementResidence.class, elm);
				IUMLNamedModelElement targetTo = (IUMLNamedModelElement)((IUMLDirectedRelationship)umlResidence).getTo();
				String targetToName = targetTo.getName();
				if (toName.equals(targetToName)) {
					mdaResidence = new MdaElementResidence(umlResidence);
					break;
				}
			}
		}
		
	    // Same rule as findAccessTo: create when nothing matched and CREATE_IF_MISSING is set, or
	    // whenever DUPLICATE is set, with NONE passed on so the nested lookup does not create.
	    if (((mdaResidence == null) && MdaOption.isOptionBitSet(options,MdaOption.CREATE_IF_MISSING)) || MdaOption.isOptionBitSet(options,MdaOption.DUPLICATE )) 
		{
			mdaResidence = createElementResidenceTo(to,MdaOption.NONE);
		}
	
		return mdaResidence;
	}


	public MdaElementResidence createElementResidenceTo(MdaNamedModelElement to, BitSet options) throws IOException {
		MdaElementResidence mdaResidence = findElementResidenceTo(to, MdaOption.NONE);

		if (mdaResidence == null) {
			IUMLComponent uml = getUMLComponent();
			IRMSElementCollection relationships = ((IUMLNamedModelElement)uml).GetRelationshipCollection();
			int pos = relationships.getCount();
			// Kind 58 is created at position count, cast to short as in createAccessTo.
			IRMSElement rmsAccess = relationships.CreateElementByKindAt((short)58,(short)pos);
			IUMLElementResidence umlResidence = (IUMLElementResidence)Convert.to(IUMLElementResidence.class,rmsAccess);

			IUMLNamedModelElement umlSupplier = to.getUMLNamedModelElement();
			String supplierName = umlSupplier.getName();
			((IUMLDirectedRelationship)umlResidence).setToByRef(umlSupplier);

			mdaResidence = new MdaElementResidence(umlResidence);
		}
		return mdaResidence;
	}

	/**
	 * Looks for a residence of this component whose target class has the same ID as the class
	 * targeted by otherResidence, and creates one to that class when CREATE_IF_MISSING is set. A
	 * target that is not an MdaClass gives null, and any exception is printed and also gives null.
	 */
	private MdaElementResidence findElementResidenceAbsolute(MdaElementResidence otherResidence, BitSet options)
	{
		MdaElementResidence theElementResidence = null;
		try
		{
			// validate the other element residence found in the other component
			MdaClass otherClass = getClassFromElementResidence(otherResidence);
			if(otherClass == null)
			{
				// do nothing
			}
			else
			{
				theElementResidence = findElementResidence(otherClass);
				if((theElementResidence == null) && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING))
				{
					theElementResidence = createResident(otherClass, MdaOption.NONE);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return theElementResidence;
	}

	/**
	 * Maps the class targeted by otherResidence from Source's context into this component's
	 * context. When the mapping resolves nothing, the original class is used, so for a class
	 * target null comes back only on an exception, or when no residence exists and creation was
	 * not asked for.
	 */
	private MdaElementResidence findElementResidenceRelative(MdaComponent Source, MdaElementResidence otherResidence,
		BitSet options)
	{
		MdaElementResidence theElementResidence = null;
		try
		{
			// validate the other element residence found in the other component
			MdaClass otherClass = null;
			MdaClass targetClass = getClassFromElementResidence(otherResidence);
			if(targetClass == null)
			{
				// do nothing
			}
			else 
			{
				RelativeExpression relExp = new RelativeExpression(Source, targetClass);
				MdaNamedModelElement targetSupplier = relExp.resolveElement(this);			
				if(targetSupplier == null)
				{
					otherClass = targetClass;
				}
				else
				{
					IUMLNamedModelElement umlNME = targetSupplier.getUMLNamedModelElement();
					// The resolved element is converted to IUMLClass and then to the RXE form that
					// the MdaClass constructor takes.
					IUMLClass umlClass = (IUMLClass)Convert.to(IUMLClass.class,umlNME);
					IRXEClass rxeClass = (IRXEClass)MdaConvert.toRXE(umlClass);
					otherClass = new MdaClass(rxeClass);
				}
				theElementResidence = findElementResidence(otherClass);
				if((theElementResidence == null) && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING))
				{
					theElementResidence = createResident(otherClass, MdaOption.NONE);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return theElementResidence;
	}

	/**
	 * Matches by class ID, not by name as the find*To methods do; residences whose target is not a
	 * class are skipped, and the first ID match is returned, or null if there is none.
	 */
	private MdaElementResidence findElementResidence(MdaClass otherClass) throws IOException
	{
		MdaElementResidence returnedOne = null;
		String idOther = otherClass.getID();

		MdaElementResidence[] myResidences;
		MdaClass myClassCur;
		String myID = null; 
		// validate my element residence
		myResidences = getElementResidences();
		for(int i = 0; i < myResidences.length ; i++)
		{
			myClassCur = getClassFromElementResidence(myResidences[i]);
			if(myClassCur == null) continue;
			myID = myClassCur.getID();
			if(myID.equals(idOther))
			{
				returnedOne = myResidences[i];
				break;
			}
		}
		return returnedOne;
	}
	
	public void copyResidentsFrom(MdaComponent other, BitSet options)
	{
		// Each residence has its own try, so a failing residence is only printed and the rest are
		// still copied.
		try
		{
			// If listing the source residences fails, the failure is printed and nothing is
			// copied.
			MdaElementResidence[] otherResidences = other.getElementResidences();
			for (int i = 0; i < otherResidences.length; i++)
			{
				try
				{
				MdaElementResidence curResidence = otherResidences[i];
				MdaElementResidence myResidence = null;
				// The relative lookup runs only when asked for; a null from it, like the missing
				// option, sends the residence through the absolute lookup, which keeps the
				// source's target class.
				if (MdaOption.isOptionBitSet(options, MdaOption.COPY_DEPENDENCIES_RELATIVE)) {
					// CREATE_IF_MISSING is passed whatever the caller gave, so residences are
					// created on demand in both lookups.
					myResidence = findElementResidenceRelative(other, curResidence, MdaOption.CREATE_IF_MISSING);
				}
				if (myResidence == null) {
					myResidence = findElementResidenceAbsolute(curResidence, MdaOption.CREATE_IF_MISSING);
				}
				if (myResidence != null) {
					String residenceName = resolveName(
						((MdaNamedModelElement)curResidence).getName(), "elementresidence");
					((MdaNamedModelElement)myResidence).setName(residenceName);
					// The residence copy gets NONE rather than the caller's options.
					myResidence.copy(curResidence, MdaOption.NONE);
				}		
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	

	public MdaNamedModelElement[] getImplementations() throws IOException
	{
		// Starts as an empty array, so a count of zero or less returns length 0, not null.
		MdaNamedModelElement[] retValues = new MdaNamedModelElement[0];

		IUMLComponent umlComponent = getUMLComponent();

		IRMSElements Els = umlComponent.GetImplementations();
		int count = Els.getCount();

		if(count <= 0) return retValues; // no impl found, return empty structure !!

		IRXEElement realOne;
		IUMLExtensibleElement EE;
		retValues = new MdaNamedModelElement[count];
		// The 1-based RMS index i fills array slot i-1; for count 3, items 1, 2 and 3 land in
		// slots 0, 1 and 2.
		for(int i = 1;i <= count;i++)
		{ // populate the table of values with found elements.
			EE = (IUMLExtensibleElement)Convert.to(IUMLExtensibleElement.class,Els.Item(i));
			// Each implementation is converted to its RXE form before wrapping, while getNodes
			// wraps the UML node directly.
			realOne = MdaConvert.toRXE(EE);
			retValues[i-1] = new MdaNamedModelElement(realOne);
		}
		return retValues;
	}

	public MdaRealization[] getRealizations() throws IOException
	{
		MdaRealization[] retValues = new MdaRealization[0];

		IUMLComponent umlComponent = getUMLComponent();

		IRMSElements collection = umlComponent.GetRealizations();
		int count = collection.getCount();

		if(count <= 0) return retValues; // no impl found, return empty structure !!

		IUMLRealization umlReal;

		IRXERealization realOne;
		retValues = new MdaRealization[count];
		for(int i = 1;i <= count;i++)
		{ // populate the table of values with found elements.
			umlReal = (IUMLRealization)Convert.to(IUMLRealization.class,collection.Item(i));
			// Realizations are cast to the RXE realization type that the MdaRealization
			// constructor takes; indexing follows the same 1-to-0 shift as above.
			realOne = (IRXERealization)MdaConvert.toRXE(umlReal);
			retValues[i-1] = new MdaRealization(realOne);
		}
		return retValues;
	}


	public MdaNode[] getNodes() throws IOException
	{
		MdaNode[] retValues = new MdaNode[0];
		IUMLComponent umlComponent = getUMLComponent();
		IRMSElements Els = umlComponent.GetNodes();
		int count = Els.getCount();

		if(count <= 0) return retValues; // no impl found, return empty structure !!
		IUMLNode umlNode;
		retValues = new MdaNode[count];
		for(int i = 1;i <= count;i++)
		{ // populate the table of values with found elements.
			umlNode = (IUMLNode)Convert.to(IUMLNode.class,Els.Item(i));
			retValues[i-1] = new MdaNode(umlNode);
		}
		return retValues;
	}

	/**
	 * Returns null when the lookup throws; the exception goes to standard output and is not
	 * rethrown.
	 */
	public String getRTEFilePath()
	{    
	  String result = null;
	  try
	  {
		  IRMSElement rms = (IRMSElement)Convert.to(IRMSElement.class, getUMLClassifier());
		  result = XDEJavaFacade.getFilepathFromElement(rms);
	  }
	  catch (Exception e)
	  {
    	System.out.println("Exception in MdaComponent.getRTEFilePath: "+e);    
	  }
    
      return result;
    
	}

	public MdaClassifier[] getResidentClasses()
	{
		java.util.List retValues = new ArrayList();

		try
		{
			IUMLComponent component = getUMLComponent();
			// Kind 58 selects the element residences, with the second argument 0, as in
			// getElementResidences.
			IRMSElements residences = ((IUMLNamedModelElement)component).GetUMLRelationshipsByKind(58,0);
			int count = residences.getCount();
			IUMLElementResidence element;

			for(int i = 1;i <= count;i++)
			{
				element = (IUMLElementResidence)Convert.to(IUMLElementResidence.class, residences.Item(i));
				IRMSElement candidate = (IRMSElement)Convert.to(IRMSElement.class,((IUMLDirectedRelationship)element).getTo()); 
				MdaNamedModelElement mda = MdaResolver.recognizeMdaType(candidate);
				// Only targets recognised as MdaInterface or MdaClass are kept; other resident
				// kinds are dropped.
				if(mda instanceof MdaInterface || mda instanceof MdaClass)
				{
					retValues.add(mda);
				}
			}
		}
		catch(Exception e)
		{
			// An exception partway through keeps the classifiers gathered so far and returns them.
			e.printStackTrace();
		}
		MdaClassifier[] result = new MdaClassifier[0];
		// The isEmpty check matters: toArray on an empty list with a one-slot array would return
		// that array holding a single null. With one element the given array is filled; with more,
		// toArray allocates an array of the right size.
		if(!retValues.isEmpty())
		{
			result = (MdaClassifier[]) retValues.toArray(new MdaClassifier[1]);
		}
		return result;
	}

	private MdaElementResidence[] getElementResidences()  throws IOException
	{
		java.util.List list = new ArrayList();

		IUMLComponent umlComp = getUMLComponent();
		IRMSElements residences = ((IUMLNamedModelElement)umlComp).GetUMLRelationshipsByKind(58,0);
		int count = residences.getCount();
		IUMLElementResidence element;
		MdaElementResidence mdaResidence; 

		for(int i = 1;i <= count;i++)
		{
			element = (IUMLElementResidence)Convert.to(IUMLElementResidence.class, residences.Item(i));
			// Items that convert to null are skipped, so the result can be shorter than count.
			if (element != null) {
				mdaResidence = new MdaElementResidence(element);
				list.add(mdaResidence);
			}
		}

		MdaElementResidence[] result = new MdaElementResidence[0];
		if(!list.isEmpty())
		{
			result = (MdaElementResidence[]) list.toArray(new MdaElementResidence[1]);
		}
		return result;
	}

	/**
	 * Returns null when the residence target is not recognised as an MdaClass or when recognition
	 * throws; the callers treat that null as "skip this residence".
	 */
	private MdaClass getClassFromElementResidence(MdaElementResidence other)
	{
		MdaClass otherClass = null;
		try
		{
			MdaNamedModelElement candidate = other.getTo();
			MdaNamedModelElement mda = MdaResolver.recognizeMdaType(candidate);
			if(mda instanceof MdaClass) 
			{
				otherClass = (MdaClass) mda;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return otherClass;
	}

	private MdaElementResidence createResident(MdaClass otherClass, BitSet options) throws IOException
	{
	MdaElementResidence mdaRet = null;
	IUMLComponent umlComponent = getUMLComponent();
	IRMSElementCollection rmsElementCollection = ((IUMLNamedModelElement)umlComponent).GetRelationshipCollection();
	// The position here is count + 1, one past the position the create*To methods use, with the
	// same short cast.
	short pos = (short)(rmsElementCollection.getCount() + 1);
	IRMSElement rmsElement = rmsElementCollection.CreateElementByKindAt((short)58, pos);
	IUMLElementResidence IUMLER = (IUMLElementResidence)  Convert.to(IUMLElementResidence.class,rmsElement);
	IUMLNamedModelElement ElRef = (IUMLNamedModelElement) Convert.to(IUMLNamedModelElement.class,((MdaNamedModelElement)otherClass).getUMLNamedModelElement());
	((IUMLConsumerSupplierRelationship)IUMLER).setSupplierByRef(ElRef);
	mdaRet = new MdaElementResidence(IUMLER);
	return mdaRet;
	}

}
