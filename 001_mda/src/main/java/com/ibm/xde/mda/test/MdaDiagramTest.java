/*
 * Exercises diagram delegates: creating diagrams, adding element and connector views, counting and
 * deleting views, switching diagram types, and listing the diagram types through static methods.
 * Each test wraps all its work in one xde write action that is closed in a finally block.
 * testMdaDiagram builds an activity graph with five state vertices and one dependency, draws them
 * on a diagram, and then checks counts that depend on every creation happening before the queries.
 * There are 6 views in total, 5 of them container views and 1 a connector view, and after two
 * deletions 3 container views remain. testMdaDiagramUtilities covers view reuse, layout and
 * export, and testMdaDiagramStaticUtilities covers only the static type lists.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaActivityGraph;
import com.ibm.xde.mda.delegates.MdaAssociation;
import com.ibm.xde.mda.delegates.MdaAssociationEnd;
import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaCompositeState;
import com.ibm.xde.mda.delegates.MdaConnectorView;
import com.ibm.xde.mda.delegates.MdaContainerView;
import com.ibm.xde.mda.delegates.MdaDependency;
import com.ibm.xde.mda.delegates.MdaDiagram;
import com.ibm.xde.mda.delegates.MdaGeneralView;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaStateMachine;
import com.ibm.xde.mda.delegates.MdaStateVertex;
import com.ibm.xde.mda.delegates.MdaView;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;

import java.io.IOException;

import junit.framework.Assert;

/**
 * Unit tests for the MDAX Java DataBridge DOM delegates which wrap the XDE
 * MDA diagram interface.
 */
public class MdaDiagramTest extends MdaTest {
       
    public MdaDiagramTest(String testName)
    {
        super(testName);
    }
    
    // Tests MdaDiagram
    public void testMdaDiagram()
    {
		try 
		{
			xde.startWriteAction("testMdaDiagram");
			
			// Create a package on the root of the model			
			TypeExpression pkgExp = new TypeExpression("mdatest.mdadiagram");
			// With CREATE_IF_MISSING, the dotted path creates the intermediate package mdatest as
			// well as mdadiagram.
			MdaPackage pkg = model.createPackage(
				pkgExp,
				MdaOption.CREATE_IF_MISSING
			);
			Assert.assertNotNull("Failed to create package", pkg);		    
		  
			// Create elements for the diagram
			
			MdaActivityGraph srcAG = pkg.createMdaActivityGraph("AGTest", MdaOption.NONE);
		    Assert.assertNotNull("Failed to create Activity Graph", srcAG);
		    
		    // The cast to MdaStateMachine is needed to reach createTop, and the top composite
		    // state returned is the owner of every vertex created below.
		    MdaCompositeState srcCS = ((MdaStateMachine) srcAG).createTop();
			Assert.assertNotNull("Failed to create root Composite State", srcCS);
		    
		    // The second argument picks the vertex kind: one initial state, three activities and
		    // one pseudo state, which gives the five element views counted later.
		    MdaStateVertex srcIS = srcCS.createStateVertex(
	        	"IS",
	        	"InitialState",
	        	MdaOption.CREATE_IF_MISSING
		    );			    
		    Assert.assertNotNull("Failed to create Initial State", srcIS);
		    
		    MdaStateVertex srcA1 = srcCS.createStateVertex(
		        "A1",
		        "Activity",
		        MdaOption.CREATE_IF_MISSING
		    );
		    Assert.assertNotNull("Failed to create Activity A1", srcA1);			    
		 
		    MdaStateVertex srcA2 = srcCS.createStateVertex(
	            "A2",
	            "Activity",
	            MdaOption.CREATE_IF_MISSING
		    );
		    Assert.assertNotNull("Failed to create Activity A2", srcA2);
		    
		    MdaStateVertex srcA3 = srcCS.createStateVertex(
	            "A3",
	            "Activity",
	            MdaOption.CREATE_IF_MISSING
		    );
		    Assert.assertNotNull("Failed to create Activity A3", srcA3);
			    
		    MdaStateVertex srcSwimlane = srcCS.createStateVertex(
	            "Swimlane1",
	            "PseudoState",
	            MdaOption.CREATE_IF_MISSING
		    );
		    Assert.assertNotNull("Failed to create Swimlane", srcSwimlane);
		    
		    // This dependency from A2 to A3 is the model element behind the diagram's only
		    // connector view.
		    MdaDependency dep = srcA2.createDependencyTo(srcA3, MdaOption.NONE);
		    Assert.assertNotNull("Failed to create Dependency", dep);
		    
		    // Create diagram, add views and connector view
		    
		    // Add diagram to the Activity Graph AGTest
		    MdaDiagram srcDiagram = srcAG.createOwnedDiagram(
		    	"AgDiagram",
		    	"Activity",
		    	MdaOption.NONE
		    );
		    Assert.assertNotNull("Failed to create diagram", srcDiagram);			    
		    
		    // Add views to diagram
		   
		    MdaView vIS = srcDiagram.createMdaViewForModelElement(srcIS);
		    Assert.assertNotNull("Failed to create view for Initial State", vIS);
		    
		    MdaView vA1 = srcDiagram.createMdaViewForModelElement(srcA1);
		    Assert.assertNotNull("Failed to create view for Activity A1", vA1);
		    
		    MdaGeneralView vA2 = srcDiagram.createMdaGeneralView(
		    	srcA2,
		    	0,
		    	0
		    );
		    Assert.assertNotNull("Failed to create view for Activity A2", vA2);
		    
		    // A2 is placed at 0,0 and A3 at 5000,0, so the two ends of the later connector have
		    // explicit, distinct positions.
		    MdaGeneralView vA3 = srcDiagram.createMdaGeneralView(
		    	srcA3,
		    	5000,
		    	0
		    );
		    Assert.assertNotNull("Failed to create view for Activity A3", vA3);
		    
		    MdaView vSwimlane = srcDiagram.createMdaViewForModelElement(
		    	srcSwimlane
		    );
		    Assert.assertNotNull("Failed to create view for Swimlane", vSwimlane);
			    
		    // Create a connector view
		    MdaConnectorView cv = srcDiagram.createMdaConnectorViewFor(dep, vA2, vA3);
		    Assert.assertNotNull("Failed to create connector view", cv);
		    
		    // Test the diagram delegates
		    
			TypeExpression agExp = new TypeExpression("mdatest.mdadiagram.AGTest");
			    
			// Get and assert the result of findNamedModelElement()			    
			MdaNamedModelElement mda = ((MdaNamedModelElement) model).findNamedModelElement(agExp, MdaOption.NONE);
			Assert.assertNotNull("Activity Graph AGTest not found", mda);
			Assert.assertTrue("AGTest is not an activity graph", mda instanceof MdaActivityGraph);
			MdaActivityGraph act = (MdaActivityGraph)mda;
			
			// Test getOwnedDiagrams()
			MdaDiagram[] diagrams = act.getOwnedDiagrams(MdaOption.NONE);
			// At this point the graph owns only AgDiagram; TheDiagram is created further down,
			// after this count.
			Assert.assertEquals("getOwnedDiagrams() count mismatch", 1, diagrams.length);
			MdaDiagram diagram = diagrams[0];
			
			// Test getDiagramType()
			String diagramType = diagram.getDiagramType();
			Assert.assertEquals("getDiagramType() mismatch", "Activity", diagramType);
			
			// Test getMdaViews()
			MdaView[] views = diagram.getMdaViews();
			int countViews = views.length;
			// 6 is the 5 element views plus the 1 connector view, so getMdaViews is expected to
			// return both kinds of view.
			Assert.assertEquals("Total views count mismatch", 6, countViews);
			for (int i = 0; i < countViews; i++) {
				MdaView v = views[i];
				Assert.assertTrue("getMdaViews() mismatch", 
					v.equals(vIS) || v.equals(vA1) || v.equals(vA2) || v.equals(vA3)  ||
					v.equals(vSwimlane) ||       
					v.equals(cv)
				);
			}
		 
			/* Test getMdaContainerViews()
			 * This should return only container views. 
			 */
			MdaContainerView[] containerViews = diagram.getMdaContainerViews();
			int countContainerViews = containerViews.length;
			// 5 is the same set without cv, so getMdaContainerViews must leave out connector
			// views.
			Assert.assertEquals("Container views count mismatch", 5, countContainerViews);
			for (int i = 0; i < countContainerViews; i++) {
				MdaContainerView v = containerViews[i];
				Assert.assertTrue("getMdaContainerViews() mismatch",        
					v.equals(vIS) || v.equals(vA1) || v.equals(vA2) || v.equals(vA3) ||          
					v.equals(vSwimlane)
				);
				
				// TODO - Test the properties of the view
			}
					
			/* Test getMdaConnectorViews()
			 * This should return only connector views. 
			 */
			MdaConnectorView[] connectorViews = diagram.getMdaConnectorViews();
			int countConnectorViews = connectorViews.length;
			Assert.assertEquals("Connector views count mismatch", 1, countConnectorViews);
			Assert.assertTrue("getMdaConnectorViews() mismatch", 
				connectorViews[0].equals(cv)
			);   
			
			// TODO - Test the properties of the view
			
			// Test deleteViewForModelElement()
			diagram.deleteViewForModelElement(srcIS);
			containerViews = diagram.getMdaContainerViews();
			countContainerViews = containerViews.length;
			Assert.assertEquals("After deleteViewForModelElement(), container views count mismatch", 4, countContainerViews);
			for (int i = 0; i < countContainerViews; i++) {
				MdaContainerView v = containerViews[i];
				Assert.assertFalse("After deleteViewForModelElement(), found deleted view", 
					v.equals(vIS)  
				);
			}
			
			// Test deleteView()
			diagram.deleteView(vA3);
			containerViews = diagram.getMdaContainerViews();
			countContainerViews = containerViews.length;
			Assert.assertEquals("After deleteView(), container views count mismatch", 3, countContainerViews);
			for (int i = 0; i < countContainerViews; i++) {
				MdaContainerView v = containerViews[i];
				Assert.assertFalse("After deleteView(), found deleted view", 
					v.equals(vA3)
				);
			}
			
			// Validate setDiagramType()
			
			MdaDiagram dgm = srcAG.createOwnedDiagram(
				"TheDiagram",
				"Activity",
				MdaOption.NONE
			);
			Assert.assertNotNull("Failed to create TheDiagram", dgm);
			
			String dgmType = dgm.getDiagramType();			
			Assert.assertNotNull("getDiagramType() failed for TheDiagram", dgmType);
			Assert.assertTrue("getDiagramType() mismatch for TheDiagram", dgmType.equals("Activity"));

			// Each set is followed at once by a get, so every type name has to round-trip
			// unchanged, including names with a space such as Free Form.
			dgm.setDiagramType("Class");
			dgmType = dgm.getDiagramType();			
			Assert.assertNotNull("getDiagramType() failed for Class diagram", dgmType);
			Assert.assertTrue("setDiagramType() and getDiagramType() mismatch for Class diagram", dgmType.equals("Class"));
			
			dgm.setDiagramType("Component");
			dgmType = dgm.getDiagramType();			
			Assert.assertNotNull("getDiagramType() failed for Component diagram", dgmType);
			Assert.assertTrue("setDiagramType() and getDiagramType() mismatch for Component diagram", dgmType.equals("Component"));
			 
			dgm.setDiagramType("Deployment");
			dgmType = dgm.getDiagramType();			
			Assert.assertNotNull("getDiagramType() failed for Deployment diagram", dgmType);
			Assert.assertTrue("setDiagramType() and getDiagramType() mismatch for Deployment diagram", dgmType.equals("Deployment")); 
			 
			dgm.setDiagramType("Free Form");
			dgmType = dgm.getDiagramType();			
			Assert.assertNotNull("getDiagramType() failed for Free Form diagram", dgmType);
			Assert.assertTrue("setDiagramType() and getDiagramType() mismatch for Free Form diagram", dgmType.equals("Free Form"));
			  
			dgm.setDiagramType("Sequence");
			dgmType = dgm.getDiagramType();			
			Assert.assertNotNull("getDiagramType() failed for Sequence diagram", dgmType);
			Assert.assertTrue("setDiagramType() and getDiagramType() mismatch for Sequence diagram", dgmType.equals("Sequence"));
			  
			dgm.setDiagramType("Statechart");
			dgmType = dgm.getDiagramType();			
			Assert.assertNotNull("getDiagramType() failed for Statechart diagram", dgmType);
			Assert.assertTrue("setDiagramType() and getDiagramType() mismatch for Statechart diagram", dgmType.equals("Statechart"));
			  
			dgm.setDiagramType("Use Case");
			dgmType = dgm.getDiagramType();			
			Assert.assertNotNull("getDiagramType() failed for Use Case diagram", dgmType);
			Assert.assertTrue("setDiagramType() and getDiagramType() mismatch for Use Case diagram", dgmType.equals("Use Case"));
			  
			dgm.setDiagramType("Activity");
			dgmType = dgm.getDiagramType();			
			Assert.assertNotNull("getDiagramType() failed for Activity diagram", dgmType);
			Assert.assertTrue("setDiagramType() and getDiagramType() mismatch for Activity diagram", dgmType.equals("Activity"));  
 
		} 
		catch (IOException e) {
			// Same pattern as in the other tests: an IOException becomes a failure after its stack
			// trace is printed.
			e.printStackTrace();
			Assert.fail(e.getMessage());
		} finally {
			try {
				// A failure while closing the action is only printed, so it does not hide an
				// earlier failure.
				xde.completeAction();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
    }
    
    /**
     * Builds classes C1 to C4 with an association between C1 and C2 and a dependency from C3 to
     * C1, shows all four on a diagram, then checks that view creation reuses an existing view
     * before running layout, open and export.
     */
    public void testMdaDiagramUtilities()
    {
		try 
		{
			xde.startWriteAction("testMdaDiagramUtilities");
			
			// Create a package on the root of the model			
			TypeExpression pkgExp = new TypeExpression("mdatest.mdadiagramutilities");
			MdaPackage pkg = model.createPackage(
				pkgExp,
				MdaOption.CREATE_IF_MISSING
			);
			Assert.assertNotNull("Failed to create package", pkg);						
			MdaClass class1 = pkg.createClass("C1", MdaOption.NONE);
			Assert.assertNotNull("Failed to create C1", class1);
			MdaClass class2 = pkg.createClass("C2", MdaOption.NONE);
			Assert.assertNotNull("Failed to create C2", class2);
			// Creating an association end on class1 that points to class2 also creates the
			// association, which is then read back from the end.
			MdaAssociationEnd end = class1.createAssociationEnd("other", class2, MdaOption.NONE);
			Assert.assertNotNull("Failed to create association end", end);
			MdaAssociation assoc = end.getMdaAssociation();
			Assert.assertNotNull("Failed to get association for association end", assoc);
			MdaClass class3 = pkg.createClass("C3", MdaOption.NONE);
			Assert.assertNotNull("Failed to create C3", class3);
			MdaClass class4 = pkg.createClass("C4", MdaOption.NONE);
			Assert.assertNotNull("Failed to create C4", class4);
			MdaDependency dep = class3.createDependencyTo(class1, MdaOption.NONE);
			Assert.assertNotNull("Failed to create Dependency", dep);
			// The diagram type is given here as free form, in lower case.
			MdaDiagram dgm = pkg.createOwnedDiagram("MdaDiagram Utilities test", "free form", MdaOption.NONE);
			Assert.assertNotNull("Failed to create diagram", dgm);
			MdaView v = dgm.createMdaViewForModelElement(class1);
			Assert.assertNotNull("diagram test 1: Failed to create view for C1", v);
			v = dgm.createMdaViewForModelElement(class2);
			Assert.assertNotNull("diagram test 1: Failed to create view for C2", v);
			v = dgm.createMdaViewForModelElement(class3);
			Assert.assertNotNull("diagram test 1: Failed to create view for C3", v);
			MdaView v4 = dgm.createMdaViewForModelElement(class4);
			Assert.assertNotNull("diagram test 1: Failed to create view for C4", v4);
			//now run it again to make sure there's still only one view for C4
			v = dgm.createMdaViewForModelElement(class4);
			Assert.assertNotNull("Second createMdaViewForModelElement() failed", v);
			Assert.assertTrue("Second createMdaViewForModelElement() created new view", v.equals(v4));
			//layout the diagram
			dgm.layout();
			//open the diagram
			dgm.openDiagram();
			//copy the diagram to the clipboard
			dgm.copyToClipboard(false);
			//copy the diagram to a file
			String dgmFile = getModelsFolder() + "\\" + "diagram_test.bmp";
			// The output path is joined with a backslash under the folder from getModelsFolder,
			// and the image is written to diagram_test.bmp.
			dgm.copyToFile(dgmFile, false);

		} 
		catch (IOException e) {
			e.printStackTrace();
			Assert.fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
    }
    
    /**
     * The static type lists need no model elements, yet the test still runs inside a write action
     * like the others.
     */
    public void testMdaDiagramStaticUtilities()
    {
		try 
		{
			xde.startWriteAction("testMdaDiagramStaticUtilities");
		
			// Test GetDiagramTypes()
			
			String[] expectedDiagramTypesArray = { 
				"Activity",
				"Class",
				"Component",
				"Deployment",
				"Free Form",
				"Sequence",
				"Statechart",
				"Use Case"
			};
			
			// The array is compared as a set: the count must match, and each of the eight expected
			// names must appear somewhere in it, in any order.
			String[] diagramTypesArray = MdaDiagram.GetDiagramTypes();
			Assert.assertNotNull("GetDiagramTypes() failed", diagramTypesArray);
			Assert.assertEquals("GetDiagramTypes() count mismatch", expectedDiagramTypesArray.length, diagramTypesArray.length);
			
			for (int i = 0; i < expectedDiagramTypesArray.length; i++) {
				String expectedDgmType = expectedDiagramTypesArray[i];
				boolean bMatch = false;
				// The loop does not stop at a match; any one equal entry is enough to set bMatch.
				for (int j = 0; j < diagramTypesArray.length; j++) {
					String dgmType = diagramTypesArray[j];
					if (expectedDgmType.equals(dgmType))
						bMatch = true;					
				}
				
				Assert.assertTrue(
					"GetDiagramTypes(): Did not return entry for: " + expectedDgmType,
					bMatch
				);
			}
			
			// Test GetDiagramTypes(String)
			
			String expectedDiagramTypesString = "Activity,Class,Component,Deployment,Free Form,Sequence,Statechart,Use Case";
			// Unlike the array check, this comparison depends on order: the joined string must
			// list the names in exactly the expected order, with no space after each comma.
			String diagramTypesString = MdaDiagram.GetDiagramTypes(",");
			Assert.assertNotNull("GetDiagramTypes(String) failed", diagramTypesString);
			Assert.assertTrue("GetDiagramTypes(String) mismatch", expectedDiagramTypesString.equals(diagramTypesString));

		} 
		catch (IOException e) {
			e.printStackTrace();
			Assert.fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
    }
     
}
