package com.ibm.xde.mda.test;

import com.ibm.xde.mda.Transformer;
import com.ibm.xde.mda.delegates.MdaModel;
import com.ibm.xde.mda.util.Log;
import com.ibm.xde.mda.util.MdaConvert;
import com.rational.rms.IRMSModel;
import com.rational.rxe.IRXEApplication;
import com.rational.rxe.IRXEModel;
import com.rational.uml70.IUMLElement;
import com.rational.uml70.IUMLModel;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import junit.framework.TestCase;

import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;

/**
 * Superclass for all MDA JUnit tests.
 *
 */

public abstract class MdaTest extends TestCase
{
  /**
   * A Transformer that does nothing and whose validate and verify always succeed; it is created
   * once and kept in a static field.
   */
  private class TestTransformer extends Transformer {
	public TestTransformer() {
	}
	public void transform() throws Exception {
	}
	public boolean validate() {
		return true;
	}
	public boolean verify() {
		return true;
	}
  }

	/**
	 * JUnit makes a new instance for each test method, so these statics carry state across tests:
	 * the log, application and transformer are set up once, while model is replaced in every
	 * setUp.
	 */
	protected static MdaModel model = null;
	protected static IRXEApplication xde = null;
	protected static Log _myLog    = null;
  protected static int  nTest    = 0;
  private static TestTransformer transformer = null;
  private String testName      = "";
  private final static String _modelsDirectory = "test_models";

  public MdaTest(String testName) {
    super(testName);
    this.testName = testName;
  }
	/**
	 * Perform setup for each test. Static objects are initialized only once, when
	 * the first test is run.
	 */
	protected void setUp() throws Exception
	{
	  if (transformer == null)
	    transformer = new TestTransformer();
	  // initialize the log
            if (_myLog == null) {
                _myLog = Transformer.createLog("MdaTest");
            }
		// Get the MDA API for XDE
		if (xde == null)
			xde = Transformer.getRXEApplication();
    
    // Counts tests across all instances; for example, the third test run logs "Running test (#3)".
    nTest++;
    getLog().writeln("Running test (#" + nTest + "): " + testName);

		// Open the test model
		IRXEModel rxeModel = xde.openModel(getModelsFolder() + "\\UnitTest.mdx");
		// Instantiate the MDA object model for the test model
		model = new MdaModel(rxeModel);
		assertNotNull(model);
	}

	/**
	 * Perform cleanup after each test. The "model" object is released
	 * after each test, but not "xde".
	 */
	 protected void tearDown() throws Exception {
                // The model is saved as UnitTestPrime.mdx and never back to UnitTest.mdx, which
                // each setUp opens again.
                xde.startReadAction("saving model");
                IRXEModel rxeModel = model.getModel();
                IUMLModel umlModel = MdaConvert.toUML(rxeModel);
                IRMSModel rmsModel = ((IUMLElement)umlModel).GetRMSModel();
                rmsModel.SaveAs(getModelsFolder() + "\\UnitTestPrime.mdx", new Boolean(true));
                xde.completeAction();
                // Closes any action still open, including one a test left behind, so model.close
                // runs with no action pending.
                while (xde.IsAnyActionStarted()) {
                  xde.completeAction();
                }
                model.close();
	}

	/**
	 * Returns the path of the plugin directory that contains test models.
	 */
	protected String getModelsFolder() {
	  return findMdaResource(_modelsDirectory);
	}

	/**
	 * Returns an absolute pathname corresponding to the given plugin-relative path name.
	 *
	 * @param localPath The given plugin-relative path name.
	 * @return String An absolute pathname, or null if the resource cannot be located.
	 */
	public static String findMdaResource(String localPath)
	{
		// Stays null on IOException; any other failure, such as a NullPointerException when the
		// plugin is not found, is printed and null is returned as well.
		String result = null;
		try {
			Plugin plugin = Platform.getPlugin("com.ibm.xde.mda.runtime");

			IPluginDescriptor dscr = plugin.getDescriptor();
			URL installURL = dscr.find(new Path(localPath));
			// Converts the plugin install URL to a file URL so its path can be made into an
			// absolute File path.
			URL localURL = Platform.asLocalURL(installURL);
			result = new File(localURL.getFile()).getAbsolutePath();
		}
		catch (IOException e) {
			result = null;
		}
		catch (Throwable t) {
			t.printStackTrace();
		}

		return result;
	}

	/**
	 * Returns a logging container.
	 */
	private Log getLog() { return _myLog; }
}
