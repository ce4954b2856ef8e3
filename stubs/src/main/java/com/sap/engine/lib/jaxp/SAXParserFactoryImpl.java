/*
 * Stand-in for the application server's SAX parser factory, which the code names as its default
 * parser: hands every call on to the JDK's own SAX parser factory. Like the server's parser, a
 * validating parser validates the documents that declare a DTD and reads the others as they are.
 */
package com.sap.engine.lib.jaxp;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public class SAXParserFactoryImpl extends SAXParserFactory {
  private final SAXParserFactory jdk = SAXParserFactory.newDefaultInstance();

  public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
    jdk.setNamespaceAware(isNamespaceAware());
    jdk.setValidating(isValidating());
    if (isValidating()) {
      try {
        jdk.setFeature("http://apache.org/xml/features/validation/dynamic", true);
      } catch (SAXNotRecognizedException | SAXNotSupportedException e) {
        // a JDK parser without dynamic validation validates every document
      }
    }
    return jdk.newSAXParser();
  }

  public void setFeature(String name, boolean value)
      throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
    jdk.setFeature(name, value);
  }

  public boolean getFeature(String name)
      throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
    return jdk.getFeature(name);
  }
}
