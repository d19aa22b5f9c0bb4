package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaAttribute;
import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaClassifier;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;
import com.rational.rxe.IRXEClass;
import com.rational.rxe.IRXEClasses;

import java.io.IOException;

import junit.framework.Assert;

/**
 * A test harness for basic XDE facilities used by the MDA Toolkit
 * components.  This includes common model element navigation and search
 * functionality.
 */
public class BasicTestCase extends MdaTest {
   
   /**
    * Constructor.
    * @param name the name of the test case.
    * @see #run(TestResult)
    */
   public BasicTestCase(String name) {
      super(name);
   }
 
   /**
    * Test case:  Tests type-string handling functionality of the MDA Toolkit
    * core.
    */
   public void testTypeExpression() {
      try {
         // This test only looks up elements, so a read action is enough; the other tests create or
         // destroy elements and open write actions.
         xde.startReadAction("testTypeExpression"); //$NON-NLS-1$
         
         TypeExpression te = new TypeExpression("foo"); //$NON-NLS-1$
         // An unqualified name that matches no class yields null, not an exception.
         MdaClass cls = ((MdaPackage) model).findClass(te, MdaOption.NONE);
         Assert.assertNull(cls);
         te = new TypeExpression("test.pkg.Foo"); //$NON-NLS-1$
         Assert.assertNotNull(te);
         // The test model must already contain test.pkg.Foo for this lookup to succeed.
         cls = ((MdaPackage) model).findClass(te, MdaOption.NONE);
         Assert.assertNotNull(cls);
         } catch (IOException e) {
         e.printStackTrace();
         // Turns the IOException into a test failure that carries its message.
         Assert.fail(e.getMessage());
      } finally {
         try {
            // Runs even when an assertion fails, so every started action is closed. An IOException
            // here is only printed, so it cannot replace the earlier failure.
            xde.completeAction();
         } catch (IOException e1) {
            e1.printStackTrace();
         }
      }
   }

   /**
    * Test case:  Tests class-copy functionality in the MDA Toolkit core.
    */
   public void testPackageCopyOperations() {
      try {
         xde.startWriteAction("testPackageCopyOperations"); //$NON-NLS-1$
         TypeExpression srcExp = new TypeExpression("test.Class1"); //$NON-NLS-1$
         MdaClass srcCls = ((MdaPackage) model).findClass(srcExp,
            MdaOption.NONE);
         Assert.assertNotNull(srcCls);
         String name = srcCls.getName();
         // getName returns the simple name, without the package prefix.
         Assert.assertEquals(name, "Class1"); //$NON-NLS-1$
         
         TypeExpression targetExp = new TypeExpression("org.test.copy"); //$NON-NLS-1$
         // CREATE_IF_MISSING makes org.test.copy if needed, so this is non-null on a first or
         // later run.
         MdaPackage targetPkg = model.findPackage(targetExp,
            MdaOption.CREATE_IF_MISSING);
         Assert.assertNotNull(targetPkg);
         // The copy goes into targetPkg under the name "NewName".
         MdaClass targetCls = targetPkg.copyClass(srcCls, "NewName", //$NON-NLS-1$
            MdaOption.NONE);
         Assert.assertNotNull(targetCls);
         
      } catch (IOException e) {
         e.printStackTrace();
         Assert.fail(e.getMessage());
      } finally {
         try {
            xde.completeAction();
         } catch (IOException e1) {
            e1.printStackTrace();
         }
      }
   }
      
   /**
    * Test case:  Tests class-management functionality in the MDA Toolkit core.
    */
   public void testPackageClassOperations() {
      try {
         xde.startWriteAction("testPackageClassOperations"); //$NON-NLS-1$
         TypeExpression exp = new TypeExpression("foo.bar.test.TestClass"); //$NON-NLS-1$
         MdaClass cls = model.createClass(exp, MdaOption.NONE);
         Assert.assertNotNull(cls);
         String name = cls.getName();
         Assert.assertEquals(name, "TestClass"); //$NON-NLS-1$
   
         // Creating the same class again without options must not add
         // a second class to the package
         cls = model.createClass(exp, MdaOption.NONE);
         Assert.assertNotNull(cls);
         
         // owningPackage strips the class name, leaving foo.bar.test.
         MdaPackage owningPkg = model.findPackage(exp.owningPackage(),
            MdaOption.NONE);
         Assert.assertNotNull(owningPkg);
         IRXEClasses allClasses = owningPkg.getAllNestedClasses();
         Assert.assertEquals(allClasses.getCount(), 1);
   
         // Create a new class with the same name, in the same package, but
         // specifying an option that will duplicate the one previously created
         
         cls = model.createClass(exp, MdaOption.DUPLICATE);
         allClasses = owningPkg.getAllNestedClasses();
         Assert.assertEquals(allClasses.getCount(), 2);
         } catch (IOException e) {
         e.printStackTrace();
         Assert.fail(e.getMessage());
      } finally {
         try {
            xde.completeAction();
         } catch (IOException e1) {
            e1.printStackTrace();
         }
      }
   }

   /**
    * Test case:  Tests attribute-management functionality in the MDA Toolkit
    * core.
    */
   public void testClassAttributeOperations() {
      try {
         xde.startWriteAction("testClassAttributeOperations"); //$NON-NLS-1$
         TypeExpression exp = new TypeExpression("org.test.classproperties.TestClassAttr"); //$NON-NLS-1$
         MdaClass cls = model.createClass(exp, MdaOption.NONE);
         Assert.assertNotNull(cls);
         String name = cls.getName();
         Assert.assertEquals(name, "TestClassAttr"); //$NON-NLS-1$
         
         MdaAttribute attr = ((MdaClassifier)cls).createAttribute("myAttr1", "int", MdaOption.NONE); //$NON-NLS-1$ //$NON-NLS-2$
         Assert.assertNotNull(attr);
         Assert.assertEquals(attr.getName(), "myAttr1"); //$NON-NLS-1$
         Assert.assertEquals(attr.getTypeExpression(), "int"); //$NON-NLS-1$
   
         // An attribute typed by its own class reports its type as the fully qualified name, not
         // "TestClassAttr".
         attr = ((MdaClassifier)cls).createAttribute("myAttr2", exp, MdaOption.NONE); //$NON-NLS-1$
         Assert.assertNotNull(attr);
         Assert.assertEquals(attr.getName(), "myAttr2"); //$NON-NLS-1$
         Assert.assertEquals(attr.getTypeExpression(),
         		 "org.test.classproperties.TestClassAttr"); //$NON-NLS-1$

         attr = ((MdaClassifier)cls).createAttribute("myAttr3", "String", MdaOption.NONE); //$NON-NLS-1$ //$NON-NLS-2$
         Assert.assertNotNull(attr);
         Assert.assertEquals(attr.getName(), "myAttr3"); //$NON-NLS-1$
         Assert.assertEquals(attr.getTypeExpression(), "String"); //$NON-NLS-1$
   
         // Repeating the same name and type with NONE must not add an attribute; the count below
         // stays at 3 after the two repeats.
         attr = ((MdaClassifier)cls).createAttribute("myAttr3", "String", MdaOption.NONE); //$NON-NLS-1$ //$NON-NLS-2$
         Assert.assertNotNull(attr);
         Assert.assertEquals(attr.getName(), "myAttr3"); //$NON-NLS-1$
         Assert.assertEquals(attr.getTypeExpression(), "String"); //$NON-NLS-1$
   
         attr = ((MdaClassifier)cls).createAttribute("myAttr3", "String", MdaOption.NONE); //$NON-NLS-1$ //$NON-NLS-2$
         Assert.assertNotNull(attr);
         Assert.assertEquals(attr.getName(), "myAttr3"); //$NON-NLS-1$
         Assert.assertEquals(attr.getTypeExpression(), "String"); //$NON-NLS-1$
   
         int attrCount = cls.getAttributes().getCount();
         Assert.assertEquals(attrCount, 3);
         
         // DUPLICATE adds a fourth attribute even though the name and type match an existing one.
         attr = ((MdaClassifier)cls).createAttribute("myAttr3", "String", MdaOption.DUPLICATE); //$NON-NLS-1$ //$NON-NLS-2$
         Assert.assertNotNull(attr);
         Assert.assertEquals(attr.getName(), "myAttr3"); //$NON-NLS-1$
         Assert.assertEquals(attr.getTypeExpression(), "String"); //$NON-NLS-1$
   
         attrCount = cls.getAttributes().getCount();
         Assert.assertEquals(attrCount, 4);
         } catch (IOException e) {
         e.printStackTrace();
         Assert.fail(e.getMessage());
      } finally {
         try {
            xde.completeAction();
         } catch (IOException e1) {
            e1.printStackTrace();
         }
      }
   }
   
   /**
    * Test case:  Tests package-management functionality in the MDA Toolkit
    * core.
    */
   public void testModelPackageOperations() {
      try {
         xde.startWriteAction("testModelPackageOperations"); //$NON-NLS-1$
         MdaPackage pkg = model.findPackage("NeverCreateThisName", //$NON-NLS-1$
            MdaOption.NONE);
         Assert.assertNull(pkg);
         
         // The repeated lookup shows that a NONE lookup of a missing package does not create it as
         // a side effect.
         pkg = model.findPackage("NeverCreateThisName", MdaOption.NONE); //$NON-NLS-1$
         Assert.assertNull(pkg);
         
         pkg = model.createPackage("MyNewPackage", MdaOption.NONE); //$NON-NLS-1$
         Assert.assertNotNull(pkg);
         // After destroy, a lookup by the same name must come back null.
         pkg.destroy();
         pkg = model.findPackage("MyNewPackage", MdaOption.NONE); //$NON-NLS-1$
         Assert.assertNull(pkg);
         
         // Use a type expression to create and find packages
         TypeExpression exp = new TypeExpression("MyRootLevelPkg.MyParentPackage.MyNewPackage"); //$NON-NLS-1$
         // One call creates the whole chain; the parent found below exists only because this call
         // made it.
         pkg = model.createPackage(exp, MdaOption.NONE);
         Assert.assertNotNull(pkg);
         Assert.assertEquals("MyNewPackage", pkg.getName()); //$NON-NLS-1$
         
         TypeExpression exp2 = new TypeExpression("MyRootLevelPkg.MyParentPackage"); //$NON-NLS-1$
         pkg = model.findPackage(exp2, MdaOption.NONE);
         Assert.assertNotNull(pkg);
         Assert.assertEquals("MyParentPackage", pkg.getName()); //$NON-NLS-1$

         pkg = model.findPackage(exp, MdaOption.NONE);
         Assert.assertNotNull(pkg);
         // Only the leaf package is destroyed here; MyRootLevelPkg and MyParentPackage remain
         // until the root is destroyed below.
         pkg.destroy();
         pkg = model.findPackage(exp, MdaOption.NONE);
         Assert.assertNull(pkg);
         
         // Remove all of the packages
         pkg = model.findPackage("MyRootLevelPkg", MdaOption.NONE); //$NON-NLS-1$
         Assert.assertNotNull(pkg);
         pkg.destroy();
         pkg = model.findPackage("MyRootLevelPkg", MdaOption.NONE); //$NON-NLS-1$
         Assert.assertNull(pkg);
         } catch (IOException e) {
         e.printStackTrace();
         Assert.fail(e.getMessage());
      } finally {
         try {
            xde.completeAction();
         } catch (IOException e1) {
            e1.printStackTrace();
         }
      }
   }
   
   /**
    * Test case:  Tests {@link MdaNamedModelElement} functionality in the MDA
    * Toolkit core.
    */
   public void testNamedModelElement() {
      try {
         xde.startWriteAction("testNamedModelElement"); //$NON-NLS-1$
         
         // Get the MdaClass for two different classes
         TypeExpression expA = new TypeExpression("src.A"); //$NON-NLS-1$
         MdaClass clsA = ((MdaPackage)model).findClass(expA, MdaOption.NONE);
         Assert.assertNotNull("Cannot find class: src.A", clsA); //$NON-NLS-1$
         TypeExpression expB = new TypeExpression("src.B"); //$NON-NLS-1$
         MdaClass clsB = ((MdaPackage)model).findClass(expB, MdaOption.NONE);
         Assert.assertNotNull("Cannot find class: src.B", clsB); //$NON-NLS-1$
         
         // Get the list of classes in a package
         TypeExpression expPkg = new TypeExpression("src"); //$NON-NLS-1$
         MdaPackage pkg = model.findPackage(expPkg, MdaOption.NONE);
         Assert.assertNotNull("Cannot find package: src", pkg); //$NON-NLS-1$
         
         IRXEClasses classes = pkg.getClasses();
         for(int i=1; i<=classes.getCount(); i++)   {
            IRXEClass rxeClass = classes.getClassByPosition(i);
            // Wrapping a fresh MdaClass around the same underlying element gives an object
            // distinct from clsA or clsB, so these asserts pass only if equals compares the model
            // element rather than object identity.
            MdaClass cls = new MdaClass(rxeClass);
            // Names match case-insensitively; classes other than A and B are visited but assert
            // nothing.
            if(cls.getName().compareToIgnoreCase("A")==0)   { //$NON-NLS-1$
		        Assert.assertTrue("NamedModelElement.equals() failed for src.A and src.A", //$NON-NLS-1$
		           ((MdaNamedModelElement) cls).equals(clsA));   
		        Assert.assertFalse("NamedModelElement.equals() failed for src.A and src.B", //$NON-NLS-1$
		           ((MdaNamedModelElement) cls).equals(clsB));
            }   
            if(cls.getName().compareToIgnoreCase("B")==0)   { //$NON-NLS-1$
		        Assert.assertTrue("NamedModelElement.equals() failed for src.B and src.B", //$NON-NLS-1$
		           ((MdaNamedModelElement) cls).equals(clsB));   
		        Assert.assertFalse("NamedModelElement.equals() failed for src.B and src.A", //$NON-NLS-1$
		           ((MdaNamedModelElement) cls).equals(clsA));
            }   
         }
      } catch (IOException e) {
         e.printStackTrace();
         Assert.fail(e.getMessage());
      } finally {
         try {
            xde.completeAction();
         } catch (IOException e1) {
            e1.printStackTrace();
         }
      }
   }
   
	/**
	 * Run before each test case is executed.
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() throws Exception {
		super.setUp();
	}

	/**
	 * Run after each test case is executed.
	 * @see junit.framework.TestCase#tearDown()
	 */
	protected void tearDown() throws Exception {
		super.tearDown();
	}
}
