/*
 * Supplies executors for the echo service: each createExecutor call returns a new EchoReqExecutor,
 * and getServiceName reports the shared "echo" constant so this builder is paired with the echo
 * request descriptions.
 */
package com.sap.sdt.ucp.aserv.example;

import com.sap.sdt.ucp.aserv.ctrl.AbstractExecutorBuilder;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqExecutor;

/**
 * Builder class for EchoExecutor.
 * 
 */
public class EchoExecutorBuilder extends AbstractExecutorBuilder implements
  EchoConstantsIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/example/EchoExecutorBuilder.java#1 $";

  public EchoExecutorBuilder() {
  }

  public AbstractReqExecutor createExecutor() {
    AbstractReqExecutor executor = new EchoReqExecutor();
    return executor;
  }

  public String getServiceName() {
    return SERVICE_NAME;
  }
}
