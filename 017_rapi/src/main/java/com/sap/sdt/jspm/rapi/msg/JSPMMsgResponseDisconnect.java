/*
 * Answers a disconnect request without carrying any data: serializeBody appends an empty
 * "disconnect" element to the given element and returns that given element, and deserializeBody
 * reads nothing, so only the message type is exchanged.
 */
package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Response to a disconnect request
 * 
 */
public class JSPMMsgResponseDisconnect extends JSPMMsgAbstractResponse {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/JSPMMsgResponseDisconnect.java#1 $";

    /**
     * @see com.sap.sdt.jspm.rapi.msg.IJSPMMsg#getType()
     */
    public String getType() {
        return "disconnect";
    }

    /**
     * @see com.sap.sdt.jspm.rapi.msg.JSPMMsgAbstractResponse#deserializeBody(com.sap.sdt.util.xml.XMLElementIF)
     */
    protected void deserializeBody(XMLElementIF statusElement) throws JSPMMsgCreateException {        
    }

    /**
     * @see com.sap.sdt.jspm.rapi.msg.JSPMMsgAbstractResponse#serializeBody(com.sap.sdt.util.xml.XMLElementIF)
     */
    protected XMLElementIF serializeBody(XMLElementIF elem) {
        // Unlike most responses here, no result, messages or exception children are written.
        XMLElementIF statusElem = XMLAdmin.createXMLElement();
        statusElem.setName("disconnect");
        elem.add(statusElem);
        return elem;
    }

}
