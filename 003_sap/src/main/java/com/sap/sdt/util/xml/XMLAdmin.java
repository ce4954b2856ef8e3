package com.sap.sdt.util.xml;

import com.sap.sdt.util.prop.FactoryPropertiesCapableIF;
import com.sap.sdt.util.prop.FactoryPropertiesIF;

import java.io.File;
import java.io.InputStream;
import java.io.Reader;
import java.util.Iterator;

import org.xml.sax.InputSource;

/**
 * XML Helper Class, denormalizes the access to XML factorys.
 * 
 */
public final class XMLAdmin implements FactoryPropertiesCapableIF {
  
  /** RCS-Id. */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/XMLAdmin.java#2 $";
  
  public static XMLElementFactoryIF getNewElementFactory() throws XMLException {
    // Builds a new factory on each call and gives it the properties of the shared factory.
    return getNewElementFactory(getFactory().getXMLFactoryProperties());
  }
  
  public static XMLElementFactoryIF getNewElementFactory(
                                    XMLFactoryProperties prop) 
                                          throws XMLException {
    XMLElementDefaultFactory factory = new XMLElementDefaultFactory();
    factory.setFactoryProperties(prop);
    return factory;
  }
  
  public static XMLElementFactoryIF getNewElementFactory(
                                      XMLElementConsumerIF consumer,
                                      XMLFactoryProperties prop)
                                          throws XMLException {
    XMLElementDefaultFactory factory = 
      new XMLElementDefaultFactory(consumer);
    factory.setFactoryProperties(prop);
    return factory;
  }
  
  public static XMLElementFactoryIF getNewElementFactory(
                                      XMLElementConsumerIF consumer)
                                      throws XMLException {
    XMLElementDefaultFactory factory = 
      new XMLElementDefaultFactory(consumer);
    factory.setFactoryProperties(getFactory().getXMLFactoryProperties());
    return factory;
  }
  
  /**
   * Creates an empty element directly, without touching the shared factory.
   */
  public static XMLElementIF createXMLElement() {
    return new XMLElement();
  }
  
  public static XMLElementIF createXMLElement (String url)  throws XMLException {
    return getFactory().createXMLElement(url);
  }

  public static XMLElementIF createXMLElement(File file) throws XMLException {
    return getFactory().createXMLElement(file);
  }

  public static XMLElementIF createXMLElement(InputStream inStream) throws XMLException {
    return getFactory().createXMLElement(inStream);
  }
  
  public static XMLElementIF createXMLElement(Reader reader) throws XMLException {
    return getFactory().createXMLElement(reader);
  }

  public static XMLElementIF createXMLElement(InputSource inSource) throws XMLException {
    return getFactory().createXMLElement(inSource);
  }
  
  /**
   * Copies an element: its name, content, attributes and document type, and with
   * <code>deep</code> also copies of all its sub elements (else the copy has none).
   */
  public static XMLElementIF duplicate(XMLElementIF element, boolean deep) {
    XMLElementIF result = createXMLElement();
    result.setName(element.getName());
    result.setContent(element.getContent());
    Iterator it = element.getAttrNames();
    while (it.hasNext()) {
      String attrName = (String) it.next();
      result.setAttr(attrName, element.getAttrStringNull(attrName));
    }
    if (element.hasDocType()) {
      result.setDocType(element.getDocType());
    }
    if (deep) {
      it = element.getSubElements();
      while (it.hasNext()) {
        result.add(duplicate((XMLElementIF) it.next(), true));
      }
    }
    return result;
  }

  /**
   * Merges <code>source</code> into <code>target</code>: copies of all sub elements of the
   * source are added to the target, and the source's attributes and content are taken over
   * where the target has none, or always if <code>overwrite</code> is set.
   */
  public static void mergeXMLElements(XMLElementIF target, XMLElementIF source, boolean overwrite) {
    Iterator it = source.getAttrNames();
    while (it.hasNext()) {
      String attrName = (String) it.next();
      if (overwrite || !target.isAttributeExisting(attrName)) {
        target.setAttr(attrName, source.getAttrStringNull(attrName));
      }
    }
    if (source.getContent() != null && (overwrite || target.getContent() == null)) {
      target.setContent(source.getContent());
    }
    it = source.getSubElements();
    while (it.hasNext()) {
      target.add(duplicate((XMLElementIF) it.next(), true));
    }
  }

  /**
   * Quotes the characters XML 1.0 does not allow in a document (control characters other than
   * tab, line feed and carriage return, and U+FFFE, U+FFFF) as the text \\uXXXX, so that a
   * received message can be parsed. Example: "a" + (char)1 + "b" becomes "a\\u0001b".
   */
  public static String quoteIllegalXMLChars(String text) {
    StringBuffer quoted = null;
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      boolean legal = (c >= 0x20 && c != 0xFFFE && c != 0xFFFF) || c == '\t' || c == '\n' || c == '\r';
      if (!legal) {
        if (quoted == null) {
          quoted = new StringBuffer(text.length() + 16);
          quoted.append(text, 0, i);
        }
        String hex = Integer.toHexString(c);
        quoted.append("\\u").append("0000".substring(hex.length())).append(hex);
      } else if (quoted != null) {
        quoted.append(c);
      }
    }
    return (quoted == null) ? text : quoted.toString();
  }

  /**
   * Helper class used to create new <code>XMLElementIF</code>instances.
   */
  private static XMLElementFactoryIF xmlElementFactory = null;
  
  /**
   * A single factory is created on first use. It is then shared by all static createXMLElement
   * calls and by all XMLAdmin instances.
   */
  private static XMLElementFactoryIF getFactory() throws XMLException {
    if (xmlElementFactory == null) {
      xmlElementFactory = new XMLElementDefaultFactory();
    }
    return xmlElementFactory;
  }

  public XMLFactoryProperties getXMLFactoryProperties() {
    // On XMLException, the error is traced and null is returned.
    try {
      return getFactory().getXMLFactoryProperties();
    } catch (XMLException e) {
      XmlTraceIF.trc.error(getClass(), e);
      return null;
    }
  }
  
  public FactoryPropertiesIF getFactoryProperties() {
    return getXMLFactoryProperties();
  }
  
  /**
   * Changes the shared factory, so it affects every later static call, not just this instance. An
   * XMLException is traced, not rethrown.
   */
  public void setFactoryProperties(FactoryPropertiesIF prop) {
    try {
      getFactory().setFactoryProperties(prop);
    } catch (XMLException e) {
      XmlTraceIF.trc.error(getClass(), e);
    }
  }
  
  private XMLFactoryProperties prop;
  
}
