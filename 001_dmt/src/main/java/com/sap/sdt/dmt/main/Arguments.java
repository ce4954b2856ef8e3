/*
 * Describes the tool's command line for the MainArguments parser. The constructor calls init,
 * which registers six commands with their named parameters and then the five options in
 * knownOptions. CmdExecutor later matches the parsed command name against the CMD_ constants,
 * ignoring case, and reads parameter values by the P_ names. Renaming a constant therefore changes
 * both the accepted syntax and the lookup.
 */
package com.sap.sdt.dmt.main;

import com.sap.sdt.util.arg.Command;
import com.sap.sdt.util.arg.CommandIF;
import com.sap.sdt.util.arg.MainArguments;
import com.sap.sdt.util.arg.Option;
import com.sap.sdt.util.arg.OptionIF;
import com.sap.sdt.util.arg.Parameter;
import com.sap.sdt.util.arg.ParameterIF;

/**
 * Object to handle command line. DDM tool arguments
 */

public class Arguments extends MainArguments  {

  public static final String RCSINFO =  "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/main/Arguments.java#1 $";

  /**
   * Passed as the flag argument only for the logfile option and the dbinfo parameter; the other
   * options pass null in that place, and the other parameters omit it.
   */
  private static final boolean   OPTIONAL = true;

  public static final String     CMD_PRINT      = "print";
  public static final String     CMD_EXECUTE    = "execute";
  /**
   * Parameter name shared by the execute and generate commands; CmdExecutor resolves its value
   * against the parameter directory taken from Settings.
   */
  public static final String       P_EXECUTE_FILE = "statement-file";
  public static final String     CMD_RUN_HANDLER= "runhandler";
  public static final String     CMD_RUN_QUERY  = "runquery";
  /**
   * Parameter name reused by runhandler, runquery, generate, dbinfo and ddic, so each of these
   * commands reads its file path under this same key.
   */
  public static final String       P_VAR_HANDLER = "variable-handler";
  public static final String     CMD_GENERATE   = "generate";
  public static final String     CMD_DBINFO     = "dbinfo";
  public static final String     CMD_DDIC       = "ddic";
  
  public static final String  OPT_PLATFORM     = "platform";
  public static final String  OPT_DESCRIPTOR   = "descriptor";
  public static final String  OPT_LOG_FILE     = "logfile";
  public static final String  OPT_USERNAME     = "username";
  /**
   * When CmdExecutor writes the log header, it logs this option's value as a masked placeholder
   * instead of the password.
   */
  public static final String  OPT_PASSWORD     = "password";
  
  
  /**
   * The whole array is registered by addKnownOption at the end of init.
   */
  private OptionIF knownOptions[] = new OptionIF[]{
      new Option(OPT_PLATFORM,        null, new String[]{"Specifies the platform descriptor name ",
                                                         "(e.g. db2, db4, db6, mss, ora...)" }),
      new Option(OPT_DESCRIPTOR,      null, "Specifies the database descriptor name"),
      new Option(OPT_LOG_FILE,        OPTIONAL, new String[]{"Specify the name of the DMT log file"}),
      new Option(OPT_USERNAME,        null, new String[]{"Specify the connection username"}),
      new Option(OPT_PASSWORD,        null, new String[]{"Specify the connection password"})
      
  }; // knownOptions

  /**
   * Constructor
   */
  Arguments() {
    super();
    // Runs after super(), so the registration calls operate on a fully constructed MainArguments.
    init();
  }

  /**
   * Init command and parameter objects
   */
  private void init() {
    // -------- create command execute
    CommandIF commExecute = new Command(CMD_EXECUTE,           1,             "Execute a statement file.");
    ParameterIF paramRun  = new Parameter(P_EXECUTE_FILE,                     new String[] { "The statement file to execute" });
                       commExecute.addParameter(paramRun);
    addKnownCommand(commExecute);

    // -------- create command runhandler
    CommandIF commRunHandler  = new Command(CMD_RUN_HANDLER,           1,             "Run a variable handler file.");
    ParameterIF paramVarHandler    = new Parameter(P_VAR_HANDLER,                   new String[] { "The variable handler to execute" });
     commRunHandler.addParameter(paramVarHandler);
    addKnownCommand(commRunHandler);

    // -------- create command runQuery
    CommandIF commRunQuery  = new Command(CMD_RUN_QUERY,           1,             "Run a query list file.");
    // runquery declares its parameter under the variable-handler name. doRunQuery loads the file
    // from it and passes that file's directory on to the query run.
    ParameterIF paramQueryList    = new Parameter(P_VAR_HANDLER,                   new String[] { "The variable handler to execute" });
     commRunQuery.addParameter(paramQueryList);
    addKnownCommand(commRunQuery);

    
    // -------- create command generate
    CommandIF commGenerate  = new Command(CMD_GENERATE,           2,              "Generate a statement file.");
    // generate takes two parameters: the statement file, looked up by name through getParam, and
    // the variable handler file added below.
    ParameterIF paramFile   =   new Parameter(P_EXECUTE_FILE,                  new String[] { "The statement file to execute" });
                     commGenerate.addParameter(paramFile);
    // doGenerate reads the statements' variables from a variable handler file as well.
    commGenerate.addParameter(new Parameter(P_VAR_HANDLER, new String[] { "The variable handler to generate from" }));

    addKnownCommand(commGenerate);

    // -------- create command dbinfo
    CommandIF commDbinfo  = new Command(CMD_DBINFO,           1,             "Prints out information of the specified DB");
    // This parameter is marked optional; doDbinfo passes its value to createHandler as the path of
    // the handler to create.
    ParameterIF paramVarHandler2  = new Parameter(P_VAR_HANDLER,  OPTIONAL,  new String[] { "The variable handler with the DB info to create"  });
    commDbinfo.addParameter(paramVarHandler2);
     addKnownCommand(commDbinfo);
        
     // -------- create command ddic
     CommandIF commDictionary  = new Command(CMD_DDIC,           1,          "Create tables through the data dictionary.");
     // doCallDataDictionary loads this file as a variable handler and hands it to the data
     // dictionary call.
     ParameterIF paramObjectList  = new Parameter(P_VAR_HANDLER,               new String[] { "The variable handler table list"  });
     commDictionary.addParameter(paramObjectList);
      addKnownCommand(commDictionary);
    // add options
    addKnownOption(knownOptions);
  } // init()


} // ------------------------------------------------------------  Arguments
