/*
 * Reads the operating system name of one instance, maps it through
 * OSNameConvertor.convertFromJDKConstraints, and hands the mapped name to setValueTo with the
 * target location type and key. Arguments are accepted only when location and locationKey are
 * non-null and instanceId is not -111. A read failure raises message 0101, and a name the
 * convertor cannot map raises message 0171. Each is wrapped in a
 * J2EEConfigurationOperationException with the cause attached. On success the method returns a
 * text naming the instance id, target type and target location.
 */
package com.sap.sdt.j2ee.tools.configutils;

import com.sap.sdt.j2ee.tools.validator.OSNameConvertor;
import com.sap.sdt.util.comp.NoSuchOsNameException;

/**
 * The implementation of 'configureJ2EE' command for 'OSName' operation.
 * 
 */
public class GetOSNameJ2EEConfigurationCommand extends AbstractJ2EEConfigurationCommand {

  /**
   * String containing RCS ID.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/configutils/GetOSNameJ2EEConfigurationCommand.java#1 $";

  /**
   * The type of the location of the value.
   */
  private String location = null;

  /**
   * The key of the location of the value.
   */
  private String locationKey = null;

  public GetOSNameJ2EEConfigurationCommand(final String commandName, final String location, final String locationKey) {
    super(commandName);
    this.location = location;
    this.locationKey = locationKey;
  }

  protected String executeCommand(final ConfigUtilsIF configUtils) throws J2EEConfigurationOperationException {

    String value = null;
    try {
      // The raw name from getOSName is never stored; only the converted form reaches value, so
      // setValueTo sees the mapped name.
      value = OSNameConvertor.convertFromJDKConstraints(configUtils.getOSName(instanceId));
    } catch (final BatchConfigException e) {
      throw new J2EEConfigurationOperationException("msg.j2ee.tools.configutils.0101", new String[] { getCommandName() }, e);
    } catch (final NoSuchOsNameException nsone) {
      throw new J2EEConfigurationOperationException("msg.j2ee.tools.configutils.0171", new String[] { instanceId + "", value }, nsone);
    }

    setValueTo(locationKey, value, location);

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
