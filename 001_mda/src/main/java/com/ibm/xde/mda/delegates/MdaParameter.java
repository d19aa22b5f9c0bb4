/*
 * Adapts an RXE parameter so it can be used as an MDA named model element while still meeting the
 * IRXEParameter interface. The constructor gives the superclass a generic IRXEElementProxy over
 * the parameter. getImplementation later rebuilds a parameter-typed IRXEParameterProxy around
 * whatever getRXEElement returns, and every interface method forwards through it. copy reads each
 * property from another MdaParameter through that parameter's own getters and writes it here
 * through the matching setters.
 */
package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.MdaOption;
import com.rational.rxe.IRXEActionResults;
import com.rational.rxe.IRXEApplication;
import com.rational.rxe.IRXEConstraint;
import com.rational.rxe.IRXEConstraints;
import com.rational.rxe.IRXEDiagrams;
import com.rational.rxe.IRXEElement;
import com.rational.rxe.IRXEElementProxy;
import com.rational.rxe.IRXEModel;
import com.rational.rxe.IRXENotes;
import com.rational.rxe.IRXEParameter;
import com.rational.rxe.IRXEParameterProxy;

import java.io.IOException;
import java.util.BitSet;

/**
 * Declares no fields of its own, so all state lives in the element held by the superclass and
 * reached through getRXEElement.
 */
public class MdaParameter extends MdaNamedModelElement
   implements IRXEParameter {

	public MdaParameter(IRXEParameter impl)
		throws IOException {
		// The parameter is stored only as a generic element, and getImplementation restores the
		// parameter-specific view when it is needed.
		super(new IRXEElementProxy(impl));
	}

	/**
	 * A new proxy is built on every call and nothing is cached, so each forwarding method below
	 * wraps the same underlying element again.
	 */
	public IRXEParameter getImplementation() throws IOException {
		IRXEParameter rxeParam = new IRXEParameterProxy(getRXEElement());
		return rxeParam;
	}

	/**
	 * Copies the contents of the specified parameter to this parameter using
	 * the specified options in the copy.
	 * 
	 * @param src
	 *            the source parameter.
	 * @param options
	 *            the options to control this copy action.
	 * @throws IOException
	 *             indicates an error occurred during the copy.
	 */
	public void copy(MdaParameter src, BitSet options) throws IOException {
		// Name, type expression and default value each pass through resolveName, with a label
		// naming the field, before being set. Direction kind, description and the specification
		// flag are copied exactly as read.
		String name = resolveName(src.getName(), "name");
		setName(name);

		setParameterDirectionKind(src
			.getParameterDirectionKind());

		String typeExp = resolveName(src.getTypeExpression(),
			"type expression");
		setTypeExpression(typeExp);

		String defVal = resolveName(src.getDefaultValue(),
			"default value");
		setDefaultValue(defVal);

		setDescription(src.getDescription());
		setIsSpecification(src.IsSpecification());

		// Stereotypes and tags are copied last, and each step can be skipped on its own. A set
		// NO_COPY_STEREOTYPES bit skips copyStereotypesFrom, and a set NO_COPY_TAGS bit skips
		// copyTagsFrom. An options set with neither bit copies both.
		if (!MdaOption.isOptionBitSet(options,
			MdaOption.NO_COPY_STEREOTYPES))
			copyStereotypesFrom(src);
		if (!MdaOption.isOptionBitSet(options, MdaOption.NO_COPY_TAGS))
			copyTagsFrom(src);
	}

	/**
	 * From here on every method is a one-line delegation through getImplementation, so results and
	 * any IOException come straight from the underlying parameter.
	 */
	public String getApplicableStereotypesAsString(String stereotypeName) throws IOException {
		return getImplementation().getApplicableStereotypesAsString(stereotypeName);
	}	

	public String getStereotypesAsString(String stereotypeName) throws IOException {
		return getImplementation().getStereotypesAsString(stereotypeName);
	}	

	public String getTaggedValueAsString(String tagName) throws IOException {
		return getImplementation().getTaggedValueAsString(tagName);
	}

	public IRXEActionResults validate(boolean recursive) throws IOException {
		return getImplementation().validate(recursive);
	}

	public IRXEApplication getApplication() throws IOException {
		return getImplementation().getApplication();
	}
	
	public IRXEElement getContainer() throws IOException {
		return getImplementation().getContainer();
	}
	public String getDefaultValue() throws IOException {
		return getImplementation().getDefaultValue();
	}
	public String getDescription() throws IOException {
		return getImplementation().getDescription();
	}
	public String getFullyQualifiedName() throws IOException {
		return getImplementation().getFullyQualifiedName();
	}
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
	 * copy reads this flag on the source and writes it on the target through setIsSpecification.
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
	/**
	 * Direction kind is handled as a plain string, and copy transfers it unchanged without going
	 * through resolveName.
	 */
	public String getParameterDirectionKind() throws IOException {
		return getImplementation().getParameterDirectionKind();
	}
	public String getTypeExpression() throws IOException {
		return getImplementation().getTypeExpression();
	}
	public IRXEDiagrams getViewedInDiagrams() throws IOException {
		return getImplementation().getViewedInDiagrams();
	}
	public void setDefaultValue(String value) throws IOException {
		getImplementation().setDefaultValue(value);
	}
	public void setDescription(String description) throws IOException {
		getImplementation().setDescription(description);
	}
	public void setIsSpecification(boolean value) throws IOException {
		getImplementation().setIsSpecification(value);
	}
	public void setName(String name) throws IOException {
		getImplementation().setName(name);
	}
	public void setParameterDirectionKind(String value) throws IOException {
		getImplementation().setParameterDirectionKind(value);
	}
	public void setTypeExpression(String value) throws IOException {
		getImplementation().setTypeExpression(value);
	}
	/**
	 * Both setContainer here and setContainerByRef below forward directly, so any difference
	 * between them is decided by the underlying parameter.
	 */
	public void setContainer(IRXEElement value) throws IOException {
		getImplementation().setContainer(value);
	}
	public void setContainerByRef(IRXEElement value) throws IOException {
		getImplementation().setContainerByRef(value);
	}
	public void addStereotypeByString(String stereotypeName) throws IOException {
		getImplementation().addStereotypeByString(stereotypeName);
	}
	/**
	 * Forwards to the underlying element, and this wrapper does nothing further itself.
	 */
	public void destroy() throws IOException {
		getImplementation().destroy();
	}
	public void removeStereotypeByString(String stereotypeName)
		throws IOException {
		getImplementation().removeStereotypeByString(stereotypeName);
	}
	public void setTaggedValueFromString(String tagName, String taggedValue)
		throws IOException {
		getImplementation().setTaggedValueFromString(tagName, taggedValue);
	}
	public IRXENotes getAttachedNotes() throws IOException {
		return getImplementation().getAttachedNotes();
	}
	public IRXEConstraints getAttachedConstraints() throws IOException {
		return getImplementation().getAttachedConstraints();
	}
	public IRXEConstraint createConstraint(String body) throws IOException {
		return getImplementation().createConstraint(body);
	}
   
   /**
    * getObjectStr and getObjectKind, like the rest, are answered entirely by the underlying
    * element.
    */
   public String getObjectStr() throws IOException {
      return getImplementation().getObjectStr();
   }

   public String getObjectKind() throws IOException {
      return getImplementation().getObjectKind();
   }      
}
