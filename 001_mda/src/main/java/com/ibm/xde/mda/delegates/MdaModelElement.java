package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.Convert;
import com.ibm.xde.mda.util.MdaConvert;
import com.rational.rms.IRMSElement;
import com.rational.rms.IRMSElements;
import com.rational.rxe.IRXEActionResults;
import com.rational.rxe.IRXEApplication;
import com.rational.rxe.IRXEDiagrams;
import com.rational.rxe.IRXEElement;
import com.rational.rxe.IRXEModel;
import com.rational.rxe.IRXENotes;
import com.rational.uml70.IUMLElement;
import com.rational.uml70.IUMLExtensibleElement;
import com.rational.uml70.IUMLModel;

import java.io.IOException;

/**
 * Mda delegate implementation of <code>IRXEElement</code>
 */
public class MdaModelElement extends MdaExtensibleElement implements IRXEElement {


    /**
     * Wraps an RXE element. Methods that check getRXEElement() for null take the RXE branch when
     * it is present.
     */
    public MdaModelElement(IRXEElement rxeElement)
    {
        super(rxeElement);
    }

    /**
     * Creates an xde element from an underlying UML model element.
     * @param xe The underlying UML element.
     * @throws java.io.IOException
     */
    public MdaModelElement(IUMLExtensibleElement xe) throws IOException {
        // When getRXEElement() returns null, only getApplicableStereotypesAsString, getModel and
        // getID fall back to the UML element. getFullyQualifiedName and IsSupportedByRXE return ""
        // and false instead.
        super(xe);
    }

    public MdaModel getMdaModel() throws IOException
    {
        // Stays null when getModel() returns null, so callers must check the result before using
        // it.
        MdaModel result = null;
        IRXEModel rxe = getModel();

        if (rxe != null)
        {
            result = new MdaModel(rxe);
        }
        return result;
    }
    
    /**
     * Gets a string of all stereotypes that are applicable to the element. 
     *
     * @return Returns a string of all of the applicable stereotypes, delimited by a user-specifiable delimiter. 
     */
    public String getApplicableStereotypesAsString(String delimiter) throws IOException {
        IRXEElement impl = getRXEElement();
        // Starts empty, so an element with no applicable stereotypes yields "" on the UML branch.
        String stereotypes = "";
        if (impl == null) {
            IUMLExtensibleElement ex = getUMLExtensibleElement();
            IRMSElements stereotypeElements = ex.GetApplicableStereotypeElements();
            int count = stereotypeElements.getCount();
            // RMS collections are indexed from 1 to count inclusive. Entries of any other kind are
            // skipped without adding a delimiter.
            for (int i = 1; i <= count; i++) {
                IRMSElement elm = stereotypeElements.Item(i);
                // 143 is the language element kind of a stereotype
                if (elm.getLanguageElementKind() == 143) {
                    // The delimiter goes only between names, never before the first or after the
                    // last. For example, names A and B with delimiter ", " give "A, B".
                    if (stereotypes.length() > 0) {
                        stereotypes += delimiter;
                    }
                    stereotypes += elm.getName();
                }
            }
            return stereotypes;
        } else {
            return impl.getApplicableStereotypesAsString(delimiter);
	    }
    }

    /**
     * Retrieves the owning model of this model element.
     * @return Returns the model containing this model element.
     */
    public IRXEModel getModel() throws IOException {
    	IRXEModel rxeModel = null;
        IRXEElement impl = getRXEElement();
        if (impl == null) {
            IUMLExtensibleElement ex = getUMLExtensibleElement();
            // The extensible element is cast to IUMLElement to reach GetModel(). The UML model is
            // then converted to its RXE form, so both branches return the same type.
            IUMLModel umlModel = ((IUMLElement)ex).GetModel();
            rxeModel = MdaConvert.toRXE(umlModel);    		             
	    } else {
	        rxeModel = impl.getModel();
	    }
    	return rxeModel;    	
    }

    /**
     * Gets the RMS unique ID for this object.
     *
     * @return This object's RMS ID.
     */
    public String getID() throws IOException {
        String id = null;
        IRXEElement impl = getRXEElement();
        if (impl == null) {
            IUMLExtensibleElement ex = getUMLExtensibleElement();            
            // On the UML branch the ID comes from the RMS view of the element, reached through
            // Convert.to. Both branches therefore report an RMS ID string.
            IRMSElement elm = (IRMSElement)Convert.to(IRMSElement.class, ex);
            id = elm.getIdStr();
	    } else {
	        id = impl.getID();
	    }
    	return id;
    }

    /**
     * Gets the stereotypes that have been applied to this element as a string.
     *
     * @param stereotypeName  Passed through to the underlying element.
     *
     * @return Returns the stereotypes applied to this element.
     */
    public String getStereotypesAsString(String stereotypeName) throws IOException {
        // This and the methods below forward straight to the RXE element and expect
        // getRXEElement() to return one. Only the methods above have a UML branch.
        IRXEElement impl = getRXEElement();
        return impl.getStereotypesAsString(stereotypeName);
    }

    /**
     * Gets the value of a specified tagged value
     * for this element using an identifier such "Java::abstract" to indicate
     * which tagged value to retrieve a value from.
     *
     * @param tagName  Identifier such as "Java::abstract".
     *
     * @return Returns the value of the specified tagged value.
     */
    public String getTaggedValueAsString(String tagName) throws IOException {
        IRXEElement impl = getRXEElement();
        return impl.getTaggedValueAsString(tagName);
    }

    /**
     * Validates the element's properties and namespace.
     * @param bounds  Whether to perform bounds checking on this element.
     
     * @return Returns action results that provide detailed information for the validation
     *			operation.
     */
    public IRXEActionResults validate(boolean bounds) throws IOException {
        IRXEElement impl = getRXEElement();
        return impl.validate(bounds);
    }


    /**
     * Returns a list of diagrams that this element is visible on. If the calling element is a
     * package or classifier, all of the diagrams contained within all of the calling package's
     * nested packages shall be returned.
     *
     * @return Returns a list of diagrams.
     */
    public IRXEDiagrams getAllNestedDiagrams() throws IOException {
        IRXEElement impl = getRXEElement();
        return impl.getAllNestedDiagrams();
    }

    /**
     * Gets the parent to the whole RXE application.
     *
     * @return Returns the parent application.
     */
    public IRXEApplication getApplication() throws IOException {
        IRXEElement impl = getRXEElement();
        return impl.getApplication();
    }

    /**
     * Gets a pointer to the container for the element.
     *
     * @return Returns a container for the element.
     */
    public IRXEElement getContainer() throws IOException {
        IRXEElement impl = getRXEElement();
        return impl.getContainer();
    }


    /**
     * Get the description of the element.
     *
     * @return Returns the description.
     */
    public String getDescription() throws IOException {
        IRXEElement impl = getRXEElement();
        return impl.getDescription();
   }


    /**
     * Returns a list of diagrams that this element is visible on.
     *
     * @return Returns a list of diagrams.
     */
    public IRXEDiagrams getDiagrams() throws IOException {
        IRXEElement impl = getRXEElement();
        return impl.getDiagrams();
    }


    /**
     * Gets the fully qualified name.
     * This string normally consists of tokens separated by pairs of colons (::).
     * Example:  "ModelName::PackageName::ClassifierName"
     *
     * @return Returns the fully qualified name of the element, or "" if there is no underlying RXE element.
     *
     */
    public String getFullyQualifiedName() throws IOException {
        String fqn = "";
        IRXEElement impl = getRXEElement();
        if (impl != null) {
            fqn = impl.getFullyQualifiedName();
        }
        return fqn;
    }


    /**
     * Checks if the element object is modifiable.  
     *
     * @return Boolean value that indicates whether the object can be modified. 
     */

    public boolean IsObjectModifiable() throws IOException {
        IRXEElement impl = getRXEElement();
        return impl.IsObjectModifiable();
    }

    /**
     * Checks if the element object data has been modified since the object was last saved
     *
     * @return Boolean value that indicates if the object data was modified. 
     */
    public boolean IsObjectModified() throws IOException {
        IRXEElement impl = getRXEElement();
        return impl.IsObjectModified();
   }

    /**
     * Checks if the object is persisted and in a valid state.
     *
     * @return Boolean value that indicates if the object is valid. 
     */
    public boolean IsObjectValid() throws IOException {
        IRXEElement impl = getRXEElement();
        return impl.IsObjectValid();
   }

    /**
     * Indicates whether the object is supported by RXE.
     *
     * @return Returns true if this object is supported, or false if not.
     */

    public boolean IsSupportedByRXE() throws IOException {
        boolean supported = false;
        IRXEElement impl = getRXEElement();
        // Without an RXE element the answer is false, and the UML element is not consulted.
        if (impl == null) {
            supported = false;
	    } else {
	        supported = impl.IsSupportedByRXE();
	    }
    	return supported;
    }


    /**
     * Gets the name of the Object. 
     *
     * @return Returns the name of the model element. 
     */

    public String getName() throws IOException {
        IRXEElement impl = getRXEElement();
        return impl.getName();
    }


    public String getObjectState() throws IOException {
        IRXEElement impl = getRXEElement();
        return impl.getObjectState();
    }


     /**
      * Return a list of diagrams that this element is visible on. Only diagrams that are currently
      * visible shall be returned.
      *
      * @return Returns a list of diagrams.
      */
    public IRXEDiagrams getViewedInDiagrams() throws IOException {
        IRXEElement impl = getRXEElement();
        return impl.getViewedInDiagrams();
    }

    /**
     * Sets the description of the element.
     *
     * @param description  The description.
     */
    public void setDescription(String description) throws IOException {
        IRXEElement impl = getRXEElement();
        impl.setDescription(description);
    }


    /**
     * Sets a new name for the object.
     *
     * @param newName  New name.
     */

    public void setName(String newName) throws IOException {
        IRXEElement impl = getRXEElement();
        impl.setName(newName);
   }


    /**
     * Adds a stereotype.
     *
     * @param name  The stereotype to add.
     */
    public void addStereotypeByString(String name) throws IOException {
        IRXEElement impl = getRXEElement();
        impl.addStereotypeByString(name);
    }


    /**
     * Removes the specified stereotype.
     *
     * @param name  The stereotype to remove.
     */
    public void removeStereotypeByString(String name) throws IOException {
        IRXEElement impl = getRXEElement();
        impl.removeStereotypeByString(name);
    }


    /**
     * Sets the value of a tagged value for a specified element.
     *
     * @param elmFQN   Qualified name, which looks like this: 
     *                  <code>Java::ExtendedClass::svUID</code>
     * @param value   The value to set.
     */
    public void setTaggedValueFromString(String elmFQN, String value) throws IOException {
        IRXEElement impl = getRXEElement();
        impl.setTaggedValueFromString(elmFQN, value);
    }

    /**
     * Returns a list of all Notes attached to this element.
     *
     * @return Returns a collection object containing a list of all notes attached to this element.
     */
    public IRXENotes getAttachedNotes() throws IOException {
        IRXEElement impl = getRXEElement();
        return impl.getAttachedNotes();
    }

    public String getObjectStr() throws IOException {
    	IRXEElement impl = getRXEElement();
    	return impl.getObjectStr();

    }

    public String getObjectKind() throws IOException {
    	IRXEElement impl = getRXEElement();
    	return impl.getObjectKind();

    }
}
