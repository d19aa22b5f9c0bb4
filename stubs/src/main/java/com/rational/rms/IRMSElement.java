// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rms;

import com.rational.oclast.IOclExpression;
import com.rational.standin.Host;
import java.io.IOException;

public interface IRMSElement {
    default IRMSElements GetContainedElements() throws IOException { return Host.call(this, "GetContainedElements"); }
    default String GetFullyQualifiedName(boolean flag) throws IOException { return Host.call(this, "GetFullyQualifiedName", flag); }
    default IRMSElements NavigateToElements(IOclExpression expression) throws IOException { return Host.call(this, "NavigateToElements", expression); }
    default boolean SatisfiesOclExpression(IOclExpression expression) throws IOException { return Host.call(this, "SatisfiesOclExpression", expression); }
    default IRMSElement getContainer() throws IOException { return Host.call(this, "getContainer"); }
    default String getIdStr() throws IOException { return Host.call(this, "getIdStr"); }
    default short getLanguageElementKind() throws IOException { return Host.call(this, "getLanguageElementKind"); }
    default String getName() throws IOException { return Host.call(this, "getName"); }
    default void Destroy() throws IOException { Host.call(this, "Destroy"); }
    default IRMSLanguageItem getLanguageElement() throws IOException { return Host.call(this, "getLanguageElement"); }
}
