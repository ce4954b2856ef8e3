/*
 * Adds one JVM parameter to an instance through ConfigUtilsIF.addJVMParameters. The four parameter
 * strings come from the constructor and the instance id from execute. Validation requires all of
 * them and a known type name, and the type name is mapped to a JVM_PARAM_TYPE_ constant when the
 * command runs. The returned string describes every argument that was passed.
 */
package com.sap.sdt.j2ee.tools.configutils;

/**
 * 
 * Configuration command to do addJVMParameters(int,String,String,String,int) operation.
 * 
 * @see ConfigUtilsIF#addJVMParameters(int, String, String, String, int)
 *
 */
public class AddJVMParametersJ2EEConfigurationCommand extends AbstractJ2EEConfigurationCommand {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/configutils/AddJVMParametersJ2EEConfigurationCommand.java#1 $";
  
  private String jvmPrmName = null;
  
  private String jvmPrmValue = null;
  
  private String jvmPrmDescription = null;

  private String jvmPrmType = null;
  
  public AddJVMParametersJ2EEConfigurationCommand(String commandName, String jvmPrmName, String jvmPrmValue, String jvmPrmDescription, String jvmPrmType) {
    super(commandName);
    this.jvmPrmName = jvmPrmName;
    this.jvmPrmValue = jvmPrmValue;
    this.jvmPrmDescription = jvmPrmDescription;
    this.jvmPrmType = jvmPrmType;
  }
  
  protected String executeCommand(ConfigUtilsIF configUtils) throws J2EEConfigurationOperationException {
    try {
      configUtils.addJVMParameters(this.instanceId, jvmPrmName, jvmPrmValue, jvmPrmDescription, getJVMParameterType(jvmPrmType));
    } catch(BatchConfigException e) {
      // Wraps the failure in message 0101 naming the command and keeps the original exception as
      // cause.
      throw new J2EEConfigurationOperationException("msg.j2ee.tools.configutils.0101", new String[] {getCommandName() }, e ); 
    }
    
    // For example, instance 3, name Xmx, value 512m, description d and type memory give "
    // 'instanceId' with value 3 'prmName' with value Xmx 'prmValue' with value 512m ..." and so
    // on.
    String params = " 'instanceId' with value " + Integer.toString(this.instanceId) + 
    " '" + "prmName" + "' with value " + jvmPrmName +
    " '" + "prmValue" + "' with value " + jvmPrmValue + 
    " '" + "prmDescription" + "' with value " + jvmPrmDescription + 
    " '" + "prmType" + "' with value " + jvmPrmType;
    
    return params;
  }
  
  protected boolean validateCommandArguments() throws J2EEConfigurationOperationException {
    // -111 is the base class marker for an unset id, so the command is rejected when execute was
    // called with it. The null checks come before getJVMParameterType, so the type is non-null
    // when it is mapped.
    if (this.instanceId != -111 && 
        jvmPrmName != null && 
        jvmPrmValue != null && 
        jvmPrmDescription != null && 
        jvmPrmType != null &&
        getJVMParameterType(jvmPrmType) != -1) {
      
      return true;
    }
    throw new J2EEConfigurationOperationException("msg.j2ee.tools.configutils.0100", new String[] {getCommandName() } );
  }
  
  /**
   * Matching ignores case, so "MEMORY" maps to JVM_PARAM_TYPE_MEMORY (1). Any unknown name yields
   * -1, which validation treats as invalid.
   */
  private int getJVMParameterType(String type) {
    if (type.equalsIgnoreCase("additional")) {
      return ConfigUtilsIF.JVM_PARAM_TYPE_ADDITIONAL;
    }
    if (type.equalsIgnoreCase("memory")) {
      return ConfigUtilsIF.JVM_PARAM_TYPE_MEMORY;      
    }
    if (type.equalsIgnoreCase("memoryAlt")) {
      return ConfigUtilsIF.JVM_PARAM_TYPE_MEMORYALT;      
    }
    if (type.equalsIgnoreCase("system")) {
      return ConfigUtilsIF.JVM_PARAM_TYPE_SYSTEM;      
    }
    return -1;
  }


}
