package com.sap.sdt.lup.ctrl.req;

import com.sap.sdt.lup.ctrl.iv.ManagedSDTInterventionListIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.StatusMessage;
import com.sap.sdt.util.diag.StatusMessageIF;

/**
 * Implements an object that indicates whether a specific
 * operation for a specific SDT request has been successfully completed
 */
public final class SDTRequestExecutionStatus implements Cloneable {

  /**
   * The request operation
   */
  private SDTRequestOperation op;

  /**
   * The execution status of the operation
   */
  private SDTRequestStatus status;

  /* The optional detailed information (either a status message,
   * a diagnosis exception or a list of interventions)
   */
  private Object detail;

  /**
   * Creates a status for the given operation
   * @param op     the request operation
   * @param status this request's execution status
   */
  public SDTRequestExecutionStatus(final SDTRequestOperation op, final SDTRequestStatus status) {
    this.op = op;
    this.status = status;
  }

  /**
   * @return this request's operation
   */
  public final SDTRequestOperation getOperation() {
    return op;
  }

  /**
   * @return this request's execution status
   */
  public final SDTRequestStatus getRequestStatus() {
    return status;
  }

  /**
   * Gets the detail information
   * @return the detailed information
   */
  public Object getDetail() {
    // Returns an empty String instead of null when no detail is set, so toString can be called on
    // the result without a check.
    return detail==null ? new String() : detail;
  }

  /**
   * @return the detail information represented by details
   */
  public String getDetailString() {
    // A diagnosis exception reports its message here rather than its toString output.
    return hasDiagException() ? getDiagException().getMessage() : getDetail().toString();
  }

  /**
   * Checks if details are specified
   * @return true if details set
   */
  public boolean hasDetail() {
    return detail!=null;
  }

  /**
   * @return an existing message
   */
  public StatusMessageIF getMessage() {
    // Check hasMessage first: any other kind of detail makes this cast throw ClassCastException,
    // and no detail returns null.
    return (StatusMessageIF)detail;
  }

  /**
   * Checks whether a message is available
   * @return true if a message is present
   */
  public boolean hasMessage() {
    return detail!=null && detail instanceof StatusMessageIF;
  }

  /**
   * Sets the provided message
   * @param message the detail information to set
   */
  public void setMessage(final StatusMessageIF message) {
    // All three kinds of detail share one field, so setting one replaces whichever was set before.
    detail = message;
  }

  /**
   * Sets a message consisting of the provided message ID and parameter values
   * @param msgID    the ID
   * @param msgParams the parameters
   */
  public void setMessage(final String msgID, final String[] msgParams) {
    setMessage(new StatusMessage(msgID, msgParams));
  }

  /**
   * @return an existing diagnosis exception
   */
  public DiagException getDiagException() {
    // Check hasDiagException first, for the same reason as getMessage.
    return (DiagException)detail;
  }

  /**
   * Checks whether a diagnosis exception is available
   * @return true if a diagnosis exception is present
   */
  public boolean hasDiagException() {
    return detail!=null && detail instanceof DiagException;
  }

  /**
   * Sets the provided exception
   * @param e the exception to set
   */
  public void setDiagException(final DiagException e) {
    detail = e;
  }

  /**
   * @return a list of existing interventions
   */
  public ManagedSDTInterventionListIF getInterventions() {
    // Check hasInterventions first, for the same reason as getMessage.
    return (ManagedSDTInterventionListIF)detail;
  }

  /**
   * Checks whether interventions are available
   * @return true if an intervention list is present
   */
  public boolean hasInterventions() {
    return detail!=null && detail instanceof ManagedSDTInterventionListIF;
  }

  /**
   * Sets the provided interventions
   * @param ivs the list of interventions to set
   */
  public void setInterventions(final ManagedSDTInterventionListIF ivs) {
    detail = ivs;
  }

  /**
   * Implements the object to string conversion requirement
   */
  public String toString() {
    // Detail is appended only when set, e.g. "execute COMPLETED" without one.
    return op.toString() + " " + status.toString() + (detail==null ? "" : " "+detail.toString());
  }

  /**
   * Creates a copy of this object
   * @return a copy of this status
   */
  public Object clone() {
    SDTRequestExecutionStatus status = new SDTRequestExecutionStatus(op, this.status);
    // Shallow copy: the clone shares the same detail object with this status.
    status.detail = this.detail;
    return status;
  }
}
