package com.sap.sdt.tools.var;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception to signalize that a converter cannot be initiated.
 * <p>
 *
 * Title:        Var - Persistent handling of variables
 */
public class ConverterInitException extends VarException {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java"
				      + "/com/sap/sdt/tools/var/ConverterInitException.java#1 $" ;

  /**
   * Constructor.
   *
   */
  public ConverterInitException(DiagException e) {
    // The cause is attached as a child diagnosis before the message key is set.
    addChild(e);
    setDiagMessage("msg.var.0009");
  }
}
