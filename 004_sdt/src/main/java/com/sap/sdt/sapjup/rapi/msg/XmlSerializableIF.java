package com.sap.sdt.sapjup.rapi.msg;

import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Defines method to serialise and deserialise an object using XML.
 */
public interface XmlSerializableIF extends XmlMessageConstantsIF {
    
    /** 
     * Serialises the object to an XML element.
     *
     * @return the serialised object
     * @throws XmlSerializeException if the object cannot be serialised
     */
    public XMLElementIF serialize () throws XmlSerializeException;

    /**
     * Deserialises the object from an XML element.
     *
     * @param element the XML serialisation
     * @throws XmlDeserializeException if the element cannot be deserialised
     */
    public void deserialize (XMLElementIF element) throws XmlDeserializeException;

}
