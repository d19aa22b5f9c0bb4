package com.ibm.xde.mda.delegates;

import com.rational.rxe.IRXEElement;
import com.rational.uml70.IUMLPseudoState;

import java.io.IOException;
import java.util.BitSet;

/**
 * An MDA pseudo state
 * @see IUMLPseudoState
 */
public class MdaPseudoState extends MdaStateVertex {

	/**
	 * Constructor for MdaPseudoState.
	 * @param impl
	 * @throws IOException
	 */
	public MdaPseudoState(IRXEElement impl) throws IOException {
		// This constructor always throws after the base class runs. A pseudo state can only be
		// built from an IUMLPseudoState.
		super(impl);
		throw new IOException("State Vertex do not have an RXE implementation"); //$NON-NLS-1$
	}

	public MdaPseudoState(IUMLPseudoState umlPseudoState) throws IOException {
		super(umlPseudoState);
	}

	protected IUMLPseudoState getUMLPseudoState() {
		return (IUMLPseudoState)umlImplementation;
	}

	/**
	 * Get kind of pseudo state.
	 * @return java.lang.String
	 * @throws IOException
	 */
	public String getKind() throws IOException {
		IUMLPseudoState umlPseudoState = (IUMLPseudoState)umlImplementation;
		int umlKind = umlPseudoState.getKind();
		// The integer mapping 0 Junction, 1 DeepHistory, 2 ShallowHistory, 3 Choice must mirror
		// setKind exactly. Any other value throws.
		switch (umlKind) {
			case 3: {
				return "Choice";
			}
			case 1: {
				return "DeepHistory";
			}
			case 2: {
				return "ShallowHistory";
			}
			case 0: {
				return "Junction";
			}
			default: {
				throw new IOException("Pseudo state has invalid kind property value."); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Set kind of pseudo state.
	 * @param kind of pseudo state
	 * @throws IOException
	 */
	public void setKind(String kind) throws IOException {
		// Matching is exact and case-sensitive, and a null kind throws NullPointerException. An
		// unknown string throws before the model is touched.
		int i = 0;
		if (kind.equals("Junction")) {
			i = 0;
		}
		else if (kind.equals("DeepHistory")) {
			i = 1;
		}
		else if (kind.equals("ShallowHistory")) {
			i = 2;
		}
		else if (kind.equals("Choice")) {
			i = 3;
		}
		else {
			throw new IOException("Invalid kind property value for pseudo state.");
		}
		IUMLPseudoState umlPseudoState = (IUMLPseudoState)umlImplementation;
		umlPseudoState.setKind(i);
	}
	
	/**
	 * Copies the contents of the specified pseudo state to this one using the
	 * specified options in the copy.
	 * 
	 * @param src
	 *            the source pseudo state.
	 * @param options
	 *            the options.
	 * @throws IOException
	 *             indicates an error occurred during the copy.
	 */
	public void copy(MdaPseudoState src, BitSet options) throws IOException {
		super.copy(src, options);
		// The kind round-trips through its string form. A source whose kind is out of range makes
		// copy throw after super.copy has already applied its changes.
		setKind(src.getKind());
	}
}
