/*
 * Wraps a UML initial state as a state vertex; the RXE constructor always throws, so only the UML
 * constructor produces a usable object.
 */
package com.ibm.xde.mda.delegates;

import com.rational.rxe.IRXEElement;
import com.rational.uml70.IUMLInitialState;

import java.util.BitSet;

public class MdaInitialState extends MdaStateVertex {
	public MdaInitialState(IRXEElement impl) throws java.io.IOException {
		super(impl);
		throw new java.io.IOException(
				"Initial States do not have an RXE implementation");
	}

	public MdaInitialState(IUMLInitialState umlInitialState)
			throws java.io.IOException {
		super(umlInitialState);
	}

	/**
	 * The cast depends on the UML constructor having placed an initial state in umlImplementation.
	 */
	protected IUMLInitialState getUMLInitialState() {
		return (IUMLInitialState) umlImplementation;
	}

	public void copy(MdaInitialState src, BitSet options)
			throws java.io.IOException {
		// Adds nothing to the inherited vertex copy.
		super.copy(src, options);
	}
}
