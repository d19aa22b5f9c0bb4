/*
 * Opens a model file through the workbench and checks that a model comes back. setUp creates the
 * transformer, the log and the RXE application handle only when they are still null, so later
 * tests reuse them through the static fields, and then logs the test name. The single test calls
 * openModelViaWorkbench on the stub transformer with a model name and a fixed file path, turning
 * an IOException into a failure.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.Transformer;
import com.ibm.xde.mda.delegates.MdaModel;
import com.ibm.xde.mda.util.Log;
import com.rational.rxe.IRXEApplication;

import java.io.IOException;

public class OpenModelViaWorkbenchTest extends MdaTest {
    // ----------------
    // Members
    // ----------------
    protected static MdaModel model;
    /**
     * Filled lazily in setUp and then shared by every later instance of this test class.
     */
    protected static IRXEApplication xde = null;
    
    protected static Log _myLog = null;
                                   
   // Share a single transformer across all tests.
   private static TestTransformer transformer = null;
   private String testName = "";


    // ----------------
    // Constructors
    // ----------------

    public OpenModelViaWorkbenchTest(String testName) {
        super(testName);
        this.testName = testName;
    }


    // ----------------
    // Test methods
    // ----------------
    protected void setUp() throws Exception {
        // Each null check makes the creation run once; getLog below depends on _myLog having been
        // set here.
        if (transformer == null)
           transformer = new TestTransformer();
        if (_myLog == null)
           _myLog = Transformer.createLog("MdaTest");
        if (xde == null)
           xde = Transformer.getRXEApplication();
        getLog().writeln("Running test: " + testName);
    }

    protected void tearDown() throws Exception 
    {
    }

   private Log getLog()
   {
      return _myLog;
   }

   public void testOpenModelViaWorkbench()     
   {
      try {
         // The path is absolute, so the test passes only where that model file exists.
         MdaModel model = transformer.openModelViaWorkbench("Claims",
                                                                "C:\\mda\\tests\\Claims XDE\\Claims.mdx");
         assertNotNull(model);
      }
      catch (IOException e) {
         // The IOException is printed and reported as a test failure with its message instead of
         // being thrown on.
         e.printStackTrace();
         fail(e.getMessage());
      }
   }


    // ----------------
    // Inner classes
    // ----------------
    private class TestTransformer extends Transformer {

        public TestTransformer() {

        }

        /**
         * The stub's transform does nothing, and validate and verify always report success.
         */
        public void transform() throws Exception {
        }

        public boolean validate() {
           return true;
        }

        public boolean verify() {
           return true;
        }

        
    }
    
}
