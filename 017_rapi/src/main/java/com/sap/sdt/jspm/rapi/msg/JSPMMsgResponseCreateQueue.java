package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * class represents response <code>create</code>
 * 
 */
public class JSPMMsgResponseCreateQueue extends JSPMMsgAbstractResponse {

  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/JSPMMsgResponseCreateQueue.java#1 $";

  /**
   * internal id for the queue
   */
  private String queueID= "";

  /**
   * create new XML message for create response. queueID could be given
   * 
   * @param queueID value of queueID
   * @param result value of result
   */
  public JSPMMsgResponseCreateQueue(String queueID, JSPMResult result) {
    // Delegates with no status messages.
    this(queueID, result, null);
  }

  /**
   * queueID stays "" until deserializeBody or setQueueID sets it.
   */
  JSPMMsgResponseCreateQueue() {
    super();
  }

  /**
   * create new XML message for create response.
   * 
   * @param queueID value of queueID
   * @param result value of result
   * @param messages value of messages
   */
  public JSPMMsgResponseCreateQueue(String queueID, JSPMResult result, JSPMStatusMessage[] messages) {
    super();
    setResult(result);
    setStatusMessages(messages);
    setQueueID(queueID);
  }

  protected XMLElementIF serializeBody(XMLElementIF elem) {
    elem.add(constructCreateElement());
    return elem;
  }

  /**
   * The child order here is queueID, result, messages, exception, which differs from the check
   * response. Reading matches children by name, so either order is accepted.
   */
  private XMLElementIF constructCreateElement() {
    XMLElementIF checkElem= XMLAdmin.createXMLElement();
    checkElem.setName("create");
    checkElem.add(constructqQueueIDElement());
    checkElem.add(createResultElement());
    checkElem.add(constructMessagesElement());
    checkElem.add(createProcessStatusException());
    return checkElem;
  }

  public String getType() {
    return "create";
  }

  /**
   * Children are matched by name, in any case and any order, and unknown ones are skipped. A
   * repeated queueID overwrites the earlier one, so the last one wins.
   */
  protected void deserializeBody(XMLElementIF checkElem) throws JSPMMsgCreateException {
    Iterator subElements= checkElem.getSubElements();
    while (subElements.hasNext()) {
      XMLElementIF ele= (XMLElementIF)subElements.next();
      if (ele.getName().equalsIgnoreCase("queueID")) {
        processQueueID(ele);
        continue;
      }
      if (ele.getName().equalsIgnoreCase("result")) {
        processResult(ele);
        continue;
      }
      if (ele.getName().equalsIgnoreCase("messages")) {
        processMessages(ele);
        continue;
      }
      if (ele.getName().equalsIgnoreCase("exception")) {
        processException(ele);
        continue;
      }
    }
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
   * Writes the current queueID, which is "" when neither a constructor argument nor a received
   * element has set it.
   */
  private XMLElementIF constructqQueueIDElement() {
    XMLElementIF queueIDElem= XMLAdmin.createXMLElement();
    queueIDElem.setName("queueID");
    queueIDElem.setContent(getQueueID());
    return queueIDElem;
  }

  private void processQueueID(XMLElementIF queueIDElem) {
    setQueueID(queueIDElem.getContent());
  }

}
