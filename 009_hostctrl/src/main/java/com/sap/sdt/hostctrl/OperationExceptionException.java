/*
 * Wraps an OperationException fault record in a throwable type so a service call can raise it. The
 * no-argument constructor starts an empty record, init replaces the record, and the four-argument
 * constructor fills a new one. The getters read straight through to the record.
 */
package com.sap.sdt.hostctrl;

import com.sap.engine.services.webservices.jaxrpc.wsdl2java.ProxyException;
import com.sap.sdt.hostctrl.types.OperationException;
import com.sap.sdt.hostctrl.types.ResponseMessage;

public class OperationExceptionException extends ProxyException
{
  /**
   * Every getter delegates to this record, so it must not be null when one of them is called.
   */
  private OperationException fault;

  public void init(OperationException mOperation) { fault = mOperation; }

  public OperationExceptionException() { fault = new OperationException(); }

  public Class getContentClass() { return com.sap.sdt.hostctrl.types.OperationException.class; }

  public OperationExceptionException(long mFaultCode, String mMessage, String mOperationID, ResponseMessage[] mResponseMessages)
  {
    fault = new OperationException();
    fault.setMFaultCode(mFaultCode);
    fault.setMMessage(mMessage);
    fault.setMOperationID(mOperationID);
    fault.setMResponseMessages(mResponseMessages);
  }

  public long getMFaultCode() { return fault.getMFaultCode(); }
  public String getMMessage() { return fault.getMMessage(); }
  public String getMOperationID() { return fault.getMOperationID(); }
  public ResponseMessage[] getMResponseMessages() { return fault.getMResponseMessages(); }
}
