/*
 * Runs one data migration tool job. First it generates a variable handler file from a template id
 * and an optional table or query list. It then gets a controller from the DMT factory, gives it
 * connection properties and a unique log file, and chooses its command from the template id before
 * executing it. The constructor supplies the database code, class path, JVM parameters, descriptor
 * and a properties object. That object provides the file system, the credentials and the
 * generator. The logger and log id only take effect if they are set before execute.
 */
package com.sap.sdt.db.dmtif;

import com.sap.sdt.db.DBFactoryManager;
import com.sap.sdt.db.dmtif.vh.OperationNotRequiredException;
import com.sap.sdt.db.dmtif.vh.VHGenerationException;
import com.sap.sdt.db.dmtif.vh.VHGeneratorIF;
import com.sap.sdt.tools.main.CommonFileSystemIF;
import com.sap.sdt.tools.msg.db.DBMsgConstantsIF;
import com.sap.sdt.tools.tables.QueryListIF;
import com.sap.sdt.tools.tables.TableListIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.SapLoggingAdmin;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.comp.DBCode;

import java.io.File;

/**
 * Basic DMT process implements the basic procedure to generate
 * a variable handler and a database a table or query list.
 */
public class BasicDMTProcess implements DBMsgConstantsIF, BasicDMTProcessIF
{

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/BasicDMTProcess.java#1 $";

  private DBCode db;
  private File[] classPath;
  private String[] jvmParams = new String[0]; // No JVM params required.
  private String descriptor;
  /**
   * Every protected getter for the file system and credentials reads this object, and so does
   * execute through getVHGenerator.
   */
  private DMTPropertiesIF properties = null;
  
  // Logger
  protected LoggerIF log = new NullLogger();

  // Logger id, appended to the log file name; may be unset.
  private String logId;
  private TracerIF trc = TracerAdmin.getTracer();

  public BasicDMTProcess(
      DBCode db,
      File[] classPath,
      String[] jvmParams,
      String descriptor,
      DMTPropertiesIF dmtProperties)
{
    this.db = db;
    this.classPath = classPath;
    this.jvmParams = jvmParams;
    this.descriptor = descriptor;
    this.properties = dmtProperties;
}

  final public LoggerIF getLogger()
  {
    return log;
  }

  final public void setLogger(LoggerIF logger)
  {
    log = logger;
  }

  public String getLogId()
  {
    // A null id becomes an empty string, so the log file name leaves it out. For example, template
    // SELECT with no id gives DMT.SELECT.LOG.
    return (logId == null) ? "" : logId;
  }


  public void setLogId(String id)
  {
    logId = id;
  }

  final protected CommonFileSystemIF getFileSystem() { return properties.getFileSystem(); }
  final protected String getUsername() { return this.properties.getConnectUsername(); }
  final protected String getPassword() { return this.properties.getConnectPassword(); }
  final protected DBCode getDBCode() { return db; }
  final protected File[] getClassPath() { return classPath; }
  final protected String getDescriptor() { return descriptor; }

  final public void execute(String templateId) throws
    OperationNotRequiredException, VHGenerationException, DMTProcessException
  {
    execute(templateId, (TableListIF)null, (QueryListIF)null);
  }

  final public void execute(String templateId, TableListIF tableList) throws
    OperationNotRequiredException, VHGenerationException, DMTProcessException
  {
    execute(templateId, tableList, (QueryListIF)null);
  }

  final public void execute(QueryListIF queryList) throws
    OperationNotRequiredException, VHGenerationException, DMTProcessException
  {
    // Query runs always use the "SELECT" template, which setDMTCommand maps to the run-query
    // command.
    execute("SELECT", (TableListIF)null, queryList);
  }

  final public void execute(
    String templateId,
    TableListIF tableList,
    QueryListIF queryList)
    throws OperationNotRequiredException, VHGenerationException, DMTProcessException
  {
    // Get a variable handler generator
    VHGeneratorIF generator = properties.getVHGenerator();
    generator.setLogger(getLogger());
    // Set parameters...
    generator.setTemplateId(templateId);
    // Generation runs first. If it throws OperationNotRequiredException or VHGenerationException,
    // no log file is prepared and the tool is never started.
    generator.generateVarHandlerFile(tableList, queryList);
    //
    // Run Data Migration Tool.
    //
    DMTProperties prop = getProperties();
    // Define log file name and path.
    String   logFileName =
      "DMT."
      + templateId
      + getLogId()
      + ".LOG";
    // For template CREATE_TABLE with log id 01, the name is DMT.CREATE_TABLE01.LOG in the file
    // system's log directory. The file actually used is whatever SapLoggingAdmin.getUniqueFile
    // returns for it.
    File logFile = new File(getFileSystem().getLogDir(), logFileName);
    // Define a unique name for the log file.
    logFile = SapLoggingAdmin.getUniqueFile(logFile);
    prop.setLogFile(logFile);
    getLogger().info(this.getClass(), "msg.db.dmtif.0007", logFile.getName());

    DMTControllerIF controller = getController(prop);
    controller.setLogger(getLogger());
    setDMTCommand(templateId, controller, generator);

    try
    {
      controller.execute();
    }
    catch(DMTException dmtEx)
    {
      // The wrapped exception carries the base log file name built above, not the name returned by
      // getUniqueFile.
      throw new DMTProcessException(logFileName, dmtEx);
    }
  }

  final protected void setDMTCommand(String templateId, DMTControllerIF controller, VHGeneratorIF generator)
  {
    // The three data dictionary templates map to the ddic command, "SELECT" maps to runquery and
    // every other id maps to runhandler. Each one adds the generator's variable handler file as an
    // argument.
    if("CREATE_TABLE".equals(templateId) ||
       "CREATE_SHD_TABLE".equals(templateId) ||
       "SWITCH_DDIC_ENTRIES".equals(templateId))
    {
      controller.setDDICCommand(generator.getVarHandlerFile());
    }
    else if ("SELECT".equals(templateId))
      controller.setRunQueryCommand(generator.getVarHandlerFile());
    else
      controller.setRunhandlerCommand(generator.getVarHandlerFile());
  }

  /**
   * Gets the DMT controller using the factory manager.
   * @return instance of DMTController (DataMigrationTool)
   */
  protected final DMTControllerIF getController(DMTProperties prop)
  {
    // This uses the factory for version "0", through DBFactoryManager's getter that takes no
    // arguments.
    DMTFactoryIF factory = DBFactoryManager.getDMTFactory();
    DMTControllerIF controller = factory.getController(prop);
    controller.setLogger(getLogger());
    return controller;
  }

   protected final DMTProperties getProperties()
  {
    // A new DMTProperties is built on each call. It takes the root and library directories, the
    // database code as a string, the descriptor, credentials, class path and JVM parameters;
    // execute then sets its log file.
    return new DMTProperties(
      getFileSystem().getRootDir(),
      getFileSystem().getLibDir(),
      getDBCode().toString(),
      getDescriptor(),
      getUsername(),
      getPassword(),
      getClassPath(),
      jvmParams);
  }

}
