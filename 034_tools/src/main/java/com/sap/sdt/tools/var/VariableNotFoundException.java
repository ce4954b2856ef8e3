/*
 * Builds the error for a variable that could not be found; every constructor sets the same
 * diagnostic message key and differs only in the parameters supplied with it.
 */
package com.sap.sdt.tools.var;

/** Signals that a variable wasn't found.
  <br> For detailed exception messages <code>getDiagMessage()</code>, else <code>getMessage()</code>.
 */
public class VariableNotFoundException extends VarException {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/var/VariableNotFoundException.java#1 $";
	

	public VariableNotFoundException() {
		setDiagMessage("msg.var.0001");
	}
	
	/**
	 * Parameters are the namespace text first and then the name exactly as given, so namespace
	 * must be non-null.
	 */
	public VariableNotFoundException(NameSpace namespace, String name) {
		String[] msgParams = new String[2];
		msgParams[0] = namespace.toString();
		msgParams[1] = name;
		setDiagMessage("msg.var.0001", msgParams);
	}

	/**
	 * For a group, the first parameter is the group's namespace and the second is the full name
	 * the group builds from the short name.
	 */
	public VariableNotFoundException(NameSpaceGroup group, String name) {
		String[] msgParams = new String[2];
		msgParams[0] = group.getNameSpace().toString();
		msgParams[1] = group.getVariableFullName(name);
		setDiagMessage("msg.var.0001", msgParams);
	}

}
