package com.sap.sdt.j2ee.tools.configutils;

import java.util.Properties;

/**
 * This class is designed to hold complex command for J2EEConfigurationOperation.<br/>
 * 
 * This class will be responsible for storing and bearing of the name of the command which will be executed by Config Utilities tool, as well as the values of its 
 * arguments.<br/>
 * 
 * Holding the information in specific not predefined structure in this class will allow easy adding and execution of specific commands, as well as changing their 
 * elements (arguments) without changing the structure of the class.
 */
public class J2EEConfigurationCommand {

  /**
   * String containing RCS ID.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/configutils/J2EEConfigurationCommand.java#1 $";

  /**
   * The name of command 'getProp' which returns the value of the instance property requested.<br/>
   */
  public static final String COMMAND_GET_PROPERTY = "getProp";

  /**
   * The name of command 'setProp' which sets to the specified value the instance property requested.
   */
  public static final String COMMAND_SET_PROPERTY = "setProp";

  /**
   * The name of command 'getMode' which returns the mode of the engine of the instance.
   */
  public static final String COMMAND_GET_ENGINE_MODE = "getMode";

  /**
   * The name of command 'setMode' which sets the specified mode to the engine of the instance.
   */
  public static final String COMMAND_SET_ENGINE_MODE = "setMode";

  /**
   * The name of command 'getJVMParams' which returns the JVM parameters for the instance.
   */
  public static final String COMMAND_GET_JVM_PARAMS = "getJVMParams";

  /**
   * The name of command 'addJVMParam' which adds the specified command line parameter of the JVM of the instance.
   */
  public static final String COMMAND_ADD_JVM_PARAMS = "addJVMParam";

  /**
   * The name of command 'setJVMParam' which sets the specified command line parameter of the JVM of the instance.
   */
  public static final String COMMAND_SET_JVM_PARAMS = "setJVMParam";

  /**
   * The name of command 'lockPath' which locks the specified path.
   */
  public static final String COMMAND_LOCK_PATH = "lockPath";

  /**
   * The name of command 'unlockPath' which unlocks the specified path.
   */
  public static final String COMMAND_UNLOCK_PATH = "unlockPath";

  /**
   * The name of command 'setUpgradeMode' which sets the upgrade mode.
   */
  public static final String COMMAND_SET_UPGRADE_MODE = "setUpgradeMode";

  /**
   * The name of command 'removeJVMParam' which removes the specified JVM parameter.
   */
  public static final String COMMAND_REMOVE_JVM_PARAM = "removeJVMParam";

  /**
   * Represents an argument of COMMAND_GET_PROPERTY ('varName') in which the name of the variable (that will hold the value) is provided.
   */
  public static final String COMMAND_GET_PROPERTY_ARG_VARNAME = "varName";

  /**
   * Represents an argument of COMMAND_GET_PROPERTY ('sourceLocation') in which the name of the property is provided.
   */
  public static final String COMMAND_GET_PROPERTY_ARG_SOURCE = "sourceLocation";

  /**
   * Represents an argument of COMMAND_SET_PROPERTY ('targetValue') in which the value of the property is provided.
   */
  public static final String COMMAND_SET_PROPERTY_ARG_TARGET_VALUE = "targetValue";

  /**
   * Represents a command argument ('targetType') in which the type of the location of the value is provided.
   */
  public static final String COMMAND_ARG_TARGET_TYPE = "targetType";

  /**
   * Represents a command argument ('targetLocation') in which the key of the location of the value is provided.
   */
  public static final String COMMAND_ARG_TARGET_LOCATION = "targetLocation";

  /**
   * Represents an argument (instance mode) of COMMAND_SET_ENGINE_MODE ('mode').
   */
  public static final String COMMAND_SET_ENGINE_MODE_ARG_MODE = "mode";

  /**
   * Represents an argument (instance action) of COMMAND_SET_ENGINE_MODE ('action').
   */
  public static final String COMMAND_SET_ENGINE_MODE_ARG_ACTION = "action";

  /**
   * Represents an argument (parameter) of COMMAND_ADD_JVM_PARAMETER ('prmName').
   */
  public static final String COMMAND_ADD_JVM_PARAMETER_ARG_NAME = "prmName";

  /**
   * Represents an argument (parameter) of COMMAND_ADD_JVM_PARAMETER ('prmValue').
   */
  public static final String COMMAND_ADD_JVM_PARAMETER_ARG_VALUE = "prmValue";

  /**
   * Represents an argument (parameter) of COMMAND_ADD_JVM_PARAMETER ('prmDescription').
   */
  public static final String COMMAND_ADD_JVM_PARAMETER_ARG_DESCRIPTION = "prmDescription";

  /**
   * Represents an argument (parameter) of COMMAND_ADD_JVM_PARAMETER ('prmType').
   */
  public static final String COMMAND_ADD_JVM_PARAMETER_ARG_TYPE = "prmType";

  /**
   * Value of the argument (parameter) of COMMAND_ADD_JVM_PARAMETER ('prmType') which represent memory parameter.
   */
  public static final String JVM_PARAMETER_ARG_TYPE_VALUE_MEMORY = "memory";

  /**
   * Value of the argument (parameter) of COMMAND_ADD_JVM_PARAMETER ('prmType') which represent alternative memory parameter.
   */
  public static final String JVM_PARAMETER_ARG_TYPE_VALUE_MEMORYALT = "memoryAlt";

  /**
   * Value of the argument (parameter) of COMMAND_ADD_JVM_PARAMETER ('prmType') which represent additional parameter.
   */
  public static final String JVM_PARAMETER_ARG_TYPE_VALUE_ADDITIONAL = "additional";

  /**
   * Value of the argument (parameter) of COMMAND_ADD_JVM_PARAMETER ('prmType') which represent system parameter.
   */
  public static final String JVM_PARAMETER_ARG_TYPE_VALUE_SYSTEM = "system";

  /**
   * Represents an argument (parameter) of COMMAND_SET_JVM_PARAMETER ('prmName').
   */
  public static final String COMMAND_SET_JVM_PARAMETER_ARG_NAME = "prmName";

  /**
   * Represents an argument (parameter) of COMMAND_SET_JVM_PARAMETER ('prmValue').
   */
  public static final String COMMAND_SET_JVM_PARAMETER_ARG_VALUE = "prmValue";

  /**
   * Represents an argument (parameter) of COMMAND_SET_JVM_PARAMETER ('prmType').
   */
  public static final String COMMAND_SET_JVM_PARAMETER_ARG_TYPE = "prmType";

  /**
   * The name of command 'setVMVendor' which sets the vendor VM.
   */
  public static final String COMMAND_SET_VM_VENDOR = "setVMVendor";

  /**
   * The name of command 'OSName' which returns the Operating System name of the instance.
   */
  public static final String COMMAND_OSNAME = "OSName";

  /**
   * The name of command 'OSUnicode' which returns whether the OS of the instance is unicode.
   */
  public static final String COMMAND_OSUNICODE = "OSUnicode";

  /**
   * The type of the command
   */
  private String commandType = null;

  /**
   * The arguments of the command
   */
  private Properties commandArguments = new Properties();

  /**
   * Construct a <CODE>J2EEConfigurationCommand</CODE> with specified command type.
   * 
   * @param commandType type of the command
   */
  public J2EEConfigurationCommand(final String commandType) {
    // The type is kept as given, null included. It is not checked against the command name
    // constants of this class.
    this.commandType = commandType;
  }

  /**
   * Gets the type of the command.
   * 
   * @return type of the command
   */
  public String getCommandType() {
    return commandType;
  }

  /**
   * Add argument with specified name and value to the command arguments.
   * 
   * @param argName name of the argument
   * @param argValue value of the argument
   */
  public void addCommandArgument(final String argName, final String argValue) {
    // Arguments are kept in a Properties table, which rejects a null name or value with a
    // NullPointerException. Adding a name again replaces its earlier value, so only the last value
    // per name is kept. The add and set JVM parameter constants share the names prmName, prmValue
    // and prmType. Values given for either kind therefore land under the same keys.
    commandArguments.put(argName, argValue);
  }

  /**
   * Gets the argument value of the argument with specified name or <CODE>null</CODE> if such argument is missing.
   * 
   * @param argName name of the argument
   * @return argument value of the argument with specified name or <CODE>null</CODE> if such argument is missing
   */
  public String getArgumentValue(final String argName) {
    // Names are matched case-sensitively. A missing name gives null, so callers must check before
    // using the value.
    return commandArguments.getProperty(argName);
  }

  /**
   * Gets the argument value of the argument with specified name or specified default value if such argument is missing.
   * 
   * @param argName name of the argument
   * @param argDefValue default value
   * @return argument value of the argument with specified name or default value if such argument is missing
   */
  public String getArgumentValue(final String argName, final String argDefValue) {
    // The default is returned only when no value exists under the name. A stored empty string is
    // returned as is, not replaced by the default.
    return commandArguments.getProperty(argName, argDefValue);
  }
}
