package com.ibm.xde.mda.codetemplates;

import com.rational.rose.codetemplates.ICTBody;
import com.rational.rose.codetemplates.ICTBodyScriptExternal;
import com.rational.rose.codetemplates.ICTTemplateBinding;

import java.io.IOException;

/**
* An external code template is a template script that is located
* outside of XDE but that is accessible by XDE (Either locally, or on LAN).
*/
public class ExternalCodeTemplate extends CodeTemplate{
    
    /**
     * Package-private: instances come only from CodeTemplateAdapter, which passes a binding whose
     * body kind is 4.
     */
    ExternalCodeTemplate(ICTTemplateBinding binding) {
        try {
            setBinding(binding);
        } catch (IOException e) { 
            // The exception is only printed, so the object is returned even if binding failed.
            e.printStackTrace();
        }
    }
    
   /**
    * Returns the full filename of the code template script
    * 
    * @return The full filename of the code template script
    * @exception IOException If an error occurs getting the filename
    */
    public String getFilename() throws IOException {
       ICTBodyScriptExternal body = getExternalBody();
       return body.getFilename();
    }


  /**
   * Determines if all details of two {@link ExternalCodeTemplate}s are equal.
   * Note: This is a deep test which checks all the template details, 
   * including script filename. To perform a shallow equals use @{@link CodeTemplate#equals}.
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
      
      // Reachable because getBinding is protected and this class is in the same package as
      // CodeTemplate.
      ICTTemplateBinding otherBinding = other.getBinding();
      ICTBody otherBody = otherBinding.getICTBody();
      // The kind is checked before the cast below, so a template of another type returns false
      // instead of throwing ClassCastException.
      int otherKind = otherBody.getKind();
      // Kind 4 is an external script body.
      if (otherKind != 4) {
         return false;
      }
      ICTBodyScriptExternal otherExternalBody = (ICTBodyScriptExternal)otherBody;
      ICTBody body = binding.getICTBody();
      ICTBodyScriptExternal externalBody = (ICTBodyScriptExternal)body;

      // Compare filenames.
      String filename = externalBody.getFilename();
      String otherFilename = otherExternalBody.getFilename();
      if (!filename.equals(otherFilename)) {
         return false;
      }
      
      return true;
   }
   
   private ICTBodyScriptExternal getExternalBody() throws IOException {
       // The cast holds only for kind-4 bodies, which is how CodeTemplateAdapter builds this
       // class.
       ICTBodyScriptExternal body = (ICTBodyScriptExternal)binding.getICTBody();
       return body;
   }
}
