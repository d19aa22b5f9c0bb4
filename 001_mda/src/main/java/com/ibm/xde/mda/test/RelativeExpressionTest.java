/*
 * Tests RelativeExpression in two ways. First, it resolves a relative path from one element of the
 * shared model to another. Second, it checks the raw segments built from two dotted paths. The
 * resolve tests open a read action, look up the source and the expected target by their absolute
 * TypeExpression, call resolveElement on the source and compare IDs, and they close the action in
 * finally. The segment tests need no model: each null in getSegments means one step up from the
 * source element, and the names that follow step down to the target.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaModelElement;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaNode;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.RelativeExpression;
import com.ibm.xde.mda.util.TypeExpression;

import java.io.IOException;

public class RelativeExpressionTest extends MdaTest {

    public void testResolveIdenticalElement() {
        try {
            xde.startReadAction("testResolveIdenticalElement");
            // Identical paths give no segments (see testIdentical), so the result is expected to
            // be c1 itself, with the same name and ID.
            RelativeExpression r = new RelativeExpression("RelativeExpressionTest.c1","RelativeExpressionTest.c1");
            TypeExpression te = new TypeExpression("RelativeExpressionTest.c1");
            // model is cast to MdaPackage to use findClass, and the lookup uses the full path from
            // the model root.
            MdaClass c1 = ((MdaPackage) model).findClass(te, MdaOption.NONE);
            assertNotNull(c1);    
            MdaNamedModelElement c2 = r.resolveElement(c1);
            assertEquals("c1", c2.getName());
            // Identity is checked by getID, not by object equality.
            assertEquals(c1.getID(), ((MdaModelElement) c2).getID());
        } catch (IOException e) {
            e.printStackTrace();
            fail(e.getMessage());
        } finally {
            try {
                xde.completeAction();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }        
    }

    public void testResolveNeighborElement() {
        try {
            xde.startReadAction("testResolveNeighborElement");
            // Relative to c1 the segments are [null, c2]: up to the RelativeExpressionTest
            // package, then down to c2.
            RelativeExpression r = new RelativeExpression("RelativeExpressionTest.c1","RelativeExpressionTest.c2");
            TypeExpression te = new TypeExpression("RelativeExpressionTest.c1");
            MdaClass c1 = ((MdaPackage) model).findClass(te, MdaOption.NONE);
            assertNotNull(c1);    
            te = new TypeExpression("RelativeExpressionTest.c2");
            MdaClass c2 = ((MdaPackage) model).findClass(te, MdaOption.NONE);
            assertNotNull(c2);    
            MdaNamedModelElement nme2 = r.resolveElement(c1);
            assertEquals(((MdaModelElement) nme2).getID(), c2.getID());
        } catch (IOException e) {
            e.printStackTrace();
            fail(e.getMessage());
        } finally {
            try {
                xde.completeAction();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }        
    }

    public void testResolveParentElement() {
        try {
            xde.startReadAction("testResolveNeighborElement");
            // Six source segments against two shared ones: four nulls climb from c1 past p4, p3
            // and p2's child, ending at p2 with no names after, so the result should be package
            // p2.
            RelativeExpression r = new RelativeExpression("RelativeExpressionTest.p1.p2.p3.p4.c1","RelativeExpressionTest.p1.p2");
            TypeExpression te = new TypeExpression("RelativeExpressionTest.p1.p2.p3.p4.c1");
            MdaClass c1 = ((MdaPackage) model).findClass(te, MdaOption.NONE);
            assertNotNull(c1);    
            te = new TypeExpression("RelativeExpressionTest.p1.p2");
            MdaPackage p2 = model.findPackage(te, MdaOption.NONE);
            assertNotNull(p2);    
            MdaNamedModelElement nme2 = r.resolveElement(c1);
            assertEquals(((MdaModelElement) nme2).getID(), p2.getID());
        } catch (IOException e) {
            e.printStackTrace();
            fail(e.getMessage());
        } finally {
            try {
                xde.completeAction();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }        
    }

    public void testResolveNodeElement() {
        try {
            xde.startReadAction("testResolveNeighborElement");
            // Only RelativeExpressionTest is shared. Five nulls climb from c1 back to it, then q1,
            // q2, q3 and n6 step down. The target here is a node, not a class or a package.
            RelativeExpression r = new RelativeExpression("RelativeExpressionTest.p1.p2.p3.p4.c1","RelativeExpressionTest.q1.q2.q3.n6");
            TypeExpression te = new TypeExpression("RelativeExpressionTest.p1.p2.p3.p4.c1");
            MdaClass c1 = ((MdaPackage) model).findClass(te, MdaOption.NONE);
            assertNotNull(c1);    
            te = new TypeExpression("RelativeExpressionTest.q1.q2.q3");
            MdaPackage q3 = model.findPackage(te, MdaOption.NONE);
            // The node is found by its simple name within the package q3 found above.
            MdaNode n6 = q3.findNode("n6", MdaOption.NONE);
            assertNotNull(n6);    
            MdaNamedModelElement nme2 = r.resolveElement(c1);
            assertEquals(((MdaModelElement) nme2).getID(), ((MdaModelElement) n6).getID());
        } catch (IOException e) {
            e.printStackTrace();
            fail(e.getMessage());
        } finally {
            try {
                xde.completeAction();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }        
    }

    /**
     * No model element is touched here, so no read action is opened. Identical paths give an empty
     * array.
     */
    public void testIdentical() {
        RelativeExpression r = new RelativeExpression("c1","c1");
        String[] ans = {
            };
        String[] res = r.getSegments();
        assertTrue(equal(ans, res));
    }

    public void testSameParent() {
        // One null moves from c1 to its parent, and then the name c2 follows.
        RelativeExpression r = new RelativeExpression("c1","c2");
        String[] ans = {
           null, "c2"
        };
        String[] res = r.getSegments();
        assertTrue(equal(ans, res));
    }

    public void testNoCommonParentToDeeper() {
        RelativeExpression r = new RelativeExpression("c1","p1.c2");
        String[] ans = {
           null, "p1", "c2"
        };
        String[] res = r.getSegments();
        assertTrue(equal(ans, res));    
    }

    public void testNoCommonParentSameDepth() {
        // p1 and p2 differ in the first position, so two nulls climb from c1 and p1 up to the
        // root, then p2 and c2 step down.
        RelativeExpression r = new RelativeExpression("p1.c1","p2.c2");
        String[] ans = {
           null, null, "p2", "c2"
        };
        String[] res = r.getSegments();
        assertTrue(equal(ans, res));    
    }

    public void testIdenticalInSubPkg() {
        RelativeExpression r = new RelativeExpression("p1.c1","p1.c1");
        String[] ans = {
        };
        String[] res = r.getSegments();
        assertTrue(equal(ans, res));
    }

    public void testCommonRootedParent() {
        RelativeExpression r = new RelativeExpression("p1.c1","p1.c2");
        String[] ans = {
           null, "c2"
        };
        String[] res = r.getSegments();
        assertTrue(equal(ans, res));    
    }

    public void testCommonRootedParentToDeeper() {
        RelativeExpression r = new RelativeExpression("p1.c1","p1.p2.c2");
        String[] ans = {
           null, "p2", "c2"
        };
        String[] res = r.getSegments();
        assertTrue(equal(ans, res));    
    }

    public void testCommonRootedParentFromDeeper() {
        RelativeExpression r = new RelativeExpression("p1.p2.c1","p1.c2");
        String[] ans = {
           null, null, "c2"
        };
        String[] res = r.getSegments();
        assertTrue(equal(ans, res));    
    }

    public void testNoCommonParentSimilarNames() {
        // The matching trailing names p3.c1 do not count, because the leading p1 and p2 already
        // differ. So all three source segments are climbed and the full target path follows.
        RelativeExpression r = new RelativeExpression("p1.p3.c1","p2.p3.c1");
        String[] ans = {
            null,null,null, "p2", "p3", "c1"
        };
        String[] res = r.getSegments();
        assertTrue(equal(ans, res));    
    }

    public void testSimilarNames() {
        // Only p1 is shared, so two nulls (for c1 and p2) come before p3 and c1.
        RelativeExpression r = new RelativeExpression("p1.p2.c1","p1.p3.c1");
        String[] ans = {
            null,null,"p3", "c1"
        };
        String[] res = r.getSegments();
        assertTrue(equal(ans, res));
    }

    public void testCommonParents() {
        RelativeExpression r = new RelativeExpression("p1.p2.c1","p1.p2.c2");
        String[] ans = {
            null,"c2"
        };
        String[] res = r.getSegments();
        assertTrue(equal(ans, res));    
    }

    public void testFromInToHierarchy() {
        // The target is the source's parent, so one null climbs from c1 to p2 and no names follow.
        RelativeExpression r = new RelativeExpression("p1.p2.c1","p1.p2");
        String[] ans = {
            null
        };
        String[] res = r.getSegments();
        assertTrue(equal(ans, res));    
    }

    public void testToInFromHierarchy() {
        // The target lies directly below the source, so there are no nulls and only c2.
        RelativeExpression r = new RelativeExpression("p1.p2","p1.p2.c2");
        String[] ans = {
           "c2"
        };
        String[] res = r.getSegments();
        assertTrue(equal(ans, res));    
    }

    public RelativeExpressionTest(String arg0) {
        super(arg0);
    }

    /**
     * Compares arrays with nulls allowed. A null on the left matches only a null on the right;
     * otherwise String.equals is used, which is false for a null right value. The length check
     * comes first so the loop cannot overrun right.
     */
    private boolean equal(String[] left, String[] right) {
        if (left.length != right.length)
           return false;
        for (int i = 0;i < left.length; i++) {
            String l = left[i];
            String r = right[i];
            if (l == null) {
               if (r != null)
                  return false;
            } else {
               if (!l.equals(r))
                  return false;
            }
        }
        return true;
    }
}
