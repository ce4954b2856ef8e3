package com.sap.sdt.tools.var;

/** Signals that an exception occoured in a namespace.
  <br> For detailed exception messages <code>getDiagMessage()</code>, else <code>getMessage()</code>.
 */
public class VariableHandlerException
extends VarException {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/var/VariableHandlerException.java#1 $";
	
	/**
	 * namespace must not be null, since its name fills the message. The cause is kept as a child
	 * diagnostic.
	 */
	public VariableHandlerException(NameSpace namespace, com.sap.sdt.util.diag.DiagException e) {
		setDiagMessage("msg.var.0011", new String[] { namespace.toString() });
		addChild(e);
	}
}
