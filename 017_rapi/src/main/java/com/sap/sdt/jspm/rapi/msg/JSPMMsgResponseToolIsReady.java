/*
 * Signals readiness without carrying any data: serializeBody appends an empty "ready" element to
 * the element it is given and returns that element, and deserializeBody reads nothing.
 */
package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Informs that the tool is ready
 * 
 */
public class JSPMMsgResponseToolIsReady extends JSPMMsgAbstractResponse {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/JSPMMsgResponseToolIsReady.java#1 $";

    /**
     * @see com.sap.sdt.jspm.rapi.msg.JSPMMsgAbstractResponse#serializeBody(com.sap.sdt.util.xml.XMLElementIF)
     */
    protected XMLElementIF serializeBody(XMLElementIF elem) {
        // No result, messages or exception children are written, so only the element name
        // identifies the message.
        XMLElementIF statusElem = XMLAdmin.createXMLElement();
        statusElem.setName("ready");
        elem.add(statusElem);
        return elem;
    }

    /**
     * @see com.sap.sdt.jspm.rapi.msg.IJSPMMsg#getType()
     */
    public String getType() {
        return "ready";
    }

    /**
     * @see com.sap.sdt.jspm.rapi.msg.JSPMMsgAbstractResponse#deserializeBody(com.sap.sdt.util.xml.XMLElementIF)
     */
    protected void deserializeBody(XMLElementIF statusElement) throws JSPMMsgCreateException {        
    }

}
