package com.ibm.xde.mda.delegates;

/**
 * Interface to a name resolver useful with copy and create methods taking a name parameter.
 */
public interface IMdaNameResolver {

    // Resolves the specified name (see resolution context to see what is being created).
    public String resolveName(String name, MdaNameResolutionContext context) throws Throwable;

}
