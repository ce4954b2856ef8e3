/*
 * Contract for a serialisable message that reports its XmlMessageType and renders itself as
 * message text.
 */
package com.sap.sdt.sapjup.rapi.msg;

/**
 * Defines methods to retrieve the type and to get a string representation of the message.
 */
public interface XmlMessageIF extends XmlSerializableIF {
    
    public XmlMessageType getType();

    public String toStringMsg() throws XmlSerializeException;
}
