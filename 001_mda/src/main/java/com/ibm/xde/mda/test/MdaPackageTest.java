/*
 * JUnit tests for the package API of the MDA model layer. They cover copying one package into
 * another, with and without placeholder substitution in names; recursive and direct listing of
 * each element kind; and lookup of elements by simple name, dotted type expression or fully
 * qualified name. Each test opens a write action on xde, does its work, and closes the action in a
 * finally block. An IOException turns into a test failure. The nameMap field and localResolveName
 * are shared by the two substitution tests, which install them as the target package's name
 * resolver before copying. Many tests find packages such as Classifiers, tgtPackage, srcPackage
 * and usecase.SourceUseCase instead of creating them, so they rely on those packages already being
 * in the model.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.IMdaNameResolver;
import com.ibm.xde.mda.delegates.MdaActivityGraph;
import com.ibm.xde.mda.delegates.MdaActor;
import com.ibm.xde.mda.delegates.MdaArtifact;
import com.ibm.xde.mda.delegates.MdaAssociation;
import com.ibm.xde.mda.delegates.MdaAssociationEnd;
import com.ibm.xde.mda.delegates.MdaAttribute;
import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaClassifier;
import com.ibm.xde.mda.delegates.MdaCollaboration;
import com.ibm.xde.mda.delegates.MdaComponent;
import com.ibm.xde.mda.delegates.MdaDependency;
import com.ibm.xde.mda.delegates.MdaEnumeration;
import com.ibm.xde.mda.delegates.MdaGeneralization;
import com.ibm.xde.mda.delegates.MdaInterface;
import com.ibm.xde.mda.delegates.MdaNameResolutionContext;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaNode;
import com.ibm.xde.mda.delegates.MdaOperation;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaRealization;
import com.ibm.xde.mda.delegates.MdaSignal;
import com.ibm.xde.mda.delegates.MdaStateMachine;
import com.ibm.xde.mda.delegates.MdaSubsystem;
import com.ibm.xde.mda.delegates.MdaUseCase;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.Signature;
import com.ibm.xde.mda.util.TypeExpression;

import java.io.IOException;
import java.util.BitSet;
import java.util.HashMap;

import junit.framework.Assert;

/**
 * Tests the types and packages. 
 *          
 */

public class MdaPackageTest
    extends MdaTest
{

    //---------------------------------------- Constructors

    public MdaPackageTest(String arg0)
    {
        // Hands the test name to the MdaTest constructor, in the JUnit 3 style where a TestCase is
        // built with the name of the method it runs.
        super(arg0);
    }

    //---------------------------------------- Tests
    
    private HashMap nameMap = new HashMap();

    /**
     * Replaces the first %key% token in name with the value mapped to key in nameMap. For example,
     * with foo mapped to Acme, "%foo%SrcPackage" becomes "AcmeSrcPackage". Only the first token is
     * handled, so any text after the closing percent sign is kept verbatim. A name whose key has
     * no mapping comes back unchanged.
     */
    private String localResolveName(String name)
    {
        // The default result is the input itself, so a name without a usable token passes straight
        // through.
        String resolvedName = name;
        if (nameMap != null)
        {
            // Looks for the opening percent sign. A name with no percent sign skips the whole
            // substitution.
            int p1 = name.indexOf('%');
            if (p1 >= 0 && name.length() > p1)
            {
                // Searches for the closing percent sign starting just after the opening one, so
                // the two signs of a token are always distinct positions.
                int p2 = name.indexOf('%', p1+1);
                // The key is the text strictly between the two percent signs. In "Sub%yyy%" the
                // opening sign is at index 3, the closing one at index 7, and the key is "yyy".
                String key = name.substring(p1+1, p2);
                // The map holds String values put by the tests. A key the tests never put gives
                // null here.
                String value = (String)nameMap.get(key);
                // A token whose key is unmapped is left in place, percent signs included, rather
                // than being dropped.
                if (value!=null)
                {
                    // Rebuilds the name as prefix + value + suffix. With yyy mapped to B,
                    // "Sub%yyy%" gives "Sub" + "B" + "" = "SubB".
                    resolvedName = new StringBuffer(name.substring(0,p1))
                        .append(value)
                        .append(name.substring(p2+1))
                        .toString();
                }
            }
        }
        // Returns either the rewritten name or the untouched input. It never returns null for a
        // non-null name.
        return resolvedName;
    }

    /**
     * Copies a package whose name holds a %foo% token into tgtPackage. It then checks that names
     * of packages, classes, attributes, attribute types and operation parameters in the copy were
     * rewritten through localResolveName.
     */
    public void testCopyWithNameSubstitution()
    {
        try
        {
            // Model changes in this test run inside one write action. The finally block closes it
            // with completeAction, whether the test passes or fails.
            xde.startWriteAction("testCopyWithNameSubstitution");
            // The source package is looked up by its literal name, placeholder included.
            // Substitution applies only to what is created in the target, not to lookups in the
            // source.
            MdaPackage srcPkg = model.findPackage("%foo%SrcPackage", MdaOption.RECURSE);
            // Stops the test early if the model does not already contain the source package.
            Assert.assertNotNull(srcPkg);
            // The target must already exist. This test finds it rather than creating it.
            MdaPackage tgtPkg = model.findPackage("tgtPackage", MdaOption.RECURSE);
            // Without the target package the copy below could not run.
            Assert.assertNotNull(tgtPkg);
            
            // The map is filled before the resolver is installed and before the copy, so every
            // name the copy resolves sees both entries.
            nameMap.put("foo", "Acme");
            // With bar mapped to Tester, a source name such as %bar%Class2 would resolve to
            // TesterClass2, which is what the later lookups expect.
            nameMap.put("bar", "Tester");
            
            ((MdaNamedModelElement)tgtPkg).setNameResolver(new IMdaNameResolver() {
                // The resolver ignores the context argument and resolves every name the same way,
                // through the shared map.
                public String resolveName(String name, MdaNameResolutionContext context) {
                    // Delegates to the enclosing test instance, so later changes to nameMap affect
                    // this resolver too.
                    return localResolveName(name);
                }
            });

            // An empty option set that the two option constants are ORed into. BitSet.or sets
            // every bit that is set in either operand.
            BitSet options = new BitSet();
            // Asks for relationships to be copied relative to the target rather than pointing back
            // into the source.
            options.or(MdaOption.COPY_ALL_RELATIONSHIPS_RELATIVE);
            // Adds recursion so nested packages and their contents are copied too.
            options.or(MdaOption.RECURSE);
            // Runs the copy. The resolver installed on tgtPkg is what turns placeholder names into
            // the substituted ones.
            tgtPkg.copy(srcPkg, options);
            
            //now verify that the package was copied Ok with name substitution
            Assert.assertNotNull( "failed to copy package with substitution",
                                  tgtPkg.findNestedPackage("AcmeSubPackage", MdaOption.RECURSE) );

            // Classes directly or indirectly under the target must carry the substituted name. The
            // lookup recurses through nested packages.
            Assert.assertNotNull( "failed to copy class with substitution",
                                  tgtPkg.findClass("TesterClass2", MdaOption.RECURSE) );
            // A class inside a nested package must also be renamed, which shows that substitution
            // reaches below the first level of the copy.
            Assert.assertNotNull( "failed to copy class in nested package with substitution",
                                  tgtPkg.findClass("TesterClassSub2", MdaOption.RECURSE) );
            
            // Kept in a variable because its attribute and operation are checked next.
            MdaClass copiedClass = tgtPkg.findClass("TesterClassSub1", MdaOption.RECURSE);
            // Must be checked before use, since copiedClass is dereferenced on the following line.
            Assert.assertNotNull( "failed to copy class in a package with substitution", copiedClass );
                              
            // Attribute names are substituted too, with the token in the middle of the name after
            // a leading underscore.
            MdaAttribute copiedAttr = copiedClass.findAttribute("_attrTester", MdaOption.RECURSE);
            // Fails before getTypeExpression would be called on a null attribute.
            Assert.assertNotNull( "failed to copy attribute in a class with substitution", copiedAttr);
            
            // The attribute's type reference is read as a string to check that type names were
            // resolved as well as element names.
            String attrTE = copiedAttr.getTypeExpression();
            // The type must read exactly AcmeClass2, so a type written with the %foo% placeholder
            // must have been substituted in the copy.
            Assert.assertTrue("failed to copy type expression on attribute with substitution",
                              attrTE.equals("AcmeClass2"));
            
            // The signature string has the form name(param:Type):ReturnType. Here the operation
            // name, the parameter name and the parameter type all hold substituted text.
            Signature sig = new Signature("_opTester(_param1Tester:AcmeClass1):void");
            // Finds the operation by full signature, so it matches only if all three substituted
            // parts agree.
            MdaOperation copiedOp = copiedClass.findOperation(sig, MdaOption.RECURSE);
            // A null result means at least one part of the signature was not rewritten as
            // expected.
            Assert.assertNotNull( "failed to copy operation in a class with substitution",
                                  copiedOp );

        }
        catch (IOException ex)
        {
            // Prints the trace first, because Assert.fail keeps only the message.
            ex.printStackTrace();
            // Turns an IOException from the model API into a JUnit failure that carries its
            // message.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // The write action is closed in finally, so it is closed even when an assertion throws
            // AssertionFailedError, which is an Error and not caught above.
            try
            {
                // Ends the action opened by startWriteAction at the top of the test.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // An IOException while closing is only printed, so it cannot hide an earlier
                // failure or fail a test that otherwise passed.
                ex.printStackTrace();
            }
        }    	
    }
    
    /**
     * Builds a source package from scratch, holding classes, an interface and four kinds of
     * relationship whose names carry %xxx% or %yyy% tokens. It then copies the package with
     * relative relationships and checks names and endpoints in the copy.
     */
    public void testCopyRelationshipsWithNameSubstitution()
    {
        try
        {
            // Opens the write action for this test; it is closed in the finally block below.
            xde.startWriteAction("testCopyWithNameSubstitutionRelative");
            
            //create source package and relationships in it
            TypeExpression exp = new TypeExpression("mdatest.packages.src%xxx%pkg");
            // Creates the whole dotted path from the type expression. The last segment keeps the
            // %xxx% token literally, since no resolver is set on the source side.
            MdaPackage srcPkg = model.createPackage(exp, MdaOption.NONE);
            // Stops the test if the source package could not be made.
            Assert.assertNotNull("Failed to create source package", srcPkg);
            
            //create classes in the package
            MdaClass srcSuper = srcPkg.createClass("Super%yyy%", MdaOption.CREATE_IF_MISSING);
            // CREATE_IF_MISSING lets a rerun reuse a class of the same name instead of failing.
            Assert.assertNotNull("Failed to create source superclass", srcSuper);
            
            // The subclass will later get a generalization to Super and a realization to the
            // interface.
            MdaClass srcSub = srcPkg.createClass("Sub%yyy%", MdaOption.CREATE_IF_MISSING);
            // Assertion failure here would stop the test before any relationship is made.
            Assert.assertNotNull("Failed to create source subclass", srcSub);
            
            // The consumer will own a dependency to Sub and an association end pointing at Super.
            MdaClass srcConsumer = srcPkg.createClass("Consumer%yyy%", MdaOption.CREATE_IF_MISSING);
            Assert.assertNotNull("Failed to create consumer class", srcConsumer);
            
            // The interface uses the xxx token, so after copying it becomes ITest while the
            // classes take the yyy value.
            MdaInterface srcInterface = srcPkg.createInterface("I%xxx%", MdaOption.CREATE_IF_MISSING);
            // Needed as the supplier end of the realization created below.
            Assert.assertNotNull("Failed to create source interface", srcInterface);
            
            //create generalization
            MdaGeneralization srcGeneralization = srcSub.createGeneralizationTo(srcSuper, MdaOption.NONE);
            // NONE passes no extra options to the creation call.
            Assert.assertNotNull("Failed to create source generalization", srcGeneralization);
            
            // The generalization is named after creation so its own name also carries a token for
            // the copy to resolve.
            srcGeneralization.setName("Generalization%yyy%");
            
            //create dependency
            MdaDependency srcDependency = srcConsumer.createDependencyTo(srcSub, MdaOption.NONE);
            // Sub is the supplier of this dependency, so after a relative copy the copied
            // dependency should point at the copied SubB.
            Assert.assertNotNull("Failed to create source dependency", srcDependency);
            
            // Gives the dependency a tokenized name, checked later as DependencyB.
            srcDependency.setName("Dependency%yyy%");
            
            //create realization
            MdaRealization srcRealization = srcSub.createRealizationTo(srcInterface, MdaOption.NONE);
            // Realization from the subclass to the interface, checked later between SubB and
            // ITest.
            Assert.assertNotNull("Failed to create source realization", srcRealization);
            
            // Named with a yyy token, which becomes RealizationB after copying.
            srcRealization.setName("Realization%yyy%");
            
            //create association ends and association
            MdaAssociationEnd srcEnd = srcConsumer.createAssociationEnd("Role%yyy%", srcSuper, MdaOption.CREATE_IF_MISSING);
            // Creates the role on the consumer, whose other end is the superclass. The association
            // itself is reached through the end.
            Assert.assertNotNull("Failed to create source association end", srcEnd);
            
            // The association is not created directly here, but taken from the end just made.
            MdaAssociation srcAssociation = srcEnd.getMdaAssociation();
            // A null association would mean the end was made without one.
            Assert.assertNotNull("Failed to create source association", srcAssociation);
            
            // Named so the copy can be checked for AssociationB.
            srcAssociation.setName("Association%yyy%");
            
            //now get the target package and set name resolver
            exp = new TypeExpression("mdatest.packages.targetpkg");
            // The target sits next to the source under mdatest.packages. createPackage with NONE
            // is expected to return a package even if one exists from an earlier run.
            MdaPackage tgtPkg = model.createPackage(exp, MdaOption.NONE);
            // Stops the test if the target package cannot be made.
            Assert.assertNotNull(tgtPkg);
            
            // Empties the shared map so no entries from elsewhere affect the substitution.
            nameMap.clear();
            // xxx resolves to Test, giving srcTestpkg, ITest and similar.
            nameMap.put("xxx", "Test");
            // yyy resolves to B, giving SuperB, SubB, ConsumerB, RoleB and the relationship names
            // ending in B.
            nameMap.put("yyy", "B");
            
            ((MdaNamedModelElement)tgtPkg).setNameResolver(new IMdaNameResolver() {
                // Same resolver as in the previous test. Any name the copy resolves for tgtPkg
                // goes through nameMap.
                public String resolveName(String name, MdaNameResolutionContext context) {
                    return localResolveName(name);
                }
            });

            //now copy
            BitSet options = new BitSet();
            // Relative copying is what makes copied relationships connect copied elements, which
            // the end-element check at the end depends on.
            options.or(MdaOption.COPY_ALL_RELATIONSHIPS_RELATIVE);
            // Recursion is needed because the classes live inside the copied package, one level
            // below tgtPkg.
            options.or(MdaOption.RECURSE);
            // Runs the copy that creates the renamed elements and relationships inside tgtPkg.
            tgtPkg.copy(srcPkg, options);
            
            //super class
            MdaClass tgtSuper = tgtPkg.findClass("SuperB", MdaOption.RECURSE);
            // The superclass must exist under its resolved name before relationships to it can be
            // looked up.
            Assert.assertNotNull("Failed to copy super class", tgtSuper);
            
            // Needed as the owner of the generalization and realization lookups.
            MdaClass tgtSub = tgtPkg.findClass("SubB", MdaOption.RECURSE);
            // Stops the test if SubB is missing, since it is used right after.
            Assert.assertNotNull("Failed to copy subclass", tgtSub);
            
            // Needed as the owner of the dependency and association lookups.
            MdaClass tgtConsumer = tgtPkg.findClass("ConsumerB", MdaOption.RECURSE);
            // Stops the test if ConsumerB is missing.
            Assert.assertNotNull("Failed to copy consumer class", tgtConsumer);
            
            // Checks the xxx substitution on a classifier name.
            MdaInterface tgtInterface = tgtPkg.findInterface("ITest", MdaOption.RECURSE);
            // Stops the test if ITest is missing.
            Assert.assertNotNull("Failed to copy interface", tgtInterface);

            //generalization
            MdaGeneralization tgtGeneralization = tgtSub.findGeneralizationTo(tgtSuper, MdaOption.NONE);
            // Finding the generalization between the two copied classes shows that it was
            // recreated between copies rather than pointing back at the source superclass.
            Assert.assertNotNull("Failed to copy generalization", tgtGeneralization);
            
            // Reads the name once without using the result; the assertion below reads it again.
            tgtGeneralization.getName();
            
            // The relationship's own name must be resolved as well as the names of its ends.
            Assert.assertTrue("Generalization name mismatch", tgtGeneralization.getName().equals("GeneralizationB"));
            
            //dependency
            MdaDependency tgtDependency = tgtConsumer.findDependencyTo(tgtSub, MdaOption.NONE);
            // The copied consumer must depend on the copied subclass.
            Assert.assertNotNull("Failed to copy dependency", tgtDependency);
            
            // Result unused; the next line re-reads the name for the check.
            tgtDependency.getName();
            
            // Checks that the dependency's tokenized name was rewritten to DependencyB.
            Assert.assertTrue("Dependency name mismatch", tgtDependency.getName().equals("DependencyB"));
            
            //realization
            MdaRealization tgtRealization = tgtSub.findRealizationTo(tgtInterface, MdaOption.NONE);
            // The realization must join SubB to ITest, both of them copies.
            Assert.assertNotNull("Failed to copy realization", tgtRealization);
            
            // Result unused; the assertion re-reads the name.
            tgtRealization.getName();
            
            // Checks that the realization's tokenized name became RealizationB.
            Assert.assertTrue("Realization name mismatch", tgtRealization.getName().equals("RealizationB"));
            
            //association
            MdaAssociation tgtAssociations[] = tgtConsumer.getMdaAssociations();
            // The copied consumer must take part in exactly one association. A second one would
            // mean the association was copied twice.
            Assert.assertEquals("Target associations length mismatch", 1, tgtAssociations.length);

            // Index zero is the only entry, guaranteed by the length check just above.
            Assert.assertTrue("Target association name mismatch", tgtAssociations[0].getName().equals("AssociationB"));
            
            //association end
            MdaAssociationEnd ends[] = tgtConsumer.findAssociationEnds("RoleB", tgtSuper, MdaOption.NONE);
            // The role lookup uses the resolved role name and the copied superclass, and must
            // match one end only.
            Assert.assertEquals("Target association ends length mismatch", 1, ends.length);
            
            // The role name of the end must itself be substituted.
            Assert.assertTrue("Target association end name (role) mismatch", ends[0].getName().equals("RoleB"));
            // The end must point at the copied superclass, not the source one, which is what the
            // relative relationship option provides.
            Assert.assertTrue("Target association end element mismatch", ends[0].getMdaEndElement().equals(tgtSuper));
        }
        catch (IOException ex)
        {
            // Prints the trace before failing with just the message.
            ex.printStackTrace();
            // Converts the model's checked IOException into a test failure.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // Runs after any outcome so the write action is always closed.
            try
            {
                // Matches the startWriteAction call at the top of the test.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // Close errors are printed only and do not change the test result.
                ex.printStackTrace();
            }
        }
    }
    
    
    /**
     * Create one of everything and copy.
     */
    public void testCreateOneOfEachKindAndCopy()
    {
    	// Creates one element of each listed kind at the model root and then copies package src
    	// into TargetPackage. Nothing is asserted after the copy, so the test passes as long as no
    	// IOException is thrown.
    	try
        {
            // Every create and copy below happens inside this one write action.
            xde.startWriteAction("testCreateOneOfEachKindAndCopy");

            // Activity graph at model root; none of these root-level results is checked.
            model.createMdaActivityGraph("RootAG", MdaOption.NONE);
            model.createActor("RootActor", MdaOption.NONE);
            model.createArtifact("RootArtifact", MdaOption.NONE);
            model.createClass("RootClass", MdaOption.NONE);
            model.createCollaboration("RootCollaboration", MdaOption.NONE);
            model.createComponent("RootComponent", MdaOption.NONE);
            model.createEnumeration("RootEnumeration", MdaOption.NONE);
            model.createInterface("RootInterface", MdaOption.NONE);
            model.createNode("RootNode", MdaOption.NONE);
            // Signals are created from a TypeExpression here, while the other kinds take a plain
            // name string.
            TypeExpression exp = new TypeExpression("RootSignal");
            // The result is not kept or checked.
            model.createSignal(exp, MdaOption.NONE);
            model.createStateMachine("RootSM", MdaOption.NONE);
            model.createSubsystem("RootSubsystem", MdaOption.NONE);
            // Last of the root-level creations; none of them is inside src.
            model.createUseCase("RootUseCase", MdaOption.NONE);
            
            // NONE means no recursion, so src must sit directly under the model.
            MdaPackage src = model.findPackage("src", MdaOption.NONE);
            // Stops the test if src is missing.
            Assert.assertNotNull("Failed to find package: src", src);

            // CREATE_IF_MISSING lets the lookup create TargetPackage when absent, so the test does
            // not depend on it existing.
            MdaPackage trg = model.findPackage("TargetPackage", MdaOption.CREATE_IF_MISSING);
            // Stops the test if TargetPackage could neither be found nor created.
            Assert.assertNotNull("Failed to find/create TargetPackage", trg);
            
            // Recursive copy with no relationship options. The elements created at the root above
            // are outside src.
            trg.copy(src, MdaOption.RECURSE);
        }
        catch (IOException ex)
        {
            // Prints before failing, keeping the full trace in the output.
            ex.printStackTrace();
            // An IOException from any create or copy above fails the test with its message.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // Closes the write action whatever happened in the try.
            try
            {
                // Pairs with the startWriteAction at the start.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // A close failure is printed but does not fail the test.
                ex.printStackTrace();
            }
        }
    }    	

    /**
     * Creates a class at the model root and finds it by its fully qualified name, first with exact
     * letter case and then with different case.
     */
    public void testFindMdaElementByFullyQualifiedName()
    {
        try
        {
            // The class created below exists only inside this write action.
            xde.startWriteAction("testFindMdaElementByFullyQualifiedName");

            // A root-level class, so its fully qualified name is just SourceClass.
            MdaClass srcCls = model.createClass("SourceClass", MdaOption.NONE);
            // Stops the test if creation failed.
            Assert.assertNotNull(srcCls);
            
            // Passes true, and must find the class by its exact name.
            MdaNamedModelElement result = model.findMdaElementByFullyQualifiedName("SourceClass", true);
            Assert.assertNotNull(result);
            // The kind is reported as a lower-case string.
            String kind = result.getObjectKind();
            // The found element must be the class, not some other element with the same name.
            Assert.assertTrue(kind.equals("class"));
            
            // With the flag false the test expects a match even though the letter case differs
            // from the created name.
            result = model.findMdaElementByFullyQualifiedName("SouRCeClass", false);
            // Only presence is checked; kind is not re-checked for this lookup.
            Assert.assertNotNull(result);
        }
        catch (IOException ex)
        {
            // Prints the trace, then fails with the message.
            ex.printStackTrace();
            // Turns the IOException into an assertion failure.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // Always closes the action started at the top.
            try
            {
                // Ends this test's write action.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // Close errors are printed only.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Finds an interface by a three-level dotted type expression from the model root, with no
     * recursion option.
     */
    public void testFindNamedModelElement()
    {
        try
        {
            // Lookups also run inside a write action in this class.
            xde.startWriteAction("testFindNamedModelElement");

            // The path must already exist in the model. Nothing here creates it.
            TypeExpression exp = new TypeExpression("com.test.packlevel2.Packlevel2interface");
            // NONE is enough because the full path is given.
            MdaNamedModelElement result = model.findNamedModelElement(exp, MdaOption.NONE);
            // Fails with the path in the message if the element is missing.
            Assert.assertNotNull("Package.findNamedModelElement: can't find 'com.test.packlevel2.Packlevel2interface'", result);
        }
        catch (Exception ex)
        {
            // This handler catches any Exception, not just IOException, so runtime exceptions also
            // become failures. Assertion failures are Errors and pass through untouched.
            ex.printStackTrace();
            // Fails with the caught exception's message.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // Closes the action whether the lookup passed or failed.
            try
            {
                // Pairs with the startWriteAction call above.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // Errors while closing are printed only.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Builds srcpkg with an activity graph at each of two levels, checks recursive and direct
     * listing, copies srcpkg into trgpkg recursively, and checks that the copy has the same
     * two-level layout.
     */
    public void testMdaPackageCopyActivityGraphs()
    {
        try
        {
            // All packages and graphs below are created inside this action.
            xde.startWriteAction("testMdaPackageCopyActivityGraphs");
            
            // Get source top package.
            TypeExpression pkgExp = new TypeExpression("srcpkg");
            // Creates srcpkg at the model root.
            MdaPackage srcTopPackage = model.createPackage(pkgExp, MdaOption.NONE);
            // Stops the test if srcpkg is missing.
            Assert.assertNotNull("Failed to create package: srcpkg", srcTopPackage);

            // Get source nested package
            pkgExp = new TypeExpression("srcpkg.nestedpkg");
            // Creates nestedpkg under srcpkg, giving the second level for the recursive checks.
            MdaPackage srcNestedPackage = model.createPackage(pkgExp, MdaOption.NONE);
            // Stops the test if the nested package is missing.
            Assert.assertNotNull("Failed to create package: srcpkg.nestedpkg", srcNestedPackage);

            // Get target top package.
            pkgExp = new TypeExpression("trgpkg");
            // The target starts empty of activity graphs in this test, so the counts below come
            // from the copy only.
            MdaPackage trgTopPackage = model.createPackage(pkgExp, MdaOption.NONE);
            // Stops the test if trgpkg is missing.
            Assert.assertNotNull("Failed to create package: trgpkg", trgTopPackage);

            // Create an activity graph in the top source package.
            MdaActivityGraph srcAG = srcTopPackage.createMdaActivityGraph("TopActivityGraph", MdaOption.NONE);
            // The graph owned directly by srcpkg.
            Assert.assertNotNull("createMdaActivityGraph() failed: TopActivityGraph", srcAG);
            
            // Create an activity graph in the nested source package.
            srcAG = srcNestedPackage.createMdaActivityGraph("NestedActivityGraph", MdaOption.NONE);
            // The graph owned by the nested package, found from srcpkg only when recursing.
            Assert.assertNotNull("createActivityGraph() failed: NestedActivityGraph", srcAG);

            // Now fetch the list of source activity graphs from the top package RECURSIVELY
            MdaActivityGraph[] srcActivityGraphs = srcTopPackage.getMdaActivityGraphs(MdaOption.RECURSE);
            // RECURSE collects from srcpkg and everything below it: one graph at each of two
            // levels gives 2.
            Assert.assertEquals("getMdaActivityGraphs(RECURSE) source package length mismatch", 2, srcActivityGraphs.length);
            // Each listed graph must be one of the two created, so no stray graph is counted.
            for (int i=0; i<srcActivityGraphs.length; i++)
            {
                String agName = srcActivityGraphs[i].getName();
                // Either name is accepted because the order of the list is not checked.
                Assert.assertTrue("getMdaActivityGraphs(RECURSE) source package name mismatch", agName.equals("TopActivityGraph")
                                   || agName.equals("NestedActivityGraph"));
            }
            
            // Now fetch the list of source activity graphs from the top package with no options set
            srcActivityGraphs = srcTopPackage.getMdaActivityGraphs(MdaOption.NONE);
            // NONE lists only graphs owned directly by srcpkg, so the nested one is excluded and
            // the count is 1.
            Assert.assertEquals("getMdaActivityGraphs() source top package length mismatch", 1, srcActivityGraphs.length);
            // The loop runs once because the length was just checked.
            for (int i=0; i<srcActivityGraphs.length; i++)
            {
                String agName = srcActivityGraphs[i].getName();
                // The one direct graph must be the top-level one.
                Assert.assertTrue("getMdaActivityGraphs() source top package name mismatch", agName.equals("TopActivityGraph"));
            }

            // Now fetch the list of source activity graphs from the nested package with no options set
            srcActivityGraphs = srcNestedPackage.getMdaActivityGraphs(MdaOption.NONE);
            // From the nested package itself, NONE finds its own graph.
            Assert.assertEquals("getMdaActivityGraphs() source nested package length mismatch", 1, srcActivityGraphs.length);
            // Single pass, given the length check above.
            for (int i=0; i<srcActivityGraphs.length; i++)
            {
                String agName = srcActivityGraphs[i].getName();
                // The nested package's own graph must be the nested one.
                Assert.assertTrue("getMdaActivityGraphs() source nested package name mismatch", agName.equals("NestedActivityGraph"));
            }

            // Now copy the top source package into the target top package.
            trgTopPackage.copy(srcTopPackage, MdaOption.RECURSE);

            // Now fetch the list of target activity graphs from the top package RECURSIVELY
            MdaActivityGraph[] trgActivityGraphs = trgTopPackage.getMdaActivityGraphs(MdaOption.RECURSE);
            // Two graphs under trgpkg after the copy show that the nested package and its graph
            // were copied, not just the top level.
            Assert.assertEquals("getMdaActivityGraphs(RECURSE) target package length mismatch", 2, trgActivityGraphs.length);
            // Each copied graph must keep its source name.
            for (int i=0; i<trgActivityGraphs.length; i++)
            {
                String agName = trgActivityGraphs[i].getName();
                // Order is not checked, only membership.
                Assert.assertTrue("getMdaActivityGraphs(RECURSE) target package name mismatch", agName.equals("TopActivityGraph")
                                   || agName.equals("NestedActivityGraph"));
            }

            // Now fetch the list of target activity graphs from the top package with no options set
            trgActivityGraphs = trgTopPackage.getMdaActivityGraphs(MdaOption.NONE);
            // Only the top graph may sit directly in trgpkg. The nested one must stay one level
            // down.
            Assert.assertEquals("getMdaActivityGraphs() target top package length mismatch", 1, trgActivityGraphs.length);
            // Loop runs once after the length check.
            for (int i=0; i<trgActivityGraphs.length; i++)
            {
                String agName = trgActivityGraphs[i].getName();
                // The direct graph in the target must be the top one.
                Assert.assertTrue("getMdaActivityGraphs() target top package name mismatch", agName.equals("TopActivityGraph"));
            }

            // Get target nested package
            pkgExp = new TypeExpression("trgpkg.nestedpkg");
            // Path under the target. The test expects this call to return the nested package made
            // by the copy, since the next check looks for its graph.
            MdaPackage trgNestedPackage = model.createPackage(pkgExp, MdaOption.NONE);
            // Stops the test if the nested target package is missing.
            Assert.assertNotNull("Failed to create package: trgpkg.nestedpkg", trgNestedPackage);

            // Now fetch the list of target activity graphs from the nested package with no options set
            trgActivityGraphs = trgNestedPackage.getMdaActivityGraphs(MdaOption.NONE);
            // The copied nested package must own exactly one graph directly.
            Assert.assertEquals("getMdaActivityGraphs() target nested package length mismatch", 1, trgActivityGraphs.length);
            // One pass after the length check.
            for (int i=0; i<trgActivityGraphs.length; i++)
            {
                String agName = trgActivityGraphs[i].getName();
                // The nested copy must carry the nested graph's name.
                Assert.assertTrue("getMdaActivityGraphs() target nested package name mismatch", agName.equals("NestedActivityGraph"));
            }

            // Now fetch the TopActivityGraph from the top package RECURSIVELY
            MdaActivityGraph trgAG = trgTopPackage.findMdaActivityGraph("TopActivityGraph", MdaOption.RECURSE);
            // The top graph is found by name from trgpkg with recursion.
            Assert.assertNotNull("findMdaActivityGraph() failed for TopActivityGraph", trgAG);

            // Now fetch the NestedActivityGraph from the top package RECURSIVELY
            trgAG = trgTopPackage.findMdaActivityGraph("NestedActivityGraph", MdaOption.RECURSE);
            // Recursion lets the nested graph be found from trgpkg too.
            Assert.assertNotNull("findMdaActivityGraph() failed for NestedActivityGraph", trgAG);

        }
        catch (IOException ex)
        {
            // Prints, then fails the test with the exception message.
            ex.printStackTrace();
            // Converts the IOException into a JUnit failure.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // The action is closed on every path out of the try.
            try
            {
                // Pairs with the opening startWriteAction.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // Close failures are printed only.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Same layout and checks as the activity graph copy test, but for state machines: one in
     * srcpkg, one in srcpkg.nestedpkg, then a recursive copy into trgpkg.
     */
    public void testMdaPackageCopyStateMachines()
    {
        try
        {
            // Opens the write action for the state machine version.
            xde.startWriteAction("testMdaPackageCopyStateMachines");

            // Get source top package.
            TypeExpression pkgExp = new TypeExpression("srcpkg");
            // Creates srcpkg at the model root.
            MdaPackage srcTopPackage = model.createPackage(pkgExp, MdaOption.NONE);
            // Stops the test if srcpkg is missing.
            Assert.assertNotNull("Failed to create package: srcpkg", srcTopPackage);

            // Get source nested package
            pkgExp = new TypeExpression("srcpkg.nestedpkg");
            // Second level under srcpkg.
            MdaPackage srcNestedPackage = model.createPackage(pkgExp, MdaOption.NONE);
            // Stops the test if the nested package is missing.
            Assert.assertNotNull("Failed to create package: srcpkg.nestedpkg", srcNestedPackage);

            // Get target top package.
            pkgExp = new TypeExpression("trgpkg");
            // Copy destination at the model root.
            MdaPackage trgTopPackage = model.createPackage(pkgExp, MdaOption.NONE);
            // Stops the test if trgpkg is missing.
            Assert.assertNotNull("Failed to create package: trgpkg", trgTopPackage);

            // Create a state machine in the top source package.
            MdaStateMachine srcSM = srcTopPackage.createStateMachine("TopStateMachine", MdaOption.NONE);
            // Machine owned directly by srcpkg.
            Assert.assertNotNull("createStateMachine() failed: TopStateMachine", srcSM);
            
            // Create a state machine in the nested source package.
            srcSM = srcNestedPackage.createStateMachine("NestedStateMachine", MdaOption.NONE);
            // Machine owned by the nested package.
            Assert.assertNotNull("createStateMachine() failed: NestedStateMachine", srcSM);

            // Now fetch the list of source state machines from the top package RECURSIVELY
            MdaStateMachine[] srcStateMachines = srcTopPackage.getMdaStateMachines(MdaOption.RECURSE);
            // Recursive listing from the top counts both machines, giving 2.
            Assert.assertEquals("getMdaStateMachines(RECURSE) source package length mismatch", 2, srcStateMachines.length);
            // Every listed machine must be one of the two created.
            for (int i=0; i<srcStateMachines.length; i++)
            {
                String smName = srcStateMachines[i].getName();
                // Accepts either name, since list order is not checked.
                Assert.assertTrue("getMdaStateMachines(RECURSE) source package name mismatch", smName.equals("TopStateMachine")
                                   || smName.equals("NestedStateMachine"));
            }
            
            // Now fetch the list of source state machines from the top package with no options set
            srcStateMachines = srcTopPackage.getMdaStateMachines(MdaOption.NONE);
            // Direct listing of srcpkg gives only its own machine.
            Assert.assertEquals("getMdaStateMachines() source top package length mismatch", 1, srcStateMachines.length);
            // Single pass after the length check.
            for (int i=0; i<srcStateMachines.length; i++)
            {
                String smName = srcStateMachines[i].getName();
                // The direct one must be TopStateMachine.
                Assert.assertTrue("getMdaStateMachines() source top package name mismatch", smName.equals("TopStateMachine"));
            }

            // Now fetch the list of source state machines from the nested package with no options set
            srcStateMachines = srcNestedPackage.getMdaStateMachines(MdaOption.NONE);
            // The nested package directly owns one machine.
            Assert.assertEquals("getMdaStateMachines() source nested package length mismatch", 1, srcStateMachines.length);
            // Single pass after the length check.
            for (int i=0; i<srcStateMachines.length; i++)
            {
                String smName = srcStateMachines[i].getName();
                // The nested package's machine must be NestedStateMachine.
                Assert.assertTrue("getMdaStateMachines() source nested package name mismatch", smName.equals("NestedStateMachine"));
            }

            // Now copy the top source package into the target top package.
            trgTopPackage.copy(srcTopPackage, MdaOption.RECURSE);

            // Now fetch the list of target state machines from the top package RECURSIVELY
            MdaStateMachine[] trgStateMachines = trgTopPackage.getMdaStateMachines(MdaOption.RECURSE);
            // Two machines under trgpkg after the recursive copy.
            Assert.assertEquals("getMdaStateMachines(RECURSE) target package length mismatch", 2, trgStateMachines.length);
            // Each copied machine must keep its source name.
            for (int i=0; i<trgStateMachines.length; i++)
            {
                String smName = trgStateMachines[i].getName();
                // Either name is accepted.
                Assert.assertTrue("getMdaStateMachines(RECURSE) target package name mismatch", smName.equals("TopStateMachine")
                                   || smName.equals("NestedStateMachine"));
            }

            // Now fetch the list of target state machines from the top package with no options set
            trgStateMachines = trgTopPackage.getMdaStateMachines(MdaOption.NONE);
            // Only the top machine may be owned directly by trgpkg.
            Assert.assertEquals("getMdaStateMachines() target top package length mismatch", 1, trgStateMachines.length);
            // Single pass after the length check.
            for (int i=0; i<trgStateMachines.length; i++)
            {
                String smName = trgStateMachines[i].getName();
                // Checks that the direct machine is the top one.
                Assert.assertTrue("getMdaStateMachines() target top package name mismatch", smName.equals("TopStateMachine"));
            }

            // Get target nested package
            pkgExp = new TypeExpression("trgpkg.nestedpkg");
            // The test expects this to yield the nested package made by the copy, since it must
            // contain the nested machine.
            MdaPackage trgNestedPackage = model.createPackage(pkgExp, MdaOption.NONE);
            // Stops the test if the nested target package is missing.
            Assert.assertNotNull("Failed to create package: trgpkg.nestedpkg", trgNestedPackage);

            // Now fetch the list of target state machines from the nested package with no options set
            trgStateMachines = trgNestedPackage.getMdaStateMachines(MdaOption.NONE);
            // Exactly one machine in the copied nested package.
            Assert.assertEquals("getMdaStateMachines() target nested package length mismatch", 1, trgStateMachines.length);
            // Single pass after the length check.
            for (int i=0; i<trgStateMachines.length; i++)
            {
                String smName = trgStateMachines[i].getName();
                // It must be the nested machine.
                Assert.assertTrue("getMdaStateMachines() target nested package name mismatch", smName.equals("NestedStateMachine"));
            }

            // Now fetch the TopStateMachine from the top package RECURSIVELY
            MdaStateMachine trgSM = trgTopPackage.findStateMachine("TopStateMachine", MdaOption.RECURSE);
            // Recursive lookup of the top machine from trgpkg.
            Assert.assertNotNull("findMdaStateMachine() failed for TopStateMachine", trgSM);

            // Now fetch the NestedStateMachine from the top package RECURSIVELY
            trgSM = trgTopPackage.findStateMachine("NestedStateMachine", MdaOption.RECURSE);
            // Recursive lookup reaches the nested machine from trgpkg.
            Assert.assertNotNull("findMdaStateMachine() failed for NestedStateMachine", trgSM);

        }
        catch (IOException ex)
        {
            // Prints the trace before failing.
            ex.printStackTrace();
            // IOException becomes a test failure.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // Always closes the action opened above.
            try
            {
                // Pairs with startWriteAction.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // Close errors are printed, not rethrown.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Checks that a recursive listing of collaborations under the existing Classifiers package is
     * non-empty.
     */
    public void testGetMdaCollaborations()
    {
        try
        {
            // Opens a write action although this test only reads.
            xde.startWriteAction("testGetMdaCollaborations");
            // Classifiers is found anywhere in the model, not just at the root, because of
            // RECURSE.
            MdaPackage pkg1 = model.findPackage("Classifiers", MdaOption.RECURSE);
            // Stops the test if Classifiers is missing.
            Assert.assertNotNull(pkg1);
            // RECURSE includes collaborations in nested packages of Classifiers.
            MdaCollaboration[] results = pkg1.getMdaCollaborations(MdaOption.RECURSE);
            // Only a non-zero count is required; exact contents are not checked.
            Assert.assertTrue(results.length > 0);
        }
        catch (IOException ex)
        {
            // Prints the trace.
            ex.printStackTrace();
            // Fails with the IOException's message.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // Closes the action on every outcome.
            try
            {
                // Matches the startWriteAction above.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // Printed only.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Non-empty recursive listing of classifiers under Classifiers.
     */
    public void testGetMdaClassifiers()
    {
        try
        {
            // Opens this test's write action.
            xde.startWriteAction("testGetMdaClassifiers");
            // Recursive lookup of the shared fixture package.
            MdaPackage pkg1 = model.findPackage("Classifiers", MdaOption.RECURSE);
            // Stops the test if Classifiers is missing.
            Assert.assertNotNull(pkg1);
            // Classifiers of any kind are counted here.
            MdaClassifier[] results = pkg1.getMdaClassifiers(MdaOption.RECURSE);
            // At least one classifier is required.
            Assert.assertTrue(results.length > 0);
        }
        catch (IOException ex)
        {
            // Prints the trace.
            ex.printStackTrace();
            // Fails with the message.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // Closes the action in every case.
            try
            {
                // Ends the action.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // Printed only.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Non-empty recursive listing of interfaces under Classifiers.
     */
    public void testGetMdaInterfaces()
    {
        try
        {
            // Opens this test's write action.
            xde.startWriteAction("testGetMdaInterfaces");
            // Same fixture package as the other listing tests.
            MdaPackage pkg1 = model.findPackage("Classifiers", MdaOption.RECURSE);
            // Stops the test if Classifiers is missing.
            Assert.assertNotNull(pkg1);
            // Recursive listing of interfaces.
            MdaInterface[] results = pkg1.getMdaInterfaces(MdaOption.RECURSE);
            // At least one interface is required.
            Assert.assertTrue(results.length > 0);
        }
        catch (IOException ex)
        {
            // Prints the trace.
            ex.printStackTrace();
            // Fails with the message.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // Closes the action in every case.
            try
            {
                // Ends the action.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // Printed only.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Non-empty recursive listing of realizations under Classifiers.
     */
    public void testGetMdaRealizations()
    {
        try
        {
            // Opens this test's write action.
            xde.startWriteAction("testGetMdaRealizations");
            // Recursive lookup of Classifiers.
            MdaPackage pkg1 = model.findPackage("Classifiers", MdaOption.RECURSE);
            // Stops the test if Classifiers is missing.
            Assert.assertNotNull(pkg1);
            // Realizations are relationships, listed like classifiers through the package.
            MdaRealization[] results = pkg1.getMdaRealizations(MdaOption.RECURSE);
            // At least one realization is required.
            Assert.assertTrue(results.length > 0);
        }
        catch (IOException ex)
        {
            // Prints the trace.
            ex.printStackTrace();
            // Fails with the message.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // Closes the action in every case.
            try
            {
                // Ends the action.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // Printed only.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Non-empty recursive listing of subsystems.
     */
    public void testGetMdaSubsystems()
    {
        try
        {
            // Opens this test's write action.
            xde.startWriteAction("testGetMdaSubsystems");
            // Recursive lookup of Classifiers.
            MdaPackage pkg1 = model.findPackage("Classifiers", MdaOption.RECURSE);
            // Stops the test if Classifiers is missing.
            Assert.assertNotNull(pkg1);
            // Recursive listing of subsystems.
            MdaSubsystem[] results = pkg1.getMdaSubsystems(MdaOption.RECURSE);
            // At least one subsystem is required.
            Assert.assertTrue(results.length > 0);
        }
        catch (IOException ex)
        {
            // Prints the trace.
            ex.printStackTrace();
            // Fails with the message.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // Closes the action in every case.
            try
            {
                // Ends the action.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // Printed only.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Non-empty recursive listing of use cases.
     */
    public void testGetMdaUseCases()
    {
        try
        {
            // Opens this test's write action.
            xde.startWriteAction("testGetMdaUseCases");
            // Recursive lookup of Classifiers.
            MdaPackage pkg1 = model.findPackage("Classifiers", MdaOption.RECURSE);
            // Stops the test if Classifiers is missing.
            Assert.assertNotNull(pkg1);
            // Recursive listing of use cases.
            MdaUseCase[] results = pkg1.getMdaUseCases(MdaOption.RECURSE);
            // At least one use case is required.
            Assert.assertTrue(results.length > 0);
        }
        catch (IOException ex)
        {
            // Prints the trace.
            ex.printStackTrace();
            // Fails with the message.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // Closes the action in every case.
            try
            {
                // Ends the action.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // Printed only.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Non-empty recursive listing of nodes.
     */
    public void testGetMdaNodes()
    {
        try
        {
            // Opens this test's write action.
            xde.startWriteAction("testGetMdaNodes");
            // Recursive lookup of Classifiers.
            MdaPackage pkg1 = model.findPackage("Classifiers", MdaOption.RECURSE);
            // Stops the test if Classifiers is missing.
            Assert.assertNotNull(pkg1);
            // Recursive listing of nodes.
            MdaNode[] results = pkg1.getMdaNodes(MdaOption.RECURSE);
            // At least one node is required.
            Assert.assertTrue(results.length > 0);
        }
        catch (IOException ex)
        {
            // Prints the trace.
            ex.printStackTrace();
            // Fails with the message.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // Closes the action in every case.
            try
            {
                // Ends the action.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // Printed only.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Non-empty recursive listing of actors.
     */
    public void testGetMdaActors()
    {
        try
        {
            // Opens this test's write action.
            xde.startWriteAction("testGetMdaActors");
            // Recursive lookup of Classifiers.
            MdaPackage pkg1 = model.findPackage("Classifiers", MdaOption.RECURSE);
            // Stops the test if Classifiers is missing.
            Assert.assertNotNull(pkg1);
            // Recursive listing of actors.
            MdaActor[] results = pkg1.getMdaActors(MdaOption.RECURSE);
            // At least one actor is required.
            Assert.assertTrue(results.length > 0);
        }
        catch (IOException ex)
        {
            // Prints the trace.
            ex.printStackTrace();
            // Fails with the message.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // Closes the action in every case.
            try
            {
                // Ends the action.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // Printed only.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Non-empty recursive listing of artifacts.
     */
    public void testGetMdaArtifacts()
    {
        try
        {
            // Opens this test's write action.
            xde.startWriteAction("testGetMdaArtifacts");
            // Recursive lookup of Classifiers.
            MdaPackage pkg1 = model.findPackage("Classifiers", MdaOption.RECURSE);
            // Stops the test if Classifiers is missing.
            Assert.assertNotNull(pkg1);
            // Recursive listing of artifacts.
            MdaArtifact[] results = pkg1.getMdaArtifacts(MdaOption.RECURSE);
            // At least one artifact is required.
            Assert.assertTrue(results.length > 0);
        }
        catch (IOException ex)
        {
            // Prints the trace.
            ex.printStackTrace();
            // Fails with the message.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // Closes the action in every case.
            try
            {
                // Ends the action.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // Printed only.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Non-empty recursive listing of classes.
     */
    public void testGetMdaClasses()
    {
        try
        {
            // Opens this test's write action.
            xde.startWriteAction("testGetMdaClasses");
            // Recursive lookup of Classifiers.
            MdaPackage pkg1 = model.findPackage("Classifiers", MdaOption.RECURSE);
            // Stops the test if Classifiers is missing.
            Assert.assertNotNull(pkg1);
            // Recursive listing of classes.
            MdaClass[] results = pkg1.getMdaClasses(MdaOption.RECURSE);
            // At least one class is required.
            Assert.assertTrue(results.length > 0);
        }
        catch (IOException ex)
        {
            // Prints the trace.
            ex.printStackTrace();
            // Fails with the message.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // Closes the action in every case.
            try
            {
                // Ends the action.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // Printed only.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Non-empty recursive listing of components.
     */
    public void testGetMdaComponents()
    {
        try
        {
            // Opens this test's write action.
            xde.startWriteAction("testGetMdaComponents");
            // Recursive lookup of Classifiers.
            MdaPackage pkg1 = model.findPackage("Classifiers", MdaOption.RECURSE);
            // Stops the test if Classifiers is missing.
            Assert.assertNotNull(pkg1);
            // Recursive listing of components.
            MdaComponent[] results = pkg1.getMdaComponents(MdaOption.RECURSE);
            // At least one component is required.
            Assert.assertTrue(results.length > 0);
        }
        catch (IOException ex)
        {
            // Prints the trace.
            ex.printStackTrace();
            // Fails with the message.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // Closes the action in every case.
            try
            {
                // Ends the action.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // Printed only.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Non-empty recursive listing of generalizations.
     */
    public void testGetMdaGeneralizations()
    {
        try
        {
            // Opens this test's write action.
            xde.startWriteAction("testGetMdaGeneralizations");
            // Recursive lookup of Classifiers.
            MdaPackage pkg1 = model.findPackage("Classifiers", MdaOption.RECURSE);
            // Stops the test if Classifiers is missing.
            Assert.assertNotNull(pkg1);
            // Recursive listing of generalizations.
            MdaGeneralization[] results = pkg1.getMdaGeneralizations(MdaOption.RECURSE);
            // At least one generalization is required.
            Assert.assertTrue(results.length > 0);
        }
        catch (IOException ex)
        {
            // Prints the trace.
            ex.printStackTrace();
            // Fails with the message.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // Closes the action in every case.
            try
            {
                // Ends the action.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // Printed only.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Lists associations recursively under Classifiers and directly in C_Package, then finds class
     * C_Class1 below Classifiers.
     */
    public void testGetMdaAssociations()
    {
        try
        {
            // The label string is only passed to startWriteAction.
            xde.startWriteAction("testGetMdaAssocations");
            // Uses findNestedPackage on the model rather than findPackage, also with recursion.
            MdaPackage pkg1 = model.findNestedPackage("Classifiers", MdaOption.RECURSE);
            // Stops the test if Classifiers is missing.
            Assert.assertNotNull(pkg1);
            // Recursive listing across Classifiers and its nested packages.
            MdaAssociation[] results = pkg1.getMdaAssociations(MdaOption.RECURSE);
            // At least one association is required.
            Assert.assertTrue(results.length > 0);

            // C_Package is located recursively from the model root.
            pkg1 = model.findNestedPackage("C_Package", MdaOption.RECURSE);
            // Stops the test if C_Package is missing.
            Assert.assertNotNull(pkg1);
            // NONE: C_Package itself must directly own at least one association.
            results = pkg1.getMdaAssociations(MdaOption.NONE);
            // A non-empty direct listing is required.
            Assert.assertTrue(results.length > 0);
            
            // Reassigns pkg1 through findPackage; this result is not null-checked before use.
            pkg1 = model.findPackage("Classifiers", MdaOption.RECURSE);
            // Recursive search from Classifiers for the class.
            MdaClass cls = pkg1.findClass("C_Class1", MdaOption.RECURSE);
            // The class must exist somewhere below Classifiers.
            Assert.assertNotNull(cls);
        }
        catch (IOException ex)
        {
            // Prints the trace.
            ex.printStackTrace();
            // Fails with the message.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // Closes the action in every case.
            try
            {
                // Ends the action.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // Printed only.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Non-empty recursive listing of signals.
     */
    public void testGetMdaSignals()
    {
        try
        {
            // Opens this test's write action.
            xde.startWriteAction("testGetMdaSignals");
            // Recursive lookup of Classifiers.
            MdaPackage pkg1 = model.findPackage("Classifiers", MdaOption.RECURSE);
            // Stops the test if Classifiers is missing.
            Assert.assertNotNull(pkg1);
            // Recursive listing of signals.
            MdaSignal[] results = pkg1.getMdaSignals(MdaOption.RECURSE);
            // At least one signal is required.
            Assert.assertTrue(results.length > 0);
        }
        catch (IOException ex)
        {
            // Prints the trace.
            ex.printStackTrace();
            // Fails with the message.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // Closes the action in every case.
            try
            {
                // Ends the action.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // Printed only.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Non-empty recursive listing of enumerations.
     */
    public void testGetMdaEnumerations()
    {
        try
        {
            // Opens this test's write action.
            xde.startWriteAction("testGetMdaEnumerations");
            // Recursive lookup of Classifiers.
            MdaPackage pkg1 = model.findPackage("Classifiers", MdaOption.RECURSE);
            // Stops the test if Classifiers is missing.
            Assert.assertNotNull(pkg1);
            // Recursive listing of enumerations.
            MdaEnumeration[] results = pkg1.getMdaEnumerations(MdaOption.RECURSE);
            // At least one enumeration is required.
            Assert.assertTrue(results.length > 0);
        }
        catch (IOException ex)
        {
            // Prints the trace.
            ex.printStackTrace();
            // Fails with the message.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // Closes the action in every case.
            try
            {
                // Ends the action.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // Printed only.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Collaboration lookup three ways: by a dotted path, by a simple name with recursion, and by a
     * simple name expected to be absent.
     */
    public void testFindCollaborations()
    {
        try
        {
            // Opens this test's write action.
            xde.startWriteAction("testFindCollaborations");
            // Full path from the model root through Classifiers and C_Package.
            TypeExpression exp = new TypeExpression("Classifiers.C_Package.P_Collaboration");
            // Lookup by path must succeed.
            Assert.assertNotNull(model.findCollaboration(exp, MdaOption.RECURSE));
            // A simple name is found anywhere below the model when RECURSE is set.
            Assert.assertNotNull(model.findCollaboration("C_Collaboration1", MdaOption.RECURSE));
            // The test expects no element named P_Collaboration1 anywhere in the model, so a wrong
            // match fails here.
            Assert.assertNull(model.findCollaboration("P_Collaboration1", MdaOption.RECURSE));
        }
        catch (IOException ex)
        {
            // Prints the trace.
            ex.printStackTrace();
            // Fails with the message.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // Closes the action in every case.
            try
            {
                // Ends the action.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // Printed only.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Same three-way lookup pattern, for artifacts.
     */
    public void testFindArtifact()
    {
        try
        {
            // Opens this test's write action.
            xde.startWriteAction("testFindArtifact");
            // Dotted path to the artifact under C_Package.
            TypeExpression exp = new TypeExpression("Classifiers.C_Package.P_Artifact");
            // Lookup by path must succeed.
            Assert.assertNotNull(model.findArtifact(exp, MdaOption.RECURSE));
            // Recursive lookup by simple name must succeed.
            Assert.assertNotNull(model.findArtifact("C_Artifact1", MdaOption.RECURSE));
            // This name must resolve to nothing.
            Assert.assertNull(model.findArtifact("P_Artifact1", MdaOption.RECURSE));
        }
        catch (IOException ex)
        {
            // Prints the trace.
            ex.printStackTrace();
            // Fails with the message.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // Closes the action in every case.
            try
            {
                // Ends the action.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // Printed only.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Same three-way lookup pattern, for components.
     */
    public void testFindComponent()
    {
        try
        {
            // Opens this test's write action.
            xde.startWriteAction("testFindComponent");
            // Dotted path to the component.
            TypeExpression exp = new TypeExpression("Classifiers.C_Package.P_Component");
            // Lookup by path must succeed.
            Assert.assertNotNull(model.findComponent(exp, MdaOption.RECURSE));
            // Recursive lookup by simple name must succeed.
            Assert.assertNotNull(model.findComponent("C_Component1", MdaOption.RECURSE));
            // This name must resolve to nothing.
            Assert.assertNull(model.findComponent("P_Component1", MdaOption.RECURSE));
        }
        catch (IOException ex)
        {
            // Prints the trace.
            ex.printStackTrace();
            // Fails with the message.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // Closes the action in every case.
            try
            {
                // Ends the action.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // Printed only.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Same three-way lookup pattern, for enumerations.
     */
    public void testFindEnumeration()
    {
        try
        {
            // Opens this test's write action.
            xde.startWriteAction("testFindEnumeration");
            // Dotted path to the enumeration.
            TypeExpression exp = new TypeExpression("Classifiers.C_Package.P_Enumeration");
            // Lookup by path must succeed.
            Assert.assertNotNull(model.findEnumeration(exp, MdaOption.RECURSE));
            // Recursive lookup by simple name must succeed.
            Assert.assertNotNull(model.findEnumeration("C_Enumeration1", MdaOption.RECURSE));
            // This name must resolve to nothing.
            Assert.assertNull(model.findEnumeration("P_Enumeration1", MdaOption.RECURSE));
        }
        catch (IOException ex)
        {
            // Prints the trace.
            ex.printStackTrace();
            // Fails with the message.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // Closes the action in every case.
            try
            {
                // Ends the action.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // Printed only.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Same three-way lookup pattern, for interfaces.
     */
    public void testFindInterface()
    {
        try
        {
            // Opens this test's write action.
            xde.startWriteAction("testFindInterface");
            // Dotted path to the interface.
            TypeExpression exp = new TypeExpression("Classifiers.C_Package.P_Interface");
            // Lookup by path must succeed.
            Assert.assertNotNull(model.findInterface(exp, MdaOption.RECURSE));
            // Recursive lookup by simple name must succeed.
            Assert.assertNotNull(model.findInterface("C_Interface1", MdaOption.RECURSE));
            // This name must resolve to nothing.
            Assert.assertNull(model.findInterface("P_Interface1", MdaOption.RECURSE));
        }
        catch (IOException ex)
        {
            // Prints the trace.
            ex.printStackTrace();
            // Fails with the message.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // Closes the action in every case.
            try
            {
                // Ends the action.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // Printed only.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Same three-way lookup pattern, for nodes.
     */
    public void testFindNode()
    {
        try
        {
            // Opens this test's write action.
            xde.startWriteAction("testFindNode");
            // Dotted path to the node.
            TypeExpression exp = new TypeExpression("Classifiers.C_Package.P_Node");
            // Lookup by path must succeed.
            Assert.assertNotNull(model.findNode(exp, MdaOption.RECURSE));
            // Recursive lookup by simple name must succeed.
            Assert.assertNotNull(model.findNode("C_Node1", MdaOption.RECURSE));
            // This name must resolve to nothing.
            Assert.assertNull(model.findNode("P_Node1", MdaOption.RECURSE));
        }
        catch (IOException ex)
        {
            // Prints the trace.
            ex.printStackTrace();
            // Fails with the message.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // Closes the action in every case.
            try
            {
                // Ends the action.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // Printed only.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Same three-way lookup pattern, for signals.
     */
    public void testFindSignal()
    {
        try
        {
            // Opens this test's write action.
            xde.startWriteAction("testFindSignal");
            // Dotted path to the signal.
            TypeExpression exp = new TypeExpression("Classifiers.C_Package.P_Signal");
            // Lookup by path must succeed.
            Assert.assertNotNull(model.findSignal(exp, MdaOption.RECURSE));
            // Recursive lookup by simple name must succeed.
            Assert.assertNotNull(model.findSignal("C_Signal1", MdaOption.RECURSE));
            // This name must resolve to nothing.
            Assert.assertNull(model.findSignal("P_Signal1", MdaOption.RECURSE));
        }
        catch (IOException ex)
        {
            // Prints the trace.
            ex.printStackTrace();
            // Fails with the message.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // Closes the action in every case.
            try
            {
                // Ends the action.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // Printed only.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Same three-way lookup pattern, for subsystems.
     */
    public void testFindSubsystem()
    {
        try
        {
            // Opens this test's write action.
            xde.startWriteAction("testFindSubsystem");
            // Dotted path to the subsystem.
            TypeExpression exp = new TypeExpression("Classifiers.C_Package.P_Subsystem");
            // Lookup by path must succeed.
            Assert.assertNotNull(model.findSubsystem(exp, MdaOption.RECURSE));
            // Recursive lookup by simple name must succeed.
            Assert.assertNotNull(model.findSubsystem("C_Subsystem1", MdaOption.RECURSE));
            // This name must resolve to nothing.
            Assert.assertNull(model.findSubsystem("P_Subsystem1", MdaOption.RECURSE));
        }
        catch (IOException ex)
        {
            // Prints the trace.
            ex.printStackTrace();
            // Fails with the message.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // Closes the action in every case.
            try
            {
                // Ends the action.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // Printed only.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Same three-way lookup pattern, for use cases.
     */
    public void testFindUseCase()
    {
        try
        {
            // Opens this test's write action.
            xde.startWriteAction("testFindUseCase");
            // Dotted path to the use case.
            TypeExpression exp = new TypeExpression("Classifiers.C_Package.P_UseCase");
            // Lookup by path must succeed.
            Assert.assertNotNull(model.findUseCase(exp, MdaOption.RECURSE));
            // Recursive lookup by simple name must succeed.
            Assert.assertNotNull(model.findUseCase("C_UseCase1", MdaOption.RECURSE));
            // This name must resolve to nothing.
            Assert.assertNull(model.findUseCase("P_UseCase1", MdaOption.RECURSE));
        }
        catch (IOException ex)
        {
            // Prints the trace.
            ex.printStackTrace();
            // Fails with the message.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // Closes the action in every case.
            try
            {
                // Ends the action.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // Printed only.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Copies Classifiers into tgtPackage with relative relationships. It then checks that every
     * element count matches, and that relationship suppliers lie inside whichever package the
     * option bits select.
     */
    public void testDeepCopyRelativeRelationships()
    {
        try
        {
            // Opens this test's write action.
            xde.startWriteAction("testDeepCopyRelativeRelationships");

            // Get source package.
            MdaPackage srcPkg = model.findPackage("Classifiers", MdaOption.RECURSE);
            // Stops the test if the Classifiers source is missing.
            Assert.assertNotNull(srcPkg);

            // Get target package.
            MdaPackage tgtPkg = model.findPackage("tgtPackage", MdaOption.RECURSE);
            // Stops the test if tgtPackage is missing.
            Assert.assertNotNull(tgtPkg);
            
            // Options start empty and are built up with or.
            BitSet options = new BitSet();
            // Recursion so nested packages are copied.
            options.or(MdaOption.RECURSE);
            // The same option set is handed to analyzeRelationshipsAfterCopy, which chooses
            // between the relative and absolute checks from its bits.
            options.or(MdaOption.COPY_ALL_RELATIONSHIPS_RELATIVE);
            
            // Copy in a source package into a target package.
            tgtPkg.copy(srcPkg, options);
            
            // -------------------------------------------------------
            // Make sure that we preserve the number of all elements.
            // -------------------------------------------------------
            analyzeElementCountsAfterCopy(srcPkg, tgtPkg);

            // -------------------------------------------------------
            // Make sure relationships were copied according to the
            // copy options.
            // -------------------------------------------------------
            analyzeRelationshipsAfterCopy(srcPkg, tgtPkg, options);
            
        }
        catch (IOException ex)
        {
            // Prints the trace.
            ex.printStackTrace();
            // Fails with the message.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // Closes the action in every case.
            try
            {
                // Ends the action.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // Printed only.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Same copy as the relative test, but with absolute relationship copying. The relationship
     * checks then expect suppliers to stay inside the source package.
     */
    public void testDeepCopyAbsoluteRelationships()
    {
        try
        {
            // Opens this test's write action.
            xde.startWriteAction("testDeepCopyAbsoluteRelationships");

            // Get source package.
            MdaPackage srcPkg = model.findPackage("Classifiers", MdaOption.RECURSE);
            // Stops the test if the Classifiers source is missing.
            Assert.assertNotNull(srcPkg);

            // Get target package.
            MdaPackage tgtPkg = model.findPackage("tgtPackage", MdaOption.RECURSE);
            // Stops the test if tgtPackage is missing.
            Assert.assertNotNull(tgtPkg);
            
            // Fresh option set for this copy.
            BitSet options = new BitSet();
            // Recursion so nested packages are copied.
            options.or(MdaOption.RECURSE);
            // Relationships in the copy are meant to keep pointing at their original suppliers.
            options.or(MdaOption.COPY_ALL_RELATIONSHIPS_ABSOLUTE);
            
            // Copy in a source package into a target package.
            tgtPkg.copy(srcPkg, options);
            
            // -------------------------------------------------------
            // Make sure that we preserve the number of all elements.
            // -------------------------------------------------------
            analyzeElementCountsAfterCopy(srcPkg, tgtPkg);

            // -------------------------------------------------------
            // Make sure relationships were copied according to the
            // copy options.
            // -------------------------------------------------------
            analyzeRelationshipsAfterCopy(srcPkg, tgtPkg, options);
            
        }
        catch (IOException ex)
        {
            // Prints the trace.
            ex.printStackTrace();
            // Fails with the message.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // Closes the action in every case.
            try
            {
                // Ends the action.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // Printed only.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Compares recursive element counts of each kind between source and target after a copy.
     * Because counts must be equal, the target must hold none of these kinds before the copy, or
     * its totals would be larger than the source's.
     */
    private void analyzeElementCountsAfterCopy(MdaPackage srcPkg,
                                               MdaPackage tgtPkg)
        throws IOException
    {
        // Make sure that we preserve the number of Actors.
        MdaActor[] srcActors = srcPkg.getMdaActors(MdaOption.RECURSE);
        // The target count includes anything already in tgtPkg, not just what the copy added.
        MdaActor[] tgtActors = tgtPkg.getMdaActors(MdaOption.RECURSE);
        // Counts only, so an actor copied twice and another not copied at all would still pass.
        Assert.assertTrue("The number of Actors must be preserved during copy", srcActors.length == tgtActors.length);

        // Make sure that we preserve the number of Artifacts
        MdaArtifact[] srcArtifacts = srcPkg.getMdaArtifacts(MdaOption.RECURSE);
        // Recursive artifact listing of the target.
        MdaArtifact[] tgtArtifacts = tgtPkg.getMdaArtifacts(MdaOption.RECURSE);
        // Artifact totals must match.
        Assert.assertTrue("The number of Artifacts must be preserved during copy", srcArtifacts.length == tgtArtifacts.length);
        
        // Make sure that we preserve elements that belong to MdaClassifier hierarchy.
        MdaClass[] srcClasses = srcPkg.getMdaClasses(MdaOption.RECURSE);
        // Recursive class listing of the target.
        MdaClass[] tgtClasses = tgtPkg.getMdaClasses(MdaOption.RECURSE);
        // Class totals must match.
        Assert.assertTrue("The number of Classs must be preserved during copy", srcClasses.length == tgtClasses.length);
        // The classifier listing covers classifiers in general, so this check overlaps the
        // kind-specific checks around it.
        MdaClassifier[] srcClassifiers = srcPkg.getMdaClassifiers(MdaOption.RECURSE);
        // Recursive classifier listing of the target.
        MdaClassifier[] tgtClassifiers = tgtPkg.getMdaClassifiers(MdaOption.RECURSE);
        // Classifier totals must match.
        Assert.assertTrue("The number of Classifiers must be preserved during copy", srcClassifiers.length == tgtClassifiers.length);

        // Make sure that we preserve the number of Collaborations.
        MdaCollaboration[] srcCollaborations = srcPkg.getMdaCollaborations(MdaOption.RECURSE);
        // Recursive collaboration listing of the target.
        MdaCollaboration[] tgtCollaborations = tgtPkg.getMdaCollaborations(MdaOption.RECURSE);
        // Collaboration totals must match.
        Assert.assertTrue("The number of Collaborations must be preserved during copy", srcCollaborations.length == tgtCollaborations.length);
        
        // Make sure that we preserve the number of Components.
        MdaComponent[] srcComponents = srcPkg.getMdaComponents(MdaOption.RECURSE);
        // Recursive component listing of the target.
        MdaComponent[] tgtComponents = tgtPkg.getMdaComponents(MdaOption.RECURSE);
        // Component totals must match.
        Assert.assertTrue("The number of Components must be preserved during copy", srcComponents.length == tgtComponents.length);
        
        // Make sure that we preserve the number of Enumerations.
        MdaEnumeration[] srcEnumerations = srcPkg.getMdaEnumerations(MdaOption.RECURSE);
        // Recursive enumeration listing of the target.
        MdaEnumeration[] tgtEnumerations = tgtPkg.getMdaEnumerations(MdaOption.RECURSE);
        // Enumeration totals must match.
        Assert.assertTrue("The number of Enumerations must be preserved during copy", srcEnumerations.length == tgtEnumerations.length);
        
        // Make sure that we preserve the number of Interfaces.
        MdaInterface[] srcInterfaces = srcPkg.getMdaInterfaces(MdaOption.RECURSE);
        // Recursive interface listing of the target.
        MdaInterface[] tgtInterfaces = tgtPkg.getMdaInterfaces(MdaOption.RECURSE);
        // Interface totals must match.
        Assert.assertTrue("The number of Interfaces must be preserved during copy", srcInterfaces.length == tgtInterfaces.length);
        
        // Make sure that we preserve the number of Nodes.
        MdaNode[] srcNodes = srcPkg.getMdaNodes(MdaOption.RECURSE);
        // Recursive node listing of the target.
        MdaNode[] tgtNodes = tgtPkg.getMdaNodes(MdaOption.RECURSE);
        // Node totals must match.
        Assert.assertTrue("The number of Nodes must be preserved during copy", srcNodes.length == tgtNodes.length);
        
        // Make sure that we preserve the number of Signals.
        MdaSignal[] srcSignals = srcPkg.getMdaSignals(MdaOption.RECURSE);
        // Recursive signal listing of the target.
        MdaSignal[] tgtSignals = tgtPkg.getMdaSignals(MdaOption.RECURSE);
        // Signal totals must match.
        Assert.assertTrue("The number of Signals must be preserved during copy", srcSignals.length == tgtSignals.length);

        // Make sure that we preserve the number of Subsystems.
        MdaSubsystem[] srcSubsystems = srcPkg.getMdaSubsystems(MdaOption.RECURSE);
        // Recursive subsystem listing of the target.
        MdaSubsystem[] tgtSubsystems = tgtPkg.getMdaSubsystems(MdaOption.RECURSE);
        // Subsystem totals must match.
        Assert.assertTrue("The number of Subsystems must be preserved during copy", srcSubsystems.length == tgtSubsystems.length);

        // Make sure that we preserve the number of UseCases.
        MdaUseCase[] srcUseCases = srcPkg.getMdaUseCases(MdaOption.RECURSE);
        // Recursive use case listing of the target.
        MdaUseCase[] tgtUseCases = tgtPkg.getMdaUseCases(MdaOption.RECURSE);
        // Use case totals must match.
        Assert.assertTrue("The number of UseCases must be preserved during copy", srcUseCases.length == tgtUseCases.length);
        
        // Make sure that we preserve the number of Generalizations.
        MdaGeneralization[] srcGens = srcPkg.getMdaGeneralizations(MdaOption.RECURSE);
        // Relationship counts are compared too, so a copy that drops generalizations fails here.
        MdaGeneralization[] tgtGens = tgtPkg.getMdaGeneralizations(MdaOption.RECURSE);
        // Generalization totals must match.
        Assert.assertTrue("The number of Generalizations must be preserved during copy", srcGens.length == tgtGens.length);
        
        // Make sure that we preserve the number of Realizations.
        MdaRealization[] srcRealizations = srcPkg.getMdaRealizations(MdaOption.RECURSE);
        // Recursive realization listing of the target.
        MdaRealization[] tgtRealizations = tgtPkg.getMdaRealizations(MdaOption.RECURSE);
        // Realization totals must match.
        Assert.assertTrue("The number of Realizations must be preserved during copy", srcRealizations.length == tgtRealizations.length);
    }

    /**
     * For each generalization and realization below the target, and each dependency owned by the
     * target package itself, checks where the supplier lives. If the matching relative bit is set
     * in options, its fully qualified name must begin with the target package's name; otherwise it
     * must begin with the source package's name.
     */
    private void analyzeRelationshipsAfterCopy(MdaPackage srcPkg,
                                               MdaPackage tgtPkg,
                                               BitSet options)
        throws IOException
    {
        // Both names are read once and used as prefixes in every check below.
        String srcPkgFQN = srcPkg.getFullyQualifiedName();
        // The target's fully qualified name, used as the prefix for the relative checks.
        String tgtPkgFQN = tgtPkg.getFullyQualifiedName();

        // ------------------------------------------------------------
        // Get all Generalizations from the target package.
        // ------------------------------------------------------------
        MdaGeneralization[] tgtGens = tgtPkg.getMdaGeneralizations(MdaOption.RECURSE);
        
        // Visits every generalization found recursively in the target. An empty array makes the
        // loop a no-op and the check pass.
        for (int i = 0; i < tgtGens.length; i++) {
            // ------------------------------------------------------------
            // Determine the supplier of each Generalization.
            // ------------------------------------------------------------
            MdaNamedModelElement supplier = tgtGens[i].getMdaSupplier();
            // A supplier below the target has a name beginning with tgtPkgFQN, so startsWith
            // separates copied suppliers from source ones.
            String supplierFQN = supplier.getFullyQualifiedName();

            // Tests only the generalization bit. The relative test takes this branch only if
            // COPY_ALL_RELATIONSHIPS_RELATIVE sets that bit.
            if (MdaOption.isOptionBitSet(options, MdaOption.COPY_GENERALIZATIONS_RELATIVE)) {
                // ------------------------------------------------------------
                // Make sure all Generalizations were relativized.
                // ------------------------------------------------------------
                Assert.assertTrue("Relative copy of generalization failed", supplierFQN.startsWith(tgtPkgFQN));
            } else {
                // ------------------------------------------------------------
                // Make sure that all Generalizations point to the same
                // target as corresponding classes from the source package.
                // ------------------------------------------------------------
                Assert.assertTrue("Absolute copy of generalization failed", supplierFQN.startsWith(srcPkgFQN));
            }
        }

        // ------------------------------------------------------------
        // Get all Realizations from the target package.
        // ------------------------------------------------------------
        MdaRealization[] tgtRealizations = tgtPkg.getMdaRealizations(MdaOption.RECURSE);
        
        // Same check for realizations, each judged on its own supplier.
        for (int i = 0; i < tgtRealizations.length; i++) {
            // ------------------------------------------------------------
            // Determine the supplier of each Realization.
            // ------------------------------------------------------------
            MdaNamedModelElement supplier = tgtRealizations[i].getMdaSupplier();
            // Fully qualified name of the realization's supplier.
            String supplierFQN = supplier.getFullyQualifiedName();
            
            // The realization bit alone decides which prefix is expected.
            if (MdaOption.isOptionBitSet(options, MdaOption.COPY_REALIZATIONS_RELATIVE)) {
                // ------------------------------------------------------------
                // Make sure all Realizations were relativized.
                // ------------------------------------------------------------
                Assert.assertTrue("Relative copy of realization failed", supplierFQN.startsWith(tgtPkgFQN));
            } else {
                // ------------------------------------------------------------
                // Make sure that all Realizations point to the same target as
                // corresponding classes from the source package.
                // ------------------------------------------------------------
                Assert.assertTrue("Absolute copy of realization failed", supplierFQN.startsWith(srcPkgFQN));
            }
        }
        
        // ------------------------------------------------------------
        // Get target package's direct dependencies to other elements.
        // ------------------------------------------------------------
        MdaDependency[] tgtDep = ((MdaNamedModelElement)tgtPkg).getMdaDependencies();
        // Only dependencies owned directly by the target package are examined; the cast reaches
        // getMdaDependencies on the element type.
        for (int i = 0; i < tgtDep.length; i++) {
            // ------------------------------------------------------------
            // Determine the supplier of each dependency.
            // ------------------------------------------------------------
            MdaNamedModelElement supplier = tgtDep[i].getMdaSupplier();
            // Fully qualified name of the dependency's supplier.
            String supplierFQN = supplier.getFullyQualifiedName();
            
            // The dependency bit decides between the target prefix and the source prefix.
            if (MdaOption.isOptionBitSet(options, MdaOption.COPY_DEPENDENCIES_RELATIVE)) {
                // ------------------------------------------------------------
                // Make sure all dependencies were relativized.
                // ------------------------------------------------------------
                Assert.assertTrue("Relative copy of dependency failed", supplierFQN.startsWith(tgtPkgFQN));
            } else {
                // ------------------------------------------------------------
                // Make sure all dependencies still point into the source
                // package.
                // ------------------------------------------------------------
                Assert.assertTrue("Absolute copy of dependency failed", supplierFQN.startsWith(srcPkgFQN));
            }
        }
    }

    /**
     * Finds srcPackage at model level, then finds Class1 inside it, using the single-argument
     * element lookup.
     */
    public void testFindMdaElementInPackage()
    {
        try
        {
            // Opens this test's write action.
            xde.startWriteAction("testFindMdaElementInPackage");

            // Get source package.
            MdaPackage srcPkg = (MdaPackage) model.findMdaElementInPackage("srcPackage");
            // The cast above throws ClassCastException, which is not caught here, if the element
            // named srcPackage is not a package.
            Assert.assertNotNull(srcPkg);

            // Get source class
            Assert.assertNotNull(srcPkg.findMdaElementInPackage("Class1"));
        }
        catch (IOException ex)
        {
            // Prints the trace.
            ex.printStackTrace();
            // Fails with the message.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // Closes the action in every case.
            try
            {
                // Ends the action.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // Printed only.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Copies usecase.SourceUseCase into usecase.TargetUseCase with relative relationships, then
     * reads actors and use cases from the target. It passes unless an IOException is thrown.
     */
    public void testCopyUseCaseInPackageAssociations()
    {
        try
        {
            // Opens this test's write action.
            xde.startWriteAction("testCopyUseCaseInPackageAssociations");

            // Get source package.
            MdaPackage srcPkg = model.findPackage(new TypeExpression("usecase.SourceUseCase"), MdaOption.RECURSE);
            // Stops the test if the source package is missing.
            Assert.assertNotNull(srcPkg);

            // Get target package.
            MdaPackage tgtPkg = model.findPackage(new TypeExpression("usecase.TargetUseCase"), MdaOption.RECURSE);
            // Stops the test if the target package is missing.
            Assert.assertNotNull(tgtPkg);
            
            // Options start empty and are built up with or.
            BitSet options = new BitSet();
            // Recursion so nested contents are copied.
            options.or(MdaOption.RECURSE);
            // Relative relationships, so associations in the copy should join copied actors and
            // use cases.
            options.or(MdaOption.COPY_ALL_RELATIONSHIPS_RELATIVE);
            
            // Copy in a source package into a target package.
            tgtPkg.copy(srcPkg, options);

            // Result discarded; the call only has to complete without throwing after the copy.
            tgtPkg.getActors();
            // Result discarded as well.
            tgtPkg.getUseCases();
        }
        catch (IOException ex)
        {
            // Prints the trace.
            ex.printStackTrace();
            // Fails with the message.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // Closes the action in every case.
            try
            {
                // Ends the action.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // Printed only.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Copies only the activity graphs from one flat package to another with
     * copyMdaActivityGraphsFrom, and checks that both graphs arrive by name.
     */
    public void testMdaPackageActivityGraph()
    {
        try
        {
            // Opens this test's write action.
            xde.startWriteAction("testMdaPackageActivityGraph");
            
            // Create a source package.
            MdaPackage source = model.createPackage("SrcPkg", MdaOption.NONE);
            // Stops the test if SrcPkg is missing.
            Assert.assertNotNull("Failed to create source package", source);

            // Create a target package
            MdaPackage target = model.createPackage("TrgPkg", MdaOption.NONE);
            // Stops the test if TrgPkg is missing.
            Assert.assertNotNull("Failed to create target package", target);

            // Create Activity Graphs in the source package.
            MdaActivityGraph srcAG = source.createMdaActivityGraph("NewActivityGraph1", MdaOption.NONE);
            // First of two graphs to copy.
            Assert.assertNotNull("createMdaActivityGraph() failed", srcAG);
            // Reuses the variable for the second graph.
            srcAG = source.createMdaActivityGraph("NewActivityGraph2", MdaOption.NONE);
            // Stops the test if the second graph was not created.
            Assert.assertNotNull("createMdaActivityGraph() failed", srcAG);
            
            // Now copy the source package into the target package.
            target.copyMdaActivityGraphsFrom(source, MdaOption.NONE);
            
            // Now fetch the list of target activity graphs from the package.
            MdaActivityGraph[] trgActivityGraphs = target.getMdaActivityGraphs(MdaOption.RECURSE);
            // The count is exactly 2, so any graph already in TrgPkg, directly or nested, would
            // fail it.
            Assert.assertEquals("getMdaActivityGraphs() length mismatch", 2, trgActivityGraphs.length);
            // Every copied graph must carry one of the two source names.
            for (int i=0; i<trgActivityGraphs.length; i++)
            {
                String agName = trgActivityGraphs[i].getName();
                // Order is not checked, only membership.
                Assert.assertTrue("getMdaActivityGraphs() name mismatch", agName.equals("NewActivityGraph1")
                                   || agName.equals("NewActivityGraph2"));
            }
            
            // Now fetch the NewActivityGraph1 from the package RECURSIVELY
            MdaActivityGraph trgAG = target.findMdaActivityGraph("NewActivityGraph1", MdaOption.RECURSE);
            // Lookup by name must find the first graph.
            Assert.assertNotNull("findMdaActivityGraph() failed for NewActivityGraph1", trgAG);

            // Now fetch the NewActivityGraph2 from the package RECURSIVELY
            trgAG = target.findMdaActivityGraph("NewActivityGraph2", MdaOption.RECURSE);
            // Lookup by name must find the second graph.
            Assert.assertNotNull("findMdaActivityGraph() failed for NewActivityGraph2", trgAG);

        }
        catch (IOException ex)
        {
            // Prints the trace.
            ex.printStackTrace();
            // Fails with the message.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // Closes the action in every case.
            try
            {
                // Ends the action.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // Printed only.
                ex.printStackTrace();
            }
        }
    }

    /**
     * The state machine counterpart of the previous test: two machines are copied with
     * copyStateMachinesFrom and checked by count and name.
     */
    public void testMdaPackageStateMachine()
    {
        try
        {
            // Opens this test's write action.
            xde.startWriteAction("testMdaPackageStateMachine");
            
            // Create a source package.
            MdaPackage source = model.createPackage("SrcPkg", MdaOption.NONE);
            // Stops the test if SrcPkg is missing.
            Assert.assertNotNull("Failed to create source package", source);

            // Create a target package
            MdaPackage target = model.createPackage("TrgPkg", MdaOption.NONE);
            // Stops the test if TrgPkg is missing.
            Assert.assertNotNull("Failed to create target package", target);

            // Create state machines in the source package.
            MdaStateMachine srcSM = source.createStateMachine("NewStateMachine1", MdaOption.NONE);
            // First machine to copy.
            Assert.assertNotNull("createStateMachine() failed", srcSM);
            // Reuses the variable for the second machine.
            srcSM = source.createStateMachine("NewStateMachine2", MdaOption.NONE);
            // Stops the test if the second machine was not created.
            Assert.assertNotNull("createStateMachine() failed", srcSM);
            
            // Now copy the source package into the target package.
            target.copyStateMachinesFrom(source, MdaOption.NONE);
            
            // Now fetch the list of target state machines from the package.
            MdaStateMachine[] trgStateMachines = target.getMdaStateMachines(MdaOption.RECURSE);
            // Exactly two machines in the target, counted recursively.
            Assert.assertEquals("getMdaStateMachines() length mismatch", 2, trgStateMachines.length);
            // Each must be one of the two source names.
            for (int i=0; i<trgStateMachines.length; i++)
            {
                String smName = trgStateMachines[i].getName();
                // Order is not checked, only membership.
                Assert.assertTrue("getMdaStateMachines() name mismatch", smName.equals("NewStateMachine1")
                                   || smName.equals("NewStateMachine2"));
            }
            
            // Now fetch the NewStateMachine1 from the package RECURSIVELY
            MdaStateMachine trgSM = target.findStateMachine("NewStateMachine1", MdaOption.RECURSE);
            // Lookup by name must find the first machine.
            Assert.assertNotNull("findMdaStateMachine() failed for NewStateMachine1", trgSM);

            // Now fetch the NewStateMachine2 from the package RECURSIVELY
            trgSM = target.findStateMachine("NewStateMachine2", MdaOption.RECURSE);
            // Lookup by name must find the second machine.
            Assert.assertNotNull("findMdaStateMachine() failed for NewStateMachine2", trgSM);

        }
        catch (IOException ex)
        {
            // Prints the trace.
            ex.printStackTrace();
            // Fails with the message.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // Closes the action in every case.
            try
            {
                // Ends the action.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // Printed only.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Creates a chain top, p1, p2, p3 and checks that getAllNestedMdaPackages on top returns all
     * three descendants, not only its direct child p1.
     */
    public void testMdaPackageGetAllNestedMdaPackages()
    {
        try
        {
            // Opens this test's write action.
            xde.startWriteAction("testMdaPackageGetAllNestedMdaPackages");
            
            // Create top package
            TypeExpression exp = new TypeExpression("mdatest.mdapackage.top");
            // Creates top with its parent path.
            MdaPackage top = model.createPackage(exp, MdaOption.NONE);
            // Stops the test if top is missing.
            Assert.assertNotNull("Failed to create package top", top);
            
            // Create nested package 1
            exp = new TypeExpression("mdatest.mdapackage.top.p1");
            // p1 is the only direct child of top.
            MdaPackage p1 = model.createPackage(exp, MdaOption.NONE);
            // Stops the test if p1 is missing.
            Assert.assertNotNull("Failed to create package p1", p1);

            // Create nested package 2
            exp = new TypeExpression("mdatest.mdapackage.top.p1.p2");
            // p2 is a grandchild of top.
            MdaPackage p2 = model.createPackage(exp, MdaOption.NONE);
            // Stops the test if p2 is missing.
            Assert.assertNotNull("Failed to create package p2", p2);

            // Create nested package 3
            exp = new TypeExpression("mdatest.mdapackage.top.p1.p2.p3");
            // p3 is three levels below top.
            MdaPackage p3 = model.createPackage(exp, MdaOption.NONE);
            // Stops the test if p3 is missing.
            Assert.assertNotNull("Failed to create package p3", p3);
            
            // Now fetch all nested packages recursively
            MdaPackage[] packages = top.getAllNestedMdaPackages();
            // 3 means the result covers every depth and leaves out top itself.
            Assert.assertEquals("getAllNestedMdaPackages() length mismatch", 3, packages.length);
            // Each returned package must be one of the three created.
            for (int i=0; i < packages.length; i++ )
            {
                // Current package, compared by equals against the three created ones.
                MdaPackage pkg = packages[i];
                // Membership only; order is not checked.
                Assert.assertTrue("getAllNestedMdaPackages() package mismatch", pkg.equals(p1)
                                    || pkg.equals(p2) || pkg.equals(p3));
            }

        }
        catch (IOException ex)
        {
            // Prints the trace.
            ex.printStackTrace();
            // Fails with the message.
            Assert.fail(ex.getMessage());
        }
        finally
        {
            // Closes the action in every case.
            try
            {
                // Ends the action.
                xde.completeAction();
            }
            catch (IOException ex)
            {
                // Printed only.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Creates an activity graph owned by an operation of a class in a package. It checks that the
     * package's direct listing misses the graph while the recursive listing finds exactly it.
     */
    public void testActivityGraphOfAnOperationIsFoundWithRecurse()
    {
    	try
    	{
    		// Opens this test's write action.
    		xde.startWriteAction("testActivityGraphOfAnOperationIsFoundWithRecurse");

            // Get package.
            TypeExpression pkgExp = new TypeExpression("mdatest.ratlc00140011");
            // CREATE_IF_MISSING lets a rerun reuse the package.
            MdaPackage pkg = model.createPackage(pkgExp, MdaOption.CREATE_IF_MISSING);
            // Stops the test if the package is missing.
            Assert.assertNotNull("Failed to create package", pkg);

            // Get class
            TypeExpression clsExp = new TypeExpression("mdatest.ratlc00140011.C1");
            // The class is created from its full dotted path while calling through the package.
            MdaClass cls = pkg.createClass(clsExp, MdaOption.NONE);
            // Stops the test if the class is missing.
            Assert.assertNotNull("Failed to create class", cls);

            // Operation agOwner taking one double parameter named x and returning Float.
            Signature sig = new Signature("agOwner(x:double):Float");
            // The operation becomes the owner of the activity graph below.
            MdaOperation op = cls.createOperation(sig, MdaOption.NONE);
            // Stops the test if the operation is missing.
            Assert.assertNotNull("Failure to create source operation", op);

            // The graph is owned by the operation, two levels below the package.
            MdaActivityGraph srcAG = op.createMdaActivityGraph("AGTest", MdaOption.NONE);
            // Stops the test if the graph is missing.
            Assert.assertNotNull("Failed to create Activity Graph", srcAG);

            // Direct listing of the package.
            MdaActivityGraph[] ags = pkg.getMdaActivityGraphs(MdaOption.NONE);
            // Even an empty result must be an array, not null.
            Assert.assertNotNull("getMdaActivityGraphs() failed with MdaOption.NONE", ags);
            // 0 because the graph belongs to the operation, not to the package.
            Assert.assertEquals("getMdaActivityGraphs() found activity graph without RECURSE option", 0, ags.length);
            
            // Recursive listing has to descend through class and operation to reach the graph.
            ags = pkg.getMdaActivityGraphs(MdaOption.RECURSE);
            // The recursive result must also be a non-null array.
            Assert.assertNotNull("getMdaActivityGraphs() failed with RECURSE", ags);
            // Exactly one graph: the operation's.
            Assert.assertEquals("getMdaActivityGraphs() did not find activity graph with RECURSE option", 1, ags.length);
            // The graph found must be the very one created, compared with equals.
            Assert.assertTrue("getMdaActivityGraphs() with RECURSE option: mismatch", ags[0].equals(srcAG));
        }
        catch (IOException e)
        {
            // Prints the trace.
            e.printStackTrace();
            // Fails with the message.
            Assert.fail(e.getMessage());
        }
        finally
        {
             // Closes the action in every case.
             try
             {
                 // Ends the action.
                 xde.completeAction();
             }
             catch (IOException e)
             {
                 // Close errors are printed only.
                 e.printStackTrace();
             }
         }     
    }

}// end class MdaPackageTest
