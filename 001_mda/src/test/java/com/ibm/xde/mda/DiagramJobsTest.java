/*
 * Runs the diagram and view jobs of the delegates against a small model written to a file before
 * every test. setUp clears any action still open in the host application, writes the model
 * (package demo with classes Order and Item, a dependency between them, and two diagrams), opens
 * it and looks up the package and classes; tearDown closes the model. Each test then builds
 * diagrams or views through the delegates and checks names, counts, kinds and positions. The
 * pre-built diagram Old holds one view of each kind so that reading existing views can be checked
 * without creating them.
 */
package com.ibm.xde.mda;

import com.ibm.xde.mda.delegates.MdaBoundView;
import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaConnectorView;
import com.ibm.xde.mda.delegates.MdaContainerView;
import com.ibm.xde.mda.delegates.MdaDependency;
import com.ibm.xde.mda.delegates.MdaDiagram;
import com.ibm.xde.mda.delegates.MdaGeneralView;
import com.ibm.xde.mda.delegates.MdaGroupView;
import com.ibm.xde.mda.delegates.MdaModel;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaSwimmingPoolView;
import com.ibm.xde.mda.delegates.MdaView;
import com.ibm.xde.mda.util.MdaOption;
import com.rational.rxe.IRXEApplication;

import java.io.File;
import java.util.Arrays;

import junit.framework.TestCase;

/** The diagram and view jobs of the delegates and DiagramUtil, on a model file. */
public class DiagramJobsTest extends TestCase {

    private Transformer recipe;
    private MdaModel model;
    private MdaPackage demo;
    private MdaClass order, item;

    /**
     * JUnit makes a new instance for each test, so the model is written, opened and looked up
     * again before every test and closed after it.
     */
    protected void setUp() throws Exception {
        recipe = new TransformerJobsTest.Recipe();
        IRXEApplication app = Transformer.getRXEApplication();
        while (app.IsAnyActionStarted()) app.completeAction();
        // The ids order, item and group are referenced with @ so that the dependency, the view
        // references and the bound view resolve to those elements when the file is read.
        String file = TransformerJobsTest.modelFile("<Model name=\"Shop\">\n  <Package name=\"demo\">\n"
                + "    <Class name=\"Order\" id=\"order\">\n      <Dependency name=\"uses\" to=\"@item\"/>\n    </Class>\n"
                + "    <Class name=\"Item\" id=\"item\"/>\n"
                + "    <Diagram name=\"Old\" Type=\"4\">\n"
                + "      <ContainerView id=\"box\" ModelReference=\"@item\" TopMargin=\"3\" IsMarginsAreAbsolute=\"true\">\n"
                + "        <View ModelReference=\"@order\"/>\n      </ContainerView>\n"
                + "      <GroupView id=\"group\"/>\n      <SwimmingPoolView/>\n"
                + "      <BoundView IsBoundBy=\"@group\" FromEdge=\"2\"/>\n"
                + "    </Diagram>\n    <Diagram name=\"Plain\" Type=\"9\"/>\n  </Package>\n</Model>\n");
        model = recipe.openModel("shop", file);
        demo = recipe.findPackage("demo", "shop");
        order = recipe.findClass("demo.Order", "shop");
        item = recipe.findClass("demo.Item", "shop");
    }

    protected void tearDown() throws Exception {
        model.close();
    }

    /**
     * The demo package starts with Old and Plain. Creating Main gives 3 diagrams, and the
     * DUPLICATE call gives 4. Asking for "class" with NONE hands back the existing Main, so the
     * type match ignores case.
     */
    public void testOwnedDiagramsAreFoundAndCreatedByNameAndType() throws Exception {
        MdaDiagram main = demo.createOwnedDiagram("Main", "Class", MdaOption.NONE);
        assertEquals("Main", main.getName());
        assertEquals("Class", main.getDiagramType());
        assertEquals("Shop::demo::Main", main.getFullyQualifiedName());
        assertTrue(main.equals(demo.createOwnedDiagram("Main", "class", MdaOption.NONE)));
        assertEquals(3, demo.getOwnedDiagrams(MdaOption.NONE).length);
        assertFalse(main.equals(demo.createOwnedDiagram("Main", "Class", MdaOption.DUPLICATE)));
        assertEquals(4, demo.getOwnedDiagrams(MdaOption.NONE).length);

        // Only Main and its duplicate are Class diagrams, so the count of 2 also shows that Plain
        // is not one. Order owns no diagram until CREATE_IF_MISSING makes Uses under it, and that
        // diagram's qualified name then runs through the class.
        assertEquals("Old", demo.getOwnedDiagramsByType("statechart", MdaOption.NONE)[0].getName());
        assertEquals(2, demo.getOwnedDiagramsByType("Class", MdaOption.NONE).length);
        assertEquals(0, order.getOwnedDiagrams(MdaOption.NONE).length);

        assertEquals("Old", demo.findOwnedDiagram("Old", "Statechart", MdaOption.NONE).getName());
        assertNull(demo.findOwnedDiagram("Old", "Class", MdaOption.NONE));
        MdaDiagram uses = order.findOwnedDiagram("Uses", "Use Case", MdaOption.CREATE_IF_MISSING);
        assertEquals("Use Case", uses.getDiagramType());
        assertEquals("Shop::demo::Order::Uses", uses.getFullyQualifiedName());
        assertEquals(1, order.getOwnedDiagramsByType("use case", MdaOption.NONE).length);
    }

    public void testDiagramTypeNamesMapBothWays() throws Exception {
        // The name alone finds Plain even though the type given is unknown, and the test needs it
        // found.
        MdaDiagram d = demo.findOwnedDiagram("Plain", "unknown", MdaOption.NONE);
        assertNotNull(d);
        String[] types = MdaDiagram.GetDiagramTypes();
        // Each type name is set in upper case and read back in its listed spelling, so setting a
        // type ignores case.
        for (int i = 0; i < types.length; i++) {
            d.setDiagramType(types[i].toUpperCase());
            assertEquals(types[i], d.getDiagramType());
        }
        // The loop ends on Use Case, the last entry of the list, and Use Case is also the value
        // expected back after the unlisted name Timing is set.
        d.setDiagramType("Timing");
        assertEquals("Use Case", d.getDiagramType());
        assertEquals("Activity|Class|Component|Deployment|Free Form|Sequence|Statechart|Use Case", MdaDiagram.GetDiagramTypes("|"));
    }

    /**
     * A general view takes its position from the call and starts visible. A connector view joins
     * the two views made for the ends of Order's dependency.
     */
    public void testViewsAreCreatedAndListedByKind() throws Exception {
        MdaDiagram main = demo.createOwnedDiagram("Main", "Class", MdaOption.NONE);
        MdaGeneralView ov = main.createMdaGeneralView(order, 10, 20);
        assertEquals(10, ov.getPositionX());
        assertEquals(20, ov.getPositionY());
        assertTrue(ov.isVisible());
        assertEquals("Order", ov.getMdaModelElement().getName());
        assertEquals("Order", ov.getSimpleName());

        MdaView iv = main.createMdaViewForModelElement(item);
        assertTrue(iv instanceof MdaGeneralView);
        assertEquals("Item", iv.getMdaModelElement().getName());
        MdaDependency uses = order.getMdaDependencies()[0];
        MdaConnectorView cv = main.createMdaConnectorViewFor(uses, ov, iv);
        assertTrue(cv.getFromView().equals(ov));
        assertTrue(cv.getToView().equals(iv));
        assertEquals("uses", cv.getMdaModelElement().getName());

        // With three views in total, the two general views also count as container views but the
        // connector does not.
        assertEquals(3, main.getMdaViews().length);
        assertEquals(1, main.getMdaConnectorViews().length);
        assertEquals(2, main.getMdaContainerViews().length);
        assertEquals("Shop", ov.getMdaModel().getName());
    }

    /**
     * The views come back in the order they appear in the file. The ContainerView's class is
     * exactly MdaContainerView, its nested View comes back as a plain MdaView, and the margin
     * values are read from the file.
     */
    public void testViewKindsPositionsMarginsAndChildren() throws Exception {
        MdaDiagram old = demo.findOwnedDiagram("Old", "Statechart", MdaOption.NONE);
        MdaView[] views = old.getMdaViews();
        assertEquals(4, views.length);
        assertEquals(MdaContainerView.class, views[0].getClass());
        assertTrue(views[1] instanceof MdaGroupView);
        assertTrue(views[2] instanceof MdaSwimmingPoolView);
        assertTrue(views[3] instanceof MdaBoundView);

        MdaContainerView box = (MdaContainerView) views[0];
        assertEquals(3, box.getTopMargin());
        assertTrue(box.marginsAreAbsolute());
        MdaView[] children = box.getChildren();
        assertEquals(1, children.length);
        assertEquals(MdaView.class, children[0].getClass());
        assertEquals("Order", children[0].getMdaModelElement().getName());

        MdaBoundView bound = (MdaBoundView) views[3];
        assertEquals(2, bound.fromEdge());
        // The cast succeeds, so the group view is an MdaGeneralView. The bound view's IsBoundBy
        // reference resolves to that same view.
        MdaGeneralView group = (MdaGeneralView) views[1];
        assertTrue(bound.getBoundBy().equals(group));
    }

    /**
     * Outer moves from x 10 to 30 with children included, so inner moves by the same 20, from 15
     * to 35. The y move passes false, so inner stays at 25.
     */
    public void testMovingAViewMovesItsNestedViewsWhenAsked() throws Exception {
        MdaDiagram main = demo.createOwnedDiagram("Main", "Class", MdaOption.NONE);
        MdaGeneralView outer = main.createMdaGeneralView(order, 10, 20);
        MdaGeneralView inner = main.createMdaGeneralView(item, 15, 25);
        // the inner view is moved into the outer one by the host's own collection
        ((com.rational.uml70.IUMLContainerView) com.ibm.xde.mda.util.Convert.to(com.rational.uml70.IUMLContainerView.class,
                outer.getUMLExtensibleElement())).GetChildCollection().InsertElementAt(
                (com.rational.rms.IRMSElement) com.ibm.xde.mda.util.Convert.to(com.rational.rms.IRMSElement.class, inner.getUMLExtensibleElement()), (short) 1);
        outer.setPositionX(30, true);
        outer.setPositionY(50, false);
        assertEquals(30, outer.getPositionX());
        assertEquals(35, inner.getPositionX());
        assertEquals(50, outer.getPositionY());
        assertEquals(25, inner.getPositionY());
        // The one-argument form leaves inner at 35, so it does not move nested views.
        outer.setPositionX(0);
        assertEquals(35, inner.getPositionX());
    }

    /**
     * Two views of Order on Main still list Main only once. The names are sorted before they are
     * compared, since the result order is not checked.
     */
    public void testDiagramsWithAViewOfAnElement() throws Exception {
        MdaDiagram main = demo.createOwnedDiagram("Main", "Class", MdaOption.NONE);
        main.createMdaGeneralView(order, 0, 0);
        main.createMdaGeneralView(order, 5, 5);
        MdaDiagram[] withOrder = order.getMdaDiagramsWithView();
        String[] names = {withOrder[0].getName(), withOrder[1].getName()};
        Arrays.sort(names);
        assertEquals(2, withOrder.length);
        assertEquals("[Main, Old]", Arrays.asList(names).toString());
        // Item appears in Old only through the box container's reference, and the package itself
        // is shown on no diagram.
        assertEquals(1, item.getMdaDiagramsWithView().length);
        assertEquals(0, demo.getMdaDiagramsWithView().length);
    }

    public void testDeletingViews() throws Exception {
        MdaDiagram main = demo.createOwnedDiagram("Main", "Class", MdaOption.NONE);
        MdaGeneralView ov = main.createMdaGeneralView(order, 0, 0);
        MdaGeneralView iv = main.createMdaGeneralView(item, 0, 0);
        main.createMdaGeneralView(item, 9, 9);
        main.createMdaConnectorViewFor(order.getMdaDependencies()[0], ov, iv);
        // Deleting Item's first view also removes the connector attached to it.
        // deleteViewForModelElement then removes the remaining Item view at 9,9, but Old still
        // shows Item.
        main.deleteView(iv);
        assertEquals(2, main.getMdaViews().length);
        assertEquals(0, main.getMdaConnectorViews().length);
        main.deleteViewForModelElement(item);
        assertEquals(1, main.getMdaViews().length);
        assertEquals("Order", main.getMdaViews()[0].getMdaModelElement().getName());
        assertEquals(1, item.getMdaDiagramsWithView().length);
    }

    /**
     * Inside a write action the test started, layout, open and copy leave that action running for
     * its caller. Outside any action they leave none started behind.
     */
    public void testRenderingLayoutAndOpeningHandTheActionBack() throws Exception {
        IRXEApplication app = Transformer.getRXEApplication();
        MdaDiagram main = demo.createOwnedDiagram("Main", "Class", MdaOption.NONE);
        main.createMdaGeneralView(order, 0, 0);

        app.startWriteAction("recipe");
        main.layout();
        main.openDiagram();
        main.copyToClipboard(false);
        main.copyToFile(new File(System.getProperty("java.io.tmpdir"), "main.emf").getPath(), true);
        assertTrue(app.IsWriteActionStarted());
        app.completeAction();
        assertFalse(app.IsAnyActionStarted());

        main.openDiagram();
        main.layout();
        main.copyToClipboard(false);
        assertFalse(app.IsAnyActionStarted());
        assertEquals(1, main.getMdaViews().length);
    }
}
