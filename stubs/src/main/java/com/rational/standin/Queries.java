// Stand-in for the modeling host's API (see README, "stubs/"): model queries (slot selectors, OCL navigation).
package com.rational.standin;

import com.rational.oclast.IOclExpression;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Element members that select elements below an element: IRMSQuery slot selectors and OCL navigation. */
public final class Queries {
    private Queries() {}

    /**
     * The elements a slot selector matches: of a target kind (or a kind of that category), owned through the
     * owned-element slots by an element of a source kind, at any depth below the element queried.
     */
    public static List<Object> SelectElements(Element e, Profiles.Selector s) {
        List<Object> out = new ArrayList<>();
        select(e, s, out);
        return out;
    }

    private static void select(Element e, Profiles.Selector s, List<Object> out) {
        for (Element c : e.owned) {
            if (matches(s.targets, c.kind)) out.add(c);
            if (matches(s.sources, c.kind)) select(c, s, out);
        }
    }

    private static boolean matches(List<Integer> kinds, int kind) {
        for (int k : kinds) if (Kinds.isA(kind, Kinds.name(k))) return true;
        return kinds.isEmpty();
    }

    /** An OCL navigation the code passes: self.containedElements(Kind) or self.allContainedElements(Kind), ->asSet(). */
    static final class Expression implements IOclExpression {
        private static final Pattern FORM = Pattern.compile("self\\.(all)?(?:c|C)ontainedElements\\((\\w+)\\)(->asSet\\(\\))?");
        final boolean all;
        final String kind;

        Expression(String text) throws IOException {
            Matcher m = FORM.matcher(text.trim());
            if (!m.matches() || !Kinds.known(m.group(2))) throw new IOException("not a valid OCL expression: " + text);
            all = m.group(1) != null;
            kind = m.group(2);
        }
    }

    public static List<Object> NavigateToElements(Element e, Expression x) {
        Set<Object> out = new LinkedHashSet<>(new Slot(e, x.kind, x.all));
        return new ArrayList<>(out);
    }
}
