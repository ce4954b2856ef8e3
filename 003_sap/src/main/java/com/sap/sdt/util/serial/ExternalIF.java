/*
 * Defines the contract for types that serialize themselves. getSerialID names the format.
 * serialize produces the XML element that ExternalSerializer nests under its root. deserialize
 * rebuilds the object from the element that ExternalDeserializer makes current. The object
 * returned by deserialize is what the caller receives.
 */
package com.sap.sdt.util.serial;

import com.sap.sdt.util.xml.XMLElementIF;

/**
This interface that must be implemented serialization capable outside of the
common serialization mechanism.  The IDs of the serializers involved
(SerializerIF and DeserializerIF) must be identical.
*/
public interface ExternalIF {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/ExternalIF.java#2 $";


/**
Returns the unique identification of the serializer.
@return The ID.
*/
public SerialID getSerialID();


/**
Delegates serialization of the object.
@param ta The transaction object.
@return The XML elemente representing the object
@throws SerialException
*/
public XMLElementIF serialize(SerializerTransactionIF ta)
	throws SerialException;


/**
Delegates deserialization to the deserializer.
@param ta The transaction object.
@return The Java object.
@throws SerialException
*/
public Object deserialize(DeserializerTransactionIF ta)
	throws SerialException;

}
