package com.sap.sdt.lup.spam.rfc;

import com.sap.sdt.lup.spam.conn.LogoffFailedException;
import com.sap.sdt.util.diag.DiagException;

/**
 * 
 * Is thrown if the disconnect from an ABAP system failed.
 *
 * @see com.sap.sdt.abap.rfc.util.DisconnectFailedException
 */

public class RFCLogoffFailedException extends LogoffFailedException
  implements MsgIdConstants {

  public static final String RCSINFO =
   "$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/spam/_lupspam/java/com/sap/sdt/lup/spam/rfc/RFCLogoffFailedException.java#1 $";

  /**
   * Constructs an instance of RFCLogoffFailedException.
   * @param lfe DiagException specifying the connection problem
   */
  public RFCLogoffFailedException(DiagException lfe) {
    // Uses message key E002 with no arguments. The wrapped DiagException carries the details of
    // the failed disconnect.
    super("msg.spam.rfc.E002", new String[0], lfe);
  }
  
}
