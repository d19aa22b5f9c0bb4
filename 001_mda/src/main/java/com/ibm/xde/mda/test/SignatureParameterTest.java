/*
 * Exercises SignatureParameter in four ways: parsing from a name:type string, taking parameters
 * out of a parsed Signature, building one from the RXE parameter of an operation created in the
 * shared model, and comparing with equals and equalsIgnoreNameDefault. Each test works inside a
 * write action that is closed in finally. Caught exceptions become failures with their message,
 * and a failure to close the action is only printed.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaClassifier;
import com.ibm.xde.mda.delegates.MdaOperation;
import com.ibm.xde.mda.delegates.MdaParameter;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.Signature;
import com.ibm.xde.mda.util.SignatureParameter;
import com.ibm.xde.mda.util.TypeExpression;
import com.rational.rxe.IRXEParameter;

import java.io.IOException;

public class SignatureParameterTest extends MdaTest {

	public SignatureParameterTest(String arg0) {
		super(arg0);
	}

	public void testSignatureParameterReturn() throws IOException {
		try {
			xde.startWriteAction("testSignatureParameterReturn");
			// The parsed form is a name, then parameters as name:type, then a colon and the return
			// type. The test expects getParameters to hold a:int at index 0 and the return type
			// mdatest.sigp.C at index 1.
			Signature sig = new Signature("f(a:int):mdatest.sigp.C");
			assertNotNull("Failed to create Signature", sig);
			
			SignatureParameter[] sigParameters = sig.getParameters();
			// Verify that the parameter is NOT a return type after
			// instantiation.
			SignatureParameter sigp = sigParameters[0];
			// A parsed input parameter starts as non-return, and setReturn then flips the flag on
			// that same object.
			assertFalse("isReturnType() returned true for input parameter", sigp.isReturnType());
			
			// Verify that the parameter IS a return type after setReturn().
			sigp.setReturn();
			assertTrue("isReturnType() returned false after setReturn()", sigp.isReturnType());
			
			// Verify that the return type parameter is an return parameter after
			// Signature parameter construction when parsing the signature.
			sigp = sigParameters[1];
			// The return type is already flagged as a return parameter when the signature is
			// parsed.
			assertTrue("isReturnType() returned false for return parameter", sigp.isReturnType());
			
		} catch (Exception e)	{
			e.printStackTrace();
			fail(e.getMessage());
		} finally	{
			try	{
				xde.completeAction();
			} catch (Exception e)	{
				e.printStackTrace();
			}
		}
	}

	public void testSignatureParameterEquals() throws IOException {
		try {
			xde.startWriteAction("testSignatureParameterEquals");
			
			// first signature parameter
			SignatureParameter sigp = new SignatureParameter("p1:int");
			assertNotNull("Failed to create Signature Parameter sigp", sigp);

			// same signature parameter
			SignatureParameter sigpSame = new SignatureParameter("p1:int");
			assertNotNull("Failed to create SignatureParameter sigpSame", sigpSame);

			// same type, different name
			SignatureParameter sigpSameType = new SignatureParameter("p2:int");
			assertNotNull("Failed to create SignatureParameter sigpSameType", sigpSameType);

			// same name, different type
			SignatureParameter sigpSameName = new SignatureParameter("p1:char");
			assertNotNull("Failed to create SignatureParameter sigpSameName", sigpSameName);
			
			// Verify that the two signature parameters are the same
			assertTrue("equals() returned false for equivalent signatures", sigp.equals(sigpSame));
			// Different names are not equal
			assertFalse("equals() returned true for different names", sigp.equals(sigpSameType));
			// Different types are not equal
			assertFalse("equals() returned true for different types", sigp.equals(sigpSameName));
			
			// Verify that signature parameters are compared ignoring the name
			assertTrue("equals() returned false for equivalent signatures", sigp.equalsIgnoreNameDefault(sigpSame));
			// equalsIgnoreNameDefault skips the name, so p2:int matches p1:int, but the type is
			// still compared.
			assertTrue("equals() returned false for same types", sigp.equalsIgnoreNameDefault(sigpSameType));
			// Different types are still not equal
			assertFalse("equals() returned true for different types", sigp.equalsIgnoreNameDefault(sigpSameName));
			
		} catch (Exception e)	{
			e.printStackTrace();
			fail(e.getMessage());
		} finally	{
			try	{
				xde.completeAction();
			} catch (Exception e)	{
				e.printStackTrace();
			}
		}
	}

	public void testSignatureParameterConstructors() throws IOException {
		try {
			xde.startWriteAction("testSignatureParameterConstructors");
			
			// String constructor
			SignatureParameter sigp = new SignatureParameter("p1:int");
			assertNotNull("SignatureParameter#SignatureParameter(String) failed", sigp);
			// A string with no direction gives directionKind "in". The fields are read directly,
			// so the test relies on their being visible in this package.
			assertEquals("Name mismatch","p1",sigp.name);
			assertEquals("Type Expression mismatch","int",sigp.typeExpression);
			assertEquals("Direction Kind mismatch","in",sigp.directionKind);

			// IRXEParameter Constructor
			Signature sig = new Signature("fn(bbb:Byte):void");
			assertNotNull("Signature(String) failed", sig);
			// Class
			TypeExpression expClass = new TypeExpression("mdatest.sigp.C");
			// Creating the class and then an operation changes the model, which is why a write
			// action is held here.
			MdaClass cls = model.createClass(expClass,MdaOption.NONE);
			assertNotNull("Could not create class from TypeExpression", cls);
			// Operation
			MdaOperation op = ((MdaClassifier) cls).createOperation(sig,MdaOption.NONE);
			assertNotNull("Could not create operation from Signature", op);
			// Parameter
			MdaParameter p1 = op.getMdaParameter(1);
			assertNotNull("getMdaParameter() failed", p1);
			// RXE Parameter
			IRXEParameter rxeParameter = p1.getImplementation();
			assertNotNull("MdaParameter#getImplementation() failed", rxeParameter);
			// Rebuilding a SignatureParameter from the underlying RXE parameter must give back the
			// name, type and direction from the signature string, so string-built and model-built
			// parameters agree.
			SignatureParameter rxeSigp = new SignatureParameter(rxeParameter);
			assertNotNull("SignatureParameter#SignatureParameter(IRXEParameter) failed", rxeSigp);
			assertEquals("Name mismatch","bbb",rxeSigp.name);
			assertEquals("Type Expression mismatch","Byte",rxeSigp.typeExpression);
			assertEquals("Direction Kind mismatch","in",rxeSigp.directionKind);
			
		} catch (Exception e)	{
			e.printStackTrace();
			fail(e.getMessage());
		} finally	{
			// Closing runs even after a failed assertion, so the next test does not start while
			// this write action is still open.
			try	{
				xde.completeAction();
			} catch (Exception e)	{
				e.printStackTrace();
			}
		}
	}

}
