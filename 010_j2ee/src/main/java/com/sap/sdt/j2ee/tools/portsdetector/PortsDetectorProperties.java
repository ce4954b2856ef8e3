package com.sap.sdt.j2ee.tools.portsdetector;

import com.sap.sdt.j2ee.tools.configutils.ConfigUtilsProperties;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;

/**
 * Inputs for a ports detector: instance ID and number, executable directory, logger and log
 * directory.
 */
public class PortsDetectorProperties extends ConfigUtilsProperties
{
  //////////////////////////////////////////////////////////////////////////////////////////
  // STATIC FIELDS                                                                         /
  //////////////////////////////////////////////////////////////////////////////////////////
  /**
   * Revision Control System Info.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/portsdetector/PortsDetectorProperties.java#1 $"; //$NON-NLS-1$
     
  //////////////////////////////////////////////////////////////////////////////////////////
  // FIELDS                            
  //////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Instance ID which gets detector ports
   */
  private String                instanceId;
  
  /**
   * Instance number
   */
  private String                instanceNumber;
  
  /**
   * Executable directory
   */
  private SdtFile               exeDir;

  /**
   * Handler for all log statements.
   */
  protected LoggerIF            logger   = new NullLogger();

  /**
   * Gives access to the log file directory.
   */
  private String logDir = null;

  /**
   * Gets instance Id
   * 
   * @return instance Id
   */
  public String getInstanceId()
  {
    return instanceId;
  }

  /**
   * Sets instance Id
   * 
   * @param instanceId
   */
  public void setInstanceId(String instanceId)
  {
    this.instanceId = instanceId;
  }

  /**
   * Gets instance number
   * 
   * @return instance number
   */
  public String getInstanceNumber()
  {
    return instanceNumber;
  }

  /**
   * Set instance number
   * 
   * @param instanceNumber instance number for which ports shall be detected
   */
  public void setInstanceNumber(String instanceNumber)
  {
    this.instanceNumber = instanceNumber;
  }
  
  public void setExecutableDir(SdtFile exeDir)
  {
    this.exeDir = exeDir;
  }
  
  public SdtFile getExecutableDir()
  {
    return exeDir;
  }
  
  public void setLogger(LoggerIF logger)
  {
    // Passing null replaces the NullLogger default with no fallback. Detectors copy the logger
    // when they are constructed, so set it before creating one.
    this.logger = logger;
  }
  public LoggerIF getLogger()
  {
    return logger;
  }

  /**
   * Gets the log file directory.
   * 
   * @return the log file directory.
   */
  public String getLogDir()
  {
    // This getter never returns null: an unset log directory, or one set to null, reads as an
    // empty string.
    return logDir == null ? "" : logDir;
  }

  /**
   * Set the log file directory.
   * 
   * @param path the log file directory.
   */
  public void setLogDir(String path)
  {
    logDir = path;
  }
}
