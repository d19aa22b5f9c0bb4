package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.MdaResolver;
import com.rational.rxe.IRXEElement;
import com.rational.uml70.IUMLNamedModelElement;
import com.rational.uml70.IUMLProxyState;
import com.rational.uml70.IUMLState;

import java.io.IOException;
import java.util.BitSet;

/**
 * An MDA proxy state
 * @see com.rational.uml70.IUMLProxyState
 */
public class MdaProxyState extends MdaStateVertex {

	/**
	 * Constructor for MdaProxyState.
	 * @param impl
	 * @throws IOException
	 */
	public MdaProxyState(IRXEElement impl) throws IOException {
		// This constructor always throws after the base class runs. A proxy state can only be
		// built from an IUMLProxyState.
		super(impl);
		throw new IOException("Proxy State does not have an RXE implementation"); //$NON-NLS-1$
	}
	
	public MdaProxyState(IUMLProxyState umlproxyState) throws IOException {
		super(umlproxyState);
	}

	protected IUMLProxyState getUMLProxyState() {
		return (IUMLProxyState)umlImplementation;
	}


	/**
	 * Copies the contents of the specified Proxy state to this Proxy using the
	 * specified options in the copy.
	 * 
	 * @param src
	 *            the source Proxy state.
	 * @param options
	 *            the options.
	 * @throws IOException
	 *             indicates an error occurred during the copy.
	 */
	public void copy(MdaProxyState src, BitSet options) throws IOException {
		super.copy(src, options);
		// The backing state is set only when the source resolves one. Otherwise this proxy keeps
		// whatever state it already had.
		MdaState backingState = src.getState();
		if (backingState != null)
			setState(backingState);
	}
	
	/**
	 * Get the backing state of the Proxy state.
	 * @return MdaState
	 * @throws IOException
	 */
	public MdaState getState() throws IOException {
		MdaState mdaState = null;
		IUMLProxyState umlProxy = getUMLProxyState();
		IUMLState umlState = umlProxy.ResolveState();
		if (umlState != null)
			mdaState = (MdaState)MdaResolver.recognizeMdaType(umlState);
		return mdaState;
	}
	
	/**
	 * Sets state of the proxy state
	 * @param mdaState MdaState
	 * @throws IOException
	 */
	public void setState(MdaState mdaState) throws IOException  {
		// mdaState must not be null, because its UML state is read before anything is set.
		IUMLState umlState = mdaState.getUMLState();
		IUMLProxyState umlProxy = getUMLProxyState();
		umlProxy.SetState(umlState);
	}
	
	/**
	 * Get simple name of the backing state, or of this proxy state if it has none.
	 * @return java.lang.String
	 * @throws IOException
	 */
	public String getSimpleName() throws IOException {
		IUMLProxyState umlProxy = getUMLProxyState();
		IUMLState umlState = umlProxy.ResolveState();
		// The backing state's name takes precedence over this proxy's own name.
		if (umlState != null)
			return ((IUMLNamedModelElement)umlState).getName();
		return getName();
	}
}
