package com.sap.sdt.tools.var;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception thrown by the variable factory.
 *
 */
public class VariableCreateException extends VarException
{
  /**
   * RCS info.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/var/VariableCreateException.java#1 $";

  // ////////////////////////////////////////////////////////////
  // Constructors
  // ////////////////////////////////////////////////////////////
  /**
   * Constructor with parameters.
   * 
   * @param diagEx Root diagnosis exception
   */
  public VariableCreateException(DiagException diagEx)
  {
    // A fixed message key, with the root diagnosis attached as a child so the cause is kept.
    setDiagMessage("msg.var.0013");
    addChild(diagEx);
  }
}
