package com.sap.sdt.sapjup.rapi.msg;

import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Differs from other event messages only in its type. Construction and body handling come from
 * AbstractEventMessage.
 */
public class WaitForEventMessage extends AbstractEventMessage {

    /**
     * Creates an empty WaitForEventMessage.
     */
    public WaitForEventMessage() {
    }

    /**
     * Creates WaitForEventMessage containing one event.
     *
     * @param event The event to add to the message.
     */
    public WaitForEventMessage(EventElement event) {
        super(event);
    }

    public WaitForEventMessage(XMLElementIF element) throws XmlDeserializeException {
        super(element);
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.sapjup.rapi.msg.XmlMessageIF#getType()
     */
    public XmlMessageType getType() {
        // The type tells receivers that this message is a wait-for-event request.
        return XmlMessageType.WAIT_FOR_EVENT;
    }

}
