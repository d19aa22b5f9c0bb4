/*
 * JUnit tests for MdaComponent that run against the `model` and `codeModel` packages supplied by
 * the MdaCodeModelPlusTest base class. Each test opens a write action on `MdaTest.xde`, finds or
 * creates components, calls one component method, asserts on the result, and closes the action in
 * `finally` so it is completed even when an assertion fails. The copy tests first build a source
 * component whose relationships are named with a `%yyy%` placeholder. They then install a name
 * resolver on each target component and check the copied names and suppliers in both relative and
 * absolute mode. That resolver reads the shared `nameMap` through `localResolveName`, so the map
 * is refilled before each copy.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.IMdaNameResolver;
import com.ibm.xde.mda.delegates.MdaAccess;
import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaClassifier;
import com.ibm.xde.mda.delegates.MdaComponent;
import com.ibm.xde.mda.delegates.MdaElementResidence;
import com.ibm.xde.mda.delegates.MdaNameResolutionContext;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaRealization;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;

import java.io.IOException;
import java.util.BitSet;
import java.util.HashMap;

import junit.framework.Assert;

/**
 * JUnit test for MdaComponent.
 */

public class MdaComponentTest extends MdaCodeModelPlusTest {

  /**
   * Construct a new instance of MdaComponentTest.
   *   @param name The name of the test.
   */
    public MdaComponentTest(String name) {
        super(name);
    }

    
    /**
     * Names of classes and their components in the code model; `sourceComp` and `targetComp` are
     * passed to `findComponent` with `RECURSE`, so they are matched anywhere below `codeModel`.
     */
    private static final String sourceClass =      "SClass";
    private static final String sourceInterface =   "SInterface";
    private static final String sourceComp =       "SClass.java";
    private static final String sourceInterfaceComp = "SInterface.java";

    private static final String targetClass =     "TClass";
    private static final String targetInterface =   "TInterface";
    private static final String targetComp =      "TClass.java";
    private static final String targetInterfaceComp = "TInterface.java";
    
    private MdaClass mySrcClass = null;
    private MdaClass myTargetClass = null;
    private MdaComponent mySrcComp = null;
    private MdaComponent myTargetComp = null;

    /**
     * Maps a placeholder key to its replacement text. The anonymous resolvers read it at
     * resolution time, not when they are created, so whatever the map holds when a copy runs
     * decides the copied names.
     */
    private HashMap nameMap = new HashMap();

    /**
     * Replaces the first %key% in the name with its value from nameMap.
     */
    private String localResolveName(String name)
    {
          // Defaults to the input, so a name without a placeholder, or with a key missing from the
          // map, comes back unchanged.
          String rName = name;
          if (nameMap != null)
          {
                // A result of -1 means the name has no '%', and the substitution below is skipped.
                int start = name.indexOf('%');
                if ((start >= 0) && (name.length() > start))
                {
                      // Only the first pair of '%' signs is handled. With "Import%yyy%" and
                      // yyy->R: start=6 and end=10, so inName="yyy", and the result is "Import" +
                      // "R" + "" = "ImportR".
                      int end = name.indexOf('%', start + 1);
                      String inName = name.substring(start + 1, end);
                      String outName = (String)nameMap.get(inName);
                      // If the key has no entry, `rName` keeps the original name with its
                      // placeholder still in it.
                      if (outName != null)
                      rName = name.substring(0, start) + outName + name.substring(end + 1);
                }
          }
          return rName;
    }


                  

  /**
   * Ensure each test has a reasonable setUp.
   */
  public void setUp() throws Exception {
    super.setUp();
  }
    
      /**  
   * Test MdaComponent's getRealizations method which gets an array of MdaRealization elements. 
   */
  public void testGetRealizations() {
              
    try {
      // Model changes here must happen inside a write action, and the `finally` block below always
      // completes it.
      MdaTest.xde.startWriteAction("testGetRealizations");
      
      MdaComponent srcCmp = 
        ((MdaPackage)codeModel).findComponent(sourceComp, MdaOption.RECURSE);

      // The `SClass.java` component in the code model is expected to have no realizations.
      MdaRealization[] reals = srcCmp.getRealizations();
      int count = 0;
      count = reals.length;
                  
      Assert.assertTrue("Checking Realization count", count==0); 
    } catch (Exception e) {
      e.printStackTrace();
      // Reports any exception as a test failure that carries the exception's message.
      Assert.fail(e.getMessage());
    } finally {
      try {
        // A failure to complete the action is only printed, so it cannot replace the test's own
        // outcome.
        MdaTest.xde.completeAction();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

      /**  
   * Test MdaComponent's copyDependenciesFrom method which copies relationships from one MdaComponent to self. 
   */
  public void testCopyDependenciesFrom() {
              
    try {
      MdaTest.xde.startWriteAction("testCopyDependenciesFrom");

      TypeExpression exp;
      // Source side: a component, a class and a package under `mdatest.components.src`, which
      // become the suppliers of the relationships to be copied.
      exp = new TypeExpression("mdatest.components.src.TheComponent");
      MdaComponent srcComp = ((MdaPackage)model).createComponent(exp, MdaOption.NONE); 

      exp = new TypeExpression("mdatest.components.src.TheClass");
      MdaClass srcClass = model.createClass(exp, MdaOption.NONE); 

      exp = new TypeExpression("mdatest.components.src.pkg");
      MdaPackage srcPkg = model.createPackage(exp, MdaOption.NONE); 

      MdaAccess srcAccess = 
        srcComp.createAccessTo(srcPkg, MdaOption.NONE);
      MdaNamedModelElement thisNamed = (MdaNamedModelElement)srcAccess;
      // The placeholder is left in the stored name, so the copy step can resolve it through the
      // target's resolver.
      thisNamed.setName("Import%yyy%");


      MdaElementResidence srcResidence = 
        srcComp.createElementResidenceTo(srcClass, MdaOption.NONE);
      thisNamed = (MdaNamedModelElement)srcResidence;
      thisNamed.setName("Resident%yyy%");

        ////   target stuff

      exp = new TypeExpression("mdatest.components.trg.TheComponent");
      // The target component, class and package use the same simple names as the source elements
      // but live under `trg`. This is what lets relative copying map each supplier onto its
      // counterpart.
      MdaComponent trgComp = ((MdaPackage)model).createComponent(exp, MdaOption.NONE); 

      exp = new TypeExpression("mdatest.components.trg.TheClass");
      MdaClass trgClass = model.createClass(exp, MdaOption.NONE); 

      exp = new TypeExpression("mdatest.components.trg.pkg");
      MdaPackage trgPkg = model.createPackage(exp, MdaOption.NONE); 


  //////////////////////////////////////////////////////
        ////    Relative test
        ////

      nameMap.clear();
      // Set before the copy, so the relative copies are expected to be named with suffix "R".
      nameMap.put("yyy", "R");

      thisNamed = (MdaNamedModelElement)trgComp;
      // The resolver goes on the target component, and the assertions below expect the copied
      // relationship names to pass through it.
      thisNamed.setNameResolver(new IMdaNameResolver() {
            public String resolveName(String name, MdaNameResolutionContext xtContext) {
                  return localResolveName(name);
            }
      });

      // The options are a `BitSet` built by OR-ing option bit sets: a copy mode plus
      // `CREATE_IF_MISSING`.
      BitSet options = new BitSet();
      options.or(MdaOption.COPY_DEPENDENCIES_RELATIVE);
      options.or(MdaOption.CREATE_IF_MISSING);

      
      trgComp.copyDependenciesFrom(srcComp, options);

      // In relative mode the copied access is expected to point at `trgPkg`, the target-side
      // counterpart of `srcPkg`, with the name "ImportR".
      MdaAccess theAccess = trgComp.findAccessTo(trgPkg, MdaOption.NONE);
      Assert.assertNotNull("Access relationship not copied relative", theAccess);
      Assert.assertTrue("Access relationship (relative mode) name mismatch", 
            ((MdaNamedModelElement)theAccess).getName().equals("ImportR")); 


      // Likewise, the copied residence is expected to point at `trgClass` and resolve to
      // "ResidentR".
      MdaElementResidence theResidence = trgComp.findElementResidenceTo(trgClass, MdaOption.NONE);
      Assert.assertNotNull("Element Residence relationship not copied relative", theResidence);
      Assert.assertTrue("Element Residence relationship (relative mode) name mismatch", 
            ((MdaNamedModelElement)theResidence).getName().equals("ResidentR")); 

  //////////////////////////////////////////////////////
        ////    Absolute test
        ////

      exp = new TypeExpression("mdatest.components.abs.TheComponent");
      // A fresh component under `abs` keeps the absolute-mode results apart from the relative
      // copies made above.
      MdaComponent trgCompA = ((MdaPackage)model).createComponent(exp, MdaOption.NONE); 


      nameMap.clear();
      // Switched before the second copy, so names that resolve to "...A" show that this copy used
      // the current map contents.
      nameMap.put("yyy", "A");

      thisNamed = (MdaNamedModelElement)trgCompA;
      thisNamed.setNameResolver(new IMdaNameResolver() {
            public String resolveName(String name, MdaNameResolutionContext xtContext) {
                  return localResolveName(name);
            }
      });

       options = new BitSet();
      options.or(MdaOption.COPY_DEPENDENCIES_ABSOLUTE);
      options.or(MdaOption.CREATE_IF_MISSING);
      
      // In absolute mode the copies are expected to keep the source's own suppliers, so the
      // lookups below use `srcPkg` and `srcClass`.
      trgCompA.copyDependenciesFrom(srcComp, options);

      theAccess = trgCompA.findAccessTo(srcPkg, MdaOption.NONE);
      Assert.assertNotNull("Access relationship not copied absolute", theAccess);
      Assert.assertTrue("Access relationship (absolute mode) name mismatch", 
            ((MdaNamedModelElement)theAccess).getName().equals("ImportA")); 

      theResidence = trgCompA.findElementResidenceTo(srcClass, MdaOption.NONE);
      Assert.assertNotNull("Element Residence relationship not copied absolute", theResidence);
      Assert.assertTrue("Element Residence relationship (absolute mode) name mismatch", 
            ((MdaNamedModelElement)theResidence).getName().equals("ResidentA")); 


    } catch (Exception e) {
      e.printStackTrace();
      Assert.fail(e.getMessage());
    } finally {
      try {
        MdaTest.xde.completeAction();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

      /**  
   * Test MdaComponent's copyResidentsFrom method which copies relationships from one MdaComponent to self. 
   */
  public void testCopyResidentsFrom() {
              
    try {
      MdaTest.xde.startWriteAction("testCopyResidentsFrom");

      TypeExpression exp;
      exp = new TypeExpression("mdatest.components.src.TheComponent");
      // Same setup as in `testCopyDependenciesFrom`, but only an element residence is created,
      // since only residents are copied here.
      MdaComponent srcComp = ((MdaPackage)model).createComponent(exp, MdaOption.NONE); 

      exp = new TypeExpression("mdatest.components.src.TheClass");
      MdaClass srcClass = model.createClass(exp, MdaOption.NONE); 

      MdaElementResidence srcResidence = 
        srcComp.createElementResidenceTo(srcClass, MdaOption.NONE);
      MdaNamedModelElement thisNamed = (MdaNamedModelElement)srcResidence;
      thisNamed.setName("Resident%yyy%");


        ////   target stuff

      exp = new TypeExpression("mdatest.components.trg.TheComponent");
      // The target class shares its simple name with the source class, which is what relative
      // copying relies on.
      MdaComponent trgComp = ((MdaPackage)model).createComponent(exp, MdaOption.NONE); 

      exp = new TypeExpression("mdatest.components.trg.TheClass");
      MdaClass trgClass = model.createClass(exp, MdaOption.NONE); 


  //////////////////////////////////////////////////////
        ////    Relative test
        ////

      nameMap.clear();
      nameMap.put("yyy", "R");

      thisNamed = (MdaNamedModelElement)trgComp;
      thisNamed.setNameResolver(new IMdaNameResolver() {
            public String resolveName(String name, MdaNameResolutionContext xtContext) {
                  return localResolveName(name);
            }
      });

      // These are the same option bits used for dependency copying; here they control how
      // `copyResidentsFrom` maps the resident.
      BitSet options = new BitSet();
      options.or(MdaOption.COPY_DEPENDENCIES_RELATIVE);
      options.or(MdaOption.CREATE_IF_MISSING);

      
      trgComp.copyResidentsFrom(srcComp, options);

      // After a relative copy, the residence is expected to point at `trgClass` and carry the
      // resolved name "ResidentR".
      MdaElementResidence theResidence = trgComp.findElementResidenceTo(trgClass, MdaOption.NONE);
      Assert.assertNotNull("Element Residence relationship not copied relative", theResidence);
      Assert.assertTrue("Element Residence relationship (relative mode) name mismatch", 
            ((MdaNamedModelElement)theResidence).getName().equals("ResidentR")); 


  //////////////////////////////////////////////////////
        ////    Absolute test
        ////

      exp = new TypeExpression("mdatest.components.abs.TheComponent");
      MdaComponent trgCompA = ((MdaPackage)model).createComponent(exp, MdaOption.NONE); 


      // Refilled with "A" so that the absolute copy can be told apart from the relative one by its
      // name.
      nameMap.clear();
      nameMap.put("yyy", "A");

      thisNamed = (MdaNamedModelElement)trgCompA;
      thisNamed.setNameResolver(new IMdaNameResolver() {
            public String resolveName(String name, MdaNameResolutionContext xtContext) {
                  return localResolveName(name);
            }
      });

       options = new BitSet();
      options.or(MdaOption.COPY_DEPENDENCIES_ABSOLUTE);
      options.or(MdaOption.CREATE_IF_MISSING);
      
      trgCompA.copyResidentsFrom(srcComp, options);

      // An absolute copy is expected to keep `srcClass` as the resident.
      theResidence = trgCompA.findElementResidenceTo(srcClass, MdaOption.NONE);
      Assert.assertNotNull("Element Residence relationship not copied absolute", theResidence);
      Assert.assertTrue("Element Residence relationship (absolute mode) name mismatch", 
            ((MdaNamedModelElement)theResidence).getName().equals("ResidentA")); 


    } catch (Exception e) {
      e.printStackTrace();
      Assert.fail(e.getMessage());
    } finally {
      try {
        MdaTest.xde.completeAction();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

            ///////////////////////////////////
      /**  
     * Test copyResidentsFrom(MdaComponent srcCmp, BitSet options) on the
     * code model's SClass.java and TClass.java components.
   */

  public void testCopyResidentsFromMdaComponentInt() {
              
    try {
      MdaTest.xde.startWriteAction("testCopyResidentsFromMdaComponentInt");
      
      // Both components are looked up in the code model, and neither is null-checked, so a missing
      // component ends up in the catch and fails the test.
      MdaComponent srcCmp = 
        ((MdaPackage)codeModel).findComponent(sourceComp, MdaOption.RECURSE);
      MdaComponent targCmp  =
        ((MdaPackage)codeModel).findComponent(targetComp, MdaOption.RECURSE);
        
      BitSet options = new BitSet();
      options.or(MdaOption.COPY_DEPENDENCIES_RELATIVE);
      options.or(MdaOption.CREATE_IF_MISSING);
  
      // No name resolver is installed here, so only the resulting count of resident classes is
      // checked.
      targCmp.copyResidentsFrom(srcCmp, options);
      
      MdaClassifier[] classes = targCmp.getResidentClasses();
      // After the copy, the target component is expected to hold exactly two resident classes.
      Assert.assertEquals("getResidentClasses() length mismatch", 2, classes.length);
    } catch (Exception e) {
      e.printStackTrace();
      Assert.fail(e.getMessage());
    } finally {
      try {
        MdaTest.xde.completeAction();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
      
  /**  
   * Test MdaComponent's getRTEFilePath method.
   */
  public void testGetRTEFilePath() {
              
    try {
      MdaTest.xde.startWriteAction("testGetRTEFilePath");
      
      MdaComponent srcCmp = 
        ((MdaPackage)codeModel).findComponent("SourceClass.java", MdaOption.RECURSE);
      Assert.assertNotNull(srcCmp);
      // For a component the path is expected to be non-null and to end with ".java".
      String result = srcCmp.getRTEFilePath();
      Assert.assertNotNull(result);
      Assert.assertTrue("ensure valid file name on component", 
                        result.endsWith(".java"));
      
      BitSet options = new BitSet();
      options.or(MdaOption.RECURSE);
      options.or(MdaOption.CREATE_IF_MISSING);
      // `CREATE_IF_MISSING` lets the lookup add the class if it is not found, so the following
      // not-null check does not depend on it already existing.
      MdaClass srcCls = ((MdaPackage)codeModel).findClass("SourceClass",options);
      Assert.assertNotNull(srcCls);
      // The same path check is applied to a class, which is expected to report a ".java" file as
      // well.
      result = srcCls.getRTEFilePath();
      Assert.assertNotNull(result);
      Assert.assertTrue("ensure valid file name on class", 
                        result.endsWith(".java"));
      
    } catch (IOException e) {
      e.printStackTrace();
      Assert.fail(e.getMessage());
    } finally {
      try {
        MdaTest.xde.completeAction();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }
    
  /**  
   * Test MdaComponent's getResidentClasses method which gets an array of
   * MdaClassifier elements. 
   */
  public void testGetResidentClasses() {
              
    try {
      MdaTest.xde.startWriteAction("testGetResidentClasses");
      
      MdaComponent srcCmp = 
        ((MdaPackage)codeModel).findComponent(sourceComp, MdaOption.RECURSE);
      Assert.assertNotNull(srcCmp);
      
      // The resident classifiers of `SClass.java` are read without copying anything into it first.
      MdaClassifier[] result = srcCmp.getResidentClasses();
      
            Assert.assertTrue("SourceClass.java should have exactly one resident class", result.length == 1);
      
      // The single resident is expected to be an `MdaClass`, not some other kind of classifier.
      Assert.assertTrue("First resident classifier is of MdaClass type", 
            result[0] instanceof MdaClass);
    } catch (IOException e) {
      e.printStackTrace();
      Assert.fail(e.getMessage());
    } finally {
      try {
        MdaTest.xde.completeAction();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }
    
  /**  
   * Test MdaComponent's getImplementations method.
   */
  public void testGetImplementations() {
              
    try {
      MdaTest.xde.startWriteAction("testGetImplementations");
      
      MdaComponent srcCmp = 
        ((MdaPackage)codeModel).findComponent(sourceComp, MdaOption.RECURSE);
      Assert.assertNotNull(srcCmp);
      // The return value is ignored, so this test passes as long as the call throws nothing.
      srcCmp.getImplementations();
    } catch (Exception e) {
      e.printStackTrace();
      Assert.fail(e.getMessage());
    } finally {
      try {
        MdaTest.xde.completeAction();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
    
  /**  
   * Test MdaComponent's getNodes method.
   */
  public void testGetNodes() {
              
    try {
      MdaTest.xde.startWriteAction("testGetNodes");
      
      MdaComponent srcCmp = 
        ((MdaPackage)codeModel).findComponent(sourceComp, MdaOption.RECURSE);
      Assert.assertNotNull(srcCmp);
    
      // As with `getImplementations`, only a call that completes without throwing is checked.
      srcCmp.getNodes();
       
    } catch (Exception e) {
      e.printStackTrace();
      Assert.fail(e.getMessage());
    } finally {
      try {
        MdaTest.xde.completeAction();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
    
}
