/*
 * Defines a deserializer: a serial ID and version that pair it with a serializer, and two
 * deserialize entry points. One builds and returns a new object from the transaction's current XML
 * element. The other completes an object that already exists, as HashMapDeserializer does when it
 * restores a map's internal state before reading its entries.
 */
package com.sap.sdt.util.serial;

import com.sap.sdt.util.vers.VersionIF;

/**
The deserializer interface.
*/
public interface DeserializerIF extends SerialConstants {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/DeserializerIF.java#2 $";


/**
Returns the unique identification of the serializer.
@return The ID.
*/
public SerialID getSerialID();


/**
Returns the version of this serialization type.
@return The version.
*/
public VersionIF getVersion();


/**
Deserializes an XML element.
@param ta The transaction object.
@return The Java object.
@throws SerialException
*/
public Object deserialize(DeserializerTransactionIF ta)
	throws SerialException;


/**
Completes the deserialization of an XML element.
@param target The Java object.
@param ta The transaction object.
@throws SerialException
*/
public void deserialize(Object target, DeserializerTransactionIF ta)
	throws SerialException;

}
