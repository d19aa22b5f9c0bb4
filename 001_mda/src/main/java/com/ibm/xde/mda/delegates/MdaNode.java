package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.Convert;
import com.ibm.xde.mda.util.MdaConvert;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.MdaResolver;
import com.ibm.xde.mda.util.RelativeExpression;
import com.rational.rms.IRMSElement;
import com.rational.rms.IRMSElementCollection;
import com.rational.rms.IRMSElements;
import com.rational.rxe.IRXEElement;
import com.rational.rxe.IRXERelationship;
import com.rational.uml70.IUMLComponent;
import com.rational.uml70.IUMLConsumerSupplierRelationship;
import com.rational.uml70.IUMLDeploy;
import com.rational.uml70.IUMLDirectedRelationship;
import com.rational.uml70.IUMLNamedModelElement;
import com.rational.uml70.IUMLNode;
import com.rational.uml70.IUMLRelationship;

import java.io.IOException;
import java.util.ArrayList;
import java.util.BitSet;

/**
 * Wraps a UML node so the deployment relationships to its resident components can be read, matched
 * and created. The static Class fields cache types loaded by name on first use. A missing type is
 * rethrown as NoClassDefFoundError, an Error, so the catch (Exception) blocks below do not catch
 * it.
 */
public class MdaNode extends MdaClassifier {

	static Class deployClass;
	static Class rmsElementClass;
	static Class componentClass;
	static Class namedModelElementClass;
	static Class relationshipClass;	


	/**
     * <p>Construct a new MdaNode by wrapping an RXE
     * implementation.</p>
     * 
     * @param impl an existing RXE implementation
     * @throws IOException if a back-end error occurs
     */
    public MdaNode (IRXEElement impl) throws IOException {
        // Java requires the super call first, so the base constructor runs before the refusal. An
        // RXE-backed node can never be built.
        super(impl);
        throw new IOException("Components do not have an RXE implementation");
    }

    /**
     * <p>Construct a new MdaNode by wrapping a UML element
     * implementation.</p>
     * 
     * @param umlNode an existing UML implementation
     * @throws IOException if a back-end error occurs
     */
    public MdaNode (IUMLNode umlNode) throws IOException {
        super(umlNode);
    }


    /**
     * <p>Retrieve the owned UML implementation as an IUMLNode element.</p>
     *
     * @return the UML implementation as an IUMLNode element
     */
    protected IUMLNode getUMLNode() {
        return (IUMLNode) umlImplementation;
    }

    /**
     * <p/> Copy another node element into this one.</p>
     */
    public void copy(MdaNode other) throws IOException {
    	
    	// copy the nodes element properties
    	super.copy(other, MdaOption.NONE);
    	
    	// copy the deployment relationships
    	try {
 
    		// retrieve the other node element's deployment relationships
    		MdaRelationship otherRelations[] = other.getNodesRelationships();
    		// All relationships share one try block, so the first exception is rethrown and every
    		// later relationship is skipped.
    		for (int i = 0; i < otherRelations.length; i++) {
    			MdaRelationship curRel = otherRelations[i];
    			// Both lookups pass CREATE_IF_MISSING, so the absolute lookup runs only when the
    			// relative one returned null. That happens when the supplier is not a component or
    			// the lookup threw.
    			MdaRelationship myRel = null;
    			
    			// first try to find one relative to the source model
    			myRel = findRelationshipRelative(other, curRel, MdaOption.CREATE_IF_MISSING);
    			if (myRel == null) {
    				// relation not found; look it up by absolute id or create it
    				myRel = findRelationshipAbsolute(curRel, MdaOption.CREATE_IF_MISSING);
    			}
    			if (myRel != null) {
    				
    				// copy the relationship properties
    		    	((MdaNamedModelElement) (myRel)).copy(curRel, MdaOption.NONE);
    			}

    		}
    		
    	} 
    	catch (Exception e) {
    		e.printStackTrace();
    		IOException ioe = new IOException(e.getMessage());
    		ioe.initCause(e);
    		throw ioe;
    	}
    	
    }
    
  
    /**
     * Answers the component that is the supplier ("to" end) of a deployment relationship. Answers
     * null when the supplier is not recognized as an MdaComponent or when any step throws.
     */
    private MdaComponent getComponentFromRelationship(MdaRelationship other) {
    	
    	MdaComponent otherComp = null;
    	
     	try {
 	
    		Class deployType = MdaNode.deployClass;
    		if (deployType == null) {
    			try {
    				deployType = Class.forName("com.rational.uml70.IUMLDeploy");
    			} catch (ClassNotFoundException e) {
    				throw new NoClassDefFoundError(e.getMessage());
    			}
    			MdaNode.deployClass = deployType;
    		}
    		IUMLDeploy element =  (IUMLDeploy) Convert.to(deployType, ((MdaNamedModelElement) other).getUMLNamedModelElement());
   	
    		// retrieve its rms supplier
    		Class rmsType = MdaNode.rmsElementClass;
    		if (rmsType == null) {
    			try {
    				rmsType = Class.forName("com.rational.rms.IRMSElement");
    			} catch (ClassNotFoundException e) {
    				throw new NoClassDefFoundError(e.getMessage());
    			}
    			MdaNode.rmsElementClass = rmsType;
    		}
    		IRMSElement candidate = (IRMSElement) Convert.to(rmsType, ((IUMLDirectedRelationship) element).getTo());
 
    		// now, convert the deployment relationship's supplier into an xstar element
    		MdaNamedModelElement mda = MdaResolver.recognizeMdaType(candidate);
    		
    		// if this is a component, go one with the search
    		if (mda instanceof MdaComponent) {
    			otherComp = (MdaComponent) mda;
    		}
    		
    	} 
    	catch (Exception e) {
    		e.printStackTrace();
    	}
    	
    	return otherComp;
    	
    }
    
    /**
     * Answers this node's first deployment whose component has the same ID as otherComp, or null
     * if none matches. The match is by ID, so a component from another model matches when its ID
     * is equal.
     */
    private MdaRelationship findRelationshipHelper(MdaComponent otherComp) throws IOException {

    	MdaRelationship found = null;
    	
    	String idOther = ((MdaModelElement) otherComp).getID();
    	
  		// retrieve the target node element's deployment relationships
		MdaRelationship myRelations[] = this.getNodesRelationships();
		String myID = null;
		MdaComponent myCompCur = null;
		
		// see if any of the deployed components match the one provides
		for (int i = 0; i < myRelations.length; i++) {
			myCompCur = getComponentFromRelationship (myRelations[i]);
			if (myCompCur == null) {
				continue;
			}
			
			// check if the id of this component matches that of our target model component
			myID = ((MdaModelElement) myCompCur).getID();
			if (myID.equals(idOther)) {
				found = myRelations[i];
				break;
			}
		}

		return found;
		
    }
    
    /**
     * Matches by the source component's ID. When nothing matches and CREATE_IF_MISSING is set, it
     * deploys that same source-model component on this node. It answers null when the supplier is
     * not a component or on any exception.
     */
    private MdaRelationship findRelationshipAbsolute(MdaRelationship otherRel, BitSet options) {
    	
    	MdaRelationship relComp = null;
    	
    	try {
    		
       	    // get the component, if any, deployed on the other node's deployment relationship
    		MdaComponent otherComp = getComponentFromRelationship (otherRel);
    		if (otherComp != null) {
    			
    			relComp = this.findRelationshipHelper(otherComp);
    			if ((relComp == null) && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) {

    				// no such relationship exists; add it to the model 
    				relComp = this.createResident(otherComp, MdaOption.NONE);
    			}
    			
    		}
    		
    	}
    	catch (Exception e) {
    		e.printStackTrace();
    	}
    	
    	return relComp;
      	
     }
    
    /**
     * Looks for the counterpart of the source relationship's component by its position relative to
     * the source node, resolved against this node. The match is then done by the counterpart's ID.
     */
    private MdaRelationship findRelationshipRelative(MdaNode source, MdaRelationship otherRel, BitSet options) {
    	
    	MdaRelationship relComp = null;
    	
    	try {
    		
    		MdaComponent otherComp = null;
    		
       	    // get the component, if any, deployed on the other node's deployment relationship
    		MdaComponent targetComp = getComponentFromRelationship (otherRel);
    		if (targetComp != null) {
	    		
		    	// get the name of the component (recall it might be nested in an package...
				RelativeExpression relExp = new RelativeExpression(source, targetComp);
				
				// now try and find corresponding in the target model
				MdaNamedModelElement targetSupplier = relExp.resolveElement(this);
				if (targetSupplier != null) {
					
			        // now, resolve to a uml named model element
			        IUMLNamedModelElement umlNME = targetSupplier.getUMLNamedModelElement();
			        
			        // now, cast to a component
					Class componentType = MdaNode.componentClass;
					if (componentType == null) {
						try {
							componentType = Class.forName("com.rational.uml70.IUMLComponent");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
						MdaNode.componentClass = componentType;
					}
					IUMLComponent umlComp = (IUMLComponent) Convert.to(componentType, umlNME);
					
					// Wraps the resolved element as a component, whatever kind it was recognized
					// as. Convert.to performs the narrowing.
					otherComp = new MdaComponent(umlComp);
					
				}

	    			
    			relComp = this.findRelationshipHelper(otherComp);
    			if ((relComp == null) && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING)) {

    				// no such relationship exists; add it to the model 
    				relComp = this.createResident(otherComp, MdaOption.NONE);
    			}
    			
    		}
    		
    	}
    	catch (Exception e) {
    		e.printStackTrace();
    	}
    	
    	return relComp;
      	
     }
    
    /**
     * <p>Answer the array of all residential components.</p>
     * @return the array of all residential components
     */
	public MdaComponent[] getDeployedComponents() {
		
		// Starts as an empty array so a failure still answers an empty result, never null.
		MdaComponent retComps[] = new MdaComponent[0];
		
		try {

			retComps = this.getResidents();

		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return retComps;
		
	}

	
    /**
     * <p>Retrieve the component relationship for the requested resident component.</p>
     * 
     * @return a deployment relationship for this component or null, if it is not being deployed to this node
     */
	public MdaRelationship findResident (MdaComponent comp, BitSet options) throws IOException {
		
		// Unlike the private helpers, this passes the caller's options on to createResident.
		MdaRelationship retRelationship = null;
		
		try {
			
			// get all deployment relationships for this node element
		    MdaRelationship mdaRels[] = this.getNodesRelationships();
		    for (int i = 0; i < mdaRels.length; i++) {
		    	
		    	Class deployType = MdaNode.deployClass;
		    	if (deployType == null) {
		    		try {
		    			deployType = Class.forName("com.rational.uml70.IUMLDeploy");
		    		} catch (ClassNotFoundException e) {
		    			throw new NoClassDefFoundError(e.getMessage());
		    		}
		    		MdaNode.deployClass = deployType;
		    	}
		    	IUMLDeploy element =  (IUMLDeploy) Convert.to(deployType, ((MdaNamedModelElement) mdaRels[i]).getUMLNamedModelElement());
		   	
		    	// retrieve its rms supplier
		    	Class rmsType = MdaNode.rmsElementClass;
		    	if (rmsType == null) {
		    		try {
		    			rmsType = Class.forName("com.rational.rms.IRMSElement");
		    		} catch (ClassNotFoundException e) {
		    			throw new NoClassDefFoundError(e.getMessage());
		    		}
		    		MdaNode.rmsElementClass = rmsType;
		    	}
		    	IRMSElement candidate = (IRMSElement) Convert.to(rmsType, ((IUMLDirectedRelationship) element).getTo());
		 
		    	// now, convert the deployment relationship's supplier into an xstar element
		    	MdaNamedModelElement mda = MdaResolver.recognizeMdaType(candidate);

		    	// if this is a component, go one with the search
		    	if (mda instanceof MdaComponent) {
		    			
		    		// extract identifying information from the target and supplier elements
			    	String idToFind = ((MdaModelElement) comp).getID();
			    	String idCur = ((MdaModelElement) mda).getID();
		    			
			    	// if the comparision executes favorably, return the relationship
			    	if (idCur.equals(idToFind)) {
			    			
			    		retRelationship = mdaRels[i];
			    		break;
			    	}
		    	} 
		    }
	     
		    // if no match is found, then construct a relationship in the model
		    if ((retRelationship == null) && 
		       MdaOption.isOptionBitSet(options,MdaOption.CREATE_IF_MISSING)) {
		    	
				// Reached only when no deployment supplies a component with the same ID as comp.
				retRelationship = createResident (comp, options);
			}
		}
		catch (Exception E) {
			E.printStackTrace();
			IOException ioe = new IOException(E.getMessage());
			ioe.initCause(E);
			throw ioe;
		}
			
	    return retRelationship;
	    
	}
	
	
	/**
	 * <p>Create a new resident (deployment relationship)  in this node for the request component.</p>
	 * 
	 * @return a deployment relationship for the new component
	 */
	 public MdaRelationship  createResident(MdaComponent comp, BitSet options) throws IOException {
		 
		 // create a resident deployment relationship using the node delegate context
		 MdaRelationship mdaRet = null;
			 
		 // Builds a deployment with comp as supplier and this node as consumer, and appends it to
		 // the relationship collection.
		 IUMLNode umlNode = getUMLNode();
		 IRMSElementCollection rmsElementCollection = ((IUMLNamedModelElement)umlNode).GetRelationshipCollection();	
		 // Collection positions are 1-based (see the loop in getNodesRelationships), so count + 1
		 // appends at the end. For example, 3 existing relationships give position 4. The value is
		 // narrowed to short, so a count above 32766 would wrap.
		 short pos = (short)(rmsElementCollection.getCount() + 1);
		 // 50 is the element kind of a deployment relationship
	     IRMSElement rmsElement = 
	     	rmsElementCollection.CreateElementByKindAt((short) 50,pos);
	     
		 Class deployType = MdaNode.deployClass;
		 if (deployType == null) {
			 try {
				 deployType = Class.forName("com.rational.uml70.IUMLDeploy");
			 } catch (ClassNotFoundException e) {
				 throw new NoClassDefFoundError(e.getMessage());
			 }
			 MdaNode.deployClass = deployType;
		 }
		 // The same new element is converted twice, here to a deploy and below to a relationship,
		 // because each interface exposes a different part of it.
		 IUMLDeploy IUMLER =  (IUMLDeploy) Convert.to(deployType, rmsElement);
		 	
		 // set the component as the supplier of this dependency
		 Class supplierType = MdaNode.namedModelElementClass;
		 if (supplierType == null) {
			 try {
				 supplierType = Class.forName("com.rational.uml70.IUMLNamedModelElement");
			 } catch (ClassNotFoundException e) {
				 throw new NoClassDefFoundError(e.getMessage());
			 }
			 MdaNode.namedModelElementClass = supplierType;
		 }
		 IUMLNamedModelElement  ElSupRef = (IUMLNamedModelElement)Convert.to(supplierType, ((MdaNamedModelElement) comp).getUMLNamedModelElement());
		 ((IUMLConsumerSupplierRelationship )IUMLER).setSupplierByRef(ElSupRef);
		 	
		 // set the self node as the consumer of this deployment relationship
		 Class consumerType = MdaNode.namedModelElementClass;
		 if (consumerType == null) {
			 try {
				 consumerType = Class.forName("com.rational.uml70.IUMLNamedModelElement");
			 } catch (ClassNotFoundException e) {
				 throw new NoClassDefFoundError(e.getMessage());
			 }
			 MdaNode.namedModelElementClass = consumerType;
		 }
		 IUMLNamedModelElement  ElConsumerRef = (IUMLNamedModelElement)Convert.to(consumerType, umlNode);
		 ((IUMLConsumerSupplierRelationship )IUMLER).setConsumerByRef(ElConsumerRef);
		 	
		 // now, cast to a relationship
		 Class relationshipType = MdaNode.relationshipClass;
		 if (relationshipType == null) {
			 try {
				 relationshipType = Class.forName("com.rational.uml70.IUMLRelationship");
			 } catch (ClassNotFoundException e) {
				 throw new NoClassDefFoundError(e.getMessage());
			 }
			 MdaNode.relationshipClass  = relationshipType;
		 }
		 IUMLRelationship IUMLRel = (IUMLRelationship) Convert.to(relationshipType, rmsElement);	
		 
		 // extract the rxe relatinoship element
		 IRXERelationship rxeRel = MdaConvert.toRXE(IUMLRel);
		 	
		 // create and return the rxe relationship
		 mdaRet = new MdaRelationship(rxeRel);
			 
		return mdaRet;
	 }
		
	 /**
	  * <p>Answer an array of MdaComponents deployed on this node.</p>
	  * @return the array of MdaComponents deployed on this node.
	  * @throws IOException
	  */
	 public MdaComponent[]  getResidents() throws IOException {
			 
		 // create a list to return to client
		 ArrayList list = new ArrayList();

		 // get all deployment relationships for this node element
		 MdaRelationship mdaRels[] = this.getNodesRelationships();
		 for (int i = 0; i < mdaRels.length; i++) {
		    	
	    	 Class deployType = MdaNode.deployClass;
	    	 if (deployType == null) {
	    		 try {
	    			 deployType = Class.forName("com.rational.uml70.IUMLDeploy");
	    		 } catch (ClassNotFoundException e) {
	    			 throw new NoClassDefFoundError(e.getMessage());
	    		 }
	    		 MdaNode.deployClass = deployType;
	    	 }
	    	 IUMLDeploy element =  (IUMLDeploy) Convert.to(deployType, ((MdaNamedModelElement) mdaRels[i]).getUMLNamedModelElement());
		   	
	    	 // retrieve its rms supplier
	    	 Class rmsType = MdaNode.rmsElementClass;
	    	 if (rmsType == null) {
	    		 try {
	    			 rmsType = Class.forName("com.rational.rms.IRMSElement");
	    		 } catch (ClassNotFoundException e) {
	    			 throw new NoClassDefFoundError(e.getMessage());
	    		 }
	    		 MdaNode.rmsElementClass = rmsType;
	    	 }
	    	 IRMSElement candidate = (IRMSElement) Convert.to(rmsType, ((IUMLDirectedRelationship) element).getTo());
		 
	    	 // now, convert the deployment relationship's supplier into an xstar element
	    	 MdaNamedModelElement mda = MdaResolver.recognizeMdaType(candidate);

	    	// if this is a component, go one with the search
	    	if (mda instanceof MdaComponent) {
	    			
	    		// add this component to the current list
	    		list.add(mda);
	    	}
		 }
		 
	     // copy the list into an array
		 MdaComponent result [] = new MdaComponent[0];
	     // The guard is needed. For an empty list, toArray(new MdaComponent[1]) would answer that
	     // one-slot array with a null in it. For a non-empty list, the answer has exactly
	     // list.size() entries.
	     if (!list.isEmpty()){
			result = (MdaComponent [])list.toArray(new MdaComponent[1]);	
	     }
						
		return result;
	 }

	 	 
	    /**
	     * <p>Returns the deployment relationships for this node.</p>
	     * 
	     * @return the list of deployment relationships for this node.
	     * 
     */
    public MdaRelationship[] getNodesRelationships() throws IOException {
    	
    	// construct an unitialized array list
    	ArrayList list = new ArrayList();
    	
        // navigate from this classifier through the base class outgoing directed relationship collection
        // (50 is the element kind of a deployment relationship)
    	IUMLNode umlNode = getUMLNode();
        IRMSElements residences = ((IUMLNamedModelElement)umlNode).GetUMLRelationshipsByKind(50,0);
        int count = residences.getCount();
        // The collection is indexed from 1 to count inclusive.
        for (int i = 1; i <= count; i++) {
        	
    	    Class deployType = MdaNode.deployClass;
		    if (deployType == null) {
			    try {
				    deployType = Class.forName("com.rational.uml70.IUMLDeploy");
			    } catch (ClassNotFoundException e) {
				    throw new NoClassDefFoundError(e.getMessage());
			    }
			    MdaNode.deployClass = deployType;
		    }
		    IUMLDeploy element = (IUMLDeploy) Convert.to(deployType, residences.Item(i));
		
            // verify that this IUMLRel was selected
            if (element != null) {
            	
            	// now, cast to a relationship
	    		Class relationshipType = MdaNode.relationshipClass;
	    		if (relationshipType == null) {
	    			try {
	    				relationshipType = Class.forName("com.rational.uml70.IUMLRelationship");
	    			} catch (ClassNotFoundException e) {
	    				throw new NoClassDefFoundError(e.getMessage());
	    			}
	    			MdaNode.relationshipClass = relationshipType;
	    		}
	    		IUMLRelationship  IUMLRel = (IUMLRelationship) Convert.to(relationshipType, element);	
		
            	// extract the rxe relatinoship element
            	IRXERelationship rxeRel = MdaConvert.toRXE(IUMLRel);
            	
            	// create a wrapper for this relationship
            	MdaRelationship mdaRel = new MdaRelationship(rxeRel);
                list.add(mdaRel);

            }
        }
        
        // copy the list into an array
		MdaRelationship result [] = new MdaRelationship[0];
        if (!list.isEmpty()){
			// The empty check keeps a lone null slot out of the result. See getResidents.
			result = (MdaRelationship [])list.toArray(new MdaRelationship[1]);	
        }
		return result;
  	}


}
