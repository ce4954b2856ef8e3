package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Abstract class of all request messages of the JSPM Rapi
 */
public abstract class JSPMMsgAbstractRequest implements JSPMMsgIF {

  /* Resource administration information */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/JSPMMsgAbstractRequest.java#1 $";

  
  
  /**
   * Constructs an abstract JSPM request from an xml message.
   * 
   * @param requestElem
   * @throws JSPMMsgCreateException
   */
  JSPMMsgAbstractRequest(XMLElementIF requestElem) throws JSPMMsgCreateException {

    // deserializeBody runs inside this constructor, before subclass field initializers. A value it
    // stores in an initialized subclass field is overwritten afterwards.
    deserialize(requestElem);
  }
  
  public JSPMMsgAbstractRequest() {
  }

  /**
   * @see com.sap.sdt.jspm.rapi.msg.JSPMMsgIF#serialize()
   */
  public final XMLElementIF serialize() {

    // create jspm element for request
    XMLElementIF rootElem = XMLAdmin.createXMLElement();
    rootElem.setName(JSPMMsgConstants.ELEM_NAME_JSPM);
    //
    // create request element
    XMLElementIF elem = XMLAdmin.createXMLElement();
    // serializeBody receives this empty request element. What it returns goes under the jspm root,
    // giving <jspm><request>…</request></jspm>.
    elem.setName(JSPMMsgConstants.ELEM_NAME_REQUEST);

    rootElem.add(serializeBody(elem));
    return rootElem;
  }

  public final void deserialize(XMLElementIF requestElem) throws JSPMMsgCreateException {

    deserializeBody(requestElem);
  }

  protected abstract XMLElementIF serializeBody(XMLElementIF elem);

  protected abstract void deserializeBody(XMLElementIF requestElem) throws JSPMMsgCreateException;
}
