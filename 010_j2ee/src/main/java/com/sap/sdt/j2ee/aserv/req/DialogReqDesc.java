/*
 * Carries one dialog service request: the name of a predefined dialog and the XML element it came
 * from, filled by the setters after construction and read by the dialog executor.
 */
package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDesc;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Request description representing a SDT dialog service request.
 * 
 *  */
public class DialogReqDesc extends AbstractReqDesc {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/DialogReqDesc.java#1 $";

  protected String dialogName;
  /**
   * Stays null until setRootElem is called; the executor passes it to the dialog factory as the
   * dialog's root.
   */
  protected XMLElementIF rootElem;

  public String getServiceName() {
    return "dialog";
  }

  
  public String getDialogName() {
    return dialogName;
  }

  public void setDialogName(String dialogName) {
    this.dialogName = dialogName;
  }

  public XMLElementIF getRootElem() {
    return rootElem;
  }

  public void setRootElem(XMLElementIF rootElem) {
    this.rootElem = rootElem;
  }
}
