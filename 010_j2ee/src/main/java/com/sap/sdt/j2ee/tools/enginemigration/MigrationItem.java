/*
 * Mutable value holder describing one archive to migrate: its source archive, extract directory,
 * action, downtime flag, scenario, controllers file, execution slot and target availability.
 * JmtMigration reads these to build paths, log names and process arguments. Archive, directory,
 * action and scenario stay null until set.
 */
package com.sap.sdt.j2ee.tools.enginemigration;

import java.io.File;

class MigrationItem 
  implements MigrationItemIF {

  /**
   * The revision string.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/enginemigration/MigrationItem.java#1 $";

  private static final String DEFAULT_CONTROLLERS_FILE = "controllers.xml";

  private File sourceArchive;
  private File extractDirectory;
  private String action;
  private boolean downtime;
  private String scenario;
  /**
   * Relative default that JmtMigration resolves against the extract directory, so unless changed
   * the controllers file is controllers.xml in that directory.
   */
  private File controllersFile = new File(DEFAULT_CONTROLLERS_FILE);
  /**
   * Starts empty, and the setter ignores null, so the slot passed to the MTI run is never null.
   */
  private String executionSlot = "";
  /**
   * Defaults to true; JmtMigration hands this flag to MtiProperties.
   */
  private boolean targetSystemAvailable = true;

  public File getSourceArchive() {
    return sourceArchive;
  }

  public void setSourceArchive(File archiveFile) {
    this.sourceArchive = archiveFile;
  }

  public File getExtractDirectory() {
    return extractDirectory;
  }

  public void setExtractDirectory(File directory) {
    this.extractDirectory = directory;
  }

  public String getAction() {
    return action;
  }

  public void setAction(String action) {
    this.action = action;
  }

  public boolean isDowntime() {
    return downtime;
  }

  public void setDowntime(boolean downtime) {
    this.downtime = downtime;
  }

  public File getControllersFile() {
    return controllersFile;
  }

  public void setControllersFile(File controllersFile) {
    this.controllersFile = controllersFile;
  }

  public String getScenario() {
    return scenario;
  }

  public void setScenario(String scenario) {
    this.scenario = scenario;
  }

  public String getExecutionSlot() {
    return executionSlot;
  }

  public void setExecutionSlot(String slot) {
    // A null slot keeps the previous value instead of clearing it.
    if (slot != null) this.executionSlot = slot;
  }

  /**
   * Whether the target system is available for modifications.
   */
  public boolean isTargetSystemAvailable() {
    return this.targetSystemAvailable;
  }

  /**
   * Set if the target system is available for modifications or not.
   */
  public void setTargetSystemAvailable(boolean available) {
    this.targetSystemAvailable = available;
  }
}
