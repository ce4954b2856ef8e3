package com.sap.sdt.db.tools;

import com.sap.sdt.trace.LoggerIF;

/**
 * This class represents the default implementation of the properties used by the
 * {@link com.sap.sdt.db.tools.DBExtExecIF} interface.
 * 
 */
public class AbstractDBExtExecProperties implements DBExtExecPropertiesIF {
  
  /** CVS Id */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/tools/AbstractDBExtExecProperties.java#1 $";

  /** The database instance */
  private String dbInstance;

  /** The sql command to be executed */
  private String sqlCmd;
  
  /** The ID of this proeprties object for logging */
  private String logId;

  /** The logger used by the instance */
  private LoggerIF logger;

  /**
   * Constructor of the object.
   * 
   * @param _dbInstance    The db instance
   * @param _sqlCmd        The sql command to be executed. The command can be a file name or a sql string.
   * @param _logger        The LoggerIF instance
   * @param _logId         The logId 
   */
  public AbstractDBExtExecProperties(String _dbInstance, String _sqlCmd, LoggerIF _logger, String _logId) {
    // Values are stored as given, without null checks, and the getters return them unchanged. The
    // SQL command may be a file name or an SQL string; this class does not tell them apart.
    this.dbInstance = _dbInstance;
    this.sqlCmd = _sqlCmd;
    this.logId  = _logId;
    this.logger = _logger;
  }
  
  /**
   * @see com.sap.sdt.db.tools.DBExtExecPropertiesIF#getDBInstance()
   * 
   */
  public String getDBInstance() {
    return dbInstance;
  }
  
  /**
   * @see com.sap.sdt.db.tools.DBExtExecPropertiesIF#getSQLCommand()
   * 
   */
  public String getSQLCommand() {
    return sqlCmd;
  }

  /**
   * @see com.sap.sdt.db.tools.DBExtExecPropertiesIF#getLogId()
   * 
   */
  public String getLogId() {
    // Only identifies this properties object in log output.
    return logId;
  }

  /**
   * @see com.sap.sdt.db.tools.DBExtExecPropertiesIF#getLogger()
   * 
   */
  public LoggerIF getLogger() {
    return logger;
  }
}
