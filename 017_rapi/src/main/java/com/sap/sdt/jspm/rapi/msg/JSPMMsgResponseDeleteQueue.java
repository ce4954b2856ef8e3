/*
 * Reports the outcome of deleting a queue, either built from a JSPMResult or read back from XML.
 * serializeBody appends one "delete" element holding the result, messages and exception children
 * made by the inherited helpers, and deserializeBody walks the children of the element it is given
 * and hands each to the matching inherited processor. Child names are compared ignoring case and
 * may come in any order; unknown children are skipped.
 */
package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * Message to inform that a queue was deleted
 * 
 */
public class JSPMMsgResponseDeleteQueue extends JSPMMsgAbstractResponse {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/JSPMMsgResponseDeleteQueue.java#1 $";


    /**
     * @param result
     */
    public JSPMMsgResponseDeleteQueue(JSPMResult result) {        
        // Only the result is set; messages and exception are left to the base class.
        super();
        // Stored through setResult so that createResultElement can write it when the message is
        // serialized.
        setResult(result);
    }

    /**
     * Deserialization
     */
    /*package*/JSPMMsgResponseDeleteQueue() {
        // Used for deserialization; the fields are filled only when deserializeBody processes the
        // children.
        super();
    }

    /**
     * @see com.sap.sdt.jspm.rapi.msg.IJSPMMsg#getType()
     */
    public String getType() {
        return "delete";
    }

    /**
     * @see com.sap.sdt.jspm.rapi.msg.JSPMMsgAbstractResponse#deserializeBody(com.sap.sdt.util.xml.XMLElementIF)
     */
    protected void deserializeBody(XMLElementIF responseElem) throws JSPMMsgCreateException {
        Iterator subElements = responseElem.getSubElements();
        while(subElements.hasNext()) {
            XMLElementIF ele = (XMLElementIF)subElements.next();
            if(ele.getName().equalsIgnoreCase("result")) {
                processResult(ele);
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
        // Children are written as result, messages, exception; the reader matches by name, so it
        // does not rely on this order.
        XMLElementIF responseElem = XMLAdmin.createXMLElement();
        responseElem.setName("delete");
        responseElem.add(createResultElement());
        responseElem.add(constructMessagesElement());    
        responseElem.add(createProcessStatusException());
        // The new element is appended to the caller's root, and the root itself is returned, not
        // the delete element.
        rootElem.add(responseElem);
        return rootElem;
    }
}
