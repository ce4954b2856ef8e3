package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.server.core.services.AdapterException;
import com.sap.sdt.util.diag.DiagException;

/**
 * This class isused to communicate with the server dialog loop.
 */
public class SAPinstException extends AdapterException implements MsgIdConstants {

  // ********** Constants **********

  /**
   * RCS revison information.
   */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstException.java#2 $";

  // ********** Constructors **********

  /**
   * Default constructor.
   */
  public SAPinstException() {
    // Creates an exception that has no wrapped cause.
    super();
  }

  /**
   * Exception warpper.
   *
   * @param diagE  Exception to wrap.
   */
  public SAPinstException(DiagException diagE) {
    // Wraps a diagnostic exception so it reaches the server dialog loop as an AdapterException.
    super(diagE);
  }
} // SAPinstException
