/*
 * Carries a single queue ID for a check request and maps it to and from the XML form
 * <check><queueID>…</queueID></check>, which serializeBody nests under the element it is given.
 */
package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * The check request.
 * 
 */
public class JSPMMsgRequestCheck extends JSPMMsgAbstractRequest {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/JSPMMsgRequestCheck.java#1 $";

    /**
     * Starts as the empty string, so an instance filled from XML that has no queueID child keeps
     * that empty value.
     */
    private String queueID = "";

    /**
     * Constructor with queueID as a parameter.
     * 
     * @param queueID the package/queue id
     */
    public JSPMMsgRequestCheck(String queueID) {
        setQueueID(queueID);
    }

    /**
     * Used by JSPMMsgFactory, which creates the object by reflection and then fills the field
     * through deserializeBody.
     */
    JSPMMsgRequestCheck() {
        super();
    }

    public String getQueueID() {
        return queueID;
    }

    public void setQueueID(String queueID) {
        this.queueID = queueID;
    }

    @Override
    protected void deserializeBody(XMLElementIF checkElement) throws JSPMMsgCreateException {
        Iterator subElements = checkElement.getSubElements();
        while (subElements.hasNext()) {
            XMLElementIF ele = (XMLElementIF)subElements.next();

            // Name matching ignores case and unknown sub-elements are skipped; if queueID appears
            // more than once, the last one wins.
            if (ele.getName().equalsIgnoreCase("queueID")) {
                setQueueID(ele.getContent());
            }
        }
    }

    @Override
    protected XMLElementIF serializeBody(XMLElementIF elem) {
        XMLElementIF checkElem = XMLAdmin.createXMLElement();
        checkElem.setName("check");
        checkElem.add(createQueueIDElement());
        elem.add(checkElem);
        return elem;
    }

    private XMLElementIF createQueueIDElement() {
        XMLElementIF queueIDElem = XMLAdmin.createXMLElement();
        queueIDElem.setName("queueID");
        queueIDElem.setContent(getQueueID());

        return queueIDElem;
    }

    public String getType() {
        return "check";
    }

}
