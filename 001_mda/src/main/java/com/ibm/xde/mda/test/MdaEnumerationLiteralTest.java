/*
 * Tests copying one enumeration literal onto another. setUp builds two enumerations in the model,
 * each holding a single literal taken from the name and value tables, inside its own write action.
 * The test then sets the specification flag differently on the two literals, copies the source
 * onto the target, and checks that the flag and the value came across.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaEnumeration;
import com.ibm.xde.mda.delegates.MdaEnumerationLiteral;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.util.MdaOption;

import java.io.IOException;

public class MdaEnumerationLiteralTest extends MdaTest {
    private static final String ENUMERATION_TARGET_NAME = "TargetEnum";

    private static final String ENUMERATION_SOURCE_NAME = "SourceEnum";

    /**
     * Each row is a name and value pair; only row 0 is used, so the source literal is ZERO with
     * value 0 and the target literal is TEN with value 10.
     */
    private static final String[][] ENUM_SOURCE = {{"ZERO", "0"}};

    private static final String[][] ENUM_TARGET = {{"TEN", "10"}};

    /**
     * Set by setUp before each test and null until then; the test reaches the literals through
     * these fields.
     */
    private MdaEnumeration source = null;

    private MdaEnumeration target = null;

    private MdaEnumerationLiteral sourceEL = null;

    private MdaEnumerationLiteral targetEL = null;

    public MdaEnumerationLiteralTest(String arg0) {
        super(arg0);
    }

    /*
     * @see TestCase#setUp()
     */
    protected void setUp() throws Exception {
        super.setUp();
        // setUp runs its own write action and completes it in finally, before the test method
        // opens another.
        try {
            xde.startWriteAction("setUp");
            source = ((MdaPackage)model).createEnumeration(ENUMERATION_SOURCE_NAME, MdaOption.NONE);
            assertNotNull(source);
            
            // Create an enumeration literal on the source
            sourceEL = source.createEnumerationLiteral(ENUM_SOURCE[0][0], ENUM_SOURCE[0][1], MdaOption.NONE);
            assertNotNull(sourceEL);
            
            target = ((MdaPackage)model).createEnumeration(ENUMERATION_TARGET_NAME, MdaOption.NONE);
            assertNotNull(target);
            
            targetEL = target.createEnumerationLiteral(ENUM_TARGET[0][0], ENUM_TARGET[0][1], MdaOption.NONE);
            assertNotNull(targetEL);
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
    
    public void testCopyMdaEnumerationLiteral() throws IOException {
        try {
            xde.startWriteAction("testCopyMdaEnumerationLiteral");

            boolean bVal = true;
            
            sourceEL.setIsSpecification(bVal);
            targetEL.setIsSpecification(!bVal);
            
            // After this call the target should carry the source's settings: its flag goes from
            // false to true and its value from 10 to 0.
            targetEL.copy(sourceEL); // copy stuff
    
            // Test to see if the copy succeeded
            boolean bAnswer = false;
            bAnswer = targetEL.IsSpecification();
            assertTrue("IsSpecification value should be true", bAnswer == bVal);

            String targValue = targetEL.getValue();
            String sourceValue = sourceEL.getValue();
            assertTrue("testing that value was copied", targValue.equals(sourceValue));
            

            
        } catch (Exception e) {
            e.printStackTrace();
            fail(e.getMessage());
        } finally {
            try {
                xde.completeAction();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
