package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.ucp.aserv.ctrl.AbstractExecutorBuilder;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqExecutor;

/**
 * Builds request executors for dialog service requests
 * 
 *  */
public class DialogReqExecutorBuilder extends AbstractExecutorBuilder {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/DialogReqExecutorBuilder.java#1 $";

  /**
   * Returns the service name of the service.
   */
  public String getServiceName() {
    return "dialog";
  }

  /**
   * Creates an executor for dialog service requests.
   */
  public AbstractReqExecutor createExecutor() {
    // Each call creates a new executor; it matches the "dialog" service name.
    return new DialogReqExecutor();
  }
}
