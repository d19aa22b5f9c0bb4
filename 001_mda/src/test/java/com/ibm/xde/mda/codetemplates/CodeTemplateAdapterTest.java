package com.ibm.xde.mda.codetemplates;

import com.ibm.xde.mda.Transformer;
import com.ibm.xde.mda.delegates.MdaAttribute;
import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaModel;
import com.ibm.xde.mda.delegates.MdaOperation;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.Signature;
import com.rational.rxe.IRXEApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import junit.framework.TestCase;

/** Code templates on operations, through CodeTemplateAdapter, on a model file the test writes. */
public class CodeTemplateAdapterTest extends TestCase {

    static class Recipe extends Transformer {
        public boolean validate() {
            return true;
        }

        public void transform() {
        }

        public boolean verify() {
            return true;
        }
    }

    private Recipe recipe;
    private String path;
    private MdaModel model;
    private MdaClass order;

    protected void setUp() throws Exception {
        recipe = new Recipe();
        IRXEApplication app = Transformer.getRXEApplication();
        while (app.IsAnyActionStarted()) app.completeAction();
        File f = File.createTempFile("shop", ".xml");
        FileWriter w = new FileWriter(f);
        w.write("<Model name=\"Shop\">\n  <Package name=\"demo\">\n    <Class name=\"Order\">\n"
                + "      <Attribute name=\"count\" TypeExpression=\"int\"/>\n"
                + "      <Operation name=\"odd\">\n        <CodeTemplateBinding name=\"old\" Kind=\"2\"/>\n"
                + "        <CodeTemplateBinding name=\"java\" Kind=\"1\" Classname=\"a.B\" Classpath=\"/lib\"/>\n"
                + "      </Operation>\n    </Class>\n  </Package>\n</Model>\n");
        w.close();
        path = f.getPath();
        model = recipe.openModel("shop", path);
        order = recipe.findClass("demo.Order", "shop");
    }

    protected void tearDown() throws Exception {
        model.close();
        new File(path).delete();
    }

    private MdaOperation operation(String signature) throws IOException {
        return order.findOperation(new Signature(signature), MdaOption.CREATE_IF_MISSING);
    }

    private static String names(CodeTemplateAdapter cta) throws IOException {
        StringBuffer s = new StringBuffer();
        CodeTemplate[] templates = cta.getCodeTemplates();
        for (int i = 0; i < templates.length; i++) s.append(i == 0 ? "" : ",").append(templates[i].getName());
        return s.toString();
    }

    public void testAttachTemplatesOfEachKind() throws Exception {
        CodeTemplateAdapter cta = new CodeTemplateAdapter(operation("total():int"));
        Map params = new HashMap();
        params.put("indent", "4");
        JavaCodeTemplate java = cta.createJavaCodeTemplate("java", "gen.Total", "/gen.jar", params);
        InternalCodeTemplate script = cta.createInternalCodeTemplate("script", "return 0;", null, true);
        ExternalCodeTemplate file = cta.createExternalCodeTemplate("file", "total.js", params, false);

        assertEquals("gen.Total", java.getClassname());
        assertEquals("/gen.jar", java.getClasspath());
        assertEquals("return 0;", script.getScript());
        assertEquals("total.js", file.getFilename());
        assertEquals(params, java.getParameters());
        assertTrue(script.getParameters().isEmpty());
        assertTrue(script.isFirstTimeExpansionOnly());
        assertFalse(java.isFirstTimeExpansionOnly());

        JavaCodeTemplate again = cta.createJavaCodeTemplate("java", "other.Class", "", null);
        assertEquals("gen.Total", again.getClassname());
        assertEquals(params, again.getParameters());
        assertEquals(3, cta.count());
    }
}
