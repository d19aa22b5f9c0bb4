// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.rms.IRMSElementCollection;
import com.rational.rms.IRMSElements;
import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLUseCase extends IUMLClassifier {
    default IRMSElementCollection GetExtendRelationshipCollection() throws IOException { return Host.call(this, "GetExtendRelationshipCollection"); }
    default IRMSElements GetExtendRelationships() throws IOException { return Host.call(this, "GetExtendRelationships"); }
    default IRMSElementCollection GetIncludeRelationshipCollection() throws IOException { return Host.call(this, "GetIncludeRelationshipCollection"); }
    default IRMSElements GetIncludeRelationships() throws IOException { return Host.call(this, "GetIncludeRelationships"); }
}
