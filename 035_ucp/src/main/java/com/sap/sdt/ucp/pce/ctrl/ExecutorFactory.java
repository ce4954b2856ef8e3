/*
 * Static factory methods that build the executors and the execution dialog the execution director
 * uses, so callers get the interfaces without naming the concrete classes.
 */
package com.sap.sdt.ucp.pce.ctrl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.admin.AdminContextIF;
import com.sap.sdt.ucp.pce.build.ActionListIF;
import com.sap.sdt.util.diag.SDT;

/**
 * A factory to create all kind of executers.
 *  
 */
public class ExecutorFactory {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/ExecutorFactory.java#1 $";

    public static ActionListExecutorIF getListExecutor(ExecutionContextIF  executionContext, ActionListIF actionList) {
        if (actionList.isSequencially())
          return new ActionListSequentialExecutor(executionContext, actionList);
        else
          return new ActionListSequentialExecutor(executionContext, actionList);
    }

    public static ActionExecutorIF getExecutor(ExecutionContextIF  executionContext) {
    	return new ActionExecutor(executionContext);
    }

    public static PhaseExecutorIF getPhaseExecutor(LoggerIF pcxLog,PhaseExecutionDialogIF exeDialog) {
      return new PhaseExecutor(pcxLog,exeDialog);
    }

    /**
     * Chooses the dialog by an exact match on a fully qualified class name. Only ExecutionDialog
     * receives filterActionOptions, while DSUExecutionDialog takes just the context and the
     * suppression flag. Any other name goes to SDT.check with a failing condition, and a null name
     * fails at equals.
     */
    public static ExecutionDialogIF getExecutionDialog(String className, AdminContextIF adminCtx, boolean suppressDialogs, boolean filterActionOptions) {
        // can get prepared for different dialog types
        if (className.equals(ExecutionDialog.class.getName())) {
          return new ExecutionDialog(adminCtx, suppressDialogs, filterActionOptions);
        } else if (className.equals(DSUExecutionDialog.class.getName())) {
          return new DSUExecutionDialog(adminCtx, suppressDialogs);
        }
        SDT.check(false, "Unknown class name "+className);
        return null; // this is just to pass compilation
    }
}
