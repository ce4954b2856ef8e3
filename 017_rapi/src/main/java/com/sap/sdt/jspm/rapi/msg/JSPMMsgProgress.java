/*
 * Models a progress report as two integers, the total units of work and the units already done,
 * plus a messages block handled by the inherited response code. serializeBody writes both counts
 * as attributes of a "progress" element appended to the caller's root, and deserializeBody reads
 * them back, so both methods must use the same attribute names "total" and "current".
 */
package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;

/**
 * The message for JSPM Execution progress
 * 
 */
public class JSPMMsgProgress extends JSPMMsgAbstractResponse {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/JSPMMsgProgress.java#1 $";

    private int totalUnits = 0;
    private int currentUnits = 0;

    /**
     * Creates a JSPMMsgProgress message class.
     * 
     */
    public JSPMMsgProgress(int totalUnits, int currentUnits) {
        super();
        setTotalUnits(totalUnits);
        setCurrentUnits(currentUnits);
    }

    /**
     * Package-private so that JSPMMsgFactory can create an empty instance by reflection before
     * deserializing it; both counts stay 0 until then.
     */
    JSPMMsgProgress() {
        super();
    }

    @Override
    protected XMLElementIF serializeBody(XMLElementIF elem) {
        XMLElementIF progressElement = XMLAdmin.createXMLElement();
        progressElement.setName("progress");

        // String concatenation turns the ints into decimal text, so totalUnits 10 and currentUnits
        // 3 give total="10" and current="3".
        progressElement.setAttr("total", "" + getTotalUnits());
        progressElement.setAttr("current", "" + getCurrentUnits());
        progressElement.add(constructMessagesElement());
        elem.add(progressElement);
        return elem;
    }

    public int getCurrentUnits() {
        return currentUnits;
    }

    public void setCurrentUnits(int currentUnits) {
        this.currentUnits = currentUnits;
    }

    public int getTotalUnits() {
        return totalUnits;
    }

    public void setTotalUnits(int totalUnits) {
        this.totalUnits = totalUnits;
    }

    public String getType() {
        return "status";
    }

    @Override
    protected void deserializeBody(XMLElementIF progressElement) throws JSPMMsgCreateException {
        // An absent or non-numeric attribute shows up as an XMLException, which is rewrapped so
        // that callers of the factory only see JSPMMsgCreateException.
        try {
            setTotalUnits(progressElement.getAttrInteger("total"));
            setCurrentUnits(progressElement.getAttrInteger("current"));
        } catch (XMLException xmlEx) {
            throw new JSPMMsgCreateException(this, xmlEx);
        }

        Iterator subElements = progressElement.getSubElements();
        while (subElements.hasNext()) {
            XMLElementIF ele = (XMLElementIF)subElements.next();

            // Names are compared ignoring case and other sub-elements are skipped; if several
            // messages elements occur, each one is processed in order.
            if (ele.getName().equalsIgnoreCase("messages")) {
                processMessages(ele);
            }
        }
    }
}
