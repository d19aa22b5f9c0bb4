/*
 * Checks that copying one artifact onto another carries over its members. A source artifact gets
 * an operation, a boolean attribute and a dependency on a third artifact, and an empty target then
 * receives the copy. Recursive find calls and a dependency count confirm the result, all inside
 * one write action that the finally block completes.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaArtifact;
import com.ibm.xde.mda.delegates.MdaClassifier;
import com.ibm.xde.mda.delegates.MdaDependency;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.Signature;
import com.ibm.xde.mda.util.TypeExpression;

import java.io.IOException;

public class MdaArtifactTest extends MdaTest {

	public MdaArtifactTest(String arg0) {
		super(arg0);
	}
	
	public void testCreateCopyFindArtifact() {
		try {
			xde.startWriteAction("testCreateCopyFindArtifact");
			// tests creation
			MdaArtifact source = ((MdaPackage)model).createArtifact("Source", MdaOption.NONE);
			assertNotNull(source);
			MdaArtifact target = ((MdaPackage)model).createArtifact("Target", MdaOption.NONE);
			assertNotNull(target);
			Signature sig = new Signature("NestedOp1():void");
			assertNotNull(((MdaClassifier)source).createOperation(sig, MdaOption.NONE));
			assertNotNull(((MdaClassifier)source).createAttribute("Attribute1", new TypeExpression("boolean"), MdaOption.NONE));
			MdaArtifact aux = ((MdaPackage)model).createArtifact("Aux", MdaOption.NONE);
			// The dependency on aux is what the later findDependencyTo call and the
			// single-dependency count look for in the target.
			MdaDependency dep = ((MdaNamedModelElement)source).createDependencyTo(aux, MdaOption.NONE);
			assertNotNull("failed to create a dependency for artifact", dep);
			((MdaClassifier)target).copy(source, MdaOption.NONE);
			assertNotNull("MdaArtifact: copy operation failed", ((MdaClassifier)target).findOperation(sig, MdaOption.RECURSE));
			assertNotNull("MdaArtifact: copy attribute failed", ((MdaClassifier)target).findAttribute("Attribute1", MdaOption.RECURSE));
			assertNotNull("MdaArtifact: copy dependency failed", ((MdaNamedModelElement)target).findDependencyTo(aux, MdaOption.RECURSE));
			// make sure only one dependency is copied
			MdaDependency[] deps = ((MdaNamedModelElement)target).getMdaDependencies();
			// Source holds exactly one dependency, so any count other than 1 means copy dropped it
			// or added extra ones.
			assertTrue("MdaArtifact: only one dependency must be copied", deps.length == 1);
		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		}
		finally {
			try {
				// Runs however the try block exits, including a failed assertion, so the action
				// started above is completed; its own IOException is only printed so it cannot
				// replace the original failure.
				xde.completeAction();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}
	
}
