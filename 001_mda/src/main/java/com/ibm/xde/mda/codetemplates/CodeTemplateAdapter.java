package com.ibm.xde.mda.codetemplates;

import com.ibm.xde.mda.delegates.MdaOperation;
import com.ibm.xde.mda.util.Convert;
import com.ibm.xde.mda.util.MdaConvert;
import com.rational.rose.codetemplates.ICTBody;
import com.rational.rose.codetemplates.ICTBodyJava;
import com.rational.rose.codetemplates.ICTBodyScript;
import com.rational.rose.codetemplates.ICTBodyScriptExternal;
import com.rational.rose.codetemplates.ICTBodyScriptInternal;
import com.rational.rose.codetemplates.ICTCodeTemplate;
import com.rational.rose.codetemplates.ICTFactory;
import com.rational.rose.codetemplates.ICTParameter;
import com.rational.rose.codetemplates.ICTParameterCollection;
import com.rational.rose.codetemplates.ICTTemplateBinder;
import com.rational.rose.codetemplates.ICTTemplateBinding;
import com.rational.rose.codetemplates.ICTTemplateInstantiationCollection;
import com.rational.rose.codetemplates.ICTTemplateInstantiationCollectionPersister;
import com.rational.rxe.IRXEOperation;
import com.rational.uml70.IUMLModelElement;
import com.rational.uml70.IUMLOperation;
import com.rational.xde.sdk.IRuntimeAccessProvider;
import com.rational.xde.sdk.RuntimeAccessProvider;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The Code Templates API is provided to allow clients to copy, execute, and 
 * retrieve information about code templates.
 * The CodeTemplateAdapter is the root element of the model. It is used
 * to obtain individual code templates or a list of code templates.
 * There are three types of code templates:
 * <ul>
 * <li>the built in CodeTemplates</li>
 * <li>template scripts internal to XDE</li>
 * <li>template scripts located in external files</li>
 * </ul>
 * 
 */
public class CodeTemplateAdapter {
   
   /**
    * The operation every lookup and change in this adapter acts on. The constructor sets it and
    * nothing changes it afterwards.
    */
   private IUMLOperation operation = null;
   
   
   /**
    * Shared by all adapters and filled on first use.
    */
   private static ICTFactory _ctFactory;
   private static ICTFactory getFactory(){
      // A null result from the lookup is not cached, so the service is queried again on the next
      // call.
      if(_ctFactory == null){
         IRuntimeAccessProvider rap = RuntimeAccessProvider.getInstance();
         _ctFactory = (ICTFactory) rap.queryService("{29D06EE7-00E5-1000-5002-AC1414A90000}");
      }
      return _ctFactory;
   }
   
   // Java 1.1 compatible class reference.
   static Class umlModelElementClass;
   
  /**
   * Constructs an instance of the {@link CodeTemplateAdapter} that
   * that will be bound to the specified operation.
   *  
   * @param operation the MDA operation that this code template is bound to
   * @exception IOException If an error occurs getting the code templates
   */
   public CodeTemplateAdapter(MdaOperation operation) throws IOException {
      // Templates are attached to the UML form of the operation, not to the MDA wrapper.
      IRXEOperation rxeOp = operation.getImplementation();
      this.operation = MdaConvert.toUML(rxeOp);
   }
   
  /**
   * Copies all the code templates for this {@link MdaOperation} from a 
   * source an operation.
   * 
   * @param src the MdaOperation to copy CodeTemplates from to this CodeTemplate
   * @exception IOException If an error occurs getting the code templates
   */
   public void copyCodeTemplatesFrom(MdaOperation src) throws IOException {
      CodeTemplateAdapter srcCta = new CodeTemplateAdapter(src);
      // When both operations already hold the same template names in the same order, nothing is
      // removed or copied. Bodies and parameters are not compared here.
      if (!this.equals(srcCta)) {
         // The target is cleared first so that the copy below gives the source's names in the
         // source's order.
         removeAll();
         CodeTemplate[] templates = srcCta.getCodeTemplates();
         for (int i = 0; i < templates.length; i++) {
            CodeTemplate template = templates[i];
            // Copying goes by name: a source with two templates of the same name keeps only the
            // first, because the second is skipped as already present.
            copyCodeTemplateFrom(template);
         }
      }
   }
   
  /**
   * Copies a {@link CodeTemplate} from a source code template.
   * If the target template already exists, and copy is not performed.
   * 
   * @param srcCt the MdaOperation to CodeTemplate to copy to this CodeTemplate
   * @exception IOException If an error occurs getting the code template or operation
   */
   public void copyCodeTemplateFrom(CodeTemplate srcCt) throws IOException {
      // An existing template with this name is left as it is; its body and parameters are not
      // updated.
      CodeTemplate trgCt = find(srcCt.getName());
      if (trgCt == null) {
         // Any other template subclass falls through all three branches and is not copied.
         if (srcCt instanceof ExternalCodeTemplate) {
            ExternalCodeTemplate ect = (ExternalCodeTemplate) srcCt;
            copyExternalCodeTemplate(ect);
         }
         else if (srcCt instanceof InternalCodeTemplate) {
            InternalCodeTemplate ict = (InternalCodeTemplate) srcCt;
            copyInternalCodeTemplate(ict);
         }
         else if (srcCt instanceof JavaCodeTemplate) {
            JavaCodeTemplate jct = (JavaCodeTemplate) srcCt;
            copyJavaCodeTemplate(jct);
         }
      }
   }
   
   private void copyJavaCodeTemplate(JavaCodeTemplate jct) throws IOException {
      String name = jct.getName();
      String classname = jct.getClassname();
      String classpath = jct.getClasspath();
      // The parameter map is a copy built from the source binding, so the new template does not
      // share it.
      HashMap params = jct.getParameters();
      boolean firstTimeExpansion = jct.isFirstTimeExpansionOnly();
      createJavaCodeTemplate(name, classname, classpath, params, firstTimeExpansion);
   }
   
   private void copyInternalCodeTemplate(InternalCodeTemplate ict) throws IOException {
      String name = ict.getName();
      String script = ict.getScript();
      HashMap params = ict.getParameters();
      boolean firstTimeExpansion = ict.isFirstTimeExpansionOnly();
      createInternalCodeTemplate(name, script, params, firstTimeExpansion);
   }
   
   private void copyExternalCodeTemplate(ExternalCodeTemplate ect) throws IOException {
      String name = ect.getName();
      String filename = ect.getFilename();
      HashMap params = ect.getParameters();
      boolean firstTimeExpansion = ect.isFirstTimeExpansionOnly();
      createExternalCodeTemplate(name, filename, params, firstTimeExpansion);
   }
   
  /**
   * Removes all the code templates on the operation for this {@link CodeTemplate}
   * @exception IOException If an error occurs removing the code templates
   */
   private void removeAll() throws IOException {
      int count = 0;
      ICTFactory ctFactory = getFactory();
      
      // Convoluted means of obtaining a Class instance.
      Class c = umlModelElementClass;
      if (c == null) {
         try {
            // A missing class is turned into NoClassDefFoundError. That is an Error, so it is not
            // covered by the declared IOException.
            c = Class.forName("com.rational.uml70.IUMLModelElement");
         }
         catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }
         umlModelElementClass = c;
      }
      IUMLModelElement umlElm = (IUMLModelElement)Convert.to(c, operation);
      ICTTemplateBinder binder = ctFactory.createTemplateBinder();
      
      // Removals only change this collection; nothing reaches the model until it is persisted
      // below.
      ICTTemplateInstantiationCollection bindings = binder.getBindings(umlElm);
      count = bindings.size();
      // Removing from the last index down keeps the lower indices valid while entries are removed.
      for (int i = count - 1; i >= 0; i--) {
         bindings.remove(i);
      }
      
      ICTTemplateInstantiationCollectionPersister persister = 
         ctFactory.createTemplateInstantiationCollectionPersister();
      // Writes back the now empty collection, which detaches every template from the operation.
      persister.persistBindings(bindings, umlElm);
   }
   
  /**
   * Tests whether two {@link CodeTemplateAdapter} instances are equal by
   * testing if all the code templates are equal.
   * Note: This is a shallow test and only checks if the template names are equal. 
   * To perform a deep equals use the <code>deepEquals</code> method of the code templates.
   * 
   * @param  other The code template adapter to compare against
   * @return <code>true</code> if the code template names are identical; 
   *         otherwise <code>false</code>.
   * @exception IOException If an error occurs comparing the code templates
   */
   public boolean equals(CodeTemplateAdapter other) throws IOException{
      CodeTemplate[] thisCodeTemplates = this.getCodeTemplates();
      CodeTemplate[] otherCodeTemplates = other.getCodeTemplates();
      // The comparison is order-sensitive: the same names in a different order count as unequal.
      // Only names are compared, through CodeTemplate.equals.
      if (thisCodeTemplates.length != otherCodeTemplates.length) {
         return false;
      }
      for (int i = 0; i < thisCodeTemplates.length; i++) {
         if (!thisCodeTemplates[i].equals(otherCodeTemplates[i])) {
            return false;
         }
      }
      return true;
   }
   
   /** 
    * Creates a Java code template on this operation. New code templates are added to the end of the list.
    * If a code template already exists with the specified name, no code template is created 
    * and the existing one is returned.
    *
    * @param name the name of the code template
    * @param classname the classname of the code template
    * @param classpath the classpath of the code template
    * @param parameters the run-time parameters for the code template expansion 
    * @returns the code template created, or the existing code template
    *          with the specified name
    */
   public JavaCodeTemplate createJavaCodeTemplate(String name, String classname,
                                            String classpath, Map parameters) throws IOException {
      // Defaults to a template that is expanded every time, not only the first time.
      return createJavaCodeTemplate(name,classname,classpath,parameters,false);
   }
   
   /** 
    * Creates a Java code template on this operation. New code templates are added to the end of the list.
    * If a code template already exists with the specified name, no code template is created 
    * and the existing one is returned.
    *
    * @param name the name of the code template
    * @param classname the classname of the code template
    * @param classpath the classpath of the code template
    * @param parameters the run-time parameters for the code template expansion
    * @param oneTimeExpansion if this template will only be expanded one time or not
    * @returns the code template created, or the existing code template
    *          with the specified name
    */
   public JavaCodeTemplate createJavaCodeTemplate(String name, String classname,
                                            String classpath, Map parameters, boolean oneTimeExpansion) throws IOException {
      JavaCodeTemplate jct = null;
      // A name that already exists short-circuits creation. The given classname, classpath,
      // parameters and expansion flag are then ignored.
      ICTTemplateBinding binding = findBinding(name);
      if (binding == null) {
         ICTFactory ctFactory = getFactory();
         
         ICTCodeTemplate ct = ctFactory.createCodeTemplate();     
         // Kind 1 is the Java class body, matching the ICTBodyJava cast below and the kind checks
         // elsewhere.
         ICTBody realBody = ctFactory.createBody(1, 0);
         ICTBodyJava javaBody = (ICTBodyJava)realBody;
         javaBody.setClassname(classname);
         javaBody.setClasspath(classpath);
         ct.setName(name);
         ct.setICTBody(realBody);
         
         ICTTemplateBinder binder = ctFactory.createTemplateBinder();
         // One collection serves both as the formal parameters of the template and as the actual
         // arguments of the binding.
         ICTParameterCollection actualArguments = makeArguments(parameters, ctFactory);
         ct.setFormalParameters(actualArguments);
         
         binder.addBindRules("CodeTemplates", "com.rational.uml70.IUMLClass");
         
         if (oneTimeExpansion) {
             binder.bindWithFirstTimeExpansion(ct, actualArguments, operation);
         }else {
             binder.bind(ct, actualArguments, operation);
         }
         // The binder does not return the binding it made, so it is looked up again by name.
         // findBinding returns the first match, so the name must be unique on the operation.
         binding = findBinding(name);
      }
      jct = new JavaCodeTemplate(binding);
      return jct;
   }

  /** 
   * Creates an internal code template on this operation. New code templates are added to the end of the list.
   * If a code template already exists with the specified name, no code template is created 
   * and the existing one is returned.
   *
   * @param name the name of the code template
   * @param body the script body of the code template
   * @param parameters the run-time parameters for the code template expansion 
   * @returns the code template created, or the existing code template 
   *          with the specified name
   */
   public InternalCodeTemplate createInternalCodeTemplate(String name, String  body,
                                          Map parameters) throws IOException {
      return createInternalCodeTemplate(name,body,parameters,false);
   }
   
  /** 
   * Creates an internal code template on this operation. New code templates are added to the end of the list.
   * If a code template already exists with the specified name, no code template is created 
   * and the existing one is returned.
   *
   * @param name the name of the code template
   * @param body the script body of the code template
   * @param parameters the run-time parameters for the code template expansion
   * @param oneTimeExpansion if this template will only be expanded one time or not
   * @returns the code template created, or the existing code template 
   *          with the specified name
   */
   public InternalCodeTemplate createInternalCodeTemplate(String name, String  body,
                                          Map parameters, boolean oneTimeExpansion) throws IOException {
      InternalCodeTemplate ict = null;
      ICTTemplateBinding binding = findBinding(name);
      if (binding == null) {
         ICTFactory ctFactory = getFactory();
         
         ICTCodeTemplate ct = ctFactory.createCodeTemplate();
         // Kind 0 is the internal script body; its scripting language is always set to JavaScript.
         ICTBody realBody = ctFactory.createBody(0,0);
         ICTBodyScriptInternal internalBody = (ICTBodyScriptInternal)realBody;
         ICTBodyScript script = (ICTBodyScript)internalBody;
         script.setScriptingLanguage("JavaScript");
         internalBody.setBody(body);
         ct.setName(name);
         
         ct.setICTBody(realBody);
         
         ICTTemplateBinder binder = ctFactory.createTemplateBinder();
         ICTParameterCollection actualArguments = makeArguments(parameters, ctFactory);
         ct.setFormalParameters(actualArguments);
         
         binder.addBindRules("CodeTemplates", "com.rational.uml70.IUMLClass");
         if (oneTimeExpansion) {
             binder.bindWithFirstTimeExpansion(ct, actualArguments, operation);
         }else {
             binder.bind(ct, actualArguments, operation);
         }
         
         // Looked up again by name, as in createJavaCodeTemplate.
         binding = findBinding(name);
      }
      ict = new InternalCodeTemplate(binding);
      return ict;
   }
   
    /** 
   * Creates an external code template on this operation. New code templates are added to the end of the list.
   * If a code template already exists with the specified name, no code template is created 
   * and the existing one is returned.
   *
   * @param name the name of the code template
   * @param filename the full path of the script file
   * @param parameters the run-time parameters for the code template expansion 
   * @returns the code template created, or the existing code template 
   *          with the specified name
   */
   public ExternalCodeTemplate createExternalCodeTemplate(String name, String filename, Map parameters) throws IOException {
       return createExternalCodeTemplate(name,filename,parameters,false);
   }
   
   
    /** 
   * Creates an external code template on this operation. New code templates are added to the end of the list.
   * If a code template already exists with the specified name, no code template is created 
   * and the existing one is returned.
   *
   * @param name the name of the code template
   * @param filename the full path of the script file
   * @param parameters the run-time parameters for the code template expansion 
   * @param oneTimeExpansion if this template will only be expanded one time or not
   * @returns the code template created, or the existing code template 
   *          with the specified name
   */
   public ExternalCodeTemplate createExternalCodeTemplate(String name, String filename, Map parameters, boolean oneTimeExpansion) throws IOException {
      ExternalCodeTemplate ect = null;
      ICTTemplateBinding binding = findBinding(name);
      if (binding == null) {
         ICTFactory ctFactory = getFactory();
         
         ICTCodeTemplate ct = ctFactory.createCodeTemplate();
         
         // Kind 4 is the external script body; only the file path is stored, not the script text.
         ICTBody realBody = ctFactory.createBody(4, 0);
         ICTBodyScriptExternal externalBody = (ICTBodyScriptExternal)realBody;
         externalBody.setFilename(filename);
         ct.setName(name);
         ct.setICTBody(realBody);
         
         ICTTemplateBinder binder = ctFactory.createTemplateBinder();
         ICTParameterCollection actualArguments = makeArguments(parameters, ctFactory);
         ct.setFormalParameters(actualArguments);
         
         binder.addBindRules("CodeTemplates", "com.rational.uml70.IUMLClass");
         
         if (oneTimeExpansion) {
             binder.bindWithFirstTimeExpansion(ct, actualArguments, operation);
         }else {
             binder.bind(ct, actualArguments, operation);
         }
         
         binding = findBinding(name);
      }
      ect = new ExternalCodeTemplate(binding);
      return ect;
   }
   

   /**
    * Moves the specified code template to the specified position 
    * @param name the name of the code template to move
    * @param position the new position 
    */
   public void setPosition(String name, int position) throws IOException{
       ICTFactory ctFactory = getFactory();
       
       // Convoluted means of obtaining a Class instance.
       Class c = umlModelElementClass;
       if (c == null) {
          try {
             c = Class.forName("com.rational.uml70.IUMLModelElement");
          }
          catch (ClassNotFoundException e) {
             throw new NoClassDefFoundError(e.getMessage());
          }
          umlModelElementClass = c;
       }
       IUMLModelElement umlElm = (IUMLModelElement)Convert.to(c, operation);
       ICTTemplateBinder binder = ctFactory.createTemplateBinder();
       
       ICTTemplateInstantiationCollection bindings =  binder.getBindings(umlElm);
       int count = bindings.size();
       // An out-of-range position returns without any change or persist call.
       if (position < 0 ||position >= count){
           return;
       }
       ICTTemplateBinding theBinding = null;
       int oldPosition = 0;
       // Only the first binding with this name is moved.
       for (int i = 0; i < count; i++) {
          ICTTemplateBinding b = bindings.get(i);
          if (name.equals(b.getName())) {
              theBinding = b;
              oldPosition = i;
              break;
          }
       }
       
       if (theBinding == null){
           return;
       }
       // Shifts everything after oldPosition one slot left, so the last slot holds a duplicate.
       for (int i = oldPosition; i+1< count; i++) {
           ICTTemplateBinding b = bindings.get(i+1);
           bindings.replace(i,b);
       }
       
       // Dropping the duplicated last slot leaves count-1 entries without the moved binding. count
       // is at least 1 here because position passed the range check.
       if (count > 0){
           bindings.remove(count - 1);
           count --;
       }
       // Example: with [A,B,C,D], moving D to 0 gives [A,B,C] here. C is appended and B and A
       // shift right to give [A,A,B,C], then D lands at 0 to give [D,A,B,C]. Moving B to 3 instead
       // gives [A,C,D], and the else branch appends B.
       if (position < count){
           ICTTemplateBinding prevBinding = bindings.get(count - 1);
           bindings.add(prevBinding);
           for (int i = count - 2; i >= position; i --){
                  prevBinding = bindings.get(i);
                  bindings.replace(i+1,prevBinding);
           }
           bindings.replace(position,theBinding);
       }else {
           // current postion is at end.
           bindings.add(theBinding);
       }
       
       ICTTemplateInstantiationCollectionPersister persister = 
           ctFactory.createTemplateInstantiationCollectionPersister();
        // Nothing reaches the model until this call.
        persister.persistBindings(bindings, umlElm);                
    }
   
   /**
    * Returns the number of code templates on this operation
    * @return The number of code templates
    * @exception IOException If an error occurs getting the count
    */
   public int count() throws IOException {
      int count = 0;
      ICTFactory ctFactory = getFactory();
      
      // Convoluted means of obtaining a Class instance.
      Class c = umlModelElementClass;
      if (c == null) {
         try {
            c = Class.forName("com.rational.uml70.IUMLModelElement");
         }
         catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }
         umlModelElementClass = c;
      }
      IUMLModelElement umlElm = (IUMLModelElement)Convert.to(c, operation);
      ICTTemplateBinder binder = ctFactory.createTemplateBinder();
      
      // Queried from the model on each call; not cached.
      ICTTemplateInstantiationCollection bindings =  binder.getBindings(umlElm);
      count = bindings.size();
      return count;
   }
   
  /**
   * Returns all the code templates for this {@link CodeTemplate}.
   * 
   * @exception IOException If an error occurs getting the code templates
   */
   public CodeTemplate[] getCodeTemplates() throws IOException{
      ICTFactory ctFactory = getFactory();
      int count = 0;
      
      // Convoluted means of obtaining a Class instance.
      Class c = umlModelElementClass;
      if (c == null) {
         try {
            c = Class.forName("com.rational.uml70.IUMLModelElement");
         }
         catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }
         umlModelElementClass = c;
      }
      IUMLModelElement umlElm = (IUMLModelElement)Convert.to(c, operation);
      ICTTemplateBinder binder = ctFactory.createTemplateBinder();
      
      ICTTemplateInstantiationCollection bindings =  binder.getBindings(umlElm);
      count = bindings.size();
      // The array follows the binding order on the operation.
      CodeTemplate[] templates = new CodeTemplate[count];

      for (int i = 0; i < count; i++) {
         ICTTemplateBinding b = bindings.get(i);
         // Bindings whose body kind is not 0, 1 or 4 leave a null entry in the array.
         CodeTemplate ct = getCodeTemplate(b);
         templates[i] = ct;
      }
      return templates;
   }
   
   private CodeTemplate getCodeTemplate(ICTTemplateBinding binding) throws IOException{
       CodeTemplate codeTemplate = null;
       ICTBody ictBody = binding.getICTBody();
       // Body kind decides the subclass: 0 internal script, 1 Java class, 4 external script. Any
       // other kind returns null.
       switch(ictBody.getKind()){
           case 0:
               {
                   InternalCodeTemplate ict =  new InternalCodeTemplate(binding);
                   codeTemplate = ict;
               }
               break;
           case 1:
               {
                   JavaCodeTemplate jct = new JavaCodeTemplate(binding);
                   codeTemplate = jct;
               }
               break;
           case 4:
               {
                   ExternalCodeTemplate ect = new ExternalCodeTemplate(binding);
                   codeTemplate = ect;
               }
       }
       return codeTemplate;
   }
   
   /**
    * Find a code template by name.
    * @param name The name of the code template to find
    * @return The {@link CodeTemplate} with the specified name or <code>null</code> 
    *         if no code template exists.
    * @exception IOException If an error occurs finding the code template
    */
   public CodeTemplate find(String name) throws IOException {
       CodeTemplate codeTemplate = null;
       ICTTemplateBinding binding = findBinding(name);
       if(binding != null){
           codeTemplate = getCodeTemplate(binding);
       }
       return codeTemplate;
   }
   
   private ICTTemplateBinding findBinding(String name) throws IOException{
      int count = 0;
      ICTTemplateBinding binding = null;
      
      // Convoluted means of obtaining a Class instance.
      Class c = umlModelElementClass;
      if (c == null) {
         try {
            c = Class.forName("com.rational.uml70.IUMLModelElement");
         }
         catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }
         umlModelElementClass = c;
      }
      IUMLModelElement umlElm = (IUMLModelElement)Convert.to(c, operation);
      
      ICTFactory ctFactory = getFactory();
      
      ICTTemplateBinder binder = ctFactory.createTemplateBinder();
      ICTTemplateInstantiationCollection bindings = binder.getBindings(umlElm);
      count = bindings.size();
      for (int i = 0; i < count; i++) {
         ICTTemplateBinding b = bindings.get(i);
         // A null name throws NullPointerException here. With duplicate names the first match is
         // returned.
         if (name.equals(b.getName())) {
            binding = b;
            break;
         }
      }
      return binding;   
   }
   
   /**
    * Removes the specified code template from the code templates 
    * stored with this operation.
    * @param name The name of the code template to remove
    * @exception IOException If an error occurs removing the code template
    */   
   public void removeBinding(String name) throws IOException {
      int count = 0;
      
      // Convoluted means of obtaining a Class instance.
      Class c = umlModelElementClass;
      if (c == null) {
         try {
            c = Class.forName("com.rational.uml70.IUMLModelElement");
         }
         catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }
         umlModelElementClass = c;
      }
      IUMLModelElement umlElm = (IUMLModelElement)Convert.to(c, operation);
      ICTFactory ctFactory = getFactory();
      
      
      ICTTemplateBinder binder = ctFactory.createTemplateBinder();

      ICTTemplateInstantiationCollection bindings = binder.getBindings(umlElm);
      count = bindings.size();
      for (int i = 0; i < count; i++) {
         ICTTemplateBinding theBinding = bindings.get(i);
         // Removes only the first binding with this name.
         if (name.equals(theBinding.getName())) {
            bindings.remove(i);
            break;
         }
      }
      
      ICTTemplateInstantiationCollectionPersister persister = 
         ctFactory.createTemplateInstantiationCollectionPersister();
      // Persists even when no name matched, which writes back the collection unchanged.
      persister.persistBindings(bindings, umlElm);
   }
   
   /**
    * Sets whether expansion of the code templates will replace the code body
    * or add it to the end of the existing code body.
    * 
    * @param replaceCodeBody If <code>true</code> then the code body is replaced,
    *                        otherwise, it is added.
    * @exception IOException If an error occurs setting the replacement flag
    */   
   public void setIsBodyReplaced(boolean replaceCodeBody) throws IOException {
      ICTFactory ctFactory = getFactory();
      
      ICTTemplateBinder binder = ctFactory.createTemplateBinder();
      // Set once for the whole operation, not per template.
      binder.setIsBodyReplaced(operation,replaceCodeBody);
   }
   
   private ICTParameterCollection makeArguments(Map parameters, ICTFactory ctFactory) throws IOException {
      ICTParameterCollection actualArgs = ctFactory.createParameterCollection();
      // A null map gives an empty collection, so a template with no parameters is still valid.
      if(parameters == null){
         return actualArgs;
      }
      ICTParameter arg = null;
      Set entries = parameters.entrySet();
      Iterator i = entries.iterator();
      while(i.hasNext()){
         Map.Entry entry = (Map.Entry)i.next();
         // Keys must be Strings, or a ClassCastException is thrown. The argument order follows the
         // map's iteration order.
         String paramName = (String)entry.getKey();
         Object value = entry.getValue();
         arg = ctFactory.createParameter(paramName,value);
         arg.setValue(value);
         actualArgs.add(arg);
      }
      
      return actualArgs;
   }
   
   private CodeTemplateAdapter(){}
}
