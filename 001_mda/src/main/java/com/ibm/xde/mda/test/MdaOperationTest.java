/*
 * Exercises the MdaOperation delegate against a model: each test opens a write action on the
 * inherited xde object, builds or looks up classes and operations through the inherited model,
 * drives one group of operation features, and checks the outcome with JUnit assertions. Every test
 * uses the same frame: startWriteAction first, the work inside a try that turns an IOException
 * into a test failure, and completeAction in finally so the action is closed even when an
 * assertion throws. Some tests create their own classes and packages, while others rely on a class
 * test.Class1 already in the model with operations op1():void and
 * op2(param1:int,param2:String):double. Signatures are written as name(param:type,...):returnType,
 * and the parameter arrays read back list the inputs in declaration order followed by one unnamed
 * parameter whose direction is "return".
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.codetemplates.CodeTemplate;
import com.ibm.xde.mda.codetemplates.CodeTemplateAdapter;
import com.ibm.xde.mda.codetemplates.ExternalCodeTemplate;
import com.ibm.xde.mda.codetemplates.InternalCodeTemplate;
import com.ibm.xde.mda.codetemplates.JavaCodeTemplate;
import com.ibm.xde.mda.delegates.MdaActivityGraph;
import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaClassifier;
import com.ibm.xde.mda.delegates.MdaOperation;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaParameter;
import com.ibm.xde.mda.delegates.MdaStateMachine;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.Signature;
import com.ibm.xde.mda.util.TypeExpression;

import java.io.IOException;

import junit.framework.Assert;

/**
 * These tests are categorized into:
 * <ul>
 * <li>testMdaOperationCopy* "CopyField" tests
 * <li>testMdaOperationCodeTemplate* "CodeTemplate" tests
 * <li>testMdaOperationGetSet* "Get/SetField" tests
 * <li>testMdaOperationRemove* "RemoveXXX" tests (Removal of data from the model)
 * <li>testMdaOperationGet* "GetXXX" tests (Access to multivalued attributes)
 * <li>testMdaOperationCreate* "CreateXXX" tests (Creation of data within the model)
 * </ul>
 */
public class MdaOperationTest extends MdaTest {
    /**
     * Passes the test name straight to MdaTest; the class adds no state or setup of its own.
     */
    public MdaOperationTest(String arg0) {
        super(arg0);
    }

    /**
     * Checks copy() end to end: a source operation gets three inputs, a return type, one set of
     * flag and kind values and three internal templates; a target gets the opposite values and one
     * template of its own; after copying, the target must keep its own name, take the source's
     * flags, kinds and parameters, and hold both template sets.
     */
    public void testMdaOperationCopy() {
        try {
            // The write action must be open before createClass runs; it is closed in the finally
            // block below whether the test passes or fails.
            xde.startWriteAction("testMdaOperationCopy");
            TypeExpression exp;
            MdaClass srcClass;
            MdaOperation srcOp;
            String retType;

            exp = new TypeExpression("temp.op.TheClass");
            // createClass takes a dotted type expression and getName returns only its last
            // segment, so "temp.op.TheClass" is expected to give "TheClass".
            srcClass = model.createClass(exp, MdaOption.NONE);
            Assert.assertNotNull("Failure to create source class", srcClass);
            Assert.assertEquals("Soure class name mismatch", "TheClass",
                    srcClass.getName());
            // Three inputs plus a return type means four parameters are expected: p1, p2 and p3
            // with direction "in", then an unnamed fourth with direction "return" typed
            // mda.test.op.MyReturnType.
            Signature sig = new Signature(
                    "f(p1:mda.test.op.ParamType,p2:float,p3:mda.test.op.ParamType):mda.test.op.MyReturnType");
            // The class is used through its MdaClassifier type to reach createOperation; the same
            // cast appears wherever an operation is created or found.
            srcOp = ((MdaClassifier) srcClass).createOperation(sig,
                    MdaOption.NONE);
            Assert.assertNotNull("Failure to create source operation", srcOp);
            Assert.assertEquals("f", srcOp.getName());

            // This array is kept, not just checked: after copy() it is compared position by
            // position with the target's parameters, so it has to be read from the source before
            // the copy.
            MdaParameter[] parameters = srcOp.getMdaParameters();
            Assert.assertEquals(4, parameters.length);
            Assert.assertEquals("Source parameter name mismatch", "p1",
                    parameters[0].getName());
            Assert.assertEquals("Source parameter type mismatch",
                    "mda.test.op.ParamType",
                    parameters[0].getTypeExpression());
            Assert.assertEquals("Source parameter direction kind mismatch",
                    "in", parameters[0]
                            .getParameterDirectionKind());
            Assert.assertEquals("Source parameter name mismatch", "p2",
                    parameters[1].getName());
            Assert.assertEquals("Source parameter type mismatch", "float",
                    parameters[1].getTypeExpression());
            Assert.assertEquals("Source parameter direction kind mismatch",
                    "in", parameters[1].getParameterDirectionKind());
            Assert.assertEquals("Source parameter name mismatch", "p3",
                    parameters[2].getName());
            Assert.assertEquals("Source parameter type mismatch",
                    "mda.test.op.ParamType", parameters[2].getTypeExpression());
            Assert.assertEquals("Source parameter direction kind mismatch",
                    "in", parameters[2].getParameterDirectionKind());
            // The return parameter has an empty name rather than a missing one, so its name
            // compares equal to "".
            Assert.assertEquals("Source parameter name mismatch", "",
                    parameters[3].getName());
            Assert.assertEquals("Source parameter type mismatch",
                    "mda.test.op.MyReturnType", parameters[3]
                            .getTypeExpression());
            Assert.assertEquals("Source parameter direction kind mismatch",
                    "return", parameters[3].getParameterDirectionKind());

            // Reads the type of the return parameter directly; it must agree with the type already
            // seen at parameters[3].
            retType = srcOp.getFirstReturnParameterTypeExpression();
            Assert.assertEquals("Source operation return type mismatch",
                    "mda.test.op.MyReturnType", retType);

            // Each value set here is the opposite of what the target gets further down (sequential
            // against guarded, abstract against concrete, and so on), so any property the copy
            // fails to carry over shows up as a mismatch instead of passing by coincidence.
            srcOp.setConcurrencyKind("sequential");
            srcOp.setIsAbstract(true);
            srcOp.setIsLeaf(false);
            srcOp.setIsQuery(true);
            srcOp.setIsRoot(true);
            srcOp.setIsSpecification(true);
            srcOp.setOwnerScopeKind("instance");
            srcOp.setVisibilityKind("public");
            // Reading every property back at once confirms the setters took effect, so a later
            // mismatch after copy() points at the copy and not at a setter.
            Assert.assertEquals("Source operation: name mismatch", "f", srcOp
                    .getName());
            Assert.assertEquals("Source operation: ConcurrencyKind mismatch",
                    "sequential", srcOp.getConcurrencyKind());
            Assert.assertEquals("Source operation: IsAbstract mismatch", true,
                    srcOp.IsAbstract());
            Assert.assertEquals("Source operation: IsLeaf mismatch", false,
                    srcOp.IsLeaf());
            Assert.assertEquals("Source operation: IsQuery mismatch", true,
                    srcOp.IsQuery());
            Assert.assertEquals("Source operation: IsRoot mismatch", true,
                    srcOp.IsRoot());
            Assert.assertEquals("Source operation: IsSpecification mismatch",
                    true, srcOp.IsSpecification());
            Assert.assertEquals("Source operation: OwnerScopeKind mismatch",
                    "instance", srcOp.getOwnerScopeKind());
            Assert.assertEquals("Source operation: VisibilityKind mismatch",
                    "public", srcOp.getVisibilityKind());

            // Three templates with distinct names let find() pick each one out later, both on the
            // source here and on the target after the copy.
            srcOp.createInternalCodeTemplate("Code Template #1", "// test #1",
                    null);
            srcOp.createInternalCodeTemplate("Code Template #2", "// test #2",
                    null);
            srcOp.createInternalCodeTemplate("Code Template #3", "// test #3",
                    null);
            CodeTemplateAdapter cta = srcOp
                    .getCodeTemplateAdapter();
            // The adapter lists every template on the operation; a length of exactly 3 shows none
            // were merged or dropped.
            CodeTemplate[] templates = cta.getCodeTemplates();
            Assert.assertEquals(
                    "Source operation: Wrong number of code templates", 3,
                    templates.length);
            // Rebuilds each name, "Code Template #1" to "#3", and checks that find() returns a
            // template with that exact name whose type matches the internal kind it was created
            // with.
            for (int ctIx = 1; ctIx <= 3; ++ctIx) {
                CodeTemplate ct = cta.find("Code Template #" + ctIx);
                Assert.assertNotNull("Source operation: "
                        + "Could not find code template #" + ctIx, ct);
                Assert.assertEquals(
                        "Source operation: Wrong code template name",
                        "Code Template #" + ctIx, ct.getName());
                Assert.assertTrue("Source operation: Code template #" + ctIx
                        + " is not of type InternalCodeTemplate",
                        ct instanceof InternalCodeTemplate);
            }

            TypeExpression exp2 = new TypeExpression("mda.test.op.SecondClass");
            MdaClass trgClass = model.createClass(exp2, MdaOption.NONE);
            Assert.assertNotNull("Failure to create second class", trgClass);
            Assert.assertEquals("Second class name mismatch", "SecondClass",
                    trgClass.getName());
            // Even a void operation gets a return parameter, typed "void", so this signature with
            // one input yields two parameters: p01 "in" and an unnamed "return".
            Signature sig2 = new Signature("f2(p01:Boolean):void");
            MdaOperation trgOp = ((MdaClassifier) trgClass).createOperation(
                    sig2, MdaOption.NONE);
            Assert.assertNotNull("Failure to create target operation", trgOp);
            Assert.assertEquals("Target operation name mismatch", "f2", trgOp
                    .getName());

            MdaParameter[] trgParameters = trgOp.getMdaParameters();
            Assert.assertEquals(2, trgParameters.length);
            Assert.assertEquals("Target parameter name mismatch", "p01",
                    trgParameters[0].getName());
            Assert.assertEquals("Target parameter type mismatch", "Boolean",
                    trgParameters[0].getTypeExpression());
            Assert.assertEquals("Target parameter direction kind mismatch",
                    "in", trgParameters[0].getParameterDirectionKind());
            Assert.assertEquals("Target parameter name mismatch", "",
                    trgParameters[1].getName());
            Assert.assertEquals("Target parameter type mismatch", "void",
                    trgParameters[1].getTypeExpression());
            Assert.assertEquals("Target parameter direction kind mismatch",
                    "return", trgParameters[1].getParameterDirectionKind());

            retType = trgOp.getFirstReturnParameterTypeExpression();
            Assert.assertEquals("Target operation return type mismatch",
                    "void", retType);

            // Every target value is the reverse of the source's, which is what makes each
            // post-copy equality check meaningful.
            trgOp.setConcurrencyKind("guarded");
            trgOp.setIsAbstract(false);
            trgOp.setIsLeaf(true);
            trgOp.setIsQuery(false);
            trgOp.setIsRoot(false);
            trgOp.setIsSpecification(false);
            trgOp.setOwnerScopeKind("classifier");
            trgOp.setVisibilityKind("private");
            Assert.assertEquals("Target operation: name mismatch", "f2", trgOp
                    .getName());
            Assert.assertEquals("Target operation: ConcurrencyKind mismatch",
                    "guarded", trgOp.getConcurrencyKind());
            Assert.assertEquals("Target operation: IsAbstract mismatch", false,
                    trgOp.IsAbstract());
            Assert.assertEquals("Target operation: IsLeaf mismatch", true,
                    trgOp.IsLeaf());
            Assert.assertEquals("Target operation: IsQuery mismatch", false,
                    trgOp.IsQuery());
            Assert.assertEquals("Target operation: IsRoot mismatch", false,
                    trgOp.IsRoot());
            Assert.assertEquals("Target operation: IsSpecification mismatch",
                    false, trgOp.IsSpecification());
            Assert.assertEquals("Target operation: OwnerScopeKind mismatch",
                    "classifier", trgOp.getOwnerScopeKind());
            Assert.assertEquals("Target operation: VisibilityKind mismatch",
                    "private", trgOp.getVisibilityKind());

            // The target's own template is named unlike any source template so it can still be
            // told apart after the copy brings the other three in.
            trgOp.createInternalCodeTemplate("The Target Code Template",
                    "// target code template", null);
            cta = trgOp.getCodeTemplateAdapter();
            templates = cta.getCodeTemplates();
            Assert.assertEquals(
                    "Target operation: Wrong number of code templates", 1,
                    templates.length);
            CodeTemplate trgCt = cta.find("The Target Code Template");
            Assert.assertNotNull("Target operation: "
                    + "Could not find code template", trgCt);
            Assert.assertEquals("Target operation: Wrong code template name",
                    "The Target Code Template", trgCt.getName());
            Assert
                    .assertTrue(
                            "Target operation: Code template is not of type InternalCodeTemplate",
                            trgCt instanceof InternalCodeTemplate);

            // Copies from srcOp into trgOp; the checks below show which parts move over and which
            // stay.
            trgOp.copy(srcOp, MdaOption.NONE);

            // The name is not copied: the target is still "f2", not "f".
            Assert.assertEquals("Copied operation: name mismatch",
                    "f2", trgOp.getName());
            // Compared against the source's getters instead of literals, so these checks stay
            // valid if the source values above are changed.
            Assert
                    .assertEquals("Copied operation: ConcurrencyKind mismatch",
                            srcOp.getConcurrencyKind(), trgOp
                                    .getConcurrencyKind());
            Assert.assertEquals("Copied operation: IsAbstract mismatch", srcOp
                    .IsAbstract(), trgOp.IsAbstract());
            Assert.assertEquals("Copied operation: IsLeaf mismatch", srcOp
                    .IsLeaf(), trgOp.IsLeaf());
            Assert.assertEquals("Copied operation: IsQuery mismatch", srcOp
                    .IsQuery(), trgOp.IsQuery());
            Assert.assertEquals("Copied operation: IsRoot mismatch", srcOp
                    .IsRoot(), trgOp.IsRoot());
            Assert.assertEquals("Copied operation: IsSpecification mismatch",
                    srcOp.IsSpecification(), trgOp.IsSpecification());
            Assert.assertEquals("Copied operation: OwnerScopeKind mismatch",
                    srcOp.getOwnerScopeKind(), trgOp.getOwnerScopeKind());
            Assert.assertEquals("Copied operation: VisibilityKind mismatch",
                    srcOp.getVisibilityKind(), trgOp.getVisibilityKind());

            // getMdaParameter is one-based, so array slot paramIx maps to index paramIx + 1;
            // positions 1 to 4 of the target must match the source's four parameters in order, the
            // unnamed return parameter at position 4 included.
            for (int paramIx = 0; paramIx < parameters.length; ++paramIx) {
                MdaParameter cpyParam = trgOp.getMdaParameter(paramIx + 1);
                Assert.assertEquals("Copied parameter name mismatch",
                        parameters[paramIx].getName(),
                        cpyParam.getName());
                Assert.assertEquals("Copied parameter type mismatch",
                        parameters[paramIx]
                                .getTypeExpression(), cpyParam
                                .getTypeExpression());
                Assert.assertEquals(
                        "Copied parameter direction kind mismatch",
                        parameters[paramIx]
                                .getParameterDirectionKind(), cpyParam
                                .getParameterDirectionKind());
            }

            // After the copy the target's return type must be the source's
            // mda.test.op.MyReturnType rather than its earlier "void".
            String cpyRetType = trgOp.getFirstReturnParameterTypeExpression();
            Assert.assertEquals("Copied operation return type mismatch", srcOp
                    .getFirstReturnParameterTypeExpression(), cpyRetType);

            // Templates are merged, not replaced: the three copied from the source plus the
            // target's one gives 3 + 1 = 4.
            cta = trgOp.getCodeTemplateAdapter();
            templates = cta.getCodeTemplates();
            Assert.assertEquals("After copy(): "
                    + "Wrong number of code templates", 4, templates.length);
            // Each copied template must arrive under its original name and still be an
            // InternalCodeTemplate.
            for (int ctIx = 1; ctIx <= 3; ++ctIx) {
                CodeTemplate ct = cta.find("Code Template #" + ctIx);
                Assert.assertNotNull("After copy(): "
                        + "Could not find code template #" + ctIx, ct);
                Assert.assertEquals("After copy(): "
                        + "Wrong code template name", "Code Template #" + ctIx,
                        ct.getName());
                Assert.assertTrue("After copy(): "
                        + "Code template #" + ctIx + " is not of type "
                        + "InternalCodeTemplate",
                        ct instanceof InternalCodeTemplate);
            }
            // The target's own template has to survive the copy, which is what separates merging
            // from replacing.
            trgCt = cta.find("The Target Code Template");
            Assert.assertNotNull("After copy(): "
                    + "Could not find original target code template", trgCt);
            Assert.assertEquals("After copy(): "
                    + "Wrong code template name", "The Target Code Template",
                    trgCt.getName());
            Assert.assertTrue("After copy(): "
                    + "Original target code template is not of type "
                    + "InternalCodeTemplate", trgCt instanceof InternalCodeTemplate);

        } catch (IOException e) {
            // Any IOException from a model call is printed and turned into a test failure carrying
            // its message.
            e.printStackTrace();
            Assert.fail(e.getMessage());
        } finally {
            // completeAction sits in its own try so that a failure while closing the action is
            // only printed and does not replace the assertion error or failure already on its way
            // out.
            try {
                xde.completeAction();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Creates one template of each kind on an operation, then copies them to a second operation
     * with copyCodeTemplatesFrom, once from the operation and once from its implementation,
     * checking the resulting set each time.
     */
    public void testMdaOperationCodeTemplates() {

        try {
            xde.startWriteAction("testMdaOperationCodeTemplates");

            TypeExpression exp;
            MdaClass mdaClass;

            exp = new TypeExpression("mda.test.ContainingClass");
            mdaClass = model.createClass(exp, MdaOption.NONE);
            Assert.assertNotNull("Failure to create class", mdaClass);
            Assert.assertEquals("Class name mismatch", "ContainingClass",
                    mdaClass.getName());

            Signature sig = new Signature(
                    "fn(pfirst:java.io.InputStream,pmiddle:java.io.OutputStream"
                            + ",plast:Boolean):mda.test.op.MyReturnType");
            // The class was just created, so fn is its first operation; its signature is only
            // there to give the operation a shape.
            MdaOperation op = ((MdaClassifier) mdaClass).createOperation(sig, MdaOption.NONE);
            Assert.assertNotNull("Failure to create operation", op);
            Assert.assertEquals("fn", op.getName());

            CodeTemplateAdapter cta = null;
            CodeTemplate[] templates;

            // Each create call returns the new template and is asserted non-null; the second
            // argument differs by kind: body text for internal, a file name for external, and a
            // class name plus "ct.jar" for the Java kind.
            assertNotNull("Failure to create internal code template, ict",
                    op.createInternalCodeTemplate("The Internal Code Template",
                    "// internal ctp1", null));
            assertNotNull("Failure to create external code template, ect",
                    op.createExternalCodeTemplate("The External Code Template",
                    "exct.txt", null));
            assertNotNull("Failure to create Java code template, jct",
                    op.createJavaCodeTemplate("The Java Code Template", "ExClass",
                    "ct.jar", null));

            cta = op.getCodeTemplateAdapter();
            Assert.assertNotNull(
                    "Failure to get code template adapter for operation", cta);
            templates = cta.getCodeTemplates();
            Assert
                    .assertEquals("Wrong number of code templates for "
                            + "operation", 3, templates.length);

            Signature cpSig = new Signature(
                    "f2(pfirst:java.io.InputStream,pmiddle:java.io.OutputStream"
                            + ",plast:Boolean):mda.test.op.MyReturnType");
            // Same parameter list as fn but a different name, so both operations can live side by
            // side in one class.
            MdaOperation cpOp = ((MdaClassifier) mdaClass).createOperation(cpSig,
                    MdaOption.NONE);
            Assert.assertNotNull("Failure to create operation", cpOp);
            Assert.assertEquals("f2", cpOp.getName());

            // Copies all templates of op onto cpOp, which has none yet, so the result should be
            // exactly op's three.
            cpOp.copyCodeTemplatesFrom(op);
            CodeTemplateAdapter cpCta = cpOp
                    .getCodeTemplateAdapter();
            CodeTemplate[] cpTemplates = cpCta
                    .getCodeTemplates();
            assertEquals("Wrong number of code templates copied", 3,
                    cpTemplates.length);
            // Any name outside the three expected ones fails; together with the count of 3 and the
            // three find() checks below, this pins the copied set to exactly those templates.
            for (int ctIx = 0; ctIx < cpTemplates.length; ++ctIx) {
                if (cpTemplates[ctIx].getName().compareTo(
                        "The Internal Code Template") != 0
                        && cpTemplates[ctIx].getName().compareTo(
                                "The External Code Template") != 0
                        && cpTemplates[ctIx].getName().compareTo(
                                "The Java Code Template") != 0)
                    fail("Unexpected code template parameter found after copy: "
                            + cpTemplates[ctIx].getName());
            }
            Assert.assertNotNull("Could not find internal code template",
                    cpCta.find("The Internal Code Template"));
            Assert.assertNotNull("Could not find external code template",
                    cpCta.find("The External Code Template"));
            Assert.assertNotNull("Could not find Java code template",
                    cpCta.find("The Java Code Template"));

            // Copies again, this time passing op.getImplementation() as the source; the count must
            // stay at 3, so copying templates whose names already exist on cpOp must not add
            // second copies.
            cpOp.copyCodeTemplatesFrom(op
                    .getImplementation());
            cpCta = cpOp.getCodeTemplateAdapter();
            cpTemplates = cpCta.getCodeTemplates();
            assertEquals("Wrong number of code templates after second "
                    + "copyCodeTemplatesFrom()", 3, cpTemplates.length);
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
     * Reads and sets the Java synchronized flag on op1():void in test.Class1, expecting false on
     * entry and true after setJavaSynchronized(true).
     */
    public void testMdaOperationGetSetJavaSynchronized() {

        try {
            xde.startWriteAction("testMdaOperationGetSetJavaSynchronized");

            TypeExpression exp;
            String targetClassName = "test.Class1";
            exp = new TypeExpression(targetClassName);
            MdaClass cls;
            // With MdaOption.NONE the test expects test.Class1 to exist already; a null result
            // fails the assertNotNull below.
            cls = ((MdaPackage) model).findClass(exp, MdaOption.NONE);
            assertNotNull("MdaOperation: Failure to find " + targetClassName
                    + "!", cls);

            MdaOperation mdaOp;
            Signature sig = new Signature("op1():void");
            // The operation is located by its full signature string, so "op1():void" must match
            // name, parameters and return type.
            mdaOp = ((MdaClassifier) cls).findOperation(sig, MdaOption.NONE);
            assertNotNull("MdaOperation: Failure to find operation op1():void",
                    mdaOp);

            boolean val = mdaOp.getJavaSynchronized();
            assertFalse(
                    "MdaOpertion: expected False value of JavaSynchronized!",
                    val);

            mdaOp.setJavaSynchronized(true);
            assertTrue("MdaOpertion: expected True value of JavaSynchronized!",
                    mdaOp.getJavaSynchronized());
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
     * Reads and writes the Java throws text on op1():void: it must start as the empty string and
     * return exactly the string that was set.
     */
    public void testMdaOperationGetSetJavaThrows() {

        try {
            xde.startWriteAction("testMdaOperationGetSetJavaThrows");

            TypeExpression exp;
            String targetClassName = "test.Class1";
            exp = new TypeExpression(targetClassName);
            MdaClass cls;
            cls = ((MdaPackage) model).findClass(exp, MdaOption.NONE);
            assertNotNull("MdaOperation: Failure to find " + targetClassName
                    + "!", cls);

            MdaOperation mdaOp;
            Signature sig = new Signature("op1():void");
            mdaOp = ((MdaClassifier) cls).findOperation(sig, MdaOption.NONE);
            assertNotNull("MdaOperation: Failure to find operation op1():void",
                    mdaOp);

            String val = mdaOp.getJavaThrows();
            assertEquals(
                    "MdaOpertion: expected empty value of JavaThrows!", "", val);

            // The value is stored as a free-form string; the check only asks that it comes back
            // unchanged.
            String newVal = "throw this";
            mdaOp.setJavaThrows(newVal);
            assertEquals(
                    "MdaOpertion: expected value of JavaThrows incorrect!",
                    newVal, mdaOp.getJavaThrows());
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
     * op2 must start with three parameters, param1, param2 and the unnamed return, and
     * removeAllParameters must leave none, the return parameter included.
     */
    public void testMdaOperationRemoveAllParametersGetMdaParameters() {

        try {
            xde.startWriteAction(
                    "testMdaOperationRemoveAllParametersGetMdaParameters");

            TypeExpression exp;
            String targetClassName = "test.Class1";
            exp = new TypeExpression(targetClassName);
            MdaClass cls;
            cls = ((MdaPackage) model).findClass(exp, MdaOption.NONE);
            assertNotNull("MdaOperation: Failure to find " + targetClassName
                    + "!", cls);

            MdaOperation mdaOp;
            Signature sig = new Signature("op2(param1:int,param2:String):double");
            mdaOp = ((MdaClassifier) cls).findOperation(sig, MdaOption.NONE);
            assertNotNull(
                    "MdaOperation: Failure to find operation op2!", mdaOp);

            MdaParameter[] mdaParms = mdaOp.getMdaParameters();
            assertEquals(
                    "MdaOpertion: expected number of parameters found incorrect!",
                    3, mdaParms.length);
            // Matches by name instead of position, so the order of the three parameters is not
            // assumed here; an empty name stands for the return parameter.
            for (int i = 0; i < mdaParms.length; i++)
                if (mdaParms[i].getName().compareTo("param1") != 0
                        && mdaParms[i].getName().compareTo("param2") != 0
                        && mdaParms[i].getName().compareTo("") != 0)
                    fail("Wrong parameter name found under op2!");

            mdaOp.removeAllParameters();
            assertEquals(
                    "MdaOpertion: expected value of parameters incorrect!",
                    0, mdaOp.getMdaParameters().length);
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
     * getReturnParameters lists only parameters with direction "return", so op2 gives one,
     * unnamed; removeAllReturnParameters must bring that list to zero.
     */
    public void testMdaOperationGetRemoveAllReturnParameters() {

        try {
            xde.startWriteAction(
                    "testMdaOperationGetRemoveAllReturnParameters");

            TypeExpression exp;
            String targetClassName = "test.Class1";
            exp = new TypeExpression(targetClassName);
            MdaClass cls;
            cls = ((MdaPackage) model).findClass(exp, MdaOption.NONE);
            assertNotNull("MdaOperation: Failure to find " + targetClassName
                    + "!", cls);

            MdaOperation mdaOp;
            Signature sig = new Signature("op2(param1:int,param2:String):double");
            mdaOp = ((MdaClassifier) cls).findOperation(sig, MdaOption.NONE);
            assertNotNull(
                    "MdaOperation: Failure to find operation op2!", mdaOp);

            MdaParameter[] mdaParms = mdaOp.getReturnParameters();
            assertEquals(
                    "MdaOperation: expected number of parameters found incorrect!",
                    1, mdaParms.length);
            assertEquals(
                    "MdaOperation: incorrect name for return parameter!",
                    "", mdaParms[0].getName());

            // Only the return list is checked afterwards; what happens to param1 and param2 is not
            // asserted.
            mdaOp.removeAllReturnParameters();
            assertEquals(
                    "MdaOperation: expected value of return parameters incorrect!",
                    0, mdaOp.getReturnParameters().length);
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
     * getMdaParameter is one-based: 1 gives param1, 2 gives param2 and 3 gives the unnamed return
     * parameter, matching the order of getMdaParameters.
     */
    public void testMdaOperationGetParameterByIndex() {

        try {
            xde.startWriteAction("testMdaOperationGetParameterByIndex");

            TypeExpression exp;
            String targetClassName = "test.Class1";
            exp = new TypeExpression(targetClassName);
            MdaClass cls;
            cls = ((MdaPackage) model).findClass(exp, MdaOption.NONE);
            assertNotNull("MdaOperation: Failure to find " + targetClassName
                    + "!", cls);

            MdaOperation mdaOp;
            Signature sig = new Signature("op2(param1:int,param2:String):double");
            mdaOp = ((MdaClassifier) cls).findOperation(sig, MdaOption.NONE);
            assertNotNull(
                    "MdaOperation: Failure to find operation op2!", mdaOp);

            int numParams = mdaOp.getMdaParameters().length;
            assertEquals("MdaOperation: incorrect number of params!", 3,
                    numParams);

            assertEquals(
                    "MdaOperation: parameter index 1 incorrect!", "param1",
                    mdaOp.getMdaParameter(1).getName());
            assertEquals(
                    "MdaOperation: parameter index 2 incorrect!", "param2",
                    mdaOp.getMdaParameter(2).getName());
            assertEquals(
                    "MdaOperation: parameter index 3 incorrect!", "",
                    mdaOp.getMdaParameter(3).getName());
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
     * getMdaInputParameters must leave out the return parameter, so op2 gives 2 of its 3
     * parameters, each with direction "in".
     */
    public void testGetMdaInputParameters() {
        try {
            xde.startWriteAction("testMdaInputParameters");

            TypeExpression exp;
            String targetClassName = "test.Class1";
            exp = new TypeExpression(targetClassName);
            MdaClass cls;
            cls = ((MdaPackage) model).findClass(exp, MdaOption.NONE);
            assertNotNull("MdaOperation: Failure to find " + targetClassName
                    + "!", cls);

            MdaOperation mdaOp;
            Signature sig = new Signature("op2(param1:int,param2:String):double");
            mdaOp = ((MdaClassifier) cls).findOperation(sig, MdaOption.NONE);
            assertNotNull(
                    "MdaOperation: Failure to find operation op2!",
                    mdaOp);

            MdaParameter[] parameters = mdaOp.getMdaInputParameters();
            Assert.assertEquals("Incorrect number of input parameters", 2,
                    parameters.length);
            // Order is not assumed: each entry is matched by name, checked for its type, and any
            // other name fails.
            for (int i = 0; i < parameters.length; ++i) {
                if (parameters[i].getName().compareTo("param1") == 0) {
                    Assert.assertEquals("First parameter type mismatch ",
                            "int", parameters[i].getTypeExpression());
                    Assert.assertEquals(
                            "First parameter direction kind mismatch", "in",
                            parameters[i]
                                    .getParameterDirectionKind());
                }
                else if (parameters[i].getName().compareTo("param2") == 0) {
                    Assert.assertEquals("Last parameter type mismatch",
                            "String", parameters[i].getTypeExpression());
                    Assert.assertEquals(
                            "Last parameter direction kind mismatch", "in",
                            parameters[i]
                                    .getParameterDirectionKind());
                }
                else
                    fail("Unexpected input parameter returned by getMdaInputParameters: "
                            + parameters[i].getName());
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
     * Removes op2's parameters one at a time by one-based index, checking the count after each
     * removal: 3, then 2, 1 and 0.
     */
    public void testMdaOperationRemoveParameterByIndex() {

        try {
            xde.startWriteAction("testMdaOperationRemoveParameterByIndex");

            TypeExpression exp;
            String targetClassName = "test.Class1";
            exp = new TypeExpression(targetClassName);
            MdaClass cls;
            cls = ((MdaPackage) model).findClass(exp, MdaOption.NONE);
            assertNotNull("MdaOperation: Failure to find " + targetClassName
                    + "!", cls);

            MdaOperation mdaOp;
            Signature sig = new Signature("op2(param1:int,param2:String):double");
            mdaOp = ((MdaClassifier) cls).findOperation(sig, MdaOption.NONE);
            assertNotNull(
                    "MdaOperation: Failure to find operation op2!", mdaOp);

            int numParams = mdaOp.getMdaParameters().length;
            assertEquals("MdaOperation: incorrect number of params!", 3,
                    numParams);

            // Going from the highest index down keeps every index in range: after removing 3, two
            // remain so 2 is valid, then only 1 is left.
            mdaOp.removeParameter(3);
            assertEquals("MdaOperation: incorrect number of params!", 2,
                    mdaOp.getMdaParameters().length);

            mdaOp.removeParameter(2);
            assertEquals("MdaOperation: incorrect number of params!", 1,
                    mdaOp.getMdaParameters().length);

            mdaOp.removeParameter(1);
            assertEquals("MdaOperation: incorrect number of params!", 0,
                    mdaOp.getMdaParameters().length);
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
     * Reads op2's return type as "double", replaces it with "float" through a TypeExpression, and
     * reads the string form back.
     */
    public void testMdaOperationGetSetFirstReturnParameterTypeExpression() {

        try {
            xde.startWriteAction(
                    "testMdaOperationGetSetFirstReturnParameterTypeExpression");

            TypeExpression exp;
            String targetClassName = "test.Class1";
            exp = new TypeExpression(targetClassName);
            MdaClass cls;
            cls = ((MdaPackage) model).findClass(exp, MdaOption.NONE);
            assertNotNull("MdaOperation: Failure to find " + targetClassName
                    + "!", cls);

            MdaOperation mdaOp;
            Signature sig = new Signature("op2(param1:int,param2:String):double");
            mdaOp = ((MdaClassifier) cls).findOperation(sig, MdaOption.NONE);
            assertNotNull(
                    "MdaOperation: Failure to find operation op2!", mdaOp);

            String type = mdaOp.getFirstReturnParameterTypeExpression();
            assertEquals(
                    "MdaOperation: return parameter typeexpression incorrect!",
                    "double", type);

            exp = new TypeExpression("float");
            // The setter takes a TypeExpression while the getter returns a plain string; "float"
            // must round-trip unchanged.
            mdaOp.setReturnParameterTypeExpression(exp);
            type = mdaOp.getFirstReturnParameterTypeExpression();
            assertEquals(
                    "MdaOperation: return parameter typeexpression incorrect!",
                    "float", type);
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
     * Copies op2 from test.Class1 onto an operation NewOp in test.NewClass, then checks the
     * target's parameters by name and type and that it carries the single template added to op2
     * just before the copy.
     */
    public void testMdaOperationCopy2() {
        try {
            xde.startWriteAction("testMdaOperationCopy");

            TypeExpression exp;
            String targetClassName = "test.Class1";
            exp = new TypeExpression(targetClassName);
            MdaClass cls;
            cls = ((MdaPackage) model).findClass(exp, MdaOption.NONE);
            assertNotNull("MdaOperation: Failure to find " + targetClassName
                    + "!", cls);

            MdaOperation srcOp;
            Signature sig = new Signature("op2(param1:int,param2:String):double");
            srcOp = ((MdaClassifier) cls).findOperation(sig, MdaOption.NONE);
            assertNotNull(
                    "MdaOperation: Failure to find operation op2!", srcOp);

            targetClassName = "test.NewClass";
            exp = new TypeExpression(targetClassName);
            MdaClass newCls;
            // CREATE_IF_MISSING returns the existing class or creates it, so the test runs whether
            // or not test.NewClass is already in the model.
            newCls = ((MdaPackage) model).findClass(exp, MdaOption.CREATE_IF_MISSING);
            assertNotNull("MdaOperation: Failure to create "
                    + targetClassName + "!", newCls);

            MdaOperation targOp;
            sig = new Signature("NewOp():void");
            // Same option for the operation: NewOp():void is found or created, its signature
            // giving it only a void return.
            targOp = ((MdaClassifier) newCls).findOperation(sig, MdaOption.CREATE_IF_MISSING);
            assertNotNull("MdaOperation: problems creating operation",
                    targOp);

            srcOp.createInternalCodeTemplate("Code Template #1", "// test #1",
                    null);

            targOp.copy(srcOp, MdaOption.NONE);

            MdaParameter[] parms = targOp.getMdaParameters();
            // The count must be exactly 3, so op2's param1, param2 and double return take the
            // place of NewOp's own void return rather than being added next to it.
            assertEquals(
                    "MdaOperation: incorrect number of parameters copied!",
                    3, parms.length);

            // Matches by name, so the order after the copy is not assumed: param1 must be int,
            // param2 String, and the unnamed return double.
            for (int i = 0; i < parms.length; i++)
                if (parms[i].getName().compareTo("param1") == 0)
                    assertEquals(
                            "MdaOperation: type expression wrong value",
                            "int",
                            parms[i].getTypeExpression());
                else if (parms[i].getName().compareTo("param2") == 0)
                    assertEquals(
                            "MdaOperation: type expression wrong value",
                            "String", parms[i].getTypeExpression());
                else if (parms[i].getName().compareTo("") == 0)
                    assertEquals(
                            "MdaOperation: type expression wrong value",
                            "double", parms[i].getTypeExpression());
                else
                    fail("MdaOperation:  no expected parameters found after the copy!");

            CodeTemplateAdapter cta = targOp
                    .getCodeTemplateAdapter();
            CodeTemplate[] templates = cta
                    .getCodeTemplates();
            // Exactly one template is expected on the target, the internal one added to op2 before
            // the copy.
            assertEquals(
                    "Wrong number of code templates", 1, templates.length);
            CodeTemplate ct = templates[0];
            assertNotNull(
                    "getCodeTemplateAdapter() returned null code template", ct);
            String name = ct.getName();
            assertEquals("Wrong code template name", name, "Code Template #1");
            assertTrue("Code template is not of type InternalCodeTemplate",
                    ct instanceof InternalCodeTemplate);
            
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
     * Adds one template of each kind to op2 and checks that each comes back from the adapter as
     * the matching subclass.
     */
    public void testMdaOperationCodeTemplate() {

        try {
            xde.startWriteAction("testMdaOperationCodeTemplates");

            TypeExpression exp;
            String targetClassName = "test.Class1";
            exp = new TypeExpression(targetClassName);
            MdaClass cls;
            cls = ((MdaPackage) model).findClass(exp, MdaOption.NONE);
            assertNotNull("MdaOperation: Failure to find " + targetClassName
                    + "!", cls);

            MdaOperation srcOp;
            Signature sig = new Signature("op2(param1:int,param2:String):double");
            srcOp = ((MdaClassifier) cls).findOperation(sig, MdaOption.NONE);
            assertNotNull(
                    "MdaOperation: Failure to find operation op2!", srcOp);

            srcOp.createInternalCodeTemplate("Internal Template", "ScriptName",
                    null);
            srcOp.createExternalCodeTemplate("External Template",
                    "external_temp", null);

            // The class path argument is an ordinary string; nothing here loads from it.
            srcOp.createJavaCodeTemplate("Java Template", "Class1",
                    "C:\\ClassPath", null);

            CodeTemplateAdapter cta = srcOp
                    .getCodeTemplateAdapter();
            CodeTemplate[] templates = cta
                    .getCodeTemplates();

            assertEquals(
                    "Wrong number of code templates", 3, templates.length);
            // Type checks are keyed by name: "Internal Template" must be an InternalCodeTemplate,
            // "External Template" an ExternalCodeTemplate, "Java Template" a JavaCodeTemplate, and
            // any other name fails.
            for (int i = 0; i < templates.length; i++)
                if (templates[i].getName().compareTo("Internal Template") == 0)
                    assertTrue(
                            "Code template is not of type InternalCodeTemplate",
                            (templates[i] instanceof InternalCodeTemplate));
                else if (templates[i].getName()
                        .compareTo("External Template") == 0)
                    assertTrue(
                            "Code template is not of type ExternalCodeTemplate",
                            (templates[i] instanceof ExternalCodeTemplate));
                else if (templates[i].getName().compareTo("Java Template") == 0)
                    assertTrue("Code template is not of type JavaCodeTemplate",
                            (templates[i] instanceof JavaCodeTemplate));
                else
                    fail("MdaOperation: codetemplate found is not one of the expected names!");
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
     * Inserts a parameter at a given position and appends another, then checks where each lands in
     * op2's parameter array.
     */
    public void testMdaOperationCreateAppendParameters() {
        try {
            xde.startWriteAction("testMdaOperationCreateAppendParameters");
            TypeExpression exp;
            String targetClassName = "test.Class1";
            exp = new TypeExpression(targetClassName);
            MdaClass cls;
            cls = ((MdaPackage) model).findClass(exp, MdaOption.NONE);
            assertNotNull("MdaOperation: Failure to find " + targetClassName
                    + "!", cls);

            MdaOperation mdaOp;
            Signature sig = new Signature("op2(param1:int,param2:String):double");
            mdaOp = ((MdaClassifier) cls).findOperation(sig, MdaOption.NONE);
            assertNotNull(
                    "MdaOperation: Failure to find operation op2!", mdaOp);

            // Position 3 is one-based, so param3 is expected at array index 2, right after param1
            // and param2.
            mdaOp.createMdaParameter("param3", "int", "IN", 3);
            mdaOp.appendMdaParameter("paramLast", "double", "IN");

            MdaParameter[] params = mdaOp.getMdaParameters();
            // Three original parameters plus two new ones gives 5.
            assertTrue("failed to add parameters", params.length == 5);

            String p3Name = params[2].getName();
            String p4Name = params[3].getName();

            params[4].getName();
            params[4].getTypeExpression();
            assertTrue("failed to find created parameter", p3Name
                    .equals("param3"));
            // The appended parameter is expected at index 3, directly after param3, which leaves
            // index 4 for the fifth entry.
            assertTrue("failed to find appended parameter", p4Name
                    .equals("paramLast"));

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
     * Creates two activity graphs on one operation, checks they can be found by name, copies them
     * to a second operation and checks the copies by name and count.
     */
    public void testMdaOperationActivityGraph() {
        try {
            xde.startWriteAction("testMdaOperationActivityGraph");

            TypeExpression exp = new TypeExpression("mdatest.operations.ag");
            // CREATE_IF_MISSING lets the package be reused if it exists; the class is then created
            // inside it by its simple name.
            MdaPackage pkg = model.createPackage(exp,
                    MdaOption.CREATE_IF_MISSING);
            assertNotNull("Failed to create package", pkg);

            MdaClass cls = pkg.createClass("OperationClass", MdaOption.NONE);
            assertNotNull("Failed to create OperationClass", cls);

            Signature sig = new Signature("srcOp(p1:int,p2:String):Double");
            MdaOperation srcOp = ((MdaClassifier) cls).createOperation(sig,
                    MdaOption.NONE);
            assertNotNull("Failed to create operation srcOp()", srcOp);

            MdaActivityGraph srcAG = srcOp.createMdaActivityGraph("AG",
                    MdaOption.NONE);
            assertNotNull("createMdaActivityGraph() failed to create AG",
                    srcAG);

            MdaActivityGraph srcAG2 = srcOp.createMdaActivityGraph("AG2",
                    MdaOption.NONE);
            assertNotNull("createMdaActivityGraph() failed to create AG2",
                    srcAG2);

            // find by name must return an object equal to the one created, not just any graph.
            MdaActivityGraph ag = srcOp.findMdaActivityGraph("AG",
                    MdaOption.NONE);
            assertNotNull("findMdaActivityGraph() failed to find AG", ag);
            assertTrue("findMdaActivityGraph() mismatch for AG", ag
                    .equals(srcAG));
            ag = srcOp.findMdaActivityGraph("AG2", MdaOption.NONE);
            assertNotNull("findMdaActivityGraph() failed to find AG2", ag);
            assertTrue("findMdaActivityGraph() mismatch for AG2", ag
                    .equals(srcAG2));

            sig = new Signature("trgOp(p:boolean):String");
            MdaOperation trgOp = ((MdaClassifier) cls).createOperation(sig,
                    MdaOption.NONE);
            assertNotNull("Failed to create operation trgOp()", trgOp);

            // Copies every activity graph of srcOp onto trgOp, which has none of its own, so both
            // names should be findable afterwards.
            trgOp.copyMdaActivityGraphsFrom(srcOp, MdaOption.NONE);

            ag = trgOp.findMdaActivityGraph("AG", MdaOption.NONE);
            assertNotNull(
                    "After copyMdaActivityGraphsFrom(), findMdaActivityGraph() failed to find AG",
                    ag);
            ag = trgOp.findMdaActivityGraph("AG2", MdaOption.NONE);
            assertNotNull(
                    "After copyMdaActivityGraphsFrom(), findMdaActivityGraph() failed to find AG2",
                    ag);

            // getMdaActivityGraphs must list exactly the two copied graphs; the loop checks names
            // by membership since their order is not assumed.
            MdaActivityGraph[] trgAgs = trgOp
                    .getMdaActivityGraphs(MdaOption.NONE);
            assertNotNull("getMdaActivityGraphs() failed", trgAgs);
            assertEquals("getMdaActivityGraphs() length mismatch", 2,
                    trgAgs.length);
            for (int i = 0; i < trgAgs.length; ++i) {
                String agName = trgAgs[i].getName();
                assertTrue(
                        "getMdaActivityGraphs() activity graph mismatch",
                        agName.equals(srcAG.getName())
                                || agName.equals(srcAG2.getName()));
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
     * Mirrors the activity graph test for state machines: two are created on one operation, found
     * by name, copied to a second operation and checked by name and count.
     */
    public void testMdaOperationStateMachine() {
        try {
            xde.startWriteAction("testMdaOperationStateMachine");

            TypeExpression exp = new TypeExpression(
                    "mdatest.operations.statemachine");
            // This package is separate from the one in the activity graph test, so creating
            // "OperationClass" with MdaOption.NONE does not meet the class made there.
            MdaPackage pkg = model.createPackage(exp,
                    MdaOption.CREATE_IF_MISSING);
            assertNotNull("Failed to create package", pkg);

            MdaClass cls = pkg.createClass("OperationClass", MdaOption.NONE);
            assertNotNull("Failed to create OperationClass", cls);

            Signature sig = new Signature("srcOp(p1:int,p2:String):Double");
            MdaOperation srcOp = ((MdaClassifier) cls).createOperation(sig,
                    MdaOption.NONE);
            assertNotNull("Failed to create operation srcOp()", srcOp);

            MdaStateMachine srcSM = srcOp.createStateMachine("SM",
                    MdaOption.NONE);
            assertNotNull("createStateMachine() failed to create SM",
                    srcSM);

            MdaStateMachine srcSM2 = srcOp.createStateMachine("SM2",
                    MdaOption.NONE);
            assertNotNull("createStateMachine() failed to create SM2",
                    srcSM2);

            // find by name must return an object equal to the one just created.
            MdaStateMachine sm = srcOp.findStateMachine("SM",
                    MdaOption.NONE);
            assertNotNull("findStateMachine() failed to find SM", sm);
            assertTrue("findStateMachine() mismatch for SM", sm
                    .equals(srcSM));
            sm = srcOp.findStateMachine("SM2", MdaOption.NONE);
            assertNotNull("findStateMachine() failed to find SM2", sm);
            assertTrue("findStateMachine() mismatch for SM2", sm
                    .equals(srcSM2));

            sig = new Signature("trgOp(p:boolean):String");
            MdaOperation trgOp = ((MdaClassifier) cls).createOperation(sig,
                    MdaOption.NONE);
            assertNotNull("Failed to create operation trgOp()", trgOp);

            // Copies both state machines from srcOp onto trgOp, which has none before the call.
            trgOp.copyStateMachinesFrom(srcOp, MdaOption.NONE);

            sm = trgOp.findStateMachine("SM", MdaOption.NONE);
            assertNotNull(
                    "After copyStateMachinesFrom(), findStateMachine() failed to find SM",
                    sm);
            sm = trgOp.findStateMachine("SM2", MdaOption.NONE);
            assertNotNull(
                    "After copyStateMachinesFrom(), findStateMachine() failed to find SM2",
                    sm);

            // Unlike getMdaActivityGraphs this getter takes no option; it must return exactly the
            // two copied machines, whose names are checked by membership in any order.
            MdaStateMachine[] trgSms = trgOp.getMdaStateMachines();
            assertNotNull("getMdaStateMachines() failed", trgSms);
            assertEquals("getMdaStateMachines() length mismatch", 2,
                    trgSms.length);
            for (int i = 0; i < trgSms.length; ++i) {
                String smName = trgSms[i].getName();
                assertTrue(
                        "getMdaStateMachines() state machine name mismatch",
                        smName.equals(srcSM.getName())
                                || smName.equals(srcSM2.getName()));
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
}
