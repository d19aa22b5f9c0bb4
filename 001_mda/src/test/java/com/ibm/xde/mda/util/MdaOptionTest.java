package com.ibm.xde.mda.util;

import junit.framework.TestCase;

/**
 * The find/create option rules rest on MdaOption.isOptionBitSet: an option counts only when every
 * bit it stands for is in the set passed.
 */
public class MdaOptionTest extends TestCase {

    public void testCompoundOptionNeedsAllItsBits() {
        assertFalse(MdaOption.isOptionBitSet(MdaOption.COPY_ASSOCIATIONS_RELATIVE, MdaOption.COPY_ALL_RELATIONSHIPS_RELATIVE));
        assertTrue(MdaOption.isOptionBitSet(MdaOption.COPY_ALL_RELATIONSHIPS_RELATIVE, MdaOption.COPY_ASSOCIATIONS_RELATIVE));
        // the two names of one bit are one option
        assertTrue(MdaOption.isOptionBitSet(MdaOption.COPY_OTHER_RELATIONSHIPS_ABSOLUTE, MdaOption.COPY_RELATIONSHIPS_ABSOLUTE));
    }
}
