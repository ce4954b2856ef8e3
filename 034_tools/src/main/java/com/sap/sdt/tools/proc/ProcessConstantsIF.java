/*
 * Defines integer codes and display names for process states and process types, plus default parts
 * for output file names. The integer codes run from a FIRST value up to a LAST value that is one
 * past the final real code. This allows a check such as FIRST <= x < LAST.
 */
package com.sap.sdt.tools.proc;

/**
 * Constant definitions for supporting various process implementations.
 * <p>
 *
 */
public interface ProcessConstantsIF
{

  /**
   * Common RCS info.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/proc/ProcessConstantsIF.java#1 $";
  

  //----- Constant Definitions -------------------------------------------

  // Process states
  public static final String  STATE_UNKNOWN_STR    = "unknown";
  public static final String  STATE_INITIAL_STR    = "initial";
  public static final String  STATE_RUNNING_STR    = "running";
  public static final String  STATE_FINISHED_STR   = "finished";

  /**
   * FIRST shares the value 0 with INITIAL, and LAST (3) is one past FINISHED (2), so the valid
   * states are 0 through 2.
   */
  public static final       int STATE_FIRST        =   0;
  public static final       int STATE_INITIAL      =   0;
  public static final       int STATE_RUNNING      =   1;
  public static final       int STATE_FINISHED     =   2;
  public static final       int STATE_LAST         =   3;

  // Types of Process
  public static final String  TYPE_UNKNOWN_STR     = "UNKNOWN";
  public static final String  TYPE_OS_STR          = "OS";
  public static final String  TYPE_JAVA_STR        = "JAVA";

  /**
   * UNKNOWN is -1, below TYPE_FIRST, so a range check from FIRST to LAST rejects it.
   */
  public static final       int TYPE_UNKNOWN       =  - 1;
  public static final       int TYPE_FIRST         =    0;
  public static final       int TYPE_OS            =    0;
  public static final       int TYPE_JAVA          =    1;
  public static final       int TYPE_LAST          =    2;

  /**
   * These differ from the separate defaults held in ProcessFactory, whose output prefix is
   * "OsProc".
   */
  public static final       String DEFAULT_OUT_PREFIX     = "Process";
  public static final       String DEFAULT_STDOUT_EXTENSION = ".OUT";
  public static final       String DEFAULT_STDERR_EXTENSION = ".ERR";



}  // ProcessConstantsIF
