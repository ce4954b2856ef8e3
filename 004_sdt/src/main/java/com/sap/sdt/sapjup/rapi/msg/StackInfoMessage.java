package com.sap.sdt.sapjup.rapi.msg;

import com.sap.sdt.util.xml.XMLElementIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Message listing software components. The body holds one serialized element per component, in
 * list order.
 */
public class StackInfoMessage extends AbstractXmlMessage {


    private List<SoftwareComponentElement> softwareComponents = null;

    /**
     * Creates an empty message.
     */
    public StackInfoMessage() {
        softwareComponents = new ArrayList<SoftwareComponentElement>();
    }

    /**
     * Creates a message from an XML element.
     *
     * @param xmlElement The xml element to create the object from.
     * @throws XmlDeserializeException Thrown if xmlElement does not contain the right information.
     */
    public StackInfoMessage(XMLElementIF xmlElement) throws XmlDeserializeException {
        // this() must run first: it creates the list that deserializeBody appends to. Without it,
        // the list is null and the first add throws.
        this();
        deserialize(xmlElement);
    }

    /**
     * Adds a software component to the message.
     *
     * @param comp The SoftwareComponentElement describing the new component.
     */
    public void addSoftwareComponent(SoftwareComponentElement comp) {
        softwareComponents.add(comp);
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.sapjup.rapi.msg.AbstractXmlMessage#deserializeBody(com.sap.sdt.util.xml.XMLElementIF)
     */
    protected void deserializeBody(XMLElementIF requestElement) throws XmlDeserializeException {
        Iterator<XMLElementIF> it = requestElement.getSubElements();
        while (it.hasNext()) {
            XMLElementIF currentElement = it.next();
            // Every sub-element goes to the SoftwareComponentElement constructor whatever its
            // name. The result is appended after any components already present.
            softwareComponents.add(new SoftwareComponentElement(currentElement));
        }
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.sapjup.rapi.msg.XmlMessageIF#getType()
     */
    public XmlMessageType getType() {
        return XmlMessageType.STACK_INFO;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.sapjup.rapi.msg.AbstractXmlMessage#serializeBody(com.sap.sdt.util.xml.XMLElementIF)
     */
    protected void serializeBody(XMLElementIF rootElem) throws XmlSerializeException {
        for (SoftwareComponentElement currentComponent:softwareComponents) {
            rootElem.add(currentComponent.serialize());
        }
    }

    /**
     * @return Returns the softwareComponents.
     */
    public List<SoftwareComponentElement> getSoftwareComponents() {
        // Returns the live list, so adding or removing through it changes what serializeBody
        // writes.
        return softwareComponents;
    }

    /**
     * @param name The name of the component to find.
     * @param vendor The vendor of the component to find.
     * @return The software component with the given name and vendor. Null if not found.
     */
    public SoftwareComponentElement findSoftwareComponent(String name, String vendor) {
        // indexOf uses equals, so matching depends on how SoftwareComponentElement compares. The
        // probe carries only name and vendor. If several components match, the first one in the
        // list wins.
        SoftwareComponentElement sample = new SoftwareComponentElement(name, vendor, null, false);
        int index = softwareComponents.indexOf(sample);
        if (index != -1) {
            return softwareComponents.get(index);
        }
        return null;
    }

    /**
     * @return All components enabled for deployment.
     */
    public List<SoftwareComponentElement> getDeployableComponents() {
        // A new list on every call, so changes to it leave the message untouched.
        List<SoftwareComponentElement> resultComponents = new ArrayList<SoftwareComponentElement>();
        for (SoftwareComponentElement currentComponent:softwareComponents) {
            if (currentComponent.isDeployable()) {
                resultComponents.add(currentComponent);
            }
        }
        return resultComponents;
    }

    /**
     * @param opt If true this methods returns all optional components, if false all mandatory components.
     * @return List of software-components filtered by optional/mandatory.
     */
    private List<SoftwareComponentElement> getFilteredComponentsByOptional(boolean opt) {
        List<SoftwareComponentElement> resultComponents = new ArrayList<SoftwareComponentElement>();
        for (SoftwareComponentElement currentComponent:softwareComponents) {
            // Each component lands in exactly one of the optional and mandatory results.
            if (opt && currentComponent.isOptional()) {
                resultComponents.add(currentComponent);
            } else if (!opt && !currentComponent.isOptional()) {
                resultComponents.add(currentComponent);
            }
        }
        return resultComponents;
    }

    /**
     * @return Returns all optional components.
     */
    public List<SoftwareComponentElement> getOptionalComponents() {
        return getFilteredComponentsByOptional(true);
    }

    /**
     * @return Returns all mandatory components.
     */
    public List<SoftwareComponentElement> getMandatoryComponents() {
        return getFilteredComponentsByOptional(false);
    }
}
