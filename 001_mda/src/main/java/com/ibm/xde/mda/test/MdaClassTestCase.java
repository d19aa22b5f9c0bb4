/*
 * An MdaTest subclass with no tests; it only passes on the test name.
 */
package com.ibm.xde.mda.test;

public class MdaClassTestCase extends MdaTest {

  public MdaClassTestCase(String name) {
    super(name);
  }

}
