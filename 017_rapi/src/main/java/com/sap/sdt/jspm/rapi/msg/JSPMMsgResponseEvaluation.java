/*
 * Carries an arbitrary XML element as its evaluation payload. serializeBody wraps the stored
 * element in an "evaluation" element, and deserializeBody keeps the first child of the element it
 * receives and ignores the rest. Result, messages and exception are neither written nor read here.
 */
package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * Response carrying an evaluation as XML element
 * 
 * 
 */
public class JSPMMsgResponseEvaluation extends JSPMMsgAbstractResponse {

    /**
     * Null until it is set or deserialized.
     */
    private XMLElementIF evaluation;

    public String getType() {
        return "evaluation";
    }

    protected XMLElementIF serializeBody(XMLElementIF elem) {
        elem.add(constructEvalElement());
        return elem;
    }

    private XMLElementIF constructEvalElement() {
        XMLElementIF evalElem = XMLAdmin.createXMLElement();
        evalElem.setName("evaluation");
        evalElem.add(getEvaluation());
        return evalElem;
    }

    public XMLElementIF getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(XMLElementIF evaluation) {
        this.evaluation = evaluation;
    }

    protected void deserializeBody(XMLElementIF evalElem) throws JSPMMsgCreateException {
        Iterator subElements = evalElem.getSubElements();

        // Only the first child is taken; if there is none, the previous value, null on a fresh
        // instance, is kept.
        if (subElements.hasNext()) {
            XMLElementIF ele = (XMLElementIF)subElements.next();
            setEvaluation(ele);
        }
    }
}
