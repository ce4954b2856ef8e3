/*
 * Describes and parses the argument list used by LupConfigurator.revise. A single command named
 * "slm" is built with eleven named parameters, set as both the default and the only known command,
 * and returned by getAllKnownCommands; no options are declared. parseArgs runs the inherited
 * parser and raises IllegalArgsException when it reports failure. getParamType then turns each
 * parsed parameter name into the integer code that revise switches on.
 */
package com.sap.sdt.lup.service.config;

import com.sap.sdt.server.core.config.ConfigException;
import com.sap.sdt.server.core.config.IllegalArgsException;
import com.sap.sdt.util.arg.AbstractArguments;
import com.sap.sdt.util.arg.Command;
import com.sap.sdt.util.arg.CommandIF;
import com.sap.sdt.util.arg.OptionIF;
import com.sap.sdt.util.arg.Parameter;

/**
 * Package-private, so only code in this package, such as LupConfigurator, builds and reads these
 * arguments.
 */
class SLMArguments extends AbstractArguments
{
  // define constants for the keys
  static final String PARAM_LUP_SERVER_ID = "lupServerId";
  static final String PARAM_LUP_PLAN_ID = "lupPlanId";
  static final String PARAM_LUP_PROVIDER_URL= "lupProviderURL";
  static final String PARAM_LUP_SDT_USER = "lupSDTUser";
  static final String PARAM_LUP_SDT_USER_PW = "lupSDTUserPw";
  static final String PARAM_COMMUNICATION_MODE = "communicationMode";
  static final String PARAM_ENGINE_HTTP_PORT = "engineHttpPort";
  static final String PARAM_IS_RESTART = "restart";
  static final String PARAM_IS_RESUME = "resume";
  static final String PARAM_IS_BATCH = "batch";
  static final String PARAM_IS_SLM_ENABLED = "slmEnabled";

  // define types for the parameters
  static final int PARAM_TYPE_UNKNOWN = -1;
  /**
   * Codes run 0 to 10 in the order the names are declared and registered in init; adding a
   * parameter needs a name, a code, a registration in init, a branch in getParamType and a case in
   * revise.
   */
  static final int PARAM_TYPE_LUP_SERVER_ID = 0;
  static final int PARAM_TYPE_LUP_PLAN_ID = 1;
  static final int PARAM_TYPE_LUP_PROVIDER_URL = 2;
  static final int PARAM_TYPE_LUP_SDT_USER = 3;
  static final int PARAM_TYPE_LUP_SDT_USER_PW = 4;
  static final int PARAM_TYPE_COMMUNICATION_MODE = 5;
  static final int PARAM_TYPE_ENGINE_HTTP_PORT = 6;
  static final int PARAM_TYPE_IS_RESTART = 7;
  static final int PARAM_TYPE_IS_RESUME = 8;
  static final int PARAM_TYPE_IS_BATCH = 9;
  static final int PARAM_TYPE_IS_SLM_ENABLED = 10;

  /**
   * The command table is built per instance, so each SLMArguments parses against its own command
   * object.
   */
  SLMArguments()
  {
    init();
  }

  public CommandIF[] getAllKnownCommands()
  {
    return knownCommands;
  }

  public OptionIF[] getAllKnownOptions()
  {
    // No options are defined; all input arrives as parameters of the slm command.
    return null;
  }

  /**
   * Compares the name against each key in turn with case-sensitive equals and returns the first
   * match; for example "resume" returns 8 while "Resume" returns -1. The name must not be null,
   * since equals is called on it.
   */
  static int getParamType(String paramName) 
  {
    if (paramName.equals(PARAM_LUP_SERVER_ID))
    {
      return PARAM_TYPE_LUP_SERVER_ID;
    }
    if (paramName.equals(PARAM_LUP_PLAN_ID))
    {
      return PARAM_TYPE_LUP_PLAN_ID;
    }
    if (paramName.equals(PARAM_LUP_PROVIDER_URL))
    {
      return PARAM_TYPE_LUP_PROVIDER_URL;
    }
    if (paramName.equals(PARAM_LUP_SDT_USER))
    {
      return PARAM_TYPE_LUP_SDT_USER;
    }
    if (paramName.equals(PARAM_LUP_SDT_USER_PW))
    {
      return PARAM_TYPE_LUP_SDT_USER_PW;
    }
    if (paramName.equals(PARAM_COMMUNICATION_MODE))
    {
      return PARAM_TYPE_COMMUNICATION_MODE;
    }
    if (paramName.equals(PARAM_ENGINE_HTTP_PORT))
    {
      return PARAM_TYPE_ENGINE_HTTP_PORT;
    }
    if (paramName.equals(PARAM_IS_RESTART))
    {
      return PARAM_TYPE_IS_RESTART;
    }
    if (paramName.equals(PARAM_IS_RESUME))
    {
      return PARAM_TYPE_IS_RESUME;
    }
    if (paramName.equals(PARAM_IS_BATCH))
    {
      return PARAM_TYPE_IS_BATCH;
    }
    if (paramName.equals(PARAM_IS_SLM_ENABLED))
    {
      return PARAM_TYPE_IS_SLM_ENABLED;
    }
    return PARAM_TYPE_UNKNOWN;
  }
 
  /**
   * This method parses the passed arguments.
   */
  void parseArgs(String args[]) throws ConfigException
  {
    // parse reports failure by returning false; that result becomes an IllegalArgsException
    // carrying the raw arguments.
    if (!parse(args))
    {
      throw new IllegalArgsException(args);
    }
  }
  
  private void init() 
  {
    CommandIF command = new Command(SLM_COMMAND);

    // Each parameter is registered under the same key that getParamType compares against, so every
    // name registered here maps to a known type code.
    command.addParameter(new Parameter(PARAM_LUP_SERVER_ID, true));
    command.addParameter(new Parameter(PARAM_LUP_PLAN_ID, true));
    command.addParameter(new Parameter(PARAM_LUP_PROVIDER_URL, true));
    command.addParameter(new Parameter(PARAM_LUP_SDT_USER, true));
    command.addParameter(new Parameter(PARAM_LUP_SDT_USER_PW, true));
    command.addParameter(new Parameter(PARAM_COMMUNICATION_MODE, true));
    command.addParameter(new Parameter(PARAM_ENGINE_HTTP_PORT, true));
    command.addParameter(new Parameter(PARAM_IS_RESTART, true));
    command.addParameter(new Parameter(PARAM_IS_RESUME, true));
    command.addParameter(new Parameter(PARAM_IS_BATCH, true));
    command.addParameter(new Parameter(PARAM_IS_SLM_ENABLED, true));

    // The same command object serves as the inherited default command and as the only entry of
    // knownCommands.
    defaultCmd = command;
    knownCommands = new CommandIF[] { command };
  }

  /**
   * Name of the one command; LupConfigurator.revise rejects any parsed command with a different
   * name.
   */
  static final String SLM_COMMAND             = "slm";

  /**
   * Field initializers run before the constructor body, so this null is replaced when init assigns
   * the array.
   */
  private CommandIF[] knownCommands = null;
}
