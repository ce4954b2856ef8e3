package com.sap.sdt.util.dialog;

/**
 * This exception is raised when an illegal variable
 * value was tried to assign to a variable. The message
 * contains the name of the variable and the illegal
 * value to be assigned. 
 */
public class VariableUpdateException extends UtilDialogException{
	public static final String RCSINFO = 
		"$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/VariableUpdateException.java#2 $";

	public VariableUpdateException(String varName, Object value){
		// A null value is passed on as a null parameter rather than the text "null"; any other
		// value uses its toString.
		super("", new String[] {varName, value==null? null : value.toString() } );
	}
}
