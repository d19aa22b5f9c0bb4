/*
 * JUnit tests that build model elements through the MDA delegate API, place them on diagrams, then
 * read the diagrams back to check view counts and kinds. Each test opens a write action on the
 * inherited xde object and creates its elements and views in order. A finally block completes the
 * action whether the test passes, fails an assertion or throws IOException. The activity graph
 * test builds a state machine, draws its vertices and one dependency connector, then finds the
 * graph again by qualified name and sorts the container views by element type. The diagram test
 * places classes on three free form diagrams, checks view reuse, deletion and diagram lookup, then
 * lays out, opens and exports the first diagram.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaActivity;
import com.ibm.xde.mda.delegates.MdaActivityGraph;
import com.ibm.xde.mda.delegates.MdaAssociation;
import com.ibm.xde.mda.delegates.MdaAssociationEnd;
import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaCompositeState;
import com.ibm.xde.mda.delegates.MdaConnectorView;
import com.ibm.xde.mda.delegates.MdaContainerView;
import com.ibm.xde.mda.delegates.MdaDecision;
import com.ibm.xde.mda.delegates.MdaDependency;
import com.ibm.xde.mda.delegates.MdaDiagram;
import com.ibm.xde.mda.delegates.MdaGeneralView;
import com.ibm.xde.mda.delegates.MdaInitialState;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaObjectFlowState;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaPartition;
import com.ibm.xde.mda.delegates.MdaProxyState;
import com.ibm.xde.mda.delegates.MdaPseudoState;
import com.ibm.xde.mda.delegates.MdaStateMachine;
import com.ibm.xde.mda.delegates.MdaStateVertex;
import com.ibm.xde.mda.delegates.MdaStubState;
import com.ibm.xde.mda.delegates.MdaSynchronization;
import com.ibm.xde.mda.delegates.MdaView;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;

import java.io.IOException;

import junit.framework.Assert;

/**
 * Works on the xde and model fields inherited from MdaTest; each test method wraps all of its
 * model edits in one xde write action.
 */
public class MdaDiagramViewsTest extends MdaTest {

	/**
	 * Passes the test name to the superclass, which JUnit 3 uses to choose the test method to run.
	 */
	public MdaDiagramViewsTest(String testName) {
		super(testName);
	}

    /**
     * Test accessing activity graph diagram. 
     */
	public void testAccessActivityGraphDiagram() {

		try {
			// The action name matches the method name; every model change below happens inside
			// this action, and the finally block completes it.
			xde.startWriteAction("testAccessActivityGraphDiagram");

            TypeExpression pkgExp = new TypeExpression("mdatest.diagramviews");
            // The package is looked up by a dotted TypeExpression with CREATE_IF_MISSING, rather
            // than by plain name with NONE as in testCreateDiagram.
            MdaPackage pkg = model.createPackage(pkgExp, MdaOption.CREATE_IF_MISSING);
            Assert.assertNotNull("Failed to create package", pkg);
        
            MdaActivityGraph srcAG = pkg.createMdaActivityGraph("AGTest", MdaOption.NONE);
            Assert.assertNotNull("Failed to create Activity Graph", srcAG);
            
            // The activity graph is cast to MdaStateMachine to reach createTop; the composite
            // state it returns is the container that owns every vertex created below.
            MdaCompositeState srcCS = ((MdaStateMachine)srcAG).createTop();
            Assert.assertNotNull("Failed to create root Composite State", srcCS);
            
            // Vertices are made from a name and a type string. The thirteen created here are one
            // initial, five activities, one proxy, two synchronizations, one object flow, one
            // pseudo-state, one decision and one stub, and the counts after the loop expect
            // exactly these.
            MdaStateVertex srcIS = srcCS.createStateVertex("initial", "InitialState", MdaOption.CREATE_IF_MISSING );
            Assert.assertNotNull("Failed to create initial state", srcIS);
            
            MdaStateVertex srcActivity1 = srcCS.createStateVertex("Activity1", "Activity", MdaOption.CREATE_IF_MISSING );
            Assert.assertNotNull("Failed to create Activity1", srcActivity1);

            MdaStateVertex srcActivity2 = srcCS.createStateVertex("Activity2", "Activity", MdaOption.CREATE_IF_MISSING );
            Assert.assertNotNull("Failed to create Activity2", srcActivity2);

            MdaStateVertex srcActivity3 = srcCS.createStateVertex("Activity3", "Activity", MdaOption.CREATE_IF_MISSING );
            Assert.assertNotNull("Failed to create Activity3", srcActivity3);
            
            MdaStateVertex srcActivity4 = srcCS.createStateVertex("Activity4", "Activity", MdaOption.CREATE_IF_MISSING );
            Assert.assertNotNull("Failed to create Activity4", srcActivity4);

            MdaStateVertex srcActivity5 = srcCS.createStateVertex("Activity5", "Activity", MdaOption.CREATE_IF_MISSING );
            Assert.assertNotNull("Failed to create Activity5", srcActivity5);
            
            MdaStateVertex srcPS = srcCS.createStateVertex("PS", "ProxyState", MdaOption.CREATE_IF_MISSING );
            Assert.assertNotNull("Failed to create proxy state", srcPS);
            
            MdaStateVertex srcSync1 = srcCS.createStateVertex("Sync1", "Synchronization", MdaOption.CREATE_IF_MISSING );
            Assert.assertNotNull("Failed to create Sync1", srcSync1);

            MdaStateVertex srcSync2 = srcCS.createStateVertex("Sync2", "Synchronization", MdaOption.CREATE_IF_MISSING );
            Assert.assertNotNull("Failed to create Sync2", srcSync2);

            MdaStateVertex srcOFS = srcCS.createStateVertex("OFS", "ObjectFlowState", MdaOption.CREATE_IF_MISSING );
            Assert.assertNotNull("Failed to create object flow state", srcOFS);

            // Named as a swimlane but created with the PseudoState type; the count after the loop
            // treats this element as the one swimlane.
            MdaStateVertex srcSwimlane = srcCS.createStateVertex("Swimlane1", "PseudoState", MdaOption.CREATE_IF_MISSING );
            Assert.assertNotNull("Failed to create swimlane", srcSwimlane);

            MdaStateVertex srcDecision = srcCS.createStateVertex("Decision1", "Decision", MdaOption.CREATE_IF_MISSING );
            Assert.assertNotNull("Failed to create decision state", srcDecision);

            MdaStateVertex srcSS = srcCS.createStateVertex("SS", "StubState", MdaOption.CREATE_IF_MISSING );
            Assert.assertNotNull("Failed to create stub state", srcSS);
            
            // The dependency runs from Activity2 to Activity3 and is the element later drawn as
            // the diagram's connector view.
            MdaDependency dep = ((MdaNamedModelElement)srcActivity2).createDependencyTo(srcActivity3, MdaOption.NONE);
            Assert.assertNotNull("Failed to create Dependency", dep);
            
	        MdaView v;
	        
            // The diagram is owned by the activity graph and has type Activity, which
            // getDiagramType must return when the graph is looked up again.
            MdaDiagram srcDiagram = ((MdaNamedModelElement)srcAG).createOwnedDiagram("AgDiagram", "Activity", MdaOption.NONE);
            Assert.assertNotNull("Failed to create diagram", srcDiagram);

            // create view for initial state
            v = srcDiagram.createMdaViewForModelElement( srcIS );
            Assert.assertNotNull("Failed to create view for Initial State", v);
            
            // create view for activity 1
            v = srcDiagram.createMdaViewForModelElement( srcActivity1 );
            Assert.assertNotNull("Failed to create view for Activity1", v);

            // create view for activity 2
            MdaGeneralView viewActivity2 = srcDiagram.createMdaGeneralView( srcActivity2, 0, 0 );
            Assert.assertNotNull("Failed to create view for Activity2", viewActivity2);

            // create view for activity 3
            MdaGeneralView viewActivity3 = srcDiagram.createMdaGeneralView( srcActivity3, 5000, 0 );
            Assert.assertNotNull("Failed to create view for Activity3", viewActivity3);

            // create view for activity 4
            v = srcDiagram.createMdaViewForModelElement( srcActivity4 );
            Assert.assertNotNull("Failed to create view for Activity4", v);
            
            // create view for activity 5
            v = srcDiagram.createMdaViewForModelElement( srcActivity5 );
            Assert.assertNotNull("Failed to create view for Activity5", v);
            
            // create view for proxy state
            v = srcDiagram.createMdaViewForModelElement( srcPS );
            Assert.assertNotNull("Failed to create view for Proxy State", v);
            
            // create view for synchronization 1
            v = srcDiagram.createMdaViewForModelElement( srcSync1 );
            Assert.assertNotNull("Failed to create view for Sync1", v);

            // create view for synchronization 2
            v = srcDiagram.createMdaViewForModelElement( srcSync2 );
            Assert.assertNotNull("Failed to create view for Sync2", v);

            // create view for object flow state
            v = srcDiagram.createMdaViewForModelElement( srcOFS );
            Assert.assertNotNull("Failed to create view for OFS", v);

            // create view for swimlane state
            v = srcDiagram.createMdaViewForModelElement( srcSwimlane );
            Assert.assertNotNull("Failed to create view for Swimlane", v);

            // create view for decision state
            v = srcDiagram.createMdaViewForModelElement( srcDecision );
            Assert.assertNotNull("Failed to create view for Decision", v);

            // create view for stub state
            v = srcDiagram.createMdaViewForModelElement( srcSS );
            Assert.assertNotNull("Failed to create view for StubState", v);

            // Create connector view for dependency
            MdaConnectorView cv = srcDiagram.createMdaConnectorViewFor( dep, viewActivity2, viewActivity3 );
            Assert.assertNotNull("Failed to create connector view", cv);
            // End creation of source activity graph
            
            
            // Access the activity graph
            TypeExpression agExp = new TypeExpression("mdatest.diagramviews.AGTest");
            // The graph is found again through the model by its qualified name, so the checks
            // below read what was stored rather than the local srcAG reference.
            MdaNamedModelElement mda = ((MdaNamedModelElement)model).findNamedModelElement(agExp, MdaOption.NONE);
            Assert.assertNotNull("Activity Graph AGTest not found", mda);
            Assert.assertTrue("AGTest is not an activity graph", mda instanceof MdaActivityGraph);
            MdaActivityGraph act = (MdaActivityGraph)mda;
           
            // Test that the diagram is there
            MdaDiagram[] diagrams = ((MdaNamedModelElement)act).getOwnedDiagrams(MdaOption.NONE);
            // Exactly one owned diagram is expected, the AgDiagram created above.
            Assert.assertEquals("getOwnedDiagrams() count mismatch", 1, diagrams.length);
            MdaDiagram diagram = diagrams[0];
            
            // is this the Activity Graph Diagram?
            String diagramType = diagram.getDiagramType();
            Assert.assertEquals("getDiagramType() mismatch", "Activity", diagramType);
            
            // get all the views
            MdaView[] views = diagram.getMdaViews();
            int totalViews = views.length;
            // The total is taken from getMdaViews, which the following comparisons expect to
            // include both container and connector views.
            Assert.assertTrue("zero total views", totalViews>0);

            MdaContainerView[] containerViews = diagram.getMdaContainerViews();
            int totalContainerViews = containerViews.length;
            Assert.assertTrue("zero container views", totalContainerViews>0);
            // Strictly greater means container views alone cannot account for every view, since
            // the connector view is also counted in the total.
            Assert.assertTrue( "totalviews is not greater than container views", totalViews>totalContainerViews);
            
            MdaConnectorView[] connectorViews = diagram.getMdaConnectorViews();
            int totalConnectorViews = connectorViews.length;
            Assert.assertTrue("zero connector views", totalConnectorViews>0);
            // Likewise the single connector view must be fewer than the total, which also holds
            // the vertex views.
            Assert.assertTrue( "total views is not greater than connector views", totalViews>totalConnectorViews);
            
            // Check the container views
            int initialCount = 0;
            int proxyCount = 0;
            int activityCount = 0;
            int synchronizationCount = 0;
            int objectFlowCount = 0;
            int swimlaneCount = 0;
            int decisionCount = 0;
            int stubCount = 0;
            int subStateCount = 0;
            
            // Only container views that are MdaGeneralView are classified. Each element is tested
            // against every kind with separate if statements, not else-if, so an element matching
            // several types would add to several counters.
            for ( int i=0; i<totalContainerViews; ++i ) {
                MdaContainerView containerView = containerViews[i];

                if(containerView instanceof MdaGeneralView) {
	                MdaGeneralView generalView = (MdaGeneralView)containerView;
	                MdaNamedModelElement mdaElm = generalView.getMdaModelElement();
	                if( mdaElm instanceof MdaInitialState) {
	                    ++initialCount;
	                    // Asserted inside the loop so that a second initial state fails at once,
	                    // before the totals are checked.
	                    Assert.assertEquals("Found more than one initial state in machine", 1, initialCount);
	                    MdaInitialState initialState = (MdaInitialState)mdaElm;
	                    String name = ((MdaNamedModelElement)initialState).getName();
	                    Assert.assertEquals("Initial State name mismatch", "initial", name);
	                }
	                if( mdaElm instanceof MdaActivity ) {
	                    ++activityCount;
	                    mdaElm.getName();
	                }
	                if( mdaElm instanceof MdaProxyState ) {
	                    ++proxyCount;
	                }
	                // Partitions and pseudo-states feed the same swimlane counter; Swimlane1,
	                // created as a PseudoState, is the element expected to bring it to 1.
	                if( mdaElm instanceof MdaPartition) {
	                    ++swimlaneCount;
	                }
	                if( mdaElm instanceof MdaPseudoState) {
	                    ++swimlaneCount;
	                }
	                if( mdaElm instanceof MdaStubState) {
	                    ++stubCount;
	                }
	                if( mdaElm instanceof MdaObjectFlowState) {
	                    ++objectFlowCount;
	                }
	                if( mdaElm instanceof MdaSynchronization) {
	                    ++synchronizationCount;
	                }
	                if( mdaElm instanceof MdaDecision) {
	                    ++decisionCount;
	                }
                }
            }
            
            // Expected totals follow the vertices created above; for example, Activity1 to
            // Activity5 give activityCount 5, and Sync1 and Sync2 give synchronizationCount 2.
            Assert.assertEquals("Initial State count mismatch", 1, initialCount);
            Assert.assertEquals("Proxy State count mismatch", 1, proxyCount);
            Assert.assertEquals("Activity count mismatch", 5, activityCount);
            Assert.assertEquals("Synchronization count mismatch", 2, synchronizationCount);
            Assert.assertEquals("Object Flow State count mismatch", 1, objectFlowCount);
            Assert.assertEquals("Swimlane count mismatch", 1, swimlaneCount);
            Assert.assertEquals("Decision count mismatch", 1, decisionCount);
            Assert.assertEquals("Stub State count mismatch", 1, stubCount);
            Assert.assertEquals("Substate count mismatch", 0, subStateCount);
            

		} catch ( IOException e ) {
			// An IOException from the delegates fails the test with its message; assertion
			// failures are not caught here and propagate once the finally block has run.
			e.printStackTrace();
			Assert.fail( e.getMessage() );
		} finally {
        	try {
        		// Runs on every exit path, so the write action opened at the start is always
        		// completed; an IOException here is only printed and does not fail the test.
        		xde.completeAction();
            } catch ( IOException e ) {
                e.printStackTrace();
            }
        }
	} 
    
    /**
     * Test creating a diagram for API. 
     */
	public void testCreateDiagram() {

		try {
			// All classes, relationships and the three diagrams below are created within this one
			// write action.
			xde.startWriteAction("testCreateDiagram");

			// Create some classes and a dependency
			
            MdaPackage pkg = model.createPackage("diagrams-test", MdaOption.NONE);
            Assert.assertNotNull("Failed to create package", pkg);
        
            MdaClass class1 = pkg.createClass("Class1c", MdaOption.NONE);
            Assert.assertNotNull("Failed to create Class1c", class1);
            
            MdaClass class2 = pkg.createClass("Class2c", MdaOption.NONE);
            Assert.assertNotNull("Failed to create Class2c", class2);
            
            // create association between class1 & class2
            MdaAssociationEnd end = ((MdaNamedModelElement)class1).createAssociationEnd("other", class2, MdaOption.NONE);
            Assert.assertNotNull("Failed to create association end", end);
            MdaAssociation assoc = end.getMdaAssociation();
            Assert.assertNotNull("Failed to get association for association end", assoc);
            
            MdaClass class3 = pkg.createClass("Class3c", MdaOption.NONE);
            Assert.assertNotNull("Failed to create Class3c", class3);

            MdaClass class4 = pkg.createClass("Class4c", MdaOption.NONE);
            Assert.assertNotNull("Failed to create Class4c", class4);
            
            // create dependency from class3 to class1
            MdaDependency dep = ((MdaNamedModelElement)class3).createDependencyTo(class1, MdaOption.NONE);
            Assert.assertNotNull("Failed to create Dependency", dep);
            
            //
            // create a new free form package diagram
            //
            MdaDiagram dgm = ((MdaNamedModelElement)pkg).createOwnedDiagram("diagram test 1", "free form", MdaOption.NONE);
            Assert.assertNotNull("Failed to create diagram test 1", dgm);
	        MdaView v;
	        
            v = dgm.createMdaViewForModelElement(class1);
            Assert.assertNotNull("diagram test 1: Failed to create view for Class1c", v);
          
            v = dgm.createMdaViewForModelElement(class2);
            Assert.assertNotNull("diagram test 1: Failed to create view for Class2c", v);
            
            v = dgm.createMdaViewForModelElement(class3);
            Assert.assertNotNull("diagram test 1: Failed to create view for Class3c", v);
            
            MdaView v4 = dgm.createMdaViewForModelElement(class4);
            Assert.assertNotNull("diagram test 1: Failed to create view for Class4c", v4);
            
            // test again to see if another view is created for class4
            v = dgm.createMdaViewForModelElement(class4);
            Assert.assertNotNull("Second createMdaViewForModelElement() failed", v);
            // A second call for an element that already has a view on this diagram is expected to
            // return that same view, compared with equals, rather than add another one.
            Assert.assertTrue("Second createMdaViewForModelElement() created new view", v.equals(v4));
            
            // check the number of views
            MdaView[] mdaViews = dgm.getMdaViews();
            int originalViewCount = mdaViews.length;
            // Six views are expected although only four classes were placed, so the diagram must
            // hold two views besides the class views, and the repeated class4 call must not have
            // added a seventh.
            Assert.assertEquals("diagram test 1: view count mismatch", 6, originalViewCount);
            
            // delete the view for class4
            dgm.deleteViewForModelElement( class4 );

            // check the number of views
            mdaViews = dgm.getMdaViews();
            int viewCount = mdaViews.length;
            // Deleting the class4 view must lower the count by exactly one, from 6 to 5.
            Assert.assertEquals("diagram test 1: view count mismatch after deleteViewForModelElement()", originalViewCount - 1, viewCount);
            
            // Using Class1c, get the diagram where a view is present
            MdaDiagram[] diagrams = ((MdaNamedModelElement)class1).getMdaDiagramsWithView();
          	// Only diagram test 1 exists at this point, so class1 is expected to have a view on
          	// exactly one diagram; diagram tests 2 and 3 are created after this check.
          	Assert.assertEquals("Class1c diagram count mismatch", 1, diagrams.length);
            MdaDiagram diagram = diagrams[0];
            
            mdaViews = diagram.getMdaViews();
            // Matching the view count of 5 is how the diagram found through class1 is identified
            // as diagram test 1.
            Assert.assertEquals("Class1c diagram with view is not diagram test 1", viewCount, mdaViews.length );
            
            //
            // create a second free form package diagram
            //
            
            MdaDiagram dgm2 = ((MdaNamedModelElement)pkg).createOwnedDiagram("diagram test 2", "free form", MdaOption.NONE);
            Assert.assertNotNull("Failed to create diagram test 2", dgm2);
	        
            // Views on diagram test 2 are placed by coordinates: class1 at (0,0), class2 at
            // (5000,0), and class3 three times at (0,5000), (5000,5000) and (10000,5000). These
            // calls are checked only for non-null, not for being distinct views.
            MdaGeneralView gView1 = dgm2.createMdaGeneralView(class1, 0, 0);
            Assert.assertNotNull("Diagram test 2: Failed to create view gView1", gView1);

            MdaGeneralView gView2 = dgm2.createMdaGeneralView(class2, 5000, 0);
            Assert.assertNotNull("Diagram test 2: Failed to create view gView2", gView2);

            MdaGeneralView gView3a = dgm2.createMdaGeneralView(class3, 0, 5000);
            Assert.assertNotNull("Diagram test 2: Failed to create view gView3a", gView3a);
            
            MdaGeneralView gView3b = dgm2.createMdaGeneralView(class3, 5000, 5000);
            Assert.assertNotNull("Diagram test 2: Failed to create view gView3b", gView3b);
            
            MdaGeneralView gView3c = dgm2.createMdaGeneralView(class3, 10000, 5000);
            Assert.assertNotNull("Diagram test 2: Failed to create view gView3c", gView3c);

            //
            // create a third free form package diagram
            //
            
            MdaDiagram dgm3 = ((MdaNamedModelElement)pkg).createOwnedDiagram("diagram test 3", "free form", MdaOption.NONE);
            Assert.assertNotNull("Failed to create diagram test 3", dgm3);
	        
            // The gView variables are reused for diagram test 3, whose three views lie on a
            // diagonal from (0,0) to (10000,10000).
            gView1 = dgm3.createMdaGeneralView(class1, 0, 0);
            Assert.assertNotNull("Diagram test 3: Failed to create view gView1", gView1);

            gView2 = dgm3.createMdaGeneralView(class2, 5000, 5000);
            Assert.assertNotNull("Diagram test 3: Failed to create view gView2", gView2);

            gView3a = dgm3.createMdaGeneralView(class3, 10000, 10000);
            Assert.assertNotNull("Diagram test 3: Failed to create view gView3a", gView3a);

            // Each connector is given the views it joins: cView1 goes from the class3 view to the
            // class1 view like the dependency, and cView2 joins the two classes at the ends of the
            // association.
            MdaConnectorView cView1 = dgm3.createMdaConnectorViewFor( dep, gView3a, gView1 );
            Assert.assertNotNull("Diagram test 3: Failed to create connector view cView1", cView1);
            
            MdaConnectorView cView2 = dgm3.createMdaConnectorViewFor( assoc, gView1, gView2 );
            Assert.assertNotNull("Diagram test 3: Failed to create connector view cView2", cView2);
            
			//
			// auto layout the first diagram
			//
			dgm.layout();
			
			// Open the diagram test 1
			dgm.openDiagram();
            
            // copy diagram to clipboard
            dgm.copyToClipboard(false);
            
            // copy diagram to file
            String dgmFile = getModelsFolder()+"\\"+"diagram_test.bmp";
            // Runs after diagram test 1 has been laid out, opened and copied to the clipboard; the
            // path joins the inherited models folder and diagram_test.bmp with a backslash, a
            // Windows-style separator.
            dgm.copyToFile( dgmFile, false );

		} catch ( IOException e ) {
			e.printStackTrace();
			// As in the first test, only IOException is turned into a failure here; assertion
			// failures pass through once the finally block has run.
			Assert.fail( e.getMessage() );
		} finally {
        	try {
        		// Completes the write action on every exit path; an IOException here is printed
        		// rather than failing the test.
        		xde.completeAction();
            } catch ( IOException e ) {
                e.printStackTrace();
            }
        }
	}

}
