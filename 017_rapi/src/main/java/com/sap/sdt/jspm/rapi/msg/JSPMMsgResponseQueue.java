/*
 * Hands back the ID of a deployment queue together with result, messages and exception. The public
 * constructor sets only the ID. serializeBody appends a "queue" element with queueID, result,
 * messages and exception children to the root and returns the root, and deserializeBody restores
 * them by name, ignoring case. hasQueue depends only on the result, never on the ID.
 */
package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * Contains the ID of the deployment queue
 * 
 * 
 */
public class JSPMMsgResponseQueue extends JSPMMsgAbstractResponse implements MsgIdConstants {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/JSPMMsgResponseQueue.java#1 $";

    /**
     * Empty until it is set, so a queue element written from a deserialization instance without a
     * queueID child has empty content.
     */
    private String queueID = "";

    /**
     * Sets no result, so hasQueue depends on whatever result the base class holds until setResult
     * is called.
     */
    public JSPMMsgResponseQueue(String queueId) {
        super();
        setQueueID(queueId);
    }

    /**
     * Deserialize
     */
    /*package*/JSPMMsgResponseQueue() {
        super();
    }

    /**
     * @see com.sap.sdt.jspm.rapi.msg.IJSPMMsg#getType()
     */
    public String getType() {
        return "queue";
    }

    public String getQueueID() {
        return queueID;
    }

    public void setQueueID(String queueID) {
        this.queueID = queueID;
    }
    
    public boolean hasQueue() {
        // Identity comparison: a response with queue ID "" but RESULT_OK reports true, and one
        // with a non-empty ID but any other result reports false.
        return getResult() == JSPMResult.RESULT_OK;
    }

    /**
     * 
     * @param responseElem
     * @throws JSPMMsgCreateException
     */
    protected void deserializeBody(XMLElementIF responseElem) throws JSPMMsgCreateException {
        Iterator subElements = responseElem.getSubElements();
        while(subElements.hasNext()) {
            XMLElementIF ele = (XMLElementIF)subElements.next();
            if(ele.getName().equalsIgnoreCase("queueID")) {
                setQueueID(ele.getContent());
            } else if(ele.getName().equalsIgnoreCase("result")) {
                processResult(ele);
            } else if(ele.getName().equalsIgnoreCase("messages")) {
                processMessages(ele);
            } else if(ele.getName().equalsIgnoreCase("exception")) {
                processException(ele);
            }            
            
        }
    }

    /**
     * @see com.sap.sdt.jspm.rapi.msg.JSPMMsgAbstractResponse#serializeBody(com.sap.sdt.util.xml.XMLElementIF)
     */
    protected XMLElementIF serializeBody(XMLElementIF rootElem) {
        XMLElementIF responseElem = XMLAdmin.createXMLElement();
        responseElem.setName("queue");
        // queueID is written first, then result, messages and exception; the reader matches by
        // name, not by position.
        responseElem.add(constructQueueIDElement());
        responseElem.add(createResultElement());
        responseElem.add(constructMessagesElement());
        responseElem.add(createProcessStatusException());        
        rootElem.add(responseElem);
        return rootElem;
    }

    private XMLElementIF constructQueueIDElement() {
        XMLElementIF queueIdElem = XMLAdmin.createXMLElement();
        queueIdElem.setName("queueID");
        queueIdElem.setContent(getQueueID());
        return queueIdElem;        
    }
}
