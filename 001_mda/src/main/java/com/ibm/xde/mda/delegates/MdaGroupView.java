/*
 * Adds nothing to the general view: both constructors pass straight through, so the RXE one still
 * throws IOException from its parent.
 */
package com.ibm.xde.mda.delegates;

import com.rational.rxe.IRXEElement;
import com.rational.uml70.IUMLPositionalGeneralView;

public class MdaGroupView extends MdaGeneralView {
	public MdaGroupView(IRXEElement rxeElement) throws java.io.IOException {
		super(rxeElement);
	}

	public MdaGroupView(IUMLPositionalGeneralView umlPositionalGeneralView)
			throws java.io.IOException {
		super(umlPositionalGeneralView);
	}
}
