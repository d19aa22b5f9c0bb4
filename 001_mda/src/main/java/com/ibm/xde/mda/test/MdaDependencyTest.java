/*
 * Checks that a dependency created from one class to another reports its two ends correctly. Each
 * test opens a write action on xde, creates two classes in model and a dependency from the first
 * class to the second, then calls one end accessor on the dependency. The finally block always
 * calls completeAction, so the write action is closed even when an assertion or an IOException
 * ends the test early. The two tests that return classes also check identity with equals: the
 * client must be the class createDependencyTo was called on, and the supplier must be the class
 * passed to it.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaDependency;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.util.MdaOption;

import java.io.IOException;

import junit.framework.Assert;

/**
 * Unit tests for the MDAX Java DataBridge DOM delegate which wraps the XDE
 * MDA dependency interface.
 */
public class MdaDependencyTest extends MdaTest{

	
	public MdaDependencyTest(String name){
		super(name);
	}

	//tests delegate for dependency.getMdaSupplier()
	public void testGetMdaSupplier(){
		try{
			// The write action has to be open before any model element is created, and
			// completeAction in the finally block closes it again.
			xde.startWriteAction("testGetMdaSupplier");
			//create source class
			MdaClass srcCls = model.createClass("SourceClass", MdaOption.NONE);
			Assert.assertNotNull("Dependency test: failed to create source class", srcCls);

			//create target class
			MdaClass tgtCls = model.createClass("TargetClass", MdaOption.NONE);
			Assert.assertNotNull("Dependency test: failed to create target class", tgtCls);
			
			//create dependency
			MdaDependency dep = srcCls.createDependencyTo(tgtCls, MdaOption.NONE);
			Assert.assertNotNull("Dependency test: failed to create dependency", dep);
			
			// Only a non-null result is checked here; testGetSupplierMdaClass checks which class
			// the supplier is.
			MdaNamedModelElement supplier = dep.getMdaSupplier();
			Assert.assertNotNull("Dependency test: failed to get supplier", supplier);
			
		}
		catch(IOException e){
			e.printStackTrace();
			// An IOException from any bridge call is reported as a test failure carrying its
			// message, after the stack trace is printed.
			Assert.fail(e.getMessage());
		}
		finally{
			try{
				// This also runs when an assertion has thrown, and a failure here is only printed,
				// so it cannot replace the original failure.
				xde.completeAction();
			}
			catch(IOException ez){
				ez.printStackTrace();
			}
		}
	}
	
	
	//tests delegate for dependency.getClientMdaClass()
	public void testGetClientMdaClass(){
		try{
			xde.startWriteAction("testGetClientMdaClass");
			//create source class
			MdaClass srcCls = model.createClass("SourceClass", MdaOption.NONE);
			Assert.assertNotNull("Dependency test: failed to create source class", srcCls);

			//create target class
			MdaClass tgtCls = model.createClass("TargetClass", MdaOption.NONE);
			Assert.assertNotNull("Dependency test: failed to create target class", tgtCls);
			
			//create dependency
			MdaDependency dep = srcCls.createDependencyTo(tgtCls, MdaOption.NONE);
			Assert.assertNotNull("Dependency test: failed to create dependency", dep);
			
			MdaClass client = dep.getClientMdaClass();
			Assert.assertNotNull("Dependency test: failed to get client class", client);
			// The client must equal srcCls, the class on which createDependencyTo was called.
			Assert.assertTrue("Dependency test: wrong client class", client.equals(srcCls));
			
		}
		catch(IOException e){
			e.printStackTrace();
			Assert.fail(e.getMessage());
		}
		finally{
			try{
				xde.completeAction();
			}
			catch(IOException ez){
				ez.printStackTrace();
			}
		}
		
	}

	//tests delegate for dependency.getMdaConsumer()
	public void testGetMdaConsumer(){
		try{
			xde.startWriteAction("testGetMdaConsumer");
			//create source class
			MdaClass srcCls = model.createClass("SourceClass", MdaOption.NONE);
			Assert.assertNotNull("Dependency test: failed to create source class", srcCls);

			//create target class
			MdaClass tgtCls = model.createClass("TargetClass", MdaOption.NONE);
			Assert.assertNotNull("Dependency test: failed to create target class", tgtCls);
			
			//create dependency
			MdaDependency dep = srcCls.createDependencyTo(tgtCls, MdaOption.NONE);
			Assert.assertNotNull("Dependency test: failed to create dependency", dep);
			
			// As with the supplier, only a non-null consumer is checked, not which element it is.
			MdaNamedModelElement consumer = dep.getMdaConsumer();
			Assert.assertNotNull("Dependency test: failed to get consumer", consumer);
			
		}
		catch(IOException e){
			e.printStackTrace();
			Assert.fail(e.getMessage());
		}
		finally{
			try{
				xde.completeAction();
			}
			catch(IOException ez){
				ez.printStackTrace();
			}
		}
	}
	
	
	//tests delegate for dependency.getSupplierMdaClass()
	public void testGetSupplierMdaClass(){
		try{
			xde.startWriteAction("testGetSupplierMdaClass");
			//create source class
			MdaClass srcCls = model.createClass("SourceClass", MdaOption.NONE);
			Assert.assertNotNull("Dependency test: failed to create source class", srcCls);

			//create target class
			MdaClass tgtCls = model.createClass("TargetClass", MdaOption.NONE);
			Assert.assertNotNull("Dependency test: failed to create target class", tgtCls);
			
			//create dependency
			MdaDependency dep = srcCls.createDependencyTo(tgtCls, MdaOption.NONE);
			Assert.assertNotNull("Dependency test: failed to create dependency", dep);
			
			MdaClass supplier = dep.getSupplierMdaClass();
			Assert.assertNotNull("Dependency test: failed to get supplier class", supplier);
			// The supplier must equal tgtCls, the argument passed to createDependencyTo.
			Assert.assertTrue("Dependency test: wrong supplier class", supplier.equals(tgtCls));
			
		}
		catch(IOException e){
			e.printStackTrace();
			Assert.fail(e.getMessage());
		}
		finally{
			try{
				xde.completeAction();
			}
			catch(IOException ez){
				ez.printStackTrace();
			}
		}
	}

}
