/*
 * Wraps a UML access relationship so callers can reach its two ends and ask what kind of element
 * the supplier end is. getTo and getFrom fetch the UML access through getUMLAccess and wrap each
 * end in a new MdaNamedModelElement. toIsClass and toIsPackage build on getTo and compare the RMS
 * language element kind of that end. When no implementation is wrapped, the ends come back null
 * and both tests return false.
 */
package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.Convert;
import com.rational.rms.IRMSElement;
import com.rational.uml70.IUMLAccess;
import com.rational.uml70.IUMLConsumerSupplierRelationship;
import com.rational.uml70.IUMLDirectedRelationship;
import com.rational.uml70.IUMLNamedModelElement;

import java.io.IOException;
import java.util.BitSet;

public class MdaAccess extends MdaNamedModelElement {

    public MdaAccess(IUMLAccess umlAccess) throws IOException {
        super(umlAccess);
    }

    /**
     * Reads the supplier end by treating the access as a directed relationship, and returns null
     * when there is no UML access.
     */
    public MdaNamedModelElement getTo() throws IOException {
        MdaNamedModelElement mda = null;
        IUMLAccess uml = getUMLAccess();
        if(uml != null) {
            IUMLNamedModelElement nme = ((IUMLDirectedRelationship) uml).getTo();
            mda = new MdaNamedModelElement(nme);
        }
        return mda;
    }

    /**
     * Reads the client end through the consumer side of the consumer-supplier relationship, so
     * getFrom and getTo use two different views of the same access.
     */
    public MdaNamedModelElement getFrom() throws IOException {
        MdaNamedModelElement mda = null;
        IUMLAccess uml = getUMLAccess();
        if(uml != null) {
            IUMLNamedModelElement nme = ((IUMLConsumerSupplierRelationship) uml).getConsumer();
            mda = new MdaNamedModelElement(nme);
        }
        return mda;
    }

    public boolean toIsClass() throws IOException {
        boolean isClass = false;
        MdaNamedModelElement supplier = getTo();
        if(supplier != null) {
            IUMLNamedModelElement umlNme = supplier.getUMLNamedModelElement();
            // The kind is read from the RMS view of the supplier element, not from its UML view.
            IRMSElement rms = (IRMSElement) Convert.to(IRMSElement.class, umlNme);
            // 29 is the RMS language element kind of a class
            isClass = rms.getLanguageElementKind() == 29;
        }
        return isClass;
    }

    public boolean toIsPackage() throws IOException {
        boolean isPkg = false;
        MdaNamedModelElement supplier = getTo();
        if(supplier != null) {
            IUMLNamedModelElement umlNme = supplier.getUMLNamedModelElement();
            IRMSElement rms = (IRMSElement) Convert.to(IRMSElement.class, umlNme);
            // 114 is the RMS language element kind of a package
            isPkg = rms.getLanguageElementKind() == 114;
        }
        return isPkg;
    }

    public void copy(MdaAccess src, BitSet options) throws IOException {
        super.copy(src, options);
    }


    /**
     * Converts the inherited implementation to the UML access interface, and stays null when no
     * implementation is set.
     */
    protected IUMLAccess getUMLAccess() throws IOException {
        IUMLAccess umlAccess = null;
        if(umlImplementation != null) {
            umlAccess = (IUMLAccess) Convert.to(IUMLAccess.class, umlImplementation);
        }
        return umlAccess;
    }
}
