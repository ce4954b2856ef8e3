/*
 * Holds the trace texts that MteProcess and MtiProcessAdapter write when they start, stop or run
 * the tools. TRC_MTI_CLASSPATH is the only text with a placeholder.
 */
package com.sap.sdt.j700.enginemigration;

/**
 * Trace messages for the MTE and MTI processes.
 */
public interface EngineMigrationTraceIF
{
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/enginemigration/EngineMigrationTraceIF.java#1 $";

  public static final String TRC_MTE_ALREADY_RUNNING =
      "MTE process already running";

  public static final String TRC_MTE_SLEEP_BREAK =
      "Pause after MTE start interrupted";

  public static final String TRC_MTE_NOT_RUNNING =
      "MTE process not running";

  /**
   * The {0} placeholder is filled with the classpath string that MtiProcessDetails.getArguments
   * builds and passes to trc.debug as the extra argument.
   */
  public static final String TRC_MTI_CLASSPATH =
    "MTI classpath = {0}";

  public static final String TRC_STARTING_MTE =
    "Starting MTE process ...";

  public static final String TRC_STOPPING_MTE =
    "Stopping MTE process ...";

  public static final String TRC_RUNNING_MTI =
    "Executing MTI process ...";

}
