/*
 * Exercises the model delegates' find, create, list, copy, inheritance, stereotype and
 * tagged-value jobs on small models written to files by the tests themselves. Each test builds its
 * model XML, opens it through open(), and then drives the delegates through MdaOption flags. The
 * flags checked are NONE (direct children only, reuse an existing match), RECURSE (nested packages
 * and classifiers too), CREATE_IF_MISSING and DUPLICATE (always make a new element), plus the
 * NO_COPY flags for copies. names() renders delegate arrays in the form "[a, b]" so that both
 * order and content are compared in one assertion.
 */
package com.ibm.xde.mda;

import com.ibm.xde.mda.delegates.IMdaNameResolver;
import com.ibm.xde.mda.delegates.MdaActor;
import com.ibm.xde.mda.delegates.MdaAttribute;
import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaClassifier;
import com.ibm.xde.mda.delegates.MdaGeneralization;
import com.ibm.xde.mda.delegates.MdaInterface;
import com.ibm.xde.mda.delegates.MdaModel;
import com.ibm.xde.mda.delegates.MdaNameResolutionContext;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaOperation;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaRealization;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.MdaResolver;
import com.ibm.xde.mda.util.Signature;
import com.ibm.xde.mda.util.TypeExpression;

import java.io.File;
import java.util.BitSet;

import junit.framework.TestCase;

/** The delegates' find, create, list and copy jobs on a model file the test writes. */
public class ModelJobsTest extends TestCase {

    /**
     * JUnit builds a new instance per test method, so each test gets its own Recipe.
     */
    private final Transformer recipe = new TransformerJobsTest.Recipe();

    /**
     * The file's own name is used as the model name, so every model opened here has a distinct
     * name.
     */
    private MdaModel open(String xml) throws Exception {
        File f = new File(TransformerJobsTest.modelFile(xml));
        return recipe.openModel(f.getName(), f.getPath());
    }

    /**
     * The Subsystem sits beside the package so that package lookups can be shown to skip it.
     */
    private MdaModel shop() throws Exception {
        return open("<Model name=\"Shop\">\n"
                + "  <Subsystem name=\"core\"/>\n"
                + "  <Package name=\"demo\">\n"
                + "    <Class name=\"Order\"/>\n"
                + "    <Interface name=\"Priced\"/>\n"
                + "    <Package name=\"sub\">\n"
                + "      <Class name=\"Line\"/>\n"
                + "    </Package>\n"
                + "  </Package>\n"
                + "</Model>\n");
    }

    /**
     * BitSet.or changes its receiver, so a clone is combined instead. This leaves the shared
     * MdaOption flags unchanged for other tests.
     */
    private static BitSet or(BitSet a, BitSet b) {
        BitSet r = (BitSet) a.clone();
        r.or(b);
        return r;
    }

    public void testFindAndCreateByNameAndExpression() throws Exception {
        MdaModel m = shop();
        MdaPackage demo = m.findPackage("demo", MdaOption.NONE);
        assertEquals("Shop::demo", demo.getFullyQualifiedName());
        // Name lookups are case sensitive ("Demo" misses). A subsystem is not returned as a
        // package.
        assertNull(m.findPackage("Demo", MdaOption.NONE));
        assertNull("a subsystem is not one of the packages", m.findPackage("core", MdaOption.NONE));
        assertNull(demo.findNestedPackage("deep", MdaOption.NONE));
        // A dotted expression makes every missing package on the path, here sub.x under demo. NONE
        // then misses x from demo, since it looks at direct children only, while RECURSE finds it.
        MdaPackage x = m.createPackage(new TypeExpression("demo.sub.x"), MdaOption.NONE);
        assertEquals("Shop::demo::sub::x", x.getFullyQualifiedName());
        assertEquals(x.getID(), demo.findNestedPackage("x", MdaOption.RECURSE).getID());
        assertNull(demo.findNestedPackage("x", MdaOption.NONE));

        MdaClass cart = m.createClass(new TypeExpression("demo.sub.Cart"), MdaOption.NONE);
        assertEquals("Shop::demo::sub::Cart", cart.getFullyQualifiedName());
        // A type expression is read as a path from the model root even when demo is the receiver.
        // A plain name with NONE looks only among demo's own members.
        assertEquals(cart.getID(), demo.findClass(new TypeExpression("demo.sub.Cart"), MdaOption.NONE).getID());
        assertNull(demo.findClass("Cart", MdaOption.NONE));
        assertEquals(cart.getID(), demo.findClass("Cart", MdaOption.RECURSE).getID());
        assertEquals("Order", demo.findClassifier("Order", MdaOption.NONE).getName());
        assertNull(demo.findClassifier("Line", MdaOption.NONE));
        assertEquals("Line", demo.findClassifier("Line", MdaOption.RECURSE).getName());
        // Lookups filter by kind, so the class Order is not returned as an interface.
        assertNull(demo.findInterface("Order", MdaOption.NONE));
        assertEquals(cart.getID(), m.getMdaModelElementFromID(cart.getID()).getID());
        assertEquals(cart.getID(), demo.findMdaElementByFullyQualifiedName("demo::sub::Cart", true).getID());
        assertNull(m.getMdaModelElementFromID("{none}"));

        // CREATE_IF_MISSING makes Made, and createClass with NONE then returns that same element.
        // DUPLICATE adds a second Made with a new id, which leaves two in the list.
        MdaClass created = demo.findClass("Made", MdaOption.CREATE_IF_MISSING);
        assertEquals("Shop::demo::Made", created.getFullyQualifiedName());
        assertEquals(created.getID(), demo.createClass("Made", MdaOption.NONE).getID());
        MdaClass twin = demo.createClass("Made", MdaOption.DUPLICATE);
        assertFalse(twin.getID().equals(created.getID()));
        assertEquals(2, count(demo.getMdaClasses(MdaOption.NONE), "Made"));
        assertEquals("Shop::demo::UC", demo.createUseCase("UC", MdaOption.NONE).getFullyQualifiedName());
        assertEquals("Shop::demo::I", demo.createInterface(new TypeExpression("demo.I"), MdaOption.NONE).getFullyQualifiedName());
        assertEquals("Shop::demo::A", demo.findActor("A", MdaOption.CREATE_IF_MISSING).getFullyQualifiedName());
        assertEquals("Shop::demo::Art", demo.createArtifact("Art", MdaOption.NONE).getFullyQualifiedName());
        assertEquals("Shop::demo::Co", demo.createCollaboration("Co", MdaOption.NONE).getFullyQualifiedName());
        assertEquals("Shop::demo::Cp", demo.createComponent("Cp", MdaOption.NONE).getFullyQualifiedName());
        assertEquals("Shop::demo::E", demo.createEnumeration("E", MdaOption.NONE).getFullyQualifiedName());
        assertEquals("Shop::demo::N", demo.createNode("N", MdaOption.NONE).getFullyQualifiedName());
        assertEquals("Shop::demo::S", demo.createSignal(new TypeExpression("demo.S"), MdaOption.NONE).getFullyQualifiedName());
        assertEquals("Shop::demo::Sub", demo.createSubsystem("Sub", MdaOption.NONE).getFullyQualifiedName());
    }

    public void testListByKindDirectAndRecursive() throws Exception {
        // C holds a class, an enumeration and an activity graph. q holds a class, a use case, a
        // graph and the empty package r, so direct and recursive listings differ for each kind.
        MdaModel m = open("<Model name=\"M\">\n"
                + "  <Package name=\"p\">\n"
                + "    <Class name=\"C\"><Class name=\"Inner\"/><Enumeration name=\"Color\"/><ActivityGraph name=\"CG\"/></Class>\n"
                + "    <Interface name=\"I\"/><Actor name=\"A\"/><ActivityGraph name=\"G\"/>\n"
                + "    <Package name=\"q\"><Class name=\"D\"/><UseCase name=\"U\"/><ActivityGraph name=\"H\"/>"
                + "<Package name=\"r\"/></Package>\n"
                + "  </Package>\n"
                + "</Model>\n");
        MdaPackage p = m.findPackage("p", MdaOption.NONE);
        assertEquals("[C]", names(p.getMdaClasses(MdaOption.NONE)));
        // RECURSE walks classifiers nested in classes as well as subpackages, and the expected
        // order visits C's contents before the sibling package q.
        assertEquals("[C, Inner, D]", names(p.getMdaClasses(MdaOption.RECURSE)));
        assertEquals("[C, I, A]", names(p.getMdaClassifiers(MdaOption.NONE)));
        // Enumerations, interfaces, actors and use cases count as classifiers, but activity graphs
        // do not.
        assertEquals("[C, Inner, Color, I, A, D, U]", names(p.getMdaClassifiers(MdaOption.RECURSE)));
        assertEquals("[Color]", names(p.getMdaEnumerations(MdaOption.RECURSE)));
        assertEquals("[]", names(p.getMdaUseCases(MdaOption.NONE)));
        assertEquals("[U]", names(p.getMdaUseCases(MdaOption.RECURSE)));
        assertEquals("[G]", names(p.getMdaActivityGraphs(MdaOption.NONE)));
        assertEquals("[CG, G, H]", names(p.getMdaActivityGraphs(MdaOption.RECURSE)));
        // All depths of nested packages are listed, without p itself.
        assertEquals("[q, r]", names(p.getAllNestedMdaPackages()));
        MdaClassifier c = p.findClassifier("C", MdaOption.NONE);
        assertTrue(c instanceof MdaClass);
        assertEquals("[Inner]", names(c.getMdaClasses()));
        assertEquals("[Color]", names(c.getMdaEnumerations()));
        assertEquals("[Inner, Color]", names(c.getMdaNestedClassifiers()));
        assertEquals("[CG]", names(c.getMdaActivityGraphs()));
        assertTrue(p.getMdaInterfaces(MdaOption.NONE)[0] instanceof MdaInterface);
        // recognizeMdaType wraps a raw element in the delegate subclass for its kind.
        assertTrue(MdaResolver.recognizeMdaType(c.getRMSElement()) instanceof MdaClass);
        assertTrue(MdaResolver.recognizeMdaType(p.getMdaActors(MdaOption.NONE)[0].getRMSElement()) instanceof MdaActor);
    }

    /** Renames classes with a prefix; other names stay. */
    static class Prefix implements IMdaNameResolver {
        /**
         * Only elements whose context kind is "class" gain the X prefix, so packages keep their
         * names when copied.
         */
        public String resolveName(String name, MdaNameResolutionContext context) {
            return context.getKind().equals("class") ? "X" + name : name;
        }
    }

    /**
     * The destination already holds XC, which is the prefixed name of the source class C. A copy
     * into dst must therefore meet an existing class.
     */
    private MdaModel source() throws Exception {
        return open("<Model name=\"M\">\n"
                + "  <Package name=\"src\" Description=\"the source\">\n"
                + "    <Class name=\"C\" IsAbstract=\"true\">\n"
                + "      <Attribute name=\"n\" TypeExpression=\"int\"/>\n"
                + "      <Operation name=\"f\"><Parameter name=\"a\" TypeExpression=\"String\" ParameterDirectionKind=\"in\"/></Operation>\n"
                + "      <Enumeration name=\"Color\"><EnumerationLiteral name=\"RED\"/></Enumeration>\n"
                + "    </Class>\n"
                + "    <Package name=\"sub\"><Class name=\"D\"/><Package name=\"deep\"/></Package>\n"
                + "  </Package>\n"
                + "  <Package name=\"dst\"><Class name=\"XC\"><Attribute name=\"old\"/></Class></Package>\n"
                + "</Model>\n");
    }

    public void testCopyPackageTreeStructureAndClass() throws Exception {
        MdaModel m = source();
        MdaPackage src = m.findPackage("src", MdaOption.NONE);
        MdaPackage dst = m.findPackage("dst", MdaOption.NONE);
        // The resolver is set on dst before the copy, so the copied names pass through it: C
        // becomes XC and D becomes XD.
        dst.setNameResolver(new Prefix());
        dst.copy(src, MdaOption.RECURSE);
        assertEquals("the source", dst.getDescription());
        MdaClass xc = dst.findClass("XC", MdaOption.NONE);
        assertTrue(xc.IsAbstract());
        // C merges into the existing XC rather than adding a second class. The old attribute stays
        // and n is appended, and the class listing shows one XC.
        assertEquals("[old, n]", names(xc.getMdaAttributes()));
        assertEquals("int", xc.findAttribute("n", MdaOption.NONE).getTypeExpression());
        MdaOperation f = xc.getMdaOperations()[0];
        assertEquals("f", f.getName());
        assertEquals("String", f.getMdaParameters()[0].getTypeExpression());
        assertEquals("M::dst::sub::XD", dst.findClass("XD", MdaOption.RECURSE).getFullyQualifiedName());
        assertNotNull(dst.findNestedPackage("deep", MdaOption.RECURSE));
        assertEquals("[C, D, XC, XD]", names(m.getMdaClasses(MdaOption.RECURSE)));

        // Only packages are copied by copyPackageStructure, giving sub and deep with no classes.
        MdaPackage tree = m.createPackage("tree", MdaOption.NONE);
        tree.copyPackageStructure(src, MdaOption.NONE);
        assertEquals("[sub, deep]", names(tree.getAllNestedMdaPackages()));
        assertEquals(0, tree.getMdaClasses(MdaOption.RECURSE).length);

        // The new name is given directly and tree has no resolver. NO_COPY_ATTRIBUTES drops n but
        // keeps the operation and the nested enumeration with its literal.
        MdaClass copy = tree.copyClass(src.findClass("C", MdaOption.NONE), "Copy", MdaOption.NO_COPY_ATTRIBUTES);
        assertEquals("M::tree::Copy", copy.getFullyQualifiedName());
        assertEquals(0, copy.getMdaAttributes().length);
        assertEquals("[f]", names(copy.getMdaOperations()));
        assertEquals("[RED]", names(copy.getMdaEnumerations()[0].getMdaEnumerationLiterals()));
    }

    public void testAttributesAndOperationsFromSignatures() throws Exception {
        MdaModel m = shop();
        MdaClass order = m.findPackage("demo", MdaOption.NONE).findClass("Order", MdaOption.NONE);
        // A second create with NONE returns the same attribute and changes its type to long.
        MdaAttribute count = order.createAttribute("count", "int", MdaOption.NONE);
        assertEquals(count.getID(), order.createAttribute("count", new TypeExpression("long"), MdaOption.NONE).getID());
        assertEquals("long", count.getTypeExpression());
        assertNull(order.findAttribute("Count", MdaOption.NONE));
        // With DUPLICATE, even a find adds another attribute of the same name.
        order.findAttribute("count", MdaOption.DUPLICATE);
        assertEquals("[count, count]", names(order.getMdaAttributes()));

        // The unnamed second parameter is named arg1 after its position. The return parameter has
        // an empty name and is left out of the input parameters.
        MdaOperation add = order.createOperation(new Signature("add(item:String, int):boolean"), MdaOption.NONE);
        assertEquals("[item, arg1, ]", names(add.getMdaParameters()));
        assertEquals("[item, arg1]", names(add.getMdaInputParameters()));
        // Index 2 reads the int parameter arg1, so parameter indexes count from one.
        assertEquals("int", add.getMdaParameter(2).getTypeExpression());
        assertEquals("boolean", add.getFirstReturnParameterTypeExpression());
        // A signature built from the operation drops parameter names and spaces.
        assertEquals("add(String,int):boolean", new Signature(add).toString());
        // the same types with other names find the operation; another return type does not
        assertEquals(add.getID(), order.findOperation(new Signature("add(x:String,y:int):boolean"), MdaOption.NONE).getID());
        assertNull(order.findOperation(new Signature("add(String,int):void"), MdaOption.NONE));
        assertNotNull(order.createOperation(new Signature("add(String,int):boolean"), MdaOption.DUPLICATE));
        // The operation made for reset() still gets one return parameter, whose type is empty.
        MdaOperation none = order.findOperation(new Signature("reset()"), MdaOption.CREATE_IF_MISSING);
        assertEquals("[add, add, reset]", names(order.getMdaOperations()));
        assertEquals("", none.getFirstReturnParameterTypeExpression());
        assertEquals(1, none.getReturnParameters().length);
        // an operation with no parameters at all reads as void and takes a return type
        none.removeAllReturnParameters();
        assertEquals("reset()", new Signature(none).toString());
        none.setReturnParameterTypeExpression(new TypeExpression("int"));
        assertEquals("int", none.getFirstReturnParameterTypeExpression());
        // several return types make one return parameter each, so the operation is found again
        MdaOperation split = order.createOperation(new Signature("split(s:String):String,int"), MdaOption.NONE);
        assertEquals(split.getID(), order.createOperation(new Signature("split(s:String):String,int"), MdaOption.NONE).getID());

        add.setReturnParameterTypeExpression(new TypeExpression("java.lang.String"));
        assertEquals("java.lang.String", add.getFirstReturnParameterTypeExpression());
        assertEquals(1, add.getReturnParameters().length);
        // an unchanged return type leaves the return parameter as it is
        String kept = add.getReturnParameters()[0].getID();
        add.setReturnParameterTypeExpression(new TypeExpression("java.lang.String"));
        assertEquals(kept, add.getReturnParameters()[0].getID());
    }

    /**
     * C and D both generalize B, and B generalizes A. A second create with NONE returns the
     * existing generalization, and the reverse direction finds nothing.
     */
    public void testInheritance() throws Exception {
        MdaModel m = open("<Model name=\"M\">\n"
                + "  <Package name=\"p\">\n"
                + "    <Class name=\"A\"/><Class name=\"B\"/><Interface name=\"I\"/>\n"
                + "    <Package name=\"q\"><Class name=\"C\"/><Class name=\"D\"/></Package>\n"
                + "  </Package>\n"
                + "</Model>\n");
        MdaPackage p = m.findPackage("p", MdaOption.NONE);
        MdaClassifier a = p.findClassifier("A", MdaOption.NONE), b = p.findClassifier("B", MdaOption.NONE);
        MdaClassifier c = p.findClassifier("C", MdaOption.RECURSE), d = p.findClassifier("D", MdaOption.RECURSE);
        MdaClassifier i = p.findClassifier("I", MdaOption.NONE);
        MdaGeneralization bToA = b.createGeneralizationTo(a, MdaOption.NONE);
        c.createGeneralizationTo(b, MdaOption.NONE);
        d.createGeneralizationTo(b, MdaOption.NONE);
        assertEquals(bToA.getID(), b.createGeneralizationTo(a, MdaOption.NONE).getID());
        assertEquals(bToA.getID(), b.findGeneralizationTo(a, MdaOption.NONE).getID());
        assertNull(a.findGeneralizationTo(b, MdaOption.NONE));
        assertEquals(1, b.getMdaGeneralizations().length);
        // Ancestors are listed nearest first, as B then A. A's descendants come back in the order
        // B, C, D.
        assertEquals("[B, A]", names(c.getAncestors()));
        assertEquals("[B, C, D]", names(a.getDescendants()));
        assertEquals("[]", names(a.getAncestors()));

        assertNull(c.findRealizationTo(i, MdaOption.NONE));
        // CREATE_IF_MISSING makes the realization, and createRealizationTo with NONE returns it.
        // It is counted among realizations only.
        MdaRealization real = c.findRealizationTo(i, MdaOption.CREATE_IF_MISSING);
        assertEquals(real.getID(), c.createRealizationTo(i, MdaOption.NONE).getID());
        assertEquals("I", real.getTargetElement().getName());
        assertEquals(1, c.getMdaRealizations().length);
        assertEquals("a realization is not one of the dependencies", 0, c.getMdaDependencies().length);
    }

    public void testStereotypesAndTaggedValuesWithinProfiles() throws Exception {
        // The profiles attribute brings in the Java profile that the stereotype and tag calls
        // below name.
        MdaModel m = open("<Model name=\"M\" profiles=\"Java\">\n"
                + "  <Package name=\"p\">\n"
                + "    <Class name=\"A\"><Operation name=\"run\"/></Class><Class name=\"B\"><Operation name=\"run\"/></Class>\n"
                + "  </Package>\n"
                + "</Model>\n");
        MdaPackage p = m.findPackage("p", MdaOption.NONE);
        MdaClass a = p.findClass("A", MdaOption.NONE), b = p.findClass("B", MdaOption.NONE);
        a.addStereotype("Java", "JavaInterface");
        // Stereotype names match regardless of case.
        assertTrue(a.isStereotyped("Java", "javainterface"));
        assertFalse(b.isStereotyped("Java", "JavaInterface"));
        // Missing is not added, since the string still holds only JavaInterface.
        a.addStereotype("Java", "Missing");
        assertEquals("JavaInterface", a.getStereotypesAsString(""));
        // a stereotype named with no profile is made in the default profile
        a.addStereotype("", "entity");
        // A null profile matches the entity stereotype made under the empty profile name, while
        // Java and an unknown profile do not.
        assertTrue(a.isStereotyped(null, "entity"));
        assertFalse(a.isStereotyped("Java", "entity"));
        assertFalse(a.isStereotyped("Nope", "JavaInterface"));
        b.copyStereotypesFrom(a);
        assertEquals("JavaInterface,entity", b.getStereotypesAsString(""));
        b.removeStereotype("Java", "JavaInterface");
        assertEquals("entity", b.getStereotypesAsString(""));
        b.addStereotypeByString("JavaInterface");
        assertTrue(b.isStereotyped("Java", "JavaInterface"));
        // The list is wrapped in commas so that JavaInterface matches only a whole entry, not part
        // of a longer name.
        assertTrue(("," + b.getApplicableStereotypesAsString("") + ",").contains(",JavaInterface,"));

        // An unset tag reads as its default value and reports itself as a default until it is set.
        // The one-argument form takes the qualified Profile::Tag name.
        assertEquals("false", a.getTaggedValueAsString("Java", "JavaFinal"));
        assertTrue(a.isTaggedValueADefault("Java", "JavaFinal"));
        a.setTaggedValueAsString("Java", "JavaFinal", "true");
        assertFalse(a.isTaggedValueADefault("Java", "JavaFinal"));
        assertEquals("true", a.getTaggedValueAsString("Java::JavaFinal"));
        // JavaThrows reads as null on a class, while the operation run takes it.
        assertNull(a.getTaggedValueAsString("Java", "JavaThrows"));
        b.copyTagsFrom(a);
        assertEquals("true", b.getTaggedValueAsString("Java", "JavaFinal"));
        // Resetting b's copied tag restores both the default flag and the value "false".
        b.resetTaggedValueToDefault("Java", "JavaFinal");
        assertTrue(b.isTaggedValueADefault("Java", "JavaFinal"));
        assertEquals("false", b.getTaggedValueAsString("Java", "JavaFinal"));

        MdaOperation run = a.getMdaOperations()[0];
        assertFalse(run.getJavaSynchronized());
        run.setJavaSynchronized(true);
        run.setJavaThrows("java.io.IOException");
        assertTrue(run.getJavaSynchronized());
        assertEquals("java.io.IOException", run.getJavaThrows());
        assertNull(a.getJavaProperty("JavaThrows"));
        a.setJavaProperty("JavaScope", "private");
        assertEquals("private", a.getJavaProperty("JavaScope"));
        // These listings run before the copies below, so only A and B exist.
        assertEquals("[A, B]", names(m.getMdaClassifiers(MdaOption.RECURSE)));
        assertEquals("[p]", names(m.getAllNestedMdaPackages()));

        // a class copy carries stereotypes and tags unless told not to
        MdaClass copy = p.copyClass(a, "A2", MdaOption.NONE);
        assertEquals("JavaInterface,entity", copy.getStereotypesAsString(""));
        assertEquals("true", copy.getTaggedValueAsString("Java", "JavaFinal"));
        BitSet bare = or(MdaOption.NO_COPY_STEREOTYPES, MdaOption.NO_COPY_TAGS);
        copy = p.copyClass(a, "A3", bare);
        assertEquals("", copy.getStereotypesAsString(""));
        assertEquals("false", copy.getTaggedValueAsString("Java", "JavaFinal"));
    }

    /**
     * Gives "[]" for an empty array, and otherwise the names in array order separated by ", ".
     */
    private static String names(MdaNamedModelElement[] all) throws Exception {
        StringBuffer b = new StringBuffer("[");
        for (int i = 0; i < all.length; i++) b.append(i == 0 ? "" : ", ").append(all[i].getName());
        return b.append("]").toString();
    }

    /**
     * Counts exact, case-sensitive name matches.
     */
    private static int count(MdaClassifier[] all, String name) throws Exception {
        int n = 0;
        for (int i = 0; i < all.length; i++) if (all[i].getName().equals(name)) n++;
        return n;
    }
}
