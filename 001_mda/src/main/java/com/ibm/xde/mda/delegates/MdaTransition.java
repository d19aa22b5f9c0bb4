/*
 * Wraps a UML transition so callers can read and change its source and target state vertices,
 * action string, guard condition, guard language and trigger events. Every accessor fetches the
 * underlying transition through getUMLTransition and goes through it, so the wrapper keeps no
 * state of its own beyond what the base class holds. Trigger edits empty the transition's trigger
 * collection before adding to it, so setTrigger and createEventTrigger leave at most the one event
 * they add. copy chains these calls to duplicate another transition into this one.
 */
package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.Convert;
import com.ibm.xde.mda.util.MdaResolver;
import com.rational.rms.IRMSElement;
import com.rational.rms.IRMSElementCollection;
import com.rational.rms.IRMSElements;
import com.rational.rms.IRMSReference;
import com.rational.rxe.IRXEElement;
import com.rational.uml70.IUMLEvent;
import com.rational.uml70.IUMLNamedModelElement;
import com.rational.uml70.IUMLStateVertex;
import com.rational.uml70.IUMLTransition;

import java.io.IOException;
import java.util.BitSet;

public class MdaTransition
    extends MdaNamedModelElement
{

    /**
     * Always fails after the base constructor runs, so a transition wrapper can only be built from
     * the UML constructor below.
     */
    public MdaTransition(IRXEElement rxeImplementation) 
        throws IOException
    {
        super(rxeImplementation);
        throw new IOException("Transitions do not have an RXE implementation");
    }

    public MdaTransition(IUMLTransition umlImplementation) 
        throws IOException
    {
        super(umlImplementation);
    }

    /**
     * Each field that is null on the source is skipped, so the target keeps its own value for it
     * rather than having it cleared.
     */
    public void copy(MdaTransition src, BitSet linkOptions)
        throws IOException
    {
        // Copy through to my base class.
        super.copy(src, linkOptions);

        // Get the source action string and set in the target
        String actionString = src.getActionString();
        if (actionString != null)
        {
            setActionString(actionString);
        }  

        // Get the source guard condition and set in the target
        String guardCondition = src.getGuardCondition();
        if (guardCondition != null)
        {
            setGuardCondition(guardCondition);
        }        

        // Get the source guard language and set in the target
        String guardLanguage = src.getGuardLanguage();
        if (guardLanguage != null)
        {
            setGuardLanguage(guardLanguage);
        }

        // Get the source triggers and set them on the target.
        MdaEvent[] triggers = src.getTriggers();
        // Only the first source trigger is carried over, because createEventTrigger empties the
        // target's collection before it adds the new event.
        if ( (triggers != null) && (triggers.length > 0) )
        {
            // The target gets its own trigger of the source's kind and name --> This replaces the existing trigger
            MdaEvent src0 = triggers[0];
            // The source kind must be one of the four event names accepted by createEventTrigger,
            // or this call throws IOException.
            MdaEvent trigger = createEventTrigger(src0.getName(), src0.getElementKind(), linkOptions);
            // The new trigger's concrete type picks which typed copy runs; a trigger of none of
            // these four types keeps only the name and kind it was created with.
            if (trigger instanceof MdaCallEvent) ((MdaCallEvent) trigger).copy((MdaCallEvent) src0, linkOptions);
            else if (trigger instanceof MdaChangeEvent) ((MdaChangeEvent) trigger).copy((MdaChangeEvent) src0, linkOptions);
            else if (trigger instanceof MdaSignalEvent) ((MdaSignalEvent) trigger).copy((MdaSignalEvent) src0, linkOptions);
            else if (trigger instanceof MdaTimeEvent) ((MdaTimeEvent) trigger).copy((MdaTimeEvent) src0, linkOptions);
        }
    }

    public MdaStateVertex getFrom()
        throws IOException
    {

        IUMLTransition UT = getUMLTransition();
        IRMSReference Ref = UT.getFrom();
        // The transition holds a reference rather than the vertex itself, so it is resolved before
        // conversion.
        IRMSElement RmsEl = Ref.Resolve();

        IUMLStateVertex umlSR = (IUMLStateVertex) Convert.to(IUMLStateVertex.class, RmsEl);
        // Each call builds a new wrapper around the resolved vertex, so two calls give distinct
        // objects for the same vertex.
        MdaStateVertex SV = new MdaStateVertex(umlSR);

        return SV;
    }

    public void setFrom(MdaStateVertex from)
        throws IOException
    {
        IUMLTransition UT = getUMLTransition();
        IUMLStateVertex umlSV =  from.getUMLStateVertex();
        // The vertex is converted to a named model element because that is the type SetFrom takes.
        IUMLNamedModelElement NME = (IUMLNamedModelElement) Convert.to(IUMLNamedModelElement.class, umlSV);
        UT.SetFrom(NME);
    }

    public MdaStateVertex getTo()
        throws IOException
    {

        IUMLTransition UT = getUMLTransition();
        IRMSReference Ref = UT.getTo();
        IRMSElement RmsEl = Ref.Resolve();

        IUMLStateVertex umlSR = (IUMLStateVertex) Convert.to(IUMLStateVertex.class, RmsEl);
        
        MdaStateVertex SV = new MdaStateVertex(umlSR);

        return SV;
    }

    public void setTo(MdaStateVertex to)
    throws IOException
    {
        IUMLTransition UT = getUMLTransition();
        IUMLStateVertex umlSV =  to.getUMLStateVertex();
        // As in setFrom, the vertex is converted to the named model element type that SetTo takes.
        IUMLNamedModelElement NME = (IUMLNamedModelElement) Convert.to(IUMLNamedModelElement.class, umlSV);
        UT.SetTo(NME);
    }

    public String getActionString()
        throws IOException
    {
        IUMLTransition umlTransition = getUMLTransition();
        String actionString = umlTransition.getActionString();
        return actionString;
    }

    public void setActionString(String actionString)
        throws IOException
    {
        IUMLTransition umlTransition = getUMLTransition();
        umlTransition.setActionString(actionString);
    }

    public String getGuardCondition()
        throws IOException
    {
        IUMLTransition umlTransition = getUMLTransition();
        String guardCondition = umlTransition.getGuardCondition();
        return guardCondition;
    }

    public void setGuardCondition(String guardCondition)
        throws IOException
    {
        IUMLTransition umlTransition = getUMLTransition();
        umlTransition.setGuardCondition(guardCondition);
    }

    public String getGuardLanguage()
        throws IOException
    {
        IUMLTransition umlTransition = getUMLTransition();
        String guardLanguage = umlTransition.getGuardLanguage();
        return guardLanguage;
    }

    public void setGuardLanguage(String guardLanguage)
        throws IOException
    {
        IUMLTransition umlTransition = getUMLTransition();
        umlTransition.setGuardLanguage(guardLanguage);
    }

    /**
     * Replaces every existing trigger with one new event of the given name, and returns it wrapped
     * as the matching event type.
     */
    public MdaEvent createEventTrigger(String name, String kind, BitSet linkOptions)
        throws IOException
    {

        MdaEvent eventTrigger = null;

        IUMLTransition umlTransition = getUMLTransition();

        IRMSElementCollection triggers = umlTransition.GetTriggerCollection();

        // Empty the collection
        for ( short i = triggers.getCount(); (i >= 1); i-- )
        {
            triggers.DetachElementAt(i);
        }

        // Map the event kind name to the UML element kind
        short umlKind = 0;
        // The kind string is matched exactly, case included; any other value, such as "callEvent",
        // throws before anything is created, but only after the old triggers have already been
        // detached.
        if ( kind.equals("CallEvent"))
        {
            umlKind = 27;
        }
        else if ( kind.equals("ChangeEvent") )
        {
            umlKind = 28;
        }
        else if ( kind.equals("SignalEvent") )
        {
            umlKind = 136;
        }
        else if ( kind.equals("TimeEvent") )
        {
            umlKind = 168;
        }
        else
        {
            throw new IOException("Invalid kind parameter");
        }
        short pos = 0;
        IRMSElement rmsEvent = triggers.CreateElementWithNameByKindAt(name,umlKind,pos);
        
        // The created element is handed to the resolver, which chooses the wrapper class for it.
        eventTrigger = (MdaEvent) MdaResolver.recognizeMdaType(rmsEvent);

        return eventTrigger;
    }

    /**
     * Returns the trigger that sat at position 1 before the call, or null if there were none.
     */
    public MdaEvent setTrigger(MdaEvent trigger)
        throws IOException
    {
        MdaEvent oldTrigger = null;

        IUMLTransition umlTransition = getUMLTransition();

        IRMSElementCollection triggers = umlTransition.GetTriggerCollection();

        // Empty the collection and save the existing 
        // one for return
        IRMSElement oldRmsTrigger = null;
        // Because the loop runs downward, the element detached last is the one at index 1; with 2
        // triggers, oldRmsTrigger ends holding the first, and the second is detached and dropped.
        for ( short i = triggers.getCount(); (i >= 1); i-- )
        {
            oldRmsTrigger = triggers.DetachElementAt(i);
        }

        if (null != oldRmsTrigger)
        {
            oldTrigger = (MdaEvent) MdaResolver.recognizeMdaType(oldRmsTrigger);
        }

        IUMLEvent umlEvent = trigger.getUMLEvent();

        // The event is converted to a plain element so it can go into the collection, and it is
        // inserted at position 0.
        IRMSElement rmsEvent = (IRMSElement) Convert.to(IRMSElement.class, umlEvent);
        short pos = 0;
        triggers.InsertElementAt(rmsEvent,pos);

        return oldTrigger;
    }

    /**
     * Works like setTrigger but adds nothing, leaving the transition with no triggers.
     */
    public MdaEvent clearTrigger()
        throws IOException
    {
        MdaEvent oldTrigger = null;

        IUMLTransition umlTransition = getUMLTransition();

        IRMSElementCollection triggers = umlTransition.GetTriggerCollection();

        // Empty the collection and save the existing 
        // one for return
        IRMSElement oldRmsTrigger = null;
        for ( short i = triggers.getCount(); (i >= 1); i-- )
        {
            oldRmsTrigger = triggers.DetachElementAt(i);
        }

        if (null != oldRmsTrigger)
        {
            oldTrigger = (MdaEvent) MdaResolver.recognizeMdaType(oldRmsTrigger);
        }

        return oldTrigger;
    }

    /**
     * Returns an empty array, never null, when there are no triggers, so callers such as copy can
     * check the length.
     */
    public MdaEvent[] getTriggers()
        throws IOException
    {

        MdaEvent[] events = new MdaEvent[0];

        IUMLTransition umlTransition = getUMLTransition();

        // Iterate through the collection of triggers
        IRMSElements elements = umlTransition.GetTriggers();
        int count = elements.getCount();

        if ( count > 0 ) 
        {
            // Fill the events array
            events = new MdaEvent[count];

            // The trigger list is indexed from 1 while the array is indexed from 0; with 2
            // triggers, Item(1) goes to events[0] and Item(2) to events[1].
            for( int i = 1; (i <= count); i++)
            {
                IRMSElement rmsEvent = elements.Item(i);

                // Recognize the type
                MdaEvent mdaEvent = (MdaEvent) MdaResolver.recognizeMdaType(rmsEvent);

                events[(i-1)] = mdaEvent;
            }

            return events;
        }

        return events;
    }

    //
    // Helper Methods
    //

    IUMLTransition getUMLTransition()
    {
        // The cast holds for wrappers built by the UML transition constructor, the only
        // constructor here that returns normally.
        return (IUMLTransition) umlImplementation;
    }
    
}
