package com.sap.sdt.j2ee.tools.configutils;

public class SetJVMParametersJ2EEConfigurationCommand
    extends AbstractJ2EEConfigurationCommand
{
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/configutils/SetJVMParametersJ2EEConfigurationCommand.java#1 $";

  /**
   * The jvm parameter name given as a String.
   */
  private String jvmPrmName = null;    
  /**
   * The jvm parameter value given as a String.
   */
  private String jvmPrmValue = null;
  /**
   * The jvm parameter description given as a String.
   */
  private String jvmPrmDescription = null;
  /**
   * The jvm parameter type given as a String.
   */
  private String jvmPrmType = null;

  /**
   * Constructor.
   * 
   * @param commandName  Name of the concrete command.
   * @param jvmPrmName   Name of the jvm parameter.
   * @param jvmPrmValue  Value of the jvm parameter.
   * @param jvmPrmDescription Description of the jvm parameter.
   * @param jvmPrmType   Type of the jvm parameter.
   */
  public SetJVMParametersJ2EEConfigurationCommand( String commandName,
                                              String jvmPrmName,
                                              String jvmPrmValue,
                                              String jvmPrmDescription,
                                              String jvmPrmType )
  {
    super(commandName);

    this.jvmPrmName = jvmPrmName;
    this.jvmPrmValue = jvmPrmValue;
    this.jvmPrmDescription = jvmPrmDescription;
    this.jvmPrmType = jvmPrmType;
  }
  
  /**
   * Set the JVM parameter.
   * 
   * @param configUtils               the ConfigUtils object for performing the configuration in the server.
   * @return the cfgTool tracing info that should be written to the trace.
   * @throws J2EEConfigurationOperationException in case of an error during the operation.
   */
  protected String executeCommand ( ConfigUtilsIF configUtils )
      throws J2EEConfigurationOperationException
  {
    try
    {
      // The type string is mapped to its constant (additional 0, memory 1, memoryAlt 2, system 3).
      // A BatchConfigException becomes MSG_CNF_OP_0101 naming this command.
      configUtils.setJVMParameters(instanceId, 
                                   jvmPrmName,
                                   jvmPrmValue,
                                   jvmPrmDescription,
                                   getJVMParameterType(jvmPrmType));
    }
    catch (BatchConfigException e)
    {
        throw new J2EEConfigurationOperationException(
            MsgIdConstants.MSG_CNF_OP_0101, 
            new String[] { getCommandName() },
            e);
    } 
    
    // The description is passed to setJVMParameters but is left out of this trace text.
    String params = 
          " 'instanceId' with value " + Integer.toString(instanceId) +
          " '" + "prmName" + "'" +
          " with value " + jvmPrmName +
          " '" + "prmValue" + "'" +
          " with value " + jvmPrmValue +
          " '" + "prmType" + "'" +
          " with value " + jvmPrmType;

    return params;
  }

  /**
   * All four strings must be non-null and the instance id must be set. The null check on
   * jvmPrmType has to stay ahead of getJVMParameterType, which calls a method on the type and
   * would throw on null.
   */
  protected boolean validateCommandArguments ( ) 
      throws J2EEConfigurationOperationException
  {
    // -111 marks an instance id that has not been set
    if (
        (instanceId == -111) ||
        (jvmPrmName == null) || 
        (jvmPrmValue == null) ||
        (jvmPrmDescription == null) ||
        (jvmPrmType == null) ||
        (getJVMParameterType(jvmPrmType) == -1)
       )
    { 
      throw new J2EEConfigurationOperationException(
          MsgIdConstants.MSG_CNF_OP_0100, 
          new String[] { getCommandName() } );    
    }
    
    return true;
  }

  /**
   * Get the jvm parameter type matching the corresponding constant for the configtool calls.
   * @param type String type of jvm parameter
   * @return integer constant for the corresponding type or -1 if no type matches.
   */
  private int getJVMParameterType(String type)
  {
    // Matching ignores case. An unmatched type returns -1, which validation turns into
    // MSG_CNF_OP_0100.
    if (type.equalsIgnoreCase("additional"))
    {
      return 0;
    }
    else if (type.equalsIgnoreCase("memory"))
    {
      return 1;
    }
    else if (type.equalsIgnoreCase("memoryAlt"))
    {
      return 2;
    }
    else if (type.equalsIgnoreCase("system"))
    {
      return 3;
    }
    //if nothing matched
    return -1;
  }
}
