package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDesc;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDescBuilder;
import com.sap.sdt.ucp.aserv.exception.ReqDescBuilderException;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 *
 * Builder class for OsProcessReqDesc's
 * <br>
 */
public class OsProcessReqDescBuilder extends AbstractReqDescBuilder {

  public static final String  RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/OsProcessReqDescBuilder.java#1 $";

  /**
   * creates a description of an OsProcessReq based on command xml element
   * 
   * @param xElem, the command xml element command
   * @param taskName, the name of the service
   * @return the created task request description
   */
  protected AbstractReqDesc createReqDesc(XMLElementIF xElem,
      String taskName) throws ReqDescBuilderException {
    // The element is stored unexpanded; macros are resolved only when OsProcessReqExecutor runs
    // it. The label "process" matches getServiceName.
    TaskReqDesc desc = new TaskReqDesc("process");
    desc.setTaskElem(xElem);
    return desc;
  }

  /**
   * returns the name of the service.
   * 
   * @return String the name of the service
   */
  public String getServiceName() {
    // Must equal OsProcessReqExecutor.getServiceName().
    return "process";
  }
}
