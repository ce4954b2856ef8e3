package com.sap.sdt.j2ee.tools.configutils;

/**
 * Command representation class for SetVMVendor.
 * <p>
 * SetVMVendor will take a String containing the VM vendor and
 * set up the appropriate fields
 * 
 */
public class SetVMVendorJ2EEConfigurationCommand
  extends AbstractJ2EEConfigurationCommand
{
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/configutils/SetVMVendorJ2EEConfigurationCommand.java#1 $";
  
  /**
   * The VM vendor given as a String.
   */
  private String vmVendor = null;
  
  /**
   * Constructor.
   * 
   * @param commandName  Name of the concrete command.
   * @param vmVendor     The VM vendor.
   */
  public SetVMVendorJ2EEConfigurationCommand ( String commandName,
                                               String vmVendor)
  {
    super(commandName);
    
    this.vmVendor = vmVendor;
    
  }
  
  /**
   * Set the VM Vendor.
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
      // The vendor string is passed unchanged, and validation rejects only null. A
      // BatchConfigException becomes MSG_CNF_OP_0101 naming this command.
      configUtils.setVMVendor(instanceId, vmVendor);
    } 
    catch (BatchConfigException e)
    {
        throw new J2EEConfigurationOperationException(
            MsgIdConstants.MSG_CNF_OP_0101,
            new String[] { getCommandName() },
            e);
    } 
    
    // Trace text. For example, instance 1 and vendor "v" give " 'instanceId' with value 1
    // 'setVMVendor' with value v".
    String info = 
      " 'instanceId' with value " + Integer.toString(instanceId) +
      " '" + "setVMVendor" + "'" +
      " with value " + vmVendor;
    
    return info;
  }
  
  /**
   * Unlike lockPath and unlockPath, missing arguments here throw MSG_CNF_OP_0100 instead of
   * returning false.
   */
  protected boolean validateCommandArguments ( ) 
      throws J2EEConfigurationOperationException
  {    
    // -111 marks an instance id that has not been set
    if ( (instanceId == -111) ||
         (vmVendor == null)) 
    {
      throw new J2EEConfigurationOperationException(
          MsgIdConstants.MSG_CNF_OP_0100,
          new String[] { getCommandName() } ); 
    }    
    return true;
  }
}
