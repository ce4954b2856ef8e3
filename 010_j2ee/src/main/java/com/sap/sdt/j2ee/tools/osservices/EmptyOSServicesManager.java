/*
 * Implements every service action as a no-op that returns false, so callers get a manager that
 * never touches the operating system. It holds only a log ID and a logger. The constructor gives
 * these an empty ID and a NullLogger, and both can be replaced through the setters.
 */
package com.sap.sdt.j2ee.tools.osservices;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;

public abstract class EmptyOSServicesManager implements OSServicesManagerIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/osservices/EmptyOSServicesManager.java#1 $";

  private String logId;

  private LoggerIF logger;

  /**
   * Starts with a NullLogger so the info call below and any later getLogger use have a non-null
   * logger before setLogger is called.
   */
  public EmptyOSServicesManager() {
    logId = "";
    logger = new NullLogger();
    // Uses the literal key, which equals MOSSERVICES008 from MsgIdConstants, because this class
    // does not implement that interface.
    logger.info(getClass(), "msg.j2ee.tools.osservices.OS008");
  }

  /**
   * @see com.sap.sdt.j2ee.tools.osservices.OSServicesManagerIF#installService(int, java.lang.String)
   */
  public boolean installService(int instanceNumber, String startProfile) throws OSServicesException {
    // Installing does nothing here and returns false; no exception is thrown.
    return false;
  }

  /**
   * @see com.sap.sdt.j2ee.tools.osservices.OSServicesManagerIF#installService(int)
   */
  public boolean installService(int instanceNumber) throws OSServicesException {
    return false;
  }

  /**
   * @see com.sap.sdt.j2ee.tools.osservices.OSServicesManagerIF#removeService(int, java.lang.String)
   */
  public boolean removeService(int instanceNumber, String startProfile)
      throws OSServicesException {
    return false;
  }

  /**
   * @see com.sap.sdt.j2ee.tools.osservices.OSServicesManagerIF#removeService(int)
   */
  public boolean removeService(int instanceNumber) throws OSServicesException {
    return false;
  }
  /**
   * Restart service by instanceNumber
   * @param instanceNumber
   * @return always false
   * @throws OSServicesException
   */
  public boolean restartService(int instanceNumber) throws OSServicesException {
    return false;
  }
  /**
   * @see com.sap.sdt.j2ee.tools.osservices.OSServicesManagerIF#startService(int)
   */
  public boolean startService(int instanceNumber) throws OSServicesException {
    return false;
  }

  /**
   * @see com.sap.sdt.j2ee.tools.osservices.OSServicesManagerIF#stopService(int)
   */
  public boolean stopService(int instanceNumber) throws OSServicesException {
    return false;
  }

  /**
   * @see com.sap.sdt.j2ee.tools.osservices.OSServicesManagerIF#enableService(int)
   */
  public boolean enableService(int instanceNumber) throws OSServicesException {
    return false;
  }

  /**
   * @see com.sap.sdt.j2ee.tools.osservices.OSServicesManagerIF#disableService(int)
   */
  public boolean disableService(int instanceNumber) throws OSServicesException {
    return false;
  }

  /**
   * @return Returns the logId.
   */
  public String getLogId() {
    // Empty string until setLogId is called, never null unless null is set explicitly.
    return logId;
  }

  /**
   * @param id
   *          The logId to set.
   */
  public void setLogId(String id) {
    logId = id;
  }

  /**
   * @return Returns the logger.
   */
  public LoggerIF getLogger() {
    return logger;
  }

  /**
   * @param logger
   *          The logger to set.
   */
  public void setLogger(LoggerIF logger) {
    // Replaces the NullLogger from the constructor; passing null makes later getLogger calls
    // return null.
    this.logger = logger;
  }
}
