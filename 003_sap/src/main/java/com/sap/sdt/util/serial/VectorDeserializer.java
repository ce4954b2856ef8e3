/*
 * Deserializes a java.util.Vector by reusing ArrayListDeserializer and changing only the serial ID
 * and the container that is created; the version and the reading of elements are inherited.
 */
package com.sap.sdt.util.serial;

import java.util.Vector;

/**
 * A deserializer for the built-in Java-data type <code>Vector</code>: read like an ArrayList,
 * whose backing array has the same name.
 */
class VectorDeserializer extends ArrayListDeserializer {

	/**
	 * @return the only instance of this deserializer
	 */
	public static DeserializerIF instance(){
		if (instance == null) {
			instance = new VectorDeserializer();
		}
		return instance;
	}

	/**
	 * @see com.sap.sdt.util.serial.DeserializerIF#getSerialID()
	 */
	public SerialID getSerialID() {
		return serialID;
	}

	protected Object createObject(DeserializerTransactionIF ta) throws SerialException {
		// The capacity comes from the element count stored in the XML, so adding the elements
		// needs no regrowth.
		return new Vector(getLength(ta.getXML()));
	}

	private static DeserializerIF instance = null;
	private static final SerialID serialID = new SerialID("java.util.Vector");
}
