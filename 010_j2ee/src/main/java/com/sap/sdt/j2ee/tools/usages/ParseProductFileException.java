package com.sap.sdt.j2ee.tools.usages;

import com.sap.sdt.ucp.aserv.exception.ApplPackException;

/**
 * Exception thrown when a product file cannot be parsed.
 */
public class ParseProductFileException extends ApplPackException implements MsgIdConstants {

	/** RCSINFO. */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usages/ParseProductFileException.java#1 $";

    /**
     * Creates an exception without message.
     */
    public ParseProductFileException() {
        super();
    }

    /**
     * @param messageId message id
     */
    public ParseProductFileException(String messageId) {
        // Passes an empty parameter array rather than null, for messages that take no parameters.
        super(messageId, new String[]{});
    }

    /**
     * @param messageID message id
     * @param param1 message parameter
     */
    public ParseProductFileException(String messageID, String param1) {
        // param1 fills the single placeholder of the message.
        super(messageID, new String[]{param1});
    }

    /**
     * @param messageID message id
     * @param param1 first message parameter
     * @param param2 second message parameter
     */
    public ParseProductFileException(String messageID, String param1, String param2) {
        // Parameters fill the message placeholders in order: param1 first, param2 second.
        super(messageID, new String[]{param1, param2});
    }

    /**
     * @param messageId message id
     * @param params message parameters
     */
    public ParseProductFileException(String messageId, String[] params) {
        // The array is handed on as is; its order is the placeholder order.
        super(messageId, params);
    }

    /**
     * @param messageId message id
     * @param params message parameters
     * @param de cause
     */
    public ParseProductFileException(String messageId, String[] params, Throwable de) {
        // de is kept as the cause of this exception.
        super(messageId, params, de);
    }

}
