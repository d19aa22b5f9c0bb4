package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.MdaResolver;
import com.rational.rms.IRMSElement;
import com.rational.rms.IRMSReference;
import com.rational.rxe.IRXEElement;
import com.rational.uml70.IUMLStateMachine;
import com.rational.uml70.IUMLSubmachineState;

import java.io.IOException;
import java.util.BitSet;

/**
 * This MDA crossover class is for the RXE and UML interface SubmachineState.
 * There is no direct implemenation in the RXE so the implemenation is via a
 * UML SubmachineState.
 */
public class MdaSubmachineState extends MdaState
{
    /**
     * Creates an instance of this crossover class.
     * @param submachineState the RXE implementation
     * @exception java.io.IOException onerror
      * @deprecated There is no direct implementation for this class in the RXE
     */
    public MdaSubmachineState(IRXEElement submachineState)
        throws IOException
    {
         // Java requires the superclass call before anything else, so the superclass constructor
         // runs before the throw below. Its side effects still happen even though construction
         // then fails.
         super(submachineState);

         // This always throws, so no instance is ever made from an RXE element. Only the
         // IUMLSubmachineState constructor yields a usable object.
         throw new IOException ("MdaSubmachineState does not have an RXE implementation");
     }

    /**
     * Creates an instance of this crossover class.
     * @param umlsubmachineState the UML SubmachineState
     * @exception java.io.IOException onerror
     */

    public MdaSubmachineState(IUMLSubmachineState umlsubmachineState)
        throws IOException
    {
        // This is the only constructor that completes, so every live instance was built from an
        // IUMLSubmachineState.
        super (umlsubmachineState);
    }

    /**
     * Returns the UML implementation of the element. This allows the developer to
     * use operations available in an element interface not crossed over to MDA.
     * @return IUMLSubmachineState the implementation
     */
    protected IUMLSubmachineState getUMLSubmachineState ()
    {
        // The cast relies on umlImplementation holding the IUMLSubmachineState given to the
        // constructor that completes.
        return (IUMLSubmachineState) umlImplementation;
    }

    /**
     * Makes a deep copy of the element and its nested elements.
     * @param src the source element
     * @param options the options to use for the copy
     * @exception java.io.IOException on error
     */
    public void copy (MdaSubmachineState src, BitSet options) throws IOException {

        // State-level properties are copied by the superclass first, and only then is the
        // submachine link set.
        super.copy (src, options);

        // Now handle the submachine state. If the statemachine is retrieved from the source
        // then it already exists and this one will be pointed to it.

        MdaStateMachine backingSM = src.getStateMachine ();

        // A null here covers three cases: the source has no submachine reference, the reference
        // does not resolve, or it resolves to something other than a state machine. In all three
        // the target's link is left untouched.
        if (backingSM != null) {

            // The target is pointed at the same state machine as the source. The state machine
            // itself is not duplicated.
            setStateMachine (backingSM);
            return;
        }
    }

    /**
     * Gets the RXE and UML Compliant state machine associated with this submachine state.
     * @return MdaStateMachine, or null if there is none
     * @exception java.io.IOException onerror
     */
    public MdaStateMachine getStateMachine()
        throws IOException
    {
        // This stays null unless all three steps succeed: there is a reference, it resolves, and
        // the result is recognized as an MdaStateMachine.
        MdaStateMachine mdaStatemachine = null;

        //get the UMLSubmachineState
        IUMLSubmachineState umlSubmachineState = getUMLSubmachineState ();

        //get the SubmachineState
        IRMSReference ref = umlSubmachineState.getSubmachine();

        //if the reference is null, return null
        if (ref != null)
        {
            //resolve the submachine
            IRMSElement rms = ref.Resolve();

            //if the element is null, return null
            if (rms != null)
            {
                //cross over the RMS implementation to one
                //of the Delegates
                MdaNamedModelElement mda = MdaResolver.recognizeMdaType(rms);

                //only keep the element if it is a state machine
                if (mda != null && (mda instanceof MdaStateMachine))
                {
                    // Resolved elements of any other MDA type are ignored, so the method returns
                    // null for them.
                    mdaStatemachine = (MdaStateMachine)mda;
                }
            }
        }

        // The result can be null, so callers such as copy must check it before using it.
        return mdaStatemachine;
    }

    /**
     * Sets the underlying RXE and UML state machine for this submachine state.
     * @param mdaStateMachine RXE or UML compliant MdaStateMachine
     * @exception java.io.IOException on error
     */
    public void setStateMachine(MdaStateMachine mdaStateMachine)
        throws IOException
    {
        //get the UMLSubmachineState
        IUMLSubmachineState umlSubmachineState = getUMLSubmachineState ();

        //get the implemenation of the state machine
        IUMLStateMachine umlStateMachine = mdaStateMachine.getUMLStateMachine();

        //set the submachine state
        umlSubmachineState.SetSubmachine (umlStateMachine);
    }
}
