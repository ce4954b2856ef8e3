package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDesc;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDescBuilder;
import com.sap.sdt.ucp.aserv.exception.ReqDescBuilderException;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * This builder creates a process request description instance.
 * 
 */
public class JavaProcessReqDescBuilder extends AbstractReqDescBuilder {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/JavaProcessReqDescBuilder.java#1 $";

  /**
   * Creates a new process request description instance.
   * 
   * @param xElem
   *          The xml element, which describes the process request.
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
    // The task element is stored unprocessed. Macros are resolved only at execution time, by
    // JavaProcessReqExecutor.
    AbstractReqDesc desc = new TaskReqDesc("java");
    ((TaskReqDesc)desc).setTaskElem(xElem);
    // The "java" service name passed above must match getServiceName and the executor's name.
    return desc;
  }

  /**
   * Returns the name of the service. This is the name this builder is for. This is the
   * same name as the name the exexutor is registered.
   * @return The name of the service.
   */
  public String getServiceName() {
    return "java";
  }

}
