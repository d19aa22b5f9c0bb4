// Stand-in for the modeling host's API (see README, "stubs/"): the base of every view class.
package com.rational.standin;

import java.io.IOException;

/**
 * A typed view (the host's IXxxProxy classes) of one target: a model element, a collection or a service.
 * Views of the same target are equal.
 */
public class View {
    final Object target;

    protected View(Object o, Class<?> iface) throws IOException {
        this.target = Host.resolve(o, iface);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof View && ((View) o).target.equals(target);
    }

    @Override
    public int hashCode() {
        return target.hashCode();
    }

    @Override
    public String toString() {
        return target.toString();
    }
}
