// Stand-in for the modeling host's API (see README, "stubs/").
package com.rational.xde.sdk;

import com.rational.standin.Session;
import com.rational.standin.View;
import java.io.IOException;

/** Gives the model server session and the host's services. */
public class RuntimeAccessProvider extends View implements IRuntimeAccessProvider {
    private RuntimeAccessProvider() throws IOException {
        super(Session.instance(), IRuntimeAccessProvider.class);
    }

    public static IRuntimeAccessProvider getInstance() {
        try {
            return new RuntimeAccessProvider();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
