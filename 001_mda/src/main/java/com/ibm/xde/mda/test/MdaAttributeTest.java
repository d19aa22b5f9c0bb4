/*
 * Tests three attribute operations, each in its own write action that the finally block completes:
 * copying between attributes of two components, and generating a getter and a setter from an
 * attribute. The copy test gives source and target opposite values for every flag and kind, so
 * equality after the copy shows each one was overwritten, while the name is expected to stay. The
 * getter and setter tests check the generated names and parameter lists, whose counts include the
 * return parameter.
 */
package com.ibm.xde.mda.test;

import com.ibm.xde.mda.delegates.MdaAttribute;
import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaClassifier;
import com.ibm.xde.mda.delegates.MdaComponent;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaOperation;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaParameter;
import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;

import java.io.IOException;

public class MdaAttributeTest extends MdaTest 
{
	
	public MdaAttributeTest(String arg0) {
		super(arg0);
	}

	public void testMdaAttributeCopy() 
	{
		try {
			xde.startWriteAction("testMdaAttributeCopy");
			
			TypeExpression exp = 
				new TypeExpression("temp.attr.TheComponent");
		
			MdaComponent component = ((MdaPackage)model).createComponent(exp, MdaOption.NONE);
			assertNotNull("Failure to create component", component);
			
			String name = ((MdaNamedModelElement)component).getName();
			// The component's name is the last segment of the path, so "temp.attr.TheComponent"
			// yields "TheComponent".
			assertEquals("Component name mismatch", "TheComponent", name);
			
			TypeExpression attrExp = 
				new TypeExpression("mda.test.TestClassAttr");
			
			// The attribute's type is a class path, unlike the target's primitive double below;
			// copy is expected to carry this type across.
			MdaAttribute srcAttr = ((MdaClassifier)component).createAttribute("src", attrExp, MdaOption.NONE);
			assertNotNull("Failure to create attribute", srcAttr);
			assertEquals("Attribute name mismatch", "src", srcAttr.getName());
			// getTypeExpression returns a String, so the expected value is the expression's
			// asString form.
			assertEquals("Attribute type mismatch", attrExp.asString(), srcAttr.getTypeExpression());
			srcAttr.setDefaultValue("the default value");
			srcAttr.setIsDerived(true);
			srcAttr.setIsSpecification(false);
			srcAttr.setOwnerScopeKind("instance");
			srcAttr.setPersistenceKind("transient");
			srcAttr.setVisibilityKind("public");
			
			TypeExpression exp2 = 
				new TypeExpression("mda.test.SecondComponent");
			
			MdaComponent targetComponent = ((MdaPackage)model).createComponent(exp2, MdaOption.NONE);
			assertNotNull("Failure to create second component", targetComponent);
			
			assertEquals("Second component name mismatch", 
					"SecondComponent", ((MdaNamedModelElement)targetComponent).getName());
			
			// This overload takes the type as a plain String; getTypeExpression then gives
			// "double" back unchanged.
			MdaAttribute trgAttr = ((MdaClassifier)targetComponent).createAttribute
							("target", "double", MdaOption.NONE);
			assertNotNull("Failure to create second attribute", trgAttr);
			assertEquals("Second attribute name mismatch", "target", trgAttr.getName());
			assertEquals("Second attribute type mismatch", "double", trgAttr.getTypeExpression());
			// Each value is the opposite of the one set on srcAttr (false vs true, true vs false,
			// classifier vs instance, persistent vs transient, private vs public).
			trgAttr.setIsDerived(false);
			trgAttr.setIsSpecification(true);
			trgAttr.setOwnerScopeKind("classifier");
			trgAttr.setPersistenceKind("persistent");
			trgAttr.setVisibilityKind("private");
			
			// Copy overwrites the target's settings with the source's but, per the next assertion,
			// keeps the target's own name "target".
			trgAttr.copy(srcAttr, MdaOption.NONE);
			
			assertEquals("Copied attribute: name mismatch", 
					"target", trgAttr.getName());
			assertEquals("Copied attribute: type mismatch", 
					srcAttr.getTypeExpression(), trgAttr.getTypeExpression());
			assertEquals("Copied attribute: default value mismatch", 
					srcAttr.getDefaultValue(), trgAttr.getDefaultValue());
			
			assertEquals("Copied attribute: IsDerived mismatch", 
					srcAttr.IsDerived(), trgAttr.IsDerived());
			assertEquals("Copied attribute: IsSpecification mismatch", 
					srcAttr.IsSpecification(), trgAttr.IsSpecification());
	
			assertEquals("Copied attribute: OwnerScopeKind mismatch", 
					srcAttr.getOwnerScopeKind(), trgAttr.getOwnerScopeKind());
			assertEquals("Copied attribute: PersistenceKind mismatch", 
					srcAttr.getPersistenceKind(), trgAttr.getPersistenceKind());
			assertEquals("Copied attribute: VisibilityKind mismatch", 
					srcAttr.getVisibilityKind(), trgAttr.getVisibilityKind());
			
			
		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		}
		finally {
			try {
				// Completing in finally closes the write action whichever way the test ends; a
				// failure here is only printed so it does not hide an earlier assertion failure.
				xde.completeAction();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}
	
	public void testMdaAttributeCreateGetter() 
	{
		try {
			xde.startWriteAction("testMdaAttributeCreateGetter");
			
			TypeExpression exp = 
				new TypeExpression("mda.test.ContainingClass");
		
			MdaClass containingClass = model.createClass(exp, MdaOption.NONE);
			assertNotNull("Failure to create class", containingClass);
			
			assertEquals("Class name mismatch", "ContainingClass", containingClass.getName());
			
			TypeExpression attrExp = 
				new TypeExpression("mda.unit.test.TestGetter");
			
			MdaAttribute theAttr = ((MdaClassifier)containingClass).createAttribute
					("a", attrExp, MdaOption.NONE);
			assertNotNull("Failure to create attribute", theAttr);
			assertEquals("Attribute name mismatch", "a", theAttr.getName());
			assertEquals("Attribute type mismatch", attrExp.asString(), theAttr.getTypeExpression());
			
			MdaOperation theGetter = theAttr.createGetter();
			assertNotNull("Failure to create getter", theGetter);
			
			// The expected getter name is "get" plus the attribute name with its first letter
			// raised: "a" gives "getA".
			assertEquals("Getter name mismatch", "getA", theGetter.getName());
			// The only parameter counted is the return one, whose type must equal the attribute's
			// type.
			assertEquals("Getter number of parameters", 1, theGetter.getMdaParameters().length);
			assertEquals("Getter return type mismatch", attrExp.asString(), 
					theGetter.getFirstReturnParameterTypeExpression());
		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		}
		finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}
	
	public void testMdaAttributeCreateSetter() 
	{
		try {
			xde.startWriteAction("testMdaAttributeCreateSetter");
			
			TypeExpression exp = 
				new TypeExpression("mda.test.ContainingClass");
			
			MdaClass containingClass = model.createClass(exp, MdaOption.NONE);
			assertNotNull("Failure to create class", containingClass);
			
			assertEquals("Class name mismatch", "ContainingClass", containingClass.getName());
			
			TypeExpression attrExp = 
				new TypeExpression("mda.unit.test.TestSetter");
			
			MdaAttribute theAttr = ((MdaClassifier)containingClass).createAttribute
					("a", attrExp, MdaOption.NONE);
			assertNotNull("Failure to create attribute", theAttr);
			assertEquals("Attribute name mismatch", "a", theAttr.getName());
			assertEquals("Attribute type mismatch", attrExp.asString(), theAttr.getTypeExpression());
			
			MdaOperation theSetter = theAttr.createSetter();
			assertNotNull("Failure to create setter", theSetter);
			
			// Same naming rule as the getter: "set" plus the capitalised attribute name.
			assertEquals("Setter name mismatch", "setA", theSetter.getName());
			
			MdaParameter[] setterParameters = theSetter.getMdaParameters();
			
			// Two parameters: the argument named after the attribute, "a", with the attribute's
			// type, plus the return parameter, which has an empty name and type void.
			assertEquals("Setter number of parameters", 2, setterParameters.length);
			assertEquals("Setter parameter name mismatch", "a", setterParameters[0].getName());
			assertEquals("Setter parameter type mismatch", attrExp.asString(), setterParameters[0].getTypeExpression());
			assertEquals("Setter return value -- name mismatch", "", theSetter.getFirstReturnParameter().getName());
			assertEquals("Setter return type mismatch", "void", 
					theSetter.getFirstReturnParameterTypeExpression());
		} catch (IOException e) {
			e.printStackTrace();
			fail(e.getMessage());
		}
		finally {
			try {
				xde.completeAction();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}
	
	
}
