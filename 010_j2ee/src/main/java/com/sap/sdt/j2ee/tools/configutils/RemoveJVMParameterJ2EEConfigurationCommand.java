package com.sap.sdt.j2ee.tools.configutils;

public class RemoveJVMParameterJ2EEConfigurationCommand
    extends AbstractJ2EEConfigurationCommand
{
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/configutils/RemoveJVMParameterJ2EEConfigurationCommand.java#1 $";

  /**
   * The jvm parameter name given as a String.
   */
  private String jvmPrmName = null;    
  /**
   * The jvm parameter type given as a String.
   */
  private String jvmPrmType = null;

  /**
   * Constructor.
   * 
   * @param commandName  Name of the concrete command.
   * @param jvmPrmName   Name of the jvm parameter.
   * @param jvmPrmType   Type of the jvm parameter.
   */
  public RemoveJVMParameterJ2EEConfigurationCommand( String commandName,
                                              String jvmPrmName,
                                              String jvmPrmType )
  {
    super(commandName);

    this.jvmPrmName = jvmPrmName;
    this.jvmPrmType = jvmPrmType;
  }
  
  /**
   * Remove the JVM parameter.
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
      // The type string is mapped to its numeric constant again for the call. A
      // BatchConfigException becomes MSG_CNF_OP_0101 naming this command.
      configUtils.removeJVMParameter(instanceId, jvmPrmName, getJVMParameterType(jvmPrmType));
    }
    catch (BatchConfigException e)
    {
        throw new J2EEConfigurationOperationException(
            MsgIdConstants.MSG_CNF_OP_0101, 
            new String[] { getCommandName() },
            e);
    } 
    
    // Trace text. For example, instance 3, name "p" and type "memory" give " 'instanceId' with
    // value 3 'prmName' with value p 'prmType' with value memory".
    String info = 
      " 'instanceId' with value " + Integer.toString(instanceId) +
      " '" + "prmName" + "'" +
      " with value " + jvmPrmName +
      " '" + "prmType" + "'" +
      " with value " + jvmPrmType;    

    return info;
  }

  protected boolean validateCommandArguments ( ) 
      throws J2EEConfigurationOperationException
  {
    // -111 marks an instance id that has not been set
    if (
        (instanceId == -111) ||
        (jvmPrmName == null) ||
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
    // Matching ignores case, so "Memory" and "MEMORY" both give 1. Any unknown type gives -1,
    // which validation rejects.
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
