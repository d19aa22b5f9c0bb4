package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.MdaResolver;
import com.rational.rms.IRMSElement;
import com.rational.rms.IRMSElements;
import com.rational.rxe.IRXEElement;
import com.rational.uml70.IUMLContainerView;

import java.io.IOException;
import java.util.ArrayList;

/**
* Delegate for UML2 ContainerView
*/
public class MdaContainerView extends MdaView
{
// ======================================================================
// Constructor
// ======================================================================

  /**
   * Creates an MDAContainerView
   * @param rxeContainerView RXE Container View
   * @throws IOException  views do not have RXE implementations
   */
  public MdaContainerView(IRXEElement rxeContainerView) throws IOException
  {
    // The base constructor runs first, but this constructor always throws; container views can
    // only wrap a UML element.
    super(rxeContainerView);
    throw new IOException("Views do not have an RXE implementation");
  }

  /**
   * Creates MDAContainerView
   * @param umlContainerView UML Container View Implementation
   * @throws IOException
   */
  public MdaContainerView(IUMLContainerView umlContainerView)
      throws IOException
  {
    super(umlContainerView);
  }


// ======================================================================
// Delegate Methods
// ======================================================================

  /**
   * Get the UML implementation for this delegate as an IUMLContainerView
   * @return IUMLContainerView
   */
  protected IUMLContainerView getUMLContainerView()
      throws IOException
  {
    // The cast holds because the only constructor that completes stores an IUMLContainerView.
    return (IUMLContainerView)umlImplementation;
  }


// ======================================================================
// Properties
// ======================================================================

  /**
   * Return the bottom margin for this container view
   * @return int bottom margin
   * @throws IOException
   */
  public int getBottomMargin() throws IOException 
  { 
    // The initial -1 is always overwritten, so the value returned is whatever the model reports.
    int margin = -1;
    IUMLContainerView containerView = getUMLContainerView();
    margin = containerView.getBottomMargin();      
    return margin;
  }

  /**
   * Return the top margin for this container view
   * @return int top margin
   * @throws IOException
   */
  public int getTopMargin() throws IOException 
  { 
    // The initial -1 is always overwritten by the model's value.
    int margin = -1;
    IUMLContainerView containerView = getUMLContainerView();
    margin = containerView.getTopMargin();      
    return margin;
  }

  /**
   * Return the left margin for this container view
   * @return int left margin
   * @throws IOException
   */
  public int getLeftMargin() throws IOException 
  { 
    // The initial -1 is always overwritten by the model's value.
    int margin = -1;
    IUMLContainerView containerView = getUMLContainerView();
    margin = containerView.getLeftMargin();      
    return margin;
  }

  /**
   * Return the right margin for this container view
   * @return int right margin
   * @throws IOException
   */
  public int getRightMargin() throws IOException 
  { 
    // The initial -1 is always overwritten by the model's value.
    int margin = -1;
    IUMLContainerView containerView = getUMLContainerView();
    margin = containerView.getRightMargin();      
    return margin;
  }

  /**
   * Set the bottom margin for this container view
   * @param margin int bottom margin
   * @throws IOException
   */
  public void setBottomMargin(int margin) throws IOException 
  { 
    IUMLContainerView containerView = getUMLContainerView();
    // The value is passed through with no range check in this class.
    containerView.setBottomMargin(margin);      
  }

  /**
   * Set the top margin for this container view
   * @param margin int top margin
   * @throws IOException
   */
  public void setTopMargin(int margin) throws IOException 
  { 
    IUMLContainerView containerView = getUMLContainerView();
    containerView.setTopMargin(margin);      
  }

  /**
   * Set the left margin for this container view
   * @param margin int left margin
   * @throws IOException
   */
  public void setLeftMargin(int margin) throws IOException 
  { 
    IUMLContainerView containerView = getUMLContainerView();
    containerView.setLeftMargin(margin);      
  }

  /**
   * Set the right margin for this container view
   * @param margin int right margin
   * @throws IOException
   */
  public void setRightMargin(int margin) throws IOException 
  { 
    IUMLContainerView containerView = getUMLContainerView();
    containerView.setRightMargin(margin);      
  }

  /**
   * Returns true if the margins for this container view are absolute.
   * @return boolean
   * @throws IOException
   */
  public boolean marginsAreAbsolute() throws IOException 
  { 
    IUMLContainerView containerView = getUMLContainerView();
    // Whether the margins count as absolute is decided by the underlying model, not computed here.
    return containerView.isMarginsAreAbsolute();      
  } 

  /**
   * Return an array of all children of this container view
   * @return MdaView[] array of Views of all children
   * @throws IOException
   */
  public MdaView[] getChildren() throws IOException 
  { 
    IUMLContainerView containerView;
    IRMSElements rmsElements;
    IRMSElement rmsElm;
    MdaView mdaView;
    ArrayList list;
    MdaView[] mdaViews;
    containerView = getUMLContainerView();
    rmsElements = containerView.GetChildren();
    list = new ArrayList();
    int count = rmsElements.getCount();
    // RMS collections are 1-based.
    for (int i=1; i <= count; i++)
    {
      rmsElm = rmsElements.Item(i);
      mdaView = MdaResolver.recognizeMdaViewType(rmsElm);
      // Children the resolver does not recognize as views are skipped, so the result can be
      // shorter than count; order is kept.
      if (mdaView != null)
      {
        list.add(mdaView);
      }
    }
    mdaViews = new MdaView[list.size()];
    // A typed MdaView array is passed so that toArray returns a value that can be cast to
    // MdaView[].
    mdaViews = (MdaView[])list.toArray(mdaViews);
    return mdaViews;      
  } 

}
