package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaActivityGraph;
import com.ibm.xde.mda.delegates.MdaActor;
import com.ibm.xde.mda.delegates.MdaArtifact;
import com.ibm.xde.mda.delegates.MdaAttribute;
import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaClassifier;
import com.ibm.xde.mda.delegates.MdaCollaboration;
import com.ibm.xde.mda.delegates.MdaComponent;
import com.ibm.xde.mda.delegates.MdaEnumeration;
import com.ibm.xde.mda.delegates.MdaGeneralization;
import com.ibm.xde.mda.delegates.MdaInterface;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaNode;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaRealization;
import com.ibm.xde.mda.delegates.MdaSignal;
import com.ibm.xde.mda.delegates.MdaStateMachine;
import com.ibm.xde.mda.delegates.MdaSubsystem;
import com.ibm.xde.mda.delegates.MdaUseCase;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;
import com.rational.rxe.IRXEAttributes;
import com.rational.rxe.IRXEClasses;
import com.rational.rxe.IRXEPackage;
import com.rational.rxe.IRXEPackages;

import java.io.IOException;

/**
 * Tests for MdaPackage against a fixture model reached through the inherited model and xde fields.
 * The fixture is expected to hold com, com.test with Class1 and Class1Component,
 * com.test.packlevel2 with one interface, and test.Class2. It also needs Relationships, and
 * Classifiers with C_ elements and a nested C_Package holding P_ elements. Each test opens a write
 * action first, because finds with CREATE_IF_MISSING and the copy methods change the model.
 */
public class MdaPackageTestCase extends MdaTest 
{
	/**
	 * arg0 is the test name, passed on to MdaTest.
	 */
	public MdaPackageTestCase(String arg0) {
		super(arg0);
	}
	/*
     * 
     * func void copy (Package srcPkg , Integer options) 
     * options: RECURSE, NONE 
     * 
     * any nested packages would be copied to the target package.
     * 
     */
    public void testMdaPackageCopy()
    {
    	try{
			// Opened before any lookup because CREATE_IF_MISSING and the copy call change the
			// model. It is closed in the finally block below on every path.
			xde.startWriteAction("testMdaPackageCopy");
			TypeExpression exp = new TypeExpression("test.TestPackage");
			
			// find test.TestPackage, create if needed
			MdaPackage packTarg = model.findPackage(exp, MdaOption.CREATE_IF_MISSING);
	    	assertNotNull("Package.Copy: Failure to find package test.TestPackage",packTarg); 
	    	
	    	// check to see if anything under package
	    	exp = new TypeExpression("test.TestPackage.Class1");
	    	// The model is used as the root package, so the full name resolves from the top of the
	    	// model.
	    	MdaClass fC = ((MdaPackage)model).findClass(exp, MdaOption.NONE);
	    	// The copy checks below assume the target starts without Class1. If the model already
	    	// holds it, the test stops here before copying.
	    	assertNull("Package.Copy: Class1 already found in test.TestPackage!",fC);
	    	
	    	// find com.test
			exp = new TypeExpression("com.test");
			MdaPackage packSrc = model.findPackage(exp, MdaOption.NONE);
			assertNotNull("Package.Copy: Failure to find package com.test",packSrc);

		    //copy package
			packTarg.copy(packSrc, MdaOption.RECURSE);
			
			//should have com.test.packlevel2
			IRXEPackages irxeP = packTarg.getAllNestedPackages();
			// The count is 1 because com.test has exactly one nested package, packlevel2, and
			// nothing else was in the target before the copy.
			assertEquals("Package.Copy: Package count incorrect!",1,irxeP.getCount());
			assertEquals("Package.Copy: Package name not found!","packlevel2",irxeP.getPackageByPosition(1).getName());
			
			//too, package should not have any classes.
			assertEquals("Package.Copy: Class count wrong!",0,irxeP.getPackageByPosition(1).getClasses().getCount());
			
			// and finally, 1 interface in the nested package.
			assertEquals("Package.Copy: Interface count wrong!",1,irxeP.getPackageByPosition(1).getInterfaces().getCount());
			// The copied interface keeps its source name, Packlevel2interface, with the same case.
			assertEquals("Package.Copy: Interface in Nested Package not found!","Packlevel2interface",irxeP.getPackageByPosition(1).getInterfaces().getInterfaceByPosition(1).getName());

			
			//should have test.TestPackage.Class1
			IRXEClasses irxec = packTarg.getClasses();
			IRXEAttributes irxA = irxec.getClassByPosition(1).getAttributes();
			irxA.getAttributeByPosition(1).getFullyQualifiedName();
			irxec.getClassByPosition(1).getOperations().getOperationByPosition(1).getFullyQualifiedName();
			assertEquals("Package.Copy: Class count incorrect!",1,irxec.getCount());
			exp = new TypeExpression("test.TestPackage.Class1");
			// This lookup uses the full name from the model root, so Class1 must now sit directly
			// in test.TestPackage and not in a nested package.
			MdaClass fClass = ((MdaPackage)model).findClass(exp, MdaOption.NONE);
			assertNotNull("Package.Copy: test.TestPackage.Class1 not found after copy",fClass);
			MdaAttribute mdA = ((MdaClassifier)fClass).findAttribute("Attribute1", MdaOption.NONE);
			assertNotNull("Package.Copy: Attribute1 not found after copy!",mdA);
			assertEquals("PackageCopy: Operation count was incorrect",1,fClass.getOperations().getCount());
			assertEquals("Package.Copy: Operation1 was not found!","Operation1",fClass.getOperations().getOperationByPosition(1).getName());
			
    	}catch(IOException e){
    		// Only IOException from the model is caught and turned into a test failure. Assertion
    		// failures pass through untouched, and the finally block still closes the write
    		// action.
    		e.printStackTrace();
    		fail(e.getMessage());
    	}
    	finally{
    		try {
				// A failure to close the action is printed and swallowed, so it cannot replace the
				// test's own pass or failure.
				xde.completeAction();
			} catch (IOException e1) {
				// ignore it.
				e1.printStackTrace();
			}  
    	}
    }
    /*
     * func IRXEPackage copyPackageStructure(Package srcPkg, Integer options)
     * 
     */
    public void testMdaPackageCopyStructure()
    {
    	try{
			xde.startWriteAction("testMdaPackageCopyStructure");
			TypeExpression exp = new TypeExpression("PkgTarg");
			
			// find PkgTarg, create if needed
			MdaPackage packTarg = model.findPackage(exp, MdaOption.CREATE_IF_MISSING);
	    	assertNotNull("Package.CopyStructure: Failure to find package TargetPkg",packTarg); 
	    	
	    	//make sure nothing under it already
			assertEquals("Package.CopyStructure: pre-existing packages found!",0,packTarg.getAllNestedPackages().getCount());

	    	
	    	// find com
			exp = new TypeExpression("com");
			MdaPackage packSrc = model.findPackage(exp, MdaOption.NONE);

			assertNotNull("Failure to find package com",packSrc); 

			// copy structure, recursively
			packTarg.copyPackageStructure(packSrc, MdaOption.RECURSE);
			
			// copy test and all of it's nested tree, under TargetPkg.
			assertEquals("Package.CopyStructure: incorrect number of packages!",2,packTarg.getAllNestedPackages().getCount());

			// Positions are 1-based. The two packages may come back in either order, hence the
			// name checks below.
			IRXEPackage p1 = packTarg.getAllNestedPackages().getPackageByPosition(1);
			IRXEPackage p2 = packTarg.getAllNestedPackages().getPackageByPosition(2);
			
			// ought to be com.test and com.test.packlevel2 but we don't care what order they are found in.
			if(p1.getName().equalsIgnoreCase("test") || p1.getName().equalsIgnoreCase("packlevel2"))
			{
					
			}
			else{
				fail("Package.CopyStructure: expected Package(test or packlevel2) not found!");

			}
			assertEquals("Package.CopyStructure: elements found under package test",0,p1.getClasses().getCount());
			// package 1 could be either package.
			if(p1.getName().equalsIgnoreCase("test"))
			{
				assertEquals("Package.CopyStructure: elements found under package test",0,p1.getClasses().getCount());
				
			}
			else{
				assertEquals("Package.CopyStructure: Interfaces found in copied packlevel2 package",0,p1.getInterfaces().getCount());
			}
			
			// The same rule applies to interfaces in p2. packlevel2 has one interface in the
			// source, and it must not come across.
			if(p2.getName().equalsIgnoreCase("test"))
			{
				assertEquals("Package.CopyStructure: elements found under package test",0,p2.getInterfaces().getCount());
				
			}
			else{
				assertEquals("Package.CopyStructure: Interface found in copied packlevel2 package",0,p2.getInterfaces().getCount());
			}
    	}catch(IOException e){
    		e.printStackTrace();
    		fail(e.getMessage());
    	}finally{
    		try {
				xde.completeAction();
			} catch (IOException e1) {
				// ignore it.
				e1.printStackTrace();
			} 
    	}
    }
	/*
	 *  func Class copyClass(Class srcClass, Integer options)
	 *  
	 */
    public void testMdaPackageCopyClass()
    {
		try {
			xde.startWriteAction("testMdaPackageCopyClass");
		
			TypeExpression exp = new TypeExpression("test.Class2");
			MdaClass srcClass = ((MdaPackage)model).findClass(exp,MdaOption.NONE);
			assertNotNull("Package.CopyClass: Failure to find class test.Class2",srcClass);
			exp = new TypeExpression("com");
			MdaPackage packTarg = model.findPackage(exp,MdaOption.NONE);
			assertNotNull("Package.CopyClass: Failure to find package com",packTarg);
			// NONE copies Class2 alone into com, and the copy keeps the source name.
			MdaClass mdaC = packTarg.copyClass(srcClass, MdaOption.NONE);
			assertNotNull("Package.CopyClass: copyClass(srcClass,option) failed!",mdaC);
			assertEquals("Package.CopyClass: class name not expected one!","Class2",mdaC.getName());

		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				// ignore it.
				e1.printStackTrace();
			} 
		}	
		
    }
	/*
	 *  func Package findNestedPackage(TypeExpression typeExp,Integer option)
	 *  option can be CREATE_IF_MISSING
	 *  
	 */
    public void testMdaPackageFindNestedPackage()
    {
		try {
			xde.startWriteAction("testMdaPackageFindNestedPackage");
		
			// get com
			TypeExpression exp = new TypeExpression("com");
			MdaPackage mdaP = model.findPackage(exp,MdaOption.NONE);
			assertNotNull("Package.FindNestedPackage: Failure to find package com",mdaP);
			
			// find packlevel2
			exp = new TypeExpression("com.test.packlevel2");
			// The TypeExpression is the full dotted name from the model root, including com
			// itself. It is not a path relative to the package the method is called on.
			MdaPackage mdaFP = mdaP.findNestedPackage(exp,MdaOption.NONE);
			assertNotNull("Package.FindNestedPackage: didn't find com.test.packlevel2",mdaFP);
			
			// try to find an unknown one.
			exp = new TypeExpression("com.findnestedpack");
			// With CREATE_IF_MISSING the package is made under com and takes the last segment,
			// findnestedpack, as its name, which is what the loop below looks for.
			mdaFP = mdaP.findNestedPackage(exp, MdaOption.CREATE_IF_MISSING);
			assertNotNull("Package.FindNestedPackage: didn't find com.findnestedpack",mdaFP);
			
			// if succeeded, will find new package as a nested package of com.
			IRXEPackages mdaNP = mdaP.getAllNestedPackages();
			int pCnt = mdaNP.getCount();
			boolean found = false;
			// IRXE collections are indexed from 1 up to and including getCount(). The arrays from
			// the getMda methods start at 0.
			for(int i=1;i<=pCnt;i++)
			{
				String packName = mdaNP.getPackageByPosition(i).getName();
				// compareTo == 0 is an exact, case-sensitive match, unlike the equalsIgnoreCase
				// checks in testMdaPackageCopyStructure.
				if(packName.compareTo("findnestedpack")==0)
				{
					found = true;
					break;
				}
			}
			assertTrue("Package.FindNestedPackage: CREATE_IF_MISSING failure for findNestedPackage", found);
			
		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				// ignore it.
				e1.printStackTrace();
			} 
		}	
		
    }
	/*
	 *  MdaClassifier findClassifer(name,option)
	 */
    public void testMdaPackageFindClassifier()
    {
		try {
			xde.startWriteAction("testMdaPackageFindClassifier");
		
			// get Classifiers
			TypeExpression exp = new TypeExpression("Classifiers");
			MdaPackage mdaP = model.findPackage(exp,MdaOption.NONE);
			assertNotNull("Package.FindClassifier: Failure to find package Classifiers",mdaP);
			
			// this is a nested classifier, which is not found since we didn't specify to recurse.
			MdaClassifier mdaCl = mdaP.findClassifier("P_Interface", MdaOption.NONE);
			assertNull("Package.findClassifier: unexpectedly found 'Classifiers.C_Package.P_Interface'!",mdaCl);
			
			// now look for it again, with recurse option set.
			mdaCl = mdaP.findClassifier("P_Interface", MdaOption.RECURSE);
			assertNotNull("Package.findClassifier: did NOT find Classifier 'Classifiers.C_Package.P_Interface'!",mdaCl);
			
			
		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				// ignore it.
				e1.printStackTrace();
			} 
		}	
		
    }
    /*
     * 
     * MdaGeneralization findGeneralizationTo(IRXEClassifier klass, option)
     * same as - MdaGeneralization findGeneralizationTo(MdaClassifier target)
     * 		   MdaGeneralization findGeneralizationTo(MdaClassifier target, option)
     * option - NONE, RECURSE, CREATE_IF_MISSING
     * 
     */
    public void testMdaPackageGeneralization()
    {
		try {
			xde.startWriteAction("testMdaPackageGeneralization");
		
			// get Relationships package
			TypeExpression exp = new TypeExpression("Relationships");
			MdaPackage mdaP = model.findPackage(exp,MdaOption.NONE);
			assertNotNull("Package.Generalization: Failure to find package Relationships",mdaP);
			
			// find realClass1
			MdaClassifier mdaCl = mdaP.findClassifier("RealClass1", MdaOption.NONE);
			assertNotNull("Package.Generalization:  did NOT find RealClass1!",mdaCl);
			
			// find the generalization for realClass1
			MdaGeneralization MdaGen = mdaP.findGeneralizationTo(mdaCl,MdaOption.RECURSE);
			assertNotNull("Package.Generalization: did not find generalization for Relationships.RealClass1!",MdaGen);
			assertEquals("Package.Generalization: incorrect consumer found!","GenClass1",MdaGen.getMdaConsumer().getName());
			
			// now look for RelPackClass1 with RECURSE
			mdaCl = mdaP.findClassifier("RelPackClass1", MdaOption.RECURSE);
			assertNotNull("Package.Generalization:  did NOT find RelPackClass1!",mdaCl);
			
			// find the generalization for RelPackClass1 - shouldn't find one.
			MdaGen = mdaP.findGeneralizationTo(mdaCl,MdaOption.RECURSE);
			assertNull("Package.Generalization: found unexpected generalization for Relationships.RelInterface1!",MdaGen);

			// check creation of relationshipp from RelPackClass to 'DepClass1'
			MdaClassifier mdaCl2 = mdaP.findClassifier("DepClass1", MdaOption.RECURSE);
			assertNotNull("Package.Generalization:  did NOT find DepClass1!",mdaCl2);
			
			// The new generalization is made from the classifier side, with RelPackClass1 as
			// consumer and DepClass1 as target.
			MdaGeneralization mdaGen = mdaCl.findGeneralizationTo(mdaCl2, MdaOption.CREATE_IF_MISSING);
			assertNotNull("Package.Generalization: did not create new Generalization!",mdaGen);

			//now search for it again, this time via the package methods 
			mdaGen = mdaP.findGeneralizationTo(mdaCl2, MdaOption.RECURSE);
			assertNotNull("Package.Generalization: did not find new Generalization!",mdaGen);
			assertEquals("Package.Generalization: incorrect consumer found for new generalization!","RelPackClass1",mdaGen.getMdaConsumer().getName());

		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				// ignore it.
				e1.printStackTrace();
			} 
		}	
		
    }
    /*
     * 
     * MdaRealization findRealizationTo(IRXEClassifier thing, int option)
     *  - MdaRealization findRealizationTo(MdaNamedModelElement thing)
     *   - MdaRealization findRealizationTo(MdaNamedModelElement thing, Integer options) - 
     *   options  = RECURSE, CREATE_IF_MISSING
     * 
     */
    public void testMdaPackageRealizations()
    {
		try {
			xde.startWriteAction("testMdaPackageRealizations");
		
			// get Relationships package
			TypeExpression exp = new TypeExpression("Relationships");
			MdaPackage mdaP = model.findPackage(exp,MdaOption.NONE);
			assertNotNull("Package.Realization: Failure to find package Relationships",mdaP);
			
			// find the interface RelInterface1
			MdaClassifier mdaInt = mdaP.findClassifier("RelInterface1", MdaOption.NONE);
			assertNotNull("Package.Realization:  did NOT find RelInterface1!",mdaInt);
			
			// find the realization ending at RelInterface1
			MdaRealization mdaR = mdaP.findRealizationTo(mdaInt,MdaOption.RECURSE);
			assertNotNull("Package.Realization: did not find realization for Relationships.RelInterface1!",mdaR);
			assertEquals("Package.Realization: incorrect consumer found for realization!","RealClass1",mdaR.getMdaConsumer().getName());
			
			// find the 'RelPackClass1',should be nested inside package(RECURSE)
			MdaClassifier mdaCl2 = ((MdaPackage)model).findClassifier("RelPackClass1",MdaOption.RECURSE);
			assertNotNull("Package.Realization: did not find nested class RelPackClass1!",mdaCl2);
			
			// create a new interface for RelPackClass1 to realize
			MdaClassifier mdaNewInt = model.createInterface("NewInterface", MdaOption.NONE);
			assertNotNull("Package.Realization: did not created new interface NewInterface!",mdaNewInt);
			
			MdaRealization mdaR2 = mdaCl2.findRealizationTo(mdaNewInt,MdaOption.CREATE_IF_MISSING);
			assertNotNull("Package.Realization: did not create new Realization!",mdaR2);
			
			//now search for it again, this time via the package methods
			mdaR = mdaP.findRealizationTo(mdaNewInt,MdaOption.RECURSE);
			assertNotNull("Package.Realization: did not find new Realization!",mdaR);
			assertEquals("Package.Realization: incorrect consumer found for new realization!","RelPackClass1",mdaR.getMdaConsumer().getName());

			
		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				// ignore it.
				e1.printStackTrace();
			} 
		}	
		
    }
    /*
     *  public MdaActor findActor(TypeExpression fullName, int option)
     *  public MdaActor findAcotr(String name, int option)
     *  - option RECURSE = look into nested packages
     *  - option CREATE_IF_MISSING = create a new actor
     *  
     */
    public void testMdaPackageActors()
    {
		try {
			xde.startWriteAction("testMdaPackageActors");
		
			// get Classifiers package
			TypeExpression exp = new TypeExpression("Classifiers");
			MdaPackage mdaP = model.findPackage(exp,MdaOption.NONE);
			assertNotNull("Package.Actors: Failure to find package Classifiers",mdaP);
			
			// find an the actor within this package.
			exp = new TypeExpression("Classifiers.C_Actor1");
			MdaActor MdaAct = mdaP.findActor(exp,MdaOption.NONE);
			assertNotNull("Package.Actors: did not find Classifiers.Actor1 using findActor(type expression)!",MdaAct);
			
			// find a least one within a nested package, fully recursively, by name
			// P_Actor exists under Classifiers.C_Package
			MdaAct = mdaP.findActor("P_Actor",MdaOption.RECURSE);
			assertNotNull("Package.Actors: did NOT find nested Actor in Classifiers.C_Package.P_Actor!",MdaAct);
			
			// create one with find
			exp = new TypeExpression("Classifiers.NewActor");
			MdaAct = mdaP.findActor(exp,MdaOption.CREATE_IF_MISSING);
			assertNotNull("Package.Actors: did not find Classifiers.NewActor using findActor(type expression,CREATE)!",MdaAct);
			
			// should have already been added, now find it.
			MdaAct = mdaP.findActor("NewActor",MdaOption.RECURSE);
			assertNotNull("Package.Actors: did not find Classifiers.NewActor using findActor(string) method!",MdaAct);
			
			// find new package for target
			exp = new TypeExpression("Classifiers.CopiedActors");
			MdaPackage mdaTarg = model.findPackage(exp,MdaOption.CREATE_IF_MISSING);
			assertNotNull("Package.Actors: did not create package Classifiers.CopiedActors",mdaTarg);
			
			// NONE copies only actors held directly in Classifiers, giving 2: C_Actor1 and
			// NewActor. P_Actor in C_Package stays behind. The copy runs after NewActor is
			// created, so NewActor is included.
			mdaTarg.copyActorsFrom(mdaP,MdaOption.NONE);
			
			// check number of actors copied over
			int cnt = mdaTarg.getAllNestedActors().getCount();
			assertEquals("Package.Actors: number of expected actors copied incorrect!",2, cnt);
			// With NONE the array holds only actors placed directly in the target.
			MdaActor[] mdaActs = mdaTarg.getMdaActors(MdaOption.NONE);
			for(int i=0;i<mdaActs.length;i++)
			{
				String actName = mdaActs[i].getName();
				if(actName.compareTo("NewActor")==0 || actName.compareTo("C_Actor1")==0)
				{
					
				}
				else{
					// The expected text lists two names and can never equal a single actor name.
					// When this branch is reached, the assertEquals always fails and puts the
					// stray name in the message.
					assertEquals("Package.Actors: copied actor not one of the expected names!","C_Actor1 or NewActor",actName);

				}
			}

		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				// ignore it.
				e1.printStackTrace();
			} 
		}	
		
    }
    /*
     *  public MdaArtifact findArtifact(String n, int option)
     *  - option RECURSE = look into nested packages, searching all nested packages of this package.
     *  - option CREATE_IF_MISSING = create a new artifact.
     *  
     *  - MdaArtifact[] getMdaArtifacts(int option)
     *  
     */
    public void testMdaPackageArtifacts()
    {
		try {
			xde.startWriteAction("testMdaPackageArtifacts");
		
			// get Classifiers package
			TypeExpression exp = new TypeExpression("Classifiers");
			MdaPackage mdaP = model.findPackage(exp,MdaOption.NONE);
			assertNotNull("Package.Artifacts: Failure to find package Classifiers",mdaP);
			
			// find an the artifact within this package.
			MdaArtifact mdaArt = mdaP.findArtifact("C_Artifact1",MdaOption.NONE);
			assertNotNull("Package.Artifacts: did not find Classifiers.Artifact1 using findArtifact(string)!",mdaArt);
			
			// shouldn't find artifact within a nested package, P_Artifact exists under Classifiers.C_Package but search for that failed because we didn't specify the recurse option.
			mdaArt = mdaP.findArtifact("P_Artifact",MdaOption.NONE); 
			assertNull("Package.Artifacts :unexpectedly found artifact Classifiers.C_Package.P_Artifact!",mdaArt);

			// look again but with RECURSE, should find it.
			mdaArt = mdaP.findArtifact("P_Artifact",MdaOption.RECURSE);
			assertNotNull("Package.Artifacts: did not find nested artifact Classifiers.C_Package.P_Artifact!",mdaArt);
			
			// create one with find.
			mdaArt = mdaP.findArtifact("NewArtifact",MdaOption.CREATE_IF_MISSING);
			assertNotNull("Package.Artifacts: did not find Classifiers.NewArtifact using findArtifact(string,CREATE)!",mdaArt);
			
			// should have already been added, now find it.
			mdaArt = mdaP.findArtifact("NewArtifact",MdaOption.NONE);
			assertNotNull("Package.Artifacts: did not find Classifiers.NewArtifact using findActor(string) method!",mdaArt);
			
			// find new package for target
			exp = new TypeExpression("Classifiers.CopiedArtifacts");
			MdaPackage mdaTarg = model.findPackage(exp,MdaOption.CREATE_IF_MISSING);
			assertNotNull("Package.Artifacts: did not create package Classifiers.CopiedActors",mdaTarg);
			
			// 2 = C_Artifact1 plus NewArtifact. P_Artifact is in C_Package, and NONE leaves it
			// out.
			mdaTarg.copyArtifactsFrom(mdaP,MdaOption.NONE);
			
			// check number of Artifacts copied over
			assertEquals("Package.Artifacts: number of expected artifacts copied incorrect!",2, mdaTarg.getAllNestedArtifacts().getCount());
			MdaArtifact[] mdaArts = mdaTarg.getMdaArtifacts(MdaOption.NONE);
			for(int i=0;i<mdaArts.length;i++)
			{
				String artName = mdaArts[i].getName();
				if(artName.compareTo("NewArtifact")==0 || artName.compareTo("C_Artifact1")==0)
				{
					
				}
				else{
					// As with actors, the expected text never equals one name, so this fails
					// whenever it is reached and reports the unexpected artifact name.
					assertEquals("Package.Actors: copied actor not one of the expected names!","C_Artifact1 or NewArtifact",artName);

				}
			}

		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				// ignore it.
				e1.printStackTrace();
			} 
		}	
		
    }
    /*
     *  public MdaClass findClass(String fullName, int option)
     *  - searches for specific named class in this package. Searching nested packages possible
     *  by specifying the MdaOption.RECURSE option
     *  - option CREATE_IF_MISSING = create a new class.
     *  - IRXEClases getClassess()
     *  
     *  func void copyClasses(Package from, Integer options)
     *  "Copies Classes from the given Package to this one.
	 *	options: RECURSE or NONE
     *  * any attributes and operations would be copied to the target package.
     * 
     */
    public void testMdaPackageClasses()
    {
		try {
			xde.startWriteAction("testMdaPackageClasses");
		
			// get com package
			TypeExpression exp = new TypeExpression("com");
			MdaPackage mdaP = model.findPackage(exp,MdaOption.NONE);
			assertNotNull("Package.Classes: Failure to find package com",mdaP);
			
			// when we looked for 'Class1' in com, it should not be found, because it's 
			// found in 'com.test'
			MdaClass mdaCl = mdaP.findClass("Class1", MdaOption.NONE);
			assertNull("Package.Class: UNEXPECTEDLY found com.test.Class1!",mdaCl);
			
			// now tell it to go look _in_ nested packages, it should be found.
			mdaCl = mdaP.findClass("Class1", MdaOption.RECURSE);
			assertNotNull("Package.Class: did NOT find com.test.Class1 !",mdaCl);
			
			// create one with find.
			mdaCl = mdaP.findClass("NewComClass",MdaOption.CREATE_IF_MISSING);
			mdaCl.getFullyQualifiedName();
			assertNotNull("Package.Class: did NOT find com.NewComClass!",mdaCl);
			
			// find new package for target
			exp = new TypeExpression("com.CopiedClasses");
			MdaPackage mdaTarg = model.findPackage(exp,MdaOption.CREATE_IF_MISSING);
			assertNotNull("Package.Class: did not create package com.CopiedClasses",mdaTarg);
			
			// NONE copies only classes held directly in com. At this point that is just
			// NewComClass, hence the count of 1, and Class1 in com.test stays behind. A Class2
			// left in com by testMdaPackageCopyClass would raise the count.
			mdaTarg.copyClassesFrom(mdaP,MdaOption.NONE);
			
			// check number of Classes copied over
			IRXEClasses irxC = mdaTarg.getAllNestedClasses();
			int cnt = irxC.getCount();
			assertEquals("Package.Class: number of expected classes copied incorrect!",1, cnt);
			assertEquals("Package.Class: copied class not the expected name!","NewComClass",mdaTarg.getAllNestedClasses().getClassByPosition(1).getName());

		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				// ignore it.
				e1.printStackTrace();
			} 
		}	
		
    }
    /*
     *  public Collaboration findCollaboration(String fullName, int option)
     *  - searches for specific named collaboration in this package. Searching nested packages possible
     *  by specifying the MdaOption.RECURSE option
     *  - option CREATE_IF_MISSING = create a new collaboration.
     *  
     *  - func void copyCollaborations(Pkg, Integer opt);
     *    void 	copyCollaborationsFrom(in MdaPackage from_package, in int options);
     * 
     */
    public void testMdaPackageCollaborations()
    {
		try {
			xde.startWriteAction("testMdaPackageCollaborations");
		
			// get Classifiers package
			TypeExpression exp = new TypeExpression("Classifiers");
			MdaPackage mdaP = model.findPackage(exp,MdaOption.NONE);
			assertNotNull("Package.Collaborationes: Failure to find package Classifiers",mdaP);
			
			// when we looked for top level collaboration(top to package), should find it.
			MdaCollaboration mdaCol = mdaP.findCollaboration("C_Collaboration1", MdaOption.NONE);
			assertNotNull("Package.Collaboration: did NOT find Classifiers.C_Collaboration1!",mdaCol);
			
			// look for collaboration nested in package C_Package, should fail because we didn't specify RECURSE
			mdaCol = mdaP.findCollaboration("P_Collaboration", MdaOption.NONE);
			assertNull("Package.Collaboration: unexpectedly found Classifiers.C_Package.P_Collaboration!",mdaCol);
			
			// now tell it to look _in_ nested packages, it should be found.
			mdaCol = mdaP.findCollaboration("P_Collaboration", MdaOption.RECURSE);
			assertNotNull("Package.Collaboration: did NOT find Classifiers.C_Package.P_Collaboration!",mdaCol);
			
			// create one with find.
			mdaCol = mdaP.findCollaboration("NewComCollaboration",MdaOption.CREATE_IF_MISSING);
			mdaCol.getFullyQualifiedName();
			assertNotNull("Package.Collaboration: did NOT find Classifiers.NewComCollaboration!",mdaCol);
			
			// find new package for target
			exp = new TypeExpression("com.CopiedCollaborations");
			MdaPackage mdaTarg = model.findPackage(exp,MdaOption.CREATE_IF_MISSING);
			assertNotNull("Package.Collaboration: did not create package com.CopiedCollaborations",mdaTarg);
			
			// The target sits under com, not under the source. 2 = C_Collaboration1 plus
			// NewComCollaboration; P_Collaboration stays behind with NONE.
			mdaTarg.copyCollaborationsFrom(mdaP,MdaOption.NONE);
			
			// check number of Collaborations copied over
			assertEquals("Package.Collaboration: number of expected collaborations copied incorrect!",2, mdaTarg.getAllNestedCollaborations().getCount());

		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				// ignore it.
				e1.printStackTrace();
			} 
		}	
		
    }
    /*
     *  public Component findComponent(String fullName, int option)
     *  - searches for specific named Component in this package. Searching nested packages possible
     *  by specifying the MdaOption.RECURSE option
     *  - option CREATE_IF_MISSING = create a new component.
     *  - getMdaComponents()
     *  
     *  - func void copyComponentes(Pkg, Integer opt);
	 *	void 	copyComponentsFrom(in MdaPackage from_package, in int options);
     * 
     */
    public void testMdaPackageComponent()
    {
		try {
			xde.startWriteAction("testMdaPackageComponent");
		
			// get com.test package
			TypeExpression exp = new TypeExpression("com.test");
			// This test uses com.test as its source, unlike the others, which use Classifiers.
			MdaPackage mdaP = model.findPackage(exp,MdaOption.NONE);
			assertNotNull("Package.Componentes: Failure to find package com",mdaP);
			
			// look in com.test, NewClassComponent should not be found.
			MdaComponent mdaComp = mdaP.findComponent("NewClassComponent", MdaOption.NONE);
			assertNull("Package.Component: unexpectely found com.test.NewClassComponent!",mdaComp);
			
			// now tell it to look _in_ nested packages, it should be found.
			mdaComp = mdaP.findComponent("Class1Component", MdaOption.RECURSE);
			assertNotNull("Package.Component: did NOT find com.test.Class1Component !",mdaComp);
			
			// create one with find.
			mdaComp = mdaP.findComponent("NewComComponent",MdaOption.CREATE_IF_MISSING);
			((MdaNamedModelElement) mdaComp).getFullyQualifiedName();
			assertNotNull("Package.Component: did NOT find Classifiers.NewComComponent!",mdaComp);
			
			// find new package for target
			exp = new TypeExpression("com.CopiedComponents");
			MdaPackage mdaTarg = model.findPackage(exp,MdaOption.CREATE_IF_MISSING);
			assertNotNull("Package.Component: did not create package com.CopiedComponents",mdaTarg);
			
			// 2 = Class1Component plus the new NewComComponent.
			mdaTarg.copyComponentsFrom(mdaP,MdaOption.NONE);
			
			// check number of Components copied over, everything should have been at the top of the package
			MdaComponent[] irxC = mdaTarg.getMdaComponents(MdaOption.NONE);
			int cnt = irxC.length;
			assertEquals("Package.Component: number of expected Componentes copied incorrect!",2, cnt);

			MdaComponent[] mdaComps = mdaTarg.getMdaComponents(MdaOption.NONE);

			for(int i=0;i<cnt;i++)
			{
				String compName = ((MdaNamedModelElement) mdaComps[i]).getName();
				if(compName.compareTo("NewComComponent")==0 ||compName.compareTo("Class1Component")==0)
				{
					
				}
				else{
					assertTrue("Package.Component: copied component not one of the expected names!",false);

				}
			}
			
			
			
		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				// ignore it.
				e1.printStackTrace();
			} 
		}	
		
    }
    /*
     *  public Enumeration findEnumeration(String fullName, int option)
     *  - searches for specific named Enumeration in this package. Searching nested packages possible
     *  by specifying the MdaOption.RECURSE option
     *  - option CREATE_IF_MISSING = create a new enumeration.
     *  
     *  - func void copyEnumerationes(Pkg, Integer opt);
	 *	void 	copyEnumerationsFrom(in MdaPackage from_package, in int options);
     * 
     */
    public void testMdaPackageEnumerations()
    {
		try {
			xde.startWriteAction("testMdaPackageEnumerations");
		
			// get Classifiers package
			TypeExpression exp = new TypeExpression("Classifiers");
			MdaPackage mdaP = model.findPackage(exp,MdaOption.NONE);
			assertNotNull("Package.Enumerations: Failure to find package Classifiers",mdaP);
			
			// when we looked for top level enumeration(top to package), should find it.
			MdaEnumeration MdaEnum	 = mdaP.findEnumeration("C_Enumeration1", MdaOption.NONE);
			assertNotNull("Package.Enumeration: did NOT find Classifiers.C_Enumeration1!",MdaEnum);
			
			// look for enumeration nested in package C_Package, should fail because we didn't specify RECURSE
			MdaEnum = mdaP.findEnumeration("P_Enumeration", MdaOption.NONE);
			assertNull("Package.Enumeration: unexpectedly found Classifiers.C_Package.P_Enumeration!",MdaEnum);
			
			// now tell it to look _in_ nested packages, it should be found.
			MdaEnum = mdaP.findEnumeration("P_Enumeration", MdaOption.RECURSE);
			assertNotNull("Package.Enumeration: did NOT find Classifiers.C_Package.P_Enumeration!",MdaEnum);
			
			// create one with find.
			MdaEnum = mdaP.findEnumeration("NewComEnumeration",MdaOption.CREATE_IF_MISSING);
			MdaEnum.getFullyQualifiedName();
			assertNotNull("Package.Enumeration: did NOT find Classifiers.NewComEnumeration!",MdaEnum);
			
			// find new package for target
			exp = new TypeExpression("com.CopiedEnumerations");
			MdaPackage mdaTarg = model.findPackage(exp,MdaOption.CREATE_IF_MISSING);
			assertNotNull("Package.Enumeration: did not create package com.CopiedEnumerations",mdaTarg);
			
			// 2 = C_Enumeration1 plus NewComEnumeration. P_Enumeration is nested, and NONE leaves
			// it out.
			mdaTarg.copyEnumerationsFrom(mdaP,MdaOption.NONE);
			
			// check number of Enumerations copied over
			assertEquals("Package.Enumeration: number of expected enumerations copied incorrect!",2, mdaTarg.getAllNestedEnumerations().getCount());

		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				// ignore it.
				e1.printStackTrace();
			} 
		}	
		
    }
    /*
     *  public Interface findInterface(String fullName, int option)
     *  - searches for specific named Interface in this package. Searching nested packages possible
     *  by specifying the MdaOption.RECURSE option
     *  - option CREATE_IF_MISSING = create a new interface.
     *  
     *  - func void copyInterfaces(Pkg, Integer opt);
	 *	void 	copyInterfacesFrom(in MdaPackage from_package, in int options);
     * 
     */
    public void testMdaPackageInterfaces()
    {
		try {
			xde.startWriteAction("testMdaPackageInterfaces");
		
			// get Classifiers package
			TypeExpression exp = new TypeExpression("Classifiers");
			MdaPackage mdaP = model.findPackage(exp,MdaOption.NONE);
			assertNotNull("Package.Interfaces: Failure to find package Classifiers",mdaP);
			
			// when we looked for top level interface(top to package), should find it.
			MdaInterface MdaInt	 = mdaP.findInterface("C_Interface1", MdaOption.NONE);
			assertNotNull("Package.Interface: did NOT find Classifiers.C_Interface1!",MdaInt);
			
			// look for interface nested in package C_Package, should fail because we didn't specify RECURSE
			MdaInt = mdaP.findInterface("P_Interface", MdaOption.NONE);
			assertNull("Package.Interface: unexpectedly found Classifiers.C_Package.P_Interface!",MdaInt);
			
			// now tell it to look _in_ nested packages, it should be found.
			MdaInt = mdaP.findInterface("P_Interface", MdaOption.RECURSE);
			assertNotNull("Package.Interface: did NOT find Classifiers.C_Package.P_Interface!",MdaInt);
			
			// create one with find.
			MdaInt = mdaP.findInterface("NewComInterface",MdaOption.CREATE_IF_MISSING);
			MdaInt.getFullyQualifiedName();
			assertNotNull("Package.Interface: did NOT find Classifiers.NewComInterface!",MdaInt);
			
			// find new package for target
			exp = new TypeExpression("com.CopiedInterfaces");
			MdaPackage mdaTarg = model.findPackage(exp,MdaOption.CREATE_IF_MISSING);
			assertNotNull("Package.Interface: did not create package com.CopiedInterfaces",mdaTarg);
			
			// 2 = C_Interface1 plus NewComInterface. P_Interface in C_Package is not copied with
			// NONE.
			mdaTarg.copyInterfacesFrom(mdaP,MdaOption.NONE);
			
			// check number of Interfaces copied over
			assertEquals("Package.Interface: number of expected interfaces copied incorrect!",2, mdaTarg.getAllNestedInterfaces().getCount());

			
		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				// ignore it.
				e1.printStackTrace();
			} 
		}	
		
    }
    /*
     *  public Subsystem findSubsystem(String fullName, int option)
     *  - searches for specific named Subsystem in this package. Searching nested packages possible
     *  by specifying the MdaOption.RECURSE option
     *  - option CREATE_IF_MISSING = create a new subsystem.
     *  
     *  - func void copySubsystems(Pkg, Integer opt);
	 *	void 	copySubsystemsFrom(in MdaPackage from_package, in int options);
     * 
     */
    public void testMdaPackageSubSystems()
    {
		try {
			xde.startWriteAction("testMdaPackageSubsystems");
		
			// get Classifiers package
			TypeExpression exp = new TypeExpression("Classifiers");
			MdaPackage mdaP = model.findPackage(exp,MdaOption.NONE);
			assertNotNull("Package.Subsystems: Failure to find package Classifiers",mdaP);
			
			// when we looked for top level subsystem(top to package), should find it.
			MdaSubsystem MdaSub	 = mdaP.findSubsystem("C_Subsystem1", MdaOption.NONE);
			assertNotNull("Package.Subsystem: did NOT find Classifiers.C_Subsystem1!",MdaSub);
			
			// look for subsystem nested in package C_Package, should fail because we didn't specify RECURSE
			MdaSub = mdaP.findSubsystem("P_Subsystem", MdaOption.NONE);
			assertNull("Package.Subsystem: unexpectedly found Classifiers.C_Package.P_Subsystem!",MdaSub);
			
			// look for nested subsystem
			MdaSub = mdaP.findSubsystem("C_NestedSubSystem", MdaOption.RECURSE);
			assertNotNull("Package.Subsystem: did NOT find Classifiers.C_Subsystem1.C_NestedSubSystem!",MdaSub);
			
			// create one with find.
			MdaSub = mdaP.findSubsystem("NewComSubsystem",MdaOption.CREATE_IF_MISSING);
			assertNotNull("Package.Subsystem: did NOT find Classifiers.NewComSubsystem!",MdaSub);
			
			// find new package for target
			exp = new TypeExpression("com.CopiedSubsystems");
			MdaPackage mdaTarg = model.findPackage(exp,MdaOption.CREATE_IF_MISSING);
			assertNotNull("Package.Subsystem: did not create package com.CopiedSubsystems",mdaTarg);
			
			// The count below is 3, not 2. Besides C_Subsystem1 and NewComSubsystem,
			// getAllNestedSubsystems also counts a subsystem nested within a copied one; the
			// message at 915 places C_NestedSubSystem inside C_Subsystem1. P_Subsystem in
			// C_Package is not copied with NONE.
			mdaTarg.copySubsystemsFrom(mdaP,MdaOption.NONE);
			
			// check number of Subsystems copied over
			assertEquals("Package.Subsystem: number of expected subsystems copied incorrect!",3, mdaTarg.getAllNestedSubsystems().getCount());

			
		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				// ignore it.
				e1.printStackTrace();
			} 
		}	
		
    }   
    /*
     *  public UseCase findUseCase(String fullName, int option)
     *  - searches for specific named UseCase in this package. Searching nested packages possible
     *  by specifying the MdaOption.RECURSE option
     *  - option CREATE_IF_MISSING = create a new use case.
     *  
     *  - func void copyUseCases(Pkg, Integer opt);
	 *	void 	copyUseCasesFrom(in MdaPackage from_package, in int options);
     * 
     */
    public void testMdaPackageUseCase()
    {
		try {
			xde.startWriteAction("testMdaPackageUseCase");
		
			// get Classifiers package
			TypeExpression exp = new TypeExpression("Classifiers");
			MdaPackage mdaP = model.findPackage(exp,MdaOption.NONE);
			assertNotNull("Package.UseCases: Failure to find package Classifiers",mdaP);
			
			// when we looked for top level UseCase(top to package), should find it.
			MdaUseCase MdaUse	 = mdaP.findUseCase("C_UseCase1", MdaOption.NONE);
			assertNotNull("Package.UseCase: did NOT find Classifiers.C_UseCase1!",MdaUse);
			
			// look for UseCase nested in package C_Package, should fail because we didn't specify RECURSE
			MdaUse = mdaP.findUseCase("P_UseCase", MdaOption.NONE);
			assertNull("Package.UseCase: unexpectedly found Classifiers.C_Package.P_UseCase!",MdaUse);
			
			// now tell it to look _in_ nested packages, it should be found.
			MdaUse = mdaP.findUseCase("P_UseCase", MdaOption.RECURSE);
			assertNotNull("Package.UseCase: did NOT find Classifiers.C_Package.P_UseCase!",MdaUse);
			
			// create one with find.
			MdaUse = mdaP.findUseCase("NewComUseCase",MdaOption.CREATE_IF_MISSING);
			MdaUse.getFullyQualifiedName();
			assertNotNull("Package.UseCase: did NOT find Classifiers.NewComUseCase!",MdaUse);
			
			// find new package for target
			exp = new TypeExpression("com.CopiedUseCases");
			MdaPackage mdaTarg = model.findPackage(exp,MdaOption.CREATE_IF_MISSING);
			assertNotNull("Package.UseCase: did not create package com.CopiedUseCases",mdaTarg);
			
			// 2 = C_UseCase1 plus NewComUseCase. P_UseCase stays behind with NONE.
			mdaTarg.copyUseCasesFrom(mdaP,MdaOption.NONE);
			
			// check number of UseCases copied over, should be 2.
			assertEquals("Package.UseCase: number of expected usecases copied incorrect!",2, mdaTarg.getAllNestedUseCases().getCount());

			
		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				// ignore it.
				e1.printStackTrace();
			} 
		}	
		
    }  
    /*
     *  public StateMachine findStateMachine(String fullName, int option)
     *  - searches for specific named StateMachine in this package. Searching nested packages possible
     *  by specifying the MdaOption.RECURSE option
     *  - option CREATE_IF_MISSING = create a new state machine.
     *  
     *  - func void copyStateMachines(Pkg, Integer opt);
	 *	void 	copyStateMachinesFrom(in MdaPackage from_package, in int options);
     * 
     */
    public void testMdaPackageStateMachine()
    {
		try {
			xde.startWriteAction("testMdaPackageStateMachine");
		
			// get Classifiers package
			TypeExpression exp = new TypeExpression("Classifiers");
			MdaPackage mdaP = model.findPackage(exp,MdaOption.NONE);
			assertNotNull("Package.StateMachines: Failure to find package Classifiers",mdaP);
			
			// when we looked for top level State machine(top to package), should find it.
			MdaStateMachine mdaState	 = mdaP.findStateMachine("C_StateMachine1", MdaOption.NONE);
			assertNotNull("Package.StateMachine: did NOT find Classifiers.C_StateMachine1 !",mdaState);
			
			// look for state machine nested in package C_Package, should fail because we didn't specify RECURSE
			mdaState = mdaP.findStateMachine("P_StateMachine", MdaOption.NONE);
			assertNull("Package.StateMachine: unexpectedly found Classifiers.C_Package.P_StateMachine!",mdaState);
			
			// now tell it to look _in_ nested packages, it should be found.
			mdaState = mdaP.findStateMachine("P_StateMachine", MdaOption.RECURSE);
			assertNotNull("Package.StateMachine: did NOT find Classifiers.C_Package.P_StateMachine!",mdaState);
			
			// create one with find.
			mdaState = mdaP.findStateMachine("NewComStateMachine",MdaOption.CREATE_IF_MISSING);
			((MdaNamedModelElement) mdaState).getFullyQualifiedName();
			assertNotNull("Package.StateMachine: did NOT find Classifiers.NewComStateMachine!",mdaState);
			
			// find new package for target
			exp = new TypeExpression("com.CopiedStateMachines");
			MdaPackage mdaTarg = model.findPackage(exp,MdaOption.CREATE_IF_MISSING);
			assertNotNull("Package.StateMachine: did not create package com.CopiedStateMachines",mdaTarg);
			
			// The count of 3 below includes an activity graph as well as the two state machines.
			mdaTarg.copyStateMachinesFrom(mdaP,MdaOption.NONE);
			
			// check number of StateMachines copied over, everything should have been at the top of the package
			MdaStateMachine[] mdaComps = mdaTarg.getMdaStateMachines(MdaOption.NONE);
			int cnt = mdaComps.length;
			assertEquals("Package.StateMachine: number of expected StateMachines copied incorrect!",3, cnt);

			for(int i=0;i<cnt;i++)
			{
				String compName = ((MdaNamedModelElement) mdaComps[i]).getName();
				// C_ActivityGraph1 is accepted here and counted in the 3 because an activity graph
				// is a kind of state machine. copyStateMachinesFrom therefore brings it along with
				// C_StateMachine1 and NewComStateMachine.
				if(compName.compareTo("NewComStateMachine")==0 || compName.compareTo("C_StateMachine1")==0 ||
						compName.compareTo("C_ActivityGraph1")==0)
				{
					
				}
				else{
					fail("Package.StateMachine: Unexpected name: "+compName);

				}
			}
			
			
			
		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				// ignore it.
				e1.printStackTrace();
			} 
		}	
		
    }   
    /*
     *  public MdaSignal findSignal(String fullName, int option)
     *  - searches for specific named Signal in this package. Searching nested packages possible
     *  by specifying the MdaOption.RECURSE option
     *  - option CREATE_IF_MISSING = create a new signal.
     *  - getMdaSignals()
     *  
     *  - func void copySignals(Pkg, Integer opt);
	 *	void 	copySignalsFrom(in MdaPackage from_package, in int options);
     * 
     */
    public void testMdaPackageSignal()
    {
		try {
			xde.startWriteAction("testMdaPackageSignal");
		
			// get Classifiers package
			TypeExpression exp = new TypeExpression("Classifiers");
			MdaPackage mdaP = model.findPackage(exp,MdaOption.NONE);
			assertNotNull("Package.Signals: Failure to find package Classifiers",mdaP);
			
			// NewClassSignal doesn't exist, so it should not be found.
			MdaSignal mdaSignal	 = mdaP.findSignal("NewClassSignal", MdaOption.NONE);
			assertNull("Package.Signal: unexpectedly found Classifiers.NewClassSignal!",mdaSignal);
			
			// when we looked for top level Signals(top to package), should find it.
			mdaSignal	 = mdaP.findSignal("C_Signal1", MdaOption.NONE);
			assertNotNull("Package.Signal: did NOT find Classifiers.C_Signal1 !",mdaSignal);
			
			// look for signal nested in package C_Package, should fail because we didn't specify RECURSE
			mdaSignal = mdaP.findSignal("P_Signal", MdaOption.NONE);
			assertNull("Package.Signal: unexpectely found Classifiers.C_Package.P_Signal!",mdaSignal);
			
			// now tell it to look _in_ nested packages, it should be found.
			mdaSignal = mdaP.findSignal("P_Signal", MdaOption.RECURSE);
			assertNotNull("Package.Signal: did NOT find Classifiers.C_Package.P_Signal!",mdaSignal);
			
			// create one with find.
			mdaSignal = mdaP.findSignal("NewComSignal",MdaOption.CREATE_IF_MISSING);
			mdaSignal.getFullyQualifiedName();
			assertNotNull("Package.Signal: did NOT find Classifiers.NewComSignal!",mdaSignal);
			
			// find new package for target
			exp = new TypeExpression("com.CopiedSignals");
			MdaPackage mdaTarg = model.findPackage(exp,MdaOption.CREATE_IF_MISSING);
			assertNotNull("Package.Signal: did not create package com.CopiedSignals",mdaTarg);
			
			// 2 = C_Signal1 plus NewComSignal. P_Signal in C_Package is not copied with NONE.
			mdaTarg.copySignalsFrom(mdaP,MdaOption.NONE);
			
			// check number of Signales copied over, everything should have been at the top of the package
			MdaSignal[] irxC = mdaTarg.getMdaSignals(MdaOption.NONE);
			int cnt = irxC.length;
			assertEquals("Package.Signal: number of expected Signales copied incorrect!",2, cnt);

			MdaSignal[] mdaSignals = mdaTarg.getMdaSignals(MdaOption.NONE);

			for(int i=0;i<cnt;i++)
			{
				String compName = mdaSignals[i].getName();
				if(compName.compareTo("NewComSignal")==0 ||compName.compareTo("C_Signal1")==0)
				{
					
				}
				else{
					assertTrue("Package.Signal: copied Signal not one of the expected names!",false);

				}
			}
			
			
			
		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				// ignore it.
				e1.printStackTrace();
			} 
		}	
		
    }    
    /*
     *  public MdaActivityGraph findMdaActivityGraph(String fullName, int option)
     *  - searches for specific named Activity in this package. Searching nested packages possible
     *  by specifying the MdaOption.RECURSE option
     *  - option CREATE_IF_MISSING = create a new activity graph.
     *  - getMdaActivityGraphs()
     *  
     *  - void 	copyMdaActivityGraphsFrom(in MdaPackage from_package, in int options);
     * 
     */
    public void testMdaPackageActivity()
    {
		try {
			xde.startWriteAction("testMdaPackageActivity");
		
			// get Classifiers package
			TypeExpression exp = new TypeExpression("Classifiers");
			MdaPackage mdaP = model.findPackage(exp,MdaOption.NONE);
			assertNotNull("Package.Activitys: Failure to find package Classifiers",mdaP);
			
			// NewClassActivity doesn't exist, so it should not be found.
			MdaActivityGraph mdaActivity	 = mdaP.findMdaActivityGraph("NewClassActivity", MdaOption.NONE);
			assertNull("Package.Activity: unexpectedly found Classifiers.NewClassActivity!",mdaActivity);
			
			// when we looked for top level Activitys(top to package), should find it.
			mdaActivity	 = mdaP.findMdaActivityGraph("C_ActivityGraph1", MdaOption.NONE);
			assertNotNull("Package.Activity: did NOT find Classifiers.C_ActivityGraph1 !",mdaActivity);
			
			// look for activity graph nested in package C_Package, should fail because we didn't specify RECURSE
			mdaActivity = mdaP.findMdaActivityGraph("P_ActivityGraph", MdaOption.NONE);
			assertNull("Package.Activity: unexpectely found Classifiers.C_Package.P_ActivityGraph!",mdaActivity);
			
			// now tell it to look _in_ nested packages, it should be found.
			mdaActivity = mdaP.findMdaActivityGraph("P_ActivityGraph", MdaOption.RECURSE);
			assertNotNull("Package.Activity: did NOT find Classifiers.C_Package.P_ActivityGraph!",mdaActivity);
			
			// create one with find.
			mdaActivity = mdaP.findMdaActivityGraph("NewComActivity",MdaOption.CREATE_IF_MISSING);
			((MdaNamedModelElement) mdaActivity).getFullyQualifiedName();
			assertNotNull("Package.Activity: did NOT find Classifiers.NewComActivity!",mdaActivity);
			
			// find new package for target
			exp = new TypeExpression("com.CopiedActivitys");
			MdaPackage mdaTarg = model.findPackage(exp,MdaOption.CREATE_IF_MISSING);
			assertNotNull("Package.Activity: did not create package com.CopiedActivitys",mdaTarg);
			
			// Only C_ActivityGraph1 and NewComActivity are expected. Plain state machines such as
			// C_StateMachine1 are not copied by this method.
			mdaTarg.copyMdaActivityGraphsFrom(mdaP,MdaOption.NONE);
			
			// check number of Activityes copied over, everything should have been at the top of the package
			MdaActivityGraph[] irxC = mdaTarg.getMdaActivityGraphs(MdaOption.NONE);
			int cnt = irxC.length;
			assertEquals("Package.Activity: number of expected Activityes copied incorrect!",2, cnt);

			MdaActivityGraph[] mdaActivitys = mdaTarg.getMdaActivityGraphs(MdaOption.NONE);

			for(int i=0;i<cnt;i++)
			{
				String compName = ((MdaNamedModelElement) mdaActivitys[i]).getName();
				if(compName.compareTo("NewComActivity")==0 ||compName.compareTo("C_ActivityGraph1")==0)
				{
					
				}
				else{
					assertTrue("Package.Activity: copied Activity not one of the expected names!",false);

				}
			}
			
			
			
		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				// ignore it.
				e1.printStackTrace();
			} 
		}	
		
    }        
    /*
     *  public MdaNode findNode(String fullName, int option)
     *  - searches for specific named Node in this package. Searching nested packages possible
     *  by specifying the MdaOption.RECURSE option
     *  - option CREATE_IF_MISSING = create a new node.
     *  - getMdaNodes()
     *  
     *  - func void copyNodees(Pkg, Integer opt);
	 *	void 	copyNodesFrom(in MdaPackage from_package, in int options);
     * 
     */
    public void testMdaPackageNode()
    {
		try {
			xde.startWriteAction("testMdaPackageNode");
		
			// get Classifiers package
			TypeExpression exp = new TypeExpression("Classifiers");
			MdaPackage mdaP = model.findPackage(exp,MdaOption.NONE);
			assertNotNull("Package.Node: Failure to find package Classifiers",mdaP);
			
			// NewNode doesn't exist, so it should not be found.
			MdaNode mdaN	 = mdaP.findNode("NewNode", MdaOption.NONE);
			assertNull("Package.Node: unexpectedly found Classifiers.NewNode!",mdaN);
			
			// when we looked for top level Nodes(top to package), should find it.
			mdaN	 = mdaP.findNode("C_Node1", MdaOption.NONE);
			assertNotNull("Package.Node: did NOT find Classifiers.C_Node1 !",mdaN);
			
			// look for node nested in package C_Package, should fail because we didn't specify RECURSE
			mdaN = mdaP.findNode("P_Node", MdaOption.NONE);
			assertNull("Package.Node: unexpectely found Classifiers.C_Package.P_Node!",mdaN);
			
			// now tell it to look _in_ nested packages, it should be found.
			mdaN = mdaP.findNode("P_Node", MdaOption.RECURSE);
			assertNotNull("Package.Node: unexpectely found Classifiers.C_Package.P_Node!",mdaN);
			
			// create one with find.
			mdaN = mdaP.findNode("NewComNode",MdaOption.CREATE_IF_MISSING);
			((MdaNamedModelElement) mdaN).getFullyQualifiedName();
			assertNotNull("Package.Node: did NOT find Classifiers.NewComNode!",mdaN);
			
			// find new package for target
			exp = new TypeExpression("com.CopiedNodes");
			MdaPackage mdaTarg = model.findPackage(exp,MdaOption.CREATE_IF_MISSING);
			assertNotNull("Package.Node: did not create package com.CopiedNodes",mdaTarg);
			
			// 2 = C_Node1 plus NewComNode. P_Node in C_Package is not copied with NONE.
			mdaTarg.copyNodesFrom(mdaP,MdaOption.NONE);
			
			// check number of Nodes copied over, everything should have been at the top of the package
			MdaNode[] irxC = mdaTarg.getMdaNodes(MdaOption.NONE);
			int cnt = irxC.length;
			assertEquals("Package.Node: number of expected Nodes copied incorrect!",2, cnt);

			MdaNode[] mdaNodes = mdaTarg.getMdaNodes(MdaOption.NONE);

			for(int i=0;i<cnt;i++)
			{
				String compName = ((MdaNamedModelElement) mdaNodes[i]).getName();
				if(compName.compareTo("NewComNode")==0 || compName.compareTo("C_Node1")==0)
				{
					
				}
				else{
					assertTrue("Package.Node: copied Activity not one of the expected names!",false);

				}
			}
			
			
			
		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		} finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				// ignore it.
				e1.printStackTrace();
			} 
		}	
		
    }        
    
    
 }
