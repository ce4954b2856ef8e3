package com.sap.sdt.j2ee.tools.configutils;

/**
 * Command representation class for lockPath.
 * <p>
 * lockPath will take a string containing the path to be locked
 * and set up the appropriate fields
 * 
 */
public class LockPathCommand
  extends AbstractJ2EEConfigurationCommand
{
  /**
   * The path to be locked given as a String.
   */
  private String pathToBeLocked;
  /**
   * Constructor.
   * 
   * @param commandName  Name of the concrete command.
   * @param cfgPath path to be locked
   */
  public LockPathCommand ( String commandName,
                            String cfgPath)
  {
    super(commandName);
    
    pathToBeLocked = cfgPath;
  }
  

  /**
   * Lock the specified Path.
   * 
   * @param configUtils the ConfigUtils object for performing the configuration in the server.
   * @return the cfgTool tracing info that should be written to the trace.
   * @throws J2EEConfigurationOperationException in case of an error during the operation.
   */
  protected String executeCommand ( ConfigUtilsIF configUtils )
      throws J2EEConfigurationOperationException
  {
    // Locks exactly the given path. Validation rejects only null, so an empty string reaches
    // lockPath.
    try
    {
      configUtils.lockPath(pathToBeLocked);
    }
    catch (BatchConfigException bce)
    {
        // A failed lock is reported under MSG_CNF_OP_0174 with no message arguments, and the
        // BatchConfigException is kept as the cause.
        throw new J2EEConfigurationOperationException(
                MsgIdConstants.MSG_CNF_OP_0174, (String[])null, bce);      
    }
    return "lockPath' with value " + pathToBeLocked;
  }
  
  /**
   * A null path is reported by returning false instead of throwing MSG_CNF_OP_0100, as the
   * instance-based commands do.
   */
  protected boolean validateCommandArguments ( ) 
      throws J2EEConfigurationOperationException
  {
    if ( pathToBeLocked==null )
    {
      return false;
    }
    return true;
  }
}
