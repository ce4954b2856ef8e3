/*
 * A thin wrapper: setHandler stores the XMLHandler, and parse builds a fresh SAX parser per call
 * and streams the reader's document into that handler, so setHandler must come first.
 */
package com.sap.xml;

import java.io.Reader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

/**
 * The internal parser of XMLNode (XMLNode.PARSER_INTERNAL). It reads a document with the
 * platform's SAX parser and reports it to the XMLHandler set by setHandler.
 */
public class XMLParser
{
    private XMLHandler mHandler;

    /**
     * Sets the handler that receives the parsed document.
     *
     * @param handler The handler.
     */
    public void setHandler(XMLHandler handler)
    {
        mHandler = handler;
    }

    /**
     * Parses the document read from xmlReader.
     *
     * @param xmlReader The reader of the xml document.
     * @exception Exception If the document can not be read or is not well formed.
     */
    public void parse(Reader xmlReader) throws Exception
    {
        // The platform's own factory is used, so a factory class configured for the
        // application's other parsing does not apply here.
        SAXParser parser = SAXParserFactory.newDefaultInstance().newSAXParser();
        // The character stream is read as given, so no encoding is detected from bytes; parse
        // errors from SAX propagate to the caller.
        parser.parse(new InputSource(xmlReader), mHandler);
    }
}
