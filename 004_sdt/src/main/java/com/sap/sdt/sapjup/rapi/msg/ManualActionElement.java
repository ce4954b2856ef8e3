/*
 * Holds one manual action, a type plus a description, and converts it to and from a manualAction
 * element with actionType and description children. Identity is the type alone: equals and
 * hashCode ignore the description. This is what lets the set in ManualActionListElement keep only
 * one action per type.
 */
package com.sap.sdt.sapjup.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

public class ManualActionElement implements XmlSerializableIF, MsgIdConstants {

    protected String actionType = null;

    protected String descripton = null;

    public ManualActionElement(String type, String desc) {
        this.actionType = type;
        this.descripton = desc;
    }

    public ManualActionElement(XMLElementIF rootElement)
            throws XmlDeserializeException {
        // Any field whose child element is absent from the XML stays null.
        deserialize(rootElement);
    }

    public XMLElementIF serialize() throws XmlSerializeException {
        XMLElementIF manualActionElement = XMLAdmin.createXMLElement();
        manualActionElement.setName("manualAction");

        XMLElementIF typeElement = XMLAdmin.createXMLElement();
        typeElement.setName("actionType");
        typeElement.setContent(this.actionType);

        manualActionElement.add(typeElement);

        XMLElementIF descElement = XMLAdmin.createXMLElement();
        descElement.setName("description");
        descElement.setContent(this.descripton);

        manualActionElement.add(descElement);

        return manualActionElement;
    }

    public void deserialize(XMLElementIF elem) throws XmlDeserializeException {
        if (elem == null || elem.getName() == null
                || !elem.getName().equals("manualAction")) {
            throw new XmlDeserializeException(elem, "manualAction");
        }

        XMLElementIF currentElement;
        Iterator it = elem.getSubElements();

        while (it.hasNext()) {
            currentElement = (XMLElementIF) it.next();
            // Unknown children are ignored; if a child repeats, the last one wins.
            if (currentElement.getName().equals("actionType")) {
                this.actionType = currentElement.getContent();
            }
            if (currentElement.getName().equals("description")) {
                this.descripton = currentElement.getContent();
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof ManualActionElement) {
            ManualActionElement other = (ManualActionElement) obj;
            // Only the type is compared, so two actions with different descriptions are equal. The
            // other object's type must be non-null or this throws NullPointerException; hashCode
            // has the same requirement on this object's type.
            return other.getActionType().equals(this.actionType);
        }
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        return this.actionType.hashCode();
    }

    /**
     * @return the actionType
     */
    public String getActionType() {
        return actionType;
    }

    /**
     * @return the descripton
     */
    public String getDescripton() {
        return descripton;
    }
}
