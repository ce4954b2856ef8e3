/*
 * Writes a list as an element with a length attribute and a _value sub-element holding one child
 * per entry, in index order. Each entry is serialized through the transaction, so repeated objects
 * become references, and null results are replaced with SerialToolkit.NULL_ELEMENT to keep
 * positions. The length written is the internal array's capacity, read by reflection, which the
 * deserializer uses to size the rebuilt list.
 */
package com.sap.sdt.util.serial;

import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.lang.reflect.Array;
import java.util.AbstractList;

// $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/ArrayListSerializer.java#2 $
/**
 * A serializer for the built-in Java-type <code>java.util.ArrayList</code>.
 */
class ArrayListSerializer extends AbstractSerializer {
	
	/** RCS ID string */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/ArrayListSerializer.java#2 $";

	/**
	 * @return the only instance of this serializer
	 */
	public static SerializerIF instance(){
		if (instance == null) {
			instance = new ArrayListSerializer();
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
		AbstractList list = (AbstractList) ta.getCurrent().getObject(); // an ArrayList or a Vector
		// Example: a list holding 3 entries whose internal array has room for 10 gets length="10"
		// but only 3 children under _value.
		rootElem.setAttr(ATTR_LENGTH, getLength(list));
		XMLElementIF valueElem = XMLAdmin.createXMLElement();
		valueElem.setName("_value");
		XMLElementIF val;
		Object obj;
		for (int i = 0; i < list.size(); i++) {
			obj = list.get(i);
			val = ta.process(obj);
			// Keeps one child per index even when the transaction returns null for an entry that
			// is not serializable.
			val = val == null ? SerialToolkit.NULL_ELEMENT : val;
			valueElem.add(val);
		}
		rootElem.add(valueElem);
		return rootElem;
	}
	
	/*
	 * Returns the capacity of the given ArrayList as a String.
	 */
	protected String getLength(AbstractList list) throws SerialException {
		// Reads the private elementData field by reflection, so this counts allocated slots, not
		// size().
		int length = Array.getLength(SerialToolkit.getValue(list, "elementData"));
		return Integer.toString(length);
	}
	
	/**
	 * The <code>SerialID</code> for this serializer.
	 */
	private static final SerialID serialID = new SerialID("java.util.ArrayList");
	
	/**
	 * The <code>version</code> of this serializer.
	 */
	private static final VersionIF version = VersionFactory.createVersion("1.0");
	
	/**
	 * Holds the only instance of this serializer.
	 */
	private static SerializerIF instance = null;
	
	/*
	 * Available Java-specific attributes/sub-elements
	 * of the XML-element describing an instance of ArrayList. 
	 */
	private static final String ATTR_LENGTH = "length";
}
