package com.ibm.xde.mda.util;

import com.ibm.xde.mda.delegates.MdaConnectorView;
import com.ibm.xde.mda.delegates.MdaDiagram;
import com.ibm.xde.mda.delegates.MdaGeneralView;
import com.ibm.xde.mda.delegates.MdaModelElement;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaView;
import com.rational.rcsi.IRSShell;
import com.rational.rms.IRMSElement;
import com.rational.rms.IRMSModel;
import com.rational.rose.common.interaction.reno.RenoFactory;
import com.rational.rxe.IRXEApplication;
import com.rational.rxe.IRXEModel;
import com.rational.uml70.IUMLConnectorView;
import com.rational.uml70.IUMLDiagram;
import com.rational.uml70.IUMLElement;
import com.rational.uml70.IUMLModel;
import com.rational.uml70.IUMLNamedModelElement;
import com.rational.uml70.IUMLPositionalGeneralView;
import com.rational.uml70.IUMLView;
import com.rational.xdepkg.IXDEApp;
import com.rational.xdepkg.IXDEDiagramRender;
import com.rational.xdepkg.IXDEDiagramUtility;
import com.rational.xdepkg.IXDEUtility;
import com.rational.xdepkg.IXDEViewFactory;

import java.io.IOException;

/**
 * Static helpers that map Mda delegates onto XDE diagram services. The XDE application, view
 * factory, diagram utility and renderer are each looked up once and kept in static fields.
 */
public class DiagramUtil {

	private static IXDEViewFactory _xdeViewFactory = null;

	private static IXDEDiagramUtility _xdeDiagramUtil = null;

	private static IXDEApp _xdeApp = null;

	private static IXDEDiagramRender _xdeDiagramRender = null;

	/**
	 * Class objects for the Convert.to target interfaces, loaded by name on first use and reused
	 * afterwards.
	 */
	static Class xdeAppClass;
	static Class rmsElementClass;
	static Class umlDiagramClass;
	static Class umlNamedModelElementClass;
	static Class umlViewClass;

	/**
	 * convenience method; loads a class by name, turning a missing class into a NoClassDefFoundError
	 */
	private static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	/**
	 * Looks up the XDE application service from the current shell by its GUID. If Convert.to
	 * yields null, the field stays null and the lookup runs again on the next call.
	 */
	private static IXDEApp getXDEApp() throws IOException {
		//only get IXDEApp if not yet initialized
		if (_xdeApp == null) {
			IRSShell rsShell = RenoFactory.getInstance().getShell();
			//get corresponding XDEApp for XDE session and return it
			_xdeApp = (IXDEApp) Convert.to(xdeAppClass != null ? xdeAppClass : (xdeAppClass = classForName("com.rational.xdepkg.IXDEApp")), rsShell
					.QueryService(
						rsShell.RSGuid("{27F15062-DCD1-11D2-8D39-00105A133BD7}")));
		}
		return _xdeApp;
	}

	/**
	 * Cached after the first lookup. The diagram utility and renderer getters below follow the
	 * same pattern.
	 */
	private static IXDEViewFactory getXDEViewFactory() throws IOException {
		//obtain XDEApp
		IXDEApp xdeApp = getXDEApp();
		//get corresponding IXDEViewFactory if not yet retrieved
		if (_xdeViewFactory == null) {
			//obtain XDEViewFactory
			_xdeViewFactory = xdeApp.getViewFactory();
		}
		return _xdeViewFactory;
	}

	private static IXDEDiagramUtility getXDEDiagramUtil() throws IOException {
		//obtain XDEApp 
		IXDEApp xdeApp = getXDEApp();
		//get corresponding IXDEDiagramUtility if not yet retrieved
		if (_xdeDiagramUtil == null) {
			//obtain XDEDiagramUtil
			_xdeDiagramUtil = xdeApp.getDiagramUtility();
		}
		return _xdeDiagramUtil;
	}

	private static IXDEDiagramRender getXDEDiagramRender() throws IOException {
		//obtain XDEApp
		IXDEApp xdeApp = getXDEApp();
		//get corresponding XDEDiagramRender if not yet retrieved
		if (_xdeDiagramRender == null) {
			//obtain XDEDiagramRender
			_xdeDiagramRender = xdeApp.getDiagramRender();
		}
		return _xdeDiagramRender;
	}

	/**
	 * Creates a diagram element inside umlNme, identified by a type GUID string. Name and diagram
	 * type are set only when the new element is recognized as an MdaDiagram; otherwise null is
	 * returned.
	 */
	public static MdaDiagram createDiagramForContext(IUMLNamedModelElement umlNme, String name, String diagramType)
		throws IOException {
		//initializing return variable
		MdaDiagram mdaDiagram = null;

		//obtaining xde view factory
		IXDEViewFactory viewFactory = getXDEViewFactory();
		IRMSElement rmsElm = (IRMSElement) Convert.to(rmsElementClass != null ? rmsElementClass : (rmsElementClass = classForName("com.rational.rms.IRMSElement")), umlNme);
		//creating a new diagram element inside the given context
		IRMSElement rmsDiagram = viewFactory.CreateModelByGuidStr(rmsElm, "{7D6D74A9-D7C9-41EC-A889-8DBCFA95C142}");

		//return variable for mdamodelelement
		MdaNamedModelElement mda = MdaResolver.recognizeMdaType(rmsDiagram);

		//if the recognized type is a diagram then the cast to mdaDiagram is successfull
		if (mda instanceof MdaDiagram) {
			mdaDiagram = (MdaDiagram) mda;
			mdaDiagram.setName(name);
			mdaDiagram.setDiagramType(diagramType);
		}

		return mdaDiagram;
	}

	/**
	 * Adds a view of mdaNme to the diagram and then looks it up again, since the add call's result
	 * is not used. Returns null when no view is found afterwards.
	 */
	public static MdaView createViewForModelElement(MdaDiagram diagram, MdaNamedModelElement mdaNme)
		throws IOException {

		//obtaining xde diagram utility
		IXDEDiagramUtility diagramUtil = getXDEDiagramUtil();

		//obtaining corresponding rose diagram
		IUMLDiagram umlDiagram = toUMLDiagram(diagram);
		//obtaining corresponding rose model element
		IUMLNamedModelElement umlNme = toUMLNamedModelElement(mdaNme);

		//adding view for umlnme
		diagramUtil.AddViewForModelElement(umlDiagram, umlNme);

		//initialize return variable
		MdaView mdaView = null;
		//getting newly created rose view
		IRMSElement rmsElem = (IRMSElement) Convert.to(rmsElementClass != null ? rmsElementClass : (rmsElementClass = classForName("com.rational.rms.IRMSElement")), umlNme);
		// The lookup goes by model element, so umlNme is first converted to its RMS form.
		IUMLView umlView = diagramUtil.GetViewForElement(umlDiagram, rmsElem);
		//if umlView was successfully created
		if (umlView != null) {

			//converting rose view into mda view
			IRMSElement rmsView = (IRMSElement) Convert.to(rmsElementClass != null ? rmsElementClass : (rmsElementClass = classForName("com.rational.rms.IRMSElement")), umlView);
			mdaView = MdaResolver.recognizeMdaViewType(rmsView);
		}

		return mdaView;
	}

	/**
	 * Places a new view of element at x, y on the diagram. The XDE view is wrapped as returned.
	 */
	public static MdaGeneralView createMdaGeneralView(MdaDiagram diagram, MdaModelElement element, int x, int y)
		throws IOException {

		//initializing return variable
		MdaGeneralView view = null;

		//obtaining xde view factory
		IXDEViewFactory viewFactory = getXDEViewFactory();

		//converting mda diagram to rose iumldiagram
		IUMLDiagram umlDiagram = toUMLDiagram(diagram);
		//converting mdaelement to rose irmselement
		IRMSElement rmsElm = toRMSElement(element);

		//creating rose view for element in diagram
		IUMLPositionalGeneralView umlView = viewFactory.CreateView(umlDiagram, rmsElm, x, y);

		//creating return view
		view = new MdaGeneralView(umlView);

		return view;
	}

	/**
	 * The relationship and both views are resolved by ID in their own models before the connector
	 * is created between the two views.
	 */
	public static MdaConnectorView createMdaConnectorView(
		MdaNamedModelElement mdaRelationship,
		MdaView sourceView,
		MdaView targetView)
		throws IOException {

		//initializing return value
		MdaConnectorView connectorView = null;

		//obtaining xde view factory
		IXDEViewFactory viewFactory = getXDEViewFactory();

		//getting the corresponding rose irmselement to the mdarelationship
		IRMSElement rmsRelationship = toRMSElement(mdaRelationship);

		//converting mdaviews to iumlviews
		IUMLView umlSourceView = toUMLView(sourceView);
		IUMLView umlTargetView = toUMLView(targetView);

		//creating new iumlconnectorview
		IUMLConnectorView umlConnectorView =
			viewFactory.CreateConnectorView(rmsRelationship, umlSourceView, umlTargetView);

		//creating return view
		connectorView = new MdaConnectorView(umlConnectorView);

		return connectorView;
	}

	public static void deleteView(MdaDiagram diagram, MdaView view) throws IOException {
		//obtaining diagram utility
		IXDEDiagramUtility diagramUtil = getXDEDiagramUtil();

		//converting mdadiagram into corresponding iumldiagram
		IUMLDiagram umlDiagram = toUMLDiagram(diagram);
		IUMLView umlView = toUMLView(view);

		//deleting view in diagram
		diagramUtil.DeleteView(umlDiagram, umlView);
	}

	public static void deleteViewForModelElement(MdaDiagram diagram, MdaNamedModelElement mdaElement)
		throws IOException {
		//obtaining diagram utility
		IXDEDiagramUtility diagramUtil = getXDEDiagramUtil();

		//converting mdadiagram into corresponding iumldiagram
		IUMLDiagram umlDiagram = toUMLDiagram(diagram);
		IUMLNamedModelElement umlNme = toUMLNamedModelElement(mdaElement);

		//deleting view in diagram
		diagramUtil.DeleteViewForModelElement(umlDiagram, umlNme);
	}

	/**
	 * 
	 * Opens the diagram, suspending and afterwards restarting the current action.
	 * 
	 * @param rxeApp
	 * @param mdaDiagram
	 * @throws IOException
	 */
	public static void openDiagram(IRXEApplication rxeApp, MdaDiagram mdaDiagram) throws IOException {
		//obtaining xdeApp
		IXDEApp xdeApplication = getXDEApp();
		//obtaining xdeUtility
		IXDEUtility xdeUtility = xdeApplication.getUtility();

		//converting mdadiagram into iumldiagram
		IUMLDiagram umlDiagram = toUMLDiagram(mdaDiagram);

		// Whatever action is running is completed before the open. Afterwards a write action is
		// restarted only if one was running, and a read action only if a read action was running.
		// If the open throws, no action is restarted.
		boolean activeActionIsWriteAction = false;
		boolean anyActionWasStarted = rxeApp.IsAnyActionStarted();

		//checking if an action is currently active
		if (rxeApp.IsAnyActionStarted()) {
			//if action is write action
			if (rxeApp.IsWriteActionStarted()) {
				//save information
				activeActionIsWriteAction = true;
			} else if (rxeApp.IsReadActionStarted()) {
				//do nothing
			}
			//terminate action
			rxeApp.completeAction();
		}

		//call diagram open		
		xdeUtility.OpenDiagram(umlDiagram);

		//if the activeActionIsWriteAction is true, then restart the Write Action
		if (activeActionIsWriteAction) {
			rxeApp.startWriteAction("Restart write action after diagram open");
		} else if (anyActionWasStarted) {
			rxeApp.startReadAction("Restart read action after diagram open");
		}

	}

	/**
	 * 
	 * Lays out the diagram, suspending and afterwards restarting the current action.
	 * 
	 * @param rxeApp
	 * @param mdaDiagram
	 * @throws IOException
	 */
	public static void layoutDiagram(IRXEApplication rxeApp, MdaDiagram mdaDiagram) throws IOException {
		//obtaining xde diagram utility
		IXDEDiagramUtility xdeDiagramUtil = getXDEDiagramUtil();

		//converting mdadiagram into iumldiagram
		IUMLDiagram umlDiagram = toUMLDiagram(mdaDiagram);

		// Same complete-then-restart handling as openDiagram, around the layout call.
		boolean activeActionIsWriteAction = false;
		boolean anyActionWasStarted = rxeApp.IsAnyActionStarted();

		//checking if an action is currently active
		if (rxeApp.IsAnyActionStarted()) {
			//if action is write action
			if (rxeApp.IsWriteActionStarted()) {
				//save information
				activeActionIsWriteAction = true;
			} else if (rxeApp.IsReadActionStarted()) {
				//do nothing
			}
			//terminate action
			rxeApp.completeAction();
		}

		//call diagram layout
		xdeDiagramUtil.LayoutDiagram(umlDiagram);

		//if the activeActionIsWriteAction is true, then restart the Write Action
		if (activeActionIsWriteAction) {
			rxeApp.startWriteAction("Restart write action after diagram layout");
		} else if (anyActionWasStarted) {
			rxeApp.startReadAction("Restart read action after diagram layout");
		}

	}

	/**
	 * 
	 * Renders the diagram to the clipboard, suspending and afterwards restarting the current action.
	 * 
	 * @param rxeApp
	 * @param mdaDiagram
	 * @param onlySelectedElementsBoolean
	 * @throws IOException
	 */
	public static void renderDiagramToClipboard(
		IRXEApplication rxeApp,
		MdaDiagram mdaDiagram,
		boolean onlySelectedElementsBoolean)
		throws IOException
	{
		IXDEDiagramRender xdeDiagramRender = getXDEDiagramRender();

		//converting mdadiagram into iumldiagram
		IUMLDiagram umlDiagram = toUMLDiagram(mdaDiagram);

		//render format passed to diagramRender
		int renderFormatToClipboard = 0;

		// Same complete-then-restart handling as openDiagram, around rendering to the clipboard.
		boolean activeActionIsWriteAction = false;
		boolean anyActionWasStarted = rxeApp.IsAnyActionStarted();

		//checking if an action is currently active
		if (rxeApp.IsAnyActionStarted()) {
			//if action is write action
			if (rxeApp.IsWriteActionStarted()) {
				//save information
				activeActionIsWriteAction = true;
			} else if (rxeApp.IsReadActionStarted()) {
				//do nothing
			}
			//terminate action
			rxeApp.completeAction();
		}

		//render to clipboard
		xdeDiagramRender.RenderToClipboard(umlDiagram, renderFormatToClipboard, onlySelectedElementsBoolean);

		//if the activeActionIsWriteAction is true, then restart the Write Action
		if (activeActionIsWriteAction) {
			rxeApp.startWriteAction("Restart write action after rendering");
		} else if (anyActionWasStarted) {
			rxeApp.startReadAction("Restart read action after rendering");
		}
	}

	/**
	 * 
	 * Renders the diagram to a file, suspending and afterwards restarting the current action.
	 * 
	 * @param rxeApp
	 * @param mdaDiagram
	 * @param onlySelectedElementsBoolean
	 * @param filename
	 * @throws IOException
	 */
	public static void renderDiagramToFile(
		IRXEApplication rxeApp,
		MdaDiagram mdaDiagram,
		boolean onlySelectedElementsBoolean,
		String filename)
		throws IOException {
		IXDEDiagramRender xdeDiagramRender = getXDEDiagramRender();

		//converting mdadiagram into iumldiagram
		IUMLDiagram umlDiagram = toUMLDiagram(mdaDiagram);

		//render format passed to diagramRender
		int renderFormatToClipboard = 0;

		// Same complete-then-restart handling as openDiagram, around rendering to the file. The
		// same format value is passed as in renderDiagramToClipboard.
		boolean activeActionIsWriteAction = false;
		boolean anyActionWasStarted = rxeApp.IsAnyActionStarted();

		//checking if an action is currently active
		if (rxeApp.IsAnyActionStarted()) {
			//if action is write action
			if (rxeApp.IsWriteActionStarted()) {
				//save information
				activeActionIsWriteAction = true;
			} else if (rxeApp.IsReadActionStarted()) {
				//do nothing
			}
			//terminate action
			rxeApp.completeAction();
		}

		//render to file
		xdeDiagramRender.RenderToFile(umlDiagram, renderFormatToClipboard, onlySelectedElementsBoolean, filename);

		//if the activeActionIsWriteAction is true, then restart the Write Action
		if (activeActionIsWriteAction) {
			rxeApp.startWriteAction("Restart write action after rendering");
		} else if (anyActionWasStarted) {
			rxeApp.startReadAction("Restart read action after rendering");
		}
	}

	/**
	 * 
	 * convenience method; converts MdaDiagram into corrresponding IUMLDiagram
	 * 
	 * @param diagram
	 * @return IUMLDiagram
	 * @throws IOException
	 */
	private static IUMLDiagram toUMLDiagram(MdaDiagram diagram) throws IOException {
		//getting diagramid
		String diagramID = ((MdaModelElement) diagram).getID();

		//get current iumlmodel
		IRXEModel rxeModel = ((MdaModelElement) diagram).getModel();
		// Resolution goes from the element's own model to its UML model and then its RMS model,
		// where the element is found by its ID as a GUID string.
		IUMLModel umlModel = MdaConvert.toUML(rxeModel);
		IRMSModel rmsModel = ((IUMLElement) umlModel).GetRMSModel();

		//getting corresponding rose irmselement
		IRMSElement rmsElm = rmsModel.FindElementWithGuidStr(diagramID);

		// Yields null if no IUMLDiagram proxy can be built, because Convert.to swallows the
		// failure.
		IUMLDiagram umlDiagram = (IUMLDiagram) Convert.to(umlDiagramClass != null ? umlDiagramClass : (umlDiagramClass = classForName("com.rational.uml70.IUMLDiagram")), rmsElm);
		return umlDiagram;
	}

	/**
	 * Returns whatever FindElementWithGuidStr gives for the element's ID, unchecked. The other to*
	 * helpers build on this lookup.
	 */
	private static IRMSElement toRMSElement(MdaModelElement element) throws IOException {
		//getting elementid
		String elmId = element.getID();

		//get current iumlmodel
		IRXEModel rxeModel = element.getModel();
		IUMLModel umlModel = MdaConvert.toUML(rxeModel);
		IRMSModel rmsModel = ((IUMLElement) umlModel).GetRMSModel();

		//getting corresponding irmselement
		IRMSElement rmsElm = rmsModel.FindElementWithGuidStr(elmId);
		return rmsElm;
	}

	/**
	 * Wraps the looked-up element as an IUMLNamedModelElement. The result is null if Convert.to
	 * cannot build the wrapper.
	 */
	private static IUMLNamedModelElement toUMLNamedModelElement(MdaNamedModelElement element) throws IOException {
		//getting corresponding irmselement
		IRMSElement rmsElm = toRMSElement(element);

		IUMLNamedModelElement umlNme = (IUMLNamedModelElement) Convert.to(umlNamedModelElementClass != null ? umlNamedModelElementClass : (umlNamedModelElementClass = classForName("com.rational.uml70.IUMLNamedModelElement")), rmsElm);
		return umlNme;
	}

	/**
	 * Same ID lookup as toRMSElement, then wraps the element as an IUMLView.
	 */
	private static IUMLView toUMLView(MdaView view) throws IOException {
		//getting the view id
		String id = view.getID();

		//obtaining iumlmodel
		IRXEModel rxeModel = view.getModel();
		IUMLModel umlModel = MdaConvert.toUML(rxeModel);
		IRMSModel rmsModel = ((IUMLElement) umlModel).GetRMSModel();

		//getting corresponding irmselement
		IRMSElement rmsElm = rmsModel.FindElementWithGuidStr(id);

		//converting irmselement into corresponding iumlview
		IUMLView umlView = (IUMLView) Convert.to(umlViewClass != null ? umlViewClass : (umlViewClass = classForName("com.rational.uml70.IUMLView")), rmsElm);
		return umlView;
	}
}
