/*
 * Restores a java.util.HashMap from XML attributes and key/value child elements. createObject
 * builds the map with the stored length as initial capacity and the stored load factor, then sets
 * the internal threshold field reflectively. process then puts every key/value pair. The second
 * deserialize overload completes an existing map: it resets threshold, load factor and the
 * internal table array before reading the entries. Children with the name "_null" stand for null
 * keys or values.
 */
package com.sap.sdt.util.serial;

import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Iterator;

/**
Deserializer implementation for HashMap objects.
@see com.sap.sdt.util.serial.DeserializerIF
*/
class HashMapDeserializer extends AbstractDeserializer
{

    public static final String       RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/serial/HashMapDeserializer.java#2 $";


/**
Instance accessor.
@return The single instance of this class.
*/
public static DeserializerIF instance() {
	if (instance == null)
		instance = new HashMapDeserializer();

	return instance;
}


/**
Returns the unique identification of this serialization type.
@return The ID.
*/
public SerialID getSerialID() {
	return serialID;
}


/**
Returns the version of this serialization type.
@return The version.
*/
public VersionIF getVersion() {
	return version;
}


/**
Restores threshold, load factor and table of an existing HashMap, then reads its entries.
@param target The Java object.
@param ta The transaction object.
@throws SerialException
*/
public void deserialize(Object target, DeserializerTransactionIF ta)
	throws SerialException {
	HashMap map = (HashMap)target;
	XMLElementIF rootElem = ta.getXML();

	// threshold, loadFactor and table are private HashMap fields, reached by name through
	// SerialToolkit. The field names must exist in the running JDK's HashMap for these calls to
	// work.
	SerialToolkit.setValue(map, getThreshold(rootElem), "threshold");
	SerialToolkit.setValue(map, getLoadFactor(rootElem), "loadFactor");
	// A fresh empty table of the stored length replaces any existing one before the entries are
	// put back in.
	SerialToolkit.setValue(map, createEntries(map, getLength(rootElem)), "table");
	process(map, ta);
}


/**
Creates the HashMap
@param ta The transaction object.
@return The object
@throws SerialException
*/
protected Object createObject(DeserializerTransactionIF ta) throws SerialException {
	XMLElementIF rootElem = ta.getXML();
	// Example: length 16 and loadFactor 0.75 build new HashMap(16, 0.75f). The stored threshold,
	// for instance 12, is then written directly over whatever value the constructor computed.
	int initialCapacity = getLength(rootElem);
	float loadFactor = getLoadFactor(rootElem);

	HashMap map = new HashMap(initialCapacity, loadFactor);

	// Unlike deserialize, no table is created here. The map allocates one as usual when the first
	// put occurs.
	SerialToolkit.setValue(map, getThreshold(rootElem), "threshold");

	return map;
}


/**
Reads in every key/value pair via successive calls to put (key, value).
@param ta The transaction object.
@throws SerialException
*/
protected void process(Object obj, DeserializerTransactionIF ta) throws SerialException {
	HashMap map = (HashMap)obj;
	XMLElementIF rootElem = ta.getXML();
	XMLElementIF key, val;
	Iterator it = rootElem.getSubElements();
	Object keyObj, valObj;

	while(it.hasNext()) {
		key = (XMLElementIF)it.next();
		// Children are consumed two at a time as key, then value, so the element must hold an even
		// number of them. An odd last key has no value and next throws NoSuchElementException.
		val = (XMLElementIF)it.next();

		keyObj = null;
		// Example: children k1, v1, _null, v2 give put(k1, v1) and put(null, v2). Each non-null
		// child is built by a nested transaction step.
		if (!key.getName().equals("_null"))
			keyObj = ta.process(key);

		valObj = null;
		if (!val.getName().equals("_null"))
			valObj = ta.process(val);

		map.put(keyObj, valObj);
	}
}


/**
Extract the threshold value parameter from the XML element.
@param elem The XML element.
@throws SerialException
*/
protected Integer getThreshold(XMLElementIF elem) throws SerialException {
	try {
		// The value is boxed because SerialToolkit.setValue takes an Object for the field.
		return new Integer(elem.getAttrInteger("threshold"));
	} catch (XMLException xmlE) {
		throw new MalformedElementException(xmlE, elem);
    }
}


/**
Extract the load factor parameter from the XML element.
@param elem The XML element.
@throws SerialException
*/
protected Float getLoadFactor(XMLElementIF elem) throws SerialException {
	try {
		// The load factor is read as a string and parsed. For example, "0.75" gives 0.75f, while a
		// non-numeric string raises a NumberFormatException.
		return new Float(elem.getAttrString("loadFactor"));
	} catch (XMLException xmlE) {
		throw new MalformedElementException(xmlE, elem);
    }
}


/**
Extract the length of the table from the XML element.
@param elem The XML element.
@throws SerialException
*/
protected int getLength(XMLElementIF elem) throws SerialException {
	try {
		return elem.getAttrInteger("length");
	} catch (XMLException xmlE) {
		throw new MalformedElementException(xmlE, elem);
    }
}


/**
Creates an array for the hashtable entries.
@param map The HashMap
@param length The length of the table.
@throws SerialException
*/
protected Object createEntries(HashMap map, int length) throws SerialException {
	// The array's element type is taken from the declared type of HashMap's table field, so it
	// matches whatever entry class the running JDK uses.
	Class arrCls = SerialToolkit.getField(map, "table").getType();
	return Array.newInstance(arrCls.getComponentType(), length);
}


    private static final SerialID        serialID = new SerialID("java.util.HashMap");
    private static final VersionIF       version  = VersionFactory.createVersion("1.0");
    private static       DeserializerIF  instance = null;

}
