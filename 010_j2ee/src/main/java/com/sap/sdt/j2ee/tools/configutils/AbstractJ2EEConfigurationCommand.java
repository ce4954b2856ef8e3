/*
 * Base class for configuration commands. A caller first sets the data model and the variable
 * handler, then calls execute with a configuration utilities object and an instance id. execute
 * stores the id, checks that all three collaborators are present, runs the subclass validation and
 * then the subclass executeCommand, and returns that method's string. Subclasses can persist
 * results with setValueTo, which writes either through the variable handler or into the data model
 * and saves at once. The component name, manager flag and root-configuration flag are plain state
 * for subclasses to read.
 */
package com.sap.sdt.j2ee.tools.configutils;

import com.sap.sdt.j2ee.model.J2EEDataModel;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.var.ConverterSaveException;
import com.sap.sdt.tools.var.UnknownTypeException;
import com.sap.sdt.tools.var.VariableAlreadyExistsException;
import com.sap.sdt.tools.var.VariableFactory;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.tools.var.VariableIF;

public abstract class AbstractJ2EEConfigurationCommand implements MsgIdConstants
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/configutils/AbstractJ2EEConfigurationCommand.java#1 $";

  /**
   * Passed as the message parameter of the errors raised by execute and by subclasses.
   */
  protected String commandName = null;
  
  private J2EEDataModel j2eeDataModel = null;
  
  private VariableHandlerIF varHandler = null; 
  
  private boolean isManager = false;
  
  // -111 marks an instance id that has not been set
  public int instanceId = -111;
  
  private boolean isRootConfiguration = false;

  
  public AbstractJ2EEConfigurationCommand(String commandName)
  {
    this.commandName = commandName;
  }
  
  public String getCommandName()
  {
    return commandName;
  }
  
  public void setCommandName(String commandName)
  {
    this.commandName = commandName;
  }
  
  public J2EEDataModel getJ2eeDataModel()
  {
    return j2eeDataModel;
  }
  
  public void setJ2eeDataModel(J2EEDataModel dataModel)
  {
    this.j2eeDataModel = dataModel;
  }
  
  public VariableHandlerIF getVarHandler()
  {
    return varHandler;
  }
  
  public void setVarHandler(VariableHandlerIF varHandler)
  {
    this.varHandler = varHandler;
  }

  public boolean isManager()
  {
    return isManager;
  }
  
  /**
   * Specifies that the action is run on Manager.
   * 
   * @param isManager if specified true the action is run on Manager 
   */
  public void setManager(boolean isManager)
  {
    this.isManager = isManager;
  }
  
  /**
   * The passed id overwrites any value given to setInstanceId, so the unset marker -111 only
   * remains if the caller passes it. The boolean returned by validation is ignored, so a subclass
   * must throw to stop execution.
   */
  public String execute(ConfigUtilsIF configUtils, int instanceId) throws J2EEConfigurationOperationException
  {
    this.instanceId = instanceId;
    // Fails with message 0100 naming the command when the data model or variable handler was never
    // set, or when configUtils is null. Because of this check, validateCommandArguments and
    // executeCommand only run with all three present.
    if (!(j2eeDataModel != null && varHandler != null && configUtils != null))   { 
      throw new J2EEConfigurationOperationException("msg.j2ee.tools.configutils.0100", new String[] {getCommandName()} );
    }
    validateCommandArguments();
    return executeCommand(configUtils);
  }
  
  /**
   * Saves new value of a given variable, either through the variable handler
   * or in the J2EE data model.
   * 
   * @param varLocation the name of the variable
   * @param value the new value of the variable
   * @param varType "VariableHandler" to store through the variable handler,
   * any other value to store in the data model
   * 
   * @throws J2EEConfigurationOperationException if the value could not be saved
   */
  protected void setValueTo(String varLocation, Object value, String varType) throws J2EEConfigurationOperationException {
    // The comparison ignores case, so "variablehandler" also selects this branch. A null varType
    // throws NullPointerException here.
    if (varType.equalsIgnoreCase("VariableHandler")) {
      try {
        VariableIF v;
        v = VariableFactory.getVariable(varLocation, value);
        try
        {
          // Adding is tried first, and an existing variable is updated instead, so the call works
          // as insert-or-replace.
          varHandler.addVariableE(v);
        }
        catch(VariableAlreadyExistsException vare)
        {
          varHandler.updateVariableE(v);
        }
        // The handler is saved after every single value, so each call persists on its own.
        varHandler.save();
      }
      catch (UnknownTypeException e) {
        throw new J2EEConfigurationOperationException("msg.j2ee.tools.configutils.0007", new String[] {"execGetEngineMode", value.toString(), varLocation, varType }, e );
      }
      catch(ConverterSaveException e) {
        throw new J2EEConfigurationOperationException("msg.j2ee.tools.configutils.0007", new String[] {"execGetEngineMode", value.toString(), varLocation, varType }, e );
      }
      catch (Throwable e) {
        throw new J2EEConfigurationOperationException("msg.j2ee.tools.configutils.0007", new String[] {"execGetEngineMode", value.toString(), varLocation, varType }, e );
      }
    }
    else {
       try {
        // The data model branch also saves straight after setting, matching the handler branch.
        j2eeDataModel.setDescendantValue( varLocation, value );
        j2eeDataModel.saveDataModel();
      } catch (DataModelException e) {
        throw new J2EEConfigurationOperationException("msg.j2ee.tools.configutils.0007", new String[] {"execGetEngineMode", value.toString(), varLocation, varType }, e );
      }
    }
  }


  protected abstract String executeCommand(ConfigUtilsIF configUtils) throws J2EEConfigurationOperationException;
  
  protected abstract boolean validateCommandArguments() throws J2EEConfigurationOperationException;

  
  public String getComponentName()
  {
    return componentName;
  }
  
  public void setComponentName(String componentName)
  {
    this.componentName = componentName;
  }
  
  public int getInstanceId()
  {
    return instanceId;
  }
  
  public void setInstanceId(int instanceId)
  {
    this.instanceId = instanceId;
  }
  
  public boolean isRootConfiguration()
  {
    return isRootConfiguration;
  }
  
  public void setRootConfiguration(boolean isRootConfiguration)
  {
    this.isRootConfiguration = isRootConfiguration;
  }
  
  /**
   * Stays null until setComponentName is called.
   */
  public String componentName = null;
}
