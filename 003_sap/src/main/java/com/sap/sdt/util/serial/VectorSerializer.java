/*
 * Serializes a java.util.Vector through the inherited ArrayListSerializer logic under its own
 * serial ID "java.util.Vector", which matches VectorDeserializer's so the two pair up.
 */
package com.sap.sdt.util.serial;

/**
 * A serializer for the built-in Java-type <code>java.util.Vector</code>: written like an
 * ArrayList, whose backing array has the same name.
 */
class VectorSerializer extends ArrayListSerializer {

	/**
	 * @return the only instance of this serializer
	 */
	public static SerializerIF instance(){
		if (instance == null) {
			instance = new VectorSerializer();
		}
		return instance;
	}

	/**
	 * @see com.sap.sdt.util.serial.SerializerIF#getSerialID()
	 */
	public SerialID getSerialID() {
		return serialID;
	}

	private static final SerialID serialID = new SerialID("java.util.Vector");
	private static SerializerIF instance = null;
}
