package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.MdaResolver;
import com.rational.rxe.IRXEElement;
import com.rational.uml70.IUMLClassifier;
import com.rational.uml70.IUMLObjectFlowState;

import java.io.IOException;
import java.util.BitSet;

/**
 * Object flow state that can be backed only by a UML element. It adds a synchronous flag and an
 * optional classifier.
 */
public class MdaObjectFlowState extends MdaState {


	/**
     * <p>Construct a new MdaObjectFlowState by wrapping an
     * RXE implementation.</p>
     *
     * @param impl an existing RXE implementation
     * @throws IOException if a back-end error occurs
     */
	public MdaObjectFlowState (IRXEElement impl) throws IOException {
		super(impl);
		// The base constructor runs first, as Java requires. This constructor always throws.
		throw new IOException("Object Flow State does not have an RXE implementation");
	}
	
    /**
     * <p>Construct a new MdaObjectFlowState by wrapping an
     * UML implementation.</p>
     *
     * @param umlObjectFlowState an existing UML implementation
     * @throws IOException if a back-end error occurs
     */
	public MdaObjectFlowState (IUMLObjectFlowState umlObjectFlowState) throws IOException {
		super(umlObjectFlowState);
	}
	

    /**
     * <p>Retrieve the owned UML implementation as an IUMLObjectFlowState element</p>.
     *
     * @return the UML implementation as an IUMLObjectFlowState element
     */
    protected IUMLObjectFlowState getUMLObjectFlowState() {
        return (IUMLObjectFlowState) umlImplementation;
    }
    
    /**
     * <p/> Copy another objectflowstate element's properties into this one.
     * @param src the Source object flow state to copy.
     * @param options the set of options to use when copying.
     */
    public void copy(MdaObjectFlowState src, BitSet options) throws IOException {
    	// The base properties are copied first, then the flag and the classifier.
    	super.copy(src, options);
    	
    	this.setIsSynch(src.getIsSynch());
    	MdaClassifier backingClassifier = src.getClassifier();
    	// If the source has no classifier, this element keeps its own classifier rather than
    	// having it cleared.
    	if (backingClassifier != null) {
    		this.setClassifier(backingClassifier);
    	}
    	
    }
    
    /**
     * <p>Determines if the object flow state is synchronous or aynchronous.</p>
     *
     * @return the boolean corresponding to synchroniety of the state
     */
    public boolean getIsSynch() throws IOException {

        // convert to a proxy for OO interface
        IUMLObjectFlowState uml = getUMLObjectFlowState();
        
        // return the synchronety of this state
        return uml.IsSynch();
    }
    
    /**
     * <p>Sets the synchroniety of the object flow state.</p>
     *
     * @param isSynch the boolean corresponding to synchroniety of the state
     */
    public void setIsSynch(boolean isSynch) throws IOException {

        // convert to a proxy for OO interface
        IUMLObjectFlowState uml = getUMLObjectFlowState();
        
        // set the synchronety
        uml.setIsSynch(isSynch);
    }
    
    /**
     * <p>Answer the classifier associated with this object flow state.</p>
     *
     * @return the classifier associated with this object flow state
     */
    public MdaClassifier getClassifier() throws IOException {

    	// Stays null when no classifier resolves or the resolved element is not recognized as an
    	// MdaClassifier.
    	MdaClassifier mdaClassifier = null;
    	
    	// convert to a proxy for OO interface
        IUMLObjectFlowState uml = getUMLObjectFlowState();
        
        // now, navigate this relationship to the appropriate class definition
        IUMLClassifier umlClassifier = uml.ResolveClass();
         if (umlClassifier != null) {
        	
        	// determine the mda type of the located element
            MdaNamedModelElement mdaNme = MdaResolver.recognizeMdaType(umlClassifier);
            if (mdaNme instanceof MdaClassifier) {
            	
        		// downcast the resolved classifier
            	mdaClassifier = (MdaClassifier)mdaNme;
            }
        }

        // return the resolved mda classifier
        return mdaClassifier;
    }
    
    /**
     * <p>Sets the classifier associated with this object flow state.</p>
     *
     * @param mdaClassifier the new classifier object flow state
     */
    public void setClassifier(MdaClassifier mdaClassifier) throws IOException {

    	// convert to a proxy for UML interface
        IUMLObjectFlowState uml = getUMLObjectFlowState();
        
        // retrieve the corresponding uml classifier
        IUMLClassifier umlClassifier = mdaClassifier.getUMLClassifier();
        
        // set the class
        uml.SetClass(umlClassifier);

    }
    
    /**
     * <p>Return the simple name of this ObjectFlowState.  The simple name is defined as this current name unless
     * this element resolves a classifier, in which case the classifier's name is used.</p>
     *
     * @return The simple name for this ObjectFlowState.
     */
	public String getSimpleName() throws IOException {
	    
	    // return the name of this element as the simple name by default
	    String simpleName = this.getName();
	    
	    // but if a classifier exists, override the simple name
	    MdaClassifier classifier = this.getClassifier();
	    // The classifier's name replaces the element's own name. For example, a state named "s1"
	    // whose classifier is "Order" answers "Order".
	    if (classifier != null) {
		    simpleName = classifier.getName();
	    }
	    
	    // return the simple name
	    return simpleName;
	}
}
