package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.ucp.aserv.ctrl.AbstractExecutorBuilder;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqExecutor;

/**
 * Builder for the process request service.
 */
public class JavaProcessReqExecutorBuilder extends AbstractExecutorBuilder {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/JavaProcessReqExecutorBuilder.java#1 $";

  /**
   * Creates a concrete <b>ReqExecutorIF</b> instance.
   * @return A new concrete executor instance.
   */
  public AbstractReqExecutor createExecutor () {
    return new JavaProcessReqExecutor ();
  }

  /**
   * Gets the service name of this execution builder.
   * @return The name of the service that is realized by this builder.
   */
  public String getServiceName () {
    return "java";
  }

}
