package com.sap.sdt.ucp.pce.build;

/**
 Represents a type class.

 */
public interface ParamActionIF {

  /**
   * Revision information for this class.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/ParamActionIF.java#1 $";



  /**
   * Provides the name of the action.
   *
   * @return The name.
   */
  public String getName();



  /**
   * @return the logName
   */
  public String getLogName();



  /**
   * Provides a description of the action.
   *
   * @return The description.
   */
  public String getDescription();



  /**
   * Provides the unit's priority.
   *
   * @return An integral priority.
   */
  public int getPriority();



  /**
   * Provides a list of options for this action.
   *
   * @return A Option list.
   */
  public ActionOptionListIF getOptions();



  /**
   * Indicates whether options are associated to this item.
   *
   * @return <code>true</code> if yes; <code>false</code> otherwise.
   */
  public boolean hasOptions();



  /**
   * Provides a list of parameters associated with this action.
   *
   * @return A list of parameters.
   *
   */
  public java.util.List getParameters();



  /**
   * Provides a list of variables associated with this action.
   *
   * @return A list of variables.
   *
   */
  public java.util.List getVariables();



  /**
   * Indicates a reference to a Factory-Registry class to be executed.
   *
   * @return A class reference string.
   */
  public String getClassRefName();



  /**
   * Indicates a reference to context where the class is to be created
   *
   * @return A context reference string.
   */
  public String getContextRefName();



  /**
   * Provides parameter relating to the DocuGen.
   *
   * @return The DocuGen parameters.
   *
   */
  public DocuParametersIF getDocuParameters();
} // interface ParamActionIF
