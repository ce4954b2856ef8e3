package com.sap.sdt.util.dialog.adapter;

import javax.swing.event.ChangeListener;

/**
 * Provides access to the variables of a (foreign) dialog for reading and modifying.
 * 
 * @see DialogVariableIF
 */

public interface DialogAdapterIF extends DialogAdapterReadIF {

	/**
	 * Adds write access to DialogAdapterReadIF. getVariableE signals an unknown name with
	 * DialogVariableNotFoundException, while getVariable declares no exception. Both setVariable
	 * forms report an unknown variable with DialogVariableSetException. The form taking a name and
	 * an Object also rejects values that are not String, char[], long, int or char. Listeners
	 * added with addChangeListener concern the variable values of this adapter. hasValidValue does
	 * not check in advance whether the variable holds any value at all.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/adapter/DialogAdapterIF.java#2 $";


	/**
	 * Gets the name of the dialog adapted by this dialog adapter instance.
	 * @return The name of the dialog
	 */
	public String getParentName() ;


	/**
	 * Gets a dialog variable with full access (to read and modify the value).
	 * @param varName	Name of the variable requested
	 * @return  the dialog variable
	 * @throws DialogVariableNotFoundException
	 * @see DialogVariableIF#getName() getName()
	 */
	 public DialogVariableIF getVariableE(String varName) 
	 		throws DialogVariableNotFoundException ;


	/**
	 * Gets a dialog variable with full access (to read and modify the value).
	 * @param varName	Name of the variable requested
	 * @return  the dialog variable
	 * @see DialogVariableIF#getName() getName()
	 */
	 public DialogVariableIF getVariable(String varName) ;


	 /**
	  * Sets a variable. If a variable with this name already exists its value is taken,
	  * otherwise the variable is created.
	  * @param varName	Name of the variable to add
	  * @param obj  		Value
	  * @return false 	if there is already a variable with this name;
	  * 					true 	otherwise
	  */ 
	public boolean addVariable(String varName, Object obj) ;


	/**
	 * Removes a variable.
	 * @param varName	Name of the variable
	 * @return true	 	if there was a clue of this variable
	 * 						false 	otherwise
	 */
	public boolean removeVariable(String varName) ;


	/**
	 * Sets the value of an existing variable. 
	 * @param variable	The of the variable to set
	 * @throws DialogVariableSetException	If there is no such variable
	 */
	 public void setVariable(DialogVariableIF variable) 
			 throws DialogVariableSetException ;


	/**
	 * Sets the value of an existing variable. 
	 * 
	 * The type of value is automatically detected.
	 * 
	 * @param varName	The of the variable to set
	 * @param varVal	Valid types are String, char[], long, int, char
	 * @throws DialogVariableSetException	in case of an unknown type or unknown variable
	 */
	 public void setVariable(String varName, Object varVal)
					throws DialogVariableSetException ;


				/**
		 * Adds a listener which listens to the values of the variables of this adapter
		 */
	 public void addChangeListener(ChangeListener changeListener);


	  /**
	   * Removes an adapter listener
	   */
	 public void removeChangeListener(ChangeListener l);


	 /**
	  * To follow the principle of lazy-evaluation, it is NOT tested, whether a variable
	  * any value at all!
	  * 
	  * @param varName a String
	  * @return true IFF an accessible variable exists and contains any value
	  */
	 public boolean hasValidValue(String varName);



}
