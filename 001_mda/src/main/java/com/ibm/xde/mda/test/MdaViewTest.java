/*
 * Builds an activity graph with states and a diagram inside a freshly created package, then checks
 * one diagram view against its diagram, its owning model and its model element. It then rebinds
 * that view to another state and toggles its visibility. The whole scenario runs inside one write
 * action on the inherited xde object, closed in finally.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaActivityGraph;
import com.ibm.xde.mda.delegates.MdaCompositeState;
import com.ibm.xde.mda.delegates.MdaDiagram;
import com.ibm.xde.mda.delegates.MdaExtensibleElement;
import com.ibm.xde.mda.delegates.MdaModel;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaStateVertex;
import com.ibm.xde.mda.delegates.MdaView;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;
import com.rational.rxe.IRXEElement;
import com.rational.rxe.IRXEModel;

import java.io.IOException;

import junit.framework.Assert;

public class MdaViewTest extends MdaTest
{
	public MdaViewTest(String testName)
	{
		super(testName);
	}

	/**
	 * Each later step depends on objects made by earlier ones, so a failed creation assertion
	 * stops the test before a null is dereferenced.
	 */
	public void testMdaView()
	{
		try
		{
			xde.startWriteAction("testMdaView");

			// create a package
			TypeExpression pkgExp = new TypeExpression("mdatest.mdaview");
			// CREATE_IF_MISSING lets the dotted path be created when absent, so the test does not
			// depend on the package already existing.
			MdaPackage pkg = model.createPackage(pkgExp, MdaOption.CREATE_IF_MISSING);
			Assert.assertNotNull("Failed to create package", pkg);

			// create an Activity Graph
			MdaActivityGraph srcAG = pkg.createMdaActivityGraph("AGTest", MdaOption.NONE);
			Assert.assertNotNull("Failed to create Activity Graph", srcAG);

			// create root composite state
			MdaCompositeState srcCS = srcAG.createTop();
			Assert.assertNotNull("Failed to create root Composite State", srcCS);

			// create initial state
			MdaStateVertex srcIS = srcCS.createStateVertex("IS", "InitialState", MdaOption.CREATE_IF_MISSING);
			Assert.assertNotNull("Failed to create Initial State", srcIS);

			// create Activity State
			MdaStateVertex srcA1 = srcCS.createStateVertex("A1", "Activity", MdaOption.CREATE_IF_MISSING);
			Assert.assertNotNull("Failed to create Activity A1", srcA1);

			// create Swimlane State
			MdaStateVertex srcSwimlane = srcCS.createStateVertex("Swimlane1", "PseudoState", MdaOption.CREATE_IF_MISSING);
			Assert.assertNotNull("Failed to create Swimlane", srcSwimlane);

			// create an activity graph diagram
			MdaDiagram srcDiagram = srcAG.createOwnedDiagram("AgDiagram", "Activity", MdaOption.NONE);
			Assert.assertNotNull("Failed to create diagram", srcDiagram);

			// create MdaView for a model element
			MdaView vIS = srcDiagram.createMdaViewForModelElement(srcIS);
			Assert.assertNotNull("Failed to create view for Initial State", vIS);

			// fetch the views for the current diagram
			MdaView[] dgmViews = srcDiagram.getMdaViews();
			Assert.assertNotNull("getMdaViews() failed for Initial State view", dgmViews);
			// The diagram was created in this test and given one view, so exactly one is expected.
			Assert.assertEquals("getMdaViews() count mismatch for Initial State view", 1, dgmViews.length);
			Assert.assertTrue("equals() mismatch for Initial State view", dgmViews[0].equals(vIS));
			// Checks both equals and getID, so the view handed back by the diagram must match the
			// created view by identity check and by ID.
			Assert.assertTrue("getID() mismatch for Initial State view", dgmViews[0].getID().equals(vIS.getID()));

			// fetch the mda view owning model
			MdaModel mdaModelForView = vIS.getMdaModel();
			Assert.assertNotNull("getMdaModel() failed for Initial State view", mdaModelForView);
			// The MDA model owning the view must equal the inherited model object.
			Assert.assertTrue("getMdaModel() mismatch", mdaModelForView.equals(model));

			// fetch the rxe element owning model
			IRXEModel rxeModelForView = vIS.getModel();
			Assert.assertNotNull("getModel() failed for Initial State view", rxeModelForView);
			IRXEElement rxeModel = ((MdaExtensibleElement) model).getRXEElement();
			// The RXE model from the view and the RXE element behind the MDA model are different
			// interface objects, so they are compared through their IDs.
			Assert.assertTrue("getModel() mismatch", rxeModelForView.getID().equals(rxeModel.getID()));

			// set mda state vertex for view
			MdaView vA1 = vIS;
			vA1.setMdaModelElement(srcA1);
			MdaNamedModelElement mdaNme = vA1.getMdaModelElement();
			Assert.assertNotNull("getMdaModelElement() failed", mdaNme);
			Assert.assertTrue("getMdaModelElement() mismatch", mdaNme.equals(srcA1));

			// fetch simple name
			String viewName = vA1.getSimpleName();
			Assert.assertNotNull("getSimpleName() failed", viewName);
			// After rebinding, the view's simple name must follow the new element, so it is
			// compared with A1's name.
			Assert.assertTrue("getSimpleName() mismatch", viewName.equals(srcA1.getName()));

			// test set visible property with true, then false
			vA1.setVisible(true);
			boolean bVisible = vA1.isVisible();
			Assert.assertTrue("visible property mismatch for true value", bVisible);
			vA1.setVisible(false);
			bVisible = vA1.isVisible();
			Assert.assertFalse("visible property mismatch for false value", bVisible);

		}
		catch (IOException e)
		{
			e.printStackTrace();
			Assert.fail(e.getMessage());
		}
		finally
		{
			// An IOException while closing the action is printed only, so it cannot mask an
			// assertion failure from the try block.
			try
			{
				xde.completeAction(); // completes any action
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
}
