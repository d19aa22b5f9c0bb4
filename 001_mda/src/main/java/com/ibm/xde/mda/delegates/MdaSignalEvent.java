package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.Convert;
import com.ibm.xde.mda.util.MdaConvert;
import com.ibm.xde.mda.util.MdaResolver;
import com.rational.rms.IRMSElement;
import com.rational.rms.IRMSReference;
import com.rational.rms.IRMSReferenceCollection;
import com.rational.rms.IRMSReferences;
import com.rational.rxe.IRXEElement;
import com.rational.rxe.IRXESignal;
import com.rational.uml70.IUMLSignal;
import com.rational.uml70.IUMLSignalEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

/**
* Delegate class representing UML RMS SignalEvents.
*/
public class MdaSignalEvent 
extends MdaEvent
{
    //************************************************************************
    // CONSTRUCTORS
    //************************************************************************

	/**
	 * Constructor.
	 * @param impl
	 * @throws IOException
	 */
	public MdaSignalEvent (IRXEElement impl) 
	throws IOException
    {
		// super must run first, and the throw that follows means this constructor never yields an
		// object. Signal events can only be built from their UML form.
		super (impl);
		throw new IOException ("Signal Events do not have an RXE implementation");
    }//MdaSignalEvent (IRXEElement)

    /***************************************************************************
     * Constructor.
     * @param umlSignalEvent
     * @throws IOException
     */
	public MdaSignalEvent (IUMLSignalEvent umlSignalEvent) 
	throws IOException
    {
		super (umlSignalEvent);
    }//MdaSignalEvent (IUMLSignalEvent)
	

    //************************************************************************
    // HELPER METHODS
    //************************************************************************
    /**
     * Typesafe accessor for the UML Implementation -- makes casting easier.
     * @return
     */
    protected IUMLSignalEvent getUMLImplementation ()
    throws IOException
    {
    	// The cast assumes umlImplementation holds an IUMLSignalEvent, as the UML constructor
    	// provides.
    	return (IUMLSignalEvent)umlImplementation;
    }//getUMLImplementation()
    
    
    //************************************************************************
    // Interface Impementation
    //************************************************************************
	public void copy (MdaSignalEvent src, BitSet options) throws IOException 
	{
		// Source signals are appended in their order after the superclass copy and after any
		// signals this event already holds. hasSignal is not consulted, so a signal present on
		// both events ends up listed twice.
		super.copy (src, options);
		MdaSignal[] signals = src.getMdaSignals ();
		for (int i=0;i<signals.length;i++)
			appendSignal (signals [i]);
	}//copy(MdaSignalEvent,BitSet)

   
	
	/**
	 * Returns the signal reference as requested.
	 * @return
	 * @throws IOException
	 */
	public MdaSignal[] getMdaSignals ()
	throws IOException
	{
		List result = null;
		IUMLSignalEvent umlSignalEvent = getUMLImplementation ();
		result = new ArrayList ();
		IRMSReferences rmsReferences = umlSignalEvent.GetSignals ();
		int count = rmsReferences.getCount ();
		// Reference collections are 1-based. References that do not resolve, and resolved elements
		// not recognized as MdaSignal, are dropped, so the result can be shorter than count.
		for (int i=1; i<= count; i++)
		{
			IRMSReference rmsRef = rmsReferences.Item (i);
			IRMSElement rmsElement = rmsRef.Resolve ();
			if (rmsElement != null)
			{
				MdaNamedModelElement mda = MdaResolver.recognizeMdaType (rmsElement);
				if (mda instanceof MdaSignal)
					result.add (mda);
			}//if
		}//for		
		
		
		// No signals gives a zero-length array, never null.
		MdaSignal[] mdaArray = new MdaSignal[0];
		if (!result.isEmpty ())
			mdaArray = (MdaSignal[]) result.toArray (new MdaSignal[1]);
		return mdaArray;
	}//getMdaSignals()
	
	/**
	 * Determines if the MdaSignal exists already in the list of IRMSReferences at the time 
	 * this operation is invoked.
	 * @param mdaSignal
	 * @return
	 * @throws IOException
	 */
	public boolean hasSignal (MdaSignal mdaSignal)
	throws IOException
	{
		boolean hasSignal = false;
		
		MdaSignal[] signals = getMdaSignals ();
		for (int i=0;i<signals.length;i++)
		{
			MdaSignal signal = signals [i];
			// Signals are compared by ID, so two delegates of the same model signal match.
			if (signal.getID ().equals (mdaSignal.getID ()))
			{
				hasSignal = true;
				break;
			}//if
		}//for
		return hasSignal;
	}//hasSignal(MdaSignal)

	/**
	 * Remove a given signal from the ordered list of signals.
	 * @param mdaSignal
	 * @throws IOException
	 */
	public void removeSignal (MdaSignal mdaSignal)
	throws IOException
	{
		IUMLSignalEvent umlSignalEvent = getUMLImplementation ();
		IRMSReferenceCollection rmsReferences = umlSignalEvent.GetSignalCollection ();
		IRXESignal rxeSignal = mdaSignal.getImplementation ();
		IUMLSignal umlSignal = (IUMLSignal) MdaConvert.toUML (rxeSignal);
		
		// The IRMSElement class is loaded once and kept in the static field shared by removeSignal
		// and appendSignal. A race only repeats the lookup.
		Class c = rmsElementClass;
		if (c == null)
		{
			try 
			{
				c = Class.forName ("com.rational.rms.IRMSElement");
			} 
			catch (ClassNotFoundException e) 
			{
				throw new NoClassDefFoundError (e.getMessage ());
			}
			rmsElementClass = c;
		}//if
		
		IRMSElement rmsSignal = (IRMSElement)Convert.to (c,umlSignal);		
		rmsReferences.RemoveAllReferencesTo (rmsSignal);
	}//removeSignal(MdaSignal)

	/**
	 * Appends a signal to the end of the ordered list of signals.
	 * @param signal
	 * @throws IOException
	 */
	public void appendSignal (MdaSignal signal)
	throws IOException
	{
		IUMLSignalEvent umlSignalEvent = getUMLImplementation ();
		IRMSReferenceCollection rmsReferences = umlSignalEvent.GetSignalCollection ();
		IRXESignal rxeSignal = signal.getImplementation ();
		IUMLSignal umlSignal = (IUMLSignal) MdaConvert.toUML (rxeSignal);
		
		Class c = rmsElementClass;
		if (c == null)
		{
			try 
			{
				c = Class.forName ("com.rational.rms.IRMSElement");
			} 
			catch (ClassNotFoundException e) 
			{
				throw new NoClassDefFoundError (e.getMessage ());
			}
			rmsElementClass = c;
		}//if
		
		IRMSElement rmsSignal = (IRMSElement)Convert.to (c,umlSignal);		
		// Positions are 1-based, so inserting at count+1 appends; with 3 signals the new one goes
		// to position 4. The count is a short, so the sum is computed as int and cast back.
		short pos = rmsReferences.getCount ();
		rmsReferences.InsertReferenceAt (rmsSignal, (short)(pos+1));
	}//appendSignal(MdaSignal)
    
	static Class rmsElementClass = null;
}
