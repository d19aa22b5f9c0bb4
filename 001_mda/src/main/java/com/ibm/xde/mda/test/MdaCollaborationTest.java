/*
 * JUnit tests for collaboration copying and association ends, run against the model and write
 * actions inherited from MdaTest. Before each test, setUp creates four collaborations and stores
 * them in static fields. Each test wraps its model changes in a startWriteAction/completeAction
 * pair, and the finally block closes the action even when the test fails. testCopy gives a source
 * collaboration named generalizations and realizations, then copies it once in relative mode and
 * once in absolute mode. The assertions expect suppliers to resolve to the target or the original
 * namespace, and names to expand through localResolveName. testCopyMdaCollaborationInt adds two
 * dependencies, generalizations and realizations to sourceCollab, copies it with no options and
 * checks the counts on targetCollab.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.IMdaNameResolver;
import com.ibm.xde.mda.delegates.MdaAssociationEnd;
import com.ibm.xde.mda.delegates.MdaCollaboration;
import com.ibm.xde.mda.delegates.MdaExtensibleElement;
import com.ibm.xde.mda.delegates.MdaGeneralization;
import com.ibm.xde.mda.delegates.MdaModelElement;
import com.ibm.xde.mda.delegates.MdaNameResolutionContext;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaRealization;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;
import com.rational.rxe.IRXEDependencies;
import com.rational.rxe.IRXEDependency;
import com.rational.rxe.IRXEElement;
import com.rational.rxe.IRXEGeneralization;
import com.rational.rxe.IRXEGeneralizations;
import com.rational.rxe.IRXERealization;
import com.rational.rxe.IRXERealizations;

import java.io.IOException;
import java.util.BitSet;
import java.util.HashMap;

import junit.framework.Assert;

public class MdaCollaborationTest extends MdaTest
{
    /**
     * Static, so every test instance shares them, but setUp reassigns all four before each test,
     * so a test works on the collaborations made by its own setUp.
     */
    private static MdaCollaboration targetCollab = null;
    private static MdaCollaboration sourceCollab = null;
    private static MdaCollaboration mdaCollaboration1 = null;
    private static MdaCollaboration mdaCollaboration2 = null;
    
    private static final String SOURCEPACKAGE = "SourcePackage";
    private static final String TARGETPACKAGE = "TargetPackage";
    
    private static final String COLLABORATION1 = "Collaboration1";
    private static final String COLLABORATION2 = "Collaboration2";
    
    private static final String SOURCECOLLABORATION = "SourceCollab";
    private static final String TARGETCOLLABORATION = "TargetCollab";
    
    /**
     * A dotted package-and-name path; setUp uses it to create Collaboration1, and the
     * association-end tests reuse it as the end type.
     */
    private static final TypeExpression COLLABORATION1_TE = new TypeExpression(
        "SourcePackage.Collaboration1");
    
    private static final TypeExpression COLLABORATION2_TE = new TypeExpression(
    "SourcePackage.Collaboration2");

    private static final String SOURCE_ROLENAME = "sourceRoleName";

    private static final String COPY = "COPY";

    private static final String ORIGINAL = "ORIGINAL";
    
    /**
     * Keys are placeholder names without the surrounding % signs and values are their replacement
     * text; testCopy clears and refills it before each copy so the resolvers pick up the current
     * value.
     */
    private HashMap nameMap = new HashMap();
    
    // Replaces the first %key% placeholder in the name with its value from nameMap.
    private String localResolveName(String name) {
    	String resolvedName = name;    	
        if (nameMap != null) {
            // Example: "Gen%yyy%" with yyy mapped to "R" gives start 3 and end 7, key "yyy", and
            // the result is "Gen" + "R" + "" = "GenR". With no closing %, or a key absent from the
            // map, the name comes back unchanged, and only the first placeholder is ever replaced.
            int start = name.indexOf('%');
            if ((start >= 0) && (name.length() > start)) {
                int end = name.indexOf('%', start + 1);
                if (end > start) {
                    String key = name.substring(start + 1, end);
                    String value = (String) nameMap.get(key);
                    if (value != null) {
                        resolvedName = new StringBuffer(String.valueOf(name
                                .substring(0, start))).append(value).append(
                                name.substring(end + 1)).toString();
                    }
                }
            }
        }
    	return resolvedName;
    }
    
    
	public MdaCollaborationTest(String name)
	{
		super(name);
	}
	/*
	 * @ see TestCase#setUp()
	 */
	protected void setUp() throws Exception
	{
		super.setUp();
		try
		{
			// All model changes in setUp happen inside this write action, which the finally block
			// closes.
			xde.startWriteAction("setUp");

	                   
            mdaCollaboration1 =((MdaPackage)model).createCollaboration(COLLABORATION1_TE, MdaOption.NONE);
            assertNotNull("Failed to create Collaboration1", mdaCollaboration1);            

            mdaCollaboration2 =((MdaPackage)model).createCollaboration(COLLABORATION2_TE, MdaOption.NONE);
            assertNotNull("Failed to create Collaboration2", mdaCollaboration2);            


			// The source and target collaborations sit in different packages, so
			// testCopyMdaCollaborationInt copies across packages.
			sourceCollab = ((MdaPackage) model).createCollaboration(new TypeExpression("SourcePackage.SourceCollab"), MdaOption.NONE);
			assertNotNull("Failed to create sourceCollab", sourceCollab);
			
			
			targetCollab = ((MdaPackage) model).createCollaboration(new TypeExpression("TargetPackage.TargetCollab"), MdaOption.NONE);
			assertNotNull("Failed to create targetCollab", targetCollab);
		}
		catch (Exception e)
		{
			// Only exceptions reach here and become fail(); an assertNotNull failure in the try
			// block is a JUnit assertion error and passes through this catch unchanged.
			e.printStackTrace();
			fail(e.getMessage());
		}
		finally
		{
			try
			{
				// An error while closing the action is only printed, so it never replaces a
				// failure already raised in the try block.
				xde.completeAction();
			}
			catch (Exception e1)
			{
				e1.printStackTrace();
			}
		}
	}
	
	/**
	 * Tests copying generalizations and realizations in relative and absolute mode.
	 */
	public void testCopy() throws IOException {
		try {
			xde.startWriteAction("testCopy");

			// Source namespace Collaborations.
			TypeExpression exp = new TypeExpression("mdatest.collaborations.src.Consumer");
			// The src, trg and abs Consumer collaborations share simple names across namespaces;
			// the assertions below depend on GenSupplier and RealSupplier existing in both src and
			// trg.
			MdaCollaboration srcC = ((MdaPackage) model).createCollaboration(exp, MdaOption.NONE);
			exp = new TypeExpression("mdatest.collaborations.src.GenSupplier");
			MdaCollaboration srcG = ((MdaPackage) model).createCollaboration(exp, MdaOption.NONE);
			exp = new TypeExpression("mdatest.collaborations.src.RealSupplier");
			MdaCollaboration srcR = ((MdaPackage) model).createCollaboration(exp, MdaOption.NONE);

			// Connect the consumer to the generalization supplier and name the generalization
			// relationship.
			IRXEGeneralization rxeGeneralization = srcC.createGeneralizationTo(((MdaExtensibleElement) srcG).getRXEElement());
			// The raw RXE generalization is wrapped so it can be named; the %yyy% placeholder in
			// the name is expanded only later, when the copy runs through the target's resolver.
			MdaGeneralization srcGeneralization = new MdaGeneralization(rxeGeneralization);
			srcGeneralization.setName("Gen%yyy%");
			
			// Connect the consumer to the realization supplier and name the realization
			// relationship.
			IRXERealization rxeRealization = srcC.createRealizationTo(((MdaExtensibleElement) srcR).getRXEElement());
			MdaRealization srcRealization = new MdaRealization(rxeRealization);
			srcRealization.setName("Real%yyy%");

			// Target namespace Collaborations.
			exp = new TypeExpression("mdatest.collaborations.trg.Consumer");
			MdaCollaboration trgC = ((MdaPackage) model).createCollaboration(exp, MdaOption.NONE);
			exp = new TypeExpression("mdatest.collaborations.trg.GenSupplier");
			MdaCollaboration trgG = ((MdaPackage) model).createCollaboration(exp, MdaOption.NONE);
			exp = new TypeExpression("mdatest.collaborations.trg.RealSupplier");
			MdaCollaboration trgR = ((MdaPackage) model).createCollaboration(exp, MdaOption.NONE);

			// Copy the source consumer to the target consumer in relative mode.
			nameMap.clear();
			nameMap.put("yyy", "R");
			((MdaNamedModelElement)trgC).setNameResolver(new IMdaNameResolver() {
				// Delegates to localResolveName, which reads nameMap at call time, so this
				// resolver follows whatever the map holds when copy runs.
				public String resolveName(String name, MdaNameResolutionContext context) {
					return localResolveName(name);
				}

			});

			// The option flags are combined by OR into one BitSet; relative generalization and
			// realization copying is selected together with CREATE_IF_MISSING.
			BitSet options = new BitSet();
			options.or(MdaOption.COPY_GENERALIZATIONS_RELATIVE);
			options.or(MdaOption.COPY_REALIZATIONS_RELATIVE);
			options.or(MdaOption.CREATE_IF_MISSING);

			trgC.copy(srcC, options);

			IRXEGeneralizations generalizations = trgC.getGeneralizationRelationships();
			assertEquals("Generalization count mismatch (relative mode)", 1, generalizations.getCount());

			// Positions here are one-based; the count was just asserted to be 1, so position 1 is
			// the only generalization.
			rxeGeneralization = generalizations.getGeneralizationByPosition(1);
			MdaGeneralization relGeneralization = new MdaGeneralization(rxeGeneralization);

			MdaNamedModelElement relGeneralizationSupplier = relGeneralization.getMdaSupplier();
			assertNotNull("Failed to get generalization supplier (relative mode)", relGeneralizationSupplier);
			// In relative mode the copied relationship is expected to point at the supplier with
			// the same simple name in the target's namespace (trg.GenSupplier), not at the source
			// supplier.
			assertTrue("Generalization supplier mismatch (relative mode)",relGeneralizationSupplier.equals(trgG));
					
			assertTrue("Generalization name mismatch (relative mode)", relGeneralization.getName().equals("GenR"));

			IRXERealizations realizations = trgC.getRealizationRelationships();
			assertEquals("Realization count mismatch (relative mode)", 1, realizations.getCount());

			rxeRealization = realizations.getRealizationByPosition(1);
			MdaRealization relRealization = new MdaRealization(rxeRealization);
			
			MdaNamedModelElement relRealizationSupplier = relRealization.getMdaSupplier();
			assertNotNull("Failed to get realization supplier (relative mode)", relRealizationSupplier);
			assertTrue("Realization supplier mismatch (relative mode)",relRealizationSupplier.equals(trgR));

			assertTrue("Realization name mismatch (relative mode)", relRealization.getName().equals("RealR"));

			// Copy the same source consumer to a new target in absolute mode.
			exp = new TypeExpression("mdatest.collaborations.abs.Consumer");
			// A fresh target is used so the relationships made by the relative copy do not add to
			// the counts checked for absolute mode.
			MdaCollaboration trgCA = ((MdaPackage) model).createCollaboration(exp, MdaOption.NONE);

			nameMap.clear();
			// Changing the value to "A" makes the expected names "GenA" and "RealA", which shows
			// that trgCA's resolver ran and not leftover names from the relative copy.
			nameMap.put("yyy", "A");
			((MdaNamedModelElement)trgCA).setNameResolver(new IMdaNameResolver() {
				public String resolveName(String name, MdaNameResolutionContext context) {
					return localResolveName(name);
				}

			});

			options = new BitSet();
			options.or(MdaOption.COPY_GENERALIZATIONS_ABSOLUTE);
			options.or(MdaOption.COPY_REALIZATIONS_ABSOLUTE);
			options.or(MdaOption.CREATE_IF_MISSING);

			trgCA.copy(srcC, options);

			generalizations = trgCA.getGeneralizationRelationships();
			assertEquals("Generalization count mismatch (absolute mode)", 1, generalizations.getCount());

			rxeGeneralization = generalizations.getGeneralizationByPosition(1);
			MdaGeneralization absGeneralization = new MdaGeneralization(rxeGeneralization);

			MdaNamedModelElement absGeneralizationSupplier = absGeneralization.getMdaSupplier();
			assertNotNull("Failed to get generalization supplier (absolute mode)", absGeneralizationSupplier);
			// In absolute mode the copied relationship is expected to keep pointing at the
			// original source supplier srcG.
			assertTrue("Generalization supplier mismatch (absolute mode)",absGeneralizationSupplier.equals(srcG));

			assertTrue("Generalization name mismatch (absolute mode)", absGeneralization.getName().equals("GenA"));

			realizations = trgCA.getRealizationRelationships();
			assertEquals("Realization count mismatch (absolute mode)", 1, realizations.getCount());

			rxeRealization = realizations.getRealizationByPosition(1);
			MdaRealization absRealization = new MdaRealization(rxeRealization);

			MdaNamedModelElement absRealizationSupplier = absRealization.getMdaSupplier();
			assertNotNull("Failed to get realization supplier (absolute mode)", absRealizationSupplier);
			assertTrue("Realization supplier mismatch (absolute mode)",absRealizationSupplier.equals(srcR));

			
			assertTrue("Realization name mismatch (absolute mode)", absRealization.getName().equals("RealA"));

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
    public void testCopyMdaCollaborationInt() throws IOException
    {
        try
        {
            xde.startWriteAction("testCopyMdaCollaborationInt");
            // Relationships are added to sourceCollab inside the same write action as the copy,
            // before copy runs with no options.
            setupCopy();
            targetCollab.copy(sourceCollab, MdaOption.NONE);
            verifyCopy();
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
                xde.completeAction();
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
            }
        }
    }

    
    
    
    
    private void setupCopy() throws IOException
    {
        // The source is marked as a specification and the target is not, so verifyCopy's check for
        // true can only pass if copy carried the flag over.
        boolean bVal = true;
        sourceCollab.setIsSpecification(bVal);
        targetCollab.setIsSpecification(!bVal);
        setupCopyDependenciesFrom();
        setupCopyGeneralizationsFrom();
        setupCopyRealizationsFrom();
    }
    
	private void verifyCopy() throws IOException
	{
		boolean bVal = true;
		// The flag is read back from the target; it was set to false in setupCopy.
		boolean bAns = targetCollab.IsSpecification();
		assertTrue("target specification is true", bAns == bVal);
		
		verifyCopyDependenciesFrom();
		verifyCopyGeneralizationsFrom();
		verifyCopyRealizationsFrom();
	}
	
	private void setupCopyDependenciesFrom() throws IOException
	{
		IRXEDependency Dep = null;
		// Two dependencies to different suppliers, each tagged with its own description;
		// verifyCopyDependenciesFrom checks only the count, not the descriptions.
		Dep = ((MdaNamedModelElement) sourceCollab).createDependencyTo(mdaCollaboration1, MdaOption.CREATE_IF_MISSING);
		Dep.setDescription(COPY);

		Dep = ((MdaNamedModelElement) sourceCollab).createDependencyTo(mdaCollaboration2, MdaOption.CREATE_IF_MISSING);
		Dep.setDescription(ORIGINAL);
	}
	private void verifyCopyDependenciesFrom() throws IOException
	{
		IRXEDependencies deps = targetCollab.getDependencyRelationships();
		assertNotNull(deps);
		// Two dependencies were created on sourceCollab and none directly on targetCollab, so this
		// count comes from the copy.
		assertTrue("Dependencies count is 2", deps.getCount() == 2);
	}
	
	
	private void setupCopyGeneralizationsFrom() throws IOException
	{
		IRXEGeneralization Gen = null;
		// Generalizations from sourceCollab to both setUp collaborations; the copy is expected to
		// give targetCollab two as well.
		Gen = sourceCollab.createGeneralizationTo(((MdaExtensibleElement) mdaCollaboration1).getRXEElement());
		Gen.setDescription(COPY);

		Gen = sourceCollab.createGeneralizationTo(((MdaExtensibleElement) mdaCollaboration2).getRXEElement());
		Gen.setDescription(ORIGINAL);
	}
	private void verifyCopyGeneralizationsFrom() throws IOException
	{
		IRXEGeneralizations gens = targetCollab.getGeneralizationRelationships();
		assertNotNull(gens);
		gens.getCount();
		assertTrue("Generalization count is 2", gens.getCount() == 2);
	}
	
	private void setupCopyRealizationsFrom() throws IOException
	{
		IRXERealization realization = null;
		// Realizations follow the same pattern as the generalizations: one to each setUp
		// collaboration, each tagged with its own description.
		realization = sourceCollab.createRealizationTo(((MdaExtensibleElement) mdaCollaboration1).getRXEElement());
		realization.setDescription(COPY);

		realization = sourceCollab.createRealizationTo(((MdaExtensibleElement) mdaCollaboration2).getRXEElement());
		realization.setDescription(ORIGINAL);
	}
	private void verifyCopyRealizationsFrom() throws IOException
	{
		// Checks only that targetCollab ends up with two realizations after the copy.
		IRXERealizations reals = targetCollab.getRealizationRelationships();
		assertNotNull(reals);
		assertTrue("Generalization count is 2", reals.getCount() == 2);
	}
		
	/**
	 * Tests createAssociationEnd with a TypeExpression as the end type.
	 */
	public void testCreateAssociationEndStringTypeExpressionInt()
	{
		try {

            xde.startWriteAction("testCreateAssociationEndStringTypeExpressionInt");
            // Each association-end test uses its own role-name suffix (test1, test2, test3).
            String RoleName = SOURCE_ROLENAME + "test1";
            // The end type is given as a type expression naming Collaboration1, which setUp
            // created.
            MdaAssociationEnd mdaAE = sourceCollab.createAssociationEnd(
                RoleName, COLLABORATION1_TE, MdaOption.NONE);
            assertNotNull("checking creation of AssociationEnd", mdaAE);
            String theRoleName = mdaAE.getRole();
            assertTrue("checking creation of role name", theRoleName
                .equals(RoleName));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            fail(e.getMessage());
        }
        finally {
            try {
                xde.completeAction();
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
            }
        }
	}

	/**
	 * Tests findAssociationEnd before and after the end is created.
	 */
	public void testFindAssociationEndStringInt()
	{
        try {

            xde.startWriteAction("testFindAssociationEndStringInt");
            String RoleName = SOURCE_ROLENAME + "test2";
            // No end with this role name has been created yet, so the lookup is expected to return
            // null.
            MdaAssociationEnd mdaAE = sourceCollab.findAssociationEnd(RoleName,
                MdaOption.NONE);
            assertNull(
                "findAssociationEnd() should be no end returned", mdaAE);

            mdaAE = sourceCollab.createAssociationEnd(
                RoleName, COLLABORATION1_TE, MdaOption.NONE);

            assertNotNull("checking creation of AssociationEnd", mdaAE);

            // The same lookup after creation is expected to find the new end and to report the
            // role name it was created with.
            mdaAE = sourceCollab.findAssociationEnd(RoleName, MdaOption.NONE);

            assertNotNull("findAssociationEnd() should be an end returned", mdaAE);

            String theRoleName = mdaAE.getRole();
            assertTrue("checking creation of role name", theRoleName
                .equals(RoleName));

        }
        catch (Exception e)
        {
            e.printStackTrace();
            fail(e.getMessage());
        }
        finally {
            try {
                xde.completeAction();
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
            }
        }
	}

	/**
	 * Tests createAssociationEnd with a model element as the end type.
	 */
	 public void testCreateAssociationEndStringMdaModelElementInt()
    {
        try {

            xde.startWriteAction("testCreateAssociationEndStringMdaModelElementInt");
            String RoleName = SOURCE_ROLENAME + "test3";
            MdaModelElement mdaME = mdaCollaboration1;
            MdaAssociationEnd mdaAE = sourceCollab.createAssociationEnd(
                RoleName, mdaME, MdaOption.NONE);
            assertNotNull("checking creation of AssociationEnd", mdaAE);

            // The end's element ID is compared with the model element's ID, so the assertion
            // checks that the end refers to mdaCollaboration1 itself.
            IRXEElement rxeEl = mdaAE.getElement();
            String rxeID = rxeEl.getID();
            String mdaElID = mdaME.getID();
            assertTrue("Checking End is what it should be",rxeID.equals(mdaElID));
            
            
            mdaME = mdaCollaboration2;
            // The same role name is reused with a different type; the assertions expect a non-null
            // end whose element is mdaCollaboration2.
            mdaAE = sourceCollab.createAssociationEnd(
                    RoleName, mdaME, MdaOption.NONE);
                assertNotNull("checking we found created AssociationEnd", mdaAE);

                rxeEl = mdaAE.getElement();
                rxeID = rxeEl.getID();
                mdaElID = mdaME.getID();
                assertTrue("Checking End is what it should be",rxeID.equals(mdaElID));
            

        }
        catch (Exception e)
        {
            e.printStackTrace();
            fail(e.getMessage());
        }
        finally {
            try {
                xde.completeAction();
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
            }
        }

	}

}
