package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.ucp.aserv.ctrl.AbstractExecutorBuilder;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqExecutor;

/**
 * Builder for the drop table service.
 */
public class DropTableReqExecutorBuilder extends AbstractExecutorBuilder {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/DropTableReqExecutorBuilder.java#1 $";

  /**
   * Creates a concrete <b>ReqExecutorIF</b> instance.
   * @return A new concrete executor instance.
   */
  public AbstractReqExecutor createExecutor () {
    // Each call returns a new executor with its own table list.
    return new DropTableReqExecutor ();
  }

  /**
   * Gets the service name of this execution builder.
   * @return The name of the service that is realized by this builder.
   */
  public String getServiceName () {
    // This must stay equal to DropTableReqExecutor.getServiceName, "dropTable".
    return "dropTable";
  }

}
