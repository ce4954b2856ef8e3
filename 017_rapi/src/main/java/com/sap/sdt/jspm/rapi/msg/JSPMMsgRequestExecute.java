package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * class represents request <code>execute</code>
 * 
 */
public class JSPMMsgRequestExecute extends JSPMMsgAbstractRequest {

  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/JSPMMsgRequestExecute.java#1 $";

  /**
   * internal id for the queue
   */
  private String queueID = "";

  /**
   * create new object with id for the queue
   * 
   * @param queueId value of queueId
   */
  public JSPMMsgRequestExecute(String queueId) {
    super();
    setQueueID(queueId);
  }

  /**
   * Leaves queueID at "", so a request built this way and never deserialized serializes an empty
   * queueID element.
   */
  JSPMMsgRequestExecute() {
    super();
  }

  /**
   * @return value of queueID
   */
  public String getQueueID() {
    return queueID;
  }

  /**
   * sets value of queueID
   * 
   * @param queueID value of queueID to set
   */
  public void setQueueID(String queueID) {
    this.queueID= queueID;
  }

  /**
   * Children are matched case-insensitively on queueID and the last occurrence wins. Anything else
   * is skipped, and a missing element keeps the current value.
   */
  protected void deserializeBody(XMLElementIF executeElement) throws JSPMMsgCreateException {
    Iterator subElements= executeElement.getSubElements();
    while (subElements.hasNext()) {
      XMLElementIF ele= (XMLElementIF)subElements.next();
      if (ele.getName().equalsIgnoreCase("queueID")) {
        setQueueID(ele.getContent());
      }
    }
  }

  protected XMLElementIF serializeBody(XMLElementIF elem) {
    XMLElementIF executeElem= XMLAdmin.createXMLElement();
    executeElem.setName("execute");
    executeElem.add(createQueueIDElement());
    elem.add(executeElem);
    return elem;
  }

  private XMLElementIF createQueueIDElement() {
    XMLElementIF queueIDElem= XMLAdmin.createXMLElement();
    queueIDElem.setName("queueID");
    queueIDElem.setContent(getQueueID());
    return queueIDElem;
  }

  public String getType() {
    return "execute";
  }

}
