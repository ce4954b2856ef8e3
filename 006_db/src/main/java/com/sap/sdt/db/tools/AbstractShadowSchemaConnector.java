package com.sap.sdt.db.tools;

import com.sap.sdt.db.dmtif.DMTCmdExecutorFactory;
import com.sap.sdt.db.dmtif.DMTCmdExecutorIF;
import com.sap.sdt.db.dmtif.DMTExecutionFailedException;
import com.sap.sdt.db.dmtif.DMTPropertiesIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.misc.FileClassLoader;

import java.sql.Connection;

/**
 * Tries to connect to the shadow schema
 *  
 * 
 */
public class AbstractShadowSchemaConnector implements ShadowSchemaConnectorIF {
  
  /** CVS ID */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/tools/AbstractShadowSchemaConnector.java#1 $";
  
  /** The DMT properties */
  private DMTPropertiesIF j2eeDmtProperties = null;
  
  /** The connection properties as passed to the J2ee side */
  private DBConnectionPropertiesIF j2eeOpenSqlProperties = null;
  
  /** The command executor */
  private DMTCmdExecutorIF cmdExecutor = null;  
  
  /** The logger */
  protected LoggerIF log = null;
  
  /** The tracer */
  protected TracerIF trc = TracerAdmin.getTracer();
  
  
  /**
   * Constructor of the object.
   * 
   * @param _j2eeDmtProperties The DMT properties
   * @param _openSqlProps The connection properties
   */
  public AbstractShadowSchemaConnector(DMTPropertiesIF _j2eeDmtProperties, DBConnectionPropertiesIF _openSqlProps) {
    j2eeDmtProperties = _j2eeDmtProperties;
    j2eeOpenSqlProperties = _openSqlProps;
    // _j2eeDmtProperties must be non-null. The logger is taken from it here and can be replaced
    // later through setLogger.
    log = j2eeDmtProperties.getLogger();
  }

  
  
  /**
   * Checks if connection to the shadow schema is possible.
   * 
   * @return true if the shadow schema could be accessed, false otherwise
   * @throws DiagException in case of errors
   */
  public boolean checkShadowSchemaConnection() throws DiagException {    
    // Each check creates and initializes a fresh executor, replacing the previous one. It uses the
    // logger current at call time.
    cmdExecutor = getCmdExecutor(j2eeDmtProperties);
    cmdExecutor.initialize(log, j2eeDmtProperties.getDescriptor(true), "", ""); 
    
    trc.info(AbstractShadowSchemaConnector.class, "Trying to connect to shadow schema.");

    // try to access shadow schema
    try {
      // getDbInfo serves as the connection probe. Only DMTExecutionFailedException counts as "no
      // connection" and yields false. A DiagException from creating the executor propagates
      // instead.
      cmdExecutor.getDbInfo();
      log.info(AbstractShadowSchemaConnector.class, "msg.com.sap.sdt.db.tools.0019");
      return true;
    }
    catch (DMTExecutionFailedException defe) {
      trc.catching(AbstractShadowSchemaConnector.class, defe);
      log.info(AbstractShadowSchemaConnector.class, "msg.com.sap.sdt.db.tools.0020");
      trc.throwing(AbstractShadowSchemaConnector.class, defe); 
      return false;
    }
  } 
  
  /**
   * Initializes and returns the suitable {@link DMTCmdExecutorIF} instance.
   * 
   * @param j2eeDmtProperties The properties to be used by the cmd executor
   * @return the executor
   */
  protected DMTCmdExecutorIF getCmdExecutor(DMTPropertiesIF j2eeDmtProperties) throws DiagException {
    // Each call builds a new class loader over the configured class path, and the executor class
    // is loaded through it.
    return DMTCmdExecutorFactory.getDMTCmdExecutor(new FileClassLoader(j2eeDmtProperties.getClassPath(true)));
  }
  
  protected Connection getConnection() throws DBConnectionException {
    // Uses the OpenSQL connection properties, not the DMT properties. checkShadowSchemaConnection
    // does not call this.
    return DBConnectionFactory.openConnection(j2eeOpenSqlProperties, log);
  }

  /**
   * @see com.sap.sdt.db.tools.ShadowSchemaConnectorIF#setLogger(com.sap.sdt.trace.LoggerIF)
   */
  public void setLogger(LoggerIF _log) {
    // Takes effect for the next checkShadowSchemaConnection, which initializes its executor with
    // this logger.
    log = _log;
  }
}
