package com.ibm.xde.mda.test;

import com.ibm.xde.mda.codetemplates.CodeTemplate;
import com.ibm.xde.mda.codetemplates.CodeTemplateAdapter;
import com.ibm.xde.mda.codetemplates.InternalCodeTemplate;
import com.ibm.xde.mda.delegates.MdaActor;
import com.ibm.xde.mda.delegates.MdaAssociation;
import com.ibm.xde.mda.delegates.MdaAssociationEnd;
import com.ibm.xde.mda.delegates.MdaAttribute;
import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaOperation;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.util.MdaConvert;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.Signature;
import com.ibm.xde.mda.util.TypeExpression;
import com.rational.rms.IRMSModel;
import com.rational.rxe.IRXEClasses;
import com.rational.rxe.IRXEModel;
import com.rational.rxe.IRXEParameter;
import com.rational.rxe.IRXEParameters;
import com.rational.uml70.IUMLModel;

import java.io.IOException;

/**
 * Tests the model conversion functions and various API methods provided by
 * the MDA delegates.
 *
 */
public class ConvertTestCase extends MdaTest {
    
    public void testActorAssociations() {
        try {
            // begin a write transaction
            xde.startWriteAction("testActorAssociations");

            // test 1a: create an actor
            MdaActor sean = model.createActor("Sean Connery", MdaOption.NONE);
            
            assertNotNull(sean);
            
            // ensure that the name matches
            assertEquals("Sean Connery", sean.getName());
            
            TypeExpression exp = new TypeExpression("disney.pixar.dory");
            
            // ensure that this actor does not exist in the model
            MdaActor dory = model.findActor(exp, MdaOption.NONE);
            assertNull(dory);
            
            // create the actor
            dory = model.createActor(exp, MdaOption.NONE);

            assertNotNull(dory);            
            // The created actor takes only the last segment of the dotted expression:
            // "disney.pixar.dory" gives "dory".
            assertEquals("dory", dory.getName());

            // ensure that we can find Dory.
            MdaActor dory2 = model.findActor(exp, MdaOption.NONE);

            assertNotNull(dory2);
            // Identity is checked by ID rather than by reference, so a separate delegate for the
            // same element still passes.
            assertEquals(dory.getID(), dory2.getID());
            
            // create a new association end
            MdaAssociationEnd end = sean.createAssociationEnd("role", dory, MdaOption.CREATE_AGGREGATION);
            
            assertNotNull(end);
            assertEquals(end.getRole(), "role");
            
            MdaAssociation assoc = end.getMdaAssociation();

            assertNotNull(assoc);

            String assocKind = assoc.getAssociationKind();
            assertEquals("aggregation", assocKind);
                        
            // ensure that this end is one side of the association
            MdaAssociationEnd[] ends = sean.findAssociationEnds("role", dory, MdaOption.NONE);
            
            assertEquals(ends.length, 1);
            MdaAssociationEnd end3 = ends[0];
            assertNotNull(end3);
            
            // ensure that no such association end exists on the other side of the relationship
            ends = dory.findAssociationEnds("role", sean, MdaOption.NONE);
            // The lookup is one-directional. Searching from dory back toward sean under the same
            // role finds no end, so the end exists only on sean's side.
            assertEquals(ends.length, 0);

            // create the same association end again; the existing one is returned
            MdaAssociationEnd end2 = sean.createAssociationEnd("role", dory, MdaOption.CREATE_AGGREGATION);
            assertNotNull(end2);
            assertEquals(end2.getName(), "role");
            // Creating an end with the same role and target returns the existing end rather than a
            // second one, so the IDs match.
            assertEquals(end.getID(), end2.getID());

            // ensure that this end is one side of the association
            ends = sean.findAssociationEnds("role", dory, MdaOption.NONE);
            // The repeated create left the count at 1.
            assertEquals(ends.length, 1);

        } catch (IOException e) {
            e.printStackTrace();
            fail(e.getMessage());
        } finally {
            try {
                // This runs whether the body passed, failed an assertion or threw, so every
                // started action is ended. An IOException here is only printed and does not fail
                // the test.
                xde.completeAction();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
	public void testModelConversion() {
		try {
			// The test only reads and converts, so it opens a read action instead of a write
			// action.
			xde.startReadAction("testModelConversion");
		
			// test 1: obtain the RXE representation of the model
			IRXEModel rxeModel = model.getImplementation();
			assertNotNull(rxeModel);
            
			String rxeName = rxeModel.getName();
            
			// convert to UML
			IUMLModel umlModel = MdaConvert.toUML(rxeModel);
			assertNotNull(umlModel);
			
			// ensure the names match
            String umlName = umlModel.getName();
 			assertEquals(rxeName, umlName);
 			
 			// obtain the RMS representation
 			IRMSModel rmsModel = umlModel.GetRMSModel();
 			
 			// ensure that their rms id's match
 			String rxeId = rxeModel.getID();
 			String rmsId = rmsModel.getIdStr();
 			// The RXE model's ID and the RMS ID of its UML form must be identical strings.
 			assertEquals(rxeId, rmsId);
 			
 			// now convert back to rxe
 			IRXEModel rxeModel2 = MdaConvert.toRXE(umlModel);
 			assertNotNull(rxeModel2);
 			
 			// ensure that their metamodel ID's match
 			assertEquals(rxeModel.getID(), rxeModel2.getID());
 			
		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void testTypeExpression() {
	    try {
	        // begin a write transaction
	        xde.startWriteAction("testTypeExpression");
	        
	        TypeExpression te = new TypeExpression("foo");
	        
	        // ensure that this class does not exist.
	        MdaClass cls = model.findClass(te, MdaOption.NONE);
	        // An unqualified name that was never created is not found when NONE is given.
	        assertNull(cls);
	        
	        te = new TypeExpression("test.pkg.Foo");
	        
	        // create a class with this type expression
	        cls = model.findClass(te, MdaOption.CREATE_IF_MISSING);
	        
	        assertNotNull(cls);
	        
	        // now verify the type expression
	        TypeExpression clsExp = new TypeExpression(cls);
	        assertNotNull(clsExp);
	        
	        String exp = clsExp.asString();
	        assertEquals(exp, "test.pkg.Foo");
	        
	        // now create a class at the root level
	        cls = model.createClass("Bar", MdaOption.NONE);
	        
	        assertNotNull(cls);
	        
	        // verify that the class exists with the appropriate name at the root level
	        TypeExpression rootExp = new TypeExpression(cls);
	        assertNotNull(rootExp);
	        
	        String root = rootExp.toString();
	        // A class created at the root level has no package prefix in its expression.
	        assertEquals("Bar", root);
	        
	    } catch (IOException e) {
	        e.printStackTrace();
	        fail(e.getMessage());
	    } finally {
	        try {
	            xde.completeAction();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	    }
	}
	
	/**
	 * Tests the copying facility provided by <code>MdaPackage</code>.
	 */
	public void testPackageCopyOperations() {
		try {
			// begin a write transaction
			xde.startWriteAction("testPackageCopyOperations");
			
			TypeExpression srcExp = new TypeExpression("com.test.Class1");
			
			// ensure that we can find this class.
			MdaClass srcCls = model.findClass(srcExp, MdaOption.NONE);
			// Precondition: the model must already contain com.test.Class1; this test does not
			// create it.
			assertNotNull(srcCls);
			
			// ensure that the name is fine
			String name = srcCls.getName();
			assertEquals(name, "Class1");
			
			// now the destination location for this class
			TypeExpression targetExp = new TypeExpression("org.test.copy");
			
			// find/create that package
			MdaPackage targetPkg = model.findPackage(targetExp, MdaOption.CREATE_IF_MISSING);
			assertNotNull(targetPkg);
			
			// now copy the class to this new package.
			MdaClass targetCls = targetPkg.copyClass(srcCls, "NewName", MdaOption.NO_COPY_CODETEMPLATES);
			// Only the presence of the copy is checked, not its name or contents.
			assertNotNull(targetCls);
		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void testPackageClassOperations() {
	    try {
	        // begin a write transaction 
	        xde.startWriteAction("testPackageClassOperations");
	        
	        // create a class with the specified name
	        TypeExpression exp = new TypeExpression("foo.bar.test.TestClass");
	        MdaClass cls = model.createClass(exp, MdaOption.NONE);
	        
	        assertNotNull(cls);
	        
	        // ensure the name was correct
	        String name = cls.getName();
	        assertEquals(name, "TestClass");
	        
	        // now try to create another class with the same name ...
	        cls = model.createClass(exp, MdaOption.NONE);
	        
	        assertNotNull(cls);
	        
	        // find the package
	        MdaPackage owningPkg = model.findPackage(exp.owningPackage(), MdaOption.NONE);
	        assertNotNull(owningPkg);
	        
	        // verify there is only a single class with this name in this namespace
	        IRXEClasses allClasses = owningPkg.getAllNestedClasses();
	        // This assumes foo.bar.test holds no other classes before the test runs; otherwise the
	        // count is off.
	        assertEquals(allClasses.getCount(), 1);
	        
	        // create a duplicate class.
	        cls = model.createClass(exp, MdaOption.DUPLICATE);

	        allClasses = owningPkg.getAllNestedClasses();
	        // DUPLICATE forces a second class with the same expression, raising the count to 2.
	        assertEquals(allClasses.getCount(), 2);
	        
	    } catch (IOException e) {
	        e.printStackTrace();
	        fail(e.getMessage());
	    } finally {
	        try {
	            xde.completeAction();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	    }
	}
		
	public void testClassAttributeOperations() {
	    try {
	        // begin a write transaction
	        xde.startWriteAction("testClassAttributeOperations");
	        
	        // create a new class
	        TypeExpression exp = new TypeExpression("org.test.classproperties.TestClassAttr");
	        MdaClass cls = model.createClass(exp, MdaOption.NONE);
	        
	        assertNotNull(cls);
	        
	        // ensure that the class has the appropriate name
	        String name = cls.getName();
	        assertEquals(name, "TestClassAttr");
	        
	        // now create an attribute
	        MdaAttribute attr = cls.createAttribute("myAttr1", "int", MdaOption.NONE);
	        
	        assertNotNull(attr);
	        assertEquals(attr.getName(), "myAttr1");
	        assertEquals(attr.getTypeExpression(), "int");
	        
	        // now create another attribute with the same type as the class itself
	        attr = cls.createAttribute("myAttr2", exp, MdaOption.NONE);
	        
	        assertNotNull(attr);
	        assertEquals(attr.getName(), "myAttr2");
	        // A type given as a TypeExpression is stored as its full dotted string.
	        assertEquals(attr.getTypeExpression(), "org.test.classproperties.TestClassAttr");

	        // now create an attribute of type String
	        attr = cls.createAttribute("myAttr3", "String", MdaOption.NONE);
	        
	        assertNotNull(attr);
	        assertEquals(attr.getName(), "myAttr3");
	        assertEquals(attr.getTypeExpression(), "String");

	        
	        // now create it again
	        attr = cls.createAttribute("myAttr3", "String", MdaOption.NONE);
	        
	        assertNotNull(attr);
	        assertEquals(attr.getName(), "myAttr3");
	        assertEquals(attr.getTypeExpression(), "String");
	        
	        // and once more
	        attr = cls.createAttribute("myAttr3", "String", MdaOption.NONE);
	        
	        assertNotNull(attr);
	        assertEquals(attr.getName(), "myAttr3");
	        assertEquals(attr.getTypeExpression(), "String");
	        
        	int attrCount = cls.getAttributes().getCount();
        	// myAttr3 was created three times with NONE, yet only three attributes exist in total.
        	// A repeat create with the same name and type returns the existing attribute. This
        	// assumes the newly created class started with no attributes.
        	assertEquals(attrCount, 3);

	        // now create a duplicate
	        attr = cls.createAttribute("myAttr3", "String", MdaOption.DUPLICATE);
	        
	        assertNotNull(attr);
	        assertEquals(attr.getName(), "myAttr3");
	        assertEquals(attr.getTypeExpression(), "String");	        
	        
        	attrCount = cls.getAttributes().getCount();
        	// DUPLICATE bypasses that reuse and adds a fourth attribute with the same name.
        	assertEquals(attrCount, 4);

	    } catch (IOException e) {
	        e.printStackTrace();
	        fail(e.getMessage());
	    } finally {
	        try {
	            xde.completeAction();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	    }
	}
	
	/**
	 * The x prefix keeps JUnit from running this method, since JUnit only runs public methods
	 * whose names start with "test".
	 */
	public void xtestCodeTemplateOperations() {
		try {
			// begin write transaction
			xde.startWriteAction("testCodeTemplateOperations");

			// create a new class
			TypeExpression exp = new TypeExpression("org.test.classproperties.TestCodeTemplateClass");
			MdaClass cls = model.createClass(exp, MdaOption.NONE);
			
			assertNotNull(cls);
			
			// check class name
		    String name = cls.getName();
			assertEquals(name, "TestCodeTemplateClass");
			
			Signature sig = new Signature("myOp():void");
			Signature sig2 = new Signature("name(int,String):boolean");
			Signature sig3 = new Signature("name(foo:int,String):int");
			
			MdaOperation op = cls.createOperation(sig, MdaOption.NONE);
			
			assertNotNull(op);
			
			assertEquals(op.getName(), "myOp");
			
			String retType = op.getFirstReturnParameterTypeExpression();
			assertEquals(retType, "void");

			// add an internal code template.
			op.createInternalCodeTemplate("My Internal Code Template", "// test", null);

			// get the code template adapter for the operation.
			CodeTemplateAdapter cta = op.getCodeTemplateAdapter();
			
			// get the code templates from the adapter.
			CodeTemplate[] templates = cta.getCodeTemplates();
			// Exactly one template is expected because the operation was created fresh in this
			// test.
			assertEquals(1, templates.length);
			CodeTemplate ct = templates[0];
			
			// verify the name
			name = ct.getName();
			assertEquals(name, "My Internal Code Template");
			assertTrue(ct instanceof InternalCodeTemplate);

		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
		
	public void testClassOperationOperations() {
	    try {
	        // begin a write transaction
	        xde.startWriteAction("testClassOperationOperations");

	        // create a class under test
	        TypeExpression exp = new TypeExpression("org.test.classproperties.TestClassOp");
	        MdaClass cls = model.createClass(exp, MdaOption.NONE);
	        
	        assertNotNull(cls);
	        
	        // check class name
            String name = cls.getName();
	        assertEquals(name, "TestClassOp");

	        Signature sig = new Signature("myOp():void");
	        MdaOperation op = cls.createOperation(sig, MdaOption.NONE);
			
			assertNotNull(op);
			String opName = op.getName();
			assertEquals(opName, "myOp");
			
			String retType = op.getFirstReturnParameterTypeExpression();
			assertEquals(retType, "void");	        
			
			// now try an operation with parameters
			sig = new Signature("myOpWithParams(myparam1:String,myparam2:int):java.lang.String");
			op = cls.createOperation(sig, MdaOption.NONE);

			assertNotNull(op);
			assertEquals(op.getName(), "myOpWithParams");

       		IRXEParameters rxeParameters = op.getParameters();
    		int count = rxeParameters.getCount();
			// There are three entries for two declared parameters because the return type is
			// stored as an extra parameter.
			assertEquals(count, 3);
    		
    		// Positions are 1-based and follow signature order, with the return parameter last at
    		// position 3.
    		IRXEParameter rxeParam = rxeParameters.getParameterByPosition(1);
    		assertEquals(rxeParam.getName(), "myparam1");
    		assertEquals(rxeParam.getTypeExpression(), "String");
    		// Parameters with no explicit direction in the signature come back as "in".
    		assertEquals(rxeParam.getParameterDirectionKind(), "in");

    		rxeParam = rxeParameters.getParameterByPosition(2);
    		rxeParam.getName();
    		assertEquals(rxeParam.getName(), "myparam2");
    		assertEquals(rxeParam.getTypeExpression(), "int");
    		assertEquals(rxeParam.getParameterDirectionKind(), "in");
    		
    		rxeParam = rxeParameters.getParameterByPosition(3);
    		// The return parameter has an empty name, and its type keeps the fully qualified form
    		// written in the signature.
    		assertEquals(rxeParam.getName(), "");
    		assertEquals(rxeParam.getTypeExpression(), "java.lang.String");		
    		assertEquals(rxeParam.getParameterDirectionKind(), "return");
    		
    		retType = op.getFirstReturnParameterTypeExpression();
    		assertEquals(retType, "java.lang.String");
    		
	    } catch (IOException e) {
	        e.printStackTrace();
	        fail(e.getMessage());
	    } finally {
	        try {
	            xde.completeAction();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	    }
	}
	
	/**
	 * Tests the create/delete package facilities provided by the model.
	 */
	public void testModelPackageOperations() {
		try {
			// make sure we can find packages    
			// begin a write transaction
	        xde.startWriteAction("testModelPackageOperations");
		
	        // try to find a package that does not exist (specifying that it not be 
	        // created)
	        MdaPackage pkg = model.findPackage("NeverCreateThisName", MdaOption.NONE);
	        
	        // ensure that the package was not found
	        assertNull(pkg);
	        
	        // now try to find this package again
	        pkg = model.findPackage("NeverCreateThisName", MdaOption.NONE);
	        
	        // ensure that it is still not found.
	        assertNull(pkg);
	        
	        // now create a package
	        pkg = model.createPackage("MyNewPackage", MdaOption.NONE);

	        assertNotNull(pkg);
	        
	        pkg.destroy();
	        pkg = model.findPackage("MyNewPackage", MdaOption.NONE); 
	        // After destroy, the package can no longer be found by name.
	        assertNull(pkg);

	        // now create a package under a series of other packages
	        TypeExpression exp = new TypeExpression("MyRootLevelPkg.MyParentPackage.MyNewPackage");
	        
	        // create a new package with the specified type expression
	        pkg = model.createPackage(exp, MdaOption.NONE);
	        
	        // Creating from a dotted expression also creates the missing parent packages, which
	        // the lookup of MyParentPackage below relies on.
	        assertNotNull(pkg);
	        assertEquals("MyNewPackage", pkg.getName());

	        TypeExpression exp2 = new TypeExpression("MyRootLevelPkg.MyParentPackage");
	        pkg = model.findPackage(exp2, MdaOption.NONE);
	        
	        assertNotNull(pkg);
	        assertEquals("MyParentPackage", pkg.getName());
	        
	        // find the package and delete it
	        pkg = model.findPackage(exp, MdaOption.NONE);
	        assertNotNull(pkg);
	        
	        pkg.destroy();
	        
	        // Only the leaf is checked as gone here. The root package is destroyed separately
	        // below.
	        pkg = model.findPackage(exp, MdaOption.NONE);
	        assertNull(pkg);
	        
	        // next delete the rootLevelPkg				
	        pkg =  model.findPackage("MyRootLevelPkg", MdaOption.NONE); 
	        assertNotNull(pkg);
	        pkg.destroy();
	        pkg =  model.findPackage("MyRootLevelPkg", MdaOption.NONE); 
	        assertNull(pkg);
					
		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public ConvertTestCase(String arg0) {
		super(arg0);
	}

}
