package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.Convert;
import com.ibm.xde.mda.util.MdaConvert;
import com.rational.rms.IRMSElement;
import com.rational.rms.IRMSElementCollection;
import com.rational.rms.IRMSElements;
import com.rational.rms.IRMSReference;
import com.rational.rxe.IRXEElement;
import com.rational.uml70.IUMLElement;
import com.rational.uml70.IUMLExtensibleElement;
import com.rational.uml70.IUMLModel;
import com.rational.uml70.IUMLProfile;
import com.rational.uml70.IUMLStereotype;
import com.rational.uml70.IUMLTagDefinition;
import com.rational.uml70.IUMLTaggedValue;
import com.rational.uml70.IUMLTaggedValueSet;

import java.io.IOException;

/**
 * Wraps a model element by its RXE form and, when built from UML, also by its UML form. Every UML
 * or RMS view is derived on demand from these two fields.
 */
public class MdaExtensibleElement {
	protected IRXEElement rxeImplementation;
	protected IUMLExtensibleElement umlImplementation;

	static Class rmsElementClass;
	static Class umlStereotypeClass;
	static Class umlProfileClass;
	static Class umlTaggedValueClass;
	static Class umlTagDefinitionClass;
	static Class umlTaggedValueSetClass;
	
    protected void setRXEElement(IRXEElement rxeElement) {
    	rxeImplementation = rxeElement;
    }
    
    public IRXEElement 	getRXEElement() {
    	return rxeImplementation;
    }	
    
    //This will be UML Explicit
    public IUMLExtensibleElement getUMLExtensibleElement() throws IOException {
		IUMLExtensibleElement xe = null;
		// An element built from UML returns that object directly; one built from RXE is converted
		// again on every call, with no caching.
		if (umlImplementation != null) {
			xe = umlImplementation;
		} else {
			xe = MdaConvert.toUMLExtensibleElement(rxeImplementation);
		}
		return xe;
    }

    //This will be UML Explicit
    public IRMSElement getRMSElement() throws IOException {
    	IUMLExtensibleElement uml = getUMLExtensibleElement();
    	// As elsewhere in this class, the Class is looked up once and kept in a static field. A
    	// missing class surfaces as NoClassDefFoundError rather than IOException.
    	Class c = rmsElementClass;
    	if (c == null) {
        	try {
            	c = Class.forName("com.rational.rms.IRMSElement");
        	} catch (ClassNotFoundException e) {
        		throw new NoClassDefFoundError(e.getMessage());
        	}
            rmsElementClass = c;
    	}
    	IRMSElement rms = (IRMSElement) Convert.to(c, uml);
    	return rms;
	}

    private MdaExtensibleElement () {};

	public MdaExtensibleElement(IRXEElement rxeElement) {
		setRXEElement(rxeElement);
	}
	
	public MdaExtensibleElement(IUMLExtensibleElement umlImplementation) 
		throws IOException {
			
			// Both forms are kept, so getUMLExtensibleElement uses this object and never converts
			// back from the RXE element.
			this.umlImplementation = umlImplementation;
			IRXEElement rxe = MdaConvert.toRXE(umlImplementation);
			setRXEElement(rxe);
	}

	public boolean isStereotyped(String profileName, String stereotypeName) throws IOException {
		boolean stereotyped = false;
		
		IUMLExtensibleElement umlExtElm = getUMLExtensibleElement();
		IRMSElements rmsStereotypes = umlExtElm.GetStereotypes();
		
		int count = rmsStereotypes.getCount();
		// Collections here are indexed from 1 to getCount inclusive. An empty collection skips the
		// loop and the result stays false.
		for (int i = 1; i <= count; i++) {
			IRMSElement elm = rmsStereotypes.Item(i);
			Class c = umlStereotypeClass;
			if (c == null) {
	    		try {
	        		c = Class.forName("com.rational.uml70.IUMLStereotype");
	    		} catch (ClassNotFoundException e) {
	    			throw new NoClassDefFoundError(e.getMessage());
	    		}
	    		umlStereotypeClass = c;
			}
			IUMLStereotype umlStereotype = (IUMLStereotype) Convert.to(c, elm);
			
			// Both the name, compared ignoring case, and membership in the named profile must
			// match; a stereotype with the same name from another profile does not count.
			if (((IUMLTaggedValueSet) umlStereotype).getName().equalsIgnoreCase(stereotypeName) && 
				stereotypeInProfile(umlStereotype, profileName)){
				stereotyped = true;
				break;
			}
		}					
			
		return stereotyped;
	}

	public void addStereotype(String profileName, String stereotypeName) throws IOException {
		// getStereotype returns null when the profile cannot be found or a named profile lacks the
		// stereotype; then nothing is changed.
		IUMLStereotype stereotype = getStereotype(profileName, stereotypeName);
		if (stereotype != null) 
		{
			IUMLExtensibleElement umlExtensibleElement = getUMLExtensibleElement();
			umlExtensibleElement.SetStereotype(stereotype);
		}
	}

	public void removeStereotype(String profileName, String stereotypeName) throws IOException {
		IUMLStereotype stereotype = getStereotype(profileName, stereotypeName);
		if (stereotype != null) 
		{
			IUMLExtensibleElement umlExtensibleElement = getUMLExtensibleElement();
			umlExtensibleElement.ClearStereotype(stereotype);
		}
	}

	// return the IUMLStereotype with the given name if it's defined in the given profile, 
	// if the stereotype isn't defined and the profileName is null or "" then a new 
	// stereotype will be created in the default profile.
	private IUMLStereotype getStereotype(String profileName, String stereotypeName) throws IOException {
		IUMLStereotype stereotype = null;
		
		IUMLProfile profile = getProfile(profileName);
		if (profile != null)
		{
			//first check if the stereotype is already in the profile, if it is 
			//then just use it
			IRMSElements tvSets = profile.GetTaggedValueSets();
			int count = tvSets.getCount();
			for(int i = 1; i <= count; i++)
			{
				IRMSElement elm = tvSets.Item(i);
				// The same kind value is passed when a stereotype is created below, so a created
				// stereotype is found by this search on the next call.
				if (elm.getLanguageElementKind() != 143)
					continue;
					//not a stereotype, check the next
			
				//get the name, if it is equal then this is the stereotype and we 
				//can stop the search
				if (stereotypeName.equalsIgnoreCase(elm.getName()))
				{
					Class c = umlStereotypeClass;
					if (c == null) {
						try {
					    	c = Class.forName("com.rational.uml70.IUMLStereotype");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
						umlStereotypeClass = c;
					}
					stereotype = (IUMLStereotype) Convert.to(c, elm);
					break;
				}
			}
			
			//we didn't find the stereotype in the profile, so create one if this 
			//profile is the default profile, if it isn't then we won't find the 
			//profile to create the stereotype in.
			if ((stereotype == null) && (profileName == null || profileName.equals("")))
			{
				stereotype = createStereotypeInProfile(stereotypeName, profile);
			}
		}
		
		return stereotype;
	}

	// return the stereotype with the given name in the given profile, creating it
	// if the profile doesn't contain one yet.
	private IUMLStereotype createStereotypeInProfile(String stereotypeName, IUMLProfile profile) throws IOException {
		IUMLStereotype stereotype = null;
		IRMSElement elm = null;
		
		IRMSElementCollection tagValueSets = profile.GetTaggedValueSetCollection();
		// If several elements carry the name, the first one is used and nothing is created.
		IRMSElements elms = tagValueSets.GetElementByName(stereotypeName);
		if (elms.getCount() == 0) {
			// The current count is passed as the position, e.g. a profile with 3 tagged value sets
			// gives position 3.
			int pos = tagValueSets.getCount();
			elm = tagValueSets.CreateElementWithNameByKindAt(stereotypeName, (short)143, (short) pos);			
		} else {
			elm = elms.Item(1);
		}
		
		Class c = umlStereotypeClass;
		if (c == null) {
		try {
	    	c = Class.forName("com.rational.uml70.IUMLStereotype");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		umlStereotypeClass = c;
		}
		stereotype = (IUMLStereotype) Convert.to(c, elm);
		
		return stereotype;
	}

	// return the IUMLProfile with the given profileName in the current model.
	// will return the default profile if the name is null or "".
	private IUMLProfile getProfile(String profileName) throws IOException {
		IUMLProfile profile = null;
		
		IUMLExtensibleElement umlExtensibleElement = getUMLExtensibleElement();
		IUMLModel umlModel = ((IUMLElement) umlExtensibleElement).GetModel();
		// Null and "" both select the model's default profile; a named profile is looked up on the
		// model through its extensible-element interface.
		if (profileName != null && !profileName.equals(""))
			profile = ((IUMLExtensibleElement) umlModel).GetProfile(profileName);
		else 
			profile = umlModel.GetDefaultProfile();
					
		return profile;
	}

	// return true if the given stereotype is defined in the given profile else false.	
	private boolean stereotypeInProfile(IUMLStereotype umlStereotype, String profileName) throws IOException {
		boolean inProfile = false;
		Class c = rmsElementClass;
		if (c == null) {
	    	try {
	        	c = Class.forName("com.rational.rms.IRMSElement");
	    	} catch (ClassNotFoundException e) {
	    		throw new NoClassDefFoundError(e.getMessage());
	    	}
	        rmsElementClass = c;
		}
        // Membership is decided by comparing ID strings, ignoring case, against every tagged value
        // set in the profile.
        IRMSElement rmsStereotype = (IRMSElement) Convert.to(c,umlStereotype);
		IUMLProfile profile = getProfile(profileName);
		if (profile == null)
			return inProfile;
		IRMSElements tvSets = profile.GetTaggedValueSets();
		int count = tvSets.getCount();
		for(int i = 1; i <= count; i++)
		{
			IRMSElement elm = tvSets.Item(i);
			if (rmsStereotype.getIdStr().equalsIgnoreCase(elm.getIdStr())) {
				inProfile = true;
				break;
			}
		}							
		return inProfile;
	}

	public void copyStereotypesFrom(MdaExtensibleElement mxe) throws IOException{
		IUMLExtensibleElement umlExtElmTarget = getUMLExtensibleElement();
		IUMLExtensibleElement umlExtElmSrc = mxe.getUMLExtensibleElement();
		
		copyStereotypes(umlExtElmSrc,umlExtElmTarget);
		return;
	}

	//This will be UML Explicit
	private void copyStereotypes(IUMLExtensibleElement from, IUMLExtensibleElement to) throws IOException {
	 	
	 	IRMSElements elements = from.GetStereotypes();
	 	// To ensure that only usable stereotypes are copied over, we will check that the destination 
	 	// model is using the same profile. If not then the stereotype is skipped.
	 	IUMLModel model = ((IUMLElement)to).GetModel();
		// With "Default," in front, indexOf always finds a profile named Default, so its
		// stereotypes are copied whatever the model applies. The test below is a substring search
		// on this text, e.g. applied profiles "Java" give "Default,Java".
		String appliedProfiles = "Default,"+model.getAppliedProfiles(); // use the default profile for every model

		int count = elements.getCount();	
		for (int i = 1; i <= count; i++) 
		{
			IRMSElement element = elements.Item(i);
			
	    	Class c = umlStereotypeClass;
	    	if (c == null) {
		    	try {
		        	c = Class.forName("com.rational.uml70.IUMLStereotype");
		    	} catch (ClassNotFoundException e) {
		    		throw new NoClassDefFoundError(e.getMessage());
		    	}
	    		umlStereotypeClass = c;
	    	}
	    	IUMLStereotype stereotype = (IUMLStereotype) Convert.to(c, element);

	    	
	    	// Getting the profile information, specifically the profile name			
	    	IUMLElement elmProfile = ((IUMLElement)stereotype).GetContainer();
	    	
	    	c = umlProfileClass;
	    	if (c == null) {
		    	try {
		        	c = Class.forName("com.rational.uml70.IUMLProfile");
		    	} catch (ClassNotFoundException e) {
		    		throw new NoClassDefFoundError(e.getMessage());
		    	}
	    		umlProfileClass = c;
	    	}
	    	IUMLProfile profile = (IUMLProfile) Convert.to(c, elmProfile);
			String profileName = profile.GetName();
			
			//Only apply the stereotype if it is included in the applied profile list.
			if (appliedProfiles.indexOf(profileName)>=0) // if the profile applies then copy the stereotype
			{
				String stereotypeName = ((IUMLTaggedValueSet) stereotype).GetName();
				// Only the name is passed to the target, which resolves it itself; nothing from
				// the source profile is copied.
				to.setStereotypeName(stereotypeName);
			}
		}
		return;
	}
	
	// return the tagged value for the tag with the given name and profile name in the given element
	// if the element doesn't have that tag value then the default value will be returned 
	// for the tag if it is defined in the given profile.
	// returns null if the tag doesn't exist for the given element
	public String getTaggedValueAsString(String profileName, String tagName) throws IOException {
		IUMLExtensibleElement umlExtElm = getUMLExtensibleElement();
		String tag = umlExtElm.GetTaggedValueAsString(profileName,tagName);
		return tag;
	}
	
	// if the tag specified by the given tagName and profileName exists on the given
	// XE, set the tag value to the given tagValueStr. 
	// throws an exception if the tag isn't defined on the given XE  
	// or if the tag value cannot be updated with the given string (i.e. if you try 
	// to add an int to a tagged value which is a boolean)
	public void setTaggedValueAsString(String profileName, String tagName, String value) throws IOException {
		IUMLExtensibleElement umlExtElm = getUMLExtensibleElement();
		umlExtElm.SetTaggedValueFromString(profileName, tagName, value);
	}

	// copy the RMS tag values from one element to another
	public void copyTagsFrom(MdaExtensibleElement src) throws IOException {
		IUMLExtensibleElement umlExtElmSrc = src.getUMLExtensibleElement();
		IUMLExtensibleElement umlExtElmTarget = getUMLExtensibleElement();
				
		copyTagValues(umlExtElmSrc,umlExtElmTarget);
		return;
	}

	//This will be UML Explicit
	private void copyTagValues(IUMLExtensibleElement from, IUMLExtensibleElement to) throws IOException {
		// Only the tagged values the source overrides are read, and each one is copied as its
		// string value.
		IRMSElements elements = from.GetOverrideTaggedValues();
		IUMLModel model = ((IUMLElement)to).GetModel();
		String appliedProfiles = model.getAppliedProfiles();
		//Only exectue code to copy tag values if there are any applied profiles.
		if (appliedProfiles.length() == 0){
			// With an empty list no tag is copied at all.
			return;
		}
		else{
			int count = elements.getCount();	
			for (int i = 1; i <= count; i++) 
			{
				IRMSElement element = elements.Item(i);
			
				// Getting the tagged value and tagged value definition.			
		    	Class c = umlTaggedValueClass;
		    	if (c == null) {
			    	try {
			        	c = Class.forName("com.rational.uml70.IUMLTaggedValue");
			    	} catch (ClassNotFoundException e) {
			    		throw new NoClassDefFoundError(e.getMessage());
			    	}
		    		umlTaggedValueClass = c;
		    	}
			    	IUMLTaggedValue tag = (IUMLTaggedValue) Convert.to(c, element);
					String tagValStr = tag.GetValueAsString();
					IRMSReference ref = tag.getTagDefinition();
					// Each tag value is traced from its definition up to its tagged value set and
					// then to the profile, so its profile name can be checked below.
					IRMSElement elmDef = ref.Resolve();

			    	c = umlTagDefinitionClass;
			    	if (c == null) {
				    	try {
				        	c = Class.forName("com.rational.uml70.IUMLTagDefinition");
				    	} catch (ClassNotFoundException e) {
				    		throw new NoClassDefFoundError(e.getMessage());
				    	}
			    		umlTagDefinitionClass = c;
			    	}
	
			    	IUMLTagDefinition tagDef = (IUMLTagDefinition) Convert.to(c, elmDef);
					String name = tagDef.getName();
			 
					// Getting the tagged value set.
			    	IUMLElement elmTvs = ((IUMLElement)tagDef).GetContainer();
			    	
			    	c = umlTaggedValueSetClass;
			    	if (c == null) {
				    	try {
				        	c = Class.forName("com.rational.uml70.IUMLTaggedValueSet");
				    	} catch (ClassNotFoundException e) {
				    		throw new NoClassDefFoundError(e.getMessage());
				    	}
			    		umlTaggedValueSetClass = c;
			    	}
			    	IUMLTaggedValueSet tvs = (IUMLTaggedValueSet) Convert.to(c, elmTvs);		
				
				// Getting the profile information, specifically the profile name			
				IUMLElement elmProfile = ((IUMLElement)tvs).GetContainer();
		    	
		    	c = umlProfileClass;
		    	if (c == null) {
			    	try {
			        	c = Class.forName("com.rational.uml70.IUMLProfile");
			    	} catch (ClassNotFoundException e) {
			    		throw new NoClassDefFoundError(e.getMessage());
			    	}
		    		umlProfileClass = c;
		    	}
		    	IUMLProfile profile = (IUMLProfile) Convert.to(c, elmProfile);
				String profileName = profile.GetName();
			
				// Tags from CodeTemplates are never copied, even when that profile is applied.
				if (!profileName.equals("CodeTemplates") && (appliedProfiles.indexOf(profileName)>=0)) // if the profile applies then copy the tag value
				{
					to.SetTaggedValueFromVariant(profileName, name, tagValStr);
				}
			}
		}
		return;
	}

	public void setJavaProperty(String property, String value) throws IOException {
		IUMLExtensibleElement element = getUMLExtensibleElement(); 
		// Only tags in the "Java" profile are read or written here.
		IUMLTaggedValue tag = element.GetTaggedValue("Java", property);
		if (tag != null) {
			String currentTag = tag.GetValueAsString();
			// A value that differs only in letter case is not written, and a missing tag is left
			// absent.
			if (!currentTag.equalsIgnoreCase(value))
				element.SetTaggedValueFromString("Java", property, value);
		}							  
		return;
	}

	public String getJavaProperty(String property) throws IOException {
		String value = null;
		IUMLExtensibleElement element = getUMLExtensibleElement(); 
		IUMLTaggedValue tag = element.GetTaggedValue("Java", property);
		if (tag != null) {
			value = tag.GetValueAsString();
		}							  
		// Null means the element has no such Java tag.
		return value;
	}
		
	// IUMLExtensibleElement
	public boolean isTaggedValueADefault(String profileName, String tagName) throws IOException {
		// A missing tag yields false.
		boolean overridden = false;
		IUMLExtensibleElement umlExtElm = getUMLExtensibleElement();
		IUMLTaggedValue umlTagValue = umlExtElm.GetTaggedValue(profileName,tagName);
		if (umlTagValue != null) {
			overridden = umlTagValue.IsADefault();
		}
		return overridden;
	}
	
	// IUMLExtensibleElement
	public void resetTaggedValueToDefault(String profileName, String tagName) throws IOException {
		// When the tag is missing, this returns false, the lookup below returns null, and nothing
		// is written.
		if (isTaggedValueADefault(profileName, tagName))
			return;
		else {
			IUMLExtensibleElement umlExtElm = getUMLExtensibleElement();
			IUMLTaggedValue umlTagValue = umlExtElm.GetTaggedValue(profileName,tagName);
			if (umlTagValue != null) {
		    	// The default is written back as a string, through the same path used for ordinary
		    	// values.
		    	String defValueStr = umlTagValue.ResolveTagDefinition().getDefaultValue().GetValueAsString();
				umlExtElm.SetTaggedValueFromString(profileName, tagName, defValueStr);
			}
		}
		
	}

	//in RMS
	public void destroy() throws IOException {

		Class c = rmsElementClass;
		if (c == null) {
			try {
	        		c = Class.forName("com.rational.rms.IRMSElement");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}			
			rmsElementClass = c;
		}
		
		// The UML view is converted to its RMS form and destroyed there.
		IRMSElement rmsElement = (IRMSElement)Convert.to(c,getUMLExtensibleElement());
		rmsElement.Destroy();
	}
}
