// Stand-in for the modeling host's API (see README, "stubs/").
package com.rational.rcsi;

import com.rational.standin.Host;

/** Converts an object to another of the host's interfaces: the object itself, or its view of that type. */
public class Convert {
    /** Null when the object is not of that kind. */
    public static Object to(Class iface, Object from) {
        return Host.convert(iface, from);
    }
}
