/*
 * Exercises the MdaNamedModelElement operations of the MDA delegate layer against a live model:
 * naming, descriptions, alias names, equality, copying, association ends, dependencies, element
 * lookup and owned diagrams. Each test with a body brackets its work between xde.startWriteAction
 * and xde.completeAction, with the completion in a finally block so the action is closed even when
 * an assertion or exception ends the test early. A caught exception fails the test with its
 * message, while errors raised by completeAction are only printed. The two relationship-copy tests
 * run in two phases: a private Construct_ method builds a source and a target class tree under its
 * own write action and returns both classes; the test then opens a second action, calls the copy
 * method, and a check helper compares relationship descriptions against the COPY and ORIGINAL
 * markers. The helper resets every relationship it matches to ORIGINAL, so a later check starts
 * from a known state.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaActivityGraph;
import com.ibm.xde.mda.delegates.MdaAssociationEnd;
import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaClassifier;
import com.ibm.xde.mda.delegates.MdaComponent;
import com.ibm.xde.mda.delegates.MdaDependency;
import com.ibm.xde.mda.delegates.MdaDiagram;
import com.ibm.xde.mda.delegates.MdaModel;
import com.ibm.xde.mda.delegates.MdaModelElement;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaView;
import com.ibm.xde.mda.util.MdaConvert;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;
import com.rational.rcsi.Convert;
import com.rational.rxe.IRXEAssociation;
import com.rational.rxe.IRXEAssociationEnd;
import com.rational.rxe.IRXEAssociationEnds;
import com.rational.rxe.IRXEAssociations;
import com.rational.rxe.IRXEClass;
import com.rational.rxe.IRXEElement;

import java.io.IOException;
import java.util.BitSet;

/**
 * Test class whose tests use the inherited xde session and model fields; created or found
 * delegates are cast to MdaNamedModelElement or MdaModelElement to reach the methods under test.
 */
public class MdaNamedModelElementTest extends MdaTest {

    /**
     * Marker written into the descriptions of the source-side classes and relationships in the
     * copy tests; after a copy, a target relationship carrying this description counts as one
     * brought over from the source.
     */
    private final static String COPY = "Copy";

    /**
     * Marker for relationships the target owns before any copy; the check helpers also write it
     * back onto every relationship they match, so a later check sees COPY only where the next copy
     * rewrote that relationship.
     */
    private final static String ORIGINAL = "Original";

    public MdaNamedModelElementTest(String arg0) {
        super(arg0);
    }

    /**
     * Relies on the model already holding the package Classifiers.GetAssocs with a class Class1,
     * since nothing here creates them; the expected counts, 10 ends on Class1 and 2 on the
     * package, come from that prepared content, so editing the model changes these numbers.
     */
    public void testGetAssociationEnds() {
        try {
            xde.startWriteAction("testGetAssociationEnds");
            MdaPackage pkg = model.findPackage(new TypeExpression("Classifiers.GetAssocs"), MdaOption.RECURSE);
            assertNotNull(pkg);
            MdaClass sourceClass = pkg.findClass("Class1", MdaOption.NONE);
            assertNotNull(sourceClass);
            // The same getMdaAssociationEnds call is made first on a class and then, at the next
            // check, on a package, so both kinds of owner go through the common
            // MdaNamedModelElement view.
            MdaAssociationEnd[] theAssocsEnds = ((MdaNamedModelElement) sourceClass).getMdaAssociationEnds();
            int len = theAssocsEnds.length;
            assertTrue("assoc Ends fetched should be 10", len == 10);

            theAssocsEnds = ((MdaNamedModelElement) pkg).getMdaAssociationEnds();
            len = theAssocsEnds.length;
            assertTrue("assoc Ends fetched should be 2", len == 2);

        } catch (Exception e) {
            e.printStackTrace();
            // fail throws, so the finally block below still runs and closes the write action even
            // after a failure.
            fail(e.getMessage());
        } finally {
            // Completing the action has its own try so that an error here is only printed and does
            // not replace the outcome of the test body.
            try {
                xde.completeAction();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

    }

    /**
     * Finds ClassSub1 anywhere in the model and asks which elements under model refer to it; only
     * a non-empty result is required, so the prepared model must contain at least one element that
     * refers to ClassSub1.
     */
    public void testFindMdaElementRefencers() {
        try {
            xde.startWriteAction("testFindMdaElementRefencers");
            MdaClass cls = ((MdaPackage) model).findClass("ClassSub1", MdaOption.RECURSE);
            MdaNamedModelElement results[] = ((MdaNamedModelElement) cls).findMdaElementRefencers(model);
            assertTrue(results.length > 0);
        } catch (Exception e) {
            e.printStackTrace();
            fail(e.getMessage());
        } finally {
            try {
                xde.completeAction();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

    }

    public void testGetFullyQualifiedName() {
        try {
            xde.startWriteAction("testGetFullyQualifiedName");

            MdaClass cls = model.createClass("NMEClass1", MdaOption.NONE);
            assertNotNull(cls);
            MdaNamedModelElement NME = (MdaNamedModelElement) cls;
            assertNotNull(NME);
            // Only the presence of a fully qualified name is checked, not its exact text, so the
            // test holds wherever the new class is placed.
            String value = NME.getFullyQualifiedName();
            assertNotNull("verify FQN was retreived", value);
        } catch (IOException e) {
            e.printStackTrace();
            fail(e.getMessage());
        } finally {
            try {
                xde.completeAction();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Round trip on the name: the class is created as NMEClass1, renamed through setName, and
     * getName must return exactly the new string.
     */
    public void testGetName() {
        try {
            xde.startWriteAction("testSetNameString");

            MdaClass cls = model.createClass("NMEClass1", MdaOption.NONE);
            assertNotNull(cls);
            MdaNamedModelElement NME = (MdaNamedModelElement) cls;
            assertNotNull(NME);
            String Name = "testGetName";
            NME.setName(Name);
            String value = NME.getName();
            assertTrue("Verify name was retreived", value.equals(Name));
        } catch (IOException e) {
            e.printStackTrace();
            fail(e.getMessage());
        } finally {
            try {
                xde.completeAction();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    public void testSetNameString() {
        try {
            xde.startWriteAction("testSetNameString");
            MdaClass cls = model.createClass("NMEClass1", MdaOption.NONE);
            assertNotNull(cls);
            MdaNamedModelElement NME = (MdaNamedModelElement) cls;
            assertNotNull(NME);
            String Name = "testSetName";
            // The rename goes through the MdaNamedModelElement view of the class just created; the
            // equality check with getName is the only evidence that the setter took effect.
            NME.setName(Name);
            String value = NME.getName();
            assertTrue("verify set name", value.equals(Name));

        } catch (IOException e) {
            e.printStackTrace();
            fail(e.getMessage());
        } finally {
            try {
                xde.completeAction();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    public void testGetDescription() {

        try {
            xde.startWriteAction("testGetDescription");
            MdaClass cls = model.createClass("NMEClass1", MdaOption.NONE);
            assertNotNull(cls);
            MdaNamedModelElement NME = (MdaNamedModelElement) cls;
            assertNotNull(NME);
            // A freshly created class must report a non-null description; no particular default
            // text is required.
            String Des = NME.getDescription();
            assertNotNull("verify get description", Des);

        } catch (IOException e) {
            e.printStackTrace();
            fail(e.getMessage());
        } finally {
            try {
                xde.completeAction();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

    }

    public void testSetDescriptionString() {
        try {
            xde.startWriteAction("testSetDescriptionString");
            MdaClass cls = model.createClass("NMEClass1", MdaOption.NONE);
            assertNotNull(cls);
            MdaNamedModelElement NME = (MdaNamedModelElement) cls;
            assertNotNull(NME);
            String Name = "ThisIsaDescription";
            NME.setDescription(Name);
            String value = NME.getDescription();
            // equals, not a null-safe comparison, is used, so a null description read back would
            // end the test with an exception that the catch turns into a failure.
            assertTrue("verify set description", value.equals(Name));
        } catch (IOException e) {
            e.printStackTrace();
            fail(e.getMessage());
        } finally {
            try {
                xde.completeAction();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    public void testCopy() {
		// Alpha gets a description, a stereotype, two tagged values, an
		// association to Beta and a dependency to Gamma. Copying Alpha into
		// MDACOPYTO with COPY_ALL_RELATIONSHIPS_ABSOLUTE must carry all of
		// them over.
		///////////////////////////////////////
		// Setup Test////////////////////////
		//////////////////////////////////////
		// constants used by testCopy
		String TestDescription = "DescriptionToTest";
		String StereoType = "TestStereoType";
		// Tag names carry the Java:: prefix; after the copy their values are compared
		// case-insensitively, so True and TRUE both pass.
		String StaticTag = "Java::JavaStatic";
		String StaticVal = "True";
		String ScopeTag = "Java::JavaScope";
		String ScopeVal = "public";
		// create stuff
		try {
			xde.startWriteAction("testSetDescriptionString");
			// Create Class to copy into
			MdaClass MdaCopyToClass = model.createClass("MDACOPYTO",
					MdaOption.NONE);
			assertNotNull("1 verify 'copy to' class created", MdaCopyToClass);
			// The cast exposes copy, getDescription and getMdaDependencies on the destination
			// class, which later receives Alpha's content.
			MdaNamedModelElement NMEMdaCopyToClass = (MdaNamedModelElement) MdaCopyToClass;
			assertNotNull("2 verify 'copy to' class created", NMEMdaCopyToClass);
   
			/////////////////////////////////////////////////////////////////////////
			// Create Class with Association, StereoType, Tagged Values, Dependency
			////////////////////////////////////////////////////////////////////////
			// class Alpha
			MdaClass Alpha = model.createClass("Alpha",MdaOption.NONE);
			assertNotNull("1 verify test class created", Alpha);
			MdaNamedModelElement NMEAlpha = (MdaNamedModelElement) Alpha;
			assertNotNull("2 verify test class created", NMEAlpha);
			// Set Description 
			NMEAlpha.setDescription(TestDescription);
			//Set StereoType
  
			String StereoTypecheck = ((MdaModelElement) NMEAlpha).getStereotypesAsString("");
			String Build = "";
			// Merges the new stereotype into whatever Alpha already reports: if the reported
			// string equals "", Build is just TestStereoType; if it reports A, Build becomes
			// A,TestStereoType, and the whole comma-separated string goes to
			// addStereotypeByString.
			if (StereoTypecheck.equals("")) {
				Build = StereoType;
			} else {
				Build = new StringBuffer(StereoTypecheck).append(",").append(
						StereoType).toString();
			}
			((MdaModelElement) NMEAlpha).addStereotypeByString(Build);
			StereoTypecheck = ((MdaModelElement) NMEAlpha).getStereotypesAsString("");
  
			//Set Static Tagged Value 
			((MdaModelElement) NMEAlpha).setTaggedValueFromString(StaticTag,StaticVal);
			//Set Scope Tagged Value
			((MdaModelElement) NMEAlpha).setTaggedValueFromString(ScopeTag,ScopeVal);
  
			//////////////////////////////////////////////////////////////////
			// create simple Association end
			///////////////////////////////////////////////////////////////////
			// Create class Beta
			MdaClass Beta = model.createClass("Beta",MdaOption.NONE);
			assertNotNull("1 verify test class Beta Created", Beta);
			// Only checks that Beta's implementation is an IRXEClass; the association itself is
			// made from the IRXEElement view obtained just below.
			IRXEClass rxeClassBeta = (IRXEClass) Beta.getImplementation();
			assertNotNull("2 verify test class Beta Created", rxeClassBeta);
			MdaNamedModelElement NMEBeta = (MdaNamedModelElement) Beta;
			assertNotNull("3 verify test class Beta Created", NMEBeta);
  
			// Convert.to supplies the IRXEElement view of Beta's implementation, which is the
			// argument type that createAssociationWith takes.
			IRXEElement rxeElementBeta = (IRXEElement) Convert.to(
					IRXEElement.class, Beta
							.getImplementation());
			assertNotNull("4 verify test class Beta Created", rxeElementBeta);
  
			// The flag is passed as true; right after, Alpha must show exactly one navigable end,
			// and that one end is what the copy is later expected to reproduce on MDACOPYTO.
			IRXEAssociation rxeAssoc = Alpha.createAssociationWith(rxeElementBeta,
					true);
			assertNotNull("5 verify assoc to Beta Created", rxeAssoc);
			MdaAssociationEnd[] assocEnds = ((MdaNamedModelElement) Alpha).getNavigableEnds();
			assertTrue("should be 1 assocEnd", assocEnds.length == 1);
  
			//////////////////////////////////////////////////////////////////
			// Create Dependency
			////////////////////////////////////////////////////////////////
			// Create class Gamma
			MdaClass GammaDependency = model.createClass("Gamma",MdaOption.NONE);
			assertNotNull("1 verify test dependency was created",GammaDependency);
			// Gamma's RXE views are only checked for non-null; the dependency is created between
			// the two MdaNamedModelElement delegates, not between RXE elements.
			IRXEClass rxeClassGamma = (IRXEClass) GammaDependency.getImplementation();
			assertNotNull("2 verify test dependency was created", rxeClassGamma);
			MdaNamedModelElement NMEGammaDependency = (MdaNamedModelElement) GammaDependency;
			assertNotNull("3 verify test dependency was created", NMEGammaDependency);
			IRXEElement rxeElementGammaDependency = (IRXEElement) Convert.to(IRXEElement.class,
							GammaDependency.getImplementation());
			assertNotNull("4 verify test dependency was created",rxeElementGammaDependency);
			
			// Gives Alpha exactly one dependency, to Gamma; that count of 1 is the baseline the
			// copied class is measured against.
			MdaDependency rxeDep = ((MdaNamedModelElement) Alpha).createDependencyTo(NMEGammaDependency, MdaOption.NONE);
			assertNotNull("5 verify test dependency was created", rxeDep);
  
			// Reading the dependencies back here confirms the setup before the copy, so a later
			// count mismatch points at the copy rather than at the setup.
			MdaDependency[] Deps = ((MdaNamedModelElement) Alpha).getMdaDependencies();
			assertTrue("verify there is 1 dependency", Deps.length == 1);
  
			/////////////////////////////////////////////
			// Invoke copy
			//////////////////////////////////////////////
			// do we get all associations/dependencies...
			NMEMdaCopyToClass.copy(NMEAlpha, MdaOption.COPY_ALL_RELATIONSHIPS_ABSOLUTE);
			//////////////////////////////////////////////////////
			// Validate
			//////////////////////////////////////////////////////
			String Result = NMEMdaCopyToClass.getDescription();
			// MDACOPYTO is the receiver of copy and Alpha its argument, so every check from here
			// on reads from MDACOPYTO and never from Alpha.
			assertTrue("verify copy of description", Result.equals(TestDescription));

			// Verify copy was made 1st by getting Results from target (recipient of copied tagged value)
			Result = ((MdaModelElement) NMEMdaCopyToClass).getTaggedValueAsString(StaticTag);
			// Each copied tag is read from the destination by its full Java:: name; a missing tag
			// would make Result unusable for the comparison and end the test in the catch.
			assertTrue("1 verify copy of tag value",Result.equalsIgnoreCase(StaticVal));
			// Verify copy was made 1st by getting Results from target (recipient of copied tagged value)
			Result = ((MdaModelElement) NMEMdaCopyToClass).getTaggedValueAsString(ScopeTag);
			assertTrue("2 verify copy of tag value",Result.equalsIgnoreCase(ScopeVal));

			Result = ((MdaModelElement) NMEMdaCopyToClass).getStereotypesAsString("");
			// indexOf(StereoType) >= 0 passes when the name occurs anywhere in the
			// copied stereotype string.
			assertTrue("verify copy of stereo type",Result.indexOf(StereoType) >= 0);
			// Both relationship counts must equal Alpha's, one dependency and one navigable end; a
			// copy that left none or duplicated them would give 0 or 2 and fail.
			Deps = NMEMdaCopyToClass.getMdaDependencies();
			assertTrue("checking Alpha Dependency were copied",
					Deps.length == 1);

			assocEnds = NMEMdaCopyToClass.getNavigableEnds();
			assertTrue("checking Alpha Association was copied",assocEnds.length == 1);


		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}

	}
	
	/**
	 * equals must be reflexive for Alpha and must tell Alpha apart from Beta, a different class
	 * created in the same action.
	 */
	public void testEqualsMdaNamedModelElement() {
		try {
			xde.startWriteAction("testSetDescriptionString");
			MdaClass Alpha = model.createClass("Alpha",MdaOption.NONE);
			assertNotNull(Alpha);
			MdaNamedModelElement NMEAlpha = (MdaNamedModelElement) Alpha;
			assertNotNull(NMEAlpha);
  
			MdaClass Beta = model.createClass("Beta",MdaOption.NONE);
			assertNotNull(Beta);
			MdaNamedModelElement NMEBeta = (MdaNamedModelElement) Beta;
			assertNotNull(NMEBeta);
  
			assertTrue("1 verify MDANME equals ", NMEAlpha.equals(NMEAlpha));
			assertTrue("2 verify MDANME equals ", !NMEAlpha.equals(NMEBeta));
  
		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}
	
	/**
	 * Looks C_Class1 up twice in the prepared Classifiers package; the assertion goes through
	 * equals, so it holds whether or not the two lookups return the same delegate object.
	 */
	public void testEquals() {
		
		try {
			xde.startWriteAction("testEquals");

			MdaPackage p1 = model.findPackage("Classifiers", MdaOption.RECURSE);
			assertNotNull("Package 'Classifiers' must be in the model",p1);
			
			MdaClassifier context1 = (MdaClassifier)p1.findClass("C_Class1",MdaOption.RECURSE);
			assertNotNull( context1);
			MdaClassifier context2 = (MdaClassifier)p1.findClass("C_Class1",MdaOption.RECURSE);
			assertNotNull( context2);
			
			assertTrue( "Variables represent the same class rep", ((MdaNamedModelElement)context1).equals( ((MdaNamedModelElement)context2)));

		} catch (Exception e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}
	
	/**
	 * The flag is set through the MdaClass delegate and read back through its MdaNamedModelElement
	 * view, so both views must see the same underlying element.
	 */
	public void testIsSpecification() {
		try {
			xde.startWriteAction("testSetDescriptionString");
			MdaClass Alpha = model.createClass("Alpha",MdaOption.NONE);
			assertNotNull(Alpha);
			MdaNamedModelElement NMEAlpha = (MdaNamedModelElement) Alpha;
			assertNotNull(NMEAlpha);
			Alpha.setIsSpecification(true);
			boolean bRet = NMEAlpha.isSpecification();
			assertTrue("verify isSpecification", bRet);

		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}
	
	/**
	 * A plain copy with NONE is expected to overwrite beta's existing alias bbb with alpha's aaa
	 * rather than keep it.
	 */
	public void testAliasName() {
		try {
			xde.startWriteAction("testAliasName");

			// 1. create class alpha
			MdaClass alpha = model.createClass("Alpha", MdaOption.NONE);
			assertNotNull(alpha);
			MdaNamedModelElement NMEAlpha = (MdaNamedModelElement) alpha;
			assertNotNull(NMEAlpha);
			// 2. assign alpha alias name "aaa"
			((MdaNamedModelElement)alpha).setAliasName("aaa");

			String aliasName = ((MdaNamedModelElement)alpha).getAliasName();
			assertEquals("Alias Name mismatch", "aaa", aliasName);
			// 3. create class beta
			MdaClass beta = model.createClass("Beta", MdaOption.NONE);
			assertNotNull(beta);
			
			// 4. assign beta alias name "bbb"
			((MdaNamedModelElement)beta).setAliasName("bbb");
			aliasName = ((MdaNamedModelElement)beta).getAliasName();
			assertEquals("Alias Name mismatch for beta", "bbb", aliasName);
			
			// 5. copy alpha into beta without setting any options
			beta.copy( (MdaNamedModelElement)alpha, MdaOption.NONE);
			
			// 6. beta should now hold alpha's alias "aaa".
			aliasName = ((MdaNamedModelElement)beta).getAliasName();
			assertEquals("Alias Name mismatch after copy()", "aaa", aliasName);
		}
		catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	
	}
	
	/**
	 * Builds the classes for testCopyAssociationEndsFrom.
	 * 
	 * <pre>
	 * P1.P2.P3.SourceClass is associated with P1.P2.P3.C2, P1.P2.C7,
	 * P1.P2.P3.P4.C4, P1.P2.P3.P4.C5 and P1.P2.P3.P4.C6; these classes and
	 * association ends are described "Copy".
	 * 
	 * PA.PB.PC.TargetClass is associated with PA.PB.PC.P4.C4, PA.PB.C7 and
	 * P1.P2.P3.P4.C6; these classes and association ends are described "Original".
	 * </pre>
	 * 
	 * @return the source class at [0] and the target class at [1]
	 */
	private MdaClass[] Construct_CopyAssociationEndsFrom_Test() {

		// Stays null until the classes are built; the caller indexes the result directly as [0]
		// and [1].
		MdaClass[] RetClasses = (MdaClass[]) null;

		try {
			// The classes are built in a write action of their own, completed in finally before
			// the calling test opens its second action; the returned delegates are used across
			// that boundary.
			xde.startWriteAction("ConstructAssociationEndTest");
			//////////////////////////////////////
			// Create test elements
			//////////////////////////////////////

			// Create the list of classes
			TypeExpression[] expClass = {
					new TypeExpression("P1.P2.C7"),
					new TypeExpression("P1.P2.P3.SourceClass"),
					new TypeExpression("P1.P2.P3.C2"),
					new TypeExpression("P1.P2.P3.P4.C4"),
					new TypeExpression("P1.P2.P3.P4.C5"),
					new TypeExpression("P1.P2.P3.P4.C6"),
					new TypeExpression("PA.PB.PC.TargetClass"),
					new TypeExpression("PA.PB.PC.P4.C4"),
					new TypeExpression("PA.PB.C7") };

			// Construct the classes
			MdaClass[] theClasses = { model.createClass(expClass[0],
					MdaOption.CREATE_IF_MISSING),
					model.createClass(expClass[1],
							MdaOption.CREATE_IF_MISSING),
					model.createClass(expClass[2],
							MdaOption.CREATE_IF_MISSING),
					model.createClass(expClass[3],
							MdaOption.CREATE_IF_MISSING),
					model.createClass(expClass[4],
							MdaOption.CREATE_IF_MISSING),
					model.createClass(expClass[5],
							MdaOption.CREATE_IF_MISSING),
					model.createClass(expClass[6],
							MdaOption.CREATE_IF_MISSING),
					model.createClass(expClass[7],
							MdaOption.CREATE_IF_MISSING),
					model.createClass(expClass[8],
							MdaOption.CREATE_IF_MISSING) };

			// Source and Target are the classes under test
			MdaClass Source = theClasses[1];
			// Index map of theClasses: 0 P1.P2.C7, 1 SourceClass, 2 P1.P2.P3.C2, 3 P1.P2.P3.P4.C4,
			// 4 P1.P2.P3.P4.C5, 5 P1.P2.P3.P4.C6, 6 TargetClass, 7 PA.PB.PC.P4.C4, 8 PA.PB.C7; the
			// source and target picks and both link lists depend on this order.
			MdaClass Target = theClasses[6];
			RetClasses = new MdaClass[2];

			// return the test classes
			RetClasses[0] = Source;
			RetClasses[1] = Target;

			// Source links to the five other classes of the P1 tree, in the order C2, C7, C4, C5,
			// C6.
			MdaClass[] SourceAssociations = { theClasses[2], theClasses[0],
					theClasses[3], theClasses[4], theClasses[5] };

			// Target links to its own PA.PB.PC.P4.C4 and PA.PB.C7 and also to P1.P2.P3.P4.C6 from
			// the source tree, so C6 ends up associated with both classes under test.
			MdaClass[] TargetAssociations = { theClasses[7], theClasses[8],
					theClasses[5] };

			IRXEElement rxeEl = null;
			IRXEAssociation rxeAssociation = null;
			IRXEAssociationEnds ends = null;
			IRXEAssociationEnd thisEnd = null;
			IRXEAssociationEnd otherEnd = null;

			// associations from Source to each of SourceAssociations[]
			for (int i = 0; i < SourceAssociations.length; i++) {
				// The associated class itself is also described Copy, not only the two association
				// ends.
				SourceAssociations[i].setDescription("Copy");
				rxeEl = (IRXEElement) Convert.to(IRXEElement.class, SourceAssociations[i].getImplementation());
				rxeAssociation = Source.createAssociationWith(rxeEl, true);
				ends = rxeAssociation.getAssociationEnds();
				// Ends are read by 1-based position; which position holds Source's end is not
				// assumed, which is why the name check below decides the role names.
				thisEnd = (IRXEAssociationEnd) ends.getAssociationEndByPosition(1);
				otherEnd = (IRXEAssociationEnd) ends.getAssociationEndByPosition(2);
				// we want to be able to distingish the target end from the souce end
				IRXEElement theElement = (IRXEElement) thisEnd.getElement();
				String EndName = theElement.getName();
				// determine if this end is the source or target
				String SourceName = Source.getName();
				// The match is by name: the end whose element is named like Source becomes
				// Consumer_End_ and the other Supplier_End_. For SourceClass–C2 with SourceClass
				// at position 1, position 1 is Consumer_End_ and position 2 Supplier_End_; with C2
				// at position 1 the names swap.
				if (SourceName.equals(EndName)) {
					thisEnd.setName("Consumer_End_");
					otherEnd.setName("Supplier_End_");
				} else {
					otherEnd.setName("Consumer_End_");
					thisEnd.setName("Supplier_End_");
				}
				// see if we can set an end description
				thisEnd.setDescription("Copy");
				otherEnd.setDescription("Copy");
			}

			// associations from Target to each of TargetAssociations[]
			for (int i = 0; i < TargetAssociations.length; i++) {
				// Same construction for Target with the Original marker, so before any copy every
				// end of Target's associations reads Original.
				TargetAssociations[i].setDescription("Original");
				rxeEl = (IRXEElement) Convert.to(
						IRXEElement.class,
						TargetAssociations[i].getImplementation());
				rxeAssociation = Target.createAssociationWith(rxeEl, true);
				ends = rxeAssociation.getAssociationEnds();
				thisEnd = (IRXEAssociationEnd) ends.getAssociationEndByPosition(1);
				otherEnd = (IRXEAssociationEnd) ends.getAssociationEndByPosition(2);

				IRXEElement theElement = (IRXEElement) thisEnd.getElement();
				String EndName = theElement.getName();
				String TargetName = Target.getName();
				if (TargetName.equals(EndName)) {
					thisEnd.setName("Consumer_End_");
					otherEnd.setName("Supplier_End_");
				} else {
					otherEnd.setName("Consumer_End_");
					thisEnd.setName("Supplier_End_");
				}
				thisEnd.setDescription("Original");
				otherEnd.setDescription("Original");
			}
			return RetClasses;
		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		// Java still requires a return on this path because it cannot tell that fail never returns
		// normally.
		return RetClasses;
	}

	/**
	 * Returns the end of Assoc that does not belong to nmeTarget: if the element at position 1 has
	 * nmeTarget's ID, position 2 is returned, otherwise position 1. For TargetClass–C4 with
	 * TargetClass at position 1, the C4 end comes back.
	 */
	private IRXEAssociationEnd getTargetEnd(MdaNamedModelElement nmeTarget,
			IRXEAssociation Assoc) throws IOException {

		IRXEAssociationEnd SupplierEnd = null;

		IRXEAssociationEnds ends = Assoc.getAssociationEnds();
		IRXEAssociationEnd e1 = (IRXEAssociationEnd) ends
				.getAssociationEndByPosition(1);
		IRXEAssociationEnd e2 = (IRXEAssociationEnd) ends
				.getAssociationEndByPosition(2);
		IRXEElement rxeE1 = e1.getElement();

		// Determine if we have to work with end 1 or 2
		String TargetID = ((MdaModelElement) nmeTarget).getID();
		String rxee1ID = rxeE1.getID();
		// IDs are compared, not names, so classes sharing a simple name, such as C4 in both the P1
		// and PA trees, are told apart here.
		if (TargetID.equals(rxee1ID)) {

			SupplierEnd = e2;
		} else {

			SupplierEnd = e1;
		}
		return SupplierEnd;
	}

	/**
	 * Each row of DataToCheck is a dotted class name and its expected marker. The class is
	 * resolved in the model, its ID compared with the far end of each of nmeTarget's associations,
	 * and at the first match that end's description must equal the marker; a row with no matching
	 * association makes no assertion. Each matched end is then reset to ORIGINAL.
	 */
	private void checkClassAssocs(MdaNamedModelElement nmeTarget,
			String DataToCheck[][]) {
		try {
			MdaModel M = ((MdaModelElement) nmeTarget).getMdaModel();

			// The cast means nmeTarget must be a class delegate, since getAssociationRelationships
			// is reached through MdaClass.
			MdaClass targetClass = (MdaClass) nmeTarget;

			IRXEAssociations Assocs = (IRXEAssociations) targetClass.getAssociationRelationships();
			// The count is read once before the loops, so it must not change while rows are
			// checked; the loops only rewrite descriptions, never add or remove associations.
			int totalAssocCount = Assocs.getCount();
			int CheckArrayLen = DataToCheck.length;
			boolean valid = false;

			/////////////////////////////////////////
			// local variables used for testing
			////////////////////////////////////////
			for (int i = 0; i < CheckArrayLen; i++) {
				String FQN = DataToCheck[i][0]; // [0] fully qualified name of MdaClass
				String Condition = DataToCheck[i][1]; // [1] Condition (Copy or Original) used to test MdaAssociation... Description
				TypeExpression exp = new TypeExpression(FQN);
				MdaClass theClass = ((MdaPackage) M).findClass(exp, MdaOption.NONE);
				String ID = theClass.getID();
				valid = false;

				// check to see if the class name pulled from TypeExpression exists in association data store for target
				for (int position = 1; position < totalAssocCount + 1; position++) {

					// Positions run from 1 through getCount inclusive, matching the 1-based
					// getAssociationByPosition.
					IRXEAssociation Assoc = Assocs.getAssociationByPosition(position);
					IRXEAssociationEnd TargetEnd = getTargetEnd(nmeTarget, Assoc);
					IRXEElement rxeTargetEl = TargetEnd.getElement();
					String TargetID = rxeTargetEl.getID();
					String linkName = rxeTargetEl.getName();

					// break stops at the first association to this class, so if the target held
					// two associations to the same class only the first would be checked and
					// reset.
					if (TargetID.equals(ID)) {
						// we found the class least see if the presets are valid
						String Description = TargetEnd.getDescription();
						valid = Description.equals(Condition);

						assertTrue("Checking Associations for validity", valid);
						// Writing ORIGINAL back means the next check, after the absolute copy,
						// sees Copy only where that copy has rewritten the end; without the reset
						// a Copy left from the relative step would still pass.
						TargetEnd.setDescription(ORIGINAL);
						
						break;
					}
				} // end for loop {check for existance and presets}
				
			}
			return;
		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		}
	}


	public void testCopyAssociationEndsFrom() {
		try {
			MdaClass SourceAndTargetClasses[] = Construct_CopyAssociationEndsFrom_Test();

			// The builder has already completed its own action, so a second write action is opened
			// here for the copies and the checks.
			xde.startWriteAction("testCopyAssociationEndsFrom");
			MdaNamedModelElement NMESource = (MdaNamedModelElement) SourceAndTargetClasses[0];
			assertNotNull("testCopyAssociationEndsFrom() fetching Source",NMESource);
			MdaNamedModelElement NMETarget = (MdaNamedModelElement) SourceAndTargetClasses[1];
			assertNotNull("testCopyAssociationEndsFrom() fetching Target",NMETarget);

			// The relative copy runs first so the absolute copy that follows starts from ends
			// already reset by the first check.
			NMETarget.copyAssociationEndsFrom(NMESource, MdaOption.COPY_ASSOCIATIONS_RELATIVE);

			// The expected rows match reading each source link relative to the source's package:
			// P1.P2.P3.P4.C4 lies in P4 under the source's package, giving PA.PB.PC.P4.C4 for the
			// target, and P1.P2.C7 lies one package up, giving PA.PB.C7; both, plus the shared
			// P1.P2.P3.P4.C6, must read Copy.
			String Classes[][] = { { "PA.PB.PC.P4.C4", COPY },
					{ "PA.PB.C7", COPY }, { "P1.P2.P3.P4.C6", COPY } };

			checkClassAssocs(NMETarget, Classes);

			// After the first check reset the three matched ends to Original, the absolute copy is
			// expected to link the target to all five P1 classes by their own names, each reading
			// Copy.
			NMETarget.copyAssociationEndsFrom(NMESource, MdaOption.COPY_ASSOCIATIONS_ABSOLUTE);

			// Seven rows: the five absolute links from the source tree read Copy, while the two
			// target-only PA links keep the Original written back by the previous check.
			String ClassAbsolute[][] = { { "P1.P2.C7", COPY },
					{ "P1.P2.P3.C2", COPY }, { "P1.P2.P3.P4.C4", COPY },
					{ "P1.P2.P3.P4.C5", COPY }, { "P1.P2.P3.P4.C6", COPY },
					{ "PA.PB.PC.P4.C4", ORIGINAL },
					{ "PA.PB.C7", ORIGINAL } };
			checkClassAssocs(NMETarget, ClassAbsolute);
		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	public void testCreateAssociationEndStringTypeExpressionint() {
		try {

			String roleName = "Supplier";
			xde.startWriteAction("testCreateAssociationEndStringTypeExpressionint");

			// Setup
			TypeExpression expTargetClass = new TypeExpression(
					"P1.P2.P3.TargetClass");
			TypeExpression expSourceClass = new TypeExpression("P1.P2.Source");
			MdaClass mdaTargetCls = model.createClass(
					expTargetClass, MdaOption.CREATE_IF_MISSING);
			MdaClass mdaSourceCls = model.createClass(
					expSourceClass, MdaOption.CREATE_IF_MISSING);

			MdaNamedModelElement nmeTarget = (MdaNamedModelElement) mdaTargetCls;
			assertNotNull(nmeTarget);
			MdaNamedModelElement nmeSource = (MdaNamedModelElement) mdaSourceCls;
			assertNotNull(nmeSource);

			// Create makes a MdaAssociationEnd 'End' on mdaTargetCls with the ...
			// with MdaElement  'nmeSource'  with rolename 'roleName'
			MdaAssociationEnd End = nmeTarget.createAssociationEnd(roleName,
					expSourceClass, MdaOption.NONE);
			// Save the Test Answer we've found.
			String EndID = End.getID();
			// The element at the created end is converted back to a delegate through MdaConvert,
			// because findAssociationEnds takes an MdaNamedModelElement to match against.
			IRXEElement rxeElement = End.getElement();

			// Now find the End from our Target lookgin for rxeElement 'nmeSource', with roleName 'roleName'
			MdaNamedModelElement EndToFind = MdaConvert.toMDANamedModelElement(rxeElement);
			// Looks up by role and end element together; each result must carry the created end's
			// ID and role, so more than one hit fails, while an empty result passes the loop with
			// no assertion.
			MdaAssociationEnd Ends[] = nmeTarget.findAssociationEnds(roleName,EndToFind, MdaOption.NONE);
			int count = Ends.length;

			for (int i = 0; i < count; i++) {
				// Assert we've found end we created.
				MdaAssociationEnd EndTemp = Ends[i];
				boolean SameElement = false;
				// Verify that we found the correct End! Remember we ONLY looked for based on Target and RoleName.
				// but there could be many ends (for complex relationships)
				String EndIDTemp = EndTemp.getID();
				// IDs identify the end itself; comparing names alone could not distinguish two
				// ends created with the same role.
				SameElement = EndID.equals(EndIDTemp);
				assertTrue("Checking that we found the correct End",SameElement);
				SameElement = false;

				// Verify that the roleName is the one set.
				String roleNameTemp = EndTemp.getRole();
				SameElement = roleNameTemp.equals(roleName);
				assertTrue("Checking that we found the rolename we set",SameElement);
				SameElement = false;
			}
		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Same setup by type expression as the previous test, but the lookup goes through
	 * locateAndValidateAssociationEnd, which searches by role only.
	 */
	public void testFindAssociationEndsStringint() {
		try {

			xde.startWriteAction("testFindAssociationEndsStringint");

			String roleName = "Supplier";
			// Setup classes
			TypeExpression expTargetClass = new TypeExpression(
					"P1.P2.P3.TargetClass");
			TypeExpression expSourceClass = new TypeExpression("P1.P2.Source");
			MdaClass mdaTargetCls = model.createClass(expTargetClass,MdaOption.CREATE_IF_MISSING);
			MdaClass mdaSourceCls = model.createClass(expSourceClass,MdaOption.CREATE_IF_MISSING);

			MdaNamedModelElement nmeTarget = (MdaNamedModelElement) mdaTargetCls;
			assertNotNull(nmeTarget);
			MdaNamedModelElement nmeSource = (MdaNamedModelElement) mdaSourceCls;
			assertNotNull(nmeSource);
			// The end is created on the target toward the class named by expSourceClass; the
			// shared helper then finds it by role on the target.
			MdaAssociationEnd End = nmeTarget.createAssociationEnd(roleName,expSourceClass, MdaOption.NONE);
			String EndID = End.getID();

			// shared helper finds the end and verifies it
			locateAndValidateAssociationEnd(nmeTarget, End, roleName, "testFindAssociationEndsStringint");
		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	public void testFindAssociationEndsStringMdaNamedModelElementint() {
	}

	/**
	 * Builds two components in SourcePackage, gives the consumer an aggregation end named role
	 * toward the supplier, copies the package's components into P2, and checks that both arrive
	 * there under their names.
	 */
	public void testCreateAssociationEnd() {
		try {

			xde.startWriteAction("testCreateAssociationEnd");

			// Setup
			TypeExpression exp = new TypeExpression("SourcePackage");
			MdaPackage srcPackage = model.createPackage(exp, MdaOption.NONE);

			MdaComponent supplier = srcPackage.createComponent(
					"SupplierComp", MdaOption.NONE);
				assertNotNull("MdaPackage.createComponent()", supplier);
				assertEquals("MdaPackage.createComponent() name", "SupplierComp", ((MdaNamedModelElement)supplier).getName());

			MdaComponent consumer = srcPackage.createComponent(
				"ConsumerComp", MdaOption.NONE);
			assertNotNull("MdaPackage.createComponent()", consumer);
			assertEquals("MdaPackage.createComponent() name", "ConsumerComp", ((MdaNamedModelElement)consumer).getName());

			// The end is created on the consumer, so the role belongs to the consumer's side of
			// the association.
			MdaAssociationEnd end = ((MdaNamedModelElement)consumer).createAssociationEnd( "role", supplier, 
				MdaOption.CREATE_AGGREGATION);
			assertNotNull( end);
				assertEquals("Association name mismatch", "role", end.getRole()); 

			exp = new TypeExpression("P2");
			MdaPackage destPackage = model.createPackage(exp, MdaOption.NONE);
			// The copy reads from srcPackage into destPackage; the checks below look the
			// components up in destPackage by simple name.
			destPackage.copyComponentsFrom(srcPackage, MdaOption.COPY_ASSOCIATIONS_RELATIVE);
			
			MdaComponent copyOfSupplier = destPackage.findComponent("SupplierComp", MdaOption.NONE);
				assertNotNull("Supplier component not copied to DestPackage", copyOfSupplier);
				assertEquals("Copy of supplier component: name mismatch", "SupplierComp", ((MdaNamedModelElement)copyOfSupplier).getName());

			MdaComponent copyOfConsumer = destPackage.findComponent("ConsumerComp", MdaOption.NONE);
			assertNotNull("Consumer component not copied to DestPackage", copyOfConsumer);
			assertEquals("Copy of consumer component: name mismatch", "ConsumerComp", ((MdaNamedModelElement)copyOfConsumer).getName());

			((MdaNamedModelElement)copyOfConsumer).findAssociationEnds( "role", MdaOption.NONE);

		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Creates three ends on the same target with the aggregation, composition and plain options,
	 * checking each right after it is made.
	 */
	public void testCreateAssociationEndStringMdaNamedModelElementint() {
		try {

			xde.startWriteAction("testCreateAssociationEndStringMdaNamedModelElementint");
			//roleName's to Use
			String roleName_Aggregate = "SupplierAggregate";
			String roleName_Composition = "SupplierComposition";
			String roleName_None = "SupplierNone";

			// Setup classes
			TypeExpression expTargetClass = new TypeExpression(
			"P1.P2.P3.TargetClass");
			TypeExpression expSourceClass = new TypeExpression("P1.P2.Source");
			MdaClass mdaTargetCls = model.createClass(expTargetClass,
				MdaOption.CREATE_IF_MISSING);
			MdaClass mdaSourceCls = model.createClass(expSourceClass,
				MdaOption.CREATE_IF_MISSING);

			MdaNamedModelElement nmeTarget = (MdaNamedModelElement) mdaTargetCls;
			assertNotNull(nmeTarget);
			MdaNamedModelElement nmeSource = (MdaNamedModelElement) mdaSourceCls;
			assertNotNull(nmeSource);


			/////////////////////////////////////
			// MdaOption = AGGREGATION
			/////////////////////////////////////
			MdaAssociationEnd mdaAggEnd = nmeTarget.createAssociationEnd(roleName_Aggregate, nmeSource, MdaOption.CREATE_AGGREGATION);
			// shared helper does the lookup and checks
			locateAndValidateAssociationEnd(nmeTarget, mdaAggEnd, roleName_Aggregate, "CREATE_AGGREGATION");

			////////////////////////////////////////
			// MdaOption = COMPOSITION
			////////////////////////////////////////
			MdaAssociationEnd mdaCompEnd = nmeTarget.createAssociationEnd(roleName_Composition, nmeSource, MdaOption.CREATE_COMPOSITION);
			// shared helper does the lookup and checks
			locateAndValidateAssociationEnd(nmeTarget, mdaCompEnd, roleName_Composition, "COMPOSITION");

			////////////////////////////////////////
			// MdaOption = NONE
			////////////////////////////////////////
			MdaAssociationEnd mdaNoneEnd = nmeTarget.createAssociationEnd(roleName_None, nmeSource, MdaOption.NONE);
			// shared helper does the lookup and checks
			locateAndValidateAssociationEnd(nmeTarget, mdaNoneEnd, roleName_None, "NONE");
		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}


	/**
	 * Finds nmeTarget's ends by role alone and requires every hit to have End's ID and role;
	 * ErrorMsgPrefix names the calling case in the failure message. An empty result makes no
	 * assertion.
	 */
	public void locateAndValidateAssociationEnd(MdaNamedModelElement nmeTarget, MdaAssociationEnd End, String roleName, String ErrorMsgPrefix) throws IOException {

		String EndID = End.getID();
		// Only the role narrows the search, so every other end of nmeTarget carrying the same role
		// would also come back and fail the ID comparison.
		MdaAssociationEnd Ends[] = nmeTarget.findAssociationEnds(roleName,
			MdaOption.NONE);
		int count = Ends.length;

		for (int i = 0; i < count; i++) {
			// Assert we've found end we created.
			MdaAssociationEnd EndTemp = Ends[i];
			boolean SameElement = false;
			// Verify that we found the correct End! Remember we only looked for based on Target and RoleName.
			// but there could be many ends (for complex relationships)
			String EndIDTemp = EndTemp.getID();
			// ID equality is the identity test for the end, since several ends may share a target
			// class.
			SameElement = EndID.equals(EndIDTemp);
			assertTrue( ErrorMsgPrefix + " --> Checking that we found the correct End", SameElement);
			SameElement = false;

			// Verify that the roleName is the one set.
			String roleNameTemp = EndTemp.getRole();
			SameElement = roleNameTemp.equals(roleName);
			assertTrue( ErrorMsgPrefix + "--> Checking that we found the rolename we set",SameElement);
			SameElement = false;
		}

	}

	/**
	 * Counts navigable ends before and after adding three ends with different options; each
	 * creation is first confirmed by the shared helper.
	 */
	public void testGetNavigatableEnds() {

		try {

			xde.startWriteAction("testGetNavigatableEnds");
			//roleName's to Use
			String roleName1 = "Supplier1";
			String roleName2 = "Supplier2";
			String roleName3 = "Supplier3";

			// Setup classes
			TypeExpression expTargetClass = new TypeExpression("P1.P2.P3.TargetClass");
			TypeExpression expSourceClass = new TypeExpression("P1.P2.Source");
			MdaClass mdaTargetCls = model.createClass(expTargetClass, MdaOption.CREATE_IF_MISSING);
			MdaClass mdaSourceCls = model.createClass(expSourceClass, MdaOption.CREATE_IF_MISSING);

			MdaNamedModelElement nmeTarget = (MdaNamedModelElement) mdaTargetCls;
			assertNotNull(nmeTarget);
			MdaNamedModelElement nmeSource = (MdaNamedModelElement) mdaSourceCls;
			assertNotNull(nmeSource);

			// The target must start with no navigable ends for the final count of 3 to mean one
			// per createAssociationEnd call.
			MdaAssociationEnd assocEndArray[] = nmeTarget.getNavigableEnds();
			int count = assocEndArray.length;
			assertTrue("should be no ends",count == 0);

			/////////////////////////////////////
			// MdaOption = AGGREGATION
			/////////////////////////////////////
			MdaAssociationEnd mdaAggEnd = nmeTarget.createAssociationEnd(
					roleName1, nmeSource,
					MdaOption.CREATE_AGGREGATION);
			// shared helper does the lookup and checks
			locateAndValidateAssociationEnd(nmeTarget, mdaAggEnd, roleName1, roleName1);

			////////////////////////////////////////
			// MdaOption = COMPOSITION
			////////////////////////////////////////
			MdaAssociationEnd mdaCompEnd = nmeTarget.createAssociationEnd(
					roleName2, nmeSource,
					MdaOption.CREATE_COMPOSITION);
			// shared helper does the lookup and checks
			locateAndValidateAssociationEnd(nmeTarget, mdaCompEnd, roleName2, roleName2);

			////////////////////////////////////////
			// MdaOption = NONE
			////////////////////////////////////////
			MdaAssociationEnd mdaNoneEnd = nmeTarget.createAssociationEnd(
					roleName3, nmeSource, MdaOption.NONE);
			// shared helper does the lookup and checks
			locateAndValidateAssociationEnd(nmeTarget, mdaNoneEnd, roleName3, roleName3);

			assocEndArray = nmeTarget.getNavigableEnds();
			count = assocEndArray.length;
			// Three ends are expected whatever option each was created with: aggregation,
			// composition and the plain end all count as navigable here.
			assertTrue("should be 3 ends",count == 3);

		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}

	}

	/**
	 * Checks that dependent classes are reported once per supplier even when the dependency is
	 * requested twice.
	 */
	public void testGetDependentMdaClasses() {
		try {
			xde.startWriteAction("testGetDependentMdaClasses");

			/////////////////////////////////////
			// Setup classes
			/////////////////////////////////////
			TypeExpression expTargetClass = new TypeExpression("P1.P2.P3.TargetClass");
			TypeExpression expSourceClass = new TypeExpression("P1.P2.Source");
			MdaClass mdaTargetCls = model.createClass(expTargetClass, MdaOption.CREATE_IF_MISSING);
			MdaClass mdaSourceCls = model.createClass(expSourceClass, MdaOption.CREATE_IF_MISSING);
			
			MdaNamedModelElement nmeTarget = (MdaNamedModelElement) mdaTargetCls;
			assertNotNull(nmeTarget);
			MdaNamedModelElement nmeSource = (MdaNamedModelElement) mdaSourceCls;
			assertNotNull(nmeSource);

			//////////////////////////////
			// Verify that Dependencies are 0
			//////////////////////////////
			MdaClass depClasses[] = nmeTarget.getDependentMdaClasses();
			int count = depClasses.length;
			assertTrue("should be no dependencies",count == 0);

			/////////////////////////////////
			// Create Dependency
			////////////////////////////////
			nmeTarget.createDependencyTo(nmeSource, MdaOption.NONE);
			// Calling createDependencyTo again with the same supplier is part of the check:
			// afterwards getDependentMdaClasses must still list exactly one class.
			nmeTarget.createDependencyTo(nmeSource, MdaOption.NONE);

			/////////////////////////////////
			// Validate Dependency : there should only be one dependency
			/////////////////////////////////
			depClasses = nmeTarget.getDependentMdaClasses();
			count = depClasses.length;
			// A count of 2 here would mean the repeated call produced a second entry for the same
			// supplier.
			assertTrue("should be 1 Dependency returned",count == 1);

		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}

	}

	public void testGetMdaDependencies() {
		try {
			xde.startWriteAction("testGetMdaDependencies");
			/////////////////////////////////////
			// Setup classes
			/////////////////////////////////////
			TypeExpression expTargetClass = new TypeExpression("P1.P2.P3.TargetClass");
			TypeExpression expSourceClass = new TypeExpression("P1.P2.Source");
			MdaClass mdaTargetCls = model.createClass(expTargetClass, MdaOption.CREATE_IF_MISSING);
			MdaClass mdaSourceCls = model.createClass(expSourceClass, MdaOption.CREATE_IF_MISSING);

			MdaNamedModelElement nmeTarget = (MdaNamedModelElement) mdaTargetCls;
			assertNotNull(nmeTarget);
			MdaNamedModelElement nmeSource = (MdaNamedModelElement) mdaSourceCls;
			assertNotNull(nmeSource);

			//////////////////////////////
			// Verify that Dependencies are 0
			//////////////////////////////
			MdaDependency deps[] = nmeTarget.getMdaDependencies();
			int count = deps.length;
			assertTrue("should be no dependencies",count == 0);

			/////////////////////////////////
			// Create Dependency
			////////////////////////////////
			nmeTarget.createDependencyTo(nmeSource, MdaOption.NONE);
			// The repeated call must not yield a second MdaDependency, since getMdaDependencies is
			// expected to return exactly one below.
			nmeTarget.createDependencyTo(nmeSource, MdaOption.NONE);

			/////////////////////////////////
			// Validate Dependency : there should only be one dependency
			/////////////////////////////////
			deps = nmeTarget.getMdaDependencies();
			count = deps.length;
			assertTrue("should be 1 Dependency returned",count == 1);
			
		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	
	/**
	 * Looks at dependencies from the supplier's side: two consumers each depend on SupplierC, and
	 * SupplierC must report both.
	 */
	public void testGetMdaDependenciesAsSupplier() {
		try {
			xde.startWriteAction("testGetMdaDependenciesAsSupplier");
			/////////////////////////////////////
			// Setup classes
			/////////////////////////////////////
			TypeExpression expConsumer = new TypeExpression("mdatest.namedmodelelement.Consumer1");
			MdaClass consumer1 = model.createClass(expConsumer, MdaOption.CREATE_IF_MISSING);
			assertNotNull( "Failed to create Consumer1 class", consumer1);
			TypeExpression expSupplierClass = new TypeExpression("mdatest.namedmodelelement.SupplierC");
			MdaClass supplier = model.createClass(expSupplierClass, MdaOption.CREATE_IF_MISSING);
			assertNotNull( "Failed to create supplier class", supplier);

			// Each consumer is the receiver of createDependencyTo and the supplier its argument,
			// which makes SupplierC the supplier of both dependencies.
			MdaDependency dep = ((MdaNamedModelElement)consumer1).createDependencyTo( (MdaNamedModelElement)supplier, MdaOption.NONE);
			assertNotNull( "MdaDependency#createDependencyTo() failed for Consumer1", dep);

			expConsumer = new TypeExpression("mdatest.namedmodelelement.Consumer2");
			MdaClass consumer2 = model.createClass(expConsumer, MdaOption.CREATE_IF_MISSING);
			assertNotNull( "Failed to create Consumer2 class", consumer2);

			dep = ((MdaNamedModelElement)consumer2).createDependencyTo( (MdaNamedModelElement)supplier, MdaOption.NONE);
			assertNotNull( "MdaDependency#createDependencyTo() failed for Consumer2", dep);

			////////////////////////////////////////////////////
			// Validate against supplier to see the two dependencies
			////////////////////////////////////////////////////
			MdaDependency deps[] = ((MdaNamedModelElement)supplier).getMdaDependenciesAsSupplier();
			// Exactly two are expected, one per consumer; a leftover dependency on SupplierC would
			// change this count.
			assertEquals( "getMdaDependenciesAsSupplier() count mismatch", 2, deps.length);
			for ( int i = 0; i < deps.length; i++) {
				MdaNamedModelElement depSupplier = deps[i].getMdaSupplier();
				assertNotNull( "MdaDependency#getMdaSupplier() failed", depSupplier);
				// Every returned dependency must name SupplierC through getMdaSupplier, checked
				// with equals rather than by reference.
				assertTrue( "getMdaDependenciesAsSupplier() supplier mismatch", depSupplier.equals( supplier));
				}
			
		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * findDependencyTo must return null before any dependency exists and a non-null dependency for
	 * each of two sources afterwards.
	 */
	public void testFindDependencyTo() {

		try {
			xde.startWriteAction("testGetMdaDependencies");

			/////////////////////////////////////
			// Setup classes
			/////////////////////////////////////
			TypeExpression expTargetClass = new TypeExpression(
					"P1.P2.P3.TargetClass");
			// The two sources share the simple name Source but sit in different packages, so each
			// lookup must resolve the exact element it was given.
			TypeExpression expSourceClass1 = new TypeExpression("P1.P2.Source");
			TypeExpression expSourceClass2 = new TypeExpression(
					"P1.P2.P4.P5.Source");
			MdaClass mdaTargetCls = model.createClass(
					expTargetClass, MdaOption.CREATE_IF_MISSING);
			MdaClass mdaSourceCls1 = model.createClass(
					expSourceClass1, MdaOption.CREATE_IF_MISSING);
			MdaClass mdaSourceCls2 = model.createClass(
					expSourceClass2, MdaOption.CREATE_IF_MISSING);

			MdaNamedModelElement nmeTarget = (MdaNamedModelElement) mdaTargetCls;
			assertNotNull(nmeTarget);
			MdaNamedModelElement nmeSource1 = (MdaNamedModelElement) mdaSourceCls1;
			assertNotNull(nmeSource1);
			MdaNamedModelElement nmeSource2 = (MdaNamedModelElement) mdaSourceCls2;
			assertNotNull(nmeSource2);

			MdaDependency dep = nmeTarget.findDependencyTo(nmeSource1,
					MdaOption.NONE);
			assertNull("should be no dependencies", dep);

			///////////////////////////////////////////////////////////////
			// Create two Dependencies to two different sources
			///////////////////////////////////////////////////////////////
			nmeTarget.createDependencyTo(nmeSource1,MdaOption.NONE);
			// Two dependencies to different suppliers; the lookups below must return a result for
			// each, not only for the first one created.
			nmeTarget.createDependencyTo(nmeSource2,MdaOption.NONE);


			dep = nmeTarget.findDependencyTo(nmeSource1,
					MdaOption.NONE);
			assertNotNull("should be 1 dependencies", dep);

			dep = nmeTarget.findDependencyTo(nmeSource2,
					MdaOption.NONE);
			assertNotNull("should be 1 dependencies", dep);

		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}

	}

	public void testCreateDependencyTo() {
	}

	/**
	 * Builds the classes for testCopyDependenciesFrom.
	 * 
	 * <pre>
	 * P1.P2.P3.SourceClass depends on P1.P2.P3.C2, P1.P2.C7, P1.P2.P3.P4.C4,
	 * P1.P2.P3.P4.C5 and P1.P2.P3.P4.C6; these classes and dependencies are
	 * described "Copy".
	 * 
	 * PA.PB.PC.TargetClass depends on PA.PB.PC.P4.C4, PA.PB.C7 and
	 * P1.P2.P3.P4.C6; these classes and dependencies are described "Original".
	 * </pre>
	 * 
	 * @return the source class at [0] and the target class at [1]
	 */
	private MdaClass[] Construct_CopyDependenciesFrom_Test() {

		// Stays null until the classes are built; the caller indexes the result directly as [0]
		// and [1].
		MdaClass[] RetClasses = (MdaClass[]) null;

		try {
			// Like the association builder, it works in its own write action, completed before the
			// calling test starts its own.
			xde.startWriteAction("ConstructAssociationEndTest");
			//////////////////////////////////////
			// Create test elements
			//////////////////////////////////////

			// class names
			TypeExpression[] expClass = {
					new TypeExpression("P1.P2.C7"),
					new TypeExpression("P1.P2.P3.SourceClass"),
					new TypeExpression("P1.P2.P3.C2"),
					new TypeExpression("P1.P2.P3.P4.C4"),
					new TypeExpression("P1.P2.P3.P4.C5"),
					new TypeExpression("P1.P2.P3.P4.C6"),
					new TypeExpression("PA.PB.PC.TargetClass"),
					new TypeExpression("PA.PB.PC.P4.C4"),
					new TypeExpression("PA.PB.C7") };

			MdaClass[] theClasses = { 
					model.createClass( expClass[0], MdaOption.NONE), 
					model.createClass( expClass[1], MdaOption.NONE), 
					model.createClass( expClass[2], MdaOption.NONE), 
					model.createClass( expClass[3], MdaOption.NONE),
					model.createClass( expClass[4], MdaOption.NONE), 
					model.createClass( expClass[5], MdaOption.NONE), 
					model.createClass( expClass[6], MdaOption.NONE), 
					model.createClass( expClass[7], MdaOption.NONE),
					model.createClass( expClass[8], MdaOption.NONE) };

			// Source and Target are the classes under test
			MdaClass Source = theClasses[1];
			MdaClass Target = theClasses[6];
			RetClasses = new MdaClass[2];

			// return the test classes
			RetClasses[0] = Source;
			RetClasses[1] = Target;

			// Source depends on the five other P1 classes, in the same order and with the same
			// index map as the association builder.
			MdaClass[] SourceClassDeps = { theClasses[2], theClasses[0], theClasses[3], theClasses[4], theClasses[5] };
			// Target depends on its own PA.PB.PC.P4.C4 and PA.PB.C7 and also on P1.P2.P3.P4.C6
			// from the source tree, so C6 is a supplier of both classes.
			MdaClass[] TargetClassDeps = { theClasses[7], theClasses[8],theClasses[5] };
			MdaDependency mdaDependency = null;

			// dependencies from Source to each of SourceClassDeps[]
			for (int i = 0; i < SourceClassDeps.length; i++) {
				SourceClassDeps[i].setDescription("Copy");
				// Source is the receiver, so it is the client and each listed class the supplier;
				// the description goes on the returned dependency as well as on the class.
				mdaDependency = ((MdaNamedModelElement)Source).createDependencyTo( SourceClassDeps[i], MdaOption.NONE);
				mdaDependency.setDescription("Copy");
			}
			// dependencies from Target to each of TargetClassDeps[]
			for (int i = 0; i < TargetClassDeps.length; i++) {
				TargetClassDeps[i].setDescription("Original");
				mdaDependency = ((MdaNamedModelElement)Target).createDependencyTo( TargetClassDeps[i], MdaOption.NONE);
				mdaDependency.setDescription("Original");
			}

			return RetClasses;
		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		return RetClasses;

	}

	/**
	 * Dependency counterpart of checkClassAssocs: each row names a class and its expected marker;
	 * the first of nmeTarget's dependencies whose supplier has that class's ID must carry the
	 * marker, and is then reset to ORIGINAL. Rows with no matching dependency make no assertion.
	 */
	private void checkClassDependencies(MdaNamedModelElement nmeTarget,
			String[][] DataToCheck) {
		try {
			MdaModel M = ((MdaModelElement) nmeTarget).getMdaModel();
			
			// The dependencies are read once into an array; the resets below are made on these
			// same objects.
			MdaDependency[] mdaDeps = nmeTarget.getMdaDependencies();
			int totalDepCount = mdaDeps.length;
			int CheckArrayLen = DataToCheck.length;
			boolean valid = false;

			/////////////////////////////////////////
			// local variables used for testing
			////////////////////////////////////////
			for (int i = 0; i < CheckArrayLen; i++) {
				String FQN = DataToCheck[i][0]; // [0] fully qualified name of MdaClass
				String Condition = DataToCheck[i][1]; // [1] Condition (Copy or Original) used to test Dependency ... Description
				TypeExpression exp = new TypeExpression(FQN);
				MdaClass theClass = ((MdaPackage) M).findClass(exp, MdaOption.NONE);
				String ID = theClass.getID();
				valid = false;

				// check to see if the class name pulled from TypeExpression exists in dependency data store for target
				for (int depIndex = 0; depIndex < totalDepCount; depIndex++) {
					MdaDependency curDep = mdaDeps[depIndex];
					// getSupplierElement gives the far side of a dependency directly, so no end
					// selection like getTargetEnd is needed.
					IRXEElement rxeTargetEl = curDep.getSupplierElement();
					String TargetID = rxeTargetEl.getID();
					String targetName = rxeTargetEl.getName();

					if (TargetID.equals(ID)) {
						// we found the class least see if the presets are valid
						String Description = curDep.getDescription();
						// Matching is by supplier ID, so the same-named C4 and C7 classes of the
						// two trees are kept apart.
						valid = Description.equals(Condition);

						assertTrue("Checking Dependency for validity", valid);
						// Resetting to ORIGINAL lets a later check see Copy only where the next
						// copy rewrote the dependency.
						curDep.setDescription(ORIGINAL);
						break;
					}
				} // end for loop {check for existance and presets}
			}
			return;
		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		}
	}

	/**
	 * Applies four copy options in turn to the same target and checks its dependency descriptions
	 * after each one.
	 */
	public void testCopyDependenciesFrom() {
		try {
			MdaClass SourceAndTargetClasses[] = Construct_CopyDependenciesFrom_Test();

			xde.startWriteAction("testCopyDependenciesFrom");
			MdaNamedModelElement NMESource = (MdaNamedModelElement) SourceAndTargetClasses[0];
			assertNotNull("testCopyDependenciesFrom() fetching Source",NMESource);
			MdaNamedModelElement NMETarget = (MdaNamedModelElement) SourceAndTargetClasses[1];
			assertNotNull("testCopyDependenciesFrom() fetching Target",NMETarget);

			// The three dependencies the target owned before any copy, all still expected to read
			// Original.
			String ClassesNOCOPY[][] = { { "PA.PB.PC.P4.C4", ORIGINAL },
					{ "PA.PB.C7", ORIGINAL }, { "P1.P2.P3.P4.C6", ORIGINAL } };

			// Neither of the two no-copy options may change the target: after each, the same three
			// Original rows must hold.
			NMETarget.copyDependenciesFrom(NMESource,MdaOption.NO_COPY_RELATIONSHIPS);
			checkClassDependencies(NMETarget, ClassesNOCOPY);

			NMETarget.copyDependenciesFrom(NMESource,MdaOption.NO_COPY_DEPENDENCIES);
			checkClassDependencies(NMETarget, ClassesNOCOPY);

			String ClassesRELATIVE[][] = { { "PA.PB.PC.P4.C4", COPY },
					{ "PA.PB.C7", COPY }, { "P1.P2.P3.P4.C6", COPY } };
			// The expected rows follow the same relative reading as in the association test: P4.C4
			// below the source's package becomes PA.PB.PC.P4.C4 and C7 one level up becomes
			// PA.PB.C7, together with the shared P1.P2.P3.P4.C6.
			NMETarget.copyDependenciesFrom(NMESource,MdaOption.COPY_DEPENDENCIES_RELATIVE);
			checkClassDependencies(NMETarget, ClassesRELATIVE);
			
			NMETarget.copyDependenciesFrom(NMESource,MdaOption.COPY_DEPENDENCIES_ABSOLUTE);
			
			// Seven rows: the five P1 suppliers linked by the absolute copy read Copy, while the
			// two PA suppliers keep the Original set back by the previous check.
			String ClassAbsolute[][] = { { "P1.P2.C7", COPY },
					{ "P1.P2.P3.C2", COPY }, { "P1.P2.P3.P4.C4", COPY },
					{ "P1.P2.P3.P4.C5", COPY }, { "P1.P2.P3.P4.C6", COPY },
					{ "PA.PB.PC.P4.C4", ORIGINAL }, { "PA.PB.C7", ORIGINAL } };
			checkClassDependencies(NMETarget, ClassAbsolute);

		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Looks elements up by fully qualified name with the search starting at the model, covering a
	 * root class, a packaged class and case handling.
	 */
	public void testFindMdaElementByFullyQualifiedNameStringboolean() {

		try {
			xde.startWriteAction("findMdaElementByFullyQualifiedNameStringboolean");

			// create a simple class
			MdaClass srcCls = model.createClass("SourceClass", MdaOption.NONE);
			assertNotNull(srcCls);

			String fqnModel = model.getFullyQualifiedName();

			// look up the class by a name qualified with "UnitTest"
			MdaNamedModelElement result = ((MdaNamedModelElement) model) .findMdaElementByFullyQualifiedName("UnitTest::SourceClass",true);

			// create a class inside a "UnitTest" package and look it up
			srcCls = model.createClass(new TypeExpression("UnitTest.SC"), MdaOption.NONE);
			assertNotNull(srcCls);

			// These names use :: between segments, while TypeExpression takes dotted paths; the
			// class created as UnitTest.SC is looked up as UnitTest::SC.
			result = ((MdaNamedModelElement) model) .findMdaElementByFullyQualifiedName("UnitTest::SC", true);
			assertNotNull(result);

			// look up the class created at the model root
			result = ((MdaNamedModelElement) model) .findMdaElementByFullyQualifiedName("SourceClass", true);
			// A bare name finds the class created at the model root; the object kind must read
			// class.
			assertNotNull(result);
			String kind = ((MdaModelElement) result).getObjectKind();
			assertTrue(kind.equals("class"));

			// test case in-sensitivity
			result = ((MdaNamedModelElement) model).findMdaElementByFullyQualifiedName("SouRCeClass", false);
			// With false the mixed-case SouRCeClass still resolves, and with true the next lookup
			// must give null, so the flag selects case-sensitive matching in these checks.
			assertNotNull(result);

			result = ((MdaNamedModelElement) model).findMdaElementByFullyQualifiedName("SouRCeClass", true);
			assertNull(result);

		} catch (Exception e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Creates four nested classes and resolves PA.PB.PC.C7 through findMdaElementRelative,
	 * starting from that same class.
	 */
	public void testFindMdaElementRelativeMdaNamedModelElementStringArray() {

		try {
			xde.startWriteAction("testFindMdaElementRelativeMdaNamedModelElementStringArray");

			String ModelName = model.getName();

			// Create the list of classes
			TypeExpression[] expClass = { new TypeExpression("P1.P2.C7"),
					new TypeExpression("P1.P2.P3.SourceClass"),
					new TypeExpression("PA.PB.PC.TargetClass"),
					new TypeExpression("PA.PB.PC.C7") };

			// Construct the classes
			BitSet options = new BitSet();
			// Or-ing into a fresh BitSet combines the two options without modifying the shared
			// MdaOption sets themselves.
			options.or(MdaOption.RECURSE);
			options.or(MdaOption.CREATE_IF_MISSING);
			MdaClass[] theClasses = { model.createClass(expClass[0], options),
					model.createClass(expClass[1], options),
					model.createClass(expClass[2], options),
					model.createClass(expClass[3], options) };

			// Three null entries precede the four segments of PA.PB.PC.C7; the lookup below starts
			// from theClasses[3], which is that class, and only a non-null result is required.
			String relPath[] = { null, null, null, "PA", "PB", "PC", "C7" };
			String FQN = theClasses[3].getFullyQualifiedName();
			MdaNamedModelElement El = ((MdaNamedModelElement) model).findMdaElementRelative(theClasses[3],relPath);
			assertNotNull("Verify that we found our element relative",El);

		} catch (Exception e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * findNamedModelElement must find an existing class by dotted path and return null for one
	 * that was never created.
	 */
	public void testFindNamedModelElementTypeExpressionInt() {
		try {

			xde.startWriteAction("testFindNamedModelElementTypeExpressionInt");

			TypeExpression expTargetClass = new TypeExpression("P1.P2.P3.TargetClass");
			TypeExpression expSourceClass = new TypeExpression("P1.P2.Source");
			TypeExpression expSourceClassImaginary = new TypeExpression("P1.P2.P4.P5.DNE");
			MdaClass mdaTargetCls = model.createClass(expTargetClass,MdaOption.CREATE_IF_MISSING);
			model.createClass(expSourceClass, MdaOption.CREATE_IF_MISSING);

			MdaNamedModelElement nmeTarget = (MdaNamedModelElement) mdaTargetCls;

			// This local model shadows the inherited field; it is the model reached from the
			// target class, and both lookups go through it.
			MdaModel model = ((MdaModelElement) nmeTarget).getMdaModel();

			BitSet options = MdaOption.NONE;

			// P1.P2.Source was created just above, so the lookup with NONE must find it.
			MdaNamedModelElement nmeAnswer = ((MdaNamedModelElement)model).findNamedModelElement(expSourceClass,options);

			assertNotNull("Verifying we found the class",nmeAnswer);

			// P1.P2.P4.P5.DNE is never created anywhere here, and the lookup with NONE must return
			// null rather than make it.
			nmeAnswer = ((MdaNamedModelElement)model).findNamedModelElement(expSourceClassImaginary, options);
			assertNull("Verifying we didn't find Non-Existant class", nmeAnswer);
		} catch (Exception e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Gives an activity graph one owned diagram of each of eight types, then checks lookup by name
	 * and type, listing by type, listing all, and which diagrams show a class.
	 */
	public void testDiagrams() {
		try {
			xde.startWriteAction( "testDiagrams");

			TypeExpression pkgExp = new TypeExpression( "mdatest.mdanme.diagrams");
			// CREATE_IF_MISSING is passed with the three-segment path mdatest.mdanme.diagrams; the
			// test then requires a non-null package.
			MdaPackage pkg = model.createPackage( pkgExp, MdaOption.CREATE_IF_MISSING);
			assertNotNull( "Failed to create package", pkg);

			MdaActivityGraph srcAG = pkg.createMdaActivityGraph( "AGTest", MdaOption.NONE);
			assertNotNull( "Failed to create Activity Graph", srcAG);

			// createOwnedDiagram takes a name and a type string; the same eight type strings,
			// spaces included, are passed later to findOwnedDiagram and getOwnedDiagramsByType, so
			// they must match exactly.
			MdaDiagram activityDiagram = ((MdaNamedModelElement)srcAG).createOwnedDiagram( "ActivityDiagram", "Activity", MdaOption.NONE);
			assertNotNull( "Failed to create Activity diagram", activityDiagram);
			assertTrue( "createOwnedDiagram() Activity diagram name mismatch", ((MdaNamedModelElement)activityDiagram).getName().equals( "ActivityDiagram"));

			MdaDiagram classDiagram = ((MdaNamedModelElement)srcAG).createOwnedDiagram( "ClassDiagram", "Class", MdaOption.NONE);
			assertNotNull( "Failed to create Class diagram", classDiagram);
			assertTrue( "createOwnedDiagram() Class diagram name mismatch", ((MdaNamedModelElement)classDiagram).getName().equals( "ClassDiagram"));

			MdaDiagram componentDiagram = ((MdaNamedModelElement)srcAG).createOwnedDiagram( "ComponentDiagram", "Component", MdaOption.NONE);
			assertNotNull( "Failed to create Component diagram", componentDiagram);
			assertTrue( "createOwnedDiagram() Component diagram name mismatch", ((MdaNamedModelElement)componentDiagram).getName().equals( "ComponentDiagram"));

			MdaDiagram deploymentDiagram = ((MdaNamedModelElement)srcAG).createOwnedDiagram( "DeploymentDiagram", "Deployment", MdaOption.NONE);
			assertNotNull( "Failed to create Deployment diagram", deploymentDiagram);
			assertTrue( "createOwnedDiagram() Deployment diagram name mismatch", ((MdaNamedModelElement)deploymentDiagram).getName().equals( "DeploymentDiagram"));

			MdaDiagram freeformDiagram = ((MdaNamedModelElement)srcAG).createOwnedDiagram( "FreeFormDiagram", "Free Form", MdaOption.NONE);
			assertNotNull( "Failed to create Free Form diagram", freeformDiagram);
			assertTrue( "createOwnedDiagram() Free Form diagram name mismatch", ((MdaNamedModelElement)freeformDiagram).getName().equals( "FreeFormDiagram"));

			MdaDiagram sequenceDiagram = ((MdaNamedModelElement)srcAG).createOwnedDiagram( "SequenceDiagram", "Sequence", MdaOption.NONE);
			assertNotNull( "Failed to create Sequence diagram", sequenceDiagram);
			assertTrue( "createOwnedDiagram() Sequence diagram name mismatch", ((MdaNamedModelElement)sequenceDiagram).getName().equals( "SequenceDiagram"));

			MdaDiagram statechartDiagram = ((MdaNamedModelElement)srcAG).createOwnedDiagram( "StateChartDiagram", "Statechart", MdaOption.NONE);
			assertNotNull( "Failed to create State Chart diagram", statechartDiagram);
			assertTrue( "createOwnedDiagram() State Chart diagram name mismatch", ((MdaNamedModelElement)statechartDiagram).getName().equals( "StateChartDiagram"));

			MdaDiagram usecaseDiagram = ((MdaNamedModelElement)srcAG).createOwnedDiagram( "UseCaseDiagram", "Use Case", MdaOption.NONE);
			assertNotNull( "Failed to create Use Case diagram", usecaseDiagram);
			assertTrue( "createOwnedDiagram() Use Case diagram name mismatch", ((MdaNamedModelElement)usecaseDiagram).getName().equals( "UseCaseDiagram"));

			// Each find by name and type must return a diagram equal to the one created with that
			// pair.
			MdaDiagram dgm = ((MdaNamedModelElement)srcAG).findOwnedDiagram( "ActivityDiagram", "Activity", MdaOption.NONE);
			assertNotNull( "findOwnedDiagram() failed for Activity diagram", dgm);
			assertTrue( "findOwnedDiagram() mismatch for Activity diagram", ((MdaNamedModelElement)dgm).equals( activityDiagram));

			dgm = ((MdaNamedModelElement)srcAG).findOwnedDiagram( "ClassDiagram", "Class", MdaOption.NONE);
			assertNotNull( "findOwnedDiagram() failed for Class diagram", dgm);
			assertTrue( "findOwnedDiagram() mismatch for Class diagram", ((MdaNamedModelElement)dgm).equals( classDiagram));

			dgm = ((MdaNamedModelElement)srcAG).findOwnedDiagram( "ComponentDiagram", "Component", MdaOption.NONE);
			assertNotNull( "findOwnedDiagram() failed for Component diagram", dgm);
			assertTrue( "findOwnedDiagram() mismatch for Component diagram", ((MdaNamedModelElement)dgm).equals( componentDiagram));

			dgm = ((MdaNamedModelElement)srcAG).findOwnedDiagram( "DeploymentDiagram", "Deployment", MdaOption.NONE);
			assertNotNull( "findOwnedDiagram() failed for Deployment diagram", dgm);
			assertTrue( "findOwnedDiagram() mismatch for Deployment diagram", ((MdaNamedModelElement)dgm).equals( deploymentDiagram));

			dgm = ((MdaNamedModelElement)srcAG).findOwnedDiagram( "FreeFormDiagram", "Free Form", MdaOption.NONE);
			assertNotNull( "findOwnedDiagram() failed for Free Form diagram", dgm);
			assertTrue( "findOwnedDiagram() mismatch for Free Form diagram", ((MdaNamedModelElement)dgm).equals( freeformDiagram));

			dgm = ((MdaNamedModelElement)srcAG).findOwnedDiagram( "SequenceDiagram", "Sequence", MdaOption.NONE);
			assertNotNull( "findOwnedDiagram() failed for Sequence diagram", dgm);
			assertTrue( "findOwnedDiagram() mismatch for Sequence diagram", ((MdaNamedModelElement)dgm).equals( sequenceDiagram));

			dgm = ((MdaNamedModelElement)srcAG).findOwnedDiagram( "StateChartDiagram", "Statechart", MdaOption.NONE);
			assertNotNull( "findOwnedDiagram() failed for State Chart diagram", dgm);
			assertTrue( "findOwnedDiagram() mismatch for State Chart diagram", ((MdaNamedModelElement)dgm).equals( statechartDiagram));

			dgm = ((MdaNamedModelElement)srcAG).findOwnedDiagram( "UseCaseDiagram", "Use Case", MdaOption.NONE);
			assertNotNull( "findOwnedDiagram() failed for Use Case diagram", dgm);
			assertTrue( "findOwnedDiagram() mismatch for Use Case diagram", ((MdaNamedModelElement)dgm).equals( usecaseDiagram));

			// One diagram of each type was created, so each type string must yield exactly one
			// diagram, equal to the matching creation.
			MdaDiagram[] ownedDiagrams = ((MdaNamedModelElement)srcAG).getOwnedDiagramsByType( "Activity", MdaOption.NONE);
			assertNotNull( "getOwnedDiagramsByType() failed for Activity diagram", ownedDiagrams);
			assertEquals( "getOwnedDiagramsByType() count mismatch for Activity diagrams", 1, ownedDiagrams.length);
			assertTrue( "getOwnedDiagramsByType() element mismatch for Activity diagrams", ((MdaNamedModelElement)ownedDiagrams[0]).equals( activityDiagram));

			ownedDiagrams = ((MdaNamedModelElement)srcAG).getOwnedDiagramsByType( "Class", MdaOption.NONE);
			assertNotNull( "getOwnedDiagramsByType() failed for Class diagram", ownedDiagrams);
			assertEquals( "getOwnedDiagramsByType() count mismatch for Class diagrams", 1, ownedDiagrams.length);
			assertTrue( "getOwnedDiagramsByType() element mismatch for Class diagrams", ((MdaNamedModelElement)ownedDiagrams[0]).equals( classDiagram));

			ownedDiagrams = ((MdaNamedModelElement)srcAG).getOwnedDiagramsByType( "Component", MdaOption.NONE);
			assertNotNull( "getOwnedDiagramsByType() failed for Component diagram", ownedDiagrams);
			assertEquals( "getOwnedDiagramsByType() count mismatch for Component diagrams", 1, ownedDiagrams.length);
			assertTrue( "getOwnedDiagramsByType() element mismatch for Component diagrams", ((MdaNamedModelElement)ownedDiagrams[0]).equals( componentDiagram));

			ownedDiagrams = ((MdaNamedModelElement)srcAG).getOwnedDiagramsByType( "Deployment", MdaOption.NONE);
			assertNotNull( "getOwnedDiagramsByType() failed for Deployment diagram", ownedDiagrams);
			assertEquals( "getOwnedDiagramsByType() count mismatch for Deployment diagrams", 1, ownedDiagrams.length);
			assertTrue( "getOwnedDiagramsByType() element mismatch for Deployment diagrams", ((MdaNamedModelElement)ownedDiagrams[0]).equals( deploymentDiagram));

			ownedDiagrams = ((MdaNamedModelElement)srcAG).getOwnedDiagramsByType( "Free Form", MdaOption.NONE);
			assertNotNull( "getOwnedDiagramsByType() failed for Free Form diagram", ownedDiagrams);
			assertEquals( "getOwnedDiagramsByType() count mismatch for Free Form diagrams", 1, ownedDiagrams.length);
			assertTrue( "getOwnedDiagramsByType() element mismatch for Free Form diagrams", ((MdaNamedModelElement)ownedDiagrams[0]).equals( freeformDiagram));

			ownedDiagrams = ((MdaNamedModelElement)srcAG).getOwnedDiagramsByType( "Sequence", MdaOption.NONE);
			assertNotNull( "getOwnedDiagramsByType() failed for Sequence diagram", ownedDiagrams);
			assertEquals( "getOwnedDiagramsByType() count mismatch for Sequence diagrams", 1, ownedDiagrams.length);
			assertTrue( "getOwnedDiagramsByType() element mismatch for Sequence diagrams", ((MdaNamedModelElement)ownedDiagrams[0]).equals( sequenceDiagram));

			ownedDiagrams = ((MdaNamedModelElement)srcAG).getOwnedDiagramsByType( "Statechart", MdaOption.NONE);
			assertNotNull( "getOwnedDiagramsByType() failed for State Chart diagram", ownedDiagrams);
			assertEquals( "getOwnedDiagramsByType() count mismatch for State Chart diagrams", 1, ownedDiagrams.length);
			assertTrue( "getOwnedDiagramsByType() element mismatch for State Chart diagrams", ((MdaNamedModelElement)ownedDiagrams[0]).equals( statechartDiagram));

			ownedDiagrams = ((MdaNamedModelElement)srcAG).getOwnedDiagramsByType( "Use Case", MdaOption.NONE);
			assertNotNull( "getOwnedDiagramsByType() failed for Use Case diagram", ownedDiagrams);
			assertEquals( "getOwnedDiagramsByType() count mismatch for Use Case diagrams", 1, ownedDiagrams.length);
			assertTrue( "getOwnedDiagramsByType() element mismatch for Use Case diagrams", ((MdaNamedModelElement)ownedDiagrams[0]).equals( usecaseDiagram));

			ownedDiagrams = ((MdaNamedModelElement)srcAG).getOwnedDiagrams( MdaOption.NONE);
			assertNotNull( "getOwnedDiagrams() failed", ownedDiagrams);
			// Eight owned diagrams, one per type; the loop checks membership in any order, since
			// the listing order is not fixed by the test.
			assertEquals( "getOwnedDiagrams() count mismatch", 8, ownedDiagrams.length);
			for ( int i = 0; i < ownedDiagrams.length; i++) {
				dgm = ownedDiagrams[i];
				assertTrue( "getOwnedDiagrams() element mismatch", 
					((MdaNamedModelElement)dgm).equals( activityDiagram) || 
					((MdaNamedModelElement)dgm).equals( classDiagram) || 
					((MdaNamedModelElement)dgm).equals( componentDiagram) || 
					((MdaNamedModelElement)dgm).equals( deploymentDiagram) || 
					((MdaNamedModelElement)dgm).equals( freeformDiagram) || 
					((MdaNamedModelElement)dgm).equals( sequenceDiagram) || 
					((MdaNamedModelElement)dgm).equals( statechartDiagram) || 
					((MdaNamedModelElement)dgm).equals( usecaseDiagram));
				}

			MdaClass cls = pkg.createClass( "TheClass", MdaOption.NONE);
			assertNotNull( "Failed to create class", cls);

			// The class gets views in two of the eight diagrams, the Class and Free Form ones.
			MdaView vClass = classDiagram.createMdaViewForModelElement( (MdaNamedModelElement)cls);
			assertNotNull( "Failed to create view in Class diagram", vClass);

			vClass = freeformDiagram.createMdaViewForModelElement( (MdaNamedModelElement)cls);
			assertNotNull( "Failed to create view in Free Form diagram", vClass);

			MdaDiagram[] diagramsWithView = ((MdaNamedModelElement)cls).getMdaDiagramsWithView( );
			assertNotNull( "getMdaDiagramsWithView() failed", diagramsWithView);
			// Exactly those two diagrams must report a view of the class; the loop accepts them in
			// either order.
			assertEquals( "getMdaDiagramsWithView() count mismatch", 2, diagramsWithView.length);
			for ( int i = 0; i < diagramsWithView.length; i++) {
				dgm = diagramsWithView[i];
				assertTrue( "getMdaDiagramsWithView() element mismatch", ((MdaNamedModelElement)dgm).equals( classDiagram) || ((MdaNamedModelElement)dgm).equals( freeformDiagram));
				}

		} catch (Exception e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}
}
