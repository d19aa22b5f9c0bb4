// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLObjectFlowState extends IUMLState {
    default boolean IsSynch() throws IOException { return Host.call(this, "IsSynch"); }
    default IUMLClassifier ResolveClass() throws IOException { return Host.call(this, "ResolveClass"); }
    default void SetClass(IUMLClassifier umlClassifier) throws IOException { Host.call(this, "SetClass", umlClassifier); }
    default void setIsSynch(boolean isSynch) throws IOException { Host.call(this, "setIsSynch", isSynch); }
}
