package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaSubsystem;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;

import java.io.IOException;

/**
 * Test suite for the MdaSubsystem class.
 *
 */
public class MdaSubsystemTest extends MdaTest
{
	/**
	 * The constructor.
	 */
	public MdaSubsystemTest(String arg0)
	{
		super(arg0);
	}

	/**
	 * Test MdaSubsystem.findPackage().
	 */
	public void testFindPackage()
	{
		try {
			// The write action opened here is always closed in the finally block, so neither an
			// assertion failure nor an IOException leaves it open when tearDown runs.
			xde.startWriteAction("testFindPackage");

			TypeExpression exp = new TypeExpression("Classifiers.C_Subsystem1");
			// The subsystem is found by a recursive search from the model root, and every later
			// findPackage call searches only below it.
			MdaSubsystem subsystem = ((MdaPackage)model).findSubsystem(exp, MdaOption.RECURSE);
			assertNotNull(subsystem);

			// 1. Should find direct descendent
			assertNotNull(subsystem.findPackage("C_NestedPackage", MdaOption.RECURSE));

			// 2. Should not find direct non-descendent
			assertNull(subsystem.findPackage("P_EtherealPackage", MdaOption.RECURSE));

			// 3. Should find indirect descendent
			exp = new TypeExpression("C_NestedPackage.Package1.Package1");
			assertNotNull(subsystem.findPackage(exp, MdaOption.RECURSE));

			// 4. Should not find indirect non-descendent
			exp = new TypeExpression("Foo.Bar");
			assertNull(subsystem.findPackage(exp, MdaOption.RECURSE));
		}
		catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		}
		finally {
			try {
				xde.completeAction();
			}
			catch (IOException e) { e.printStackTrace(); }
		}
	}
}
