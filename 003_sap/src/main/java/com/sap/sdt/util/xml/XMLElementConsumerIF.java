/*
 * Callbacks an element builder fires while parsing: reset before each parse, then startElement and
 * endElement for each element, with its parent.
 */
package com.sap.sdt.util.xml;

import com.sap.sdt.util.diag.DiagException;

public interface XMLElementConsumerIF {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/XMLElementConsumerIF.java#2 $";

    public void reset() throws XMLException;

    public void startElement(XMLElementIF parent, XMLElementIF child) throws DiagException;

    /**
     * Parent is null for the root element.
     */
    public void endElement(XMLElementIF parent, XMLElementIF child) throws DiagException;
}
