package com.sap.sdt.ucp.pce.build;

import com.sap.sdt.util.misc.Parameter;
import com.sap.sdt.util.misc.Variable;

import java.util.ArrayList;
import java.util.Iterator;

/**
 This class represents the base class for actions and the unit in the builder phase.

 */
public class ParamAction implements ParamActionIF, ActionConstantsIF, ActionDtdConstantsIF {

  /**
   * Revision inoframtion for this class.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/ParamAction.java#1 $";

  /**
   * Creates a new <code>ParamAction</code> instance.
   *
   */
  public ParamAction(String name) {
    setName(name);
  }



  /**
   * Gets the name of the action.
   *
   * @return The name of the action.
   *
   */
  public String getName() {
    return name;
  }



  /**
   * Sets the name of the action.
   *
   */
  protected void setName(String newName) {
    name = newName;
  }



  /**
   * Provides a string representation of this action.
   *
   * @return A string that represents the action.
   */
  public String toString() {
    return getName();
  }



  /**
   * Stores the name of the action.
   */
  private String name = null;

  /**
   * Stores the display name of the action.
   */
  private String logName;



  @Override
  public String getLogName() {
    // Falls back to the action name while no log name is set, and setLogName(null) restores that
    // fallback.
    return logName == null ? name : logName;
  }

  public void setLogName(final String logName) {
    this.logName = logName;
  }



  /**
   * Sets a description for this action.
   *
   */
  protected void setDescription(String newDescription) {
    description = newDescription;
  }



  /**
   * Gets the description of the action.
   *
   * @return The action's description.
   *
   */
  public String getDescription() {
    return description;
  }



  /**
   * Stores a description of the action.
   */
  private String description = null;



  /**
   * Stores a list of variables. Variables are members of Content, their names can be used as parameter values for
   * modules.
   */
  private ArrayList variables = null;



  /**
   * Provides the list of variables.
   *
   * @return List of <code>Variable</code> instances.
   */
  public java.util.List getVariables() {
    // Stays null until the first addVariable, so callers must handle null.
    return variables;
  }



  /**
   * Adds a new variable
   *
   * @param var A Variable instance.
   */
  protected void addVariable(Variable var) {
    if (variables == null)
      variables = new ArrayList();
    variables.add(var);
  }



  /**
   * Stores the parameter list.
   */
  private ArrayList parameters = null;



  /**
   * Provides the list of parameters.
   *
   * @return The list of parameters.
   */
  public java.util.List getParameters() {
    // Stays null until a parameter is added, and an empty list passed to addParameters leaves it
    // null.
    return parameters;
  }



  /**
   * Adds parameter list to the current parameter list.
   *
   * @param newParams A list of parameters.
   */
  protected void addParameters(java.util.List newParams) {
    // A null or empty list is a no-op and does not create the parameter list.
    if ((newParams == null) || (newParams.size() == 0))
      return;
    if (parameters == null)
      parameters = new ArrayList();
    for (Iterator it = newParams.iterator(); it.hasNext(); ) {
      // Every element must be a Parameter; any other type throws ClassCastException partway
      // through, leaving earlier elements already added.
      Parameter param = (Parameter) it.next();
      parameters.add(param);
    }
  }



  /**
   * Adds one parameter to the Parameters of an action.
   *
   * @param param_i the parameter to add
   */
  protected void addParameter(Parameter param_i) {
    if (parameters == null)
      parameters = new ArrayList();
    parameters.add(param_i);
  } // addParameter()



  /**
   * Gets the parameter value for the parameter with specified name.
   *
   * @param name The name of the parameter.
   * @return The value of the parameter; <code>null</code> if the parameter was not found.
   */
  protected String getParameterValue(String name) {
    if (parameters != null) {
      for (int i = 0; i < parameters.size(); i++) {
        Parameter param = (Parameter) parameters.get(i);
        // Matching is case-sensitive and the first match wins, so later parameters with the same
        // name are never returned.
        if (name.equals(param.getName()))
          return param.getValue();
      }
    }
    return null;
  }



  /**
   * Stores the class reference name by which the respective action can be identified in a Factory-Registry or to find
   * the action context..
   */
  private String classRefName = null;

  /**
   * Sets the class reference name.
   *
   * @param name the class reference name
   */
  protected void setClassRefName(String name) {
    classRefName = name;
  }

  public String getClassRefName() {
    return classRefName;
  }

  /**
   * Stores the context reference name by which the respective action can be identified in a Factory-Registry
   */
  private String contextRefName = null;

  /**
   * Sets the the context reference name by which the respective action can be identified
   */
  protected void setContextRefName(String _refName) {
    contextRefName = _refName;
  }

  /**
   * Get the the context reference name by which the respective action can be identified
   */
  public String getContextRefName() {
    return contextRefName;
  }

  /**
   * Separators for a list of options
   */
  private final static char SEPARATORS[] = { ';', ',', ' ' };



  /**
   * Sets the options.
   *
   * @param list List of options.
   */
  protected void setOptions(ActionOptionListIF list) {
    listOfOptions = list;
  }



  /**
   * Gets the options.
   *
   * @return The action's options.
   *
   */
  public ActionOptionListIF getOptions() {
    return listOfOptions;
  }

  public boolean hasOptions() {
    return listOfOptions != null;
  }



  /**
   * Stores a list of options.
   */
  private ActionOptionListIF listOfOptions = null;



  /**
   * Sets the priority.
   *
   */
  protected void setPriority(int newPriority) {
    priority = newPriority;
  }



  /**
   * Gets the priority.
   *
   * @return The priority.
   *
   */
  public int getPriority() {
    return priority;
  }



  /**
   * Stores the priority.
   */
  private int priority = 1;



  /**
   * Set the docu parameters.
   *
   * @param params Docu parameters.
   *
   */
  protected void setDocuParameters(DocuParametersIF params) {
    docuParameters = params;
  }



  /**
   * Get the docu parameters.
   *
   * @return The docu parameters.
   *
   */
  public DocuParametersIF getDocuParameters() {
    return docuParameters;
  }



  /**
   * Docu parameters.
   */
  private DocuParametersIF docuParameters = null;



  /**
   * Transfer the docu parameters from the parameter child elements.
   */
  private void transferDocuParameters() {
    // The transfer needs both docu parameters and parameters, and it acts only on
    // PhaseDocuParameters; other docu types are left unchanged.
    if ((docuParameters == null) || (parameters == null))
      return;
    if (docuParameters instanceof PhaseDocuParameters) {
      PhaseDocuParameters pdp = (PhaseDocuParameters) docuParameters;
      pdp.extractLogsFromParameterList(parameters);
    }
  }



  /**
   * Finish setup. This method is called by the children when they are finished with the setup. It can be used to
   * implement actions that must be done after calling the setup method (e.g., transfer of docu parameters is performed
   * if there are a docu parameters and if the phase has parameters).
   */
  protected void finishSetup() {
    // Only the first call does any work, so parameters added after setup is finished are not
    // transferred.
    if (setupIsFinished)
      return;
    transferDocuParameters();
    setupIsFinished = true;
  }



  /**
   * Indicates if the setup method is already finished.
   */
  private boolean setupIsFinished = false;
}
