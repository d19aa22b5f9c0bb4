/*
 * Exercises the geometry and display settings of a diagram view. It builds a package, an activity
 * graph with a top composite state holding three vertices, and an owned diagram, then places a
 * view of the initial-state vertex and checks each setter against its getter. All work runs inside
 * one write action opened on the inherited xde object, and the finally block completes that action
 * even when an assertion or IOException ends the test early. Every setter acts on the same view in
 * sequence, so each check sees the state left by the checks before it.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaActivityGraph;
import com.ibm.xde.mda.delegates.MdaCompositeState;
import com.ibm.xde.mda.delegates.MdaDiagram;
import com.ibm.xde.mda.delegates.MdaGeneralView;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaStateMachine;
import com.ibm.xde.mda.delegates.MdaStateVertex;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;

import java.io.IOException;

import junit.framework.Assert;

/**
 * Tests the MdaGeneralView interface
 */
public class MdaGeneralViewTest extends MdaTest {

	/**
	 * constructor
	 * @param testName the name of the test
	 */
	public MdaGeneralViewTest(String testName) {
		super(testName);
	}

	/**
	 * Tests the functionality of the MdaGeneralView
	 */
	 public void testMdaGeneralView()
	 {
	 	try
	 	{
         // The write action must be open before any element is created, and the finally block
         // below is what closes it.
         xde.startWriteAction("testMdaGeneralView");	 		
	 		
         // create the following configuration to test the MdaGeneralView properties
        
         // diagram
         //    Initial State IS
         //    Activity A1
         //    Swimlane Swimlane1
         
         // create a package
         TypeExpression pkgExp = new TypeExpression("mdatest.mdageneralview");
         MdaPackage pkg = model.createPackage(pkgExp, MdaOption.CREATE_IF_MISSING);
         Assert.assertNotNull("Failed to create package", pkg);

         // create an agctivity graph AG
         MdaActivityGraph srcAG = pkg.createMdaActivityGraph("AGTest", MdaOption.NONE);
         Assert.assertNotNull("Failed to create Activity Graph", srcAG);
        
         //////////////////////////////////////////////////////////////////
         // create a root composite state
         MdaCompositeState srcCS = ((MdaStateMachine)srcAG).createTop();
         Assert.assertNotNull("Failed to create root Composite State", srcCS);
        
         //////////////////////////////////////////////////////////////////
         // create a Start state IS
         MdaStateVertex srcIS = srcCS.createStateVertex("IS", "InitialState", MdaOption.CREATE_IF_MISSING);
         Assert.assertNotNull("Failed to create Initial State", srcIS);
        
         //////////////////////////////////////////////////////////////////
         // create an Activity A1
         MdaStateVertex srcA1 = srcCS.createStateVertex("A1", "Activity", MdaOption.CREATE_IF_MISSING);
         Assert.assertNotNull("Failed to create Activity A1", srcA1);
  
         //////////////////////////////////////////////////////////////////
         // create a swim lane Swimlane1
         MdaStateVertex srcSwimlane = srcCS.createStateVertex("Swimlane1", "PseudoState", MdaOption.CREATE_IF_MISSING);
         Assert.assertNotNull("Failed to create Swimlane", srcSwimlane);
        
         // The diagram is owned by the activity graph rather than by the package, so the graph
         // must already exist.
         MdaDiagram srcDiagram = ((MdaNamedModelElement)srcAG).createOwnedDiagram("AgDiagram", "Activity", MdaOption.NONE);
         Assert.assertNotNull("Failed to create diagram", srcDiagram);
        
         // Only the initial-state vertex gets a view, placed at 0, 0; the position checks below
         // then move it away from that origin.
         MdaGeneralView vIS = srcDiagram.createMdaGeneralView(srcIS, 0, 0);
         Assert.assertNotNull("Failed to create view for Initial State", vIS);
        
         // test extentX
         vIS.setExtentX(300);
         int extentX = vIS.getExtentX();
         Assert.assertEquals("extent X mismatch", 300, extentX);
         
         // test extentY
         vIS.setExtentY(200);
         int extentY = vIS.getExtentY();
         Assert.assertEquals("extent Y mismatch", 200, extentY);
        
         // test positionX
         vIS.setPositionX(12);
         int posX = vIS.getPositionX();
         Assert.assertEquals("position X mismatch", 12, posX);
               
         // test positionX with boolean attribute
         vIS.setPositionX(20, true);
         posX = vIS.getPositionX();
         Assert.assertEquals("position X mismatch afer setPositionX(int, boolean)", 20, posX);
        
         // test positionY
         vIS.setPositionY(10);
         int posY = vIS.getPositionY();
         Assert.assertEquals("position Y mismatch", 10, posY);
         
         // test positionY with boolean attribute
         vIS.setPositionY(8, false);
         posY = vIS.getPositionY();
         Assert.assertEquals("position Y mismatch after setPositionY(int, boolean", 8, posY);        
        
         // test hideAllCompartments
         vIS.setHideAllCompartments(true);
         boolean bHideAllCompartments = vIS.getHideAllCompartments();
         Assert.assertTrue("HideAllCompartments mismatch -- expected true", bHideAllCompartments);        
	 	}
	 	catch (IOException e)
	 	{
	 		e.printStackTrace();
	 		// Any IOException from creation or the setters fails the test with its message after
	 		// printing the trace.
	 		Assert.fail(e.getMessage());
	 	}
	 	finally
	 	{
	 		try
	 		{
	 			xde.completeAction();
	 		}
	 		catch (IOException ee)
	 		{
	 			// The completion error is only printed, so an exception thrown in the finally
	 			// block cannot replace an assertion failure raised in the try.
	 			ee.printStackTrace();
	 		}
	 	}
	 }
}
