/*
 * Asks the Config Utilities interface whether the OS of one instance is Unicode and records the
 * answer as the string "yes" or "no" through setValueTo, under the given location type and key.
 * Arguments count as valid only with non-null location and locationKey and an instanceId other
 * than -111. Batch configuration errors become message 0101 with the command name, and the method
 * returns a text of the arguments used.
 */
package com.sap.sdt.j2ee.tools.configutils;

/**
 * The implementation of 'configureJ2EE' command for 'OSUnicode ' operation.
 * 
 */
public class GetOSUnicodeJ2EEConfigurationCommand extends AbstractJ2EEConfigurationCommand {

  /**
   * String containing RCS ID.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/configutils/GetOSUnicodeJ2EEConfigurationCommand.java#1 $";

  /**
   * The type of the location of the value.
   */
  private String location = null;

  /**
   * The key of the location of the value.
   */
  private String locationKey = null;

  public GetOSUnicodeJ2EEConfigurationCommand(final String commandName, final String location, final String locationKey) {
    super(commandName);
    this.location = location;
    this.locationKey = locationKey;
  }

  protected String executeCommand(final ConfigUtilsIF configUtils) throws J2EEConfigurationOperationException {

    // Starts as false, but any failure in isOSUnicode throws before the value is used, so this
    // default never reaches setValueTo.
    boolean value = false;
    try {
      value = configUtils.isOSUnicode(instanceId);
    } catch (final BatchConfigException e) {
      throw new J2EEConfigurationOperationException("msg.j2ee.tools.configutils.0101", new String[] { getCommandName() }, e);
    }

    setValueTo(locationKey, (value) ? "yes" : "no", location);

    final String params = (new StringBuilder()
    .append(" 'instanceId' with value ").append(Integer.toString(instanceId))
    .append(" '").append("targetType").append("' with value ").append(location)
    .append(" '").append("targetLocation").append("' with value ").append(locationKey))
    .toString();
    return params;
  }

  protected boolean validateCommandArguments() throws J2EEConfigurationOperationException {
    if (instanceId != -111 && location != null && locationKey != null) {
      return true;
    }
    throw new J2EEConfigurationOperationException("msg.j2ee.tools.configutils.0100", new String[] { getCommandName() });
  }
}
