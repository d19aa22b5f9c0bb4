package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaClassifier;
import com.ibm.xde.mda.delegates.MdaModelElement;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;

import java.io.IOException;

import junit.framework.Assert;

/**
 * Every test opens a write action on xde, even those that only read, and closes it in finally. xde
 * and model are inherited from MdaTest.
 */
public class MdaModelTest extends MdaTest 
{
	public MdaModelTest(String testName) 
	{
		super(testName);
	}
	
	/**
	 * testCreateComponent()
	 * Simple test to exercise MdaModel.CreateComponent()
	 */
	public void testCreateComponent()
	{
		try
		{
			// begin a writing transaction
			xde.startWriteAction("testCreateComponent");
			
			// create a component, should not be null
			MdaClassifier source = ((MdaPackage)model).createComponent("Source", MdaOption.NONE);
			Assert.assertNotNull(source);
		}
		catch(IOException ioe)
		{
			ioe.printStackTrace();
			// An IOException becomes a test failure carrying its message. Assertion failures are
			// not IOExceptions, so they skip this catch and still reach finally.
			Assert.fail(ioe.getMessage());
		}
		finally
		{
			try
			{
				// Runs whether the body passed, failed or threw, so no write action is left open
				// for the next test. A failure here is only printed and does not fail the test.
				xde.completeAction();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * testCreateNode()
	 * Simple test to exercise MdaModel.CreateNode()
	 */
	public void testCreateNode()
	{
		try
		{
			// begin a writing transaction
			xde.startWriteAction("testCreateNode");
			
			// create a node, should not be null
			MdaClassifier source = ((MdaPackage)model).createNode("Source", MdaOption.NONE);
			Assert.assertNotNull(source);
		}
		catch(IOException ioe)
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
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * testGetProfiles()
	 * Simple test to exercise MdaModelTest.GetProfiles()
	 * Should return a non-empty set of profiles
	 */
	public void testGetProfiles()
	{
		try
		{
			// begin a writing transaction
			xde.startWriteAction("testGetProfiles");
			String[] profiles = model.getProfiles();
			// An empty array fails the test. A null array would throw NullPointerException and be
			// reported as an error instead.
			Assert.assertTrue((profiles.length > 0));		
		}
		catch(IOException ioe)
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
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * testFindProfiles()
	 * Simple test to exercise MdaModelTest.FindProfiles()
	 * Should return a set
	 */
	public void testFindProfiles()
	{
		try
		{
			// begin a writing transaction
			xde.startWriteAction("testFindProfiles");
			// Passes only if at least one profile matches "UML". An empty result fails.
			String[] profiles = model.findProfiles("UML");
			Assert.assertTrue((profiles.length > 0));		
		}
		catch(IOException ioe)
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
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	
	
	/**
	 * testHasProfile()
	 * Simple test to exercise MdaModelTest.HasProfile()
	 */
	public void testHasProfile()
	{
		try
		{
			// begin a writing transaction
			xde.startWriteAction("testHasProfile");
			// UMLStandardElements is expected to be on the model
			Assert.assertTrue(model.hasProfile("UMLStandardElements"));		
		}
		catch(IOException ioe)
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
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		
	}

	/**
	 * This method tests the method getMdaModelElementFromID().
	 * 	-	create a new component
	 *  -	get its ID string
	 *  -	do getMdaModelElementFromID() and obtain a MdaModelElement
	 *  -	get ID from MdaModelElement
	 *  -	compare these two IDs
	 */
	public void testGetMdaModelElementFromID()
	{
		try
		{
			// begin a writing transaction
			xde.startWriteAction("testGetMdaModelElementFromID");
			// create original component
			MdaClassifier original = ((MdaPackage)model).createComponent("OriginalComponenet", MdaOption.NONE);
			Assert.assertNotNull("createComponent() failed to create component", original);
			// get original ID
			String srcID = ((MdaModelElement) original).getID();
			// now use the ID to obtain a pointer to the original
			MdaModelElement elementFromID = model.getMdaModelElementFromID(srcID);
			Assert.assertNotNull("getMdaModelElementFromID() failed", elementFromID);
			String trgID = elementFromID.getID();
			// IDs are compared by value, so a different delegate object for the same element still
			// passes.
			Assert.assertTrue("getMdaModelElementFromID() mismatch", trgID.equals(srcID));
		}
		catch(IOException ioe)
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
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * This method tests the method findPackage() for UML model root.
	 * 	-	use findPackage() to obtain a MdaPackage for the model root.
	 */
	public void testFindPackageForModelRoot()
	{
		try
		{
			// begin a writing transaction
			xde.startWriteAction("testFindPackageForModelRoot");
			// an empty expression denotes the model root
			TypeExpression modelRootExp = new TypeExpression("");
			Assert.assertNotNull("Failed to create TypeExpression for model root", modelRootExp);

			// do findPackage()
			MdaPackage modelRoot = model.findPackage(modelRootExp, MdaOption.NONE);
			// A null result means the empty expression did not resolve to the root, and the test
			// fails.
			Assert.assertNotNull("findPackage() failed for model root", modelRoot);
		}
		catch(IOException ioe)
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
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * MdaModel.getMdaModelElementFromID() should return null if the ID is not found.
	 */
	public void testGetMdaModelElementFromUnknownID()
	{
		try
		{
			xde.startWriteAction("testGetMdaModelElementFromUnknownID");
			// This test succeeds when getMdaModelElementFromID() returns null
			// 	for an ID that is not defined in this model.
			MdaModelElement theModelElement = model.getMdaModelElementFromID("{68246D83-700A-4dd9-A601-4EBC8B12E864}");
			// Any non-null element fails. An IOException from the lookup also fails, through the
			// catch below.
			Assert.assertNull("getMdaModelElementID() succeeded for non-existent element", theModelElement);
		}
		catch(IOException ioe)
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
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}			
	}
}
