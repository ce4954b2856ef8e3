/*
 * Rebuilds list objects from an element with a length attribute and a _value sub-element holding
 * one child per list entry. A fresh ArrayList is created with the declared length as its initial
 * capacity and is then filled in order. An existing list can also be filled: its internal
 * elementData array is first replaced by reflection with a new array of the declared length.
 * Entries are dispatched back through the transaction, and _null children become null entries.
 */
package com.sap.sdt.util.serial;

import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.lang.reflect.Array;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;

// $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/ArrayListDeserializer.java#2 $
/** 
 * A deserializer for the built-in Java-data type <code>ArrayList</code>.
 */
class ArrayListDeserializer extends AbstractDeserializer {
	
	/** RCS ID string */	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/ArrayListDeserializer.java#2 $";

	/**
	 * @return the only instance of this deserializer
	 */
	public static DeserializerIF instance(){
		if (instance == null) {
			instance = new ArrayListDeserializer();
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

	public void deserialize(Object target, DeserializerTransactionIF ta) throws SerialException {
		// This override lets a caller-supplied list be filled, where the base class would throw.
		// elementData is replaced before process, so the backing array has the declared capacity
		// before entries are added.
		AbstractList list = (AbstractList) target; // an ArrayList or a Vector
		XMLElementIF rootElem = ta.getXML();
		Object entries = createEntries(list, getLength(rootElem));
		SerialToolkit.setValue(list, entries, "elementData");
		process(list, ta);
	}
	
	/**
	 * @see com.sap.sdt.util.serial.AbstractDeserializer#createObject(DeserializerTransactionIF)
	 */
	protected Object createObject(DeserializerTransactionIF ta) throws SerialException {
		// The declared length is the capacity the serializer read from the original list, not its
		// element count, so the list starts empty and grows only through process.
		int initialCapacity = getLength(ta.getXML());
		ArrayList list = new ArrayList(initialCapacity);
		return list;
	}

	/**
	 * @see com.sap.sdt.util.serial.AbstractDeserializer#process(java.lang.Object, DeserializerTransactionIF)
	 */
	protected void process(Object obj, DeserializerTransactionIF ta) throws SerialException {
		AbstractList list = (AbstractList) obj;
		XMLElementIF rootElem = ta.getXML();
		XMLElementIF valElem;
		XMLElementIF val;
		Object valObj;
		try {
			// Registration is repeated here because deserialize(Object, DeserializerTransactionIF)
			// bypasses the base class's registration step. On the createObject path it simply maps
			// the same uid to the same list again.
			ta.register(rootElem.getAttrString("_uid"), list);
		} catch (XMLException xmlE) {
			throw new MalformedElementException(xmlE, rootElem);
		}
		try {
			// A missing _value sub-element is reported as malformed, even for an empty list.
			valElem = rootElem.getElement("_value");
		} catch (XMLException xmlE) {
			throw new MalformedElementException(xmlE, rootElem);
		}
		Iterator it = valElem.getSubElements();
		while (it.hasNext()) {
			val = (XMLElementIF) it.next();
			valObj = null;
			if (!val.getName().equals("_null")) {
				valObj = ta.process(val);
			}
			// Every child adds exactly one entry, so the resulting size equals the number of
			// children; a _null child adds null.
			list.add(valObj);
		}
	}

	/*
	 * Returns the length as declared in the given element.
	 */
	protected int getLength(XMLElementIF elem) throws SerialException {
		try {
			return elem.getAttrInteger(ATTR_LENGTH);
		} catch (XMLException xmlE) {
			throw new MalformedElementException(xmlE, elem);
		}
	}
	
	protected Object createEntries(AbstractList list, int length) throws SerialException {
		// The new array's component type comes from the type of the list's elementData field, not
		// from the entries being read.
		Class arrCls = SerialToolkit.getField(list, "elementData").getType();
		return Array.newInstance(arrCls.getComponentType(), length);
	}

	/**
	 * Holds the only instance of this deserializer.
	 */
	private static DeserializerIF instance = null;
	
	/**
	 * The <code>SerialID</code> for this deserializer.
	 */
	private static final SerialID serialID = new SerialID("java.util.ArrayList");
	
	/**
	 * The <code>version</code> of this deserializer.
	 */
	private static final VersionIF version = VersionFactory.createVersion("1.0");
	
	/*
	 * Available Java-specific attributes/sub-elements
	 * of the XML-element describing an instance of ArrayList.
	 */
	private static final String ATTR_LENGTH = "length";
}
