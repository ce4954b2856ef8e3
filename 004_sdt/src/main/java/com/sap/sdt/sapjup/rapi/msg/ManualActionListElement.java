/*
 * Collects manual actions in a set and converts them to and from a manualActions element whose
 * children are manualAction elements. ManualActionElement equality uses only the action type, so
 * adding an action whose type is already present changes nothing. The set therefore keeps at most
 * one action per type: the first one added.
 */
package com.sap.sdt.sapjup.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Abstraction of the list of manual action entries in a XML message.
 */
public class ManualActionListElement implements XmlSerializableIF {

    /**
     * HashSet iteration order is unspecified, so serialize may emit the actions in any order.
     */
    private Set<ManualActionElement> manualActions = new HashSet<ManualActionElement>();

    /**
     * constructor
     */
    public ManualActionListElement() {
    }

    /**
     * constructor
     */
    public ManualActionListElement(XMLElementIF elem)
            throws XmlDeserializeException {
        // Deserialization adds to the freshly created empty set, so the result holds only the
        // parsed actions.
        deserialize(elem);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.sap.sdt.sapjup.rapi.msg.XmlSerializableIF#serialize()
     */
    public XMLElementIF serialize() throws XmlSerializeException {
        XMLElementIF rootElem = XMLAdmin.createXMLElement();
        rootElem.setName("manualActions");

        for (ManualActionElement actionElement : manualActions) {
            rootElem.add(actionElement.serialize());
        }

        return rootElem;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.sap.sdt.sapjup.rapi.msg.XmlSerializableIF#deserialize(com.sap.sdt
     * .util.xml.XMLElementIF)
     */
    public void deserialize(XMLElementIF elem) throws XmlDeserializeException {
        if (elem == null || elem.getName() == null
                || !elem.getName().equals("manualActions")) {
            // Null, unnamed or misnamed roots are rejected before any child is touched.
            throw new XmlDeserializeException(elem, "manualActions");
        }

        XMLElementIF currentElement;
        Iterator it = elem.getSubElements();

        while (it.hasNext()) {
            currentElement = (XMLElementIF) it.next();
            // Every child is handed to ManualActionElement, which throws for any child not named
            // manualAction, so one stray child aborts the whole list.
            manualActions.add(new ManualActionElement(currentElement));
        }
    }

    /**
     * Add a manual action entry
     */
    public void addManualAction(ManualActionElement manualAction) {
        // If the type is already present, the existing entry is kept and the new description is
        // lost.
        manualActions.add(manualAction);
    }

    public void addManualAction(String type, String description)
            {
        addManualAction(new ManualActionElement(type, description));
    }
    
    /**
     * Add all entries from a given ManualActionListElement
     */
    public void addAllManualActions(ManualActionListElement actionsList) {
        // Entries are shared, not copied, so both lists then hold the same ManualActionElement
        // objects.
        Iterator<ManualActionElement> it = actionsList.iterator();
        ManualActionElement actionElement;
        while (it.hasNext()) {
            actionElement = it.next();
            addManualAction(actionElement);
        }
    }

    /**
     * @return number of entries
     */
    public int size() {
        return manualActions.size();
    }

    /**
     * @return true if empty
     */
    public boolean isEmpty() {
        return manualActions.isEmpty();
    }

    /**
     * @return An iterator over the manual actions
     */
    public Iterator<ManualActionElement> iterator() {
        return manualActions.iterator();
    }
}
