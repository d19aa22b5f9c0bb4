package com.ibm.xde.mda.codetemplates;

import com.rational.rose.codetemplates.ICTBody;
import com.rational.rose.codetemplates.ICTBodyJava;
import com.rational.rose.codetemplates.ICTTemplateBinding;

import java.io.IOException;

/**
 * A Java CodeTemplate is a compiled Java object.
 */
public class JavaCodeTemplate extends CodeTemplate{
    
    /**
     * Package-private: instances come only from CodeTemplateAdapter, which passes a binding whose
     * body kind is 1.
     */
    JavaCodeTemplate(ICTTemplateBinding binding) {
        try {
            setBinding(binding);
        } catch (IOException e) {
            // The exception is only printed, so the object is returned even if binding failed.
            e.printStackTrace();
        }
    }
    
   /**
    * Returns the classname for the Java implementation of the template.
    * The classname is fully qualified with its package information.
    * 
    * @return The fully qualified classname
    * @exception IOException If an error occurs getting the classname
    */
    public String getClassname() throws IOException {
       ICTBodyJava body = getJavaBody();
       return body.getClassname();
    }
    
   /**
    * Returns the classpath for the Java implemenation of the template.
    * 
    * @return The classpath
    * @exception IOException If an error occurs getting the classpath
    */
    public String getClasspath() throws IOException {
       ICTBodyJava body = getJavaBody();
       return body.getClasspath();
    }

  /**
   * Tests whether all details two {@link JavaCodeTemplate}s are equal.
   * Note: This is a deep test which checks all the template details, 
   * including classname and classpath. To perform a shallow equals use {@link CodeTemplate#equals}.
   * 
   * @param  other The code template to compare against
   * @return <code>true</code> if all the code templates details are identical; 
   *         otherwise <code>false</code>.
   * @exception IOException If an error occurs comparing the code templates
   */
   public boolean deepEquals(CodeTemplate other) throws IOException {

      // Names must match first; this is the shallow CodeTemplate.equals.
      if (!equals(other)) {
         return false;
      }
      
      ICTTemplateBinding otherBinding = other.getBinding();
      ICTBody otherBody = otherBinding.getICTBody();
      // The kind is checked before the cast below, so another template type returns false instead
      // of throwing ClassCastException.
      int otherKind = otherBody.getKind();
      // Kind 1 is a Java class body.
      if (otherKind != 1) {
         return false;
      }
      ICTBodyJava otherJavaBody = (ICTBodyJava)otherBody;
      ICTBody body = binding.getICTBody();
      ICTBodyJava javaBody = (ICTBodyJava)body;
      
      // Compare classnames.
      String classname = javaBody.getClassname();
      String otherClassname = otherJavaBody.getClassname();
      // Exact string match: two spellings of the same class do not compare equal.
      if (!classname.equals(otherClassname)) {
         return false;
      }
      
      // Compare classpaths.
      String classpath = javaBody.getClasspath();
      String otherClasspath = otherJavaBody.getClasspath();
      // Exact string match, so the entry order and separators in the classpath matter. Parameters
      // and the expansion flag are not compared.
      if (!classpath.equals(otherClasspath)) {
         return false;
      }
      
      return true;
   }
   
   private ICTBodyJava getJavaBody() throws IOException {
       // The cast holds only for kind-1 bodies, which is how CodeTemplateAdapter builds this
       // class.
       ICTBodyJava body = (ICTBodyJava)binding.getICTBody();
       return body;
   }
}
