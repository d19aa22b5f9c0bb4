/*
 * Tests that use cases found by name in the inherited fixture model can be linked by include and
 * extend relationships, and that copying a package carries those relationships over. The copy
 * tests check that RELATIVE copying points the copied relationship at an element under the target
 * package, while ABSOLUTE copying keeps it pointing under the source package. Every test opens a
 * write action on the inherited xde object before touching the model and closes it in a finally
 * block. The fixture must already hold use cases C_UseCase1 and P_UseCase and packages Classifiers
 * and tgtPackage, or the first assertions fail.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaExtend;
import com.ibm.xde.mda.delegates.MdaInclude;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaUseCase;
import com.ibm.xde.mda.util.MdaOption;

import java.io.IOException;
import java.util.BitSet;

import junit.framework.Assert;

public class MdaUseCaseTest extends MdaTest
{
    /**
     * JUnit 3 style constructor: the name chosen here is passed to the superclass.
     */
    public MdaUseCaseTest(String testName) {
        super(testName);
    }
    
	/**
	 * Creates an include from C_UseCase1 to P_UseCase, then reads it back by lookup and by
	 * listing, so all three include calls are checked against one relationship.
	 */
	public void testCreateFindGetInclude()
	{	  		
		// The try covers everything after the action starts, so the finally below always runs
		// completeAction, whether a step throws or an assertion fails.
		try
		{
  		   xde.startWriteAction("testCreateInclude"); // use MDA namespace methods in an MDA action
	       MdaUseCase uc1 = ((MdaPackage) model).findUseCase("C_UseCase1", MdaOption.RECURSE);
		   Assert.assertNotNull("failed to find C_UseCase1 classifier", uc1);
	       MdaUseCase uc2 = ((MdaPackage) model).findUseCase("P_UseCase", MdaOption.RECURSE);
		   Assert.assertNotNull("failed to find P_UseCase classifier", uc2);

		   // NONE is the only option passed on creation; the lookup below searches with RECURSE.
		   MdaInclude i1 = uc1.createInclude(uc2, MdaOption.NONE);
		   Assert.assertNotNull("failed to create MdaInclude from C_UseCase1 to P_UseCase", i1);
		 
		   // The lookup result replaces i1, so this assertion checks the find call rather than the
		   // create call.
		   i1 = uc1.findInclude(uc2, MdaOption.RECURSE);
		   Assert.assertNotNull("failed to find MdaInclude from C_UseCase1 to P_UseCase", i1);

		   // Only asks for a non-empty array; the include created above is enough to satisfy it.
		   MdaInclude[] ia = uc1.getMdaIncludes();
		   Assert.assertTrue("failed to get MdaIncludes from C_UseCase1", ia.length > 0);
		}
		catch (IOException e)
		{		   
		   e.printStackTrace();
		   Assert.fail(e.getMessage());
		}
		finally
		{
			// An IOException while closing the action is printed and not rethrown, so it cannot
			// replace an earlier assertion failure as the test result.
			try
			{
			   xde.completeAction(); // completes any action
			}
			catch (IOException e)
			{
			   e.printStackTrace();		
			}		
	    }
	}
	
	/**
	 * Copies the Classifiers package into tgtPackage with relative relationship copying and
	 * expects the copied include's supplier to resolve under tgtPackage.
	 */
	public void testCopyIncludesFromRelative()
	{	  		
		try
		{
  		   xde.startWriteAction("testCreateInclude"); // use MDA namespace methods in an MDA action
	       MdaUseCase uc1 = ((MdaPackage) model).findUseCase("C_UseCase1", MdaOption.RECURSE);
		   Assert.assertNotNull("failed to find C_UseCase1 classifier", uc1);
	       MdaUseCase uc2 = ((MdaPackage) model).findUseCase("P_UseCase", MdaOption.RECURSE);
		   Assert.assertNotNull("failed to find P_UseCase classifier", uc2);
		   MdaPackage srcPackage = model.findPackage("Classifiers", MdaOption.RECURSE);
		   Assert.assertNotNull("failed to find Classifiers package", srcPackage);
		   MdaPackage tgtPackage = model.findPackage("tgtPackage", MdaOption.RECURSE);
		   Assert.assertNotNull("failed to find tgtPackage package", tgtPackage);

		   // The include has to exist before the copy, otherwise the copied use case would have no
		   // relationship to inspect.
		   MdaInclude i1 = uc1.createInclude(uc2, MdaOption.NONE);
		   Assert.assertNotNull("failed to create MdaInclude from C_UseCase1 to P_UseCase", i1);
		 
		   // The MdaOption constants are BitSets, so or-ing them into a new set combines the flags
		   // without changing the shared constants, which other calls still pass on their own.
		   BitSet options = new BitSet();
		   options.or(MdaOption.RECURSE);
		   options.or(MdaOption.COPY_OTHER_RELATIONSHIPS_RELATIVE);
		   // The receiver is the target: srcPackage's contents are copied into tgtPackage, which
		   // is why the use case is looked up in tgtPackage next.
		   tgtPackage.copy(srcPackage, options);
		   // Looked up with NONE rather than the RECURSE used for earlier lookups, so the copy is
		   // expected to place C_UseCase1 directly under tgtPackage.
		   MdaUseCase tgtUseCase = tgtPackage.findUseCase("C_UseCase1", MdaOption.NONE);
		   Assert.assertNotNull("failed to find target use case", tgtUseCase);

		   MdaInclude[] ia = tgtUseCase.getMdaIncludes();
		   Assert.assertTrue("failed to get MdaIncludes from tgtUseCase", ia.length > 0);
		   // Only the first include on the copied use case is inspected; its supplier's fully
		   // qualified name shows where the relationship now points.
		   String copiedFQN = ia[0].getMdaSupplier().getFullyQualifiedName();
		   String tgtFQN = tgtPackage.getFullyQualifiedName();
		   // A supplier copied under tgtPackage has a fully qualified name that begins with
		   // tgtPackage's own, so a prefix test tells a remapped supplier from one left in the
		   // source.
		   Assert.assertTrue("failed to copy relative includes", copiedFQN.startsWith(tgtFQN));
		}
		catch (IOException e)
		{		   
		   e.printStackTrace();
		   Assert.fail(e.getMessage());
		}
		finally
		{
			try
			{
			   xde.completeAction(); // completes any action
			}
			catch (IOException e)
			{
			   e.printStackTrace();		
			}		
		 }
	}
	
	/**
	 * Same steps as the relative include test, except the ABSOLUTE option is used and the expected
	 * prefix is the source package's name instead of the target's.
	 */
	public void testCopyIncludesFromAbsolute()
	{	  		
		try
		{
  		   xde.startWriteAction("testCreateInclude"); // use MDA namespace methods in an MDA action
	       MdaUseCase uc1 = ((MdaPackage) model).findUseCase("C_UseCase1", MdaOption.RECURSE);
		   Assert.assertNotNull("failed to find C_UseCase1 classifier", uc1);
	       MdaUseCase uc2 = ((MdaPackage) model).findUseCase("P_UseCase", MdaOption.RECURSE);
		   Assert.assertNotNull("failed to find P_UseCase classifier", uc2);
		   MdaPackage srcPackage = model.findPackage("Classifiers", MdaOption.RECURSE);
		   Assert.assertNotNull("failed to find Classifiers package", srcPackage);
		   MdaPackage tgtPackage = model.findPackage("tgtPackage", MdaOption.RECURSE);
		   Assert.assertNotNull("failed to find tgtPackage package", tgtPackage);

		   MdaInclude i1 = uc1.createInclude(uc2, MdaOption.NONE);
		   Assert.assertNotNull("failed to create MdaInclude from C_UseCase1 to P_UseCase", i1);
		 
		   BitSet options = new BitSet();
		   options.or(MdaOption.RECURSE);
		   // The only option that differs from the relative test; it decides which prefix the
		   // final assertion expects.
		   options.or(MdaOption.COPY_OTHER_RELATIONSHIPS_ABSOLUTE);
		   tgtPackage.copy(srcPackage, options);
		   MdaUseCase tgtUseCase = tgtPackage.findUseCase("C_UseCase1", MdaOption.NONE);
		   Assert.assertNotNull("failed to find target use case", tgtUseCase);

		   MdaInclude[] ia = tgtUseCase.getMdaIncludes();
		   Assert.assertTrue("failed to get MdaIncludes from tgtUseCase", ia.length > 0);
		   String copiedFQN = ia[0].getMdaSupplier().getFullyQualifiedName();
		   String srcFQN = srcPackage.getFullyQualifiedName();
		   // Passes when the copied include still names a supplier under Classifiers, meaning the
		   // copy kept the link to the source element.
		   Assert.assertTrue("failed to copy relative includes", copiedFQN.startsWith(srcFQN));
		}
		catch (IOException e)
		{		   
		   e.printStackTrace();
		   Assert.fail(e.getMessage());
		}
		finally
		{
			try
			{
			   xde.completeAction(); // completes any action
			}
			catch (IOException e)
			{
			   e.printStackTrace();		
			}		
	    }
	}
	
	/**
	 * Extend counterpart of testCreateFindGetInclude: create, find and list are checked against
	 * the one extend from C_UseCase1 to P_UseCase.
	 */
	public void testCreateFindGetExtend()
	{	  		
		try
		{
  		   xde.startWriteAction("testCreateExtend"); // use MDA namespace methods in an MDA action
	       MdaUseCase uc1 = ((MdaPackage) model).findUseCase("C_UseCase1", MdaOption.RECURSE);
		   Assert.assertNotNull("failed to find C_UseCase1 classifier", uc1);
	       MdaUseCase uc2 = ((MdaPackage) model).findUseCase("P_UseCase", MdaOption.RECURSE);
		   Assert.assertNotNull("failed to find P_UseCase classifier", uc2);

		   MdaExtend i1 = uc1.createExtend(uc2, MdaOption.NONE);
		   Assert.assertNotNull("failed to create MdaExtend from C_UseCase1 to P_UseCase", i1);
		 
		   // As with includes, i1 is overwritten with the find result, so this assertion covers
		   // the find call alone.
		   i1 = uc1.findExtend(uc2, MdaOption.RECURSE);
		   Assert.assertNotNull("failed to find MdaExtend from C_UseCase1 to P_UseCase", i1);

		   MdaExtend[] ia = uc1.getMdaExtends();
		   Assert.assertTrue("failed to get MdaExtends from C_UseCase1", ia.length > 0);
		}
		catch (IOException e)
		{		   
		   e.printStackTrace();
		   Assert.fail(e.getMessage());
		}
		finally
		{
			try
			{
			   xde.completeAction(); // completes any action
			}
			catch (IOException e)
			{
			   e.printStackTrace();		
			}		
	    }
	}
	
	/**
	 * Extend counterpart of the relative include copy test, with the same expectation that the
	 * supplier of the copied extend lies under tgtPackage.
	 */
	public void testCopyExtendsFromRelative()
	{	  		
		try
		{
  		   xde.startWriteAction("testCreateExtend"); // use MDA namespace methods in an MDA action
	       MdaUseCase uc1 = ((MdaPackage) model).findUseCase("C_UseCase1", MdaOption.RECURSE);
		   Assert.assertNotNull("failed to find C_UseCase1 classifier", uc1);
	       MdaUseCase uc2 = ((MdaPackage) model).findUseCase("P_UseCase", MdaOption.RECURSE);
		   Assert.assertNotNull("failed to find P_UseCase classifier", uc2);
		   MdaPackage srcPackage = model.findPackage("Classifiers", MdaOption.RECURSE);
		   Assert.assertNotNull("failed to find Classifiers package", srcPackage);
		   MdaPackage tgtPackage = model.findPackage("tgtPackage", MdaOption.RECURSE);
		   Assert.assertNotNull("failed to find tgtPackage package", tgtPackage);

		   MdaExtend i1 = uc1.createExtend(uc2, MdaOption.NONE);
		   Assert.assertNotNull("failed to create MdaExtend from C_UseCase1 to P_UseCase", i1);
		 
		   BitSet options = new BitSet();
		   options.or(MdaOption.RECURSE);
		   options.or(MdaOption.COPY_OTHER_RELATIONSHIPS_RELATIVE);
		   // Copies Classifiers into tgtPackage with RECURSE plus relative relationship copying.
		   tgtPackage.copy(srcPackage, options);
		   MdaUseCase tgtUseCase = tgtPackage.findUseCase("C_UseCase1", MdaOption.NONE);
		   Assert.assertNotNull("failed to find target use case", tgtUseCase);

		   MdaExtend[] ia = tgtUseCase.getMdaExtends();
		   Assert.assertTrue("failed to get MdaExtends from tgtUseCase", ia.length > 0);
		   String copiedFQN = ia[0].getMdaSupplier().getFullyQualifiedName();
		   String tgtFQN = tgtPackage.getFullyQualifiedName();
		   Assert.assertTrue("failed to copy relative Extends", copiedFQN.startsWith(tgtFQN));
		}
		catch (IOException e)
		{		   
		   e.printStackTrace();
		   Assert.fail(e.getMessage());
		}
		finally
		{
			try
			{
			   xde.completeAction(); // completes any action
			}
			catch (IOException e)
			{
			   e.printStackTrace();		
			}		
	    }
	}
	
	/**
	 * Extend counterpart of the absolute include copy test: the supplier of the copied extend must
	 * still lie under the Classifiers package.
	 */
	public void testCopyExtendsFromAbsolute()
	{	  		
		try
		{
  		   xde.startWriteAction("testCreateExtend"); // use MDA namespace methods in an MDA action
	       MdaUseCase uc1 = ((MdaPackage) model).findUseCase("C_UseCase1", MdaOption.RECURSE);
		   Assert.assertNotNull("failed to find C_UseCase1 classifier", uc1);
	       MdaUseCase uc2 = ((MdaPackage) model).findUseCase("P_UseCase", MdaOption.RECURSE);
		   Assert.assertNotNull("failed to find P_UseCase classifier", uc2);
		   MdaPackage srcPackage = model.findPackage("Classifiers", MdaOption.RECURSE);
		   Assert.assertNotNull("failed to find Classifiers package", srcPackage);
		   MdaPackage tgtPackage = model.findPackage("tgtPackage", MdaOption.RECURSE);
		   Assert.assertNotNull("failed to find tgtPackage package", tgtPackage);

		   MdaExtend i1 = uc1.createExtend(uc2, MdaOption.NONE);
		   Assert.assertNotNull("failed to create MdaExtend from C_UseCase1 to P_UseCase", i1);
		 
		   BitSet options = new BitSet();
		   options.or(MdaOption.RECURSE);
		   // ABSOLUTE replaces RELATIVE here, which is what moves the expected prefix from
		   // tgtPackage to srcPackage.
		   options.or(MdaOption.COPY_OTHER_RELATIONSHIPS_ABSOLUTE);
		   tgtPackage.copy(srcPackage, options);
		   MdaUseCase tgtUseCase = tgtPackage.findUseCase("C_UseCase1", MdaOption.NONE);
		   Assert.assertNotNull("failed to find target use case", tgtUseCase);

		   MdaExtend[] ia = tgtUseCase.getMdaExtends();
		   Assert.assertTrue("failed to get MdaExtends from tgtUseCase", ia.length > 0);
		   String copiedFQN = ia[0].getMdaSupplier().getFullyQualifiedName();
		   String srcFQN = srcPackage.getFullyQualifiedName();
		   // Compares against srcFQN, so a supplier remapped into tgtPackage would fail this
		   // check.
		   Assert.assertTrue("failed to copy relative Extends", copiedFQN.startsWith(srcFQN));
		}
		catch (IOException e)
		{		   
		   e.printStackTrace();
		   Assert.fail(e.getMessage());
		}
		finally
		{
			try
			{
			   xde.completeAction(); // completes any action
			}
			catch (IOException e)
			{
			   e.printStackTrace();		
			}		
	    }
	}
}
