package com.ibm.xde.mda.delegates;

import com.rational.rxe.IRXEConstraint;
import com.rational.rxe.IRXEConstraints;
import com.rational.rxe.IRXEElement;
import com.rational.rxe.IRXENoteAttachment;
import com.rational.rxe.IRXENoteAttachmentProxy;
import com.rational.rxe.IRXEReference;
import com.rational.rxe.IRXERelationship;
import com.rational.uml70.IUMLNoteAttachment;

import java.io.IOException;

/**
 * Note attachment relationship. Every accessor views the base implementation as an IRXENoteAttachment
 * and forwards the call. A wrapped relationship that is not a note attachment throws on the first
 * accessor call.
 */
public class MdaNoteAttachment extends MdaRelationship implements IRXENoteAttachment {

	   /**
     * <p>Construct a new MdaNoteAttachment by wrapping an
     * RXE implementation.</p>
     *
     * @param impl an existing RXE implementation
     * @throws IOException if a back-end error occurs
     */	
	public MdaNoteAttachment(IRXERelationship impl) throws IOException {
		super(impl);
	}
	
    /**
     * <p>Construct a new MdaNoteAttachment by wrapping an
     * UML implementation.</p>
     *
     * @param impl an existing UML implementation
     * @throws IOException if a back-end error occurs
     */
	public MdaNoteAttachment (IUMLNoteAttachment impl) throws IOException {
		super(impl);
	}

	
	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXENoteAttachment#getSourceElement()
	 */
	public IRXEElement getSourceElement() throws IOException {
		// The implementation is fetched again on every call, never kept. Each accessor reads the
		// current backing object.
		IRXENoteAttachment impl = new IRXENoteAttachmentProxy(this.getImplementation());
		return impl.getSourceElement();
	}

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXENoteAttachment#getTargetElement()
	 */
	public IRXEElement getTargetElement() throws IOException {
		IRXENoteAttachment impl = new IRXENoteAttachmentProxy(this.getImplementation());
		return impl.getTargetElement();
	}

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXENoteAttachment#getTargetElementReference()
	 */
	public IRXEReference getTargetElementReference() throws IOException {
		IRXENoteAttachment impl = new IRXENoteAttachmentProxy(this.getImplementation());
		return impl.getTargetElementReference();
	}

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXENoteAttachment#setSourceElement(com.rational.rxe.IRXEElement)
	 */
	public void setSourceElement(IRXEElement element) throws IOException {
		IRXENoteAttachment impl = new IRXENoteAttachmentProxy(this.getImplementation());
		// Forwards unchanged. The non-ByRef and ByRef setters reach different RXE methods and are
		// not interchangeable here.
		impl.setSourceElement(element);
	}

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXENoteAttachment#setSourceElementByRef(com.rational.rxe.IRXEElement)
	 */
	public void setSourceElementByRef(IRXEElement element) throws IOException {
		IRXENoteAttachment impl = new IRXENoteAttachmentProxy(this.getImplementation());
		// Forwards to the ByRef variant of the source setter.
		impl.setSourceElementByRef(element);
	}

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXENoteAttachment#setTargetElement(com.rational.rxe.IRXEElement)
	 */
	public void setTargetElement(IRXEElement element) throws IOException {
		IRXENoteAttachment impl = new IRXENoteAttachmentProxy(this.getImplementation());
		impl.setTargetElement(element);
	}

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXENoteAttachment#setTargetElementByRef(com.rational.rxe.IRXEElement)
	 */
	public void setTargetElementByRef(IRXEElement element) throws IOException {
		IRXENoteAttachment impl = new IRXENoteAttachmentProxy(this.getImplementation());
		impl.setTargetElementByRef(element);
	}

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXENoteAttachment#getAttachedConstraints()
	 */
	public IRXEConstraints getAttachedConstraints() throws IOException {
		IRXENoteAttachment impl = new IRXENoteAttachmentProxy(this.getImplementation());
		return impl.getAttachedConstraints();
	}

	/* (non-Javadoc)
	 * @see com.rational.rxe.IRXENoteAttachment#createConstraint(java.lang.String)
	 */
	public IRXEConstraint createConstraint(String constraintName)
		throws IOException {
		IRXENoteAttachment impl = new IRXENoteAttachmentProxy(this.getImplementation());
		return impl.createConstraint(constraintName);
	}

}
