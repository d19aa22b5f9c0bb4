/*
 * Checks that expanding the Observer template collaboration into a new package copies its role
 * class. setUp first completes any action still started in the shared application, then writes the
 * model, opens it as "pat" and wraps Observer in an adapter. Each test binds a template parameter
 * and expands. tearDown closes the model before deleting its file, so every test starts on a fresh
 * file.
 */
package com.ibm.xde.mda.patterns;

import com.ibm.xde.mda.Transformer;
import com.ibm.xde.mda.TransformerJobsTest;
import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaModel;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.util.MdaOption;
import com.rational.rxe.IRXEApplication;

import java.io.File;

import junit.framework.TestCase;

/** Pattern templates (template collaborations) through MdaPatternAdapter, on a model file the test writes. */
public class MdaPatternAdapterTest extends TestCase {

    private Transformer recipe;
    private String path;
    private MdaModel model;
    private MdaPatternAdapter observer;

    protected void setUp() throws Exception {
        recipe = new TransformerJobsTest.Recipe();
        IRXEApplication app = Transformer.getRXEApplication();
        while (app.IsAnyActionStarted()) app.completeAction();
        // The parameters' Type attributes point at ids: subject at the Subject class inside the
        // collaboration, label at the String class outside it; app.Stock is the class bound later.
        path = TransformerJobsTest.modelFile("<Model name=\"Pat\">\n  <Package name=\"patterns\">\n    <Collaboration name=\"Observer\">\n"
                + "      <TemplateParameter name=\"subject\" Type=\"@pat-role\"/>\n"
                + "      <TemplateParameter name=\"label\" Type=\"@pat-text\"/>\n"
                + "      <Class name=\"Subject\" id=\"pat-role\">\n        <Operation name=\"notify\"/>\n      </Class>\n"
                + "    </Collaboration>\n    <Class name=\"String\" id=\"pat-text\"/>\n  </Package>\n"
                + "  <Package name=\"app\">\n    <Class name=\"Stock\"/>\n  </Package>\n</Model>\n");
        model = recipe.openModel("pat", path);
        // Packages are looked up by package name plus the model name given to openModel, here
        // "pat".
        observer = new MdaPatternAdapter(recipe.findPackage("patterns", "pat").findCollaboration("Observer", MdaOption.NONE));
    }

    protected void tearDown() throws Exception {
        model.close();
        new File(path).delete();
    }

    public void testExpandIntoAPackage() throws Exception {
        assertEquals(2, observer.getParameterCount());
        // The test expects getParameter(1) to be subject, the first declared parameter, so indexes
        // count from one.
        MdaPatternParameter subject = observer.getParameter(1);
        assertEquals("subject", subject.getName());
        // gettype gives the name of the class the Type id refers to, not the id itself.
        assertEquals("Subject", subject.gettype());

        MdaClass stock = recipe.findClass("app.Stock", "pat");
        subject.setValue(stock.getRXEElement());
        MdaPackage target = model.createPackage("target", MdaOption.NONE);
        observer.expand(target);

        // The copy keeps the role class's name and its single operation, notify.
        MdaClass copy = target.findClass("Subject", MdaOption.NONE);
        assertNotNull(copy);
        assertEquals(1, copy.getOperations().getCount());
        // Only one class lands in target, so the String class that label refers to is not copied.
        assertEquals(1, target.getMdaClasses(MdaOption.NONE).length);
    }
}
