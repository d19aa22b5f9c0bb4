/*
 * Wraps a UML call event and exposes the operation it refers to as an MdaOperation. Such objects
 * can only be built from the UML event, because the RXE-element constructor always throws. Every
 * accessor reads through the umlImplementation field inherited from MdaEvent. copy runs the
 * event-level copy first and then the operation.
 */
package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.MdaResolver;
import com.rational.rms.IRMSReference;
import com.rational.rxe.IRXEElement;
import com.rational.uml70.IUMLCallEvent;
import com.rational.uml70.IUMLOperation;

import java.io.IOException;
import java.util.BitSet;

public class MdaCallEvent extends MdaEvent
{
  public MdaCallEvent(IRXEElement impl) throws IOException
  {
    // Java requires the superclass call first, so it runs before the throw; this constructor never
    // yields an object.
    super(impl);
    throw new IOException("Call Events do not have an RXE implementation");
  }

  public MdaCallEvent(IUMLCallEvent umlCallEvent) throws IOException
  {
    super(umlCallEvent);
  }

  /**
   * Casts the inherited field back to the call-event type it was built from.
   */
  protected IUMLCallEvent getUMLImplementation() throws IOException
  {
    return (IUMLCallEvent) umlImplementation;
  }

  public void copy(MdaCallEvent src, BitSet options) throws IOException
  {
    // First copy the MdaEvent
    super.copy(src, options);
    // Now copy any new properties for the CallEvent
    final MdaOperation op = src.getOperation();
    // A source without a resolvable operation leaves this event's operation unchanged.
    if (op != null)
      setOperation(op);
  }

  public MdaOperation getOperation()
    throws IOException
  {
    // Returns null when the UML event's operation does not resolve. Otherwise the resolver's
    // result is cast to MdaOperation.
    MdaOperation mdaOp = null;
    final IUMLCallEvent umlCallEvent = getUMLImplementation();
    final IUMLOperation umlOp = umlCallEvent.ResolveOperation();
    if (umlOp != null)
      mdaOp = (MdaOperation)MdaResolver.recognizeMdaType(umlOp);
    return mdaOp;
  }

  public void setOperation(MdaOperation mdaOp) throws IOException
  {
    final IUMLOperation umlOp = mdaOp.getUMLImplementation();
    final IUMLCallEvent umlCallEvent = getUMLImplementation();
    umlCallEvent.SetOperation(umlOp);
  }

  public String getSimpleName()
    throws IOException
  {
    // Reads the name from the operation reference itself, without resolving the operation as
    // getOperation does.
    final IUMLCallEvent umlCallEvent = getUMLImplementation();
    final IRMSReference opRef = umlCallEvent.getOperation();
    final String simpleName = opRef.getTargetSimpleName();
    return simpleName;
  }

}
