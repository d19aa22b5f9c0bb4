/*
 * Base wrapper for UML state vertices, extended here by states and stub states. It turns the
 * vertex's adjacent, incoming and outgoing transition collections into arrays of MdaTransition. It
 * also reports a readable kind name by mapping the RMS language element kind through a fixed
 * table. Only the IUMLStateVertex constructor returns an instance, because the RXE constructor
 * always throws after its superclass call.
 */
package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.Convert;
import com.ibm.xde.mda.util.MdaConvert;
import com.rational.rms.IRMSElement;
import com.rational.rms.IRMSElements;
import com.rational.rxe.IRXEElement;
import com.rational.uml70.IUMLNamedModelElement;
import com.rational.uml70.IUMLStateVertex;
import com.rational.uml70.IUMLTransition;

import java.util.BitSet;

/**
 * 
 * Wrapper for UML StateVertex element
 *
 */

public class MdaStateVertex extends MdaNamedModelElement
{
    public MdaStateVertex(IRXEElement impl) throws java.io.IOException
    {
        super(impl);
        // handy way to throw a permanent exception
        throw new java.io.IOException("State Vertex does not have an RXE implementation");
    }

    public MdaStateVertex(IUMLStateVertex umlStateVertex) throws java.io.IOException
    {
        super(umlStateVertex);
    }

    /**
     * Adds nothing to the named-element copy; subclasses call it through super and then copy their
     * own parts.
     */
    public void copy(MdaStateVertex src, BitSet options)
                                    throws java.io.IOException
    {
        super.copy (src, options);
    }

    /**
     * Package-private so other wrappers in this package, such as the stub state, can pass the raw
     * vertex to the UML API.
     */
    IUMLStateVertex getUMLStateVertex()
    {
        return (IUMLStateVertex) umlImplementation;
    }

    /**
     * Copies RMS items 1..count into array slots 0..count-1; a vertex with no transitions yields
     * an empty array, never null.
     */
    public MdaTransition[] getAdjacentTransitions() 
        throws java.io.IOException
    {
        MdaTransition[] T = new MdaTransition[0];

        IUMLStateVertex umlSV = getUMLStateVertex();

        IRMSElements elements = umlSV.GetAdjacentTransitions();

        int count = elements.getCount();

        if (count > 0)
        {
            T = new MdaTransition[count];
            for (int i = 1; i <= count; i++) // RMS collections are 1-based
            {
                IUMLTransition umlTrans = 
                    (IUMLTransition) Convert.to(IUMLTransition.class,elements.Item(i));
                T[i-1] = 
                    new MdaTransition(umlTrans);
            }
        }
        return T;
    }


    /**
     * Same conversion as getAdjacentTransitions, over transitions that arrive at this vertex.
     */
    public MdaTransition[] getIncomingTransitions() 
        throws java.io.IOException
    {
        MdaTransition[] T = new MdaTransition[0];

        IUMLStateVertex umlSV = getUMLStateVertex();

        IRMSElements elements = umlSV.GetIncomingTransitions();

        int count = elements.getCount();

        if (count > 0)
        {
            T = new MdaTransition[count];
            for (int i = 1; i <= count; i++) // RMS collections are 1-based
            {
                IUMLTransition umlTrans = 
                    (IUMLTransition) Convert.to(IUMLTransition.class,elements.Item(i));
                T[i-1] = 
                    new MdaTransition(umlTrans);
            }
        }
        return T;
    }

    /**
     * Same conversion, over transitions that leave this vertex.
     */
    public MdaTransition[] getOutgoingTransitions() 
        throws java.io.IOException
    {
        MdaTransition[] T = new MdaTransition[0];

        IUMLStateVertex umlSV = getUMLStateVertex();

        IRMSElements elements = umlSV.GetOutgoingTransitions();

        int count = elements.getCount();

        if (count > 0)
        {
            T = new MdaTransition[count];
            for (int i = 1; i <= count; i++) // RMS collections are 1-based
            {
                IUMLTransition umlTrans = 
                    (IUMLTransition) Convert.to(IUMLTransition.class,elements.Item(i));
                T[i-1] = 
                    new MdaTransition(umlTrans);
            }
        }
        return T;
    }

    
    /* Answer a String describing what kind of thing this element is. */
    public String getElementKind() throws java.io.IOException
    {
        // Goes from the wrapper's RXE element to the UML named element and then to its RMS view,
        // since the kind number is read from the RMS element.
        IUMLNamedModelElement uml = 
            MdaConvert.toUMLNamedModelElement(this.getRXEElement());
        
        IRMSElement rms =
            (IRMSElement)Convert.to(IRMSElement.class,uml);
        
        String kind = "";

        // Each listed kind number maps to one name; for example, 70 gives "FinalState" and 37
        // gives "CompositeState".
        switch (rms.getLanguageElementKind())
        {
         
        case 5:
            kind = "Activity";
            break;
        case 37:
            kind = "CompositeState";
            break;
        case 48:
            kind = "Decision";
            break;
        case 70:
            kind = "FinalState";
            break;
        case 81:
            kind = "InitialState";
            break;
        case 111:
            kind = "ObjectFlowState";
            break;
        case 121:
            kind = "ProxyState";
            break;
        case 122:
            kind = "PseudoState";
            break;
        case 149:
            kind = "StubState";
            break;
        case 152:
            kind = "SubactivityState";
            break;
        case 153:
            kind = "SubmachineState";
            break;
        case 158:
            kind = "SynchState";
            break;
        case 159:
            kind = "Synchronization";
            break;
        default:
            // Any number outside the table raises IOException instead of returning a default name,
            // so supporting another vertex kind means adding a case here.
            String errorMessage = "Unrecognized state vertex element kind";
            throw new java.io.IOException(errorMessage);
        }
        return kind;
    }
}
