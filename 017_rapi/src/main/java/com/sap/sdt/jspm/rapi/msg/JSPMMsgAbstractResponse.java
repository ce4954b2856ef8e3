/*
 * Base for JSPM response messages: it wraps a body built by a subclass in a jspm root element with
 * a response child. It keeps the state common to all responses: a result, a list of status
 * messages and an optional process status exception. Subclasses build the body in serializeBody
 * and read it back in deserializeBody. They use the protected helpers to turn result, messages and
 * exception elements into that state and back.
 */
package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class JSPMMsgAbstractResponse implements JSPMMsgIF {

  /* Resource administration information */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/JSPMMsgAbstractResponse.java#1 $";
 
 
  /**
   * One static tracer shared by all instances, used only to record failures while reading message
   * text.
   */
  private static final TracerIF  trc                   = TracerAdmin.getTracer();

  /**
   * Defaults to OK, so a response whose body never sets a result reports success.
   */
  private JSPMResult             result                = JSPMResult.RESULT_OK;
  private List                   statusMessages        = new ArrayList();
  /**
   * Null means no exception was received; createProcessStatusException then emits an empty
   * exception element.
   */
  private XMLElementIF           processStatusException= null;
  
  /**
   * Constructs an abstract JSPM response.
   * 
   */
  JSPMMsgAbstractResponse() {
  }

  /**
   * @see com.sap.sdt.jspm.rapi.msg.JSPMMsgIF#serialize()
   */
  public XMLElementIF serialize() {

    // create jspm element for response
    XMLElementIF rootElem = XMLAdmin.createXMLElement();
    rootElem.setName(JSPMMsgConstants.ELEM_NAME_JSPM);

    // create response element
    XMLElementIF elem = XMLAdmin.createXMLElement();
    elem.setName(JSPMMsgConstants.ELEM_NAME_RESPONSE);

    // The response element passed in is empty. Whatever serializeBody returns is what gets
    // attached under the root, so a subclass may return a different element.
    rootElem.add(serializeBody(elem));
    return rootElem;
  }

  /**
   * Unlike serialize, this is final, so every response is read only through deserializeBody.
   */
  public final void deserialize(XMLElementIF requestElem) throws JSPMMsgCreateException {

    deserializeBody(requestElem);
  }

  protected abstract XMLElementIF serializeBody(XMLElementIF elem);

  protected abstract void deserializeBody(XMLElementIF requestElem) throws JSPMMsgCreateException;

  public JSPMResult getResult() {
    return result;
  }

  public void setResult(JSPMResult result) {
    this.result = result;
  }

  /**
   * Copies the list into a new array on each call; with no messages the array is empty, not null.
   */
  public JSPMStatusMessage[] getStatusMessages() {
    return (JSPMStatusMessage[]) statusMessages.toArray(new JSPMStatusMessage[0]);
  }

  /**
   * Replaces the list rather than appending to it; passing null leaves the list empty.
   */
  public void setStatusMessages(JSPMStatusMessage[] messages) {
    statusMessages.clear();
    if (messages != null) {
        statusMessages.addAll(Arrays.asList(messages));
    }
  }
  
  public void addStatusMessage(JSPMStatusMessage message) {
    statusMessages.add(message);
  }

  protected void processResult(XMLElementIF resultElem) throws JSPMMsgCreateException {
    try {
      // Unknown result text raises NoSuchResultException, which is rethrown as a create exception
      // carrying its message; the previous result then stays in place.
      setResult(JSPMResult.parseResult(resultElem.getContent()));
    } catch (NoSuchResultException noSuchResExc) {
      throw new JSPMMsgCreateException(noSuchResExc.getMessage());
    }
  }

  protected XMLElementIF constructMessagesElement() {

    XMLElementIF messagesElem = XMLAdmin.createXMLElement();
    messagesElem.setName(JSPMMsgConstants.ELEM_NAME_MESSAGES);

    // Messages are written in list order; an empty list still yields an empty messages element.
    for (int i = 0; getStatusMessages() != null && i < getStatusMessages().length; i++) {
      messagesElem.add(constructMessageElement(getStatusMessages()[i]));
    }

    return messagesElem;
  }

  protected XMLElementIF constructMessageElement(JSPMStatusMessage progressMessage) {

    XMLElementIF messageElem = XMLAdmin.createXMLElement();
    // Only the message text is serialized, as a text child inside the message element.
    messageElem.setName(JSPMMsgConstants.ELEM_NAME_MESSAGE);

    XMLElementIF messageText = XMLAdmin.createXMLElement();
    messageText.setName(JSPMMsgConstants.ELEM_NAME_MESSAGE_TEXT);
    messageText.setContent(progressMessage.getMessageText());
    messageElem.add(messageText);

    return messageElem;
  }

  protected XMLElementIF createResultElement() {

    XMLElementIF resultElem = XMLAdmin.createXMLElement();
    resultElem.setName(JSPMMsgConstants.ELEM_NAME_RESULT);
    resultElem.setContent(getResult().toString());
    return resultElem;
  }

  protected void processMessages(XMLElementIF messages) {

    // Matches children named message ignoring case and skips any others. Each match is appended,
    // so calling this twice on the same element doubles the list.
    for (Iterator subElements = messages.getSubElements(); subElements.hasNext();) {
      XMLElementIF ele = (XMLElementIF) subElements.next();

      if (ele.getName().equalsIgnoreCase(JSPMMsgConstants.ELEM_NAME_MESSAGE)) {
        addStatusMessage(processMessage(ele));
      }
    }
  }

  protected JSPMStatusMessage processMessage(XMLElementIF message) {

    String messageText = null;

    try {

      // read the message text element
      XMLElementIF textElement = message.getElement(JSPMMsgConstants.ELEM_NAME_MESSAGE_TEXT);

      // If reading the text throws XMLException, the error is traced and the message gets empty
      // text, so the whole response does not fail.
      messageText = textElement.getContent();
    } catch (XMLException e) {
      trc.error(this.getClass(), e);
    }

    return new JSPMStatusMessage((messageText != null) ? messageText : "");
  }

  public XMLElementIF getProcessStatusException() {
    return processStatusException;
  }
  
  public void setProcessStatusException(XMLElementIF processStatusException) {
    this.processStatusException = processStatusException;
  }
  
  /**
   * Takes the first sub element of the exception element as process status exception.
   * 
   * @param exeElem
   */
  protected void processException( XMLElementIF exeElem ) {
    // Only the first child is kept, because the loop breaks after it; an element with no children
    // leaves the earlier value unchanged.
    for (Iterator subElements = exeElem.getSubElements(); subElements.hasNext();) {
      setProcessStatusException((XMLElementIF) subElements.next());
      break;
    }
  }
  
  protected XMLElementIF createProcessStatusException() {
   
    // An exception element is always produced, so serialized responses carry it even when there is
    // nothing inside.
    XMLElementIF excElem = XMLAdmin.createXMLElement();
    excElem.setName(JSPMMsgConstants.ELEM_NAME_EXCEPTION);
    if (getProcessStatusException()!= null) {
      excElem.add(getProcessStatusException());
    }
    return excElem;
  }
}
