package com.ibm.xde.mda.util;

import com.ibm.xde.mda.delegates.MdaExtensibleElement;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.rational.rms.IRMSElement;
import com.rational.rms.IRMSElements;
import com.rational.uml70.IUMLNamedModelElement;

import java.io.IOException;

/**
 * Represents an XDE-style relative expression. A relative expression is a list of length&gt;=0 of
 * qualified names. It can be used to represent a relative path to another model element.
 * It consists of identifiers of container elements leading up to an element. In absence
 * of null values, it can be used like a full type expression.
 * Embedded null values indicate the existence of one or more parents-of steps in the namepath.
 * 
 * Expressions can be relative to any element, but there are some common cases:
 * <ol>
 * <li>relative to the current class (if any). In this case, a single element list
 * does not represent a full path, but instead a reference to some element in the
 * scope of the current class. Lists larger than one represent relative paths down the
 * parts hierarchy.</li>
 * <li>relative to the state machine for the current class, or
 * the activity graph for the current class.
 * elements anywhere in the namespace of the model or states owned by
 * this state machine. If a single element is given, it represents the name of a state
 * 
 * Some model elements are anonymous and have no names at all, such as UMLInitialStates and
 * UMLFinalStates. Getting to these elements in such a list may be problematic. In this situation, you
 * must consider all these anonymous elements to have an empty name and represent this in the path by
 * an empty string. The one exception to this is the case where an anonymous element is the final element
 * of the list. This should be mapped to the actual anonymous state. Otherwise, a given element may
 * accidentally represent any of the actual anonymous elements in the machine. 
 *
 */
public class RelativeExpression
{
	/**
	 * A null entry means one step up to the container, and a string means one step down to the
	 * named contained element. The array itself stays null when either expression has no segments.
	 */
	private String[] segments = null;

	static Class cachedRmsElementClass;
	static Class cachedUmlNamedElementClass;

	/**
	 * Constructs from source and target class expressions.
	 */
	public RelativeExpression( String fromExp, String toExp)
	{
		// Identical strings give an empty path without parsing. The comparison is exact and
		// case-sensitive.
		if(fromExp.equals(toExp)){
			segments = new String[0];
		} else {
			TypeExpression from = new TypeExpression(fromExp);
			TypeExpression to = new TypeExpression(toExp); 

			computeSegments( from, to);
		}
	}

	/**
	 * Constructs from source and target type expressions.
	 */
	public RelativeExpression( TypeExpression from, TypeExpression to)
	{
		computeSegments( from, to);
	}

	/**
	 * Constructs from source and target elements.
	 */
	public RelativeExpression( MdaNamedModelElement fromElement, MdaNamedModelElement toElement)
		throws IOException
	{
		TypeExpression fromExp = new TypeExpression( fromElement);
		TypeExpression toExp = new TypeExpression( toElement);

		computeSegments( fromExp, toExp);
	}

	/**
	 * Computes the difference in two type expressions. Each null segment of the
	 * result stands for one step up to the container; the named segments that
	 * follow lead down to the "to" element. If the expressions do not share their
	 * first segment, the result goes all the way up and then follows the full
	 * "to" expression.
	 */
	private void computeSegments( TypeExpression from, TypeExpression to)
	{
		String[] f = from.getSegmentsAsArray ();
		String[] t = to.getSegmentsAsArray ();
		segments = null;

		if( f.length == 0 || t.length == 0){
			// not valid, cannot derive
		} else if( ! f[0].equals(t[0])){
			// if N elements in "from" and M elements in "to" then
			// return N elements of null followed by "to" list
			int length = f.length + t.length;
			// Java array slots start as null, so the first f.length entries become parent steps.
			// Example: from [A,B] to [C,D,E] gives [null,null,C,D,E].
			segments = new String[ length];
			for( int i = 0; i < t.length; ++i){
				segments [i + f.length] = t [i];
			}
		} else {
			// namespaces match, compare names in each segment
			int l = f.length;
			if( f.length > t.length){
				l = t.length;
			}
			int i;

			for( i = 0; i < l; ++i){
				String fn = f [i];
				String tn = t [i];

				if( ! fn.equals (tn)){
					break;
				}
			}
			// either found mismatch or reached end of loop. i is index at end
			if( i == l){
				// no mismatch detected in loop so either,
				// i == . .  the same = deltas are empty
				// i == . .  f's is a subset of t's
				// i == . .  t's is a subset of f's
				if( f.length == t.length){
					// The same path gives empty segments, which resolveElement maps to the base
					// element itself.
					segments = new String[0];
				} else if( f.length > t.length){
					// "from" is deeper than "to", return one null segment
					// for each extra level of "from".
					int delta = f.length - t.length;
					// Example: from [A,B,C] to [A,B] gives [null].
					segments = new String[ delta];
				} else {
					// "to" is deeper, means we just return segments after point
					// of divergence
					int delta = t.length - f.length;
					// Example: from [A,B] to [A,B,C,D] gives [C,D].
					segments = new String[ delta];
					for( int p = f.length; p < t.length; ++p){
						segments [p - f.length] = t [p];
					}
				}
			} else {
				// At this point i is index of first mismatch: the rest of the "from"
				// list gives the number of parent-ofs.
				int numNulls = f.length - i;
				int numElms = t.length - i;

				// now we need to return numNulls + numElms in
				// the result
				int delta = numNulls + numElms;
				// Example: from [A,B,C] to [A,X,Y] diverges at i = 1, giving [null,null,X,Y].
				segments = new String[ delta];
				for( int p = 0; p < numElms; ++p){
					segments [p + numNulls] = t [p + i];
				}
			}
		}
		return;
	}

	/**
	 * Gets the computed segments of this relative expression.
	 * @return array of length >= 0 of embedded strings, some of which may be null
	 */
	public String[] getSegments()
	{
		// Returns the internal array, so changes the caller makes alter this expression.
		return segments;
	}

	/**
	 * Resolves this computed relative expression to an actual element value
	 * relative to the given base element.
	 * @param baseElement the base element used to resolve the relative expression
	 * to an actual element. This should be a named model element like a class.
	 */
	public MdaNamedModelElement resolveElement( MdaNamedModelElement baseElement)
		throws IOException
	{
		MdaNamedModelElement relativeElement = null;

		// When no segments could be derived, the result is null.
		if (segments != null){
			IUMLNamedModelElement umlBase =
				 MdaConvert.toUMLNamedModelElement (((MdaExtensibleElement)baseElement).getRXEElement());
			Class rmsElementClass = cachedRmsElementClass;
			if( rmsElementClass == null){
				try {
					rmsElementClass = Class.forName("com.rational.rms.IRMSElement");
				} catch (ClassNotFoundException ce){
					throw new NoClassDefFoundError (ce.getMessage());
				}
				cachedRmsElementClass = rmsElementClass;
			}

			IRMSElement rmsBase = (IRMSElement)Convert.to( rmsElementClass, umlBase);
			IRMSElement curElement = rmsBase;

			// Walks one segment at a time from the base. As soon as a step yields null, the walk
			// stops and the method returns null.
			for( int i = 0; i < segments.length && curElement != null; ++i){
				String name = segments[ i];
				if( name == null){
					curElement = curElement.getContainer();
				} else {
					curElement = findContainedElement( name, curElement);
				}
			}
			if( curElement != null){
				Class umlNamedElementClass = cachedUmlNamedElementClass;
				if( umlNamedElementClass == null){
					try {
						umlNamedElementClass = Class.forName("com.rational.uml70.IUMLNamedModelElement");
					} catch (ClassNotFoundException ce){
						throw new NoClassDefFoundError (ce.getMessage());
					}
					cachedUmlNamedElementClass = umlNamedElementClass;
				}


				IUMLNamedModelElement umlElm =
					( IUMLNamedModelElement)Convert.to (umlNamedElementClass, curElement);
				relativeElement =  new MdaNamedModelElement( umlElm);
			}
		}
		return relativeElement;
	  }

	/**
	 * Returns string name from last segment, or empty string if none found.
	 */
	public String getName()
	{
		String name = "";
		// Requires segments to be non-null. A pure parent path ends in null, so the result may be
		// null rather than empty.
		if( segments.length > 0){
			name = segments [ segments.length - 1];
		}
		return name;
	}

		/**
	 * Sets string name for last segment, or add initial segment.
	 * @return the given name
	 */
	public String setName(String name)
	{
		// On an empty path a new one-element array replaces the old one, giving a single downward
		// step.
		if( segments.length > 0){
			segments [ segments.length - 1] = name;
		} else {
			// grow list
			segments = new String[1];
			segments [ 0] = name;
		}
		return name;
	}

	/**
	 * Private helper that searches for a named member of the "contained elements"
	 * of the given element. WARNING: assumes all members are named.
	 */
	private IRMSElement findContainedElement( String name, IRMSElement containerElement)
		throws IOException
	 {
		IRMSElement elm = null;

		IRMSElements collection = containerElement.GetContainedElements();
		int count = collection.getCount();

		// The first contained element with an exactly matching name wins. Indices run from 1 to
		// count.
		for( int i = 1; i <= count; ++i){
			IRMSElement e = collection.Item( i);
			String curName = e.getName();

			if( curName.equals( name)){
				elm = e;
				break;
			}
		}

		return elm;
	}
}
