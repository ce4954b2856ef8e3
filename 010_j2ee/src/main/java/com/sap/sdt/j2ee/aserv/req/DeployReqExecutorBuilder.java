package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.ucp.aserv.ctrl.AbstractExecutorBuilder;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqExecutor;

/**
 * Builds request executors for deploy service requests.
 */
public class DeployReqExecutorBuilder extends AbstractExecutorBuilder {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/DeployReqExecutorBuilder.java#1 $";

  /**
   * Returns the service name of the service.
   */
  public String getServiceName() {
    // Matches DeployReqExecutor.getServiceName, "deploy".
    return "deploy";
  }

  /**
   * Creates an executor for deploy service requests.
   */
  public AbstractReqExecutor createExecutor() {
    // Each call creates a new executor, whose application fields and archive locator stay unset
    // until a request or initialize sets them.
    return new DeployReqExecutor();
  }

}
