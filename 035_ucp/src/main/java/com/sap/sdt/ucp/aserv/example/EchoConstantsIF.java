package com.sap.sdt.ucp.aserv.example;

/**
 * Constants interface for the example AServ, echo
 * 
 */
public interface EchoConstantsIF {
  static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/example/EchoConstantsIF.java#1 $";

  /**
   * Every echo builder, descriptor and executor returns this as its service name, so the three
   * must stay in step.
   */
  public final static String SERVICE_NAME = "echo";
}
