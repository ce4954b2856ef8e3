package com.sap.sdt.ucp.pce.ctrl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.pce.build.ActionIF;

import java.io.File;

/**
 * Execution environment of the controller. It holds the fast forward state, which stays on until
 * setNotFastForward is called, plus the phase break file, phase executor, execution dialog, logger
 * and option checks.
 */
public interface ExecutionContextIF {

  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/ExecutionContextIF.java#1 $";

  /**
   * Returns true, if the process is running in fast forward mode.
   */
  public boolean isFastForward();

  /**
   * Sets the process to not be fast forwarding
   * Initial it is fast forwarding
   */
  public void setNotFastForward();

  /**
   * Returns the file used to break on phases.
   */
  public File getPhaseBreakFile();

  /**
   * Returns the phase executor to be used.
   */
  public PhaseExecutor getPhaseExecutor();

  /**
   * Returns the execution dialog handler.
   */
  public ExecutionDialogIF getExecutionDialog();

  /** Returns the logger for the controller process. */
  public LoggerIF getLogger();

  /**
   * Checks the given action for existence of additional options and opens a
   * dialog to ask for these options.
   */
  public boolean checkOptions(ActionIF action) throws ActionOptionException;

}
