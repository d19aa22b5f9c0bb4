/*
 * Wraps a UML state so callers can read, look up, create and copy its do, entry and exit actions
 * as MdaAction wrappers. The three action lists share one pattern. A getter turns the 1-based RMS
 * collection into a 0-based array. A find-by-name or find-by-script method scans that array and
 * may fall through to a create method. A copy method walks the source state's list and copies each
 * action onto the same-named action here, creating it when missing. Only the IUMLState constructor
 * yields an instance.
 */
package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.Convert;
import com.ibm.xde.mda.util.MdaOption;
import com.rational.rms.IRMSElement;
import com.rational.rms.IRMSElementCollection;
import com.rational.rms.IRMSElements;
import com.rational.rxe.IRXEElement;
import com.rational.uml70.IUMLAction;
import com.rational.uml70.IUMLState;

import java.util.BitSet;

/**
 * Wrapper for the UML State element
 *
 */

public class MdaState extends MdaStateVertex
{

    /**
     * Building from an RXE element always ends in IOException after the superclass constructor
     * runs, so no usable instance comes from this path.
     */
    public MdaState(IRXEElement impl) throws java.io.IOException
    {
        super(impl);
        // handy way to throw a permanent exception
        throw new java.io.IOException("States do not have an RXE implementation");
    }

    public MdaState(IUMLState umlState) throws java.io.IOException
    {
        super(umlState);
    }

    /**
     * The cast holds because the only constructor that returns normally stores an IUMLState.
     */
    protected IUMLState getUMLState()
    {
        return (IUMLState)umlImplementation;
    }


    public MdaAction[] getDoActions() throws java.io.IOException
    {
        // Starting with an empty array means a state with no do activities yields length zero
        // rather than null, so callers can loop without a null check.
        MdaAction[] doActions = new MdaAction[0];

        IUMLState theState = this.getUMLState();

        IRMSElements elements = theState.GetDoActivities();

        int count = elements.getCount();

        if (count > 0)
        {
            // Item indexes run 1..count while the array runs 0..count-1, so item i lands in slot
            // i-1; with three activities, items 1, 2 and 3 fill slots 0, 1 and 2.
            doActions = new MdaAction[count];
            for (int i = 1; i <= count; i++) // RMS collections are 1-based
            {
                IUMLAction umlAction = 
                    (IUMLAction) Convert.to(IUMLAction.class,elements.Item(i));
                doActions[i-1] = new MdaAction(umlAction);
            }
        }
        return doActions;
    }

    /**
     * Looks up a do action by name; with no options set it only searches and returns null when
     * nothing matches.
     */
    public MdaAction findDoActionName(String name, BitSet options) 
    throws java.io.IOException
    {
        MdaAction theAction = null;
        
        MdaAction[] doActions = this.getDoActions();

        // The scan has no break, so when several actions share the name the last one in the list
        // is kept.
        for (int i = 0; i < doActions.length; i++)
        {
            String actionName = ((MdaNamedModelElement)doActions[i]).getName();
            if (actionName.equals(name))
                theAction = doActions[i];
        }

        // CREATE_IF_MISSING creates only when the scan found nothing, while DUPLICATE calls the
        // create method even after a match; createDoActionName searches again with NONE first, so
        // for do actions DUPLICATE still returns the existing match.
        if ((theAction == null && MdaOption.isOptionBitSet(options,MdaOption.CREATE_IF_MISSING))
             || MdaOption.isOptionBitSet(options,MdaOption.DUPLICATE))
        {
            theAction = this.createDoActionName(name,options);
        }

        return theAction;
    }

    /**
     * Same lookup as findDoActionName but compares each action's script text; the create path here
     * adds a new action carrying the script with no second search, so DUPLICATE always appends
     * another one.
     */
    public MdaAction findDoActionScript(String script, BitSet options) 
    throws java.io.IOException
    {
        MdaAction theAction = null;
        
        MdaAction[] doActions = this.getDoActions();

        for (int i = 0; i < doActions.length; i++)
        {
            String actionScript = doActions[i].getScript();
            if (actionScript.equals(script))
                theAction = doActions[i];
        }

        if ((theAction == null && MdaOption.isOptionBitSet(options,MdaOption.CREATE_IF_MISSING))
            || MdaOption.isOptionBitSet(options,MdaOption.DUPLICATE))
        {
            theAction = this.createDoActionScript(script, options);
        }

        return theAction;
    }

    /**
     * Each source action is paired with the target's same-named do action, which the fixed
     * CREATE_IF_MISSING option creates when absent, and then receives the source's content.
     */
    public void copyDoActionsFrom(MdaState src, BitSet options)
    throws java.io.IOException
    {
        MdaAction[] srcActions = src.getDoActions();
        
        for (int i = 0; i  < srcActions.length; i++)
        {
            MdaAction srcAction = srcActions[i];

            MdaAction trgAction = 
                findDoActionName(((MdaNamedModelElement)srcAction).getName(),MdaOption.CREATE_IF_MISSING);

            // trgAction is never null here, because CREATE_IF_MISSING forces creation when the
            // name is absent.
            trgAction.copy(srcAction);

        }
    }

    /**
     * Returns the existing do action when one already has this name, so repeated calls do not add
     * another; otherwise it creates a named element of kind 4 at position 0 of the do-activity
     * collection.
     */
    public MdaAction  createDoActionName(String name, BitSet options) throws java.io.IOException
    {
        MdaAction theAction = findDoActionName(name,MdaOption.NONE);

        if (theAction == null)
        {
            IUMLState theState = this.getUMLState();
            
            IRMSElementCollection elements = theState.GetDoActivityCollection();
            
            short pos = 0;
            // create the action with element kind 4
            IRMSElement newElement = 
                elements.CreateElementWithNameByKindAt(name,
                                                       (short)4,
                                                       pos);
            
            IUMLAction umlAction = (IUMLAction)Convert.to(IUMLAction.class,newElement);
            
            theAction = new MdaAction(umlAction);
        }

        return theAction;
    }

    /**
     * Unlike the name variant, this never checks for an existing action; it creates an unnamed
     * kind-4 element at position count+1, just past the last 1-based item, then sets its script.
     * With two existing activities the new one goes to position 3.
     */
    public MdaAction  createDoActionScript(String script, BitSet options) throws java.io.IOException
    {
        MdaAction theAction = null;
       
        IUMLState theState = this.getUMLState();

        IRMSElementCollection elements = theState.GetDoActivityCollection();

        // The cast to short wraps for collections of more than 32766 items.
        short pos = (short)(elements.getCount()+ 1);
       
        // create the action with element kind 4
        IRMSElement newElement = elements.CreateElementByKindAt((short)4,pos);
                
        IUMLAction umlAction = (IUMLAction)Convert.to(IUMLAction.class,newElement);

        umlAction.setScriptString(script);
            
        theAction = new MdaAction(umlAction);
        
        return theAction;
    }

    /**
     * Same 1-based-to-0-based conversion as getDoActions, over the entry actions; an empty
     * collection gives an empty array.
     */
    public MdaAction[] getEntryActions() throws java.io.IOException
    {
        MdaAction[] entryActions = new MdaAction[0];

        IUMLState theState = this.getUMLState();

        IRMSElements elements = theState.GetEntryActions();

        int count = elements.getCount();

        if (count > 0)
        {
            entryActions = new MdaAction[count];
            for (int i = 1; i <= count; i++) // RMS collections are 1-based
            {
                IUMLAction umlAction = 
                    (IUMLAction) Convert.to(IUMLAction.class,elements.Item(i));
                entryActions[i-1] = new MdaAction(umlAction);
            }
        }
        return entryActions;
    }


    /**
     * Entry-action counterpart of findDoActionName; the last same-named match wins, and
     * CREATE_IF_MISSING or DUPLICATE route to createEntryActionName.
     */
    public MdaAction findEntryActionName(String name, BitSet options) 
    throws java.io.IOException
    {
        MdaAction theAction = null;
        
        MdaAction[] doActions = this.getEntryActions();

        for (int i = 0; i < doActions.length; i++)
        {
            String actionName = ((MdaNamedModelElement)doActions[i]).getName();
            if (actionName.equals(name))
                theAction = doActions[i];
        }

        if ((theAction == null && MdaOption.isOptionBitSet(options,MdaOption.CREATE_IF_MISSING))
            || MdaOption.isOptionBitSet(options,MdaOption.DUPLICATE))
        {
            // createEntryActionName does not search first, so with DUPLICATE this adds a further
            // entry action even when one by this name exists.
            theAction = this.createEntryActionName(name,options);
        }

        return theAction;
    }

    /**
     * Script-based lookup over entry actions; a create call appends a new action holding the
     * script.
     */
    public MdaAction findEntryActionScript(String script, BitSet options) 
    throws java.io.IOException
    {
        MdaAction theAction = null;
        
        MdaAction[] doActions = this.getEntryActions();

        for (int i = 0; i < doActions.length; i++)
        {
            String actionScript = doActions[i].getScript();
            if (actionScript.equals(script))
                theAction = doActions[i];
        }

        if ((theAction == null && MdaOption.isOptionBitSet(options,MdaOption.CREATE_IF_MISSING))
            || MdaOption.isOptionBitSet(options,MdaOption.DUPLICATE))
        {
            theAction = this.createEntryActionScript(script,options);
        }

        return theAction;
    }

    /**
     * Pairs each entry action of the other state with the same-named entry action here, creating
     * it when absent, then copies the content across.
     */
    public void copyEntryActionsFrom(MdaState other, BitSet options)
    throws java.io.IOException
    {
        MdaAction[] otherActions = other.getEntryActions();

        for (int i = 0; i < otherActions.length; i++)
        {
            MdaAction srcAction = otherActions[i];
            MdaAction myAction  = findEntryActionName(((MdaNamedModelElement)srcAction).getName(),MdaOption.CREATE_IF_MISSING);
            
            myAction.copy(srcAction);
        }
    }

    /**
     * Always creates a new named kind-4 element at position 0 of the entry-action collection,
     * without checking for an existing action of that name; callers needing reuse go through
     * findEntryActionName.
     */
    public MdaAction createEntryActionName(String name, BitSet options) throws java.io.IOException
    {
        MdaAction theAction = null;
           
        IUMLState theState = this.getUMLState();
            
        IRMSElementCollection elements = theState.GetEntryActionCollection();
            
        short pos = 0;
        // create the action with element kind 4
        IRMSElement newElement = 
            elements.CreateElementWithNameByKindAt(name,
                                                   (short)4,pos);
            
        IUMLAction umlAction = (IUMLAction)Convert.to(IUMLAction.class,newElement);
            
        theAction = new MdaAction(umlAction);
        

        return theAction;
    }

    public MdaAction createEntryActionScript(String script, BitSet options) throws java.io.IOException
    {
        MdaAction theAction = null;

        IUMLState theState = this.getUMLState();

        IRMSElementCollection elements = theState.GetEntryActionCollection();

        // Position count+1 places the new action after the current last item, for example position
        // 1 in an empty collection.
        short pos = (short)(elements.getCount() +1);
        // create the action with element kind 4
        IRMSElement newElement = 
            elements.CreateElementByKindAt((short)4,pos);

        IUMLAction umlAction =
            (IUMLAction)Convert.to(IUMLAction.class,newElement);

        umlAction.setScriptString(script);

        theAction = new MdaAction(umlAction);

        return theAction;
    }

    /**
     * Exit-action version of the 1-based-to-array conversion; a count of zero gives an empty
     * array.
     */
    public MdaAction[] getExitActions() throws java.io.IOException
    {
        MdaAction[] exitActions = new MdaAction[0];

        IUMLState theState = this.getUMLState();

        IRMSElements elements = theState.GetExitActions();

        int count = elements.getCount();

        if (count > 0)
        {
            exitActions = new MdaAction[count];
            for (int i = 1; i <= count; i++) // RMS collections are 1-based
            {
                IUMLAction umlAction = 
                    (IUMLAction) Convert.to(IUMLAction.class,elements.Item(i));
                exitActions[i-1] = new MdaAction(umlAction);
            }
        }
        return exitActions;
    }


    /**
     * Exit-action counterpart of the name lookup; the last match wins and, as with entry actions,
     * the create path does not search again, so DUPLICATE always adds one.
     */
    public MdaAction findExitActionName(String name, BitSet options) 
    throws java.io.IOException
    {
        MdaAction theAction = null;

        MdaAction[] doActions = this.getExitActions();

        for (int i = 0; i < doActions.length; i++)
        {
            String actionName = ((MdaNamedModelElement)doActions[i]).getName();
            if (actionName.equals(name))
                theAction = doActions[i];
        }

        if ((theAction == null && MdaOption.isOptionBitSet(options,MdaOption.CREATE_IF_MISSING))
            || MdaOption.isOptionBitSet(options,MdaOption.DUPLICATE))
        {
            theAction = this.createExitActionName(name,options);
        }

        return theAction;
    }

    /**
     * Script lookup over exit actions, appending a new scripted action when creation is requested.
     */
    public MdaAction findExitActionScript(String script, BitSet options) 
    throws java.io.IOException
    {
        MdaAction theAction = null;

        MdaAction[] doActions = this.getExitActions();

        for (int i = 0; i < doActions.length; i++)
        {
            String actionScript = doActions[i].getScript();
            if (actionScript.equals(script))
                theAction = doActions[i];
        }

        if ((theAction == null && MdaOption.isOptionBitSet(options,MdaOption.CREATE_IF_MISSING))
            || MdaOption.isOptionBitSet(options,MdaOption.DUPLICATE))
        {
            theAction = this.createExitActionScript(script,options);
        }

        return theAction;
    }

    /**
     * Copies exit actions by name, creating each missing target action before copying into it.
     */
    public void copyExitActionsFrom(MdaState other, BitSet options)
    throws java.io.IOException
    {
        MdaAction[] otherActions = other.getExitActions();

        for (int i = 0; i < otherActions.length; i++)
        {
            MdaAction srcAction = otherActions[i];
            MdaAction myAction  = findExitActionName(((MdaNamedModelElement)srcAction).getName(),MdaOption.CREATE_IF_MISSING);

            myAction.copy(srcAction);
        }
    }

    /**
     * Creates a named kind-4 exit action at position 0 with no prior search.
     */
    public MdaAction createExitActionName(String name, BitSet options) throws java.io.IOException
    {
        MdaAction theAction = null;

        IUMLState theState = this.getUMLState();

        IRMSElementCollection elements = theState.GetExitActionCollection();

        short pos = 0;
        // create the action with element kind 4
        IRMSElement newElement = 
            elements.CreateElementWithNameByKindAt(name,
                                                   (short)4,pos);

        IUMLAction umlAction = (IUMLAction)Convert.to(IUMLAction.class,newElement);

        theAction = new MdaAction(umlAction);


        return theAction;
    }

    /**
     * Appends an unnamed kind-4 exit action after the last item and stores the script on it.
     */
    public MdaAction createExitActionScript(String script, BitSet options) throws java.io.IOException
    {
        MdaAction theAction = null;

        IUMLState theState = this.getUMLState();

        IRMSElementCollection elements = theState.GetExitActionCollection();

        short pos = (short)(elements.getCount() +1);
        // create the action with element kind 4
        IRMSElement newElement = 
            elements.CreateElementByKindAt((short)4,pos);

        IUMLAction umlAction =
            (IUMLAction)Convert.to(IUMLAction.class,newElement);

        umlAction.setScriptString(script);

        theAction = new MdaAction(umlAction);

        return theAction;
    }
    /**
     * Runs the superclass copy first, then the do, entry and exit lists in that order. Each list
     * copy merges by name, so target actions whose names do not occur in the source are left in
     * place.
     */
    public void copy(MdaState  src, BitSet options)
    throws java.io.IOException
    {
        super.copy(src, options);
        copyDoActionsFrom(src,options);

        copyEntryActionsFrom(src,options);

        copyExitActionsFrom(src,options);
    }
}
