/*
 * Tests the relationship, use case, component, node, enumeration, signal, note and model-level
 * jobs of the delegate classes against one small model file. setUp writes the model XML, opens it
 * through the Recipe transformer under the name "m", and tearDown closes whatever model the field
 * holds at the end. Tests reach elements in two ways: cls takes a dotted class path through the
 * transformer, and el takes a "::" path through the model itself. Package q repeats the class
 * names of p, plus an extra Bx, so that relative copies can be seen to land on q's classes rather
 * than p's.
 */
package com.ibm.xde.mda;

import com.ibm.xde.mda.delegates.IMdaNameResolver;
import com.ibm.xde.mda.delegates.MdaAssociationEnd;
import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaDependency;
import com.ibm.xde.mda.delegates.MdaActor;
import com.ibm.xde.mda.delegates.MdaCollaboration;
import com.ibm.xde.mda.delegates.MdaExtend;
import com.ibm.xde.mda.delegates.MdaInclude;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaUseCase;
import com.ibm.xde.mda.delegates.MdaComponent;
import com.ibm.xde.mda.delegates.MdaElementResidence;
import com.ibm.xde.mda.delegates.MdaNode;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaSubsystem;
import com.ibm.xde.mda.delegates.MdaDiagram;
import com.ibm.xde.mda.delegates.MdaEnumeration;
import com.ibm.xde.mda.delegates.MdaNote;
import com.ibm.xde.mda.delegates.MdaNoteAttachment;
import com.ibm.xde.mda.delegates.MdaSignal;
import com.ibm.xde.mda.delegates.MdaGeneralization;
import com.ibm.xde.mda.delegates.MdaRealization;
import com.ibm.xde.mda.delegates.MdaModel;
import com.ibm.xde.mda.delegates.MdaModelElement;
import com.ibm.xde.mda.delegates.MdaNameResolutionContext;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;
import com.rational.rxe.IRXEApplication;
import com.rational.standin.JavaAddin;

import java.io.IOException;
import java.util.Arrays;

import junit.framework.TestCase;

/** The relationship, use case, component, enumeration and model-service jobs of the delegates, on model files. */
public class RelationshipJobsTest extends TestCase {

    /**
     * Each test gets a fresh Recipe, model and file from setUp, so changes made by one test do not
     * reach another.
     */
    private Transformer recipe;
    private MdaModel model;
    /**
     * Kept so that testCodeEngineeringAndClose can reopen the same file and check the file path in
     * the recorded reverse-engineering request.
     */
    private String path;

    protected void setUp() throws Exception {
        recipe = new TransformerJobsTest.Recipe();
        // Elements with an id are referenced elsewhere as "@id", so p::C gets a generalization to
        // B and a realization to A. Color and Shade both hold a literal "red" with different
        // values (1 and 9), so a copy between them shows which value wins.
        path = TransformerJobsTest.modelFile("<Model name=\"M\">\n"
                + "  <Package name=\"p\">\n    <Class name=\"A\" id=\"a\"/>\n    <Class name=\"B\" id=\"b\"/>\n"
                + "    <Class name=\"C\">\n      <Generalization name=\"g\" to=\"@b\"/>\n      <Realization name=\"r\" to=\"@a\"/>\n    </Class>\n"
                + "    <Node name=\"N\"/>\n"
                + "    <Enumeration name=\"Color\">\n      <EnumerationLiteral name=\"red\" Value=\"1\"/>\n    </Enumeration>\n"
                + "    <Enumeration name=\"Shade\">\n      <EnumerationLiteral name=\"red\" Value=\"9\"/>\n    </Enumeration>\n"
                + "    <Signal name=\"Ping\" IsAbstract=\"true\"/>\n    <Signal name=\"Pong\"/>\n    <Diagram name=\"D\"/>\n"
                + "    <Note name=\"todo\" id=\"n\">\n      <NoteAttachment name=\"link\" from=\"@n\" to=\"@a\"/>\n    </Note>\n  </Package>\n"
                + "  <Package name=\"u\">\n    <UseCase name=\"U1\"/>\n    <UseCase name=\"U2\"/>\n    <UseCase name=\"U3\"/>\n"
                + "    <Actor name=\"Act\"/>\n    <Collaboration name=\"Co\"/>\n    <Collaboration name=\"Co2\"/>\n"
                + "    <Subsystem name=\"S\">\n      <Package name=\"inner\">\n        <Package name=\"deep\"/>\n      </Package>\n    </Subsystem>\n  </Package>\n"
                + "  <Package name=\"q\">\n    <Class name=\"A\"/>\n    <Class name=\"B\"/>\n    <Class name=\"Bx\"/>\n  </Package>\n"
                + "</Model>\n");
        // The name "m" given here is the one that cls and recipe.findPackage pass to find elements
        // in this model.
        model = recipe.openModel("m", path);
    }

    protected void tearDown() throws Exception {
        // testCodeEngineeringAndClose closes the model itself and then puts a reopened one in the
        // field, so this call still closes an open model.
        model.close();
    }

    private MdaClass cls(String name) throws IOException {
        return recipe.findClass(name, "m");
    }

    private MdaNamedModelElement el(String name) throws IOException {
        // The path is relative to the model and uses "::", for example "p::C::r" for the
        // realization owned by class C.
        return model.findMdaElementByFullyQualifiedName(name, true);
    }

    public void testDependencies() throws Exception {
        MdaClass a = cls("p.A"), b = cls("p.B"), c = cls("p.C");
        MdaDependency d = a.createDependencyTo(b, MdaOption.NONE);
        // With NONE, a second create for the same consumer and supplier returns the existing
        // dependency (same ID) and does not add another.
        assertEquals(d.getID(), a.createDependencyTo(b, MdaOption.NONE).getID());
        assertEquals(d.getID(), a.findDependencyTo(b, MdaOption.NONE).getID());
        // Lookups are directional: the A-to-B dependency is not found when searching from B to A.
        assertNull(b.findDependencyTo(a, MdaOption.NONE));
        assertEquals("A", d.getMdaConsumer().getName());
        assertEquals("B", d.getMdaSupplier().getName());
        // getMdaDependencies counts only the dependencies a class consumes, while
        // getMdaDependenciesAsSupplier counts those it supplies, so B shows 0 and 1 respectively.
        assertEquals(1, a.getMdaDependencies().length);
        assertEquals(0, b.getMdaDependencies().length);
        assertEquals(d.getID(), b.getMdaDependenciesAsSupplier()[0].getID());
        assertEquals(0, a.getMdaDependenciesAsSupplier().length);
        assertEquals("B", a.getDependentMdaClasses()[0].getName());
        // Renaming before the copy shows that copyDependenciesFrom carries the dependency's name
        // to C's new dependency on B.
        d.setName("uses");
        c.copyDependenciesFrom(a, MdaOption.NONE);
        assertEquals("uses", c.findDependencyTo(b, MdaOption.NONE).getName());
    }

    public void testDuplicateFindsAddAnotherRelationship() throws Exception {
        MdaClass a = cls("p.A"), c = cls("p.C");
        MdaDependency d = a.createDependencyTo(c, MdaOption.NONE);
        // DUPLICATE makes a find add a new relationship even when a matching one exists, so A ends
        // up with two dependencies on C.
        assertFalse(d.getID().equals(a.findDependencyTo(c, MdaOption.DUPLICATE).getID()));
        assertEquals(2, a.getMdaDependencies().length);
        // The realization comes from the model file, so DUPLICATE also adds a second realization
        // beside one that was read from XML.
        MdaRealization r = (MdaRealization) el("p::C::r");
        assertFalse(r.getID().equals(c.findRealizationTo(a, MdaOption.DUPLICATE).getID()));
    }

    public void testRelationshipOptionsAndEnds() throws Exception {
        MdaClass a = cls("p.A"), b = cls("p.B"), c = cls("p.C"), qa = cls("q.A");
        assertNull(a.findDependencyTo(c, MdaOption.NONE));
        // CREATE_IF_MISSING creates the dependency on the first call and returns that same one on
        // the second, leaving A with exactly one.
        MdaDependency d = a.findDependencyTo(c, MdaOption.CREATE_IF_MISSING);
        assertEquals(d.getID(), a.findDependencyTo(c, MdaOption.CREATE_IF_MISSING).getID());
        assertEquals(1, a.getMdaDependencies().length);
        // NO_COPY_DEPENDENCIES makes the copy a no-op, so q.A still has no dependencies.
        qa.copyDependenciesFrom(a, MdaOption.NO_COPY_DEPENDENCIES);
        assertEquals(0, qa.getMdaDependencies().length);
        // no q.C: the relative copy falls back to the source's supplier
        qa.copyDependenciesFrom(a, MdaOption.COPY_DEPENDENCIES_RELATIVE);
        assertEquals("M::p::C", qa.getMdaDependencies()[0].getMdaSupplier().getFullyQualifiedName());
        // A find with a target and CREATE_IF_MISSING creates the end "x" on q.A pointing at p.C
        // when none exists.
        assertEquals("C", qa.findAssociationEnds("x", c, MdaOption.CREATE_IF_MISSING)[0].getMdaEndElement().getName());

        MdaGeneralization g = (MdaGeneralization) el("p::C::g");
        // For relationships read from the file, the owning class C is the consumer and the "to"
        // element is the supplier.
        assertEquals("C", g.getMdaConsumer().getName());
        assertEquals("B", g.getMdaSupplier().getName());
        MdaRealization r = (MdaRealization) el("p::C::r");
        assertEquals("C", r.getMdaConsumer().getName());
        assertEquals("A", r.getMdaSupplier().getName());
    }

    /** Renames the elements of one kind by appending "x". */
    static IMdaNameResolver renaming(final String kind) {
        // Only names whose context kind equals the given kind are changed; every other name is
        // returned as it came in.
        return new IMdaNameResolver() {
            public String resolveName(String name, MdaNameResolutionContext context) {
                // With kind "class", a class named "B" resolves to "Bx" and a package named "q"
                // keeps its name.
                return kind.equals(context.getKind()) ? name + "x" : name;
            }
        };
    }

    public void testRelativeCopiesResolveTheSupplierUnderItsOwnKind() throws Exception {
        MdaClass a = cls("p.A"), qa = cls("q.A");
        a.createDependencyTo(cls("p.B"), MdaOption.NONE);
        // The resolver is set on the copy's target, so while q.A copies A's dependency on p.B the
        // supplier is resolved as a class name "B" -> "Bx" and lands on q.Bx.
        qa.setNameResolver(renaming("class"));
        qa.copyDependenciesFrom(a, MdaOption.COPY_DEPENDENCIES_RELATIVE);
        assertEquals("Bx", qa.getMdaDependencies()[0].getMdaSupplier().getName());
    }

    public void testAssociations() throws Exception {
        MdaClass a = cls("p.A"), b = cls("p.B"), c = cls("p.C");
        // CREATE_COMPOSITION marks the end created on A as composite and leaves the opposite end
        // at "none".
        MdaAssociationEnd end = a.createAssociationEnd("items", b, MdaOption.CREATE_COMPOSITION);
        // Creating the same role name toward the same target again, even with NONE, returns the
        // existing end.
        assertEquals(end.getID(), a.createAssociationEnd("items", b, MdaOption.NONE).getID());
        assertEquals("B", end.getMdaEndElement().getName());
        assertEquals("composite", end.getAggregationKind());
        assertEquals("none", end.getOtherEnd().getAggregationKind());
        assertEquals("A", end.getOtherEnd().getMdaEndElement().getName());
        // Going to the other end and back leads to the same end, and both ends report the same
        // association.
        assertEquals(end.getID(), end.getOtherEnd().getOtherEnd().getID());
        assertEquals(end.getMdaAssociation().getID(), end.getOtherEnd().getMdaAssociation().getID());
        assertEquals(1, a.findAssociationEnds("items", MdaOption.NONE).length);
        // The search matches on role name and target: "items" exists on A but points at B, so
        // searching with target C finds nothing.
        assertEquals(0, a.findAssociationEnds("items", c, MdaOption.NONE).length);
        assertEquals(0, b.findAssociationEnds("items", MdaOption.NONE).length);
        assertEquals(1, b.getNavigableEnds().length);
        // A TypeExpression with a dotted path resolves the target class, here p.C.
        assertEquals("C", a.createAssociationEnd("parts", new TypeExpression("p.C"), MdaOption.NONE).getMdaEndElement().getName());
        assertEquals(2, a.getNavigableEnds().length);
        assertEquals(4, a.getMdaAssociationEnds().length);

        // COPY_ASSOCIATIONS_RELATIVE retargets the copied end to the same-named class in the
        // copy's own package, so q.A's "items" points at q.B and keeps the composite kind.
        cls("q.A").copyAssociationEndsFrom(a, MdaOption.COPY_ASSOCIATIONS_RELATIVE);
        MdaAssociationEnd[] copied = cls("q.A").findAssociationEnds("items", MdaOption.NONE);
        assertEquals("q", copied[0].getMdaEndElement().getContainer().getName());
        assertEquals("composite", copied[0].getAggregationKind());
    }

    public void testUseCasesActorsAndCollaborations() throws Exception {
        MdaUseCase u1 = (MdaUseCase) el("u::U1"), u2 = (MdaUseCase) el("u::U2"), u3 = (MdaUseCase) el("u::U3");
        // Include and extend work like dependencies: the use case they are created on is the
        // consumer, the argument is the supplier, and lookups run only in that direction.
        MdaInclude inc = u1.createInclude(u2, MdaOption.NONE);
        assertEquals(inc.getID(), u1.findInclude(u2, MdaOption.NONE).getID());
        assertNull(u2.findInclude(u1, MdaOption.NONE));
        assertEquals("U1", inc.getMdaConsumer().getName());
        assertEquals("U2", inc.getMdaSupplier().getName());
        MdaExtend ext = u1.createExtend(u3, MdaOption.NONE);
        assertEquals(ext.getID(), u1.findExtend(u3, MdaOption.NONE).getID());
        assertEquals("U3", ext.getMdaSupplier().getName());
        assertEquals("U1", ext.getMdaConsumer().getName());
        // Copying U1 onto U3 carries both the include to U2 and the extend.
        u3.copy(u1, MdaOption.NONE);
        assertEquals("U2", u3.getMdaIncludes()[0].getMdaSupplier().getName());
        assertEquals(1, u3.getMdaExtends().length);

        MdaActor actor = (MdaActor) el("u::Act");
        // With false as the second argument, the actor gets no navigable end and the use case gets
        // one.
        actor.createAssociationWith(u1.getRXEElement(), false);
        assertEquals(0, actor.getNavigableEnds().length);
        assertEquals(1, u1.getNavigableEnds().length);

        MdaCollaboration co = (MdaCollaboration) el("u::Co"), co2 = (MdaCollaboration) el("u::Co2");
        // The end's aggregation kind earlier read "composite", while the association's kind here
        // reads "composition".
        MdaAssociationEnd role = co.createAssociationEnd("user", (MdaModelElement) actor, MdaOption.CREATE_COMPOSITION);
        assertEquals("composition", role.getAssociation().getAssociationKind());
        assertEquals("Act", role.getMdaEndElement().getName());
        assertEquals(role.getID(), co.findAssociationEnd("user", MdaOption.NONE).getID());
        // Reusing the role name "user" retargets the existing role to U1 and switches its
        // association to aggregation, instead of adding a second role.
        co.createAssociationEnd("user", (MdaModelElement) u1, MdaOption.CREATE_AGGREGATION);
        assertEquals("U1", role.getMdaEndElement().getName());
        assertEquals("aggregation", role.getAssociation().getAssociationKind());
        // The copied collaboration takes the role with its current target U1.
        co2.copy(co, MdaOption.NONE);
        assertEquals("U1", co2.findAssociationEnd("user", MdaOption.NONE).getMdaEndElement().getName());
    }

    public void testComponentsNodesAndSubsystems() throws Exception {
        MdaClass a = cls("p.A"), b = cls("p.B");
        MdaPackage q = recipe.findPackage("q", "m");
        // A class has no realizing component until an import is added; the two imports below, one
        // class and one package, then give an access count of 2.
        assertNull(a.getRealizingComponent(MdaOption.NONE));
        assertEquals(0, a.getAccessCount());
        a.addImport(b);
        a.addImport(q);
        MdaComponent comp = a.getRealizingComponent(MdaOption.NONE);
        // The component is named after the class with ".java" and sits in the same package.
        assertEquals("p::A.java", comp.getFullyQualifiedName().substring(3));
        assertEquals(2, a.getAccessCount());
        assertEquals("B", comp.findAccessTo(b, MdaOption.NONE).getTo().getName());
        assertTrue(comp.findAccessTo(q, MdaOption.NONE).toIsPackage());
        // Removing the same import twice is allowed: the second call changes nothing and the count
        // drops only from 2 to 1.
        a.removeImport(b);
        a.removeImport(b);
        assertNull(comp.findAccessTo(b, MdaOption.NONE));
        assertEquals(1, a.getAccessCount());
        // The component holds A through a residence whose from end is the component and whose to
        // end is the class.
        MdaElementResidence res = comp.findElementResidenceTo(a, MdaOption.NONE);
        assertEquals("A", res.getTo().getName());
        assertEquals("A.java", res.getFrom().getName());
        assertEquals("A.java", res.getFromComponent().getName());
        assertEquals("A", comp.getResidentClasses()[0].getName());

        MdaNode node = (MdaNode) el("p::N");
        assertNull(node.findResident(comp, MdaOption.NONE));
        // CREATE_IF_MISSING deploys the component on node N, so both the node's residents and the
        // component's nodes show the link.
        node.findResident(comp, MdaOption.CREATE_IF_MISSING);
        assertEquals("A.java", node.getResidents()[0].getName());
        assertEquals("N", comp.getNodes()[0].getName());
        // Copying nodes from p into q brings node N along with its deployed component.
        q.copyNodesFrom(recipe.findPackage("p", "m"), MdaOption.NONE);
        assertEquals("A.java", ((MdaNode) el("q::N")).getDeployedComponents()[0].getName());

        MdaSubsystem sub = (MdaSubsystem) el("u::S");
        assertEquals("inner", sub.findPackage("inner", MdaOption.NONE).getName());
        // A dotted TypeExpression finds a package nested two levels down in the subsystem.
        assertEquals("deep", sub.findPackage(new TypeExpression("inner.deep"), MdaOption.NONE).getName());
        assertNull(sub.findPackage("none", MdaOption.NONE));
    }

    public void testEnumerationsSignalsAndNotes() throws Exception {
        MdaEnumeration color = (MdaEnumeration) el("p::Color"), shade = (MdaEnumeration) el("p::Shade");
        assertEquals("1", color.findEnumerationLiteral("red", MdaOption.NONE).getValue());
        assertNull(color.findEnumerationLiteral("blue", MdaOption.NONE));
        assertEquals("2", color.createEnumerationLiteral("green", "2", MdaOption.NONE).getValue());
        // A literal created through CREATE_IF_MISSING starts with an empty value, making three
        // literals: red, green, blue.
        assertEquals("", color.findEnumerationLiteral("blue", MdaOption.CREATE_IF_MISSING).getValue());
        assertEquals(3, color.getMdaEnumerationLiterals().length);
        shade.createEnumerationLiteral("white", "0", MdaOption.NONE);
        // Shade holds red(9) and white; copying Color adds green and blue, keeps white, and
        // overwrites red's value with 1, giving four literals.
        shade.copy(color);
        assertEquals(4, shade.getMdaEnumerationLiterals().length);
        assertEquals("1", shade.findEnumerationLiteral("red", MdaOption.NONE).getValue());
        assertEquals("2", shade.findEnumerationLiteral("green", MdaOption.NONE).getValue());

        MdaClass a = cls("p.A");
        assertNull(a.findSignal("Ping", MdaOption.NONE));
        // The signal is created inside class A, so it is separate from the package-level p::Ping
        // with the same name.
        MdaSignal inner = a.createSignal("Ping", MdaOption.NONE);
        assertEquals(inner.getID(), a.findSignal("Ping", MdaOption.CREATE_IF_MISSING).getID());
        assertEquals("M::p::A::Ping", inner.getFullyQualifiedName());
        // Copying from p::Ping carries its IsAbstract flag, which is true in the model file.
        inner.copy((MdaSignal) el("p::Ping"), MdaOption.NONE);
        assertTrue(inner.IsAbstract());

        MdaNote note = (MdaNote) el("p::todo");
        // A note has no linked diagram until one is set.
        assertNull(note.getLinkedDiagram());
        note.setLinkedDiagram((MdaDiagram) el("p::D"));
        assertEquals("D", note.getLinkedDiagram().getName());
        MdaNoteAttachment link = (MdaNoteAttachment) el("p::todo::link");
        assertEquals("todo", link.getSourceElement().getName());
        assertEquals("A", link.getTargetElement().getName());
        // Retargeting by reference switches the attachment from A to B; its source stays the note.
        link.setTargetElementByRef(cls("p.B").getRXEElement());
        assertEquals("B", link.getTargetElement().getName());
    }

    public void testModelServices() throws Exception {
        assertFalse(model.hasProfile("Java"));
        model.addAppliedProfileByString("Java");
        assertTrue(model.hasProfile("Java"));
        // findProfiles matches by prefix, so "Ja" finds the applied "Java" profile and "Xy" finds
        // nothing.
        assertEquals(Arrays.asList(new String[] {"Java"}), Arrays.asList(model.findProfiles("Ja")));
        assertEquals(0, model.findProfiles("Xy").length);
        model.removeProfile("Java", true);
        assertFalse(model.hasProfile("Java"));

        MdaCollaboration co = model.createCollaboration("Co", MdaOption.NONE);
        // A collaboration created on the model sits directly under it; NONE returns the existing
        // one on a second call, and DUPLICATE adds a new one.
        assertEquals("M::Co", co.getFullyQualifiedName());
        assertEquals(co.getID(), model.createCollaboration("Co", MdaOption.NONE).getID());
        assertFalse(co.getID().equals(model.createCollaboration("Co", MdaOption.DUPLICATE).getID()));
    }

    public void testCodeEngineeringAndClose() throws Exception {
        IRXEApplication app = Transformer.getRXEApplication();
        // The add-in instance and its request list are shared, so the list is cleared before this
        // test records its own requests.
        JavaAddin.instance().requests.clear();
        // The engineering calls below run inside this write action, which stays open after them
        // until completeAction ends it.
        app.startWriteAction("recipe");
        model.forwardEngineerCode(new MdaClass[] {cls("p.A"), cls("q.B")});
        model.synchronizeCode();
        model.reverseEngineerCode(new MdaClass[0]);
        model.reverseEngineerFile(new String[] {"src/A.java"});
        // Forward engineering records one entry per class, and synchronizing records one for the
        // model; reverse engineering with an empty array records nothing, so four entries are
        // expected.
        assertEquals(Arrays.asList(new String[] {"0 M::p::A", "0 M::q::B", "2 M", "2 " + path + ",src/A.java"}),
                JavaAddin.instance().requests);
        assertTrue(app.IsWriteActionStarted());
        app.completeAction();
        assertFalse(app.IsAnyActionStarted());

        app.startReadAction("recipe");
        // Closing the model inside a read action leaves that read action open and does not start a
        // write action.
        model.close();
        assertTrue(app.IsReadActionStarted());
        assertFalse(app.IsWriteActionStarted());
        app.completeAction();
        assertFalse(app.IsAnyActionStarted());
        MdaModel again = recipe.openModel("m", path);
        // Reopening the same file gives a new model object, which goes into the field so that
        // tearDown closes it.
        assertNotSame(model, again);
        model = again;
    }
}
