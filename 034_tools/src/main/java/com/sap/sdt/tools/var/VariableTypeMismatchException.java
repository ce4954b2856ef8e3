/*
 * Builds the error for a variable whose type differs from the one expected; every constructor uses
 * one message key, and the parameterized ones fill four slots in a fixed order.
 */
package com.sap.sdt.tools.var;

/** Signals that a variable has got a different type than expected.
  <br> For detailed exception messages <code>getDiagMessage()</code>, else <code>getMessage()</code>.
 */
public class VariableTypeMismatchException
extends VarException {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/var/VariableTypeMismatchException.java#1 $";
	
	public VariableTypeMismatchException() {
		setDiagMessage("msg.var.0005");
	}
	

	/**
	 * Slot order is variable name, actual type, expected type, then the handler's namespace text.
	 */
	public VariableTypeMismatchException(VariableHandlerReadIF handler, String varName, String varType, String expectedType) {
		String[] msgParams = new String[4];;
		msgParams[0] = varName;
		msgParams[1] = varType;
		msgParams[2] = expectedType;
		msgParams[3] = handler.getNameSpace().toString();
		setDiagMessage("msg.var.0005", msgParams);
	}
	
	/**
	 * Keeps the same four-slot layout as the handler variant, with the name and namespace slots
	 * left blank.
	 */
	public VariableTypeMismatchException(String varType, String expectedType) {
		String[] msgParams = new String[4];;
		msgParams[0] = "";
		msgParams[1] = varType;
		msgParams[2] = expectedType;
		msgParams[3] = "";
		setDiagMessage("msg.var.0005", msgParams);
	}
	
}
