/*
 * Tests tagged values and stereotypes on a newly created class viewed as an MdaExtensibleElement.
 * Each test opens a write action, creates a class in the model, and changes one tag or stereotype.
 * It then asserts the effect through the matching query and closes the action in finally. Tags are
 * addressed by a set name and a tag name, such as Java and JavaFilename, and stereotypes by a pair
 * such as Java and JavaInterface. The copy tests create a second class and check that
 * copyStereotypesFrom or copyTagsFrom brings the source's setting across.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaExtensibleElement;
import com.ibm.xde.mda.util.MdaOption;

import java.io.IOException;

import junit.framework.Assert;

public class MdaExtensibleElementTest extends MdaTest
{
	public MdaExtensibleElementTest(String arg0)
	{
		super(arg0);
	}

    /**
     * Setting JavaFilename makes it non-default while the untouched JavaFinal stays default;
     * resetTaggedValueToDefault must then make JavaFilename report default again.
     */
    public void testResetTaggedValueToDefault()
    {
        try
        {
            xde.startWriteAction("testResetTaggedValueToDefault");
            MdaClass srcCls = model.createClass("SourceClass", MdaOption.NONE);
            
            Assert.assertNotNull( srcCls );
            ((MdaExtensibleElement) srcCls).setTaggedValueAsString("Java", "JavaFilename", "Foo");
            
            // Writing an explicit value, here Foo, is expected to clear the default status of that
            // one tag.
            Assert.assertFalse("Extensible Element testIsTaggedValueADefault() failed", ((MdaExtensibleElement) srcCls).isTaggedValueADefault("Java", "JavaFilename"));
            // JavaFinal is never set on this class, so it must still report default; this is the
            // control case for the assertion above.
            Assert.assertTrue("Extensible Element testIsTaggedValueADefault() failed", ((MdaExtensibleElement) srcCls).isTaggedValueADefault("Java", "JavaFinal"));
            
            ((MdaExtensibleElement) srcCls).resetTaggedValueToDefault("Java", "JavaFilename");
            
            // The reset is only proven by this check, which reuses isTaggedValueADefault on the
            // same set and tag.
            Assert.assertTrue("Extensible Element resetTaggedValueToDefault() failed", ((MdaExtensibleElement) srcCls).isTaggedValueADefault("Java", "JavaFilename"));

            
            
        }
        catch (IOException e)
        {
            e.printStackTrace();
            Assert.fail(e.getMessage());
        }
        finally
        {
        	try {
        		xde.completeAction();
        	}
        	catch (IOException e) {
        		e.printStackTrace();
        	}
        }
    }
    /**
     * The same checks as the first half of testResetTaggedValueToDefault, without the reset.
     */
    public void testIsTaggedValueADefault()
    {
        try
        {
            xde.startWriteAction("testIsTaggedValueADefault");
            MdaClass srcCls = model.createClass("SourceClass", MdaOption.NONE);
            
            Assert.assertNotNull( srcCls );
            ((MdaExtensibleElement) srcCls).setTaggedValueAsString("Java", "JavaFilename", "Foo");
            
            Assert.assertFalse("Extensible Element testIsTaggedValueADefault() failed", ((MdaExtensibleElement) srcCls).isTaggedValueADefault("Java", "JavaFilename"));
            Assert.assertTrue("Extensible Element testIsTaggedValueADefault() failed", ((MdaExtensibleElement) srcCls).isTaggedValueADefault("Java", "JavaFinal"));
            
        }
        catch (IOException e)
        {
            e.printStackTrace();
            Assert.fail(e.getMessage());
        }
        finally
        {
        	try {
        		xde.completeAction();
        	}
        	catch (IOException e) {
        		e.printStackTrace();
        	}
        }
    }

    public void testAddStereotype()
    {
        try
        {
            xde.startWriteAction("testAddStereotype");
            MdaClass srcCls = model.createClass("SourceClass", MdaOption.NONE);
            Assert.assertNotNull( srcCls );
            
            ((MdaExtensibleElement)srcCls).addStereotype("Java", "JavaInterface");
            
            // Queries with the same set and stereotype pair that was added, so a mismatch in
            // either name would fail the check.
            Assert.assertTrue("Extensible Element addStereotype() failed", ((MdaExtensibleElement)srcCls).isStereotyped("Java", "JavaInterface"));
            
        }
        catch (IOException e)
        {
            e.printStackTrace();
            Assert.fail(e.getMessage());
        }
        finally
        {
        	try {
        		xde.completeAction();
        	}
        	catch (IOException e) {
        		e.printStackTrace();
        	}
        }
    }
    public void testRemoveStereotype()
    {
        try
        {
            xde.startWriteAction("testRemoveStereotype");
            MdaClass srcCls = model.createClass("SourceClass", MdaOption.NONE);
            Assert.assertNotNull( srcCls );
            
            ((MdaExtensibleElement)srcCls).addStereotype("Java", "JavaInterface");
            
            Assert.assertTrue("Extensible Element addStereotype() failed", ((MdaExtensibleElement)srcCls).isStereotyped("Java", "JavaInterface"));
            
            ((MdaExtensibleElement)srcCls).removeStereotype("Java", "JavaInterface");
            
            // After removal the same query must return false, proving that removeStereotype undid
            // addStereotype.
            Assert.assertFalse("Extensible Element removeStereotype() failed", ((MdaExtensibleElement)srcCls).isStereotyped("Java", "JavaInterface"));
            
            
        }
        catch (IOException e)
        {
            e.printStackTrace();
            Assert.fail(e.getMessage());
        }
        finally
        {
        	try {
        		xde.completeAction();
        	}
        	catch (IOException e) {
        		e.printStackTrace();
        	}
        }
    }
    public void testCopyStereotypes()
    {
        try
        {
            xde.startWriteAction("testCopyStereotypes");
            MdaClass srcCls = model.createClass("SourceClass", MdaOption.NONE);
            Assert.assertNotNull( srcCls );
            
            ((MdaExtensibleElement)srcCls).addStereotype("Java", "JavaInterface");
            
            // The target starts with no stereotype, so after the copy call JavaInterface can only
            // have come from the source.
            MdaClass tgtCls = model.createClass("TargetClass", MdaOption.NONE);
            Assert.assertNotNull( tgtCls );
            
            ((MdaExtensibleElement)tgtCls).copyStereotypesFrom(srcCls); 
            
            Assert.assertTrue("Extensible Element copyStereotypesFrom failed", ((MdaExtensibleElement)tgtCls).isStereotyped("Java", "JavaInterface"));
            
        }
        catch (IOException e)
        {
            e.printStackTrace();
            Assert.fail(e.getMessage());
        }
        finally
        {
        	try {
        		xde.completeAction();
        	}
        	catch (IOException e) {
        		e.printStackTrace();
        	}
        }
    }

    /**
     * Writes the same tag through two setters and reads each write back through its matching
     * getter.
     */
    public void testSetTags()
    {
        try
        {
            xde.startWriteAction("testAddStereotype");
            MdaClass srcCls = model.createClass("SourceClass", MdaOption.NONE);
            Assert.assertNotNull( srcCls );
            
            ((MdaExtensibleElement) srcCls).setTaggedValueAsString("Java", "JavaFilename", "Foo");
            
            String tagValue = ((MdaExtensibleElement) srcCls).getTaggedValueAsString("Java", "JavaFilename");
            
            Assert.assertTrue("Extensible Element setTaggedValueAsString() failed", tagValue.equals("Foo"));
            
            
            ((MdaExtensibleElement)srcCls).setJavaProperty("JavaFilename", "Bar");
            
            // setJavaProperty and getJavaProperty take only the tag name; writing Bar after Foo
            // checks that the later write replaces the earlier value.
            tagValue = ((MdaExtensibleElement) srcCls).getJavaProperty("JavaFilename");
            
            Assert.assertTrue("Extensible Element setJavaProperty() failed", tagValue.equals("Bar"));
            
            
        }
        catch (IOException e)
        {
            e.printStackTrace();
            Assert.fail(e.getMessage());
        }
        finally
        {
        	try {
        		xde.completeAction();
        	}
        	catch (IOException e) {
        		e.printStackTrace();
        	}
        }
    }

    public void testCopyTags()
    {
        try
        {
            xde.startWriteAction("testCopyStereotypes");
            MdaClass srcCls = model.createClass("SourceClass", MdaOption.NONE);
            Assert.assertNotNull( srcCls );
            
            ((MdaExtensibleElement)srcCls).setTaggedValueAsString("Java", "JavaFilename", "Foo");
            
            MdaClass tgtCls = model.createClass("TargetClass", MdaOption.NONE);
            Assert.assertNotNull( tgtCls );
            
            ((MdaExtensibleElement)tgtCls).copyTagsFrom(srcCls); 
            
            // The source tag was written with setTaggedValueAsString under the Java set and is
            // read here through getJavaProperty, so the test expects both to address the same tag.
            String tagValue = ((MdaExtensibleElement) tgtCls).getJavaProperty("JavaFilename");
            
            Assert.assertTrue("Extensible Element copyTagsFrom failed", tagValue.equals("Foo"));
            
        }
        catch (IOException e)
        {
            e.printStackTrace();
            Assert.fail(e.getMessage());
        }
        finally
        {
        	try {
        		xde.completeAction();
        	}
        	catch (IOException e) {
        		e.printStackTrace();
        	}
        }
    }
}
