/*
 * Common frame for all XML messages. serialize builds a root element named SDTJavaMessage, puts
 * the subclass's getType() in its type attribute and then lets serializeBody add the children.
 * deserialize checks only the root's name before handing the element to deserializeBody, so each
 * subclass reads its own children. toStringMsg runs serialize and writes the resulting tree to a
 * string.
 */
package com.sap.sdt.sapjup.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.StringWriter;

/**
 * Abstract XML Message.<br>
 * Derived classes are concrete message types like e.g. {@link ErrorMessage}. See {@link XmlMessageType}
 * 
 */
public abstract class AbstractXmlMessage implements XmlMessageIF, XmlMessageConstantsIF, MsgIdConstants {

  @Override
  public XMLElementIF serialize() throws XmlSerializeException {
    XMLElementIF rootElem = XMLAdmin.createXMLElement();
    rootElem.setName("SDTJavaMessage");
    // getType() must not return null here, since its toString() is called before any body is
    // added.
    rootElem.setAttr("type", getType().toString());
    serializeBody(rootElem);
    return rootElem;
  }

  /**
   * Deserializes specific message.
   * 
   * @param requestElem XML element of the message.
   * @throws XmlDeserializeException
   */
  public void deserialize(XMLElementIF requestElem) throws XmlDeserializeException {
    // Null input, an unnamed root and a root with another name are all rejected. The type
    // attribute is not read or compared with getType().
    if ((requestElem == null) || (requestElem.getName() == null) || !requestElem.getName().equals("SDTJavaMessage")) {
      throw new XmlDeserializeException(requestElem, "SDTJavaMessage");
    }
    deserializeBody(requestElem);
  }

  protected abstract void serializeBody(XMLElementIF rootElem) throws XmlSerializeException;

  protected abstract void deserializeBody(XMLElementIF rootElem) throws XmlDeserializeException;

  @Override
  public abstract XmlMessageType getType();

  @Override
  public String toStringMsg() throws XmlSerializeException {
    XMLElementIF msg = serialize();
    StringWriter writer = new StringWriter();
    try {
      msg.toXML(writer);
    } catch (XMLException e) {
      // Writer failures are wrapped so that callers only need to handle XmlSerializeException.
      throw new XmlSerializeException("msg.xmlmsg.0002", e);
    }

    return writer.getBuffer().toString();
  }

}
