/*
 * Wraps a UML state machine and gives access to its top composite state, creating one of kind 37
 * when asked or when a copy needs it. Copying runs the named-element copy and then copies the
 * source's top state into this machine's top.
 */
package com.ibm.xde.mda.delegates;

import com.rational.uml70.IUMLCompositeState;
import com.rational.uml70.IUMLStateMachine;

import java.util.BitSet;

/**
 * Wrapper for the UML StateMachine element
 *
 */

public class MdaStateMachine extends MdaNamedModelElement
{

    public MdaStateMachine(IUMLStateMachine umlStateMachine) throws java.io.IOException
    {
        super(umlStateMachine);
    }

    /**
     * Returns null when the machine has no top state yet, rather than creating one.
     */
    public MdaCompositeState getTop() throws java.io.IOException
    {
        MdaCompositeState MCS = null;
        IUMLCompositeState umlState = getUMLStateMachine().getTop();
        if (umlState != null)
            MCS = new MdaCompositeState(umlState);
        return MCS;
    }

    /**
     * Reuses an existing top, so calling this twice yields wrappers for the same state.
     */
    public MdaCompositeState createTop() throws java.io.IOException
    {
        MdaCompositeState mdaTop = null;
        IUMLStateMachine umlStateMachine = getUMLStateMachine();
        IUMLCompositeState umlTop = umlStateMachine.getTop();
        if (umlTop == null)
        {
            // CompositeStateKind (37)
            umlTop = umlStateMachine.CreateTopByKind((short) 37);
        }
        if (umlTop != null)
            mdaTop = new MdaCompositeState(umlTop);
        return mdaTop;
    }

    public void copy(MdaStateMachine  src, BitSet options)
    throws java.io.IOException
    {
        super.copy(src, options);

        MdaCompositeState srcTop = src.getTop();

        if (srcTop != null)
        {
            MdaCompositeState top = getTop();

            // When the source has a top but this machine lacks one, a top is created first.
            if (top == null)
            {
                // CompositeStateKind (37)
                
                short kind = (short)37;

                IUMLStateMachine umlSM = getUMLStateMachine();
                umlSM.CreateTopByKind(kind);
            }

            // Read again after the possible creation so the wrapper points at the new top; the
            // null check covers a creation that produced nothing.
            top = getTop();

            if (top != null)
                top.copy(srcTop,options);
        }
    }
    protected IUMLStateMachine getUMLStateMachine()
    {
        return (IUMLStateMachine)umlImplementation;
    }
}
