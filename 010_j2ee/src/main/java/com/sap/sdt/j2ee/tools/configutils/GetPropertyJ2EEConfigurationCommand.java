package com.sap.sdt.j2ee.tools.configutils;

/**
 * The implementation of 'configureJ2EE' command for 'getProp' operation.
 * 
 */
public class GetPropertyJ2EEConfigurationCommand extends AbstractJ2EEConfigurationCommand {

  /**
   * String containing RCS ID.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/configutils/GetPropertyJ2EEConfigurationCommand.java#1 $";

  /**
   * The key of the instance property for whom the value is requested
   */
  private String key = null;

  /**
   * The type of the location of the value
   */
  private String location = null;

  /**
   * The key of the location of the value
   */
  private String locationKey = null;

  /**
   * Construct an 'getProp' 'configureJ2EE' command with specified command name
   * 
   * @param commandName command name
   * @param key the key of the instance property
   * @param location the type of the location of the value
   * @param locationKey the key of the location of the value
   */
  public GetPropertyJ2EEConfigurationCommand(final String commandName, final String key, final String location, final String locationKey) {
    // This form does not set componentName or instanceId, so both must be given another way before
    // validation. Otherwise the check below fails.
    super(commandName);
    this.key = key;
    this.location = location;
    this.locationKey = locationKey;
  }

  /**
   * Construct an 'getProp' 'configureJ2EE' command with specified command name
   * 
   * @param commandName command name
   * @param componentName component name or 'manager'
   * @param instanceId ID of the instance
   * @param key the key of the instance property
   * @param location the type of the location of the value
   * @param locationKey the key of the location of the value
   */
  public GetPropertyJ2EEConfigurationCommand(final String commandName, final String componentName, final int instanceId, final String key, final String location,
      final String locationKey) {
    super(commandName);
    this.componentName = componentName;
    this.instanceId = instanceId;
    this.key = key;
    this.location = location;
    this.locationKey = locationKey;
  }

  protected boolean validateCommandArguments() throws J2EEConfigurationOperationException {
    // All five arguments are required. An instance ID of -111, or any null among the other four,
    // fails with message 0100.
    if (instanceId != -111 && componentName != null && key != null && location != null && locationKey != null) {
      return true;
    }
    throw new J2EEConfigurationOperationException("msg.j2ee.tools.configutils.0100", new String[] { getCommandName() });
  }

  protected String executeCommand(final ConfigUtilsIF configUtils) throws J2EEConfigurationOperationException {
    String[] values = null;
    try {
      // The manager flag picks manager properties over service or instance properties. Both calls
      // are asked for exactly one key.
      if (isManager()) {
        values = configUtils.getManagerProperties(componentName, instanceId, new String[] { key });
      } else {
        // get service/instance properties
        values = configUtils.getServiceProperties(componentName, instanceId, new String[] { key });
      }
    } catch (final BatchConfigException e) {
      throw new J2EEConfigurationOperationException("msg.j2ee.tools.configutils.0101", new String[] { getCommandName() }, e);
    }

    // A null or empty result raises message 0102 instead of storing anything. Only the first
    // element is used, and a null first element is passed on as is.
    if (values == null || values.length == 0) {
      throw new J2EEConfigurationOperationException("msg.j2ee.tools.configutils.0102", new String[] { getCommandName() });
    }

    setValueTo(locationKey, values[0], location);

    // The labels sourceLocation, targetType and varName match the argument names defined in
    // J2EEConfigurationCommand, with key reported as the source.
    return (new StringBuilder()
    .append("'isManager' with value ").append(Boolean.toString(isManager()))
    .append(" 'instanceId' with value ").append(Integer.toString(instanceId))
    .append(" 'componentName' with value ").append(componentName)
    .append(" '").append("sourceLocation").append("' with value ").append(key)
    .append(" '").append("targetType").append("' with value ").append(location)
    .append(" '").append("varName").append("' with value ").append(locationKey))
    .toString();
  }

  public String getComponentName() {
    return componentName;
  }

  public void setComponentName(final String componentName) {
    this.componentName = componentName;
  }
}
