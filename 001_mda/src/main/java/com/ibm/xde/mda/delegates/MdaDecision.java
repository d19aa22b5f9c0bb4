package com.ibm.xde.mda.delegates;

import com.rational.rxe.IRXEElement;
import com.rational.uml70.IUMLDecision;

import java.io.IOException;
import java.util.BitSet;

/**
* Delegate for UML2 Decision
*/
public class MdaDecision extends MdaStateVertex
{

// ======================================================================
// Constructor
// ======================================================================
  /**
   * Creates a MdaDecision
   * @param rxeDecision RXE Decision
   * @throws IOException
   */
  public MdaDecision(IRXEElement rxeDecision) throws IOException
  {
    // The base constructor runs first, but this constructor always throws; decisions can only wrap
    // a UML element.
    super(rxeDecision);
    throw new IOException("MdaDecision does not have an RXE implementation");
  }

  /**
   * Creates a MdaDecision
   * @param umlDecision UML Decision
   * @throws IOException
   */
  public MdaDecision(IUMLDecision umlDecision) throws IOException
  {
    super(umlDecision);
  }

// ======================================================================
// Delegate Methods
// ======================================================================
  /**
   * Get the RMS implementation for this delegate as a IUMLDecision
   * @return  IUMLDecision
   */
  protected IUMLDecision getUMLDecision()
  {
    // The cast holds because the only constructor that completes stores an IUMLDecision.
    return (IUMLDecision)umlImplementation;
  }

// ======================================================================
// Properties
// ======================================================================

  /**
   * Performs a deep copy of this mda State Vertex onto the mda copyTarget
   *  State Vertex
   * source and target type are derived from delegate
   * @param src
   * @param options
   * @throws IOException
   */
  public void copy(MdaDecision src, BitSet options) throws IOException
  {
    // Only inherited state vertex properties are copied, because a decision adds none of its own.
    super.copy(src, options);
    // No Decision specific properties to copy
  }
}
