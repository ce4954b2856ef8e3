package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * Informs about current state of the queue
 * 
 * 
 */
public class JSPMMsgResponseStatus extends JSPMMsgAbstractResponse {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/JSPMMsgResponseStatus.java#1 $";

    private String status = "";

    /**
     * Deserialization.
     */
    /*package*/JSPMMsgResponseStatus() {
        super();
    }

    /**
     * Only the status string is set here, and the result keeps whatever value the base constructor
     * gives it.
     */
    public JSPMMsgResponseStatus(String status) {
        this.status = status;
    }

    /**
     * @see com.sap.sdt.jspm.rapi.msg.JSPMMsgAbstractResponse#serializeBody(com.sap.sdt.util.xml.XMLElementIF)
     */
    protected XMLElementIF serializeBody(XMLElementIF elem) {
        // The status text and the messages go inside the "status" element. deserializeBody reads
        // back the "status" and "messages" children.
        XMLElementIF statusElem = XMLAdmin.createXMLElement();
        statusElem.setName("status");
        elem.add(statusElem);
        XMLElementIF statusTextElem = XMLAdmin.createXMLElement();
        statusTextElem.setName("status");
        statusTextElem.setContent(getStatus());
        statusElem.add(statusTextElem);
        statusElem.add(constructMessagesElement());
        return elem;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @see com.sap.sdt.jspm.rapi.msg.IJSPMMsg#getType()
     */
    public String getType() {
        return "status";
    }

    protected void deserializeBody(XMLElementIF statusElement) throws JSPMMsgCreateException {
        Iterator subElements = statusElement.getSubElements();
        while(subElements.hasNext()) {
            XMLElementIF ele = (XMLElementIF)subElements.next();
            // All other children are ignored.
            if(ele.getName().equalsIgnoreCase("status")) {
                // An empty status element reads back as the empty string it was written from.
                setStatus((ele.getContent() != null) ? ele.getContent() : "");
            } else if(ele.getName().equalsIgnoreCase("messages")) {
                processMessages(ele);
            }            
            
        }
    }
}
