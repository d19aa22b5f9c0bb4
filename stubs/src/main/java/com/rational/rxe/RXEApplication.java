// Stand-in for the modeling host's API (see README, "stubs/").
package com.rational.rxe;

import com.rational.standin.Application;
import com.rational.standin.View;
import java.io.IOException;

/** The host's application object; every instance shares the same models and actions. */
public class RXEApplication extends View implements IRXEApplication {
    public RXEApplication() throws IOException {
        super(Application.instance(), IRXEApplication.class);
    }
}
