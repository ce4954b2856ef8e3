package com.sap.sdt.ucp.phases;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.MacroHandler;
import com.sap.sdt.tools.model.SaveException;
import com.sap.sdt.tools.var.BooleanVariable;
import com.sap.sdt.tools.var.ConverterSaveException;
import com.sap.sdt.tools.var.PasswordVariable;
import com.sap.sdt.tools.var.SdtFileVariable;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.ucp.tools.TemplatesMacroprocessor;
import com.sap.sdt.ucp.tools.validate.ValidatorParser;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.parse.MacroReader;
import com.sap.sdt.util.parse.ParserException;
import com.sap.sdt.util.validate.ValidationException;
import com.sap.sdt.util.validate.ValidationFailureException;
import com.sap.sdt.util.validate.ValidationProcessor;
import com.sap.sdt.util.validate.ValidatorContainer;
import com.sap.sdt.util.validate.VariableInfo;
import com.sap.sdt.util.value.Password;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Reads the "set" elements of one task in the input file and writes their values either to the
 * data model or, for target "VariableHandler", to the variable handler. Existing values are kept
 * unless the overwrite parameter is true.
 */
public class PhaseTypeInitVariables extends AbstractPhaseType {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/PhaseTypeInitVariables.java#1 $";

  /**
   * Relative paths are based at the inputDir. The inputFile is the file with
   * variables to apply to the JUP.J2EE data model.
   */
  private final static String PARAM_INPUT_FILE_NAME = "inputFile";
  /**
   * If set to true, this variable writes all input values to the data model,
   * regardless whether or not they already have a value. Defaults to false.
   */
  private final static String PARAM_OVERWRITE = "overwrite";
  /**
   * the name of the task whose subelements used for setting up variables.
   */
  private final static String PARAM_TASK_NAME = "taskName";

  private final static String TASK_ELEMENT_NAME = "task";
  private final static String SET_ELEMENT_NAME = "set";
  private final static String TARGET_ATTRIBUTE_NAME = "target";
  private final static String TYPE_ATTRIBUTE_NAME = "type";
  private final static String CRITICAL_ATTRIBUTE_NAME = "critical";

  private ArrayList variables = null;

  private boolean overwrite = false;
  /**
   * Set once overwriteVariables() has read the parameter, so the parameter is parsed only once per
   * instance.
   */
  private boolean overwriteInitialized = false;
  /**
   * The prefix to recognise the fact that a variable value is a template.
   * The prefix is followed by the name of the variable whose value shall be
   * used for the value variable. The variable name is  followed by a closing
   * parenthesis: see VALUE_TEMPLATE_SUFFIX
   */
  public final static String VALUE_TEMPLATE_PREFIX = "#(";
  /**
   * @see VALUE_TEMPLATE_PREFIX
   */
  public final static String VALUE_TEMPLATE_SUFFIX = ")";

  private HashMap types = null;
  private ValidationProcessor processor = null;
  private ValidatorContainer container = null;

  /**
   * Logged in place of the value of a secure (Password) variable, so that value never appears in
   * the log or trace.
   */
  public final static String SECURE_VALUE = "<SecureValue>";

  /**
   * Creates a new <code>PhaseTypeInitVariables</code>.
   */
  public PhaseTypeInitVariables() {
    super();
    initializeData();
  }

  public void initializeData() {    
    // Keys are the exact, case-sensitive values of the "type" attribute. An unknown name makes
    // getTypeByName return null.
    types = new HashMap();
    types.put("String", StringVariable.class);
    types.put("SdtFile", SdtFileVariable.class);
    types.put("Boolean", BooleanVariable.class);
    types.put("Password", PasswordVariable.class);
  }

  /**
   * Executes the phase.
   */
  public void execute() throws DiagException {
    trc.info(getClass(), "Checking phase parameters: {0}", "inputDir, inputFile, taskName");
    // The order matters: readInputFile fills variables and container, and updateVariables needs
    // both.
    checkParameters();

    trc.info(getClass(), "Reading input file..");
    readInputFile();
    log.info(getClass(), "msg.phase.0037");

    trc.info(getClass(), "Updating variables in variableHandler..");
    updateVariables();
    log.info(getClass(), "msg.phase.0038");

    log.info(getClass(), "msg.phase.0039");
    phaseStatus.setToOk();
  }

  /**
   * Reads the input file defined by parameters. Uses XML parser to create
   * a tree, which will be scaned for appropriate containers.
   * Thus, found containers are added to internal collection.
   * 
   * @throws PhaseException
   *           if any of parsing or read errors occured.
   */
  private void readInputFile() throws PhaseException {
    trc.entering(getClass(), "readInputFile()");
    // A new list is made on every read, so running the phase again does not add duplicates.
    variables = new ArrayList();

    File inputFile = getInputFile(PARAM_INPUT_FILE_NAME);
    boolean taskFound = false;
    if (inputFile.exists()) {
      XMLElementIF element;
      try {
        element = pcx.getXMLConfigFileProcessed(inputFile.getName(), true, false);
        // Validators come from the whole file, not only from the selected task. validateVariable
        // looks values up in them.
        container = ValidatorParser.parse(element);

        // The task name is compared case-insensitively. Because iter is reassigned to the task's
        // children, scanning stops after the first matching task.
        Iterator iter = element.getSubElements();
        while (iter.hasNext()) {
          element = (XMLElementIF) iter.next();
          if (element.getName().equalsIgnoreCase(TASK_ELEMENT_NAME) 
            && getTaskName().equalsIgnoreCase(element.getAttrString("name"))) {
            taskFound = true;
            iter = element.getSubElements();
            while (iter.hasNext()) {
              // Reset for every element. A "set" without a "critical" attribute is not mandatory.
              boolean isMandatory = false;
              element = (XMLElementIF) iter.next();
              if (element.getName().equalsIgnoreCase(SET_ELEMENT_NAME)) {
                if (element.isAttributeExisting(CRITICAL_ATTRIBUTE_NAME)) {
                  isMandatory = element.getAttrBoolean(CRITICAL_ATTRIBUTE_NAME);
                }
                VariableInfo varInfo;
                if (element.isAttributeExisting(TYPE_ATTRIBUTE_NAME)) {
                  Class type = getTypeByName(element.getAttrString(TYPE_ATTRIBUTE_NAME));
                  varInfo = new VariableInfo(
                    element.getAttrString("name"),
                    element.getContentTrimmed(), type, isMandatory);
                  // Only the Password type marks a value as secure, which masks it in the log.
                  varInfo.setSecureVariable(type.equals(PasswordVariable.class));                  
                } else {
                  varInfo = new VariableInfo(
                    element.getAttrString("name"),
                    element.getContentTrimmed(), isMandatory);
                }
                // Target is optional. Only the exact, case-sensitive value "VariableHandler"
                // routes the variable to the variable handler.
                if (element.isAttributeExisting(TARGET_ATTRIBUTE_NAME)) {
                  varInfo.setTarget(element.getAttrString(TARGET_ATTRIBUTE_NAME));
                }
                variables.add(varInfo);
              } // if (element.getName().equalsIgnoreCase("set"))
            } // while (iter.hasNext()
          } // if found necessary task element
        } // while (iter.hasNext())
      } catch (DiagException e) {
        throw new PhaseException("msg.phase.0045", new String[] { inputFile.getAbsolutePath() },
          e);
      }
    } else {
      throw new PhaseException("msg.phase.0044", inputFile.getAbsolutePath());
    }
    // A readable file without a matching task is still an error.
    if (!taskFound) {
      throw new PhaseException("msg.phase.0049", getTaskName(), inputFile.getAbsolutePath());
    }
    trc.exiting(getClass());
  }

  private String getTaskName() {
    return getParameterValue(PARAM_TASK_NAME);
  }

  private void updateVariables() throws PhaseException {
    trc.entering(getClass(), "updateVariables()");

    MacroHandler macroHandler = new MacroHandler(pcx.getDataModel());
    MacroProviderIF macro = new TemplatesMacroprocessor(macroHandler);
    int length = variables.size();
    // The first variable that fails aborts the loop. The saves below are then not reached, so
    // nothing is persisted.
    for (int i = 0; i < length; i++) {
    	VariableInfo info = (VariableInfo) variables.get(i);
      try {
      	if ("VariableHandler".equals(info.getTarget())) {
      		initVarHandlerVariable(info, macro);
      	} else {
      		initVariable(info, macro);
      	}
      } catch (DiagException e) {
        PhaseException phaseException = new PhaseException("msg.phase.0043",
          info.getName(), info.getValue());
        phaseException.addChild(e);
        throw phaseException;
      }
    }

    try {
      // Both stores are saved only after every variable has been processed, the data model first.
      pcx.getDataModel().save();
      pcx.getVariableHandler().save();
    } catch (ConverterSaveException e) {
      // Only for ConverterSaveException is the cause also attached as a child.
      PhaseException phaseException = new PhaseException("msg.phase.0046", e);
      phaseException.addChild(e);
      throw phaseException;
    } catch (SaveException e) {
      PhaseException phaseException = new PhaseException("msg.phase.0046", e);
      throw phaseException;
    }

    trc.exiting(this.getClass());
  }

  /**
   * Checks, if the required parameter(s) was given and all parameter values
   * are valid.
   * 
   * @throws PhaseException
   *           if required parameter was not found
   */
  private void checkParameters() throws PhaseException {
    String[] paramNames = new String[] {PARAM_INPUT_FILE_NAME, PARAM_TASK_NAME, PARAM_OVERWRITE};
    checkParameters(paramNames);
    // The overwrite parameter must be one of "true" or "false".
    checkParameterValue(PARAM_OVERWRITE, new String[] {"true", "false"});
    log.info(getClass(), "msg.phase.0011", "" + paramNames.length);
  }

  private void initVariable(VariableInfo info, MacroProviderIF macro) 
    throws DiagException {

    // Skipped if the data model already has a valid value, unless overwrite is set.
    boolean exist = pcx.getDataModel().hasValidValue(info.getName());
    if (!exist || overwriteVariables()) {     
      info.setValue(macroprocessValue(info.getName(), info.getPath(),
        info.getMandatory(), macro));
      if (validateVariable(info)) {
        // A null value comes from a failed substitution of a non-mandatory variable. It is not
        // written.
        if (info.getValue() != null) {
          pcx.getDataModel().setDescendantValue(info.getName(), info.getValue());
          String value = info.getValue();
          if (info.isSecureVaraible()) {
            value = SECURE_VALUE;
          }
          log.info(getClass(), "msg.phase.1221", info.getName(), value);
        }
      }      
    }   
  }

  private void initVarHandlerVariable(VariableInfo info, MacroProviderIF macro) 
    throws DiagException {
    
	  VariableHandlerIF handler = pcx.getVariableHandler();

	  // Also decides below whether the variable is added or updated.
	  boolean exist = handler.handlesVariable(info.getName());
    if (!exist || overwriteVariables()) {
      info.setValue(macroprocessValue(info.getName(), info.getPath(),
        info.getMandatory(), macro));      
      // A value that fails validation was already logged as an error. The variable is then skipped
      // without aborting the phase.
      if (validateVariable(info)) {       
        VariableIF variable = createVariable(info);      
        String value = info.getValue();
        if (info.isSecureVaraible()) {
          value = SECURE_VALUE;
        }
        if (value != null) {
        	if (!exist) {
          	handler.addVariableE(variable);
            trc.info(getClass(), "Variable added successfully: name:{0}, value:{1}",
            	info.getName(), value); 
          } else {
          	handler.updateVariableE(variable);
            trc.info(getClass(), "Variable updated successfully: name:{0}, value{1}",
            	info.getName(), value); 
          }
        }
      }
    }
  }

  /**
   * Creates new variable instance for given info object.
   * 
   * @param info 
   *          the variable info object which stores variable parameters.
   * @return variable instance, whose name, value and type are the same as info.
   */
  private VariableIF createVariable(VariableInfo info) {
    Class type = info.getType();
    // Checked in this order with isAssignableFrom, so a subclass takes the first branch it
    // matches.
    if (StringVariable.class.isAssignableFrom(type)) {
      return new StringVariable(info.getName(), info.getValue());
    } else if (SdtFileVariable.class.isAssignableFrom(type)) {
      return new SdtFileVariable(info.getName(), new SdtFile(info.getValue()));
    } else if (BooleanVariable.class.isAssignableFrom(type)) {
      // new Boolean(String) gives true only for "true" in any case. "yes" or null gives false.
      return new BooleanVariable(info.getName(), new Boolean(info.getValue())); 
    } else if (PasswordVariable.class.isAssignableFrom(type)) {
      return new PasswordVariable(info.getName(), new Password(info.getValue())); 
    }    
    return null;
  }

  /**
   * Validates variable value.
   * 
   * @param info
   *          the variable info container.
   * @return true if the value passed validation, false if a validation error
   *          was logged.
   * @throws ValidationFailureException  
   *          if variable value doesn't match validation rules or restrictons.
   */
  private boolean validateVariable(VariableInfo info) throws ValidationFailureException {
    try {
      // Without validators for the name, the value is accepted and only a trace warning is
      // written.
      List validators = container.getValidatorsForName(info.getValidateableName());
      if (validators != null) {
        getValidationProcessor().validate(info, validators);
      } else {
      	trc.warning(getClass(), "There is no validators assigned to the field with name: {0}!", 
      		info.getValidateableName());
      }
      return true;
    } catch (ValidationException e) {    	
      log.error(getClass(), e);
    }
    return false;
  }

  /**
   * Macroprocess a single value
   * 
   * @param name
   *          The variable name.
   * @param sourceValue
   *          The original data.
   * @param macro
   *          The macroprocessor.
   */
  private String macroprocessValue(String name, String sourceValue, boolean mandatory, MacroProviderIF macro) throws DiagException {
    String value = null;
    try {
      // On a parse error a mandatory variable aborts the phase. Otherwise a warning is logged and
      // null is returned, so the variable is not written.
      value = MacroReader.substitute(sourceValue, macro);
    } catch (ParserException e) {
      if (mandatory) {
        log.error(getClass(), "msg.phase.0060", name);
        throw new PhaseException("msg.phase.0060", new String[] { name }, e);
      } else {
        log.warning(getClass(), "msg.phase.0042", sourceValue, name);        
      }
    }
    return value;
  }

  /**
   * Indicates wether or not existing variables shall be overwritten.
   * 
   * @return the value of the overwrite parameter.
   */
  private boolean overwriteVariables() {
    // Boolean.valueOf is true only for "true" in any case. A missing parameter yields false.
    if (!overwriteInitialized) {
      overwrite = Boolean.valueOf(getParameterValue(PARAM_OVERWRITE)).booleanValue();
      overwriteInitialized = true;
    }
    return overwrite;
  }
  
  public ValidationProcessor getValidationProcessor() {
  	// Created lazily on first use and then shared by all validations of this phase.
  	if (processor == null) {
    	processor = new ValidationProcessor(log);
    }
    return processor;  	
  }

  /**
   * Retrieves variable class by type name.
   * 
   * @param name
   *  the type name. Valid values are stored in types collection.
   * @return the class corresponding to a given type name. If name is null,
   *  the string type is assumed; if it does not correspond to anything
   *  stored in types collection, null is returned.
   */
  public Class getTypeByName(String name) {
    // A missing type defaults to "String". The lookup is case-sensitive, so "string" returns null.
    if (name == null) {
      name = "String";
    }
    if (!types.containsKey(name)) {
      return null;
    }
    return (Class) types.get(name);
  }  
}
