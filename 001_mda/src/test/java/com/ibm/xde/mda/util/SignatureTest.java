/*
 * Builds Signature, TypeExpression and RelativeExpression values from strings and checks their
 * parsed parts and string forms. describe flattens a signature's parameter list, return entries
 * included, so one string shows what the parser made; segments does the same for a relative
 * expression. Recorder takes the place of a name resolver to show which parts resolveNames visits,
 * and in what order.
 */
package com.ibm.xde.mda.util;

import com.ibm.xde.mda.delegates.IMdaNameResolver;
import com.ibm.xde.mda.delegates.MdaNameResolutionContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

/** The parsers the find/create jobs rest on: signatures, type expressions and relative expressions. */
public class SignatureTest extends TestCase {

    /**
     * Entries are name:type/direction, separated by single spaces; an unnamed parameter gives an
     * empty name, as in ":int/in".
     */
    private static String describe(Signature sig) {
        StringBuffer b = new StringBuffer();
        SignatureParameter[] params = sig.getParameters();
        for (int i = 0; i < params.length; i++)
            b.append(i == 0 ? "" : " ").append(params[i].name).append(':').append(params[i].typeExpression).append('/').append(params[i].directionKind);
        return b.toString();
    }

    public void testParseNameParametersAndReturn() {
        Signature sig = new Signature("add(item : String,int):boolean");
        assertEquals("add", sig.getName());
        // The return type is kept as an extra parameter with direction return; "item : String" is
        // trimmed to name item and type String.
        assertEquals("item:String/in :int/in :boolean/return", describe(sig));
        assertEquals("boolean", sig.getReturnTypeExpression());
        // toString drops parameter names and keeps only types.
        assertEquals("add(String,int):boolean", sig.toString());

        Signature none = new Signature("reset()");
        assertNull(none.getReturnTypeExpression());
        // With no return type, getReturnTypeExpression is null, yet an empty return entry still
        // exists; toString then leaves out the colon.
        assertEquals(":/return", describe(none));
        assertEquals("reset()", none.toString());
        // no name or no parenthesis: the default signature
        assertEquals("newSig():void", new Signature("(int)").toString());
        assertEquals("newSig():void", new Signature("size").toString());
    }

    public void testSeveralReturnTypes() {
        Signature sig = new Signature("f(int,n:long):a, b");
        // "a, b" gives two return entries; getReturnTypeExpression joins them with a comma and no
        // space.
        assertEquals(":int/in n:long/in :a/return :b/return", describe(sig));
        assertEquals("a,b", sig.getReturnTypeExpression());
        assertEquals("f(int,long):a,b", sig.toString());
        assertEquals("g():a,b", new Signature("g():a,b").toString());
    }

    public void testEqualityIgnoresNamesAndMayIgnoreReturn() {
        Signature sig = new Signature("f(a:int,b:String):void");
        // Parameter names are ignored, but the name's case, the order of types and the return type
        // all count.
        assertTrue(sig.equals(new Signature("f(x:int,y:String):void")));
        assertFalse(sig.equals(new Signature("F(int,String):void")));
        assertFalse(sig.equals(new Signature("f(int,String):int")));
        assertFalse(sig.equals(new Signature("f(String,int):void")));
        assertTrue(sig.equalsIgnoreReturn(new Signature("f(int,String):int")));
        // equalsIgnoreReturn still needs the same number of parameters.
        assertFalse(sig.equalsIgnoreReturn(new Signature("f(int):int")));
    }

    public void testEditParameters() {
        Signature sig = new Signature("f(a:int):long");
        sig.appendInputParameter("b", "String");
        assertEquals("a:int/in b:String/in :long/return", describe(sig));
        // Trace: after the append the list is [a, b, return]; inserting c at 0 gives [c, a, b,
        // return].
        sig.insertParameter("c", "char", "out", 0);
        // Position 9 is past the end, so d is appended after the return entry: [c, a, b, return,
        // d].
        sig.insertParameter("d", "byte", "inout", 9);
        assertEquals(0, sig.getParameterPositionByName("c"));
        assertEquals(-1, sig.getParameterPositionByName("z"));
        assertNull(sig.getParameterByName("z"));
        sig.removeParameter("a");
        // Removing an unknown name changes nothing; setReturnTypeExpression then retypes the
        // return entry in place.
        sig.removeParameter("z");
        sig.setReturnTypeExpression("short");
        assertEquals("c:char/out b:String/in :short/return d:byte/inout", describe(sig));
        sig.stripParameterNames();
        assertEquals(-1, sig.getParameterPositionByName("b"));
        // The return entry still supplies the return type even though d sits after it.
        assertEquals("f(char,String,byte):short", sig.toString());
    }

    /** Records each name it is asked for with the kind and the container's class; prefixes types with "x.". */
    static class Recorder implements IMdaNameResolver {
        final List calls = new ArrayList();

        public String resolveName(String name, MdaNameResolutionContext context) {
            // Records the resolution kind, the name and the simple class name of the container.
            calls.add(context.getKind() + "=" + name + " in " + context.getContainer().getClass().getSimpleName());
            return context.getKind().equals("type expression") ? "x." + name : name;
        }
    }

    public void testResolveNamesPassesEachPartWithItsContainer() {
        Signature sig = new Signature("f(a:int):T");
        Recorder r = new Recorder();
        sig.resolveNames(r);
        // Order: the signature's name and return type, then for each parameter, return entry
        // included, its name, type and an empty default value.
        assertEquals("[name=f in Signature, type expression=T in Signature, "
                + "name=a in SignatureParameter, type expression=int in SignatureParameter, default value= in SignatureParameter, "
                + "name= in SignatureParameter, type expression=T in SignatureParameter, default value= in SignatureParameter]",
                r.calls.toString());
        // Only type expressions are rewritten, so f stays and both int and T gain the prefix.
        assertEquals("f(x.int):x.T", sig.toString());
    }

    public void testTypeExpressionSegments() {
        TypeExpression exp = new TypeExpression("a.b.C.");
        // The trailing dot adds no empty segment.
        assertEquals("[a, b, C]", Arrays.asList(exp.getSegmentsAsArray()).toString());
        assertEquals("C", exp.getName());
        assertEquals("a.b", exp.owningPackage().asString());
        // owningPackage drops the last segment; asFullyQualifiedName joins the segments with "::".
        assertEquals("a::b::C", exp.asFullyQualifiedName());
        assertEquals(0, new TypeExpression("C").owningPackage().getSegmentsAsArray().length);
        // An empty expression gives an empty name.
        assertEquals("", new TypeExpression("").getName());
        try {
            new TypeExpression("").asFullyQualifiedName();
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }

    public void testTypeExpressionComparisonAndKinds() {
        TypeExpression abc = new TypeExpression("a.b.C");
        assertTrue(abc.equals(new TypeExpression("a.b.C")));
        assertFalse(abc.equals(new TypeExpression("a.b")));
        assertFalse(abc.equals(new TypeExpression("a.B.C")));
        // With a count, only the first n segments are compared: a.b matches, while "a" has fewer
        // than two segments and fails; 0 matches even the empty expression.
        assertTrue(abc.equals(new TypeExpression("a.b.X"), 2));
        assertFalse(abc.equals(new TypeExpression("a"), 2));
        assertTrue(abc.equals(new TypeExpression(""), 0));
        // Trace: the packages a.b.c and a.b.d share a.b, so one null leaves c, followed by d and
        // then Y.
        assertEquals("[null, d, Y]", Arrays.asList(new TypeExpression("a.b.c.X").relativePackageHierarchy(new TypeExpression("a.b.d.Y"))).toString());
        assertEquals("[]", Arrays.asList(abc.relativePackageHierarchy(abc)).toString());
        assertTrue(new TypeExpression("int").isPrimative());
        assertFalse(new TypeExpression("Integer").isPrimative());
        // x.Integer counts as a Java primitive despite its prefix; java.util.List does not.
        assertTrue(new TypeExpression("x.Integer").isJavaPrimative());
        assertFalse(new TypeExpression("java.util.List").isJavaPrimative());
    }

    private static String segments(RelativeExpression r) {
        // getSegments can be null, and that case is passed through as null.
        return r.getSegments() == null ? null : Arrays.asList(r.getSegments()).toString();
    }

    public void testRelativeExpressionSteps() {
        assertEquals("[]", segments(new RelativeExpression("a.B", "a.B")));
        // Each null is one step up out of the first expression. A.B and C.D.E share nothing: two
        // ups, then C, D, E.
        assertEquals("[null, null, C, D, E]", segments(new RelativeExpression("A.B", "C.D.E")));
        assertEquals("[null]", segments(new RelativeExpression("A.B.C", "A.B")));
        assertEquals("[C, D]", segments(new RelativeExpression("A.B", "A.B.C.D")));
        // A.B.C and A.X.Y share A: two ups out of C and B, then X and Y.
        assertEquals("[null, null, X, Y]", segments(new RelativeExpression("A.B.C", "A.X.Y")));
        RelativeExpression none = new RelativeExpression("", "A.B");
        // An empty starting expression yields no segments at all.
        assertNull(none.getSegments());
        RelativeExpression down = new RelativeExpression("A.B", "A.B.C.D");
        assertEquals("D", down.getName());
        down.setName("E");
        // setName replaces the last segment.
        assertEquals("[C, E]", segments(down));
        RelativeExpression same = new RelativeExpression("A", "A");
        assertEquals("", same.getName());
        same.setName("F");
        // For the same place, getName is empty and setName adds the name as the only segment.
        assertEquals("[F]", segments(same));
    }
}
