package com.ibm.xde.mda.util;

import com.rational.rms.IRMSElement;
import com.rational.rms.IRMSElements;
import com.rational.rms.IRMSQuery;
import com.rational.rms.IRMSSlotSelector;
import com.rational.uml70.IUMLPackage;

import java.io.IOException;
import java.util.LinkedList;

/**
* Helper class that provides methods to perform complex queries that are not included in the rms APIs.
 */
public class QueryHelper {

	/**
	 * Holds the IRMSQuery class after the first lookup. Access is unsynchronized, so concurrent
	 * first calls may each perform the lookup.
	 */
	static Class cachedIrmsQueryClass;

	/**
	 * Performs a search below the given package for elements whose slots
	 * reference elements of any of the given target types.
	 */
	public static LinkedList findAllMumble(IUMLPackage startNode, short[] targetTypes) throws IOException {
		LinkedList mumbles = new LinkedList();
		IRMSElements searchResults = null;		
		
		Class irmsQueryClass = cachedIrmsQueryClass;
		if(irmsQueryClass == null){
			// dynamically load the IRMSQuery interface and cache for later use
			try {
				irmsQueryClass = Class.forName("com.rational.rms.IRMSQuery");
			} catch (ClassNotFoundException ce) {
				// A missing class surfaces as an unchecked error, so callers only have to handle
				// IOException.
				throw new NoClassDefFoundError (ce.getMessage());
			}
			cachedIrmsQueryClass = irmsQueryClass;
		}
	
		// get the rms query interface from the root package
		IRMSQuery  query = (IRMSQuery)Convert.to(irmsQueryClass, startNode);
		IRMSSlotSelector searcher;
		searcher = query.CreateSlotSelector(1, -1);

		searcher.MatchSourceElementType((short)114, 3, false /* not strict */);
		searcher.MatchSourceElementType((short)30, 3, false /* not strict */);		

		searcher.MatchSourceBaseSlot((short)278);							
		searcher.MatchSourceBaseSlot((short)275);							
		searcher.MatchSourceBaseSlot((short)106);			
		
		// Each target type is added as a further match criterion on the same selector.
		for(int i = 0; i < targetTypes.length; i++){
			searcher.MatchTargetElementType(targetTypes[i], 3, false);
		}
		// perform the search 	
		searchResults = query.SelectElements(searcher);
	
		// test results
		int count = searchResults.getCount();
		if(count > 0){
			// RMS collections are indexed from 1 to count inclusive. Null items are skipped, so
			// the list may hold fewer than count entries.
			for(int i = 1; i <= count; i++){
				IRMSElement mumble = searchResults.Item(i);
				if(mumble != null)
					mumbles.add(mumble);
			}
		} 
		// Never null, and empty when nothing matches.
		return mumbles;
	}
}
