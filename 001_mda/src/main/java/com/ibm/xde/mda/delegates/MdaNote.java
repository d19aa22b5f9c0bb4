package com.ibm.xde.mda.delegates;

import com.rational.rxe.IRXEConstraint;
import com.rational.rxe.IRXEConstraints;
import com.rational.rxe.IRXEElementProxy;
import com.rational.rxe.IRXENote;
import com.rational.rxe.IRXENoteProxy;
import com.rational.uml70.IUMLDiagram;
import com.rational.uml70.IUMLNamedModelElement;
import com.rational.uml70.IUMLNote;

import java.io.IOException;

/**
 * <p/> The MdaNote represents a UML note in the MDA framework.  It organizes access to
 * common UML and Rose data server implementation objects and methods. </p>
 * 
 */
public class MdaNote extends MdaNamedModelElement implements IRXENote {

	/**
     * <p>Construct a new MdaNote by wrapping an
     * RXE implementation.</p>
     *
     * @param impl an existing RXE implementation
     * @throws IOException if a back-end error occurs
     */
	public MdaNote (IRXENote impl) throws IOException {
		// The RXE note is wrapped in a generic element proxy before it reaches the base
		// constructor.
		super (new IRXEElementProxy(impl));
	}
	
    /**
     * <p>Construct a new MdaNote by wrapping an
     * UML implementation.</p>
     *
     * @param impl an existing UML implementation
     * @throws IOException if a back-end error occurs
     */
    public MdaNote (IUMLNamedModelElement impl) throws IOException {
        super(impl);
    }
    
  
    /**
	 * <p/> Answer the RXE rose object proxied by this MdaNote. This method provides a
	 * back-end interface that creates a IRXENote proxy on the fly. </p>
	 * 
	 * @return the note proxy wrapping this element's RXE implementation
	 */
	public IRXENote getImplementation() throws IOException {

	     // create a new proxy
		 IRXENote rxeNote =
			(IRXENote) new IRXENoteProxy(this.getRXEElement());

		 // A new proxy is built on every call, so each delegating method below creates its own. No
		 // proxy is kept between calls.
		 return rxeNote;
	 }		

    /**
     * <p>Retrieve the owned UML implementation as an IUMLNote element.</p>
     *
     * @return the UML implementation as an IUMLNote element
     */
    protected IUMLNote getUMLNote() throws IOException {

    	// grab the generic element and cast to a note
        IUMLNote uml = (IUMLNote) this.getUMLExtensibleElement();
        // The cast throws ClassCastException if the wrapped element is not a note.
        return uml;
    }

	
    /**
     * <p>Retrieve the linked diagram of the MdaNote as an MdaDiagram.</p>
     *
     * @return the linked diagram of the MdaNote as an MdaDiagram
     */
    public MdaDiagram getLinkedDiagram() throws IOException {
        
    	// Stays null when the note has no linked diagram.
    	MdaDiagram mdaDiagram = null;
    	
    	// convert to a proxy for UML interface
        IUMLNote uml = getUMLNote();

        // retrieve a reference to the diagram element
        IUMLDiagram umlDiagram = uml.ResolveLinkedDiagram();
        
        // if there is a diagram then construct an mda delegate to return
        if (umlDiagram != null) {
        	
        	// construct a new MdaDiagram based on the located diagram
            mdaDiagram = new MdaDiagram(umlDiagram);
        }

        // return the constructed delegate
        return mdaDiagram;
    }
    
    /**
     * Links the given diagram to this note. mdaDiagram must not be null; it is dereferenced before
     * the link is set.
     */
    public void setLinkedDiagram(MdaDiagram mdaDiagram) throws IOException {
    	
    	// convert to a proxy for UML interface
        IUMLNote uml = getUMLNote();

        // retrieve the corresponding uml diagram
        IUMLDiagram umlDiagram = mdaDiagram.getUMLDiagram();
        
        // set the diagram
        uml.SetLinkedDiagram(umlDiagram);
    }
    
    /**
     * <p>Determines if the note is marked as a specification.</p>
     *
     * @return the boolean corresponding to whether the note is a specification or not.
     */
    public boolean IsSpecification() throws IOException {

    	// delegate the request to the rxe implementation
        return getImplementation().IsSpecification();

    }

    /**
     * Writes through a fresh proxy. See getImplementation.
     */
    public void setIsSpecification(boolean specification) throws IOException {

    	// delegate the request to the rxe implementation
        getImplementation().setIsSpecification(specification);

    }

    /**
     * Answers the constraints attached to this note, read through a fresh RXE proxy.
     */
    public IRXEConstraints getAttachedConstraints() throws IOException {
        
    	// delegate to the rxe implementation
        return getImplementation().getAttachedConstraints();
    }

    /**
     * Creates a constraint with the given name through a fresh RXE proxy.
     */
    public IRXEConstraint createConstraint(String name)
        throws IOException {

        // delegate to the rxe implementation
        return getImplementation().createConstraint(name);
    }
}
