package com.sap.sdt.db.tools;

import com.sap.sdt.tools.procx.DefaultProcessAdapter;
import com.sap.sdt.tools.procx.ProcessAdapterException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * A default implementation of the database external execution interface.
 *
 */
public class AbstractDBExtExec extends DefaultProcessAdapter implements DBExtExecIF, MsgIdConstants, LoggingEnabledIF { 

  /** CVS Id */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/tools/AbstractDBExtExec.java#1 $";

  /** The tracer */
  private final static TracerIF trc = TracerAdmin.getTracer();
  
  /** The properties used by the instance */
  private DBExtExecPropertiesIF props;
  
  /** The logger */
  private LoggerIF logger;
  
  
  /**
   * Constructor of the object. 
   *
   * @param props The properties used by the instance
   */
  public AbstractDBExtExec(DBExtExecPropertiesIF props) {
    // props must be non-null. The logger is taken from it once; setLogger later replaces only this
    // copy.
    this.props = props;
    this.logger = props.getLogger();
  }
  
  

  /**
   * @return the logger
   */
  @Override
  public LoggerIF getLogger() {
    return logger;
  }
  
  /**
   * @param _logger The logger to set
   */
  @Override
  public void setLogger(LoggerIF _logger) {
    logger = _logger;
  }

  /**
   * Executes the SQL command with the given db instance as database identifier.
   *
   * @throws DiagException in case of error
   */
  public void execSQL() throws DiagException {
    trc.entering(this.getClass(),"execSQL()");

    // Name under which the adapter looks up the process details to run.
    String action = "EXEC_CMD";

    try {
      runOsProcess(action, props);
    } catch(ProcessAdapterException e) {
      // The ProcessAdapterException is not attached. The output file paths in message 0003 are
      // what lead to the cause.
      String[] params = {action, getStdoutFile().getPath(), getStderrFile().getPath()};
      logger.error(this.getClass(), "msg.com.sap.sdt.db.tools.0003", params);
      throw new DiagException("msg.com.sap.sdt.db.tools.0003", params);
    }
    // Reached only on success; the failure path throws before this trace.
    trc.exiting(this.getClass()); 
  } 
}
