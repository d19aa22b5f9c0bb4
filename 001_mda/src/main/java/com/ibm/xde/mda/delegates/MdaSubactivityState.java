package com.ibm.xde.mda.delegates;

import com.rational.rxe.IRXEElement;
import com.rational.uml70.IUMLSubmachineState;

import java.util.BitSet;

/**
 *
 * Wrapper for the UML Subactivity State element
 *
 */

// Note the MdaSubactivity and MdaSubmachine state are the same as far as UML is concerned and hence so are
// their delegates.
public class MdaSubactivityState extends MdaSubmachineState
    
{
    /**
     * Always ends in IOException, so no instance is ever built from an RXE element.
     */
    public MdaSubactivityState(IRXEElement impl) throws java.io.IOException
    {
        super(impl);
        // handy way to throw a permanent exception
        throw new java.io.IOException("MdaSubactivityState does not have an RXE implementation");
    }

    public MdaSubactivityState(IUMLSubmachineState umlSubmachineState) throws java.io.IOException
    {
        super(umlSubmachineState);
    }

    /**
     * Returns the same implementation object as the parent class, since both kinds share
     * IUMLSubmachineState.
     */
    protected IUMLSubmachineState getUMLSubmachineState()
    {
        return (IUMLSubmachineState)umlImplementation;
    }
    /**
     * Adds nothing of its own and copies exactly what the submachine state copies.
     */
    public void copy(MdaSubactivityState src, BitSet options)
                                    throws java.io.IOException
    {
        super.copy (src, options);
    }

}
