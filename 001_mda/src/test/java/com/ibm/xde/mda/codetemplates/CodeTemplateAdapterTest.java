/*
 * Tests CodeTemplateAdapter, which attaches named code templates of three kinds (Java class,
 * inline script, external file) to a model operation and lists, finds, compares, copies, reorders
 * and removes them. setUp writes a model whose class demo.Order has an attribute count and an
 * operation odd with two existing bindings, then opens it through a TransformerJobsTest.Recipe;
 * tearDown closes the model and deletes the file. Operations are looked up by signature with
 * CREATE_IF_MISSING, so each test creates the operations it names, and a new adapter on the same
 * signature sees templates added through an earlier one.
 */
package com.ibm.xde.mda.codetemplates;

import com.ibm.xde.mda.Transformer;
import com.ibm.xde.mda.TransformerJobsTest;
import com.ibm.xde.mda.delegates.MdaAttribute;
import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaModel;
import com.ibm.xde.mda.delegates.MdaOperation;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.Signature;
import com.rational.rxe.IRXEApplication;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import junit.framework.TestCase;

/** Code templates on operations, through CodeTemplateAdapter, on a model file the test writes. */
public class CodeTemplateAdapterTest extends TestCase {

    /**
     * Typed as Transformer but built as TransformerJobsTest's Recipe; here it is used only for
     * openModel and findClass.
     */
    private Transformer recipe;
    private String path;
    private MdaModel model;
    private MdaClass order;

    protected void setUp() throws Exception {
        recipe = new TransformerJobsTest.Recipe();
        IRXEApplication app = Transformer.getRXEApplication();
        while (app.IsAnyActionStarted()) app.completeAction();
        // The odd operation carries one binding of Kind 2 and one Java binding of Kind 1 with
        // class and classpath; testBodyKindGivesTheTemplateKind reads these.
        path = TransformerJobsTest.modelFile("<Model name=\"Shop\">\n  <Package name=\"demo\">\n    <Class name=\"Order\">\n"
                + "      <Attribute name=\"count\" TypeExpression=\"int\"/>\n"
                + "      <Operation name=\"odd\">\n        <Parameter ParameterDirectionKind=\"return\" TypeExpression=\"void\"/>\n"
                + "        <CodeTemplateBinding name=\"old\" Kind=\"2\"/>\n"
                + "        <CodeTemplateBinding name=\"java\" Kind=\"1\" Classname=\"a.B\" Classpath=\"/lib\"/>\n"
                + "      </Operation>\n    </Class>\n  </Package>\n</Model>\n");
        model = recipe.openModel("shop", path);
        order = recipe.findClass("demo.Order", "shop");
    }

    protected void tearDown() throws Exception {
        model.close();
        new File(path).delete();
    }

    private MdaOperation operation(String signature) throws IOException {
        // With CREATE_IF_MISSING, a repeated signature returns the operation made by the first
        // call, which is why separate adapters on "total():int" share templates.
        return order.findOperation(new Signature(signature), MdaOption.CREATE_IF_MISSING);
    }

    private static String names(CodeTemplateAdapter cta) throws IOException {
        StringBuffer s = new StringBuffer();
        CodeTemplate[] templates = cta.getCodeTemplates();
        // Joins the names with commas in list order, for example "java,script,file"; the order
        // checks below compare against such strings.
        for (int i = 0; i < templates.length; i++) s.append(i == 0 ? "" : ",").append(templates[i].getName());
        return s.toString();
    }

    /** Three templates of the three kinds on a new operation: java (with a parameter), script, file. */
    private CodeTemplateAdapter three(String signature) throws IOException {
        CodeTemplateAdapter cta = new CodeTemplateAdapter(operation(signature));
        Map params = new HashMap();
        params.put("indent", "4");
        cta.createJavaCodeTemplate("java", "gen.Total", "/gen.jar", params);
        // The trailing true marks the script as first-time-expansion-only, which the copy test
        // checks later.
        cta.createInternalCodeTemplate("script", "return 0;", null, true);
        cta.createExternalCodeTemplate("file", "total.js", null);
        return cta;
    }

    public void testAttachTemplatesOfEachKind() throws Exception {
        CodeTemplateAdapter cta = new CodeTemplateAdapter(operation("total():int"));
        Map params = new HashMap();
        params.put("indent", "4");
        JavaCodeTemplate java = cta.createJavaCodeTemplate("java", "gen.Total", "/gen.jar", params);
        InternalCodeTemplate script = cta.createInternalCodeTemplate("script", "return 0;", null, true);
        ExternalCodeTemplate file = cta.createExternalCodeTemplate("file", "total.js", params, false);

        assertEquals("gen.Total", java.getClassname());
        assertEquals("return 0;", script.getScript());
        assertEquals("total.js", file.getFilename());
        assertEquals(params, java.getParameters());
        assertTrue(script.isFirstTimeExpansionOnly());
        // A Java template created without that flag reports false.
        assertFalse(java.isFirstTimeExpansionOnly());

        // Creating again under an existing name returns the existing template unchanged: class
        // name and parameters stay those of the first call, and the count stays 3.
        JavaCodeTemplate again = cta.createJavaCodeTemplate("java", "other.Class", "", null);
        assertEquals("gen.Total", again.getClassname());
        assertEquals(params, again.getParameters());
        assertEquals(3, cta.count());
    }

    public void testListFindAndCount() throws Exception {
        three("total():int");
        // A new adapter on the same signature sees the three templates created through three(), in
        // creation order.
        CodeTemplateAdapter cta = new CodeTemplateAdapter(operation("total():int"));
        assertEquals(3, cta.count());
        assertEquals("java,script,file", names(cta));
        CodeTemplate[] templates = cta.getCodeTemplates();
        assertEquals("/gen.jar", ((JavaCodeTemplate) templates[0]).getClasspath());
        assertEquals("4", templates[0].getParameters().get("indent"));
        assertEquals("return 0;", ((InternalCodeTemplate) templates[1]).getScript());
        assertEquals("total.js", ((ExternalCodeTemplate) cta.find("file")).getFilename());
        // A template created with null parameters reports an empty map, not null.
        assertTrue(cta.find("script").getParameters().isEmpty());
        assertNull(cta.find("none"));
        // An operation with no bindings counts zero.
        assertEquals(0, new CodeTemplateAdapter(operation("size():int")).count());
    }

    public void testCompareTemplatesAndLists() throws Exception {
        CodeTemplateAdapter a = three("a():void");
        CodeTemplateAdapter b = three("b():void");
        // Adapters on two different operations compare equal when their template lists match, as a
        // and b built by three() do.
        assertTrue(a.equals(b));
        assertTrue(((JavaCodeTemplate) a.find("java")).deepEquals(b.find("java")));
        assertTrue(((InternalCodeTemplate) a.find("script")).deepEquals(b.find("script")));
        assertTrue(((ExternalCodeTemplate) a.find("file")).deepEquals(b.find("file")));

        CodeTemplateAdapter c = new CodeTemplateAdapter(operation("c():void"));
        c.createJavaCodeTemplate("java", "gen.Other", "/gen.jar", null);
        c.createExternalCodeTemplate("script", "return 0;", null);
        assertFalse(a.equals(c));
        // Template equals holds although class name and parameters differ, while deepEquals also
        // compares that content and so fails.
        assertTrue(a.find("java").equals(c.find("java")));
        assertFalse(((JavaCodeTemplate) a.find("java")).deepEquals(c.find("java")));
        // Templates of different kinds with the same name, internal versus external "script", are
        // not deepEquals.
        assertFalse(((InternalCodeTemplate) a.find("script")).deepEquals(c.find("script")));
        // Moving file to the front changes only the order, yet the lists no longer compare equal,
        // so list equality depends on order.
        b.setPosition("file", 0);
        assertFalse(a.equals(b));
    }

    public void testCopyTemplatesBetweenOperations() throws Exception {
        CodeTemplateAdapter src = three("a():void");
        MdaOperation b = operation("b():void");
        CodeTemplateAdapter trg = new CodeTemplateAdapter(b);
        trg.createInternalCodeTemplate("file", "kept", null);
        // trg already holds an internal template named file; after copying, it lists exactly the
        // source's three names in source order, with no second file entry.
        trg.copyCodeTemplatesFrom(operation("a():void"));
        assertEquals("java,script,file", names(trg));
        assertEquals("4", trg.find("java").getParameters().get("indent"));
        assertTrue(((JavaCodeTemplate) trg.find("java")).deepEquals(src.find("java")));
        // The first-time-expansion-only flag travels with the copy.
        assertTrue(trg.find("script").isFirstTimeExpansionOnly());

        CodeTemplateAdapter c = new CodeTemplateAdapter(operation("c():void"));
        c.createInternalCodeTemplate("script", "kept", null);
        // Copying a single template whose name already exists on the target keeps the target's
        // body: script still reads "kept" below.
        c.copyCodeTemplateFrom(src.find("script"));
        c.copyCodeTemplateFrom(src.find("file"));
        assertEquals("script,file", names(c));
        assertEquals("kept", ((InternalCodeTemplate) c.find("script")).getScript());
        // Copying a whole operation with MdaOperation.copy brings its templates along too.
        operation("d():void").copy(operation("a():void"), MdaOption.NONE);
        assertEquals("java,script,file", names(new CodeTemplateAdapter(operation("d():void"))));

        MdaAttribute count = order.findAttribute("count", MdaOption.NONE);
        MdaOperation getter = count.createGetter();
        MdaOperation setter = count.createSetter();
        // A second createGetter returns the same operation, compared by id.
        assertEquals(getter.getID(), count.createGetter().getID());
        // The getter comes with an internal template named getter_body whose script reads the
        // attribute through the attr parameter, which is bound to the attribute's implementation;
        // the setter gets setter_body in the same way.
        CodeTemplate body = new CodeTemplateAdapter(getter).find("getter_body");
        assertEquals("return <%=attr.getName()%>;", ((InternalCodeTemplate) body).getScript());
        assertEquals(count.getImplementation(), body.getParameters().get("attr"));
        assertEquals("this.<%=attr.getName()%> = <%=attr.getName()%>;",
                ((InternalCodeTemplate) new CodeTemplateAdapter(setter).find("setter_body")).getScript());
        // Even after createGetter ran twice, the getter holds a single template.
        assertEquals(1, new CodeTemplateAdapter(getter).count());
    }

    public void testEditTheList() throws Exception {
        CodeTemplateAdapter cta = three("total():int");
        cta.createInternalCodeTemplate("last", "done();", null);
        cta.removeBinding("script");
        // After script is removed the list is java,file,last, and moving last to index 0 gives
        // last,java,file.
        cta.setPosition("last", 0);
        assertEquals("last,java,file", names(cta));
    }

    public void testPositionsAreZeroBasedAndOutOfRangeIsIgnored() throws Exception {
        CodeTemplateAdapter cta = three("total():int");
        // Positions are zero-based indexes into the list of three, so index 2 moves java to the
        // end.
        cta.setPosition("java", 2);
        assertEquals("script,file,java", names(cta));
        cta.setPosition("java", 0);
        assertEquals("java,script,file", names(cta));
        cta.setPosition("file", 1);
        assertEquals("java,file,script", names(cta));
        // Indexes 3 and -1 lie outside 0..2, and "none" names no binding, so these three calls
        // leave java,file,script as it was without throwing.
        cta.setPosition("java", 3);
        cta.setPosition("java", -1);
        cta.setPosition("none", 1);
        assertEquals("java,file,script", names(cta));
        // Removing an unknown name is likewise a no-op.
        cta.removeBinding("none");
        assertEquals(3, cta.count());
    }

    public void testBodyKindGivesTheTemplateKind() throws Exception {
        CodeTemplateAdapter cta = new CodeTemplateAdapter(operation("odd():void"));
        CodeTemplate[] templates = cta.getCodeTemplates();
        // Of odd's two bindings, the Kind 2 one gives a null slot in the array and cannot be found
        // by name, while the Kind 1 one gives a JavaCodeTemplate filled from the file's
        // attributes.
        assertEquals(2, templates.length);
        assertNull(templates[0]);
        assertNull(cta.find("old"));
        assertTrue(templates[1] instanceof JavaCodeTemplate);
        assertEquals("a.B", ((JavaCodeTemplate) templates[1]).getClassname());
        // deepEquals against a template of another kind is false.
        assertFalse(((JavaCodeTemplate) templates[1]).deepEquals(three("a():void").find("script")));
    }
}
