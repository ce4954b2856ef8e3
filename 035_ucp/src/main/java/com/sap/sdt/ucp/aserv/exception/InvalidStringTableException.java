package com.sap.sdt.ucp.aserv.exception;

import com.sap.sdt.util.diag.DiagException;

/**
 * This exception class is thrown when
 * 1. StringTable named Parameters exist but fixed columns do not exist
 * 2. StringTable named Upgrade Components exist but fixed columns do not exist
 * 3. StringTable named Requests exist but fixed columns do not exist
 * <p>
 * package: ucp.aserv.data
 *
 * ApplPackが読み込んだファイル内のstring tableが正しくないときに発生
 *
 */
public class InvalidStringTableException
  extends ApplPackException {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/exception/InvalidStringTableException.java#1 $";

  /**
   * Constructor
   */
  public InvalidStringTableException() {
    // All three cases in the class description share this message, and there are no parameters to
    // tell them apart.
    super("msg.ucp.aserv.data.E002", new String[0]);

  }

  /**
   * Constructor
   */
  public InvalidStringTableException(DiagException diagEx) {
    super("msg.ucp.aserv.data.E002", new String[0]);
    // Same message, with the underlying error kept as a child.
    addChild(diagEx);
  }
}
