/*
 * Turns a failed host control call into one diagnostic exception. The constructor builds its
 * message through describe, then hands the cause to the base class. Only for an
 * OperationExceptionException fault does it copy the fault code and operation ID; any other cause
 * leaves 0 and null. Callers can therefore tell a service fault from a failure of the call itself
 * by checking getFaultCode.
 */
package com.sap.sdt.lup.hostctrl;

import com.sap.sdt.hostctrl.OperationExceptionException;
import com.sap.sdt.hostctrl.types.ResponseMessage;
import com.sap.sdt.util.diag.DiagException;

/**
 * Thrown when an operation of the host control web service fails: the service answered with an
 * OperationException fault, or the call itself failed (connection, credentials, SOAP fault). The
 * message names the operation and carries the fault text or the cause's text.
 */
public class SAPHostControlOperationException extends DiagException
{
  private static final long serialVersionUID = 1L;

  private final long faultCode;
  private final String operationId;

  /**
   * @param operation  name of the failed operation
   * @param cause  the failure of the call
   */
  public SAPHostControlOperationException(String operation, Throwable cause)
  {
    // describe has to be static because it runs inside the super call, before the instance or any
    // of its fields can be used.
    super("SAPHostControl operation " + operation + " failed: " + describe(cause));
    setThrowable(cause);
    if (cause instanceof OperationExceptionException) {
      faultCode = ((OperationExceptionException) cause).getMFaultCode();
      operationId = ((OperationExceptionException) cause).getMOperationID();
    } else {
      faultCode = 0;
      operationId = null;
    }
  }

  /** Fault code of the service's OperationException, 0 if the call failed otherwise. */
  public long getFaultCode()
  {
    return faultCode;
  }

  /** Operation ID named by the service's OperationException, or null. */
  public String getOperationId()
  {
    return operationId;
  }

  /**
   * For a service fault with message Stopped, code 5 and one response message DB with value down,
   * this gives "Stopped (fault code 5); DB: down". A null response array adds nothing. For any
   * other cause, String.valueOf turns a null message into the text "null".
   */
  private static String describe(Throwable cause)
  {
    if (cause instanceof OperationExceptionException) {
      OperationExceptionException fault = (OperationExceptionException) cause;
      StringBuffer text = new StringBuffer();
      text.append(fault.getMMessage()).append(" (fault code ").append(fault.getMFaultCode()).append(")");
      ResponseMessage[] messages = fault.getMResponseMessages();
      if (messages != null) {
        for (int i = 0; i < messages.length; i++) {
          text.append("; ").append(messages[i].getMMessageKey()).append(": ").append(messages[i].getMMessageValue());
        }
      }
      return text.toString();
    }
    // The message of a RemoteException already includes its nested cause.
    return String.valueOf(cause.getMessage());
  }
}
