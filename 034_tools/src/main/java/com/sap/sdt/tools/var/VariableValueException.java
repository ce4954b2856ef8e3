package com.sap.sdt.tools.var;

/**
 * Signals that an exception with a variables value was thrown
  <br> For detailed exception messages <code>getDiagMessage()</code>, else <code>getMessage()</code>.
 */
public class VariableValueException
extends VarException {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/var/VariableValueException.java#1 $";
	
	/**
	 * The message takes the variable name and type, and the underlying value error is attached as
	 * a child.
	 */
	public VariableValueException(String varName, String varType, com.sap.sdt.util.diag.DiagException diagEx) {
		String[] msgParams = new String[2];
		msgParams[0] = varName;
		msgParams[1] = varType;
		setDiagMessage("msg.var.0012", msgParams);
		addChild(diagEx);
	}
}
