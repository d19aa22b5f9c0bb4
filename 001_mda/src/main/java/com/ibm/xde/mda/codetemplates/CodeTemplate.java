package com.ibm.xde.mda.codetemplates;

import com.rational.rose.codetemplates.ICTParameter;
import com.rational.rose.codetemplates.ICTParameterCollection;
import com.rational.rose.codetemplates.ICTTemplateBinding;

import java.io.IOException;
import java.util.HashMap;

/**
 * A Code Template is a template that can be used to 
 * generate code from the model data.
 */
public abstract class CodeTemplate {
   
   /**
    * Null until a subclass constructor calls setBinding; every getter below reads through it, so a
    * template is only usable once it has been bound.
    */
   protected ICTTemplateBinding binding = null;
   
   
 /**
   * Returns the name of this {@link CodeTemplate}.
   * 
   * @return The name
   * @exception IOException If an error occurs getting the name
   */
   public String getName() throws IOException {
      // Read from the binding on each call, so a rename in the model shows up here without
      // rebuilding this object.
      return binding.getName();
   }
   
   /**
    * Returns the description of this {@link CodeTemplate}.
    * 
    * @return The description
    * @exception IOException If an error occurs getting the description
    */
   public String getDescription() throws IOException {
      return binding.getDescription();
   }
   
  /**
   * Returns a copy of the names and values of the parameters of this {@link CodeTemplate}.
   * Updating this map has no effect upon this object.
   * 
   * @return The parameters (Map<String,Object>) where the string is the name, and Object is the value)
   * @exception IOException If an error occurs getting the paramteters
   */
   public HashMap getParameters() throws IOException {
      // A fresh map is built on every call, so changes to it never reach the binding.
      HashMap map = new HashMap();
      ICTParameterCollection arguments = binding.getArguments();
      int count = arguments.size();
      // The argument collection is read with indices 1 to size inclusive, not 0 to size-1. If two
      // arguments share a name, the later one wins in the map.
      for (int i = 1; i <= count; i++) {
         ICTParameter argument = arguments.get(i);
         String name = argument.getName();
         Object value = argument.getValue();
         map.put(name, value);
      }
      return map;

   }
   
  /**
   * Tests whether two {@link CodeTemplate}s are equal.
   * Note: This is a shallow equals and checks if the template names are equal only. 
   * To perform a deep equals use the <code>deepEquals</code> method of the subclasses.
   * 
   * @param  other The code template to compare against
   * @return <code>true</code> if the code templates names are identical; 
   *         otherwise <code>false</code>.
   * @exception IOException If an error occurs getting the template name
   */
   public boolean equals(CodeTemplate other) throws IOException{
      // This overloads equals rather than overriding Object.equals(Object). Hash-based collections
      // and calls typed as Object still compare by identity. The comparison goes through
      // getName(), so a null name on this side throws.
      return getName().equals(other.getName());
   }
   
  /**
   * Sets the {@link ICTTemplateBinding} for this code template
   * @param binding The binding for this template
   * @exception IOException If an error occurs setting the binding
   */
   protected void setBinding(ICTTemplateBinding binding) throws IOException{
      this.binding = binding;
   }

  /**
   * Returns the {@link ICTTemplateBinding} for this code template.
   * @exception IOException If an error occurs getting the binding
   */
   protected ICTTemplateBinding getBinding() throws IOException{
      return binding;
   }
   
   /**
    * Returns whether the code template will only be expanded one time or not
    * 
    * @return <code>true</code> if the code template will only be expanded once 
    * @exception IOException If an error occurs determining if this is first time only
    */
   public boolean isFirstTimeExpansionOnly() throws IOException {
       // Read from the binding as stored in the model. The create methods in CodeTemplateAdapter
       // decide it when they choose how to bind.
       return binding.isFirstTimeExpansionOnly();
   }
}
