/*
 * Wraps a UML event that has no RXE form: only an IUMLEvent yields an instance, copying goes to
 * the parent's option-driven copy, and getElementKind turns the RXE element into UML and then RMS
 * form to name the event's kind.
 */
package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.Convert;
import com.ibm.xde.mda.util.MdaConvert;
import com.rational.rms.IRMSElement;
import com.rational.rxe.IRXEElement;
import com.rational.uml70.IUMLEvent;
import com.rational.uml70.IUMLNamedModelElement;

import java.io.IOException;
import java.util.BitSet;

/**
 * A class representing a UML event; it has no RXE implementation.
 */
public class MdaEvent extends MdaNamedModelElement {
	
	public MdaEvent(IRXEElement impl)
	throws IOException
	{
		super(impl);
		// The exception always follows the parent constructor, so no instance is ever built from
		// an RXE element.
		throw new IOException("MdaEvent does not have an RXE implementation");
	}
	
	public MdaEvent(IUMLEvent umlEvent) throws IOException {
		super(umlEvent);
	}
	public void copy(MdaEvent src, BitSet options) throws IOException{
		super.copy(src,options);
	}
	
	IUMLEvent getUMLEvent() {
		return (IUMLEvent)umlImplementation;
	}
	
	public String getElementKind() throws IOException {
		
		IUMLNamedModelElement uml = MdaConvert.toUMLNamedModelElement(getRXEElement());

		// The RMS form gives the numeric language element kind that the switch below tests.
		IRMSElement rms = (IRMSElement)Convert.to(IRMSElement.class, uml);
		// map the RMS language element kind to the specific event kind
		switch(rms.getLanguageElementKind()) {
		case 27:
			return "CallEvent";
		case 28:
			return "ChangeEvent";
		case 136:
			return "SignalEvent";
		case 168:
			return "TimeEvent";
		// Any kind other than the four listed gets the generic name.
		default:
			return "Event";
		}
	}

 }
