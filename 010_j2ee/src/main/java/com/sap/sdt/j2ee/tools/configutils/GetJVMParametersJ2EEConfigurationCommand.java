/*
 * Fetches the JVM parameters of one instance as a single string via getJVMParameters and hands
 * that string to setValueTo together with the target location type and key. Arguments are valid
 * only when location and locationKey are set and instanceId is not -111; otherwise message 0100 is
 * thrown with the command name. A BatchConfigException from the read becomes message 0101, with
 * the exception kept as the cause.
 */
package com.sap.sdt.j2ee.tools.configutils;

/**
 * The implementation of 'configureJ2EE' command for 'getJVMParams' operation.
 * 
 */
public class GetJVMParametersJ2EEConfigurationCommand extends AbstractJ2EEConfigurationCommand {

  /**
   * String containing RCS ID.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/configutils/GetJVMParametersJ2EEConfigurationCommand.java#1 $";

  /**
   * The type of the location of the value.
   */
  private String location = null;

  /**
   * The key of the location of the value.
   */
  private String locationKey = null;

  public GetJVMParametersJ2EEConfigurationCommand(final String commandName, final String location, final String locationKey) {
    super(commandName);
    this.location = location;
    this.locationKey = locationKey;
  }

  protected String executeCommand(final ConfigUtilsIF configUtils) throws J2EEConfigurationOperationException {

    String value = null;
    try {
      value = configUtils.getJVMParameters(instanceId);
    } catch (final BatchConfigException e) {
      throw new J2EEConfigurationOperationException("msg.j2ee.tools.configutils.0101", new String[] { getCommandName() }, e);
    }

    // The string goes out as returned, with no splitting or trimming, so the target receives the
    // whole parameter string.
    setValueTo(locationKey, value, location);

    final String params = (new StringBuilder()
    .append(" 'instanceId' with value ").append(Integer.toString(instanceId))
    .append(" '").append("targetType").append("' with value ").append(location)
    .append(" '").append("targetLocation").append("' with value ").append(locationKey))
    .toString();
    return params;
  }

  protected boolean validateCommandArguments() throws J2EEConfigurationOperationException {
    // All three conditions must hold; a single null field or the -111 id falls through to the
    // exception below.
    if (instanceId != -111 && location != null && locationKey != null) {
      return true;
    }
    throw new J2EEConfigurationOperationException("msg.j2ee.tools.configutils.0100", new String[] { getCommandName() });
  }

}
