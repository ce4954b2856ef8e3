/*
 * Rebuilds a java.lang.Class from the name stored in its element, which is read through getValue
 * to accept either the sub-element or the attribute form. TypeMapper ids 1 through 9 are resolved
 * to primitive classes by TypeMapper. Any other name is loaded through this class's loader without
 * initializing it. The Class is complete once created, so process reads nothing further.
 */
package com.sap.sdt.util.serial;

import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

// $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/ClassDeserializer.java#2 $
/** 
 * Deserializer for <code>java.lang.Class</code> object.
 * 
 */
class ClassDeserializer extends AbstractDeserializer {
	
	/** RCS ID string */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/ClassDeserializer.java#2 $";

	/**
	 * @return the only instance of this deserializer
	 */
	public static DeserializerIF instance(){
		if(instance == null){
			instance = new ClassDeserializer();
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
		XMLElementIF rootElem = ta.getXML();
		try {
			Object obj = null;
			String value = getValue(rootElem);
			// A name such as int has to go through TypeMapper, because Class.forName cannot load
			// primitive type names.
			int type = TypeMapper.getType(value); 
			switch (type) {
				case 1 : case 2 : case 3 :
				case 4 : case 5 : case 6 :
				case 7 : case 8 : case 9 : {
					obj = TypeMapper.getPrimitiveClass(type);
					break;	
				}
				default : {	
					// A name that cannot be loaded ends up as a SerialException wrapping the
					// ClassNotFoundException, while a malformed element becomes a
					// MalformedElementException.
					obj = Class.forName(value, false, ClassDeserializer.class.getClassLoader());
				}
			}
			return obj;
		} catch (XMLException xmlE) {
			throw new MalformedElementException(xmlE, rootElem);
		} catch (ClassNotFoundException cnfE) {
			throw new SerialException(new JavaException(cnfE));
		}
	}
	
	/**
	 * @see com.sap.sdt.util.serial.AbstractDeserializer#process(java.lang.Object, DeserializerTransactionIF)
	 */
	protected void process(Object obj, DeserializerTransactionIF ta) {
	}
	
	/**
	 * Holds the only instance of this deserializer.
	 */
	private static DeserializerIF instance = null;
	
	/**
	 * The <code>SerialID</code> for this deserializer.
	 */
	private static final SerialID serialID = new SerialID("java.lang.Class");
	
	/**
	 * The <code>version</code> of this deserializer.
	 */
	private static final VersionIF version = VersionFactory.createVersion("1.0");	
}
