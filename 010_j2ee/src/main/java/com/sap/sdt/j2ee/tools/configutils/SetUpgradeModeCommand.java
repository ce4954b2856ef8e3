/*
 * Command that turns the server's upgrade mode on or off from the text "true" or "false", checking
 * the text before executing and returning a trace line.
 */
package com.sap.sdt.j2ee.tools.configutils;

public class SetUpgradeModeCommand extends AbstractJ2EEConfigurationCommand {

  private String upgradeMode;
  
  public SetUpgradeModeCommand(String commandName, String upgradeMode)
  {
    super(commandName);
    this.upgradeMode = upgradeMode;
  }

  
  @Override
  protected String executeCommand(ConfigUtilsIF configUtils) throws J2EEConfigurationOperationException
  {
    try
    {
      // parseBoolean gives true only for "true" in any case. Any other text, including null, gives
      // false, so validation must run first.
      boolean isUpgradeMode = Boolean.parseBoolean(upgradeMode);     
      configUtils.setUpgradeMode(isUpgradeMode);
    }
    catch (BatchConfigException bce)
    {
        throw new J2EEConfigurationOperationException(
            MsgIdConstants.MSG_CNF_OP_0177,
            (String[])null, bce);      
    }
    
    return "setUpgradeMode' with value " + upgradeMode;
  }


  @Override
  protected boolean validateCommandArguments() throws J2EEConfigurationOperationException
  {
    boolean result = true;
      
    // Only "true" or "false" in any case pass. Null matches neither, so the method returns false
    // instead of throwing MSG_CNF_OP_0100.
    if ( !Boolean.FALSE.toString().equalsIgnoreCase(upgradeMode)
         && !Boolean.TRUE.toString().equalsIgnoreCase(upgradeMode) )
    {
      result = false;
    }
    
    return result;
  }

}
