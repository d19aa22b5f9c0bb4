/*
 * Unit tests for the Signature utility. The tests parse operation text of the form
 * name(param:type, ...):returnType, then check what the parsed Signature reports: its parameters,
 * lookups by name and position, edits, name resolution, name stripping, toString and equality.
 * Each test works inside a write action on the inherited xde object and closes it in a finally
 * block. The equality and constructor tests also create a class and an operation in the inherited
 * model, so that a Signature can be compared with, and rebuilt from, the IRXEOperation behind that
 * operation. Name resolution goes through an anonymous resolver that hands each name to
 * localResolveName, which substitutes values from the nameMap field.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.IMdaNameResolver;
import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaClassifier;
import com.ibm.xde.mda.delegates.MdaNameResolutionContext;
import com.ibm.xde.mda.delegates.MdaOperation;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.Signature;
import com.ibm.xde.mda.util.SignatureParameter;
import com.ibm.xde.mda.util.TypeExpression;
import com.rational.rxe.IRXEOperation;

import java.io.IOException;
import java.util.HashMap;

import junit.framework.Assert;

/**
 * The class <code>SignatureTest</code> contains tests for the class
 * <code>{@link Signature}</code>.
 */

public class SignatureTest extends MdaTest {

	/**
	 * Construct new test instance.
	 * 
	 * @param arg0
	 *            the test name
	 */
	public SignatureTest(final String arg0) {
		// Passes the test name to the MdaTest base class, which supplies the xde and model objects
		// that the tests use.
		super(arg0);
	}

	/**
	 * Works through most Signature methods on one parsed signature and then on several fresh ones,
	 * so each section depends on the state left by the statements above it within the same
	 * section.
	 */
	public void testSignature() throws IOException {

		// Failed assertions throw an Error rather than an Exception, so they pass through the
		// catch below. The finally block still runs and completes the write action in either case.
		try {
			xde.startWriteAction("testSignatureEquals");

			// Parsing produces three input parameters in source order plus a trailing return entry
			// that holds the return type Double.
			Signature sig = new Signature("fn(p1:String, p2:short, p3:long):Double");
			Assert.assertNotNull("Failed to create sigA", sig);

			//
			// appendInputParameter(String, String)
			//
			SignatureParameter sigpLast = sig.appendInputParameter("lastParam", "mdatest.signatures.C");
			// appendInputParameter gives the new parameter the direction "in" and returns the
			// stored parameter object, so its fields can be checked directly.
			Assert.assertNotNull("appendInputParameter() failed", sigpLast);
			Assert.assertEquals("appendInputParameter() direction kind mismatch", "in", sigpLast.directionKind);
			Assert.assertEquals("appendInputParameter() name mismatch", "lastParam", sigpLast.name);
			Assert.assertEquals("appendInputParameter() type expression mismatch", "mdatest.signatures.C", sigpLast.typeExpression);

			//
			// getName()
			//
			String opName = sig.getName();
			Assert.assertNotNull("getName() failed", opName);
			Assert.assertEquals("getName() operation name mismatch", "fn", opName);

			//
			// getParameter(int)
			//
			SignatureParameter sigp = sig.getParameter(0);
			// Indexing is zero-based and follows source order, with parsed parameters first.
			Assert.assertNotNull("getParameter(0) failed", sigp);
			Assert.assertEquals("getParameter(0) direction kind mismatch", "in", sigp.directionKind);
			Assert.assertEquals("getParameter(0) name mismatch", "p1", sigp.name);
			Assert.assertEquals("getParameter(0) type expression mismatch", "String", sigp.typeExpression);

			sigp = sig.getParameter(1);
			Assert.assertNotNull("getParameter(1) failed", sigp);
			Assert.assertEquals("getParameter(1) direction kind mismatch", "in", sigp.directionKind);
			Assert.assertEquals("getParameter(1) name mismatch", "p2", sigp.name);
			Assert.assertEquals("getParameter(1) type expression mismatch", "short", sigp.typeExpression);

			sigp = sig.getParameter(2);
			Assert.assertNotNull("getParameter(2) failed", sigp);
			Assert.assertEquals("getParameter(2) direction kind mismatch", "in", sigp.directionKind);
			Assert.assertEquals("getParameter(2) name mismatch", "p3", sigp.name);
			Assert.assertEquals("getParameter(2) type expression mismatch", "long", sigp.typeExpression);

			// Index 3 holds the appended parameter, which shows that append places it after the
			// parsed inputs and not after the return entry.
			sigp = sig.getParameter(3);
			Assert.assertNotNull("getParameter(3) failed", sigp);
			Assert.assertEquals("getParameter(3) direction kind mismatch", "in", sigp.directionKind);
			Assert.assertEquals("getParameter(3) name mismatch", "lastParam", sigp.name);
			Assert.assertEquals("getParameter(3) type expression mismatch", "mdatest.signatures.C", sigp.typeExpression);

			//
			// getParameterByName(String)
			//
			sigp = sig.getParameterByName("p1");
			// Lookup by name returns a parameter with the same direction, name and type as the one
			// returned by positional access.
			Assert.assertNotNull("getParameterByName(p1) failed", sigp);
			Assert.assertEquals("getParameterByName(p1) direction kind mismatch", "in", sigp.directionKind);
			Assert.assertEquals("getParameterByName(p1) name mismatch", "p1", sigp.name);
			Assert.assertEquals("getParameterByName(p1) type expression mismatch", "String", sigp.typeExpression);

			sigp = sig.getParameterByName("p2");
			Assert.assertNotNull("getParameterByName(p2) failed", sigp);
			Assert.assertEquals("getParameterByName(p2) direction kind mismatch", "in", sigp.directionKind);
			Assert.assertEquals("getParameterByName(p2) name mismatch", "p2", sigp.name);
			Assert.assertEquals("getParameterByName(p2) type expression mismatch", "short", sigp.typeExpression);

			sigp = sig.getParameterByName("p3");
			Assert.assertNotNull("getParameterByName(p3) failed", sigp);
			Assert.assertEquals("getParameterByName(p3) direction kind mismatch", "in", sigp.directionKind);
			Assert.assertEquals("getParameterByName(p3) name mismatch", "p3", sigp.name);
			Assert.assertEquals("getParameterByName(p3) type expression mismatch", "long", sigp.typeExpression);

			sigp = sig.getParameterByName("lastParam");
			Assert.assertNotNull("getParameterByName(lastParam) failed", sigp);
			Assert.assertEquals("getParameterByName(lastParam) direction kind mismatch", "in", sigp.directionKind);
			Assert.assertEquals("getParameterByName(lastParam) name mismatch", "lastParam", sigp.name);
			Assert.assertEquals("getParameterByName(lastParam) type expression mismatch", "mdatest.signatures.C",
					sigp.typeExpression);

			//
			// getParameterPositionByName(String)
			//
			int sigpPosition = sig.getParameterPositionByName("p1");
			// Positions match the indexes used by getParameter: p1 at 0 through lastParam at 3.
			Assert.assertEquals("getParameterPositionByName(p1) mismatch", 0, sigpPosition);

			sigpPosition = sig.getParameterPositionByName("p2");
			Assert.assertEquals("getParameterPositionByName(p2) mismatch", 1, sigpPosition);

			sigpPosition = sig.getParameterPositionByName("p3");
			Assert.assertEquals("getParameterPositionByName(p3) mismatch", 2, sigpPosition);

			sigpPosition = sig.getParameterPositionByName("lastParam");
			Assert.assertEquals("getParameterPositionByName(lastParam) mismatch", 3, sigpPosition);

			//
			// getParameters()
			//
			SignatureParameter[] sigParameters = sig.getParameters();
			// The length is 5 because getParameters returns the four inputs plus the return entry
			// as the last element.
			Assert.assertEquals("getParameters() length mismatch", 5, sigParameters.length);

			Assert.assertEquals("getParameters() #0 direction kind mismatch", "in", sigParameters[0].directionKind);
			Assert.assertEquals("getParameters() #0 name mismatch", "p1", sigParameters[0].name);
			Assert.assertEquals("getParameters() #0 type expression mismatch", "String", sigParameters[0].typeExpression);

			Assert.assertEquals("getParameters() #1 direction kind mismatch", "in", sigParameters[1].directionKind);
			Assert.assertEquals("getParameters() #1 name mismatch", "p2", sigParameters[1].name);
			Assert.assertEquals("getParameters() #1 type expression mismatch", "short", sigParameters[1].typeExpression);

			Assert.assertEquals("getParameters() #2 direction kind mismatch", "in", sigParameters[2].directionKind);
			Assert.assertEquals("getParameters() #2 name mismatch", "p3", sigParameters[2].name);
			Assert.assertEquals("getParameters() #2 type expression mismatch", "long", sigParameters[2].typeExpression);

			Assert.assertEquals("getParameters() #3 direction kind mismatch", "in", sigParameters[3].directionKind);
			Assert.assertEquals("getParameters() #3 name mismatch", "lastParam", sigParameters[3].name);
			Assert.assertEquals("getParameters() #3 type expression mismatch", "mdatest.signatures.C",
					sigParameters[3].typeExpression);

			// The return entry has the direction "return", an empty name, and the type text that
			// follows the closing parenthesis.
			Assert.assertEquals("getParameters() #4 direction kind mismatch", "return", sigParameters[4].directionKind);
			Assert.assertEquals("getParameters() #4 name mismatch", "", sigParameters[4].name);
			Assert.assertEquals("getParameters() #4 type expression mismatch", "Double", sigParameters[4].typeExpression);

			//
			// getReturnTypeExpression()
			//
			String returnType = sig.getReturnTypeExpression();
			// getReturnTypeExpression reports the type held by that return entry.
			Assert.assertNotNull("getReturnTypeExpression() failed", returnType);
			Assert.assertEquals("getReturnTypeExpression() mismatch", "Double", returnType);

			//
			// setReturnTypeExpression(String)
			//
			sig.setReturnTypeExpression("Character");

			// Reading the return type again shows that setReturnTypeExpression replaced Double
			// with Character in place.
			returnType = sig.getReturnTypeExpression();
			Assert.assertNotNull("getReturnTypeExpression() failed, after setReturnTypeExpression(Character)", returnType);
			Assert.assertEquals("getReturnTypeExpression() mismatch, after setReturnTypeExpression(Character)", "Character",
					returnType);

			//
			// Test with empty input
			//
			sig = new Signature("f()");
			// Even with no parameters and no return type text, "f()" yields one return entry whose
			// name and type are both empty strings.
			Assert.assertNotNull("Failed to create new Signature instance", sig);
			sigParameters = sig.getParameters();
			Assert.assertEquals("Empty signature length mismatch", 1, sigParameters.length);
			Assert.assertEquals("Empty signature return type: name mismatch", "", sigParameters[0].name);
			Assert.assertEquals("Empty signature return type: type expression mismatch", "", sigParameters[0].typeExpression);
			Assert.assertEquals("Empty signature return type: direction kind mismatch", "return", sigParameters[0].directionKind);

			//
			// insertParameter(String, String, String, int) : Test inserting input and
			// return parameters
			//

			// Insert new input parameter

			SignatureParameter p1 = sig.insertParameter("a", "double", "in", 0);
			// insertParameter takes a name, a type, a direction and an index; here it puts
			// parameter a at index 0 of the otherwise empty signature.
			Assert.assertNotNull("insertParameter() failed for: a", p1);
			Assert.assertEquals("insertParameter(p1) name mismatch", "a", p1.name);
			Assert.assertEquals("insertParameter(p1) type expression mismatch", "double", p1.typeExpression);
			Assert.assertEquals("insertParameter(p1) direction kind mismatch", "in", p1.directionKind);

			// The length is 2: parameter a plus the return entry that parsing created. The same
			// object that insert returned is found at index 0.
			sigParameters = sig.getParameters();
			Assert.assertEquals("insertParameter(p1) length mismatch", 2, sigParameters.length);
			Assert.assertEquals("insertParameter(p1) parameter 0 mismatch", p1, sigParameters[0]);

			// Insert new return parameter

			SignatureParameter r = sig.insertParameter("", "float", "return", 1);
			// A parameter with the direction "return" is inserted like any other entry at the
			// given index, here index 1, directly after a.
			Assert.assertNotNull("insertParameter() failed for: return parameter", r);
			Assert.assertEquals("insertParameter(return) name mismatch", "", r.name);
			Assert.assertEquals("insertParameter(return) type expression mismatch", "float", r.typeExpression);
			Assert.assertEquals("insertParameter(return) direction kind mismatch", "return", r.directionKind);

			sigParameters = sig.getParameters();
			// The count rises from 2 to 3, so the inserted return entry adds to the list and does
			// not replace the empty return entry that "f()" produced.
			Assert.assertEquals("insertParameter(return) length mismatch", 3, sigParameters.length);
			Assert.assertEquals("insertParameter(return) parameter 0 mismatch", p1, sigParameters[0]);
			Assert.assertEquals("insertParameter(return) parameter 1 mismatch", r, sigParameters[1]);

			// Insert new input parameter at the beginning of the signature

			SignatureParameter p0 = sig.insertParameter("first", "float", "in", 0);
			// Inserting at index 0 shifts the existing entries right: a moves from 0 to 1, and r
			// moves from 1 to 2.
			Assert.assertNotNull("insertParameter() failed for: first", p0);
			Assert.assertEquals("insertParameter(p0) name mismatch", "first", p0.name);
			Assert.assertEquals("insertParameter(p0) type expression mismatch", "float", p0.typeExpression);
			Assert.assertEquals("insertParameter(p0) direction kind mismatch", "in", p0.directionKind);

			sigParameters = sig.getParameters();
			Assert.assertEquals("insertParameter(p0) length mismatch", 4, sigParameters.length);
			Assert.assertEquals("insertParameter(p0) parameter 0 mismatch", p0, sigParameters[0]);
			Assert.assertEquals("insertParameter(p0) parameter 1 mismatch", p1, sigParameters[1]);
			Assert.assertEquals("insertParameter(p0) parameter 2 mismatch", r, sigParameters[2]);

			// Insert new input parameter at the end of the signature input parameters

			SignatureParameter p2 = sig.insertParameter("last", "long", "in", 2);
			// Index 2 places "last" between a (index 1) and r, which moves r from index 2 to index
			// 3.
			Assert.assertNotNull("insertParameter() failed for: last", p2);
			Assert.assertEquals("insertParameter(p2) name mismatch", "last", p2.name);
			Assert.assertEquals("insertParameter(p2) type expression mismatch", "long", p2.typeExpression);
			Assert.assertEquals("insertParameter(p2) direction kind mismatch", "in", p2.directionKind);

			sigParameters = sig.getParameters();
			Assert.assertEquals("insertParameter(p2) length mismatch", 5, sigParameters.length);
			Assert.assertEquals("insertParameter(p2) parameter 0 mismatch", p0, sigParameters[0]);
			Assert.assertEquals("insertParameter(p2) parameter 1 mismatch", p1, sigParameters[1]);
			Assert.assertEquals("insertParameter(p2) parameter 2 mismatch", p2, sigParameters[2]);
			Assert.assertEquals("insertParameter(p2) parameter 3 mismatch", r, sigParameters[3]);

			//
			// removeParameter(String) : Test removing various parameters
			//

			// Remove parameter p1 by name
			sig.removeParameter("a");
			// Removing "a" closes the gap: first stays at 0, last moves from 2 to 1, and r moves
			// from 3 to 2.
			sigParameters = sig.getParameters();
			Assert.assertEquals("removeParameter(p1) length mismatch", 4, sigParameters.length);
			Assert.assertEquals("removeParameter(p1) parameter 0 mismatch", p0, sigParameters[0]);
			Assert.assertEquals("removeParameter(p1) parameter 1 mismatch", p2, sigParameters[1]);
			Assert.assertEquals("removeParameter(p1) parameter 2 mismatch", r, sigParameters[2]);

			// Remove return parameter using empty name
			sig.removeParameter("");
			// Passing an empty name removes an entry whose name is empty. The count drops from 4
			// to 3, and the two named inputs keep indexes 0 and 1.
			sigParameters = sig.getParameters();
			Assert.assertEquals("removeParameter(return) length mismatch", 3, sigParameters.length);
			Assert.assertEquals("removeParameter(return) parameter 0 mismatch", p0, sigParameters[0]);
			Assert.assertEquals("removeParameter(return) parameter 1 mismatch", p2, sigParameters[1]);

			// Remove input parameter p0
			sig.removeParameter("first");
			// After "first" is removed, "last" becomes the entry at index 0.
			sigParameters = sig.getParameters();
			Assert.assertEquals("removeParameter(p0) length mismatch", 2, sigParameters.length);
			Assert.assertEquals("removeParameter(p0) parameter 1 mismatch", p2, sigParameters[0]);

			// Remove input parameter p2
			sig.removeParameter("last");
			// With "last" removed, one entry remains; its contents are not checked.
			sigParameters = sig.getParameters();
			Assert.assertEquals("removeParameter(p2) length mismatch", 1, sigParameters.length);

			//
			// resolveNames(IMdaNameResolver)
			//

			// Create a Signature instance where some parameter names are marked for
			// name resolution.
			sig = new Signature("fxxx(%xxx%P:mdatest.xxx.C, xxx:int, %yyy%P:m.yyy.C):m.xxx.C");

			//
			// Map the marked names xxx and yyy to their resolutions.
			//
			nameMap.put("xxx", "first");
			// Markers %xxx% and %yyy% in the signature text now map to "first" and "last" for
			// localResolveName.
			nameMap.put("yyy", "last");

			// The anonymous resolver ignores the resolution context and returns whatever
			// localResolveName produces for each name it receives.
			sig.resolveNames(new IMdaNameResolver() {
				public String resolveName(String name, MdaNameResolutionContext context) {
					return localResolveName(name);
				}
			});

			// The operation name fxxx has no percent markers, so localResolveName returns it
			// unchanged.
			Assert.assertEquals("resolveNames() operation name mismatch", "fxxx", sig.getName());

			sigParameters = sig.getParameters();
			// Three input parameters plus the return entry give a length of 4.
			Assert.assertEquals("resolveNames() length mismatch", 4, sigParameters.length);

			Assert.assertEquals("resolveNames() #0 direction kind mismatch", "in", sigParameters[0].directionKind);
			// Trace for "%xxx%P": the first '%' is at index 0 and the second at index 4. The key
			// is "xxx", which maps to "first", so the result is "" + "first" + "P" = "firstP".
			Assert.assertEquals("resolveNames() #0 name mismatch", "firstP", sigParameters[0].name);
			Assert.assertEquals("resolveNames() #0 type expression mismatch", "mdatest.xxx.C", sigParameters[0].typeExpression);

			Assert.assertEquals("resolveNames() #1 direction kind mismatch", "in", sigParameters[1].directionKind);
			// The plain name xxx has no '%', so it comes back unchanged even though xxx is a key
			// in the map.
			Assert.assertEquals("resolveNames() #1 name mismatch", "xxx", sigParameters[1].name);
			Assert.assertEquals("resolveNames() #1 type expression mismatch", "int", sigParameters[1].typeExpression);

			Assert.assertEquals("resolveNames() #2 direction kind mismatch", "in", sigParameters[2].directionKind);
			Assert.assertEquals("resolveNames() #2 name mismatch", "lastP", sigParameters[2].name);
			// Type expressions contain no '%', so m.yyy.C and the other types keep their text.
			Assert.assertEquals("resolveNames() #2 type expression mismatch", "m.yyy.C", sigParameters[2].typeExpression);

			Assert.assertEquals("resolveNames() return direction kind mismatch", "return", sigParameters[3].directionKind);
			Assert.assertEquals("resolveNames() return name mismatch", "", sigParameters[3].name);
			Assert.assertEquals("resolveNames() return type expression mismatch", "m.xxx.C", sigParameters[3].typeExpression);

			//
			// stripParameterNames()
			//
			sig = new Signature("f(p1:short, p2:long):String");
			Assert.assertNotNull("Failed to create Signature for stripParameterNames() test", sig);

			// stripParameterNames clears every entry's name but keeps its type and direction, as
			// the checks below show for the inputs and the return entry.
			sig.stripParameterNames();

			sigParameters = sig.getParameters();
			Assert.assertEquals("stripParameterNames() length mismatch", 3, sigParameters.length);
			Assert.assertEquals("stripParameterNames() #0 direction kind mismatch", "in", sigParameters[0].directionKind);
			Assert.assertEquals("stripParameterNames() #0 name mismatch", "", sigParameters[0].name);
			Assert.assertEquals("stripParameterNames() #0 type expression mismatch", "short", sigParameters[0].typeExpression);

			Assert.assertEquals("stripParameterNames() #1 direction kind mismatch", "in", sigParameters[1].directionKind);
			Assert.assertEquals("stripParameterNames() #1 name mismatch", "", sigParameters[1].name);
			Assert.assertEquals("stripParameterNames() #1 type expression mismatch", "long", sigParameters[1].typeExpression);

			Assert.assertEquals("stripParameterNames() return direction kind mismatch", "return",
					sigParameters[2].directionKind);
			Assert.assertEquals("stripParameterNames() return name mismatch", "", sigParameters[2].name);
			Assert.assertEquals("stripParameterNames() return type expression mismatch", "String",
					sigParameters[2].typeExpression);

			//
			// toString()
			//
			sig = new Signature("f(a:int, b:byte, c:char):Double");
			// toString writes the operation name, then the parameter types separated by commas
			// with no spaces and no parameter names, then a colon and the return type.
			final String returnedSigString = sig.toString();
			Assert.assertNotNull("toString() failed", returnedSigString);
			Assert.assertEquals("toString() mismatch", "f(int,byte,char):Double", returnedSigString);

		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The expected results show that equals compares the operation name, the parameter types and
	 * the return type but not the parameter names. equalsIgnoreReturn makes the same comparison
	 * without the return type.
	 */
	public void testSignatureEquals() throws IOException {

		try {
			xde.startWriteAction("testSignatureEquals");

			Signature sigA = new Signature("fn(p1:String, p2:short, p3:long):Double");
			Assert.assertNotNull("Failed to create sigA", sigA);
			Signature sigB = new Signature("fn(p1:String, p2:short, p3:long):Double");
			Assert.assertNotNull("Failed to create sigB", sigB);

			Assert.assertTrue("Signature#equals(Signature) returned false for equivalent signatures", sigB.equals(sigA));
			Assert.assertTrue("Signature#equalsIgnoreReturn() returned false for equivalent signatures", sigB
					.equalsIgnoreReturn(sigA));

			// Different return types
			Signature sigC = new Signature("fn(p1:String, p2:short, p3:long):Float");
			Assert.assertNotNull("Failed to create sigC", sigC);

			Assert.assertFalse("Signature#equals(Signature) returned true for different return types", sigC.equals(sigA));
			// sigC differs only in its return type, so equalsIgnoreReturn still reports a match
			// while equals does not.
			Assert.assertTrue("Signature#equalsIgnoreReturn() returned false for different return types", sigC
					.equalsIgnoreReturn(sigA));

			// Different parameter types
			Signature sigD = new Signature("fn(p1:char, p2:short, p3:long):Double");
			Assert.assertNotNull("Failed to create sigD", sigD);

			Assert.assertFalse("Signature#equals(Signature) returned true for different parameter types", sigD.equals(sigA));
			Assert.assertFalse("Signature#equalsIgnoreReturn() returned true for different parameter types", sigD
					.equalsIgnoreReturn(sigA));

			// Different parameter names only
			Signature sigE = new Signature("fn(p1:String, p2:short, c:long):Double");
			Assert.assertNotNull("Failed to create sigE", sigE);

			// sigE renames p3 to c, and both comparisons still succeed because parameter names are
			// not compared.
			Assert.assertTrue("Signature#equals(Signature) returned false for different parameter names", sigE.equals(sigA));
			Assert.assertTrue("Signature#equalsIgnoreReturn() returned false for different parameter names", sigE
					.equalsIgnoreReturn(sigA));

			// Different operation names
			Signature sigF = new Signature("fx(p1:String, p2:short, p3:long):Double");
			Assert.assertNotNull("Failed to create sigF", sigF);

			// A different operation name fails both comparisons, even though the parameters and
			// the return type match.
			Assert.assertFalse("Signature#equals(Signature) returned true for different operation names", sigF.equals(sigA));
			Assert.assertFalse("Signature#equalsIgnoreReturn() returned true for different operation names", sigF
					.equalsIgnoreReturn(sigA));

			// Create MdaClass instance, add operation
			final TypeExpression expClass = new TypeExpression("mdatest.sigequals.C");
			// Creating the class changes the model, which is why this test opens a write action
			// first.
			final MdaClass cls = model.createClass(expClass, MdaOption.NONE);
			Assert.assertNotNull("Could not create class from TypeExpression", cls);

			// Create operation from Signature
			final Signature sigOp = new Signature("fnA(p:int):void");
			Assert.assertNotNull("Failed to create sigOp", sigOp);
			// createOperation is reached through the MdaClassifier view of the class and builds an
			// operation with the signature fnA(p:int):void.
			final MdaOperation op = ((MdaClassifier) cls).createOperation(sigOp, MdaOption.NONE);
			Assert.assertNotNull("Could not create operation from Signature", op);
			// getImplementation exposes the IRXEOperation, which the equals(IRXEOperation)
			// overload compares against.
			final IRXEOperation rxeOp = op.getImplementation();

			final Signature sigOp2 = new Signature("fnA(p:int):void");
			Assert.assertNotNull("Failed to create sigOp2", sigOp2);
			// A separately parsed signature with the same text matches the operation created from
			// sigOp.
			Assert.assertTrue("Signature#equals(IRXEOperation) returned false for equivalent signatures", sigOp2.equals(rxeOp));

			// Different return type
			final Signature sigOp3 = new Signature("fnA(p:int):mdatest.XXX");
			Assert.assertNotNull("Failed to create sigOp3", sigOp3);
			// Changing the return type from void to mdatest.XXX makes the comparison with the
			// operation fail.
			Assert.assertFalse("Signature#equals(IRXEOperation) returned true for different return types", sigOp3.equals(rxeOp));

			// Same name, different parameter type
			final Signature sigOp4 = new Signature("fnA(p:Integer):void");
			Assert.assertNotNull("Failed to create sigOp4", sigOp4);
			// int and Integer count as different parameter types, so this comparison fails.
			Assert.assertFalse("Signature#equals(IRXEOperation) returned true for different parameter types", sigOp4
					.equals(rxeOp));

			// Same name, different parameter name
			final Signature sigOp5 = new Signature("fnA(x:int):void");
			Assert.assertNotNull("Failed to create sigOp5", sigOp5);
			// Renaming the parameter from p to x still matches, the same way equals(Signature)
			// ignores parameter names.
			Assert.assertTrue("Signature#equals(IRXEOperation) returned false for different parameter names", sigOp5
					.equals(rxeOp));

			// Different name, same parameters
			final Signature sigOp6 = new Signature("fnX(p:int):void");
			Assert.assertNotNull("Failed to create sigOp6", sigOp6);
			// Renaming the operation to fnX makes the comparison fail even though the parameters
			// match.
			Assert.assertFalse("Signature#equals(IRXEOperation) returned true for different operation names", sigOp6
					.equals(rxeOp));

		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Round trip: parse a signature, build an operation in the model from it, rebuild a Signature
	 * from that operation, and check that the rebuilt one equals the original.
	 */
	public void testSignatureConstructors() throws IOException {

		try {
			xde.startWriteAction("testSignatureConstructors");

			final Signature sig = new Signature("fn(p1:Byte, p2:Character, p3:float):void");
			Assert.assertNotNull("Signature(String) failed", sig);

			// Create MdaClass instance, then MdaOperation from Signature
			final TypeExpression expClass = new TypeExpression("mdatest.sig.C");
			final MdaClass cls = model.createClass(expClass, MdaOption.NONE);
			Assert.assertNotNull("Could not create class from TypeExpression", cls);
			final MdaOperation op = ((MdaClassifier) cls).createOperation(sig, MdaOption.NONE);
			Assert.assertNotNull("Could not create operation from Signature", op);

			// Construct Signature from IRXEOperation instance
			final IRXEOperation rxeOp = op.getImplementation();
			// The IRXEOperation constructor reads the operation's name, parameters and return type
			// back out of the model element.
			final Signature sigRxeOp = new Signature(rxeOp);
			Assert.assertNotNull("Signature(IRXEOperation) failed", sigRxeOp);
			// Equality here depends only on the operation name, the parameter types and the return
			// type, as testSignatureEquals shows, so this check does not cover parameter names.
			Assert.assertTrue("Signature mismatch", sigRxeOp.equals(sig));
		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Raw map from marker keys to replacement text, read by localResolveName. Only testSignature
	 * fills it, just before calling resolveNames.
	 */
	private java.util.HashMap nameMap = new java.util.HashMap();

	// Replaces the first %key% marker in the name with the value mapped to key.
	private String localResolveName(String name) {
		// The result starts as the input, so a name with no marker, or with an unmapped marker, is
		// returned as given.
		String resolvedName = name;

		if (nameMap != null) {
			// Only the first '%' pair is examined; any later markers in the same name are left as
			// they are.
			int percentStart = name.indexOf('%');
			if (percentStart >= 0 && name.length() > percentStart) {
				// Once a name has an opening '%', it must also have a closing one, because
				// percentEnd is used directly as the end bound of the key substring.
				int percentEnd = name.indexOf('%', percentStart + 1);
				String key = name.substring(percentStart + 1, percentEnd);
				String value = (String) nameMap.get(key);

				// A key missing from the map leaves the name unchanged, percent signs included.
				if (value != null) {
					// The text before the first '%', the mapped value and the text after the
					// closing '%' are joined, so both percent signs and the key are dropped.
					resolvedName = name.substring(0, percentStart) + value + name.substring(percentEnd + 1);
				}
			}

		}
		// Exactly one string comes back for each input name. The anonymous resolver in
		// testSignature hands it to resolveNames unchanged.
		return resolvedName;
	}

}
