/*
 * Closes the connections held by the given configuration utilities. It needs no arguments, so
 * validation always passes, and it returns null instead of a parameter description.
 */
package com.sap.sdt.j2ee.tools.configutils;

public class CloseConfigConnectionsCommand extends AbstractJ2EEConfigurationCommand{

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/configutils/CloseConfigConnectionsCommand.java#1 $";
  
  public CloseConfigConnectionsCommand(String commandName) 
  {
    super(commandName);
  }

  @Override
  protected String executeCommand(ConfigUtilsIF configUtils) throws J2EEConfigurationOperationException
  {
    configUtils.closeConfigConnections();
    return null;
  }

  @Override
  protected boolean validateCommandArguments() throws J2EEConfigurationOperationException
  {
    return true;
  }
}
