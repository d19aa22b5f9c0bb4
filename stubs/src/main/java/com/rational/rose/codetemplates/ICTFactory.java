// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rose.codetemplates;

import com.rational.standin.Host;
import java.io.IOException;

public interface ICTFactory {
    default ICTBody createBody(int n, int n2) throws IOException { return Host.call(this, "createBody", n, n2); }
    default ICTCodeTemplate createCodeTemplate() throws IOException { return Host.call(this, "createCodeTemplate"); }
    default ICTParameter createParameter(String paramName, Object value) throws IOException { return Host.call(this, "createParameter", paramName, value); }
    default ICTParameterCollection createParameterCollection() throws IOException { return Host.call(this, "createParameterCollection"); }
    default ICTTemplateBinder createTemplateBinder() throws IOException { return Host.call(this, "createTemplateBinder"); }
    default ICTTemplateInstantiationCollectionPersister createTemplateInstantiationCollectionPersister() throws IOException { return Host.call(this, "createTemplateInstantiationCollectionPersister"); }
}
