package com.sap.sdt.db.dmtif;

import com.sap.sdt.tools.procx.DefaultProcessAdapter;
import com.sap.sdt.tools.procx.ProcessAdapterException;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *  This class is a facade for the Data Migration Tool "controller".<br>
 * The Data Migration Tool has an interface called DMTControllerIF which contains several
 * inheriting interfaces to configure the call of the data migration tool. These interfaces
 * are hidden by this class to simplify the usage of the data migration tool.
 */
public abstract class AbstractDMTController extends DefaultProcessAdapter
    implements DMTControllerIF, DmtifTraceIF, MsgIdConstants
{

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/AbstractDMTController.java#1 $";

  // DBConnectIF: Implementation
  private String connect = "ORIGINAL";

  /**
   * connect only ever holds "ORIGINAL" or "SHADOW", and it starts as "ORIGINAL".
   */
  public void setShadowConnect()
  {
    connect = "SHADOW";
  }
  public void setStandardConnect()
  {
    connect = "ORIGINAL";
  }

  public void setShadowConnect(boolean isShadow)
  {
    connect = (isShadow) ? "SHADOW" : "ORIGINAL";
  }

  // DMT*Controller: Implementation
  private File libDir = null;

  /**  Returns the File containing the library directory of the Data Migration Tool.
   * @return File containing the library directory of the Data Migration Tool.
   */
  public File getLibDirectory()
  {
    return libDir;
  }

  /** Sets the File for the library directory of the Data Migration Tool.
   * @param libDir File containing the library directory of the Data Migration Tool.
   */
  public void setLibDirectory(File libDir)
  {
    this.libDir = libDir;
  }

  /** Sets the root directory of the Data Migration Tool.
   * @param rootDir directory containing the root directory of the Data Migration Tool.
   */
  public void setRootDirOption(File rootDir)
  {
    // Options and command parameters share one argument list in call order. The order of the
    // setXxxOption and setXxxCommand calls is therefore the order in which the tool receives them.
    addArg("-rootDir=" + rootDir.getAbsolutePath());
  }

  /** Sets the platform id of the Data Migration Tool.
   * @param platformId id of the Data Migration Tool.
   */
  public void setPlatformOption(String platformId)
  {
    addArg("-platform=" + platformId);
  }

  /** Sets the descriptor id of the Data Migration Tool.
   * @param desc descriptor id of the Data Migration Tool.
   */
  public void setDescriptorOption(String desc)
  {
    addArg("-descriptor=" + desc);
  }

  /** Sets the logfile of the Data Migration Tool.
   * @param logFile logfile of the Data Migration Tool.
   */
  public void setLogFileOption(File logFile)
  {
    // Only the file name is passed, without its directory.
    addArg("-logfile=" + logFile.getName());
  }

  // DMTCommandController: Implementation
  private String command = null;

  /** Sets the Data Migration Tool command to RUNHANDLER.
   * @param varHandlerFile local variable handler as command parameter.
   */
  public void setRunhandlerCommand(File varHandlerFile)
  {
    // Each command setter replaces the command but appends its argument. After calling two
    // setters, the list holds both file paths.
    command = CMD_RUNHANDLER_STR;
    addArg(varHandlerFile.getAbsolutePath());
  }

  /** Sets the Data Migration Tool command to RUNQUERY.
   * @param varHandlerFile local variable handler as command parameter.
   */
  public void setRunQueryCommand(File varHandlerFile)
  {
    command = CMD_RUNQUERY_STR;
    addArg(varHandlerFile.getAbsolutePath());
  }

  public void setDDICCommand(File varHandlerFile)
  {
    command = CMD_CALL_DDIC_STR;
    addArg(varHandlerFile.getAbsolutePath());
  }

  /** Sets the Data Migration Tool command to DBINFO.
   * @param filePathName outfile for database information
   */
  public void setDbinfoCommand(String filePathName)
  {
    command = CMD_DBINFO_STR;
    // A null path adds no argument, and DBINFO then runs with the options alone.
    if(filePathName != null)
      addArg(filePathName);
  }

  /** Sets the DMT command.
    * This command may indicate a filename as an argument. This filename
    * can be used to configure several commands withput the need to
    * set up a group of methods for doing this work.
    * The filename may be an empty String or null if no filename is required.
    * @param _command DMT command
    * @throws UnknownDMTCommandException thrown if the command is NOT within the list of implemented commands.
    */
  public void setCommand(String _command) throws UnknownDMTCommandException
  {
    if(_command == null)
      throw new UnknownDMTCommandException("<null>");
    // Only RUNHANDLER and DBINFO are accepted here. RUNQUERY and DDIC can be set only through
    // their own setters. Unlike those setters, this method adds no argument.
    if(_command.equals(DMTConstantsIF.CMD_RUNHANDLER_STR) ||
       _command.equals(DMTConstantsIF.CMD_DBINFO_STR))
      command = _command;// The filename may be an empty String or null
    else throw new UnknownDMTCommandException(_command);
  }

  /** Returns the DMT command which is set using the interface methods in this class.
   * @return the DMT command which is set using the interface methods in this class.
   */
  public String getCommand()
  {
    return command;
  }

  /** Returns the list of arguments added to the command name.
   * @return List of arguments added to the command name (Strings).
   */
  private List argList = null;
  public List getArgs()
  {
    // Before the first addArg this returns a new empty list that is not kept, so changes made to
    // it are lost. Add arguments through addArg.
    if(argList == null)
      return new ArrayList();
    else return argList;
  }

  /** Adds a String to the list of arguments added to the command name.
   * @param arg an argument added as String to the command name.
   */
  public void addArg(String arg)
  {
    if(argList == null)
      argList = new ArrayList();
    argList.add(arg);
  }

  /**
   * Joins the arguments with commas for log and exception text. For example, ["-platform=X",
   * "/a/vh.xml"] becomes "-platform=X,/a/vh.xml". Returns "" when nothing was added.
   */
  private String getArgString()
  {
    if(argList == null)
      return "";
    String str = null;
    for(Iterator it = argList.iterator();it.hasNext();)
    {
      if(str == null)
        str = (String)it.next();
      else str += "," + (String)it.next();
    }
    return str;
  }

  /** Executes the Data Migration Tool using the command and args.
   * @throws DMTExecutionFailedException thrown if an error happens during the DMT execution.
   */
  public void execute() throws DMTExecutionFailedException
  {
    getLogger().info(this.getClass(), "msg.db.dmtif.0004", getCommand(), getArgString());
    // Execute the process with the given command and arguments.
    try
    {
      // The command string is the key the process is run under; see the process details that
      // DMTController registers per command.
      runJavaProcess(getCommand(), getArgs());
    }
    catch(ProcessAdapterException ex)
    {
      // Failures are logged and rethrown with the same command and argument string. The success
      // message below is written only when no exception occurred.
      getLogger().error(this.getClass(), "msg.db.dmtif.0006", getCommand());
      getLogger().error(this.getClass(), ex);
      throw new DMTExecutionFailedException(getCommand(), getArgString(), ex);
    }
    getLogger().info(this.getClass(), "msg.db.dmtif.0005", getCommand());
  }

}
