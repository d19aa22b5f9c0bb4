/*
 * Exercises node residency in the model: setUp creates two nodes, five components and five
 * classes, then makes COMP1–COMP3 residents of the source node and COMP3–COMP5 residents of the
 * target node. Each test reads or changes those residents through the sourceNode and targetNode
 * fields. setUp and every test wrap their model calls in xde.startWriteAction and call
 * xde.completeAction in a finally block, so the action is closed even when an assertion or
 * exception ends the test early.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaComponent;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaNode;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaRelationship;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;

import junit.framework.Assert;

public class MdaNodeTest extends MdaTest 
{


	/**
	 * Names of the two nodes that setUp creates directly in the model.
	 */
	private static final String NODE_TARGET_NAME = "TargetEnum";
	private static final String NODE_SOURCE_NAME = "SourceEnum";
	
	// Initializing array of components that node can host
	private final static String[][] COMPONENTS = { { "COMP1", "P1.P2.P3.COMP1" },
	{ "COMP2", "P1.P2.COMP2" },
	{ "COMP3", "P1.P2.COMP3" },
	{ "COMP4", "P1.COMP4" },
	{ "COMP5", "P1.COMP5" } };
	
	/**
	 * Each row pairs a simple name with the dotted path that setUp passes to TypeExpression when
	 * creating the class.
	 */
	private final static String[][] CLASSES = { { "Class1", "P1.P2.P3.Class1" },
	{ "Class2", "P1.P2.Class2" },
	{ "Class3", "P1.P2.Class3" },
	{ "Class4", "P1.Class4" },
	{ "Class5", "P1.Class5" } };
	
	// Components resident on source node
	private final static String[][] CLASS_SOURCE = { { CLASSES[0][0], CLASSES[0][1] }, { CLASSES[1][0], CLASSES[1][1] }, { CLASSES[2][0], CLASSES[2][1] } };
	/**
	 * The first three rows of COMPONENTS, so COMP1, COMP2 and COMP3 become residents of
	 * sourceNode.
	 */
	private final static String[][] COMPONENT_SOURCE = { { COMPONENTS[0][0], COMPONENTS[0][1] }, { COMPONENTS[1][0], COMPONENTS[1][1] }, { COMPONENTS[2][0], COMPONENTS[2][1] } };
	
	// Components resident in target node
	private final static String[][] CLASS_TARGET = { { CLASSES[2][0], CLASSES[2][1] }, { CLASSES[3][0], CLASSES[3][1] }, { CLASSES[4][0], CLASSES[4][1] } };
	/**
	 * The last three rows of COMPONENTS, so COMP3 is shared with COMPONENT_SOURCE: 3 + 3 - 1 = 5
	 * distinct components across both nodes, the count testCopyMdaNode expects.
	 */
	private final static String[][] COMPONENT_TARGET = { { COMPONENTS[2][0], COMPONENTS[2][1] }, { COMPONENTS[3][0], COMPONENTS[3][1] }, { COMPONENTS[4][0], COMPONENTS[4][1] } };
	
	/**
	 * Assigned in setUp and read by every test.
	 */
	private MdaNode sourceNode = null;
	private MdaComponent sourceComponent = null;
	private MdaNode targetNode = null;

	
	public MdaNodeTest(String testName) 
	{
		super(testName);
	}

	protected void setUp() throws Exception 
	{
		// Runs before this class uses xde and model, which come from MdaTest.
		super.setUp();
		
		// begin a writing transaction
		try
		{
			xde.startWriteAction("setUp");
			this.targetNode =
				((MdaPackage) model).createNode(NODE_TARGET_NAME, MdaOption.NONE);
			this.sourceNode =
				((MdaPackage) model).createNode(NODE_SOURCE_NAME, MdaOption.NONE);
			
			// create components so we can test later
			TypeExpression[] expComponents = new TypeExpression[ COMPONENTS.length ];
			MdaComponent [] theComponents = new MdaComponent[ COMPONENTS.length ];			
			
			// Each component is created from the dotted path in column 1, such as
			// "P1.P2.P3.COMP1", not from its simple name.
			for (int i = 0; i < COMPONENTS.length; i ++)
			{
				expComponents[ i ] = new TypeExpression( COMPONENTS[i][1] );
				theComponents[ i ] = ((MdaPackage) model).createComponent(expComponents[i], MdaOption.NONE);
			}
			// create Classes so we can test components
			TypeExpression[] expClass = new TypeExpression[ CLASSES.length ];
			MdaClass [] theClasses = new MdaClass[ CLASSES.length ];			
			
			for (int i = 0; i < CLASSES.length; i ++)
			{
				expClass[ i ] = new TypeExpression( CLASSES[i][1] );
				theClasses[ i ] = model.createClass(expClass[i], MdaOption.NONE);
			}
			
			// insert components into source node for testing
			for (int COM = 0; COM < COMPONENT_SOURCE.length; COM ++)
			{
				// The search compares column 0 with getName(), so a component is found only if its
				// name is the simple name, for example "COMP1". If no name matches, the node gets
				// no resident for that row.
				String Name = COMPONENT_SOURCE[COM][0];
				//	search out correct component
				for (int i = 0; i < COMPONENTS.length; i ++)
				{
					String CurComName = ((MdaNamedModelElement) theComponents[i]).getName();
					if (Name.equals(CurComName))
					{
						// CREATE_IF_MISSING makes this lookup add the residence. The break stops
						// after the first component with a matching name.
						sourceNode.findResident(theComponents[i], MdaOption.CREATE_IF_MISSING);
						break;
					}
				} // COMPONENTS
			} // COMPONENT
			
			// insert components into targetNode for testing
			for (int COM = 0; COM < COMPONENT_TARGET.length; COM ++)
			{
				String Name = COMPONENT_TARGET[COM][0];
				//	search out correct component
				for (int i = 0; i < COMPONENTS.length; i ++)
				{
					String CurComName = ((MdaNamedModelElement) theComponents[i]).getName();
					if (Name.equals(CurComName))
					{
						targetNode.findResident(theComponents[i], MdaOption.CREATE_IF_MISSING);
						break;
					}
				} // COMPONENTS
			} // COMPONENT
			
			// we're done setting up...
		}
		catch(Exception ioe)
		{
			// Assert.fail ends setUp with a failure, so the test method does not run; the finally
			// block still completes the write action.
			ioe.printStackTrace();
			Assert.fail(ioe.getMessage());
		}
		finally
		{
			try
			{
				xde.completeAction();			
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * testCopyMdaNode()
	 * test function to exercise MdaNode.copy( srcNode );
	 */
	public void testCopyMdaNode()
	{
		try
		{
			xde.startWriteAction("testCopyMdaNode");
			// init our test
			MdaComponent[] CompsSource = sourceNode.getResidents();
			int length = CompsSource.length;
			// Before the copy, targetNode holds COMP3, COMP4 and COMP5.
			MdaComponent[] CompsTarget = targetNode.getResidents();
			int length1 = CompsTarget.length;
	
			// copy the residents of sourceNode to targetNode
			targetNode.copy( sourceNode );
			MdaComponent[] CompsDelta = targetNode.getResidents();
			// The test passes only if the copy adds COMP1 and COMP2 without a second COMP3: 3 + 2
			// = 5.
			int lengthDelta = CompsDelta.length;
			// Verify that targetNode now holds the residents of both nodes
			Assert.assertTrue("Verifying comps got copied", (lengthDelta == 5) );
		}
		catch(Exception ioe)
		{
			ioe.printStackTrace();
			Assert.fail(ioe.getMessage());
		}
		finally
		{
			try
			{
				xde.completeAction();			
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}		
	}
	
	/**
	 * testGetDeployedComponents()
	 * delegates to testGetResidents()
	 */
	public void testGetDeployedComponents()
	{
		// Runs the whole of testGetResidents, including its own write action.
		testGetResidents();
	}
	

	/**
	 * testFindResident()
	 * test function to exercise MdaNode.FindResident()
	 */
	public void testFindResident()
	{
		try
		{
			xde.startWriteAction("testFindResident");
			MdaComponent comp = ((MdaPackage) model).createComponent(new TypeExpression("P1.COMPONENTTEST"), MdaOption.NONE);
			// The first call has to create the residence, because comp is new and not yet on
			// sourceNode.
			MdaRelationship val = sourceNode.findResident(comp, MdaOption.CREATE_IF_MISSING);	
			Assert.assertNotNull("Verify findResident() with CREATE_IF_MISSING works", val);
			val = null;
			// With NONE nothing is created, so a non-null result shows that the residence from the
			// previous call is found.
			val = sourceNode.findResident(comp, MdaOption.NONE);
			Assert.assertNotNull("Verify findResident() on existing resident works", val);
		}
		catch(Exception ioe)
		{
			ioe.printStackTrace();
			Assert.fail(ioe.getMessage());
		}
		finally
		{
			try
			{
				xde.completeAction();			
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}		
	}
	

	/**
	 * testCreateResident()
	 * test function to exercise MdaNode.CreateResident
	 */
	public void testCreateResident()
	{
		try
		{
			xde.startWriteAction("testCreateResident");
			MdaComponent comp = ((MdaPackage) model).createComponent(new TypeExpression("P1.COMPONENTTEST"), MdaOption.NONE);
			// Unlike findResident, this call is made with NONE and is still expected to return the
			// new relationship.
			MdaRelationship val = targetNode.createResident( comp, MdaOption.NONE );
			Assert.assertNotNull("Verify that we created a residence to component", val);
		}
		catch(Exception ioe)
		{
			ioe.printStackTrace();
			Assert.fail(ioe.getMessage());
		}
		finally
		{
			try
			{
				xde.completeAction();			
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}		
	}
	
	/**
	 * testGetResidents()
	 * test function to exercise MdaNode.getResidents()
	 */
	public void testGetResidents()
	{
		try
		{
			xde.startWriteAction("testGetResidents");
			// setUp gave targetNode three residents, so an empty array means either setUp or
			// getResidents failed.
			MdaComponent[] res = targetNode.getResidents();
			Assert.assertTrue("verify that getResidents returns collection", (res.length > 0));
		}
		catch(Exception ioe)
		{
			ioe.printStackTrace();
			Assert.fail(ioe.getMessage());
		}
		finally
		{
			try
			{
				xde.completeAction();			
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}		
	}
}
