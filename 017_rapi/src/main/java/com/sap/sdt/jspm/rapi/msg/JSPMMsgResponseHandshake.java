/*
 * Answers a handshake with the API version string plus the usual result, messages and exception.
 * The public constructor sets only the version. serializeBody appends a "handshake" element with
 * version, result, messages and exception children, and deserializeBody reads them back by name,
 * in any order and letter case, skipping unknown children.
 */
package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * Answer on handshake request
 * 
 * 
 */
public class JSPMMsgResponseHandshake extends JSPMMsgAbstractResponse {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/JSPMMsgResponseHandshake.java#1 $";

    /**
     * The default "1.0" survives deserialization when no "version" child is present, because only
     * that child overwrites it.
     */
    private String apiVersion = "1.0";

    public JSPMMsgResponseHandshake(String apiVersion) {
        // Sets no result, so the result element holds whatever the base class carries at
        // serialization time.
        this.apiVersion = apiVersion;
    }

    /**
     * Deserialization.
     */
    protected JSPMMsgResponseHandshake() {
        // Being protected rather than package-private, this constructor is also reachable from
        // subclasses in other packages.
        super();
    }

    /**
     * @see com.sap.sdt.jspm.rapi.msg.JSPMMsgAbstractResponse#serializeBody(com.sap.sdt.util.xml.XMLElementIF)
     */
    protected XMLElementIF serializeBody(XMLElementIF elem) {
        elem.add(constructHandshakeElement());
        return elem;
    }

    private XMLElementIF constructHandshakeElement() {
        XMLElementIF handshakeElem = XMLAdmin.createXMLElement();
        handshakeElem.setName("handshake");
        // The version comes first, followed by result, messages and exception.
        handshakeElem.add(constructVersionElement());
        handshakeElem.add(createResultElement());
        handshakeElem.add(constructMessagesElement());
        handshakeElem.add(createProcessStatusException());

        return handshakeElem;

    }

    private XMLElementIF constructVersionElement() {
        XMLElementIF versionElem = XMLAdmin.createXMLElement();
        versionElem.setName("version");
        versionElem.setContent(getApiVersion());
        return versionElem;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    /**
     * @see com.sap.sdt.jspm.rapi.msg.IJSPMMsg#getType()
     */
    public String getType() {
        return "handshake";
    }

    /**
     * @see com.sap.sdt.jspm.rapi.msg.JSPMMsgAbstractResponse#deserializeBody(com.sap.sdt.util.xml.XMLElementIF)
     */
    protected void deserializeBody(XMLElementIF handshakeElem) throws JSPMMsgCreateException {
        Iterator subElements = handshakeElem.getSubElements();
        while (subElements.hasNext()) {
            XMLElementIF ele = (XMLElementIF)subElements.next();
            if (ele.getName().equalsIgnoreCase("version")) {
                setApiVersion(ele.getContent());
            } else if (ele.getName().equalsIgnoreCase("result")) {
                processResult(ele);
            } else if (ele.getName().equalsIgnoreCase("messages")) {
                processMessages(ele);
            } else if (ele.getName().equalsIgnoreCase("exception")) {
                processException(ele);
            }
        }
    }
}
