package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * class represents request <code>handshake</code>
 * 
 */
public class JSPMMsgRequestHandshake extends JSPMMsgAbstractRequest {

  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/JSPMMsgRequestHandshake.java#1 $";

  /**
   * version of the JSPM API
   */
  private String apiVersion = "1.0";

  /**
   * Keeps the default version "1.0", which is sent unless deserializeBody or setApiVersion
   * replaces it.
   */
  JSPMMsgRequestHandshake() {
    super();
  }

  /**
   * create new Object with version of the JSPM API
   * 
   * @param apiVersion value of the apiVersion
   */
  public JSPMMsgRequestHandshake(String apiVersion) {
    this.apiVersion = apiVersion;
  }

  /**
   * Adds a handshake element holding one version child under the given root and returns that same
   * root.
   */
  protected XMLElementIF serializeBody(XMLElementIF elem) {
    elem.add(constructHandshakeElement());
    return elem;
  }

  private XMLElementIF constructHandshakeElement() {
    XMLElementIF handshakeElem= XMLAdmin.createXMLElement();
    handshakeElem.setName("handshake");
    handshakeElem.add(constructVersionElement());
    return handshakeElem;
  }

  private XMLElementIF constructVersionElement() {
    XMLElementIF versionElem= XMLAdmin.createXMLElement();
    versionElem.setName("version");
    versionElem.setContent(getApiVersion());
    return versionElem;
  }

  /**
   * @return value of version of the JSPM API
   */
  public String getApiVersion() {
    return apiVersion;
  }

  /**
   * sets value of version of the JSPM API
   * 
   * @param apiVersion value of the apiVersion to set
   */
  public void setApiVersion(String apiVersion) {
    this.apiVersion= apiVersion;
  }

  public String getType() {
    return "handshake";
  }

  /**
   * Only children named version, in any case, are read. The last one wins, and if none is present
   * the default or previously set version stays.
   */
  protected void deserializeBody(XMLElementIF handshakeElem) throws JSPMMsgCreateException {
    Iterator subElements= handshakeElem.getSubElements();
    while (subElements.hasNext()) {
      XMLElementIF ele= (XMLElementIF)subElements.next();
      if (ele.getName().equalsIgnoreCase("version")) {
        setApiVersion(ele.getContent());
      }
    }
  }

}
