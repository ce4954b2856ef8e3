/*
 * Abstract base for the tool's exceptions; it implements the dda MsgIdConstants so every subclass
 * can name MCD message IDs directly, and it hands a message ID plus string parameters to
 * DiagException.
 */
package com.sap.sdt.tools.dda;

import com.sap.sdt.util.diag.DiagException;

/**
 * Root of all exceptions raised within the DDA tool
 */
public abstract class DdaException extends DiagException implements MsgIdConstants {

  /**
   * $Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/dda/DdaException.java#1 $
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/dda/DdaException.java#1 $";

  public DdaException() {
    super();
  }

  public DdaException(String msgId, String[] params) {
    super(msgId, params);
  }
  
}
