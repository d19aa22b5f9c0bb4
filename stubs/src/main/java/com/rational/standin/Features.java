// Stand-in for the modeling host's API (see README, "stubs/"): members of operations and classifiers.
package com.rational.standin;

/** Element members of operations and their parameters that read more than one property. */
public final class Features {
    private Features() {}

    /** The first owned parameter whose direction is "return"; null when there is none. */
    public static Element getFirstReturnParameter(Element op) {
        for (Element p : op.owned)
            if (p.kind == Kinds.kind("Parameter") && "return".equals(p.get("ParameterDirectionKind"))) return p;
        return null;
    }
}
