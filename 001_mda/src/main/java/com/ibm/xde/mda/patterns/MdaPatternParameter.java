/*
 * Holds a template parameter's name and type name, read once from an IPatternParameter when
 * constructed, together with a value that callers set before expansion.
 */
package com.ibm.xde.mda.patterns;

import com.rational.rose.ea.sdk.bridge.IPatternParameter;

import java.io.IOException;

/**
 * m@comment Wrapper class around a patterns parameter
 */
public class MdaPatternParameter
{
    private String name = "";
    public String getName()
    {
    	return this.name;
    }
    private String type = "";
    public String gettype()
    {
    	return this.type;
    }
    
    /**
     * Stays an empty String until setValue replaces it.
     */
    private Object value = "";
    public Object getValue()
    {
    	return this.value;
    }
    public void setValue(Object o)
    {
    	this.value = o;
    }
    
    MdaPatternParameter(IPatternParameter umlParam) throws IOException
    {
		name = umlParam.getName();
    	type = umlParam.getType().getName();    	
    }
}
