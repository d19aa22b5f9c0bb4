/*
 * Exercises the classifier operations of the MDA delegate layer against a model: package and
 * classifier lookup, ancestor and descendant queries, creating nested elements, the find calls
 * with NONE, RECURSE and CREATE_IF_MISSING, and the copy methods that move owned elements from a
 * source classifier to a target. Each test opens a write action on the inherited xde object, works
 * through the inherited model, and completes the action in a finally block. Several tests read
 * elements the model must already hold, such as package Classifiers with subsystem C_Subsystem1
 * and package src with class A, so their expected counts depend on that content. The other tests
 * build their own Source and Target classes and check the target only through find and get calls.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaActivityGraph;
import com.ibm.xde.mda.delegates.MdaActor;
import com.ibm.xde.mda.delegates.MdaArtifact;
import com.ibm.xde.mda.delegates.MdaAssociation;
import com.ibm.xde.mda.delegates.MdaAttribute;
import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaClassifier;
import com.ibm.xde.mda.delegates.MdaCollaboration;
import com.ibm.xde.mda.delegates.MdaEnumeration;
import com.ibm.xde.mda.delegates.MdaInterface;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaOperation;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaSignal;
import com.ibm.xde.mda.delegates.MdaStateMachine;
import com.ibm.xde.mda.delegates.MdaUseCase;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.Signature;
import com.ibm.xde.mda.util.TypeExpression;

import java.io.IOException;

import junit.framework.Assert;

/**
 * Declares no fields of its own; xde and model are inherited from MdaTest, so every test reads and
 * changes the model that the superclass supplies.
 */
public class MdaClassifierTest extends MdaTest {

    /**
     * Forwards the test name unchanged to MdaTest's constructor; no other setup happens here.
     */
    public MdaClassifierTest(String arg0) {
        super(arg0);
    }

    /**
     * Checks that class Class1 in package Classifiers.GetAssocs reports exactly five associations,
     * a number fixed by the model's content rather than by anything this test creates.
     */
    public void testGetAssociations() {
        try {
            // Starts the write action before any model access; the finally block pairs it with
            // completeAction, so the action is closed on every exit path, including a failed
            // assertion.
            xde.startWriteAction("testGetAssociations");
            // The dotted TypeExpression names package GetAssocs inside package Classifiers, so
            // both packages must exist for the lookup to return non-null.
            MdaPackage pkg =
                model.findPackage(new TypeExpression("Classifiers.GetAssocs"), MdaOption.RECURSE);
            Assert.assertNotNull(pkg);
            MdaClass sourceClass = pkg.findClass("Class1", MdaOption.NONE);
            Assert.assertNotNull(sourceClass);
            // Only the array length is used; a null array would throw NullPointerException on the
            // next line, which this test's broad catch turns into a test failure.
            MdaAssociation theAssocs[] = ((MdaClassifier)sourceClass).getMdaAssociations();
            Assert.assertTrue("assocs fetched should be 5", theAssocs.length == 5);

        } catch (Exception e) {
            // This test catches Exception rather than IOException, so runtime errors such as a
            // failed cast are reported through Assert.fail; JUnit assertion failures are Errors,
            // so they pass through this catch while the finally block still runs.
            e.printStackTrace();
            // e.getMessage() can be null, in which case the failure carries no message and the
            // printed stack trace is the only detail.
            Assert.fail(e.getMessage());
        } finally {
            try {
                // An exception from completing the action is only printed, so it never fails the
                // test and never replaces an assertion failure already on its way out of the try.
                xde.completeAction();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up two use cases by simple name anywhere in the model and checks the number of
     * ancestors each reports: two for C_NestedUseCase and none for P_UseCase, counts set by the
     * generalizations in the model.
     */
    public void testGetAncestors() {
        try {
            xde.startWriteAction("testGetAncestors");
            // The cast exposes findClassifier on model; with RECURSE the name is searched below
            // the top level, since neither use case is looked up through its package.
            MdaClassifier cls1 = ((MdaPackage)model).findClassifier("C_NestedUseCase", MdaOption.RECURSE);
            Assert.assertNotNull("failed to find C_NestedUseCase classifier", cls1);
            MdaClassifier cls2 = ((MdaPackage)model).findClassifier("P_UseCase", MdaOption.RECURSE);
            Assert.assertNotNull("failed to find P_UseCase classifier", cls2);
            MdaClassifier[] ancestors = cls1.getAncestors();
            Assert.assertTrue("C_NestedUseCase must have two ancestors", ancestors.length == 2);
            // For a classifier without ancestors an empty array is expected, not null, because the
            // length is read directly.
            ancestors = cls2.getAncestors();
            Assert.assertTrue("P_UseCase must have no ancestors", ancestors.length == 0);
        } catch (IOException e) {
            // Only IOException is caught here and in the tests below; a NullPointerException or
            // ClassCastException escapes the catch, and JUnit reports it as an error after the
            // finally block has run.
            e.printStackTrace();
            Assert.fail(e.getMessage());
        } finally {
            try {
                xde.completeAction();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks getDescendants against the model: C_UseCase1 must report one descendant and P_UseCase
     * two, so P_UseCase is expected to have descendants while, per the previous test, having no
     * ancestors.
     */
    public void testGetDescendants() {
        try {
            xde.startWriteAction("testGetDescendants");
            MdaClassifier cls1 = ((MdaPackage)model).findClassifier("C_UseCase1", MdaOption.RECURSE);
            Assert.assertNotNull("failed to find C_UseCase1 classifier", cls1);
            MdaClassifier cls2 = ((MdaPackage)model).findClassifier("P_UseCase", MdaOption.RECURSE);
            Assert.assertNotNull("failed to find P_UseCase classifier", cls2);
            // Same array contract as getAncestors: the length is read directly, so an empty result
            // has to be an array of length zero.
            MdaClassifier[] descendants = cls1.getDescendants();
            Assert.assertTrue("C_NestedUseCase must have one descendant", descendants.length == 1);
            descendants = cls2.getDescendants();
            Assert.assertTrue("P_UseCase must have two descendants", descendants.length == 2);
        } catch (IOException e) {
            e.printStackTrace();
            Assert.fail(e.getMessage());
        } finally {
            try {
                xde.completeAction();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates a new class through model and checks that getElementType names its kind with the
     * exact string Class.
     */
    public void testGetElementType() {
        try {
            xde.startWriteAction("testGetUMLClassifier");
            MdaClass cls = model.createClass("Class1", MdaOption.NONE);
            Assert.assertNotNull(cls);
            String elementType = ((MdaClassifier)cls).getElementType();
            // The returned value is on the left of equals, so a null element type throws
            // NullPointerException, which escapes the IOException catch as an error; the
            // comparison is case-sensitive.
            Assert.assertTrue(elementType.equals("Class"));
        } catch (IOException e) {
            e.printStackTrace();
            Assert.fail(e.getMessage());
        } finally {
            try {
                xde.completeAction();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks that a classifier can own a class: NestedClass is created by calling createClass on
     * SourceClass instead of on model, and both creations must return non-null.
     */
    public void testCreateClass() {
        try {
            xde.startWriteAction("testCreateClass");
            MdaClass srcCls = model.createClass("SourceClass", MdaOption.NONE);
            Assert.assertNotNull(srcCls);
            MdaClass nestedCls = ((MdaClassifier)srcCls).createClass("NestedClass", MdaOption.NONE);
            Assert.assertNotNull(nestedCls);
        } catch (IOException e) {
            e.printStackTrace();
            Assert.fail(e.getMessage());
        } finally {
            try {
                xde.completeAction();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills Source with one element of each kind a classifier can own, copies Source into Target
     * with a single copy call, and checks that Target can find every one of them. This is the
     * broadest copy check in the file: attributes, operations and all nested classifier kinds are
     * expected to come across together under NONE.
     */
    public void testCopyClasses() {
        try {
            xde.startWriteAction("testCopyClasses");
            MdaClassifier source = model.createClass("Source", MdaOption.NONE);
            Assert.assertNotNull(source);
            MdaClassifier target = model.createClass("Target", MdaOption.NONE);
            Assert.assertNotNull(target);
            // The attribute type is given as a plain string here; testMdaClassifierAttribute also
            // covers the overload that takes a TypeExpression.
            MdaAttribute attr1 = source.createAttribute("Attr1", "boolean", MdaOption.NONE);
            Assert.assertNotNull(attr1);
            // The signature string packs the operation name, an empty parameter list and the
            // return type void; the same Signature object is reused for the lookup on Target, so
            // both sides search with an identical signature.
            Signature sig = new Signature("NestedOp1():void");
            MdaOperation op1 = source.createOperation(sig, MdaOption.NONE);
            Assert.assertNotNull(op1);
            // The nested elements are created only for their effect on Source; the returned
            // objects are not kept, and each assertNotNull keeps a null creation from going
            // unnoticed.
            Assert.assertNotNull(source.createClass("NestedClass1", MdaOption.NONE));
            Assert.assertNotNull(source.createActor("NestedActor1", MdaOption.NONE));
            Assert.assertNotNull(source.createArtifact("NestedArtifact1", MdaOption.NONE));
            Assert.assertNotNull(source.createEnumeration("NestedEnumeration1", MdaOption.NONE));
            Assert.assertNotNull(source.createUseCase("NestedUseCase1", MdaOption.NONE));
            Assert.assertNotNull(source.createInterface("NestedInterface1", MdaOption.NONE));
            Assert.assertNotNull(source.createStateMachine("NestedStateMachine1", MdaOption.NONE));
            Assert.assertNotNull(source.createCollaboration("NestedCollaboration1", MdaOption.NONE));
            Assert.assertNotNull(source.createMdaActivityGraph("NestedActivityGraph1", MdaOption.NONE));
            // Every find below depends on this one call having copied all kinds, so if copy stops
            // handling one kind, only the matching find fails.
            target.copy(source, MdaOption.NONE);
            // Uses attr1.getName() so the lookup name is whatever the created attribute reports,
            // not a second literal.
            Assert.assertNotNull(target.findAttribute(attr1.getName(), MdaOption.RECURSE));
            Assert.assertNotNull(target.findOperation(sig, MdaOption.RECURSE));
            // The nested class is looked up through the general findNestedClassifier, while the
            // other kinds use their own typed find methods.
            Assert.assertNotNull(target.findNestedClassifier("NestedClass1", MdaOption.RECURSE));
            Assert.assertNotNull(target.findActor("NestedActor1", MdaOption.RECURSE));
            Assert.assertNotNull(target.findArtifact("NestedArtifact1", MdaOption.RECURSE));
            Assert.assertNotNull(target.findEnumeration("NestedEnumeration1", MdaOption.RECURSE));
            Assert.assertNotNull(target.findUseCase("NestedUseCase1", MdaOption.RECURSE));
            Assert.assertNotNull(target.findInterface("NestedInterface1", MdaOption.RECURSE));
            Assert.assertNotNull(target.findStateMachine("NestedStateMachine1", MdaOption.RECURSE));
            Assert.assertNotNull(target.findCollaboration("NestedCollaboration1", MdaOption.RECURSE));
            Assert.assertNotNull(target.findMdaActivityGraph("NestedActivityGraph1", MdaOption.RECURSE));
        } catch (IOException e) {
            e.printStackTrace();
            Assert.fail(e.getMessage());
        } finally {
            try {
                xde.completeAction();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Finds subsystem C_Subsystem1 anywhere in the model and checks that signal C_NestedSignal can
     * be found from it.
     */
    public void testFindSignal() {
        try {
            xde.startWriteAction("testFindSignal");
            // findSubsystem's result is assigned to MdaClassifier, so the signal lookup runs
            // through the same classifier methods used for classes.
            MdaClassifier context = ((MdaPackage)model).findSubsystem("C_Subsystem1", MdaOption.RECURSE);
            Assert.assertNotNull(context);
            Assert.assertNotNull(context.findSignal("C_NestedSignal", MdaOption.RECURSE));
        } catch (IOException e) {
            e.printStackTrace();
            Assert.fail(e.getMessage());
        } finally {
            try {
                xde.completeAction();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses find with CREATE_IF_MISSING as the way to create a signal in C_Subsystem1.
     */
    public void testCreateMdaSignal() {
        try {
            xde.startWriteAction("testCreateMdaSignal");
            MdaClassifier context = ((MdaPackage)model).findSubsystem("C_Subsystem1", MdaOption.RECURSE);
            Assert.assertNotNull(context);
            // The assertion only requires a non-null result, so it cannot tell a newly created
            // signal from one found because the name already exists.
            Assert.assertNotNull(context.findSignal("C_NestedSigna2", MdaOption.CREATE_IF_MISSING));            
        } catch (IOException e) {
            e.printStackTrace();
            Assert.fail(e.getMessage());
        } finally {
            try {
                xde.completeAction();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks copySubsystemsFrom alone: Source gets one nested subsystem, the copy runs with NONE,
     * and Target must then find that subsystem by name.
     */
    public void testCreateCopyFindSubsystem() {
        try {
            xde.startWriteAction("testCreateCopyFindSubsystem");
            // Both ends are subsystems created through the package cast, so the copy runs between
            // two subsystems rather than two classes.
            MdaClassifier source = ((MdaPackage)model).createSubsystem("Source", MdaOption.NONE);
            Assert.assertNotNull(source);
            MdaClassifier target = ((MdaPackage)model).createSubsystem("Target", MdaOption.NONE);
            Assert.assertNotNull(target);
            Assert.assertNotNull(source.createSubsystem("NestedSubsystem1", MdaOption.NONE));
            // Only nested subsystems are requested; the other copy*From methods have their own
            // tests.
            target.copySubsystemsFrom(source, MdaOption.NONE);
            Assert.assertNotNull(target.findSubsystem("NestedSubsystem1", MdaOption.RECURSE));
        } catch (IOException e) {
            e.printStackTrace();
            Assert.fail(e.getMessage());
        } finally {
            try {
                xde.completeAction();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same steps as the subsystem test, with components: a nested component is created in Source,
     * copied with copyComponentsFrom, and must then be found in Target.
     */
    public void testCreateCopyFindComponent() {
        try {
            xde.startWriteAction("testCreateCopyFindComponent");
            MdaClassifier source = ((MdaPackage)model).createComponent("Source", MdaOption.NONE);
            Assert.assertNotNull(source);
            MdaClassifier target = ((MdaPackage)model).createComponent("Target", MdaOption.NONE);
            Assert.assertNotNull(target);
            Assert.assertNotNull(source.createComponent("NestedComponent1", MdaOption.NONE));
            // Copies only the nested components of Source; Target was created empty, so a
            // successful find below can only come from this call.
            target.copyComponentsFrom(source, MdaOption.NONE);
            Assert.assertNotNull(target.findComponent("NestedComponent1", MdaOption.RECURSE));
        } catch (IOException e) {
            e.printStackTrace();
            Assert.fail(e.getMessage());
        } finally {
            try {
                xde.completeAction();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses copyClassesFrom, which is asked to bring over nested classes only, unlike the
     * whole-classifier copy in testCopyClasses.
     */
    public void testCreateCopyFindClass() {
        try {
            xde.startWriteAction("testCreateCopyFindClass");
            MdaClassifier source = model.createClass("Source", MdaOption.NONE);
            Assert.assertNotNull(source);
            MdaClassifier target = model.createClass("Target", MdaOption.NONE);
            Assert.assertNotNull(target);
            Assert.assertNotNull(source.createClass("NestedClass1", MdaOption.NONE));
            // Target starts with no nested class, so the find below passes only if this call
            // copied NestedClass1.
            target.copyClassesFrom(source, MdaOption.NONE);
            Assert.assertNotNull(target.findClass("NestedClass1", MdaOption.RECURSE));
        } catch (IOException e) {
            e.printStackTrace();
            Assert.fail(e.getMessage());
        } finally {
            try {
                xde.completeAction();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }    
    }

    /**
     * Creates a generalization from Source to Ancestor, copies Source's generalizations to Target,
     * and expects Target to generalize the same Ancestor afterwards.
     */
    public void testCreateCopyFindGeneralizations() {
        try {
            xde.startWriteAction("testCreateCopyFindGeneralizations");
            MdaClassifier source = model.createClass("Source", MdaOption.NONE);
            Assert.assertNotNull(source);
            MdaClassifier target = model.createClass("Target", MdaOption.NONE);
            Assert.assertNotNull(target);
            MdaClassifier ancestor = model.createClass("Ancestor", MdaOption.NONE);
            Assert.assertNotNull(ancestor);
            // findGeneralizationTo with CREATE_IF_MISSING is how the relationship is made; these
            // tests have no separate create call for generalizations.
            Assert.assertNotNull(source.findGeneralizationTo(ancestor, MdaOption.CREATE_IF_MISSING));
            // The option is COPY_GENERALIZATIONS_ABSOLUTE rather than NONE, and the find below
            // looks up the copied generalization by the same ancestor object that Source's points
            // to.
            target.copyGeneralizationsFrom(source, MdaOption.COPY_GENERALIZATIONS_ABSOLUTE);
            Assert.assertNotNull(target.findGeneralizationTo(ancestor, MdaOption.RECURSE));
        } catch (IOException e) {
            e.printStackTrace();
            Assert.fail(e.getMessage());
        } finally {
            try {
                xde.completeAction();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }    
    }

    /**
     * Mirror of the generalization test for realizations, using findRealizationTo and
     * COPY_REALIZATIONS_ABSOLUTE.
     */
    public void testCreateCopyFindRealizations() {
        try {
            xde.startWriteAction("testCreateCopyFindRealizations");
            MdaClassifier source = model.createClass("Source", MdaOption.NONE);
            Assert.assertNotNull(source);
            MdaClassifier target = model.createClass("Target", MdaOption.NONE);
            Assert.assertNotNull(target);
            MdaClassifier ancestor = model.createClass("Ancestor", MdaOption.NONE);
            Assert.assertNotNull(ancestor);
            // The supplier here is an ordinary class made with createClass, and the test expects a
            // realization to it to be created and returned.
            Assert.assertNotNull(source.findRealizationTo(ancestor, MdaOption.CREATE_IF_MISSING));
            // Target has no realizations before this call, so the find below passes only if the
            // realization to Ancestor was copied.
            target.copyRealizationsFrom(source, MdaOption.COPY_REALIZATIONS_ABSOLUTE);
            Assert.assertNotNull(target.findRealizationTo(ancestor, MdaOption.RECURSE));
        } catch (IOException e) {
            e.printStackTrace();
            Assert.fail(e.getMessage());
        } finally {
            try {
                xde.completeAction();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }    
    }

    /**
     * Walks down from package Classifiers to C_Subsystem1 and then to its nested classifier
     * C_NestedSubSystem, creates Level2Classifier inside that nested one, and expects a recursive
     * search from C_Subsystem1 to find it.
     */
    public void testFindNestedClassifer() {
        try {
            xde.startWriteAction("testfindNestedClassifier");
            TypeExpression exp = new TypeExpression("Classifiers");
            MdaPackage mdaPack = model.findPackage(exp, MdaOption.RECURSE);
            Assert.assertNotNull(
                "Classifiers.findNestedClassifiers: Failure to find package Classifiers",
                mdaPack);
            MdaClassifier mdaC1 =
                mdaPack.findClassifier("C_Subsystem1", MdaOption.RECURSE);
            Assert.assertNotNull(
                "Classifiers.findNestedClassifiers: Failure to find C_Subsystem1",
                mdaC1);
            // The test expects C_NestedSubSystem to be found with NONE, without asking for
            // recursion.
            MdaClassifier mdaC2 = mdaC1.findNestedClassifier("C_NestedSubSystem", MdaOption.NONE);
            Assert.assertNotNull(
                "Classifiers.findNestedClassifiers: Failure to find C_NestedSubSystem",
                mdaC2);

            // Level2Classifier is created in C_NestedSubSystem, so relative to mdaC1 it sits two
            // levels down.
            Assert.assertNotNull(
                "Classifiers.findNestedClassifier: did not create Level2Classifier!",
                mdaC2.createClass("Level2Classifier", MdaOption.NONE));

            // The one lookup here that depends on recursion: with RECURSE the search from
            // C_Subsystem1 must reach into C_NestedSubSystem to find the classifier just created.
            Assert.assertNotNull(
                "Classifiers.findNestedClassifiers: Failure to find nested Level2Classifier",
                mdaC1.findNestedClassifier("Level2Classifier", MdaOption.RECURSE));

        } catch (IOException e) {
            e.printStackTrace();
            Assert.fail(e.getMessage());
        } finally {
            try {
                xde.completeAction();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses package Relationships, where RealClass1 already realizes RelInterface1 and GenClass1
     * does not. The three find options are tried in turn, and then GenClass1's realizations are
     * copied to a fresh class.
     */
    public void testMdaClassifierRealizations() {
        try {
            xde.startWriteAction("testMdaClassifierRealizations");
            TypeExpression exp = new TypeExpression("Relationships");
            MdaPackage mdaPack = model.findPackage(exp, MdaOption.RECURSE);
            Assert.assertNotNull(
                "Classifiers.Realizations: Failure to find package Relationships",
                mdaPack);
            MdaClassifier mdaC1 =
                mdaPack.findClassifier("RealClass1", MdaOption.RECURSE);
            Assert.assertNotNull(
                "Classifiers.Realizations: Failure to find RealClass1",
                mdaC1);
            MdaClassifier mdaC2 =
                mdaPack.findClassifier("GenClass1", MdaOption.RECURSE);
            Assert.assertNotNull(
                "Classifiers.Realizations: Failure to find GenClass1",
                mdaC2);
            MdaClassifier mdaInt =
                mdaPack.findClassifier("RelInterface1", MdaOption.RECURSE);
            Assert.assertNotNull(
                "Classifiers.Realizations: Failure to find RelInterface1",
                mdaInt);

            // With NONE an existing realization must still be returned.
            Assert.assertNotNull(
                "Classifiers.Realizations: did not find existing realization!",
                mdaC1.findRealizationTo(mdaInt, MdaOption.NONE));

            // With NONE a missing realization is reported as null, not created; this check must
            // come before the CREATE_IF_MISSING call below, which adds the realization to
            // GenClass1.
            Assert.assertNull(
                "Classifiers.Realizations: unexpectedly found a realization!",
                mdaC2.findRealizationTo(mdaInt, MdaOption.NONE));

            // The same lookup with CREATE_IF_MISSING now adds the realization; the copy below
            // relies on it, since GenClass1 had none before.
            Assert.assertNotNull(
                "Classifiers.Realizations: did not find existing realization!",
                mdaC2.findRealizationTo(mdaInt, MdaOption.CREATE_IF_MISSING));

            // NewClass is made through model rather than through mdaPack.
            MdaClassifier newClass = model.createClass("NewClass", MdaOption.NONE);
            Assert.assertNotNull(
                "Classifiers.Realizations: did not create NewClass!",
                newClass);
            // Copies GenClass1's realizations to NewClass; the find afterwards expects the copy to
            // lead to the same RelInterface1 object.
            newClass.copyRealizationsFrom(mdaC2, MdaOption.COPY_REALIZATIONS_ABSOLUTE);
            Assert.assertNotNull(
             newClass.findRealizationTo(mdaInt, MdaOption.RECURSE));
            
        } catch (IOException e) {
            e.printStackTrace();
            Assert.fail(e.getMessage());
        } finally {
            try {
                xde.completeAction();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs three find steps on C_Subsystem1, then copies its signals into a new, empty subsystem
     * and checks both the count and the names of what arrived.
     */
    public void testMdaClassifierSignal() {
        try {
            xde.startWriteAction("testMdaClassifierSignal");
            TypeExpression exp = new TypeExpression("Classifiers");
            MdaPackage mdaPack = model.findPackage(exp, MdaOption.RECURSE);
            Assert.assertNotNull(
                "Classifiers.Signals: Failure to find Classifiers",
                mdaPack);
            MdaClassifier mdaC =
                mdaPack.findClassifier("C_Subsystem1", MdaOption.RECURSE);
            Assert.assertNotNull(
                "Classifiers.Signals: Failure to find C_Subsystem1",
                mdaC);

            // A name that does not exist must give null even with RECURSE; only CREATE_IF_MISSING
            // is expected to add an element.
            MdaSignal mdaSignal = mdaC.findSignal("NewClassSignal", MdaOption.RECURSE);
            Assert.assertNull(
                "Classifiers.Signal: unexpectedly found C_Subsystem1.NewClassSignal!",
                mdaSignal);

            // C_NestedSignal is expected to be found with NONE, without recursion.
            mdaSignal = mdaC.findSignal("C_NestedSignal", MdaOption.NONE);
            Assert.assertNotNull(
                "Classifiers.Signal: did NOT find Classifiers.C_NestedSignal!",
                mdaSignal);

            // This creation feeds the later count: the test expects C_Subsystem1 afterwards to
            // hold exactly C_NestedSignal and NewSignal.
            mdaSignal = mdaC.findSignal("NewSignal", MdaOption.CREATE_IF_MISSING);
            Assert.assertNotNull(
                "Classifiers.Signal: did NOT create Classifiers.NewSignal!",
                mdaSignal);
                
            // Create the "TestSubsystem" subsystem and 
            // 'copy' into it from the Classifiers.C_Subsystem1 subsystem.
            MdaClassifier mdaTargC = mdaPack.createSubsystem("TestSubsystem", MdaOption.NONE);
            Assert.assertNotNull(
                "Classifiers.Signals: Failure to create TestSubsystem",
                mdaTargC);
            
            // Zero signals before the copy means every signal counted afterwards came from
            // copySignalsFrom.
            Assert.assertEquals(
                "Classifiers.Signals: pre-existing signals found in TestSubystem!",
                0,
                mdaTargC.getMdaSignals().length);

            // Copy the signals from the Classifiers.C_Subsystem1 to Classifiers.TestSubsystem
            mdaTargC.copySignalsFrom(mdaC, MdaOption.NONE);
            
            // Worked count: C_NestedSignal from the model plus NewSignal created above gives the
            // expected 2.
            int length = mdaTargC.getMdaSignals().length;
            
            Assert.assertEquals(
                "Classifiers.Signal: number of expected Signals copied incorrect!",
                2,
                length);
                
            // The array is fetched again while the loop bound comes from the earlier call, so both
            // calls must report the same number of signals or indexing fails.
            MdaSignal mdaSignals[] = mdaTargC.getMdaSignals();
            for (int i = 0; i < length; i++) {
                String compName = mdaSignals[i].getName();
                // compareTo returning 0 means equal strings; a name matching neither expected name
                // fails the test, and the loop checks only that each name is allowed.
                if ((compName.compareTo("NewSignal") != 0) &&
                    (compName.compareTo("C_NestedSignal") != 0))
                        Assert.fail(
                            "Classifiers.Signal: copied Signal not one of the expected names!");
            }
      
        } catch (IOException e) {
            e.printStackTrace();
            Assert.fail(e.getMessage());
        } finally {
            try {
                xde.completeAction();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same sequence as the signal test, applied to use cases: an absent name with RECURSE,
     * C_NestedUseCase with NONE, NewUseCase created, then copyUseCasesFrom into a new
     * TestSubsystem.
     */
    public void testMdaClassifierUseCase() {
        try {
            xde.startWriteAction("testMdaClassifierUseCase");
            TypeExpression exp = new TypeExpression("Classifiers");
            MdaPackage mdaPack = model.findPackage(exp, MdaOption.RECURSE);
            Assert.assertNotNull(
                "Classifiers.UseCases: Failure to find Classifiers",
                mdaPack);
            MdaClassifier mdaC =
                mdaPack.findClassifier("C_Subsystem1", MdaOption.RECURSE);
            Assert.assertNotNull(
                "Classifiers.UseCases: Failure to find C_Subsystem1",
                mdaC);

            // NewUseCase must not exist yet, because the CREATE_IF_MISSING step below is what adds
            // it.
            MdaUseCase mdaUse = mdaC.findUseCase("NewUseCase", MdaOption.RECURSE);
            Assert.assertNull(
                "Classifiers.UseCase: unexpectedly found C_Subsystem1.NewUseCase!",
                mdaUse);

            mdaUse = mdaC.findUseCase("C_NestedUseCase", MdaOption.NONE);
            Assert.assertNotNull(
                "Classifiers.UseCase: did NOT find Classifiers.C_NestedUseCase!",
                mdaUse);

            // After this call C_Subsystem1 is expected to hold C_NestedUseCase and NewUseCase, the
            // two use cases the copy must later bring over.
            mdaUse = mdaC.findUseCase("NewUseCase", MdaOption.CREATE_IF_MISSING);
            Assert.assertNotNull(
                "Classifiers.UseCase: did NOT create Classifiers.NewUseCase!",
                mdaUse);
                
            // Create the "TestSubsystem" subsystem and 
            // 'copy' into it from the Classifiers.C_Subsystem1 subsystem.
            MdaClassifier mdaTargC = mdaPack.createSubsystem("TestSubsystem", MdaOption.NONE);
            Assert.assertNotNull(
                "Classifiers.UseCases: Failure to create TestSubsystem",
                mdaTargC);
            
            // Confirms the new subsystem owns no use cases, so the count after the copy measures
            // only what copyUseCasesFrom added.
            Assert.assertEquals(
                "Classifiers.UseCases: pre-existing usecases found in TestSubystem!",
                0,
                mdaTargC.getMdaUseCases().length);

            // Copy the usecases from the Classifiers.C_Subsystem1 to Classifiers.TestSubsystem
            mdaTargC.copyUseCasesFrom(mdaC, MdaOption.NONE);
            
            // Worked count: C_NestedUseCase from the model plus NewUseCase created above gives 2.
            int length = mdaTargC.getMdaUseCases().length;
            
            Assert.assertEquals(
                "Classifiers.UseCase: number of expected UseCases copied incorrect!",
                2,
                length);
                
            // Each copied use case must be named NewUseCase or C_NestedUseCase; the loop bound is
            // the length read above.
            MdaUseCase mdaUseCases[] = mdaTargC.getMdaUseCases();
            for (int i = 0; i < length; i++) {
                String compName = mdaUseCases[i].getName();
                if ((compName.compareTo("NewUseCase") != 0) &&
                    (compName.compareTo("C_NestedUseCase") != 0))
                        Assert.fail(
                            "Classifiers.UseCase: copied UseCase not one of the expected names!");
            }
      
        } catch (IOException e) {
            e.printStackTrace();
            Assert.fail(e.getMessage());
        } finally {
            try {
                xde.completeAction();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies the find, create and copy sequence to interfaces nested in C_Subsystem1, ending with
     * copyInterfacesFrom into a new TestSubsystem.
     */
    public void testMdaClassifierInterface() {
        try {
            xde.startWriteAction("testMdaClassifierInterface");
            TypeExpression exp = new TypeExpression("Classifiers");
            MdaPackage mdaPack = model.findPackage(exp, MdaOption.RECURSE);
            Assert.assertNotNull(
                "Classifiers.Interfaces: Failure to find Classifiers",
                mdaPack);
            MdaClassifier mdaC =
                mdaPack.findClassifier("C_Subsystem1", MdaOption.RECURSE);
            Assert.assertNotNull(
                "Classifiers.Interfaces: Failure to find C_Subsystem1",
                mdaC);

            MdaInterface mdaInt = mdaC.findInterface("NewInterface", MdaOption.RECURSE);
            Assert.assertNull(
                "Classifiers.Interface: unexpectedly found C_Subsystem1.NewInterface!",
                mdaInt);

            // C_NestedInterface must already be in C_Subsystem1 and be found without recursion.
            mdaInt = mdaC.findInterface("C_NestedInterface", MdaOption.NONE);
            Assert.assertNotNull(
                "Classifiers.Interface: did NOT find Classifiers.C_NestedInterface!",
                mdaInt);

            // Adds NewInterface, the second of the two interfaces the copy is expected to carry.
            mdaInt = mdaC.findInterface("NewInterface", MdaOption.CREATE_IF_MISSING);
            Assert.assertNotNull(
                "Classifiers.Interface: did NOT create Classifiers.NewInterface!",
                mdaInt);
                
            // Create the "TestSubsystem" subsystem and 
            // 'copy' into it from the Classifiers.C_Subsystem1 subsystem.
            MdaClassifier mdaTargC = mdaPack.createSubsystem("TestSubsystem", MdaOption.NONE);
            Assert.assertNotNull(
                "Classifiers.Interfaces: Failure to create TestSubsystem",
                mdaTargC);
            
            // The new subsystem must start with no interfaces for the count after the copy to be
            // meaningful.
            Assert.assertEquals(
                "Classifiers.Interfaces: pre-existing Interfaces found in TestSubystem!",
                0,
                mdaTargC.getMdaInterfaces().length);

            // Copy the (nested) interfaces from the Classifiers.C_Subsystem1 to Classifiers.TestSubsystem
            mdaTargC.copyInterfacesFrom(mdaC, MdaOption.NONE);
            
            // Worked count: C_NestedInterface plus NewInterface gives 2.
            int length = mdaTargC.getMdaInterfaces().length;
            
            Assert.assertEquals(
                "Classifiers.Interface: number of expected Interfaces copied incorrect!",
                2,
                length);
                
            // Each copied interface must carry one of the two expected names.
            MdaInterface mdaInterfaces[] = mdaTargC.getMdaInterfaces();
            for (int i = 0; i < length; i++) {
                String compName = mdaInterfaces[i].getName();
                if ((compName.compareTo("NewInterface") != 0) &&
                    (compName.compareTo("C_NestedInterface") != 0))
                        Assert.fail(
                            "Classifiers.Interface: copied Interface not one of the expected names!");
            }
      
        } catch (IOException e) {
            e.printStackTrace();
            Assert.fail(e.getMessage());
        } finally {
            try {
                xde.completeAction();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Enumeration version of the same sequence; the enumeration already in C_Subsystem1 is named
     * C_NestedEnum, and that is the name the copy check accepts.
     */
    public void testMdaClassifierEnumeration() {
        try {
            xde.startWriteAction("testMdaClassifierEnumeration");
            TypeExpression exp = new TypeExpression("Classifiers");
            MdaPackage mdaPack = model.findPackage(exp, MdaOption.RECURSE);
            Assert.assertNotNull(
                "Classifiers.Enumerations: Failure to find Classifiers",
                mdaPack);
            MdaClassifier mdaC =
                mdaPack.findClassifier("C_Subsystem1", MdaOption.RECURSE);
            Assert.assertNotNull(
                "Classifiers.Enumerations: Failure to find C_Subsystem1",
                mdaC);

            MdaEnumeration mdaEnum = mdaC.findEnumeration("NewEnumeration", MdaOption.RECURSE);
            Assert.assertNull(
                "Classifiers.Enumeration: unexpectedly found C_Subsystem1.NewEnumeration!",
                mdaEnum);

            // Looked up as C_NestedEnum with NONE; this name, not NewEnumeration, is the one
            // expected to exist already.
            mdaEnum = mdaC.findEnumeration("C_NestedEnum", MdaOption.NONE);
            Assert.assertNotNull(
                "Classifiers.Enumeration: did NOT find Classifiers.C_NestedEnum!",
                mdaEnum);

            // Adds NewEnumeration, bringing the enumerations in C_Subsystem1 to the two the copy
            // must carry.
            mdaEnum = mdaC.findEnumeration("NewEnumeration", MdaOption.CREATE_IF_MISSING);
            Assert.assertNotNull(
                "Classifiers.Enumeration: did NOT create Classifiers.NewEnumeration!",
                mdaEnum);
                
            // Create the "TestSubsystem" subsystem and 
            // 'copy' into it from the Classifiers.C_Subsystem1 subsystem.
            MdaClassifier mdaTargC = mdaPack.createSubsystem("TestSubsystem", MdaOption.NONE);
            Assert.assertNotNull(
                "Classifiers.Enumerations: Failure to create TestSubsystem",
                mdaTargC);
            
            // TestSubsystem must start without enumerations so that the count after the copy comes
            // only from it.
            Assert.assertEquals(
                "Classifiers.Enumerations: pre-existing Enumerations found in TestSubystem!",
                0,
                mdaTargC.getMdaEnumerations().length);

            // Copy the enumerations from the Classifiers.C_Subsystem1 to Classifiers.TestSubsystem
            mdaTargC.copyEnumerationsFrom(mdaC, MdaOption.NONE);
            
            // Worked count: C_NestedEnum plus NewEnumeration gives 2.
            int length = mdaTargC.getMdaEnumerations().length;
            
            Assert.assertEquals(
                "Classifiers.Enumeration: number of expected Enumerations copied incorrect!",
                2,
                length);
                
            // Accepts only NewEnumeration and C_NestedEnum as copied names.
            MdaEnumeration mdaEnumerations[] = mdaTargC.getMdaEnumerations();
            for (int i = 0; i < length; i++) {
                String compName = mdaEnumerations[i].getName();
                if ((compName.compareTo("NewEnumeration") != 0) &&
                    (compName.compareTo("C_NestedEnum") != 0))
                        Assert.fail(
                            "Classifiers.Enumeration: copied Enumeration not one of the expected names!");
            }
      
        } catch (IOException e) {
            e.printStackTrace();
            Assert.fail(e.getMessage());
        } finally {
            try {
                xde.completeAction();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Actor version of the sequence: C_NestedActor must already be in C_Subsystem1, NewActor is
     * added, and both are expected in the new subsystem after copyActorsFrom.
     */
    public void testMdaClassifierActor() {
        try {
            xde.startWriteAction("testMdaClassifierActor");
            TypeExpression exp = new TypeExpression("Classifiers");
            MdaPackage mdaPack = model.findPackage(exp, MdaOption.RECURSE);
            Assert.assertNotNull(
                "Classifiers.Actors: Failure to find Classifiers",
                mdaPack);
            MdaClassifier mdaC =
                mdaPack.findClassifier("C_Subsystem1", MdaOption.RECURSE);
            Assert.assertNotNull(
                "Classifiers.Actors: Failure to find C_Subsystem1",
                mdaC);

            // NewActor must be absent before the CREATE_IF_MISSING step adds it.
            MdaActor mdaAct = mdaC.findActor("NewActor", MdaOption.RECURSE);
            Assert.assertNull(
                "Classifiers.Actor: unexpectedly found C_Subsystem1.NewActor!",
                mdaAct);

            mdaAct = mdaC.findActor("C_NestedActor", MdaOption.NONE);
            Assert.assertNotNull(
                "Classifiers.Actor: did NOT find Classifiers.C_NestedActor!",
                mdaAct);

            // After this call the test counts two actors in C_Subsystem1.
            mdaAct = mdaC.findActor("NewActor", MdaOption.CREATE_IF_MISSING);
            Assert.assertNotNull(
                "Classifiers.Actor: did NOT create Classifiers.NewActor!",
                mdaAct);
                
            // Create the "TestSubsystem" subsystem and 
            // 'copy' into it from the Classifiers.C_Subsystem1 subsystem.
            MdaClassifier mdaTargC = mdaPack.createSubsystem("TestSubsystem", MdaOption.NONE);
            Assert.assertNotNull(
                "Classifiers.Actors: Failure to create TestSubsystem",
                mdaTargC);
            
            // No actors may exist in the new subsystem before the copy.
            Assert.assertEquals(
                "Classifiers.Actors: pre-existing Actors found in TestSubystem!",
                0,
                mdaTargC.getMdaActors().length);

            // Copy the actors from the Classifiers.C_Subsystem1 to Classifiers.TestSubsystem
            mdaTargC.copyActorsFrom(mdaC, MdaOption.NONE);
            
            // Worked count: C_NestedActor plus NewActor gives 2.
            int length = mdaTargC.getMdaActors().length;
            
            Assert.assertEquals(
                "Classifiers.Actor: number of expected Actors copied incorrect!",
                2,
                length);
                
            // Accepts only NewActor and C_NestedActor as copied names.
            MdaActor mdaActors[] = mdaTargC.getMdaActors();
            for (int i = 0; i < length; i++) {
                String compName = mdaActors[i].getName();
                if ((compName.compareTo("NewActor") != 0) &&
                    (compName.compareTo("C_NestedActor") != 0))
                        Assert.fail(
                            "Classifiers.Actor: copied Actor not one of the expected names!");
            }
      
        } catch (IOException e) {
            e.printStackTrace();
            Assert.fail(e.getMessage());
        } finally {
            try {
                xde.completeAction();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Artifact version of the sequence: C_NestedArtifact must already be in C_Subsystem1,
     * NewArtifact is added, and both are expected in the new subsystem after copyArtifactsFrom.
     */
    public void testMdaClassifierArtifact() {
        try {
            xde.startWriteAction("testMdaClassifierArtifact");
            TypeExpression exp = new TypeExpression("Classifiers");
            MdaPackage mdaPack = model.findPackage(exp, MdaOption.RECURSE);
            Assert.assertNotNull(
                "Classifiers.Artifacts: Failure to find Classifiers",
                mdaPack);
            MdaClassifier mdaC =
                mdaPack.findClassifier("C_Subsystem1", MdaOption.RECURSE);
            Assert.assertNotNull(
                "Classifiers.Artifacts: Failure to find C_Subsystem1",
                mdaC);

            // NewArtifact must be absent before the CREATE_IF_MISSING step adds it.
            MdaArtifact mdaArt = mdaC.findArtifact("NewArtifact", MdaOption.RECURSE);
            Assert.assertNull(
                "Classifiers.Artifact: unexpectedly found C_Subsystem1.NewArtifact!",
                mdaArt);

            mdaArt = mdaC.findArtifact("C_NestedArtifact", MdaOption.NONE);
            Assert.assertNotNull(
                "Classifiers.Artifact: did NOT find Classifiers.C_NestedArtifact!",
                mdaArt);

            // After this call the test counts two artifacts in C_Subsystem1.
            mdaArt = mdaC.findArtifact("NewArtifact", MdaOption.CREATE_IF_MISSING);
            Assert.assertNotNull(
                "Classifiers.Artifact: did NOT create Classifiers.NewArtifact!",
                mdaArt);
                
            // Create the "TestSubsystem" subsystem and 
            // 'copy' into it from the Classifiers.C_Subsystem1 subsystem.
            MdaClassifier mdaTargC = mdaPack.createSubsystem("TestSubsystem", MdaOption.NONE);
            Assert.assertNotNull(
                "Classifiers.Artifacts: Failure to create TestSubsystem",
                mdaTargC);
            
            // No artifacts may exist in the new subsystem before the copy.
            Assert.assertEquals(
                "Classifiers.Artifacts: pre-existing Artifacts found in TestSubystem!",
                0,
                mdaTargC.getMdaArtifacts().length);

            // Copy the artifacts from the Classifiers.C_Subsystem1 to Classifiers.TestSubsystem
            mdaTargC.copyArtifactsFrom(mdaC, MdaOption.NONE);
            
            // Worked count: C_NestedArtifact plus NewArtifact gives 2.
            int length = mdaTargC.getMdaArtifacts().length;
            
            Assert.assertEquals(
                "Classifiers.Artifact: number of expected Artifacts copied incorrect!",
                2,
                length);
                
            // Accepts only NewArtifact and C_NestedArtifact as copied names.
            MdaArtifact mdaArtifacts[] = mdaTargC.getMdaArtifacts();
            for (int i = 0; i < length; i++) {
                String compName = mdaArtifacts[i].getName();
                if ((compName.compareTo("NewArtifact") != 0) &&
                    (compName.compareTo("C_NestedArtifact") != 0))
                        Assert.fail(
                            "Classifiers.Artifact: copied Artifact not one of the expected names!");
            }
      
        } catch (IOException e) {
            e.printStackTrace();
            Assert.fail(e.getMessage());
        } finally {
            try {
                xde.completeAction();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collaboration version of the sequence: C_NestedCollaboration must already be in
     * C_Subsystem1, NewCollaboration is added, and both are expected in the new subsystem after
     * copyCollaborationsFrom.
     */
    public void testMdaClassifierCollaboration() {
        try {
            xde.startWriteAction("testMdaClassifierCollaboration");
            TypeExpression exp = new TypeExpression("Classifiers");
            MdaPackage mdaPack = model.findPackage(exp, MdaOption.RECURSE);
            Assert.assertNotNull(
                "Classifiers.Collaborations: Failure to find Classifiers",
                mdaPack);
            MdaClassifier mdaC =
                mdaPack.findClassifier("C_Subsystem1", MdaOption.RECURSE);
            Assert.assertNotNull(
                "Classifiers.Collaborations: Failure to find C_Subsystem1",
                mdaC);

            // NewCollaboration must be absent before the CREATE_IF_MISSING step adds it.
            MdaCollaboration mdaCollab = mdaC.findCollaboration("NewCollaboration", MdaOption.RECURSE);
            Assert.assertNull(
                "Classifiers.Collaboration: unexpectedly found C_Subsystem1.NewCollaboration!",
                mdaCollab);

            mdaCollab = mdaC.findCollaboration("C_NestedCollaboration", MdaOption.NONE);
            Assert.assertNotNull(
                "Classifiers.Collaboration: did NOT find Classifiers.C_NestedCollaboration!",
                mdaCollab);

            // After this call the test counts two collaborations in C_Subsystem1.
            mdaCollab = mdaC.findCollaboration("NewCollaboration", MdaOption.CREATE_IF_MISSING);
            Assert.assertNotNull(
                "Classifiers.Collaboration: did NOT create Classifiers.NewCollaboration!",
                mdaCollab);
                
            // Create the "TestSubsystem" subsystem and 
            // 'copy' into it from the Classifiers.C_Subsystem1 subsystem.
            MdaClassifier mdaTargC = mdaPack.createSubsystem("TestSubsystem", MdaOption.NONE);
            Assert.assertNotNull(
                "Classifiers.Collaborations: Failure to create TestSubsystem",
                mdaTargC);
            
            // No collaborations may exist in the new subsystem before the copy.
            Assert.assertEquals(
                "Classifiers.Collaborations: pre-existing Collaborations found in TestSubystem!",
                0,
                mdaTargC.getMdaCollaborations().length);

            // Copy the collaborations from the Classifiers.C_Subsystem1 to Classifiers.TestSubsystem
            mdaTargC.copyCollaborationsFrom(mdaC, MdaOption.NONE);
            
            // Worked count: C_NestedCollaboration plus NewCollaboration gives 2.
            int length = mdaTargC.getMdaCollaborations().length;
            
            Assert.assertEquals(
                "Classifiers.Collaboration: number of expected Collaborations copied incorrect!",
                2,
                length);
                
            // Accepts only NewCollaboration and C_NestedCollaboration as copied names.
            MdaCollaboration mdaCollaborations[] = mdaTargC.getMdaCollaborations();
            for (int i = 0; i < length; i++) {
                String compName = mdaCollaborations[i].getName();
                if ((compName.compareTo("NewCollaboration") != 0) &&
                    (compName.compareTo("C_NestedCollaboration") != 0))
                        Assert.fail(
                            "Classifiers.Collaboration: copied Collaboration not one of the expected names!");
            }
      
        } catch (IOException e) {
            e.printStackTrace();
            Assert.fail(e.getMessage());
        } finally {
            try {
                xde.completeAction();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses class A in package src for the find, create and copy steps on attributes, then checks
     * both createAttribute overloads by reading each new attribute back and comparing its type.
     */
    public void testMdaClassifierAttribute() {
        try {
            xde.startWriteAction("testMdaClassifierAttribute");
            TypeExpression exp = new TypeExpression("src");
            MdaPackage mdaPack = model.findPackage(exp, MdaOption.RECURSE);
            Assert.assertNotNull(
                "Classifiers.Attributes: Failure to find package src",
                mdaPack);
            MdaClassifier mdaC =
                mdaPack.findClassifier("A", MdaOption.RECURSE);
            Assert.assertNotNull(
                "Classifiers.Attributes: Failure to find class A",
                mdaC);

            // NewAttribute must be absent from A even with RECURSE.
            MdaAttribute mdaAttr = mdaC.findAttribute("NewAttribute", MdaOption.RECURSE);
            Assert.assertNull(
                "Classifiers.Attribute: unexpectedly found A.NewAttribute!",
                mdaAttr);

            // a1 must be found on A itself, without recursion.
            mdaAttr = mdaC.findAttribute("a1", MdaOption.NONE);
            Assert.assertNotNull(
                "Classifiers.Attribute: did NOT find attribute a1 in Class A!",
                mdaAttr);

            // Adds NewAttribute to A; the test gives no type for it, so only its name matters to
            // the checks below.
            mdaAttr = mdaC.findAttribute("NewAttribute", MdaOption.CREATE_IF_MISSING);
            Assert.assertNotNull(
                "Classifiers.Attribute: did NOT create A::NewAttribute!",
                mdaAttr);
                
            // Create the class "ClassAttributes" in package src and 
            // 'copy' into it from class src.A.
            MdaClassifier mdaTargC = mdaPack.createClass("ClassAttributes", MdaOption.NONE);
            Assert.assertNotNull(
                "Classifiers.Attributes: Failure to create ClassAttributes",
                mdaTargC);
            
            // ClassAttributes is new and must own no attributes before the copy.
            Assert.assertEquals(
                "Classifiers.Attributes: pre-existing Attributes found in ClassAttributes!",
                0,
                mdaTargC.getMdaAttributes().length);

            // Copy the attributes from src.A to src.ClassAttributes
            mdaTargC.copyAttributesFrom(mdaC, MdaOption.NONE);
            
            // Worked count: a1, a2 and a3 from the model plus NewAttribute created above gives 4.
            int length = mdaTargC.getMdaAttributes().length;
            
            Assert.assertEquals(
                "Classifiers.Attribute: number of expected Attributes copied incorrect!",
                4,
                length);
                
            // Each copied attribute must be named NewAttribute, a1, a2 or a3.
            MdaAttribute mdaAttributes[] = mdaTargC.getMdaAttributes();
            for (int i = 0; i < length; i++) {
                String compName = mdaAttributes[i].getName();
                if ((compName.compareTo("NewAttribute") != 0) &&
                    (compName.compareTo("a1") != 0) &&
                    (compName.compareTo("a2") != 0) &&
                    (compName.compareTo("a3") != 0))                    
                        Assert.fail(
                            "Classifiers.Attribute: copied Attribute not one of the expected names!");
            }
            
            // String overload: the type is passed as the plain text double.
            MdaAttribute mdaAtt2 = mdaTargC.createAttribute("DoubleAttr", "double", MdaOption.NONE);
            Assert.assertNotNull(
                "Classifiers.Attribute: created attribute with signature string, string not found!",
                mdaAtt2);
            // Reads the attribute back through findAttribute rather than trusting the object
            // create returned, so the stored type is what gets compared.
            mdaAtt2 = mdaTargC.findAttribute("DoubleAttr", MdaOption.NONE);
            // getTypeExpression must give a value equal to the plain string double.
            Assert.assertEquals(
                "Classifiers.Attribute: TypeExpression value not expected value for DoubleAttr!",
                "double", mdaAtt2.getTypeExpression());
                
            // TypeExpression overload: the same check as above, with the type wrapped in a
            // TypeExpression built from boolean.
            TypeExpression tExp = new TypeExpression("boolean");
            MdaAttribute mdaAtt3 = mdaTargC.createAttribute("BooleanAttr", tExp, MdaOption.NONE);
            Assert.assertNotNull(
                "Classifiers.Attribute: created attribute with signature string, typeexpression not found!",
                mdaAtt3);
            mdaAtt3 = mdaTargC.findAttribute("BooleanAttr", MdaOption.NONE);
            // The stored type has to read back as the plain string boolean, the same form the
            // string overload produced.
            Assert.assertEquals(
                "Classifiers.Attribute: TypeExpression value not expected value for BooleanAttr!",
                "boolean", mdaAtt3.getTypeExpression());

        } catch (IOException e) {
            e.printStackTrace();
            Assert.fail(e.getMessage());
        } finally {
            try {
                xde.completeAction();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

 
    /**
     * Uses class A in package src for the operation sequence: an absent signature, a signature A
     * already has, one created on demand, then copyOperationsFrom into a new class with a check on
     * count and names.
     */
    public void testMdaClassifierOperation() {
        try {
            xde.startWriteAction("testMdaClassifierOperation");
            TypeExpression exp = new TypeExpression("src");
            MdaPackage mdaPack = model.findPackage(exp, MdaOption.RECURSE);
            Assert.assertNotNull(
                "Classifiers.Operations: Failure to find package src",
                mdaPack);
            MdaClassifier mdaC =
                mdaPack.findClassifier("A", MdaOption.RECURSE);
            Assert.assertNotNull(
                "Classifiers.Operations: Failure to find class A",
                mdaC);

            // Signature text has the form name(parameter:type, ...):returnType; myOp():void must
            // not exist on A even with RECURSE.
            Signature sig = new Signature("myOp():void");
            MdaOperation mdaOp = mdaC.findOperation(sig, MdaOption.RECURSE);
            Assert.assertNull(
                "Classifiers.Operation: unexpectedly found operation myOp():void!",
                mdaOp);                
                
            // The test expects A to have an operation matching name o2, one int parameter p1 and
            // return type boolean, found without recursion.
            sig = new Signature("o2(p1:int):boolean");
            mdaOp = mdaC.findOperation(sig, MdaOption.NONE);
            Assert.assertNotNull(
                "Classifiers.Operation: did NOT find Operation o2(p1:int):boolean in Class A!",
                mdaOp);

            // CREATE_IF_MISSING builds the operation from the signature: name NewOp, one parameter
            // param1 of type long, return type short.
            sig = new Signature("NewOp(param1:long):short");
            mdaOp = mdaC.findOperation(sig, MdaOption.CREATE_IF_MISSING);
            Assert.assertNotNull(
                "Classifiers.Operation: did NOT create NewOp(param1:long):boolean!",
                mdaOp);
                
            // Create the class "ClassOperations" in package src and 
            // 'copy' into it from class src.A.
            MdaClassifier mdaTargC = mdaPack.createClass("ClassOperations", MdaOption.NONE);
            Assert.assertNotNull(
                "Classifiers.Operations: Failure to create ClassOperations",
                mdaTargC);
            
            // ClassOperations is new and must own no operations before the copy.
            Assert.assertEquals(
                "Classifiers.Operations: pre-existing Operations found in ClassOperations!",
                0,
                mdaTargC.getMdaOperations().length);

            // Copy the operations from the src.A to src.ClassOperations
            mdaTargC.copyOperationsFrom(mdaC, MdaOption.NONE);
            
            // Worked count: o1 and o2 from the model plus NewOp created above gives 3.
            int length = mdaTargC.getMdaOperations().length;
            
            Assert.assertEquals(
                "Classifiers.Operation: number of expected Operations copied incorrect!",
                3,
                length);                
                
            // Only names are checked here, so parameter lists and return types of the copies are
            // not compared.
            MdaOperation mdaOperations[] = mdaTargC.getMdaOperations();
            for (int i = 0; i < length; i++) {
                String compName = mdaOperations[i].getName();
                if ((compName.compareTo("NewOp") != 0) &&
                    (compName.compareTo("o1") != 0) &&
                    (compName.compareTo("o2") != 0))
                        Assert.fail(
                            "Classifiers.Operation: copied Operation not one of the expected names!");
            }
        } catch (IOException e) {
            e.printStackTrace();
            Assert.fail(e.getMessage());
        } finally {
            try {
                xde.completeAction();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Gives Source two activity graphs, copies them to Target with copyMdaActivityGraphsFrom, and
     * checks the list, the names and the lookup by name on Target.
     */
    public void testMdaClassifierActivityGraph() {
        try {
            xde.startWriteAction("testMdaClassifierActivityGraph");
            MdaClassifier source = model.createClass("Source", MdaOption.NONE);
            Assert.assertNotNull(source);
            MdaClassifier target = model.createClass("Target", MdaOption.NONE);
            Assert.assertNotNull(target);     
            // srcAG is reused for both creations; only the non-null result of each call matters,
            // not the object kept.
            MdaActivityGraph srcAG = source.createMdaActivityGraph("NewActivityGraph1", MdaOption.NONE);
            Assert.assertNotNull("createMdaActivityGraph() failed", srcAG);
            srcAG = source.createMdaActivityGraph("NewActivityGraph2", MdaOption.NONE);
            Assert.assertNotNull("createMdaActivityGraph() failed", srcAG);
            
            // Target was created empty, so the two graphs counted next must come from this copy.
            target.copyMdaActivityGraphsFrom(source, MdaOption.NONE);
            MdaActivityGraph []trgActivityGraphs = target.getMdaActivityGraphs();
            // Worked count: NewActivityGraph1 and NewActivityGraph2 give 2.
            Assert.assertEquals("getMdaActivityGraphs() length mismatch", 2, trgActivityGraphs.length);
            for (int i = 0; i < trgActivityGraphs.length; i++) {
                // The name is read through MdaNamedModelElement; if a returned graph is not one,
                // the ClassCastException escapes the IOException catch as an error.
                String agName = ((MdaNamedModelElement)trgActivityGraphs[i]).getName();
                Assert.assertTrue("getMdaActivityGraphs() name mismatch",
                    agName.equals("NewActivityGraph1") || agName.equals("NewActivityGraph2") );
            }
            // Each copied graph must also be reachable through findMdaActivityGraph, not only
            // through getMdaActivityGraphs.
            MdaActivityGraph trgAG = target.findMdaActivityGraph("NewActivityGraph1", MdaOption.RECURSE);
            Assert.assertNotNull("findMdaActivityGraph() failed for NewActivityGraph1", trgAG);
            trgAG = target.findMdaActivityGraph("NewActivityGraph2", MdaOption.RECURSE);
            Assert.assertNotNull("findMdaActivityGraph() failed for NewActivityGraph2", trgAG);
        } catch (IOException e) {
            e.printStackTrace();
            Assert.fail(e.getMessage());
        } finally {
            try {
                xde.completeAction();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same checks as the activity graph test for state machines: two are created on Source, copied
     * with copyStateMachinesFrom, then listed, name-checked and found on Target.
     */
    public void testMdaClassifierStateMachine() {
        try {
            xde.startWriteAction("testMdaClassifierStateMachine");
            MdaClassifier source = model.createClass("Source", MdaOption.NONE);
            Assert.assertNotNull(source);
            MdaClassifier target = model.createClass("Target", MdaOption.NONE);
            Assert.assertNotNull(target);     
            // srcSM is reused for both creations; each must return non-null.
            MdaStateMachine srcSM = source.createStateMachine("NewStateMachine1", MdaOption.NONE);
            Assert.assertNotNull("createStateMachine() failed", srcSM);
            srcSM = source.createStateMachine("NewStateMachine2", MdaOption.NONE);
            Assert.assertNotNull("createStateMachine() failed", srcSM);
            
            // Target starts empty, so the two state machines counted next must come from this
            // copy.
            target.copyStateMachinesFrom(source, MdaOption.NONE);
            MdaStateMachine []trgStateMachines = target.getMdaStateMachines();
            // Worked count: NewStateMachine1 and NewStateMachine2 give 2.
            Assert.assertEquals("getMdaStateMachines() length mismatch", 2, trgStateMachines.length);
            for (int i = 0; i < trgStateMachines.length; i++) {
                // The name is read through MdaNamedModelElement, and each must be one of the two
                // created names.
                String smName = ((MdaNamedModelElement)trgStateMachines[i]).getName();
                Assert.assertTrue("getMdaStateMachines() name mismatch",
                    smName.equals("NewStateMachine1") || smName.equals("NewStateMachine2") );
            }
            // Each copied state machine must also be reachable through findStateMachine by name.
            MdaStateMachine trgSM = target.findStateMachine("NewStateMachine1", MdaOption.RECURSE);
            Assert.assertNotNull("findMdaStateMachine() failed for NewStateMachine1", trgSM);
            trgSM = target.findStateMachine("NewStateMachine2", MdaOption.RECURSE);
            Assert.assertNotNull("findMdaStateMachine() failed for NewStateMachine2", trgSM);
        } catch (IOException e) {
            e.printStackTrace();
            Assert.fail(e.getMessage());
        } finally {
            try {
                xde.completeAction();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Sets a multiplicity on Source, reads it back, then checks that the whole-classifier copy
     * carries it to Target.
     */
    public void testMdaClassifierMultiplicity() {
        try {
            xde.startWriteAction("testMdaClassifierMultiplicity");
            MdaClassifier source = model.createClass("Source", MdaOption.NONE);
            Assert.assertNotNull(source);
            MdaClassifier target = model.createClass("Target", MdaOption.NONE);
            Assert.assertNotNull(target);     
            
            // Multiplicity is set and read as a string; the test expects 5 back unchanged.
            source.setMultiplicity("5");
            String srcMultiplicity = source.getMultiplicity();
            Assert.assertTrue("Source classifier multiplicity mismatch",
                srcMultiplicity.equals("5") );
            
            // Whole-classifier copy with NONE, the same call testCopyClasses uses for owned
            // elements, here expected to carry the multiplicity as well.
            target.copy(source, MdaOption.NONE);
            String trgMultiplicity = target.getMultiplicity();
            // trgMultiplicity is on the left of equals, so a null multiplicity on Target throws
            // NullPointerException, which escapes the IOException catch as an error.
            Assert.assertTrue("Target classifier multiplicity mismatch",
                trgMultiplicity.equals(srcMultiplicity) );
        } catch (IOException e) {
            e.printStackTrace();
            Assert.fail(e.getMessage());
        } finally {
            try {
                xde.completeAction();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }    
    }
}
