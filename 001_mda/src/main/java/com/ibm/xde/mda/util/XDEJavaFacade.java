/*
 * Static entry points to the Java add-in: round-trip synchronization of a model, of chosen
 * elements or of source files, a code-model check, and pass-through queries to ModelUtils and
 * QueryBuilder. The add-in interface is looked up through RuntimeAccessProvider and cached in a
 * static field shared by all calls. Each synchronizing method closes the application's current
 * action first and then starts a new write action, even if synchronization throws, so callers can
 * keep writing to the model afterwards.
 */
package com.ibm.xde.mda.util;

import com.rational.rms.IRMSElement;
import com.rational.rms.IRMSModel;
import com.rational.rose.javaaddin.legacy.IJavaAddin;
import com.rational.rose.javaaddin.utils.ModelTypeManager;
import com.rational.rose.javaaddin.utils.ModelUtils;
import com.rational.rose.javaaddin.utils.QueryBuilder;
import com.rational.rxe.IRXEApplication;
import com.rational.uml70.IUMLClass;
import com.rational.uml70.IUMLComponent;
import com.rational.uml70.IUMLModel;
import com.rational.uml70.IUMLPackage;
import com.rational.xde.sdk.IRuntimeAccessProvider;
import com.rational.xde.sdk.RuntimeAccessProvider;

import java.util.LinkedList;

public class XDEJavaFacade 
{
	/**
	 * While the service lookup returns null the field stays null, and the lookup runs again on the
	 * next call.
	 */
	static private IJavaAddin _javaAddin = null;

	private static IJavaAddin getRTEInterface()
	{
		if (_javaAddin == null)
		{
			IRuntimeAccessProvider rap = RuntimeAccessProvider.getInstance();

			// look up the service implementing IJavaAddin by its id
			_javaAddin = (IJavaAddin)rap.queryService("{66B14ED0-C620-11D4-BF3D-00B0D045255C}");
		}
		return _javaAddin;
	}

	public static void executeRTE(IRXEApplication app, IRMSModel model, int rteMode)
	{
		try
		{
			IJavaAddin rtePortal = getRTEInterface();

			Object [] elements = new Object[1];
			// Only the model root is synchronized, converted to IRMSElement and passed in a
			// one-element array.
			elements[0] = Convert.to(IRMSElement.class, model.getRoot());

			// The current action is closed before synchronizing and a write action is reopened
			// afterwards, also when synchronizing throws.
			app.completeAction();
			try
			{
				rtePortal.synchronizeElements(elements, rteMode);
			}
			finally
			{
				app.startWriteAction("MDA sequence is restarted after RTE operation");
			}
		}
		catch (Exception e)
		{
			// Failures of any step, including the lookup and the action calls, are only printed to
			// standard output, so callers cannot tell a failed synchronization from a successful
			// one.
			System.out.println("Exception: " + e);
		}
	}

	/**
	* executeRTE synchronizes the data.
	*
	* @param app 	IRXEApplication that defines the XDE application.
	* @param elements 	the collection of IRMSElement to be synchronized
	* @param rteMode 	synchronization flag
	*/
	public static void executeRTE(IRXEApplication app, IRMSElement[] elements, int rteMode)
	{
		try
		{
			IJavaAddin rtePortal = getRTEInterface();

			// If completeAction throws, the inner finally is not reached and no write action is
			// started.
			app.completeAction();

			try
			{
				rtePortal.synchronizeElements(elements, rteMode);
			}
			finally
			{
				app.startWriteAction("MDA sequence is restarted after RTE operation");
			}

		}
		catch (Exception e)
		{
			System.out.println("Exception: " + e);
		}
	}

	public static void rteSourceFiles(IRXEApplication app, String[] filenames, int rteMode)
	{
		try
		{
			IJavaAddin rtePortal = getRTEInterface();

			app.completeAction();

			try
			{
				rtePortal.rteSourceFiles(filenames, rteMode);
			}
			finally
			{
				app.startWriteAction("MDA sequence is restarted after RTE operation");
			}

		}
		catch (Exception e)
		{
			System.out.println("Exception: " + e);
		}
	}

	/**
	 * Returns false both for a model that is not a code model and when the check throws.
	 */
	public static boolean canRTE(IUMLModel umlModel) 
	{
		boolean result = false;

		try
		{
			result = ModelTypeManager.IsCodeModel(umlModel);
		}
		catch (Exception e)
		{
			System.out.println("Exception in XDEJavaFacade.canRTE: " + e);
		}

		return result;
	}

	public static IUMLComponent getRealizingComponent(IUMLClass cls)
	{
		return ModelUtils.getRealizingComponent(cls);
	}

	public static String getFilepathFromElement(IRMSElement element)
	{
		return ModelUtils.getFilepathFromElement(element);
	}

	public static LinkedList findAllMumbleReferencers(IUMLModel model, IRMSElement element)
	{
		return QueryBuilder.findAllMumbleReferencers(model, element);
	}

	public static LinkedList findAllMumble(IUMLPackage pkg, short kind, boolean bDeepSearch, boolean bChildClasses)
	{
		return QueryBuilder.findAllMumble(pkg,kind, bDeepSearch, bChildClasses);
	}

}
