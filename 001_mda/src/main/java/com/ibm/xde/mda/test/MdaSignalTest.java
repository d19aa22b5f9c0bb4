/*
 * Checks that copying one signal onto another carries over the source's boolean flags, persistence
 * kind, visibility kind and dependencies. setUp builds nine signals from dotted paths in the
 * inherited model and wires four dependencies from each of a source and a target signal, with one
 * dependee in common. testCopy gives the two signals opposite property values, copies source onto
 * target, and asserts that each property and the merged dependency count came from the source.
 * Each method opens a write action on the inherited xde object and closes it in a finally block.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaSignal;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;
import com.rational.rxe.IRXEDependencies;

import junit.framework.Assert;

public class MdaSignalTest extends MdaTest
{

	/**
	 * Signal TP1.TargetSignal that receives the copy; it starts with dependencies on SharedSignal
	 * and the three TP1 signals.
	 */
	MdaSignal theSignalTarget = null;
	/**
	 * Signal SP1.sourceSignal whose properties and dependencies are copied; it depends on the
	 * three SP1 signals and SharedSignal.
	 */
	MdaSignal theSignalSource = null;
	
	public MdaSignalTest(String arg0) {
		super(arg0);
	}
	
	/**
	 * Set up the source and target signal.
	 * The source signal will have 4 dependencies to existing signals: Sig1, Sig2, Sig8, SharedSignal.
	 * The target signal will have 4 dependencies: SharedSignal, Sig1, Sig2, Sig5
	 * Note: 
	 * 1. the target signal should get 3 more dependencies after calling target.copy(source)
	 * 2. the shared dependency shouldn't be duplicated.
	 */
	 protected void setUp() throws Exception {
		super.setUp();
		try{
			xde.startWriteAction("setUp");
			// The model is built only when neither field is set, so a setUp call on an already
			// populated instance adds no second set of signals.
			if (theSignalTarget == null && theSignalSource == null)  {
				TypeExpression[] expSignal = new TypeExpression[9];
				// Sig1 and Sig2 are named under both SP1 and TP1; the expected count of 7 relies
				// on these being separate elements rather than shared ones.
				expSignal[0] = new TypeExpression("SP1.SP2.Sig1");
				expSignal[1] = new TypeExpression("SP1.SP2.SP3.Sig2");
				expSignal[2] = new TypeExpression("SP1.SP2.SP3.Sig8");
				expSignal[3] = new TypeExpression("HP1.HP2.HP3.HP4.SharedSignal");
				expSignal[4] = new TypeExpression("TP1.TP2.Sig1");
				expSignal[5] = new TypeExpression("TP1.TP2.TP3.Sig2");
				expSignal[6] = new TypeExpression("TP1.TP2.TP3.TP4.Sig5");
				expSignal[7] = new TypeExpression("SP1.sourceSignal");
				expSignal[8] = new TypeExpression("TP1.TargetSignal");
				
				MdaSignal[] theSignal = new MdaSignal[9];	
				theSignal[0] = ((MdaPackage)model).createSignal(expSignal[0], MdaOption.NONE);
				theSignal[1] = ((MdaPackage)model).createSignal(expSignal[1], MdaOption.NONE);
				theSignal[2] = ((MdaPackage)model).createSignal(expSignal[2], MdaOption.NONE);
				theSignal[3] = ((MdaPackage)model).createSignal(expSignal[3], MdaOption.NONE);
				theSignal[4] = ((MdaPackage)model).createSignal(expSignal[4], MdaOption.NONE);
				theSignal[5] = ((MdaPackage)model).createSignal(expSignal[5], MdaOption.NONE);
				theSignal[6] = ((MdaPackage)model).createSignal(expSignal[6], MdaOption.NONE);
				theSignal[7] = ((MdaPackage)model).createSignal(expSignal[7], MdaOption.NONE);
				theSignal[8] = ((MdaPackage)model).createSignal(expSignal[8], MdaOption.NONE);
				
				// Indices 7 and 8 are the only signals the test methods touch; the other seven
				// exist as dependees.
				theSignalSource = theSignal[7];
				theSignalTarget = theSignal[8];
								
				((MdaNamedModelElement)theSignal[7]).createDependencyTo(theSignal[0], MdaOption.CREATE_IF_MISSING);
				((MdaNamedModelElement)theSignal[7]).createDependencyTo(theSignal[1], MdaOption.CREATE_IF_MISSING);
				((MdaNamedModelElement)theSignal[7]).createDependencyTo(theSignal[2], MdaOption.CREATE_IF_MISSING);
				((MdaNamedModelElement)theSignal[7]).createDependencyTo(theSignal[3], MdaOption.CREATE_IF_MISSING);
					
				((MdaNamedModelElement)theSignal[8]).createDependencyTo(theSignal[3], MdaOption.CREATE_IF_MISSING);
				((MdaNamedModelElement)theSignal[8]).createDependencyTo(theSignal[4], MdaOption.CREATE_IF_MISSING);
				((MdaNamedModelElement)theSignal[8]).createDependencyTo(theSignal[5], MdaOption.CREATE_IF_MISSING);
				((MdaNamedModelElement)theSignal[8]).createDependencyTo(theSignal[6], MdaOption.CREATE_IF_MISSING);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			// Any exception while building the model fails the test at once instead of letting
			// testCopy run with null fields.
			Assert.fail(e.getMessage());
		}
		finally {
			try{
				// Closing the write action in finally ends it even after a failure, so the next
				// write action starts from a closed state.
				xde.completeAction();
			}
			catch (Exception e) {
				// A failure while closing is only printed so it cannot replace an earlier failure.
				e.printStackTrace();
			}
		} 
	}
	
	public void testCopy() {
		try {
			String sourcePersistence="Transient";
			String sourceVisibility = "Private";
			String targetPersistence="Persistent";
			String targetVisibility = "Public";
	    	xde.startWriteAction("testCopy");
			boolean bVal = true;
			// Source gets true and Transient/Private while target gets false and
			// Persistent/Public, so each later assertion can pass only if the value came from the
			// source.
			theSignalSource.setIsAbstract(bVal);
			theSignalSource.setIsAbstract(bVal);
			theSignalSource.setIsLeaf(bVal);
			theSignalSource.setIsRoot(bVal);
			theSignalSource.setIsSpecification(bVal);
			theSignalSource.setPersistenceKind(sourcePersistence);
			theSignalSource.setVisibilityKind(sourceVisibility);
			
			theSignalTarget.setIsAbstract(!bVal);
			theSignalTarget.setIsAbstract(!bVal);
			theSignalTarget.setIsLeaf(!bVal);
			theSignalTarget.setIsRoot(!bVal);
			theSignalTarget.setIsSpecification(!bVal);
			theSignalTarget.setPersistenceKind(targetPersistence);
			theSignalTarget.setVisibilityKind(targetVisibility);
			// MdaOption.NONE is passed, yet the test still expects both properties and
			// dependencies to be carried over.
			theSignalTarget.copy(theSignalSource, MdaOption.NONE);
			boolean bAnswer = false;
			bAnswer = theSignalTarget.IsAbstract();
			Assert.assertTrue("isAbstract should be true", bAnswer);
			bAnswer = theSignalTarget.IsLeaf();
			Assert.assertTrue("IsLeaf should be true", bAnswer);
			bAnswer = theSignalTarget.IsRoot();
			Assert.assertTrue("IsRoot should be true", bAnswer);
			bAnswer = theSignalTarget.IsSpecification();
			Assert.assertTrue("IsSpecification should be true", bAnswer);
			String Answer="";
			Answer = theSignalTarget.getPersistenceKind();
			// The comparison ignores case, so the returned kind may differ in case from the string
			// that was set.
			Assert.assertTrue("getPersistenceKind should be true",Answer.equalsIgnoreCase(sourcePersistence));
			Answer = theSignalTarget.getVisibilityKind();
			Assert.assertTrue("getVisibilityKind should be true",Answer.equalsIgnoreCase(sourceVisibility));
			// target should have 4 dependencies that existed before copy and 3 more from source.
			int totalDeps = 0;
			IRXEDependencies deps= theSignalTarget.getDependencyRelationships();
			totalDeps = deps.getCount();
			// Target starts with 4 dependencies and the source brings SP1 Sig1, Sig2 and Sig8; its
			// SharedSignal dependency matches one the target already has, so 4 + 3 = 7.
			Assert.assertTrue("Should have 7 deps",totalDeps==7); 

		}
		catch (Exception e) {
			e.printStackTrace();
			// Only Exception is caught here, so a failed assertion, which is an Error, passes
			// straight through to JUnit.
			Assert.fail(e.getMessage());
		} 
		finally {
			try{
				xde.completeAction();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		} 
	}
}
