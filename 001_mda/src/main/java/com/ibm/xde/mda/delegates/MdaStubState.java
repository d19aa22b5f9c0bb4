/*
 * Wraps a UML stub state, which refers to another state vertex. The referenced vertex is read
 * through the UML resolve call and wrapped by MdaResolver. It is written back by handing the raw
 * vertex to the UML setter. Copying runs the vertex-level copy and then carries the source's
 * reference over.
 */
package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.MdaResolver;
import com.rational.rxe.IRXEElement;
import com.rational.uml70.IUMLStateVertex;
import com.rational.uml70.IUMLStubState;

import java.util.BitSet;

/**
 *
 * Wrapper for UML StubState element
 *
 */

public class MdaStubState extends MdaStateVertex
{

    public MdaStubState(IRXEElement impl) throws java.io.IOException
    {
        super(impl);
        // handy way to throw a permanent exception
        throw new java.io.IOException("Stub States do not have an RXE implementation");
    }
    
    public MdaStubState(IUMLStubState umlStubState) throws java.io.IOException
    {
        super(umlStubState);
    }
    
    protected IUMLStubState getUMLStubState()
    {
        return (IUMLStubState) umlImplementation;
    }

    public void copy(MdaStubState src, BitSet options)
                                    throws java.io.IOException
    {
        super.copy (src, options);

        // copy the rest of this elements attributes from src

        MdaStateVertex backingState = src.getStateVertex();

        // Only a source that resolves to a vertex changes the target, which is then pointed at
        // that same vertex; otherwise the target's reference is left as it was.
        if (backingState != null)
            setStateVertex(backingState);
    }
    
    /**
     * Returns null when the stub refers to nothing; otherwise it returns the wrapper MdaResolver
     * produces, cast to MdaStateVertex.
     */
    public MdaStateVertex getStateVertex ()
        throws java.io.IOException
    {
        MdaStateVertex mdaStateVertex = null;  // default
        IUMLStubState umlStub = getUMLStubState();
        IUMLStateVertex umlStateVertex =
            umlStub.ResolveReferencedState();
        if (umlStateVertex != null)
            mdaStateVertex = (MdaStateVertex) MdaResolver.recognizeMdaType(umlStateVertex);
        return mdaStateVertex;
    }

    /**
     * The argument must be non-null, since its raw vertex is read before the UML setter is called.
     */
    public void setStateVertex (MdaStateVertex mdaStateVertex)
        throws java.io.IOException
    {  
        IUMLStateVertex umlStateVertex =
            mdaStateVertex.getUMLStateVertex();
        IUMLStubState umlStub = getUMLStubState();
        umlStub.SetReferencedState(umlStateVertex);
    }
}
