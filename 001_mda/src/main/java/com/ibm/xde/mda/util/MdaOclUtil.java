/*
 * Evaluates OCL expressions against the underlying element of a delegate. Each public method casts
 * its context to MdaExtensibleElement, gets that element, and has getExpression parse and validate
 * the text. It then either tests the element against the expression or navigates from it, turning
 * each result back into a delegate.
 */
package com.ibm.xde.mda.util;

import com.ibm.xde.mda.delegates.MdaExtensibleElement;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.rational.oclast.IOclExpression;
import com.rational.oclhelper.IOclHelper;
import com.rational.oclhelper.RmsOclHelper;
import com.rational.rms.IRMSElement;
import com.rational.rms.IRMSElements;

import java.io.IOException;
import java.util.ArrayList;

public class MdaOclUtil {

	public boolean evaluateExpression(MdaNamedModelElement mdaContext, String ocl) throws IOException {
		// A context that is not an MdaExtensibleElement fails here with a ClassCastException.
		IRMSElement context = ((MdaExtensibleElement) mdaContext).getRMSElement();

		IOclExpression expression = getExpression(context, ocl);

		return context.SatisfiesOclExpression(expression);

	}

	public MdaNamedModelElement[] navigateExpression(MdaNamedModelElement mdaContext, String ocl) throws IOException {

		ArrayList selectedElements = new ArrayList();

		IRMSElement context = ((MdaExtensibleElement) mdaContext).getRMSElement();

		IOclExpression expression = getExpression(context, ocl);

		IRMSElements elements = context.NavigateToElements(expression);
		int count = elements.getCount();

		// The collection is indexed from 1, so a count of 3 visits Item(1), Item(2) and Item(3).
		for (int i = 1; i <= count; i++) {
			IRMSElement element = elements.Item(i);

			MdaNamedModelElement nme = MdaResolver.recognizeMdaType(element);

			// Results that MdaResolver cannot recognize are dropped, so the array can be shorter
			// than count. With no matches it is empty, never null.
			if (nme != null) {
				selectedElements.add(nme);
			}
		}

		// The zero-length array only sets the element type. toArray allocates a new array of the
		// right size.
		MdaNamedModelElement[] mdaElements = new MdaNamedModelElement[0];

		mdaElements = (MdaNamedModelElement[]) selectedElements.toArray(mdaElements);

		return mdaElements;

	}

	protected IOclExpression getExpression(IRMSElement context, String ocl) throws IOException {
		IOclHelper helper = new RmsOclHelper();

		// A new helper is made for each call, and its context is set to the element's language
		// element before parsing.
		helper.SetContext(context.getLanguageElement());

		return helper.ParseAndValidateOclExpression(ocl);
	}
}
