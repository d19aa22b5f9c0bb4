/*
 * Exercises MdaBoundView inside one write action. It builds a package with a client and a supplier
 * class joined by a dependency, and shows both classes on a class diagram so that one connector
 * view appears. Through the underlying UML interfaces, it then creates a bound view in that
 * connector's bound-by-end collection. The bound view is wrapped in MdaBoundView, and the test
 * checks that an edge value set on the UML side reads back through fromEdge(), and that
 * setBoundBy()/getBoundBy() round-trip a component's general view. The finally block closes the
 * write action whether the test passes or fails.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaBoundView;
import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaComponent;
import com.ibm.xde.mda.delegates.MdaConnectorView;
import com.ibm.xde.mda.delegates.MdaContainerView;
import com.ibm.xde.mda.delegates.MdaDiagram;
import com.ibm.xde.mda.delegates.MdaGeneralView;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaView;
import com.ibm.xde.mda.util.Convert;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;
import com.rational.rms.IRMSElement;
import com.rational.rms.IRMSElementCollection;
import com.rational.uml70.IUMLBoundView;
import com.rational.uml70.IUMLConnectorView;

import java.io.IOException;

import junit.framework.Assert;

/**
 * Test class for MdaBoundView.
 */
public class MdaBoundViewTest extends MdaTest
{
  /**
   * Holds the IUMLBoundView Class object once it is loaded; it is null until testMdaBoundView
   * first fills it.
   */
  static Class iumlBoundViewClass;

	public MdaBoundViewTest(String testName)
	{
		super(testName);
	}
	
	public void testMdaBoundView()
	{
		try
		{
			// Every model edit below runs inside this action, which the finally block ends with
			// completeAction().
			xde.startWriteAction("testMdaBoundView");
			
			// Create a class diagram.
	    TypeExpression pkgExp = new TypeExpression("mdatest.mdaboundview");
			MdaPackage pkg = model.createPackage(pkgExp, MdaOption.CREATE_IF_MISSING);
			Assert.assertNotNull("Failed to create package", pkg);
			MdaClass supplier = pkg.createClass("SupplierClass", MdaOption.NONE);
			Assert.assertNotNull("Failed to create supplier class", supplier);
			MdaClass client = pkg.createClass("ClientClass", MdaOption.NONE);
			Assert.assertNotNull("Failed to create client class", client);
			((MdaNamedModelElement) client).createDependencyTo(supplier, MdaOption.NONE);
			MdaDiagram dgm = ((MdaNamedModelElement) pkg).createOwnedDiagram("ClassDiagram", "Class", MdaOption.NONE);
			Assert.assertNotNull("Failed to create class diagram", dgm);
			MdaView v = dgm.createMdaViewForModelElement(supplier);
			Assert.assertNotNull("Failed to create view for supplier", v);
			Assert.assertTrue("Supplier class view is not a container view", 
			                  v instanceof MdaContainerView);
			MdaContainerView view = (MdaContainerView)v;
			v = dgm.createMdaViewForModelElement(client);
			Assert.assertNotNull("Failed to create view for client", v);
			Assert.assertTrue("Client class view is not a container view", 
			                  v instanceof MdaContainerView);
			MdaContainerView view1 = (MdaContainerView)v;
			
			// Get the connector view shown for the dependency.
  	  MdaConnectorView[] connectors = dgm.getMdaConnectorViews();
  	  Assert.assertNotNull("getMdaConnectorViews() failed", connectors);
  	  // Exactly one connector is expected: the client-to-supplier dependency created above, shown
  	  // once both class views are on the diagram.
  	  Assert.assertEquals("getMdaConnectorViews() count mismatch", 1, connectors.length);
  	  MdaConnectorView cv = connectors[0];
  	  
  	  // Drops to the UML interface because the bound view is created through the connector's
  	  // bound-by-end collection, not through the Mda layer.
  	  IUMLConnectorView umlParent = (IUMLConnectorView)cv.getUMLExtensibleElement();
  	  IRMSElementCollection Els = umlParent.GetBoundByEndViewCollection();
  	  // Kind code passed to CreateElementByKindAt, with position 0 as the index; the element it
  	  // returns is converted to IUMLBoundView below.
  	  short umlKind = 24; 
  	  short pos = 0;
  	  IRMSElement rmsBound = Els.CreateElementByKindAt(umlKind, pos);
  	  // Loads the interface class only once and caches it in the static field; a missing class
  	  // becomes NoClassDefFoundError, which the IOException handler below does not catch.
  	  Class boundViewClass = iumlBoundViewClass; 
      if (boundViewClass == null) 
      {
         try 
         {
               boundViewClass = Class.forName(
                               "com.rational.uml70.IUMLBoundView");
         } 
         catch (ClassNotFoundException e) 
         {
               throw new NoClassDefFoundError(e.getMessage());
         }
         iumlBoundViewClass = boundViewClass;
      }
      // Convert.to turns the generic RMS element into the bound-view interface so that it can be
      // wrapped.
      IUMLBoundView umlBound = (IUMLBoundView)Convert.to(boundViewClass, 
        rmsBound);
      MdaBoundView vBound = new MdaBoundView(umlBound);
      Assert.assertNotNull("Failed to create MdaBoundView element", vBound);

      // The value is set through the UML object but read through the wrapper, so 10 in and 10 out
      // shows that fromEdge() reads the same underlying element.
      umlBound.setFromEdge(10);
      int fromEdge = vBound.fromEdge();
      Assert.assertEquals("fromEdge() mismatch", 10, fromEdge);

	    MdaComponent comp = pkg.createComponent("ParentComponent", MdaOption.NONE);
  	  Assert.assertNotNull("Failed to create component", comp);
  	  // The new component's general view, placed at 0,0, becomes the element that the bound view
  	  // is bound by.
  	  MdaGeneralView vComp = dgm.createMdaGeneralView(comp, 0, 0);
  	  vBound.setBoundBy(vComp);
  	  MdaGeneralView vBoundBy = vBound.getBoundBy();
  	  Assert.assertTrue("getBoundBy() element mismatch", vBoundBy.equals(vComp));
		} 
		catch (IOException e)
		{
			// An IOException from any model call fails the test with its message.
			e.printStackTrace();
			Assert.fail(e.getMessage());
		}
		finally
		{
			try 
			{
				// Runs on every path; an IOException here is only printed, so it never replaces an
				// earlier assertion failure.
				xde.completeAction();
			}
			catch (IOException e1)
			{
				e1.printStackTrace();
			}
		}
	}
}
