package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * class represents request <code>queue</code>
 * 
 */
public class JSPMMsgRequestQueue extends JSPMMsgAbstractRequest {

  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/JSPMMsgRequestQueue.java#1 $";

  /**
   * internal ID for the queue
   */
  private String queueID= "";

  /**
   * queueID stays "" until deserializeBody or setQueueID sets it.
   */
  JSPMMsgRequestQueue() {
    super();
  }

  /**
   * create this object with id for the queue
   * 
   * @param queueId value of queueId
   */
  public JSPMMsgRequestQueue(String queueId) {
    super();
    setQueueID(queueId);
  }

  public String getType() {
    return "queue";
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
   * Case-insensitive match on queueID, and the last one wins. Other children are ignored, and a
   * missing element keeps the current value.
   */
  protected void deserializeBody(XMLElementIF requestElement) throws JSPMMsgCreateException {
    Iterator subElements= requestElement.getSubElements();
    while (subElements.hasNext()) {
      XMLElementIF ele= (XMLElementIF)subElements.next();
      if (ele.getName().equalsIgnoreCase("queueID")) {
        setQueueID(ele.getContent());
      }
    }
  }

  /**
   * Adds a queue element with one queueID child under rootElem and returns rootElem itself.
   */
  protected XMLElementIF serializeBody(XMLElementIF rootElem) {
    XMLElementIF requestElem= XMLAdmin.createXMLElement();
    requestElem.setName("queue");
    {
      XMLElementIF queueId= XMLAdmin.createXMLElement();
      queueId.setName("queueID");
      queueId.setContent(getQueueID());
      requestElem.add(queueId);
    }
    rootElem.add(requestElem);
    return rootElem;
  }

}
