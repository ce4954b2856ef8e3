package com.sap.sdt.j2ee.tools.enginemigration;

import java.io.File;

/**
 * This describes one archive to migrate. The controllers file is read relative to the extract
 * directory, and the property files and mti_status directory are written there. runMigration calls
 * equals on the action, so it must be non-null there, and it starts MTE only for "lock". The
 * archive name becomes part of the log names.
 */
public interface MigrationItemIF {
  
  /**
  * Revision string.
  */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/enginemigration/MigrationItemIF.java#1 $";

  /**
   * Get the archive to be migrated.
   * This is used as the main input file for migration processing.
   */
  public File getSourceArchive();

  /**
   * Set the archive to be migrated.
   */ 
  public void setSourceArchive(File archiveFile);

  /**
   * Get the extraction location for the supporting files.
   * This directory contains the controller document and the
   * MTE/MTI property files.
   */
  public File getExtractDirectory();

  /**
   * Set the extraction location for the supporting files.
   */
  public void setExtractDirectory(File directory);

  /**
   * Get the action to be performed
   * for engine fixes.
   */
  public String getAction();

  /**
   * Sets the action to be performed
   * for engine fixes.
   */
  public void setAction(String action);

  /**
   * Get the downtime.  Set to true if the downtime flag is set in the
   * migration phase.
   */
  public boolean isDowntime();

  /**
   * Sets the downtime.  True if the downtime flag is set in the
   * migration phase.
   */
  public void setDowntime(boolean downtime);

  /**
   * Return the controllers script (relative to {@link #getExtractDirectory}).
   */
  public File getControllersFile();

  /**
   * Set the controllers script.
   */
  public void setControllersFile(File controllersFile);

  /**
   * Get the identifier for the scenario to be handled.
   */
  public String getScenario();

  /**
   * Set the identifier for the scenario to be handled.
   */
  public void setScenario(String scenario);

  /**
   * Get the execution slot passed to the MTI run.
   */
  public String getExecutionSlot();

  /**
   * Set the execution slot passed to the MTI run.
   */
  public void setExecutionSlot(String slot);

  /**
   * Whether the target system is available for modifications.
   */
  public boolean isTargetSystemAvailable();

  /**
   * Set if the target system is available for modifications or not.
   */
  public void setTargetSystemAvailable(boolean available);
}
