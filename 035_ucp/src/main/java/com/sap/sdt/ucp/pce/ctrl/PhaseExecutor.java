/*
 * Runs a single action. It builds the action's phase context, checks the options of the action and
 * of its parent, and loads the phase class through the TypeMap. It then copies the action's
 * settings into the phase, runs initialize, doExecute and cleanup, and maps the phase's status
 * back onto the action. Any Throwable raised after the executable check is caught in execute: it
 * is logged, turned into an abort or error status on the action, and passed to the
 * PhaseExecutionDialogIF. setTypeMap and setContext must be called before execute, because
 * PhaseContextFactory and createPhaseClass use both values.
 */
package com.sap.sdt.ucp.pce.ctrl;

import com.sap.sdt.tools.model.DataModelIF;
import com.sap.sdt.tools.rec.StatusIF;
import com.sap.sdt.tools.var.TypeMap;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.admin.ContextIF;
import com.sap.sdt.ucp.info.ContextInfo;
import com.sap.sdt.ucp.info.ContextInfoIF;
import com.sap.sdt.ucp.pce.build.ActionIF;
import com.sap.sdt.ucp.pce.build.ActionOptionListIF;
import com.sap.sdt.ucp.pce.build.Phase;
import com.sap.sdt.ucp.phases.AbstractPhaseType;
import com.sap.sdt.ucp.phases.PhaseContextIF;
import com.sap.sdt.ucp.phases.PhaseTypeIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.misc.LoaderException;
import com.sap.sdt.util.misc.ObjectFactory;
import com.sap.sdt.util.misc.Parameter;

import java.util.Arrays;
import java.util.Iterator;

public class PhaseExecutor implements PhaseExecutorIF, CtrlTraceIF, MsgIdConstants {
public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/PhaseExecutor.java#1 $";

//-------------------------------------------------------------------------------------
// Constructors
//-------------------------------------------------------------------------------------
public PhaseExecutor (LoggerIF _log,
					  PhaseExecutionDialogIF _exeDialog) {
super();
this.log = _log;
this.exeDialog = _exeDialog;
}

//----------------------------------------------------------------------------

public void setTypeMap (TypeMap _typeMap) {
this.typeMap = _typeMap;
}

//-------------------------------------------------------------------------------------
public void setContext (ContextIF cx) {
	this.context = cx;
}

//-------------------------------------------------------------------------------------
public void execute (ActionIF action) {
	// The one-argument form never asks the phase to run in restart mode.
	this.execute (action, false);
}

//-------------------------------------------------------------------------------------
public void execute (ActionIF action, boolean restart) {
//-------------------------------------------------------------------------------------
if (!action.isExecutable()) {
	// Marks the action OK and returns without running the phase.
	action.setToOk();
	// Nothing is logged and no context is built for a non-executable action.
	return;
}
AbstractPhaseType phase = null;
DataModelIF dataModel = null;
VariableHandlerIF variableHandler = null;
try {
	// A new factory for each action, so it always sees the current typeMap, context and
	// errorIdent.
	PhaseContextFactory factory = new PhaseContextFactory(typeMap, context);
	factory.setErrorIdent (this.errorIdent);
	PhaseContextIF phaseContext = factory.createPhaseContext(action);
	dataModel = phaseContext.getDataModel();
	variableHandler = phaseContext.getVariableHandler();
	// False means the options rejected this context; the action is marked OK and counted as
	// skipped, not failed.
	if (!this.checkOptions (action, phaseContext)) {
		// Skip phase
		action.setToOk();
		this.log.info (this.getClass(), "msg.ctrl.0006", action.getName());
	} else {
		// execute class
		phase = this.createPhaseClass(action.getClassRefName());
		if (phase == null) {
            trc.error (this.getClass(), "{0}{1}",
					   new Object[] {ident, "createPhaseClass ("+action.getClassRefName()+")"});
            trc.error (this.getClass(), "{0}{1}",
					   new Object[] {ident, "returned null."});
			action.setToAbort();
		}
		// The Phase cast in initializePhase and the phase calls below all fall under the catch
		// clause, so a failure in them ends in setActionStatusError.
		action.setToRun();
		this.initializePhase (phase, action, phaseContext);
		this.log.info (this.getClass(), "msg.ctrl.0005", phase.getName(), phase.getPhaseLogFile());
		this.executePhase (phase, restart);
		// Reached only if executePhase threw nothing, so the phase's own status decides between
		// abort, error and OK.
		this.setActionStatus (action, phase);
	}
}
catch (Throwable err) {
	String trcMsg = "{0}Error catched {1}.";
	int level = 0;
	// Falls back to the action name when the failure came before the phase object existed, such as
	// a loader or option error.
	String name = ((phase==null) ? action.getName() : phase.getName());
	// Tested before the general DiagException branch, so a restart request is logged as info
	// rather than as an error; it still gets level 2.
	if (err instanceof RestartRequestException) {
		trcMsg = "{0}DiagException catched {1}.";
		level = 2;
        trc.error (this.getClass(), (DiagException)err);
		this.log.info (this.getClass(), "msg.ctrl.0010", action.getName());
	}
	else if (err instanceof DiagException) {
		trcMsg = "{0}DiagException catched {1}.";
		level = 2;
		this.log.error (this.getClass(), (DiagException)err);
	}
	else {
		trcMsg = "{0}JavaException catched {1}.";
		// Level 1 marks a plain Java throwable, level 2 a diagnostic one; setActionStatusError
		// maps both onto the action.
		level = 1;
		this.log.error (this.getClass(),  new JavaException(err));
		this.log.error (this.getClass(), "msg.ctrl.E016", new Object[] {name, err.getClass().toString(), err.getMessage()});
	}
	trc.error (this.getClass(), trcMsg, name, err.toString());
	this.setActionStatusError (action, phase, level, err);
	// The data model and variable handler are null when the failure came before the context was
	// built.
	this.exeDialog.showErrorDialog (action, phase, err, dataModel, variableHandler);
}
}

//-------------------------------------------------------------------------------------
/**
 * Run the special actions (init, execute, and cleanup) of the phase class.
 * Exception handling is in execute.
 */
void executePhase (AbstractPhaseType phase, boolean restart) throws Throwable {
String pTypeName = phase.getClass().getName();
Throwable exeThrowable = null;
Throwable endThrowable = null;
trc.debug (this.getClass(), "{0}Initializing PhaseType {1}",
           new Object[] {ident, pTypeName});
// Execute phase
phase.setRestart(restart);      
// initialize sits outside the try blocks, so its exception leaves at once and cleanup is not
// called.
phase.initialize();
try {
	trc.debug (this.getClass(), "{0}Executing    PhaseType {1}",
	           new Object[] {ident, pTypeName});
	phase.doExecute();
}
catch (Throwable ex) {
	trc.debug (this.getClass(), "{0}Execution throwed Exception {1}",
			   new Object[] {this.errorIdent, ex.getClass().getName()});
	exeThrowable = ex;
}
try {
	trc.debug (this.getClass(), "{0}Ceaning up   PhaseType {1}",
	           new Object[] {ident, pTypeName});
	// cleanup runs even when doExecute threw, so a phase can release its resources after a
	// failure.
	phase.cleanup();
}
catch (Throwable ex) {
	trc.debug (this.getClass(), "{0}Cean up   throwed Exception {1}",
			   new Object[] {this.errorIdent, ex.getClass().getName()});
	endThrowable = ex;
}
// exception handling
if (exeThrowable != null) {
	throw exeThrowable;
}
if (endThrowable != null) {
	throw endThrowable;
}
}

//--------------------------------------------------------------------------------------
AbstractPhaseType createPhaseClass (String type)
							throws PhaseLoaderException {
//--------------------------------------------------------------------------------------
// get class name
String className = null;
// Same checks and message ids as PhaseContextFactory.createContextBuilder, but for the action's
// class reference and with AbstractPhaseType as the required type.
if (this.typeMap == null) {
	PhaseLoaderException ple = new PhaseLoaderException("msg.ctrl.E001");
    trc.error (this.getClass(), "{0}{1}",
			   new Object[] {errorIdent, "TypeMap is <null>. Not initialized properly!"});
	// throw exception to avoid NullPointerException
    trc.error (this.getClass(), "{0}Throwing Exception {1}.",
			   new Object[] {errorIdent, ple.getClass().getName()});
    throw ple;
}
className = this.typeMap.getClassName(type);
if (className == null) {
	PhaseLoaderException ple = new PhaseLoaderException("msg.ctrl.E002", type);
    trc.error (this.getClass(), "{0}{1}",
			   new Object[] {errorIdent, "TypeMap returned <null> name!"});
	// throw exception to avoid NullPointerException
    trc.error (this.getClass(), "{0}Throwing Exception {1}.",
			   new Object[] {errorIdent, ple.getClass().getName()});
    throw ple;
}
// load Phase class and cast
AbstractPhaseType phaseType = null;
try {
	String classPath = this.typeMap.getClassPath(type);
	// A loaded class that does not extend AbstractPhaseType fails this cast and is reported as
	// E004.
	phaseType = (AbstractPhaseType)ObjectFactory.newInstance(className, classPath);	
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
	PhaseLoaderException ple = new PhaseLoaderException("msg.ctrl.E004",
														className, 
														"AbstractPhaseType");
	ple.addChild(new JavaException(ex));
    trc.error (this.getClass(), "{0}{1}{2}{3}",
			   new Object[] {errorIdent, "ObjectFactory.newInstance of "+className});
    trc.error (this.getClass(), "{0}{1}{2}",
			   new Object[] {errorIdent, "cast to (AbstractPhaseType) caused ClassCastException"});
    trc.error (this.getClass(), "{0}Throwing Exception {1}.",
			   new Object[] {errorIdent, ple.getClass().getName()});
    throw ple;
}
return phaseType;
}

//-------------------------------------------------------------------------------------
// 
//-------------------------------------------------------------------------------------
boolean checkOptions (ActionIF action, 
					  PhaseContextIF pcx)
			throws ActionOptionException {
try {
	ContextInfoIF pcxInfo = new ContextInfo(pcx);
	// The parent's options are checked first; if they reject the context, the action's own options
	// are never consulted.
	if (action.hasParentAction() && action.getParentAction().hasOptions()) {
		ActionOptionListIF options = action.getParentAction().getOptions();
		if (options.accept(pcxInfo) == false) {
			// skip phase
			return false;
		}
		else {
			// continue with checking phase options
		}
	}
	// An action with no options of its own always runs once its parent has accepted.
	if (!action.hasOptions()) {
		return true;
	}
	ActionOptionListIF options = action.getOptions();
	boolean accept = options.accept(pcxInfo);
	if (accept) {
		return true;
	}
	else {
		return false;
	}
}
catch (DiagException e) {
	// Any DiagException from building ContextInfo or evaluating options is wrapped with the action
	// name.
	throw new ActionOptionException(action.getName(), e);
}
}

//-------------------------------------------------------------------------------------
void initializePhase (AbstractPhaseType phase, 
					  ActionIF action, 
					  PhaseContextIF pcx)
			throws DiagException {
phase.setName    (action.getQualifiedName());
phase.setLogName (action.getLogName());
// Requires the action to be a Phase; any other ActionIF throws ClassCastException here, which
// execute treats as a level 1 abort.
phase.setPhaseId (((Phase)action).getPhaseId());
phase.setPhaseContext(pcx);
phase.addParameterList (action.getParameters());
// Traced after the parameters are added and before the variables, so the trace shows only the
// parameters.
this.traceParameters (phase);
phase.addVariableList (action.getVariables());
// The action's sub-status is handed on, so a restarted phase can read where it left off.
phase.setInternalStatus (action.getSubStatus());
}

//-------------------------------------------------------------------------------------
private void traceParameters (PhaseTypeIF phase) {
Parameter p = null;
Iterator it = phase.getParameterList().iterator();
while (it.hasNext()) {
	p = (Parameter)it.next();
    trc.debug (this.getClass(), "{0}  Parameter: {1}={2}",
               new Object[] {ident, p.getName(), p.getValue()});
}
}

//--------------------------------------------------------------------------------------
/**
 * Read status of the phase class and set appropriate status of the action.
 */
private void setActionStatus (ActionIF action, PhaseTypeIF phase) {
// A missing phase counts as an abort.
if (phase == null) {
	action.setToAbort();
	return;
}
StatusIF pStatus = phase.getStatus();
// Abort takes precedence over error; any other status becomes OK.
if (pStatus.isAbort()) {
    action.setToAbort();
}
else if (pStatus.isError()) {
	action.setToError();
}
else {
	action.setToOk();
}
}

//--------------------------------------------------------------------------------------
/**
 * Read status of the phase class and set appropriate status of the action.
 */
private void setActionStatusError (ActionIF action, PhaseTypeIF phase, int level, 
						Throwable e) {
if (phase == null) {
	action.setToAbort(e);
	return;
}
StatusIF pStatus = phase.getStatus();
// An aborted phase status always wins. Otherwise levels 0 and 1 abort and level 2 (a
// DiagException) gives error, e.g. a DiagException from a phase whose status is not abort gives
// setToError.
if (pStatus.isAbort()) {
    action.setToAbort(e);
}
else if (level == 0) {
    action.setToAbort(e);
}
else if (level == 1) {
    action.setToAbort(e);
}
else {
	action.setToError(e);
}
}

//-------------------------------------------------------------------------------------
public void setIdent (String _ident) {
// errorIdent is rebuilt only when the length changes, e.g. a 4-character ident gives "...." so
// error lines line up with normal ones.
if (this.ident.length() != _ident.length()) {
	// compute new error ident
	char [] dots = new char[_ident.length()];
	Arrays.fill (dots, '.');
	this.errorIdent = new String (dots);
}
this.ident = _ident;
}

/**
 * Prefix for normal trace lines; errorIdent holds the same number of dots.
 */
private String ident = "";
private String errorIdent = "";

// ---------------------------------------------------------------------------
private LoggerIF log;
/**
 * Null until setTypeMap is called; createPhaseClass then throws E001.
 */
private TypeMap typeMap = null;
private ContextIF context = null;
private PhaseExecutionDialogIF exeDialog;

}// public class PhaseExecutor
