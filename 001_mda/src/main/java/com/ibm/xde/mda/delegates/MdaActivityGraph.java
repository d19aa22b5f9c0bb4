/*
 * Gives an activity graph, handled as a state machine, access to its partitions and keeps each
 * partition's content in step with the graph's vertices and transitions. Partitions are listed,
 * found by name or created through the graph's RMS partition collections. A partition's content is
 * a collection of references to vertices and transitions found through the graph's top composite
 * state. copy runs the state machine copy first and then copyPartitionsFrom, which rebuilds each
 * source partition here; the add methods check membership in the graph before inserting
 * references, and the remove methods drop references by element ID.
 */
package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.Convert;
import com.ibm.xde.mda.util.MdaOption;
import com.rational.rms.IRMSElement;
import com.rational.rms.IRMSElementCollection;
import com.rational.rms.IRMSElements;
import com.rational.rms.IRMSReference;
import com.rational.rms.IRMSReferenceCollection;
import com.rational.uml70.IUMLActivityGraph;
import com.rational.uml70.IUMLExtensibleElement;
import com.rational.uml70.IUMLPartition;
import com.rational.uml70.IUMLStateVertex;
import com.rational.uml70.IUMLTransition;

import java.io.IOException;
import java.util.BitSet;

public class MdaActivityGraph extends MdaStateMachine {

    public MdaActivityGraph(IUMLActivityGraph umlActivityGraph) throws IOException {
        super(umlActivityGraph);
    }

    
    /************************************************************************
     * 
     * Partition members 
     * 
     ************************************************************************/
    
    public MdaPartition[] getPartitions() throws IOException {
        // Starts as an empty array, so a graph without partitions returns a zero-length result
        // rather than null.
        MdaPartition[] Parts = new MdaPartition[0];
        IUMLExtensibleElement umlEEl = getUMLExtensibleElement();
        IUMLActivityGraph AG = (IUMLActivityGraph)Convert.to(IUMLActivityGraph.class, umlEEl);
        IRMSElements Els = AG.GetPartitions();
        int count = Els.getCount();
        if (count > 0) {
            Parts = new MdaPartition[count];
            // RMS element lists are 1-based, so item i goes to slot i-1; for example, with 3
            // partitions, items 1 to 3 fill slots 0 to 2.
            for (int i = 1; i <= count; i++) {
                IUMLPartition umlPartition = (IUMLPartition) Convert.to(IUMLPartition.class, Els.Item(i));
                Parts[i-1] = new MdaPartition(umlPartition);
            }
            return Parts;
        }            
        return Parts;
        
        
    }
    /**
     * Matches by exact, case-sensitive name and stops at the first match, so if names repeat, the
     * earlier partition in the RMS list wins.
     */
    public MdaPartition findPartition(String name, BitSet options) throws IOException {
        MdaPartition Part = null;
        IUMLExtensibleElement umlEEl = getUMLExtensibleElement();
        IUMLActivityGraph AG = (IUMLActivityGraph)Convert.to(IUMLActivityGraph.class, umlEEl);
        IRMSElements Els = AG.GetPartitions();
        int count = Els.getCount();
        if (count > 0) {
            for (int i = 1; i <= count; i++) {
                IUMLPartition umlPartition = (IUMLPartition) Convert.to(IUMLPartition.class, Els.Item(i));
                if (umlPartition.getName().equals(name)) {
                    Part = new MdaPartition(umlPartition);
                    break;                                    
                }
            }
        }

        // Create the partition when it is missing and creation is requested, or when duplicating
        if ( (Part == null) && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING) ||  MdaOption.isOptionBitSet(options, MdaOption.DUPLICATE))
        {
            // Because && binds tighter than ||, DUPLICATE alone creates a partition even when one
            // was found. For example, with DUPLICATE set and a partition A present, the found A is
            // dropped and a second A is created. With only CREATE_IF_MISSING, a partition is
            // created just when none was found, and with neither option the result can be null.
            Part = createPartition(name, options);
        }
        
        return Part;
    }
    /**
     * Always creates a new element named name at position 0 of the partition collection, with no
     * check for an existing partition of that name, and wraps it as an MdaPartition.
     */
    public MdaPartition createPartition(String name, BitSet options) throws IOException {
        MdaPartition MdaPart = null;
        IUMLExtensibleElement umlEEl = getUMLExtensibleElement();
        IUMLActivityGraph AG = (IUMLActivityGraph)Convert.to(IUMLActivityGraph.class, umlEEl);
        IRMSElementCollection Els = AG.GetPartitionCollection();            
        short pos = 0;
        // 116 is the RMS element kind of a partition
        IRMSElement NewEl = Els.CreateElementWithNameByKindAt(name, (short) 116, pos);
        IUMLPartition umlPart = (IUMLPartition) Convert.to(IUMLPartition.class, NewEl);
        MdaPart = new MdaPartition(umlPart);
        return MdaPart;
    }

    public void copyPartitionsFrom(MdaActivityGraph other, BitSet options) throws IOException {
        MdaPartition[] srcParts = other.getPartitions();
        
        for(int partIx = 0; partIx < srcParts.length; partIx++) {
            MdaPartition srcPart = srcParts[partIx];

            // Resolve the name of the partition
            String name = resolveName(srcPart.getName(), "partition");

            // Setting CREATE_IF_MISSING
            BitSet optionsCreateIfMissing = (BitSet)(options.clone());
            // Cloning leaves the caller's BitSet untouched while forcing creation, so a source
            // partition with no match here is created instead of yielding null.
            optionsCreateIfMissing.or(MdaOption.CREATE_IF_MISSING);
            // Vertices and transitions are looked up without DUPLICATE, so that the partition
            // refers to those the state machine copy already made.
            BitSet optionsFindContent = (BitSet) optionsCreateIfMissing.clone();
            optionsFindContent.andNot(MdaOption.DUPLICATE);
            
            // Get the partition in which we're going to copy the src partition's content
            MdaPartition targetPart = findPartition(name, optionsCreateIfMissing);
            // Vertices and transitions are looked up in the composite state returned by createTop.
            // The references inserted below point at those elements, not at the source ones.
            MdaCompositeState targetCS = this.createTop();
            IRMSReferenceCollection targetPartCollection = targetPart.getContentCollection();
            
            // For each state vertex in the srcPart...
            MdaStateVertex[] srcPartitionVertices = srcPart.getMdaVertices();
            // The target's content is read once before the loops, so the duplicate checks compare
            // only against what the target partition held before this partition's copy began.
            MdaStateVertex[] targetPartitionVertices = targetPart.getMdaVertices();

            for (short svIx = 0; svIx < srcPartitionVertices.length; svIx++) {
                MdaStateVertex             srcVertex           = srcPartitionVertices[svIx];
                String                     vertexName          = srcVertex.getName();
                String                     vertexKind          = srcVertex.getElementKind();
                boolean                    bFoundVertexInTargetPartition = false;

                // If the vertex in the source partition also is found in the target partition, dont't copy it to the target
                for (int i = 0; i < targetPartitionVertices.length; i++) {
                    // A vertex counts as already present only when both name and element kind
                    // match, so two vertices of different kinds that share a name are treated as
                    // different.
                    if (targetPartitionVertices[i].getName().equals(vertexName) && targetPartitionVertices[i].getElementKind().equals(vertexKind)) {
                        bFoundVertexInTargetPartition = true;
                        break;
                    }                    
                }

                if (!bFoundVertexInTargetPartition) {
                    // The lookup uses optionsFindContent, with CREATE_IF_MISSING set and DUPLICATE
                    // cleared, and the found vertex's reference is inserted at position 0 of the
                    // partition's content.
                    MdaStateVertex targetVertex = targetCS.findStateVertex(vertexName, srcVertex.getElementKind(), optionsFindContent);
                    IUMLStateVertex uml = targetVertex.getUMLStateVertex();
                    IRMSElement rms = (IRMSElement) Convert.to(IRMSElement.class, uml);
                    short ix2 = 0;
                    targetPartCollection.InsertReferenceAt(rms, ix2);
                }
            }

            MdaTransition[] srcPartitionTransitions = srcPart.getMdaTransitions();
            MdaTransition[] targetPartitionTransitions = targetPart.getMdaTransitions();

            for (short tIx = 0; tIx < srcPartitionTransitions.length; tIx++) {
                MdaTransition              srcTransition      = srcPartitionTransitions[tIx];
                String                     transitionName     = srcTransition.getName();
                boolean                    bFoundTransitionInTargetPartition = false;

                // If the transition in the source partition also is found in the target partition, dont't copy it to the target
                for (int i = 0; i < targetPartitionTransitions.length; i++) {
                    // Transitions are matched by name only, unlike vertices, which also compare
                    // element kind.
                    if (targetPartitionTransitions[i].getName().equals(transitionName)) {
                        bFoundTransitionInTargetPartition = true;
                        break;
                    }                    
                }

                if (!bFoundTransitionInTargetPartition) {                
                    MdaTransition targetTransition = targetCS.findTransition(transitionName, optionsFindContent);
                    IUMLTransition uml = targetTransition.getUMLTransition();
                    IRMSElement rms = (IRMSElement) Convert.to(IRMSElement.class, uml);
                    short ix2 = 0;
                    targetPartCollection.InsertReferenceAt(rms, ix2);
                }
            }

            // Call the MdaPartition copy method to complete the copy of the partition 
            targetPart.copy(srcPart, options);
        }            
    }


    /**
     * Order matters: the state machine copy runs first, and copyPartitionsFrom then looks up
     * vertices and transitions in this graph by name when it adds partition references.
     */
    public void copy(MdaActivityGraph src, BitSet options) throws IOException {
        super.copy(src, options);

        // Partitions are copied by the activity graph after the state machine content
        copyPartitionsFrom(src, options);        
    }        


    public void addStateVertexToPartition(MdaPartition partition, MdaStateVertex vertex) throws IOException {
        // Iterate Partitions and find partition which AG contains...
        MdaPartition agPartition  =  findPartition(partition.getName(), MdaOption.NONE);
        if (agPartition == null || !agPartition.equals(partition))
        {
            throw new IOException("Activity graph does not contain the specified partition.");
        }

        // Iterate State Vertex children to find vertex                        
        MdaCompositeState cs = this.createTop();        
        // The vertex is searched with RECURSE from the top composite state by name and kind, and
        // it must equal the argument, or an IOException is thrown.
        MdaStateVertex agSV = cs.findStateVertex(vertex.getName(), vertex.getElementKind(), MdaOption.RECURSE);        
        if (agSV == null || !agSV.equals(vertex))
        {
            throw new IOException("Activity graph does not contain the specified state vertex.");
        }
        
        // Iterate partition children and see if vertex is inside partition
        boolean                    bFoundVertexInPartition = false;
        MdaStateVertex[] partitionVertices = partition.getMdaVertices();
        for (int i = 0; i < partitionVertices.length; i++) 
        {
            // This membership check prevents a second reference to the same vertex; if the vertex
            // is already in the partition, the collection is left unchanged.
            if (partitionVertices[i].equals(vertex))
            {
                bFoundVertexInPartition = true;
                break;
            }
        }

        // If we didn't find vertex in partition, add it
        if (!bFoundVertexInPartition)
        {                
            IRMSReferenceCollection partitionCollection = partition.getContentCollection();
            IUMLStateVertex uml = vertex.getUMLStateVertex();
            IRMSElement rms = (IRMSElement) Convert.to(IRMSElement.class, uml);
            short ix2 = 0;
            partitionCollection.InsertReferenceAt(rms, ix2);
        }
    }
    
    public void removeStateVertexFromPartition(MdaPartition partition, MdaStateVertex vertex) throws IOException {

        // Iterate partition children and see if vertex is inside partition
        IRMSReferenceCollection partitionCollection = partition.getContentCollection();
        // Indexes are 1-based and getCount is reread on each pass. After a removal, i steps back
        // so the reference that moved into slot i is examined next; for example, removing at 2 of
        // 3 shifts the old third reference to slot 2, which is checked on the next pass.
        for (short i = 1; i <= partitionCollection.getCount(); i++) {
            IRMSReference rmsRef = partitionCollection.GetReferenceAt(i);
            
            // Match the referenced element by its ID string
            IRMSElement rmsElem = rmsRef.Resolve();            
            // Each reference is resolved to its element and compared by ID string, so every
            // reference to the vertex's ID is removed, with no check that the partition belongs to
            // this graph.
            if (rmsElem.getIdStr().equals(vertex.getID()))
            {
                partitionCollection.RemoveReferenceAt(i);
                i--;
            }
        }
    }

    
    public void addTransitionToPartition(MdaPartition partition, MdaTransition transition) throws IOException {
        // Iterate Partitions and find partition which AG contains...
        MdaPartition agPartition  =  findPartition(partition.getName(), MdaOption.NONE);
        if (agPartition == null || !agPartition.equals(partition))
        {
            throw new IOException("Activity graph does not contain the specified partition.");
        }

        // Iterate Transitions to find transition                        
        MdaCompositeState cs = this.createTop();        
        // Follows the same checks as for vertices, except that the transition is found by name
        // alone under RECURSE and must equal the argument.
        MdaTransition agTransition = cs.findTransition(transition.getName(), MdaOption.RECURSE);        
        if (agTransition == null || !agTransition.equals(transition))
        {
            throw new IOException("Activity graph does not contain the specified transition.");
        }
        
        // Iterate partition children and see if transition is inside partition
        boolean                    bFoundTransitionInPartition = false;
        MdaTransition[] partitionTransitions = partition.getMdaTransitions();
        for (int i = 0; i < partitionTransitions.length; i++) 
        {
            if (partitionTransitions[i].equals(transition))
            {
                bFoundTransitionInPartition = true;
                break;
            }
        }

        // If we didn't find transition in partition, add it
        if (!bFoundTransitionInPartition)
        {                
            // A transition already in the partition gets no second reference; otherwise its RMS
            // element is inserted at position 0.
            IRMSReferenceCollection partitionCollection = partition.getContentCollection();
            IUMLTransition uml = transition.getUMLTransition();
            IRMSElement rms = (IRMSElement) Convert.to(IRMSElement.class, uml);
            short ix2 = 0;
            partitionCollection.InsertReferenceAt(rms, ix2);
        }
    }
    
    public void removeTransitionFromPartition(MdaPartition partition, MdaTransition transition) throws IOException {

        // Iterate partition children and see if transition is inside partition
        IRMSReferenceCollection partitionCollection = partition.getContentCollection();
        // Uses the same 1-based scan as removeStateVertexFromPartition: after each removal, i
        // steps back so the shifted reference is not skipped, and every reference whose element ID
        // matches the transition's ID is dropped.
        for (short i = 1; i <= partitionCollection.getCount(); i++) {
            IRMSReference rmsRef = partitionCollection.GetReferenceAt(i);
            
            // Match the referenced element by its ID string
            IRMSElement rmsElem = rmsRef.Resolve();            
            if (rmsElem.getIdStr().equals(transition.getID()))
            {
                partitionCollection.RemoveReferenceAt(i);
                i--;
            }
        }
    }    




}
