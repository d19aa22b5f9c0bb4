package com.ibm.xde.mda.util;

import com.ibm.xde.mda.delegates.IMdaNameResolver;
import com.ibm.xde.mda.delegates.MdaNameResolutionContext;

import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

/** The parsers the find/create jobs rest on: signatures, type expressions and relative expressions. */
public class SignatureTest extends TestCase {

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
        assertEquals("item:String/in :int/in :boolean/return", describe(sig));
        assertEquals("boolean", sig.getReturnTypeExpression());
        assertEquals("add(String,int):boolean", sig.toString());

        Signature none = new Signature("reset()");
        assertNull(none.getReturnTypeExpression());
        assertEquals(":/return", describe(none));
        assertEquals("reset()", none.toString());
        // no name or no parenthesis: the default signature
        assertEquals("newSig():void", new Signature("(int)").toString());
        assertEquals("newSig():void", new Signature("size").toString());
    }

    public void testSeveralReturnTypes() {
        Signature sig = new Signature("f(int,n:long):a, b");
        assertEquals(":int/in n:long/in :a/return :b/return", describe(sig));
        assertEquals("a,b", sig.getReturnTypeExpression());
        assertEquals("f(int,long):a,b", sig.toString());
        assertEquals("g():a,b", new Signature("g():a,b").toString());
    }

    public void testEqualityIgnoresNamesAndMayIgnoreReturn() {
        Signature sig = new Signature("f(a:int,b:String):void");
        assertTrue(sig.equals(new Signature("f(x:int,y:String):void")));
        assertFalse(sig.equals(new Signature("F(int,String):void")));
        assertFalse(sig.equals(new Signature("f(int,String):int")));
        assertFalse(sig.equals(new Signature("f(String,int):void")));
        assertTrue(sig.equalsIgnoreReturn(new Signature("f(int,String):int")));
        assertFalse(sig.equalsIgnoreReturn(new Signature("f(int):int")));
    }

    public void testEditParameters() {
        Signature sig = new Signature("f(a:int):long");
        sig.appendInputParameter("b", "String");
        assertEquals("a:int/in b:String/in :long/return", describe(sig));
        sig.insertParameter("c", "char", "out", 0);
        sig.insertParameter("d", "byte", "inout", 9);
        assertEquals(0, sig.getParameterPositionByName("c"));
        assertEquals(-1, sig.getParameterPositionByName("z"));
        assertNull(sig.getParameterByName("z"));
        sig.removeParameter("a");
        sig.removeParameter("z");
        sig.setReturnTypeExpression("short");
        assertEquals("c:char/out b:String/in :short/return d:byte/inout", describe(sig));
        sig.stripParameterNames();
        assertEquals(-1, sig.getParameterPositionByName("b"));
        assertEquals("f(char,String,byte):short", sig.toString());
    }

    /** Records each name it is asked for with the kind and the container's class; prefixes types with "x.". */
    static class Recorder implements IMdaNameResolver {
        final List calls = new ArrayList();

        public String resolveName(String name, MdaNameResolutionContext context) {
            calls.add(context.getKind() + "=" + name + " in " + context.getContainer().getClass().getSimpleName());
            return context.getKind().equals("type expression") ? "x." + name : name;
        }
    }

    public void testResolveNamesPassesEachPartWithItsContainer() {
        Signature sig = new Signature("f(a:int):T");
        Recorder r = new Recorder();
        sig.resolveNames(r);
        assertEquals("[name=f in Signature, type expression=T in Signature, "
                + "name=a in SignatureParameter, type expression=int in SignatureParameter, default value= in SignatureParameter, "
                + "name= in SignatureParameter, type expression=T in SignatureParameter, default value= in SignatureParameter]",
                r.calls.toString());
        assertEquals("f(x.int):x.T", sig.toString());
    }
}
