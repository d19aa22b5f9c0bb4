// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRXESignal extends IRXEClassifier {
    default IRXEAttributes getAttributesByDefinitionLocation(String definitionPackage, String definitionName) throws IOException { return Host.call(this, "getAttributesByDefinitionLocation", definitionPackage, definitionName); }
    default IRXEAttributes getAttributes() throws IOException { return Host.call(this, "getAttributes"); }
    default IRXEElements getContainedElements() throws IOException { return Host.call(this, "getContainedElements"); }
}
