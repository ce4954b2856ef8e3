package com.sap.sdt.j2ee.tools.configutils;

import com.sap.sdt.j2ee.model.J2EEDataModel;
import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.tools.cfg.AbstractOperationBuilder;
import com.sap.sdt.tools.cfg.BuildException;
import com.sap.sdt.tools.cfg.OperationIF;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.ucp.model.JumpDataModel;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * This class is responsible to build proper J2EEConfiguration operations.
 */
public class J2EEConfigurationOperationBuilder extends AbstractOperationBuilder implements MsgIdConstants {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/configutils/J2EEConfigurationOperationBuilder.java#1 $";

  private static final String OPERATION_ATTR_INSTANCEID = "instanceId";
  private static final String OPERATION_ATTR_NODETYPE = "nodeType";
  private static final String OPERATION_ATTR_ROOT_CONFIGURATION = "rootCfg";
  private static final String OPERATION_ATTR_NODETYPE_VAL_DISAPTCHER = "dispatcher";
  private static final String OPERATION_ATTR_NODETYPE_VAL_SERVER = "server";
  private static final String OPERATION_ATTR_COMPONENT_TYPE = "componentType";
  private static final String OPERATION_ATTR_COMPONENT_TYPE_VAL_SERVICE = "service";
  private static final String OPERATION_ATTR_COMPONENT_TYPE_VAL_MANAGER = "manager";
  private static final String OPERATION_ATTR_COMPONENT_NAME = "componentName";
  private static final String OPERATION_ATTR_RELEASE = "release";
  private static final String OPERATION_ATTR_RELEASE_VAL_STANDARD = "standard";
  private static final String OPERATION_ATTR_RELEASE_VAL_SHADOW = "shadow";

  /**
   * The command and attribute names below are the XML element and attribute names. Attributes read
   * through getXMLAttributes are matched by their lower-cased form.
   */
  private static final String COMMAND_GET_PROPERTY = "getProp";
  private static final String COMMAND_GET_PROPERTY_ATTR_TARGET_TYPE = "targetType";
  private static final String COMMAND_GET_PROPERTY_ATTR_VAR_NAME = "varName";
  private static final String COMMAND_SET_PROPERTY = "setProp";

  private static final String COMMAND_DELETE_CONFIG = "deleteConfig";
  private static final String COMMAND_ADD_CFG_PROPERTIES = "addProperties";

  private static final String COMMAND_LOCK_PATH = "lockPath";
  private static final String COMMAND_UNLOCK_PATH = "unlockPath";
  private static final String COMMAND_SET_UPGRADE_MODE = "setUpgradeMode";
  private static final String COMMAND_SET_UPGRADE_MODE_ATTR_VALUE = "upgradeMode";
  
  /**
   * cfgPath is read directly from the element by the addProperties, deleteConfig, lockPath and
   * unlockPath builders.
   */
  private static final String XML_ATTR_CONFIG_PATH = "cfgPath";

  private static final String COMMAND_SET_PROPERTY_ATTR_PROP_NAME = "propName";
  private static final String COMMAND_SET_PROPERTY_ATTR_PROP_VALUE = "propValue";
  private static final String COMMAND_SET_PROPERTY_ATTR_SOURCE_TYPE = "sourceType";

  private static final String COMMAND_GET_ENGINE_MODE = "getMode";
  private static final String COMMAND_GET_ENGINE_MODE_ATTR_TARGET_TYPE = "targetType";
  private static final String COMMAND_GET_ENGINE_MODE_ATTR_VAR_NAME = "varName";

  private static final String COMMAND_SET_ENGINE_MODE = "setMode";
  private static final String COMMAND_SET_ENGINE_MODE_ATTR_MODE = "mode";
  private static final String COMMAND_SET_ENGINE_MODE_ATTR_ACTION = "action";

  private static final String COMMAND_GET_JVM_PARAMETERS = "getJVMParams";
  private static final String COMMAND_ADD_JVM_PARAMETERS = "addJVMParams";
  private static final String COMMAND_ADD_JVM_PARAMETERS_ATTR_NAME = "prmName";
  private static final String COMMAND_ADD_JVM_PARAMETERS_ATTR_VALUE = "prmValue";
  private static final String COMMAND_ADD_JVM_PARAMETERS_ATTR_DESCRIPTION = "prmDescription";
  private static final String COMMAND_ADD_JVM_PARAMETERS_ATTR_TYPE = "prmType";

  /**
   * These hold the same strings as the addJVMParams attribute names, so setJVMParam and
   * removeJVMParam read the same attributes as addJVMParams.
   */
  private static final String COMMAND_SET_JVM_PARAMETERS_ATTR_NAME = "prmName";
  private static final String COMMAND_SET_JVM_PARAMETERS_ATTR_VALUE = "prmValue";
  private static final String COMMAND_SET_JVM_PARAMETERS_ATTR_TYPE = "prmType";
  private static final String COMMAND_SET_JVM_PARAMETERS = "setJVMParam";

  private static final String COMMAND_OSNAME = "OSName";
  private static final String COMMAND_OSUNICODE = "OSUnicode";
  /**
   * These are shared by the OSName and OSUnicode commands.
   */
  private static final String COMMAND_ATTR_TARGET_TYPE = "targetType";
  private static final String COMMAND_ATTR_VAR_NAME = "varName";
  
  private static final String COMMAND_REMOVE_JVM_PARAMETER = "removeJVMParam";

  private static final String COMMAND_SET_VM_VENDOR = "setVMVendor";
  private static final String COMMAND_SET_VM_VENDOR_ARG = "vmVendor";

  private static final String COMMAND_CREATE_INSTANCE = "createInstance";
  
  private static final String COMMAND_CLOSE_CONFIG_CONNECTIONS = "closeConfigConnections";

  /**
   * Builds the configureJ2EE operation and its commands.
   * 
   * @param elem
   *          the operation XML element.
   * @param macroProvider
   *          the active <code>MacroProviderIF</code>.
   * @return the built operation.
   * @throws BuildException
   *           in case of any build exception.
   * 
   */
  public OperationIF buildOperation(XMLElementIF elem, MacroProviderIF macroProvider, Map info) throws BuildException {

    AbstractJ2EEConfigurationCommand command;
    XMLElementIF subElem;
    Iterator iterator;
    J2EEConfigurationOperation operation;

    // The element name is recorded on entry for tracing.
    trc.entering(getClass(), "buildOperation()", new String[] { elem.getName() });
    // The operation is fully configured first, because each command below copies its manager flag,
    // component name, instance id, data model, variable handler and root flag at build time.
    // Values set on the operation later do not reach commands already added.
    operation = createOperation(elem, info);

    iterator = elem.getSubElements();
    // Commands are added in document order. A sub element whose name matches no known command
    // leaves command null and is skipped without an error.
    while (iterator.hasNext()) {
      command = null;
      subElem = (XMLElementIF) iterator.next();
      // Command element names are compared ignoring case, so "SETPROP" and "setProp" build the
      // same command.
      if (subElem.getName().equalsIgnoreCase(COMMAND_GET_PROPERTY)) {
        command = getProperty(subElem);
      } else if (subElem.getName().equalsIgnoreCase(COMMAND_SET_PROPERTY)) {
        command = setProperty(subElem);
      } else if (subElem.getName().equalsIgnoreCase(COMMAND_ADD_CFG_PROPERTIES)) {
        command = addPropertySheetProperties(subElem);
      } else if (subElem.getName().equalsIgnoreCase(COMMAND_DELETE_CONFIG)) {
        command = deletePropertySheet(subElem);
      } else if (subElem.getName().equalsIgnoreCase(COMMAND_SET_ENGINE_MODE)) {
        command = setEngineMode(subElem);
      } else if (subElem.getName().equalsIgnoreCase(COMMAND_GET_ENGINE_MODE)) {
        command = getEngineMode(subElem);
      } else if (subElem.getName().equalsIgnoreCase(COMMAND_GET_JVM_PARAMETERS)) {
        command = getJVMParameters(subElem);
      } else if (subElem.getName().equalsIgnoreCase(COMMAND_ADD_JVM_PARAMETERS)) {
        command = addJVMParameter(subElem);
      } else if (subElem.getName().equalsIgnoreCase(COMMAND_SET_JVM_PARAMETERS)) {
        command = setJVMParameter(subElem);
      } else if (subElem.getName().equalsIgnoreCase(COMMAND_OSNAME)) {
        command = getOSName(subElem);
      } else if (subElem.getName().equalsIgnoreCase(COMMAND_OSUNICODE)) {
        command = getOSUnicode(subElem);
      } else if (subElem.getName().equalsIgnoreCase(COMMAND_REMOVE_JVM_PARAMETER)) {
        command = removeJVMParameter(subElem);
      } else if (subElem.getName().equalsIgnoreCase(COMMAND_SET_VM_VENDOR)) {
        command = setVMVendor(subElem);
      } else if (subElem.getName().equalsIgnoreCase(COMMAND_CREATE_INSTANCE)) {
        // createInstance reads no attributes or content from its element.
        command = createInstance();
      } else if (subElem.getName().equalsIgnoreCase(COMMAND_CLOSE_CONFIG_CONNECTIONS)) {
          // closeConfigConnections reads no attributes or content from its element.
          command = closeConfigConnections();
      //Upgrade Related Configuration    
      } else if (subElem.getName().equalsIgnoreCase(COMMAND_LOCK_PATH)) {
        command = lockPath(subElem);
      } else if (subElem.getName().equalsIgnoreCase(COMMAND_UNLOCK_PATH)) {
        command = unlockPath(subElem);
      } else if (subElem.getName().equalsIgnoreCase(COMMAND_SET_UPGRADE_MODE)) {
        command = setUpgradeMode(subElem);
      }
      // The shared settings are copied only into commands that were actually built.
      if (command != null) {
        command.setManager(operation.isManager());
        command.setComponentName(operation.getComponentName());
        command.setInstanceId(operation.getInstanceId());
        command.setJ2eeDataModel(operation.getJ2eeDataModel());
        command.setVarHandler(operation.getVarHandler());
        command.setRootConfiguration(operation.isRootConfiguration());
        operation.addCommand(command);
      }
    }
    return operation;
  }

  /**
   * This method initialize config utils properties and return.
   * 
   * @param info
   *          the build info holding the data models.
   * @param standardSystem
   *          whether the standard system (otherwise the shadow system) is used.
   * @return the initialized config utils properties.
   */
  private ConfigUtilsProperties initializeConfigUtilsProperties(Map info, boolean standardSystem) {
    // A new properties object is created per operation, so operations never share one instance.
    ConfigUtilsProperties cup = new ConfigUtilsProperties();
    // The info map must hold both data models under these keys. An entry of another type fails the
    // cast, and a missing entry fails when it is first dereferenced.
    J2EEDataModel j2eeDataModel = (J2EEDataModel) info.get("J2EE_DATA_MODEL");
    JumpDataModel jumpDataModel = (JumpDataModel) info.get("JUMP_DATA_MODEL");
    J2EEEngineClusterIF j2eeModel = null;

    // The chosen cluster supplies the system name and the secure store files that follow.
    if (standardSystem) {
      j2eeModel = j2eeDataModel.getRootJ2EEElement().getStandardSystem();
    } else {
      j2eeModel = j2eeDataModel.getRootJ2EEElement().getShadowSystem();
    }

    cup.setSapSid(j2eeModel.getSapSystemName());
    cup.setSecStoreProps(j2eeModel.getJ2EEEngineSCS().getSecFile());
    cup.setSecStoreKey(j2eeModel.getJ2EEEngineSCS().getKeyFile());
    cup.setSecStoreLibDir(jumpDataModel.getFileSystem().getLibDir().getAbsolutePath());
    cup.setTmpDir(jumpDataModel.getFileSystem().getTempDir().getAbsolutePath());
    // The JDBC driver classpath comes from the root element's database system and does not depend
    // on the standard or shadow choice.
    cup.setDbDriverClasspath(j2eeDataModel.getRootJ2EEElement().getDbSystem().getLocalJdbcDriverClasspath());
    // The usage template is read from the shadow system for both standard and shadow operations.
    cup.setUsageTemplate(j2eeDataModel.getRootJ2EEElement().getShadowSystem().getUsageTemplate());
    // The jump lib directory is passed as returned, not converted to an absolute path string like
    // the lib and temp directories above.
    cup.setAdditionalProperty("jars.dir", jumpDataModel.getRootJumpElement().getJumpFileSystem().getLibDir());
    return cup;
  }

  /**
   * Creates is an operation based on its xml definition.
   * 
   * @param element
   *          the configureJ2EE operation xml definition.
   * @return the created operation.
   * @throws BuildException
   *           in case the operation cannot be successfully built from the XML definition.
   */
  private J2EEConfigurationOperation createOperation(XMLElementIF element, Map info) throws BuildException {

    Properties props;
    J2EEConfigurationOperation operation = null;
    String attrComponentType;
    String attrComponentName;
    String attrNodeType;
    String attrInstanceIdStr;
    String attrRelease;
    String attrRootConfiguration;
    String id;
    // -111 marks an instance id that was never parsed. Integer.parseInt either returns a value or
    // throws, so the check further down only fires when the id itself parses to -111. Such an id
    // is therefore rejected as missing.
    int attrInstanceId = -111;
    Exception xe;
    ConfigUtilsProperties cup;

    // get element ID
    id = processIdAttr(element);

    // create operation
    operation = new J2EEConfigurationOperation("configureJ2EE", id);

    // get attributes
    props = getXMLAttributes(element);
    // The attributes are looked up by lower-case key because getXMLAttributes stores every name
    // lower-cased. Attribute names on the operation element are therefore case-insensitive:
    // "componentType" is found under "componenttype".
    attrComponentType = props.getProperty(OPERATION_ATTR_COMPONENT_TYPE.toLowerCase(Locale.ENGLISH), "...");
    attrComponentName = props.getProperty(OPERATION_ATTR_COMPONENT_NAME.toLowerCase(Locale.ENGLISH), "...");
    // Unlike its neighbours, release has no default, so a missing release reaches the presence
    // check as null.
    attrRelease = props.getProperty(OPERATION_ATTR_RELEASE.toLowerCase(Locale.ENGLISH));
    
    attrInstanceIdStr = props.getProperty(OPERATION_ATTR_INSTANCEID.toLowerCase(Locale.ENGLISH));
    attrNodeType = props.getProperty(OPERATION_ATTR_NODETYPE.toLowerCase(Locale.ENGLISH), "...");
    attrRootConfiguration = props.getProperty(OPERATION_ATTR_ROOT_CONFIGURATION.toLowerCase(Locale.ENGLISH), "...");

    // strip an optional "ID" prefix from the instance id
    if (attrInstanceIdStr != null && attrInstanceIdStr.toUpperCase(Locale.ENGLISH).startsWith("ID")) {
      // The prefix test ignores case, so "ID3", "id3" and "Id3" all become "3". Only the first two
      // characters are removed: "ID-4" becomes "-4" and parses to -4. A value without the prefix,
      // such as "7", is used unchanged.
      attrInstanceIdStr = attrInstanceIdStr.substring("ID".length());
    }

    // A missing instanceId leaves the string null, and a non-numeric one such as "IDx" leaves "x".
    // Both make parseInt throw, so they fail here with message 0002 before the combined attribute
    // check below is reached.
    try {
      attrInstanceId = Integer.parseInt(attrInstanceIdStr);
    } catch (Exception xe2) {
      xe = xe2;
      // The operation name is the only argument of this message.
      throw new BuildException("msg.j2ee.tools.configutils.0002", new String[] { "configureJ2EE" }, xe);
    }

    // check minimal needed properties
    if (!present(attrComponentType) || !present(attrNodeType) || !present(attrComponentName)
        || !present(attrRelease) || attrInstanceId == -111) {
      trc.error(getClass(), "msg.j2ee.tools.configutils.0011", new String[] { "configureJ2EE", OPERATION_ATTR_INSTANCEID,
          Integer.toString(attrInstanceId), OPERATION_ATTR_NODETYPE, attrNodeType == null ? "null" : attrNodeType,
          OPERATION_ATTR_COMPONENT_TYPE, attrComponentType == null ? "null" : attrComponentType,
          OPERATION_ATTR_COMPONENT_NAME, attrComponentName == null ? "null" : attrComponentName,
          OPERATION_ATTR_RELEASE, attrRelease == null ? "null" : attrRelease });
      // Every checked value has already been traced above, with "null" shown for absent ones. The
      // exception itself carries no arguments.
      throw new BuildException("msg.j2ee.tools.configutils.0150", new String[0]);
    }

    // Tracing happens only after validation, so the attributes of a rejected operation appear only
    // in the error trace above.
    traceCommandAttributes("Operation", "configureJ2EE", props);

    operation.setComponentName(attrComponentName);
    operation.setInstanceId(attrInstanceId);
    // Only "manager", ignoring case, marks the operation as a manager. "service" and any other
    // value leave it unset.
    operation.setManager(attrComponentType.equalsIgnoreCase(OPERATION_ATTR_COMPONENT_TYPE_VAL_MANAGER));
    // Only "standard", ignoring case, selects the standard system. "shadow" and any other value
    // select the shadow system.
    operation.setStandardSystem(attrRelease.equalsIgnoreCase(OPERATION_ATTR_RELEASE_VAL_STANDARD));
    // Boolean.parseBoolean is true only for "true", ignoring case. An absent rootCfg falls back to
    // "..." and so yields false, as does any other value.
    operation.setRootConfiguration(Boolean.parseBoolean(attrRootConfiguration));

    // this ConfigUtilsProperties will be filled here and put in operation.
    cup = initializeConfigUtilsProperties(info, operation.isStandardSystem());
    // The properties are also published in the shared info map. Each operation built with the same
    // map replaces the entry left by the previous one.
    info.put("CONFIG_UTILS_PROPERTIES", cup);
    operation.setCup(cup);
    // The data model and variable handler are set on the operation here. They must be set before
    // the command loop in buildOperation copies them into every command.
    operation.setJ2eeDataModel((J2EEDataModel) info.get("J2EE_DATA_MODEL"));
    operation.setVarHandler((VariableHandlerIF) info.get("J2EE_VARIABLE_HANDLER"));
    // Node type 0 is used for "dispatcher", ignoring case. "server" and any unrecognised value
    // give 1.
    if (attrNodeType.equalsIgnoreCase(OPERATION_ATTR_NODETYPE_VAL_DISAPTCHER)) {
      operation.setNodeType(0);
    } else {
      operation.setNodeType(1);
    }
    operation.setTracer(trc);

    return operation;
  }

  /**
   * Creates a new <CODE>GetPropertyJ2EEConfigurationCommand</CODE> object based on the command
   * definition within the XML structure.
   * 
   * @param element
   *          the command as XML definition.
   * @return the create command.
   * @throws BuildException
   *           in case there is any problem related to the definition of the command or it attributes.
   */
  private AbstractJ2EEConfigurationCommand getProperty(XMLElementIF element) throws BuildException {
    Properties props;
    String attrTargetType;
    String attrVarName;
    GetPropertyJ2EEConfigurationCommand command = null;
    String content;

    content = element.getContentTrimmed();

    props = getXMLAttributes(element);
    // The content is stored under "content", so the attribute trace shows it alongside the
    // attributes.
    props.put("content", content);

    attrTargetType = props.getProperty(COMMAND_GET_PROPERTY_ATTR_TARGET_TYPE.toLowerCase(Locale.ENGLISH));
    attrVarName = props.getProperty(COMMAND_GET_PROPERTY_ATTR_VAR_NAME.toLowerCase(Locale.ENGLISH));

    // targetType, varName and the trimmed element content are all required.
    if (!present(attrTargetType) || !present(attrVarName) || !present(content)) {
      trc.error(getClass(), "msg.j2ee.tools.configutils.0003", new String[] { COMMAND_GET_PROPERTY, COMMAND_GET_PROPERTY_ATTR_TARGET_TYPE,
          attrTargetType == null ? "null" : attrTargetType, COMMAND_GET_PROPERTY_ATTR_VAR_NAME,
          attrVarName == null ? "null" : attrVarName, "content", content == null ? "null" : content });
      throw new BuildException("msg.j2ee.tools.configutils.0151", new String[0]);
    }

    traceCommandAttributes("Command", COMMAND_GET_PROPERTY, props);

    // The content becomes the command's argument, next to the target type and variable name.
    command = new GetPropertyJ2EEConfigurationCommand(COMMAND_GET_PROPERTY, content, attrTargetType, attrVarName);
    return command;
  }

  /**
   * Returns the property name - value pairs from the <code>setProp</code> sub elements of the given element.
   * 
   * @param element
   *          the element holding the <code>setProp</code> sub elements.
   * @return the property name - value pairs.
   * @throws BuildException
   *           in case a sub element is not a valid <code>setProp</code> definition.
   */
  private List<Properties> getProperiesInfo(XMLElementIF element) throws BuildException {
    List<Properties> propList = new ArrayList<Properties>();
    String value = null;
    String valueType = null;
    String name = null;
    Properties props;
    XMLElementIF subElem;
    Iterator iterator;

    iterator = element.getSubElements();
    while (iterator.hasNext()) {
      subElem = (XMLElementIF) iterator.next();
      value = subElem.getContentTrimmed();

      name = subElem.getAttrStringNull(COMMAND_SET_PROPERTY_ATTR_PROP_NAME);
      valueType = subElem.getAttrStringNull(COMMAND_SET_PROPERTY_ATTR_SOURCE_TYPE);

      // Every child of an addProperties element must be a setProp element with a propName and
      // content. Any other child aborts the whole build with message 0151. An element with no
      // children yields an empty list.
      if (!subElem.getName().equalsIgnoreCase(COMMAND_SET_PROPERTY) || (name == null) || (value == null)) {
        trc.error(getClass(), "msg.j2ee.tools.configutils.0002", new String[] { COMMAND_SET_PROPERTY, COMMAND_SET_PROPERTY_ATTR_PROP_NAME,
            name == null ? "null" : name, name, "content", value == null ? "null" : value, value });
        throw new BuildException("msg.j2ee.tools.configutils.0151", new String[0]);
      }

      // Keys are stored in their camel-case form ("propName", "propValue", "sourceType"), not
      // lower-cased like the attribute maps elsewhere in this class.
      props = new Properties();
      props.setProperty(COMMAND_SET_PROPERTY_ATTR_PROP_NAME, name);
      props.setProperty(COMMAND_SET_PROPERTY_ATTR_PROP_VALUE, value);

      // sourceType is optional for the entries of an addProperties element and is left out of the
      // entry when absent.
      if (valueType != null) {
        props.setProperty(COMMAND_SET_PROPERTY_ATTR_SOURCE_TYPE, valueType);
      }
      propList.add(props);
    }
    return propList;
  }

  /**
   * Creates a new <CODE>SetPropertyJ2EEConfigurationCommand</CODE> object based on the command definition within the XML
   * structure.
   * 
   * @param element
   *          the command as XML definition.
   * @return the create command.
   * @throws BuildException
   *           in case there is any problem related to the definition of the command or it attributes.
   */
  private AbstractJ2EEConfigurationCommand addPropertySheetProperties(XMLElementIF element) throws BuildException {

    SetPropertyJ2EEConfigurationCommand command = null;
    List<Properties> propSheeetElements;
    String cfgPath = null;

    // The children are validated before cfgPath, so a bad child is reported even when cfgPath is
    // also missing.
    propSheeetElements = getProperiesInfo(element);
    // cfgPath is read directly from the element, not through the lower-cased attribute map.
    cfgPath = element.getAttrStringNull(XML_ATTR_CONFIG_PATH);

    if (!present(cfgPath)) {
      // Only a missing or non-present cfgPath is rejected here. The property entries were already
      // validated.
      trc.error(getClass(), "msg.j2ee.tools.configutils.0002", new String[] { COMMAND_ADD_CFG_PROPERTIES, XML_ATTR_CONFIG_PATH, cfgPath });
      throw new BuildException("msg.j2ee.tools.configutils.0151", new String[0]);
    }
    command = new SetPropertyJ2EEConfigurationCommand(COMMAND_ADD_CFG_PROPERTIES, cfgPath, propSheeetElements);
    return command;
  }

  /**
   * Creates a new <CODE>SetPropertyJ2EEConfigurationCommand</CODE> object for deleting a sub node based on the command
   * definition within the XML structure.
   * 
   * @param element
   *          the command as XML definition.
   * @return the create command.
   * @throws BuildException
   *           in case there is any problem related to the definition of the command or it attributes.
   */
  private AbstractJ2EEConfigurationCommand deletePropertySheet(XMLElementIF element) throws BuildException {
    SetPropertyJ2EEConfigurationCommand command = null;
    String cfgPath = null;
    cfgPath = element.getAttrStringNull(XML_ATTR_CONFIG_PATH);

    if (!present(cfgPath)) {
      // deleteConfig needs only cfgPath and reads no child elements.
      trc.error(getClass(), "msg.j2ee.tools.configutils.0002", new String[] { COMMAND_DELETE_CONFIG, XML_ATTR_CONFIG_PATH, cfgPath });
      throw new BuildException("msg.j2ee.tools.configutils.0151", new String[0]);
    }

    // deleteConfig is built with the same command class as addProperties, but with an empty
    // property list and the extra "deletePropertySheet" argument.
    command = new SetPropertyJ2EEConfigurationCommand(COMMAND_DELETE_CONFIG, cfgPath, new ArrayList(), "deletePropertySheet");
    return command;
  }

  /**
   * Creates a new <CODE>SetPropertyJ2EEConfigurationCommand</CODE> object based on the command definition within the XML
   * structure.
   * 
   * @param element
   *          the command as XML definition.
   * @return the create command.
   * @throws BuildException
   *           in case there is any problem related to the definition of the command or it attributes.
   */
  private AbstractJ2EEConfigurationCommand setProperty(XMLElementIF element) throws BuildException {

    Properties props;
    String attrVarName;
    String attrSourceVarName;
    String content;
    SetPropertyJ2EEConfigurationCommand command = null;

    content = element.getContentTrimmed();
    props = getXMLAttributes(element);
    // The content is stored under the command name, so the attribute trace lists it together with
    // the real attributes.
    props.put(COMMAND_SET_PROPERTY, content);

    attrVarName = props.getProperty(COMMAND_SET_PROPERTY_ATTR_PROP_NAME.toLowerCase(Locale.ENGLISH));
    attrSourceVarName = props.getProperty(COMMAND_SET_PROPERTY_ATTR_SOURCE_TYPE.toLowerCase(Locale.ENGLISH));

    // In contrast to addProperties entries, a standalone setProp requires sourceType as well as
    // propName and content.
    if (!present(attrVarName) || !present(content) || !present(attrSourceVarName)) {
      trc.error(getClass(), "msg.j2ee.tools.configutils.0002", new String[] { COMMAND_SET_PROPERTY, COMMAND_SET_PROPERTY_ATTR_PROP_NAME,
          attrVarName == null ? "null" : attrVarName, attrVarName, "content", content == null ? "null" : content, content });
      throw new BuildException("msg.j2ee.tools.configutils.0151", new String[0]);
    }

    traceCommandAttributes("Command", COMMAND_SET_PROPERTY, props);
    // The argument order is the property name, the content, then the source type.
    command = new SetPropertyJ2EEConfigurationCommand(COMMAND_SET_PROPERTY, attrVarName, content, attrSourceVarName);
    return command;
  }

  /**
   * Creates a new <CODE>SetEngineModeJ2EEConfigurationCommand</CODE> object based on the command definition within the
   * XML structure.
   * 
   * @param element
   *          the command as XML definition.
   * @return the create command.
   * @throws BuildException
   *           in case there is any problem related to the definition of the command or it attributes.
   */
  private AbstractJ2EEConfigurationCommand setEngineMode(XMLElementIF element) throws BuildException {
    Properties props;
    String attrEngineMode;
    String attrEngineAction;
    SetEngineModeJ2EEConfigurationCommand command = null;

    props = getXMLAttributes(element);

    attrEngineMode = props.getProperty(COMMAND_SET_ENGINE_MODE_ATTR_MODE.toLowerCase(Locale.ENGLISH));
    attrEngineAction = props.getProperty(COMMAND_SET_ENGINE_MODE_ATTR_ACTION.toLowerCase(Locale.ENGLISH));

    // Both mode and action are required and are passed on as written.
    if (!present(attrEngineMode) || !present(attrEngineAction)) {
      trc.error(getClass(), "msg.j2ee.tools.configutils.0002", new String[] { COMMAND_SET_ENGINE_MODE,
          COMMAND_SET_ENGINE_MODE_ATTR_MODE, attrEngineMode == null ? "null" : attrEngineMode,
          COMMAND_SET_ENGINE_MODE_ATTR_ACTION, attrEngineAction == null ? "null" : attrEngineAction });
      throw new BuildException("msg.j2ee.tools.configutils.0151", new String[0]);
    }

    traceCommandAttributes("Command", COMMAND_SET_ENGINE_MODE, props);
    // Mode and action are passed in that order.
    command = new SetEngineModeJ2EEConfigurationCommand(COMMAND_SET_ENGINE_MODE, attrEngineMode, attrEngineAction);
    return command;
  }

  /**
   * Creates a new <CODE>GetEngineModeJ2EEConfigurationCommand</CODE> object based on the command definition within the
   * XML structure.
   * 
   * @param element
   *          the command as XML definition.
   * @return the create command.
   * @throws BuildException
   *           in case there is any problem related to the definition of the command or it attributes.
   */
  private AbstractJ2EEConfigurationCommand getEngineMode(XMLElementIF element) throws BuildException {
    Properties props;
    String attrTargetType;
    String attrVarName;
    GetEngineModeJ2EEConfigurationCommand command = null;

    props = getXMLAttributes(element);

    attrTargetType = props.getProperty(COMMAND_GET_ENGINE_MODE_ATTR_TARGET_TYPE.toLowerCase(Locale.ENGLISH));
    attrVarName = props.getProperty(COMMAND_GET_ENGINE_MODE_ATTR_VAR_NAME.toLowerCase(Locale.ENGLISH));

    // Both varName and targetType are required.
    if (!present(attrVarName) || !present(attrTargetType)) {
      trc.error(getClass(), "msg.j2ee.tools.configutils.0002", new String[] { COMMAND_GET_ENGINE_MODE,
          COMMAND_GET_ENGINE_MODE_ATTR_TARGET_TYPE, attrTargetType == null ? "null" : attrTargetType,
          COMMAND_GET_ENGINE_MODE_ATTR_VAR_NAME, attrVarName == null ? "null" : attrVarName, });
      throw new BuildException("msg.j2ee.tools.configutils.0151", new String[0]);
    }

    traceCommandAttributes("Command", COMMAND_GET_ENGINE_MODE, props);
    // The target type comes before the variable name, as in the other getter commands.
    command = new GetEngineModeJ2EEConfigurationCommand(COMMAND_GET_ENGINE_MODE, attrTargetType, attrVarName);
    return command;
  }

  /**
   * Creates a new <CODE>GetJVMParametersJ2EEConfigurationCommand</CODE> object based on the command definition within the
   * XML structure.
   * 
   * @param element
   *          the command as XML definition.
   * @return the create command.
   * @throws BuildException
   *           in case there is any problem related to the definition of the command or it attributes.
   */
  private AbstractJ2EEConfigurationCommand getJVMParameters(XMLElementIF element) throws BuildException {
    GetJVMParametersJ2EEConfigurationCommand command = null;
    String attrTargetType;
    String attrVarName;
    Properties props;

    props = getXMLAttributes(element);

    // getJVMParams reads the same targetType and varName attributes as getProp.
    attrTargetType = props.getProperty(COMMAND_GET_PROPERTY_ATTR_TARGET_TYPE.toLowerCase(Locale.ENGLISH));
    attrVarName = props.getProperty(COMMAND_GET_PROPERTY_ATTR_VAR_NAME.toLowerCase(Locale.ENGLISH));

    if (!present(attrTargetType) || !present(attrVarName)) {
      trc.error(getClass(), "msg.j2ee.tools.configutils.0002", new String[] { COMMAND_GET_PROPERTY,
          COMMAND_GET_PROPERTY_ATTR_TARGET_TYPE, attrTargetType == null ? "null" : attrTargetType,
          COMMAND_GET_PROPERTY_ATTR_VAR_NAME, attrVarName == null ? "null" : attrVarName });
      throw new BuildException("msg.j2ee.tools.configutils.0002", new String[0]);
    }

    // The attributes are traced before the command is created.
    traceCommandAttributes("Command", COMMAND_GET_PROPERTY, props);
    command = new GetJVMParametersJ2EEConfigurationCommand(COMMAND_GET_JVM_PARAMETERS, attrTargetType, attrVarName);
    return command;
  }

  /**
   * Creates a new <CODE>AddJVMParametersJ2EEConfigurationCommand</CODE> object based on the command definition within
   * the XML structure.
   * 
   * @param element
   *          the command as XML definition.
   * @return the create command.
   * @throws BuildException
   *           in case there is any problem related to the definition of the command or it attributes.
   */
  private AbstractJ2EEConfigurationCommand addJVMParameter(XMLElementIF element) throws BuildException {

    AddJVMParametersJ2EEConfigurationCommand command = null;
    String attrPrmName;
    String attrPrmValue;
    String attrPrmDescription;
    String attrPrmType;
    Properties props;

    props = getXMLAttributes(element);

    attrPrmName = props.getProperty(COMMAND_ADD_JVM_PARAMETERS_ATTR_NAME.toLowerCase(Locale.ENGLISH));
    attrPrmValue = props.getProperty(COMMAND_ADD_JVM_PARAMETERS_ATTR_VALUE.toLowerCase(Locale.ENGLISH));
    attrPrmDescription = props.getProperty(COMMAND_ADD_JVM_PARAMETERS_ATTR_DESCRIPTION.toLowerCase(Locale.ENGLISH));
    attrPrmType = props.getProperty(COMMAND_ADD_JVM_PARAMETERS_ATTR_TYPE.toLowerCase(Locale.ENGLISH));

    // prmDescription is optional. Name, value and type are required.
    if (!present(attrPrmName) || !present(attrPrmValue) || !present(attrPrmType)) {
      trc.error(getClass(), "msg.j2ee.tools.configutils.0001", new String[] { COMMAND_ADD_JVM_PARAMETERS,
          COMMAND_ADD_JVM_PARAMETERS_ATTR_NAME, attrPrmName == null ? "null" : attrPrmName,
          COMMAND_ADD_JVM_PARAMETERS_ATTR_VALUE, attrPrmValue == null ? "null" : attrPrmValue,
          COMMAND_ADD_JVM_PARAMETERS_ATTR_DESCRIPTION, attrPrmDescription == null ? "null" : attrPrmDescription,
          COMMAND_ADD_JVM_PARAMETERS_ATTR_TYPE, attrPrmType == null ? "null" : attrPrmType });
      throw new BuildException("msg.j2ee.tools.configutils.0001", new String[0]);
    }

    traceCommandAttributes("Command", COMMAND_ADD_JVM_PARAMETERS, props);
    command = new AddJVMParametersJ2EEConfigurationCommand(COMMAND_ADD_JVM_PARAMETERS, attrPrmName, attrPrmValue,
        attrPrmDescription, attrPrmType);
    return command;
  }

  /**
   * Creates a new <CODE>SetJVMParametersJ2EEConfigurationCommand</CODE> object based on the command definition within
   * the XML structure.
   * 
   * @param element
   *          the command as XML definition.
   * @return the create command.
   * @throws BuildException
   *           in case there is any problem related to the definition of the command or it attributes.
   */
  private AbstractJ2EEConfigurationCommand setJVMParameter(XMLElementIF element) throws BuildException {
    SetJVMParametersJ2EEConfigurationCommand command = null;
    String attrPrmName;
    String attrPrmValue;
    String attrPrmType;
    Properties props;

    props = getXMLAttributes(element);

    attrPrmName = props.getProperty(COMMAND_SET_JVM_PARAMETERS_ATTR_NAME.toLowerCase(Locale.ENGLISH));
    attrPrmValue = props.getProperty(COMMAND_SET_JVM_PARAMETERS_ATTR_VALUE.toLowerCase(Locale.ENGLISH));
    attrPrmType = props.getProperty(COMMAND_SET_JVM_PARAMETERS_ATTR_TYPE.toLowerCase(Locale.ENGLISH));

    // Name, value and type are all required.
    if (!present(attrPrmName) || !present(attrPrmValue) || !present(attrPrmType)) {
      trc.error(getClass(), "msg.j2ee.tools.configutils.0003", new String[] { COMMAND_SET_JVM_PARAMETERS,
          COMMAND_SET_JVM_PARAMETERS_ATTR_NAME, attrPrmName == null ? "null" : attrPrmName,
          COMMAND_SET_JVM_PARAMETERS_ATTR_VALUE, attrPrmValue == null ? "null" : attrPrmValue,
          COMMAND_SET_JVM_PARAMETERS_ATTR_TYPE, attrPrmType == null ? "null" : attrPrmType });
      throw new BuildException("msg.j2ee.tools.configutils.0003", new String[0]);
    }

    traceCommandAttributes("Command", COMMAND_SET_JVM_PARAMETERS, props);
    // setJVMParam takes no description, so null is passed in its place.
    command = new SetJVMParametersJ2EEConfigurationCommand(COMMAND_SET_JVM_PARAMETERS, attrPrmName, attrPrmValue, null,
        attrPrmType);
    return command;
  }

  /**
   * Creates a new <CODE>RemoveJVMParameterJ2EEConfigurationCommand</CODE> object based on the command definition within
   * the XML structure.
   * 
   * @param element
   *          the command as XML definition.
   * @return the create command.
   * @throws BuildException
   *           in case there is any problem related to the definition of the command or it attributes.
   */
  private AbstractJ2EEConfigurationCommand removeJVMParameter(XMLElementIF element) throws BuildException {
    RemoveJVMParameterJ2EEConfigurationCommand command = null;
    String attrPrmName;
    String attrPrmType;
    Properties props;

    props = getXMLAttributes(element);

    // removeJVMParam reads the same prmName and prmType attributes as setJVMParam. It needs no
    // value.
    attrPrmName = props.getProperty(COMMAND_SET_JVM_PARAMETERS_ATTR_NAME.toLowerCase(Locale.ENGLISH));
    attrPrmType = props.getProperty(COMMAND_SET_JVM_PARAMETERS_ATTR_TYPE.toLowerCase(Locale.ENGLISH));

    if (!present(attrPrmName) || !present(attrPrmType)) {
      trc.error(getClass(), "msg.j2ee.tools.configutils.0003", new String[] { COMMAND_REMOVE_JVM_PARAMETER,
          COMMAND_SET_JVM_PARAMETERS_ATTR_NAME, attrPrmName == null ? "null" : attrPrmName,
          COMMAND_SET_JVM_PARAMETERS_ATTR_TYPE, attrPrmType == null ? "null" : attrPrmType });
      throw new BuildException("msg.j2ee.tools.configutils.0003", new String[0]);
    }

    traceCommandAttributes("Command", COMMAND_SET_JVM_PARAMETERS, props);
    // The element's attributes are traced before the command is created.
    command = new RemoveJVMParameterJ2EEConfigurationCommand(COMMAND_REMOVE_JVM_PARAMETER, attrPrmName, attrPrmType);
    return command;
  }

  /**
   * Creates a new <CODE>SetVMVendorJ2EEConfigurationCommand</CODE> object based on the command definition within the XML
   * structure.
   * 
   * @param element
   *          the command as XML definition.
   * @return the create command.
   * @throws BuildException
   *           in case there is any problem related to the definition of the command or it attributes.
   */
  private AbstractJ2EEConfigurationCommand setVMVendor(XMLElementIF element) throws BuildException {
    SetVMVendorJ2EEConfigurationCommand command = null;
    String attrVMVendor;
    Properties props;

    props = getXMLAttributes(element);

    // vmVendor is the only attribute read and it is required.
    attrVMVendor = props.getProperty(COMMAND_SET_VM_VENDOR_ARG.toLowerCase(Locale.ENGLISH));

    if (!present(attrVMVendor)) {
      trc.error(getClass(), "msg.j2ee.tools.configutils.0003", new String[] { COMMAND_SET_VM_VENDOR, COMMAND_SET_VM_VENDOR_ARG,
          attrVMVendor == null ? "null" : attrVMVendor, });
      throw new BuildException("msg.j2ee.tools.configutils.0002", new String[0]);
    }

    traceCommandAttributes("Command", COMMAND_SET_JVM_PARAMETERS, props);
    // The vendor string is passed through unchanged.
    command = new SetVMVendorJ2EEConfigurationCommand(COMMAND_SET_VM_VENDOR, attrVMVendor);
    return command;
  }

  /**
   * Creates a new <CODE>CreateInstanceJ2EEConfigurationCommand</CODE> object.
   * 
   * @return the create command.
   * @throws BuildException
   *           in case the command cannot be built.
   */
  private AbstractJ2EEConfigurationCommand createInstance() throws BuildException {

    CreateInstanceJ2EEConfigurationCommand command = null;

    // The command gets only its name. Instance data is set later in buildOperation.
    command = new CreateInstanceJ2EEConfigurationCommand(COMMAND_CREATE_INSTANCE);
    return command;
  }

  /**
   * Creates a new <CODE>CloseConfigConnectionsCommand</CODE> object.
   * 
   * @return the create command.
   * @throws BuildException
   *           in case the command cannot be built.
   */
  private AbstractJ2EEConfigurationCommand closeConfigConnections() throws BuildException {

    CloseConfigConnectionsCommand command = null;

    // The command gets only its name. Instance data is set later in buildOperation.
    command = new CloseConfigConnectionsCommand(COMMAND_CLOSE_CONFIG_CONNECTIONS);
    return command;
  }
  
  /**
   * Creates a new <CODE>GetOSNameJ2EEConfigurationCommand</CODE> object based on the command definition within the XML
   * structure.
   * 
   * @param element
   *          the command as XML definition.
   * @return the create command.
   * @throws BuildException
   *           in case there is any problem related to the definition of the command or it attributes.
   */
  private AbstractJ2EEConfigurationCommand getOSName(XMLElementIF element) throws BuildException {
    GetOSNameJ2EEConfigurationCommand command = null;
    String attrTargetType;
    String attrVarName;
    Properties props;

    props = getXMLAttributes(element);

    attrTargetType = props.getProperty(COMMAND_ATTR_TARGET_TYPE.toLowerCase(Locale.ENGLISH));
    attrVarName = props.getProperty(COMMAND_ATTR_VAR_NAME.toLowerCase(Locale.ENGLISH));

    // Both varName and targetType are required.
    if (!present(attrVarName) || !present(attrTargetType)) {
      trc.error(getClass(), "msg.j2ee.tools.configutils.0002", new String[] { COMMAND_OSNAME, COMMAND_ATTR_TARGET_TYPE,
          attrTargetType == null ? "null" : attrTargetType, COMMAND_ATTR_VAR_NAME,
          attrVarName == null ? "null" : attrVarName, });
      throw new BuildException("msg.j2ee.tools.configutils.0002", new String[0]);
    }

    traceCommandAttributes("Command", COMMAND_OSNAME, props);
    // The target type and variable name are passed in the same order as for getMode.
    command = new GetOSNameJ2EEConfigurationCommand(COMMAND_OSNAME, attrTargetType, attrVarName);
    return command;
  }

  /**
   * Creates a new <CODE>GetOSUnicodeJ2EEConfigurationCommand</CODE> object based on the command definition within the
   * XML structure.
   * 
   * @param element
   *          the command as XML definition.
   * @return the create command.
   * @throws BuildException
   *           in case there is any problem related to the definition of the command or it attributes.
   */
  private AbstractJ2EEConfigurationCommand getOSUnicode(XMLElementIF element) throws BuildException {
    GetOSUnicodeJ2EEConfigurationCommand command = null;
    String attrTargetType;
    String attrVarName;
    Properties props;

    props = getXMLAttributes(element);

    attrTargetType = props.getProperty(COMMAND_ATTR_TARGET_TYPE.toLowerCase(Locale.ENGLISH));
    attrVarName = props.getProperty(COMMAND_ATTR_VAR_NAME.toLowerCase(Locale.ENGLISH));

    // Both varName and targetType are required.
    if (!present(attrVarName) || !present(attrTargetType)) {
      trc.error(getClass(), "msg.j2ee.tools.configutils.0002", new String[] { COMMAND_OSUNICODE, COMMAND_ATTR_TARGET_TYPE,
          attrTargetType == null ? "null" : attrTargetType, COMMAND_ATTR_VAR_NAME,
          attrVarName == null ? "null" : attrVarName, });
      throw new BuildException("msg.j2ee.tools.configutils.0002", new String[0]);
    }

    traceCommandAttributes("Command", COMMAND_OSUNICODE, props);
    // The target type and variable name are passed in the same order as for OSName.
    command = new GetOSUnicodeJ2EEConfigurationCommand(COMMAND_OSUNICODE, attrTargetType, attrVarName);
    return command;
  }

  /**
   * Shows traces regarding the attributes founded and their values.
   * 
   * @param type
   *          the kind of the traced element ("Operation" or "Command").
   * @param cmd
   *          the command / operation name.
   * @param props
   *          the found attributes.
   */
  private void traceCommandAttributes(String type, String cmd, Properties props) {
    // Keys come out in hash table order, so the trace does not follow the attribute order of the
    // XML element.
    Set keySet = props.keySet();
    Iterator iter = keySet.iterator();
    while (iter.hasNext()) {
      String key = iter.next().toString();
      trc.debug(getClass(), type + " " + cmd + " has attribute " + key + " with value " + props.getProperty(key));
    }
  }
  
  /**
   * Builds the lockPath command from its cfgPath attribute, which is required. No other attribute
   * is read.
   */
  private AbstractJ2EEConfigurationCommand lockPath(XMLElementIF element) throws BuildException {
      LockPathCommand command = null;
      String cfgPath = null;
      cfgPath = element.getAttrStringNull(XML_ATTR_CONFIG_PATH);

      if (!present(cfgPath)) {
        trc.error(getClass(), "msg.j2ee.tools.configutils.0002", new Object[] { COMMAND_LOCK_PATH, XML_ATTR_CONFIG_PATH, cfgPath });
        throw new BuildException("msg.j2ee.tools.configutils.0151", new String[0]);
      }

      // The path is passed on unchanged.
      command = new LockPathCommand(COMMAND_LOCK_PATH, cfgPath );
      return command;
  }
  
  /**
   * Builds the unlockPath command from its cfgPath attribute, which is required. No other
   * attribute is read.
   */
  private AbstractJ2EEConfigurationCommand unlockPath(XMLElementIF element) throws BuildException {
    UnlockPathCommand command = null;
    String cfgPath = null;
    cfgPath = element.getAttrStringNull(XML_ATTR_CONFIG_PATH);

    if (!present(cfgPath)) {
      trc.error(getClass(), "msg.j2ee.tools.configutils.0002", new Object[] { COMMAND_UNLOCK_PATH, XML_ATTR_CONFIG_PATH, cfgPath });
      throw new BuildException("msg.j2ee.tools.configutils.0151", new String[0]);
    }

    // The path is passed on unchanged.
    command = new UnlockPathCommand(COMMAND_UNLOCK_PATH, cfgPath );
    return command;
}
  
  /**
   * Builds the setUpgradeMode command. The upgradeMode attribute is required and is passed on as
   * written, without being checked against a set of values.
   */
  private AbstractJ2EEConfigurationCommand setUpgradeMode(XMLElementIF element) throws BuildException {
      SetUpgradeModeCommand command = null;
      String upgradeMode = null;
      upgradeMode = element.getAttrStringNull(COMMAND_SET_UPGRADE_MODE_ATTR_VALUE);

      if (!present(upgradeMode)) {
          trc.error(getClass(), "msg.j2ee.tools.configutils.0002", new Object[] { COMMAND_SET_UPGRADE_MODE, COMMAND_SET_UPGRADE_MODE_ATTR_VALUE, upgradeMode });
          throw new BuildException("msg.j2ee.tools.configutils.0151", new String[0]);
        }

        // The mode string is passed on unchanged.
        command = new SetUpgradeModeCommand(COMMAND_SET_UPGRADE_MODE, upgradeMode );
        return command;
  }

  /**
   * Retrieves the attributes of a given XML element and groups them in a <CODE>Properties</CODE> object.
   * 
   * @param element
   *          the XML element.
   * @return the attributes, keyed by their lower case names.
   */
  private Properties getXMLAttributes(XMLElementIF element) {
    // Attribute values are read with getAttrStringNull under their original names and stored under
    // the lower-cased names.
    Properties props = new Properties();
    String attr;
    Iterator iterator;

    iterator = element.getAttrNames();
    while (iterator.hasNext()) {
      attr = (String) iterator.next();
      // Names are lower-cased, so two attributes differing only in case share one key and the
      // later one overwrites the earlier.
      props.put(attr.toLowerCase(Locale.ENGLISH), element.getAttrStringNull(attr));
    }
    return props;
  }
}
