package com.sap.sdt.lup.ctrl.req;

import com.sap.sdt.lup.handler.RevokeFailedException;
import com.sap.sdt.lup.request.SDTRequestIF;

/**
 * Thrown to indicate that an operation cannot be revoked for the
 * given SDT request
 */
public class RevokeNotPossibleException extends RevokeFailedException {

  /**
   * Creates an exception for the given operation that cannot be revoked
   * @param req   the SDT request for which operation cannot be revoked
   * @param op    the non-revokable operation
   */
  public RevokeNotPossibleException(final SDTRequestIF req, final SDTRequestOperation op) {
    // req and op must be non-null. The message parameters are the request ID, then the operation
    // name.
    super("msg.lup.handler.E002", new String[] {req.getId(), op.toString()});
  }
}
