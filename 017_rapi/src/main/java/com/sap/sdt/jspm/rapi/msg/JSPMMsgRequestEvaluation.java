/*
 * Builds and reads the evaluation request, a message that carries a single queue ID. serializeBody
 * wraps a queueID child inside an evaluation element and appends it to the element passed in.
 * deserializeBody scans the direct sub-elements of the given element for queueID and takes its
 * text as the ID. The XML constructor runs the superclass constructor first and then reads the
 * body.
 */
package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * class represents request - evaluation 
 * 
 */
public class JSPMMsgRequestEvaluation extends JSPMMsgAbstractRequest {
  
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/JSPMMsgRequestEvaluation.java#1 $";

  private String queueID = "";

  /**
   * @param queueId value of queueId
   */
  public JSPMMsgRequestEvaluation(String queueId) {
    super();
    this.queueID = queueId;
  }
 
  JSPMMsgRequestEvaluation(XMLElementIF requestElem) throws JSPMMsgCreateException {
      super(requestElem);
      // The field initializer has already set queueID to the empty string by this point, so a body
      // with no queueID element leaves it empty.
      deserializeBody(requestElem);
  }
  
  public JSPMMsgRequestEvaluation() {
    super();
  }
  
  protected XMLElementIF serializeBody(XMLElementIF elem) {
    XMLElementIF evalElem= XMLAdmin.createXMLElement();
    evalElem.setName("evaluation");
    evalElem.add(createQueueIDElement());
    elem.add(evalElem);
    return elem;
  }
  
  private XMLElementIF createQueueIDElement() {
    XMLElementIF queueIDElem= XMLAdmin.createXMLElement();
    queueIDElem.setName("queueID");
    queueIDElem.setContent(queueID);
    return queueIDElem;
  }

  public String getType() {
    return "evaluation";
  }

  protected void deserializeBody(XMLElementIF requestElem) throws JSPMMsgCreateException {
    Iterator subElements= requestElem.getSubElements();
    // Names match without regard to case, other children are skipped, and if several queueID
    // elements appear the last one wins.
    while (subElements.hasNext()) {
      XMLElementIF ele= (XMLElementIF)subElements.next();
      if (ele.getName().equalsIgnoreCase("queueID")) {
        setQueueID(ele.getContent());
      }
    }
  }
  
  public String getQueueID() {
    return queueID;
  }
  
  public void setQueueID(String queueID) {
    this.queueID = queueID;
  }

}
