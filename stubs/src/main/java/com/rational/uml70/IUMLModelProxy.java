// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.standin.View;

public class IUMLModelProxy extends View implements IUMLModel {
    public IUMLModelProxy(Object o) throws java.io.IOException { super(o, IUMLModel.class); }
}
