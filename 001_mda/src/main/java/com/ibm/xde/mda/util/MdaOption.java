package com.ibm.xde.mda.util;

import java.util.BitSet;

/**
 * Class used by methods to control operation.
 */
public class MdaOption{

	/**
	 * Options are combined by or-ing these sets together. Each constant is one shared mutable
	 * instance, so changing one in place changes it for every user.
	 */
	public static final BitSet NONE = new BitSet();	
	
	// if set then recurse into sub-packages
	public static final BitSet RECURSE =  new BitSet();

	public static final BitSet CREATE_IF_MISSING = new BitSet();

	// if set then duplicate sub-elements (for classes/types)
	public static final BitSet DUPLICATE = new BitSet();

	// do NOT copy stereotypes, otherwise do
	public static final BitSet NO_COPY_STEREOTYPES = new BitSet();
		
	// do NOT copy tags, otherwise do
	public static final BitSet NO_COPY_TAGS = new BitSet();
		
	// do NOT copy template code, otherwise do
	public static final BitSet NO_COPY_CODETEMPLATES = new BitSet();	
		
	// do NOT copy attributes, otherwise do
	public static final BitSet NO_COPY_ATTRIBUTES = new BitSet();
	
	// do NOT copy operations, otherwise do
	public static final BitSet NO_COPY_OPERATIONS = new BitSet();

	// do NOT copy collaborations, otherwise do
	public static final BitSet NO_COPY_COLLABORATIONS = new BitSet();

	// do NOT copy statemachines, otherwise do
	public static final BitSet NO_COPY_STATEMACHINES = new BitSet();
		
	// do NOT copy relationships, otherwise do
	public static final BitSet NO_COPY_RELATIONSHIPS = new BitSet();
	
	// ONLY copy type name attributes to relationships
	public static final BitSet COPY_RELATIONSHIPS_ONLY = new BitSet();
	
	// only copy OTHER relationships
	public static final BitSet COPY_OTHER_RELATIONSHIPS_ABSOLUTE = new BitSet();
	// copy all relationships
	public static final BitSet COPY_RELATIONSHIPS_ABSOLUTE = new BitSet();

	// only copy OTHER relationships
	public static final BitSet COPY_OTHER_RELATIONSHIPS_RELATIVE = new BitSet();
	// copy all relationships
	public static final BitSet COPY_RELATIONSHIPS_RELATIVE = new BitSet();

	// do NOT copy associations
	public static final BitSet NO_COPY_ASSOCIATIONS = new BitSet();
	
	public static final BitSet COPY_ASSOCIATIONS_ABSOLUTE = new BitSet();
	public static final BitSet COPY_ASSOCIATIONS_RELATIVE = new BitSet();

	// do NOT copy generalizations
	public static final BitSet NO_COPY_GENERALIZATIONS = new BitSet();

	public static final BitSet COPY_GENERALIZATIONS_ABSOLUTE = new BitSet();
	public static final BitSet COPY_GENERALIZATIONS_RELATIVE = new BitSet();
	
	// do NOT copy interface realizations
	public static final BitSet NO_COPY_REALIZATIONS = new BitSet();

	public static final BitSet COPY_REALIZATIONS_ABSOLUTE = new BitSet();
	public static final BitSet COPY_REALIZATIONS_RELATIVE = new BitSet();
	
	// do NOT copy dependencies
	public static final BitSet NO_COPY_DEPENDENCIES = new BitSet();

	public static final BitSet COPY_DEPENDENCIES_ABSOLUTE = new BitSet();
	public static final BitSet COPY_DEPENDENCIES_RELATIVE = new BitSet();

	// copy relationships adding aggregation endpoints
	public static final BitSet CREATE_AGGREGATION = new BitSet();	
	
	// copy relationships adding composite aggregation endpoints
	public static final BitSet CREATE_COMPOSITION = new BitSet();	

	// copy relationships adding not navigatable endpoints
	public static final BitSet CREATE_NOT_NAVIGATABLE = new BitSet();	
					
	// copy all relationships
	public static final BitSet COPY_ALL_RELATIONSHIPS_RELATIVE = new BitSet();

	// copy all relationships
	public static final BitSet COPY_ALL_RELATIONSHIPS_ABSOLUTE = new BitSet();

	
	// Static initializer...

	static {
		// NONE stays empty. An empty set ANDed with anything is empty, so isOptionBitSet reports
		// NONE as present in every options set.
		NONE.clear(0);
	   RECURSE.set(0);
	   CREATE_IF_MISSING.set(1);
	   DUPLICATE.set(2);
	   NO_COPY_STEREOTYPES.set(3);
	   NO_COPY_TAGS.set(4);
	   NO_COPY_CODETEMPLATES.set(5);
	   NO_COPY_ATTRIBUTES.set(6);
	   NO_COPY_OPERATIONS.set(7);
	   NO_COPY_COLLABORATIONS.set(8);
	   NO_COPY_STATEMACHINES.set(9);
	   NO_COPY_RELATIONSHIPS.set(10);
	   COPY_RELATIONSHIPS_ONLY.set(11);
	   // The OTHER and plain ABSOLUTE relationship options share bit 12, and the RELATIVE pair
	   // below shares bit 13, so isOptionBitSet cannot tell either pair apart.
	   COPY_OTHER_RELATIONSHIPS_ABSOLUTE.set(12);
	   COPY_RELATIONSHIPS_ABSOLUTE.set(12);
	   COPY_OTHER_RELATIONSHIPS_RELATIVE.set(13);
	   COPY_RELATIONSHIPS_RELATIVE.set(13);
	   NO_COPY_ASSOCIATIONS.set(14);
	   COPY_ASSOCIATIONS_ABSOLUTE.set(15);
	   COPY_ASSOCIATIONS_RELATIVE.set(16);
	   NO_COPY_GENERALIZATIONS.set(17);
	   COPY_GENERALIZATIONS_ABSOLUTE.set(18);
	   COPY_GENERALIZATIONS_RELATIVE.set(19);
	   NO_COPY_REALIZATIONS.set(20);
	   COPY_REALIZATIONS_ABSOLUTE.set(21);
	   COPY_REALIZATIONS_RELATIVE.set(22);
	   NO_COPY_DEPENDENCIES.set(23);
	   COPY_DEPENDENCIES_ABSOLUTE.set(24);
	   COPY_DEPENDENCIES_RELATIVE.set(25);
	   CREATE_AGGREGATION.set(26);
	   CREATE_COMPOSITION.set(27);
	   CREATE_NOT_NAVIGATABLE.set(28);

		
		// The combined relative option is the union of bits 13, 16, 19, 22 and 25. It tests true
		// only when all five are set in the options.
		COPY_ALL_RELATIONSHIPS_RELATIVE.or(COPY_ASSOCIATIONS_RELATIVE);
		COPY_ALL_RELATIONSHIPS_RELATIVE.or(COPY_REALIZATIONS_RELATIVE);
		COPY_ALL_RELATIONSHIPS_RELATIVE.or(COPY_DEPENDENCIES_RELATIVE);
		COPY_ALL_RELATIONSHIPS_RELATIVE.or(COPY_GENERALIZATIONS_RELATIVE);
		COPY_ALL_RELATIONSHIPS_RELATIVE.or(COPY_OTHER_RELATIONSHIPS_RELATIVE);
		COPY_ALL_RELATIONSHIPS_RELATIVE.or(COPY_RELATIONSHIPS_RELATIVE);

		// Likewise, the absolute form is the union of bits 12, 15, 18, 21 and 24.
		COPY_ALL_RELATIONSHIPS_ABSOLUTE.or(COPY_ASSOCIATIONS_ABSOLUTE);
		COPY_ALL_RELATIONSHIPS_ABSOLUTE.or(COPY_REALIZATIONS_ABSOLUTE);
		COPY_ALL_RELATIONSHIPS_ABSOLUTE.or(COPY_DEPENDENCIES_ABSOLUTE);
		COPY_ALL_RELATIONSHIPS_ABSOLUTE.or(COPY_GENERALIZATIONS_ABSOLUTE);
		COPY_ALL_RELATIONSHIPS_ABSOLUTE.or(COPY_OTHER_RELATIONSHIPS_ABSOLUTE);
		COPY_ALL_RELATIONSHIPS_ABSOLUTE.or(COPY_RELATIONSHIPS_ABSOLUTE);
	}

	/**
	 *  Helper method to determine if a specific bit is set in a BitSet object.
	 */
	public static boolean isOptionBitSet(BitSet options, BitSet bit){
		// True only if every bit of the given option is also set in options, so a multi-bit option
		// needs all of its bits. A null options argument fails on clone.
		boolean result = false;
			// and() modifies its receiver, so working on a clone leaves the caller's options
			// unchanged.
			BitSet temp = (BitSet)options.clone();// operate on copy
			// find logical AND between bit specified and the options BitSet
			temp.and(bit); 
			// determine if AND produced the same sequence of bits as the bit value.
			result = temp.equals(bit);
		return result;
	}
}
