/*
 * Wraps a UML change event and exposes its change string. Such objects can only be built from the
 * UML event, because the RXE-element constructor always throws. Access goes through the inherited
 * umlImplementation field, and copy runs the event-level copy before the change string.
 */
package com.ibm.xde.mda.delegates;

import com.rational.rxe.IRXEElement;
import com.rational.uml70.IUMLChangeEvent;

import java.io.IOException;
import java.util.BitSet;

public class MdaChangeEvent extends MdaEvent
{

  public MdaChangeEvent(IRXEElement impl) throws IOException
  {
    // The required superclass call runs before the throw, so this constructor never yields an
    // object.
    super(impl);
    throw new IOException("Change Events do not have an RXE implementation");
  }

  public MdaChangeEvent(IUMLChangeEvent umlChangeEvent) throws IOException
  {
    super(umlChangeEvent);
  }

  /**
   * Casts the inherited field back to the change-event type it was built from.
   */
  protected IUMLChangeEvent getUMLImplementation() throws IOException
  {
    return (IUMLChangeEvent) umlImplementation;
  }

  public void copy(MdaChangeEvent src, BitSet options) throws IOException
  {
    // First copy the MdaEvent
    super.copy(src, options);
    // Now copy any new properties for the Change Event
    final String changeString = src.getChangeString();
    // A null change string on the source leaves this event's string unchanged.
    if (changeString != null)
      setChangeString(changeString);
  }

  public String getChangeString() throws IOException
  {
    final IUMLChangeEvent umlChangeEvent = getUMLImplementation();
    final String changeString = umlChangeEvent.getChangeString();
    return changeString;
  }

  public void setChangeString(String changeString)
    throws IOException
  {
    final IUMLChangeEvent umlChangeEvent = getUMLImplementation();
    umlChangeEvent.setChangeString(changeString);
  }
}
