/*
 * Signals that a message could not be serialised, carrying either a message ID with arguments or a
 * wrapped diagnostic exception.
 */
package com.sap.sdt.sapjup.rapi.msg;

import com.sap.sdt.util.diag.DiagException;

/**
 * Uses SDT exception handling to return an error message when serializing an XML string
 * is not possible.
 */
public class XmlSerializeException extends XmlMessageException {

    /**
     * Creates an exception using the message passed in.
     * @param msgId Message ID
     * @param args Message parameters
     */
    public XmlSerializeException(String msgId, String[] args) {
    	// Both constructors only forward to XmlMessageException, which stores the ID and arguments
    	// or cause.
    	super(msgId, args);
    }

    /**
     * Creates an exception using the message ID and the diagnostic exception passed in.
     * @param msgId Message ID
     * @param diagE diagnostic exception
     */
    public XmlSerializeException(String msgId, DiagException diagE) {
        super(msgId, diagE);
    }

}
