/*
 * Checks TypeExpression.relativePackageHierarchy on pairs of dotted paths. All cases run inside
 * one read action on the xde handle from MdaTest, and the finally block closes it. Each result is
 * compared with an expected array in which leading null slots count the source packages not shared
 * with the target, and the named slots hold the target's path below the shared part.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.util.TypeExpression;

import java.io.IOException;

public class RelativeAssociationsTestCase extends MdaTest {

	public RelativeAssociationsTestCase(String arg0) {
		super(arg0);
	}
	
	public void testRelativeAssociations() {
		try {
			xde.startReadAction("testCopyPacakge");
			TypeExpression expA = new TypeExpression("p1.p2.p3.p4.A");
			TypeExpression expB = new TypeExpression("p1.p2.p5.B");
			String[] computed = expA.relativePackageHierarchy(expB);   
            // p1.p2.p3.p4.A to p1.p2.p5.B share p1.p2. The unshared packages p3 and p4 leave slots
            // 0 and 1 null, and then come p5 and B: [null, null, p5, B].
            String[] expected = new String[4];
            expected[2] = "p5";
            expected[3] = "B";
            assertStringArrays(computed, expected);
            expA = new TypeExpression("p1.p2.A");
            expB = new TypeExpression("p1.p2.B");
            computed = expA.relativePackageHierarchy(expB);   
            // Both are in the same package, so there is nothing to climb and only the target's
            // simple name remains.
            expected = new String[1];
            expected[0] = "B";
            assertStringArrays(computed, expected);
            // When the source is exactly the shared prefix, only the target's path below it
            // remains: B here, and B, C, D in the next case.
            expA = new TypeExpression("p1.p2");
            expB = new TypeExpression("p1.p2.B");
            computed = expA.relativePackageHierarchy(expB);   
            expected = new String[1];
            expected[0] = "B";
            assertStringArrays(computed, expected);
            expA = new TypeExpression("p1.p2");
            expB = new TypeExpression("p1.p2.B.C.D");
            computed = expA.relativePackageHierarchy(expB);   
            expected = new String[3];
            expected[0] = "B";
            expected[1] = "C";
            expected[2] = "D";
            assertStringArrays(computed, expected);
           
            expA = new TypeExpression("p1.A");
            expB = new TypeExpression("p1.p2.B");
            computed = expA.relativePackageHierarchy(expB);   
            // p1 is shared and A has no further package, so the result is just p2, B.
            expected = new String[2];
            expected[0] = "p2";
            expected[1] = "B";
            assertStringArrays(computed, expected);
            expA = new TypeExpression("A");
            expB = new TypeExpression("B");
            computed = expA.relativePackageHierarchy(expB);   
            // With two bare names and no packages, the result is only B.
            expected = new String[1];
            expected[0] = "B";
            assertStringArrays(computed, expected);
            expA = new TypeExpression("p1.p2.p3.p4.A");
            expB = new TypeExpression("B");
            computed = expA.relativePackageHierarchy(expB);   
            // Nothing is shared, so p1 to p4 give four null slots and B sits in slot 4.
            expected = new String[5];
            expected[4] = "B";
            assertStringArrays(computed, expected);
            expA = new TypeExpression("A");
            expB = new TypeExpression("p1.p2.B");
            computed = expA.relativePackageHierarchy(expB);   
            // The source is at the top level, so there are no nulls and the whole target path p1,
            // p2, B is returned.
            expected = new String[3];
            expected[0] = "p1";
            expected[1] = "p2";
            expected[2] = "B";
            assertStringArrays(computed, expected);
		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} 
		finally {
			try {
				// A failure to close the action is only printed, so it cannot hide the test's own
				// result.
				xde.completeAction();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		
	}
	
	/**
	 * The length check fails before the loop, so the loop never reads past b. assertEquals treats
	 * two nulls as equal, which the null slots in the expected arrays need.
	 */
	protected void assertStringArrays(String[] a, String[] b) {
	   if (a.length != b.length)
	       fail("array sizes not equal");
	   for (int i = 0; i < a.length; i++)
	       assertEquals(a[i], b[i]);
	}


}
