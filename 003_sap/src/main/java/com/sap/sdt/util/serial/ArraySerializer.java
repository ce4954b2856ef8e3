/*
 * Writes a Java array as an element with _length and _comp attributes and one child per slot, in
 * index order. Each slot's value is serialized through the transaction, and a null result is
 * written as SerialToolkit.NULL_ELEMENT so the array deserializer can keep its slot index aligned.
 */
package com.sap.sdt.util.serial;

import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.lang.reflect.Array;

// $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/ArraySerializer.java#2 $
/**
 * A serializer for Java-arrays.
 */
class ArraySerializer extends AbstractSerializer {

	/** RCS ID string */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/ArraySerializer.java#2 $";
	
	/**
	 * @return the only instance of this serializer
	 */
	public static SerializerIF instance(){
		if (instance == null) {
			instance = new ArraySerializer();
		}
		return instance;
	}
	
	/**
	 * @see com.sap.sdt.util.serial.SerializerIF#getSerialID()
	 */
	public SerialID getSerialID() {
		return serialID;
	}

	/**
	 * @see com.sap.sdt.util.serial.SerializerIF#getVersion()
	 */
	public VersionIF getVersion() {
		return version;
	}

	/**
	 * @see com.sap.sdt.util.serial.AbstractSerializer#process(SerializerTransactionIF)
	 */
	protected XMLElementIF process(SerializerTransactionIF ta) throws SerialException {
		XMLElementIF rootElem = createRootElem(ta.getCurrent());
		Object obj = ta.getCurrent().getObject();
		int length = Array.getLength(obj);
		// The attribute names _length and _comp must match the ones ArrayDeserializer reads.
		// Example: an int[] of length 2 gets _length="2" and two children.
		rootElem.setAttr(ATTR_LENGTH, new Integer(length).toString());
		rootElem.setAttr(ATTR_COMP, ta.getCurrent().getCompName());
		XMLElementIF entry;
		for(int i = 0; i < length; i++){
			// Array.get wraps primitive elements in their wrapper classes, so every slot is
			// serialized through process(Object).
			entry = ta.process(Array.get(obj, i));
			if (entry != null) {
				rootElem.add(entry);	
			} else {
				rootElem.add(SerialToolkit.NULL_ELEMENT);
			}
		}
		return rootElem;
	}
	
	/**
	 * The <code>SerialID</code> for this serializer.
	 */
	private static final SerialID serialID = new SerialID("Array");
	
	/**
	 * The <code>version</code> of this serializer.
	 */
	private static final VersionIF version = VersionFactory.createVersion("1.0");
	
	/**
	 * Holds the only instance of this serializer.
	 */
	private static SerializerIF instance = null;
	
	/*
	 * Java-specific attribute of the XML-element describing a Java-array.
	 */
	private static final String ATTR_COMP = "_comp";
	private static final String ATTR_LENGTH = "_length";
	
	
}
