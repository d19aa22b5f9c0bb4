/*
 * Turns an MDA collaboration into a pattern template that can be expanded into a package. The
 * constructor converts the collaboration from RXE to UML, gets its IPatternTemplate from a
 * patterns class factory that is created once and cached statically, and records one
 * MdaPatternParameter per template parameter. Callers set values on those parameters through
 * getParameter or getTemplateParameters, then call expand, which passes each value to the template
 * as an argument and expands into the given package. Template parameters and the stored list share
 * the same 1-based order, which expand depends on.
 */
package com.ibm.xde.mda.patterns;

import com.ibm.xde.mda.delegates.MdaCollaboration;
import com.ibm.xde.mda.delegates.MdaExtensibleElement;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.util.Convert;
import com.ibm.xde.mda.util.MdaConvert;
import com.rational.rms.IRMSClient;
import com.rational.rms.IRMSElement;
import com.rational.rms.IRMSSession;
import com.rational.rose.ea.sdk.bridge.IPatternArgument;
import com.rational.rose.ea.sdk.bridge.IPatternElements;
import com.rational.rose.ea.sdk.bridge.IPatternParameter;
import com.rational.rose.ea.sdk.bridge.IPatternTemplate;
import com.rational.rose.ea.sdk.bridge.IPatternsClassFactory;
import com.rational.rose.ea.sdk.bridge.IPatternsClient;
import com.rational.rose.ea.sdk.bridge.IPatternsClientFactory;
import com.rational.rxe.IRXECollaboration;
import com.rational.rxe.IRXEElement;
import com.rational.uml70.IUMLCollaboration;
import com.rational.uml70.IUMLExtensibleElement;
import com.rational.uml70.IUMLPackage;
import com.rational.xde.sdk.IRuntimeAccessProvider;
import com.rational.xde.sdk.RuntimeAccessProvider;

import java.io.IOException;
import java.util.Collection;
import java.util.Vector;

/**
 * m@comment This utility class adapts rose pattern expansion to the MDA world.
 */
public class MdaPatternAdapter
{
	private IRXECollaboration rxeCollaboration = null;
	private IPatternTemplate patternTemplate = null;
	private static IPatternsClassFactory _classFactory;
	/**
	 * One MdaPatternParameter per template parameter, in template order; list position 0 holds
	 * template index 1.
	 */
	private Vector parameters = new Vector();
	
	/**
	 * m@comment Expand the template into the specified package.
	 */
	public void expand(MdaPackage expansionLocation) throws IOException
	{
		// The template's parameter list is read again here, and its position i is paired with
		// getParameter(i), which was built from the same list in the constructor.
		IPatternElements params = ((IPatternTemplate) patternTemplate).getParameters();
		int count = params.getCount();

		// Pass each parameter's value to the template as an argument.
		for (int i = 1; i <= count; i++)
		{
			IPatternParameter param = (IPatternParameter) params.Item(i);
			
			// The transient argument receives the value for this expansion.
			IPatternArgument arg = (IPatternArgument) param.getTransientArgument();

			MdaPatternParameter mdaPatternParameter = getParameter(i);
			Object paramValue = mdaPatternParameter.getValue();
			
			// RXE model elements are converted to UML and added as element values; any other
			// value, or an RXE element that converts to null, is added as an intrinsic value.
			IUMLExtensibleElement umlElm = paramValue instanceof IRXEElement ? MdaConvert.toUMLExtensibleElement((IRXEElement) paramValue) : null;
			if (umlElm != null)
				arg.AddValue(umlElm);
			else
				arg.AddIntrinsicValue(paramValue);
		}
		
		// The target package goes through its RXE element into UML form, since DirectExpand takes
		// an IUMLPackage.
		IUMLPackage location = MdaConvert.toUMLPackage(((MdaExtensibleElement) expansionLocation).getRXEElement());
		((IPatternTemplate) patternTemplate).DirectExpand(location);
	}

	/**
	 * m@comment Return a collection of MdaPatternParameters - basically (name, type) pairs
	 */
	public Collection getTemplateParameters() throws IOException
	{
		// The live list is returned, so values set on its elements are what the next expand uses.
		return parameters;
	}
	
	public int getParameterCount() 
	{
		return parameters.size();
	}

	/**
	 * m@comment Return the MdaPatternParameter at the specified (1-based) index.
	 */
	public MdaPatternParameter getParameter(int index) 
	{
		// Index 1 maps to list position 0; an index of 0 or above getParameterCount throws
		// IndexOutOfBoundsException.
		return (MdaPatternParameter) parameters.get(index - 1);
	}

	/**
	 * m@comment Construct a MdaPatternAdapter using the supplied MdaCollaboration as the template, and peel off the associated IPatternTemplate.
	 */
	public MdaPatternAdapter(MdaCollaboration mdaCollaboration) throws IOException
	{	
			rxeCollaboration = mdaCollaboration.getImplementation();
			IUMLCollaboration umlCollaboration = (IUMLCollaboration) MdaConvert.toUML(rxeCollaboration);
			patternTemplate = (IPatternTemplate) convertToPatternTemplate(umlCollaboration);
			
			parameters.clear();
			
			// build up collection of Parameters
			IPatternElements params = ((IPatternTemplate) patternTemplate).getParameters();
			int count = params.getCount();
			for (int i = 1; i <= count; i++)
			{
				IPatternParameter param = (IPatternParameter) params.Item(i);
				MdaPatternParameter mdaParameter = new MdaPatternParameter(param);
				parameters.add(mdaParameter);
			}
	}

    private static IPatternTemplate convertToPatternTemplate(IUMLCollaboration umlCollaboration) throws IOException
    {
        IPatternTemplate template = null;
        
		if (rmsElementClass == null)
		{
			try {
				rmsElementClass = Class.forName("com.rational.rms.IRMSElement");
			}
			catch (ClassNotFoundException nf) {
				throw new java.lang.NoClassDefFoundError( nf.getMessage() );
			}
		}

    	IRMSElement rmsElement = (IRMSElement)Convert.to(rmsElementClass, umlCollaboration);

        // A template is fetched only when the RMS language element kind is 32; otherwise this
        // returns null.
        if (rmsElement.getLanguageElementKind() == 32)
        {
			if (umlCollaborationClass == null)
			{
				try {
					umlCollaborationClass = Class.forName("com.rational.uml70.IUMLCollaboration");
				}
				catch (ClassNotFoundException nf) {
					throw new java.lang.NoClassDefFoundError( nf.getMessage() );
				}
			}

            // The RMS element is converted back to the UML collaboration interface before the
            // factory is asked for its template.
            IUMLCollaboration collab = (IUMLCollaboration)Convert.to(umlCollaborationClass, rmsElement);

            IPatternsClassFactory classFactory = (IPatternsClassFactory)getPatternsClassFactory();
            template = (IPatternTemplate)classFactory.GetPatternTemplate(collab, true );
        }
        return template;
    }

    static Class rmsElementClass;
	static Class umlCollaborationClass;
	
    private static IPatternsClassFactory getPatternsClassFactory()
		throws IOException
    {
        // Built only on the first call and then shared by all adapters: creates an RMS client on
        // the runtime session, looks up the patterns client factory service, creates a patterns
        // client and keeps its class factory.
        if (_classFactory == null)
        {
            IRuntimeAccessProvider rap = RuntimeAccessProvider.getInstance();
            IRMSSession session = (IRMSSession)rap.getSession();
            IRMSClient client = (IRMSClient)session.CreateClient("name", "description", "licensing", 0);
            IPatternsClientFactory
                patClientFactory = (IPatternsClientFactory) rap.queryService("{IPatternsClientFactory}");

            IPatternsClient patClient = (IPatternsClient)patClientFactory.CreateClient(client, true);
            _classFactory = (IPatternsClassFactory)patClient.getClassFactory();
        }
        return _classFactory;
    }
}
