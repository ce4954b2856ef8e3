package com.sap.sdt.util.dialog.adapter;

/**
 * Represents a readable variable of a dialog adapter.
 * 
 * @see DialogAdapterIF
 */
public interface DialogVariableReadIF {
	public static final String RCSINFO 
		= "$Id: " +
			"//sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/adapter/DialogVariableReadIF.java#2 $";


	public String getName();


	public String getType();


	public Object getValue();


	/**
	 * Lets callers see whether this variable encrypts its value before they show or pass on
	 * getValue().
	 */
	public boolean encryptsValue();
	
	

}
