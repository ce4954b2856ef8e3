package com.sap.sdt.util.misc;

/**
 * Different kind of recommended manual actions.
 */
public enum ManualAction {
  /**
   * Each constant names one manual step recommended to the user, and the comment beside it
   * describes that step.
   */
  UPDATE_DATABASE,
               // Follow the described manual actions for the database
  EXECUTE_STATEMENT,
               // Execute given statement
  UPDATE_OS,
               // Update Operating System
  UPDATE_OS_DB,
               // Update Operating System and Database
  UPDATE_JDK,
               // Update JDK installation
  OS_DB_TOO_HIGH,
               // Combination of Operating System and Database too high
  OS_DB_NOT_SUPPORTED,
               // Combination of Operating System Version and Database not supported
  CLEAN_OLD_UPGRADE_DATA, 
               // Delete old upgrade data (downloads, roots, sapinst_dir)
  FREE_DISK_SAPCE, 
               // Free disk space
  BOX_NUMBER,  // This is the system with the highest box number
  PI_INCONSISTENCY_DB_DATA, // Repair the inconsistency between the tables EO_WORKLISTDATA and EO_PG_SYSINFO in database
  FREE_DB_SPACE, // Free space in database
  UPDATE_JDBC_DRIVER // Update JDBC driver version
};
