package com.sap.sdt.lup.ctrl.req;

/**
 * Thrown to indicate that the revoke of a sequence of intervention operations
 * has not been done because there are no (executed) operations to revoke
 */
public class NothingToRevokeException extends ExecutedSDTRequestException {

  /**
   * Creates an exception
   */
  public NothingToRevokeException(final String reqListId) {
    // The request list ID is the only parameter of message E014.
    super("msg.lup.ctrl.req.E014", new String[] {reqListId});
  }
}
