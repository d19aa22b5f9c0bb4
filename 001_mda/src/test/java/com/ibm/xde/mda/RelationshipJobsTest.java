package com.ibm.xde.mda;

import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaDependency;
import com.ibm.xde.mda.delegates.MdaModel;
import com.ibm.xde.mda.util.MdaOption;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import junit.framework.TestCase;

/** The relationship, use case, component, enumeration and model-service jobs of the delegates, on model files. */
public class RelationshipJobsTest extends TestCase {

    private Transformer recipe;
    private MdaModel model;

    protected void setUp() throws Exception {
        recipe = new TransformerJobsTest.Recipe();
        File f = File.createTempFile("rel", ".xml");
        f.deleteOnExit();
        FileWriter w = new FileWriter(f);
        w.write("<Model name=\"M\">\n"
                + "  <Package name=\"p\">\n    <Class name=\"A\"/>\n    <Class name=\"B\"/>\n    <Class name=\"C\"/>\n  </Package>\n"
                + "  <Package name=\"q\">\n    <Class name=\"A\"/>\n    <Class name=\"B\"/>\n  </Package>\n"
                + "</Model>\n");
        w.close();
        model = recipe.openModel("m", f.getPath());
    }

    protected void tearDown() throws Exception {
        model.close();
    }

    private MdaClass cls(String name) throws IOException {
        return recipe.findClass(name, "m");
    }

    public void testDependencies() throws Exception {
        MdaClass a = cls("p.A"), b = cls("p.B"), c = cls("p.C");
        MdaDependency d = a.createDependencyTo(b, MdaOption.NONE);
        assertEquals(d.getID(), a.createDependencyTo(b, MdaOption.NONE).getID());
        assertEquals(d.getID(), a.findDependencyTo(b, MdaOption.NONE).getID());
        assertNull(b.findDependencyTo(a, MdaOption.NONE));
        assertEquals("A", d.getMdaConsumer().getName());
        assertEquals("B", d.getMdaSupplier().getName());
        assertEquals(1, a.getMdaDependencies().length);
        assertEquals(0, b.getMdaDependencies().length);
        assertEquals(d.getID(), b.getMdaDependenciesAsSupplier()[0].getID());
        assertEquals(0, a.getMdaDependenciesAsSupplier().length);
        assertEquals("B", a.getDependentMdaClasses()[0].getName());
        d.setName("uses");
        c.copyDependenciesFrom(a, MdaOption.NONE);
        assertEquals("uses", c.findDependencyTo(b, MdaOption.NONE).getName());
    }
}
