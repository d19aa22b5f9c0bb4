package com.ibm.xde.mda.delegates;

import com.rational.rxe.IRXEElement;
import com.rational.uml70.IUMLTimeEvent;

import java.io.IOException;
import java.util.BitSet;

/**
 * This MDA crossover class is for the RXE and UML interface for TimeEvent.
 * There is no RXE implementation so the crossover is implemented
 * via the UML interface TimeEvent.
 */
public class MdaTimeEvent extends MdaEvent
{
	/**
	 * Creates an instance of the crossover.
	 * @param rxeElement the RXE implementation
	 * @exception java.io.IOException onerror
     * @deprecated There is no direct implementation for this class in the RXE
	 */
	public MdaTimeEvent(IRXEElement rxeElement) throws IOException
	{
		// The superclass constructor runs before the throw, because Java requires that call to
		// come first.
		super(rxeElement);

		// This always throws, so only the IUMLTimeEvent constructor produces a usable instance.
		throw new IOException ("Time Events do not have an RXE implementation");
	}

	/**
	 * Creates an instance of the crossover.
	 * @param umlTimeEvent the implementation version of MdaTimeEvent
	 * @exception java.io.IOException onerror
	 */
	public MdaTimeEvent(IUMLTimeEvent umlTimeEvent) throws IOException
	{
        super(umlTimeEvent);
	}

	/**
	 * Returns the UML implementation of the element.
	 * @return IUMLTimeEvent
	 */
	protected IUMLTimeEvent getUMLImplementation() throws IOException
	{
       // The cast relies on umlImplementation holding the IUMLTimeEvent given to the constructor
       // that completes.
       return (IUMLTimeEvent) umlImplementation;
	}

    /**
     * Makes a deep copy of the element and its nested elements.
     * @param src the MdaTimeEvent to copy
     * @param options the options to use for the copy
     * @exception java.io.IOException on error
     */
    public void copy (MdaTimeEvent src, BitSet options) throws IOException {

        // Event-level properties are copied by the superclass before the time expression.
        super.copy (src, options);

        String changeString = src.getWhenString ();

        // A null when-string leaves the target's existing value in place. An empty string is still
        // copied over.
        if (changeString != null) {
            // setChangeString writes the UML time event's when-string, so this carries the
            // source's time expression across.
            setChangeString (changeString);
        }
    }

	
	/**
	 * Gets the string defining the time expression for the TimeEvent.
	 * @return string
	 */
	public String getWhenString() throws IOException
	{
		IUMLTimeEvent umlTimeEvent = getUMLImplementation();
		
        String whenString = umlTimeEvent.getWhenString();
		
        return whenString;
	}

	
	/**
	 * Sets the string defining the time expression for the TimeEvent.
	 * @param whenString string
	 */
	public void setChangeString(String whenString) throws IOException
	{
		IUMLTimeEvent umlTimeEvent = getUMLImplementation();

        umlTimeEvent.setWhenString (whenString);
	}
}
