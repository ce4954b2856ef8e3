/*
 * Trace texts for the MTE and MTI process classes, which implement this interface so they can use
 * these constants unqualified.
 */
package com.sap.sdt.j710.enginemigration;

/**
 *	Trace constants for enginemigration package.
 */
public interface EngineMigrationTraceIF
{
  /**
   * Source revision identifier.
   */
  public static final String RCSINFO =  
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/enginemigration/EngineMigrationTraceIF.java#1 $";

  public static final String TRC_MTE_ALREADY_RUNNING = "MTE process already running";

  public static final String TRC_MTE_SLEEP_BREAK = "Pause after MTE start interrupted";

  public static final String TRC_MTE_NOT_RUNNING = "MTE process not running";

  /**
   * The {0} slot is filled with the full classpath string that MtiProcessDetails builds, traced at
   * debug level.
   */
  public static final String TRC_MTI_CLASSPATH = "MTI classpath = {0}";

  public static final String TRC_STARTING_MTE = "Starting MTE process ...";

  public static final String TRC_STOPPING_MTE = "Stopping MTE process ...";

	/**
	 * Traced at info level by MtiProcessAdapter.run before it builds the run parameters.
	 */
	public static final String TRC_RUNNING_MTI = "Executing MTI process ...";
}
