package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;

/**
 * class represents request <code>product</code>
 * 
 */
public class JSPMMsgRequestProduct extends JSPMMsgAbstractRequest {

  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/JSPMMsgRequestProduct.java#1 $";

  /**
   * <code>typeDesc</code>. as result create product descriptor.
   */
  enum TypeDescription {
    /**
     * Serialization writes the constant name (PROD_DESC or XML_DESC) into the typeDesc attribute,
     * not the string from getName. deserializeBody reads it back with valueOf.
     */
    PROD_DESC("productDesc"), XML_DESC("xmlDesc");

    private String typeDesc;

    TypeDescription(String typeDesc) {
      this.typeDesc= typeDesc;
    }

    public String getName() {
      return typeDesc;
    }
  };

  /**
   * username of the J2ee engine.
   */
  private String j2eeUser;

  /**
   * password of the J2ee engine.
   */
  private String j2eePass;

  /**
   * information what product descriptor should be created and send to the client
   */
  private TypeDescription typeDesc;

  /**
   * activity queue engines product version
   */
  private String version;

  /**
   * create new object for request product descriptor.
   * 
   * @param typeDesc what product descriptor should be created and send
   * @param version value of the version
   * @param j2eeUser value of the j2eeUser
   * @param j2eePass value of the j2eePass
   */
  JSPMMsgRequestProduct(TypeDescription typeDesc, String version, String j2eeUser, String j2eePass) {
    setJ2eeUser(j2eeUser);
    setJ2eePass(j2eePass);
    setTypeDesc(typeDesc);
    setVersion(version);
  }

  /**
   * Leaves typeDesc null. It has to be set by deserializeBody before toXML or toString, both of
   * which call typeDesc.name().
   */
  JSPMMsgRequestProduct() {}

  /**
   * @param version The version to set.
   */
  private void setVersion(String version) {
    this.version= version;
  }

  /**
   * @return Returns the version.
   */
  public String getVersion() {
    return version;
  }

  /**
   * sets value of typeDesc
   * 
   * @param typeDesc value of typeDesc to set
   */
  private void setTypeDesc(TypeDescription typeDesc) {
    // This check runs only on the constructor path; deserializeBody assigns typeDesc directly.
    SDT.check(typeDesc != null, "typeDesc!= null");
    this.typeDesc= typeDesc;
  }

  /**
   * @return true - request create XML task description ; false - create product descriptor
   */
  public boolean isXMLRequest() {
    return typeDesc == TypeDescription.XML_DESC;
  }

  /**
   * @return true - request create product descriptor ; false - create XML task description
   */
  public boolean isProductDescRequest() {
    return typeDesc == TypeDescription.PROD_DESC;
  }

  /**
   * sets value of j2eeUser
   * 
   * @param j2eeUser value of j2eeUser to set
   */
  private void setJ2eeUser(String j2eeUser) {
    this.j2eeUser= j2eeUser;
  }

  /**
   * @return value of j2eeUser
   */
  public String getJ2eeUser() {
    return j2eeUser;
  }

  /**
   * sets value of j2eePass
   * 
   * @param j2eePass value of j2eePass to set
   */
  private void setJ2eePass(String j2eePass) {
    this.j2eePass= j2eePass;
  }

  /**
   * @return value of j2eePass
   */
  public String getJ2eePass() {
    return j2eePass;
  }

  public String getType() {
    return "product";
  }

  protected XMLElementIF serializeBody(XMLElementIF elem) {
    elem.add(toXML());
    return elem;
  }

  private XMLElementIF toXML() {
    XMLElementIF descElem= XMLAdmin.createXMLElement();
    descElem.setName("product");
    descElem.setAttr("typeDesc", typeDesc.name());
    // The version attribute exists only for XML_DESC requests. deserializeBody does the same and
    // leaves version untouched for PROD_DESC.
    if (isXMLRequest()) {
      descElem.setAttr("version", version);
    }
    {
      XMLElementIF usr= XMLAdmin.createXMLElement();
      usr.setName("username");
      usr.setContent(getJ2eeUser());
      descElem.add(usr);
    }
    {
      XMLElementIF pass= XMLAdmin.createXMLElement();
      pass.setName("password");
      pass.setContent(getJ2eePass());
      descElem.add(pass);
    }
    return descElem;
  }

  protected void deserializeBody(XMLElementIF elem) throws JSPMMsgCreateException {
    try {
      // An attribute value that is not one of the constant names makes valueOf throw
      // IllegalArgumentException, which is not wrapped in JSPMMsgCreateException.
      typeDesc= TypeDescription.valueOf(elem.getAttrString("typeDesc"));
      if (isXMLRequest()) {
        version= elem.getAttrString("version");
      }
      Iterator subElements= elem.getSubElements();
      while (subElements.hasNext()) {
        XMLElementIF ele= (XMLElementIF)subElements.next();
        if (ele.getName().equalsIgnoreCase("username")) {
          setJ2eeUser(ele.getContent());
          continue;
        }
        if (ele.getName().equalsIgnoreCase("password")) {
          setJ2eePass(ele.getContent());
        }
      }
    } catch (XMLException exChild) {
      // The exception text is the whole received element.
      throw new JSPMMsgCreateException(exChild, elem.toString());
    }
  }

  /**
   * creates new object to request creation of an XML task description for the given queue
   * 
   * @param version The version of activity queue engine
   * @param j2eeUser j2ee user name
   * @param j2eePass j2ee user password
   * @return request instance
   */
  public static JSPMMsgRequestProduct createRequstForXML(String version, String j2eeUser,
                                                         String j2eePass) {
    return new JSPMMsgRequestProduct(TypeDescription.XML_DESC, version, j2eeUser, j2eePass);
  }

  /**
   * creates new object to request creation of an product description
   * 
   * @return request instance
   */
  public static JSPMMsgRequestProduct createRequestForProductDesc() {
    // User, password and version are null here. The username and password elements are still
    // written, while version is omitted because the type is PROD_DESC.
    return new JSPMMsgRequestProduct(TypeDescription.PROD_DESC, null, null, null);
  }

  /**
   * The string is the product element alone, including the username and password elements.
   */
  public String toString() {
    return toXML().toString();
  }
}
