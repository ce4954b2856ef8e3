/*
 * Answers an execute request with the queue ID, result, status messages, exception and a flag
 * telling whether JSPM must be restarted. The public constructors fill in the result, messages and
 * ID. serializeBody builds one "execute" element from the private construct helpers and the
 * inherited ones, and deserializeBody maps the children back by name, ignoring case and order. No
 * constructor sets the restart flag; only setJspmRestartNeeded or a "jspmRestart" child changes
 * it.
 */
package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * Response to an execute request
 * 
 * Contains the ID of the executed queue and whether JSPM has to be restarted
 * 
 * 
 */
public class JSPMMsgResponseExecute extends JSPMMsgAbstractResponse {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/JSPMMsgResponseExecute.java#1 $";

    /**
     * Starts as the empty string, so a deserialization instance without a queueID child still
     * writes empty content.
     */
    private String queueID = "";
    /**
     * False unless it is set explicitly or read from XML.
     */
    private boolean isJspmRestartNeeded;

    public JSPMMsgResponseExecute(String queueID, JSPMResult result) {
        // Passes null for the status messages.
        this(queueID, result, null);
    }

    public JSPMMsgResponseExecute(String queueID, JSPMResult result, JSPMStatusMessage[] messages) {
        super();
        setResult(result);
        setStatusMessages(messages);
        setQueueID(queueID);
    }

    /**
     * @see com.sap.sdt.jspm.rapi.msg.JSPMMsgAbstractResponse#serializeBody(com.sap.sdt.util.xml.XMLElementIF)
     */
    protected XMLElementIF serializeBody(XMLElementIF elem) {
        elem.add(constructExecuteElement());
        return elem;
    }

    /**
     * Deserialize
     */
    /*package*/JSPMMsgResponseExecute() {
        super();
    }

    private XMLElementIF constructExecuteElement() {
        XMLElementIF checkElem = XMLAdmin.createXMLElement();
        checkElem.setName("execute");
        // Written order is queueID, result, jspmRestart, exception, messages; deserializeBody
        // accepts any order.
        checkElem.add(constructqQueueIDElement());
        checkElem.add(createResultElement());
        checkElem.add(constructJSPMRestartNeededElement());
        checkElem.add(createProcessStatusException());
        checkElem.add(constructMessagesElement());
        return checkElem;
    }

    /**
     * @see com.sap.sdt.jspm.rapi.msg.IJSPMMsg#getType()
     */
    public String getType() {
        return "execute";
    }

    /**
     * 
     * @param checkElem
     * @throws JSPMMsgCreateException
     */
    protected void deserializeBody(XMLElementIF checkElem) throws JSPMMsgCreateException {
        Iterator subElements = checkElem.getSubElements();
        while (subElements.hasNext()) {
            XMLElementIF ele = (XMLElementIF)subElements.next();
            if (ele.getName().equalsIgnoreCase("queueID")) {
                processQueueID(ele);
            } else if (ele.getName().equalsIgnoreCase("result")) {
                processResult(ele);
            } else if (ele.getName().equalsIgnoreCase("messages")) {
                processMessages(ele);
            } else if (ele.getName().equalsIgnoreCase("jspmRestart")) {
                // Boolean.valueOf gives true only for "true" in any letter case; missing content
                // or any other text, for example "yes" or "1", gives false.
                isJspmRestartNeeded = Boolean.valueOf(ele.getContent()).booleanValue();
            } else if (ele.getName().equalsIgnoreCase("exception")) {
                processException(ele);
            }
        }
    }

    public String getQueueID() {
        return queueID;
    }

    public void setQueueID(String queueID) {
        this.queueID = queueID;
    }

    public boolean isJspmRestartNeeded() {
        return this.isJspmRestartNeeded;
    }

    public void setJspmRestartNeeded(boolean isJspmRestartNeeded) {
        this.isJspmRestartNeeded = isJspmRestartNeeded;
    }

    private XMLElementIF constructqQueueIDElement() {
        XMLElementIF queueIDElem = XMLAdmin.createXMLElement();
        queueIDElem.setName("queueID");
        queueIDElem.setContent(getQueueID());
        return queueIDElem;
    }

    private XMLElementIF constructJSPMRestartNeededElement() {
        XMLElementIF restartNeed = XMLAdmin.createXMLElement();
        restartNeed.setName("jspmRestart");
        // Writes "true" or "false", which the Boolean.valueOf read in deserializeBody turns back
        // into the same value.
        restartNeed.setContent(Boolean.toString(isJspmRestartNeeded));
        return restartNeed;
    }

    private void processQueueID(XMLElementIF queueIDElem) {
        setQueueID(queueIDElem.getContent());
    }

}
