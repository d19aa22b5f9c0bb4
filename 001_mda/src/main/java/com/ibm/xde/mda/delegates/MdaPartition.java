package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.MdaResolver;
import com.rational.rms.IRMSElement;
import com.rational.rms.IRMSReference;
import com.rational.rms.IRMSReferenceCollection;
import com.rational.rms.IRMSReferences;
import com.rational.rxe.IRXEElement;
import com.rational.uml70.IUMLPartition;

import java.io.IOException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

/**
 * An MDA partition
 * @see com.rational.uml70.IUMLPartition
 */
public class MdaPartition extends MdaNamedModelElement {

	/**
	 * This constructor always throws after the base class runs. A partition can only be built from
	 * an IUMLPartition.
	 */
	public MdaPartition(IRXEElement impl) throws IOException {
		super(impl);
		throw new IOException("Partitions do not have an RXE implementation"); //$NON-NLS-1$
	}
	
	public MdaPartition(IUMLPartition umlPartition) throws IOException {
		super(umlPartition);
	}

	/**
	 * Get the contents of this MdaPartition.
	 * @return an array of MDA elements.
	 * @throws IOException
	 */
	public MdaNamedModelElement[] getContents() throws IOException {
		List results = new ArrayList();
		// The cast is valid only because the only working constructor stores an IUMLPartition as
		// umlImplementation.
		IUMLPartition umlPartition = (IUMLPartition)umlImplementation;
		IRMSReferences rmsContents = umlPartition.GetContents();
		// The RMS reference collection is 1-based, so indexes run from 1 to getCount inclusive.
		for (int i=1;i<=rmsContents.getCount();i++) {
			IRMSReference rmsRef = rmsContents.Item(i);
			IRMSElement rmsElem = rmsRef.Resolve();
			// Elements with no recognised MDA type are dropped. The result can therefore be
			// shorter than getCount.
			MdaNamedModelElement mda = MdaResolver.recognizeMdaType(rmsElem);
			if (mda != null)
				results.add(mda);
		}
		// if no results return empty Mda array instead of null
		MdaNamedModelElement[] mdaArray = new MdaNamedModelElement[0]; 
		// An empty list yields a zero-length array, never null. Otherwise toArray allocates an
		// array of the list's size whenever it holds more than one element.
		if (!results.isEmpty())
			mdaArray = (MdaNamedModelElement[])results.toArray(new MdaNamedModelElement[1]);
		return mdaArray;
	}
	
	/**
	 * Get all MdaStateVertex elements from the contents of this MdaPartition.
	 * @return an array of MDA elements.
	 * @throws IOException
	 */
	public MdaStateVertex[] getMdaVertices() throws IOException {
		List results = new ArrayList();
		// This only filters getContents, so the order of the partition contents is kept.
		MdaNamedModelElement[] contents = getContents();
		for (int i=0;i<contents.length;i++) {
			if (contents[i] instanceof MdaStateVertex)
				results.add(contents[i]);
		}
		// if no results return empty Mda array instead of null
		MdaStateVertex[] vertices = new MdaStateVertex[0]; 
		if (!results.isEmpty())
			vertices = (MdaStateVertex[])results.toArray(new MdaStateVertex[1]);
		return vertices;
	}
	
	/**
	 * Get all MdaTransition elements from the contents of this MdaPartition.
	 * @return an array of MDA elements.
	 * @throws IOException
	 */
	public MdaTransition[] getMdaTransitions() throws IOException {
		List results = new ArrayList();
		MdaNamedModelElement[] contents = getContents();
		for (int i=0;i<contents.length;i++) {
			if (contents[i] instanceof MdaTransition)
				results.add(contents[i]);
		}
		// if no results return empty Mda array instead of null
		MdaTransition[] transitions = new MdaTransition[0]; 
		if (!results.isEmpty())
			transitions = (MdaTransition[])results.toArray(new MdaTransition[1]);
		return transitions;
	}

	/**
	 * Copies the contents of the specified partition to this one using the
	 * specified options in the copy.
	 * 
	 * @param src
	 *            the source partition.
	 * @param options
	 *            the options to control this copy action.
	 * @throws IOException
	 *             indicates an error occurred during the copy.
	 */
	public void copy(MdaPartition src, BitSet options) throws IOException {
		super.copy(src, options);
	}
	
	/**
	 * Package-private access to the raw RMS collection, for callers inside this package.
	 */
	IRMSReferenceCollection getContentCollection() throws IOException {
		IUMLPartition umlPartition = (IUMLPartition)umlImplementation;
		return umlPartition.GetContentCollection();
	}
}
