/*
 * Turns an XML element into an echo request description. createReqDesc copies the element's
 * content into a new EchoReqDesc as its text, which EchoReqExecutor later prints.
 */
package com.sap.sdt.ucp.aserv.example;

import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDesc;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDescBuilder;
import com.sap.sdt.ucp.aserv.exception.ReqDescBuilderException;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Builder class for EchoReqDesc (Request Description of Echo example service).
 * 
 */
public class EchoReqDescBuilder extends AbstractReqDescBuilder implements
  EchoConstantsIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/example/EchoReqDescBuilder.java#1 $";

  public EchoReqDescBuilder() {
  }

  public AbstractReqDesc createReqDesc(XMLElementIF xElem,
    String rankString) throws ReqDescBuilderException {
    log.info(getClass(), "", "");
    EchoReqDesc echoReqDesc = new EchoReqDesc();
    // The element's content becomes the echo text unchanged; if the content is null, the
    // description holds null.
    echoReqDesc.setText(xElem.getContent());
    return echoReqDesc;
  }

  public String getServiceName() {
    return SERVICE_NAME;
  }

}
