package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.util.MdaOption;

import java.io.IOException;
import java.util.BitSet;

/**
 * Tests the various copy methods.
 *
 */
public class CopyingTestCase extends MdaTest {

	public CopyingTestCase(String arg0) {
		super(arg0);
	}
	
	/**
	 * Tests the various options available for copying a MdaPackage
	 */
	public void testCopyPackageAssociations() {
		try {
			// begin a write transaction
			xde.startWriteAction("testCopyPacakge");
			
			MdaPackage srcPkg = model.findPackage("src", MdaOption.NONE);
			
			// Precondition: the model must already contain a root-level package named "src".
			assertNotNull(srcPkg);
			
			// first create a package under the root level
			MdaPackage trgPkg = model.findPackage("targetRelative", MdaOption.CREATE_IF_MISSING);
			
			assertNotNull(trgPkg);
			
			BitSet options = new BitSet();
			options.or(MdaOption.NO_COPY_CODETEMPLATES);
			options.or(MdaOption.RECURSE);
			options.or(MdaOption.COPY_ASSOCIATIONS_RELATIVE);
			
			trgPkg.copy(srcPkg, options);
			
			// now create a targetAbsolute package
			trgPkg = model.findPackage("targetAbsolute", MdaOption.CREATE_IF_MISSING);

			assertNotNull(trgPkg);

			// A fresh BitSet keeps COPY_ASSOCIATIONS_RELATIVE from the first copy out of this one,
			// so only the association option differs between the two copies.
			options = new BitSet();
			options.or(MdaOption.NO_COPY_CODETEMPLATES);
			options.or(MdaOption.RECURSE);
			options.or(MdaOption.COPY_ASSOCIATIONS_ABSOLUTE);
			
			trgPkg.copy(srcPkg, options);
			
		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
		


}
