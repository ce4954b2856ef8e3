package com.sap.sdt.j2ee.tools.ppmsdetector;

import com.sap.sdt.util.xml.XMLException;

/**
 * It passes a message ID and its parameters to XMLException and adds no state of its own.
 */
public class XMLConfigException extends XMLException implements MsgIdConstants {

    /**
     * Constructor for the exception.
     * 
     * @param messageId The message ID for the exceptions.
     * @param messageParams The placeholders replacements for the message text.
     */
    public XMLConfigException(String messageId, String[] messageParams) {
        super(messageId, messageParams);

     }
}
