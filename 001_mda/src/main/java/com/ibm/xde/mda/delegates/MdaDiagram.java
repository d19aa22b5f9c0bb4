/*
 * Wraps a diagram for the MDA layer and can be built from an RXE element, an RXE diagram or a UML
 * diagram. Queries for views and for the diagram type reach the UML diagram through getUMLDiagram.
 * The view getters walk the diagram's children, let MdaResolver classify each one and collect the
 * matches into typed arrays. The diagram type is exchanged as a display name, which setDiagramType
 * and getDiagramType map to and from integer codes; GetDiagramTypes lists the accepted names.
 * Layout, opening, rendering and view creation or deletion are handed to DiagramUtil together with
 * this diagram and, where needed, the application from getApplication.
 */
package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.Convert;
import com.ibm.xde.mda.util.DiagramUtil;
import com.ibm.xde.mda.util.MdaConvert;
import com.ibm.xde.mda.util.MdaResolver;
import com.rational.rms.IRMSElement;
import com.rational.rms.IRMSElements;
import com.rational.rxe.IRXEApplication;
import com.rational.rxe.IRXEDiagram;
import com.rational.rxe.IRXEElement;
import com.rational.rxe.IRXEElementProxy;
import com.rational.uml70.IUMLDiagram;
import com.rational.uml70.IUMLExtensibleElement;

import java.io.IOException;
import java.util.ArrayList;

public class MdaDiagram extends MdaNamedModelElement {

  public MdaDiagram(IRXEElement impl) throws IOException {
    super(impl);
  }
  

  public MdaDiagram(IRXEDiagram diagram) throws IOException {
    // An RXE diagram is passed up wrapped in a generic element proxy, because the superclass
    // constructor used here takes an element.
    super(new IRXEElementProxy(diagram));
 
  }


  public MdaDiagram(IUMLDiagram diagram) throws IOException {
    super(diagram);
  }
  
  // Obtains the UML diagram, converting from the RXE element when no UML element is held
  
  static Class iumlDiagramClass;
  protected IUMLDiagram getUMLDiagram() throws IOException {
  	IUMLDiagram uml = null;
	// A non-null UML element means the wrapper holds UML. Otherwise the RXE element is cast to
	// IRXEDiagram and converted through MdaConvert.
	IUMLExtensibleElement umlNme = getUMLExtensibleElement();
  
    if( umlNme == null ){
      IRXEDiagram rxe = (IRXEDiagram) getRXEElement();
  	  uml = MdaConvert.toUML( rxe );
    }else{
      // The IUMLDiagram Class object is looked up once and cached in a static field that all
      // instances share. A missing class surfaces as NoClassDefFoundError, an Error that the
      // method's IOException clause does not cover.
      if( iumlDiagramClass==null ){
          try {
              iumlDiagramClass = Class.forName("com.rational.uml70.IUMLDiagram");
          }
          catch (ClassNotFoundException e) {
              throw new NoClassDefFoundError(e.getMessage());
          }
      }
      uml = (IUMLDiagram)Convert.to(iumlDiagramClass
          ,umlNme);
    }
    return uml;
  }
  
  /**
   * Returns the recognized views on the diagram
   */
  public MdaView[] getMdaViews() throws IOException{
  	IUMLDiagram uml = getUMLDiagram();
  	ArrayList mdaViews = new ArrayList();
  	// Children are indexed from 1 to getCount inclusive, so a diagram with three children reads
  	// items 1, 2 and 3.
  	IRMSElements rmsViews = uml.GetChildren();
  	int count = rmsViews.getCount();
  	for( int i = 1; i <= count; i++ ){
  	  IRMSElement rmsElm = rmsViews.Item(i);
  	  // Unrecognized children are reported on standard output and left out, so the array can be
  	  // shorter than the child count.
  	  MdaView mda = MdaResolver.recognizeMdaViewType(rmsElm);
  	  if( mda != null ){
  	    mdaViews.add(mda);
      } else {
        System.out.println ("unrecognized view type");
      }
  	}
  	MdaView[] mdaViewArray = new MdaView[mdaViews.size()];
  	// toArray fills the presized typed array, which gives the MdaView[] that the cast needs rather
  	// than an Object[].
  	mdaViewArray = (MdaView[]) mdaViews.toArray( mdaViewArray );
  	return mdaViewArray;
  }  
  
  /**
   * Returns the connector views on the diagram
   */
  public MdaConnectorView[] getMdaConnectorViews() throws IOException{
  	IUMLDiagram uml = getUMLDiagram();
  	ArrayList mdaViews = new ArrayList();
  	IRMSElements rmsViews = uml.GetChildren();
  	int count = rmsViews.getCount();
  	for( int i = 1; i <= count; i++ ){
  	  IRMSElement rmsElm = rmsViews.Item(i);
  	  MdaView mda = MdaResolver.recognizeMdaViewType(rmsElm);
          
  	  // Unlike getMdaViews, this skips silently both unrecognized children and those that are not
  	  // connector views.
  	  if( mda != null && mda instanceof MdaConnectorView){
  	    mdaViews.add(mda);
      }
  	}
  	MdaConnectorView[] mdaViewArray = new MdaConnectorView[mdaViews.size()];
  	mdaViewArray = (MdaConnectorView[])mdaViews.toArray( mdaViewArray );
  	return mdaViewArray;
  }  
  /**
   * Returns the container views on the diagram
   */
  public MdaContainerView[] getMdaContainerViews() throws IOException{
  	IUMLDiagram uml = getUMLDiagram();
  	ArrayList mdaViews = new ArrayList();
  	IRMSElements rmsViews = uml.GetChildren();
  	int count = rmsViews.getCount();
  	for( int i = 1; i <= count; i++ ){
  	  IRMSElement rmsElm = rmsViews.Item(i);
  	  MdaView mda = MdaResolver.recognizeMdaViewType(rmsElm);
  	  // Keeps only container views; all other children are skipped without a message.
  	  if( mda != null && mda instanceof MdaContainerView ){
  	    mdaViews.add(mda);
      }
  	}
  	MdaContainerView[] mdaViewArray = new MdaContainerView[mdaViews.size()];
  	mdaViewArray = (MdaContainerView[]) mdaViews.toArray( mdaViewArray );
  	return mdaViewArray;
  }  
  /**
   * Returns a list of the diagram types
   */
    public static String[] GetDiagramTypes(){
      // A new array is built on each call, so callers may change it. Lower-cased, these names are
      // exactly the ones setDiagramType recognizes, and they are the names getDiagramType returns.
      String[] diagramTypes = new String[] {"Activity","Class","Component","Deployment"
          ,"Free Form","Sequence","Statechart","Use Case"
          };
      return diagramTypes;    
    }
    /**
     * returns the diagram types as a String separated by the given delimiter
     */
    public static String GetDiagramTypes(String delimiter){
      String list = "";
      String[] types=GetDiagramTypes();
      for( int i=0; i<types.length; i++ ){
        // The delimiter goes only between names. With ", " the result is "Activity, Class,
        // Component, Deployment, Free Form, Sequence, Statechart, Use Case".
        if( list.length() >0 ) list+=delimiter;
        list+=types[i];
      }
      return list;    
    }
	
  /**
   * Sets the Type of a Diagram
   * @param diagramType
   */
  public void setDiagramType(String diagramType) throws IOException{
    IUMLDiagram uml = getUMLDiagram();
    // Matching ignores case: "Use Case" and "USE CASE" both become "use case" and set code 2. An
    // unmatched name leaves the type unchanged and raises no error.
    String type = diagramType.toLowerCase();
    if( type.equals("activity") ){
      uml.setType(5);
    }else if( type.equals("class") ){
      uml.setType(1);
    }else if( type.equals("component") ){
      uml.setType(6);
    }else if( type.equals("deployment") ){
      uml.setType(7);
    }else if( type.equals("free form") ){
      uml.setType(0);
    }if( type.equals("sequence") ){
      uml.setType(3);
    }if( type.equals("statechart") ){
      uml.setType(4);
    }if( type.equals("use case") ){
      uml.setType(2);
    }
  }
  
  public String getDiagramType() throws IOException{
  	String type = "unknown";
    IUMLDiagram uml = getUMLDiagram();
    // Inverse of setDiagramType. Any code other than 0 to 7 gives "unknown", a name that
    // setDiagramType would ignore.
    int typeEnum = uml.getType();
    switch( typeEnum ){
      case 5:
      type = "Activity";
      break;
      case 1:
      type = "Class";
      break;
      case 6:
      type = "Component";
      break;
      case 7:
      type = "Deployment";
      break;
      case 0:
      type = "Free Form";
      break;
      case 3:
      type = "Sequence";
      break;
      case 4:
      type = "Statechart";
      break;
      case 2:
      type = "Use Case";
      break;
    }    	
  	return type;
  }

  public void layout() throws IOException{
  	IRXEApplication rxeApp = getApplication();
  	// DiagramUtil receives the application and this wrapper; the diagram is not converted to UML
  	// here.
  	DiagramUtil.layoutDiagram(rxeApp,this);
  }
  public void openDiagram() throws IOException{
  	IRXEApplication rxeApp = getApplication();
  	DiagramUtil.openDiagram(rxeApp,this);
  }  
 
  /**
   * Copy the diagram to the clipboard, optionally just the selection
   * 
   * @param onlySelection true to restrict the copy to just what is selected
   * @throws IOException
   */
  public void copyToClipboard(boolean onlySelection) throws IOException{
    IRXEApplication rxeApp = getApplication();
    // onlySelection set to true limits the rendering to the current selection; the whole diagram
    // is rendered otherwise.
    DiagramUtil.renderDiagramToClipboard(rxeApp, this, onlySelection);
  }
  
  /**
   * Copy the diagram to a file optionally just the selection
   * @param filename
   * @param onlySelection
   * @throws IOException
   */
  public void copyToFile(String filename, boolean onlySelection) throws IOException{
    IRXEApplication rxeApp = getApplication();
    // The filename is passed as the last argument to renderDiagramToFile, after the selection
    // flag.
    DiagramUtil.renderDiagramToFile(rxeApp, this, onlySelection, filename);
  }
  /**
   * Create a view for a given model element
   * @param mdaNme
   * @return the created view
   */
  public MdaView createMdaViewForModelElement( MdaNamedModelElement mdaNme) throws IOException{
  	return DiagramUtil.createViewForModelElement(this,mdaNme);
  }
  
  /**
   * Create a general view for a model element at the given position
   * @param mdaNme
   * @param x
   * @param y
   * @return the created view
   * @throws IOException
   */
  public MdaGeneralView createMdaGeneralView( MdaNamedModelElement mdaNme, int x,int y) throws IOException{
  	MdaGeneralView view = DiagramUtil.createMdaGeneralView(this,mdaNme,x,y);
    return view;
  }
  
  public MdaConnectorView createMdaConnectorViewFor( MdaNamedModelElement mdaRelationship, MdaView source, MdaView target) throws IOException{
  	// Only the relationship and the two end views are passed; DiagramUtil is not given this
  	// diagram.
  	MdaConnectorView view = DiagramUtil.createMdaConnectorView(mdaRelationship,source,target);
    return view;
  }

  public void deleteView( MdaView view) throws IOException{
    DiagramUtil.deleteView(this,view);
  }

  public void deleteViewForModelElement( MdaNamedModelElement mdaElement) throws IOException{
    // Passes a model element rather than a view, which is what sets this apart from deleteView.
    DiagramUtil.deleteViewForModelElement(this, mdaElement);
  }
  
}
