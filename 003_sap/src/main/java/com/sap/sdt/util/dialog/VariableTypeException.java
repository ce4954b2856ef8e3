package com.sap.sdt.util.dialog;

/**
 * This exception is thrown when a dialog variable has
 * a wrong type. The exception message contains the variable
 * name, the current type and the expected types.
 */
public class VariableTypeException extends UtilDialogException{
	public static final String RCSINFO = 
		"$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/VariableTypeException.java#2 $";

	public VariableTypeException(){
		super();
		setDiagMessage("msg.util.dialog.0005");
	}

	/**
	 * The text goes to the superclass first, and the message id is set after that.
	 */
	public VariableTypeException(String msgText){
		super(msgText);
		setDiagMessage("msg.util.dialog.0005");
	}

	public VariableTypeException(String varName, String varType, String expectedType){
		this(varName, varType, new String[] {expectedType} );
	}

	/**
	 * expectedTypes must hold at least one entry, or index 0 fails. Example: ("port", "String",
	 * {"int", "long"}) gives the third parameter "int, long".
	 */
	public VariableTypeException(String varName, String varType, String[] expectedTypes){
		super();
		String[] msgParams = new String[3];
		msgParams[0] = varName;
		msgParams[1] = varType;
		msgParams[2] = expectedTypes[0];
		for(int i = 1; i < expectedTypes.length; i++){
			msgParams[2] += ", " + expectedTypes[i];
		}
		setDiagMessage("msg.util.dialog.0005", msgParams);
	}
}
