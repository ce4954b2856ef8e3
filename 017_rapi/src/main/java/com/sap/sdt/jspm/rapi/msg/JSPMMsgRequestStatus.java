/*
 * Builds the status request, whose body is an empty status element appended to the element passed
 * in; it has no fields of its own, so reading it back restores nothing.
 */
package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * class represents request <code>status</code>
 * 
 */
public class JSPMMsgRequestStatus extends JSPMMsgAbstractRequest {

  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/JSPMMsgRequestStatus.java#1 $";

  protected XMLElementIF serializeBody(XMLElementIF elem) {
    XMLElementIF statusElem= XMLAdmin.createXMLElement();
    statusElem.setName("status");
    elem.add(statusElem);
    return elem;
  }

  public String getType() {
    return "status";
  }

  /**
   * There is nothing to read, because serializeBody writes no content into the status element.
   */
  protected void deserializeBody(XMLElementIF requestElem) throws JSPMMsgCreateException {
    // do nothing
  }

}
