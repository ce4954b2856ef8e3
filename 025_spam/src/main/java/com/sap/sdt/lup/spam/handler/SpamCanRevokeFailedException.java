package com.sap.sdt.lup.spam.handler;

import com.sap.sdt.lup.handler.CanRevokeFailedException;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * Represents an exception that is shown by SPAM when a CanRevoke call fails
 *
 */
public class SpamCanRevokeFailedException extends CanRevokeFailedException implements MsgIdConstants {

  /**
   * Constructor.
   *
   * @param  req SDTRequest for which CanRevoke failed.
   * @param  e   Exception as cause.
   */
  public SpamCanRevokeFailedException(SDTRequestIF req, DiagException e) {
    // The request ID is the only placeholder for E022, and the cause is attached as a child for
    // diagnosis.
    super(MSPAMHDL_E022, new String[] {req.getId()} );
    addChild(e);
  }
}
