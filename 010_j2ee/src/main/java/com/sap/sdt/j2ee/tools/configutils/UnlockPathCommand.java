package com.sap.sdt.j2ee.tools.configutils;

/**
 * Command representation class for unlockPath.
 * <p>
 * unlockPath will take a string containing the path to be unlocked
 * and set up the appropriate fields
 * 
 */
public class UnlockPathCommand
  extends AbstractJ2EEConfigurationCommand
{
  /**
   * The path to be unlocked given as a String.
   */
  private String pathToBeUnlocked;
  /**
   * Constructor.
   * 
   * @param commandName  Name of the concrete command.
   * @param cfgPath path to be unlocked
   */
  public UnlockPathCommand ( String commandName,
                            String cfgPath)
  {
    super(commandName);
    
    pathToBeUnlocked = cfgPath;
  }
  

  /**
   * Unlock the specified Path.
   * 
   * @param configUtils the ConfigUtils object for performing the configuration in the server.
   * @return the cfgTool tracing info that should be written to the trace.
   * @throws J2EEConfigurationOperationException in case of an error during the operation.
   */
  protected String executeCommand ( ConfigUtilsIF configUtils )
      throws J2EEConfigurationOperationException
  {
    try
    {
      // Unlocks exactly the given path. Validation rejects only null, so an empty string reaches
      // unlockPath.
      configUtils.unlockPath(pathToBeUnlocked);
    }
    catch (BatchConfigException bce)
    {
        // A failed unlock is reported under MSG_CNF_OP_0175 with no message arguments, and the
        // BatchConfigException is kept as the cause.
        throw new J2EEConfigurationOperationException(
                MsgIdConstants.MSG_CNF_OP_0175,
                (String[])null, bce);      
    }
    return "unlockPath' with value " + pathToBeUnlocked;
  }
  
  /**
   * A null path is reported by returning false instead of throwing MSG_CNF_OP_0100.
   */
  protected boolean validateCommandArguments ( ) 
      throws J2EEConfigurationOperationException
  {
    if ( pathToBeUnlocked==null )
    {
      return false;
    }
    return true;
  }
}
