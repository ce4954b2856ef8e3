/*
 * Turns the object on top of the serializer transaction's target stack into an XML element.
 * serialize first records the object's identity with its uid in the transaction, except for the
 * primitive and reference serializers, and then delegates to the subclass's process. The helper
 * methods build the root element and value element in the shape the deserializers read back: the
 * element name, _version, _uid, _name and _type attributes, and a _value sub-element.
 */
package com.sap.sdt.util.serial;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

public abstract class AbstractSerializer implements SerializerIF {
	
	/** RCS ID string */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/AbstractSerializer.java#2 $";
	
	protected AbstractSerializer() {
	}
	
	/**
	 * @see com.sap.sdt.util.serial.SerializerIF#serialize(SerializerTransactionIF)
	 */
	public final XMLElementIF serialize(SerializerTransactionIF ta) throws SerialException {
		// Registering before process is what lets a later occurrence of the same object, including
		// a self-reference met while serializing its own fields, be routed to the reference
		// serializer instead of being serialized again.
		if (!mustAvoidRegistration()) {
			ta.register(ta.getCurrent());
		}
		return process(ta);
	}
	
	/**
	 * @param ta the serializer transaction
	 * @return the result of the serialization process
	 * @throws SerialException when an error occures during the serialization procedure
	 */
	protected abstract XMLElementIF process(SerializerTransactionIF ta) throws SerialException;

	/**
	 * @param target the target to serialize
	 * @return a serialized representation of the given target
	 */
	protected XMLElementIF createRootElem(SerialTarget target) {
		// The element name is this serializer's SerialID, which the deserializer transaction uses
		// to find the matching deserializer. _uid is the key under which the rebuilt object will
		// be registered, and _version makes AbstractDeserializer.getValue use the sub-element
		// form.
		XMLElementIF rootElem = XMLAdmin.createXMLElement();
		rootElem.setName(getSerialID().getID());
		rootElem.setAttr("_version", getVersion().toString());
		rootElem.setAttr("_uid", target.getUid().toString());
		rootElem.setAttr("_name", target.getFieldName());
		rootElem.setAttr("_type", target.getTypeName());
		return rootElem;
	}
	
	/**
	 * @param value the value to wrap into an XML-element
	 * @return the initialized XML-element
	 */
	protected XMLElementIF createValueElem(String value) {
		XMLElementIF elem = XMLAdmin.createXMLElement();
		elem.setName("_value");
		elem.setContent(value);
		return elem;
	}
	
	/*
	 * Serializers and Deserializers are singleton classes, so we can check,
	 * if the respective object is a defined instance.
	 */
	private boolean mustAvoidRegistration() {
		SerialID pID = PrimitiveSerializer.instance().getSerialID();
		SerialID rID = ReferenceSerializer.instance().getSerialID();
		return getSerialID().equals(pID) || getSerialID().equals(rID);
	}
}
