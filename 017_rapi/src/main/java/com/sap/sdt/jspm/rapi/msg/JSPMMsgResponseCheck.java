package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * This class represents response <code>check</code>.
 * 
 */
public class JSPMMsgResponseCheck extends JSPMMsgAbstractResponse {

  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/JSPMMsgResponseCheck.java#1 $";

  /**
   * internal id for the queue
   */
  private String queueID= "";

  JSPMMsgResponseCheck() {
    super();
  }

  /**
   * create new XML message for check response. queueID could be given
   * 
   * @param queueID value of queueID
   * @param result value of result
   */
  public JSPMMsgResponseCheck(String queueID, JSPMResult result) {
    // Delegates with no status messages.
    this(queueID, result, null);
  }

  /**
   * create new XML message for check response.
   * 
   * @param queueID value of queueID
   * @param result value of result
   * @param messages valueof messages that will give extra information about the check execution
   */
  public JSPMMsgResponseCheck(String queueID, JSPMResult result, JSPMStatusMessage[] messages) {
    super();
    setResult(result);
    setStatusMessages(messages);
    setQueueID(queueID);
  }

  protected XMLElementIF serializeBody(XMLElementIF elem) {
    elem.add(constructCheckElement());
    return elem;
  }

  /**
   * The child order here is queueID, result, exception, messages, while the create response writes
   * messages before exception. Reading does not depend on the order, since children are matched by
   * name.
   */
  private XMLElementIF constructCheckElement() {
    XMLElementIF checkElem= XMLAdmin.createXMLElement();
    checkElem.setName("check");
    checkElem.add(constructqQueueIDElement());
    checkElem.add(createResultElement());
    checkElem.add(createProcessStatusException());
    checkElem.add(constructMessagesElement());
    return checkElem;
  }

  public String getType() {
    return "check";
  }

  /**
   * Children are matched by name, in any case and any order, and unknown ones are skipped. A
   * repeated child is processed again, so for queueID the last one wins.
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
