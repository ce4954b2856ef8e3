package com.sap.sdt.j2ee.tools.configutils;

/**
 * Command representation class for SetEngineMode.
 */
public class SetEngineModeJ2EEConfigurationCommand
  extends AbstractJ2EEConfigurationCommand
{
  private String mode = null;
  private String action = null;
  
  /**
   * Constructor.
   * 
   * @param commandName  Name of the concrete command.
   * @param mode engine mode
   * @param action the engine mode action
   */
  public SetEngineModeJ2EEConfigurationCommand ( String commandName, 
                                                 String mode,
                                                 String action )
  {
    super(commandName);   
    this.mode = mode;
    this.action = action;
  }
  
  
  /**
   * Set the engine mode.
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
      // Mode and action are passed unchanged. Validation rules out only null, so which values are
      // accepted is decided by setEngineMode.
      configUtils.setEngineMode(instanceId, mode, action);
    } 
    catch (BatchConfigException e)
    {
        throw new J2EEConfigurationOperationException(
            MsgIdConstants.MSG_CNF_OP_0101,
            new String[] { getCommandName() },
            e);
    } 
    
    // Trace text. For example, instance 2 gives " 'instanceId' with value 2 'mode' with value ..."
    // followed by the action.
    String params = 
          " 'instanceId' with value " + Integer.toString(instanceId) +
          " '" + "mode" + "'" +
          " with value " + mode + 
          " '" + "action" + "'" +
          " with value " + action;
    
    return params;
  }
  
  protected boolean validateCommandArguments ( ) 
      throws J2EEConfigurationOperationException
  {    
    // -111 marks an instance id that has not been set
    if ( (instanceId == -111) ||
         (mode == null) || 
         (action == null)) 
    {
      // Any missing argument is reported as MSG_CNF_OP_0100 with the command name as its only
      // argument.
      throw new J2EEConfigurationOperationException(
          MsgIdConstants.MSG_CNF_OP_0100,
          new String[] { getCommandName() } ); 
    }
    return true;
  }
}
