/*
 * Unit tests for TypeExpression, the dotted-name value used to address packages and classes in a
 * model. Each test opens a write action on the inherited application handle and closes it in a
 * finally block, so the action is completed even when an exception is thrown. Pure tests only
 * parse and compare strings and segment arrays. Others first create packages and classes in the
 * inherited model and then check lookups, ambiguity and construction from model elements against
 * them. The order inside each test matters, because later assertions depend on elements or imports
 * added by earlier steps.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;
import com.rational.rxe.IRXEClass;
import com.rational.rxe.IRXEModel;

import java.io.IOException;

public class TypeExpressionTest extends MdaTest
	{
	public TypeExpressionTest(String arg0)
		{
		super(arg0);
		}

	/**
	 * Test the TypeExpression.asFullyQualifiedName() method
	 * 
	 * @see TypeExpression#asFullyQualifiedName()
	 */
	public void testAsFullyQualifiedName() throws IOException
		{
		try
			{
			// Start write action
			xde.startWriteAction("testAsFullyQualifiedName()");

			/*
			 * asFullyQualifiedName() Test #1
			 */
			TypeExpression exp1 = new TypeExpression("mdatest.typeexpressions.afqn.C");
			assertNotNull("TypeExpression(String) failed", exp1);
			String fqn1 = exp1.asFullyQualifiedName();
			assertNotNull("TypeExpression.asFullyQualifiedName() failed", fqn1);
			// The dots in the source string become "::" separators:
			// "mdatest.typeexpressions.afqn.C" becomes "mdatest::typeexpressions::afqn::C".
			assertEquals("asFullyQualifiedName() mismatch", "mdatest::typeexpressions::afqn::C", fqn1);

			/*
				asFullyQualifiedName(String[] pkgs) Test #2
			*/
			String[] pkgs = { "p1", "subp", "D" };
			// The array overload is expected to join the given names, not exp1's own segments:
			// {"p1","subp","D"} gives "p1::subp::D".
			String fqn2 = exp1.asFullyQualifiedName(pkgs);
			assertNotNull("TypeExpression.asFullyQualifiedName(String[]) failed", fqn2);
			assertEquals("asFullyQualifiedName() mismatch", "p1::subp::D", fqn2);
			}
		catch (Exception e)
			{
			e.printStackTrace();
			fail(e.getMessage());
			}
		finally
			{
			try
				{
				// Complete action
				xde.completeAction();
				}
			catch (Exception e1)
				{
				e1.printStackTrace();
				}
			}
		}

	/**
	 * Test the Type Expression asString() method.
	 * 
	 * @see TypeExpression#asString()
	 */
	public void testAsString() throws IOException
		{
		try
			{
			// Start write action
			xde.startWriteAction("testAsString()");
	
			String expected = "mdatest.typexpressions.as.C";
	
			// Construct a Type Expression and compare the asString() results to the expected result
			TypeExpression exp = new TypeExpression(expected);
			assertNotNull("TypeExpression(String) failed", exp);
	
			String actual = exp.asString();
			assertNotNull("TypeExpression.asString() failed", actual);
			// asString is expected to give back the exact dotted text passed to the constructor.
			assertEquals("asString() mismatch", expected, actual);
			}
		catch (Exception e)
			{
			e.printStackTrace();
			fail(e.getMessage());
			}
		finally
			{
			try
				{
				// Complete action
				xde.completeAction();
				}
			catch (Exception e1)
				{
				e1.printStackTrace();
				}
			}
	   }

   /**
    * Test the TypeExpression.findOwningPackage() method
    * 
    * @see TypeExpression#findOwningPackage(MdaModel)
    */
   public void testFindOwningPackage() throws IOException
	   {
	   try
		   {
		   // Start write action
		   xde.startWriteAction("testFindOwningPackage");
	
		   TypeExpression expPkg = new TypeExpression("mdatest.typeexpressions.owningpkg");
		   // The package is created before the class, so the expected owner exists as a separate
		   // element that can be compared by equals.
		   MdaPackage thePackage = model.createPackage(expPkg, MdaOption.NONE);
		   assertNotNull("Failed to create package", thePackage);
	
		   TypeExpression expClass = new TypeExpression("mdatest.typeexpressions.owningpkg.C");
		   MdaClass theClass = model.createClass(expClass, MdaOption.NONE);
		   assertNotNull("Failed to create class", theClass);
	
		   // Test #1: Find using MdaModel
		   MdaPackage pkg = expClass.findOwningPackage(model);
		   assertNotNull("findOwningPackage(MdaModel) failed", pkg);
		   assertTrue("findOwningPackage(MdaModel) mismatch", pkg.equals(thePackage));
	
		   // Test #2: Find using IRXEModel
		   IRXEModel rxeModel = model.getImplementation();
		   assertNotNull("MdaModel.getImplementation() failed", rxeModel);
	
		   // The raw model from getImplementation must resolve to the same package as the wrapper,
		   // so both overloads are checked against one object.
		   pkg = expClass.findOwningPackage(rxeModel);
		   assertNotNull("findOwningPackage(IRXEModel) failed", pkg);
		   assertTrue("findOwningPackage(IRXEModel) mismatch", pkg.equals(thePackage));
		   }
	   catch (Exception e)
		   {
		   e.printStackTrace();
		   fail(e.getMessage());
		   }
	   finally
		   {
		   try
			   {
			   // Complete action
			   xde.completeAction();
			   }
		   catch (Exception e1)
			   {
			   e1.printStackTrace();
			   }
		   }
	   }

	/**
	 * Test the Type Expression getName() method
	 * 
	 * @see TypeExpression#getName()
	 */
	public void testGetName() throws IOException
		{
		try
			{
			// Start write action
			xde.startWriteAction("testGetName()");
			
			TypeExpression exp = new TypeExpression("mdatest.typeexpressions.getname.TheClass");
			assertNotNull("TypeExpression(String) failed", exp);
			String name = exp.getName();
			assertNotNull("TypeExpression.getName() failed", name);
			// getName returns only the last segment, with no package prefix.
			assertEquals("getName() mismatch", "TheClass", name);
			}
		catch (Exception e)
			{
			e.printStackTrace();
			fail(e.getMessage());
			}
		finally
			{
			try
				{
				// Complete action
				xde.completeAction();
				}
			catch (Exception e1)
				{
				e1.printStackTrace();
				}
			}
		}

	/**
	 * Test the Type Expression getSegmentsAsArray() method
	 * 
	 * @see TypeExpression#getSegmentsAsArray()
	 */
	public void testGetSegmentsAsArray() throws IOException
		{
		try
			{
			// Start write action
			xde.startWriteAction("testGetSegmentsAsArray()");

			TypeExpression exp = new TypeExpression("mdatest.typeexpressions.gsaa.C");
			assertNotNull("TypeExpression(String) failed", exp);
			
			String[] names = exp.getSegmentsAsArray();
			// Four dot-separated parts in the input give exactly four segments. The length is
			// checked first so the index loop below cannot run past the array.
			assertEquals("getSegmentsAsArray() length mismatch", 4, names.length);
	
			String[] expectedNames = { "mdatest", "typeexpressions", "gsaa", "C" };
			for (int i = 0; i < names.length; i++)
				{
				assertEquals("Segment #" + i + " mismatch", expectedNames[i], names[i]);
				}
			}
		catch (Exception e)
			{
			e.printStackTrace();
			fail(e.getMessage());
			}
		finally
			{
			try
				{
				// Complete action
				xde.completeAction();
				}
			catch (Exception e1)
				{
				e1.printStackTrace();
				}
			}
		}

	/**
	 * Test the TypeExpression.isAmbigiousInContext() method
	 * 
	 * @see TypeExpression#isAmbigiousInContext(MdaClass)
	 */
	public void testIsAmbigiousInContext() throws IOException
		{
		try
			{
			// Start write action
			xde.startWriteAction("testIsAmbigiousInContext");

			/*
				Setup test environment
			*/
			MdaPackage p1 = model.createPackage( "p1", MdaOption.NONE );
			TypeExpression exp1 = new TypeExpression("p1.C1");
			model.createClass(exp1, MdaOption.NONE);

			MdaPackage p2 = model.createPackage("p2", MdaOption.NONE);
			TypeExpression exp2 = new TypeExpression("p2.C1");
			model.createClass(exp2, MdaOption.NONE);

			MdaPackage p3 = model.createPackage("p3", MdaOption.NONE);
		   TypeExpression subExp = new TypeExpression("p3.sub" );
		   model.createPackage(subExp, MdaOption.NONE);
		   TypeExpression exp3 = new TypeExpression("p3.sub.C1");
		   MdaClass p3c1 = model.createClass( exp3, MdaOption.NONE );

			TypeExpression exp = new TypeExpression("mdatest.C");
			MdaClass contextClass = model.createClass(exp, MdaOption.NONE);

			/*
				With only p1 imported, C1 is not ambigious.
			*/
			contextClass.addImport(p1);
			// An unqualified name, so it is resolved only through the context class's imports.
			TypeExpression expC1 = new TypeExpression( "C1" );
			assertFalse( "isAmbigiousInContext() for p1.C1", expC1.isAmbigiousInContext(contextClass));

			/*
				Now let class C import p2 as well and make sure C1 is ambigious.
			*/
			contextClass.addImport(p2);
			// Importing both p1 and p2 puts two visible classes named C1 in scope, so the simple
			// name no longer picks one.
			assertTrue( "isAmbigiousInContext() for p1.C1 and p2.C1", expC1.isAmbigiousInContext(contextClass));

			/*
				Ok now change imports so that C1 is not ambigious.
			*/
			contextClass.removeImport(p2);
			// Removing p2 must come before the next check. Otherwise p2.C1 would keep the name
			// ambiguous whatever p3 adds.
			contextClass.addImport(p3);	// Don't import sub-package
			// Importing p3 does not bring in p3.sub, so p1.C1 is again the only visible C1.
			assertFalse( "isAmbigiousInContext() for p1.C1 and p3.*", expC1.isAmbigiousInContext(contextClass));

			/*
				Importing p3.sub.C1 directly makes C1 ambigious again.
			*/
			contextClass.addImport(p3c1);
			assertTrue( "isAmbigiousInContext() for p1.C1 and p3.sub.C1", expC1.isAmbigiousInContext(contextClass));
			} 
		catch (Exception e)
			{
			e.printStackTrace();
			fail(e.getMessage());
			}
		finally
			{
			try
				{
				// Complete action
				xde.completeAction();
				}
			catch (Exception e1)
				{
				e1.printStackTrace();
				}
			}
		}

	/**
	 * Test the Type Expression isJavaPrimative() method.
	 * 
	 * @see TypeExpression#isJavaPrimative()
	 */
	public void testIsJavaPrimative() throws IOException
		{
		try
			{
			// Start write action
			xde.startWriteAction("testIsJavaPrimative()");
			
			TypeExpression primitive = new TypeExpression("byte");
			assertNotNull("TypeExpression(String) failed", primitive);
			// The Java check accepts a primitive keyword such as "byte".
			assertTrue("isJavaPrimative() returned false for: byte", primitive.isJavaPrimative());
	
			TypeExpression javaPrimitive = new TypeExpression("Double");
			assertNotNull("TypeExpression(String) failed", javaPrimitive);
			// It also accepts the simple wrapper name "Double" and the qualified
			// "java.lang.Float".
			assertTrue("isJavaPrimative() returned false for: Double", javaPrimitive.isJavaPrimative());
	
			TypeExpression javalangPrimitive = new TypeExpression("java.lang.Float");
			assertNotNull("TypeExpression(String) failed", javalangPrimitive);
			assertTrue("isJavaPrimative() returned false for: java.lang.Float", javalangPrimitive.isJavaPrimative());
	
			TypeExpression nonPrimitive = new TypeExpression("C");
			assertNotNull("TypeExpression(String) failed", nonPrimitive);
			// A plain class name such as "C" is rejected.
			assertFalse("isJavaPrimative() returned true for: C", nonPrimitive.isJavaPrimative());
			}
		catch (Exception e)
			{
			e.printStackTrace();
			fail(e.getMessage());
			}
		finally
			{
			try
				{
				// Complete action
				xde.completeAction();
				}
			catch (Exception e1)
				{
				e1.printStackTrace();
				}
			}
		}

	/**
	 * Test the Type Expression isPrimative() method.
	 * 
	 * @see TypeExpression#isPrimative()
	 */
	public void testIsPrimative() throws IOException
		{
		try
			{
			// Start write action
			xde.startWriteAction("testIsPrimative()");
			
			TypeExpression primitive = new TypeExpression("byte");
			assertNotNull("TypeExpression(String) failed", primitive);
			assertTrue("isPrimative() returned false for: byte", primitive.isPrimative());
	
			TypeExpression javaPrimitive = new TypeExpression("Double");
			assertNotNull("TypeExpression(String) failed", javaPrimitive);
			// Unlike isJavaPrimative, isPrimative accepts "byte" but rejects the wrapper "Double",
			// so only keyword types pass here.
			assertFalse("isPrimative() returned true for: Double", javaPrimitive.isPrimative());
	
			TypeExpression nonPrimitive = new TypeExpression("C");
			assertNotNull("TypeExpression(String) failed", nonPrimitive);
			assertFalse("isPrimative() returned true for: C", nonPrimitive.isPrimative());
			}
		catch (Exception e)
			{
			e.printStackTrace();
			fail(e.getMessage());
			}
		finally
			{
			try
				{
				// Complete action
				xde.completeAction();
				}
			catch (Exception e1)
				{
				e1.printStackTrace();
				}
			}
		}

    /**
     * Test the Type Expression owningPackage() method.
     * 
     * @see TypeExpression#owningPackage()
     */
    public void testOwningPackage() throws IOException
        {
        try
            {
            // Start write action
            xde.startWriteAction("testOwningPackage()");
            
            TypeExpression exp = new TypeExpression("mdatest.typeexpressions.owningpackage.C");
            assertNotNull( "TypeExpression() failed", exp);

            TypeExpression expectedOwnerExp = new TypeExpression( "mdatest.typeexpressions.owningpackage" );
            assertNotNull( "TypeExpression() failed", expectedOwnerExp );

            // owningPackage drops the last segment: "mdatest.typeexpressions.owningpackage.C"
            // gives an expression equal to "mdatest.typeexpressions.owningpackage".
            TypeExpression ownerExp = exp.owningPackage();
            assertNotNull("owningPackage() failed for C", ownerExp);
            assertTrue("owningPackage() result mismatch for C", ownerExp.equals(expectedOwnerExp));

            TypeExpression emptyExp = new TypeExpression("");
            TypeExpression rootExp = new TypeExpression("C2");
            assertNotNull("TypeExpression() failed for C2", rootExp);
            // A one-segment name has no package part, yet the result is still non-null and equals
            // the expression built from an empty string.
            ownerExp = rootExp.owningPackage();
            assertNotNull("owningPackage() failed for C2", ownerExp);
            assertTrue( "owningPackage() result mismatch for C2", ownerExp.equals(emptyExp ));
            }
        catch (Exception e)
            {
            e.printStackTrace();
            fail(e.getMessage());
            }
        finally
            {
            try
                {
                // Complete action
                xde.completeAction();
                }
            catch (Exception e1)
                {
                e1.printStackTrace();
                }
            }
        }

	/**
	 * Test the Type Expression relativePackageHierarchy() function.
	 * 
	 * @see TypeExpression#relativePackageHierarchy(TypeExpression)
	 */
	public void testRelativePackageHierarchy() throws IOException
		{
		try
			{
			// Start write action
			xde.startWriteAction("testRelativePackageHierarchy()");
	
			/*
				Test #1
			*/
			TypeExpression expA = new TypeExpression( "p1.p2.p3.p4.A" );
			TypeExpression expB = new TypeExpression( "p1.p2.subp.B" );
	
			// The segments shared with A, "p1" and "p2", become null slots. The rest of B follows,
			// so the result is as long as B's four segments.
			String[] expected1 = { null, null, "subp", "B" };
			String[] actual1 = expA.relativePackageHierarchy( expB );
			assertStringArrays( "Test #1", expected1, actual1 );
	
			/*
				Test #2, same package.
			*/
			expA = new TypeExpression( "p1.p2.p3.A" );
			expB = new TypeExpression( "p1.p2.p3.B" );
	
			// When both names sit in the same package, the expected result holds only B's type
			// name, with no null slots for the shared prefix.
			String[] expected2 = { "B" };
			String[] actual2 = expA.relativePackageHierarchy( expB );
			assertStringArrays( "Test #2", expected2, actual2 );
	
			/*
				Test #3, A is parent package of B.
			*/
			expA = new TypeExpression( "p1" );
			expB = new TypeExpression( "p1.B" );
	
			// With A as "p1" and B as "p1.B", only the part of B below p1 remains.
			String[] expected3 = { "B" };
			String[] actual3 = expA.relativePackageHierarchy( expB );
			assertStringArrays( "Test #3", expected3, actual3 );

			/*
				Test #4, TypeExpression A is not parent package of B.
			*/
			expA = new TypeExpression( "p1" );
			expB = new TypeExpression( "p1.p2.p3.C" );
	
			// A's single segment "p1" matches the start of B, so the remaining "p2", "p3", "C" are
			// expected in order.
			String[] expected4 = { "p2", "p3", "C" };
			String[] actual4 = expA.relativePackageHierarchy( expB );
			assertStringArrays( "Test #4", expected4, actual4 );

			/*
				Test #5, TypeExpression A is not parent package of B.
			*/
			expA = new TypeExpression( "p1.A" );
			expB = new TypeExpression( "p1.p2.p3.B" );
	
			// Here A's last segment is a type name, and only its package "p1" is matched:
			// "p1.p2.p3.B" leaves "p2", "p3", "B".
			String[] expected5 = { "p2", "p3", "B" };
			String[] actual5 = expA.relativePackageHierarchy( expB );
			assertStringArrays( "Test #5", expected5, actual5 );

			/*
				Test #6, A is an unqualifed name.
			*/
			expA = new TypeExpression("A");
			expB = new TypeExpression("B");
	
			// Two unqualified names share no package, so the result is just B's name.
			String[] expected6 = { "B" };
			String[] actual6 = expA.relativePackageHierarchy( expB );
			assertStringArrays( "Test #6", expected6, actual6 );

			/*
				Test #7, B is in a package hierarchy.
			*/
			expA = new TypeExpression("A");
			expB = new TypeExpression("p1.p2.p3.B");
	
			// With nothing in common, every segment of B is returned: four names for "p1.p2.p3.B".
			String[] expected7 = { "p1", "p2", "p3", "B" };
			String[] actual7 = expA.relativePackageHierarchy( expB );
			assertStringArrays( "Test #7", expected7, actual7 );
			}
		catch (Exception e)
			{
			e.printStackTrace();
			fail(e.getMessage());
			}
		finally
			{
			try
				{
				// Complete action
				xde.completeAction();
				}
			catch (Exception e1)
				{
				e1.printStackTrace();
				}
			}
		}

	/**
	 * Test the TypeExpression.setName() method
	 * 
	 * @see TypeExpression#setName(String)
	 */
	public void testSetName() throws IOException
		{
		try
			{
			// Start write action
			xde.startWriteAction("testSetName()");
			
			String original = "mdatest.typeexpressions.setname.Original";
						   
			TypeExpression exp = new TypeExpression(original);
			assertNotNull("TypeExpression() failed for Original", exp);
			// The new name contains a dot. The expected result below shows it simply replaces
			// "Original" at the end of the string form.
			exp.setName("NewC.java" );

			String newName = exp.asString();
			assertNotNull("asString() failed", newName);
			assertEquals("setName() mismatch", "mdatest.typeexpressions.setname.NewC.java", newName);
			}
		catch (Exception e)
			{
			e.printStackTrace();
			fail(e.getMessage());
			}
		finally
			{
			try
				{
				// Complete action
				xde.completeAction();
				}
			catch (Exception e1)
				{
				e1.printStackTrace();
				}
			}
		}

	/**
	 * Test the Type Expression toString() method.
	 * 
	 * @see TypeExpression#toString()
	 */
	public void testToString() throws IOException
		{
		try
			{
			// Start write action
			xde.startWriteAction("testToString()");
			
			String expected = "mdatest.typexpressions.ts.C";
	
			// Construct a Type Expression and compare the toString() results to the expected result
			TypeExpression exp = new TypeExpression(expected);
			assertNotNull("TypeExpression() failed", exp);
	
			String actual = exp.toString();
			assertNotNull("TypeExpression.toString() failed", actual);
			// toString is expected to match asString's behavior and return the constructor's
			// dotted input.
			assertEquals("toString() mismatch", expected, actual);
			}
		catch (Exception e)
			{
			e.printStackTrace();
			fail(e.getMessage());
			}
		finally
			{
			try
				{
				// Complete action
				xde.completeAction();
				}
			catch (Exception e1)
				{
				e1.printStackTrace();
				}
			}
		}

	/**
	 * Test the TypeExpression equals() methods
	 * 
	 * @see TypeExpression#equals(TypeExpression)
	 * @see TypeExpression#equals(TypeExpression, int)
	 */
	public void testTypeExpressionEquals() throws IOException
		{
		try
			{
			// Start write action
			xde.startWriteAction("testTypeExpressionEquals");
	
			// Construct type expressions
			TypeExpression exp1 = new TypeExpression("mdatest.equalstest.C");
			assertNotNull("TypeExpression(String) failed", exp1);
	
			TypeExpression exp2 = new TypeExpression("mdatest.equalstest.D");
			assertNotNull("TypeExpression(String) failed", exp2);
	
			String[] s = { "mdatest", "equalstest", "C" };
			// Built from segments rather than a dotted string, so equals must compare segment by
			// segment and not by construction path.
			TypeExpression exp3 = new TypeExpression(s);
			assertNotNull("TypeExpression(String[] failed", exp3);
	
			// Test variation #1
			assertTrue("Type Expressions constructed via String and String[] do not match", exp1.equals(exp3));
	
			// Test variation #2
			assertFalse("TypeExpression.equals(TypeExpression) returned true for different Type Expressions", exp1.equals(exp2));
	
			// Test variation #3
			assertTrue("TypeExpression.equals(TypeExpression, int) mismatch for first two segments", exp1.equals(exp2, 2));
	
			// Test variation #4
			assertFalse("TypeExpression.equals(TypeExpression, int) returned true for all three segments", exp1.equals(exp2, 3));
	
			// Test variation #5
			assertFalse("TypeExpression.equals(TypeExpression, int) returned true for 99 segments", exp1.equals(exp2, 99));
			}
		catch (Exception e)
			{
			e.printStackTrace();
			fail(e.getMessage());
			}
		finally
			{
			try
				{
				// Complete action
				xde.completeAction();
				}
			catch (Exception e1)
				{
				e1.printStackTrace();
				}
			}
		}

	/**
	 * Test the TypeExpression(xxx) constructors
	 * 
	 * @see TypeExpression#TypeExpression(String)
	 * @see TypeExpression#TypeExpression(String[])
	 * @see TypeExpression#TypeExpression(MdaClass)
	 * @see TypeExpression#TypeExpression(MdaNamedModelElement)
	 * @see TypeExpression#TypeExpression(IRXEClass)
	 */
	public void testTypeExpressionConstructors() throws IOException
		{
		try
			{
			// Start write action
			xde.startWriteAction("testTypeExpressionConstructors");
	
			// Create a test model class
			TypeExpression expString = new TypeExpression("mdatest.constructors.C");
			assertNotNull("TypeExpression(String) failed", expString);
			
			// The class must exist in the model before the element-based constructors below can be
			// checked against the string form.
			MdaClass cls = model.createClass(expString, MdaOption.NONE);
			assertNotNull("Could not create class from TypeExpression", cls);
	
			// Variation #1: Construct using MdaClass
			TypeExpression expClass = new TypeExpression(cls);
			assertNotNull("TypeExpression(MdaClass) failed", expClass);
	
			assertTrue("Type Expressions constructed via String and MdaClass do not match", expClass.equals(expString));
	
			// Variation #2: Construct using IRXEClass
			IRXEClass rxeClass = cls.getImplementation();
			assertNotNull("MdaClass.getImplementation() failed", rxeClass);
	
			TypeExpression expRxe = new TypeExpression(rxeClass);
			assertNotNull("TypeExpression(IRXEClass) failed", expRxe);
	
			assertTrue("Type Expressions constructed via String and IRXEClass do not match", expRxe.equals(expString));
	
			// Variation #3: Construct using MdaNamedModelElement
			TypeExpression expPkg = new TypeExpression("mdatest.constructors");
			// This lookup relies on createClass having created the enclosing packages "mdatest"
			// and "constructors".
			MdaPackage pkg = model.findPackage(expPkg, MdaOption.NONE);
			assertNotNull("Could not find package via findPackage()", pkg);
	
			// The class is looked up by its simple name inside its package, so the generic element
			// returned should still give the full "mdatest.constructors.C".
			MdaNamedModelElement nme = pkg.findMdaElementInPackage("C");
			assertNotNull("Could not find class via findMdaElementInPackage()", nme);
	
			TypeExpression expNme = new TypeExpression(nme);
			assertNotNull("TypeExpression(MdaNamedModelElement) failed", expNme);
	
			assertTrue("Type Expressions constructed via String and MdaNamedModelElement do not match", expNme.equals(expString));
	
			// Variation #4: Construct using String[]
			String[] pkgHierarchy = { "mdatest", "constructors", "C" };
			TypeExpression expStringArray = new TypeExpression(pkgHierarchy);
			assertNotNull("TypeExpression(String[]) failed", expStringArray);
	
			assertTrue("Type Expressions constructed via String and String[] do not match", expStringArray.equals(expString));
			}
		catch (Exception e)
			{
			e.printStackTrace();
			fail(e.getMessage());
			}
		finally
			{
			try
				{
				// Complete action
				xde.completeAction();
				}
			catch (Exception e1)
				{
				e1.printStackTrace();
				}
			}
		}

	/**
	 * Compares lengths first, so the element loop cannot index past the actual array. assertEquals
	 * on each element also accepts the null slots that relativePackageHierarchy can return. The
	 * message names the test and segment index, which pinpoints the first element that differs.
	 */
	public static void assertStringArrays(String testName, String[] expected, String[] actual)
		{
		assertEquals("Array size mismatch for " + testName, expected.length, actual.length);

		for (int i = 0; i < expected.length; i++)
			{
			assertEquals("Array element mismatch for " + testName + ", segment #" + i, expected[i], actual[i]);
			}
		}
	}
