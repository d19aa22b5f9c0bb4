package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.Convert;
import com.rational.rxe.IRXEElement;
import com.rational.uml70.IUMLBoundView;
import com.rational.uml70.IUMLExtensibleElement;
import com.rational.uml70.IUMLPositionalGeneralView;

/**
 * Class to represent a UML BoundView.
 */
public class MdaBoundView extends MdaGeneralView {

    /**
     * Constructor - create mda bound view for an RXE view.
     */
    public MdaBoundView(IRXEElement rxeElement) throws java.io.IOException
    {
       super(rxeElement);
    }

    /**
     * Constructor - create mda bound view for UML BoundView.
     */
    public MdaBoundView(IUMLBoundView umlBoundView) throws
java.io.IOException
    {
       super(umlBoundView);
    }


    /**
     * Get the IUMLBoundView implementation for this object.
     */
    protected IUMLBoundView getUMLBoundView()
       throws java.io.IOException
    {
       // The UML view is converted from the extensible element on every call rather than cached.
       IUMLExtensibleElement umlElement = getUMLExtensibleElement();
       IUMLBoundView umlBoundView =
          (IUMLBoundView)Convert.to(IUMLBoundView.class, umlElement);
       return umlBoundView;
    }

    /**
     * Get the edge that this view is bound to.
     */
    public int fromEdge()  throws java.io.IOException
    {
       IUMLBoundView umlBoundView = getUMLBoundView();
       // The edge is returned as the raw int stored by the UML view.
       int val = umlBoundView.getFromEdge();
       return val;
    }

    /**
     * Get the positional general view that this point is bound to.
     */
    public MdaGeneralView getBoundBy()  throws java.io.IOException
    {

       MdaGeneralView container = null;

       IUMLBoundView umlBoundView = getUMLBoundView();

       IUMLPositionalGeneralView positionalView =
          umlBoundView.ResolveIsBoundBy();


       // Null means the view is not bound, and null is returned.
       if (positionalView != null)
       {
          // Wrapped as a plain MdaGeneralView, whatever the specific kind of the positional view.
          container =
             new MdaGeneralView(positionalView);
       }

       return container;

    }

    /**
     * set the positional general view that this point is bound to.
     */
    public void setBoundBy(MdaGeneralView generalView)
    throws java.io.IOException
    {

       // get the UML Positional general view that is to bind this
       // point.
       IUMLPositionalGeneralView positionalGeneralView =
          generalView.getUMLPositionalGeneralView();

       // generalView is dereferenced above, so a null argument throws before the binding is
       // changed.
       IUMLBoundView umlBoundView = getUMLBoundView();
       umlBoundView.SetIsBoundBy(positionalGeneralView);
    }


}
