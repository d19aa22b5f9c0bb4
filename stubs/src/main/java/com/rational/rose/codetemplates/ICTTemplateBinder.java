// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rose.codetemplates;

import com.rational.standin.Host;
import com.rational.uml70.IUMLModelElement;
import com.rational.uml70.IUMLOperation;
import java.io.IOException;

public interface ICTTemplateBinder {
    default ICTTemplateInstantiationCollection getBindings(IUMLModelElement umlElm) throws IOException { return Host.call(this, "getBindings", umlElm); }
    default void addBindRules(String text, String text2) throws IOException { Host.call(this, "addBindRules", text, text2); }
    default void bind(ICTCodeTemplate ct, ICTParameterCollection actualArguments, IUMLOperation operation) throws IOException { Host.call(this, "bind", ct, actualArguments, operation); }
    default void bindWithFirstTimeExpansion(ICTCodeTemplate ct, ICTParameterCollection actualArguments, IUMLOperation operation) throws IOException { Host.call(this, "bindWithFirstTimeExpansion", ct, actualArguments, operation); }
    default void setIsBodyReplaced(IUMLOperation operation, boolean replaceCodeBody) throws IOException { Host.call(this, "setIsBodyReplaced", operation, replaceCodeBody); }
}
