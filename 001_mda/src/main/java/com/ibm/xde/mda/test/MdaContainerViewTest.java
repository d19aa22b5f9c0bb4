/*
 * Holds two tests of container views on diagrams, each inside its own write action closed in a
 * finally block. The first builds an activity graph whose top state holds three vertices, then
 * places a view for only the initial state. It checks that the diagram lists that one container
 * view, that margins are not absolute by default, and that each margin setter is read back by its
 * getter. The second puts a class view on a package diagram and a component view on a diagram
 * owned by the class. It attaches the component view under the class view through the underlying
 * UML child collection and checks that getChildren() reports it.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaActivityGraph;
import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaComponent;
import com.ibm.xde.mda.delegates.MdaCompositeState;
import com.ibm.xde.mda.delegates.MdaContainerView;
import com.ibm.xde.mda.delegates.MdaDiagram;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaStateMachine;
import com.ibm.xde.mda.delegates.MdaStateVertex;
import com.ibm.xde.mda.delegates.MdaView;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;
import com.rational.rms.IRMSElement;
import com.rational.rms.IRMSElementCollection;
import com.rational.uml70.IUMLContainerView;

public class MdaContainerViewTest extends MdaTest {
  public MdaContainerViewTest( String testName ){
    super(testName);
  }

  /**
   * @test.method
   * @test.description
   * <ul>
   *   <li> Test all of the MdaContainerView methods.
   * </ul>
   * @test.interfaces
   * <ul>
   *   <li> MdaContainerView 
   * </ul>
   * @test.parameters
   * @test.expectedValues
   *   <li> Success
   * @test.procedures
   * <ul>
   *   <li> Create package
   *   <li> Create activity graph
   *   <li> Create diagram
   *   <li> Create container view
   * </ul>
   */
  public void testMdaContainerView() {
    try {
      // Every create call below needs this write action to be open; the finally block closes it.
      xde.startWriteAction("testMdaContainerView");

      /*
       * Create package for TypeExpression
       */
      TypeExpression pkgExp = new TypeExpression( "mdatest.mdacontainerview" );

      MdaPackage pkg = model.createPackage( pkgExp, MdaOption.CREATE_IF_MISSING );
      assertNotNull( "Failed to create package", pkg );

      MdaActivityGraph srcAG = pkg.createMdaActivityGraph( "AGTest", MdaOption.NONE );
      assertNotNull( "Failed to create Activity Graph", srcAG );

      // The activity graph is cast to MdaStateMachine to reach createTop, which supplies the root
      // state that owns the vertices.
      MdaCompositeState srcCS = ((MdaStateMachine)srcAG).createTop();
      assertNotNull( "Failed to create root Composite State", srcCS );

      MdaStateVertex srcIS = srcCS.createStateVertex( "IS", "InitialState", MdaOption.CREATE_IF_MISSING );
      assertNotNull( "Failed to create Initial State", srcIS );

      MdaStateVertex srcA1 = srcCS.createStateVertex( "A1", "Activity", MdaOption.CREATE_IF_MISSING );
      assertNotNull( "Failed to create Activity A1", srcA1 );

      // Swimlane1 is created with the PseudoState kind, so it is an ordinary vertex of the root
      // state here.
      MdaStateVertex srcSwimlane = srcCS.createStateVertex("Swimlane1",
                                                                           "PseudoState",
                                                                           MdaOption.CREATE_IF_MISSING); 
      assertNotNull( "Failed to create Swimlane", srcSwimlane );

      MdaDiagram srcDiagram = ((MdaNamedModelElement)srcAG).createOwnedDiagram( "AgDiagram", "Activity", MdaOption.NONE );
      assertNotNull( "Failed to create diagram", srcDiagram );

      // Only the initial state gets a view; A1 and Swimlane1 have none, which is why exactly one
      // container view is expected next.
      MdaView vIS = srcDiagram.createMdaViewForModelElement(srcIS);
      assertNotNull( "Failed to create view for Initial State", vIS );

      MdaContainerView[] cViews = srcDiagram.getMdaContainerViews();
      assertNotNull( "getMdaContainerViews() failed", cViews );
      assertEquals( "getMdaContainerViews() count mismatch", 1, cViews.length );

      MdaContainerView cv = cViews[0];
      // The listed container view must be the same view that was returned for the initial state.
      assertTrue( "getMdaContainerViews() mismatch", cv.equals(vIS) );

      // This is read before any margin is set, so it checks the default: margins are expected not
      // to be absolute.
      boolean bMarginsAreAbsolute = cv.marginsAreAbsolute();
      assertFalse( "Margins are absolute -- expected false", bMarginsAreAbsolute );

      // Each side gets a different value (256, 768, 128, 1024), so a getter that read the wrong
      // side would fail its assertion.
      cv.setTopMargin( 256 );
      int topMargin = cv.getTopMargin();
      assertEquals( "Top Margin mismatch", 256, topMargin );

      cv.setBottomMargin( 768 );
      int bottomMargin = cv.getBottomMargin();
      assertEquals( "Bottom Margin mismatch", 768, bottomMargin );

      cv.setLeftMargin( 128 );
      int leftMargin = cv.getLeftMargin();
      assertEquals( "Left Margin mismatch", 128, leftMargin );

      cv.setRightMargin( 1024 );
      int rightMargin = cv.getRightMargin();
      assertEquals( "Right Margin mismatch", 1024, rightMargin );

    }
    catch (java.io.IOException e) {
      e.printStackTrace();
      fail( e.getMessage() );
    }
    finally {
      try {
        xde.completeAction();
      }
      catch (java.io.IOException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * @test.method
   * @test.description
   * <ul>
   *   <li> Test children of MdaContainerView.
   * </ul>
   * @test.interfaces
   * <ul>
   *   <li> MdaContainerView 
   * </ul>
   * @test.parameters
   * @test.expectedValues
   *   <li> Success
   * @test.procedures
   * <ul>
   *   <li> Create package
   *   <li> Create class
   *   <li> Create component
   *   <li> Create diagrams for both
   *   <li> Create views for both
   *   <li> Add component view as child of class view
   * </ul>
   */

  public void testMdaContainerViewChildren() {
    try {
      xde.startWriteAction("testMdaContainerViewChildren");

      TypeExpression pkgExp = new TypeExpression( "mdatest.mdacontainerview" );
      // The same package path as the first test is used, with CREATE_IF_MISSING passed.
      MdaPackage pkg = model.createPackage( pkgExp, MdaOption.CREATE_IF_MISSING );
      assertNotNull( "Failed to create package", pkg );

      MdaClass cls = pkg.createClass("ParentClass", MdaOption.NONE);
      assertNotNull( "Failed to create class", cls);

      MdaComponent comp = pkg.createComponent("TheComponent", MdaOption.NONE);
      assertNotNull( "Failed to create component", comp);

      MdaDiagram dgm = ((MdaNamedModelElement)pkg).createOwnedDiagram("ClassDiagram", "Class", MdaOption.NONE) ;
      assertNotNull( "Failed to create first diagram", dgm );

      MdaView vClass = dgm.createMdaViewForModelElement(cls);
      assertNotNull( "Failed to create view for class", vClass );
      assertTrue( "Class view is not a container view", vClass instanceof MdaContainerView );

      MdaContainerView vParent = (MdaContainerView)vClass;

      // This second diagram has the same name as the first but is owned by the class rather than
      // the package.
      MdaDiagram dgm2 = ((MdaNamedModelElement)cls).createOwnedDiagram("ClassDiagram", "Class", MdaOption.NONE) ;
      assertNotNull( "Failed to create second diagram", dgm2 );

      MdaView vComp = dgm2.createMdaViewForModelElement(comp);
      assertNotNull( "Failed to create view for component", vComp );
      assertTrue( "Component view is not a container view", vComp instanceof MdaContainerView );

      MdaContainerView vChild = (MdaContainerView)vComp;

      // The child is attached at the UML layer, through the container view's child collection,
      // rather than through an Mda wrapper call.
      IUMLContainerView umlParent = (IUMLContainerView)vParent.getUMLExtensibleElement();

      IRMSElementCollection rmsChildren = umlParent.GetChildCollection();

      IRMSElement rmsChild = vChild.getRMSElement();

      // InsertElementAt takes a short position; 0 places the component's element at the front of
      // the empty child collection.
      short pos = 0;
      rmsChildren.InsertElementAt(rmsChild, pos);

      // getChildren() must reflect the insertion made through the UML collection, giving exactly
      // one child equal to the component view.
      MdaView[] childViews = vParent.getChildren();
      assertNotNull( "getChildren() failed", childViews);
      assertEquals( "getChildren() count mismatch", 1, childViews.length);
      assertTrue( "getChildren() element mismatch", childViews[0].equals(vChild) );
    }
    catch (java.io.IOException e) {
      e.printStackTrace();
      fail( e.getMessage() );
    }
    finally {
      try {
        // completeAction closes the action on every path; an IOException from it is only printed.
        xde.completeAction();
      }
      catch (java.io.IOException e) {
        e.printStackTrace();
      }
    }
  }
}
