package com.ibm.xde.mda.codetemplates;

import com.rational.rose.codetemplates.ICTBody;
import com.rational.rose.codetemplates.ICTBodyScriptInternal;
import com.rational.rose.codetemplates.ICTTemplateBinding;

import java.io.IOException;

/**
 * An Internal CodeTemplates is a simple script that is 
 * contained within the XDE project.
 */
public class InternalCodeTemplate extends CodeTemplate{
    
    /**
     * Package-private: instances come only from CodeTemplateAdapter, which passes a binding whose
     * body kind is 0.
     */
    InternalCodeTemplate(ICTTemplateBinding binding) {
        try {
            setBinding(binding);
        } catch (IOException e) {
            // The exception is only printed, so the object is returned even if binding failed.
            e.printStackTrace();
        } 
    }
    
   /**
    * Retrieves the template body associated with an internal code 
    * template the model.<P>
    *
    * The body associated with a code template is the body of the template script.
    *
    * @return The template body
    * @exception IOException if a communication error occurred
    */
    public String getScript() throws IOException {
       ICTBodyScriptInternal body = getInternalBody();
       return body.getBody();
    }

     /**
   * Tests whether all details two {@link InternalCodeTemplate}s are equal.
   * Note: This is a deep test which checks all the template details, 
   * including script body. To perform a shallow equals use @{@link CodeTemplate#equals}.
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
      // Kind 0 is an internal script body.
      if (otherKind != 0) {
         return false;
      }
      ICTBodyScriptInternal otherInternalBody = (ICTBodyScriptInternal)otherBody;
      ICTBody body = binding.getICTBody();
      ICTBodyScriptInternal internalBody = (ICTBodyScriptInternal)body;
      
      String script = internalBody.getBody();
      String otherScript = otherInternalBody.getBody();
      // Script bodies must match exactly, with case and whitespace significant. Parameters are not
      // compared.
      if (!script.equals(otherScript)) {
         return false;
      }
      
      return true;
   }
   
   private ICTBodyScriptInternal getInternalBody() throws IOException {
       // The cast holds only for kind-0 bodies, which is how CodeTemplateAdapter builds this
       // class.
       ICTBodyScriptInternal body = (ICTBodyScriptInternal)binding.getICTBody();
       return body;
   }
}
