package com.ibm.xde.mda.delegates;

import com.rational.rxe.IRXEElement;
import com.rational.uml70.IUMLPositionalGeneralView;
import com.rational.uml70.IUMLSwimmingPoolView;

import java.io.IOException;

/**
 * This MDA crossover class is for the RXE and UML interface case SwimmingPoolView.
 */
public class MdaSwimmingPoolView
    extends MdaGeneralView
{
    /**
     * Creates an instance of the crossover.
     * @param swimmingPoolView the RXE implementation
     * @exception java.io.IOException onerror
     */
    public MdaSwimmingPoolView(IRXEElement swimmingPoolView)
        throws IOException
    {
         // The RXE element goes straight to MdaGeneralView without any extra wrapping.
         super(swimmingPoolView);
     }

    /**
     * Creates an instance of the crossover.
     * @param umlSwimmingPoolView the UML SwimmingPoolView
     * @exception java.io.IOException onerror
     */
    public MdaSwimmingPoolView(IUMLSwimmingPoolView umlSwimmingPoolView)
        throws IOException
    {
         // The cast selects the superclass constructor that takes an IUMLPositionalGeneralView.
         super ((IUMLPositionalGeneralView) umlSwimmingPoolView);
     }
}
