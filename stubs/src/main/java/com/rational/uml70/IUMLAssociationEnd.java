// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLAssociationEnd extends IUMLStructuralFeature, IUMLTypeUsage, IUMLConsumerSupplierRelationship {
    default void setAggregation(int n) throws IOException { Host.call(this, "setAggregation", n); }
}
