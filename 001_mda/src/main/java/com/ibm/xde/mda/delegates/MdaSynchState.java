package com.ibm.xde.mda.delegates;

import com.rational.rxe.IRXEElement;
import com.rational.uml70.IUMLSynchState;

import java.io.IOException;
import java.util.BitSet;

/**
 * This MDA crossover class is for the RXE and UML interface SynchState.
 * There is no direct implementation in the RXE.
 * The implemenation is via a UML SynchState.
 */
public class MdaSynchState extends MdaStateVertex
{
    /**
     * Creates an instance of this crossover class.
     * @param synchState the RXE implementation
     * @exception java.io.IOException onerror
     * @deprecated There is no direct implementation for this class in the RXE
     */
    public MdaSynchState (IRXEElement synchState) throws IOException
    {
         // The superclass constructor runs before the throw, because Java requires that call to
         // come first.
         super(synchState);

        // This always throws, so the IUMLSynchState constructor is the only way to get an
        // instance.
        throw new IOException ("MdaSynchState does not have an RXE implementation.");
     }


    /**
     * Creates an instance of this crossover class.
     * @param umlSynchState the UML SynchState
     * @exception java.io.IOException onerror
     */
    public MdaSynchState (IUMLSynchState umlSynchState) throws IOException
    {
        super (umlSynchState);
     }


    /**
     * Returns the UML implementation of the element. This allows the developer to
     * use operations available in an element interface not crossed over to MDA.
     * @return IUMLSynchState the UML implementation
     */
    protected IUMLSynchState getUMLSynchState ()
    {
        // The cast relies on umlImplementation holding the IUMLSynchState given to the constructor
        // that completes.
        return (IUMLSynchState) umlImplementation;
    }

    /**
     * Makes a deep copy of the element and its nested elements.
     * @param src the source element
     * @param options the options to use for the copy
     * @exception java.io.IOException on error
     */
    public void copy (MdaSynchState src, BitSet options) throws IOException {

        // This adds nothing beyond the superclass copy. The overload is chosen when the source's
        // static type is MdaSynchState.
        super.copy (src, options);
    }
}
