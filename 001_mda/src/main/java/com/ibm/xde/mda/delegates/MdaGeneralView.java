/*
 * Wraps a positional general view from the UML layer and exposes its position, extent and
 * compartment-hiding settings. Each getter and setter fetches the UML view from the inherited
 * umlImplementation field, makes one call on it and passes any IOException to the caller. The RXE
 * constructor always throws after its super call, so only the UML constructor yields a usable
 * object. The two-argument position setters also pass a flag that decides whether nested views
 * move too.
 */
package com.ibm.xde.mda.delegates;

import com.rational.rxe.IRXEElement;
import com.rational.uml70.IUMLPositionalGeneralView;

public class MdaGeneralView extends MdaContainerView {
	public MdaGeneralView(IRXEElement rxeElement) throws java.io.IOException {
		super(rxeElement);
		// Throwing after super has run means every subclass that reaches this constructor, such as
		// the group view, fails the same way.
		throw new java.io.IOException("Views do not have an RXE implementation");
	}

	public MdaGeneralView(IUMLPositionalGeneralView umlPositionalGeneralView)
			throws java.io.IOException {
		super(umlPositionalGeneralView);
	}

	protected IUMLPositionalGeneralView getUMLPositionalGeneralView()
			throws java.io.IOException {
		// Depends on the inherited umlImplementation field holding a positional general view; any
		// other object there makes this cast throw ClassCastException in every accessor below.
		return (IUMLPositionalGeneralView) umlImplementation;
	}

	public int getExtentX() throws java.io.IOException {
		// The UML value replaces the -1 before it is returned, so -1 is never returned; if the UML
		// call throws, the exception propagates instead.
		int extent = -1;
		IUMLPositionalGeneralView uml = getUMLPositionalGeneralView();
		extent = uml.getExtentX();
		return extent;
	}

	public int getExtentY() throws java.io.IOException {
		int extent = -1;
		IUMLPositionalGeneralView uml = getUMLPositionalGeneralView();
		extent = uml.getExtentY();
		return extent;
	}

	public int getPositionX() throws java.io.IOException {
		int pos = -1;
		IUMLPositionalGeneralView uml = getUMLPositionalGeneralView();
		pos = uml.getPositionX();
		return pos;
	}

	public int getPositionY() throws java.io.IOException {
		int pos = -1;
		IUMLPositionalGeneralView uml = getUMLPositionalGeneralView();
		pos = uml.getPositionY();
		return pos;
	}

	public void setExtentX(int extent) throws java.io.IOException {
		IUMLPositionalGeneralView uml = getUMLPositionalGeneralView();
		uml.setExtentX(extent);
	}

	public void setExtentY(int extent) throws java.io.IOException {
		IUMLPositionalGeneralView uml = getUMLPositionalGeneralView();
		uml.setExtentY(extent);
	}

	public void setPositionX(int pos) throws java.io.IOException {
		IUMLPositionalGeneralView uml = getUMLPositionalGeneralView();
		uml.setPositionX(pos);
	}

	public void setPositionY(int pos) throws java.io.IOException {
		IUMLPositionalGeneralView uml = getUMLPositionalGeneralView();
		uml.setPositionY(pos);
	}

	public boolean getHideAllCompartments() throws java.io.IOException {
		IUMLPositionalGeneralView uml = getUMLPositionalGeneralView();
		return uml.isHideAllCompartmentItems();
	}

	public void setHideAllCompartments(boolean hide) throws java.io.IOException {
		IUMLPositionalGeneralView uml = getUMLPositionalGeneralView();
		uml.setHideAllCompartmentItems(hide);
	}

	/**
	 * Unlike the one-argument setPositionX, this calls the capitalised UML SetPositionX, which
	 * takes the flag saying whether nested views move with this one.
	 */
	public void setPositionX(int position, boolean moveNestedViews)
			throws java.io.IOException {
		IUMLPositionalGeneralView uml = getUMLPositionalGeneralView();
		uml.SetPositionX(position, moveNestedViews);
	}

	public void setPositionY(int position, boolean moveNestedViews)
			throws java.io.IOException {
		IUMLPositionalGeneralView uml = getUMLPositionalGeneralView();
		uml.SetPositionY(position, moveNestedViews);
	}
}
