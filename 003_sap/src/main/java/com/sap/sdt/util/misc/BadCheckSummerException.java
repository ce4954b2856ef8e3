/*
 * Defines an exception whose only constructor passes the fixed message id msg.misc.0010 to
 * DiagException, so every instance carries that same id and nothing else.
 */
package com.sap.sdt.util.misc;

import com.sap.sdt.util.diag.DiagException;

/**
 * Diagnostic exception with the message id "msg.misc.0010".
 */
public class BadCheckSummerException
       extends DiagException
       implements MsgIdConstants
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/misc/BadCheckSummerException.java#2 $";  

  // ========================================================================
  
  public BadCheckSummerException () {
    super ("msg.misc.0010");
  }
}
