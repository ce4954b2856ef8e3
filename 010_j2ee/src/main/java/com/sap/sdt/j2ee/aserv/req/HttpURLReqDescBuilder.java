package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDesc;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDescBuilder;
import com.sap.sdt.ucp.aserv.exception.ReqDescBuilderException;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

/**
 * This builder creates a http url request description instance.
 * 
 */
public class HttpURLReqDescBuilder extends AbstractReqDescBuilder {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/HttpURLReqDescBuilder.java#1 $";

  /**
   * Creates a new http url request description instance.
   * 
   * @param xElem
   *          The xml element, which describes the http url request.
   * @param taskName
   *          The name of the underlying task. This is part of the xml element.
   * @return A instance which implements the described request.
   * @throws ReqDescBuilderException
   *           Is thrown if the description cannot get created.
   * @see com.sap.sdt.ucp.aserv.ctrl.AbstractReqDescBuilder#createReqDesc(com.sap.sdt.util.xml.XMLElementIF,
   *      java.lang.String)
   */
  protected AbstractReqDesc createReqDesc (XMLElementIF xElem, String taskName)
      throws ReqDescBuilderException {
    HttpURLReqDesc desc = new HttpURLReqDesc ();
    // The trimmed element text becomes the URL path.
    desc.setURLPath (xElem.getContentTrimmed());
    try {
      // If reading the attribute throws, outFileName stays null and the response body is not
      // written to a file.
      desc.setOutFileName(xElem.getAttrString("outFileName"));
    }
    catch(XMLException ex) {
      // skip it, no outfile given
    }
    // "" + turns a null path into the text "null" instead of failing.
    log.info (this.getClass (), "msg.j2ee.aserv.req.0008", taskName, "" + desc.getURLPath()); 
    return desc;
  }

}
