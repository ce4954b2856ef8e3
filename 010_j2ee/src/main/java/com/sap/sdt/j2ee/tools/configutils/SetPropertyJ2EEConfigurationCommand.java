package com.sap.sdt.j2ee.tools.configutils;

import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.var.VariableIF;

import java.util.List;
import java.util.Properties;

/**
 * Command representation class for setProperty.
 * <p>
 * setProperty will take a string containing a key and a string representing a
 * value. Depending on the value type, the value is used as is, looked up as a
 * variable name, or looked up as a DataModel key.
 * 
 */
public class SetPropertyJ2EEConfigurationCommand
  extends AbstractJ2EEConfigurationCommand
{
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/configutils/SetPropertyJ2EEConfigurationCommand.java#1 $";
  
  /** Prefix for the value type.  */
  public static final String VALUE_TYPE_VALUE = "Config";
  /** Prefix for the value type.  */
  public static final String VALUE_TYPE_VARIABLE_HANDLER = "VariableHandler";
  /** Prefix for the value type.  */
  public static final String VALUE_TYPE_DATA_MODEL = "DataModel";
  
  //Config Types
  public static final String CFG_TYPE_PROPERTY_SHEET = "propertySheet";
  /**
   * On a root configuration, cfgType selects the action. propertySheet adds a sheet and
   * deletePropertySheet deletes one. Any other value, including valueEntry or the default "", adds
   * a single entry.
   */
  public static final String CFG_TYPE_DELETE_PROPERTY_SHEET = "deletePropertySheet";
  public static final String CFG_TYPE_CFG_ENTRY = "valueEntry";  
    
  /**
   * The keyName given as a String.
   */
  private String key = null;
  /**
   * The value associated with the key. It might be a plain value,
   * a variable name or a DataModel key, depending on the value type.
   */
  private String value = null;
  /**
   * Type of value which can be a 'Config','VariableHandler' or a 'DataModel'
   * value.
   */
  private String valueType = null;
  /**
   * The configuration type given as a String.
   */
  private String cfgType = "";
  /**
   * List of Properties
   */
  private List<Properties> props = null;
  
  /**
   * Constructor.
   * 
   * @param commandName  Name of the concrete command.
   * @param key the name of the property
   * @param value the value of the property
   * @param valueType the type of the value that corresponds to the property
   */
  public SetPropertyJ2EEConfigurationCommand ( String commandName,
                                               String key,
                                               String value,
                                               String valueType)
  {
    super(commandName);
    this.key = key;
    this.value = value;
    this.valueType = valueType;
  }
  
  /**
   * Constructor for setting a property sheet.
   * @param commandName
   * @param path
   * @param props
   */
  public SetPropertyJ2EEConfigurationCommand(final String commandName,
                                               String path,
                                               List<Properties> props){
    super(commandName);
    this.key = path;
    this.props = props;
    // An empty value type keeps getPropertyValue from calling a method on null. It falls through
    // to returning the plain value field.
    this.valueType = "";
    this.cfgType = SetPropertyJ2EEConfigurationCommand.CFG_TYPE_PROPERTY_SHEET;
  }
  
  /**
   * Same as the property-sheet constructor, but cfgType is taken as given. For deletion,
   * validation checks only the key, so props may be null.
   */
  public SetPropertyJ2EEConfigurationCommand(final String commandName,
                                             String path,
                                             List<Properties> props, String cfgType){
    super(commandName);
    this.key = path;
    this.props = props;
    this.valueType = "";
    this.cfgType = cfgType;
  }
  
  /**
   * Set the property entry.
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
      if ( isRootConfiguration() )
      {
        // The key is split at its last slash, so "a/b/c" gives cfgPath "a/b" and name "c". A
        // trailing slash gives an empty name.
        int index = key.lastIndexOf("/");
        if(index == -1){
          // A key without any slash cannot name a sub-configuration, so it is reported with the
          // key itself as the argument.
          throw new J2EEConfigurationOperationException(MsgIdConstants.MSG_CNF_OP_019, new String[]{key});
        }
        String cfgPath = key.substring(0, index);
        String name = key.substring(index+1);
        if(cfgType.equals(CFG_TYPE_PROPERTY_SHEET)){
          configUtils.addSubCfgPropertySheetProperties(cfgPath, name, props);
        }
        else if(cfgType.equals(CFG_TYPE_DELETE_PROPERTY_SHEET)){
          configUtils.deletePropertySheet(cfgPath, name);
        }
        else{
          configUtils.addSubCfgPropertyEntry(cfgPath, name, getPropertyValue(), this.valueType);
        }
      }
      else if ( isManager() )
      {
        // Manager and service properties are changed through single-element arrays holding the key
        // and the resolved value.
        configUtils.changeManagerProperties( componentName,
                                             instanceId, 
                                             new String[] {key},
                                             new String[] {getPropertyValue()});
      } 
      else 
      {
        configUtils.changeServiceProperties( componentName,
                                             instanceId, 
                                             new String[] {key},
                                             new String[] {getPropertyValue()});
      } 
    } 
    catch (BatchConfigException e)
    {
      // Message arguments are name/value pairs. targetValue is the raw value field, not the
      // resolved one.
      throw new J2EEConfigurationOperationException(
          MsgIdConstants.MSG_CNF_OP_0008,
          new String[] {
              "execSetProperty",
              "isManager", Boolean.toString(isManager()),
              "instanceId", Integer.toString(instanceId),
              "componentName", componentName,
              "targetLocation", key,
              "targetValue", value
          },
          e);
    } 
    
    String params =
        "'" + "isManager" + "'" +
        " with value " + Boolean.toString(isManager()) +
        " '" + "instanceId" + "'" + 
        " with value " + Integer.toString(instanceId) +
        " '" + "componentName" + "'" + 
        " with value " + componentName +
        " '" + "targetLocation" + "'" + 
        " with value " + key +
        " '" + "targetValue" + "'" + 
        " with value " + value;
    return params;
  }
  
  /**
   * A delete needs only the key. Every other case needs a set instance id, a component name and a
   * key, plus either a resolvable value or a non-empty props list.
   */
  protected boolean validateCommandArguments ( ) 
      throws J2EEConfigurationOperationException
  {
    if(cfgType.equals(SetPropertyJ2EEConfigurationCommand.CFG_TYPE_DELETE_PROPERTY_SHEET)){
      if(key == null){
        throw new J2EEConfigurationOperationException(MsgIdConstants.MSG_CNF_OP_0100,
                new String[] { getCommandName() } );
      }
    }
    else{
      // -111 marks an instance id that has not been set
      if ( ( instanceId == -111 ) ||
           ( componentName == null ) || 
           ( key == null ) ||
           (( value == null) && (props == null)) || // either value or props should be not null
           ( (getPropertyValue() == null) && ((props == null) || (props.size() == 0))))
      {
        // getPropertyValue may look up the DataModel or the variable handler here. So an
        // unresolvable value without props fails validation rather than execution.
        throw new J2EEConfigurationOperationException(
            MsgIdConstants.MSG_CNF_OP_0100,
            new String[] { getCommandName() } );
      }
    }
    return true;
  }
  
  /**
   * Extract the value, either a DataModel key, a variable name, or a value. 
   * For a DataModel key or a variable name the actual value is looked up.
   * 
   * @return the extracted string value.
   * @throws J2EEConfigurationOperationException
   */
  private String getPropertyValue ( )
    throws J2EEConfigurationOperationException
  {
    try
    {
      // The value type is compared ignoring case. Any type other than DataModel or
      // VariableHandler, including Config, returns the value unchanged.
      if ( valueType.equalsIgnoreCase(VALUE_TYPE_DATA_MODEL) )
      {
        Object obj = getJ2eeDataModel().getDescendantValue(value);
        // A missing DataModel entry, a missing variable or a null variable value yields null
        // rather than an error.
        if (obj == null) {
          return null;
        } else {
          return obj.toString();
        }
      }
      else if ( valueType.equalsIgnoreCase(VALUE_TYPE_VARIABLE_HANDLER) )
      {
        VariableIF var = getVarHandler().getVariable(value);
        if (var == null) {
          return null;
        } else {
          Object obj = var.getValue();
          if (obj == null) {
            return null;
          } else {
            return obj.toString();
          }
        }
      }
      else
      {
        return this.value;
      }
    }
    catch (DataModelException e)
    {
      // A DataModel lookup failure is reported as invalid arguments, and the DataModelException is
      // not attached as the cause.
      throw new J2EEConfigurationOperationException(MsgIdConstants.MSG_CNF_OP_0100,
          new String[] { getCommandName() } );
    }     
  }
  
  public String getCfgType(){
    return cfgType;
  }

  public void setCfgType(String cfgType){
    this.cfgType = cfgType;
  }
}
