package com.sap.sdt.tools.var;

/**
 * Thrown by the variable handler if a variable already exists.
 */
public class VariableAlreadyExistsException extends VarException
{
  /**
   * RCS info.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/var/VariableAlreadyExistsException.java#1 $";

  /** Creates an instance with defined message */
  public VariableAlreadyExistsException()
  {
    setDiagMessage("msg.var.0002");
  }

  /** Creates an instance with defined message */
  public VariableAlreadyExistsException(NameSpace namespace, String name)
  {
    // The message parameters are the namespace and the plain variable name.
    String[] msgParams = new String[2];
    msgParams[0] = namespace.toString();
    msgParams[1] = name;
    setDiagMessage("msg.var.0002", msgParams);
  }

  /** Creates an instance with defined message */
  public VariableAlreadyExistsException(NameSpaceGroup group, String name)
  {
    // For a group, the reported name is the full name with the group prefix, as it is stored in
    // the namespace.
    String[] msgParams = new String[2];
    msgParams[0] = group.getNameSpace().toString();
    msgParams[1] = group.getVariableFullName(name);
    setDiagMessage("msg.var.0002", msgParams);
  }
}
