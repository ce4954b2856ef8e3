/*
 * Static helper that turns an XML string into a DOM document with a fresh JAXP parser on each
 * call, optionally validating against a DTD; the installed error handler decides what aborts a
 * parse.
 */
package com.sap.sdt.util.w3c.xml;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Class <code>XMLParser</code> parses XML strings into DOM documents.
 */
public class XMLParser {

  /**
   * Not instantiable; parseXML is static.
   */
  private XMLParser() {
  }

  /**
   * Parses the given XML string.
   * @param xml       the XML document
   * @param validate  true to validate the document against the DTD it contains or names;
   *                  any error or fatal error then fails the parse
   * @return the DOM document
   * @throws ParserConfigurationException if no parser can be created
   * @throws SAXException if the document is not well-formed or, when validating, not valid
   * @throws IOException if the document cannot be read
   */
  public static Document parseXML( String xml, boolean validate )
      throws ParserConfigurationException, SAXException, IOException {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setValidating( validate );
    DocumentBuilder builder = factory.newDocumentBuilder();
    // A SAX parser only reports recoverable errors, such as validity errors, and keeps parsing.
    // Rethrowing them here turns any of them into a failed parse, while warnings are dropped
    // silently.
    builder.setErrorHandler( new ErrorHandler() {
      public void warning( SAXParseException e ) {
      }
      public void error( SAXParseException e ) throws SAXException {
        throw e;
      }
      public void fatalError( SAXParseException e ) throws SAXException {
        throw e;
      }
    } );
    // The string is read as characters, so an encoding named in the XML declaration has no effect.
    return builder.parse( new InputSource( new StringReader( xml ) ) );
  }
} //XMLParser
