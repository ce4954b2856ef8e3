package com.sap.sdt.util.dialog.adapter;

/**
 * Represents a variable of the dialog adapter.
 * 
 * @see DialogAdapterIF
 */
public interface DialogVariableIF extends DialogVariableReadIF {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/adapter/DialogVariableIF.java#2 $";

	/**
	 * A value that does not fit the variable is reported as DialogVariableSetException.
	 */
	public void setValue(Object val) throws DialogVariableSetException;

}
