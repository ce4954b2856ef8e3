package com.sap.sdt.util.dialog.adapter;

/**
 * Provides access to the variables of a (foreign) dialog for reading. 
 * <p>
 * It may be used as an adapter to the data access method of the variable handling
 * of some dialog.
 * 
 * @see DialogVariableIF
 */

public interface DialogAdapterReadIF {

	public static final String RCSINFO 
		= "$Id: " +
			"//sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/adapter/DialogAdapterReadIF.java#2 $";

	/**
	 * Lets a caller check whether varName belongs to this adapter before fetching it.
	 */
	public boolean handlesVariable(String varName);

	
	/**
	 * Throwing lookup; getVariableRead below declares no exception for the same request.
	 */
	public DialogVariableReadIF getVariableReadE(String varName) throws DialogVariableNotFoundException;


	public DialogVariableReadIF getVariableRead(String varName);



}
