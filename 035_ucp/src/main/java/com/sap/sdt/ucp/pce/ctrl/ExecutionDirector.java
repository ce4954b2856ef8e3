/*
 * Drives the execution of one action: the constructor builds the message logger, an action
 * executor that receives this object as its execution context, the execution dialog named by the
 * PCE context, the phase break file and the phase type map, and then a phase context factory over
 * that map and the context. A caller sets the action and then calls executeAction, which wraps the
 * executor run in welcome and farewell dialogs. The lazily built phase executor shares the same
 * dialog, logger, context and type map. checkOptions tests an action's options against a phase
 * context built for that action.
 */
package com.sap.sdt.ucp.pce.ctrl;

import com.sap.sdt.tools.var.TypeMap;
import com.sap.sdt.tools.var.VariableHandlerReadIF;
import com.sap.sdt.tools.var.VariableNotFoundException;
import com.sap.sdt.tools.var.VariableTypeMismatchException;
import com.sap.sdt.trace.LoggerAdmin;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.admin.AdminContextIF;
import com.sap.sdt.ucp.admin.ContextIF;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.ucp.admin.PceContextIF;
import com.sap.sdt.ucp.info.ContextInfo;
import com.sap.sdt.ucp.info.ContextInfoIF;
import com.sap.sdt.ucp.pce.build.ActionIF;
import com.sap.sdt.ucp.pce.build.ActionOptionListIF;
import com.sap.sdt.ucp.phases.PhaseContextIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.MessageLogger;

import java.io.File;

/**
 * Implemenation of {@link ExecutionDirectorIF}.
 * It acts as an orchestrator of different sub components-
 */
public class ExecutionDirector implements ExecutionDirectorIF, ExecutionContextIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/ExecutionDirector.java#1 $";
  
  /**
   * Name of the variable that the variable handler reads to fill the phase type map.
   */
  private static final String PHASE_TYPE_MAP_VARIABLE_NAME = "PHASE_TYPE_MAP";
  private static final String PHASE_DEFAULT_CLASS_PREFIX = "com.sap.sdt.ucp.phases.PhaseType";
 
  private ContextIF context;

/**
  * Creates the director with its logger, executor, dialog, phase break file
  * and phase type map.
  *
  * @param context Context with all relevant Information
  */
  public ExecutionDirector(AdminContextIF context) throws VariableTypeMismatchException {    	
    this.context = context;
	pcxLog =new MessageLogger(LoggerAdmin.getJumpLogger(),context.getInfoProvider());
	aE = ExecutorFactory.getExecutor(this);
	exeDialog=ExecutorFactory.getExecutionDialog(
			context.getPceContext().getExecutionDialogClassName(),
			context,
			context.getPceContext().getSuppressDialogs(),
			context.getPceContext().getFilterActionOptions()
							 );
	setPhaseBreakFile(context.getFileSystem(), context.getPceContext());
	// The type map must be filled here, before the factory below is built, because the factory is
	// handed the map itself.
	setPhaseTypeMap(context.getVariableHandler(),PHASE_TYPE_MAP_VARIABLE_NAME);
	phaseContextFactory = new PhaseContextFactory(typeMap, context);	
	}
         
  public void setAction(ActionIF action) {
    this.action = action;
  }

  /**
   * Call setAction first, since the action field starts as null. Only ExitCode.OKAY brings up the
   * farewell dialog, so FAILED, STOPPED and RESTART return without it. Dialog failures are wrapped
   * together with the action, while an ActionExecutionException from the executor passes through
   * unchanged.
   */
  public ExitCode executeAction() throws ActionExecutionException {
      try {
        exeDialog.showWelcomeDialog(action);
        ExitCode exitCode = aE.execute(action);
        if (exitCode == ExitCode.OKAY) {
          exeDialog.showFarewellDialog(action);
        }
        return exitCode;
      } catch(ExecutionDialogException ede) {
        throw new ActionExecutionException(action, ede);
      }
  }

  public File getPhaseBreakFile(){
    return phaseBreakFile;
  }

  /**
   * Uses the configured break file under the parameter directory if it exists. Otherwise it falls
   * back to phaselist.brk in the same directory and does not check that the fallback exists. For
   * example, a configured name that is missing on disk gives paramDir/phaselist.brk.
   */
  private void setPhaseBreakFile(FileSystemIF fileSystem, PceContextIF pceContext) {
      File breakFile = new File(fileSystem.getParamDir(), pceContext.getPhaseBreakFile());
      if (breakFile.exists()) {
        phaseBreakFile = breakFile;
      } else {
        phaseBreakFile = new File(fileSystem.getParamDir(), "phaselist.brk");
      }
  }

  /**
   * A missing variable is only traced, which leaves a map holding just the default prefix. A type
   * mismatch is not caught here, so it aborts the constructor.
   */
  private void setPhaseTypeMap(VariableHandlerReadIF varHandler, String varName) throws VariableTypeMismatchException {
    typeMap= new TypeMap(PHASE_DEFAULT_CLASS_PREFIX);
    try{
      typeMap.fillTypeMap(varHandler, varName);
    } catch (VariableNotFoundException vnfe){
    	CtrlTraceIF.trc.info(this.getClass(),"No type map due to "+vnfe.getMessage());
    } 
  }

  /**
   * Check, whether if all actions should be executed without a dialog
   * confirming every action
   *
   * @return <b>true</b>, if all actions should be execueted without
   *  confimation
   */
  public boolean isFastForward(){
	return isFastForward;
 }

	
  public void setNotFastForward(){
	isFastForward=false;
  }

  public void setFastForward(){
	isFastForward=true;
  }
	
  /**
   * The executor is built on the first call and reused after that, so the context and type map are
   * bound only once. It shares the director's logger and dialog.
   */
  public PhaseExecutor getPhaseExecutor() {
    if (pE == null) {
      pE = new PhaseExecutor(pcxLog, exeDialog);
      pE.setContext(context);
      pE.setTypeMap(typeMap);
    }
    return pE;
  }

  /**
   * Creates a {@link PhaseContextIF} for this <code>action</code>.
   * @param action for which the phase context is created
   * @return <code>pcx</code> apropriate phase context
   */  
  private PhaseContextIF getPhaseContext(ActionIF action) throws DiagException {
    return phaseContextFactory.createPhaseContext(action);
  }


  /**
   * Actions without options pass without building a phase context. Otherwise the options are
   * tested against context info over a phase context created for this action. Any DiagException
   * raised in that work becomes an ActionOptionException carrying the action name.
   */
  public boolean checkOptions(ActionIF action) throws ActionOptionException {
    try {
      if (!action.hasOptions()) {
        return true;
      } else {
        PhaseContextIF pcx = getPhaseContext(action);
        ContextInfoIF pcxInfo = new ContextInfo(pcx);
        ActionOptionListIF options = action.getOptions();
        return options.accept(pcxInfo);
      }
    } catch(DiagException e) {
      throw new ActionOptionException(action.getName(), e);
    }
  }
 	
  /*
   * (non-Javadoc)
   * @see com.sap.sdt.ucp.pce.ctrl.ExecutionContextIF#getExecutionDialog()
   */
  public ExecutionDialogIF getExecutionDialog() {
    return exeDialog;
  }

	/*
	 * (non-Javadoc)
	 * @see com.sap.sdt.ucp.pce.ctrl.ExecutionContextIF#getLogger()
	 */
	public LoggerIF getLogger() {
		return pcxLog;
	}	
	
  // private members ----------------------------------------------

  private ActionExecutorIF aE = null;
  private PhaseExecutor pE = null;
  private PhaseContextFactory phaseContextFactory = null;  
  private ExecutionDialogIF exeDialog;
  private File phaseBreakFile;  
  private TypeMap typeMap;
  private LoggerIF pcxLog;	

  private ActionIF action = null;
  /**
   * Starts as true, so actions count as running without per-action confirmation until
   * setNotFastForward is called.
   */
  private boolean isFastForward=true;
}
