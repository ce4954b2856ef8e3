package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDesc;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDescBuilder;
import com.sap.sdt.ucp.aserv.exception.ReqDescBuilderException;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

/**
 * Builds the request descriptions for dialog service requests
 * 
 *  */
public class DialogReqDescBuilder extends AbstractReqDescBuilder {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/DialogReqDescBuilder.java#1 $";

  /**
   * Creates the correct request description object for the given service
   * request.
   */
  protected AbstractReqDesc createReqDesc(XMLElementIF xElem, String taskName)
      throws ReqDescBuilderException {
    try {
      DialogReqDesc desc = new DialogReqDesc();
      // An XMLException from reading the name attribute becomes a ReqDescBuilderException naming
      // the task.
      desc.setDialogName(xElem.getAttrString("name"));
      // rootElem delivers the root of the dialog - use it in reqexec to create
      // the dialog
      desc.setRootElem(xElem);
      // Concatenating with "" turns a null dialog name into the text null instead of failing.
      log.info(getClass(), "msg.j2ee.aserv.req.0004",
          taskName, "" + desc.getDialogName());
      return desc;
    } catch (XMLException e) {
      throw new ReqDescBuilderException(taskName, e);
    }
  }

}
