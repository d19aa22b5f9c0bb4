// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rose.codetemplates;

import com.rational.standin.View;

public class ICTTemplateInstantiationCollectionPersisterProxy extends View implements ICTTemplateInstantiationCollectionPersister {
    public ICTTemplateInstantiationCollectionPersisterProxy(Object o) throws java.io.IOException { super(o, ICTTemplateInstantiationCollectionPersister.class); }
}
