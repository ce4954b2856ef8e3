package com.sap.sdt.lup.ctrl.req;

/**
 * Thrown to indicate the not previously known status of an SDT request
 * e.g. after an operation
 */
public class RevisedStatusException extends ExecutedSDTRequestException {

  /**
   * Transient, so a deserialized exception returns null from all three getters.
   */
  private transient SDTRequestOperation op;
  private transient SDTRequestStatus fromStatus, toStatus;

  /**
   * Creates an exception
   * @param op          the operation the status is unknown for
   * @param fromStatus  the status before the operation
   * @param toStatus    the status after the operation not previously known
   */
  public RevisedStatusException(final SDTRequestOperation op,
                                final SDTRequestStatus fromStatus,
                                final SDTRequestStatus toStatus)
  {
    // op, fromStatus and toStatus must be non-null, since toString is called on each. The message
    // parameters are the operation name, then the old status, then the new status.
    super("msg.lup.ctrl.req.E020", new String[] {op.toString(), fromStatus.toString(), toStatus.toString()});
    this.op = op;
    this.fromStatus = fromStatus;
    this.toStatus = toStatus;
  }

  /**
   * Retrieves the operation
   * @return the operation before which the status was changed
   */
  public SDTRequestOperation getOperation() {
    return op;
  }

  /**
   * Retrieves the from status
   * @return the status before the operation
   */
  public SDTRequestStatus getFromStatus() {
    return fromStatus;
  }

  /**
   * Retrieves the to status
   * @return the status after the operation
   */
  public SDTRequestStatus getToStatus() {
    return toStatus;
  }
}
