package com.sap.sdt.db.tools;

import com.sap.sdt.trace.LoggerIF;

import java.io.File;

/**
 * This class represents the default implementation of the properties used by the
 * {link com.sap.sdt.db.tools.DBSchemaCreatorIF} interface.
 * 
 */
public class AbstractDBSchemaCreatorProperties implements DBSchemaCreatorPropertiesIF {
  
  /** CVS Id */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/tools/AbstractDBSchemaCreatorProperties.java#1 $";

  /** The name of the schema to be used as shadow */
  private String shadowSchemaName;

  /** The password of the shadow schema */
  private String shadowSchemaPass;
  
  /** The name of the DBA user */
  private String systemUserName;

  /** The password of the DBA user */
  private String systemUserPass;
  
  /** The actual name of the real schema*/
  private String realSchemaName;  

  /** The root directory where the executables reside */
  private File exeDir;
  
  /** The instance id for diagnosis purposes */
  private String logId;

  /** The logger used by the instance */
  private LoggerIF logger;

  /**
   * Constructor of the object
   * 
   * @param _shadowSchemaName The name of the shadow schema
   * @param _shadowSchemaPass The password of the shadow schema
   * @param _systemUserName The name of the DBA user
   * @param _systemUserPass The DBA password
   * @param _realSchemaName The name of the real schema
   * @param _exeDir The root directory where the executables reside
   * @param _logger The logger
   * @param _logId The logId 
   */
  public AbstractDBSchemaCreatorProperties(String _shadowSchemaName, String _shadowSchemaPass, String _systemUserName, String _systemUserPass, String _realSchemaName, File _exeDir, LoggerIF _logger, String _logId) {
    // Stored as given, without checks. Both passwords are held as Strings and returned unchanged
    // by the getters.
    this.shadowSchemaName = _shadowSchemaName;
    this.shadowSchemaPass = _shadowSchemaPass;
    this.systemUserName = _systemUserName;
    this.systemUserPass = _systemUserPass;
    this.realSchemaName = _realSchemaName;
    this.exeDir = _exeDir;
    this.logId  = _logId;
    this.logger = _logger;
  }  
  
  
  /**
   * @see com.sap.sdt.db.tools.DBSchemaCreatorPropertiesIF#getShadowSchemaName()
   * 
   */
  public String getShadowSchemaName() {
    return shadowSchemaName;
  }
  
  /**
   * @return the DBA user name
   */
  public String getSystemUserName() {
    return this.systemUserName;
  }
  
  /**
   * @return the DBA user password
   */
  public String getSystemUserPass() {
    return this.systemUserPass;
  }
  
  /**
   * @return the root directory where the executables reside
   */
  public File getExeDir() {
    // The check for the executables' presence is made elsewhere, not here.
    return exeDir;
  }
  
  /**
   * @return the shadowSchemaPass
   */
  public String getShadowSchemaPass() {
    return shadowSchemaPass;
  }

  /**
   * @return the logId
   */
  public String getLogId() {
    return logId;
  }

  /**
   * @return the logger
   */
  public LoggerIF getLogger() {
    return logger;
  }

  /**
   * @return the realSchemaName
   */
  public String getRealSchemaName() {
    return realSchemaName;
  }
  
  
  
}
