/*
 * Rebuilds Java arrays from elements carrying _comp (the component type name) and _length
 * attributes, with one sub-element per slot. createObject allocates the empty array from those
 * attributes, the base class registers it, and process fills each slot by dispatching its
 * sub-element back through the transaction. Primitive component types get primitive arrays and all
 * others are loaded by class name.
 */
package com.sap.sdt.util.serial;

import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.lang.reflect.Array;
import java.util.Iterator;

// $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/ArrayDeserializer.java#2 $
/** 
 * A deserializer for arrays.
 */
class ArrayDeserializer extends AbstractDeserializer {
	
	/** RCS ID string */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/ArrayDeserializer.java#2 $";

	/**
	 * @return the only instance of this deserializer
	 */
	public static DeserializerIF instance(){
		// Created lazily on the first call; every later call returns that same instance.
		if (instance == null) {
			instance = new ArrayDeserializer();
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
	 * @see com.sap.sdt.util.serial.AbstractDeserializer#createObject(DeserializerTransactionIF)
	 */
	protected Object createObject(DeserializerTransactionIF ta) throws SerialException {
		// Both attributes are required. A missing or non-integer value surfaces as a
		// MalformedElementException before any array is created.
		XMLElementIF rootElem = ta.getXML();
		try {
			String compName = rootElem.getAttrString(ATTR_COMP);
			int length = rootElem.getAttrInteger(ATTR_LENGTH);
			return createArray(compName, length);
		} catch (XMLException xmlE) {
			throw new MalformedElementException(xmlE, rootElem);
		}
	}
	
	/**
	 * @see com.sap.sdt.util.serial.AbstractDeserializer#process(java.lang.Object, com.sap.sdt.util.serial.DeserializerTransactionIF)
	 */
	protected void process(Object obj, DeserializerTransactionIF ta) throws SerialException {
		Iterator rootIter = ta.getXML().getSubElements();
		XMLElementIF entryElem = null;
		Object entry = null;
		// i advances for every sub-element, including _null ones, so positions stay aligned with
		// the serialized indexes. Skipped slots keep the array's default value. The number of
		// sub-elements must not exceed _length.
		int i = 0;
		while(rootIter.hasNext()){
			entryElem = (XMLElementIF) rootIter.next();
			if (!entryElem.getName().equals("_null")) {
				entry = ta.process(entryElem);	
				// Array.set unwraps wrapper objects when the array has a primitive component type.
				Array.set(obj, i, entry);
			}	
			i += 1;
		}
	}

	/*
	 * Returns the array object with the given component name and length
	 * properties.
	 */
	protected Object createArray(String compName, int length) throws SerialException {
		Object array = null;
		Class cls = null;
		// TypeMapper ids 2 through 9 select the primitive array types listed in the cases. Every
		// other id falls to the default branch.
		int typeID = TypeMapper.getType(compName);
		switch (typeID) {
			case 2 : {
				array = new boolean[length];
				break;
			}
			case 3 : {
				array = new char[length];
				break;
			}
			case 4 : {
				array = new byte[length];
				break;
			}
			case 5 : {
				array = new short[length];
				break;
			}
			case 6 : {
				array = new int[length];
				break;
			}
			case 7 : {
				array = new long[length];
				break;
			}
			case 8 : { 
				array = new float[length];
				break;
			}
			case 9 : { 
				array = new double[length];
				break;
			}
			default : {
				try {
					// The class is loaded without running its static initializer, using this
					// class's loader. If java.lang.String with length 3 reaches this branch, the
					// result is a String[3]. An unknown name becomes a SerialException wrapping
					// the ClassNotFoundException.
					cls = Class.forName(compName, false, ArrayDeserializer.class.getClassLoader());
				} catch (ClassNotFoundException cnfE) {
					throw new SerialException(new JavaException(cnfE));
				}
				array = Array.newInstance(cls, length);
				break;
			}
		}
		return array;
	}

	/**
	 * Holds the only instance of this deserializer.
	 */
	private static DeserializerIF instance = null;
	
	/**
	 * The <code>SerialID</code> for this deserializer.
	 */
	private static final SerialID serialID = new SerialID("Array");
	
	/**
	 * The <code>version</code> of this deserializer.
	 */
	private static final VersionIF version = VersionFactory.createVersion("1.0");
	
	private static final String ATTR_COMP = "_comp";
	
	private static final String ATTR_LENGTH = "_length";
}
