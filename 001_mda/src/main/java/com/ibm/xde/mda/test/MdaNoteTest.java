package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaDiagram;
import com.ibm.xde.mda.delegates.MdaExtensibleElement;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaNote;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.MdaResolver;
import com.ibm.xde.mda.util.TypeExpression;
import com.rational.rms.IRMSElement;
import com.rational.rms.IRMSElementCollection;
import com.rational.rxe.IRXENote;
import com.rational.uml70.IUMLDiagram;

import java.io.IOException;

import junit.framework.Assert;

/**
 * Covers note creation below the Mda layer and linking a note to a diagram owned by a class.
 */
public class MdaNoteTest extends MdaTest
{

	public MdaNoteTest(String testName)
	{
		super(testName);
	}
	
	/**
	 * testMdaNote()
	 * Test creating a note, getting IRXENote, and setting and getting linked diagram
	 */
	public void testMdaNote()
	{
		try
		{
			/** begin a writing transaction */
			xde.startWriteAction("testMdaNote");
			
			/** create a package to hold note */
			TypeExpression pkgExp = new TypeExpression("mdatest.mdanote");
			MdaPackage pkg = model.createPackage(pkgExp, MdaOption.CREATE_IF_MISSING);
			Assert.assertNotNull("Failed to create package", pkg);
			
			/** create activity diagram to hold note */
			MdaDiagram dgm = ((MdaNamedModelElement)pkg).createOwnedDiagram("ActivityDiagram", "Activity", MdaOption.NONE);
			Assert.assertNotNull("Failed to create activity diagram", dgm);
			
			/** create a note */
			MdaNote mdaNote = createNote(dgm);
			Assert.assertNotNull("Failed to create new MdaNote element", mdaNote);
			
			/** get IRXENote implementation */
			IRXENote rxeNote = mdaNote.getImplementation();
			Assert.assertNotNull("getImplementation() failed", rxeNote);
			
			/** create a class to own the class diagram */
			MdaClass cls = pkg.createClass("OwningClass", MdaOption.NONE);
			
			/** create a class diagram */
			MdaDiagram classDgm = ((MdaNamedModelElement)cls).createOwnedDiagram("ClassDiagram", "Class", MdaOption.NONE);
			Assert.assertNotNull("Failed to create class diagram", classDgm);
			
			/** link the note */
			mdaNote.setLinkedDiagram(classDgm);
			
			/** get linked diagram */
			MdaDiagram d = mdaNote.getLinkedDiagram();
			Assert.assertNotNull("getLinkedDiagram() failed", d);
			// Uses equals rather than ==, so it passes when getLinkedDiagram returns a distinct
			// delegate that equals treats as the same diagram.
			Assert.assertTrue("getLinkedDiagram() diagram mismatch", ((MdaNamedModelElement)d).equals(classDgm));
		}
		catch(IOException ioe)
		{
			ioe.printStackTrace();
			Assert.fail(ioe.getMessage());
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
	
	/** Create MdaNote element owned by the specified diagram */
	public static MdaNote createNote(MdaDiagram owningDgm) throws IOException
	{
		MdaNote theNote = null;
		// Throws ClassCastException if the diagram's extensible element is not an IUMLDiagram.
		IUMLDiagram umlDgm =
				(IUMLDiagram) ((MdaExtensibleElement) owningDgm).getUMLExtensibleElement();
		IRMSElementCollection Els = umlDgm.GetOwnedNoteCollection();
		/** UML element kind of a note */
		short umlKind = 108;
		/** Create at the top of the diagram.  */
		short pos = 0;
		IRMSElement NewEl = Els.CreateElementByKindAt(umlKind, pos);
		// Wraps the raw element in its Mda delegate. A non-note delegate throws
		// ClassCastException, while null passes through for the caller to check.
		theNote = (MdaNote) MdaResolver.recognizeMdaType(NewEl);
		return theNote;
	}
}
