/*
 * A login response that carries only a result, status messages and an exception. The public
 * constructor stores the result. serializeBody appends a "login" element built from the inherited
 * helpers and returns the caller's root, and deserializeBody dispatches the children of the
 * element it is given by name, ignoring case, and skips any others.
 */
package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * Response to a login request
 * 
 * 
 */
public class JSPMMsgResponseLogin extends JSPMMsgAbstractResponse {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/JSPMMsgResponseLogin.java#1 $";

    /**
     * Construct login message
     * 
     * @param result
     */
    public JSPMMsgResponseLogin(JSPMResult result) {
        super();
        // Stored through setResult so that createResultElement can write it later.
        setResult(result);
    }

    /**
     * Deserialization
     */
    /*package*/JSPMMsgResponseLogin() {
        // For deserialization; the result is filled in from the "result" child.
        super();
    }

    /**
     * @see com.sap.sdt.jspm.rapi.msg.JSPMMsgAbstractResponse#deserializeBody(com.sap.sdt.util.xml.XMLElementIF)
     */
    protected void deserializeBody(XMLElementIF responseElement) throws JSPMMsgCreateException {
        Iterator subElements = responseElement.getSubElements();
        while(subElements.hasNext()) {
            XMLElementIF ele = (XMLElementIF)subElements.next();
            if(ele.getName().equalsIgnoreCase("result")) {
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
        responseElem.setName("login");
        responseElem.add(createResultElement());
        responseElem.add(constructMessagesElement());    
        responseElem.add(createProcessStatusException());
        // The caller's root is returned with the login element added to it, not the login element
        // itself.
        rootElem.add(responseElem);
        return rootElem;
    }

    /**
     * @see com.sap.sdt.jspm.rapi.msg.IJSPMMsg#getType()
     */
    public String getType() {
        return "login";
    }
}
