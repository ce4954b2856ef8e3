/*
 * Carries the queue ID of a delete request and maps it to <delete><queueID>…</queueID></delete>
 * under the element serializeBody receives; deserializeBody reads the same child back.
 */
package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * Request to delete the queue.
 * 
 */
public class JSPMMsgRequestDeleteQueue extends JSPMMsgAbstractRequest {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/JSPMMsgRequestDeleteQueue.java#1 $";

    /**
     * Stays null when the object is built through the package-private constructor, until
     * deserializeBody finds a queueID child.
     */
    private String queueId = null;

    JSPMMsgRequestDeleteQueue() {
        super();
    }

    public JSPMMsgRequestDeleteQueue(String queueId) {
        super();
        this.setQueueId(queueId);
    }

    public void setQueueId(String queueId) {
        this.queueId = queueId;
    }

    public String getQueueId() {
        return queueId;
    }

    public String getType() {
        return "delete";
    }

    @Override
    protected void deserializeBody(XMLElementIF requestElement) throws JSPMMsgCreateException {
        Iterator subElements = requestElement.getSubElements();
        while (subElements.hasNext()) {
            XMLElementIF ele = (XMLElementIF)subElements.next();

            // The XML child is spelled queueID although the field is queueId; matching ignores
            // case and the last matching child wins.
            if (ele.getName().equalsIgnoreCase("queueID")) {
                setQueueId(ele.getContent());
            }
        }
    }

    @Override
    protected XMLElementIF serializeBody(XMLElementIF rootElem) {
        XMLElementIF requestElem = XMLAdmin.createXMLElement();
        requestElem.setName("delete");
        // The delete element is attached to the root before its child is filled in; the value
        // returned is the root, not the delete element.
        rootElem.add(requestElem);

        XMLElementIF queueId = XMLAdmin.createXMLElement();
        queueId.setName("queueID");
        queueId.setContent(getQueueId());
        requestElem.add(queueId);
        return rootElem;
    }

}
