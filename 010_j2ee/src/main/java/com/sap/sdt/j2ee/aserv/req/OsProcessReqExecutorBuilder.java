package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.ucp.aserv.ctrl.AbstractExecutorBuilder;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqExecutor;

/**
 *
 * Builder for OsProcessReqExecutor.
 * <br>
 */
public class OsProcessReqExecutorBuilder extends AbstractExecutorBuilder {

  public static final String  RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/OsProcessReqExecutorBuilder.java#1 $";

  /**
   * This method creates a OsProcessReqExecutor and returns it.
   * 
   * @return <code>AbstractReqExecutor</code> the created executor
   */
  public AbstractReqExecutor createExecutor() {
    // Each call returns a new executor, so no executor state is shared between calls.
    return new OsProcessReqExecutor();
  }

  /**
   * This method returns the name of the service.
   * 
   * @return String the name of the service
   */
  public String getServiceName() {
    // Must equal OsProcessReqExecutor.getServiceName().
    return "process";
  }

}
