package com.sap.sdt.tools.var;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception to signalize that variables cannot be loaded.
 * <p>
 *
 * Title:        Var - Persistent handling of variables
 */
public class ConverterLoadException extends VarException {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java"
				      + "/com/sap/sdt/tools/var/ConverterLoadException.java#1 $" ;

  /**
   * Constructor.
   *
   */
  public ConverterLoadException() {
    super();
  }

  /**
   * Constructor.
   *
   */
  public ConverterLoadException(DiagException e) {
    super();
    // The cause is kept as a child diagnosis. No message key is set here, unlike
    // ConverterInitException.
    addChild(e);
  }
}
