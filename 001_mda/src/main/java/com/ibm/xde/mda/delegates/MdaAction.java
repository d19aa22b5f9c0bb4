/*
 * Wraps a UML action and exposes its asynchronous flag, recurrence, script and target as paired
 * getters and setters. Each accessor reads or writes the UML action cast from the inherited
 * implementation. copy first copies the named-element base and then moves those four properties
 * from the source through the same accessors.
 */
package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.MdaOption;
import com.rational.rxe.IRXEElement;
import com.rational.uml70.IUMLAction;

import java.io.IOException;

public class MdaAction extends MdaNamedModelElement {

    public MdaAction(IRXEElement impl) throws IOException {
        super(impl);
        // The exception is thrown after the superclass constructor has run, so building an action
        // from an RXE element always fails; only the UML action constructor yields a usable
        // object.
        throw new IOException("Actions do not have an RXE implementation");
    }

    public MdaAction(IUMLAction umlAction) throws IOException {
        super(umlAction);
    }


    /************************************************************************
     * 
     * Action members 
     * 
     ************************************************************************/
    
    protected IUMLAction getUMLAction() {
        // Returns the inherited implementation cast directly, with no conversion, which works only
        // when it was built from an IUMLAction.
        return (IUMLAction) umlImplementation;
    }

    
    public void copy(MdaAction rhs) throws IOException {               
        // The named-element base is copied with no options, whatever the caller intends. The four
        // action properties are then set from rhs, replacing this action's values.
        super.copy(rhs, MdaOption.NONE);
        
        setAsynchronous(rhs.isAsynchronous());
        setRecurrence(rhs.getRecurrence());
        setScript(rhs.getScript());
        setTarget(rhs.getTarget());
    }
    
    public boolean isAsynchronous() throws IOException {
        IUMLAction umlAction = (IUMLAction) umlImplementation;
        return umlAction.IsAsynchronous();
    }

    public void setAsynchronous(boolean value) throws IOException {
        IUMLAction umlAction = (IUMLAction) umlImplementation;
        umlAction.setIsAsynchronous(value);
    }

    public String getRecurrence() throws IOException {
        IUMLAction umlAction = (IUMLAction) umlImplementation;
        return umlAction.getRecurrence();
    }

    public void setRecurrence(String recurrence) throws IOException {
        IUMLAction umlAction = (IUMLAction) umlImplementation;
        umlAction.setRecurrence(recurrence);
    }
    

    public String getScript() throws IOException {
        IUMLAction umlAction = (IUMLAction) umlImplementation;
        return umlAction.getScriptString();
    }

    public void setScript(String script) throws IOException {
        IUMLAction umlAction = (IUMLAction) umlImplementation;
        umlAction.setScriptString(script);
    }


    public String getTarget() throws IOException {
        IUMLAction umlAction = (IUMLAction) umlImplementation;
        return umlAction.getTarget();
    }

    public void setTarget(String target) throws IOException {
        IUMLAction umlAction = (IUMLAction) umlImplementation;
        umlAction.setTarget(target);
    }
}
