package com.ibm.xde.mda.delegates;

import com.rational.rxe.IRXEElement;
import com.rational.uml70.IUMLSynchronization;

import java.io.IOException;
import java.util.BitSet;

/**
 * This MDA crossover class is for the RXE and UML interface Synchronization.
 * There is no direct implemenation in the RXE so the implementation is via a
 * UML Synchronization.
 */
public class MdaSynchronization extends MdaStateVertex
{
    /**
     * Creates an instance of the crossover.
     * @param synchronization the RXE implementation
     * @exception java.io.IOException onerror
       * @deprecated There is no direct implementation for this class in the RXE
     */
    public MdaSynchronization(IRXEElement synchronization)
        throws IOException
    {
         // The superclass constructor runs before the throw, because Java requires that call to
         // come first.
         super(synchronization);

        // This always throws, so only the IUMLSynchronization constructor produces a usable
        // instance.
        throw new IOException ("MdaSynchronization does not have an RXE implementation");
    }

    /**
     * Creates an instance of the crossover.
     * @param umlSynchronization the UML Synchronization
     * @exception java.io.IOException onerror
     */
    public MdaSynchronization(IUMLSynchronization umlSynchronization)
        throws IOException
    {
        super(umlSynchronization);
    }

    /**
     * Returns the UML implementation of the element. This allows the developer to
     * use operations available in an element interface not crossed over to MDA.
     * @return IUMLSynchronization the implementation
     */
    protected IUMLSynchronization getUMLSynchronization ()
    {
        // The cast relies on umlImplementation holding the IUMLSynchronization given to the
        // constructor that completes.
        return (IUMLSynchronization) umlImplementation;
    }

    /**
     * Makes a deep copy of the element and its nested elements.
     * @param src the source element
     * @param options the options to use for the copy
     * @exception java.io.IOException on error
     */
    public void copy (MdaSynchronization src, BitSet options) throws IOException {

        // Nothing specific to synchronization is copied here. The overload is chosen when the
        // source's static type is MdaSynchronization.
        super.copy (src, options);
    }

}
