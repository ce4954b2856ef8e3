/*
 * Runs one named unit through the PCE context of an admin context, writing to that context's phase
 * recorder. setContext must be called before execute, since executePce dereferences the context at
 * once. The steps are: load the record file, build an ExecutionDirector and open the recorder's
 * writer, look up the action, run it, close the writer and return its exit code. Failures surface
 * as ContextExecutionException.
 */
package com.sap.sdt.ucp.admin;

import com.sap.sdt.tools.rec.LoadRecordFailedException;
import com.sap.sdt.tools.rec.PhaseRecorderIF;
import com.sap.sdt.tools.rec.RecException;
import com.sap.sdt.tools.rec.RecordFileNotFoundException;
import com.sap.sdt.ucp.pce.build.ActionIF;
import com.sap.sdt.ucp.pce.ctrl.ExecutionDirector;
import com.sap.sdt.ucp.pce.ctrl.ExitCode;
import com.sap.sdt.util.diag.DiagException;

/**
 * trc is inherited from AdminTraceIF, since the class declares no such field; MsgIdConstants lets
 * MADMIN_E007 be used unqualified.
 */
public class ContextExecutor implements AdminTraceIF, MsgIdConstants
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/admin/ContextExecutor.java#1 $";

  public void setContext(AdminContextIF ctx)
  {
    context = ctx;
  }

  public ExitCode execute(final String unitName) throws ContextExecutionException
  {
    return executePce(unitName);
  }

  private AdminContextIF context = null;

  /**
   * Executes the named unit with the PCE of the context.
   * 
   * @param unitName
   * @return the exit code of the executed action
   * @throws ContextExecutionException
   */
  private ExitCode executePce(final String unitName) throws ContextExecutionException
  {

  	trc.debug(getClass(), "Entering method {0}.{1}", "ContextExecutor", "executePce");

    PceContextIF pceCtx = context.getPceContext();

    PhaseRecorderIF rec = pceCtx.getPhaseRecorder();
    ExecutionDirector eD = null;

    try
    {
      // A missing record file is logged and execution goes on; a failed load or any other
      // RecException is wrapped and thrown.
      rec.loadFile();
    }
    catch (LoadRecordFailedException lrEx)
    {
      trc.error(getClass(), "Exception {0}.", ContextExecutionException.class.getSimpleName());
      throw new ContextExecutionException(lrEx);
    }
    catch (RecordFileNotFoundException rfEx)
    {
      trc.error(getClass(), "Exception {0}.", ContextExecutionException.class.getSimpleName());
    }
    catch (RecException rcEx)
    {
      trc.error(getClass(), "Exception {0}.", ContextExecutionException.class.getSimpleName());
      throw new ContextExecutionException(rcEx);
    }

    try
    {
      eD = new ExecutionDirector(context);
      // Reached only once the director is built, so a failing constructor leaves the writer
      // unopened.
      rec.openWriter();
    }
    catch (DiagException diagEx)
    {
      trc.error(getClass(), "Exception {0}.", ContextExecutionException.class.getSimpleName());
      throw new ContextExecutionException(diagEx);
    }

    ActionIF action = pceCtx.getAction(unitName);
    // Stays FAILED unless executeAction returns normally.
    ExitCode exitCode = ExitCode.FAILED;
    
    // The writer is open by now, so each exit path below closes it before throwing or returning.
    if (action == null)
    {
      trc.error(getClass(), "Unit {0} not found.", unitName);
      rec.closeWriter();
      throw new ContextExecutionException(MADMIN_E007,
          new String[]
          { unitName });
    }
    try
    {
      eD.setAction(action);

      exitCode = eD.executeAction();
    }
    catch (DiagException diagEx)
    {
      trc.error(getClass(), "Exception {0}.", ContextExecutionException.class.getSimpleName());
      rec.closeWriter();
      throw new ContextExecutionException(diagEx);
    }
    rec.closeWriter();

    trc.debug(getClass(), "Exiting  method {0}.{1}", "ContextExecutor", "executePce");

    return exitCode;
  }
}
