package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaActivityGraph;
import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaClassifier;
import com.ibm.xde.mda.delegates.MdaCompositeState;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaObjectFlowState;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaStateMachine;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;

import java.io.IOException;

import junit.framework.Assert;

/**
 * One scenario copies a state before and after it has a backing classifier, and checks synch,
 * classifier and simple name each time.
 */
public class MdaObjectFlowStateTest extends MdaTest
{

	public MdaObjectFlowStateTest(String testName)
	{
		super(testName);
	}
	
	/**
	 * testMdaObjectFlowState()
	 * Test creating activity graph with states, getIsSynch(), setIsSynch(), getClassifier(), setClassifier(), getSimpleName(), copy().
	 */
	public void testMdaObjectFlowState()
	{
		try
		{
			/** begin a writing transaction */
			xde.startWriteAction("testMdaObjectFlowState");

			/** create a package to hold the activity graph */
			TypeExpression exp = new TypeExpression("mdatest.objectflowstate");
			MdaPackage pkg = model.createPackage(exp, MdaOption.CREATE_IF_MISSING);
			Assert.assertNotNull("Failed to create package", pkg);
			
			/** create an activity graph to be the source of the copy */
			MdaActivityGraph srcAG = pkg.createMdaActivityGraph("SourceAG", MdaOption.CREATE_IF_MISSING);
			Assert.assertNotNull("Failed to create source activity graph", srcAG);
			
			/** create providing the root composite */
			MdaCompositeState srcCS = ((MdaStateMachine)srcAG).createTop();
			Assert.assertNotNull("Failed to create source root composite state", srcCS);
			
			/** create state, the source of the copy */
			MdaObjectFlowState srcOFS = (MdaObjectFlowState) srcCS.createStateVertex("SourceObjectFlowState", "ObjectFlowState", MdaOption.NONE);
			Assert.assertNotNull("Failed to create SourceObjectFlowState", srcOFS);
			
			/** set synchronisation, a deviation from the default false */
			srcOFS.setIsSynch(true);
			Assert.assertTrue("getIsSynch() mismatch", srcOFS.getIsSynch());
			
			/** create an activity graph to be the target of the copy */
			MdaActivityGraph trgAG = pkg.createMdaActivityGraph("TargetAG", MdaOption.CREATE_IF_MISSING);
			Assert.assertNotNull("Failed to create target activity graph", trgAG);
			
			/** create providing the root composite */
			MdaCompositeState trgCS = ((MdaStateMachine)trgAG).createTop();
			Assert.assertNotNull("Failed to create target root composite state", trgCS);
			
			/** create state, the target of the copy */
			MdaObjectFlowState trgOFS = (MdaObjectFlowState) trgCS.createStateVertex("TargetObjectFlowState", "ObjectFlowState", MdaOption.NONE);
			Assert.assertNotNull("Failed to create TargetObjectFlowState", trgOFS);
			
			/** copy, then demonstrate that attributes are set as expected */
			trgOFS.copy(srcOFS, MdaOption.NONE);
			// The target's synch was never set, so true here can only come from copy.
			Assert.assertTrue("After first copy(), getIsSynch() mismatch", trgOFS.getIsSynch());
			// The first copy runs before any classifier is assigned, so nothing is carried over
			// yet.
			Assert.assertNull("TargetObjectFlowState has non-null backing classifier", trgOFS.getClassifier());
			String simpleName = trgOFS.getSimpleName();
			Assert.assertNotNull("getSimpleName() failed (without backing classifier)", simpleName);
			// Without a classifier, the simple name is the element's own name.
			Assert.assertTrue("getSimpleName() mismatch (without backing classifier)", simpleName.equals(((MdaNamedModelElement)trgOFS).getName()));
			
			/** create a classifier, to act as the backer for state object */
			MdaClass cls = pkg.createClass("BackingClassifier", MdaOption.NONE);
			Assert.assertNotNull("Could not create backing classifier", cls);
			
			/** assign the classifier to the source */
			srcOFS.setClassifier(cls);
			MdaClassifier srcClassifier = srcOFS.getClassifier();
			Assert.assertNotNull("getClassifier() failed", srcClassifier);
			Assert.assertTrue("getClassifier() mismatch", ((MdaNamedModelElement)srcClassifier).equals(cls));
			
			/** get simple name */
			simpleName = srcOFS.getSimpleName();
			Assert.assertNotNull("getSimpleName() failed (with backing classifier)", simpleName);
			// With a classifier, the simple name follows it, giving "BackingClassifier" rather
			// than "SourceObjectFlowState".
			Assert.assertTrue("getSimpleName() mismatch (with backing classifier)", simpleName.equals(((MdaNamedModelElement)srcClassifier).getName()));
			
			/** copy and demonstrate that values were copied as expected */
			trgOFS.copy(srcOFS, MdaOption.NONE);
			Assert.assertTrue("After second copy(), getIsSynch() mismatch", trgOFS.getIsSynch());
			MdaClassifier trgClassifier = trgOFS.getClassifier();
			Assert.assertNotNull("After copy(), getClassifier() failed (with backing classifier)", trgClassifier);
			Assert.assertTrue("After copy(), getClassifier() mismatch (with backing classifier)", ((MdaNamedModelElement)trgClassifier).equals(srcClassifier));
			simpleName = trgOFS.getSimpleName();
			Assert.assertNotNull("After copy(), getSimpleName() mismatch (with backing classifier)", simpleName);
			// The target's simple name now also resolves to "BackingClassifier".
			Assert.assertTrue("After copy(), getSimpleName() mismatch (with backing classifier)", simpleName.equals(((MdaNamedModelElement)srcClassifier).getName()));
			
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
