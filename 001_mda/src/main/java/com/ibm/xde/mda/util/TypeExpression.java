/*
 * Models a type name as an ordered list of segments, with packages first and the simple name last,
 * built from dotted text, a segment array, or a model element's "::"-separated fully qualified
 * name. It renders back to dotted or "::" text, compares in full or by prefix, and computes a
 * relative path to another expression. The model-facing methods rebuild a "::" name to find the
 * owning package, and count matches among a class's component's access dependencies to judge
 * ambiguity. The segment vector is the only state, and setName changes it in place.
 */
package com.ibm.xde.mda.util;

import com.ibm.xde.mda.delegates.MdaAccess;
import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaComponent;
import com.ibm.xde.mda.delegates.MdaExtensibleElement;
import com.ibm.xde.mda.delegates.MdaModel;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.rational.rms.IRMSElement;
import com.rational.rms.IRMSElements;
import com.rational.rxe.IRXEClass;
import com.rational.rxe.IRXEElement;
import com.rational.rxe.IRXEModel;
import com.rational.rxe.IRXEPackage;
import com.rational.rxe.IRXEPackageProxy;
import com.rational.uml70.IUMLAccess;
import com.rational.uml70.IUMLNamedModelElement;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

public class TypeExpression {
	/**
	 * Segments are held in order, outermost package first and simple name last; an empty vector
	 * stands for an empty expression, for which getName returns "".
	 */
	private Vector segments;


	
	/**
	 * Skips the dot before an empty segment, so ["a", "", "b"] renders as "a.b".
	 */
	public String asString() {
		String exp = "";
		Iterator i = this.segments.iterator();
		boolean bFirst = true;
		while (i.hasNext()) {
			String segment = (String) i.next();
			if (bFirst) {
				bFirst = false;
			} else {
				if (segment.length() > 0) {
					exp += ".";
				}
			}
			exp += segment;
		}
		return exp;
	}
	
	public String toString() {
		return asString();
	}
	
	public String asFullyQualifiedName() {
		return asFullyQualifiedName(getSegmentsAsArray());
	}
	
	
	/**
	 * Needs at least one entry, since packages[0] is read first; ["com", "acme", "Foo"] gives
	 * "com::acme::Foo".
	 */
	public String asFullyQualifiedName(String[] packages) {
		String fqn = packages[0];
		for (int i = 1; i < packages.length; i++) {
			fqn += "::" + packages[i];
		}
		return fqn;
	}

	/**
	 * Only the last segment is tested, so "x.int" counts as primitive; no segments gives false.
	 */
	public boolean isPrimative() {
		if (this.segments.size() > 0) {
			String  exp = this.getName();
			if ("boolean".equals(exp)) {
				return true;
			}
			if ("byte".equals(exp)) {
				return true;
			}
			if ("short".equals(exp)) {
				return true;
			}
			if ("int".equals(exp)) {
				return true;
			}
			if ("long".equals(exp)) {
				return true;
			}
			if ("float".equals(exp)) {
				return true;
			}
			if ("double".equals(exp)) {
				return true;
			}
			if ("char".equals(exp)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Matching is by simple name alone, so "com.acme.String" is accepted like "java.lang.String".
	 */
	public boolean isJavaPrimative() {
		if (this.isPrimative()) {
			return true;
		}
		if (this.segments.size() > 0) {
			String  exp = this.getName();
			if ("String".equals(exp)) {
				return true;
			}
			if ("Boolean".equals(exp)) {
				return true;
			}
			if ("Byte".equals(exp)) {
				return true;
			}
			if ("Character".equals(exp)) {
				return true;
			}
			if ("Class".equals(exp)) {
				return true;
			}
			if ("ClassLoader".equals(exp)) {
				return true;
			}
			if ("Compiler".equals(exp)) {
				return true;
			}
			if ("Double".equals(exp)) {
				return true;
			}
			if ("Float".equals(exp)) {
				return true;
			}
			if ("InheritableThreadLocal".equals(exp)) {
				return true;
			}
			if ("Integer".equals(exp)) {
				return true;
			}
			if ("Long".equals(exp)) {
				return true;
			}
			if ("Math".equals(exp)) {
				return true;
			}
			if ("Number".equals(exp)) {
				return true;
			}
			if ("Object".equals(exp)) {
				return true;
			}
			if ("Package".equals(exp)) {
				return true;
			}
			if ("Process".equals(exp)) {
				return true;
			}
			if ("Runtime".equals(exp)) {
				return true;
			}
			if ("RuntimePermission".equals(exp)) {
				return true;
			}
			if ("SecurityManager".equals(exp)) {
				return true;
			}
			if ("Short".equals(exp)) {
				return true;
			}
			if ("StackTraceElement".equals(exp)) {
				return true;
			}
			if ("StrictMath".equals(exp)) {
				return true;
			}
			if ("StringBuffer".equals(exp)) {
				return true;
			}
			if ("System".equals(exp)) {
				return true;
			}
			if ("Thread".equals(exp)) {
				return true;
			}
			if ("ThreadGroup".equals(exp)) {
				return true;
			}
			if ("ThreadLocal".equals(exp)) {
				return true;
			}
			if ("Throwable".equals(exp)) {
				return true;
			}
			if ("Void".equals(exp)) {
				return true;
			}
		}
		return false;
	}
	
	
	/**
	 * Finds the number L of common leading segments, then returns an array whose first max(0,
	 * len(this) - L - 1) entries stay null, followed by the other expression's segments from L on.
	 * Examples: "a.b.C" against "a.d.E" gives L = 1 and [null, "d", "E"]; "a.b.C" against "a.b.D"
	 * gives ["D"]; equal expressions give an empty array.
	 */
	public String[] relativePackageHierarchy(TypeExpression otherExp)
	{
		int walkTo, i;
		String pkgA, pkgB;
		String[] SegmentsB, SegmentsA;
		
		SegmentsB = otherExp.getSegmentsAsArray();
		SegmentsA = this.getSegmentsAsArray();

		int ALen = SegmentsA.length;
		int BLen = SegmentsB.length;

		if(ALen < BLen) 
		{
			walkTo = ALen;
		}
		else
		{
			walkTo = BLen;
		}

		int LevelAtWhichThingsDiverge = 0;

		for (LevelAtWhichThingsDiverge = 0; LevelAtWhichThingsDiverge < walkTo; LevelAtWhichThingsDiverge++)
		{
			pkgA = SegmentsA[LevelAtWhichThingsDiverge];
			pkgB = SegmentsB[LevelAtWhichThingsDiverge];
			
			if (!pkgA.equals(pkgB))
			{
				break; 
			}
		}

		int StepBack = ALen-LevelAtWhichThingsDiverge - 1;
		// Without the clamp, when every segment of this expression matches the other, the count is
		// -1 and the allocation or the fill loop fails.
		if(StepBack < 0) StepBack = 0;
		int StepForward = BLen-LevelAtWhichThingsDiverge;

		int ArraySize = StepBack + StepForward;
		String [] pkgs = new String[ArraySize];

		int tempstepForward = LevelAtWhichThingsDiverge;

		for(i = StepBack; i < ArraySize; i++)
		{
			pkgs[i] = SegmentsB[tempstepForward];
			tempstepForward++;
		}

		return pkgs;
	}

	public String[] getSegmentsAsArray() {
		String[] pkgs = new String[0];
		pkgs = (String[]) this.segments.toArray(pkgs);
		return pkgs;
	}

	/**
	 * Splits on dots: "java.lang.String" gives three segments, "" gives none, and a trailing dot
	 * adds no empty segment. Each search starts one past the segment start, so "a..b" gives "a"
	 * and ".b".
	 */
	protected static String[] getSegmentsAsArray(String expression) {
		String pkg = null;
		Vector packages = new Vector();
		int p1 = 0;
		while ((p1 >= 0) && (p1 < expression.length())) {
			int p2 = expression.indexOf('.', p1 + 1);
			if (p2 < 0) {
				pkg = expression.substring(p1);
				p1 = -1;
			} else {
				pkg = expression.substring(p1, p2);
				p1 = p2 + 1;
			}
			packages.add(pkg);
		}
		String[] a = new String[0];
		return (String[]) packages.toArray(a);
	}

	/**
	 * Drops the last segment: "com.acme.Foo" gives "com.acme", and a single segment gives an empty
	 * expression.
	 */
	public TypeExpression owningPackage() {
		String[] packages = this.getSegmentsAsArray();
		String exp = "";
		for (int i = 0; i < (packages.length - 1); i++) {
			if (exp.length() > 0) {
				exp += ".";
			}
			exp += packages[i];
		}
		return new TypeExpression(exp);
	}
	
	public String getName() {
		String name = "";
		if (this.segments.size() > 0) {
			name = (String) this.segments.get(this.segments.size() - 1);
		}
		return name;
	}

	/**
	 * Replaces the simple name, or appends it as the only segment when there are none.
	 */
	public String setName(String name) {
		if (this.segments.size() > 0) {
			this.segments.set(this.segments.size() - 1, name);
		} else {
			this.segments.add(name);
		}
		return name;
	}

	public MdaPackage findOwningPackage(IRXEModel rxeModel)
	throws IOException {
		MdaModel model = new MdaModel(rxeModel);
		return this.findOwningPackage(model);
	}

	/**
	 * With two or more segments, all but the last are joined by "::" ("com.acme.Foo" looks up
	 * "com::acme"). The result is null unless the element found has object kind "package". With
	 * one or no segments, the model itself is wrapped as the package.
	 */
	public MdaPackage findOwningPackage(MdaModel model)
	throws IOException {
		MdaPackage pkg = null;
		String[] packages = this.getSegmentsAsArray();
		if (packages.length > 1) {
			String fqn = packages[0];
			for (int i = 1; i < (packages.length - 1); i++) {
				fqn = fqn + "::" + packages[i];
			}
			IRXEElement rxeElement =
				model.findElementByFullyQualifiedName(fqn, false);
			if (rxeElement != null
			&& "package".equals(rxeElement.getObjectKind())) {
				IRXEPackage rxePkg = new IRXEPackageProxy(rxeElement);
				pkg = new MdaPackage(rxePkg);
			}
		} else {
			IRXEPackage rxePackage = new IRXEPackageProxy(model);
			pkg = new MdaPackage(rxePackage);
		}

		return pkg;
	}

	/**
	 * Counts access targets of the realizing component of clsContext, which is requested with
	 * CREATE_IF_MISSING. A class target counts when its simple name equals this one, and a package
	 * target counts when findNamedModelElement finds this expression in it. Only two or more
	 * matches give true.
	 */
	public boolean isAmbigiousInContext(MdaClass clsContext)
	throws IOException {
		int nMatchingElements = 0;

		MdaComponent theComponent = clsContext.getRealizingComponent(MdaOption.CREATE_IF_MISSING);
		IUMLNamedModelElement nme = MdaConvert.toUMLNamedModelElement(((MdaExtensibleElement) theComponent).getRXEElement());
		IRMSElements dependencies = nme.GetDependencies();
		int count = dependencies.getCount();
		// Dependency items are addressed from 1 to getCount() inclusive.
		for (int i=1; i<=count; i++)
		{
			IRMSElement elm = dependencies.Item(i);
			// language element kind 2 denotes an access dependency
			if (elm.getLanguageElementKind() == 2)
			{
				IUMLAccess umlAccess = (IUMLAccess)Convert.to(IUMLAccess.class, elm);
				MdaAccess mdaAccess = new MdaAccess(umlAccess);
				if (mdaAccess.toIsClass()) {
					MdaNamedModelElement trgClass =
						mdaAccess.getTo();
					TypeExpression trgExp =
						new TypeExpression(trgClass);
					if (this.getName().equals(trgExp.getName()))
						nMatchingElements++;
				} else {
					MdaNamedModelElement trgPackage =
						mdaAccess.getTo();
					MdaNamedModelElement trgClass = trgPackage.findNamedModelElement(this, MdaOption.NONE);
					if (trgClass != null) {
						nMatchingElements++;
					}
				}
			}
		}

		if (nMatchingElements > 1) {
			return true;
		} else {
			return false;
		}
	}
	
	public TypeExpression(IRXEClass rxeCls)
	throws IOException {
		String fqn = rxeCls.getFullyQualifiedName();
		this.setExpFromFullyQualifiedName(fqn);
	}
	
	public TypeExpression(MdaClass cls)
	throws IOException {
		String fqn = cls.getFullyQualifiedName();
		this.setExpFromFullyQualifiedName(fqn);
	}
	
	public TypeExpression(MdaNamedModelElement namedModelElement)
	throws IOException {
		String fqn = namedModelElement.getFullyQualifiedName();
		this.setExpFromFullyQualifiedName(fqn);
	}

	/**
	 * Drops everything up to the first "::" and makes each later "::"-separated part a segment, so
	 * "A::B::C" gives "B" and "C". p1 and p2 point just past a colon, hence the +1 and -1 around
	 * each substring.
	 */
	private void setExpFromFullyQualifiedName(String fqn) {
		this.segments = new Vector();
		int p1 = fqn.indexOf(':')+1;
		while ((p1 >= 0) && (p1 < fqn.length())) {
			int p2 = fqn.indexOf(':', p1+1)+1;
			if (p2 <= 0) {
				this.segments.add(fqn.substring(p1+1));
				p1 = -1;
			} else {
				this.segments.add(fqn.substring(p1+1, p2-1));
				p1 = p2;
			}
		}
	}

	/**
	 * Overloads rather than overrides Object.equals, so it is chosen only when the argument's
	 * static type is TypeExpression. Segments must match in count and order, and null equals only
	 * null.
	 */
	public boolean equals(TypeExpression rhs) {
		String[] myPackages = this.getSegmentsAsArray();
		String[] otherPackages = rhs.getSegmentsAsArray();

		if (myPackages.length != otherPackages.length) {
			return false;
		} else {
			for (int i = 0; i < myPackages.length; i++)
				if ((myPackages[i] == null) ? (otherPackages[i] != null) : !myPackages[i].equals(otherPackages[i]))
					return false;
		}

		return true;
	}

	/**
	 * Compares only the first segments entries, null-aware, so "a.b.C" and "a.b.D" match for 2 but
	 * not for 3. The result is false if either side is shorter and true for 0.
	 */
	public boolean equals(TypeExpression rhs, int segments) {
		String[] lhsPkgs = this.getSegmentsAsArray();
		String[] rhsPkgs = rhs.getSegmentsAsArray();
		if ((segments > lhsPkgs.length) || (segments > rhsPkgs.length)) {
			return false;
		} else {
			int i = 0;
			while (
				(i < segments)
				&& ((lhsPkgs[i] != null) || (rhsPkgs[i] == null))
				&& ((rhsPkgs[i] != null) || (lhsPkgs[i] == null))
				&& ((lhsPkgs[i] == null) || lhsPkgs[i].equals(rhsPkgs[i]))) {
				i++;
			}
			if (i == segments) {
				return true;
			} else {
				return false;
			}
		}
	}

	
	private TypeExpression() {
		this.segments = new Vector();
	}

	public TypeExpression(String exp) {
		this();
		String[] packages = this.getSegmentsAsArray(exp);
		for (int i = 0; i < packages.length; i++) {
			this.segments.add(packages[i]);
		}
	}

	public TypeExpression(String[] packageHierarchy) {
		this();
		for (int i = 0; i < packageHierarchy.length; i++) {
			this.segments.add(packageHierarchy[i]);
		}
	}

}
