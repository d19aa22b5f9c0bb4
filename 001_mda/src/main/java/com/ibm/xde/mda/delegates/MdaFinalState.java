/*
 * Wraps a UML final state; only the UML-based constructor yields a usable object, and copying adds
 * nothing beyond the base state properties.
 */
package com.ibm.xde.mda.delegates;

import com.rational.rxe.IRXEElement;
import com.rational.uml70.IUMLFinalState;

import java.io.IOException;
import java.util.BitSet;

public class MdaFinalState extends MdaState {

	public MdaFinalState(IRXEElement impl) throws IOException {
		super(impl);
		// Always throws after super(impl) returns, so this constructor never produces an instance.
		throw new IOException("State Vertex do not have an RXE implementation");
	}
	
	public MdaFinalState(IUMLFinalState umlFinalState) throws IOException {
		super(umlFinalState);
	}

	// UML Explicit
	protected IUMLFinalState getUMLFinalState() {
		return (IUMLFinalState)this.umlImplementation;
	}

	public void copy(MdaFinalState src, BitSet options) throws IOException {
		// copy the base properties
		super.copy(src, options);
	}
	
}
