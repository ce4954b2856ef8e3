/*
 * Creates a J2EE instance through the Config Utilities interface for the configured instance id. A
 * BatchConfigException becomes a J2EEConfigurationOperationException, and on success the method
 * returns a short text naming the id used.
 */
package com.sap.sdt.j2ee.tools.configutils;

/**
 * The implementation of 'configureJ2EE' command for 'createInstance' operation.
 * 
 */
public class CreateInstanceJ2EEConfigurationCommand extends AbstractJ2EEConfigurationCommand {

  public CreateInstanceJ2EEConfigurationCommand(final String commandName) {
    super(commandName);
  }

  protected String executeCommand(final ConfigUtilsIF configUtils) throws J2EEConfigurationOperationException {

    try {
      configUtils.createInstance(getInstanceId());
    } catch (final BatchConfigException bce) {
      throw new J2EEConfigurationOperationException("msg.j2ee.tools.configutils.0163", null, bce);
    }

    return " 'instanceId' with value " + getInstanceId();
  }

  protected boolean validateCommandArguments() throws J2EEConfigurationOperationException {
    // Only -111 fails validation; any other id, including other negative ones, is accepted.
    if (getInstanceId() == -111) {
      throw new J2EEConfigurationOperationException("msg.j2ee.tools.configutils.0100", new String[] { getCommandName() });
    }
    return true;
  }
}
