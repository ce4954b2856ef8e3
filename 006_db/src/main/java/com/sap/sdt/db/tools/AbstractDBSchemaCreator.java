package com.sap.sdt.db.tools;

import com.sap.sdt.tools.procx.DefaultProcessAdapter;
import com.sap.sdt.tools.procx.OsProcessDetailsIF;
import com.sap.sdt.tools.procx.ProcessAdapterException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * Generic DB Schema Creator
 */
public class AbstractDBSchemaCreator extends DefaultProcessAdapter implements DBSchemaCreatorIF, MsgIdConstants, LoggingEnabledIF { 

  /** CVS Id */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/tools/AbstractDBSchemaCreator.java#1 $";

  /** The tracer */
  private final static TracerIF trc = TracerAdmin.getTracer();
  
  /** The properties used by the DBSchemaCreator instance */
  private DBSchemaCreatorPropertiesIF props;
  
  /** The logger */
  private LoggerIF logger;
  
  
  /**
   * Constructor of the object. 
   *
   * @param props The properties used by the instance
   */
  public AbstractDBSchemaCreator(DBSchemaCreatorPropertiesIF props) {
    // props must be non-null. It is passed to every process run and path lookup, and the logger is
    // read from it once.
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
   * Executes the createSchema() action for the instance of the DBSchemaCreator class.
   * 
   * @throws DiagException in case of error
   */
  public void createSchema() throws DiagException {
    trc.entering(this.getClass(),"createSchema()");

    // the action to run
    String action = "CREATE_SCHEMA";

    // check if executable exists
    executableExists(action);

    // Runs only after the executable check above has passed. A run failure then reports 0003 with
    // the output file paths, but not the cause.
    try {
      runOsProcess(action, props);
    } catch(ProcessAdapterException e) {
      String[] params = {action, getStdoutFile().getPath(), getStderrFile().getPath()};
      logger.error(this.getClass(), "msg.com.sap.sdt.db.tools.0003", params);
      throw new DiagException("msg.com.sap.sdt.db.tools.0003", params);
    }
    trc.exiting(this.getClass()); 
  } 
  
  /**
   * @param action the action
   * @return the executable for the given action in dbtools. 
   */
  public String getExec(String action) {
    // Passes this instance's properties, so the executable name may depend on them.
    return getProcDetails(action).getExecutable(action, props);
  }
    
  /**
   * @param action the action
   * @return the process details 
   */
  public OsProcessDetailsIF getProcDetails(String action) {
    // Throws ClassCastException if the details registered for the action are not OS process
    // details.
    return (OsProcessDetailsIF) getProcessDetails(action);
  }  

  /**
   * Check if the executable for the given action exists. 
   * The adapter is being used to retrieve the process details according to the action
   * and then generating the path and executable name.
   *
   * @param action The action to be tested if exists
   * @throws DiagException in case file is invalid or doesn't exist
   */
  public void executableExists(String action) throws DiagException {
    // get the process details from the adapter
    OsProcessDetailsIF details = getProcDetails(action);
    
    // retrieve path where program resides
    File parent = details.getProgramPath(action, props);
    // Looks up the same process details again through getExec, so the name is resolved with the
    // same properties as the path.
    String executable = getExec(action);
    // generate also the windows name (with suffix ".exe")
    String winExecutable = executable + ".exe";

    // first check if the folder where it is supposed to be exists
    if(!parent.exists()) {
      String[] params = {parent.getPath()};
      logger.error(this.getClass(), "msg.com.sap.sdt.db.tools.0001", params);
      throw new DiagException("msg.com.sap.sdt.db.tools.0001", params);
    }

    // check if the executable exists
    if((!new File(parent, executable).exists()) && (!new File(parent, winExecutable).exists())) {
      String[] params = {executable + "," + winExecutable, parent.getPath()};
      logger.error(this.getClass(), "msg.com.sap.sdt.db.tools.0002", params);
      throw new DiagException("msg.com.sap.sdt.db.tools.0002", params);
    }
  }
  
  
  /**
   * Executes the dropSchema() action for the instance of the DBSchemaCreator class.
   * 
   * @throws DiagException in case of error
   */
  public void dropSchema() throws DiagException {
    // Same sequence as createSchema: check the executable, run, and map a failure to 0003.
    trc.entering(this.getClass(),"dropSchema()");

    // the action to run
    String action = "DROP_SCHEMA";

    // check if executable exists
    executableExists(action);

    try {
      runOsProcess(action, props);
    } catch(ProcessAdapterException e) {
      String[] params = {action, getStdoutFile().getPath(), getStderrFile().getPath()};
      logger.error(this.getClass(), "msg.com.sap.sdt.db.tools.0003", params);
      throw new DiagException("msg.com.sap.sdt.db.tools.0003", params);
    }
    trc.exiting(this.getClass()); 
  } 
  
}
