// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rose.codetemplates;

import com.rational.standin.Host;
import com.rational.uml70.IUMLModelElement;
import java.io.IOException;

public interface ICTTemplateInstantiationCollectionPersister {
    default void persistBindings(ICTTemplateInstantiationCollection bindings, IUMLModelElement umlElm) throws IOException { Host.call(this, "persistBindings", bindings, umlElm); }
}
