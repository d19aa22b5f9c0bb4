/*
 * Tests the enumeration delegate against a live model. setUp builds two enumerations inside one
 * write action: a source with ten literals valued 0 to 9 and a target with ten valued 10 to 19. It
 * also adds a dependency from the source to a new class. The copy tests copy source into target,
 * check that flags, kinds, literals and the dependency came across, then call cleanupLiteralCopy
 * to delete the target literals whose names match the source table. The remaining tests count,
 * find and create literals on the target, each between xde.startWriteAction and a completeAction
 * in a finally block.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaEnumeration;
import com.ibm.xde.mda.delegates.MdaEnumerationLiteral;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.util.MdaOption;
import com.rational.rxe.IRXEEnumerationLiteral;
import com.rational.rxe.IRXEEnumerationLiterals;

import java.io.IOException;

import junit.framework.Assert;

/**
 * Uses the inherited xde and model fields; each test method opens its own write action and closes
 * it in finally, so an IOException or a failed assertion still ends the action.
 */
public class MdaEnumerationTest extends MdaTest
{
    private static final String ENUMERATION_TARGET_NAME  = "TargetEnum";
    private static final String ENUMERATION_SOURCE_NAME  = "SourceEnum";
    
    /**
     * Name/value pairs for the source literals, with column 0 the literal name and column 1 its
     * value string; cleanupLiteralCopy matches target literals against column 0, so any name
     * shared with ENUM_TARGET would also get its target literal deleted.
     */
    private static final String [][] ENUM_SOURCE = {
        {"ZERO", "0"},
        {"ONE", "1"},
        {"TWO", "2"},
        {"THREE", "3"},
        {"FOUR", "4"},
        {"FIVE", "5"},
        {"SIX", "6"},
        {"SEVEN", "7"},
        {"EIGHT", "8"},
        {"NINE", "9"}
    };
    
    /**
     * Literal pairs for the target; its length of 10 is the count that the setUp check, the
     * cleanup check and testGetMdaEnumerationLiterals all expect.
     */
    private static final String [][] ENUM_TARGET = {
        {"TEN", "10"},
        {"ELEVEN", "11"},
        {"TWELVE", "12"},
        {"THIRTEEN", "13"},
        {"FOURTEEN", "14"},
        {"FIFTEEN", "15"},
        {"SIXTEEN", "16"},
        {"SEVENTEEN", "17"},
        {"EIGHTTEEN", "18"},
        {"NINETEEN", "19"}
    };
    
    
    /**
     * Assigned in setUp and null until then; every test reads these fields, so they depend on
     * setUp having finished without failing.
     */
    private MdaEnumeration source = null;
    private MdaEnumeration target = null;
    
	public MdaEnumerationTest(String arg0)
	{
		super(arg0);
	}

    /**
     * Under JUnit's lifecycle this runs before each test method, so every test starts from a fresh
     * source and target built the same way.
     */
    protected void setUp() throws Exception
    {
        super.setUp();
        
        try
        {
            // All creations below happen inside this write action, which the finally block
            // completes even when fail or an assertion throws.
            xde.startWriteAction("setUp");
            
            //first, create and populate our source enumeration
            source = ((MdaPackage)model).createEnumeration( ENUMERATION_SOURCE_NAME, MdaOption.NONE );
            assertNotNull( source );
            
            //add the source enumeration literals
            for ( int i = 0; i < ENUM_SOURCE.length; ++i )
                source.createEnumerationLiteral( ENUM_SOURCE[i][0], ENUM_SOURCE[i][1], MdaOption.NONE);
            
            // Confirms that each of the ten createEnumerationLiteral calls added one literal, so
            // count must equal ENUM_SOURCE.length, 10.
            int count = source.getEnumerationLiterals().getCount(); 
            Assert.assertTrue( count == ENUM_SOURCE.length); 
            
            // Should also add a dependency to the enum
            MdaClass mdaClassDepToSource = model.createClass("DependencyToSource", MdaOption.NONE);
            // This dependency is what testCopyMdaEnumeration later expects to find on the target
            // after copy, where it asserts exactly one dependent class.
            final MdaNamedModelElement mdaNMEDepToSource = mdaClassDepToSource;
            ((MdaNamedModelElement)source).createDependencyTo(mdaNMEDepToSource,  MdaOption.COPY_DEPENDENCIES_ABSOLUTE);
            
            //now create and populate our target enumeration
            target = ((MdaPackage)model).createEnumeration( ENUMERATION_TARGET_NAME, MdaOption.NONE );
            assertNotNull( target );
            
            //add the target enumeration literals
            for ( int i = 0; i < ENUM_TARGET.length; ++i )
                target.createEnumerationLiteral( ENUM_TARGET[i][0], ENUM_TARGET[i][1], MdaOption.NONE);
            
            // The target receives its own ten literals; the later tests assume exactly this count
            // on entry.
            count = target.getEnumerationLiterals().getCount(); 
            Assert.assertTrue( count == ENUM_TARGET.length); 
            
        }
        catch ( IOException e )
        {
            e.printStackTrace();
            // fail throws, so setUp stops and the test method does not run, while the finally
            // block still completes the action.
            fail(e.getMessage());
        }
        finally
        {
            try
            {
                // An error from completeAction is only printed, so it does not replace an earlier
                // failure from the try block.
                xde.completeAction();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    protected void tearDown() throws Exception
    {
        super.tearDown();
    }
    
    /**
     * Destroys each target literal whose name appears in column 0 of ENUM_SOURCE, then asserts
     * that the target is back to ENUM_TARGET.length literals. Both copy tests call it while their
     * write action is still open.
     */
    private void cleanupLiteralCopy()
    {
        try
        {
            // remove the literals we just created, so they don't affect
            // subsequent tests
            IRXEEnumerationLiterals rxeLits = target.getEnumerationLiterals();
            IRXEEnumerationLiteral rxeLit = null;
            // Positions are used 1-based here: the loop visits 1 through getCount(), and it
            // re-reads the count on each pass.
            for (int i = 1; i < rxeLits.getCount() + 1; i++)
            {
                rxeLit = rxeLits.getEnumerationLiteralByPosition(i);
                String Name = rxeLit.getName();
                // Linear search of the source names. For example, a target literal named ONE
                // matches row 1 and is destroyed, while TEN matches no row and is kept.
                for (int b = 0; b < ENUM_SOURCE.length; b++)
                {
                    String Check = ENUM_SOURCE[b][0];
                    if (Name.equals(Check))
                    {
                        if (rxeLit != null)
                        {
                            // destroy the literal copied from the source
                            rxeLit.destroy();
                        }
                        // Once a name has matched there is nothing more to decide for this
                        // literal, so the search ends.
                        break;
                    }
                }
            }
            int count = target.getEnumerationLiterals().getCount(); 
            // After cleanup only the ten literals created from ENUM_TARGET should remain.
            Assert.assertTrue( count == ENUM_TARGET.length);    
            
        }
        catch (IOException e)
        {
            e.printStackTrace();
            Assert.fail(e.getMessage());
        }
        
    }

    /**
     * Test copying attributes from one enumeration to another
     */
    public void testCopyMdaEnumeration()
    {
        try
        {
            xde.startWriteAction("testCopyMdaEnumeration");

            // Change around the values of various things on the
            // source and target enums, and then copy
            String  sourcePersistence = "Transient" ;
            String  sourceVisibility  = "Private" ;
            String targetPersistence = "Persistent";
            String targetVisibility = "Public";
            
            // The source gets every flag true and the target every flag false, plus different
            // persistence and visibility strings, so each check after copy passes only if the
            // source value replaced the target's.
            boolean bExpected = true;
            source.setIsAbstract       ( bExpected );
            source.setIsLeaf           ( bExpected );
            source.setIsRoot           ( bExpected );
            source.setIsSpecification( bExpected );
            source.setPersistenceKind  ( sourcePersistence );
            source.setVisibilityKind   ( sourceVisibility );
            
            target.setIsAbstract       ( !bExpected );
            target.setIsLeaf           ( !bExpected );
            target.setIsRoot           ( !bExpected );
            target.setIsSpecification( !bExpected );
            target.setPersistenceKind  ( targetPersistence);
            target.setVisibilityKind   ( targetVisibility );   

            // The assertions below expect copy to carry over the four flags, both kind strings,
            // the source literals and the source dependency.
            target.copy(source);
            
             // Check that the properties are right
            boolean bAnswer = target.IsAbstract();
            Assert.assertTrue("IsAbstract should be true", bAnswer);
                       
            bAnswer = target.IsLeaf();
            Assert.assertTrue("IsLeaf should be true", bAnswer);
                        
            bAnswer = target.IsRoot();  
            Assert.assertTrue("IsRoot should be true", bAnswer);

            bAnswer = target.IsSpecification(); 
            Assert.assertTrue("IsSpecification should be true", bAnswer);
            
            String strAnswer = target.getVisibilityKind();
            // The comparison ignores case, so only the letters of the visibility string must match
            // Private.
            Assert.assertTrue("getVisibilityKind should be true", strAnswer.equalsIgnoreCase(sourceVisibility));
            
            strAnswer = target.getPersistenceKind();
            Assert.assertTrue("getPersistenceKind should be true", strAnswer.equalsIgnoreCase(sourcePersistence));


            int count = target.getEnumerationLiterals().getCount(); 
            // 20 is the ten target literals plus the ten literals copied from the source.
            Assert.assertTrue( "should be 20 literals in this enum", 20 == count);
            
            // Check that the dependency has been copied
            MdaClass[] depClasses = ((MdaNamedModelElement)target).getDependentMdaClasses();
            // Exactly one dependent class is expected: the DependencyToSource class that setUp
            // attached to the source.
            Assert.assertTrue("TargetDependencies should be 1", depClasses.length == 1);
                
            // Removes the copied literals and re-asserts the target count of 10.
            cleanupLiteralCopy();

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
                xde.completeAction();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    public void testCopyEnumerationLiteralsFromMdaEnumeration()
    {
        try
        {
            xde.startWriteAction("testCopyEnumerationLiteralsFromMdaEnumeration");

            // Copies with no prior property changes, so the only effect checked is the literal
            // count.
            target.copy(source);
            
            int count = target.getEnumerationLiterals().getCount(); 
            // Expects 10 + 10 = 20 literals, the target's own plus the source's.
            Assert.assertTrue( count == (ENUM_TARGET.length + ENUM_SOURCE.length));
            
            cleanupLiteralCopy();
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
                xde.completeAction();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * test the number of literals in the target enumeration
     */
    public void testGetMdaEnumerationLiterals()
    {
        try
        {
            xde.startWriteAction("testGetMdaEnumerationLiterals");
                    
            int count = target.getEnumerationLiterals().getCount(); 
            // Runs right after setUp, so only the ten ENUM_TARGET literals exist.
            Assert.assertTrue( "should be 10 literals in this enum", 10 == count);
            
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
                xde.completeAction();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * test to find an enumeration literal by name
     */
    public void testFindEnumerationLiteralStringInt()
    {
        try
        {
            xde.startWriteAction("testFindEnumerationLiteralStringInt");
            
            MdaEnumerationLiteral Lit = null;
            // Row 5 of ENUM_TARGET is a literal that setUp created, so the search must return
            // non-null.
            Lit = target.findEnumerationLiteral(ENUM_TARGET[5][0], MdaOption.NONE);
            Assert.assertNotNull( "Searching for Litereral", Lit);
            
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
                xde.completeAction();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * test to create an enumeration literal with a name and value and find it
     */
    public void testCreateEnumerationLiteralStringStringInt()
    {
        try
        {
            xde.startWriteAction("testCreateEnumerationLiteralStringStringInt");
            
            String Name = "Foo";
            String Value = "42";
            // Adds an eleventh literal to the target and then looks it up by the same name to
            // prove creation and lookup agree.
            target.createEnumerationLiteral(Name, Value, MdaOption.NONE) ;
            MdaEnumerationLiteral Lit = null;
            Lit = target.findEnumerationLiteral(Name, MdaOption.NONE);
            Assert.assertNotNull( "Searching for Litereral", Lit);
            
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
                xde.completeAction();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

}
