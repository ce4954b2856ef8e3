/*
 * Builds the phase context for an action, either through a custom builder class named by the
 * action's context reference or through the standard PhaseContextBuilder when the action names
 * none. The reference name is resolved through the TypeMap to a class name and class path. The
 * class is then created with ObjectFactory and cast to PhaseContextBuilderIF. Each resolution
 * failure is traced with the errorIdent prefix and thrown as a PhaseLoaderException with its own
 * message id. The constructor's typeMap and context are shared by every call, and setErrorIdent
 * should come before createPhaseContext so that traces carry the caller's prefix.
 */
package com.sap.sdt.ucp.pce.ctrl;

import com.sap.sdt.tools.var.TypeMap;
import com.sap.sdt.ucp.admin.ContextIF;
import com.sap.sdt.ucp.pce.build.ActionIF;
import com.sap.sdt.ucp.phases.PhaseContextBuilder;
import com.sap.sdt.ucp.phases.PhaseContextBuilderIF;
import com.sap.sdt.ucp.phases.PhaseContextIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.misc.LoaderException;
import com.sap.sdt.util.misc.ObjectFactory;

//-------------------------------------------------------------------------------------


//-------------------------------------------------------------------------------------
public class PhaseContextFactory implements CtrlTraceIF, MsgIdConstants {

//-------------------------------------------------------------------------------------
// constructors
//-------------------------------------------------------------------------------------
public PhaseContextFactory(TypeMap typeMap, ContextIF context) {
    super();
    this.typeMap = typeMap;
    this.context = context;
}

//-------------------------------------------------------------------------------------
private PhaseContextBuilderIF createContextBuilder(ActionIF action)
							throws PhaseLoaderException {
//-------------------------------------------------------------------------------------
String type = action.getContextRefName();
// A null reference name means the action wants no custom builder; createPhaseContext reads this
// null as the signal to use the standard PhaseContextBuilder.
if (type == null) return null;
// get class name
if (this.typeMap == null) {
	// E001 is raised here, before getClassName below would dereference the missing map.
	PhaseLoaderException ple = new PhaseLoaderException("msg.ctrl.E001");
    trc.error (this.getClass(), "{0}{1}",
			   new Object[] {errorIdent, "TypeMap is <null>. Not initialized properly!"});
	// throw exception to avoid NullPointerException
    trc.error (this.getClass(), "{0}Throwing Exception {1}.",
			   new Object[] {errorIdent, ple.getClass().getName()});
    throw ple;
}
// E002 is raised when the map holds no class for this reference name.
String className = this.typeMap.getClassName(type);
if (className == null) {
	PhaseLoaderException ple = new PhaseLoaderException("msg.ctrl.E002", type);
    trc.error (this.getClass(), "{0}{1}",
			   new Object[] {errorIdent, "TypeMap returned <null> name!"});
	// throw exception to avoid NullPointerException
    trc.error (this.getClass(), "{0}Throwing Exception {1}.",
			   new Object[] {errorIdent, ple.getClass().getName()});
    throw ple;
}
// load context builder class and cast
PhaseContextBuilderIF contextBuilder = null;
try {
	String classPath = this.typeMap.getClassPath(type);
	// A LoaderException is chained as a child of E003. A class that loads but does not implement
	// PhaseContextBuilderIF fails this cast and becomes E004 with the JavaException wrapper as its
	// child.
	contextBuilder = (PhaseContextBuilderIF)ObjectFactory.newInstance(className, classPath);
}
catch (LoaderException exx) {
	// throw exception
	PhaseLoaderException ple = new PhaseLoaderException("msg.ctrl.E003", className);
	ple.addChild(exx);
    trc.error (this.getClass(), "{0}{1}",
			   new Object[] {errorIdent, "ObjectFactory.newInstance of "+className});
    trc.error (this.getClass(), "{0}{1}",
			   new Object[] {errorIdent, "caused LoaderException"});
    trc.error (this.getClass(), "{0}Throwing Exception {1}.",
			   new Object[] {errorIdent, ple.getClass().getName()});
	throw ple;
}
catch (ClassCastException ex) {
	// throw exception
	PhaseLoaderException ple = new PhaseLoaderException("msg.ctrl.E004", className, "PhaseContextBuilderIF");
	ple.addChild(new JavaException(ex));
    trc.error (this.getClass(), "{0}{1}{2}{3}",
			   new Object[] {errorIdent, "ObjectFactory.newInstance of "+className});
    trc.error (this.getClass(), "{0}{1}{2}",
			   new Object[] {errorIdent, "cast to (PhaseContextBuilderIF) caused ClassCastException"});
    trc.error (this.getClass(), "{0}Throwing Exception {1}.",
			   new Object[] {errorIdent, ple.getClass().getName()});
	throw ple;
}
return contextBuilder;
}

//-------------------------------------------------------------------------------------
public PhaseContextIF createPhaseContext (ActionIF action) throws DiagException {
	
    // Null when the action has no context reference name; any loader failure propagates from here
    // to the caller.
    PhaseContextBuilderIF contextBuilder = createContextBuilder(action);
    
    // Create the context
    PhaseContextIF pcx = null;
    
    // With or without a special context builder?
    if (contextBuilder == null) {
        // create and call the standard PhaseContextBuilder directly
        pcx = new PhaseContextBuilder().getPhaseContext(this.context, action);
        trc.info (this.getClass(), "Context created by standard context builder ");
    } else {
        trc.debug (this.getClass(), "Using context builder " + contextBuilder.getClass().getName());
        // Both branches get the same shared context and action, so a custom builder changes only
        // how the context is assembled.
        pcx = contextBuilder.getPhaseContext(this.context, action);
        trc.info (this.getClass(), "Context created by context builder "+contextBuilder.getClass().getName());
    }
    
    return pcx;   
}

//-------------------------------------------------------------------------------------
public void setErrorIdent (String _errorIdent) {
	// Prefix placed before every error trace line; PhaseExecutor passes its dotted errorIdent
	// here.
	this.errorIdent = _errorIdent;
}
// ************************************************************************************
// PRIVATE DATA SECTION
// ************************************************************************************
private TypeMap typeMap = null;
/**
 * Handed unchanged to whichever builder is used.
 */
private ContextIF context = null;
private String errorIdent = "";

};// public class PhaseContextFactory

//-------------------------------------------------------------------------------------
// End Of File
//-------------------------------------------------------------------------------------
