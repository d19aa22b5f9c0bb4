package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.Convert;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.MdaResolver;
import com.rational.rms.IRMSElement;
import com.rational.rms.IRMSElementCollection;
import com.rational.rms.IRMSElements;
import com.rational.rms.IRMSLanguageItem;
import com.rational.rxe.IRXEElement;
import com.rational.uml70.IUMLCompositeState;
import com.rational.uml70.IUMLInitialState;
import com.rational.uml70.IUMLNamedModelElement;
import com.rational.uml70.IUMLStateVertex;
import com.rational.uml70.IUMLTransition;

import java.io.IOException;
import java.util.BitSet;

/**
* Delegate for UML2 CompositeState
*/
public class MdaCompositeState extends MdaState
{

// ======================================================================
// Constructor
// ======================================================================
  /**
   * Creates MDACompositeState
   * @param rxeCompositeState RXE Composite State
   * @throws IOException
   */
  public MdaCompositeState(IRXEElement rxeCompositeState) throws IOException
  {
    // The base constructor runs first, but this constructor always throws, so composite states can
    // only be built from a UML element.
    super(rxeCompositeState);
    // Callers must use the IUMLCompositeState constructor.
    throw new IOException("Composite State does not have an RXE implementation");
  }

  /**
   * Creates MDACompositeState
   * @param umlCompositeState UML Composite State
   * @throws IOException
   */
  public MdaCompositeState(IUMLCompositeState umlCompositeState) throws IOException
  {
    super(umlCompositeState);
  }


// ======================================================================
// Delegate Methods
// ======================================================================

  /**
   * Get the RMS implementation for this delegate as a IUMLCompositeState
   * @return IUMLCompositeState
   */
  protected IUMLCompositeState getUMLCompositeState()
  {
    // The cast holds because the only constructor that completes stores an IUMLCompositeState.
    return (IUMLCompositeState)umlImplementation;
  }

// ======================================================================
// Properties
// ======================================================================

  /**
   * Performs a deep copy of this mda composite state and all its
   *  substates and transitions onto the mda copyTarget state.
   * source and target type are derived from delegate
   * @param src
   * @param options
   * @throws IOException
   */
  public void copy(MdaCompositeState src, BitSet options) throws IOException
  {
    /*  Copy this component */
    // Need to set create_if_missing option to create substates
    super.copy(src, options);
    // The options are cloned so that adding CREATE_IF_MISSING here does not change the caller's
    // BitSet.
    BitSet optionsCreateIfMissing = (BitSet) options.clone();
    // With this bit set, substates and transition ends missing from the target are created rather
    // than returned as null.
    optionsCreateIfMissing.or(MdaOption.CREATE_IF_MISSING);

    /* Loop through all children of source state vertex */
    // Recursively copy list of composing state vertices
    MdaStateVertex[] srcVertices = src.getMdaStateVertices();
    // Vertices are copied before transitions, so the transition ends looked up below find the
    // vertices already copied into this state.
    for (int i=0; i<srcVertices.length; i++)
    {
      MdaStateVertex srcVertex = srcVertices[i];

      //  Search for target element having the same name as current child
      MdaStateVertex targetVertex = findStateVertex(srcVertex.getName(), srcVertex.getElementKind(), optionsCreateIfMissing);
      // Each child copy gets the caller's options unchanged; a nested composite copy adds
      // CREATE_IF_MISSING again for its own level. The copy of the vertex's own kind is called.
      if (targetVertex instanceof MdaCompositeState) ((MdaCompositeState) targetVertex).copy((MdaCompositeState) srcVertex, options);
      else if (targetVertex instanceof MdaObjectFlowState) ((MdaObjectFlowState) targetVertex).copy((MdaObjectFlowState) srcVertex, options);
      else if (targetVertex instanceof MdaState) ((MdaState) targetVertex).copy((MdaState) srcVertex, options);
      else if (targetVertex instanceof MdaPseudoState) ((MdaPseudoState) targetVertex).copy((MdaPseudoState) srcVertex, options);
      else if (targetVertex instanceof MdaStubState) ((MdaStubState) targetVertex).copy((MdaStubState) srcVertex, options);
      else if (targetVertex instanceof MdaProxyState) ((MdaProxyState) targetVertex).copy((MdaProxyState) srcVertex, options);
      else targetVertex.copy(srcVertex, options);      
    }
    
    // Recursively copy list of nested transitions
    MdaTransition[] srcTransitions = src.getMdaNestedTransitions();
    // Transition ends are looked up without DUPLICATE so that they resolve to vertices already in
    // this state.
    BitSet optionsFindEnd = (BitSet) optionsCreateIfMissing.clone();
    optionsFindEnd.andNot(MdaOption.DUPLICATE);
    for (int i=0; i<srcTransitions.length; i++)
    {
      MdaTransition srcTransition = srcTransitions[i];

      MdaStateVertex srcFrom = srcTransition.getFrom();
      // Ends are matched by name and kind among this state's subvertices, not by identity with the
      // source vertices.
      MdaStateVertex trgFrom = findStateVertex(srcFrom.getName(), srcFrom.getElementKind(), optionsFindEnd);
      MdaStateVertex srcTo = srcTransition.getTo();
      MdaStateVertex trgTo = findStateVertex(srcTo.getName(), srcTo.getElementKind(), optionsFindEnd);
      // An existing transition with the same name is reused and rewired unless DUPLICATE is set.
      MdaTransition targetTransition = createTransition(srcTransition.getName(), trgFrom, trgTo, optionsCreateIfMissing);      
      targetTransition.copy(srcTransition, options);
    }
  }


  /**
   * Returns a list of the state vertices of this composite state
   * @return MdaStateVertex[] list of state vertices (may be empty)
   * @throws IOException
   */
  public MdaStateVertex[] getMdaStateVertices() throws IOException
  {
    // An empty array, never null, is returned when there are no subvertices.
    MdaStateVertex[] vertices = new MdaStateVertex[0];
    IUMLCompositeState umlCS = getUMLCompositeState();
    IRMSElements elements = umlCS.GetSubvertices();
    int count = elements.getCount();
    if (count > 0)
    {
      vertices = new MdaStateVertex[count];
      // RMS collections are 1-based, so item i goes to slot i-1.
      for (int i=1; i <= count; i++)
      {
        IRMSElement rmsElm = elements.Item(i);
        // Every subvertex is assumed to resolve to an MdaStateVertex delegate; any other type
        // fails the cast.
        MdaStateVertex mdaStateVertex = (MdaStateVertex)MdaResolver.recognizeMdaType(rmsElm);
        vertices[i-1] = mdaStateVertex;
      }
    }
    return vertices;
  }

  /**
   * Looks for the state vertex indicated by the name and kind
   *  passed.  If the MdaStateVertex cannot be found, null is returned
   *  unless CREATE option is set indicating that an MdaStateVertex should be
   *  created if none can be found.
   * Names are case sensitive.
   * 
   * If the <code>RECURSE</code> option bit is set then also recurse into
   *  substates until no more substates remain. 
   * @param name
   * @param kind
   * @param options
   * @return  found state vertex or null
   * @throws IOException
   */
  public MdaStateVertex findStateVertex(String name, String kind, BitSet options) throws IOException
  {
    MdaStateVertex mdaVertex = null;
    IUMLCompositeState umlSV = getUMLCompositeState();
    IRMSElementCollection elements = umlSV.GetSubvertexCollection();
    int count = elements.getCount();
    if (count > 0)
    {
      // Indices are 1-based and cast to short for GetElementAt.
      for (int i=1; i <= count; i++)
      {
        IRMSElement currentElement = elements.GetElementAt((short)i);
        // The kind is the language element name, such as "CompositeState", and is compared
        // case-sensitively.
        String currentKind = ((IRMSLanguageItem)currentElement.getLanguageElement()).getName();
        IUMLStateVertex umlVertex = (IUMLStateVertex)Convert.to(IUMLStateVertex.class, currentElement);
        // Name and kind must both match; the first match wins.
        if (((IUMLNamedModelElement)umlVertex).getName().equals(name) && currentKind.equals(kind))
        {
          mdaVertex = (MdaStateVertex)MdaResolver.recognizeMdaType(umlVertex);
          break;
        }
      }
    }
    
    // if vertex not found, recurse into substates via depth-first search
    if (mdaVertex == null && MdaOption.isOptionBitSet(options, MdaOption.RECURSE))
    {
      // Depth-first search, descending only into subvertices whose kind is "CompositeState".
      MdaStateVertex[] substates = getMdaStateVertices();
      String svKind;
      MdaCompositeState cs;
      for (int i=0; i<substates.length; i++)
      {
        svKind = substates[i].getElementKind();
        if (svKind.equals("CompositeState"))
        {
          cs = (MdaCompositeState)substates[i];
          // Nested searches get only RECURSE, so they never create; any creation happens in this
          // state only.
          mdaVertex = cs.findStateVertex(name, kind, MdaOption.RECURSE);
          if (mdaVertex != null) { break; }
        }
      }
    }
    
    // && binds tighter than ||, so DUPLICATE alone forces creation even when a vertex was found.
    if (mdaVertex == null && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING) 
        || MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
    {
      mdaVertex = createStateVertex(name, kind, options);
    }
    return mdaVertex;
    
  }

  
  /**
   * Creates a state vertices of the indicated type. If a state vertex with
   *  the same name and type already exists and the DUPLICATE bit of the
   *  options bitset is NOT set then the item is NOT created and the existing
   *  item is returned.
   * @param name
   * @param kind  name of the state vertex kind, e.g. "CompositeState"
   * @param options
   * @return  created state vertex
   * @throws IOException  if the kind is not a known state vertex kind
   */
  public MdaStateVertex createStateVertex(String name, String kind, BitSet options) throws IOException
  {
    // NONE limits the check to direct subvertices with no creation, which stops findStateVertex
    // and createStateVertex from calling each other endlessly.
    MdaStateVertex stateVertex = findStateVertex(name, kind, MdaOption.NONE);
    if (stateVertex == null || MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
    {
      IUMLCompositeState umlCS = getUMLCompositeState();
      IRMSElementCollection elements = umlCS.GetSubvertexCollection();
      // Every branch below overwrites this default, and an unknown kind throws before anything is
      // created.
      short umlKind = 37; // UMLKind.UMLCompositeState;
  
      if (kind.equals("Activity")) { umlKind = 5;} // UMLKind.UMLActivity
      else if (kind.equals("CompositeState")) { umlKind = 37;} // UMLKind.UMLCompositeState
      else if (kind.equals("Decision")) { umlKind = 48;} // UMLKind.UMLDecision
      else if (kind.equals("FinalState")) {umlKind = 70;} // UMLKind.UMLFinalState
      else if (kind.equals("InitialState")) {umlKind = 81;} // UMLKind.UMLInitialState
      else if (kind.equals("ObjectFlowState")) {umlKind = 111;} // UMLKind.UMLObjectFlowState
      else if (kind.equals("ProxyState")) {umlKind = 121;} // UMLKind.UMLProxyState
      else if (kind.equals("PseudoState")) {umlKind = 122;} // UMLKind.UMLPseudoState
      else if (kind.equals("StubState")) {umlKind = 149;} // UMLKind.UMLStubState
      else if (kind.equals("SubactivityState")) {umlKind = 152;} // UMLKind.UMLSubactivityState
      else if (kind.equals("SubmachineState")) {umlKind = 153;} // UMLKind.UMLSubmachineState
      else if (kind.equals("SynchState")) {umlKind = 158;} // UMLKind.UMLSynchState
      else if (kind.equals("Synchronization")) { umlKind = 159;} // UMLKind.UMLSynchronization
      else { throw new IOException("Invalid kind parameter");}
      
      // The new vertex is appended; with 3 existing subvertices it goes at position 4.
      short pos = (short)(elements.getCount() + 1);
      IRMSElement newElement = elements.CreateElementWithNameByKindAt(name, umlKind, pos);
      stateVertex = (MdaStateVertex)MdaResolver.recognizeMdaType(newElement); 
    }
    return stateVertex;
  }

  /**
   * Returns the initial state this composite state
   * @return The initial state for this composite state, or null if none found.
   * @throws IOException
   */
  public MdaInitialState getInitialState() throws IOException
  {
    MdaInitialState initialState = null;
    IUMLCompositeState umlCS = getUMLCompositeState();
    IRMSElements elements = umlCS.GetSubvertices();
    // The first initial state found is returned, and any later ones are ignored.
    for (int i=1; i<=elements.getCount(); i++)
    {
      IRMSElement rmsElm = elements.Item(i);
      if (rmsElm.getLanguageElementKind() == 81) // UMLKind.UMLInitialState
      {
        IUMLInitialState umlIS = (IUMLInitialState)Convert.to(IUMLInitialState.class, elements.Item(i));
        // The delegate is built directly instead of through MdaResolver.
        initialState = new MdaInitialState(umlIS);
        break;
      }
    }
    return initialState;
  }

  /**
   * Returns a list of the nested transitions 
   * @return  list of nested transitions (may be empty)
   * @throws IOException
   */
  public MdaTransition[] getMdaNestedTransitions() throws IOException
  {
    // An empty array, never null, is returned when there are no nested transitions.
    MdaTransition[] transitions = new MdaTransition[0];
    IUMLCompositeState umlSV = getUMLCompositeState();
    IRMSElements elements = umlSV.GetNestedTransitions();
    int count = elements.getCount();
    if (count > 0)
    {
      transitions = new MdaTransition[count];
      for (int i=1; i <= count; i++)
      {
        // RMS collections are 1-based, so item i goes to slot i-1.
        IUMLTransition umlTrans = (IUMLTransition)Convert.to(IUMLTransition.class, elements.Item(i));
        transitions[i-1] = new MdaTransition(umlTrans);
      }
    }
    return transitions;
  }

  /**
   * Looks for the transition indicated by the name parameter.  If the 
   *  transition cannot be found then null is returned unless CREATE 
   *  option is set indicating that a transitions should be created 
   *  if none can be found.
   * Names are case sensitive.
   * 
   * If the <code>RECURSE</code> option bit is set then also recurse into
   *  substates until no more substates remain. 
   * 
   * If the <code>DUPLICATE</code> option bit is set then create a new
   *   transition with a duplicate name.
   *   
   * @param name
   * @param options
   * @return  found transition or null
   * @throws IOException
   */
  public MdaTransition findTransition(String name, BitSet options) throws IOException
  {
    MdaTransition mdaTransition = null;
    MdaTransition[] transitions = getMdaNestedTransitions();
    // Names are compared case-sensitively, and the first transition with the name wins.
    for (int i = 0; i < transitions.length; ++i)
    {
      if (((MdaNamedModelElement)transitions[i]).getName().equals(name))
      {
        mdaTransition = transitions[i];
        break;
      }
    }
    
    // if transition not found, recurse into substates via depth-first search
    if (mdaTransition == null && MdaOption.isOptionBitSet(options, MdaOption.RECURSE))
    {
      MdaStateVertex[] substates = getMdaStateVertices();
      String svKind;
      MdaCompositeState cs;
      for (int i=0; i<substates.length; i++)
      {
        svKind = substates[i].getElementKind();
        if (svKind.equals("CompositeState"))
        {
          cs = (MdaCompositeState)substates[i];
          // Nested searches get only RECURSE, so they never create.
          mdaTransition = cs.findTransition(name, MdaOption.RECURSE);
          if (mdaTransition != null) { break; }
        }
      }
    }
    
    // && binds tighter than ||, so DUPLICATE alone forces a new transition even when one was
    // found.
    if (mdaTransition == null && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING) 
        || MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
    {
      // The transition is created in this state even if RECURSE searched substates, and it has no
      // ends yet.
      mdaTransition = createTransition(name);
    }
    return mdaTransition;
  }

  /**
   * If the specified transition does not exist (i.e. it is not found using findTransition)
   * then create a nested Transition having the name; the found or created transition
   * is then connected from sourceState to targetState.
   * @param name name of transition to create
   * @param sourceState
   * @param targetState
   * @param options  a DUPLICATE bit forces creation of a new transition
   * @return MdaTransition created element or first element found
   * @throws IOException
   */
  public MdaTransition createTransition(String name, MdaStateVertex sourceState, MdaStateVertex targetState, BitSet options) throws IOException
  {
    // NONE searches only this state's nested transitions without creating, which avoids endless
    // mutual recursion with findTransition.
    MdaTransition mdaTransition = findTransition(name, MdaOption.NONE);
    if (mdaTransition == null  || MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
    {
      mdaTransition = createTransition(name);
    }
    // The ends are set on a found transition too, so an existing transition is reconnected.
    mdaTransition.setFrom(sourceState);
    mdaTransition.setTo(targetState);
    return mdaTransition;
  }

  /**
   * Create a nested transition having the name specified
   * @param name
   * @return  newly created transition
   * @throws IOException
   */
  private MdaTransition createTransition(String name) throws IOException 
  {
    MdaTransition mdaTransition = null;
    IUMLCompositeState umlCS = getUMLCompositeState();
    IRMSElementCollection elements = umlCS.GetNestedTransitionCollection();
    // The new transition goes at position 0, whereas createStateVertex appends at count + 1.
    short pos = (short)0;
    IRMSElement newElement = elements.CreateElementWithNameByKindAt(name, (short)169, pos);
    IUMLTransition umlTransition = (IUMLTransition)Convert.to(IUMLTransition.class, newElement);
    mdaTransition = new MdaTransition(umlTransition);      
    return mdaTransition;
  }
}
