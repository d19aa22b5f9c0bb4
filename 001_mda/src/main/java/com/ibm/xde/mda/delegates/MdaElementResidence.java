/*
 * Wraps a UML element residence relationship and exposes its from and to ends as MDA wrappers.
 * Each accessor first converts the held UML implementation through getUMLElementResidence, which
 * returns null when there is none; the accessors then return null too. The interface Class objects
 * needed for conversion are loaded by name on first use and cached in static fields that all
 * instances share.
 */
package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.Convert;
import com.rational.rms.IRMSElement;
import com.rational.uml70.IUMLComponent;
import com.rational.uml70.IUMLDirectedRelationship;
import com.rational.uml70.IUMLElementResidence;
import com.rational.uml70.IUMLNamedModelElement;

import java.io.IOException;
import java.util.BitSet;

public class MdaElementResidence extends MdaNamedModelElement {



  public MdaElementResidence( IUMLNamedModelElement elmRes) throws IOException {
    super(elmRes);
  }
  
  public void copy(MdaElementResidence src, BitSet options) throws IOException{
    // Delegates entirely to the superclass copy; the narrower parameter type limits the source to
    // another element residence.
    super.copy(src,options);
  }

  public MdaNamedModelElement getTo() throws IOException{
    MdaNamedModelElement mda = null;
    IUMLElementResidence uml = getUMLElementResidence();
    if( uml != null ){
      // getTo and getFrom are declared on IUMLDirectedRelationship, which is why the cast is
      // needed. A new wrapper is returned on each call.
      IUMLNamedModelElement nme = ((IUMLDirectedRelationship)uml).getTo();
      mda = new MdaNamedModelElement(nme);
    }
    return mda; 
  } 

  public MdaNamedModelElement getFrom() throws IOException{
    MdaNamedModelElement mda = null;
    IUMLElementResidence uml = getUMLElementResidence();
    if( uml != null ){
      // The from end is read the same way as the to end in getTo.
      IUMLNamedModelElement nme = ((IUMLDirectedRelationship)uml).getFrom();
      mda = new MdaNamedModelElement(nme);
    }
    return mda; 
  }
 
  static Class rmsElementClass;
  static Class umlComponentClass;
  
  /**
   * Returns the from end as a component when its language
   * element kind is 35, otherwise null
   */
  public MdaComponent getFromComponent() throws IOException{
    MdaComponent mda = null;
    IUMLElementResidence uml = getUMLElementResidence();
    if( uml != null ){
        // The Class object is loaded once and reused by later calls and instances. A missing class
        // is rethrown as NoClassDefFoundError.
        if( rmsElementClass==null ){
            try {
                rmsElementClass = Class.forName("com.rational.rms.IRMSElement");
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        IUMLNamedModelElement nme = ((IUMLDirectedRelationship)uml).getFrom();
        // Converting the from end to an RMS element gives access to getLanguageElementKind, which
        // decides below whether the end is treated as a component.
        IRMSElement rms = (IRMSElement) Convert.to(rmsElementClass
				,nme );
      // Only when the from end's kind is 35 is it converted to a component. Any other kind returns
      // null.
      if( rms.getLanguageElementKind() == 35 ){
          
        if( umlComponentClass==null ){
            try {
                umlComponentClass = Class.forName("com.rational.uml70.IUMLComponent");
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // Only after the kind check is the same from end converted a second time, now to
        // IUMLComponent.
        IUMLComponent umlComponent = (IUMLComponent)Convert.to(umlComponentClass
				,nme);
        mda = new MdaComponent(umlComponent);
      }
    }
    return mda; 
  }  
  

  /*
   * Converts the UML implementation to an element residence,
   * null when there is no UML implementation
   */
  static Class umlElementResidenceClass;
  protected IUMLElementResidence getUMLElementResidence() throws IOException {
  	IUMLElementResidence umlElementResidence = null;
  	// umlImplementation is the inherited UML element. When it is null, getTo, getFrom and
  	// getFromComponent all return null.
  	if (umlImplementation != null ){
        if( umlElementResidenceClass==null ){
            try {
                umlElementResidenceClass = Class.forName("com.rational.uml70.IUMLElementResidence");
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        umlElementResidence = (IUMLElementResidence)Convert.to(umlElementResidenceClass
            ,umlImplementation );
     }
   	return umlElementResidence;
  }

}
