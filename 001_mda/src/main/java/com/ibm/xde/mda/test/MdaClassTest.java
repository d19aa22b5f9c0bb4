/*
 * Tests MdaClass behaviour against the model that the MdaTest base exposes as model, using the xde
 * session it also supplies. The tests cover building classes with attributes, operations and
 * nested classes, copying a package and then a class, and adding and removing imports. Each test
 * opens a write action, changes the model, checks the result with JUnit assertions, and completes
 * the action in its finally block. Some tests build everything they need.
 * testMdaClassImportPackage2 and testMdaClassCreateClass instead need com.test and test.Class2 to
 * be in the model before they run.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaAttribute;
import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaClassifier;
import com.ibm.xde.mda.delegates.MdaComponent;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaOperation;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaParameter;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.Signature;
import com.ibm.xde.mda.util.TypeExpression;
import com.rational.rxe.IRXEClass;
import com.rational.rxe.IRXEClasses;

import java.io.IOException;
import java.util.BitSet;

/**
 * This is a test case class for MdaClass.
 */
public class MdaClassTest extends MdaTest {
/**
 * Passes the JUnit test name to the base class, which uses it to choose the test method to run.
 */
public MdaClassTest(String name) {
	super(name);
}
/**
 * Copies the package containing a class into a new package, then
 * compares the original class with the copy.  A second copy onto
 * the copied class must not create duplicate members or imports.
 */
public void testMdaClassCopy() {
	try {
		// The write action has to be open before any model change; the finally block at the end of
		// the method completes it.
		xde.startWriteAction("testMdaClassCopy");
		
		// create the class under test
		TypeExpression exp = new TypeExpression("temp.p1.TheClass");
		// The dotted expression also sets the class's package path, and the recursive lookup of
		// temp further down depends on that package being there.
		MdaClass cls = model.createClass(exp, MdaOption.NONE);
		assertNotNull("Failure to create TheClass", cls);
		String name = cls.getName();
		assertEquals("TheClass name mismatch", "TheClass", name);

		// Create Attributes.
		MdaAttribute[] attributes = new MdaAttribute[3];
		// createAttribute takes a plain type string here and a TypeExpression for the second
		// attribute; both forms must read back unchanged from getTypeExpression.
		attributes[0] = ((MdaClassifier)cls).createAttribute("counter", "int", MdaOption.NONE);
		assertNotNull("Failure to create attributes[0]", attributes[0]);
		assertEquals("attributes[0] name mismatch", "counter", attributes[0].getName());
		assertEquals("attributes[0] type mismatch", "int", attributes[0].getTypeExpression());

		exp = new TypeExpression("org.test.TestClassAttr");
		attributes[1] = ((MdaClassifier)cls).createAttribute("fieldClass", exp, MdaOption.NONE);
		assertNotNull("Failure to create attributes[1]", attributes[1]);
		assertEquals("attributes[1] name mismatch", "fieldClass", attributes[1].getName());
		assertEquals("attributes[1] type mismatch", "org.test.TestClassAttr", attributes[1].getTypeExpression());

		attributes[2] = ((MdaClassifier)cls).createAttribute("label", "String", MdaOption.NONE);
		assertNotNull("Failure to create attributes[2]", attributes[2]);
		assertEquals("attributes[2] name mismatch", "label", attributes[2].getName());
		assertEquals("attributes[2] type mismatch", "String", attributes[2].getTypeExpression());

		// Create Operations.
		Signature sig = new Signature("fn(myparam1:String,myparam2:int):java.lang.String");
		// The signature gives three parameters: myparam1 and myparam2 as "in" parameters in the
		// order they are declared, then an unnamed "return" parameter of type java.lang.String at
		// the end.
		MdaOperation op = ((MdaClassifier)cls).createOperation(sig, MdaOption.NONE);
		assertNotNull("Failure to create operation", op);
		assertEquals("fn", op.getName());
		MdaParameter[] parameters = op.getMdaParameters();
		assertEquals(3, parameters.length);
		assertEquals("Created parameter name mismatch", "myparam1", parameters[0].getName());
		assertEquals("Created parameter type mismatch", "String", parameters[0].getTypeExpression());
		assertEquals("Created parameter direction kind mismatch", "in", parameters[0].getParameterDirectionKind());
		assertEquals("Created parameter name mismatch", "myparam2", parameters[1].getName());
		assertEquals("Created parameter type mismatch", "int", parameters[1].getTypeExpression());
		assertEquals("Created parameter direction kind mismatch", "in", parameters[1].getParameterDirectionKind());
		// The return parameter has an empty name, not a null one, so this compares against "".
		assertEquals("Created parameter name mismatch", "", parameters[2].getName());
		assertEquals("Created parameter type mismatch", "java.lang.String", parameters[2].getTypeExpression());
		assertEquals("Created parameter direction kind mismatch", "return", parameters[2].getParameterDirectionKind());
		String retType = op.getFirstReturnParameterTypeExpression();
		assertEquals("Create operation return type mismatch", "java.lang.String", retType);

		// Create Nested Class.
		MdaClass nestedCls = ((MdaClassifier)cls).createClass("NestedClass", MdaOption.NONE);
		assertNotNull("Failure to create NestedClass", nestedCls);
		assertEquals("NestedClass name mismatch", "NestedClass", nestedCls.getName());

		// create the supplier class
		exp = new TypeExpression("temp.p02.SupplierClass");
		// SupplierClass is also under temp, so the recursive package copy below copies it along
		// with TheClass.
		MdaClass supplier = model.createClass(exp, MdaOption.NONE);
		assertNotNull("Failure to create supplier class", supplier);

		BitSet options;

		// Dependencies - import the supplier class
		cls.addImport(supplier);

		// Find the package to copy from
		TypeExpression tempPkgExp = new TypeExpression("temp");
		MdaPackage pkg = model.findPackage(tempPkgExp, MdaOption.RECURSE);
		assertNotNull("Failure to find the containing package", pkg);

		// Copy the package into a new package.
		MdaPackage copiedPackage = model.createPackage("temp2", MdaOption.RECURSE);
		// or() changes the set it is called on, so the flags are merged into a new BitSet and the
		// shared MdaOption sets stay unchanged.
		options = new BitSet();
		options.or(MdaOption.RECURSE);
		options.or(MdaOption.COPY_DEPENDENCIES_RELATIVE);
		copiedPackage.copy(pkg, options);
		// The copy holds TheClass in a subpackage of temp2, so the search by simple name has to
		// recurse.
		MdaClass copiedClass = copiedPackage.findClass("TheClass", MdaOption.RECURSE);
		assertNotNull("Failure to copy the class", copiedClass);

		// Verify Attributes
		for (int attrIx = 0; attrIx < attributes.length; attrIx++) {
			// Each attribute is looked up by name, so the test does not rely on the copy keeping
			// the original order.
			MdaAttribute cpyAttr = ((MdaClassifier)copiedClass).findAttribute(attributes[attrIx].getName(), MdaOption.NONE);
			assertNotNull("Failure to copy attribute", cpyAttr);
			assertEquals("attributes[" + attrIx + "] name mismatch", attributes[attrIx].getName(), cpyAttr.getName());
			assertEquals("attributes[" + attrIx + "] type mismatch", attributes[attrIx].getTypeExpression(), cpyAttr.getTypeExpression());
		}
		// Verify Operations
		MdaOperation cpyOp = ((MdaClassifier)copiedClass).findOperation(sig, MdaOption.NONE);
		assertNotNull("Failure to create operation", cpyOp);
		assertEquals("Copied operation name mismatch", op.getName(), cpyOp.getName());
		MdaParameter[] copiedParameters = cpyOp.getMdaParameters();
		assertEquals("Incorrect number of parameters copied", 3, copiedParameters.length);
		// Parameter positions are 1-based
		for (int paramIx = 0; paramIx < parameters.length; paramIx++) {
			// Positions start at 1, so index 2 asks for position 3, the return parameter.
			MdaParameter cpyParam = cpyOp.getMdaParameter(paramIx +1);
			assertEquals("Copied parameter name mismatch", parameters[paramIx].getName(), cpyParam.getName());
			assertEquals("Copied parameter type mismatch", parameters[paramIx].getTypeExpression(), cpyParam.getTypeExpression());
			assertEquals("Copied parameter direction kind mismatch", parameters[paramIx].getParameterDirectionKind(), cpyParam.getParameterDirectionKind());
		}
		String cpyRetType = cpyOp.getFirstReturnParameterTypeExpression();
		assertEquals("Copied operation return type mismatch", op.getFirstReturnParameterTypeExpression(), cpyRetType);
		// Verify NestedClass
		MdaClass cpyNestedCls = ((MdaClassifier)copiedClass).findClass(nestedCls.getName(), MdaOption.NONE);
		assertNotNull("Failure to copy NestedClass", cpyNestedCls);
		assertEquals("Copied NestedClass name mismatch", nestedCls.getName(), cpyNestedCls.getName());
		// Verify Dependencies/Imports
		assertEquals("Import count mismatch, after copy()", 1, copiedClass.getAccessCount());

		// Finally, prove that copying again between the same two
		// classes does not create duplicates.
		copiedClass.copy(cls, MdaOption.NONE);
		// Verify Attributes
		MdaAttribute[] copiedAttributes = ((MdaClassifier)copiedClass).getMdaAttributes();
		assertEquals("Second copy created duplicate attributes", attributes.length, copiedAttributes.length);
		// Verify Operations
		MdaOperation[] copiedOperations = ((MdaClassifier)copiedClass).getMdaOperations();
		assertEquals("Second copy created duplicate operations", 1, copiedOperations.length);
		MdaParameter[] copiedParameters2 = copiedOperations[0].getMdaParameters();
		assertEquals("Second copy created duplicate parameters", parameters.length, copiedParameters2.length);
		// Verify NestedClass
		MdaClass[] copiedNestedClasses = ((MdaClassifier)copiedClass).getMdaClasses();
		assertEquals("Second copy created duplicate nested classes", 1, copiedNestedClasses.length);
		// Verify Dependencies/Imports
		assertEquals("Second copy created duplicate imports", 1, copiedClass.getAccessCount());
	} catch (IOException e) {
		e.printStackTrace();
		fail(e.getMessage());
	} finally {
		// Runs even after a failed assertion, so the next test can open its own write action. An
		// error here is only printed, so it does not hide the failure that came before it.
		try { xde.completeAction(); } catch (IOException e) { e.printStackTrace(); }
	}
}
/**
 * Checks that addImport adds one access and removeImport takes it away. It also checks that the
 * consumer then has a realizing component named after the class with a .java suffix.
 */
public void testMdaClassImportsClass() {
	try {
		xde.startWriteAction("testMdaClassImportsClass");

		// create the consumer class
		TypeExpression exp = new TypeExpression("temp.p1.ConsumerClass");
		MdaClass consumer = model.createClass(exp, MdaOption.NONE);
		assertNotNull("Failure to create ConsumerClass", consumer);

		// create the supplier class
		exp = new TypeExpression("temp.p2.SupplierClass");
		MdaClass supplier = model.createClass(exp, MdaOption.NONE);
		assertNotNull("Failure to create supplier class", supplier);

		// Dependencies - import the supplier class
		consumer.addImport(supplier);
		// The component is looked up after addImport; its expected name is ConsumerClass.java.
		MdaComponent component = consumer.getRealizingComponent(MdaOption.NONE);
		assertNotNull("unable to find realizing component", component);
		assertEquals("Component has wrong name", consumer.getName() + ".java", ((MdaNamedModelElement)component).getName());

		// Verify Dependencies/Imports
		assertEquals("Import count mismatch, after addImport()", 1, consumer.getAccessCount());

		consumer.removeImport(supplier);
		// Zero means removeImport deleted the dependency instead of keeping a copy of it.
		assertEquals("Import count mismatch, after removeImport()", 0, consumer.getAccessCount());
	} catch (IOException e) {
		e.printStackTrace();
		fail(e.getMessage());
	} finally {
		try { xde.completeAction(); } catch (IOException e) { e.printStackTrace(); }
	}
}
/**
 * Does the same add-then-remove check as the class import test, but with a package as the
 * supplier.
 */
public void testMdaClassImportsPackage() {
	try {
		xde.startWriteAction("testMdaClassImportsPackage");

		// create the consumer class
		TypeExpression exp = new TypeExpression("temp.p1.TheConsumer");
		MdaClass consumer = model.createClass(exp, MdaOption.NONE);
		assertNotNull("Failure to create consumer class", consumer);

		// create the supplier package
		exp = new TypeExpression("temp.the_supplier");
		MdaPackage supplier = model.createPackage(exp, MdaOption.NONE);
		assertNotNull("Failure to create supplier package", supplier);

		// Dependencies - import the supplier package
		consumer.addImport(supplier);

		// Verify Dependencies/Imports
		assertEquals("Import count mismatch, after addImport()", 1, consumer.getAccessCount());

		consumer.removeImport(supplier);
		assertEquals("Import count mismatch, after removeImport()", 0, consumer.getAccessCount());
	} catch (IOException e) {
		e.printStackTrace();
		fail(e.getMessage());
	} finally {
		try { xde.completeAction(); } catch (IOException e) { e.printStackTrace(); }
	}
}
/**
 *  MdaClass::addImport(MdaClass) and MdaClass::removeImport(MdaClass)
 **/
public void testMdaClassImportClass2() {
	try {
		xde.startWriteAction("testMdaClassImportClassType");
		
		// create the importing class
		TypeExpression exp = new TypeExpression("foo.man.chu.ImportClass");
		MdaClass cls = model.createClass(exp, MdaOption.NONE);
		assertNotNull("MdaClass.Import(Class): Failure to create foo.man.chu.ImportClass!", cls);

		// create the class that ImportClass should depend on
		TypeExpression exp2 = new TypeExpression("foo.man.chu.SupplierClass");
		MdaClass cls2 = model.createClass(exp2, MdaOption.NONE);
		assertNotNull(
			"MdaClass.Import(Class): Failure to create SupplierClass",
			cls2);

		// Have importClass import the other, and test it
		cls.addImport(cls2);
		// The supplier is in the same package as the importing class, and the import still counts
		// as one access.
		assertEquals("MdaCLass.Import(Class): incorrect number of dependencies found!", 1, cls.getAccessCount());

		// remove it and test again
		cls.removeImport(cls2);
		assertEquals("MdaClass.Import(Class): unexpectedly found a dependency!", 0, cls.getAccessCount());
	} catch (IOException e) {
		e.printStackTrace();
		fail(e.getMessage());
	} finally {
		try { xde.completeAction(); } catch (IOException e) { e.printStackTrace(); }
	}

}
/**
 *  MdaClass::addImport(MdaPackage) and MdaClass::removeImport(MdaPackage)
 **/
public void testMdaClassImportPackage2() {
	try {
		xde.startWriteAction("testMdaClassImportPackageType");

		// find an existing package to import
		TypeExpression exp = new TypeExpression("com.test");
		// NONE is used and nothing is created here, so com.test must already be in the loaded
		// model or this assertion fails.
		MdaPackage mdaPack1 = model.findPackage(exp, MdaOption.NONE);
		assertNotNull(
			"MdaClass.Import(Package): Failure to find package com.test!",
			mdaPack1);

		// create the class that will be importing the package
		exp = new TypeExpression("foo.man.chu.ClientClass");
		MdaClass cls = model.createClass(exp, MdaOption.NONE);
		assertNotNull("MdaClass.Import(Class): Failure to create foo.man.chu.ClientClass!", cls);
		// Uses the overload of addImport that takes an MdaPackage, the counterpart of the class
		// form in the previous test.
		cls.addImport(mdaPack1);
		assertEquals("MdaCLass.Import(Package): incorrect number of dependencies found!", 1, cls.getAccessCount());

		// remove it and test again
		cls.removeImport(mdaPack1);
		assertEquals("MdaClass.Import(Package): unexpectedly found a dependency!", 0, cls.getAccessCount());
	} catch (IOException e) {
		e.printStackTrace();
		fail(e.getMessage());
	} finally {
		try { xde.completeAction(); } catch (IOException e) { e.printStackTrace(); }
	}
}
public void testMdaClassCreateClass() {
	try {
		xde.startWriteAction("testMdaClassCreateClass");
		// Find an existing class that has no nested class yet.
		TypeExpression exp = new TypeExpression("test.Class2");
		// The model is cast to MdaPackage to reach findClass(TypeExpression, ...); test.Class2
		// must already exist and have no nested classes.
		MdaClass cls = ((MdaPackage)model).findClass(exp, MdaOption.NONE);
		assertNotNull("MdaModel.createClass", cls);

		IRXEClasses nclass = cls.getAllNestedClasses();
		// this class does not have nested classes
		assertEquals("Found nested Classes", 0, nclass.getCount());

		// Create a nested class in an empty class.
		IRXEClass cls2 = ((MdaClassifier)cls).createClass("Class2NestedClass", MdaOption.NONE);
		assertNotNull("MdaClass.createClass", cls2);
		// Ensure a single class now exists and is the correct one
		assertEquals("CreateClass",	1, cls.getAllNestedClasses().getCount());
		// getClassByPosition takes a short position starting at 1, so position 1 is the only
		// nested class.
		assertEquals("Verify class matches expected name",
			"Class2NestedClass",
			cls.getAllNestedClasses().getClassByPosition((short) 1).getName());

		// Find the class again using MdaClass.findClass()
		assertNotNull(
			"failed to MdaClass.findClass() ",
			((MdaClassifier)cls).findClass("Class2NestedClass", MdaOption.RECURSE));

		// Find the class again using MdaPackage.findClass()
		assertNotNull(
			"failed to MdaModel.findClass() ",
			((MdaPackage)model).findClass("Class2NestedClass", MdaOption.RECURSE));
	} catch (IOException e) {
		e.printStackTrace();
		fail(e.getMessage());
	} finally {
		try { xde.completeAction(); } catch (IOException e) { e.printStackTrace(); }
	}
}
public static void testGetRealizingComponent() {
}
}
