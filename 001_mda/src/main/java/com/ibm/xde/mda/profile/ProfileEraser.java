/*
 * Removes a profile, or one tagged value set of a profile, from a model held in a model server
 * session. erase finds an owned profile by exact name and hands it to cleanProfile, then strips
 * the name from the model's comma-separated list of applied profiles. eraseTagValueSet resolves a
 * profile and one of its sets and hands them to cleanTagValueSet. Both cleaning paths call
 * cleanTVS to destroy tagged values held by the set's tag definitions, then drop the set from
 * every element that references it. main boots a server through ModelServerBooter, which must be
 * powered up before getSession and powered down afterwards.
 */
package com.ibm.xde.mda.profile;

import com.ibm.xde.mda.delegates.MdaModel;
import com.ibm.xde.mda.util.Convert;
import com.ibm.xde.mda.util.MdaConvert;
import com.rational.rms.IRMSClient;
import com.rational.rms.IRMSElement;
import com.rational.rms.IRMSElementCollection;
import com.rational.rms.IRMSElements;
import com.rational.rms.IRMSModel;
import com.rational.rms.IRMSQuery;
import com.rational.rms.IRMSReferenceCollection;
import com.rational.rms.IRMSServerProxy;
import com.rational.rms.IRMSSession;
import com.rational.rms.IRMSSlotSelector;
import com.rational.rms.RMSServer;
import com.rational.uml70.IUMLElement;
import com.rational.uml70.IUMLExtensibleElement;
import com.rational.uml70.IUMLModel;
import com.rational.uml70.IUMLProfile;
import com.rational.uml70.IUMLTagDefinition;
import com.rational.uml70.IUMLTaggedValueSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Purge an MDA profile from a model.
 *
 */
public class ProfileEraser
{
	// Lazily resolved interface types used for Convert.to
	static Class tvsType;
	/**
	 * Each of these fields starts null and is filled by the first method that needs it, through
	 * Class.forName. Later calls reuse the cached value, so tvsType, queryType, elementType and
	 * extElementType are shared across several methods.
	 */
	static Class tagDefinitionType;
	static Class profileType;
	static Class queryType;
	static Class extElementType;
	static Class elementType;
	static Class modelType;
	
	/**
	 * Holds one server, session and client in static fields, so every caller in the class loader
	 * sees the same session.
	 */
	static class ModelServerBooter
	{
		/**
		 * Null until powerUp succeeds in constructing it.
		 */
		private static RMSServer m_server;	// the model server
		private static IRMSSession m_session;
		private static IRMSClient m_client;
		
	// Static methods
		
		/**
		 * Starts up the model server.
		 */
		public static void powerUp()
		{
			try
			{
				m_server = new RMSServer();
		    
				// The session is reached through the proxy interface of the server object. If this
				// or any later step throws, the remaining fields stay null and the exception is
				// only printed.
				m_session = ((IRMSServerProxy) m_server).CreateSession();
				m_client = m_session.CreateClient( "Test", "Test", "", 0 );
    
				// open an outer undo interval
				m_client.OpenUndoInterval( "Expunge Profile", "Expunging...", 0 );
				// The action and the undo interval stay open until powerDown, so every change made
				// between the two calls falls inside one undo interval.
				m_client.StartAction( 2, "Just a write Action", 0 );
			}
			catch (Exception e)
			{
				System.out.println("Exception in ModelServerBooter.powerUp(): " + e);
			}
		}
		
		/**
		 * Clean up after powerUp method, completing the action and closing the undo interval.
		 */    
		public static void powerDown()
		{
			try
			{
				// Steps run in the reverse order of powerUp, finishing the action before closing
				// the interval that encloses it. If powerUp failed, m_client is null and the
				// resulting exception is printed like any other.
				m_client.CompleteAction();
				m_client.CloseUndoInterval();
			}
			catch ( Exception e )
			{
				System.out.println( "Exception during ModelServerBooter.powerDown(): " + e );
			}
			finally
			{
				System.out.println( "Session has ended.\n" );
			}
		}

		/**
		 * Returns null if powerUp has not run, or failed before the session was created.
		 */
		public static IRMSSession getSession()
		{
			return m_session;
		}
	}
	
	/**
	 * Walks every tag definition of the given set and destroys each tagged value that the query
	 * finds referencing that definition, provided the value's container converts to a tag
	 * definition.
	 */
	private static void cleanTVS(IRMSElement eltTvs, IRMSQuery modelQuery) throws IOException
	{
		Class tvsClass = tvsType;
		
		// Same lazy lookup as the other Class fields; a missing interface surfaces as
		// NoClassDefFoundError rather than as a checked exception.
		if (tvsClass == null) {
			try {
				tvsClass = Class.forName("com.rational.uml70.IUMLTaggedValueSet");
			}catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			tvsType = tvsClass;
		}

		IUMLTaggedValueSet umlTvs = (IUMLTaggedValueSet)Convert.to(tvsClass, eltTvs);
		IRMSElementCollection tvds = umlTvs.GetTagDefinitionCollection();	
		
		short tvdCount = tvds.getCount(); 
		// Model collections are indexed from 1 to getCount inclusive, so a count of 0 skips the
		// body.
		for (short tvdPos = 1; tvdPos <= tvdCount; tvdPos++) 
		{						
			IRMSElement eltTvd = tvds.GetElementAt(tvdPos);
			// A fresh selector is built for each definition. Its numeric codes narrow the
			// referencer search by target element type and base slot.
			IRMSSlotSelector selector = modelQuery.CreateSlotSelector(5, -1);
			selector.MatchTargetElementType((short)161, 3, false);
			selector.MatchTargetBaseSlot((short)0x184);
			IRMSElements theReferencingTVs = modelQuery.SearchForElementReferencers(eltTvd, selector);		
			int referCount = theReferencingTVs.getCount();
			// Positions are visited from last to first, so if destroying an element shifts the
			// later positions in the result, none still to be visited is skipped.
			for (int referPos = referCount; referPos >= 1; referPos--) 
			{			
				IRMSElement eltTV = theReferencingTVs.Item(referPos);
				IRMSElement parent = eltTV.getContainer();
				Class tdClass = tagDefinitionType;
				
				if (tdClass == null) {
					try {
						tdClass = Class.forName("com.rational.uml70.IUMLTagDefinition");
					}catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					tagDefinitionType = tdClass;
				}

				// Only values whose container converts to a tag definition are destroyed; any
				// other referencer is left in place.
				IUMLTagDefinition td = (IUMLTagDefinition)Convert.to(tdClass, parent); 
				if (td != null) 
				{
					eltTV.Destroy();
				}
			}
		}
	} 	
	/**
	 * With bRemoveOverrides false, the profile is destroyed without touching tagged values or
	 * references. With it true, each of the profile's sets is cleaned first, while the profile and
	 * its set collection still exist.
	 */
	public static void cleanProfile(IRMSModel rmsModel, IRMSElement eltProfile, boolean bRemoveOverrides) throws IOException
	{
		if (bRemoveOverrides) 
		{
			
			// Remove all the OverrideTVs
			Class profileClass = profileType;
			if (profileClass == null) {
				try {
					profileClass = Class.forName("com.rational.uml70.IUMLProfile");
				}catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				profileType = profileClass;
			}

			IUMLProfile umlProfile = (IUMLProfile)Convert.to(profileClass, eltProfile);
	
			Class queryClass = queryType;
			if (queryClass == null) {
				try {
					queryClass = Class.forName("com.rational.rms.IRMSQuery");
				}catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				queryType = queryClass;
			}

			// Converting the model to the query interface lets one query object serve both
			// cleanTVS and the referencer search for every set.
			IRMSQuery query = (IRMSQuery)Convert.to(queryClass, rmsModel);
			IRMSElementCollection tvss = umlProfile.GetTaggedValueSetCollection();	
			short tvsCount = tvss.getCount(); 
			for (short tvsPos = 1; tvsPos <= tvsCount; tvsPos++) 
			{
				IRMSElement eltTvs = tvss.GetElementAt(tvsPos);			
				// Runs once per set, before that set's references are removed below.
				cleanTVS(eltTvs, query);
				IRMSSlotSelector selector = query.CreateSlotSelector(5, -1);
				
				selector.MatchTargetElementType((short)67, 3, false);
				selector.MatchTargetBaseSlot((short)0xBD);
				IRMSElements theReferencingEEs = query.SearchForElementReferencers(eltTvs, selector);			
				int referCount = theReferencingEEs.getCount();
				for (int referPos = 1; referPos <= referCount; referPos++) 
				{			
					IRMSElement eltEE = theReferencingEEs.Item(referPos);
					Class extElementClass = extElementType;
					
					if (extElementClass == null) {
						try {
							extElementClass = Class.forName("com.rational.uml70.IUMLExtensibleElement");
						}catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
						extElementType = extElementClass;
					}
					
					IUMLExtensibleElement umlEE = (IUMLExtensibleElement)Convert.to(extElementClass, eltEE);				
					IRMSReferenceCollection tvsRefCollection = umlEE.GetTaggedValueSetReferenceCollection();				
					short tvsRefCount = tvsRefCollection.getCount(); 
					// RemoveReferenceAt works by position, so removing from the end first leaves
					// the lower positions unchanged if the collection closes the gap. Example:
					// references [S, X, S], where S is the set, lose positions 3 and then 1,
					// leaving [X].
					for (short tvsRefPos = tvsRefCount; tvsRefPos >= 1; tvsRefPos--) 
					{	
						IRMSElement eltMaybeTvs = tvsRefCollection.ResolveReferenceAt(tvsRefPos);
						// A null resolution is skipped before the comparison.
						if (eltMaybeTvs != null && eltMaybeTvs.equals(eltTvs))
						{
							tvsRefCollection.RemoveReferenceAt(tvsRefPos);							
						}
					}
				}				
			}
		}
		
		// Runs whether or not overrides were cleared.
		eltProfile.Destroy();		
	} 	
	
	/**
	 * Any exception in the search, the cleaning or the list rewrite is caught below and printed,
	 * so the caller gets no indication of failure.
	 */
	public static void erase(IUMLModel model, String profileName, boolean bRemoveOverrides) 
	{
		try{		
			IRMSElement elt = null;		
			IRMSElements	coll = model.GetOwnedProfiles();				
			int collSize = coll.getCount();			
			
			// Stops at the first owned profile whose name equals profileName exactly; any later
			// profile with the same name is left.
			for (int i = 1; i <= collSize; i++) 
			{			
				Class elementClass = elementType;
				
				if (elementClass == null) {
					try {
						elementClass = Class.forName("com.rational.rms.IRMSElement");
					}catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					elementType = elementClass;
				}

				IRMSElement curElt = (IRMSElement)Convert.to(elementClass, coll.Item(i)); 
				String curProfileName = curElt.getName();
			
				if (curProfileName.equals(profileName))
				{
					elt = curElt;
					break;
				}				
			}						
			
			// Found profile, so clean all the references and then destroy the profile element			
			if (elt != null)
			{			 
				// cleanProfile queries the underlying model, which is reached through the element
				// interface of the UML model.
				IRMSModel rmsModel = ((IUMLElement)model).GetRMSModel();
				cleanProfile(rmsModel,elt, bRemoveOverrides);
			}
										
			// Remove profileName from the list of applied profiles			
			String appliedProfiles = model.getAppliedProfiles();
			// This runs even when no owned profile matched. indexOf is only a quick pre-check; the
			// exact comparison happens per token below, so a name that only appears inside another
			// name rebuilds the list unchanged.
			int pos = appliedProfiles.indexOf(profileName);
	
			// Found any references to the profile name so clean it from the list
			if (pos != -1)
			{			
				ArrayList list = new ArrayList();
				// StringTokenizer drops empty entries and does not trim, so " B" would not match
				// "B". Example: with "A,B,C" and profileName "B", the tokens A and C are kept.
				StringTokenizer st = new StringTokenizer(appliedProfiles,",");
			
				while (st.hasMoreTokens())
				{
					String token = st.nextToken();
					// Throw away the token that matches the profileName
					if (!token.equals(profileName))
					{
						list.add(token);
					}
				}
			
				//loop through the remaining list to build a new list
				StringBuffer newAppliedProfiles = new StringBuffer();
			
				// Rejoins the kept tokens with a comma only between neighbours, giving "A,C" for
				// the example above. If every token was removed, the new list is the empty string.
				for (int i = 0; i < list.size(); i++)
				{
					newAppliedProfiles.append(list.get(i));
					
					if (i < list.size() - 1)
					{
						newAppliedProfiles.append(",");
					}
				}
			
				String s = newAppliedProfiles.toString();
				
				// Reset the list			
				model.setAppliedProfiles(s);				
			}			
		}
		catch (Exception e) 
		{
			System.out.println("Exception: " + e);
		}
	}

	/*
	 * Returns the named profile. If no profile name is given
	 * the default profile is returned
	 */
	private static IUMLProfile getUMLProfile(IUMLModel umlModel, String profileName) throws IOException
	{		
		IUMLProfile umlProfile = null;
		
		// A null or empty name selects the model's default profile.
		if ((profileName != null) && (!profileName.equals(""))) 
		{
			// The lookup by name goes through the extensible-element view of the model.
			umlProfile = ((IUMLExtensibleElement)umlModel).GetProfile(profileName);
		} 
		else 
		{
			umlProfile = umlModel.GetDefaultProfile();
		}

		return umlProfile;
	}
	
	/**
	 * Clears references to one tagged value set of a profile. Nothing happens when the profile or
	 * the set is not found, and exceptions are printed rather than thrown.
	 */
	public static void eraseTagValueSet(MdaModel mdaModel, String profileName, String tagValueSetName) 
	{
		try {		
			// Get the uml model from the xde mdaModel
			IUMLModel umlModel = MdaConvert.toUML(mdaModel.getModel());
			// Get the profile from its name
			IUMLProfile umlProfile = getUMLProfile(umlModel, profileName);
			
			if (umlProfile != null)
			{
				// Get the TagValueSet from its name
				IUMLTaggedValueSet umlTvs = getTaggedValueSet(umlProfile, tagValueSetName);
		
				if (umlTvs != null)
				{
					cleanTagValueSet(umlModel, umlProfile, umlTvs);
				}				
			}			
		}
		catch (Exception e)
		{
			System.out.println("Exception: " + e);
		}
	}

	/**
	 * Returns the first set in the profile whose name equals tvsName exactly, converted to the
	 * tagged value set type. Returns null if none matches or the profile has no sets.
	 */
	private static IUMLTaggedValueSet getTaggedValueSet(IUMLProfile umlProfile, String tvsName) throws IOException 
	{	
		IUMLTaggedValueSet tvs = null;
		IRMSElementCollection tvss = umlProfile.GetTaggedValueSetCollection();	
		short tvsCount = tvss.getCount(); 
		
		for (short tvsPos = 1; tvsPos <= tvsCount; tvsPos++) 
		{						
			IRMSElement eltTvs = tvss.GetElementAt(tvsPos);
			String eltName = eltTvs.getName();
			
			if (eltName.equals(tvsName))
			{
				Class tvsClass = tvsType;
				
				if (tvsClass == null) {
					try {
						tvsClass = Class.forName("com.rational.uml70.IUMLTaggedValueSet");
					}catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					tvsType = tvsClass;
				}
		
				tvs = (IUMLTaggedValueSet)Convert.to(tvsClass, eltTvs);
				break;
			}
		}		
		
		return tvs;
	}
	
	/**
	 * Repeats cleanProfile's per-set cleaning for one set: tagged values are destroyed through
	 * cleanTVS and references from extensible elements are removed, but the set itself is not
	 * destroyed.
	 */
	private static void cleanTagValueSet(IUMLModel umlModel, IUMLProfile umlProfile, IUMLTaggedValueSet tvs) throws IOException
	{
		IRMSModel rmsModel = ((IUMLElement)umlModel).GetRMSModel();						
		Class queryClass = queryType;
		
		if (queryClass == null) {
			try {
				queryClass = Class.forName("com.rational.rms.IRMSQuery");
			}catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			queryType = queryClass;
		}

		IRMSQuery query = (IRMSQuery)Convert.to(queryClass, rmsModel);		
		Class elementClass = elementType;
		
		if (elementClass == null) {
			try {
				elementClass = Class.forName("com.rational.rms.IRMSElement");
			}catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			elementType = elementClass;
		}

		// The set arrives in its UML form and is converted back to a model element, so it can be
		// passed to cleanTVS and compared against resolved references.
		IRMSElement eltTvs = (IRMSElement)Convert.to(elementClass, tvs);
		
		cleanTVS(eltTvs,query);
		
		IRMSSlotSelector selector = query.CreateSlotSelector(5, -1);
	
		selector.MatchTargetElementType((short)67, 3, false);
		selector.MatchTargetBaseSlot((short)0xBD);
		IRMSElements theReferencingEEs = query.SearchForElementReferencers(eltTvs, selector);			
		int referCount = theReferencingEEs.getCount();
		for (int referPos = 1; referPos <= referCount; referPos++) 
		{			
			IRMSElement eltEE = theReferencingEEs.Item(referPos);
			Class extElementClass = extElementType;
			
			if (extElementClass == null) {
				try {
					extElementClass = Class.forName("com.rational.uml70.IUMLExtensibleElement");
				}catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				extElementType = extElementClass;
			}

			IUMLExtensibleElement umlEE = (IUMLExtensibleElement)Convert.to(extElementClass, eltEE);				
			IRMSReferenceCollection tvsRefCollection = umlEE.GetTaggedValueSetReferenceCollection();				
			short tvsRefCount = tvsRefCollection.getCount(); 
			// Walked backwards for the same reason as in cleanProfile, so removals do not disturb
			// positions still to be examined.
			for (short tvsRefPos = tvsRefCount; tvsRefPos >= 1; tvsRefPos--) 
			{	
				IRMSElement eltMaybeTvs = tvsRefCollection.ResolveReferenceAt(tvsRefPos);
				if (eltMaybeTvs != null && eltMaybeTvs.equals(eltTvs))
				{
					tvsRefCollection.RemoveReferenceAt(tvsRefPos);							
				}
			}
		}		
	}
	
	/**
	 * Runs a single profile erase against a model file: boots the server, opens the model,
	 * converts its root to the UML model type and calls erase with overrides removed.
	 */
	public static void main(String[] args) 
	{
		ModelServerBooter.powerUp();
		
		IRMSModel model = null;

		try 
		{
			String filename = "D:\\MDAToolkit\\sample_mda_xde_031113\\r_mda\\source\\java\\r_mda_plugin\\testData\\ExpungeTest.mdx";
			// Uses the session created by powerUp; if powerUp failed, the session is null and the
			// exception is printed below.
			model = ModelServerBooter.getSession().OpenModelEx(filename, 8);		
			
			Class modelClass = modelType;
			if (modelClass == null) {
				try {
					modelClass = Class.forName("com.rational.uml70.IUMLModel");
				}catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				modelType = modelClass;
			}

			IUMLModel umlModel = (IUMLModel)Convert.to(modelClass, model.getRoot());
			
			erase(umlModel, "Volvo_1a", true);
		} catch (Exception e) {
			System.out.println("Exception: " + e);
		}
		
		// Called after the try block, so the action and undo interval are closed even when opening
		// or erasing failed.
		ModelServerBooter.powerDown();
	}
}
