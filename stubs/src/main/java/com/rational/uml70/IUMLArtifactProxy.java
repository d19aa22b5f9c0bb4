// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.standin.View;

public class IUMLArtifactProxy extends View implements IUMLArtifact {
    public IUMLArtifactProxy(Object o) throws java.io.IOException { super(o, IUMLArtifact.class); }
}
