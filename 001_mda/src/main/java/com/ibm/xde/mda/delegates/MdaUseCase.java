/*
 * Wraps a use case from the modeling API so it can be used both as an RXE use case and as an Mda
 * classifier, and adds lookup, creation and copying of its include and extend relationships. Most
 * IRXEUseCase methods are forwarded to a proxy built on demand around the element the superclass
 * stores. Relationship work instead goes through a UML use case view, which is converted once and
 * then cached for each instance. copy first runs the classifier copy; for a use-case source it
 * then copies includes and extends, either relative to where the source sits or to the same
 * absolute targets. Both copy paths reuse an existing relationship to a target, found by ID,
 * create one only when none exists, and then copy the source relationship's content into it.
 */
package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.MdaResolver;
import com.ibm.xde.mda.util.RelativeExpression;
import com.rational.rcsi.Convert;
import com.rational.rms.IRMSElement;
import com.rational.rms.IRMSElementCollection;
import com.rational.rms.IRMSElements;
import com.rational.rxe.IRXEActionResults;
import com.rational.rxe.IRXEApplication;
import com.rational.rxe.IRXEAssociation;
import com.rational.rxe.IRXEAssociations;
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
import com.rational.rxe.IRXERealization;
import com.rational.rxe.IRXERealizations;
import com.rational.rxe.IRXERelationships;
import com.rational.rxe.IRXEUseCase;
import com.rational.rxe.IRXEUseCaseProxy;
import com.rational.uml70.IUMLDirectedRelationship;
import com.rational.uml70.IUMLExtend;
import com.rational.uml70.IUMLInclude;
import com.rational.uml70.IUMLNamedModelElement;
import com.rational.uml70.IUMLUseCase;

import java.io.IOException;
import java.util.BitSet;

/**
 *  Class to represent a RXEUseCase
 */
public class MdaUseCase extends MdaClassifier implements IRXEUseCase 
{
  /**
   * Filled lazily by getUMLImplementation and reused for the life of this delegate; null means the
   * conversion has not happened yet.
   */
  private IUMLUseCase _umlUseCase = null;

  /**
   * Class objects loaded by name the first time they are needed and kept in static fields shared
   * by every instance; rmsElementClass is used by both findInclude and findExtend.
   */
  static Class umlUseCaseClass;
  static Class rmsElementClass;
  static Class umlIncludeClass;
  static Class umlExtendClass;

  /**
   * Constructor
   * @param impl - the underlying API object implementation
   * @throws IOException
   */
  public MdaUseCase(IRXEUseCase impl) throws IOException
  {
    // The raw implementation is wrapped in a generic element proxy before it goes to the
    // superclass; getImplementation later builds a use-case proxy from that stored element.
    super(new IRXEElementProxy(impl));
  }


  /**
   * Returns the RXE API instance implementation this API delegate
   * is 'delegating' to.
   * @return com.rational.rxe.IRXEUseCase
   * @throws IOException
   */
  public IRXEUseCase getImplementation() throws IOException
  {
    // A new proxy is built on every call and never cached, so each delegated method below creates
    // one wrapper around the element held by the superclass.
    IRXEUseCase rxeUseCase = new IRXEUseCaseProxy(((MdaExtensibleElement)this).getRXEElement());
    return rxeUseCase;
  }


  /**
   * Returns an IUMLUseCase underlying impl object for the receiver
   * @return IUMLUseCase
   * @throws IOException
   */
  protected IUMLUseCase getUMLImplementation() throws IOException
  {
    // After one successful conversion, later calls return the cached view without converting
    // again.
    if (_umlUseCase == null)
    {
      Class c = umlUseCaseClass;
      if (c == null)
      {
        try
        {
          c = Class.forName("com.rational.uml70.IUMLUseCase");
        }
        catch (ClassNotFoundException e)
        {
          // A missing interface class cannot be recovered from here, so the checked exception is
          // rethrown as an Error, which callers that declare only IOException do not have to
          // catch.
          throw new NoClassDefFoundError(e.getMessage()); 
        }
        umlUseCaseClass = c;
      }
      // Convert.to views the superclass's UML named element as an IUMLUseCase.
      _umlUseCase = (IUMLUseCase)Convert.to(c, 
        ((MdaNamedModelElement)this).getUMLNamedModelElement());
    }

    return _umlUseCase;
  }


  /* (non-Javadoc)
   * @see com.ibm.xde.mda.delegates.MdaClassifier#copy(com.ibm.xde.mda.delegates.MdaClassifier, java.util.BitSet)
   */
  public void copy(MdaClassifier sourceClassifier,BitSet options) throws IOException 
  {
    //Copy elements
    super.copy(sourceClassifier,options);
    // Relationships are copied only between use cases; a source that is any other classifier gets
    // the superclass copy alone.
    if (sourceClassifier instanceof MdaUseCase)
    {

       MdaUseCase sourceUseCase = (MdaUseCase)sourceClassifier;     
       
       // Relationships are copied when COPY_RELATIONSHIPS_ONLY is set, or when
       // NO_COPY_RELATIONSHIPS is absent, so an empty option set copies them. The two called
       // methods still return early on NO_COPY_RELATIONSHIPS, so that flag wins even when
       // COPY_RELATIONSHIPS_ONLY is also set.
       if (MdaOption.isOptionBitSet(options, MdaOption.COPY_RELATIONSHIPS_ONLY) || 
           !MdaOption.isOptionBitSet(options, MdaOption.NO_COPY_RELATIONSHIPS))
       {
         // Includes are copied before extends; neither pass reads what the other one produced.
         this.copyIncludesFrom(sourceUseCase, options); 
         this.copyExtendsFrom(sourceUseCase, options); 
       }
    }
  }

  /**
   * @return the include relationships of the receiver
   * @throws IOException
   */
  public MdaInclude[] getMdaIncludes() throws IOException
  {
    // Starts as an empty array, so a use case with no includes returns a zero-length array, never
    // null.
    MdaInclude result[] = new com.ibm.xde.mda.delegates.MdaInclude[0];
    IUMLUseCase uml = getUMLImplementation();
    IRMSElements collection = uml.GetIncludeRelationships();
    int count = collection.getCount();
    if (count >0)
    {
      result = new com.ibm.xde.mda.delegates.MdaInclude[count];
      //Collection indexing is one based
      for (int i=1; i<=count; i++)
      {
        // The items are 1-based, so item i lands in slot i-1; with a count of 3, items 1 to 3 fill
        // slots 0 to 2. An item the resolver does not recognize as an MdaInclude leaves its slot
        // null, so the array length always equals the collection count.
        MdaNamedModelElement element = MdaResolver.recognizeMdaType(collection.Item(i));
        if (element instanceof MdaInclude)
        {
          result[i-1] = (MdaInclude)element;
        }
      }
    }
    return result;
  }

  /**
   * @param nme
   * @param options
   * @return the include relationship targeting nme, or null
   * @throws IOException
   */
  public MdaInclude findInclude(MdaNamedModelElement nme, BitSet options ) throws IOException
  {
    MdaInclude result = null;
    // Matching is by ID string. Each include's target is converted to an IRMSElement, and its
    // getIdStr is compared with the getID of nme; when nme is a use case, that getID is the
    // delegating override near the end of this class.
    String nmeId = ((MdaModelElement)nme).getID();
    MdaInclude allIncludes[] = this.getMdaIncludes();
    String myID = null;
    for (int i=0; i<allIncludes.length; i++)
    {
      MdaInclude include = allIncludes[i];
      IUMLInclude umlInclude = include.getUMLImplementation();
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
      IRMSElement rmsTarget = (IRMSElement)Convert.to(c,
                    ((IUMLDirectedRelationship)umlInclude).getTo());
      myID = rmsTarget.getIdStr();
      // The first include whose target ID equals nmeId is taken, and any later include to the same
      // target is ignored.
      if (myID.equals(nmeId))
      {
        result = include;
        break;
      }
    }

    // A new include is created when none matched and CREATE_IF_MISSING is set, or whenever
    // DUPLICATE is set, even if a match was found. Otherwise the match, or null, is returned. The
    // creation call always gets NONE, not the incoming options.
    if ((result == null && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) ||
         MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
    {
      result = this.createInclude(nme, MdaOption.NONE);
    }
    return result;
  }

  /**
   * @param nme
   * @param options
   * @return the created include relationship
   * @throws IOException
   */
  public MdaInclude createInclude(MdaNamedModelElement nme, BitSet options) throws IOException
  {
    MdaInclude result = null;
    //Create a new include relationship
    IUMLUseCase uml = getUMLImplementation();
    // Creation goes through the element collection, which can create an element at a given
    // position.
    IRMSElementCollection collection = uml.GetIncludeRelationshipCollection();
                                      //Collection indexes are not zero based
    short pos = (short)(collection.getCount()+1);
    // The position is count plus one because the collection is 1-based, so the new element goes
    // after the last one: with 2 includes it goes at position 3. The fixed kind value sets the
    // kind of element created, and the result is then converted to IUMLInclude.
    IRMSElement rmsElement = collection.CreateElementByKindAt((short)80,pos);

    Class c = umlIncludeClass;
    if (c == null)
    {
      try
      {
        c = Class.forName("com.rational.uml70.IUMLInclude");
      }
      catch (ClassNotFoundException e)
      {
        throw new NoClassDefFoundError(e.getMessage()); 
      }
      umlIncludeClass = c;
    }
    IUMLInclude umlInclude = (IUMLInclude)Convert.to(c,rmsElement);

    // The target is set by reference to the UML element of nme, so the new include points at that
    // existing element rather than at a copy of it.
    IUMLNamedModelElement target = nme.getUMLNamedModelElement();
    ((IUMLDirectedRelationship)umlInclude).setToByRef(target);
    // The raw element is mapped back to its Mda delegate; the method returns null if the resolver
    // yields anything other than an MdaInclude.
    MdaNamedModelElement mda = MdaResolver.recognizeMdaType(rmsElement);
    if (mda instanceof MdaInclude)
    {
      result = (MdaInclude)mda;
    }
    return result;
  }

  /**
   * @param src
   * @param options
   * @throws IOException
   */
  public void copyIncludesFrom(MdaUseCase src, BitSet options ) throws IOException
  {
    //return and do nothing if no copy is in order
    if (MdaOption.isOptionBitSet(options,MdaOption.NO_COPY_RELATIONSHIPS) )
      return;
   
    // Only COPY_OTHER_RELATIONSHIPS_RELATIVE selects relative copying; any other option set,
    // including an empty one, copies to the same absolute targets.
    if (MdaOption.isOptionBitSet(options, MdaOption.COPY_OTHER_RELATIONSHIPS_RELATIVE))
    {
      copyRelativeIncludeFrom(src);
    }
    else //DEFAULT, copy absolute
    {
      copyAbsoluteIncludeFrom(src);
    }
  }

/**
 * @param source
 * @throws IOException
 */
private void copyRelativeIncludeFrom(MdaUseCase source) throws IOException
{
  MdaInclude result = null;
  MdaInclude mdaIncludes[] = source.getMdaIncludes();
  for (int i=0; i<mdaIncludes.length; i++)
  {
    MdaInclude curInclude = mdaIncludes[i];
    
    MdaClassifier supplier = null; 
    MdaNamedModelElement srcSupplier = curInclude.getMdaSupplier();
    // The supplier is described relative to the source use case, and that description is then
    // resolved starting from this use case. A null result sends the code to the fallback branch
    // below.
    RelativeExpression relExp = new RelativeExpression(source,srcSupplier);
    MdaNamedModelElement localSupplier = relExp.resolveElement(this);
    if (localSupplier!=null)
    {
      // The resolved element is recognized again from its UML element so that its Mda subtype is
      // known. A result that is not a use case leaves supplier null, and this include is skipped.
      MdaNamedModelElement mda = MdaResolver.recognizeMdaType(localSupplier.getUMLNamedModelElement());
      if (mda instanceof MdaUseCase)
      {
        supplier = (MdaUseCase)mda;
      }
    }
    else
    {
      // When nothing resolves locally, the source include's own supplier is used instead, just as
      // in the absolute path.
      MdaNamedModelElement mda = MdaResolver.recognizeMdaType(srcSupplier.getUMLNamedModelElement());
      if (mda instanceof MdaUseCase)
      {
        supplier = (MdaUseCase)mda;
      }
    }
    if (supplier!=null)
    {
      // CREATE_IF_MISSING reuses any include this use case already has to the supplier, so
      // repeated copies add no second include. The source include's content is then copied onto it
      // with NONE.
      result = this.findInclude(supplier, MdaOption.CREATE_IF_MISSING);
      result.copy(curInclude, MdaOption.NONE);
    }
  }
}

/**
 * @param src
 * @throws IOException
 */
private void copyAbsoluteIncludeFrom(MdaUseCase src) throws IOException
{
  MdaInclude srcIncludes[] = src.getMdaIncludes();
  int nIncludes = srcIncludes.length;
  for (int i=0; i<nIncludes; i++)
  {
    MdaInclude srcInclude = srcIncludes[i];
    MdaNamedModelElement supplier = srcInclude.getMdaSupplier();
    // The supplier is passed through the resolver so it can be tested as an MdaUseCase; suppliers
    // of any other kind are skipped without error.
    supplier = MdaResolver.recognizeMdaType(supplier);

    if (supplier instanceof MdaUseCase)
    {
      //See if an include already exists to the use case
      MdaInclude destInclude = this.findInclude((MdaUseCase)supplier, MdaOption.CREATE_IF_MISSING);
      // The destination include targets the same element as the source include, and only its
      // content is copied from the source.
      destInclude.copy(srcInclude, MdaOption.NONE);
    }    
  }
}

  /**
   * @return the extend relationships of the receiver
   * @throws IOException
   */
  public MdaExtend[] getMdaExtends() throws IOException
  {
    // Same shape as getMdaIncludes, applied to extend relationships: an empty array when there are
    // none, slot i-1 for item i, and a null slot for any item not recognized as an MdaExtend.
    MdaExtend result[] = new com.ibm.xde.mda.delegates.MdaExtend[0];
    IUMLUseCase uml = getUMLImplementation();
    IRMSElements collection = uml.GetExtendRelationships();
    int count = collection.getCount();
    if (count >0)
    {
      result = new com.ibm.xde.mda.delegates.MdaExtend[count];
      //Collection indexing is one based
      for (int i=1; i<=count; i++)
      {
        MdaNamedModelElement element = MdaResolver.recognizeMdaType(collection.Item(i));
        if (element instanceof MdaExtend)
        {
          result[i-1] = (MdaExtend)element;
        }
      }
    }
    return result;
  }

  /**
   * @param nme
   * @param options
   * @return the extend relationship targeting nme, or null
   * @throws IOException
   */
  public MdaExtend findExtend(MdaNamedModelElement nme, BitSet options ) throws IOException
  {
    MdaExtend result = null;
    // Matches on the target's ID just as findInclude does and shares rmsElementClass with it, so
    // whichever of the two runs first loads the class for both.
    String nmeId = ((MdaModelElement)nme).getID();
    MdaExtend allExtends[] = this.getMdaExtends();
    String myID = null;
    for (int i=0; i<allExtends.length; i++)
    {
      MdaExtend extend = allExtends[i];
      IUMLExtend umlExtend = extend.getUMLImplementation();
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
      IRMSElement rmsTarget = (IRMSElement)Convert.to(c,
                    ((IUMLDirectedRelationship)umlExtend).getTo());
      myID = rmsTarget.getIdStr();
      if (myID.equals(nmeId))
      {
        result = extend;
        break;
      }
    }

    // Same rule as findInclude: DUPLICATE always creates a new extend, and CREATE_IF_MISSING
    // creates one only when no extend targets nme.
    if ((result == null && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) ||
         MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
    {
      result = this.createExtend(nme, MdaOption.NONE);
    }
    return result;
  }

  /**
   * @param nme
   * @param options
   * @return the created extend relationship
   * @throws IOException
   */
  public MdaExtend createExtend(MdaNamedModelElement nme, BitSet options) throws IOException
  {
    MdaExtend result = null;
    //Create a new extend relationship
    IUMLUseCase uml = getUMLImplementation();
    IRMSElementCollection collection = uml.GetExtendRelationshipCollection();
                                      //Collection indexes are not zero based
    short pos = (short)(collection.getCount()+1);
    // Appends at count plus one, as createInclude does, but with a different fixed kind value; the
    // created element is then converted to IUMLExtend.
    IRMSElement rmsElement = collection.CreateElementByKindAt((short)66,pos);

    Class c = umlExtendClass;
    if (c == null)
    {
      try
      {
        c = Class.forName("com.rational.uml70.IUMLExtend");
      }
      catch (ClassNotFoundException e)
      {
        throw new NoClassDefFoundError(e.getMessage()); 
      }
      umlExtendClass = c;
    }
    IUMLExtend umlExtend = (IUMLExtend)Convert.to(c,rmsElement);

    IUMLNamedModelElement target = nme.getUMLNamedModelElement();
    ((IUMLDirectedRelationship)umlExtend).setToByRef(target);
    // Returns null unless the resolver maps the new element to an MdaExtend.
    MdaNamedModelElement mda = MdaResolver.recognizeMdaType(rmsElement);
    if (mda instanceof MdaExtend)
    {
      result = (MdaExtend)mda;
    }
    return result;
  }

  /**
   * @param src
   * @param options
   * @throws IOException
   */
  public void copyExtendsFrom(MdaUseCase src, BitSet options ) throws IOException
  {
    //return and do nothing if no copy is in order
    if (MdaOption.isOptionBitSet(options,MdaOption.NO_COPY_RELATIONSHIPS) )
      return;
   
    // Option handling here is the same as in copyIncludesFrom: NO_COPY_RELATIONSHIPS returns at
    // once, and COPY_OTHER_RELATIONSHIPS_RELATIVE alone picks the relative path.
    if (MdaOption.isOptionBitSet(options, MdaOption.COPY_OTHER_RELATIONSHIPS_RELATIVE))
    {
      copyRelativeExtendFrom(src);
    }
    else //DEFAULT, copy absolute
    {
      copyAbsoluteExtendFrom(src);
    }
  }



/**
 * @param source
 * @throws IOException
 */
private void copyRelativeExtendFrom(MdaUseCase source) throws IOException
{
  MdaExtend result = null;
  MdaExtend mdaExtends[] = source.getMdaExtends();
  for (int i=0; i<mdaExtends.length; i++)
  {
    MdaExtend curExtend = mdaExtends[i];
    
    MdaClassifier supplier = null; 
    MdaNamedModelElement srcSupplier = curExtend.getMdaSupplier();
    // Resolves the supplier relative to this use case, as copyRelativeIncludeFrom does, and falls
    // back to the source's own supplier when nothing resolves.
    RelativeExpression relExp = new RelativeExpression(source,srcSupplier);
    MdaNamedModelElement localSupplier = relExp.resolveElement(this);
    if (localSupplier!=null)
    {
      MdaNamedModelElement mda = MdaResolver.recognizeMdaType(localSupplier.getUMLNamedModelElement());
      if (mda instanceof MdaUseCase)
      {
        supplier = (MdaUseCase)mda;
      }
    }
    else
    {
      MdaNamedModelElement mda = MdaResolver.recognizeMdaType(srcSupplier.getUMLNamedModelElement());
      if (mda instanceof MdaUseCase)
      {
        supplier = (MdaUseCase)mda;
      }
    }
    if (supplier!=null)
    {
      // Reuses an existing extend to the supplier or creates one, then copies the source extend's
      // content onto it.
      result = this.findExtend(supplier, MdaOption.CREATE_IF_MISSING);
      result.copy(curExtend, MdaOption.NONE);
    }
  }
}

/**
 * @param src
 * @throws IOException
 */
private void copyAbsoluteExtendFrom(MdaUseCase src) throws IOException
{
  MdaExtend srcExtends[] = src.getMdaExtends();
  int nExtends = srcExtends.length;
  for (int i=0; i<nExtends; i++)
  {
    MdaExtend srcExtend = srcExtends[i];
    MdaNamedModelElement supplier = srcExtend.getMdaSupplier();
    supplier = MdaResolver.recognizeMdaType(supplier);

    // Only use-case suppliers get an extend; the new or reused extend targets the same element the
    // source extend targets.
    if (supplier instanceof MdaUseCase)
    {
      //See if an extend already exists to the use case
      MdaExtend destExtend = this.findExtend((MdaUseCase)supplier, MdaOption.CREATE_IF_MISSING);
      destExtend.copy(srcExtend, MdaOption.NONE);
    }    
  }
}




 /* Delegation to the RXE implementation.  */

  public IRXEAssociation createAggregationFrom(IRXEElement element, boolean navigable)
    throws IOException 
  {
    // Each method from here to the end passes its arguments unchanged to a fresh proxy from
    // getImplementation and returns the proxy's result, so results and exceptions come from the
    // RXE implementation.
    return this.getImplementation().createAggregationFrom(element, navigable);
  }

  public IRXEAssociation createAssociationWith(IRXEElement element, boolean navigable)
    throws IOException 
  {
    return this.getImplementation().createAssociationWith(element, navigable);
  }

  public IRXEDependency createDependencyTo(IRXEElement element)
    throws IOException 
  {
    return this.getImplementation().createDependencyTo(element);
  }

  public IRXEGeneralization createGeneralizationTo(IRXEElement element)
    throws IOException 
  {
    return this.getImplementation().createGeneralizationTo(element);
  }

  public IRXEOperation createOperation(String operationName, String returnType)
    throws IOException 
  {
    return this.getImplementation().createOperation(operationName, returnType);
  }

  public IRXERealization createRealizationTo(IRXEElement element)
    throws IOException 
  {
    return this.getImplementation().createRealizationTo(element);
  }

  public String getApplicableStereotypesAsString(String symbolKinds)
    throws IOException 
  {
    return this.getImplementation().getApplicableStereotypesAsString(symbolKinds);
  }

  public IRXEAttributes getAttributesByDefinitionLocation(String definitionLocation, String definitionLevelName)
    throws IOException 
  {
    return this.getImplementation().getAttributesByDefinitionLocation(definitionLocation, definitionLevelName);
  }

  public IRXEOperations getOperationsByDefinitionLocation(String definitionLocation, String definitionLevelName)
    throws IOException 
  {
    return this.getImplementation().getOperationsByDefinitionLocation(definitionLocation, definitionLevelName);
  }

  public String getStereotypesAsString(String symbolKinds)
    throws IOException 
  {
    return this.getImplementation().getStereotypesAsString(symbolKinds);
  }

  public String getTaggedValueAsString(String taggedValueName)
    throws IOException 
  {
    return this.getImplementation().getTaggedValueAsString(taggedValueName);
  }

  /**
   * includeContained is passed through unchanged; how far validation reaches is decided by the
   * implementation.
   */
  public IRXEActionResults validate(boolean includeContained)
    throws IOException 
  {
    return this.getImplementation().validate(includeContained);
  }

  

  public IRXEDiagrams getAllNestedDiagrams()
    throws IOException 
  {
    return this.getImplementation().getAllNestedDiagrams();
  }

  

  public IRXEApplication getApplication()
    throws IOException 
  {
    return this.getImplementation().getApplication();
  }

  

  public IRXEAssociations getAssociationRelationships()
    throws IOException 
  {
    return this.getImplementation().getAssociationRelationships();
  }

  

  public IRXEAttributes getAttributes()
    throws IOException 
  {
    return this.getImplementation().getAttributes();
  }

  

  /**
   * Returns the RXE container as the implementation reports it, not an Mda delegate.
   */
  public IRXEElement getContainer()
    throws IOException 
  {
    return this.getImplementation().getContainer();
  }

  

  public IRXEDependencies getDependencyRelationships()
    throws IOException 
  {
    return this.getImplementation().getDependencyRelationships();
  }

  

  public String getDescription()
    throws IOException 
  {
    return this.getImplementation().getDescription();
  }

  

  public IRXEDiagrams getDiagrams()
    throws IOException 
  {
    return this.getImplementation().getDiagrams();
  }

  

  public String getFullyQualifiedName()
    throws IOException 
  {
    return this.getImplementation().getFullyQualifiedName();
  }

  

  public IRXEGeneralizations getGeneralizationRelationships()
    throws IOException 
  {
    return this.getImplementation().getGeneralizationRelationships();
  }

  

  /**
   * findInclude and findExtend call getID on their argument through MdaModelElement; when the
   * argument is a use case, this override supplies the ID that is compared with relationship
   * targets.
   */
  public String getID()
    throws IOException 
  {
    return this.getImplementation().getID();
  }

  

  public boolean IsAbstract()
    throws IOException 
  {
    return this.getImplementation().IsAbstract();
  }

  

  public boolean IsLeaf()
    throws IOException 
  {
    return this.getImplementation().IsLeaf();
  }

  

  public boolean IsObjectModifiable()
    throws IOException 
  {
    return this.getImplementation().IsObjectModifiable();
  }

  

  public boolean IsObjectModified()
    throws IOException 
  {
    return this.getImplementation().IsObjectModified();
  }

  

  public boolean IsObjectValid()
    throws IOException 
  {
    return this.getImplementation().IsObjectValid();
  }

  

  public boolean IsRoot()
    throws IOException 
  {
    return this.getImplementation().IsRoot();
  }

  

  public boolean IsSpecification()
    throws IOException 
  {
    return this.getImplementation().IsSpecification();
  }

  

  public IRXEModel getModel()
    throws IOException 
  {
    return this.getImplementation().getModel();
  }

  

  public String getName()
    throws IOException 
  {
    return this.getImplementation().getName();
  }

  

  public String getObjectState()
    throws IOException 
  {
    return this.getImplementation().getObjectState();
  }

  

  public IRXEOperations getOperations()
    throws IOException 
  {
    return this.getImplementation().getOperations();
  }

  

  public String getPersistenceKind()
    throws IOException 
  {
    return this.getImplementation().getPersistenceKind();
  }

  

  public IRXERealizations getRealizationRelationships()
    throws IOException 
  {
    return this.getImplementation().getRealizationRelationships();
  }

  

  public IRXERelationships getRelationships()
    throws IOException 
  {
    return this.getImplementation().getRelationships();
  }

  

  public IRXEDiagrams getViewedInDiagrams()
    throws IOException 
  {
    return this.getImplementation().getViewedInDiagrams();
  }

  

  public String getVisibilityKind()
    throws IOException 
  {
    return this.getImplementation().getVisibilityKind();
  }

  

  public void setDescription(String description)
    throws IOException 
  {
    // Setters change the underlying element through the proxy; the cached _umlUseCase view is not
    // touched.
    this.getImplementation().setDescription(description);
  }

  

  public void setIsAbstract(boolean isAbstract)
    throws IOException 
  {
    this.getImplementation().setIsAbstract(isAbstract);
  }

  

  public void setIsLeaf(boolean isLeaf)
    throws IOException 
  {
    this.getImplementation().setIsLeaf(isLeaf);
  }

  

  public void setIsRoot(boolean isRoot)
    throws IOException 
  {
    this.getImplementation().setIsRoot(isRoot);
  }

  

  public void setIsSpecification(boolean isSpecification)
    throws IOException 
  {
    this.getImplementation().setIsSpecification(isSpecification);
  }

  

  public void setName(String name)
    throws IOException 
  {
    this.getImplementation().setName(name);
  }

  

  public void setPersistenceKind(String persistenceKind)
    throws IOException 
  {
    this.getImplementation().setPersistenceKind(persistenceKind);
  }

  

  public void setVisibilityKind(String visibilityKind)
    throws IOException 
  {
    this.getImplementation().setVisibilityKind(visibilityKind);
  }

  

  public void setContainer(IRXEElement container)
    throws IOException 
  {
    this.getImplementation().setContainer(container);
  }

  

  public void setContainerByRef(IRXEElement container)
    throws IOException 
  {
    this.getImplementation().setContainerByRef(container);
  }


  public void addStereotypeByString(String stereotypeName)
    throws IOException 
  {
    this.getImplementation().addStereotypeByString(stereotypeName);
  }

  /**
   * Removal goes through the proxy; this delegate's own fields are left as they are.
   */
  public void destroy()
    throws IOException 
  {
    this.getImplementation().destroy();
  }

  public void removeStereotypeByString(String stereotypeName)
    throws IOException 
  {
    this.getImplementation().removeStereotypeByString(stereotypeName);
  }

  public void setTaggedValueFromString(String taggedValueName, String taggedValueValue)
    throws IOException 
  {
    this.getImplementation().setTaggedValueFromString(taggedValueName, taggedValueValue);
  }


/**
 * The notes, contained-element, constraint and object-string methods below forward to the proxy in
 * the same way as those above.
 */
public IRXENotes getAttachedNotes() throws IOException
{
   return this.getImplementation().getAttachedNotes();
}


public IRXEElements getContainedElements() throws IOException
{
   return this.getImplementation().getContainedElements();
}


public IRXEConstraints getAttachedConstraints() throws IOException
{
  return this.getImplementation().getAttachedConstraints();
}


/**
 * The kind string is passed on as given; this class does not check it.
 */
public IRXEConstraint createConstraint(String kind) throws IOException
{
   return this.getImplementation().createConstraint(kind);
}



public String getObjectStr() throws IOException
{
   return this.getImplementation().getObjectStr();
}


public String getObjectKind() throws IOException
{
   // Without the explicit receiver, this still calls getImplementation on this instance, so it
   // builds a new proxy like every other delegated method.
   return getImplementation().getObjectKind();
}



}
