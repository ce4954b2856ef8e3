package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.ucp.aserv.ctrl.AbstractExecutorBuilder;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqExecutor;

/**
 * Builder for the http url request service.
 */
public class HttpURLReqExecutorBuilder extends AbstractExecutorBuilder {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/HttpURLReqExecutorBuilder.java#1 $";

  /**
   * Creates a concrete <b>ReqExecutorIF</b> instance.
   * @return A new concrete executor instance.
   */
  public AbstractReqExecutor createExecutor () {
    // Each call returns a new executor.
    return new HttpURLReqExecutor ();
  }

  /**
   * Gets the service name of this execution builder.
   * @return The name of the service that is realized by this builder.
   */
  public String getServiceName () {
    // This must stay equal to HttpURLReqExecutor.getServiceName, "servlet".
    return "servlet";
  }

}
