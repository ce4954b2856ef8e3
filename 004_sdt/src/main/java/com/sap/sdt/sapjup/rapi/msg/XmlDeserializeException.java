package com.sap.sdt.sapjup.rapi.msg;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 *  Exception to be thrown on errors while deserializing XML.
 *
 *
 */
public class XmlDeserializeException extends XmlMessageException implements MsgIdConstants {

    /**
     * @param msgID Id of the diag message. Will be added to this exception. The array parameters will be inserted as
     * strings.
     * @param msgParams The parameters will be inserted into the diag message.
     */
    public XmlDeserializeException(String msgID, String[] msgParams) {
        super(msgID, msgParams);
    }

    /**
     * @param elem The found element.
     * @param requiredElemName The name of the element required by the parser.
     */
    public XmlDeserializeException(XMLElementIF elem, String requiredElemName) {
    	// A missing element or name is shown as the text "null", so the message always gets both
    	// parameters.
    	String elemName = (elem == null || elem.getName() == null) ? "null" : elem.getName();

		// The implicit no-arg super constructor runs first. The diag message is attached only
		// afterwards.
		setDiagMessage("msg.xmlmsg.0001", new String[]{elemName, requiredElemName});
    }


    /**
     * @param exChild A diag exception to add to this exception.
     */
    public XmlDeserializeException(DiagException exChild) {
        // The empty parameter array keeps the message text fixed. The details travel in the child
        // exception.
        super("msg.xmlmsg.0009", new String[]{});
        addChild(exChild);
    }



}
