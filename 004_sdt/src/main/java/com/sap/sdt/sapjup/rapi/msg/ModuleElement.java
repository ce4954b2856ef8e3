/*
 * Represents one module, identified by its MID path name, with a status and a list of fired
 * events. It maps to and from a module element with name, status and firedEventList children.
 * Serialization delegates the events to EventListElement and writes the status in its toString
 * form; deserialization reverses this with StatusValue.valueOf. equals and hashCode use only the
 * name, so list lookups such as ModuleListElement.getModule find an entry by path regardless of
 * its status or events.
 */
package com.sap.sdt.sapjup.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * Abstraction of a MID module entry in a XML message.
 */
public class ModuleElement implements XmlSerializableIF, MsgIdConstants {

    /**
     * The module name as MID path
     */
    protected String name = null;

    /**
     * The module status
     */
    protected StatusValue moduleStatus = null;

    /**
     * The status with time stamps
     */
    protected EventListElement firedEvents = new EventListElement();

    /**
     * Constructor for the module
     */
    public ModuleElement(String name) {
        // A new module starts in StatusValue.INITIAL with an empty event list.
        this(name, StatusValue.INITIAL, new EventListElement());
    }

    /**
     * Constructor for the module
     */
    public ModuleElement(String name, StatusValue status, EventListElement events) {
        super();
        this.name = name;
        this.moduleStatus = status;
        // Stores the given event list itself. ModuleListElement.addAllModules builds its copies
        // through this constructor, so each copy and its source share one event list.
        this.firedEvents = events;
    }

    public ModuleElement(XMLElementIF rootElement)
            throws XmlDeserializeException {
        // Fields the XML omits keep their declared defaults: name and status stay null, and events
        // stay the empty list from the field initializer.
        deserialize(rootElement);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.sap.sdt.sapjup.rapi.msg.XmlSerializable#serialize()
     */
    public XMLElementIF serialize() throws XmlSerializeException {
        XMLElementIF moduleElement = XMLAdmin.createXMLElement();
        moduleElement.setName("module");

        XMLElementIF nameElement = XMLAdmin.createXMLElement();
        nameElement.setName("name");
        nameElement.setContent(name);

        moduleElement.add(nameElement);

        XMLElementIF statusElement = XMLAdmin.createXMLElement();
        statusElement.setName("status");
        // Writes the status via toString, and deserialize reads it back with StatusValue.valueOf,
        // so the two forms must match for a round trip. This call needs a non-null status.
        statusElement.setContent(moduleStatus.toString());
        moduleElement.add(statusElement);

        // The event list serializes to its own element, which deserialize expects under the name
        // firedEventList.
        XMLElementIF eventListElem = firedEvents.serialize();
        moduleElement.add(eventListElem);

        return moduleElement;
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
                || !elem.getName().equals("module")) {
            throw new XmlDeserializeException(elem, "module");
        }

        XMLElementIF currentElement;
        Iterator it = elem.getSubElements();

        // Unknown children are skipped; a repeated child overwrites the earlier value.
        while (it.hasNext()) {
            currentElement = (XMLElementIF) it.next();
            if (currentElement.getName().equals("name")) {
                name = currentElement.getContent();
            } else if (currentElement.getName().equals("status")) {
                moduleStatus = StatusValue.valueOf(currentElement.getContent());
            } else if (currentElement.getName().equals("firedEventList")) {
                firedEvents = new EventListElement(currentElement);
            }
        }
    }

    /**
     * @return the MID path of this module entry
     */
    public String getName() {
        return name;
    }

    /**
     * Set the MID path of this entry
     */
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof ModuleElement) {
            ModuleElement other = (ModuleElement) obj;
            // Name equality is case-sensitive and ignores status and events. A null name on the
            // other module throws NullPointerException.
            return other.getName().equals(this.name);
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
        // Keyed on the same field as equals; a module with a null name cannot be hashed.
        return this.name.hashCode();
    }

    /**
     * @return the moduleStatus
     */
    public StatusValue getModuleStatus() {
        return moduleStatus;
    }

    /**
     * @param moduleStatus
     *            the moduleStatus to set
     */
    public void setModuleStatus(StatusValue moduleStatus) {
        this.moduleStatus = moduleStatus;
    }

    /**
     * @return the firedEvents
     */
    public EventListElement getFiredEvents() {
        return firedEvents;
    }

    /**
     * @param firedEvents
     *            the firedEvents to set
     */
    public void setFiredEvents(EventListElement firedEvents) {
        this.firedEvents = firedEvents;
    }
}
