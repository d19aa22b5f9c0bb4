/*
 * Checks that a client-to-supplier dependency between two classes appears as a single connector
 * view once both classes are shown on a class diagram. It also checks that the connector's from
 * and to ends are the client and supplier views. The dependency is created before any view exists,
 * and no connector is created by the test itself. Work runs inside one write action that the
 * finally block always closes.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaConnectorView;
import com.ibm.xde.mda.delegates.MdaContainerView;
import com.ibm.xde.mda.delegates.MdaDiagram;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaView;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;

public class MdaConnectorViewTest extends MdaTest {
  public MdaConnectorViewTest( String testName ){
    super(testName);
  }

  /**
   * @test.method
   * @test.description
   * <ul>
   *   <li> Test all of the MdaConnectorView methods.
   * </ul>
   * @test.interfaces
   * <ul>
   *   <li> MdaConnectorView 
   * </ul>
   * @test.parameters
   * @test.expectedValues
   *   <li> Success
   * @test.procedures
   * <ul>
   *   <li> Create package
   *   <li> Create class
   *   <li> Create dependency
   * </ul>
   */
  public void testMdaConnectorView() {
    try {
      // The write action opened here covers the package, class, dependency, diagram and view
      // creation; it is closed only in the finally block.
      xde.startWriteAction("testMdaConnectorView");

      /*
       * Create package for TypeExpression
       */
      TypeExpression pkgExp = new TypeExpression( "mdatest.mdaconnectorview" );

      MdaPackage pkg = model.createPackage( pkgExp, MdaOption.CREATE_IF_MISSING );
      assertNotNull( "Failed to create package", pkg );

      MdaClass supplier = pkg.createClass("SupplierClass", MdaOption.NONE);
      assertNotNull( "Failed to create supplier class", supplier );

      MdaClass client = pkg.createClass("ClientClass", MdaOption.NONE);
      assertNotNull( "Failed to create client class", client );

      ((MdaNamedModelElement)client).createDependencyTo(supplier, MdaOption.NONE);

      MdaDiagram dgm = ((MdaNamedModelElement)pkg).createOwnedDiagram("ClassDiagram", "Class", MdaOption.NONE);
      assertNotNull( "Failed to create class diagram", dgm );

      // Class views are expected to be container views; the casts below depend on the instanceof
      // assertions passing first.
      MdaView v = dgm.createMdaViewForModelElement(supplier);
      assertNotNull( "Failed to create view for supplier", v );
      assertTrue( "Supplier class view is not a container view", v instanceof MdaContainerView );
      MdaContainerView vSupplier = (MdaContainerView)v;

      v = dgm.createMdaViewForModelElement(client);
      assertNotNull( "Failed to create view for client", v );
      assertTrue( "Client class view is not a container view", v instanceof MdaContainerView );
      MdaContainerView vClient = (MdaContainerView)v;

      // Exactly one connector is expected: the one for the client-to-supplier dependency, since
      // the test adds no other relationship.
      MdaConnectorView[] connectors = dgm.getMdaConnectorViews();
      assertNotNull( "getMdaConnectorViews() failed", connectors );
      assertEquals( "getMdaConnectorViews() count mismatch", 1, connectors.length );

      // Test for propagating 'fromView'
      MdaConnectorView cv = connectors[0];


      // The dependency was created from the client, so the connector's from end must be the
      // client's view and its to end the supplier's.
      MdaView fromView = cv.getFromView();
      assertNotNull( "getFromView() failed", fromView );
      assertTrue( "getFromView() element mismatch", fromView.equals(vClient) );

      // Test for propagating 'toView'
      MdaView toView = cv.getToView();
      assertNotNull( "getToView() failed", toView );
      assertTrue( "getToView() element mismatch", toView.equals(vSupplier) );
    }
    catch (java.io.IOException e) {
      e.printStackTrace();
      fail( e.getMessage() );
    }
    finally {
      // A failure in completeAction is only printed, so it cannot hide an assertion failure from
      // the try block.
      try {
        xde.completeAction();
      }
      catch (java.io.IOException e) {
        e.printStackTrace();
      }
    }
  }

}
