// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.View;

public class IRXEClassifierProxy extends View implements IRXEClassifier {
    public IRXEClassifierProxy(Object o) throws java.io.IOException { super(o, IRXEClassifier.class); }
}
