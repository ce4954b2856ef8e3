/*
 * Holds the text of one echo request: EchoReqDescBuilder fills it through the package-private
 * setter, and EchoReqExecutor reads it with getText.
 */
package com.sap.sdt.ucp.aserv.example;

import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDesc;

/**
 * Request Description for Echo service.
 * 
 */
public class EchoReqDesc extends AbstractReqDesc implements EchoConstantsIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/example/EchoReqDesc.java#1 $";

  protected String text;

  /**
   * Protected, so instances come from this package's builder or from subclasses.
   */
  protected EchoReqDesc() {
  }

  public String getServiceName() {
    return SERVICE_NAME;
  }

  public String getText() {
    return text;
  }

  void setText(String text) {
    this.text = text;
  }
}
