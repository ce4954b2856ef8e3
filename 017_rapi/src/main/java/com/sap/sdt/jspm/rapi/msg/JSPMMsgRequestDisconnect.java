/*
 * Represents a disconnect request with no data: serializeBody appends an empty "disconnect"
 * element and deserializeBody reads nothing.
 */
package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * The disconnect request
 * 
 */
public class JSPMMsgRequestDisconnect extends JSPMMsgAbstractRequest {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/JSPMMsgRequestDisconnect.java#1 $";

    @Override
    protected XMLElementIF serializeBody(XMLElementIF elem) {
        XMLElementIF statusElem = XMLAdmin.createXMLElement();
        statusElem.setName("disconnect");
        elem.add(statusElem);
        return elem;
    }

    public String getType() {
        return "disconnect";
    }

    /**
     * Empty because the disconnect element carries no content; the implicit public constructor
     * lets JSPMMsgFactory create the object reflectively.
     */
    @Override
    protected void deserializeBody(XMLElementIF requestElem) throws JSPMMsgCreateException {
    }
}
