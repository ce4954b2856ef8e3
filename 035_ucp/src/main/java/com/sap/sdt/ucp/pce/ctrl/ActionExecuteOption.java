package com.sap.sdt.ucp.pce.ctrl;

import com.sap.sdt.util.misc.AbstractEnumeratedElement;
import com.sap.sdt.util.misc.EnumerationElementIF;

/**
 * possible execute option     
 */ 

public class ActionExecuteOption extends AbstractEnumeratedElement {
  /** CVS information string */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/ActionExecuteOption.java#1 $";
  
  /**
   * Repeat the execution of the action until the exception is 
   * solved or an user exit is called via console dialog
   */
  public static final ActionExecuteOption REPEAT = new ActionExecuteOption("repeat");
  
  /**
   * Reinitialise a given phase or pre/postprocessing
   */
  public static final ActionExecuteOption INIT = new ActionExecuteOption("init");
	
  /**
   * Ignore the exception 
   * and continue with next action after setting actual to FINISHED_IGNORED
   * Please not that phases will be ignored and the execute option will 
   * not be executed.
   */
  public static final ActionExecuteOption IGNORE = new ActionExecuteOption("ignore");

  /**
   * Ignore the exception after setting the actual action to FINISHED_IGNORED 
   * and jump to one of the actions stated in the description text.
   * If the jump cannot be performed only the actual action 
   * is set to FINISHED_IGNORED.
   */
  public static final ActionExecuteOption JUMP = new ActionExecuteOption("jump");

  /**
   * Do nothing and stop. Reset of the exception is not recommended!
   */
  public static final ActionExecuteOption EXIT = new ActionExecuteOption("exit");


  private final String enum_name ; 

  /**
   * Constructor needed for enumeration types only
   * @param name  string representation of enum element
   */
  private ActionExecuteOption(String name)  {
    super();
    // The lower-case name, e.g. "repeat", is what toString returns.
    this.enum_name = name ;
  }

  /**
   * Returns a string representation of this enum
   */
  public String toString() {
		// Private constructor, so these five constants are the only instances.
		return enum_name;	 
  }


  /**
   * Return all elements of this enumeration.
   * @see com.sap.sdt.util.misc.EnumerationElementIF
   */
	public EnumerationElementIF[] getElements() {
		// Delegates to the static getAll, so both return the same elements in the same order.
		return getAll();
	}


  /**
   * Return all elements of this enumeration.
   * @see com.sap.sdt.util.misc.EnumerationElementIF
   */
	public static ActionExecuteOption[] getAll() {
	   // A new array on each call, in the fixed order REPEAT, INIT, IGNORE, JUMP, EXIT. Changing
	   // it does not affect the constants.
	   ActionExecuteOption[] options = {REPEAT, INIT, IGNORE, JUMP, EXIT};
	   
	   return options;
	}
	
}
