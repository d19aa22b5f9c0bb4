package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.Convert;
import com.ibm.xde.mda.util.MdaResolver;
import com.rational.rms.IRMSElement;
import com.rational.rxe.IRXEElement;
import com.rational.uml70.IUMLConnectorView;
import com.rational.uml70.IUMLView;

import java.io.IOException;

/**
* Delegate for UML2 ConnectorView
*/
public class MdaConnectorView extends MdaView
{
// ======================================================================
// Constructor
// ======================================================================

  /**
   * Creates an MDAConnectorView
   * @param rxeConnectorView RXE ConnectorView
   * @throws IOException  views do not have RXE implementations
   */
  public MdaConnectorView(IRXEElement rxeConnectorView) throws IOException
  {
    // The base constructor runs first, but this constructor always throws; connector views can
    // only wrap a UML element.
    super(rxeConnectorView);
    throw new IOException("Views do not have an RXE implementation");
  }

  /**
   * Creates MDAConnectorView
   * @param umlConnectorView UML Connector View Implementation
   * @throws IOException
   */
  public MdaConnectorView(IUMLConnectorView umlConnectorView)
      throws IOException
  {
    super(umlConnectorView);
  }


// ======================================================================
// Delegate Methods
// ======================================================================

  /**
   * Get the UML implementation for this delegate as an IUMLConnectorView
   * @return IUMLConnectorView
   */
  protected IUMLConnectorView getUMLConnectorView()
      throws IOException
  {
    // The cast holds because the only constructor that completes stores an IUMLConnectorView.
    return (IUMLConnectorView)umlImplementation;
  }



// ======================================================================
// Properties
// ======================================================================


  /**
   * Returns the MdaView this connector connects to
   * @return MdaView
   * @throws IOException
   */
  public MdaView getToView()
      throws IOException
  {
    MdaView mdaView = null;

    IUMLConnectorView uml = getUMLConnectorView();
    IUMLView umlTo  = uml.ResolveToView();

    IRMSElement rms = (IRMSElement) Convert.to( IRMSElement.class, umlTo );

    // The resolver may not recognize the element; in that case null is returned.
    MdaView mda = MdaResolver.recognizeMdaViewType(rms);
    if ( mda != null && mda instanceof MdaView )
    {
      mdaView = mda;
    }

    return mdaView;
  }

  /**
   * Returns the MdaView this connector connects from
   * @return MdaView
   * @throws IOException
   */
  public MdaView getFromView()
      throws IOException
  {
    MdaView mdaView = null;
    IUMLConnectorView uml = getUMLConnectorView();
    IUMLView umlTo  = uml.ResolveFromView();

    IRMSElement rms = (IRMSElement) Convert.to( IRMSElement.class, umlTo );

    // An unrecognized from-view gives null rather than an exception.
    MdaView mda = MdaResolver.recognizeMdaViewType(rms);
    if ( mda != null && mda instanceof MdaView )
    {
      mdaView = mda;
    }
    return mdaView;
  }

}
