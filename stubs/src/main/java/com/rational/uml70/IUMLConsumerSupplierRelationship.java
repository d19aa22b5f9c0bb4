// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLConsumerSupplierRelationship extends IUMLDirectedRelationship {
    default IUMLNamedModelElement getConsumer() throws IOException { return Host.call(this, "getConsumer"); }
    default IUMLNamedModelElement getSupplier() throws IOException { return Host.call(this, "getSupplier"); }
    default void setConsumerByRef(IUMLNamedModelElement ElConsumerRef) throws IOException { Host.call(this, "setConsumerByRef", ElConsumerRef); }
    default void setSupplierByRef(IUMLNamedModelElement ElRef) throws IOException { Host.call(this, "setSupplierByRef", ElRef); }
}
