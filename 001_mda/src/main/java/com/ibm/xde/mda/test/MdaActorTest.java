/*
 * Checks that copying one actor into another carries over its operation, attribute and dependency.
 * Source, target and auxiliary actors are created in the shared model inside a write action. The
 * source gets an operation, a boolean attribute and a dependency on the auxiliary actor before it
 * is copied into the freshly created target. Each element is then found on the target by recursive
 * search, and the target must hold exactly one dependency. The finally block closes the write
 * action whatever the outcome.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaActor;
import com.ibm.xde.mda.delegates.MdaClassifier;
import com.ibm.xde.mda.delegates.MdaDependency;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.Signature;
import com.ibm.xde.mda.util.TypeExpression;

import java.io.IOException;

import junit.framework.Assert;

public class MdaActorTest extends MdaTest {
	
	public MdaActorTest(String arg0) {
		super(arg0);
	}	
	
	public void testCreateCopyFindActor()
	{
		try
		{
			xde.startWriteAction("testCreateCopyFindActor");
			
			//Test for create
			MdaActor source = model.createActor("Source", MdaOption.NONE);
			Assert.assertNotNull(source);
			
			MdaActor target = model.createActor("Target", MdaOption.NONE);
			Assert.assertNotNull(target);
			
			// add needed elements
			Signature sig = new Signature("NestedOp1():void");
			// The same Signature object is reused by the findOperation lookup after the copy.
			Assert.assertNotNull(((MdaClassifier) source).createOperation(sig, MdaOption.NONE));
			Assert.assertNotNull(((MdaClassifier) source).createAttribute("Attribute1", new TypeExpression("boolean"), MdaOption.NONE));
			
			MdaActor aux = model.createActor("Aux", MdaOption.NONE);

			// The dependency points at aux, which is not itself copied, so the copied dependency
			// is looked up against this same aux actor.
			MdaDependency dep = ((MdaNamedModelElement) source).createDependencyTo(aux, MdaOption.NONE);
			Assert.assertNotNull("failed to create a dependency for actor", dep);

			//Test copy
			((MdaClassifier) target).copy(source, MdaOption.NONE);
			Assert.assertNotNull("MdaActor: copy operation failed", ((MdaClassifier) target).findOperation(sig, MdaOption.RECURSE));
			Assert.assertNotNull("MdaActor: copy attribute failed", ((MdaClassifier) target).findAttribute("Attribute1", MdaOption.RECURSE));
			Assert.assertNotNull("MdaActor: copy dependency failed", ((MdaNamedModelElement) target).findDependencyTo(aux, MdaOption.RECURSE));
			MdaDependency[] deps = ((MdaNamedModelElement) target).getMdaDependencies();
			// The target started with no dependencies, so a count other than one means the copy
			// added the dependency more than once or not at all.
			Assert.assertTrue("MdaActor: only one dependency must be copied", deps.length == 1);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			Assert.fail(e.getMessage());
		}
		finally
		{
			try 
			{
		        // Errors from closing the action are only printed, so they never mask a failure
		        // raised in the try block.
		        xde.completeAction();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
}
