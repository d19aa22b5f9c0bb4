package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.Convert;
import com.ibm.xde.mda.util.MdaConvert;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.MdaResolver;
import com.ibm.xde.mda.util.RelativeExpression;
import com.ibm.xde.mda.util.Signature;
import com.ibm.xde.mda.util.SignatureParameter;
import com.ibm.xde.mda.util.TypeExpression;
import com.rational.rms.IRMSElement;
import com.rational.rms.IRMSElementCollection;
import com.rational.rms.IRMSElements;
import com.rational.rms.IRMSLanguageItem;
import com.rational.rxe.IRXEActor;
import com.rational.rxe.IRXEApplication;
import com.rational.rxe.IRXEArtifact;
import com.rational.rxe.IRXEAssociation;
import com.rational.rxe.IRXEAttribute;
import com.rational.rxe.IRXEClass;
import com.rational.rxe.IRXECollaboration;
import com.rational.rxe.IRXEElement;
import com.rational.rxe.IRXEElements;
import com.rational.rxe.IRXEEnumeration;
import com.rational.rxe.IRXEGeneralization;
import com.rational.rxe.IRXEInterface;
import com.rational.rxe.IRXEOperation;
import com.rational.rxe.IRXEParameter;
import com.rational.rxe.IRXERealization;
import com.rational.rxe.IRXESignal;
import com.rational.rxe.IRXESubsystem;
import com.rational.rxe.IRXEUseCase;
import com.rational.rxe.IRXEUtil;
import com.rational.uml70.IUMLActivityGraph;
import com.rational.uml70.IUMLActor;
import com.rational.uml70.IUMLArtifact;
import com.rational.uml70.IUMLAttribute;
import com.rational.uml70.IUMLClass;
import com.rational.uml70.IUMLClassifier;
import com.rational.uml70.IUMLCollaboration;
import com.rational.uml70.IUMLComponent;
import com.rational.uml70.IUMLEnumeration;
import com.rational.uml70.IUMLExtensibleElement;
import com.rational.uml70.IUMLGeneralization;
import com.rational.uml70.IUMLInterface;
import com.rational.uml70.IUMLNamedModelElement;
import com.rational.uml70.IUMLOperation;
import com.rational.uml70.IUMLRealization;
import com.rational.uml70.IUMLSignal;
import com.rational.uml70.IUMLStateMachine;
import com.rational.uml70.IUMLSubsystem;
import com.rational.uml70.IUMLUseCase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.Vector;

/**
 * An MDA Delegate for an UML Classifier.
 * 
 * <p>Wraps either an IRXEElement or a com.rational.uml70.IUMLClassifier.
 */
public class MdaClassifier extends MdaNamedModelElement 
{
    public MdaClassifier(IRXEElement impl) throws java.io.IOException
    {
        super(impl);
    }
    
    public MdaClassifier(IUMLClassifier umlImpl) throws java.io.IOException
    {
        super(umlImpl);
    }

    /**
     * Gets the UML Classifier interface.
     * 
     * @return the UML Classifier interface
     * @throws IOException
     */
    protected IUMLClassifier getUMLClassifier() throws java.io.IOException
    {
        // The RXE element takes precedence when set. Otherwise the UML element is converted. With
        // neither set, the result is null, and the callers in this class use it directly, so a
        // delegate must wrap one of the two.
        IUMLClassifier umlClassifier = null;
        IRXEElement rxe = (IRXEElement)super.getRXEElement();
        if (rxe != null)
        {
            umlClassifier = MdaConvert.toUMLClassifier(rxe);
        }
        else
        {
            IUMLExtensibleElement umlExtensible = (IUMLExtensibleElement)super.getUMLExtensibleElement();
            if (umlExtensible != null)
            {
                umlClassifier = (IUMLClassifier)Convert.to(IUMLClassifier.class, umlExtensible);
            }
        }
        return umlClassifier;
    }

    /**
     * Return the element type of the Classifier.
     * 
     * @return the element type name
     * @throws java.io.IOException
     */
    public String getElementType() throws java.io.IOException
    {
        IUMLClassifier umlCls = getUMLClassifier();
        // The type name is the name of the RMS language element behind the classifier, read
        // through its IRMSElement view.
        IRMSElement rmsElement = (IRMSElement)Convert.to(IRMSElement.class, umlCls);
        String elmType = ((IRMSLanguageItem)rmsElement.getLanguageElement()).getName();
        return elmType;
    }

	/**
	 * Return the multiplicity of the classifier.
	 * The return value could be something like "0..5"
	 * 
	 * @return Multiplicity of the classifier.
	 */
	public String getMultiplicity() throws java.io.IOException
	{
		IUMLClassifier umlClassifier = this.getUMLClassifier();
		String multiplicity = umlClassifier.getMultiplicity();
		return multiplicity;
	}

	/**
	 * Set the multiplicity of the classifier.
	 * 
	 * @param multiplicity The multiplicity of the classifier to be set.
	 */
	public void setMultiplicity(String multiplicity) throws java.io.IOException
	{
		IUMLClassifier umlClassifier = this.getUMLClassifier();
		umlClassifier.setMultiplicity(multiplicity);
	}

   /**
    * Copy another Classifier and everything owned by it.
    * 
    * @param sourceClassifier a source MdaClassifier of the same Language Element Kind
    * @param options the MdaOption.*'s applied
    * @throws IOException
    */
    public void copy(MdaClassifier sourceClassifier, BitSet options) throws java.io.IOException
    {
        // save some cycles, pass the NO_COPY_RELATIONSHIPS MdaOption to
        // supers methods
        BitSet optionsNoCopyRelationships = (BitSet) options.clone();
        // The caller's BitSet is cloned before the OR, so the options passed in are never changed
        // by this method.
        optionsNoCopyRelationships.or(MdaOption.NO_COPY_RELATIONSHIPS);

        // call superclass's copy
        super.copy(sourceClassifier, optionsNoCopyRelationships);

        // save some cycles, check options before using
        boolean bRecursiveCopy = MdaOption.isOptionBitSet(options, MdaOption.RECURSE);

        // copy the model element contents
        if ( ! MdaOption.isOptionBitSet(options, MdaOption.COPY_RELATIONSHIPS_ONLY) ||
                MdaOption.isOptionBitSet(options, MdaOption.NO_COPY_RELATIONSHIPS))
        {
            // This contents phase runs unless COPY_RELATIONSHIPS_ONLY is set without
            // NO_COPY_RELATIONSHIPS. With both bits set, or with neither, both phases run.
            // NO_COPY_RELATIONSHIPS alone gives contents only, and COPY_RELATIONSHIPS_ONLY alone
            // gives relationships only.
            IUMLClassifier srcClassifier = sourceClassifier.getUMLClassifier();
            IRMSElement rmsSrc = (IRMSElement) Convert.to(IRMSElement.class, srcClassifier);
            IUMLClassifier targetClassifier = this.getUMLClassifier();
            IRMSElement rmsTrg = (IRMSElement) Convert.to(IRMSElement.class, targetClassifier);
            // Properties and owned children are copied only when source and target have the same
            // language element kind. On a mismatch nothing in this block is copied, but the
            // nested-classifier recursion below still runs.
            if (rmsSrc.getLanguageElementKind() == rmsTrg.getLanguageElementKind())
            {
                // The attribute and operation copies below get the caller's options unchanged,
                // while every other nested kind gets optionsNoCopyRelationships.
                targetClassifier.setAliasName(srcClassifier.getAliasName());
                targetClassifier.setDescription(srcClassifier.getDescription());
                targetClassifier.setIsAbstract(srcClassifier.IsAbstract());
                targetClassifier.setIsLeaf(srcClassifier.IsLeaf());
                targetClassifier.setIsRoot(srcClassifier.IsRoot());
                targetClassifier.setIsSpecification(srcClassifier.IsSpecification());
                targetClassifier.setLocalizedStereotypeName(srcClassifier.getLocalizedStereotypeName());
                targetClassifier.setMultiplicity(srcClassifier.getMultiplicity());
                targetClassifier.setPersistence(srcClassifier.getPersistence());
                targetClassifier.setPseudoCollections(srcClassifier.getPseudoCollections());
                targetClassifier.setVisibility(srcClassifier.getVisibility());

                // add children to target classifier
                // copy attributes to this classifier
				if( ! MdaOption.isOptionBitSet(options, MdaOption.NO_COPY_ATTRIBUTES) )
					copyAttributesFrom(sourceClassifier, options);
                // copy operations to this classifier
				if( ! MdaOption.isOptionBitSet(options, MdaOption.NO_COPY_OPERATIONS) )
					copyOperationsFrom(sourceClassifier, options);
                // copy actors to this classifier
                copyActorsFrom(sourceClassifier, optionsNoCopyRelationships);
                // copy activity graphs to this classifier
                copyMdaActivityGraphsFrom(sourceClassifier, optionsNoCopyRelationships);
                // copy artifacts to this classifier
                copyArtifactsFrom(sourceClassifier, optionsNoCopyRelationships);
                // copy classes to this classifier
                copyClassesFrom(sourceClassifier, optionsNoCopyRelationships);
                // copy collaborations to this classifier
                copyCollaborationsFrom(sourceClassifier, optionsNoCopyRelationships);
                // copy components to this classifier
                copyComponentsFrom(sourceClassifier, optionsNoCopyRelationships);
                // copy enumerations to this classifier
                copyEnumerationsFrom(sourceClassifier, optionsNoCopyRelationships);
                // copy interfaces to this classifier
                copyInterfacesFrom(sourceClassifier, optionsNoCopyRelationships);
                // copy signals to this classifier
                copySignalsFrom(sourceClassifier, optionsNoCopyRelationships);
                // copy StateMachines to this classifier
                copyStateMachinesFrom(sourceClassifier, optionsNoCopyRelationships);
                // copy subsystems to this classifier
                copySubsystemsFrom(sourceClassifier, optionsNoCopyRelationships);
                // copy usecases to this classifier
                copyUseCasesFrom(sourceClassifier, optionsNoCopyRelationships);
            }
            // findNestedClassifier reads only the RECURSE bit and creates nothing. A source nested
            // classifier whose resolved name has no match in this classifier is skipped.
            if (bRecursiveCopy)
            {
                MdaClassifier[] nestedClassifiers = sourceClassifier.getMdaNestedClassifiers();
                for (int i = 0; i < nestedClassifiers.length; i++)
                {
                    MdaClassifier nestedSourceClassifier = nestedClassifiers[i];
                    String name = nestedSourceClassifier.getName();
                    // name resolution on output of getName()
                    name = resolveName(name, "classifier");
                    MdaClassifier nestedTargetClassifier = this.findNestedClassifier(name, MdaOption.CREATE_IF_MISSING);
                    if (nestedTargetClassifier != null)
                    {
                        // Nested copies get optionsNoCopyRelationships, so their relationships
                        // wait for the recursion in the relationship phase below. By then every
                        // nested target has had its contents copied.
                        nestedTargetClassifier.copy(nestedSourceClassifier, optionsNoCopyRelationships);
                    }
                }
            }
        }

        // copy the model elements relationships
        if ( MdaOption.isOptionBitSet(options, MdaOption.COPY_RELATIONSHIPS_ONLY) ||
                ! MdaOption.isOptionBitSet(options, MdaOption.NO_COPY_RELATIONSHIPS))
        {
            // This phase runs after the contents phase so that generalizations and realizations
            // copied relative to this classifier can resolve to nested elements the first phase
            // has just created.
            BitSet optionsCopyRelationshipsOnly = (BitSet) options.clone();
            // COPY_RELATIONSHIPS_ONLY limits this second super.copy to relationships, so the same
            // source is passed to the superclass twice without its contents being handled again.
            optionsCopyRelationshipsOnly.or(MdaOption.COPY_RELATIONSHIPS_ONLY);
            // call superclass's copy to do the associations
            super.copy(sourceClassifier, optionsCopyRelationshipsOnly);
            // do the generalizations
            copyGeneralizationsFrom(sourceClassifier, options);
            // do the realizations
            copyRealizationsFrom(sourceClassifier, options);

            if (bRecursiveCopy)
            {
                MdaClassifier[] nestedClassifiers = sourceClassifier.getMdaNestedClassifiers();
                for (int i = 0; i < nestedClassifiers.length; i++)
                {
                    MdaClassifier nestedSourceClassifier = nestedClassifiers[i];
                    String name = nestedSourceClassifier.getName();
                    // name resolution on output of getName()
                    name = resolveName(name, "classifier");
                    MdaClassifier nestedTargetClassifier = this.findNestedClassifier(name, MdaOption.CREATE_IF_MISSING);
                    if (nestedTargetClassifier != null)
                    {
                        // The nested copy gets optionsCopyRelationshipsOnly, so only its
                        // relationships are copied here. Its contents were handled in the first
                        // phase.
                        nestedTargetClassifier.copy(nestedSourceClassifier, optionsCopyRelationshipsOnly);
                    }
                }
            }
        }
    }

    // ---------------------- Attributes ----------------------

    /**
     * Get the Attributes of this Classifier.
     * 
     * @return array of MdaAttributes
     * @throws IOException
     */
    public MdaAttribute[] getMdaAttributes() throws java.io.IOException
    {
        IUMLClassifier umlCls = this.getUMLClassifier();
        IRMSElements rmsElements = umlCls.GetAttributes();
        int count = rmsElements.getCount();
        MdaAttribute[] mdaAttributes = new MdaAttribute[count];
        // wrap each attribute of this classifier
        for (int i = 1; i <= count; i++)
        {
            // convert the IUMLElements into IRXEElements
            IRMSElement rmsElement = rmsElements.Item(i);
            IUMLAttribute umlAttr = (IUMLAttribute)Convert.to(IUMLAttribute.class, rmsElement);
            IRXEAttribute rxeAttr = MdaConvert.toRXE(umlAttr);
            // convert the IRXEElement into MdaAttributes
            MdaAttribute mdaAttr = new MdaAttribute(rxeAttr);
            // Item indexes run from 1 to count, so item i goes into slot i - 1. With a count of 3,
            // slots 0, 1 and 2 are filled. An empty collection gives a zero-length array.
            mdaAttributes[i - 1] = mdaAttr;
        }
        return mdaAttributes;
    }

    /**
     * Copy the Attributes that belong to the given source Classifier
     * into this Classifier. Attribute names and type expression are resolved.
     * 
     * @param sourceCls Source Classifier with Attributes
     * @param options To be used in the copying process
     * @throws IOException
     */
    public void copyAttributesFrom(MdaClassifier sourceCls, BitSet options) throws java.io.IOException
    {
        MdaAttribute[] sourceAttributes = sourceCls.getMdaAttributes();
        for (int i = 0; i < sourceAttributes.length; i++)
        {
            MdaAttribute sourceAttribute = sourceAttributes[i];
            // Names are resolved through this classifier's resolver, so a target attribute is
            // found or created under its renamed form.
            String name = this.resolveName(sourceAttribute.getName(), "attribute");
            // get type expression and resolve name
            String typeexpression = this.resolveName(
                    sourceAttribute.getTypeExpression(),
                    "type expression");
            // find/create this.getMdaAttributes() and then do the copy
            MdaAttribute targetAttribute = this.findAttribute(name, MdaOption.CREATE_IF_MISSING);
			// The type expression was resolved from the source before this copy. Setting it
			// afterwards makes the resolved text win over whatever the copy left on the target.
			targetAttribute.copy(sourceAttribute, options);
			//after copy finishes, set the type expression to force it to be
			//re-resolved on the resolver of this classifier.
            targetAttribute.setTypeExpression(typeexpression);
        }
    }

    /**
     * Get a specific Attribute, optionally create a new Attribute
     * if it does not currently exist on this Classifier.
     * If options contains MdaOption.CREATE_IF_MISSING, then
     * a new Attribute will be created.
     * 
     * @param name Name of the Attribute to find.
     * @param options To be used in the finding process.
     * @return the found or created Attribute
     * @throws java.io.IOException
     */
    public MdaAttribute findAttribute(String name, BitSet options) throws java.io.IOException
    {
        MdaAttribute attr = null;
        MdaAttribute[] sourceAttributes = this.getMdaAttributes();
        for (int i = 0; i < sourceAttributes.length; i++)
        {
            MdaAttribute mdaAttr = sourceAttributes[i];
            // Every attribute is checked, so when names repeat, the last match in collection order
            // is returned.
            if (name.equals(mdaAttr.getName()))
            {
                attr = mdaAttr;
            }
        }
        // && binds tighter than ||, so DUPLICATE alone makes a new attribute even when one with
        // this name exists. CREATE_IF_MISSING acts only when none was found. With neither bit, the
        // result is null for an absent name.
        if ((attr == null && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) ||
                MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
        {
            attr = this.createMdaAttribute(name);
        }
        return attr;
    }

    /**
     * Create a new attribute
     * 
     * @param name Name of the new attribute
     * @return the newly created MdaAttribute
     * @throws IOException
     */
    private MdaAttribute createMdaAttribute(String name) throws java.io.IOException
    {
        // create the MdaAttribute
        IUMLClassifier umlCls = this.getUMLClassifier();
        // A new attribute is added without checking for an existing name. Callers decide through
        // findAttribute whether one is wanted.
        IRMSElementCollection attrCollection = umlCls.GetAttributeCollection();
        // get a new position number at end of attribute collection
        short pos = (short) (attrCollection.getCount() + 1);
        // create the new attribute with name at the appropriate position
        IRMSElement rmsElm = attrCollection.CreateElementWithNameByKindAt(
                name, (short) 16, pos);
        IUMLAttribute umlAttr = (IUMLAttribute) Convert.to(IUMLAttribute.class, rmsElm);
        IRXEAttribute rxeAttr = MdaConvert.toRXE(umlAttr);
        // Positions are 1-based, so count + 1 appends. With 4 attributes, the new one goes to
        // position 5. The short cast limits positions to 32767.
        MdaAttribute attr = new MdaAttribute(rxeAttr);
        return attr;
    }

    /**
     * Create a single attribute on this Classifier.
     * If an Attribute with the given name already exists on this
     * Classifier, then that Attribute's typeexpression will be
     * replaced with the given typeExpression parameter.
     * 
     * @param name Name of the new Attribute
     * @param typeExpression Type Expression of the new Attribute
     * @param options To be used in the creating process
     * @return the newly created MdaAttribute
     * @throws IOException
     */
    public MdaAttribute createAttribute(String name, String typeExpression, BitSet options) throws java.io.IOException
    {
        // The clone forces CREATE_IF_MISSING without changing the caller's set, so the result is
        // never null. An existing attribute of this name is reused and its type expression
        // overwritten, unless DUPLICATE is also set, in which case a new attribute is added.
        BitSet optionsCreateIfMissing = (BitSet) options.clone();
        optionsCreateIfMissing.or(MdaOption.CREATE_IF_MISSING);
        MdaAttribute attr = this.findAttribute(name, optionsCreateIfMissing);
        attr.setTypeExpression(typeExpression);
        return attr;
    }

    /**
     * Create a single attribute on this Classifier.
     * If an Attribute with the given name already exists on this
     * Classifier, then that Attribute's type expression will be
     * replaced with the given type parameter.
     * 
     * @param name Name of the Attribute
     * @param exp Type Expression of the Attribute
     * @param options To be used in the creating process
     * @return the newly created MdaAttribute
     * @throws IOException
     */
    public MdaAttribute createAttribute(String name, TypeExpression exp, BitSet options) throws java.io.IOException
    {
        // An existing attribute of this name is reused, and its type expression is replaced by the
        // expression's string form.
        MdaAttribute attr = this.findAttribute(name, MdaOption.CREATE_IF_MISSING);
        attr.setTypeExpression(exp.asString());
        return attr;
    }

    // ---------------------- Operations ----------------------

    /**
     * Get the Operations of this Classifier.
     * 
     * @return array of MdaOperations
     * @throws IOException
     */
    public MdaOperation[] getMdaOperations() throws java.io.IOException
    {
        IUMLClassifier thisUmlCls = this.getUMLClassifier();
        IRMSElements rmsElements = thisUmlCls.GetOperations();
        int count = rmsElements.getCount();
        MdaOperation[] mdaOperations = new MdaOperation[count];
        for (int i = 1; i <= count; i++)
        {
            IRMSElement rmsElm = rmsElements.Item(i);
            IUMLOperation umlOp = (IUMLOperation)Convert.to(IUMLOperation.class, rmsElm);
            IRXEOperation rxeOp = MdaConvert.toRXE(umlOp);
            MdaOperation mdaOp = new MdaOperation(rxeOp);
            mdaOperations[i - 1] = mdaOp;
        }
        return mdaOperations;
    }

    /**
     * Find an Operation within this Classifier.
     * If no matching Operation could be found and options contains MdaOption.CREATE_IF_MISSING
     * an Operation is created from the signature.
     * 
     * @param sig Signature of the Operation to find
     * @param options To be used in the finding process
     * @return the found Operation or null
     * @throws IOException
     */
    public MdaOperation findOperation(Signature sig, BitSet options) throws java.io.IOException
    {
        MdaOperation mdaOp = null;
        // get the target operations
        MdaOperation[] mdaOperations = this.getMdaOperations();
        // find a signature match within the target operations
        for (int i = 0; i < mdaOperations.length; i++)
        {
            MdaOperation op = mdaOperations[i];
            // Matching is left to Signature.equals against the MdaOperation. The first match wins,
            // unlike findAttribute, which keeps the last.
            if (sig.equals(op))
            {
                mdaOp = op;
                break;
            }
        }
        // create the operation if a good match wasn't found
        if (mdaOp == null && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING))
        {
            // createOperation repeats the lookup with NONE, so the mutual calls between find and
            // create stop after one round.
            mdaOp = this.createOperation(sig, MdaOption.NONE);
        }
        return mdaOp;
    }

    /**
     * Create an Operation in this Classifier.
     * If MdaOption.DUPLICATE is not set and an Operation with the 
     * specified signature already exists, then that Operation is returned.
     * 
     * @param sig Signature to apply to the new Operation
     * @param options To be used in creating process
     * @return the newly created MdaOperation or null
     * @throws IOException
     */
    public MdaOperation createOperation(Signature sig, BitSet options) throws java.io.IOException
    {
        MdaOperation op = null;
        // find the operation with matching signature
        op = this.findOperation(sig, MdaOption.NONE);
        // With DUPLICATE, a second operation with the same signature is added. Without it, an
        // existing match is returned unchanged.
        if (op == null || MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
        {
            // create an operation on the target and populate it from the signature
            String name = sig.getName();
            IUMLClassifier umlCls = this.getUMLClassifier();
            IRMSElementCollection opCollection = umlCls.GetOperationCollection();
            // get a new position number at end of operation collection
            short pos = (short) (opCollection.getCount() + 1);
            // create the new operation at the appropriate position
            IRMSElement rmsElm = opCollection.CreateElementByKindAt((short) 113, pos);
            IUMLOperation umlOp = (IUMLOperation)Convert.to(IUMLOperation.class, rmsElm);
            umlOp.setName(name);
            // convert to the IRXEElement into MdaOperation
            IRXEOperation rxeOp = MdaConvert.toRXE(umlOp);

            // Fill in the Parameters and Return Type of the new Operation.
            SignatureParameter[] sigParams = sig.getParameters();
            for (int i = 0; i < sigParams.length; i++)
            {
                SignatureParameter sigParam = sigParams[i];
                // Entries flagged as the return type are skipped here. The return parameters are
                // added after the loop, one for each return type.
                if (!sigParam.isReturnType())
                {
                    String paramName = sigParam.name;
                    // make up a name "argN" where N is the parameter position number, if necessary
                    if (paramName == null || paramName.length() == 0)
                    {
                        // N is the index in the signature's parameter array, counted from 0, so an
                        // unnamed first parameter becomes "arg0". The position passed to
                        // createParameter is i + 1 for the same index. A skipped return-type entry
                        // still uses up an index, so a parameter after it gets a name and position
                        // one higher.
                        paramName = new StringBuffer("arg").append(i).toString();
                    }
                    // use the type expression for this parameter as is
                    IRXEParameter rxeParam = rxeOp.createParameter(paramName, sigParam.typeExpression, sigParam.directionKind, i + 1);
                    rxeParam.setName(paramName);
                }
            }
            // always add a return parameter, even if the type expression is null or blank
            String retTypeExpression = sig.getReturnTypeExpression();
            // A null return type becomes an empty string, so a return parameter is created in
            // every case.
            if (retTypeExpression == null)
            {
                retTypeExpression = "";
            }
            // The return parameters go after the parameters already on the operation, one for
            // each return type of the signature, as findOperation compares them. With two
            // parameters the first takes position 3.
            String[] retTypeExpressions = retTypeExpression.split(",", -1);
            for (int i = 0; i < retTypeExpressions.length; i++)
            {
                int paramPos = rxeOp.getParameters().getCount();
                IRXEParameter retParam = rxeOp.createParameter("", retTypeExpressions[i], "return", paramPos + 1);
                retParam.setName("");
            }

            op = new MdaOperation(rxeOp);
        }
        return op;
    }

    /**
     * Copy the Operations that belong to the given source Classifier
     * into this Classifier. Operation names and type expressions are
     * resolved.
     * 
     * @param sourceCls Source Classifier with Operations
     * @param options To be used in the copying process
     * @throws IOException
     */
    public void copyOperationsFrom(MdaClassifier sourceCls, BitSet options) throws java.io.IOException
    {
        MdaOperation[] mdaOperations = sourceCls.getMdaOperations();
        for (int i = 0; i < mdaOperations.length; i++)
        {
            MdaOperation srcMdaOp = mdaOperations[i];
            Signature srcSig = new Signature(srcMdaOp);
            // The signature is resolved with this classifier's resolver before the lookup, so
            // operations are matched on their renamed form rather than the source names.
            srcSig.resolveNames(super.nameResolver);
            // find/create Operation on this.getMdaOperations() and then do the copy
            MdaOperation mdaOp = this.findOperation(srcSig, MdaOption.CREATE_IF_MISSING);
            // so that the copy takes care of copying the attributes,
            // stereotypes, and tags for the source mdaOperations
            mdaOp.setNameResolver(super.nameResolver);
            mdaOp.copy(srcMdaOp, options);
			// Stereotypes, tags and code templates are copied after the operation copy itself,
			// each skipped by its own NO_COPY_* bit.
			if (! MdaOption.isOptionBitSet(options, MdaOption.NO_COPY_STEREOTYPES)) 
				mdaOp.copyStereotypesFrom(srcMdaOp);
			if (! MdaOption.isOptionBitSet(options, MdaOption.NO_COPY_TAGS)) 
				mdaOp.copyTagsFrom(srcMdaOp);
			if (! MdaOption.isOptionBitSet(options, MdaOption.NO_COPY_CODETEMPLATES)) 
				mdaOp.copyCodeTemplatesFrom(srcMdaOp);
        }
    }

    // ---------------------- Signals ----------------------

    /**
     * Get the Signals of this Classifier.
     * 
     * @return array of MdaSignals
     * @throws IOException
     */
    public MdaSignal[] getMdaSignals() throws java.io.IOException
    {
        Vector v = new Vector();
        IUMLClassifier umlClassifier = this.getUMLClassifier();
        IRMSElements rmsElements = umlClassifier.GetNestedClassifiers();
        int count = rmsElements.getCount();
        for (int i = 1; i <= count; i++)
        {
            // convert the IUMLElements into IRXEElements
            IRMSElement rmsElement = rmsElements.Item(i);
            // Signals sit among the nested classifiers and are picked out by language element
            // kind. This code must match the one createSignal creates with, or new signals would
            // not be found again.
            if (rmsElement.getLanguageElementKind() == 135)
            {
                IUMLSignal uml = (IUMLSignal)Convert.to(IUMLSignal.class, rmsElement);
                IRXESignal rxe = MdaConvert.toRXE(uml);
                MdaSignal mda = new MdaSignal(rxe);
                v.add(mda);
            }
        }
        // toArray with a zero-length array returns a new array of exactly the vector's size, or
        // zero length when nothing matched.
        MdaSignal[] mdas = new MdaSignal[0];
        mdas = (MdaSignal[]) v.toArray(mdas);
        return mdas;
    }

    /**
     * Copy the Signals that belong to the given source Classifier
     * into this Classifier. Signal names are resolved.
     * 
     * @param sourceCls Source Classifier with Signals
     * @param options To be used in the copying process
     * @throws IOException
     */
    public void copySignalsFrom(MdaClassifier sourceCls, BitSet options) throws java.io.IOException
    {
        // Only CREATE_IF_MISSING reaches findSignal, so a DUPLICATE bit in the caller's options
        // does not add extra signals. The full options go to the signal copy.
        MdaSignal[] sourceSignals = sourceCls.getMdaSignals();
        for (int i = 0; i < sourceSignals.length; i++)
        {
            MdaSignal sourceSignal = sourceSignals[i];
            // name resolution on output of getName()
            String name = this.resolveName(sourceSignal.getName(), "signal");
            // find/create this.getMdaSignals() and then do the copy
            MdaSignal targetSignal = this.findSignal(name, MdaOption.CREATE_IF_MISSING);
            targetSignal.copy(sourceSignal, options);
        }
    }

    /**
     * Find a signal on this classifier that satisfies name
     * If a signal with name does not exist and options contains MdaOption.CREATE_IF_MISSING
     * then a new signal with that name will be created.
     * 
     * @param name Name of the Signal to find
     * @param options To be used in the finding process
     * @return the found or created Signal
     * @throws IOException
     */
    public MdaSignal findSignal(String name, BitSet options) throws java.io.IOException
    {
        MdaSignal signal = null;
        MdaSignal[] sourceSignals = this.getMdaSignals();
        for (int i = 0; i < sourceSignals.length; i++)
        {
            MdaSignal mdaSignal = sourceSignals[i];
            if (name.equals(mdaSignal.getName()))
            {
                signal = mdaSignal;
            }
        }
        if ((signal == null && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) ||
                MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
        {
            // Passing DUPLICATE makes createSignal add a new signal regardless of its own lookup.
            // This covers both the missing case and an explicit duplicate request.
            signal = this.createSignal(name, (MdaOption.DUPLICATE));
        }
        return signal;
    }

    /**
     * Create a signal named name.
     * If MdaOption.DUPLICATE is not set and a signal on this classifier already has name,
     * then that signal will be returned.
     * 
     * @param name Name of the new Signal
     * @param options To be used in the creating process
     * @return the newly created Signal or null
     * @throws IOException
     */
    public MdaSignal createSignal(String name, BitSet options) throws java.io.IOException
    {
        // findSignal is called with NONE, so it cannot call back into createSignal.
        MdaSignal signal = findSignal(name, MdaOption.NONE);
        if (signal == null || MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
        {
            IUMLClassifier umlCls = this.getUMLClassifier();
            IRMSElementCollection signalCollection = umlCls.GetNestedClassifierCollection();
            // get a new position number at end of nested classifier collection
            short pos = (short) (signalCollection.getCount() + 1);
            // create the new signal with name at the appropriate position
            IRMSElement rmsElm = signalCollection.CreateElementWithNameByKindAt(
                    name, (short) 135, pos);
            IUMLSignal umlSignal = (IUMLSignal)Convert.to(IUMLSignal.class, rmsElm);
            IRXESignal rxeSignal = MdaConvert.toRXE(umlSignal);
            signal = new MdaSignal(rxeSignal);
        }
        return signal;
    }

    // ---------------------- Classifiers ----------------------

    /**
     * Get the Classifiers of this Classifier.
     * 
     * @return array of MdaClassifiers
     * @throws IOException
     */
    public MdaClassifier[] getMdaNestedClassifiers() throws java.io.IOException
    {
        IUMLClassifier thisUmlCls = this.getUMLClassifier();
        IRMSElements rmsElements = thisUmlCls.GetNestedClassifiers();
        int count = rmsElements.getCount();
        MdaClassifier[] mdaClassifiers = new MdaClassifier[count];
        for (int i = 1; i <= count; i++)
        {
            IRMSElement rmsElm = rmsElements.Item(i);
            IUMLClassifier umlCls = (IUMLClassifier) Convert.to(IUMLClassifier.class, rmsElm);
            IRXEElement rxeElm = MdaConvert.toRXE(umlCls);
            // Every nested element is wrapped as a plain MdaClassifier whatever its kind. The
            // kind-specific getters below filter the same collection by kind instead.
            MdaClassifier mdaCls = new MdaClassifier(rxeElm);
            mdaClassifiers[i - 1] = mdaCls;
        }
        return mdaClassifiers;
    }

    /**
     * Find a nested Classifier, by name.
     * If options contains MdaOption.RECURSE, then the search will include
     * nested classifiers that are nested within other classifiers.
     * 
     * @param name Name of the Classifier to find
     * @param options to be used in the finding process
     * @return the found Classifier or null
     * @throws IOException
     */
    public MdaClassifier findNestedClassifier(String name, BitSet options) throws java.io.IOException
    {
        MdaClassifier cls = null;
        // Attempt to find the Classifier with name name on this classifier
        MdaClassifier[] srcClassifiers = this.getMdaNestedClassifiers();
        for (int i = 0; i < srcClassifiers.length; i++)
        {
            MdaClassifier mdaCls = srcClassifiers[i];
            // Every direct child is checked, so when names repeat, the last match in collection
            // order is kept.
            if (name.equals(mdaCls.getName()))
            {
                cls = mdaCls;
            }
        }
        // if not found and options contains MdaOption.RECURSE,
        // then find nested classifiers within the nested classifiers
        if (cls == null && MdaOption.isOptionBitSet(options, MdaOption.RECURSE))
        {
            // The subtree search runs only when no direct child matched. It goes depth first
            // through the children in collection order, and the first subtree that yields a match
            // wins.
            for (int i = 0; i < srcClassifiers.length; i++)
            {
                MdaClassifier child = srcClassifiers[i];
                MdaClassifier mdaCls = child.findNestedClassifier(name, options);
                if (mdaCls != null)
                {
                    cls = mdaCls;
                    break;
                }
            }
        }
        // Only RECURSE is read here. Callers that pass CREATE_IF_MISSING still get null when no
        // classifier of that name exists.
        return cls;
    }

    /**
     * Get the Ancestors of this Classifier.
     * @return array of MdaClassifiers
     * @throws IOException
     */
    public MdaClassifier[] getAncestors() throws java.io.IOException
    {
        MdaModel model = this.getMdaModel();
        // The model is cast to MdaPackage to get every generalization in it with RECURSE. The
        // hierarchy is then walked over that one flat list rather than through each classifier's
        // own generalizations.
        MdaGeneralization[] generalizations = ((MdaPackage)model).getMdaGeneralizations(MdaOption.RECURSE);
        List ancestors = searchInheritanceHierarchy(this, generalizations, true);
        MdaClassifier[] result = new MdaClassifier[0];
        if (!ancestors.isEmpty())
        {
            // The empty case is kept separate because toArray with a one-element array would
            // return that array holding a single null when the list is empty. For a non-empty list
            // the result has exactly the list's size.
            result = (MdaClassifier[])ancestors.toArray(new MdaClassifier[1]);
        }
        return result;
    }

    /**
     * Get the Descendants of this Classifier.
     * @return array of MdaClassifiers
     * @throws IOException
     */
    public MdaClassifier[] getDescendants() throws java.io.IOException
    {
        MdaModel model = this.getMdaModel();
        MdaGeneralization[] generalizations = ((MdaPackage)model).getMdaGeneralizations(MdaOption.RECURSE);
        List descendants = searchInheritanceHierarchy(this, generalizations, false);
        MdaClassifier[] result = new MdaClassifier[0];
        if (!descendants.isEmpty())
        {
            result = (MdaClassifier[])descendants.toArray(new MdaClassifier[1]);
        }
        return result;
    }

    /**
     * Finds the classes in these generalizations and returns a list
     * of classes that belong to this Class's inheritance hierarchy
     */
    private List searchInheritanceHierarchy(MdaClassifier clazz, MdaGeneralization[] generalizations, boolean bAncestors) throws java.io.IOException
    {
        ArrayList result = new ArrayList();
        // Ends are matched by ID. For ancestors, this classifier must be the consumer end, and the
        // supplier end is collected. For descendants the roles swap. Each collected relative is
        // searched in turn, so results come depth first. If C is the consumer of a generalization
        // whose supplier is B, and B is the consumer of one whose supplier is A, the ancestors of
        // C are B, then A.
        String id = clazz.getID();
        for (int i = 0; i < generalizations.length; i++)
        {
            MdaNamedModelElement relativeEnd1 = null;
            MdaNamedModelElement relativeEnd2 = null;
            if (bAncestors)
                relativeEnd1 = generalizations[i].getMdaConsumer();
            else
                relativeEnd1 = generalizations[i].getMdaSupplier();
            String relativeId = relativeEnd1.getID();
            // get the other classifier, look for nested generalizations in its hierarchy
            if (id.equals(relativeId))
            {
                if (!bAncestors)
                    relativeEnd2 = generalizations[i].getMdaConsumer();
                else
                    relativeEnd2 = generalizations[i].getMdaSupplier();
                // recognize the concrete delegate type so that it
                // can be cast to MdaClassifier.
                relativeEnd2 = MdaResolver.recognizeMdaType(relativeEnd2);
                // Ends that are still not classifiers after recognition are left out and not
                // searched further.
                if (relativeEnd2 instanceof MdaClassifier)
                {
                    MdaClassifier relative = (MdaClassifier)relativeEnd2;
                    result.add(relative);
                    List levelDeepResults = searchInheritanceHierarchy(relative, generalizations, bAncestors);
                    result.addAll(levelDeepResults);
                }
            }
        }
        return result;
    }

    // ---------------------- Copy Generalizations ----------------------

    /**
     * Copy Generalizations from the source Classifier to this
     * Classifier.
     * 
     * @param srcClassifier Source Classifier to copy Generalizations from
     * @param options To be used in the copying process
     * @throws IOException
     */
    public void copyGeneralizationsFrom(MdaClassifier srcClassifier, BitSet options) throws java.io.IOException
    {
        // NO_COPY_RELATIONSHIPS stops this even when COPY_RELATIONSHIPS_ONLY is also set. A copy()
        // with both bits runs the relationship phase without generalizations.
        if (MdaOption.isOptionBitSet(options, MdaOption.NO_COPY_RELATIONSHIPS) ||
                MdaOption.isOptionBitSet(options, MdaOption.NO_COPY_GENERALIZATIONS))
        {
            return;
        }
        // A relative copy maps the supplier into this classifier's namespace where it can. An
        // absolute copy keeps the source's supplier as it is.
        if (MdaOption.isOptionBitSet(options, MdaOption.COPY_GENERALIZATIONS_RELATIVE))
        {
            copyRelativeGeneralizationsFrom(srcClassifier);
        }
        else
        {
            copyAbsoluteGeneralizationsFrom(srcClassifier);
        }
    }
    
    private void copyAbsoluteGeneralizationsFrom(MdaClassifier srcClassifier) throws java.io.IOException
    {
        MdaGeneralization[] generalizations = srcClassifier.getMdaGeneralizations();
        int nGeneralizations = generalizations.length;
        for (int i = 0; i < nGeneralizations; i++)
        {
            MdaGeneralization srcGeneralization = generalizations[i];

            IRXEElement rxeSuper = (IRXEElement)srcGeneralization.getSuperElement();
            // The super element is wrapped as given, so the new generalization points at the same
            // classifier as the source one, not at a counterpart inside this classifier.
            MdaClassifier theSuper = new MdaClassifier(rxeSuper);

            // An existing generalization to that super is reused. Only a missing one is created.
            MdaGeneralization destGeneralization = this.findGeneralizationTo(theSuper, MdaOption.CREATE_IF_MISSING);

            // name resolution on output of getName()
            String name = this.resolveName(srcGeneralization.getName(), "generalization");
            destGeneralization.setName(name);
            destGeneralization.copy(srcGeneralization, MdaOption.NONE);
        }
    }

    private void copyRelativeGeneralizationsFrom(MdaClassifier source) throws java.io.IOException
    {
        MdaGeneralization result = null;
        MdaGeneralization[] generalizations = source.getMdaGeneralizations();
        for (int i = 0; i < generalizations.length; i++)
        {
            MdaGeneralization gen = generalizations[i];
            MdaClassifier supplier = null;

            // Build up a RelativeExpression for the source Generalization
            // and try to determine the equivalent MdaClassifier
            // or Package that exists within this Package.
            MdaNamedModelElement srcSupplier = gen.getMdaSupplier();
            // The expression records the supplier's path relative to the source. After its name is
            // resolved, it is looked up from this classifier, so a supplier that was copied
            // alongside maps to its copy.
            RelativeExpression relExp = new RelativeExpression(source, srcSupplier);
            // copy the path using renamed names relative to the namespace
            String supplierName = this.resolveName(relExp.getName(), srcSupplier.getObjectKind());
            relExp.setName(supplierName);
            MdaNamedModelElement localSupplier = relExp.resolveElement(this);
            if (localSupplier != null)
            {
                // can't cast to MdaClassifier unless recognized
                // which requires IUMLNamedModelElement
                IUMLNamedModelElement localNamed = localSupplier.getUMLNamedModelElement();
                MdaNamedModelElement mda = MdaResolver.recognizeMdaType(localNamed);
                if (mda instanceof MdaClassifier)
                {
                    supplier = (MdaClassifier)mda;
                }
            }
            else
            {
                // can't cast to MdaClassifier unless recognized
                // which requires IUMLNamedModelElement
                IUMLNamedModelElement srcNamed = srcSupplier.getUMLNamedModelElement();
                // When no local counterpart exists, the source's own supplier is used, as in the
                // absolute copy.
                MdaNamedModelElement mda = MdaResolver.recognizeMdaType(srcNamed);
                if (mda instanceof MdaClassifier)
                {
                    supplier = (MdaClassifier)mda;
                }
            }

            // Proceed with the copy Generalization if it is a MdaClassifier.
            if (supplier != null)
            {
                // Suppliers that are not classifiers, whether local or fallback, produce no
                // generalization.
                result = this.findGeneralizationTo(supplier, MdaOption.CREATE_IF_MISSING);

                // name resolution on output of getName()
                String name = this.resolveName(gen.getName(), "generalization");
                result.setName(name);
                result.copy(gen, MdaOption.NONE);
            }
        }
    }

    // ---------------------- Associations ----------------------

    /**
     * Get the Associations of this Classifier.
     * 
     * @return array of MdaAssociations
     * @throws IOException
     */
    public MdaAssociation[] getMdaAssociations() throws java.io.IOException
    {
        Vector endsVector = new Vector();
        IRXEApplication app = null;
        app = getApplication();
        IRXEUtil util = app.getUtil();
        IRXEElement impl = this.getRXEElement();
        int count = 0;

        // associations are found through the association ends that reference this element
        IRXEElements elements = util.findElementsByOCLExpression(impl, "self.referencers(AssociationEnd).container().oclAsType(Association)");
        // The query runs on the RXE element directly rather than through getUMLClassifier. Results
        // are read by 1-based position.
        count = elements.getCount();
        for (int i = 1; i <= count; i++)
        {
            IRXEElement rxeElementAssoc = elements.getElementByPosition(i);
            IRXEAssociation rxeAssoc = (IRXEAssociation)Convert.to(IRXEAssociation.class, rxeElementAssoc);
            MdaAssociation mdaAssoc = new MdaAssociation(rxeAssoc);
            endsVector.add(mdaAssoc);
        }
        MdaAssociation[] ends = new MdaAssociation[0];
        ends = (MdaAssociation[]) endsVector.toArray(ends);
        return ends;
    }

    // ---------------------- Generalizations ----------------------

    /**
     * Get the Generalizations of this Classifier.
     * @return array of MdaGeneralizations
     * @throws IOException
     */
    public MdaGeneralization[] getMdaGeneralizations() throws java.io.IOException
    {
        MdaGeneralization[] mdaGeneralizations = new MdaGeneralization[0];
        IUMLClassifier umlCls = this.getUMLClassifier();
        IRMSElements rmsElements = umlCls.GetGeneralizations();
        int count = rmsElements.getCount();
        // An empty collection keeps the zero-length array made above, so the result is never null.
        if (count > 0)
        {
            mdaGeneralizations = new MdaGeneralization[count];
            for (int i = 1; i <= count; i++)
            {
                IRMSElement rmsElement = rmsElements.Item(i);
                IUMLGeneralization umlGeneralization = (IUMLGeneralization)Convert.to(IUMLGeneralization.class, rmsElement);
                IRXEGeneralization rxeGen = MdaConvert.toRXE(umlGeneralization);
                MdaGeneralization mdaGen = new MdaGeneralization(rxeGen);
                mdaGeneralizations[i - 1] = mdaGen;
            }
            return mdaGeneralizations;
        }
        return mdaGeneralizations;
    }

    /**
     * Find a Generalization on this Classifier with a mdaCls as the target.
     * If a Generalization with the right target is not found, and
     * options contains MdaOption.CREATE_IF_MISSING, then a new
     * Generalization is created.
     * 
     * @param mdaCls Target Classifier
     * @param options To be used in the finding process
     * @return the found/created Generalization
     * @throws IOException
     */
    public MdaGeneralization findGeneralizationTo( MdaClassifier mdaCls, BitSet options) throws java.io.IOException
    {
        MdaGeneralization mdaGen = null;
        // Matching is by the ID of each generalization's target element. Generalizations without a
        // target are skipped, and the first match wins.
        String srcId = mdaCls.getID();
        MdaGeneralization[] mdaGens = this.getMdaGeneralizations();
        for (int i = 0; i < mdaGens.length; i++)
        {
			MdaGeneralization gen = mdaGens[i];
            IRXEElement targetElm = gen.getTargetElement();
            if (targetElm != null)
            {
                String targetId = targetElm.getID();
                if (targetId.equals(srcId))
                {
                    mdaGen = mdaGens[i];
                    break;
                }
            }
        }
        if ((mdaGen == null && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) ||
                MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
        {
            // createGeneralizationTo repeats the lookup with NONE before creating anything.
            mdaGen = this.createGeneralizationTo(mdaCls, MdaOption.NONE);
        }
        return mdaGen;
    }

    /**
     * Create Generalization from this Classifier to the specified target.
     * If a Generalization on this Classifier with the given target already
     * exists then that Generalization is returned.
     * 
     * @param mdaCls Target Classifier
     * @param options To be used in the creating process
     * @return the created Generalization
     * @throws IOException
     */
    public MdaGeneralization createGeneralizationTo(MdaClassifier mdaCls, BitSet options) throws java.io.IOException
    {
        // see if a Generalization can be found first
        MdaGeneralization mdaGen = this.findGeneralizationTo(mdaCls, MdaOption.NONE);
        if (mdaGen == null)
        {
            IUMLClassifier umlClassifier = this.getUMLClassifier();
            IUMLClassifier toClassifier = mdaCls.getUMLClassifier();
            // collection of relationships for the source classifier
            IRMSElementCollection rmsElementCollection = umlClassifier.GetRelationshipCollection();
            // With 3 relationships already in the collection, the new generalization takes
            // position 4.
            short pos = (short) (rmsElementCollection.getCount() + 1); // create the Generalization at the end of the relationship collection
            IRMSElement rmsElement = rmsElementCollection.CreateElementByKindAt((short) 76, pos);
            IUMLGeneralization umlGen = (IUMLGeneralization)Convert.to(IUMLGeneralization.class, rmsElement);
            IUMLNamedModelElement toNamed = (IUMLNamedModelElement)Convert.to(IUMLNamedModelElement.class, toClassifier);
            umlGen.setToByRef(toNamed); // guarantee the referential integrity of the Generalization
            IRXEGeneralization rxeGeneralization = MdaConvert.toRXE(umlGen);
            mdaGen = new MdaGeneralization(rxeGeneralization);
        }
        return mdaGen;
    }

    // ---------------------- Realizations ----------------------

    /**
     * Copy Realizations from src to this ModelElement.
     * 
     * @param src
     *            Source ModelElement that has the Realizations.
     * @param options To be used in the copying process
     * @throws IOException
	 * @see MdaOption#NO_COPY_RELATIONSHIPS
	 * @see MdaOption#NO_COPY_REALIZATIONS
	 * @see MdaOption#COPY_REALIZATIONS_RELATIVE
     */
    public void copyRealizationsFrom(MdaClassifier src, BitSet options) throws java.io.IOException
    {
		// NO_COPY_RELATIONSHIPS stops this even when COPY_RELATIONSHIPS_ONLY is also set, as for
		// generalizations.
		if( MdaOption.isOptionBitSet(options, MdaOption.NO_COPY_RELATIONSHIPS) || 
			MdaOption.isOptionBitSet(options, MdaOption.NO_COPY_REALIZATIONS) )
			return;
   		if (MdaOption.isOptionBitSet(options,MdaOption.COPY_REALIZATIONS_RELATIVE))
			copyRelativeRealizationsFrom(src);
   		else
			copyAbsoluteRealizationsFrom(src);
    }
    
    private void copyAbsoluteRealizationsFrom(MdaClassifier src) throws java.io.IOException
    {
		MdaRealization[] realizations = src.getMdaRealizations();
		int nRealizations = realizations.length;
		for( int i=0; i < nRealizations; i++ )
		{
			MdaRealization srcRealization = realizations[i];

			IUMLNamedModelElement uml = srcRealization.getMdaSupplier().getUMLNamedModelElement();
			// Unlike the absolute generalization copy, the supplier goes through MdaResolver, so
			// suppliers that are not classifiers are skipped rather than wrapped.
			MdaNamedModelElement mda = MdaResolver.recognizeMdaType(uml);

			if (mda instanceof MdaClassifier)
			{
				MdaClassifier supplier = (MdaClassifier)mda;
				MdaRealization destRealization = this.findRealizationTo(supplier, MdaOption.CREATE_IF_MISSING);

				String realizationName = this.resolveName(srcRealization.getName(), "realization");
				destRealization.setName(realizationName);
				destRealization.copy(srcRealization, MdaOption.NONE);
			}
		}
    }

    private void copyRelativeRealizationsFrom(MdaClassifier source) throws java.io.IOException
    {
		MdaRealization result = null;
		MdaRealization[] realizations = source.getMdaRealizations();
		for( int i=0; i < realizations.length; i++ )
		{
			MdaRealization gen = realizations[i];
			MdaClassifier supplier = null;
			
			// Build up a RelativeExpression for the source Realization
			// and try to determine the equivalent MdaClassifier
			// or Package that exists within this Package.
			MdaNamedModelElement srcSupplier = gen.getMdaSupplier();
			// Same lookup and fallback as the relative generalization copy: a local counterpart is
			// used when the resolved path finds one, otherwise the source's own supplier.
			RelativeExpression relExp = new RelativeExpression(source, srcSupplier);
			// copy the path using renamed names relative to the namespace
			String supplierName = this.resolveName(relExp.getName(), srcSupplier.getObjectKind());
			relExp.setName(supplierName);
			MdaNamedModelElement localSupplier = relExp.resolveElement(this);
			if( localSupplier != null )
			{
				IUMLNamedModelElement localNamed = localSupplier.getUMLNamedModelElement();

				// can't cast to MdaClassifier unless recognized
				// which requires IUMLNamedModelElement
				MdaNamedModelElement mda = MdaResolver.recognizeMdaType(localNamed);

				if( mda  instanceof MdaClassifier )
				{
					supplier = (MdaClassifier)mda;
				}
			}
			else
			{
				IUMLNamedModelElement srcNamed = srcSupplier.getUMLNamedModelElement();

				// can't cast to MdaClassifier unless recognized
				// which requires IUMLNamedModelElement
				MdaNamedModelElement mda = MdaResolver.recognizeMdaType(srcNamed);

				if( mda  instanceof MdaClassifier )
				{
					supplier = (MdaClassifier)mda;
				}
			}
			
			// Proceed with the copy Realization if it is a Classifier.
			if( supplier != null )
			{
				result = this.findRealizationTo(supplier, MdaOption.CREATE_IF_MISSING);

				String realizationName = this.resolveName(gen.getName(), "realization");
				result.setName(realizationName);
				result.copy(gen, MdaOption.NONE);
			}
		}
    }

    /**
     * Get the Realizations of this Classifier.
     * @return array of MdaRealizations
     * @throws IOException
     */
    public MdaRealization[] getMdaRealizations() throws java.io.IOException
    {
        Vector v = new Vector();
        IUMLClassifier umlCls = this.getUMLClassifier();
        // get all relationships associated with this element
        IRMSElements rmsElements = ((IUMLNamedModelElement)umlCls).GetRelationships();
        int count = rmsElements.getCount();
        for (int i = 1; i <= count; i++)
        {
            // if the relationship is a Realization, then add it to the list
            IRMSElement rmsElement = rmsElements.Item(i);
            // Relationships of every kind come back together. Only those with the kind code
            // createRealizationTo creates with are kept, so the two values must stay in step.
            if (rmsElement.getLanguageElementKind() == 125)
            {
                IUMLRealization umlRealization = (IUMLRealization)Convert.to(IUMLRealization.class, rmsElement);
                IRXERealization rxeReal = MdaConvert.toRXE(umlRealization);
                MdaRealization mdaReal = new MdaRealization(rxeReal);
                v.add(mdaReal);
            }
        }
        MdaRealization[] mdaRealizations = new MdaRealization[0];
        mdaRealizations = (MdaRealization[]) v.toArray(mdaRealizations);
        return mdaRealizations;
    }

    /**
     * Find a Realization on this ModelElement with a mdaCls as the target.
     * If a Realization with the right target is not found, and
     * options contains MdaOption.CREATE_IF_MISSING, then a new
     * Realization is created.
     * If MdaOption.CREATE_IF_MISSING is not set and no Realization
     * could be found for the given mdaCls target then null is returned.
     * 
     * @param mdaCls Target Classifier
     * @param options To be used in the finding process
     * @return the found/created Realization
     * @throws IOException
     */
    public MdaRealization findRealizationTo( MdaClassifier mdaCls, BitSet options) throws java.io.IOException
    {
        MdaRealization mdaReal = null;
        // Matching is by the ID of each realization's target element. Those without a target are
        // skipped, and the first match wins.
        String srcId = mdaCls.getID();
        MdaRealization[] mdaReals = this.getMdaRealizations();
        for (int i = 0; i < mdaReals.length; i++)
        {
            MdaRealization real = mdaReals[i];
            IRXEElement targetElm = real.getTargetElement();
            if (targetElm != null)
            {
                String targetId = targetElm.getID();
                if (targetId.equals(srcId))
                {
                    mdaReal = mdaReals[i];
                    break;
                }
            }
        }
        if ((mdaReal == null && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) ||
                MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
        {
            mdaReal = this.createRealizationTo(mdaCls, MdaOption.DUPLICATE);
        }
        return mdaReal;
    }

    /**
     * Create Realization from this ModelElement to the specified target.
     * If a Realization on this ModelElement with the given target already
     * exists then that Realization is returned, unless DUPLICATE is set.
     * 
     * @param mdaCls Target Classifier
     * @param options To be used in the creating process
     * @return the created Realization
     * @throws IOException
     */
    public MdaRealization createRealizationTo(MdaClassifier mdaCls, BitSet options) throws java.io.IOException
    {
        // see if a Realization can be found first
        MdaRealization mdaReal = this.findRealizationTo(mdaCls, MdaOption.NONE);
        if (mdaReal == null || MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
        {
            IUMLClassifier umlCls = this.getUMLClassifier();
            IUMLClassifier toClassifier = mdaCls.getUMLClassifier();
            // collection of relationships for the source classifier
            IRMSElementCollection rmsElementCollection = ((IUMLNamedModelElement)umlCls).GetRelationshipCollection();
            // create the Realization at the end of the relationship collection
            short pos = (short) (rmsElementCollection.getCount() + 1);
            // The kind code here must match the filter in getMdaRealizations, or created
            // realizations would not be found again.
            IRMSElement rmsElement = rmsElementCollection.CreateElementByKindAt((short) 125, pos);
            IUMLRealization umlGen = (IUMLRealization)Convert.to(IUMLRealization.class, rmsElement);
            IUMLNamedModelElement toNamed = (IUMLNamedModelElement)Convert.to(IUMLNamedModelElement.class, toClassifier);
            umlGen.setToByRef(toNamed); // guarantee the referential integrity of the Realization
            IRXERealization rxeRealization = MdaConvert.toRXE(umlGen);
            mdaReal = new MdaRealization(rxeRealization);
        }
        return mdaReal;
    }

    // ---------------------- Collaborations ----------------------

    /**
     * Gets the collaborations specified by this classifier.
     * 
     * @return the MdaCollaborations specified by this class.
     */
    public MdaCollaboration[] getMdaCollaborations() throws java.io.IOException
    {
        IUMLClassifier umlCls = this.getUMLClassifier();
        IRMSElements rmsElements = umlCls.GetCollaborations();
        int count = rmsElements.getCount();
        MdaCollaboration[] mdaCollaborations = new MdaCollaboration[count];
        for (int i = 1; i <= count; i++)
        {
            IRMSElement rmsElement = rmsElements.Item(i);
            IUMLCollaboration umlCollab = (IUMLCollaboration)Convert.to(IUMLCollaboration.class, rmsElement);
            IRXECollaboration rxeCollab = MdaConvert.toRXE(umlCollab);
            MdaCollaboration mdaCollab = new MdaCollaboration(rxeCollab);
            mdaCollaborations[i - 1] = mdaCollab;
        }
        return mdaCollaborations;
    }

    public void copyCollaborationsFrom(MdaClassifier sourceCls, BitSet options) throws java.io.IOException
    {
        MdaCollaboration[] sourceCollaborations = sourceCls.getMdaCollaborations();
        for (int i = 0; i < sourceCollaborations.length; i++)
        {
            MdaCollaboration sourceCollaboration = sourceCollaborations[i];
            // name resolution on output of getName()
            String name = this.resolveName(sourceCollaboration.getName(), "collaboration");
            // Only CREATE_IF_MISSING reaches the lookup, so a caller's DUPLICATE bit does not add
            // extra collaborations.
            MdaCollaboration targetCollaboration = this.findCollaboration(name, MdaOption.CREATE_IF_MISSING);
            targetCollaboration.copy(sourceCollaboration, options);
        }
    }

    public MdaCollaboration findCollaboration(String name, BitSet options) throws java.io.IOException
    {
        MdaCollaboration collab = null;
        MdaCollaboration[] collaborations = this.getMdaCollaborations();
        for (int i = 0; i < collaborations.length; i++)
        {
            MdaCollaboration mdaCollab = collaborations[i];
            // Every collaboration is checked, so when names repeat, the last match is kept.
            if (name.equals(mdaCollab.getName()))
            {
                collab = mdaCollab;
            }
        }
        if ((collab == null && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) ||
                MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
        {
            collab = createCollaboration(name, MdaOption.NONE);
        }
        return collab;
    }

    public MdaCollaboration createCollaboration(String name, BitSet options) throws java.io.IOException
    {
        MdaCollaboration collab = this.findCollaboration(name, MdaOption.NONE);
        if (collab == null || MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
        {
            // create the MdaCollaboration
            IUMLClassifier umlCls = this.getUMLClassifier();
            // Collaborations are held in their own collection, not among the nested classifiers,
            // so this lookup never meets a nested class of the same name.
            IRMSElementCollection attrCollection = umlCls.GetCollaborationCollection();
            // get a new position number at end of collaboration collection
            short pos = (short) (attrCollection.getCount() + 1);
            // create the new collaboration with name at the appropriate position
            IRMSElement rmsElm = attrCollection.CreateElementWithNameByKindAt(
                    name, (short) 32, pos);
            IUMLCollaboration umlCollab = (IUMLCollaboration)Convert.to(IUMLCollaboration.class, rmsElm);
            IRXECollaboration rxeCollab = MdaConvert.toRXE(umlCollab);
            collab = new MdaCollaboration(rxeCollab);
        }
        return collab;
    }

    //---------------------- Classes ----------------------

    /**
     * Get the collection of classes within this classifier.
     * @return an array of classes.
     */
    public MdaClass[] getMdaClasses() throws java.io.IOException
    {
        Vector v = new Vector();
        IUMLClassifier umlCls = this.getUMLClassifier();
        IRMSElements rmsElements = umlCls.GetNestedClassifiers();
        int count = rmsElements.getCount();
        for (int i = 1; i <= count; i++)
        {
            // convert the IUMLElements into IRXEElements
            IRMSElement rmsElement = rmsElements.Item(i);
            if (rmsElement.getLanguageElementKind() == 29)
            {
                IUMLClass uml = (IUMLClass)Convert.to(IUMLClass.class, rmsElement);
                IRXEClass rxe = MdaConvert.toRXE(uml);
                MdaClass mda = new MdaClass(rxe);
                v.add(mda);
            }
        }
        MdaClass[] mdaClasses = new MdaClass[0];
        mdaClasses = (MdaClass[]) v.toArray(mdaClasses);
        return mdaClasses;
    }

    /**
     * Finds a mda class within this classifier.
     * @param name the name of the class to find.
     * @param options the options to use in finding the class.
     * @return the found or created class.
     */
    public MdaClass findClass(String name, BitSet options) throws java.io.IOException
    {
        MdaClass mdaCls = null;

        IUMLClass umlCls = null;
        IUMLClassifier classifier = this.getUMLClassifier();
        IRMSElementCollection nestedClassifiers = classifier.GetNestedClassifierCollection();
        // find all classifiers with this name, ignore those that don't pass as a class
        IRMSElements namedClassifiers = nestedClassifiers.GetElementByName(name);
        int count = namedClassifiers.getCount();
        for( int i = 1; i <= count; i++ )
        {
            IRMSElement rmsElm = namedClassifiers.Item(i);
            if( rmsElm.getLanguageElementKind() == 29 )
            {
                umlCls = (IUMLClass)Convert.to(IUMLClass.class, rmsElm);
                IRXEClass rxeCls = MdaConvert.toRXE(umlCls);
                mdaCls = new MdaClass(rxeCls);
                break;
            }
        }
        // && binds tighter than ||, so DUPLICATE alone creates a class even when one with this
        // name exists.
        if (umlCls == null && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING) ||
            MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
        {
            // Passing DUPLICATE makes createClass add a class regardless of its own lookup. This
            // covers both the missing case and an explicit duplicate request.
            mdaCls = this.createClass(name, MdaOption.DUPLICATE);
        }
        return mdaCls;
    }

    /**
     * Creates a mda class within this classifier.
     * @param name the name of the class to find.
     * @param options the options to use in creating the class.
     * @return the found or created class.
     */
    public MdaClass createClass(String name, BitSet options) throws java.io.IOException
    {
        // findClass is called with NONE, so it cannot call back into createClass.
        MdaClass mdaCls = findClass(name, MdaOption.NONE);
        if (mdaCls == null || MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
        {
            IUMLClassifier umlClassifier = this.getUMLClassifier();
            IRMSElementCollection nestedClassifierCollection = umlClassifier.GetNestedClassifierCollection();
            // Positions are 1-based, so count + 1 appends to the nested classifiers. The value is
            // narrowed to short for the call.
            int pos = nestedClassifierCollection.getCount() + 1;
            IRMSElement rmsElm = nestedClassifierCollection.CreateElementWithNameByKindAt(name, (short) 29, (short) pos);
            IUMLClass umlCls = (IUMLClass)Convert.to(IUMLClass.class, rmsElm);
            IRXEClass rxeCls = MdaConvert.toRXE(umlCls);
            mdaCls = new MdaClass(rxeCls);
        }
        return mdaCls;
    }

    /**
     * Copy the nested classes of an existing classifier (other) into this classifier.
     * @param other a source MdaClassifier to copy from
     * @param options the MdaOption.* to apply to this operation
     */
    public void copyClassesFrom(MdaClassifier other, BitSet options) throws java.io.IOException
    {
        // Get collection of classes on other classifier
        IUMLClassifier srcUmlClassifier = other.getUMLClassifier();
        IRMSElements nestedClassifiers = srcUmlClassifier.GetNestedClassifiers();
        int count = nestedClassifiers.getCount();

        for (int i = 1; i <= count; i++)
        {
            IRMSElement srcElmNestedClassifier = nestedClassifiers.Item(i);
            // Nested classifiers are read directly and only the class kind is kept, the same
            // filter getMdaClasses applies.
            if (srcElmNestedClassifier.getLanguageElementKind() == 29)
            {
                // Convert the nested IRMSElement into IUMLClass, IRXEClass, and MdaClass
                IUMLClass srcUmlNestedCls = (IUMLClass)Convert.to(IUMLClass.class, srcElmNestedClassifier);
                IRXEClass srcRxeNestedCls = MdaConvert.toRXE(srcUmlNestedCls);
                MdaClass srcMdaNestedCls = new MdaClass(srcRxeNestedCls);

                String name = this.resolveName(srcUmlNestedCls.getName(), "class");

                // Create MdaClass in target classifier with the resolved name, and copy contents of srcMdaCls into it.
                MdaClass mdaTargetCls = this.findClass(name, MdaOption.CREATE_IF_MISSING);
                // With CREATE_IF_MISSING, findClass always returns a class here: the existing one
                // with the resolved name, or a new one.
                mdaTargetCls.copy(srcMdaNestedCls, options);
            }
        }
    }

    //---------------------- Artifacts ----------------------

    /**
     * Get the collection of Artifacts within this classifier.
     * @return an array of artifacts.
     */
    public MdaArtifact[] getMdaArtifacts() throws java.io.IOException
    {
        Vector v = new Vector();
        IUMLClassifier umlCls = this.getUMLClassifier();
        IRMSElements rmsElements = umlCls.GetNestedClassifiers();
        int count = rmsElements.getCount();
        for (int i = 1; i <= count; i++)
        {
            // convert the IUMLElements into IRXEElements
            IRMSElement rmsElement = rmsElements.Item(i);
            if (rmsElement.getLanguageElementKind() == 9)
            {
                IUMLArtifact uml = (IUMLArtifact)Convert.to(IUMLArtifact.class, rmsElement);
                IRXEArtifact rxe = MdaConvert.toRXE(uml);
                MdaArtifact mda = new MdaArtifact(rxe);
                v.add(mda);
            }
        }
        MdaArtifact[] mdaArtifacts = new MdaArtifact[0];
        mdaArtifacts = (MdaArtifact[]) v.toArray(mdaArtifacts);
        return mdaArtifacts;
    }

    /**
     * Finds a mda Artifact within this classifier.
     * @param name the name of the Artifact to find.
     * @param options the options to use in finding the Artifact.
     * @return the found or created Artifact.
     */
    public MdaArtifact findArtifact(String name, BitSet options) throws java.io.IOException
    {
        MdaArtifact mda = null;

        IUMLArtifact uml = null;
        IUMLClassifier classifier = this.getUMLClassifier();
        IRMSElementCollection nestedClassifiers = classifier.GetNestedClassifierCollection();
        // find all classifiers with this name, ignore those that don't pass as a Artifact
        IRMSElements namedClassifiers = nestedClassifiers.GetElementByName(name);
        int count = namedClassifiers.getCount();
        for( int i = 1; i <= count; i++ )
        {
            IRMSElement rmsElm = namedClassifiers.Item(i);
            if( rmsElm.getLanguageElementKind() == 9 )
            {
                uml = (IUMLArtifact)Convert.to(IUMLArtifact.class, rmsElm);
                IRXEArtifact rxe = MdaConvert.toRXE(uml);
                mda = new MdaArtifact(rxe);
                break;
            }
        }
        if (uml == null && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING) ||
            MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
        {
            // Passing DUPLICATE makes createArtifact add an artifact regardless of its own lookup.
            mda = this.createArtifact(name, MdaOption.DUPLICATE);
        }
        return mda;
    }

    /**
     * Creates a mda artifact within this classifier.
     * @param name the name of the artifact to find.
     * @param options the options to use in creating the artifact.
     * @return the found or created artifact.
     */
    public MdaArtifact createArtifact(String name, BitSet options) throws java.io.IOException
    {
        MdaArtifact mda = findArtifact(name, MdaOption.NONE);
        if (mda == null || MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
        {
            IUMLClassifier umlClassifier = this.getUMLClassifier();
            IRMSElementCollection nestedClassifierCollection = umlClassifier.GetNestedClassifierCollection();
            int pos = nestedClassifierCollection.getCount() + 1;
            IRMSElement rms = nestedClassifierCollection.CreateElementWithNameByKindAt(name, (short) 9, (short) pos);
            IUMLArtifact uml = (IUMLArtifact)Convert.to(IUMLArtifact.class, rms);
            IRXEArtifact rxe = MdaConvert.toRXE(uml);
            mda = new MdaArtifact(rxe);
        }
        return mda;
    }

    /**
     * Copy the nested artifacts of an existing classifier (other) into this classifier.
     * @param other a source MdaClassifier to copy from
     * @param options the MdaOption.* to apply to this operation
     */
    public void copyArtifactsFrom(MdaClassifier other, BitSet options) throws java.io.IOException
    {
        MdaArtifact[] srcMdas = other.getMdaArtifacts();
        for (int i = 0; i < srcMdas.length; i++)
        {
            MdaArtifact srcMda = srcMdas[i];
            String name = this.resolveName(srcMda.getName(), "artifact");
            // CREATE_IF_MISSING is added to a fresh clone for each element, so the caller's set
            // stays unchanged. A DUPLICATE bit in the caller's options also reaches findArtifact,
            // which then adds a new artifact even when one of that name exists.
            BitSet optionsCreateIfMissing = (BitSet) options.clone();
            optionsCreateIfMissing.or(MdaOption.CREATE_IF_MISSING);
            MdaArtifact targetMda = this.findArtifact(name, optionsCreateIfMissing);
            targetMda.copy(srcMda, options);
        }
    }

    //---------------------- Actors ----------------------

    /**
     * Get the collection of Actors within this classifier.
     * @return an array of actors.
     */
    public MdaActor[] getMdaActors() throws java.io.IOException
    {
        Vector v = new Vector();
        IUMLClassifier umlCls = this.getUMLClassifier();
        IRMSElements rmsElements = umlCls.GetNestedClassifiers();
        int count = rmsElements.getCount();
        for (int i = 1; i <= count; i++)
        {
            // convert the IUMLElements into IRXEElements
            IRMSElement rmsElement = rmsElements.Item(i);
            if (rmsElement.getLanguageElementKind() == 7)
            {
                IUMLActor uml = (IUMLActor)Convert.to(IUMLActor.class, rmsElement);
                IRXEActor rxe = MdaConvert.toRXE(uml);
                MdaActor mda = new MdaActor(rxe);
                v.add(mda);
            }
        }
        MdaActor[] mdas = new MdaActor[0];
        mdas = (MdaActor[]) v.toArray(mdas);
        return mdas;
    }

    /**
     * Finds a mda Actor within this classifier.
     * @param name the name of the Actor to find.
     * @param options the options to use in finding the Actor.
     * @return the found or created Actor.
     */
    public MdaActor findActor(String name, BitSet options) throws java.io.IOException
    {
        MdaActor mda = null;

        IUMLActor uml = null;
        IUMLClassifier classifier = this.getUMLClassifier();
        IRMSElementCollection nestedClassifiers = classifier.GetNestedClassifierCollection();
        // find all classifiers with this name, ignore those that don't pass as a Actor
        IRMSElements namedClassifiers = nestedClassifiers.GetElementByName(name);
        int count = namedClassifiers.getCount();
        for( int i = 1; i <= count; i++ )
        {
            IRMSElement rmsElm = namedClassifiers.Item(i);
            if( rmsElm.getLanguageElementKind() == 7 )
            {
                uml = (IUMLActor)Convert.to(IUMLActor.class, rmsElm);
                IRXEActor rxe = MdaConvert.toRXE(uml);
                mda = new MdaActor(rxe);
                break;
            }
        }
        if (uml == null && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING) ||
            MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
        {
            mda = this.createActor(name, MdaOption.DUPLICATE);
        }
        return mda;
    }

    /**
     * Creates a mda Actor within this classifier.
     * @param name the name of the actor to find.
     * @param options the options to use in creating the actor.
     * @return the found or created actor.
     */
    public MdaActor createActor(String name, BitSet options) throws java.io.IOException
    {
        MdaActor mda = findActor(name, MdaOption.NONE);
        if (mda == null || MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
        {
            IUMLClassifier umlClassifier = this.getUMLClassifier();
            IRMSElementCollection nestedClassifierCollection = umlClassifier.GetNestedClassifierCollection();
            int pos = nestedClassifierCollection.getCount() + 1;
            IRMSElement rms = nestedClassifierCollection.CreateElementWithNameByKindAt(name, (short) 7, (short) pos);
            IUMLActor uml = (IUMLActor)Convert.to(IUMLActor.class, rms);
            IRXEActor rxe = MdaConvert.toRXE(uml);
            mda = new MdaActor(rxe);
        }
        return mda;
    }

    /**
     * Copy the nested actors of an existing classifier (other) into this classifier.
     * @param other a source MdaClassifier to copy from
     * @param options the MdaOption.* to apply to this operation
     */
    public void copyActorsFrom(MdaClassifier other, BitSet options) throws java.io.IOException
    {
        MdaActor[] srcMdas = other.getMdaActors();
        for (int i = 0; i < srcMdas.length; i++)
        {
            MdaActor srcMda = srcMdas[i];
            String name = this.resolveName(srcMda.getName(), "actor");
            // Same option handling as the artifact copy: the caller's DUPLICATE bit, if set, also
            // reaches findActor.
            BitSet optionsCreateIfMissing = (BitSet) options.clone();
            optionsCreateIfMissing.or(MdaOption.CREATE_IF_MISSING);
            MdaActor targetMda = this.findActor(name, optionsCreateIfMissing);
            targetMda.copy(srcMda, options);
        }
    }

    //---------------------- Components ----------------------

    /**
     * Get the collection of Components within this classifier.
     * @return an array of Components.
     */
    public MdaComponent[] getMdaComponents() throws java.io.IOException
    {
        Vector v = new Vector();
        IUMLClassifier umlCls = this.getUMLClassifier();
        IRMSElements rmsElements = umlCls.GetNestedClassifiers();
        int count = rmsElements.getCount();
        for (int i = 1; i <= count; i++)
        {
            IRMSElement rmsElement = rmsElements.Item(i);
            if (rmsElement.getLanguageElementKind() == 35)
            {
                IUMLComponent uml = (IUMLComponent)Convert.to(IUMLComponent.class, rmsElement);
                // Components are wrapped from the UML interface without an RXE conversion, unlike
                // the other nested kinds.
                MdaComponent mda = new MdaComponent(uml);
                v.add(mda);
            }
        }
        MdaComponent[] mdas = new MdaComponent[0];
        mdas = (MdaComponent[]) v.toArray(mdas);
        return mdas;
    }

    /**
     * Finds a mda Component within this classifier.
     * @param name the name of the Component to find.
     * @param options the options to use in finding the Component.
     * @return the found or created Component.
     */
    public MdaComponent findComponent(String name, BitSet options) throws java.io.IOException
    {
        MdaComponent mda = null;

        IUMLComponent uml = null;
        IUMLClassifier classifier = this.getUMLClassifier();
        IRMSElementCollection nestedClassifiers = classifier.GetNestedClassifierCollection();
        // find all classifiers with this name, ignore those that don't pass as a Component
        IRMSElements namedClassifiers = nestedClassifiers.GetElementByName(name);
        int count = namedClassifiers.getCount();
        for( int i = 1; i <= count; i++ )
        {
            IRMSElement rmsElm = namedClassifiers.Item(i);
            if( rmsElm.getLanguageElementKind() == 35 )
            {
                uml = (IUMLComponent)Convert.to(IUMLComponent.class, rmsElm);
                mda = new MdaComponent(uml);
                break;
            }
        }
        if (uml == null && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING) ||
            MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
        {
            mda = this.createComponent(name, MdaOption.DUPLICATE);
        }
        return mda;
    }

    /**
     * Creates a mda Component within this classifier.
     * @param name the name of the component to find.
     * @param options the options to use in creating the component.
     * @return the found or created component.
     */
    public MdaComponent createComponent(String name, BitSet options) throws java.io.IOException
    {
        MdaComponent mda = findComponent(name, MdaOption.NONE);
        if (mda == null || MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
        {
            IUMLClassifier umlClassifier = this.getUMLClassifier();
            IRMSElementCollection nestedClassifierCollection = umlClassifier.GetNestedClassifierCollection();
            int pos = nestedClassifierCollection.getCount() + 1;
            IRMSElement rms = nestedClassifierCollection.CreateElementWithNameByKindAt(name, (short) 35, (short) pos);
            IUMLComponent uml = (IUMLComponent)Convert.to(IUMLComponent.class, rms);
            mda = new MdaComponent(uml);
        }
        return mda;
    }

    /**
     * Copy the nested components of an existing classifier (other) into this classifier.
     * @param other a source MdaClassifier to copy from
     * @param options the MdaOption.* to apply to this operation
     */
    public void copyComponentsFrom(MdaClassifier other, BitSet options) throws java.io.IOException
    {
        MdaComponent[] srcMdas = other.getMdaComponents();
        for (int i = 0; i < srcMdas.length; i++)
        {
            MdaComponent srcMda = srcMdas[i];
            String name = this.resolveName(srcMda.getName(), "component");
            // Same option handling as the artifact copy: the caller's DUPLICATE bit, if set, also
            // reaches findComponent.
            BitSet optionsCreateIfMissing = (BitSet) options.clone();
            optionsCreateIfMissing.or(MdaOption.CREATE_IF_MISSING);
            MdaComponent targetMda = this.findComponent(name, optionsCreateIfMissing);
            targetMda.copy(srcMda, options);
        }
    }

    //---------------------- Enumerations ----------------------

    /**
     * Get the collection of Enumerations within this classifier.
     * @return an array of Enumerations.
     */
    public MdaEnumeration[] getMdaEnumerations() throws java.io.IOException
    {
        Vector v = new Vector();
        IUMLClassifier umlCls = this.getUMLClassifier();
        IRMSElements rmsElements = umlCls.GetNestedClassifiers();
        int count = rmsElements.getCount();
        for (int i = 1; i <= count; i++)
        {
            // convert the IUMLElements into IRXEElements
            IRMSElement rmsElement = rmsElements.Item(i);
            if (rmsElement.getLanguageElementKind() == 60)
            {
                IUMLEnumeration uml = (IUMLEnumeration)Convert.to(IUMLEnumeration.class, rmsElement);
                IRXEEnumeration rxe = MdaConvert.toRXE(uml);
                MdaEnumeration mda = new MdaEnumeration(rxe);
                v.add(mda);
            }
        }
        MdaEnumeration[] mdas = new MdaEnumeration[0];
        mdas = (MdaEnumeration[]) v.toArray(mdas);
        return mdas;
    }

    /**
     * Finds a mda Enumeration within this classifier.
     * @param name the name of the Enumeration to find.
     * @param options the options to use in finding the Enumeration.
     * @return the found or created Enumeration.
     */
    public MdaEnumeration findEnumeration(String name, BitSet options) throws java.io.IOException
    {
        MdaEnumeration mda = null;

        IUMLEnumeration uml = null;
        IUMLClassifier classifier = this.getUMLClassifier();
        IRMSElementCollection nestedClassifiers = classifier.GetNestedClassifierCollection();
        // find all classifiers with this name, ignore those that don't pass as a Enumeration
        IRMSElements namedClassifiers = nestedClassifiers.GetElementByName(name);
        int count = namedClassifiers.getCount();
        for( int i = 1; i <= count; i++ )
        {
            IRMSElement rmsElm = namedClassifiers.Item(i);
            if( rmsElm.getLanguageElementKind() == 60 )
            {
                uml = (IUMLEnumeration)Convert.to(IUMLEnumeration.class, rmsElm);
                IRXEEnumeration rxe = MdaConvert.toRXE(uml);
                mda = new MdaEnumeration(rxe);
                break;
            }
        }
        if (uml == null && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING) ||
            MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
        {
            mda = this.createEnumeration(name, MdaOption.DUPLICATE);
        }
        return mda;
    }

    /**
     * Creates a mda Enumeration within this classifier.
     * @param name the name of the enumeration to find.
     * @param options the options to use in creating the enumeration.
     * @return the found or created enumeration.
     */
    public MdaEnumeration createEnumeration(String name, BitSet options) throws java.io.IOException
    {
        MdaEnumeration mda = findEnumeration(name, MdaOption.NONE);
        if (mda == null || MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
        {
            IUMLClassifier umlClassifier = this.getUMLClassifier();
            IRMSElementCollection nestedClassifierCollection = umlClassifier.GetNestedClassifierCollection();
            int pos = nestedClassifierCollection.getCount() + 1;
            IRMSElement rms = nestedClassifierCollection.CreateElementWithNameByKindAt(name, (short) 60, (short) pos);
            IUMLEnumeration uml = (IUMLEnumeration)Convert.to(IUMLEnumeration.class, rms);
            IRXEEnumeration rxe = MdaConvert.toRXE(uml);
            mda = new MdaEnumeration(rxe);
        }
        return mda;
    }

    /**
     * Copy the nested enumerations of an existing classifier (other) into this classifier.
     * @param other a source MdaClassifier to copy from
     * @param options the MdaOption.* to apply to this operation
     */
    public void copyEnumerationsFrom(MdaClassifier other, BitSet options) throws java.io.IOException
    {
        MdaEnumeration[] srcMdas = other.getMdaEnumerations();
        for (int i = 0; i < srcMdas.length; i++)
        {
            MdaEnumeration srcMda = srcMdas[i];
            String name = this.resolveName(srcMda.getName(), "enumeration");
            // Same option handling as the artifact copy: the caller's DUPLICATE bit, if set, also
            // reaches findEnumeration.
            BitSet optionsCreateIfMissing = (BitSet) options.clone();
            optionsCreateIfMissing.or(MdaOption.CREATE_IF_MISSING);
            MdaEnumeration targetMda = this.findEnumeration(name, optionsCreateIfMissing);
            targetMda.copy(srcMda, options);
            targetMda.copyEnumerationLiteralsFrom(srcMda);
        }
    }

    //---------------------- Interfaces ----------------------

    /**
     * Get the collection of Interfaces within this classifier.
     * @return an array of Interfaces.
     */
    public MdaInterface[] getMdaInterfaces() throws java.io.IOException
    {
        Vector v = new Vector();
        IUMLClassifier umlCls = this.getUMLClassifier();
        IRMSElements rmsElements = umlCls.GetNestedClassifiers();
        int count = rmsElements.getCount();
        for (int i = 1; i <= count; i++)
        {
            // convert the IUMLElements into IRXEElements
            IRMSElement rmsElement = rmsElements.Item(i);
            if (rmsElement.getLanguageElementKind() == 90)
            {
                IUMLInterface uml = (IUMLInterface)Convert.to(IUMLInterface.class, rmsElement);
                IRXEInterface rxe = MdaConvert.toRXE(uml);
                MdaInterface mda = new MdaInterface(rxe);
                v.add(mda);
            }
        }
        MdaInterface[] mdas = new MdaInterface[0];
        mdas = (MdaInterface[]) v.toArray(mdas);
        return mdas;
    }

    /**
     * Finds a mda Interface within this classifier.
     * @param name the name of the Interface to find.
     * @param options the options to use in finding the Interface.
     * @return the found or created Interface.
     */
    public MdaInterface findInterface(String name, BitSet options) throws java.io.IOException
    {
        MdaInterface mda = null;

        IUMLInterface uml = null;
        IUMLClassifier classifier = this.getUMLClassifier();
        IRMSElementCollection nestedClassifiers = classifier.GetNestedClassifierCollection();
        // find all classifiers with this name, ignore those that don't pass as a Interface
        IRMSElements namedClassifiers = nestedClassifiers.GetElementByName(name);
        int count = namedClassifiers.getCount();
        for( int i = 1; i <= count; i++ )
        {
            IRMSElement rmsElm = namedClassifiers.Item(i);
            if( rmsElm.getLanguageElementKind() == 90 )
            {
                uml = (IUMLInterface)Convert.to(IUMLInterface.class, rmsElm);
                mda = new MdaInterface(MdaConvert.toRXE(uml));
                break;
            }
        }
        if (uml == null && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING) ||
            MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
        {
            mda = this.createInterface(name, MdaOption.DUPLICATE);
        }
        return mda;
    }

    /**
     * Creates a mda Interface within this classifier.
     * @param name the name of the interface to find.
     * @param options the options to use in creating the interface.
     * @return the found or created interface.
     */
    public MdaInterface createInterface(String name, BitSet options) throws java.io.IOException
    {
        MdaInterface mda = findInterface(name, MdaOption.NONE);
        if (mda == null || MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
        {
            IUMLClassifier umlClassifier = this.getUMLClassifier();
            IRMSElementCollection nestedClassifierCollection = umlClassifier.GetNestedClassifierCollection();
            int pos = nestedClassifierCollection.getCount() + 1;
            IRMSElement rms = nestedClassifierCollection.CreateElementWithNameByKindAt(name, (short) 90, (short) pos);
            IUMLInterface uml = (IUMLInterface)Convert.to(IUMLInterface.class, rms);
            IRXEInterface rxe = MdaConvert.toRXE(uml);
            mda = new MdaInterface(rxe);
        }
        return mda;
    }

    /**
     * Copy the nested interfaces of an existing classifier (other) into this classifier.
     * @param other a source MdaClassifier to copy from
     * @param options the MdaOption.* to apply to this operation
     */
    public void copyInterfacesFrom(MdaClassifier other, BitSet options) throws java.io.IOException
    {
        MdaInterface[] srcMdas = other.getMdaInterfaces();
        for (int i = 0; i < srcMdas.length; i++)
        {
            MdaInterface srcMda = srcMdas[i];
            String name = this.resolveName(srcMda.getName(), "interface");
            // Same option handling as the artifact copy: the caller's DUPLICATE bit, if set, also
            // reaches findInterface.
            BitSet optionsCreateIfMissing = (BitSet) options.clone();
            optionsCreateIfMissing.or(MdaOption.CREATE_IF_MISSING);
            MdaInterface targetMda = this.findInterface(name, optionsCreateIfMissing);
            targetMda.copy(srcMda, options);
        }
    }

    //---------------------- UseCases ----------------------

    /**
     * Get the collection of UseCases within this classifier.
     * @return an array of UseCases.
     */
    public MdaUseCase[] getMdaUseCases() throws java.io.IOException
    {
        Vector v = new Vector();
        IUMLClassifier umlCls = this.getUMLClassifier();
        IRMSElements rmsElements = umlCls.GetNestedClassifiers();
        int count = rmsElements.getCount();
        for (int i = 1; i <= count; i++)
        {
            // convert the IUMLElements into IRXEElements
            IRMSElement rmsElement = rmsElements.Item(i);
            if (rmsElement.getLanguageElementKind() == 175)
            {
                IUMLUseCase uml = (IUMLUseCase)Convert.to(IUMLUseCase.class, rmsElement);
                IRXEUseCase rxe = MdaConvert.toRXE(uml);
                MdaUseCase mda = new MdaUseCase(rxe);
                v.add(mda);
            }
        }
        MdaUseCase[] mdas = new MdaUseCase[0];
        mdas = (MdaUseCase[]) v.toArray(mdas);
        return mdas;
    }

    /**
     * Finds a mda UseCase within this classifier.
     * @param name the name of the UseCase to find.
     * @param options the options to use in finding the UseCase.
     * @return the found or created UseCase.
     */
    public MdaUseCase findUseCase(String name, BitSet options) throws java.io.IOException
    {
        MdaUseCase mda = null;

        IUMLUseCase uml = null;
        IUMLClassifier classifier = this.getUMLClassifier();
        IRMSElementCollection nestedClassifiers = classifier.GetNestedClassifierCollection();
        // find all classifiers with this name, ignore those that don't pass as a UseCase
        IRMSElements namedClassifiers = nestedClassifiers.GetElementByName(name);
        int count = namedClassifiers.getCount();
        for( int i = 1; i <= count; i++ )
        {
            IRMSElement rmsElm = namedClassifiers.Item(i);
            if( rmsElm.getLanguageElementKind() == 175 )
            {
                uml = (IUMLUseCase)Convert.to(IUMLUseCase.class, rmsElm);
                mda = new MdaUseCase(MdaConvert.toRXE(uml));
                break;
            }
        }
        if (uml == null && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING) ||
            MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
        {
            mda = this.createUseCase(name, MdaOption.DUPLICATE);
        }
        return mda;
    }

    /**
     * Creates a mda UseCase within this classifier.
     * @param name the name of the useCase to find.
     * @param options the options to use in creating the useCase.
     * @return the found or created useCase.
     */
    public MdaUseCase createUseCase(String name, BitSet options) throws java.io.IOException
    {
        MdaUseCase mda = findUseCase(name, MdaOption.NONE);
        if (mda == null || MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
        {
            IUMLClassifier umlClassifier = this.getUMLClassifier();
            IRMSElementCollection nestedClassifierCollection = umlClassifier.GetNestedClassifierCollection();
            int pos = nestedClassifierCollection.getCount() + 1;
            IRMSElement rms = nestedClassifierCollection.CreateElementWithNameByKindAt(name, (short) 175, (short) pos);
            IUMLUseCase uml = (IUMLUseCase)Convert.to(IUMLUseCase.class, rms);
            IRXEUseCase rxe = MdaConvert.toRXE(uml);
            mda = new MdaUseCase(rxe);
        }
        return mda;
    }

    /**
     * Copy the nested use cases of an existing classifier (other) into this classifier.
     * @param other a source MdaClassifier to copy from
     * @param options the MdaOption.* to apply to this operation
     */
    public void copyUseCasesFrom(MdaClassifier other, BitSet options) throws java.io.IOException
    {
        MdaUseCase[] srcMdas = other.getMdaUseCases();
        for (int i = 0; i < srcMdas.length; i++)
        {
            MdaUseCase srcMda = srcMdas[i];
            String name = this.resolveName(srcMda.getName(), "usecase");
            // Same option handling as the artifact copy: the caller's DUPLICATE bit, if set, also
            // reaches findUseCase.
            BitSet optionsCreateIfMissing = (BitSet) options.clone();
            optionsCreateIfMissing.or(MdaOption.CREATE_IF_MISSING);
            MdaUseCase targetMda = this.findUseCase(name, optionsCreateIfMissing);
            targetMda.copy(srcMda, options);
        }
    }


    //---------------------- StateMachines ----------------------

    /**
     * Get the collection of StateMachines within this classifier.
     * @return an array of StateMachines.
     */
    public MdaStateMachine[] getMdaStateMachines() throws java.io.IOException
    {
        IUMLClassifier umlCls = this.getUMLClassifier();
        // GetStateMachines also returns the entries getMdaActivityGraphs selects by kind. No
        // filter is applied here, so those are wrapped as MdaStateMachine too.
        IRMSElements rmsElements = umlCls.GetStateMachines();
        int count = rmsElements.getCount();
        MdaStateMachine[] mdaStateMachines = new MdaStateMachine[count];
        for (int i = 1; i <= count; i++)
        {
            IRMSElement rmsElement = rmsElements.Item(i);
            IUMLStateMachine umlStateMachine = (IUMLStateMachine)Convert.to(IUMLStateMachine.class, rmsElement);
            MdaStateMachine mdaStateMachine = new MdaStateMachine(umlStateMachine);
            mdaStateMachines[i - 1] = mdaStateMachine;
        }
        return mdaStateMachines;
    }

    /**
     * Find a MdaStateMachine
     * 
     * @param name Name of the MdaStateMachine
     * @param options To be used in the finding process
     * @return the found MdaStateMachine
     */
    public MdaStateMachine findStateMachine(String name, BitSet options) throws java.io.IOException
    {
        MdaStateMachine    mdaStateMachine = null;
        IUMLClassifier     umlCls = this.getUMLClassifier();
        IRMSElementCollection  rmsElementCollection = umlCls.GetStateMachineCollection();
        // The lookup is by unique name with no kind check, so any element of that name in the
        // state machine collection is returned.
        IRMSElement elm = rmsElementCollection.GetElementByUniqueName(name);
        if(elm != null)
        {
            if (MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
            {
                mdaStateMachine = this.createStateMachine(name, MdaOption.DUPLICATE);
            }
            else
            {
                IUMLStateMachine    uml = (IUMLStateMachine)Convert.to(IUMLStateMachine.class, elm);
    
                mdaStateMachine = new MdaStateMachine(uml);
            }
        }
        else if (MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING))
        {
            mdaStateMachine = this.createStateMachine(name, MdaOption.NONE);
        }
        
        return mdaStateMachine;
    }

    /**
     * Create a MdaStateMachine in this Class.
     * 
     * If MdaOption.DUPLICATE is not set and a MdaStateMachine with the same name
     * already exists then that MdaStateMachine will be returned.
     * 
     * @param name new MdaStateMachine name
     * @return the newly created MdaStateMachine
     */
    public MdaStateMachine createStateMachine(String name, BitSet options) throws java.io.IOException
    {
        // findStateMachine is called with NONE, so it cannot call back into createStateMachine.
        MdaStateMachine mdaStateMachine = this.findStateMachine(name, MdaOption.NONE);
        if (mdaStateMachine == null || MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
        {
            IUMLClassifier umlCls = this.getUMLClassifier();
            IRMSElementCollection rmsElementCollection = umlCls.GetStateMachineCollection();
            IRMSElement elm = rmsElementCollection.GetElementByUniqueName(name);

            // With DUPLICATE, a new element is added even when the name is taken. Otherwise this
            // point is reached only when no element has the name.
            if(elm == null || MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
            {
                int pos = rmsElementCollection.getCount() + 1; 
                elm = rmsElementCollection.CreateElementWithNameByKindAt(name, (short) 141, (short)pos);
            }

            IUMLStateMachine umlStateMachine = (IUMLStateMachine)Convert.to(IUMLStateMachine.class, elm);
            mdaStateMachine = new MdaStateMachine(umlStateMachine);
        }
        return mdaStateMachine;
    }

    /**
     * Copy the state machines of an existing classifier (other) into this classifier.
     * 
     * @param other a source MdaClassifier to copy from
     * @param options the MdaOption.* to apply to this operation
     */
    public void copyStateMachinesFrom(MdaClassifier other, BitSet options) throws java.io.IOException
    {
        MdaStateMachine[] srcMdas = other.getMdaStateMachines();
        for (int i = 0; i < srcMdas.length; i++)
        {
            MdaStateMachine srcMda = srcMdas[i];
            BitSet optionsCreateIfMissing = (BitSet) options.clone();
            optionsCreateIfMissing.or(MdaOption.CREATE_IF_MISSING);
            // State machine names are used as they come from the source, without resolveName,
            // unlike the nested classifier kinds.
            MdaStateMachine targetMda = this.findStateMachine(srcMda.getName(), optionsCreateIfMissing);
            targetMda.copy(srcMda, options);
        }
    }


    //---------------------- Subsystems ----------------------

    /**
     * Get the collection of Subsystems within this classifier.
     * @return an array of Subsystems.
     */
    public MdaSubsystem[] getMdaSubsystems() throws java.io.IOException
    {
        Vector v = new Vector();
        IUMLClassifier umlCls = this.getUMLClassifier();
        IRMSElements rmsElements = umlCls.GetNestedClassifiers();
        int count = rmsElements.getCount();
        for (int i = 1; i <= count; i++)
        {
            // convert the IUMLElements into IRXEElements
            IRMSElement rmsElement = rmsElements.Item(i);
            if (rmsElement.getLanguageElementKind() == 154)
            {
                IUMLSubsystem uml = (IUMLSubsystem)Convert.to(IUMLSubsystem.class, rmsElement);
                IRXESubsystem rxe = MdaConvert.toRXE(uml);
                MdaSubsystem mda = new MdaSubsystem(rxe);
                v.add(mda);
            }
        }
        MdaSubsystem[] mdas = new MdaSubsystem[0];
        mdas = (MdaSubsystem[]) v.toArray(mdas);
        return mdas;
    }

    /**
     * Finds a mda Subsystem within this classifier.
     * @param name the name of the Subsystem to find.
     * @param options the options to use in finding the Subsystem.
     * @return the found or created Subsystem.
     */
    public MdaSubsystem findSubsystem(String name, BitSet options) throws java.io.IOException
    {
        MdaSubsystem mda = null;

        IUMLSubsystem uml = null;
        IUMLClassifier classifier = this.getUMLClassifier();
        IRMSElementCollection nestedClassifiers = classifier.GetNestedClassifierCollection();
        // find all classifiers with this name, ignore those that don't pass as a Subsystem
        IRMSElements namedClassifiers = nestedClassifiers.GetElementByName(name);
        int count = namedClassifiers.getCount();
        for( int i = 1; i <= count; i++ )
        {
            IRMSElement rmsElm = namedClassifiers.Item(i);
            if( rmsElm.getLanguageElementKind() == 154 )
            {
                uml = (IUMLSubsystem)Convert.to(IUMLSubsystem.class, rmsElm);
                mda = new MdaSubsystem(MdaConvert.toRXE(uml));
                break;
            }
        }
        if (uml == null && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING) ||
            MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
        {
            mda = this.createSubsystem(name, MdaOption.DUPLICATE);
        }
        return mda;
    }

    /**
     * Creates a mda Subsystem within this classifier.
     * @param name the name of the subsystem to find.
     * @param options the options to use in creating the subsystem.
     * @return the found or created subsystem.
     */
    public MdaSubsystem createSubsystem(String name, BitSet options) throws java.io.IOException
    {
        MdaSubsystem mda = findSubsystem(name, MdaOption.NONE);
        if (mda == null || MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
        {
            IUMLClassifier umlClassifier = this.getUMLClassifier();
            IRMSElementCollection nestedClassifierCollection = umlClassifier.GetNestedClassifierCollection();
            int pos = nestedClassifierCollection.getCount() + 1;
            IRMSElement rms = nestedClassifierCollection.CreateElementWithNameByKindAt(name, (short) 154, (short) pos);
            IUMLSubsystem uml = (IUMLSubsystem)Convert.to(IUMLSubsystem.class, rms);
            IRXESubsystem rxe = MdaConvert.toRXE(uml);
            mda = new MdaSubsystem(rxe);
        }
        return mda;
    }

    /**
     * Copy the nested subsystems of an existing classifier (other) into this classifier.
     * @param other a source MdaClassifier to copy from
     * @param options the MdaOption.* to apply to this operation
     */
    public void copySubsystemsFrom(MdaClassifier other, BitSet options) throws java.io.IOException
    {
        MdaSubsystem[] srcMdas = other.getMdaSubsystems();
        for (int i = 0; i < srcMdas.length; i++)
        {
            MdaSubsystem srcMda = srcMdas[i];
            String name = this.resolveName(srcMda.getName(), "subsystem");
            // Same option handling as the artifact copy: the caller's DUPLICATE bit, if set, also
            // reaches findSubsystem.
            BitSet optionsCreateIfMissing = (BitSet) options.clone();
            optionsCreateIfMissing.or(MdaOption.CREATE_IF_MISSING);
            MdaSubsystem targetMda = this.findSubsystem(name, optionsCreateIfMissing);
            targetMda.copy(srcMda, options);
        }
    }

    //---------------------- Activity Graphs ----------------------

    /**
     * Gets the collection of MdaActivityGraphs within this MdaClassifier.
     * @return an array of MdaActivityGraphs
     */
    public MdaActivityGraph[] getMdaActivityGraphs() throws java.io.IOException
    {
        Vector v = new Vector();
        IUMLClassifier umlCls = this.getUMLClassifier();
        IRMSElements rmsElements = umlCls.GetStateMachines();
        int count = rmsElements.getCount();
        for (int i = 1; i <= count; i++)
        {
            IRMSElement rmsElement = rmsElements.Item(i);
            // Activity graphs share the state machine collection and are told apart by kind.
            if (rmsElement.getLanguageElementKind() == 6)
            {
                IUMLActivityGraph uml = (IUMLActivityGraph)Convert.to(IUMLActivityGraph.class, rmsElement);
                MdaActivityGraph mda = new MdaActivityGraph(uml);
                v.add(mda);
            }
        }
        MdaActivityGraph[] mdas = new MdaActivityGraph[0];
        mdas = (MdaActivityGraph[])v.toArray(mdas);
        return mdas;
    }

    /**
     * Looks for a MdaActivityGraph on this MdaClassifier
     * 
     * @param name Name of the MdaActivityGraph to find
     * @param options To be used in the finding process
     * @return Found MdaActivityGraph or null
     */
    public MdaActivityGraph findMdaActivityGraph(String name, BitSet options)
            throws IOException
    {
        MdaActivityGraph mda = null;
        IUMLActivityGraph uml = null;

        IUMLClassifier umlCls = this.getUMLClassifier();
        IRMSElementCollection rmsElementCollection = umlCls.GetStateMachineCollection();
        // The lookup by name is filtered by kind, so a state machine with the same name is passed
        // over. The first activity graph that matches wins.
        IRMSElements namedStateMachines = rmsElementCollection.GetElementByName(name);
        int count = namedStateMachines.getCount();
        for(int i = 1; i <= count; i++)
        {
            IRMSElement rmsElm = namedStateMachines.Item(i);
            if(rmsElm.getLanguageElementKind() == 6)
            {
                uml = (IUMLActivityGraph) Convert.to(IUMLActivityGraph.class, rmsElm);
                mda = new MdaActivityGraph(uml);
                break;
            }
        }
        // When no graph of this name exists, only CREATE_IF_MISSING creates one, and DUPLICATE
        // alone returns null. DUPLICATE adds a second graph only when one already exists.
        if (mda == null)
        {
            if (MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING))
            {
                // createMdaActivityGraph looks up again with NONE, so the mutual calls stop after
                // one round.
                mda = this.createMdaActivityGraph(name, MdaOption.CREATE_IF_MISSING);
            }
        }
        else if (MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
        {
            mda = this.createMdaActivityGraph(name, MdaOption.DUPLICATE);
        }
        return mda;
    }
    
     /**
      * Creates a MdaActivityGraph on this MdaClassifier
      * 
      * @param name Name of the MdaActivityGraph to create
      * @param options To be used in the creating process
      * @return the newly created or found MdaActivityGraph
      */
    public MdaActivityGraph createMdaActivityGraph(String name, BitSet options)
        throws IOException
    {
        MdaActivityGraph mdaActivityGraph = findMdaActivityGraph(name, MdaOption.NONE);
        if(mdaActivityGraph == null || MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
        {
            IUMLClassifier umlCls = this.getUMLClassifier();
            IRMSElementCollection rmsElementCollection = umlCls.GetStateMachineCollection();
            // This unique-name lookup covers the whole state machine collection, without the kind
            // filter used by findMdaActivityGraph.
            IRMSElement elm = rmsElementCollection.GetElementByUniqueName(name);
            if(elm == null || MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
            {
                int pos = rmsElementCollection.getCount() + 1;
                elm = rmsElementCollection.CreateElementWithNameByKindAt(name, (short) 6, (short) pos);
            }
            IUMLActivityGraph uml = (IUMLActivityGraph)Convert.to(IUMLActivityGraph.class, elm);
            mdaActivityGraph = new MdaActivityGraph(uml);
        }
        return mdaActivityGraph;
    }
    
    /**
     * Copies the MdaActivityGraphs from another MdaClassifier onto this MdaClassifier.
     * 
     * @param other source MdaClassifier
     * @param options To be used in the copying process
     */
    public void copyMdaActivityGraphsFrom(MdaClassifier other, BitSet options)
            throws IOException
    {
        MdaActivityGraph[] srcMdas = other.getMdaActivityGraphs();
        for(int i = 0; i < srcMdas.length; i++)
        {
            MdaActivityGraph srcMda = srcMdas[i];
            BitSet optionsCreateIfMissing = (BitSet) options.clone();
            optionsCreateIfMissing.or(MdaOption.CREATE_IF_MISSING);
            MdaActivityGraph targetMda = 
                this.findMdaActivityGraph(srcMda.getName(), optionsCreateIfMissing);
            // Activity graph names are used as they come from the source, without resolveName.
            targetMda.copy(srcMda, options);
        }
    }

}
