/*
 * Tests the association-end delegate against two associations built in setUp: one links
 * ConsumerClass_1 to SupplierClass_1, the other ConsumerClass_2 to SupplierClass_2. setUp stores
 * each pair of ends so that index 0 is the consumer end and index 1 the supplier end. It marks the
 * source ends with the description COPY and the target ends with ORIGINAL. The tests then read the
 * owning association and the opposite end, and copy data between ends, each inside its own write
 * action that the finally block completes.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaAssociation;
import com.ibm.xde.mda.delegates.MdaAssociationEnd;
import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;
import com.rational.rcsi.Convert;
import com.rational.rxe.IRXEAssociation;
import com.rational.rxe.IRXEAssociationEnd;
import com.rational.rxe.IRXEAssociationEnds;
import com.rational.rxe.IRXEElement;

import java.io.IOException;

public class MdaAssociationEndTest extends MdaTest {

	public MdaAssociationEndTest(String arg0) {
		super(arg0);
	}

	private final static String COPY = "Copy";
	private final static String ORIGINAL = "Original";
	private final static String SOURCE_ASSOCIATION = "SourceAssociation_";
	private final static String TARGET_ASSOCIATION = "TargetAssociation_";
	
	private MdaAssociation mdaSourceAssociation = null;
	/**
	 * Ends of the source association, filled in setUp with the consumer end at index 0 and the
	 * supplier end at index 1, whatever position the repository gives them.
	 */
	private MdaAssociationEnd[] sourceEnds = new MdaAssociationEnd[2];
	private MdaAssociation mdaTargetAssociation = null;
	/**
	 * Same layout as sourceEnds, for the target association; the copy test overwrites index 1 and
	 * checks the result.
	 */
	private MdaAssociationEnd[] targetEnds = new MdaAssociationEnd[2];
	private MdaClass SourceConsumerClass = null;
	private MdaClass TargetConsumerClass = null;
	private MdaClass SourceSupplierClass = null;
	private MdaClass TargetSupplierClass = null;
	// cached IRXEElement class, looked up lazily by name
	static Class irxeElementClass;

	protected void setUp() throws Exception {
		super.setUp();
		try {
			xde.startWriteAction("setUp");
			// create the test data
			if (mdaSourceAssociation == null &&
				mdaTargetAssociation == null)
			{
				// Each path nests the class one package deeper than the one before, except that
				// entries 1 and 2 share P3; the consumer/supplier pairs are entries 0 with 1 and 2
				// with 3.
				TypeExpression[] expClass = new TypeExpression[4];
				expClass[0] = new TypeExpression("P1.P2.ConsumerClass_1");
				expClass[1] = new TypeExpression("P1.P2.P3.SupplierClass_1");
				expClass[2] = new TypeExpression("P1.P2.P3.ConsumerClass_2");
				expClass[3] = new TypeExpression("P1.P2.P3.P4.SupplierClass_2");
				
				MdaClass[] theClasses = new MdaClass[4];
				theClasses[0] = model.createClass(expClass[0], MdaOption.NONE);
				theClasses[1] = model.createClass(expClass[1], MdaOption.NONE);
				theClasses[2] = model.createClass(expClass[2], MdaOption.NONE);
				theClasses[3] = model.createClass(expClass[3], MdaOption.NONE);
				
				
				SourceConsumerClass = theClasses[0];
				TargetConsumerClass = theClasses[2];
				SourceSupplierClass = theClasses[1];
				TargetSupplierClass = theClasses[3];
				
				// now make the sources
				IRXEElement rxeEl = null;
				IRXEAssociation rxeAssociation = null;
				
				// get the Source objects and make an association between the first pair	
				SourceSupplierClass.setDescription(COPY);
				// Resolves IRXEElement by name once and caches it in the static field, shared by
				// all instances; a missing class is rethrown as NoClassDefFoundError, an Error
				// that the IOException catch below does not handle.
				Class elementClass = irxeElementClass;
				if(elementClass == null)
				{
				    try
				    {
				        elementClass = Class.forName("com.rational.rxe.IRXEElement");
				    }
				    catch(ClassNotFoundException e)
				    {
				        throw new NoClassDefFoundError(e.getMessage());
				    }
				    irxeElementClass = elementClass;
				}
				
				// Convert.to yields the supplier's implementation as an IRXEElement, the form that
				// createAssociationWith takes here.
				rxeEl = (IRXEElement) Convert.to(elementClass, SourceSupplierClass.getImplementation());
				rxeAssociation = 
					SourceConsumerClass.createAssociationWith(rxeEl, true);
				
				rxeAssociation.setName(SOURCE_ASSOCIATION + "1");
				
				// now get the MdaAssociationEnds
				IRXEAssociationEnds ends = rxeAssociation.getAssociationEnds();
				// Positions 1 and 2 are the two ends; which one belongs to the consumer is not
				// assumed, hence the name check below.
				IRXEAssociationEnd thisEnd = ends.getAssociationEndByPosition(1);
				IRXEAssociationEnd otherEnd = ends.getAssociationEndByPosition(2);
				
				IRXEElement theElement = thisEnd.getElement();
				String EndName = theElement.getName();
				String SourceName = SourceConsumerClass.getName();
				
				// Matching by name works because the two class names differ: if position 1 points
				// at ConsumerClass_1 it becomes sourceEnds[0], and if it points at SupplierClass_1
				// the ends are swapped so index 0 is still the consumer end.
				if (SourceName.equals(EndName))
				{
					sourceEnds[0] = new MdaAssociationEnd(thisEnd);
					sourceEnds[1] = new MdaAssociationEnd(otherEnd);
					sourceEnds[0].setName("Consumer_End_");
					sourceEnds[1].setName("Supplier_End_");
				}
				else
				{
					sourceEnds[0] = new MdaAssociationEnd(otherEnd);
					sourceEnds[1] = new MdaAssociationEnd(thisEnd);
					sourceEnds[0].setName("Consumer_End_");
					sourceEnds[1].setName("Supplier_End_");
				}
				
				// COPY here versus ORIGINAL on the target ends lets a copy test tell from the
				// description which end's data the target now holds.
				sourceEnds[0].setDescription(COPY);
				sourceEnds[1].setDescription(COPY);
				
				// now create an MdaAssociation object
				mdaSourceAssociation = new MdaAssociation(rxeAssociation);
				
				
				// get the Target objects and make an association between the second pair
				TargetSupplierClass.setDescription(ORIGINAL);
				// Reads the class already cached by the lookup above in this same block.
				Class elementClass2 = irxeElementClass;
				if(elementClass2 == null)
				{
				    try
				    {
				        elementClass2 = Class.forName("com.rational.rxe.IRXEElement");
				    }
				    catch(ClassNotFoundException e)
				    {
				        throw new NoClassDefFoundError(e.getMessage());
				    }
				    irxeElementClass = elementClass2;
				}
				
				rxeEl = (IRXEElement) Convert.to(elementClass2, TargetSupplierClass.getImplementation());
				rxeAssociation = TargetConsumerClass.createAssociationWith(rxeEl, true);
				rxeAssociation.setName(TARGET_ASSOCIATION + "1");
				
				// now get the second pair of MdaAssociationEnds
				ends = rxeAssociation.getAssociationEnds();
				thisEnd = ends.getAssociationEndByPosition(1);
				otherEnd = ends.getAssociationEndByPosition(2);
				
				
				theElement = thisEnd.getElement();
				EndName = theElement.getName();
				String TargetName = TargetConsumerClass.getName();
				
				// Same consumer-first ordering as for the source pair, here matched against
				// ConsumerClass_2.
				if (TargetName.equals(EndName))
				{
					targetEnds[0] = new MdaAssociationEnd(thisEnd);
					targetEnds[1] = new MdaAssociationEnd(otherEnd);
					targetEnds[0].setName("Consumer_End_");
					targetEnds[1].setName("Supplier_End_");
				}
				else
				{
					targetEnds[0] = new MdaAssociationEnd(otherEnd);
					targetEnds[1] = new MdaAssociationEnd(thisEnd);
					targetEnds[0].setName("Consumer_End_");
					targetEnds[1].setName("Supplier_End_");
				}
				
				targetEnds[0].setDescription(ORIGINAL);
				targetEnds[1].setDescription(ORIGINAL);
				
				
				// now create the second mdaAssociation for the test suite.
				mdaTargetAssociation = new MdaAssociation(rxeAssociation);
			}
		} catch (IOException e) {
			// An IOException while building the data fails the test here; other exceptions leave
			// setUp after the finally block below has completed the action.
			e.printStackTrace();
			fail(e.getMessage());
		}
		finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}
	
	// gets the MdaAssociation which this MdaAssociationEnd belongs to
	public void testGetMdaAssociation()
	{
		try {
			xde.startWriteAction("testGetMdaAssociation");
			String Name = null;
			
			MdaAssociation assoc = sourceEnds[0].getMdaAssociation();
			assertNotNull("See if we got an association", assoc);
			Name = assoc.getName();
			// The association was named SOURCE_ASSOCIATION + "1", i.e. "SourceAssociation_1", so a
			// non-negative indexOf of the prefix shows the end resolved to the source association.
			assertTrue("Check we got something valid from End1", Name.indexOf(SOURCE_ASSOCIATION) >= 0);
			assoc = sourceEnds[1].getMdaAssociation();
			assertNotNull("See if we got an association", assoc);
			Name = assoc.getName();
			assertTrue("Check we got something valid from End2", Name.indexOf(SOURCE_ASSOCIATION) >= 0);
		} catch(Exception e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	// Copies data from one MdaAssociationEnd to another (deep copy between asso ends)
	// attempts to replace the element if mdaModelElement argument is not null
	public void testCopyMdaAssociationEndMdaNamedModelElementInt() {
	try {
		xde.startWriteAction("testCopyMdaAssociationEndMdaNamedModelElementInt");
		
		// Each source value differs from its target counterpart (aggregate vs none, undirected vs
		// directed, 0..1 vs 1, private vs public), so equal values after the copy prove they were
		// overwritten.
		String sourceAgg = "aggregate";
		String sourceNav = "undirected";
		String sourceMult = "0..1";
		String sourceVisibility = "private";
		String targetAgg = "none";
		String targetNav = "directed";
		String targetMult = "1";
		String targetVisibility = "public";
		
		// set the source data on sourceEnds[1]
		sourceEnds[1].setAggregationKind(sourceAgg);
		sourceEnds[1].setNavigationKind(sourceNav);
		sourceEnds[1].setMultiplicity(sourceMult);
		sourceEnds[1].setVisibilityKind(sourceVisibility);
		
		// now set some data in targetEnds[1] so we can verify it gets over written
		targetEnds[1].setAggregationKind(targetAgg);
		targetEnds[1].setNavigationKind(targetNav);
		targetEnds[1].setMultiplicity(targetMult);
		targetEnds[1].setVisibilityKind(targetVisibility);
		
		// create a new modelElement for the test
		MdaClass newTargetEndElement = model.createClass(new TypeExpression("P1.P2.P3.P4.P5.P6.TESTCLASS"), MdaOption.NONE);
		// copy the data from the source also changing the target element to something new
		targetEnds[1].copy(sourceEnds[1], newTargetEndElement, MdaOption.NONE);
		
		// and now get the data.
		String agkind = targetEnds[1].getAggregationKind();
		assertTrue("checking getAggregationKind()", agkind.equals(sourceAgg));
		String Mult = targetEnds[1].getMultiplicity();
		assertTrue("checking getMultiplicity()", Mult.equals(sourceMult));
		String NavKind = targetEnds[1].getNavigationKind();
		assertTrue("checking getNavigationKind()", NavKind.equals(sourceNav));
		String des = targetEnds[1].getDescription();
		// The target end was given ORIGINAL in setUp, so COPY here can only have come from
		// sourceEnds[1].
		assertTrue("checking getDescription()", des.equals(COPY));
		String vis = targetEnds[1].getVisibilityKind();
		assertTrue("checking getVisibilityKind()", vis.equals(sourceVisibility));
		
		IRXEElement el = targetEnds[1].getElement();
		String endID = el.getID();
		String classID = newTargetEndElement.getID();
		// The end's element is identified by ID: a match with the new class's ID shows the end was
		// repointed.
		assertTrue("Verifying end was replaced", endID.equals(classID));
		
		// now do the copy again, setting the end class back to TargetSupplierClass
		targetEnds[1].copy(sourceEnds[1], TargetSupplierClass, MdaOption.NONE);
		el = targetEnds[1].getElement();
		endID = el.getID();
		classID = TargetSupplierClass.getID();
		assertTrue("Verifying end was replaced", endID.equals(classID));
		} catch(Exception e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	// copies data from one MdaAssociationEnd to another (deep copy between asso ends)
	public void testCopyMdaAssociationEndInt() {
	}

	// gets the other end belonging to the same association
	public void testGetOtherEnd()
	{
		try {
		xde.startWriteAction("testGetOtherEnd");
		// Checked in both directions, by ID: each end's opposite must be the other stored end of
		// the same source association.
		MdaAssociationEnd otherEnd = sourceEnds[0].getOtherEnd();
		String otherEndID = otherEnd.getID();
		String ID = sourceEnds[1].getID();
		assertTrue("Seeing if we can get other end", ID.equals(otherEndID));
		
		otherEnd = sourceEnds[1].getOtherEnd();
		otherEndID = otherEnd.getID();
		ID = sourceEnds[0].getID();
		assertTrue("Seeing if we can get other end (in other direction)", ID.equals(otherEndID));
		} catch(Exception e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		
	}
	
	// Tests setDefaultValueExpression and getDefaultValueExpression pair and copy()
	public void testDefaultValueExpression()
	{
		try {
			xde.startWriteAction("testDefaultValueExpression");
			TypeExpression exp = null;
			MdaClass supplierCls = null;
			MdaClass consumerCls = null;
			
			exp = new TypeExpression("mdatest.associationends.SupplierClass");
			assertNotNull("TypeExpression failed for SupplierClass", exp);
			supplierCls = model.createClass(exp, MdaOption.NONE);
			assertNotNull("Failed to create SupplierClass", supplierCls);
			
			
			exp = new TypeExpression("mdatest.associationends.ConsumerClass");
			assertNotNull("TypeExpression failed for ConsumerClass", exp);
			consumerCls = model.createClass(exp, MdaOption.NONE);
			assertNotNull("Failed to create ConsumerClass", consumerCls);
			
			IRXEElement rxeSupplier = null;
			IRXEAssociation rxeAssociation = null;
	            // Same cached lookup of IRXEElement as in setUp.
	            Class elementClass = irxeElementClass;
	            if(elementClass == null)
	            {
	                try
	                {
	                    elementClass = Class.forName("com.rational.rxe.IRXEElement");
	                }
	                catch(ClassNotFoundException e)
	                {
	                    throw new NoClassDefFoundError(e.getMessage());
	                }
	                irxeElementClass = elementClass;
	            }
	            
	            rxeSupplier = (IRXEElement) Convert.to(elementClass, supplierCls.getImplementation());
			assertNotNull("getImplementation() failed for SupplierClass", rxeSupplier);
			rxeAssociation = consumerCls.createAssociationWith(rxeSupplier, true);
			assertNotNull("createAssociationWith() failed", rxeAssociation);
			
			// create the MdaAssociation object
			new MdaAssociation(rxeAssociation);
			
			// now get the MdaAssociationEnds and go off
			MdaAssociationEnd[] ends = ((MdaNamedModelElement)supplierCls).getMdaAssociationEnds();
			assertNotNull("getMdaAssociationEnds() failed", ends);
			assertEquals("getMdaAssociationEnds() did not return two ends", 2,ends.length);
			MdaAssociationEnd theEnd = ends[0];
			theEnd.setDefaultValueExpression("Testing");
			String dve = theEnd.getDefaultValueExpression();
			assertNotNull("getDefaultValueExpression() failed", dve);
			assertEquals("DefaultValueExpression mismatch", "Testing", dve);
			
			// now try the copy
			MdaAssociationEnd otherEnd = ends[1];
			// This overload takes no element argument; afterwards ends[1] must carry the default
			// value expression set on ends[0].
			otherEnd.copy(theEnd, MdaOption.NONE);
			dve = otherEnd.getDefaultValueExpression();
			assertEquals("After copy(), DefaultValueExpression mismatch", "Testing", dve);
		} catch (Exception e) {
			e.printStackTrace();
			fail(e.getMessage());
		}
		finally {
			try {
				xde.completeAction();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}
}
