package com.sap.sdt.sapjup.rapi.msg;

/**
 *  Exception to thrown in case a XML message is received of which the root XML
 *  element doesn't match any of the known types.
 *
 *
 */
public class UnknownXmlMessageException extends XmlMessageException  implements MsgIdConstants {

    /**
     * Constructor for serializable.
     */
    public UnknownXmlMessageException() {
        // Carries no diag message. This form exists for serialization.
        super();
    }


    /**
     * @param type The unknown message type. Will be inserted into the diag message.
     */
    public UnknownXmlMessageException(String type) {
		// The unknown type becomes the single parameter of message msg.xmlmsg.0004.
		super("msg.xmlmsg.0004", new String[]{type});
    }

    /**
     * @param id Id of the diag message. Will be added to this exception. The array parameters will be inserted as
     * strings.
     * @param params The parameters will be inserted into the diag message.
     */
    public UnknownXmlMessageException(String id, String[] params) {
        super(id, params);
    }



}
