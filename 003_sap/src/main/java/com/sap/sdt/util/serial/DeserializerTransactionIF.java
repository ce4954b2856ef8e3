/*
 * Defines a deserialization transaction. Deserializers are registered by ID first, and then one
 * XML tree is processed. process(elem) builds a new object from an element, while process(target,
 * elem) reads an element into an existing object. The transaction keeps a stack of XML elements:
 * getXML returns the top one, and push and pop must be balanced around any nested read, as
 * ExternalDeserializer does. It also maps IDs to already built objects so that getObjectByUid can
 * resolve references, including cycles. An instance is meant for one transaction only, and copy
 * gives a separate one.
 */
package com.sap.sdt.util.serial;

import com.sap.sdt.util.xml.XMLElementIF;

/**
The deserializer transaction interface.  After setting up the transaction
(registering sub deserializer objects), the transaction is performed
by calling process(..) with a valid serialization XML tree.  This means
the bahaviour of a transaction object instance is not defined if it is
used for subsequent transactions.
@see com.sap.sdt.util.serial.SerialConstants
*/
public interface DeserializerTransactionIF extends SerialConstants {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/DeserializerTransactionIF.java#2 $";


/**
Returns the deserializer for a given XML element.
@param elem The XML serialization element.
@return The deserializer object.
@throws SerialException
*/
public DeserializerIF getDeserializer(XMLElementIF elem)
	throws SerialException;


/**
Returns a copy of this object.
@return Returns a copy.
*/
public DeserializerTransactionIF copy();


/**
Registers a sub deserializer.  This may be necessary for the deserialization
of certain types (Java primitives, reference, etc.).
@param deserializer The deserializer object.
*/
public void register(DeserializerIF deserializer);


/**
Registers an object under a specified ID.
@param id The associated ID.
@param object The object to be registered.
*/
public void register(String id, Object object);


/**
Creates a self-contained deserialization transaction dependant on the
current state of the parent deserialization transaction and
deserializes an XML element.
@param elem The XML element to be deserialized.
@return The new Java object.
@throws SerialException
*/
public Object process(XMLElementIF elem)
	throws SerialException;


/**
Deserializes the data of an XML element into a given Java object.
@param target The Java object.
@param elem The XML element to be deserialized.
@throws SerialException
*/
public void process(Object target, XMLElementIF elem)
	throws SerialException;


/**
Pushes a new XML element onto the stack.
@param elem The XML element.
*/
public void push (XMLElementIF elem);


/**
Pops the current XML element from the stack.
*/
public void pop ();


/**
Returns the current XML element.
@returns The XML element.
*/
public XMLElementIF getXML();


/**
Tries to recover a deserialized Java object by its UID.  This operation is
necessary for the serialization of references (and cyclic references).
@param uid The object's UID
@return The Java object
@throws SerialException
*/
public Object getObjectByUid(String uid)
	throws SerialException;

}
