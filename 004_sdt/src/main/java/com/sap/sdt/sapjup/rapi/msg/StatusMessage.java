package com.sap.sdt.sapjup.rapi.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * Representation of a Status message.
 *
 */
public class StatusMessage extends AbstractXmlMessage implements StatusMessageIF {

    /**
     * The module status attached to the message.
     */
    protected StatusValue status = null;

    /**
     * An optional status description.
     */
    protected String description = null;

    /**
     * The module list to use for the message.
     */
    protected ModuleListElement modules = new ModuleListElement();

    /**
     * The manual action list to use for the message.
     */
    protected ManualActionListElement manualActions = new ManualActionListElement();

    /**
     * Creates a StatusMessage.
     *
     * @param status The status of the message.
     */
    public StatusMessage(StatusValue status) {
        // Only the status is set here. The description stays null, and the module and manual
        // action lists start empty.
        this.status = status;
    }

    /**
     * Deserialize the message from an XML element (superclass method).
     *
     * @param element The XML element.
     * @throws XmlDeserializeException Is thrown if element does not contain the right information.
     */
    public StatusMessage(XMLElementIF element) throws XmlDeserializeException {
        // Field initializers run before this, so modules and manualActions stay empty if the XML
        // lacks those elements.
        this.deserialize(element);
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.sapjup.rapi.msg.XmlMessageIF#getType()
     */
    public XmlMessageType getType() {
        return XmlMessageType.STATUS;
    }

    /**
     * @return The current status.
     */
    public StatusValue getStatus() {
        return status;
    }

    /**
     * Sets the status of this message.
     *
     * @param status The new status.
     */
    public void setStatus(StatusValue status) {
        this.status = status;
    }

    /**
     * @return True if a manual action was specified, false else.
     */
    public boolean hasManualActions() {
        // True as soon as the list holds at least one manual action.
        return !manualActions.isEmpty();
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.sapjup.rapi.msg.AbstractXmlMessage#deserializeBody(com.sap.sdt.util.xml.XMLElementIF)
     */
    protected void deserializeBody(XMLElementIF requestElement) throws XmlDeserializeException {
        // Unknown sub-elements are ignored. If an element repeats, the last one wins.
        Iterator it = requestElement.getSubElements();
        while (it.hasNext()) {
            XMLElementIF currentElem = (XMLElementIF)it.next();
            if (currentElem.getName().equals(XmlMessageConstantsIF.ELEM_NAME_STATUS)) {
                // valueOf needs the exact constant name after trimming, e.g. "READY". Any other
                // text throws IllegalArgumentException, not XmlDeserializeException.
                status = StatusValue.valueOf(currentElem.getContentTrimmed());
            } else if (currentElem.getName().equals(XmlMessageConstantsIF.ELEM_NAME_DESCRIPTION)) {
                // Unlike the status, the description is kept untrimmed.
                description = currentElem.getContent();
            } else if (currentElem.getName().equals(XmlMessageConstantsIF.ELEM_NAME_MODULE_LIST)) {
                modules = new ModuleListElement(currentElem);
            } else if (currentElem.getName().equals(XmlMessageConstantsIF.ELEM_NAME_MANUAL_ACTION_LIST)) {
                manualActions = new ManualActionListElement(currentElem);
            }
        }
        // The status is the only mandatory element. This check runs after the loop, so it may
        // appear anywhere among the sub-elements.
        if (status == null) {
            throw new XmlDeserializeException("msg.xmlmsg.0003", new String[]{XmlMessageConstantsIF.ELEM_NAME_STATUS});
        }
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.sapjup.rapi.msg.AbstractXmlMessage#serializeBody(com.sap.sdt.util.xml.XMLElementIF)
     */
    protected void serializeBody(XMLElementIF rootElem) throws XmlSerializeException {
        // All four children are always written, in the order status, description, modules, manual
        // actions, even when the lists are empty. status must be non-null here, because toString
        // is called on it.
        XMLElementIF statusElem = XMLAdmin.createXMLElement();
        statusElem.setName(XmlMessageConstantsIF.ELEM_NAME_STATUS);
        statusElem.setContent(status.toString());
        rootElem.add(statusElem);

        XMLElementIF descriptionElem = XMLAdmin.createXMLElement();
        descriptionElem.setName(XmlMessageConstantsIF.ELEM_NAME_DESCRIPTION);
        // description may be null and is passed on as is.
        descriptionElem.setContent(description);
        rootElem.add(descriptionElem);

        XMLElementIF modulesElem = modules.serialize();
        rootElem.add(modulesElem);

        XMLElementIF manualActionsElem = manualActions.serialize();
        rootElem.add(manualActionsElem);
    }

    /**
     * @return Returns the description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description The description to set.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return Returns the modules.
     */
    public ModuleListElement getModules() {
        //by reference is intended
        return modules;
    }

    /**
     * Adds a module-element to the list of module-elements.
     *
     * @param moduleName The name of the module.
     * @param status The current status of the module.
     * @param events The events fired by the module.
     */
    public void addModule(String moduleName, StatusValue status, EventListElement events) {
        modules.addModule(moduleName, status, events);
    }

    /**
     * Adds a <code>ManualActionElement</code> to the <code>ManualActionListElement</code> of the <code>StatusMessage</code>.
     *
     * @param type The type of the manual action.
     * @param description The description of the manual action for presentation.
     */
    public void addManualAction(String type, String description) {
        manualActions.addManualAction(type, description);
    }

    /**
     * Adds a <code>ManualActionListElement</code> to the <code>ManualActionListElement</code> of the <code>StatusMessage</code>.
     *
     * @param manActions The element to add.
     */
    public void addManualActions(ManualActionListElement manActions) {
        manualActions.addAllManualActions(manActions);
    }

    /**
     * @return Returns the manualActions.
     */
    public ManualActionListElement getManualActions() {
        //by reference is intended
        return manualActions;
    }

    /**
     * @return True if the status has the value ready. If the status is <code>ready</code> the deployment of the module has to be executed.
     */
    public boolean isReady() {
        // Identity comparison is enough, since each enum constant exists once.
        return status == StatusValue.READY;
    }

}
