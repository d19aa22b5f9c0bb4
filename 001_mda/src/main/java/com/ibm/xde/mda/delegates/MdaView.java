/*
 * Wraps a UML view so MDA code can read and change its visibility, its identity and the model
 * element it represents. Each accessor gets the view through getUMLView, which casts the inherited
 * umlImplementation to IUMLView, and then calls into it. Results are converted between the UML,
 * RXE and RMS interfaces with MdaConvert, Convert and MdaResolver. The RMS element interface is
 * loaded by name once into a static field shared by getID and getMdaModelElement.
 */
package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.Convert;
import com.ibm.xde.mda.util.MdaConvert;
import com.ibm.xde.mda.util.MdaResolver;
import com.rational.rms.IRMSElement;
import com.rational.rms.IRMSLanguageItem;
import com.rational.rms.IRMSReference;
import com.rational.rxe.IRXEElement;
import com.rational.rxe.IRXEModel;
import com.rational.uml70.IUMLElement;
import com.rational.uml70.IUMLModel;
import com.rational.uml70.IUMLNamedModelElement;
import com.rational.uml70.IUMLView;

import java.io.IOException;

/**
 * Models a MDA Model View
 */
 
public class MdaView extends MdaExtensibleElement
{   /**
     * Views cannot be built from an RXE element; always throws.
     */
    public MdaView(IRXEElement view) throws IOException
	{
        super(view);
        throw new IOException("Views do not have an RXE implementation");
    }

    public MdaView(IUMLView view) throws IOException
	{
        super(view);
    }
    
    /**
     * Returns true if another view has the same ID
     */
    public boolean equals(MdaView view) throws IOException
    {
        // Views match when their RMS ID strings compare equal, so two wrappers around the same
        // view are equal even as different objects; a null argument throws NullPointerException.
        if (getID().compareTo(view.getID()) == 0)
        {
            return true;
        }
        return false;
    }
    /**
     * Returns the model that owns this view
     */

    public IRXEModel getModel() throws IOException
	{
        IUMLModel model = getUMLModel();
        // The owning model is found through the UML layer in getUMLModel and then converted, so
        // callers get the RXE form of that same model.
        IRXEModel convertedModel = (IRXEModel) MdaConvert.toRXE(model);
        return convertedModel;
    }

	public MdaModel getMdaModel() throws IOException
    {
        IRXEModel model = getModel();
        MdaModel m = new MdaModel(model);
		return m;
    }

    /**
     * Unique identifier of this view.
     */
    public String getID() throws IOException
    {
        IUMLView impl = this.getUMLView();
        
        // The Class object is resolved by name the first time this method or getMdaModelElement
        // needs it, then reused; a missing class surfaces as NoClassDefFoundError.
        if (rmsElementClass == null)
        {
            try {
                rmsElementClass = Class.forName("com.rational.rms.IRMSElement");
            }
            catch (ClassNotFoundException nf) {
                throw new java.lang.NoClassDefFoundError( nf.getMessage() );
            }
        }
        
        // Convert.to re-types the UML view as an RMS element, which is where the ID string comes
        // from.
        IRMSElement ralph = (IRMSElement)Convert.to(rmsElementClass, impl);

        String cstrID = ralph.getIdStr();
        return cstrID;
    }
    
    /**
     * Determines if the element is visible or not.
     */
    public boolean isVisible() throws IOException
    {
        IUMLView impl = this.getUMLView();
        boolean cfrVisible = impl.IsVisible();
        return cfrVisible;
    }
    /**
     * Sets whether the element is visible or not.
     */
    public void setVisible(boolean cfrVisible) throws IOException
    {
        IUMLView impl = this.getUMLView();
        impl.setIsVisible(cfrVisible);
    }
    /**
     * Name without module name.
     */
    public String getSimpleName() throws IOException
    {
        IUMLView impl = this.getUMLView();
        IRMSReference cfrReference = impl.getModelReference();
        String cfrSimpleName = cfrReference.getTargetSimpleName();
        return cfrSimpleName;
    }
    /**
     * Retrieve the model element that this view defines.
     */
    public MdaNamedModelElement getMdaModelElement() throws IOException
    {
        MdaNamedModelElement me = null;
        IUMLView impl = this.getUMLView();
        // The reference may resolve to nothing, in which case the lookup is skipped and null is
        // returned.
        IUMLElement element = (IUMLElement)impl.ResolveModelReference();
        
        if (element != null)
        {
        

        if (rmsElementClass == null)
        {
            try {
                rmsElementClass = Class.forName("com.rational.rms.IRMSElement");
            }
            catch (ClassNotFoundException nf) {
                throw new java.lang.NoClassDefFoundError( nf.getMessage() );
            }
        }

            IRMSElement rmsElement = (IRMSElement)Convert.to(rmsElementClass, element);

            IRMSLanguageItem languageItem = (IRMSLanguageItem) rmsElement.getLanguageElement();
            languageItem.getName();

            // MdaResolver picks which MdaNamedModelElement wrapper to return from the RMS element.
            me = MdaResolver.recognizeMdaType(rmsElement);
        }
        return me;
    }

    /**
     * Set the UML element that the view will use as the view subject (represents)
     */
    public void setMdaModelElement(MdaNamedModelElement newModelElement) throws IOException
    {
        IUMLView impl = this.getUMLView();
        // The view's reference is set to the UML form of the new element; a null argument fails
        // here before the view is changed.
        IUMLNamedModelElement element = (IUMLNamedModelElement)newModelElement.getUMLNamedModelElement();
        impl.SetModelReference( element );
    }

    protected IUMLView getUMLView() 
    {
        return (IUMLView) umlImplementation;
    }

    /**
     * Class for the RMS element interface, filled lazily and shared by every instance.
     */
    static Class rmsElementClass;
    /**
     * @see getModel
     */
    protected IUMLModel getUMLModel() throws IOException
    {
        IUMLView impl = getUMLView();
        IUMLElement element = (IUMLElement)impl;
        IUMLModel model = element.GetModel();
        return model;
    }

}
