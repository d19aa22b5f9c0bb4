/*
 * Represents an activity as a composite state. Building one from an RXE element always fails after
 * the superclass constructor runs, and copy passes all work to the composite state copy with the
 * caller's options.
 */
package com.ibm.xde.mda.delegates;

import com.rational.rxe.IRXEElement;
import com.rational.uml70.IUMLActivity;

import java.io.IOException;
import java.util.BitSet;

public class MdaActivity extends MdaCompositeState {

    public MdaActivity(IRXEElement impl) throws IOException {
        super(impl);
        throw new IOException("Activities do not have an RXE implementation");
    }

    public MdaActivity(IUMLActivity umlActivity) throws IOException {
        super(umlActivity);
    }


    protected IUMLActivity getUMLActivity() {
        return (IUMLActivity) umlImplementation;
    }
    
    
    public void copy(MdaActivity src, BitSet options) throws IOException {        
       super.copy(src, options);
    }
}
