package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaCallEvent;
import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaClassifier;
import com.ibm.xde.mda.delegates.MdaCompositeState;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaOperation;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaStateMachine;
import com.ibm.xde.mda.delegates.MdaStateVertex;
import com.ibm.xde.mda.delegates.MdaTransition;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.Signature;
import com.ibm.xde.mda.util.TypeExpression;

import java.io.IOException;

import junit.framework.Assert;

/**
 * Test class for MdaCallEvent
 * 
 */
public class MdaCallEventTest 
	extends MdaTest
{

	/**
	 * Constructor for MdaCallEventTest.
	 */
	public MdaCallEventTest(String arg0) 
	{
		super(arg0);
	}

	/**
	 * Builds a transition with a call event trigger, binds the event to an operation, then checks
	 * that copy() carries that binding to a second trigger.
	 */
	public void testMdaCallEvent()
	{
		try
		{
			xde.startWriteAction("testMdaCallEvent");
			
			// Create a state machine.
			MdaStateMachine SM = ((MdaPackage) model).createStateMachine("StateMachine", MdaOption.NONE);
			Assert.assertNotNull("Failed to create state machine via createStateMachine()", SM);
			
			// Create a top for the state machine.
			MdaCompositeState CS = SM.createTop();
			Assert.assertNotNull("Failed to create composite state via createTop()", CS);

			// Add two composite states.
			MdaStateVertex srcCS = CS.createStateVertex("SourceCS", "CompositeState", MdaOption.CREATE_IF_MISSING);
			Assert.assertNotNull("Failed to create SourceCS via createStateVertex()", srcCS);
			MdaStateVertex trgCS = CS.createStateVertex("TargetCS", "CompositeState", MdaOption.CREATE_IF_MISSING);
			Assert.assertNotNull("Failed to create TargetCS via createStateVertex()", trgCS);
			
			// Connect the two states with a transition.
			MdaTransition srcTransition = CS.createTransition("SourceTransition", srcCS, trgCS, MdaOption.NONE);
			Assert.assertNotNull("Failed to create SourceTransition", srcTransition);
			
			// Add a call event trigger to the transition.
			MdaCallEvent srcEvent = (MdaCallEvent)srcTransition.createEventTrigger("SourceCallEvent", "CallEvent", MdaOption.NONE);
			// The cast above relies on the "CallEvent" kind string; a different kind would throw
			// ClassCastException, which is not caught here.
			Assert.assertNotNull("createEventTrigger() failed to create SourceCallEvent", srcEvent);
			
			// Create a package to hold a class.
	    TypeExpression pkgExp = new TypeExpression("mdatest.callevent");
			Assert.assertNotNull("Failed to create TypeExpression", pkgExp);
			MdaPackage pkg = model.createPackage(pkgExp, MdaOption.NONE);
			Assert.assertNotNull("Failed to create package", pkg);
			
			// Create the class to hold the operation.
			MdaClass cls = pkg.createClass("TheClass", MdaOption.NONE);
			Assert.assertNotNull("Failed to create class", cls);
			
			// Define a signature for our operation, and add it to the class.
			Signature sig = new Signature("f(x:Double):Double");
			Assert.assertNotNull("Failed to create Signature", sig);
			MdaOperation op = ((MdaClassifier) cls).createOperation(sig, MdaOption.NONE);
			Assert.assertNotNull("Failed to create operation", op);
			
			// Associate the call event with the operation.
		  srcEvent.setOperation(op);
		  // Read back straight after setOperation(), so the value comes from the event itself.
		  MdaOperation srcOp = srcEvent.getOperation();
  	  Assert.assertNotNull("getOperation() failed", srcOp);
  	  Assert.assertTrue("getOperation() mismatch", ((MdaNamedModelElement) srcOp).equals(op));
		  // The expected name comes from the operation, not from the event. The event was created
		  // as "SourceCallEvent", but its operation's signature "f(x:Double):Double" gives "f".
		  String srcOpName = srcEvent.getSimpleName();
  	  Assert.assertNotNull("getSimpleName() failed", srcOpName);
  	  Assert.assertTrue("getSimpleName() mismatch", srcOpName.equals("f"));

  	  // Add a second call event trigger to the transition.
  	  MdaCallEvent trgEvent = (MdaCallEvent)srcTransition.createEventTrigger("TargetCallEvent", "CallEvent", MdaOption.NONE);
  	  Assert.assertNotNull("createEventTrigger() failed to create TargetCallEvent", trgEvent);
  	  
  	  // Copy the source call event into the target one.
  	  trgEvent.copy(srcEvent, MdaOption.NONE);
  	  MdaOperation trgOp = trgEvent.getOperation();
  	  Assert.assertNotNull("After copy(), getOperation() failed", trgOp);
  	  // The result is compared with srcOp, so the copy must refer to the same operation as the
  	  // source.
  	  Assert.assertTrue("After copy(), getOperation() mismatch", ((MdaNamedModelElement) trgOp).equals(srcOp));
		  String trgOpName = trgEvent.getSimpleName();
  	  Assert.assertNotNull("After copy(), getSimpleName() failed", trgOpName);
  	  // trgEvent was created as "TargetCallEvent", so "f" here can only come from the copied
  	  // operation.
  	  Assert.assertTrue("After copy(), getSimpleName() mismatch", trgOpName.equals(srcOpName));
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
				// A failure here is only printed, so it cannot replace an assertion failure from
				// the try block.
				xde.completeAction();
			}
			catch (IOException e1)
			{
				e1.printStackTrace();
			}
		}
	}
}
