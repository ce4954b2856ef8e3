/*
 * Carries out echo requests by writing each request's text to standard output, and reports the
 * "echo" service name like the other echo classes.
 */
package com.sap.sdt.ucp.aserv.example;

import com.sap.sdt.ucp.aserv.ctrl.AbstractReqExecutor;
import com.sap.sdt.ucp.aserv.ctrl.ReqDescIF;
import com.sap.sdt.ucp.aserv.exception.ExecutionAbortedException;
import com.sap.sdt.ucp.aserv.exception.ExecutionFailedException;
import com.sap.sdt.ucp.phases.PhaseContextIF;

/**
 * Put out a message to stdout. 
 * 
 */
public class EchoReqExecutor
    extends AbstractReqExecutor implements EchoConstantsIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/example/EchoReqExecutor.java#1 $";

  public EchoReqExecutor() {
  }

  public String getServiceName() {
    return SERVICE_NAME;
  }

  protected void executeRequest(ReqDescIF req, PhaseContextIF ctx) throws
      ExecutionFailedException,
      ExecutionAbortedException {
    // Requests of any other type, and a null request, fail this check and are skipped without
    // error, so this body throws neither declared exception.
    if (req instanceof EchoReqDesc) {
      EchoReqDesc echoReq = (EchoReqDesc) req;
      // process EchoReqDesc here
      System.out.println(echoReq.getText());
    }

  }
}
